/*
 * Exposes the memory debugging object to management clients. Every getter and command forwards to
 * the wrapped com.ibm.retail.AEF.util.DebugMemory and catches the RemoteException its calls
 * declare. A failure is logged and never reaches the caller, so a getter then reports 0 or false
 * and a command does nothing visible.
 */
package com.ibm.retail.AEF.mgmt;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MBean of the AEF memory debugging object (AEFType=DebugMemory), registered
 * by AEFBase; forwards to com.ibm.retail.AEF.util.DebugMemory. A failed call
 * is logged and reads as 0 / false.
 */
public class DebugMemory implements DebugMemoryMBean
{
    private static Log log = LogFactory.getLog(DebugMemory.class);

    public DebugMemory(com.ibm.retail.AEF.util.DebugMemory debugMemory)
    {
        this.debugMemory = debugMemory;
    }

    /**
     * A result of 0 here or from any other memory figure may mean a failed remote call rather than
     * a real value; only the error log tells the two apart.
     */
    public long getFreeJVMMemory()
    {
        try { return debugMemory.freeJVMMemory(); } catch (RemoteException e) { log.error(e); return 0; }
    }

    public long getUsedJVMMemory()
    {
        try { return debugMemory.usedJVMMemory(); } catch (RemoteException e) { log.error(e); return 0; }
    }

    public long getMaxJVMMemory()
    {
        try { return debugMemory.maxJVMMemory(); } catch (RemoteException e) { log.error(e); return 0; }
    }

    public long getTotalJVMMemory()
    {
        try { return debugMemory.totalJVMMemory(); } catch (RemoteException e) { log.error(e); return 0; }
    }

    public long getFreeSystemMemory()
    {
        try { return debugMemory.freeSystemMemory(); } catch (RemoteException e) { log.error(e); return 0; }
    }

    public long getUsedSystemMemory()
    {
        try { return debugMemory.usedSystemMemory(); } catch (RemoteException e) { log.error(e); return 0; }
    }

    public long getUsedKernelMemory()
    {
        try { return debugMemory.usedKernelMemory(); } catch (RemoteException e) { log.error(e); return 0; }
    }

    public long getTotalSystemMemory()
    {
        try { return debugMemory.totalSystemMemory(); } catch (RemoteException e) { log.error(e); return 0; }
    }

    public boolean isLogEnabled()
    {
        try { return debugMemory.isLogEnabled(); } catch (RemoteException e) { log.error(e); return false; }
    }

    /**
     * If the remote call fails, the setting stays as it was and the caller is not told; only the
     * error log shows it.
     */
    public void setLogEnabled(boolean enable)
    {
        try { debugMemory.setLogEnabled(enable); } catch (RemoteException e) { log.error(e); }
    }

    public void gc()
    {
        try { debugMemory.gc(); } catch (RemoteException e) { log.error(e); }
    }

    public void runFinalization()
    {
        try { debugMemory.runFinalization(); } catch (RemoteException e) { log.error(e); }
    }

    public void dumpMemoryLog()
    {
        try { debugMemory.dumpMemoryLog(); } catch (RemoteException e) { log.error(e); }
    }

    /**
     * Object that does the real work, fixed at construction and used by every member.
     */
    private final com.ibm.retail.AEF.util.DebugMemory debugMemory;
}
