package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.Version;

/**
 * MBean interface the RemoteClassLoader uses to load classes
 * from a management agent's class loader stack.
 * 
 *
 */
public interface RemoteClassLoaderHelperMBean {
    
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * The domain before ':' is empty. An empty domain means the MBean server's default domain
     * unless a domain is put in front.
     */
    public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,Id=RemoteClassLoaderHelper";
    
    /**
     * Finds the class as a byte array to be loaded by the remote
     * ClassLoader.
     * @param className a String containing the class name to find.
     * @return a byte[] containing the bytecode.
     * @throws ClassNotFoundException if no class definition was found.
     */
    public byte[] findClass(String className) throws ClassNotFoundException;
}
