package com.ibm.retail.AEF.mgmt;

/**
 * Management view of the AEF memory debugging object: JVM and system memory
 * figures, garbage collection and the memory log.
 */
public interface DebugMemoryMBean
{
    public long getFreeJVMMemory();
    public long getUsedJVMMemory();
    public long getMaxJVMMemory();
    public long getTotalJVMMemory();
    public long getFreeSystemMemory();
    public long getUsedSystemMemory();
    public long getUsedKernelMemory();
    public long getTotalSystemMemory();
    public boolean isLogEnabled();
    public void setLogEnabled(boolean enable);
    public void gc();
    public void runFinalization();
    public void dumpMemoryLog();
}
