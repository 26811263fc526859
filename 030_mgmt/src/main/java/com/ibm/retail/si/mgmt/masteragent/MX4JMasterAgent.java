package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

/**
 * The Master Agent using MX4J as the MBeanServer Implementation.
 */
public class MX4JMasterAgent extends MasterAgent 
{
    
    /**
     * Copyright mark.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Constructor which takes the Device Type.
     * 
     * @param deviceType the Device Type of this process.
     * @throws MgmtException on error creating Agent.
     */
    public MX4JMasterAgent(int deviceType) throws MgmtException
    {
        super(deviceType);
    }
    
    /**
     * Creates the MBeanServer with the specified domain using the MX4J
     * MBeanServerFactory.
     * 
     * @param domain the domain for the MBeanServer.
     * @return the created MBeanServer.
     */
    protected MBeanServer createMBeanServer(String domain)
    {
        // MBeanServerFactory.createMBeanServer keeps a reference to the new server, so
        // MBeanServerFactory.findMBeanServer can return it later; newMBeanServer would not keep
        // one. The domain is the default domain for ObjectNames given without one.
        return MBeanServerFactory.createMBeanServer(domain);
    }
}
