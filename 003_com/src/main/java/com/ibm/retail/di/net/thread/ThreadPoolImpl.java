/*
 * Runs queued Runnable jobs on a pool of daemon threads whose number moves between a configured
 * minimum and maximum. dispatch holds the pool lock, adds a thread when every existing one is busy
 * and the maximum allows, then appends the job to the bounded jobs vector and wakes one waiter.
 * Each PooledThread loops taking jobs through getJob, which waits on the jobs vector in timeout
 * slices. When a thread gets nothing within the idle time, timeoutThread retires it if no jobs are
 * queued and more than the minimum remain. busyThreads and the threads vector are shared by
 * dispatch and the workers under the pool lock.
 */
package com.ibm.retail.di.net.thread;

import com.ibm.retail.di.net.Resources;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ThreadPoolImpl
    implements ThreadPool
{
    static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor Inc. 2002.\n\n";

    static Log logger = LogFactory.getLog(ThreadPoolImpl.class);

    public static final int MAXIMUM_JOBS_DEFAULT =          5;
    public static final int MAXIMUM_THREADS_DEFAULT =       5;
    public static final int MINIMUM_THREADS_DEFAULT =       1;
    public static final int MAXIMUM_THREAD_IDLE_TIME_DEFAULT =
        120000; // wait no longer than 2 minutes

    /**
     * Length of one wait slice in getJob, not a limit on a job's run time. With the 120000 idle
     * default, a waiting thread wakes up to 24 times before giving up.
     */
    private static final long DEFAULT_TIMEOUT =
        5000; // 5 seconds/thread

    private static final String POOL_THREAD_NAME =
        "Pooled Thread";

    private static final String THREAD_GROUP_NAME =
        "ThreadPool";

    /**
     * Live pooled threads, added by addThread and removed by timeoutThread or at the end of
     * PooledThread.run. dispatch compares its size with busyThreads to decide whether to grow.
     */
    protected Vector threads;
    /**
     * FIFO queue of jobs not yet taken. It is also the monitor that workers wait on and that
     * addJob and close notify.
     */
    protected Vector jobs;

    private int maximumJobs;
    private int maximumThreads;
    private int minimumThreads;
    private int maximumThreadIdleTime;

    /**
     * Count of threads currently running a job; updated by pooled threads while holding the pool
     * lock.
     */
    private int busyThreads;

    /**
     * Wait slice each pooled thread passes to getJob.
     */
    private long timeout;

    /**
     * Once true, dispatch rejects jobs, and workers stop after their current getJob call returns.
     */
    private boolean closed;

    private ThreadGroup threadGroup;

    public ThreadPoolImpl()
    {
        // The thread group name then ends in an empty suffix, giving "ThreadPool - ".
        this("");
    }

    public ThreadPoolImpl(String aName)
    {
        super();

        setClosed(false);

        // Limits are read through the public property-name and default getters, so a subclass can
        // override those to use other keys or fallbacks.
        setMaximumThreads(Resources.findPropertyAsIntOrDefault(getMaximumThreadsProperty(),
                                                               getMaximumThreadsDefault()));
        setMinimumThreads(Resources.findPropertyAsIntOrDefault(getMinimumThreadsProperty(),
                                                               getMinimumThreadsDefault()));
        setMaximumThreadIdleTime(Resources.findPropertyAsIntOrDefault(getMaximumThreadIdleTimeProperty(),
                                                                      getMaximumThreadIdleTimeDefault()));

        setMaximumJobs(Resources.findPropertyAsIntOrDefault(getMaximumJobsProperty(),
                                                            getMaximumJobsDefault()));

        setTimeout(DEFAULT_TIMEOUT);

        threadGroup = new ThreadGroup(getThreadGroupName() + " - " + aName);

        threads = new Vector(getMaximumThreads());
        // jobs must exist before createInitialThreads runs, because each started thread at once
        // calls getJob, which locks this vector.
        jobs = new Vector();

        createInitialThreads();
    }

    public int getMaximumJobs()
    {
        return maximumJobs;
    }

    public int getMaximumThreads()
    {
        return maximumThreads;
    }

    public int getMinimumThreads()
    {
        return minimumThreads;
    }

    public int getMaximumThreadIdleTime()
    {
        return maximumThreadIdleTime;
    }

    public int getMaximumJobsDefault()
    {
        return MAXIMUM_JOBS_DEFAULT;
    }

    public int getMaximumThreadsDefault()
    {
        return MAXIMUM_THREADS_DEFAULT;
    }

    public int getMinimumThreadsDefault()
    {
        return MINIMUM_THREADS_DEFAULT;
    }

    public void setMaximumJobs(int aJobCount)
    {
        maximumJobs = aJobCount;
    }

    public void setMaximumThreads(int aThreadCount)
    {
        maximumThreads = aThreadCount;
    }

    public void setMinimumThreads(int aThreadCount)
    {
        minimumThreads = aThreadCount;
    }

    public void setMaximumThreadIdleTime(int anIdleTime)
    {
        maximumThreadIdleTime = anIdleTime;
    }

    public int getMaximumThreadIdleTimeDefault()
    {
        return MAXIMUM_THREAD_IDLE_TIME_DEFAULT;
    }

    public String getMaximumJobsProperty()
    {
        return MAXIMUM_JOBS_PROPERTY;
    }

    public String getMaximumThreadsProperty()
    {
        return MAXIMUM_THREADS_PROPERTY;
    }

    public String getMinimumThreadsProperty()
    {
        return MINIMUM_THREADS_PROPERTY;
    }

    public String getMaximumThreadIdleTimeProperty()
    {
        return MAXIMUM_THREAD_IDLE_TIME_PROPERTY;
    }

    /**
     * Synchronized on the pool, so the busy count, the thread count and the queue-size check in
     * addJob are read without another dispatch or a worker's busy update interleaving. Example:
     * with a maximum of 5 and three threads all busy, a fourth is started before the job is
     * queued.
     */
    public synchronized void dispatch(Runnable aJob)
        throws ThreadPoolException
    {
        if (isClosed())
            throw new ThreadPoolException("ThreadPool has been closed");

        int totalThreads = threads.size();

        // all our threads are busy and we have room to create more, so do it now.
        if ((busyThreads == totalThreads) &&
            (totalThreads < getMaximumThreads()))
        {
            // The new thread is kept even if addJob below rejects the job; it then idles and may
            // later be retired by timeoutThread.
            Thread thread = createThread();
            addThread(thread);
        }

        addJob(aJob);
    }

    public boolean isClosed()
    {
        return closed;
    }

    /**
     * Wakes workers waiting in getJob. A worker ends its loop once getJob returns and it sees the
     * closed flag, and any job it takes after closing is not run.
     */
    public synchronized void close()
    {
        setClosed(true);
        // notifyAll needs the jobs monitor held, so the jobs lock is taken inside the pool lock,
        // the same order dispatch uses when it calls addJob.
        synchronized (getJobs())
        {
            getJobs().notifyAll();
        }

        if (logger.isDebugEnabled())
            logger.debug("threadpool closed");
    }

    public long getTimeout()
    {
        return timeout;
    }

    public void setTimeout(long aTimeout)
    {
        timeout = aTimeout;
    }

    /**
     * In the shown code only dispatch calls this, under the pool lock, so no other job can be
     * added between the size check and the add; meanwhile workers can only shrink the queue. With
     * the default of 5, a sixth queued job is rejected.
     */
    protected void addJob(Runnable aRunnable)
        throws ThreadPoolException
    {
        if (jobs.size() == getMaximumJobs())
            throw new ThreadPoolException("No threads are available to service this job, and the maximum number of queued jobs has been reached [" + getMaximumJobs() + " jobs, " + getThreads().size() + " threads allocated]");

        synchronized (jobs)
        {
            jobs.addElement(aRunnable);
            // Wakes one worker waiting in getJob; a worker that was not waiting may still take the
            // job first.
            jobs.notify();
        }
    }

    /**
     * The thread is started here but recorded in threads by the caller, so it may already be
     * waiting in getJob before addThread runs.
     */
    protected Thread createThread()
    {
        String name = getPoolThreadName() + " - " + System.currentTimeMillis();
        Thread t = new PooledThread(this, getThreadGroup(), name);
        t.start();
        return t;
    }

    protected ThreadGroup getThreadGroup()
    {
        return threadGroup;
    }

    protected void createInitialThreads()
    {
        // A minimum of zero or less starts no threads. The first dispatch then creates one,
        // because a busy count of 0 equals a thread count of 0.
        if (getMinimumThreads() > 0)
        {
            for (int i = 0 ; i < getMinimumThreads() ; i++)
            {
                Thread thread = createThread();
                addThread(thread);
            }
        }
    }

    protected void addThread(Thread aThread)
    {
        Vector threads = getThreads();

        threads.addElement(aThread);

        if (logger.isDebugEnabled())
            logger.debug("new thread added to threadpool [total: " + threads.size() + "]: " + aThread.getName());
    }

    protected void removeThread(Thread aThread)
    {
        Vector threads = getThreads();

        threads.removeElement(aThread);

        if (logger.isDebugEnabled())
            logger.debug("thread removed from threadpool [total: " + threads.size() + "]: " + aThread.getName());
    }

    /**
     * Returns the oldest queued job, or null when the queue stays empty for the idle time. Idle
     * time is counted in whole slices: each wait adds aTimeout to duration even when a notify or
     * an interrupt ends it early, so with 5000 and 120000 a thread gives up after at most 24
     * waits. Interrupts are swallowed and do not end the loop.
     */
    protected Runnable getJob(long aTimeout)
    {
        Runnable job = null;
        long duration = 0;

        synchronized (jobs)
        {
            while ((0 == jobs.size()) &&
                   (duration < getMaximumThreadIdleTime()))
            {
                try
                {
                    jobs.wait(aTimeout);
                }
                catch (InterruptedException iE)
                {
                }

                duration += aTimeout;
            }

            if (jobs.size() > 0)
            {
                job = (Runnable) jobs.firstElement();
                jobs.removeElementAt(0);
            }
        }

        return job;
    }

    protected Vector getThreads()
    {
        return threads;
    }

    protected Vector getJobs()
    {
        return jobs;
    }

    private void setClosed(boolean aFlag)
    {
        closed = aFlag;
    }

    /**
     * Called by a worker whose getJob returned null; it retires the worker only when nothing is
     * queued and more than the minimum threads remain. Example: with a minimum of 1 and 3 threads,
     * this thread is removed and true is returned; with 1 thread it returns false and the worker
     * waits again.
     */
    private synchronized boolean timeoutThread(Thread aThread)
    {
        int threadCount = getThreads().size();

        if ((0 == jobs.size()) &&
            (threadCount > getMinimumThreads()))
        {
            if (logger.isDebugEnabled())
                logger.debug("thread timed out from threadpool: " + aThread.getName());

            removeThread(aThread);

            return true;
        }

        return false;
    }

    private static String getPoolThreadName()
    {
        return POOL_THREAD_NAME;
    }

    private static String getThreadGroupName()
    {
        return THREAD_GROUP_NAME;
    }

    /**
     * Worker thread that keeps a reference to its pool and, as a nested class, reads the pool's
     * private state directly.
     */
    private static class PooledThread
        extends Thread
    {
        private final ThreadPoolImpl pool;

        private PooledThread(ThreadPoolImpl pool, ThreadGroup aThreadGroup, String aName)
        {
            super(aThreadGroup, aName);

            this.pool = pool;

            // Daemon, so idle pooled threads do not keep the JVM running.
            setDaemon(true);
        }

        public void run()
        {
            Runnable r = null;

            boolean didTimeOut = false;

            try
            {
                while (!pool.isClosed() && !didTimeOut)
                {
                    r = pool.getJob(pool.getTimeout());

                    // A job obtained after the pool closed is dropped without running.
                    if ((null != r) && !pool.isClosed())
                    {
                        try
                        {
                            // busyThreads changes under the pool lock because dispatch reads it
                            // under the same lock to decide whether to grow.
                            synchronized (pool)
                            {
                                pool.busyThreads++;
                            }

                            r.run();
                        }
                        catch (RuntimeException rE)
                        {
                            // Only RuntimeExceptions are caught, so a failing job is logged and
                            // the thread keeps serving. An Error escapes, ends the thread and
                            // triggers removal in the outer finally.
                            logger.error("ThreadPool caught exception in job", rE);
                        }
                        finally
                        {
                            synchronized (pool)
                            {
                                pool.busyThreads--;
                            }
                        }
                    }

                    // A null job means the idle time passed; if timeoutThread refuses, the loop
                    // goes back to waiting.
                    if ((null == r) && !pool.isClosed())
                        didTimeOut = pool.timeoutThread(this);
                }
            }
            finally
            {
                if (logger.isDebugEnabled())
                    logger.debug("threadpool thread ended: " + getName());

                if (!didTimeOut) // a timed out thread was already removed by timeoutThread
                    pool.removeThread(this);
            }
        }
    }
}
