/*
 * Announces a successful system state change: the constructor builds the message from the new
 * state and passes the state as user data, while fixed overrides supply the message key, a single
 * parameter, the resource bundle and qualifiers ending in "success", ignoring the base setters.
 */
package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.swdist.SystemStateManager;

import javax.management.ObjectName;

public class SystemStateChangeNotification extends
    com.ibm.retail.si.mgmt.notifications.RtlDebugNotification
{
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = -1084797307875856540L;

    private int newState = -1;

    public SystemStateChangeNotification(ObjectName source,
                                         int newState)
    {
        // Example: newState 2 gives "State changed to: " plus the name SystemStateManager maps for
        // 2, followed by "(2)".
        super(source, createNotificationMessage(newState),
              new Integer(newState));
        this.newState = newState;
    }

    private static String createNotificationMessage (int newState)
    {
        StringBuffer buf = new StringBuffer();
        buf.append("State changed to: ").
            append(SystemStateManager.mapStateToString(newState));
        buf.append('(').append(newState).append(')');
        return buf.toString();
    }

    public int getNewState()
    {
        return newState;
    }

    public String[] getEventQualifiers()
    {
        // A new array is built on each call, so callers may change it, and setEventQualifiers has
        // no effect on what this returns.
        return new String[] { "Retail",
            "mgmt", "swdist", "state", "change", "success" };
    }

    public String getMsgKey()
    {
        return "swd.system.state.change.success";
    }

    public String[] getMsgParams()
    {
        return new String[] { SystemStateManager.mapStateToString(getNewState()) };
    }

    public String getResourceBundle()
    {
        return "com.ibm.retail.si.mgmt.resources.SWDResources";
    }
}
