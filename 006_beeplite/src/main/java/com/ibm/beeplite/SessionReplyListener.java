/*
 * Base class for listeners that handle replies to messages sent on channel 0. ANS, ERR and NUL
 * replies all terminate the owning session. A thread that sent a request waits on the listener
 * object: channelClosed marks it interrupted and wakes every waiter, and the error field carries a
 * failure back to that thread.
 */
package com.ibm.beeplite;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class SessionReplyListener implements ReplyListener {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    protected Session _session;
    
    private BEEPError _error = null;

    private boolean _interrupted = false;

    static Class replyListenerClass;
    private static Log log = LogFactory.getLog(replyListenerClass == null ? (replyListenerClass = classForName("com.ibm.beeplite.SessionReplyListener")) : replyListenerClass);
 
    SessionReplyListener(Session session)
    {
        _session = session;
    }

    public void receiveANS(Message msg) throws AbortChannelException {
        // cannot get an ANS in Session responses
        _session.terminate("unexpected ANS");
    }

    public void receiveERR(Message msg) throws AbortChannelException {
        // cannot get an ERR in Session responses
        _session.terminate("unexpected ERR");
    }

    public void receiveNUL(Message msg) throws AbortChannelException {
        // cannot get an NUL in Session responses
        _session.terminate("unexpected NUL");
    }

    /**
     * Reached when the channel closes while a reply is still awaited; waiters wake up and see
     * isInterrupted return true.
     */
    public void channelClosed(int channelNo)
    {
        if(log.isDebugEnabled()) {
            log.debug("SessionReplyListener channelClosed: " + channelNo);
        }
        setInterrupted(true);
    }

    /**
     * notifyAll must run while holding this listener's monitor, which the synchronized modifier
     * provides, to wake threads blocked in wait on it.
     */
    synchronized void setInterrupted(boolean value)
    {
        _interrupted = value;
        this.notifyAll();
    }

    synchronized boolean isInterrupted()
    {
        return _interrupted;
    }
    
    /**
     * A waiting thread, such as startChannel, reads this error with getError after it wakes and
     * rethrows it.
     */
    void setError(BEEPError error)
    {
        _error = error;
    }
    
    BEEPError getError()
    {
        return _error;
    }

    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
