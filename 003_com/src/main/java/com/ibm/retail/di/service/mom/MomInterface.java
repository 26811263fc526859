/*
 * Tracks the users of a MOM connection and delays the subclass-specific shutdown until none
 * remain. Users are added and removed through synchronized methods, and close() calls doClose()
 * only when the user list is empty, then marks the instance closed so later close requests return
 * at once. close(Object) unregisters the caller and then attempts the close. The context envelope
 * passed at construction supplies the naming context and its prefix.
 */
package com.ibm.retail.di.service.mom;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.util.ContextEnvelope;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The MomInterface provides a single point of managing Mom interactions. It is
 * closed only once no registered users remain.
 */
public abstract class MomInterface {
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";

    static Log logger = LogFactory.getLog(MomInterface.class);

    /**
     * This is a separate object from the instance monitor used by the synchronized methods;
     * subclasses get it through getLock().
     */
    private Object lock = new Object();
    private Vector userVector;
    /**
     * Set once doClose() has run and never reset, so doClose() runs at most once per instance.
     */
    private boolean closed;
    private ContextEnvelope contextEnvelope;

    public static Object GLOBAL_LOCK = new Object();

    public static String getMomPropertyKeyPrefix() {
        return "mom";
    }

    public MomInterface(ContextEnvelope aContextEnvelope) throws Exception {
        super();
        this.contextEnvelope = aContextEnvelope;
        closed = false;
    }

    protected Object getLock() {
        return lock;
    }

    /**
     * While users are still registered, the request is only logged; the close that follows the
     * last user's unregistration does the shutdown.
     */
    public synchronized void close() {
        if (isClosed())
            return;
        if (getUserVector().size() == 0) {
            if (logger.isDebugEnabled())
                logger.debug("closing mom interface [" + getName() + "]");
            doClose();
            closed = true;
        } else if (logger.isDebugEnabled())
            logger.debug(
                "ignored close request for ["
                    + getName()
                    + "] because ["
                    + getUserVector().size()
                    + "] users are still active");
    }

    protected abstract void doClose();

    public String getName() {
        return getClass().getName();
    }

    public final boolean isClosed() {
        return closed;
    }

    public void close(Object aUser) {
        unregisterUser(aUser);
        close();
    }

    public synchronized void registerUser(Object aUser) {
        getUserVector().addElement(aUser);
        if (logger.isDebugEnabled())
            logger.debug("registered mom user [" + aUser + "]");
    }

    /**
     * Vector.removeElement removes only the first equal entry, so a user registered twice stays
     * counted until it is unregistered twice; an unknown user is ignored.
     */
    public synchronized void unregisterUser(Object aUser) {
        getUserVector().removeElement(aUser);
        if (logger.isDebugEnabled())
            logger.debug("unregistered mom user [" + aUser + "]");
    }

    public final Context getContext() {
        return contextEnvelope.context;
    }

    public final String getContextPrefix() {
        return contextEnvelope.contextPrefix;
    }

    public final ContextEnvelope getContextEnvelope() {
        return contextEnvelope;
    }

    /**
     * Created on first use, so an instance with no registrations yet reports zero users.
     */
    private Vector getUserVector() {
        if (userVector == null)
            userVector = new Vector();
        return userVector;
    }
}
