package com.ibm.retail.AEF.session;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The session a thread works for. Actions, detectors and error helpers run on
 * threads of the session (its event queue, the thread pool, the caller of a
 * POSAutomationProvider method); each binds its session here first and the
 * code it calls finds it with getSession().
 */
public class SessionContext
{
    private SessionContext()
    {
    }

    /**
     * Binds the session to the current thread.
     */
    public static void setSessionContext(AEFSession session)
    {
        setSessionContext(Thread.currentThread(), session);
    }

    /**
     * Binds the session to the given thread; a null session removes the binding.
     */
    public static void setSessionContext(Thread thread, AEFSession session)
    {
        synchronized (contexts)
        {
            if (session == null)
                contexts.remove(thread);
            else
                contexts.put(thread, session);
        }
    }

    /**
     * The session bound to the current thread, or null.
     */
    public static AEFSession getSession()
    {
        synchronized (contexts)
        {
            return (AEFSession) contexts.get(Thread.currentThread());
        }
    }

    /**
     * The terminal number of the current thread's session, or null if the
     * thread has none.
     */
    public static String getTerminalNumber()
    {
        AEFSession session = getSession();
        if (session == null)
            return null;
        try
        {
            return session.getTerminalNumber();
        }
        catch (RemoteException e)
        {
            return null;
        }
    }

    private static final Map contexts = new WeakHashMap();
}
