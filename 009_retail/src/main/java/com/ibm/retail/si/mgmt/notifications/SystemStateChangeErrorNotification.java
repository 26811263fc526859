/*
 * Reports a failed change to a requested system state as a warning that also carries the
 * system-event bit. The constructor builds the text message and stores the requested state as user
 * data, while overrides fix the message key, parameters, bundle and qualifiers. The error text is
 * transient, so it travels after a version number written by writeObject.
 */
package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.swdist.SystemStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.management.ObjectName;

public class SystemStateChangeErrorNotification extends
    com.ibm.retail.si.mgmt.notifications.RtlWarningNotification
{
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = 5853211647522402048L;

    private int requestedState = -1;
    private transient String errorMessage = null;

    public SystemStateChangeErrorNotification(ObjectName source,
                                              int reqState, String errorMessage)
    {
        // Example: reqState 4 with "disk full" gives the fixed prefix, the name mapped for 4, then
        // "(4) error msg: disk full"; a null error text appears as "null".
        super(source, createNotificationMessage(reqState, errorMessage),
              new Integer(reqState));
        requestedState = reqState;
        this.errorMessage = errorMessage;
    }

    protected void setDefaultMask()
    {
        // Keeps the 0x20 warning bit and adds 0x01, giving a mask of 0x21; the
        // RtlWarningNotification constructor reaches this override during super().
        super.setDefaultMask();
        super.applyEventMask(RtlNotification.FILTER_MASK_SYSTEM_EVENT);
    }

    private static String createNotificationMessage (int reqState, String errorMessage)
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Error occurred making state change to state: ").
            append(SystemStateManager.mapStateToString(reqState));
        buf.append('(').append(reqState).append(')');
        buf.append(" error msg: ").append(errorMessage);
        return buf.toString();
    }

    public int getRequestedState()
    {
        return requestedState;
    }

    public String[] getEventQualifiers()
    {
        return new String[] { "Retail",
                "mgmt", "swdist", "state", "change", "error" };
    }

    public String getMsgKey()
    {
        return "swd.system.state.change.error";
    }

    public String[] getMsgParams()
    {
        String[] params = new String[2];
        params[0] = SystemStateManager
            .mapStateToString(getRequestedState());
        // Unlike the built message, a null error text becomes an empty parameter.
        params[1] = (errorMessage == null) ? "" : errorMessage;
        return params;
    }

    public String getResourceBundle()
    {
        return "com.ibm.retail.si.mgmt.resources.SWDResources";
    }

    private void readObject(ObjectInputStream in) throws IOException,
        ClassNotFoundException
    {
        in.defaultReadObject();

        // Mirrors writeObject: the version int comes first, then the UTF text, which is read only
        // for the V2R3 version value.
        int version = in.readInt();

        switch (version)
        {
            case MgmtConst.AGENT_VERSION_V2R3:
            {
                errorMessage = in.readUTF();
            }
            default:
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException,
        ClassNotFoundException
    {
        out.defaultWriteObject();

        out.writeInt(MgmtConst.AGENT_VERSION_CURRENT);
        out.writeUTF(errorMessage == null ? "" : errorMessage);
    }
}
