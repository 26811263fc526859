/*
 * Automates the manager override by setting the workstation keylock to position 3 after the base
 * action has run. An AEFException is logged and rethrown. A RemoteException is only logged and
 * then swallowed, so control falls through to the trailing exit trace. The method returns null
 * whenever no exception escapes.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** This class provides the implementation of the
 * override function in the
 * Retail Store Server.
 */
public class GSAManagerOverrideActionImpl extends GSAActionImpl
{

    /**
     * The logger name comes from a Class object cached in the static field below and resolved
     * through classForName on first use.
     */
    private static Log log = LogFactory.getLog(GSAManagerOverrideActionImpl.gsaManagerOverrideActionImplClass == null ? GSAManagerOverrideActionImpl.gsaManagerOverrideActionImplClass = classForName("com.ibm.retail.AEF.action.GSAManagerOverrideActionImpl") : GSAManagerOverrideActionImpl.gsaManagerOverrideActionImplClass);

    /**
     * Copyright string.
     * @return copyright string
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Example Vendor 2004. All Rights Reserved.\n\n";
    }

    /*
     * Implemented AEF abstract constructor to create object.
     * @param actionRequest object
     * @throws AEFException
     */
    public GSAManagerOverrideActionImpl(ActionRequest actionRequest) throws AEFException
    {
        super(actionRequest);
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSAManagerOverrideActionImpl.GSAManagerOverrideActionImpl().");
            log.trace(tempAEFMessage);
        }

        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSAManagerOverrideActionImpl.GSAManagerOverrideActionImpl().");
            log.trace(tempAEFMessage);
        }
    }

    /** Implementation of performAction() for the
     * GSAManagerOverrideActionImpl class.
     * Set the lock position to override.
     *
     *  @return Object   null object.
     *  @throws  AEFException  Thrown if problems occur during the perform
     *          action.
     *
     *  @see com.ibm.retail.AEF.action.GSAActionImpl#performAction()
     */
    public Object performAction() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSAManagerOverrideActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        // Any AEFException from the base action propagates directly, since this call is outside
        // the try.
        super.performAction();
        try
        {
            // Uses position 3 on the session's workstation; the remote call may throw
            // RemoteException.
            session.getWorkstation().setKeyLockPosition(3);

            if (log.isTraceEnabled())
            {
                tempAEFMessage.setMessage("+Exit GSAManagerOverrideActionImpl.performAction().");
                log.trace(tempAEFMessage);
            }
            // On success the method returns from inside the try, so the code after the catch
            // blocks runs only after a swallowed RemoteException.
            return null;
        }
        catch (AEFException e)
        {
            tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSAManagerOverrideActionImpl.");
            log.error(tempAEFMessage, e);
            throw e;
        }
        catch (RemoteException re)
        {
            tempAEFMessage.setMessage("There was a remote exception thrown in performAction of GSAManagerOverrideActionImpl.");
            // There is no rethrow, so the caller gets null just as on success.
            log.error(tempAEFMessage, re);
        }

        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Exit GSAManagerOverrideActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        // This is reached only after a RemoteException.
        return null;
    }

    // performAction()

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            // Converts the checked exception into NoClassDefFoundError, so it can be raised from
            // within a static initializer.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    /**
     * Left without an initializer, so it keeps the Class assigned while the log field was
     * initialized.
     */
    static Class gsaManagerOverrideActionImplClass;

}
// public class GSAManagerOverrideActionImpl extends GSAActionImpl
