package com.ibm.retail.css;

import com.ibm.retail.oscommon.NativeException;
import com.ibm.retail.oscommon.NativeMethods;

import java.util.Vector;

/**
 * Provide a interface to run applications.
 */
public class NativeApplicationManager
{
    /**
     * This interface must be use by any class controlling
     * an application through the ApplicationManager.
     */
    public interface CallBack
    {
        /**
         * Indicate the processManager is about to execute your command.
         */
        void preLaunch();

        /**
         * Send application termination code to affected
         * threads.
         */
        void processTerminated(int rc);

        /**
         * Indicate the processManager did execute your command.
         */
        void postLaunch();
    }

    /**
     * Instruct the Application Manager to launch an application.
     *
     * @param   name        Application's name (via fname).
     * @param   cmd         Application to execute.
     * @param   parms       Parameters to pass.
     * @param   callbackObject  Object controling the request.
     *
     * @exception   NativeException  Unable to create the thread
     *              or to spawn the application.
     */
    public static int execute(String   name,
                              String   cmd,
                              String   parms,
                              CallBack callbackObject)
          throws NativeException
    {
        synchronized (launchLock)
        {
            // Reuses the first manager with free event slots; a new manager thread is started
            // only when all are full.
            ProcessManager pm = null;
            synchronized (NativeApplicationManager.class)
            {
                // find a process manager that can manage this request.
                for (int i = 0;i < processManagers.size(); i++)
                {
                    pm = (ProcessManager) processManagers.elementAt(i);
                    if (pm.canManageNewProcess())
                        break;
                    pm = null;
                }
                // create a new manager for this one.
                if (pm == null)
                {
                    pm = new ProcessManager();
                    pm.start();
                    processManagers.addElement(pm);
                }
                // a launch is pending: the manager stays in the pool until it has made it
                pm.executeResult = null;
            }
            // Blocks until the manager thread has attempted the launch; the launch lock is held
            // meanwhile, so launches are serialized, but not the class lock the manager needs.
            return pm.execute(name, cmd, parms, callbackObject);
        }
    }


    /**
     * Process Object, must non-instantiatable outside.
     * Used to remember what to do if the pid is terminated.
     */
    private static class Process
    {
        /** Termination process event index */
        int termEvent;
        /** Process Identifier */
        int pid;
        /** Object notified when the process terminates */
        CallBack callback;
    }

    /**
     * ProcessManager object. Manages at most 29 processes: the thread
     * library only supports 31 events and 2 are already used by the
     * process manager itself.
     */
    private static class ProcessManager extends Thread
    {
        /** Vector of processes under control. */
        private Vector processes = new Vector();

        /** File number bind to the binded pipe */
        private int pipeFnum;

        /** Buffer for the binded pipe */
        private byte [] buf = new byte[1];

        private String executeName;
        private String executeCmd;
        private String executeCmdtail;
        private CallBack executeCallBack;
        private Object executeResult;
        private Object executeMonitor = new Object();
        
        /**
         * Default constructor for process manager.
         *
         * @exception   NativeException  PI creation failed.
         */
        public ProcessManager()
              throws NativeException
        {
            // The incremented counter gives each manager a distinct thread name and pipe name,
            // e.g. the first manager uses "pi:CssPM1".
            super("POSProcessManager-" + ++processManagerIDcount);
            String fifoName = "pi:CssPM" + processManagerIDcount;
            // open the pipe, we need to have a pipe to reach the dispatcher
            // from outside the processManager to wakeup him.
            pipeFnum = NativeMethods.create(fifoName, (short) 0,
                                            268,
                                            0, 0, 1);
        }

        /**
         * Determine if this process manager can run another process.
         */
        public boolean canManageNewProcess()
        {
            // two event sources are reserved for the pipe read
            // and the Nop Process Read
            return (processes.size() < 29);
        }

        /**
         * Provide a synchronized way to execute a command.
         */
        public int execute(String    name,
                           String    cmd,
                           String    cmdtail,
                           CallBack computationClassObj)
              throws NativeException
        {
            // Reset before waking the manager so the wait loop below cannot return a result left
            // from an earlier launch.
            executeResult = null;
            executeName = name;
            executeCmd = cmd;
            executeCmdtail = cmdtail;
            executeCallBack = computationClassObj;
            // One byte written to the pipe wakes the manager thread, which reads the execute
            // fields set above.
            NativeMethods.write( 0, pipeFnum, buf, buf.length, 0,
                                 (short) 0, false);

            synchronized(executeMonitor)
            {
                // Loops on the result rather than on a single wait, so spurious wakeups and
                // interrupts do not end the wait early.
                while (executeResult == null)
                {
                    try
                    {
                        executeMonitor.wait();
                    }
                    catch (InterruptedException ie)
                    {
                        ie.printStackTrace();
                    }
                }
            }

            if (executeResult instanceof Process)
                return ((Process) executeResult).pid;

            // Anything other than a Process here is the NativeException stored by the manager
            // thread.
            throw (NativeException) executeResult;
        }

        /**
         * Default class execution entry point. This is a private class, and
         * is used to remove visibility of execute, stop and run for outside.
         */
        public void run()
        {
            try
            {
                int rc, pipeEmask;

                // The read is started asynchronously; its return value is the event bit signalled
                // when pipe data arrives.
                pipeEmask = NativeMethods.read( 0, pipeFnum, buf, buf.length, 0,
                                                (short) 0, true);

                int emask = pipeEmask;
                               
                while(true)
                {
                    rc = NativeMethods.waitEvents(emask);
    
                    if (( rc & pipeEmask) == pipeEmask)
                    {
                        NativeMethods.returnEvents(pipeEmask);
                        // The pipe event bit is replaced by the one returned from re-arming the
                        // read, since a new read may use a different bit.
                        emask &= ~pipeEmask;

                        pipeEmask = NativeMethods.read( 0, pipeFnum, buf, buf.length, 0,
                                                        (short) 0, true);
                        emask |= pipeEmask;
                        
                        executeCallBack.preLaunch();
                        long returnCode;

                        try
                        {
                            returnCode = NativeMethods.command( 0, executeName,
                                                                executeCmd, executeCmdtail);
                        }
                        catch (Exception e)
                        {
                            // A failed launch reports its return code, which the returnCode >= 0
                            // test below treats as failure, so no Process is recorded. A process
                            // name the OS layer refuses (null, longer than 10 characters) is an
                            // invalid option, not the end of this thread.
                            NativeException fe = e instanceof NativeException ? (NativeException) e
                                                 : new NativeException(0x80000003);
                            returnCode = fe.getReturnCode();

                            executeResult = fe;

                            synchronized (executeMonitor)
                            {
                                executeMonitor.notify();
                            }
                        }

                        executeCallBack.postLaunch();
                        //handle only if no error occured during execution
                        if (returnCode >= 0)
                        {
                            Process pr;
                            
                            pr = new Process();
                            executeResult = pr;
                            // The low 32 bits of the result are the pid and the high bits are the
                            // termination event mask for that process.
                            pr.pid = (int) returnCode;
                            pr.termEvent = (int) (returnCode >> 32);

                            pr.callback = executeCallBack;
                            // Adding the process's termination event makes the next waitEvents
                            // wake when it ends.
                            emask |= pr.termEvent;
                            processes.addElement(pr);

                            synchronized (executeMonitor)
                            {
                                executeMonitor.notify();
                            }
                        }
                    }
    
                    // at least one event occured
                    if ((rc & ~pipeEmask) != 0)
                    {
                        // Locks the class object, the same lock execute holds while it picks a
                        // manager, so pool changes do not race with a launch.
                        synchronized( NativeApplicationManager.selfClass == null ? 
                                       (NativeApplicationManager.selfClass = 
                                        NativeApplicationManager.classForName("com.ibm.retail.css.NativeApplicationManager")) :
                                      NativeApplicationManager.selfClass)
                        {
                            for (int i = 0; i < processes.size(); ++i)
                            {
                                Process pr = (Process) processes.elementAt(i);
                                if ((pr.termEvent & rc) != 0)
                                {
                                    int termCode;
                                    
                                    try
                                    {
                                        termCode = NativeMethods.returnEvents(pr.termEvent);
                                    }
                                    catch (NativeException fe)
                                    {
                                        termCode = fe.getReturnCode();
                                    }
                                    // flip the associated bit.
                                    emask &= ~pr.termEvent;
                                    // Removing while iterating by index skips the element that
                                    // moves into slot i; it is handled on a later pass only if its
                                    // event is still pending.
                                    processes.removeElementAt(i);
                                    try
                                    {
                                        pr.callback.processTerminated(termCode);
                                    }
                                    catch (Throwable t)
                                    {
                                        // keep going.
                                        t.printStackTrace();
                                    }
                                }
                            }
    
                            // we just did terminate all our child processes.
                            // We could die (remove ourselves from the
                            // processManagers vector.
                            if (processes.size() == 0 && executeResult != null)
                            {
                                // A manager with no processes leaves the pool, closes its pipe and
                                // ends its thread; execute will create a new one when needed.
                                NativeApplicationManager.processManagers.removeElement(this);
                                NativeMethods.close(pipeFnum);
                                return; // die thread
                            }
                        }
                    }
                }

            }
            catch (NativeException fe)
            {
                fe.printStackTrace();
            }
        }
    }

    /** PID count used to create pervasive unique file name. */
    private static int processManagerIDcount;
    /** Process manager pool */
    private static Vector processManagers = new Vector();
    /** Serializes launches, apart from the class lock the managers take. */
    private static final Object launchLock = new Object();


    static Class selfClass;

    /**
     * Call this method to locate a specified class by name
     * @param className Name of class to locate
     * @return Class object for located class
     * @throws NoClassDefFoundError
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
