/*
 * Defines a pool that runs submitted Runnable jobs on reused threads. It also names the
 * configuration properties from which ThreadPoolImpl reads its limits.
 */
package com.ibm.retail.di.net.thread;

public interface ThreadPool
{
    public static final String COPYRIGHT =
        "\n\n(C) Copyright Sample Vendor Inc. 2002.\n\n";

    public static final String ENABLE_THREADPOOL_PROPERTY =
        "server.threadpool.enable";

    public static final String MAXIMUM_JOBS_PROPERTY =
        "server.threadpool.jobs.maximum";

    public static final String MAXIMUM_THREADS_PROPERTY =
        "server.threadpool.threads.maximum";

    public static final String MINIMUM_THREADS_PROPERTY =
        "server.threadpool.threads.minimum";

    public static final String MAXIMUM_THREAD_IDLE_TIME_PROPERTY =
        "server.threadpool.threads.idletime";

    /**
     * ThreadPoolImpl throws ThreadPoolException here when the pool is closed or its job queue is
     * full.
     */
    public void dispatch(Runnable aJob)
        throws ThreadPoolException;

    public boolean isClosed();

    public void close();
}
