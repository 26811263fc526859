package com.ibm.retail.si.mgmt;

/**
 * Management interface of the JVM environment MBean: writes diagnostic dumps
 * of the agent's JVM into the directory given by the system property
 * <code>rma.home</code> (default the working directory), where the data
 * capture MBeans look for them.
 */
public interface MgmtJVMEnvironmentMBean {

    /**
     * Both dumps return nothing and MgmtJVMEnvironment only logs failures, so a caller learns of a
     * dump by finding its file.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Writes a thread dump of this JVM to a <code>javacore*.txt</code> file.
     */
    public void javaDump();

    /**
     * Writes a heap dump of this JVM to a <code>heapdump*.hprof</code> file.
     */
    public void heapDump();
}
