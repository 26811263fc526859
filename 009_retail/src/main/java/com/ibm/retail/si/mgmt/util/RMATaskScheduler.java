package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.Version;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RMATaskScheduler is a singleton that manages a pool of threads to execute RMATasks.  RMATaskThread keeps a
 * pool of threads available for running RMATask.
 * A timer thread is used to schedule the execution RMATask. RMATask
 * can also be scheduled for future or repeated execution.
 */
public class RMATaskScheduler {
    
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT;
    private static Log log = LogFactory.getLog(RMATaskScheduler.class);
    private Timer timer = null;
    private static RMATaskScheduler instance = null;
    private RMATaskPool taskPool = null;
    
    /**
     * MgmtAgentFactory.getCurrentMgmtAgent().getAgentConfiguration() property key to set the maximum number
     * of threads to use in the RMATaskScheduler thread pool.  
     */
    public final static String MAX_THREADS_PROPERTY = 
        "com.ibm.retail.si.mgmt.util.RMATaskScheduler.pool.maxThreads";
    
    /**
     * MgmtAgentFactory.getCurrentMgmtAgent().getAgentConfiguration() property key to set the minimum number
     * of threads to use in the RMATaskScheduler thread pool.
     */
    public final static String MIN_THREADS_PROPERTY = 
        "com.ibm.retail.si.mgmt.util.RMATaskScheduler.pool.minThreads";
    
    private boolean shutdown = false;
    
    /**
     * The timer thread is a daemon, so a pending schedule never keeps the JVM alive. The pool is
     * started afterwards by getInstance(), not here.
     */
    protected RMATaskScheduler() {
        timer = new Timer(true);
        shutdown = false;
    }
    
    private void startTaskPool() {
        int maxThreads = 100;
        try {
            // Any failure here, such as no current agent or a non-numeric value, leaves the
            // default of 100. RMATaskPool clamps the result afterwards.
            maxThreads = Integer.parseInt(MgmtAgentFactory.getCurrentMgmtAgent().getAgentConfiguration().getProperty(MAX_THREADS_PROPERTY, "100"));
        } catch (Exception e) { /* Exceptions ignored. */ }
        int minThreads = 5;
        try {
            // Any failure leaves the default of 5. The pool raises values below 5 to 5 and raises
            // max to at least min, so min=2, max=3 becomes 5 and 5.
            minThreads = Integer.parseInt(MgmtAgentFactory.getCurrentMgmtAgent().getAgentConfiguration().getProperty(MIN_THREADS_PROPERTY, "5"));
        } catch (Exception e) { /* Exceptions ignored. */ }
        // The pool immediately creates minThreads thread objects, but they are not started until
        // work is handed to them.
        taskPool = new RMATaskPool(minThreads, maxThreads);
    }
    
    /**
     * @return RMATaskScheduler instance
     */
    public static RMATaskScheduler getInstance() {
        // Creation is lazy. After shutdown() clears the instance, the next call here builds a new
        // scheduler with a fresh timer and pool.
        if (instance == null) {
            instance = new RMATaskScheduler();
            instance.startTaskPool();
            if (log.isInfoEnabled()) log.info("RMATaskScheduler initialized");
        }
        return instance;
    }
    
    /**
     * Calls shutdown() on the RMATaskPool and cancel() on the timer of the RMATaskScheduler instance.
     */
    public static void shutdown() {
        if (log.isInfoEnabled()) log.info("RMATaskScheduler shutdown() called");
        if (instance != null) {
            // The flag is set before the timer and pool are torn down, so every schedule and
            // enqueue path that checks it stops accepting work during teardown.
            instance.shutdown = true;
            instance.cancel();
            if (instance.taskPool != null) instance.taskPool.shutdown();
            instance.taskPool = null;
        }
        // Clearing the instance makes the schedule methods of any retained scheduler reference
        // return without scheduling. Those methods test the static instance, not "this".
        instance = null;
        if (log.isInfoEnabled()) log.info("RMATaskScheduler shutdown() complete");
    }
    
    /**
     * Stops the timer thread keeping any currently scheduled tasks from running. This calls cancel() on the 
     * timer and sets the timer to null.  If any task is currently running or added to the thread pool for 
     * running, it will be allowed to finish.  This will not forcibly terminate any existing threads.<br>
     * 
     * To forcibly terminate RMATaskScheduler's thread pool use shutdown().
     */
    void cancel() {
        if (timer != null) {
            if (log.isDebugEnabled()) log.debug("Timer is being cancelled");
            timer.cancel();
        }
        // A cancelled java.util.Timer cannot accept new tasks, so it is dropped and not reused.
        timer = null;
    }
    
    /**
     * Adds a task to be run as soon as possible.
     * @param task Runnable to run as soon as possible
     */
    public void schedule(Runnable task) {
        // This tests the static singleton rather than this object, so a reference kept past
        // shutdown() silently drops the task after logging it.
        if ((instance == null) || instance.shutdown) {
            if (log.isInfoEnabled()) log.info("RMATaskScheduler.shutdown() already called, not scheduling new task: " + task);
            return;
        }
        if (log.isDebugEnabled()) log.debug("Scheduling task for immediate invocation: " + task);
        taskPool.enqueueTask(task);
    }
    
    /**
     * Adds a task to be run at a specific time.  A time in the past is moved to the current time.
     * @param task RMATimerTask task to run at the given time.
     * @param time Date the specific date/time to schedule this task.
     * @throws IllegalArgumentException thrown by the timer if the time is not accepted.
     * @throws IllegalStateException thrown if the RMATimerTask was previously scheduled
     */
    public void schedule(RMATimerTask task, Date time) throws IllegalArgumentException, IllegalStateException {
        if ((instance == null) || instance.shutdown) {
            if (log.isInfoEnabled()) log.info("RMATaskScheduler.shutdown() already called, not scheduling new task: " + task);
            return;
        }
        // This may move the caller's Date object forward to now, because the same Date is then
        // given to the timer.
        adjustRunTime(time);
        if (log.isDebugEnabled()) log.debug("Scheduling task for invocation: " + task + " at " + time.toString());
        timer.schedule(createTimerTask(task), time);
    }
    
    /**
     * 
     * Adds a task to be run at a specific time at a set interval.
     * @param task RMATimerTask task to run at firstTime and every period milliseconds after that.
     * @param firstTime Date the specific date/time to schedule this task.
     * @param period long fixed delay in milliseconds
     * @throws IllegalArgumentException thrown if period is not positive
     * @throws IllegalStateException thrown if the RMATimerTask was previously scheduled
     */
    public void schedule(RMATimerTask task, Date firstTime, long period) throws IllegalArgumentException,
        IllegalStateException {
        if ((instance == null) || instance.shutdown) {
            if (log.isInfoEnabled()) log.info("RMATaskScheduler.shutdown() already called, not scheduling new task: " + task);
            return;
        }
        adjustRunTime(firstTime);
        if (log.isDebugEnabled()) log.debug("Scheduling repeating task for invocation: " + task.getClass() + 
            " at " + firstTime.toString() + " every " + period + "ms");
        timer.schedule(createTimerTask(task), firstTime, period);
    }
    
    /**
     * Adds a task to be run after a specific delay.  A negative delay is treated as zero.
     * @param task RMATimerTask to run after a specific delay in milliseconds.
     * @param delay long delay in milliseconds to wait before running the task
     * @throws IllegalArgumentException thrown by the timer if the delay is not accepted.
     * @throws IllegalStateException thrown if the RMATimerTask was previously scheduled
     */
    public void schedule(RMATimerTask task, long delay) throws IllegalArgumentException, IllegalStateException {
        if ((instance == null) || instance.shutdown) {
            if (log.isInfoEnabled()) log.info("RMATaskScheduler.shutdown() already called, not scheduling new task: " + task);
            return;
        }
        long del = delay;
        // java.util.Timer rejects a negative delay, so it is clamped to zero and the task runs as
        // soon as possible.
        if (del < 0) del = 0;
        if (log.isDebugEnabled()) log.debug("Scheduling task for invocation: " + task.getClass() + " in " + del + "ms");
        timer.schedule(createTimerTask(task), del);
    }

    
    /**
     * Adds a task to be run at an interval after an initial delay has passed.  A negative delay is treated as zero.
     * @param task RMATimerTask to run after a specific delay in milliseconds.
     * @param delay long delay in milliseconds to wait before running the task
     * @param period long fixed delay in milliseconds
     * @throws IllegalArgumentException thrown if period is not positive
     * @throws IllegalStateException thrown if the RMATimerTask was previously scheduled
     */
    public void schedule(RMATimerTask task, long delay, long period) throws IllegalArgumentException,
        IllegalStateException {
        if ((instance == null) || instance.shutdown) {
            if (log.isInfoEnabled()) log.info("RMATaskScheduler.shutdown() already called, not scheduling new task: " + task);
            return;
        }
        long del = delay;
        // Only the initial delay is clamped. A period that is not positive still reaches the
        // timer, which throws IllegalArgumentException.
        if (del < 0) del = 0;
        if (log.isDebugEnabled()) log.debug("Scheduling repeating task for invocation: " + task.getClass() + 
            " in " + del + "ms every " + period + "ms");
        timer.schedule(createTimerTask(task), del, period);
    }
    
    /**
     * Adds a task to be run at a specific time at a set interval.  Regardless of time it takes for the 
     * task to run, subsequent runs of the task will occur at regular intervals.<br>
     *
     * The fixed delay timing of a repeating task means that each task may start later than its "ideal" time.  
     * The fixed rate timing of a repeating task means that each task will start as close as possible to the
     * ideal time regardless of the duration of the task execution.
     * @param task RMATimerTask task to run at firstTime and every period milliseconds after that.
     * @param firstTime Date the specific date/time to schedule this task.
     * @param period long fixed delay in milliseconds
     * @throws IllegalArgumentException thrown if period is not positive
     * @throws IllegalStateException thrown if the RMATimerTask was previously scheduled
     */
    public void scheduleAtFixedRate(RMATimerTask task, Date firstTime, long period) throws IllegalArgumentException,
        IllegalStateException {
        if ((instance == null) || instance.shutdown) {
            if (log.isInfoEnabled()) log.info("RMATaskScheduler.shutdown() already called, not scheduling new task: " + task);
            return;
        }
        // Fixed-rate timing with a past start time would fire catch-up runs back to back. Moving
        // the start to now avoids those bursts.
        adjustRunTime(firstTime);
        if (log.isDebugEnabled()) log.debug("Scheduling repeating task for invocation: " + task.getClass() + 
            " at " + firstTime.toString() + " every " + period + "ms");
        timer.scheduleAtFixedRate(createTimerTask(task), firstTime, period);
    }
    
    /**
     * Adds a task to be run at an interval after an initial delay has passed.  Regardless of time it takes for the 
     * task to run, subsequent runs of the task will occur at regular intervals.<br>
     *
     * The fixed delay timing of a repeating task means that each task may start later than its "ideal" time.  
     * The fixed rate timing of a repeating task means that each task will start as close as possible to the
     * ideal time regardless of the duration of the task execution.
     * @param task RMATimerTask to run after a specific delay in milliseconds.
     * @param delay long delay in milliseconds to wait before running the task
     * @param period long fixed delay in milliseconds
     * @throws IllegalArgumentException thrown if period is not positive
     * @throws IllegalStateException thrown if the RMATimerTask was previously scheduled
     */
    public void scheduleAtFixedRate(RMATimerTask task, long delay, long period) throws IllegalArgumentException,
        IllegalStateException {
        if ((instance == null) || instance.shutdown) {
            if (log.isInfoEnabled()) log.info("RMATaskScheduler.shutdown() already called, not scheduling new task: " + task);
            return;
        }
        long del = delay;
        if (del < 0) del = 0;
        if (log.isDebugEnabled()) log.debug("Scheduling repeating task for invocation: " + task.getClass() + 
            " in " + del + "ms every " + period + "ms");
        timer.scheduleAtFixedRate(createTimerTask(task), del, period);
    }
    
    private void adjustRunTime(Date time) {
        Date currentTime = new Date();
        // This mutates the argument in place. A past time becomes the current time, and a future
        // time is left unchanged.
        if (time.getTime() < currentTime.getTime()) time.setTime(currentTime.getTime());
    }
    
    private TimerTask createTimerTask(RMATimerTask task) {
        // Each call builds a new wrapper, and the wrapper registers itself on the RMATimerTask.
        // The timer only queues the work into the pool, so the timer thread never runs task code
        // itself.
        return new WrapperTimerTask(task);
    }
        
    /**
     * @return The minimum number of threads that will be created in the thread pool for this instance 
     * of the RMATaskScheduler.
     */
    public int getMinimumThreadCount() {
        int ret = -1;
        // Every pool getter returns -1 when there is no live scheduler or pool, for example after
        // shutdown().
        if ((instance != null) && (instance.taskPool != null)) ret = instance.taskPool.initSize;
        return ret;
    }
    
    /**
     * @return The maximum number of threads that will be created in the thread pool for this instance 
     * of the RMATaskScheduler.
     */
    public int getMaximumThreadCount() {
        int ret = -1;
        if ((instance != null) && (instance.taskPool != null)) ret = instance.taskPool.maxSize;
        return ret;
    }
    
    /**
     * @return The current total number of threads in existence from the pool for this 
     * instance of the RMATaskScheduler.
     */
    public int getTotalThreadCount() {
        int ret = -1;
        if ((instance != null) && (instance.taskPool != null)) ret = instance.taskPool.getTotalThreadCount();
        return ret;
    }
    
    /**
     * @return The current total started threads from the pool for this 
     * instance of the RMATaskScheduler.  Used if the exact number of threads is 
     * needed otherwise getTotalThreadCount() should be used.
     */
    public int getStartedThreadCount() {
        int ret = -1;
        if ((instance != null) && (instance.taskPool != null)) ret = instance.taskPool.getStartedThreadCount();
        return ret;
    }
    
    /**
     * @return The current total non working threads from the pool for this 
     * instance of the RMATaskScheduler.
     */
    public int getAvailableThreadCount() {
        int ret = -1;
        if ((instance != null) && (instance.taskPool != null)) ret = instance.taskPool.getAvailableThreadCount();
        return ret;
    }

    /**
     * @return The current total working threads from the pool for this 
     * instance of the RMATaskScheduler.
     */
    public int getWorkingThreadCount() {
        int ret = -1;
        if ((instance != null) && (instance.taskPool != null)) ret = instance.taskPool.getWorkingThreadCount();
        return ret;
    }
    
    /**
     * @return The current number of tasks waiting to be run
     * for this instance of the RMATaskScheduler.
     */
    public int getScheduledTaskCount() {
        int ret = -1;
        if ((instance != null) && (instance.taskPool != null)) ret = instance.taskPool.getScheduledTaskCount();
        return ret;
    }
    
    private static boolean isValidThreadPriority(final int priority) {
        // Valid priorities run from Thread.MIN_PRIORITY to Thread.MAX_PRIORITY (1 to 10). A value
        // of -1 means "no explicit priority" throughout this class.
        if ((priority >= Thread.MIN_PRIORITY) && (priority <= Thread.MAX_PRIORITY)) {
            return true;
        }
        return false;
    }
    
    /**
     * A reusable worker thread. It waits on its own monitor for setTask() and returns itself to
     * the pool after each task.
     */
    static class RMATaskThread extends Thread {
        private Runnable task = null;
        private long lastRunTime;
        private RMATaskPool pool;
        private boolean workToDo = false;
        private boolean running = false;
        private String baseName = null;
        private int basePriority = -1;
        
        RMATaskThread(ThreadGroup threadgroup, RMATaskPool pool, String name) {
            super(threadgroup, name);
            this.pool = pool;
            this.workToDo = false;
            this.lastRunTime = -1;
        }
        
        /**
         * The first call fixes the base name. Later calls show the task name next to it, for
         * example "RMATaskThread-3 (Poll)", and resetName() restores the base name after the task.
         */
        public void SetName(String name) {
            String Name;
            if (baseName == null) {
                baseName = name;
                Name = baseName;
            } else {
                Name = baseName + " (" + name + ")";
            }
            super.setName(Name);
        }

        private void resetName() {
            if (baseName != null) {
                super.setName(baseName);
            }
        }
        
        synchronized void setTask(Runnable task) {
            setTask(task, -1);
        }
        
        synchronized void setTask(Runnable task, int thread_priority) {
            if (log.isTraceEnabled()) log.trace("Setting task: " + task);
            this.task = task;
            this.workToDo = true;
            // The priority is applied before notifyAll(), so the task starts at the requested
            // priority.
            this.setThreadPriority(thread_priority);
            this.notifyAll();
        }
        
        public synchronized void start() {
            this.running = true;
            super.start();
        }
        
        public void run() {
            do {
                synchronized (this) {
                    // The monitor is held while the task runs, so a setTask() call on a busy
                    // thread blocks until the current task finishes.
                    if (workToDo) {
                        workToDo = false;
                        if (task != null) {
                            try {                                
                                if (log.isTraceEnabled()) log.trace("Running task: " + task);
                                task.run();
                            }
                            catch (Throwable t) {
                                // Throwable is caught so that a failing task never kills the
                                // worker, and the thread still returns to the pool below.
                                if (log.isWarnEnabled()) log.warn("Uncaught exception running RMATask", t);
                            }
                        }
                        lastRunTime = System.currentTimeMillis();
                        resetName();
                        resetThreadPriority();
                        synchronized (pool.availableThreads) {
                            // The task is removed from the in-progress list before the thread is
                            // re-added to the pool. This lets a repeating timer task be enqueued
                            // again by its WrapperTimerTask.
                            pool.inProgressTasks.remove(task);
                        }
                        task = null;
                        pool.taskComplete(this);
                    } else {
                        try {
                            // The wait uses a timeout, so the loop rechecks "running" every 17
                            // seconds even if no notify or interrupt arrives.
                            this.wait(17*1000);
                        } catch (InterruptedException e) {
                            // ignore
                        }
                    }
                }
            } while (running);
        }
        
        void Stop() {
            running = false;
            release();
        }
        
        void release() {
            // Setting this to -1 makes the thread look older than any timeout, so
            // cleanupOldThreads() removes it first.
            lastRunTime = -1;   // make this thread the first to timeout
            try {
                this.interrupt();    // wake the thread up
            } catch (Throwable t) {
                // ignore any exception
            }
        }
        
        void resetThreadPriority() {
            setThreadPriority(-1);  // reset base priority
        }
        
        private void setThreadPriority(int priority) {
            waitFlag = false;
            // The thread's priority is captured on the first call. Any invalid value, including
            // -1, then restores that original priority.
            if (basePriority == -1) basePriority = getPriority();
            if (getPriority() != priority) {
                if (isValidThreadPriority(priority)) {
                    super.setPriority(priority);
                } else {
                    super.setPriority(basePriority);
                }
            }
        }        
        boolean waitFlag = false;
        
        long getLastRunTime() { return lastRunTime; }
        synchronized boolean isWorkToDo() { return workToDo; }
        synchronized boolean isRunning() { return running; }
    }
    
    /**
     * All pool state, which covers the tasks, availableThreads and inProgressTasks lists, is
     * guarded by the availableThreads monitor. Code touching these lists must hold that lock.
     */
    static class RMATaskPool {
        private static final int DEFAULT_MIN_THREADS = 5;
        private static final int DEFAULT_MAX_THREADS = 100;
        private static final int MILIS = 1;
        private static final int SEC = MILIS * 1000;
        private static final int MINS = SEC * 60;
        /**
         * Idle threads beyond the minimum are stopped after 11 minutes without work, that is
         * 660000 ms.
         */
        private static final long OLD_THREAD_TIMEOUT = 11 * MINS;
        private List availableThreads = null;
        private List tasks = null;
        private List inProgressTasks = null;
        private int initSize;
        private int maxSize;
        private ThreadGroup taskThreadGroup;
        private static final String THREAD_NAME_PREFIX = "RMATaskThread-";
        private static final String THREAD_GROUP_NAME = "RMATaskThreadGroup";
        private int taskThreadCounter = 0;
        
        RMATaskPool(int initialSize, int maximumSize) {
            availableThreads = new LinkedList();
            tasks = new LinkedList();
            inProgressTasks = new LinkedList();
            taskThreadGroup = new ThreadGroup(THREAD_GROUP_NAME);
            initSize = initialSize;
            maxSize = maximumSize;
            // The minimum is never below 5, and the maximum is never below the minimum.
            if (initSize < DEFAULT_MIN_THREADS) initSize = DEFAULT_MIN_THREADS;
            if (maxSize < initSize) maxSize = initSize;
            if (log.isInfoEnabled()) log.info("RMATaskPool initialized.   minThreadCount: " + initSize +
                "   maxThreadCount: " + maxSize);
            createNewTaskThread(initSize);
        }
        
        /**
         * Will only create new threads if the number of total threads is less than the
         * maximum allowed number of threads.  Returns true if a new thread was created,
         * returns false otherwise.
         */
        private boolean createNewTaskThread() {
          return createNewTaskThread(1) == 1;
        }
        
        private int createNewTaskThread(int size) {
            synchronized (availableThreads) {
                int retVal = 0;                
                for (int i = 0; i < size; i++) {
                  // Get running active count from existing thread group
                  int thCount = taskThreadGroup.activeCount();
      
                  if (thCount < maxSize) {
                      String name = THREAD_NAME_PREFIX + taskThreadCounter++;
                      if (log.isTraceEnabled()) log.trace("RMATaskPool creating new RMATaskThread (\"" + name + "\").");
                      RMATaskThread th = new RMATaskThread(taskThreadGroup, this, 
                          name);
                      th.SetName(name);
                      // Pool threads are daemons, so idle workers do not block JVM exit.
                      th.setDaemon(true);
                      // The thread is created unstarted. startTasks() starts it the first time it
                      // is handed a task.
                      availableThreads.add(th);
                      retVal++;
                  } else {
                      if (log.isDebugEnabled()) log.debug("RMATaskPool maximum thread count (" + maxSize +
                          ") reached, not creating any more threads.");
                      break;
                  }
                }
                return retVal; 
            }
        }
        
        void enqueueTask(Runnable task) {
            if ((RMATaskScheduler.instance == null) || RMATaskScheduler.instance.shutdown) return;
            synchronized (availableThreads) {
                if (log.isTraceEnabled()) log.trace("Enqueing new task: " + task);
                tasks.add(task);
                startTasks();
            }            
        }
        
        void enqueueTask(Runnable task, String name) {
          if ((RMATaskScheduler.instance == null) || RMATaskScheduler.instance.shutdown) return;
          synchronized (availableThreads) {
              if (log.isTraceEnabled()) log.trace("Enqueing new task: " + task + "  name: " + name);
              tasks.add(new Object[] { task, name });
              startTasks();
          }            
        }
        
        private void startTasks() {
            if (log.isTraceEnabled()) log.trace("startTasks() called, tasks.size() = " + tasks.size() +
                " available threads: " + availableThreads.size());
            synchronized(availableThreads) {
                if ((tasks.size() > 0) && canStartTasks()) {
                    while (0 < tasks.size() && 0 < availableThreads.size()) {
                        // Threads are taken from the end of the list, so the most recently
                        // returned threads are reused. Long-idle threads collect at the front,
                        // where cleanupOldThreads() finds them.
                        RMATaskThread th = (RMATaskThread) availableThreads.remove(availableThreads.size()-1);
                        synchronized(th) {
                            // Only a never-started thread is started here. A thread that is
                            // already running just receives the task through setTask().
                            if (!th.isRunning() && !th.isAlive()) {
                                if (log.isTraceEnabled()) {
                                    log.trace("Thread name: " + th.getName() + " isAlive: " + th.isAlive() + 
                                        " running: " + th.isRunning());
                                }
                                try {
                                    th.start();
                                } catch (IllegalThreadStateException e) {  // If we get here, the threads state got messed up
                                  if (log.isDebugEnabled()) log.debug("IllegalThreadStateException", e);
                                  th.Stop();
                                  th = null;
                                  // A thread that cannot be started is dropped from the pool, and
                                  // the loop tries the next available thread for the same task.
                                  continue;
                                }
                            } 
                        }
                            Object entry = tasks.remove(0);
                            String name = null;
                            if (entry instanceof Object[]) {
                                name = (String) ((Object[]) entry)[1];
                                entry = ((Object[]) entry)[0];
                            }
                            Runnable task = (Runnable) entry;
                            synchronized (availableThreads) {
                                inProgressTasks.add(task);
                            }
                            int priority = -1;
                            // An RMATimerTask supplies both a display name and a thread priority.
                            // An RMARunnable supplies only a name and is told which thread runs
                            // it.
                            if (task instanceof RMATimerTask) {
                                name = ((RMATimerTask) task).getName();
                                priority = ((RMATimerTask) task).getThreadPriority();
                            } else if (task instanceof RMARunnable) {
                                name = ((RMARunnable) task).getName();
                            }
                            if (task instanceof RMARunnable) {
                              ((RMARunnable) task).setThread(th);
                            }
                            if (name != null) th.SetName(name);
                            if (log.isTraceEnabled()) log.trace("Starting task: " + task + " on thread: " + th.getName());
                            if (isValidThreadPriority(priority)) {
                                th.setTask(task, priority);
                            } else {
                                th.setTask(task);
                            }
                    }
                } else if (log.isDebugEnabled()) {
                    log.debug("No tasks to start, tasks.size() = " + tasks.size());
                }
            }
        }
          
        private boolean canStartTasks() {
            boolean retVal = false;
            if (log.isTraceEnabled()) log.trace("canStartTasks() called");
            synchronized (availableThreads) {                
                if (availableThreads.size() > 0) {
                    retVal = true;
                } else if (taskThreadGroup.activeCount() < maxSize) {
                    createNewTaskThread();
                    retVal = true;
                }
            }
            return retVal;
        }
              
        private boolean cleanupOldThreads() {
            boolean retVal = false;
            synchronized (availableThreads) {
                // Pruning happens only while the pool is larger than its minimum.
                if (getTotalThreadCount() > initSize) {
                    long time = System.currentTimeMillis() - OLD_THREAD_TIMEOUT;
                    for (Iterator iter = availableThreads.iterator(); iter.hasNext(); ) {
                        RMATaskThread thread = (RMATaskThread) iter.next();
                        long lastRunTime = thread.getLastRunTime();
                        // The list is ordered roughly oldest-idle first, so the scan stops at the
                        // first thread that ran recently.
                        if (lastRunTime < time) {
                            if (log.isTraceEnabled()) log.trace("LastRunTime: " + lastRunTime + " < TimeOutTime: " + time);
                            stopTaskThread(thread);
                            iter.remove();
                            if (log.isTraceEnabled()) log.trace("Cleaning up old RMATaskThread (" + thread.getName() + ").");
                            retVal = true;
                            thread = null;
                        } else {
                            break;
                        } 
                    }
                    logStatus();
                }
            }
            return retVal;
        }
        
        void taskComplete(RMATaskThread caller) {
            if (log.isTraceEnabled()) log.trace("taskComplete(" + caller + ") called");
            synchronized(availableThreads) {
                // The thread rejoins the pool first so that pending tasks can use it right away.
                // Old idle threads are pruned only after that.
                availableThreads.add(caller);
                if ((RMATaskScheduler.instance != null) && !RMATaskScheduler.instance.shutdown) {
                    startTasks();
                    if (cleanupOldThreads()) logStatus();
                }
            }
        }
        
        private void stopTaskThread(Thread thread) {
            // Shutdown escalates in steps: clear the run flag, interrupt, wait up to 250 ms, and
            // call Thread.stop() only as a last resort.
            if (thread instanceof RMATaskThread) ((RMATaskThread) thread).Stop();
            try {
                if (thread.isAlive()) {
                    if (log.isTraceEnabled()) log.trace(".interrupt() called on thread: " + thread);
                    thread.interrupt();
                }
            } catch (Throwable t) {
                // ignore i.e. the thread died
            }
            try {
                if (thread.isAlive()) {
                    if (log.isTraceEnabled()) log.trace(".join(250) called on thread: " + thread);
                    thread.join(250);
                }
            } catch (Throwable t) {
                // ignore i.e. the thread died
            }
            try {
                if (thread.isAlive()) {
                    if (log.isTraceEnabled()) log.trace(".stop() called on thread: " + thread);
                    thread.stop();
                }
            } catch (Throwable t) {
                // ignore i.e. the thread died
            }
        }
        
        void shutdown() {
            Thread[] threads = getAllThreads();
            if (threads != null) {
                for (int i = 0; i < threads.length; i++) {
                    Thread thread = threads[i];
                    if (log.isTraceEnabled()) log.trace("Shutting down thread: " + thread);
                    stopTaskThread(thread);
                }
            }
            if (log.isTraceEnabled()) log.trace("All threads shutdown");
        }
        
        Thread[] getAllThreads() {
            Thread[] threads = null;
            try {
                synchronized (availableThreads) {
                  // The array is sized from the current active count. Threads that start after
                  // this point are not included.
                  threads = new Thread[taskThreadGroup.activeCount()];
                  taskThreadGroup.enumerate(threads);
                }
            } catch (ArrayStoreException e) {
                // threads changed during execution
                threads = new Thread[0];
            }
            return threads;
        }
        
        private void logStatus() {
            if (log.isTraceEnabled()) {
                synchronized (availableThreads) {
                    int at = availableThreads.size();
                    int tt = taskThreadGroup.activeCount();
      
                  log.trace("Total RMATaskThreads: " + getTotalThreadCount() + "   Started: " + getStartedThreadCount() +
                      "   Available for work: " + getAvailableThreadCount() + "   Working: " + getWorkingThreadCount());
                }
            }
        }
        
        int getTotalThreadCount() {
            synchronized (availableThreads) {
                int at = availableThreads.size();
                int tt = taskThreadGroup.activeCount();
                int retVal = tt;    
                // Unstarted threads in the available list are not counted by activeCount(), so the
                // larger of the two counts is taken. For example, 5 unstarted idle threads and 0
                // active threads gives 5.
                if (retVal < at) retVal = at;
                return retVal;
            }
        }
        
        int getStartedThreadCount() {
            synchronized (availableThreads) {
                return taskThreadGroup.activeCount();
            }
        }
        
        int getAvailableThreadCount() {
            synchronized (availableThreads) {
                return availableThreads.size();
            }
        }
        
        int getWorkingThreadCount() {
            synchronized (availableThreads) {
                int at = availableThreads.size();
                int tt = taskThreadGroup.activeCount();
                int retVal = tt;    
                if (retVal < at) retVal = at;
                // Working threads are the total minus the idle ones. For example, 8 active threads
                // with 3 idle gives 5.
                return retVal - at;
            }
        }
        
        int getScheduledTaskCount() {
            synchronized (availableThreads) {
                return tasks.size();
            }
        }
    }
    
    public static class WrapperTimerTask extends TimerTask {
        private RMATimerTask task = null;
        
        public WrapperTimerTask(RMATimerTask task) {
            this.task = task;
            this.task.setWrapper(this);
        }
        
        public void run() {
            // Cancelling the RMATimerTask cancels only the timer entry, and this happens on the
            // next firing. A copy that is already queued or running is not stopped.
            if (task.isCancelled()) {
                this.cancel();
            } else if ((instance != null) && (instance.taskPool != null)) {
                if ((instance.taskPool.tasks != null) && (instance.taskPool.inProgressTasks != null)) {
                    synchronized (instance.taskPool.availableThreads) {
                        // A firing is skipped while the previous run is still queued or in
                        // progress, so a slow repeating task never has more than one pending copy.
                        if (!instance.taskPool.tasks.contains(task) && !instance.taskPool.inProgressTasks.contains(task)){
                            instance.taskPool.enqueueTask(task);
                        }
                    }
                }
            } else {
                // With no live scheduler or pool, the timer entry is cancelled so it stops firing.
                this.cancel();
            }
        }
    }
}
