package com.ibm.retail.si.mgmt.cli;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.IOException;

/**
 * JMX interface for the RMA CLI server, which communicates with the RMACLI utility.
 *
 */
public interface RMACLIServerMBean {

    /* Static Fields =============================================================== */

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The last part of the object ID.
     */
    public static final String OBJECT_NAME_ID = "RMACLIServer";

    /**
     * This is the base string used in the external MBean name.
     */
    static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,Id=" + OBJECT_NAME_ID;


    /* External Interface ========================================================== */

    /**
     * Starts the RMA CLI server.
     */
    public void start() throws IOException;
    
    /**
     * Stops the RMA CLI server.
     */
    public void stop() throws IOException;
    
    /**
     * Returns a flag indicating whether this server is serving.
     * 
     * @return a <code>boolean</code> indicating whether this connector server
     * has been started and not yet stopped.
     */
    public boolean isActive();

}
