package com.ibm.retail.si.mgmt;

import javax.management.ObjectName;

/**
 * Management interface of components whose debug tracing and detailed log
 * control can be switched on and off from the console: each enable
 * operation returns the name of the MBean it registered, each destroy
 * operation removes it and returns a result code (0 = success).
 */
public interface MgmtExtendedControlMBean {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public ObjectName enableDebug();

    /**
     * Any result other than 0 means the destroy did not succeed.
     */
    public int destroyDebug();

    public ObjectName enableDetailedLogControl();

    /**
     * Same result codes as destroyDebug.
     */
    public int destroyDetailedLogControl();
}
