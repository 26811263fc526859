/*
 * Standard MBean interface for PDbundle, naming the operations JMX exposes. Extending
 * MBeanRegistration makes the MBeanServer call PDbundle's register and deregister hooks around
 * registration.
 */
package com.ibm.retail.linux.si.pdbundle;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.management.MBeanRegistration;

public interface PDbundleMBean extends MBeanRegistration {
    public Object bundleConfigInfo()
                        throws RemoteException;
    public String updateConfigInfo(String days,String bundles, String size)
                        throws RemoteException;
    public String generateBundle(String hostName)
                        throws RemoteException;
    public Object posDevices(String status)
                        throws RemoteException;
    public ArrayList currentBundles()
                        throws RemoteException;
}
