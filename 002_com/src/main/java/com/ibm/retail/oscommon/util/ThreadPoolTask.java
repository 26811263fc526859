package com.ibm.retail.oscommon.util;

/**
 * Interface class used for the ThreadPool class scheduling.  This
 * class is used to register at a ThreadPool for a context 'key'
 * and defined event signal.
 */
public interface ThreadPoolTask
{
    /**
     * Called on a pool thread, once per signal delivered after registration; threadPool is the
     * pool that ran it, so the task can call registerTask again to get later signals.
     */
    public abstract void run(ThreadPool    threadPool,
                             Object        context,
                             int           signal,
                             Object        signalData);
}
