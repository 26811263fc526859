/*
 * Exposes three JMX operations for one session, each forwarding to an object obtained from the
 * AEFSession. initializeSession goes to the session's POS automation provider, while
 * sendKeySequence and setKeyLockPosition go to its workstation. A RemoteException from any of
 * these calls is logged and not rethrown, so the caller sees the operation complete normally.
 */
package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a control bean for the SessionMBean.
 *
 */
public class SessionControl implements SessionControlMBean
{
    /**
     * Get the source-file copyright statement
     * @return the source-file copyright statement
     */
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nxxxx-xxx \n" +
               "(C) Copyright IBM Corp. 2003. All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /**
     * Keeps only the session; each operation looks up the provider or workstation again on every
     * call rather than caching it.
     */
    public SessionControl(AEFSession session)
    {
        this.session = session;
    }

    public void initializeSession(int position) throws AEFException
    {
        try
        {
            this.session.getPOSAutomationProvider().initialize(position);
        }
        catch (RemoteException rex)
        {
            log.error("Remote Exception initializing session", rex);
        }
    }

    public void sendKeySequence(String keySequence) throws AEFException
    {
        try
        {
            this.session.getWorkstation().sendKeySequence(keySequence);
        }
        catch (RemoteException rex)
        {
            log.error("Remote Exception sending key sequence", rex);
        }
    }

    public void setKeyLockPosition(int lock) throws AEFException
    {
        try
        {
            this.session.getWorkstation().setKeyLockPosition(lock);
        }
        catch (RemoteException rex)
        {
            log.error("Remote Exception setting keylock position", rex);
        }
    }

    // Instance Data Members
    static Class sessionControlClass;
    /**
     * Logger named after this class, whose Class is loaded by name through loadClass and cached in
     * sessionControlClass.
     */
    private static Log log = LogFactory.getLog((sessionControlClass == null) ? (sessionControlClass = loadClass("com.ibm.retail.AEF.mgmt.SessionControl")) : sessionControlClass);

    static Class loadClass(String className)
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
    protected AEFSession session = null;
}
