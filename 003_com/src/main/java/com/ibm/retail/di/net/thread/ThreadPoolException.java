/*
 * Checked exception the pool throws when it cannot accept a job.
 */
package com.ibm.retail.di.net.thread;

public class ThreadPoolException extends Exception
{
    public ThreadPoolException()
    {
        super();
    }

    public ThreadPoolException(String anExplanation)
    {
        super(anExplanation);
    }
}
