package com.ibm.OS4690;

import java.util.Vector;

/**
 * Dispatches ticks to clients.
 * The thread to perform the ticks is created and terminated dynamically.
 * It starts when addTask() is called from a previously empty list of tasks;
 * it stops when removeTask() removes the last remaining task.
 * Clients register a Task to be run on the Dispatcher tick thread with addTask();
 * this will cause the Dispatcher to start up (if needed).
 * The client's tick thread routine should be quick.
 * If longer-lasting work is to performed, it should be done by a separate worker thread.
 */
public class TickDispatcher {
    
    /**
     * Default tick in milliseconds; setTickTimeMs() raises anything below 100 to 100.
     */
    private static final int DEFAULT_TICK_TIME = 1000;
    private static TickDispatcher singleton = new TickDispatcher();
    
    /**
     * Get the One And Only.
     */
    public static TickDispatcher getInstance() {
        return singleton;
    }
    
    private static int nextWorkThreadID = 0; //trace
    
    private static synchronized int nextWorkThreadID() {
        return nextWorkThreadID++;
    }
    
    
    /**
     * Callback interface for Dispatcher client.
     * The <code>performTask()</code> call is synchronous.
     */
    public static interface Task {
        /**
         * Define how often the Dispatcher should run the <code>performTask()</code> method.
         * This method is called on every tick.
         * TickDispatcher waits for <code>getTicks()</code> multiples of ticks before calling
         * <code>performTask()</code>.
         * <b>Note: </b> The <i>tickTimeMs</i> setting is at the discretion of the Dispatcher.
         * @return number of cycles to pass (must be greater than zero)
         * @see TickDispatcher#setTickTimeMs
         * @see #performTask
         */
        int getTicks(TickDispatcher dispatcher);
        
        /**
         * Call-back method which is called when it's time to run an Task.
         * Performing the task should be quick because performTask()
         * is synchronously called and all performTask() methods must finish before
         * the TickDispatcher tick thread can perform the next set of ticks.
         * Thread synchronization with the client using the TickDispatcher is up to the client.
         * @see TickDispatcher#setTickTimeMs
         * @see #getTicks
         */
        void performTask(TickDispatcher dispatcher);
    }
    
    
    /**
     * Daemon thread, so a running dispatcher does not keep the JVM alive.
     */
    private static class WorkThread extends Thread {
        private boolean stopFlag;
        private final TickDispatcher dispatcher; //for sync and data
        
        public WorkThread(TickDispatcher dispatcher) {
            super("WorkThread-" + nextWorkThreadID());
            this.dispatcher = dispatcher;
            this.setDaemon(true);
        }
        
        /**
         * notifyAll wakes the thread from its tick wait so it stops without waiting out a full
         * tick.
         */
        public void setStopFlag() {
            synchronized (dispatcher.LOCK) {
                stopFlag = true;
                dispatcher.LOCK.notifyAll();
            }
        }
        
        public void run() {
            final Vector tasksToRunNow = new Vector(2);
            // Tick counts from 1, so a task with getTicks() = n first runs on tick n and then
            // every n ticks.
            for (int tick = 1; !stopFlag; tick++) {
                
                //check for ticks in critical section
                synchronized (dispatcher.LOCK) { 
                    // Tasks are picked under LOCK but run outside it, so performTask may call
                    // addTask or removeTask without blocking the loop.
                    for (int i = 0; i < dispatcher.allTasks.size(); i++) {
                        Task t = (Task)dispatcher.allTasks.elementAt(i);
                        if ((tick % t.getTicks(dispatcher)) == 0) {
                            tasksToRunNow.addElement(t);
                        }
                    }
                }
                
                //run active tasks outside of critical section
                if (tasksToRunNow.size() > 0) {
                    for (int i = 0; i < tasksToRunNow.size(); i++) {
                        try {
                            ((Task)tasksToRunNow.elementAt(i)).performTask(dispatcher);
                        } catch (Exception e) {
                            e.printStackTrace(); //a bug in client handler should not propagate up to us
                        }
                    }
                    //need to clear out tasks that just ran
                    tasksToRunNow.removeAllElements();
                }
                
                //wait in critical section
                synchronized (dispatcher.LOCK) {
                    // stopFlag is checked again under LOCK, so a stop requested during task
                    // execution is not followed by a full tick wait.
                    if (!stopFlag) {
                        try {
                            dispatcher.LOCK.wait(dispatcher.tickTime);
                        }
                        catch (InterruptedException ignore) {
                            ignore.printStackTrace();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Not static: the state belongs to the dispatcher instance, and getInstance() always returns
     * the same one.
     */
    private Vector allTasks = new Vector();
    private WorkThread workThread;
    private Object LOCK = new Object();
    private int tickTime = DEFAULT_TICK_TIME;
    
    public void setTickTimeMs(int tickTimeMs) {
        //clamp quick ticks at 100 ms
        this.tickTime = Math.max(100, tickTimeMs);
    }
    public int getTickTimeMs() {
        return tickTime;
    }
    
    /**
     * Duplicates are allowed; the thread starts only on the empty-to-one transition.
     */
    public void addTask(Task t) {
        synchronized (LOCK) {
            allTasks.addElement(t);
            if (allTasks.size() == 1) {
                startWorkThread();
            }
        }
    }
    
    public void removeTask(Task t) {
        synchronized (LOCK) {
            allTasks.removeElement(t);
            if (allTasks.size() == 0) {
                stopWorkThread();
            }
        }
    }
    
    private void startWorkThread() {
        synchronized (LOCK) {
            if (workThread == null) {
                workThread = new WorkThread(this);
                workThread.start();
            }
        }
    }
    /**
     * Clears workThread right away, so a later addTask starts a new thread while the old one may
     * still be finishing its last loop.
     */
    private void stopWorkThread() {
        synchronized (LOCK) {
            if (workThread != null) {
                workThread.setStopFlag();
                workThread = null;
            }
        }
    }
    
}
