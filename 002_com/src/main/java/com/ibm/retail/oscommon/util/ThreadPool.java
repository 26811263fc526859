package com.ibm.retail.oscommon.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * ThreadPool provides a registration and signalling mechanism to
 * a thread pooling facility which schedules signals to worker
 * threads.  Signal events are dispatched based upon the first
 * thread available and signals are queued up if a worker thread is 
 * not available to accept the workload.  Interested tasks register
 * with this thread pool for signals such that if an event occurs,
 * the task receives a ThreadPoolTask.run() event on any available
 * worker thread with the context of the signalling context, signal
 * event and signal data, if supplied.
 */
public class ThreadPool
{
    /**
     * SignalInfo provides the event context for an event which is
     * queued up to be dispatched to a ThreadPoolTask.
     */
    private class SignalInfo
    {
        public SignalInfo link;
        public Object context;
        public int signal;
        public Object signalData;
        public ThreadPoolTask task;

        public SignalInfo(Object context, int signal, Object signalData,
                          ThreadPoolTask task)
        {
            this.context = context;
            this.signal = signal;
            this.signalData = signalData;
            this.task = task;
        }

        /**
         * Set when the signal is queued; the worker uses it to measure how long the signal waited
         * for a thread.
         */
        public long signalCreateTime = System.currentTimeMillis();
    }

    /**
     * Maximum time a pool thread survives if idle and not needed
     */
    private static final int POOL_THREAD_TIMEOUT = 10 * 1000; // 10 seconds

    /**
     * Defines number of ThreadPool allowances to thread creation,
     * defaulting to 20 to support reasonable thread allocations.
     */
    private static final int DEFAULT_MAX_THREADS = 20;
    
    /**
     * Shared default instance returned by singleton().
     */
    private static ThreadPool singleton = null;
    
    /**
     * Counter used to give each ThreadPool instance its own id.
     */
    private static int idCount = 0;

    /**
     * Returns the singleton instance of ThreadPool to use for 
     * general ThreadPool processing.
     *
     * The default ThreadPool singleton will be created with the Property of 
     * "ThreadPool.singleton.maxThreads".  If this property is not
     * set or is not numeric, a thread allowance of 20 is applied as
     * the default.
     */
    public static synchronized ThreadPool singleton()
    {
        if (singleton == null)
        {
            // Read only on the first call; later changes to the system property have no effect on
            // the existing singleton.
            int iMaxThreads = Integer.getInteger("ThreadPool.singleton.maxThreads", DEFAULT_MAX_THREADS).intValue();

            singleton = new ThreadPool(iMaxThreads);
        }
        return singleton;
    }
    /**
     * Maintains a registration of ThreadPoolTasks by signalling
     * key information.
     */
    private Hashtable context2signals = new Hashtable();

    /**
     * Identifier of this pool, used in the names of its threads.
     */
    private int id = idCount++;
    
    /**
     * The counters and queue fields below are changed under queueLock by dispatchSignal and the
     * pool threads; the getters read them without that lock.
     */
    private int maxThreads;
    private int allocatedThreads;
    private int idleThreads;
    private int idPoolCount;
    private int threadTimeout;
    
    private int queueLength;
    private int maxQueueLength;
    
    private long lastWaitForThreadTime;
    private long maxWaitForThreadTime;

    /**
     * Used to manage the queue of signals (SignalInfo) waiting
     * for a thread to run them.
     */
    private Object queueLock = new Object();
    /**
     * FIFO of pending signals: new entries go on at queueTail, workers take them from queueHead.
     */
    private SignalInfo queueHead, queueTail;
    
    /**
     * Instantiate a ThreadPool with a number of maximum Signal Threads
     * to allow for Signal Events.
     */
    public ThreadPool(int maxThreads)
    {
        this.maxThreads = maxThreads;
        
        this.threadTimeout = POOL_THREAD_TIMEOUT;
    }

    /**
     * Registers a thread pool signal task to be performed when a
     * context/signal event occurs.
     */
    public synchronized void registerTask(Object context, int signal, ThreadPoolTask task)
    {
        // Registrations are nested as context, then signal number, then a Vector of tasks; one
        // task may be registered more than once.
        Hashtable signals = (Hashtable)context2signals.get(context);

        if (signals == null)
        {
            signals = new Hashtable();
            context2signals.put(context, signals);
        }
        
        Integer iKey = new Integer(signal);
        
        Vector taskList = (Vector)signals.get(iKey);
        
        if (taskList == null)
        {
            taskList = new Vector();
            signals.put(iKey, taskList);
        }

        taskList.addElement(task);
    }

    /**
     * Removes a registered signal task from the ThreadPool.
     */
    public synchronized void removeTask(Object context, int signal, ThreadPoolTask task)
    {
        Hashtable   signals = (Hashtable)context2signals.get(context);

        if (signals == null) return;
        
        Integer iKey = new Integer(signal);
        
        Vector taskList = (Vector)signals.get(iKey);
        
        if (taskList == null) return;
        
        // Only the first matching entry is removed, so a task registered twice stays registered
        // once.
        taskList.removeElement(task);
        
        // Empty levels are dropped so context2signals doesn't keep stale keys.
        if (taskList.size() == 0)
        {
            signals.remove(iKey);
        }

        if (signals.size() == 0)
        {
            context2signals.remove(context);
        }
    }

    /**
     * Called from an event producing context to signal one or more
     * ThreadPoolTask tasks that have registered for the <context>
     * key and signal value of <signal>.
     */
    public void signal(Object context, int signal)
    {
        signal(context, signal, null);
    }
        
    /**
     * Called from an event producing context to simple raise an event.
     * The signalData is then sent to the ThreadPoolTasks, if any,
     * that have registered for the <context> key and signal event
     * of <signal>.
     */
    public void signal(Object context, int signal, Object signalData)
    {
        Vector  taskList = null;
        
        synchronized(this)
        {
            Hashtable   signals = (Hashtable)context2signals.get(context);

            if (signals != null)
            {
                // The task list is removed, not copied, so each registration fires at most once; a
                // task must register again to get the next signal.
                taskList = (Vector)signals.remove(new Integer(signal));
                
                // remove the signal context if empty
                if (signals.size() == 0)
                {
                    context2signals.remove(context);
                }
            }
        }
        
        // Dispatch happens outside the pool's monitor so queueing and thread creation don't hold
        // up registerTask and removeTask.
        if (taskList != null)
        {
            dispatchSignal(context, signal, signalData, taskList);
        }
    }
    
    /**
     * Sets the maximum number of threads allowed to this ThreadPool.
     * 
     * Lowering the value below the current number of allocated
     * threads does not stop running threads; it only prevents
     * new threads from being created.
     */
    public void setMaxThreadsAllowed(int maxThreads)
    {
        this.maxThreads = maxThreads;
    }
    
    /**
     * Returns the maximum number of allowed threads from this
     * ThreadPool across all contexts.
     */
    public int getMaxThreadsAllowed()
    {
        return this.maxThreads;    
    }

    /**
     * Returns the number of pool threads currently allocated by
     * this ThreadPool.
     */
    public int getThreadCount()
    {
        return this.allocatedThreads;    
    }
    
    public int getIdleThreadCount()
    {
        return this.idleThreads;
    }

    /**
     * Sets the thread idle time in milliseconds.  A pool thread
     * that stays idle for this long ends, so threads created
     * during peak periods are released when no longer needed.
     */
    public void setThreadTimeout(int iThreadTimeout)
    {
        this.threadTimeout = iThreadTimeout;
    }
    public int getThreadTimeout()
    {
        return this.threadTimeout;
    }

    /**
     * Current number of tasks waiting to be processed.
     */
    public int getSignalQueueLength()
    {
        return this.queueLength;
    }
    
    public long getLastSignalQueueWaitTime()
    {
        return lastWaitForThreadTime;
    }
    
    public long getLongestSignalQueueWaitTime()
    {
        return maxWaitForThreadTime;
    }
    
    /**
     * Longest number of tasks ever queued.
     */
    public int getMaximumSignalQueueLength()
    {
        return this.maxQueueLength;
    }
     /**
     * Preallocate threads
     *
     * @param count number of threads to create
     *
     * @return number of threads actually created
     */
    public int createPoolThreads(int count)
    {
        int result = 0;

        // Same lock as dispatchSignal, so the allocatedThreads check and increment happen
        // together.
        synchronized (queueLock)
        {
            // Iterations past maxThreads do nothing, so the result can be less than count.
            for (int i=0; i < count; i++)
            if (allocatedThreads < maxThreads)
            {
                createPoolThread();
                result++;
            }
    
            return result;
        }
    }
    /**
     * Dispatches a signal to the list of ThreadPoolTask associated
     * with this signal event.  If a worker thread is available,
     * the signal is dispatched to the worker thread.  If no worker
     * thread is available, the signal is queued and dispatched
     * as soon as a worker thread becomes available.
     */
    private void dispatchSignal(Object context,
                                int signal,
                                Object signalData,
                                Vector taskList)
    {
        // Each task gets its own queue entry, so tasks registered for one signal may run at once
        // on different threads.
        for (int t=0; t < taskList.size(); t++)
        {
            synchronized (queueLock)
            {
                SignalInfo sourceSignal = new SignalInfo(context,
                                                         signal,
                                                         signalData,
                                                         (ThreadPoolTask)taskList.elementAt(t));
                
            
                // build a linked list queue to handle signals
                if (queueHead == null)
                {
                    // Only queueHead is cleared when the queue drains; queueTail keeps its old
                    // value, so the head test decides which branch runs.
                    queueHead = queueTail = sourceSignal;
                }
                else
                {
                    queueTail.link = sourceSignal;
                    queueTail = sourceSignal;
                }
                
                ++queueLength;
                
                if (queueLength > maxQueueLength)
                    maxQueueLength = queueLength;
                    
                // if an idle thread isn't available, build one up
                if (idleThreads == 0 && allocatedThreads < maxThreads)
                {
                    try
                    {
                        createPoolThread();
                    }
                    catch (OutOfMemoryError oom)
                    {
                        // On failure the signal stays queued and runs once an existing thread
                        // frees up.
                        oom.printStackTrace();
                    }
                }
                else
                    queueLock.notify();
            } // synchronized
        }
    }
    

    /**
     * Starts a new pool thread
     */
    private void createPoolThread()
    {
        new PoolThread(this).start();
        // Counted as soon as it starts, while queueLock is held, so parallel dispatches can't go
        // over maxThreads.
        allocatedThreads++;
    }
    
    /**
     * Worker thread that runs queued signals.
     */
    private static class PoolThread extends Thread
    {
        private ThreadPool owner;

        public PoolThread(ThreadPool owner)
        {
            this.owner = owner;
            
            setName(new StringBuffer("PoolThread[").append(owner.id)
                                                   .append("]-")
                                                   .append(owner.idPoolCount++)
                                                   .toString()
                   );
            
            // Daemon threads don't keep the JVM alive while they wait for work.
            setDaemon(true);
        }

        public void run()
        {
            SignalInfo sourceSignal = null;
            
            while (true)
            {
                // fetch a request (or die)
                synchronized (owner.queueLock)
                {
                    if (owner.queueHead == null)
                    {
                        int waitTimeout = owner.threadTimeout;
                        long lastTime = System.currentTimeMillis();

                        ++owner.idleThreads;
                        try
                        {
                            // Loops because wait can return early through notify, interrupt or
                            // spurious wakeups; the remaining timeout shrinks by the time already
                            // spent.
                            while (owner.queueHead == null)
                            {
                                try
                                {
                                    owner.queueLock.wait(waitTimeout);
                                }
                                catch (InterruptedException ignore) { }
                                
                                if (owner.queueHead != null)
                                    break;

                                long thisTime = System.currentTimeMillis();
                                // With the default 10000 ms, a 4000 ms wakeup with an empty queue
                                // leaves 6000 ms.
                                waitTimeout -= (int)(thisTime - lastTime);
                                if (waitTimeout <= 0)
                                {
                                    // idle too long: this thread ends
                                    --owner.allocatedThreads;
                                    return;
                                }
                                lastTime = thisTime;
                            }
                        }
                        finally
                        {
                            // Runs on both the exit and the dequeue path, so idleThreads counts
                            // only threads inside the wait loop.
                            --owner.idleThreads;
                        }
                    }

                    sourceSignal = owner.queueHead;
                    // queueTail isn't reset here; see the head test in dispatchSignal.
                    owner.queueHead = owner.queueHead.link;
                    --owner.queueLength;
                }

                long now = System.currentTimeMillis();
                long timeQueued = now - sourceSignal.signalCreateTime;
                
                owner.lastWaitForThreadTime = timeQueued;
                if (timeQueued > owner.maxWaitForThreadTime)
                {
                    owner.maxWaitForThreadTime = timeQueued;
                }
                
                try
                {
                    // The task runs outside queueLock so other workers and dispatchers aren't
                    // blocked during it.
                    sourceSignal.task.run(owner,
                                          sourceSignal.context,
                                          sourceSignal.signal,
                                          sourceSignal.signalData);
                }
                catch(Throwable e)
                {
                    // Any Throwable is caught so one failing task can't end the worker thread.
                    e.printStackTrace();
                }
                finally
                {
                    sourceSignal = null;
                }
            }
        }
    }
}
// end class ThreadPool
