/*
 * Serves as the management bean for one AEF session. It reports the session's identity, readiness,
 * online state, application state and operator state over JMX. On request it creates and registers
 * a per-session SessionDebug or SessionControl bean with the general agent's MBeanServer, and
 * later unregisters it. Status reads go through the AEFSession and its lazily fetched
 * POSDataProvider, and remote failures are logged and turned into default values. Once initialize
 * has registered it as a listener, changes to two workstation properties are turned into
 * notifications broadcast to JMX listeners; the debug and control beans each have their own lock,
 * and terminate removes both.
 */
package com.ibm.retail.AEF.mgmt;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.retail.AEF.Version;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFUtilities;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.notifications.RtlDebugNotification;

import java.rmi.RemoteException;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Session extends NotificationBroadcasterSupport implements SessionMBean, AEFPropertyChangeListener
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
     * If the general agent cannot supply an MBeanServer, mbs stays null and every enable and
     * destroy call below skips its work and returns its default: 0 for destroy, and the current
     * name field for enable.
     */
    public Session(AEFSession session)
    {
        this.session = session;

        try {
            this.mbs = MgmtAgentFactory.getGeneralAgent().getMBeanServer();
        } catch (MgmtException mex) {
            log.error("Error getting MBeanServer", mex);
        }
    }

    public void initialize()
    {
        try
        {
        	// Registers for the two WORKSTATION_STATUS properties that propertyChanged acts on;
        	// propertyChanged ignores any other property name.
        	this.getDataProvider().addAEFPropertyChangeListener(this, "WORKSTATION_STATUS", "OFFLINE_MODE");
            this.getDataProvider().addAEFPropertyChangeListener(this, "WORKSTATION_STATUS", "signonStatus");
        }
        catch (RemoteException rex)
        {
            log.error("RemoteException accessing POSDataProvider", rex);
        }
    }

    /**
     * Destroy the SessionDebug MBean.
     * @pre none
     *
     * @return status code 0 = success
     */
    public int destroyDebug()
    {
        int result = 0;

        // Holding the debug lock keeps a concurrent enableDebug from registering a new bean while
        // this one is being removed.
        synchronized (this.debugMBeanLock)
        {
            // With no server or no bean held there is nothing to remove, and the result stays 0.
            if ((this.mbs != null) && (this.debugMBean != null))
            {
                try
                {
                    this.mbs.unregisterMBean(this.debugOName);

                    if (log.isInfoEnabled())
                    {
                        StringBuffer sb = new StringBuffer(100);
                        sb.append("SessionDebug MBean destroyed, name: ").append(this.debugOName);
                        log.info(sb);
                    }
                }
                catch (InstanceNotFoundException infe)
                {
                    log.error("Exception encountered deregistering SessionDebug MBean name: ", infe);
                    // -100 reports that the name was not registered; -101 reports that the server
                    // rejected deregistration.
                    result = -100;
                }
                catch (MBeanRegistrationException mre)
                {
                    log.error("Exception encountered deregistering SessionDebug MBean name: ", mre);
                    result = -101;
                }
                
                finally
                {
                    // Runs whether or not unregistering succeeded, so the bean is terminated and
                    // the field cleared either way, letting a later enableDebug build a fresh one;
                    // debugOName keeps the old name.
                    this.debugMBean.terminate();
                    this.debugMBean = null;
                }
            }
        }

        return (result);
    }

    /**
     * Destroy the SessionControl MBean.
     * @pre none
     *
     * @return status code 0 = success
     */
    public int destroyDetailedControl()
    {
        int result = 0;

        synchronized (this.controlMBeanLock)
        {
            if ((this.mbs != null) && (this.controlMBean != null))
            {
                try
                {
                    this.mbs.unregisterMBean(this.controlOName);

                    if (log.isInfoEnabled())
                    {
                        StringBuffer sb = new StringBuffer(100);
                        sb.append("SessionControl MBean destroyed, name: ").append(this.controlOName);
                        log.info(sb);
                    }
                }
                catch (InstanceNotFoundException infe)
                {
                    log.error("Exception encountered deregistering SessionControl MBean name: ", infe);
                    result = -100;
                }
                catch (MBeanRegistrationException mre)
                {
                    log.error("Exception encountered deregistering SessionControl MBean name: ", mre);
                    result = -101;
                }

                finally
                {
                    // Cleared even on failure so enableDetailedControl can create a new bean; the
                    // old name stays in controlOName.
                    this.controlMBean = null;
                }
            }
        }

        return (result);
    }

    /**
     * Detailed log control is not supported.
     * @pre none
     *
     * @return always -1
     */
    public int destroyDetailedLogControl()
    {
        // Not yet implemented.
        return(-1);
    }

    /**
     * Create a SessionDebug MBean
     * @pre none
     *
     * @return the ObjectName of the MBean created, or null if there was an issue
     */
    public ObjectName enableDebug()
    {
        synchronized (this.debugMBeanLock)
        {
            // Creates a bean only when a server exists and none is held; otherwise it falls
            // through and returns whatever name the field already holds, which is null if none was
            // ever built.
            if ((this.mbs != null) && (this.debugMBean == null))
            {
                try
                {
                    String domain = this.mbs.getDefaultDomain();
                    // Environment is "virtual" when AEFUtilities reports a controller and "real"
                    // otherwise.
                    String env = (AEFUtilities.is4690Controller() ? "virtual" : "real");

                    // For default domain D on terminal number 12 outside a controller, this builds
                    // D:AEFType=SessionDebug,Environment=real,SessionID=12.
                    StringBuffer name = new StringBuffer(domain).append(":AEFType=SessionDebug,Environment=").append(env).append(",");
                    name.append("SessionID=").append(this.session.getTerminalNumber());
    
                    this.debugOName = new ObjectName(name.toString());
                    
                    ObjectNameFactory Namer = ObjectNameFactory.getInstance();
                    // The base name goes to ObjectNameFactory with the terminal number plus
                    // "-Debug" (12-Debug in the example), the "AEF" label and the major and minor
                    // version, and the factory's result replaces the base name.
                    this.debugOName = Namer.createObjectName(this.debugOName, this.session.getTerminalNumber() + "-Debug", "AEF", Version.getMajorVersion(), Version.getMinorVersion());
                    // The bean is assigned before registration, so the field holds it even if
                    // registerMBean throws below.
                    this.debugMBean = new SessionDebug(this.session);

                    if (log.isDebugEnabled())
                    {
                        StringBuffer sb = new StringBuffer(100);
                        sb.append("About to register SessionDebug MBean with name: ").append(this.debugOName);
                        log.debug(sb);
                    }

                    this.mbs.registerMBean(this.debugMBean, this.debugOName);

                    if (log.isInfoEnabled())
                    {
                        StringBuffer sb = new StringBuffer(100);
                        sb.append("SessionDebug MBean created with name: ").append(this.debugOName);
                        log.info(sb);
                    }
                }
                catch (MalformedObjectNameException mone)
                {
                    // Every failure in this block is only logged; the method still returns
                    // debugOName as it stands at that point.
                    log.error("MalformedObjectNameException encountered creating SessionDebug MBean: ", mone);
                }
                catch (MgmtException me)
                {
                    log.error("ManagementException encountered creating SessionServerDebug MBean: ", me);
                }
                catch (InstanceAlreadyExistsException iaee)
                {
                    log.error("Exception encountered creating SessionServerDebug MBean: ", iaee);
                }
                catch (MBeanRegistrationException mre)
                {
                    log.error("Exception encountered creating SessionServerDebug MBean: ", mre);
                }
                catch (NotCompliantMBeanException ncme)
                {
                    log.error("Exception encountered creating SessionServerDebug MBean: ", ncme);
                }
                catch (RemoteException rex)
                {
                    log.error("RemoteException creating SessionServerDebug MBean:", rex);
                }
            }
        }

        return (this.debugOName);
    }

    /**
     * Create a SessionControl MBean
     * @pre none
     *
     * @return the ObjectName of the MBean created, or null if there was an issue
     */
    public ObjectName enableDetailedControl()
    {
        synchronized (this.controlMBeanLock)
        {
            // Follows the same create-once rule and naming scheme as enableDebug, under its own
            // lock, with AEFType=SessionControl and an identifier such as 12-Control.
            if ((this.mbs != null) && (this.controlMBean == null))
            {
                try
                {
                    String domain = this.mbs.getDefaultDomain();
                    String env = (AEFUtilities.is4690Controller() ? "virtual" : "real");

                    StringBuffer name = new StringBuffer(domain).append(":AEFType=SessionControl,Environment=").append(env).append(",");
                    name.append("SessionID=").append(this.session.getTerminalNumber());
    
                    this.controlOName = new ObjectName(name.toString());

                    ObjectNameFactory Namer = ObjectNameFactory.getInstance();
                    this.controlOName = Namer.createObjectName(this.controlOName, this.session.getTerminalNumber() + "-Control", "AEF",  Version.getMajorVersion(), Version.getMinorVersion());
                    this.controlMBean = new SessionControl(this.session);

                    if (log.isDebugEnabled())
                    {
                        StringBuffer sb = new StringBuffer(100);
                        sb.append("About to register SessionControl MBean with name: ").append(this.controlOName);
                        log.debug(sb);
                    }

                    this.mbs.registerMBean(this.controlMBean, this.controlOName);

                    if (log.isInfoEnabled())
                    {
                        StringBuffer sb = new StringBuffer(100);
                        sb.append("SessionControl MBean created with name: ").append(this.controlOName);
                        log.info(sb);
                    }
                }
                catch (MalformedObjectNameException mone)
                {
                    log.error("MalformedObjectNameException encountered creating SessionControl MBean: ", mone);
                }
                catch (MgmtException me)
                {
                    log.error("ManagementException encountered creating SessionServerControl MBean: ", me);
                }
                catch (InstanceAlreadyExistsException iaee)
                {
                    log.error("Exception encountered creating SessionServerControl MBean: ", iaee);
                }
                catch (MBeanRegistrationException mre)
                {
                    log.error("Exception encountered creating SessionServerControl MBean: ", mre);
                }
                catch (NotCompliantMBeanException ncme)
                {
                    log.error("Exception encountered creating SessionServerControl MBean: ", ncme);
                }
                catch (RemoteException rex)
                {
                    log.error("RemoteException creating SessionServerControl MBean:", rex);
                }
            }
        }

        return (this.controlOName);
    }

    /**
     * Detailed log control is not supported.
     * @pre none
     *
     * @return always null
     */
    public ObjectName enableDetailedLogControl()
    {
        // Not yet implemented.
        return( null);
    }

    /**
     * Builds a bit mask: 4 while a control bean is held and 1 while a debug bean is held. Both
     * held gives 5 and neither gives 0, the same bits that getExtendedCapabilities advertises.
     */
    public int getCurrentlyActiveCapabilities()
    {
        int result = 0;

        // Each lock is taken alone and released before the next is taken, so this method never
        // holds both locks at once.
        synchronized (this.controlMBeanLock)
        {
            if (this.controlMBean != null)
            {
                result = 4;
            }
        }

        synchronized (this.debugMBeanLock)
        {
            if (this.debugMBean != null)
            {
                result |= 1;
            }
        }

        return (result);
    }

    public int getExtendedCapabilities()
    {
        // debug (1) and detailed control (4)
        int result = 5;

        return (result);
    }
    /**
     * Uses the terminal number as the session identifier, the same value that names the debug and
     * control beans; returns null if the remote call fails.
     */
    public String getSessionID()
    {
        String result = null;

        try
        {
            result = this.session.getTerminalNumber();
        }
        catch (RemoteException rex)
        {
            log.error("RemoteException accessing AEFSession", rex);
        }

        return (result);
    }

    /**
     * This and the next two status queries forward to the session and return false when the remote
     * call fails, so a lost connection reads as not ready, not available or not reserved.
     */
    public boolean isSessionReady()
    {
        boolean result = false;

        try
        {
            result = this.session.isReady();
        }
        catch (RemoteException rex)
        {
            log.error("RemoteException accessing AEFSession", rex);
        }

        return (result);
    }

    public boolean isSessionAvailable()
    {
        boolean result = false;

        try
        {
            result = this.session.isAvailable();
        }
        catch (RemoteException rex)
        {
            log.error("RemoteException accessing AEFSession", rex);
        }

        return (result);
    }

    public boolean isSessionReserved()
    {
        boolean result = false;
    
        try
        {
            result = this.session.isReserved();
        }
        catch (RemoteException rex)
        {
            log.error("RemoteException accessing AEFSession", rex);
        }
    
        return (result);
    }

    /**
     * Defaults to online. Off a terminal the check is skipped, and on a terminal a failed status
     * query is logged and also yields terminalOnline.
     */
    public String getOnlineStatus()
    {
        boolean online = true;

        if (AEFUtilities.is4690Terminal())
        {
            try
            {
                online = TerminalApplicationServices.getTerminalStatus().isTerminalOnLine();
            }
            catch (FlexosException flosex)
            {
                log.error("Could not determine if the terminal is on-line or off-line", flosex);
            }
        }

        return (online ? "terminalOnline" : "terminalOffline");
    }

    /**
     * Returns posApplicationInactive both when the application is inactive and when the session
     * cannot be reached.
     */
    public String getPOSApplicationStatus()
    {
        boolean active = false;
    
        try
        {
            active = this.session.isApplicationActive();
    
            if (log.isDebugEnabled())
            {
                log.debug(new StringBuffer().append("isApplicationActive: ").append(active).toString());
            }
        }
        catch (RemoteException rex)
        {
            log.error("RemoteException accessing AEFSession", rex);
        }
    
        return (active ? "posApplicationActive" : "posApplicationInactive");
    }

    /**
     * Maps the signonStatus value, compared without regard to case: true to operatorLoggedOn,
     * false to operatorLoggedOff, secureMode to terminalSecured. A missing provider, a null value,
     * a remote failure or any other text (logged as a warning) returns null.
     */
    public String getOperatorStatus()
    {
        String result = null;

        // The provider is cached after the first successful lookup, so the second call below
        // returns the same object.
        if (this.getDataProvider() != null)
        {
            try
            {
                Object status = this.getDataProvider().getPropertyValue("WORKSTATION_STATUS", "signonStatus", true);

                if (status != null)
                {
                    String temp = status.toString();

                    if (log.isDebugEnabled())
                    {
                        log.debug(new StringBuffer().append("SIGNON_STATUS: ").append(temp).toString());
                    }

                    if (temp.equalsIgnoreCase("true"))
                    {
                        result = "operatorLoggedOn";
                    }
                    else if (temp.equalsIgnoreCase("false"))
                    {
                        result = "operatorLoggedOff";
                    }
                    else if (temp.equalsIgnoreCase("secureMode"))
                    {
                        result = "terminalSecured";
                    }
                    else
                    {
                        log.warn(new StringBuffer().append("Unrecognized operator status: ").append(temp).toString());
                    }
                }
            }
            catch (RemoteException rex)
            {
                log.error("RemoteException accessing POSDataProvider", rex);
            }
        }

        return (result);
    }

    public void terminate()
    {
        // Both removals are attempted and their status codes are discarded.
        this.destroyDebug();
        this.destroyDetailedControl();
    }

    /**
     * Fetches the provider lazily and caches it. If the remote call fails the field stays null and
     * the next call tries again. Being synchronized keeps concurrent callers from fetching it at
     * the same time.
     */
    protected synchronized POSDataProvider getDataProvider()
    {
        if (this.data == null)
        {
            try
            {
                this.data = this.session.getPOSDataProvider();
            }
            catch (RemoteException rex)
            {
                log.error("RemoteException accessing POSDataProvider", rex);
            }
        }

        return(this.data);
    }
    /* (non-Javadoc)
     * 
     * An AEF Property Change has occurred, if the property
     * is OFFLINE_MODE or signonStatus then the appropriate notification
     * will be sent to the client.
     * 
     */
    public void propertyChanged(AEFPropertyChangeEvent evt)throws RemoteException
    {
    	String userData = null;
    	
    	// The notification carries the status freshly recomputed by getOnlineStatus or
    	// getOperatorStatus rather than a value taken from the event; any other property name
    	// sends nothing.
    	if(evt.getPropertyName().equals("OFFLINE_MODE"))
    	{
    		sendNotification(new RtlDebugNotification(this, "AEF Transaction Status Update notification", getOnlineStatus()));
    	}
    	else if(evt.getPropertyName().equals("signonStatus"))
    	{
    		sendNotification(new RtlDebugNotification(this, "AEF Operator Status Update notification", getOperatorStatus()));
    	}
    }

    // Instance Data Members
    static Class sessionServerClass;
    /**
     * The logger is looked up through loadClass by class name, and the Class is cached in
     * sessionServerClass; a missing class surfaces as NoClassDefFoundError while this class
     * initializes.
     */
    private static Log log = LogFactory.getLog((sessionServerClass == null) ? (sessionServerClass = loadClass("com.ibm.retail.AEF.mgmt.SessionServer")) : sessionServerClass);

    /**
     * Converts the checked ClassNotFoundException into an unchecked error so the method can be
     * called from a static field initializer.
     */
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
    /**
     * Null when the constructor could not obtain a server.
     */
    protected MBeanServer mbs = null;
    /**
     * Non-null while a control bean is held; read and written under controlMBeanLock.
     */
    protected SessionControl controlMBean = null;
    /**
     * Non-null while a debug bean is held; read and written under debugMBeanLock.
     */
    protected SessionDebug debugMBean = null;
    protected AEFSession session = null;
    /**
     * Last name built by enableDetailedControl; it is not cleared when the bean is destroyed.
     */
    protected ObjectName controlOName = null;
    protected ObjectName debugOName = null;
    private Object controlMBeanLock = new Object();
    private Object debugMBeanLock = new Object();
    protected POSDataProvider data = null;
}
