package com.ibm.retail.AEF.thread;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.ConfigProps;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pool of daemon worker threads fed from a shared FIFO queue; objects, nObjects and both condition
 * variables are guarded by cvFlag.
 */
public class ThreadPool
{
  protected static ThreadPool instance = null;
  private static Log log = LogFactory.getLog(ThreadPool.class);
  private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

  Vector objects;
  /**
   * Counts requests queued or still running, not just queued ones; a worker lowers it only after
   * the action finishes, so waitForAll also waits for in-flight work.
   */
  int nObjects = 0;
  ConditionVariable cvAvailable;
  ConditionVariable cvEmpty;
  MutexLock cvFlag;
  Vector pool;

  static String copyright()
  {   return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";    }

  /**
    * getInstance() provides singleton (only one) of this class for this JVM.
    *
    * @return ThreadPool - the instance of this singleton class
    */
  public synchronized static ThreadPool getInstance()
  {
    if (instance == null)
    {
      // Default worker count when ACTION_PROCESSOR_THREADS is unset or not an integer.
      int numThreads = 5;

      try
      {
        String numThreadsStr = ConfigProps.get("ACTION_PROCESSOR_THREADS");
        if (numThreadsStr != null)
          numThreads = Integer.parseInt(numThreadsStr);
      }
      catch(NumberFormatException nfe)
      {
      }

      // A configured value of zero or less starts no workers, so queued requests are never run.
      instance = new ThreadPool(numThreads);
    }

    return instance;
  }

  /**
    * ThreadPool constructor. Creates worker threads.
    *
    * @param number_threads number of worker threads to be created
    */
  public ThreadPool(int number_threads)
    {
      if (log.isInfoEnabled())
      {
        String msg = "Action Processor ThreadPool initializing with " + number_threads + " threads." ;
        log.info(new AEFMessage(msg));
      }

      cvFlag = new MutexLock();
      cvAvailable = new ConditionVariable(cvFlag);
      cvEmpty = new ConditionVariable(cvFlag);
      objects = new Vector();
      pool = new Vector();

      for (int i=0; i < number_threads; i++)
      {
        // The same pool is passed as both owner and parent; the worker uses parent for the queue
        // and locks and owner for nObjects.
        ThreadPoolThread t = new ThreadPoolThread(this, this, i);
        pool.addElement(t);
        t.start();
      }
    }

  /**
    * Add a request to the pool. The ThreadPool will execute the performAction method of target.
    *
    * @param target action object
    * @param lock Object - synchronization lock for request
    * @see com.ibm.retail.AEF.action.AEFAction
    *
    */
  private void add(AEFAction target, Object lock) {

    try {

        // Taken before the try body can fail, so finally always releases a lock that was actually
        // acquired.
        cvFlag.getMutexLock();

        // The requester's session is captured here on the calling thread, so the worker can run
        // the action in that session.
        objects.addElement(new ThreadPoolRequest(target, SessionContext.getSession(), lock));
        nObjects++;

        // Wakes one idle worker; the signal is sent while holding cvFlag so it cannot slip in
        // before a worker starts waiting.
        cvAvailable.cvSignal();

    } finally { cvFlag.freeMutexLock(); }

  }

  /**
   * Exceptions thrown by the action are delivered to lock; no completion notify is sent because
   * the request's plain lock is null.
   */
  public void addRequest(AEFAction target, ConditionLock lock)
  {
    try {

        cvFlag.getMutexLock();

        objects.addElement(new ThreadPoolRequest(target, SessionContext.getSession(), null, lock));
        nObjects++;

        cvAvailable.cvSignal();

    } finally { cvFlag.freeMutexLock(); }
  }

  public void addRequest(AEFAction target)
  {
    // call the add method with a null Object lock to be used for synchronization
    add(target,null);
  }


  public void addRequestAndWait(AEFAction target)
     throws InterruptedException
  {
     // Holding the monitor of lock from before the add until wait() releases it stops the worker's
     // notify from arriving before this thread waits.
     Object lock = new Object();
     synchronized(lock) {
        add(target, lock);
        // Returns on the first notify; nothing here rechecks completion, so a spurious wakeup also
        // returns early.
        lock.wait();
     }
  }



  /**
    * This method waits for all requests objects in the pool to finish processing.
    *
    **/
  public void waitForAll() throws InterruptedException
  {
    try
    {
        cvFlag.getMutexLock();

        // Loops because cvWait may return before the count reaches zero.
        while (nObjects != 0)
        {
            try { cvEmpty.cvWait(); }
            catch(AEFException aefe) { }
        }
    }

    finally
    {  cvFlag.freeMutexLock(); }

  }

  /**
    * This method loops through the vector of ThreadPoolThread calling their
    * performance statistics method.
    */
  public void logPerformanceStatistics()
  {
    if (log.isDebugEnabled())
    {
      log.debug("logPerformanceStatistics for ThreadPool");
      ThreadPoolThread t;
      Iterator iter = pool.iterator();
      while(iter.hasNext()) {
        t = (ThreadPoolThread)iter.next();
        t.logPerformanceStatistics();
      }
    }
  }


  static class ThreadPoolThread extends Thread
  {
    private final ThreadPool owner;

    ThreadPool parent;

    long totalWaitTime;
    long totalProcessTime;
    long maxWaitTime;
    long maxProcessTime;
    long totalRequests;
    long processStartTime;


    ThreadPoolThread(ThreadPool owner, ThreadPool parent, int threadnum)
    {
      super("ThreadPoolThread " + threadnum);
      this.owner = owner;
      // Daemon workers do not keep the JVM alive once other threads end.
      this.setDaemon(true);
      this.parent = parent;
    }

    public void run()
    {
      ThreadPoolRequest obj = null;
      AEFSession sessionContext = null;

      while(true) {

          try {

              parent.cvFlag.getMutexLock();

              // only continue if we have successfully obtained an object
              while (obj == null) {

                  try
                  {
                      // An empty queue raises ArrayIndexOutOfBoundsException, which is treated as
                      // no work and leads to waiting below.
                      obj = (ThreadPoolRequest) parent.objects.elementAt(0);
                      sessionContext = obj.session;
                      parent.objects.removeElementAt(0);
                  }
                  catch(ArrayIndexOutOfBoundsException aiobe) { obj = null; }
                  catch(ClassCastException cce)
                  {
                      log.error(new AEFMessage("Invalid ThreadPoolRequest."), cce);
                      obj = null;
                  }

                  if (obj == null)
                  {
                      try { parent.cvAvailable.cvWait(); }
                      catch(InterruptedException ie) { return; }
                      catch(AEFException aefe) { }
                  }

              } // while

          }

          finally
          {
              // The lock is released before running the action, so other workers can dequeue while
              // this one runs.
              parent.cvFlag.freeMutexLock();
          }

          try
          {

              if (perfTrace.isEnabled(AEFPerfTrace.FINE))
              {
                  try {
                      perfTrace.startTimer(AEFPerfTrace.FINE,
                                           sessionContext.getTerminalNumber(),
                                           "ThreadPoolRequest",
                                           "ThreadPool executing action " + obj.target.getClass().getName() +
                                           " on thread : " + Thread.currentThread().getName());
                  }
                  catch(java.rmi.RemoteException re){ }
              }

              // Capture stats about this request.
              if (log.isDebugEnabled()==true)
              {
                  // Debug statistics reset after 100000 requests so the totals stay well within
                  // long range; averages cover only the requests since the reset.
                  if (totalRequests > 100000)
                  {
                      totalRequests = 0;
                      totalWaitTime = 0;
                      totalProcessTime = 0;
                      maxWaitTime = 0;
                      maxProcessTime = 0;
                  }
                  totalRequests++;
                  processStartTime = System.currentTimeMillis();
                  long waitTime = processStartTime - obj.timeAdded;
                  totalWaitTime += waitTime;
                  if (waitTime > maxWaitTime)
                      maxWaitTime = waitTime;
              }


              // run the action in the session of the requester
              SessionContext.setSessionContext(sessionContext);

              // run the object
              obj.target.performAction();

              // Capture stats about this request.
              if (log.isDebugEnabled()==true)
              {
                  long processTime = System.currentTimeMillis() - processStartTime;
                  totalProcessTime += processTime;
                  if (processTime > maxProcessTime)
                      maxProcessTime = processTime;
              }

              if (perfTrace.isEnabled(AEFPerfTrace.FINE))
              {
                try {
                    perfTrace.endTimer(AEFPerfTrace.FINE,
                                       sessionContext.getTerminalNumber(),
                                       "ThreadPoolRequest",
                                       "ThreadPool finished executing action " + obj.target.getClass().getName() +
                                       " on thread : " + Thread.currentThread().getName());
                }
                catch(java.rmi.RemoteException re){ }
              }

          }
          catch (AEFException e)
          {
            // The action's exception goes to the condition lock if there is one and is otherwise
            // dropped; the worker carries on with the next request.
            if ( obj.conditionLock != null )
                obj.conditionLock.notify(e);
          }
          catch (RuntimeException e)
          {
            if ( obj.conditionLock != null )
                obj.conditionLock.notify(e);
          }

          try {

              // Only AEFException and RuntimeException are caught above, so an Error skips this
              // decrement and leaves waitForAll blocked.
              parent.cvFlag.getMutexLock();

              // we're done processing the last object
              owner.nObjects--;

              // if there are no objects left notify any waiters
              if (owner.nObjects == 0)
                  parent.cvEmpty.cvSignal();

          } finally { parent.cvFlag.freeMutexLock(); }

          // Completion notify for addRequestAndWait; it comes after nObjects is lowered.
          if ( obj.lock != null ) {
            synchronized( obj.lock ) {
                obj.lock.notify();
            }
          }

          // clear our object pointer
          obj = null;
      }
    }


    /**
     * This method will log out the statistics information for the
     * requests this ThreadPoolThread has processed.
     * This includes:
     * <pre>
     * Total number of requests made to this thread.
     * Maximum wait time for a request.
     * Maximum process time for a request.
     * Average wait time for requests.
     * Average process time for requests.
     *
     * </pre>
     */
    public void logPerformanceStatistics()
    {
      // Statistics are written by run() without this monitor, so values read here may be from
      // mid-update.
      synchronized(this)
      {
          double avgWait = 0.0;
          double avgProcess = 0.0;
          if (totalRequests > 0)
          {
              avgWait = (double) totalWaitTime / totalRequests;
              avgProcess = (double) totalProcessTime / totalRequests;
          }
          String msg = "ThreadPoolThread {" + getName() + "} statistics: \n";
          msg += "     Total requests       = " + totalRequests + "\n";
          msg += "     Maximum wait time    = " + maxWaitTime + " (ms)\n";
          msg += "     Maximum process time = " + maxProcessTime + " (ms)\n";
          msg += "     Average wait time    = " + avgWait + " (ms)\n";
          msg += "     Average process time = " + avgProcess + " (ms)\n";
          log.debug(msg);
      }
    }
  }


    class ThreadPoolRequest
    {
        AEFAction target; // target is the performAction object to be run on the Thread
        Object lock; // notified once the request has been processed
        ConditionLock conditionLock = null; // notified of exceptions thrown by the action
        AEFSession session = null;       // session of the requester, set on the worker thread
        long timeAdded;

        /**
          * Constructor of ThreadPoolRequest.
          * This object stores a work request queued by the ThreadPool. When the
          * ThreadPoolThread has processed the request, it enters the monitor of the
          * synchronization object and notifies it.
          *
          * @param t action to be added as a work request onto the objects queue.
          * @param session session of the requester
          * @param l synchronization object to which the monitor lock is obtained in order to use its notify() method.
          */
        ThreadPoolRequest(AEFAction t, AEFSession session, Object l)
        {
            target = t;
            this.session = session;
            lock = l;
            timeAdded=System.currentTimeMillis();
        }

        public ThreadPoolRequest(AEFAction t, AEFSession session, Object l, ConditionLock condLock)
        {
            target = t;
            lock = l;
            conditionLock = condLock;
            this.session = session;
            timeAdded=System.currentTimeMillis();
        }

    }

}
