/*
 * Relays session status events from an AEFSession to a wrapped SessionStatusListener. The
 * constructor registers the proxy with the session. Each of the three callbacks hands the event,
 * the wrapped listener and its own pre-resolved Method to the inherited dispatchEvent, so
 * status-changed, ready and ended notifications reach one listener through the same path.
 * removeListener unregisters from the session held since construction. The second constructor
 * differs only in passing two timeout values to the superclass.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionStatusEvent;
import com.ibm.retail.AEF.session.SessionStatusListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SessionStatusListenerProxy extends AEFEventListenerProxy
        implements AEFListenerProxyInterface, SessionStatusListener {
    /**
     * Resolves this class by name on first use and caches it in the matching static field.
     */
    private static Log log = LogFactory
            .getLog((SessionStatusListenerProxy.class$com$ibm$retail$AEF$client$SessionStatusListenerProxy == null)
                    ? (SessionStatusListenerProxy.class$com$ibm$retail$AEF$client$SessionStatusListenerProxy = loadClass("com.ibm.retail.AEF.client.SessionStatusListenerProxy"))
                    : SessionStatusListenerProxy.class$com$ibm$retail$AEF$client$SessionStatusListenerProxy);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    /**
     * The first of three lookups: it loads and caches the event and listener classes, so the two
     * lookups below reuse those Class objects and differ only in the method name.
     */
    protected static Method sessionStatusChangedMethod = getListenerMethod(
            (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusEvent == null)
                    ? (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusEvent = loadClass("com.ibm.retail.AEF.session.SessionStatusEvent"))
                    : SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusEvent,
            (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusListener == null)
                    ? (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusListener = loadClass("com.ibm.retail.AEF.session.SessionStatusListener"))
                    : SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusListener,
            "sessionStatusChanged");

    protected static Method sessionReadyMethod = getListenerMethod(
            (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusEvent == null)
                    ? (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusEvent = loadClass("com.ibm.retail.AEF.session.SessionStatusEvent"))
                    : SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusEvent,
            (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusListener == null)
                    ? (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusListener = loadClass("com.ibm.retail.AEF.session.SessionStatusListener"))
                    : SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusListener,
            "sessionReady");

    protected static Method sessionEndedMethod = getListenerMethod(
            (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusEvent == null)
                    ? (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusEvent = loadClass("com.ibm.retail.AEF.session.SessionStatusEvent"))
                    : SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusEvent,
            (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusListener == null)
                    ? (SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusListener = loadClass("com.ibm.retail.AEF.session.SessionStatusListener"))
                    : SessionStatusListenerProxy.class$com$ibm$retail$AEF$session$SessionStatusListener,
            "sessionEnded");

    /**
     * Kept so removeListener unregisters from the session this proxy was added to.
     */
    protected AEFSession session;

    /**
     * The single target every callback forwards to, whatever the event kind.
     */
    protected SessionStatusListener listener;

    /**
     * @return the copyright text of this class
     */
    static String copyright() {
        return "\n\n(C) Copyright Example Vendor Inc. 2003. All Rights Reserved.\n\n";
    }

    /**
     * constructor
     * 
     * @param s AEFSession
     * @param l SessionStatusListener
     * @throws RemoteException
     * @throws AEFException
     */
    public SessionStatusListenerProxy(AEFSession s, SessionStatusListener l)
            throws RemoteException, AEFException {
        super();
        session = s;
        listener = l;
        // Registration is the last step, after both fields are set, so a callback arriving from
        // the session finds listener assigned; an exception here aborts construction.
        session.addSessionStatusListener(this);
    }

    /**
     * @param s session
     * @param l listener
     * @param socketTimeout socket timeout
     * @param connectTimeout connect timeout
     * @throws RemoteException
     * @throws AEFException
     */
    public SessionStatusListenerProxy(AEFSession s, SessionStatusListener l,
            int socketTimeout, int connectTimeout)
            throws RemoteException, AEFException {
        // The two timeouts go only to the superclass; their units and effect are defined there.
        super(socketTimeout, connectTimeout);
        session = s;
        listener = l;
        // Same ordering as the other constructor: fields first, then registration.
        session.addSessionStatusListener(this);
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.AEF.client.AEFListenerProxyInterface#removeListener()
     */
    /**
     * removes this proxy from the session
     * @throws RemoteException, AEFException
     */
    public void removeListener() throws RemoteException, AEFException {
        // Uses the session captured at construction; it does not clear listener, so the proxy can
        // still forward an event that is handed to it directly.
        session.removeSessionStatusListener(this);
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.AEF.session.SessionStatusListener#sessionStatusChanged(com.ibm.retail.AEF.session.SessionStatusEvent)
     */
    public void sessionStatusChanged(SessionStatusEvent evt)
            throws RemoteException {
        // Each callback passes a different Method but the same listener, so the event kind decides
        // which listener method dispatchEvent is given.
        dispatchEvent(evt, listener, sessionStatusChangedMethod);
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.AEF.session.SessionStatusListener#sessionReady(com.ibm.retail.AEF.session.SessionStatusEvent)
     */
    public void sessionReady(SessionStatusEvent evt) throws RemoteException {
        dispatchEvent(evt, listener, sessionReadyMethod);
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.AEF.session.SessionStatusListener#sessionEnded(com.ibm.retail.AEF.session.SessionStatusEvent)
     */
    public void sessionEnded(SessionStatusEvent evt) throws RemoteException {
        dispatchEvent(evt, listener, sessionEndedMethod);
    }
    // classes looked up by name on first use
    static Class class$com$ibm$retail$AEF$client$SessionStatusListenerProxy;
    /**
     * Like the field above, these have no initializer, so their later declaration does not reset
     * the values the static initializers stored.
     */
    static Class class$com$ibm$retail$AEF$session$SessionStatusEvent;
    static Class class$com$ibm$retail$AEF$session$SessionStatusListener;

    /**
     * ClassNotFoundException becomes NoClassDefFoundError, so a missing event or listener class
     * fails initialization of this class instead of returning null.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
