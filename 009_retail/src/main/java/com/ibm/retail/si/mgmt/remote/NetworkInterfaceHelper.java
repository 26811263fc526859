package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.net.InetAddress;

/**
 * Chooses the local address the Management Agent binds to and lets callers recheck it when the
 * device's network comes back.
 */
public interface NetworkInterfaceHelper {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Obtains an InetAddress for the interface on which the Management Agent is to run.
     * @return InetAddress  The InetAddress to use for the Management Agent
     * @exception com.ibm.retail.si.mgmt.MgmtException if error obtaining interface
     * @see com.ibm.retail.si.mgmt.remote.DefaultNetworkInterfaceHelper
     */
    InetAddress getMgmtInterface() throws MgmtException;
    
    /**
     * After getMgmtInterface method called, the interface name
     * of the used interface will be available using this method.
     * Otherwise, this method returns null.
     */
    public String getNetworkInterfaceName();
    
    /**
     * After getMgmtInterface method called, the interface display name
     * of the used interface will be available using this method.
     * Otherwise, this method returns null.
     */
    public String getNetworkInterfaceDisplayName();
    
    /**
     * After getMgmtInterface method called, this method
     * returns the host or address the Management Agent will use.
     * Otherwise, this method returns null.
     */
    public String getInterfaceAddress();
    
    /**
     * Checks that the interface information returned when obtained
     * using the getMgmtInterface method is still valid.
     * The purpose is to wait for an interface to be re-established
     * as is the case when restarting a device while the Management Agent is up and running.
     * If the associated interface is not found a value of false is returned.
     * @see com.ibm.retail.si.mgmt.remote.DefaultNetworkInterfaceHelper
     */
    public boolean checkInterface();
    
}
