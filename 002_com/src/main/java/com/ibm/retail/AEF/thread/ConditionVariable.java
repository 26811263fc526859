package com.ibm.retail.AEF.thread;

import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is equivalent to a Java lock object that can support wait/notify on multiple objects within
 * the same synchronized block in multiple object threads.  This class supports the cvWait() and cvWait(lock)
 * methods as well as the cvTimedWait(timeout) and cvTimedWait(lock, timeout) methods.
 * Basically, these methods will work as their names would suggest.  However, when cvTimedWait(timeout)
 * or cvTimedWait(lock, timeout) methods are called with a zero timeout value, a timeout of infinity is used.
 * There are cvSignal() and cvSignal(lock) methods that operate like their respective Java notify() method, 
 * and there are cvSignal(AEFException) and cvSignal(lock, AEFException) methods that, in addition to acting
 * as cvSignal() or cvSignal(lock), will cause the blocked thread to throw the supplied AEFException object
 * when it becomes unblocked.  A cvBroadcast() and cvBroadcast(lock) method is supplied that can be used
 * by multiple threads at a time to wait for a single responder.  The cvBroadcast() or cvBroadcast(lock)
 * methods operate like their respective notifyAll() method.  NOTE:  Each cvSignal(lock) call requires
 * at least one responding cvWait(lock) or cvTimedWait(lock, timeout) call.  When a lock is
 * specified, it does not have to be the same lock as the one supplied to the ConditionVariable
 * constructor, but it must be owned by the current thread.
 */
public class ConditionVariable {
    private static Log log = LogFactory.getLog(ConditionVariable.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    protected MutexLock lock;
    protected AEFException unblockException = null;
    protected RuntimeException reUnblockException = null;
    /** Threads in cvTimedWait that have not yet taken their wake-up, signalled or not. */
    protected int waiters = 0;
    static String copyright() {
        return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
    }

    /**
     * This ConditionVariable constructor will create a new MutexLock object and
     * use it as the lock for subsequent cvWait() and cvSignal() calls. 
     */
    public ConditionVariable() {
        this(new MutexLock());
    }

    /**
     * Constructor for ConditionVariable.
     */
    public ConditionVariable(MutexLock sv) {
        lock = sv;
    }

    /**
     * Causes the current thread to block until another thread calls cvSignal().
     */
    public void cvWait() throws InterruptedException, AEFException {
        cvTimedWait(lock, 0);
    }
    /**
     * Causes the current thread to block until another thread calls cvSignal(lock).
     */
    public void cvWait(MutexLock sv) throws InterruptedException, AEFException {
        cvTimedWait(sv,0);
    }


    /**
     * Causes the current thread to block for the default ConditionVariable lock until another
     * thread calls cvSignal(lock) or until the timeout expires.  A zero timeout value will cause
     * the method to use a timeout with infinite duration.
     */
    public void cvTimedWait(int timeout) throws InterruptedException, AEFException {
        cvTimedWait(lock, timeout);
    }
    /**
     * Causes the current thread to block until another thread calls cvSignal(lock) or until the timeout expires.  A zero timeout value will cause
     * the method to use a timeout with infinite duration.
     */
    public void cvTimedWait(MutexLock sv, int timeout) throws InterruptedException, AEFException {
        int i = 0;
        InterruptedException errex = null;
        AEFException aefex = null;
        RuntimeException rtex = null;
        // The monitor of this object is taken before the mutex is released, so a signal sent after
        // release but before wait() cannot be missed.
        synchronized (this) {
            // The caller must hold sv; otherwise the recursive hold count could not be recorded
            // and restored.
            if (sv.getMutexLockOwner() != Thread.currentThread())
                throw new IllegalMonitorStateException("ConditionVariable.cvTimedWait() current thread not owner");
            // A pending exception is dropped only when no earlier waiter can still take it.
            if (waiters == 0) {
                unblockException = null;
                reUnblockException = null;
            }
            // Releases every recursive hold, counting them in i; with a count of 3, i ends at 3
            // and the mutex is fully free for the signalling thread.
            while (sv.getMutexLockOwner() == Thread.currentThread()) {
                i++;
                sv.freeMutexLock();
            } 
            waiters++;
            try {
                // A zero timeout means wait with no limit, so a timed wait can never ask for an
                // immediate return.
                if (timeout == 0) {
                    wait(); // infinite timeout
                } else {
                    wait(timeout); // specific timeout.
                }
            } catch (InterruptedException iex) {
                errex = iex;
            }    
            waiters--;
            // A signalled exception is taken while the monitor is still held, and cleared so that
            // it is delivered to one waiter only.
            if (errex == null) {
                aefex = unblockException;
                rtex = reUnblockException;
                unblockException = null;
                reUnblockException = null;
            }
        }
        // Reacquires the mutex as many times as it was released, outside the monitor, so the
        // caller gets back the same hold count it had on entry.
        while (i > 0) {
            sv.getMutexLock();
            i--;
        }
        // Interruption takes precedence over a signalled exception; a plain timeout returns
        // normally with no indication.
        if (errex != null) {
            throw errex;
        } else if (aefex != null) {
            throw aefex;
        } else if (rtex != null) {
            throw rtex;
        }
    }

    /**
     * Causes one blocked thread, waiting on the default ConditionVariable lock, to unblock.
     */
    public void cvSignal() {
        cvSignal(lock);
    }
    /**
     * Causes one blocked thread, waiting on the default ConditionVariable lock, to unblock.
     * Additionally, the exception e is thrown to the blocked thread when it
     * determines that it is next to be run.
     */
    public void cvSignal(AEFException e) {
        cvSignal(lock, e);
    }

    public void cvSignal(RuntimeException e) {
      cvSignal(lock, e);
    }

    /**
     * Causes one blocked thread, waiting on lock, to unblock.
     */
    synchronized public void cvSignal(MutexLock sv) {
        // Signalling requires holding sv so that the waiter, which must reacquire it, cannot
        // resume before the signaller frees it.
        if (sv.getMutexLockOwner() != Thread.currentThread())
            throw new IllegalMonitorStateException("ConditionVariable.cvSignal() current thread not owner");
        notify();
    }
    /**
     * Causes one blocked thread, waiting on lock, to unblock.
     * Additionally, the exception e is thrown to the blocked thread when it
     * determines that it is next to be run.
     */
    synchronized public void cvSignal(MutexLock sv, AEFException  e) {
        if (sv.getMutexLockOwner() != Thread.currentThread())
            throw new IllegalMonitorStateException("ConditionVariable.cvSignal(lock) current thread not owner");
        // Set before notify(), under the same monitor, so the woken thread sees the exception when
        // it rechecks after waking.
        unblockException = e;
        notify();
    }

    synchronized public void cvSignal(MutexLock sv, RuntimeException e) {
      if (sv.getMutexLockOwner() != Thread.currentThread())
            throw new IllegalMonitorStateException("ConditionVariable.cvSignal(lock, exception) current thread not owner");
        reUnblockException = e;
        notify();
    }

    /**
     * Causes all blocked threads, waiting on the default ConditionVariable lock, to unblock.
     */
    public void cvBroadcast() {
        cvBroadcast(lock);
    }
    /**
     * Causes all blocked threads, waiting on lock, to unblock.
     */
    synchronized public void cvBroadcast(MutexLock sv) {
        if (sv.getMutexLockOwner() != Thread.currentThread())
            throw new IllegalMonitorStateException("ConditionVariable.cvBroadcast(lock) current thread not owner");
        // All waiters wake; any pending exception goes only to the first of them to recheck.
        notifyAll();
    }

    /**
     * Gets the ConditionVariable MutexLock
     */
    public MutexLock getLock() {
      return lock;
    }

}
