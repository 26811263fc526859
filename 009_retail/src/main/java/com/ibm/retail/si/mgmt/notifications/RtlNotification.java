package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.management.Notification;

/**
 * Extends javax.management.Notification and is the base notification for all
 * specialized notification types. Adds capabilities such as time stamps and
 * sequence numbers for ordering notifications when received. Also, adds support
 * for setting the originating device for this notification.
 */
public abstract class RtlNotification extends Notification
{
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    static final long serialVersionUID = -1953934489803171965L;

    // the local sequence number counter
    private long SystemSequenceNo = 0;

    // the local time stamp counter
    private long SystemtStamp = 0;

    // The unique serial number associated with each notifiation on this JVM
    private static long LocalSeqNo = 0;

    // The device information representing the JVM that generated the
    // notification.
    private MgmtDeviceInfo deviceInfo = null;

    /**
     * Default event attribute
     */
    final static String[] DEFAULT_QUALIFIERS = new String[]
        {"Retail","base"};

    /**
     * Array of qualifying attributes that further define the event. This array
     * should contain one or more search attributes that can be used to filter
     * received event notifications. The convention for the order of attributes
     * in this array is that each attribute is more refined than the one that
     * preceded it.
     */
    private transient String[] qualifiers = DEFAULT_QUALIFIERS;

    /**
     * Identifies the event as a system defined event. This mask can be
     * combined with other event masks.
     */
    public final static long FILTER_MASK_SYSTEM_EVENT = 0x01;

    private transient String resourceBundle = null;

    private transient String msgKey = null;

    private transient String[] msgParams = null;

    private transient long eventMask = 0;

    protected RtlNotification(Object source, String type)
    {
        // The JMX sequence number passed here is a placeholder, because iSetup overwrites it
        // straight away.
        super(type, source, 0);
        iSetup(null);
    }

    protected RtlNotification(Object source, String type, String message)
    {
        super(type, source, 0, message);
        iSetup(null);
    }

    protected RtlNotification(Object source, String type, String message,
                              Object userData)
    {
        super(type, source, 0, message);
        iSetup(userData);
    }

    private void iSetup(Object userData)
    {
        synchronized (RtlNotification.class)
        {
            // Every constructor funnels through here, so numbers come from one JVM-wide counter.
            // Locking on RtlNotification.class serializes all instances, whatever their runtime
            // subclass.
            this.setSequenceNumber(LocalSeqNo++);
            // After the counter wraps past Long.MAX_VALUE back to zero, zero is skipped, so it is
            // handed out only by the very first construction.
            if (LocalSeqNo == 0)
            {
                LocalSeqNo++;
            }
        }

        if (userData != null)
        {
            this.setUserData(userData);
        }

        // The JMX time stamp is set to the creation time in milliseconds since the epoch. The
        // separate SystemtStamp field stays zero until SetSystemTimeStamp is called.
        Date temp = new Date();
        this.setTimeStamp(temp.getTime());
    }

    /**
     * The sequence number assigned by the local system.<br>
     * <br>
     * 
     * @return long The local system sequence number assigned to this
     * notification. Equal to zero unless it has been set.
     */
    public long GetSystemSequenceNo()
    {
        return SystemSequenceNo;
    }

    /**
     * The sequence number assigned by the local system.<br>
     * <br>
     * 
     * @param seqNo long The local system sequence number assigned to this
     * notification.
     */
    protected void SetSystemSequenceNo(long seqNo)
    {
        SystemSequenceNo = seqNo;
    }

    /**
     * The time stamp assigned to this notification by the local system.<br>
     * <br>
     * 
     * @return long The local system time stamp assigned to this notification.
     * Equal to zero unless it has been set.
     */
    public long GetSystemTimeStamp()
    {
        return SystemtStamp;
    }

    /**
     * The time stamp assigned to this notification by the local system.<br>
     * <br>
     * 
     * @param stamp long The local system time stamp assigned to this
     * notification.
     */
    protected void SetSystemTimeStamp(long stamp)
    {
        SystemtStamp = stamp;
    }

    /**
     * The information associated with the Java Virtual Machine that initiated
     * this notification.
     * 
     * @return MgmtDeviceInfo The management information associated with the
     * JVM that initiated this notification.
     */
    public MgmtDeviceInfo getOriginatingDevice()
    {
        return deviceInfo;
    }

    /**
     * Retrieves the qualifier attributes associated with the event. This list
     * either contains the default qualifiers ("Retail", "base") or has been
     * specifically set to a list of qualifiers.
     * 
     * @return String[] A copy of the strings that are used to identify and
     * refine the classification of the notification event as a whole.
     */
    public String[] getEventQualifiers()
    {
        // Callers get a copy, so changing the returned array never alters this notification's
        // qualifiers.
        String[] evtQs = new String[qualifiers.length];
        for (int i = 0; i < evtQs.length; i++)
            evtQs[i] = qualifiers[i];
        return evtQs;
    }

    /**
     * Sets the event qualifer list. These qualifiers are used to assist in
     * locating and filtering event notifications. It is important to note that
     * the qualifers should be organized in hierarchical order with each
     * subsequent qualifier defining the event type in a more specific context.
     * Null entries are dropped.
     * 
     * @throws IllegalArgumentException if the array of qualifiers is null or
     * empty OR if the array does not contain any non null values.
     */
    public void setEventQualifiers(String[] eventQualifiers)
    {
        if (eventQualifiers == null || eventQualifiers.length == 0)
            throw new IllegalArgumentException
                    ("Event qualifiers cannot be null");

        // This check can never fire, because the test above already rejects an empty array.
        if (eventQualifiers.length == 0)
            throw new IllegalArgumentException
                    ("Event qualifiers cannot be empty");

        List list = new LinkedList();
        for (int i = 0; i < eventQualifiers.length; i++)
        {
            if (eventQualifiers[i] != null)
            {
                list.add(eventQualifiers[i]);
            }
        }
        if (list.size() > 0)
        {
            // Null entries are removed. For example, {"Retail", null, "pos"} is stored as the two
            // entries {"Retail", "pos"}.
            qualifiers = (String[]) list.toArray(new String[0]);
            list = null;
        }
        else
        {
            throw new IllegalArgumentException
                    ("Event qualifiers must contain at least 1 non null value");
        }
    }

    public String getResourceBundle()
    {
        return resourceBundle;
    }

    public void setResourceBundle(String resourceBundle)
    {
        this.resourceBundle = resourceBundle;
    }

    public String getMsgKey()
    {
        return msgKey;
    }

    public void setMsgKey(String msgKey)
    {
        this.msgKey = msgKey;
    }

    public String[] getMsgParams()
    {
        String[] retVal;

        // A missing parameter array is returned as an empty array, never as null.
        if (msgParams == null)
        {
            retVal = new String[0];
        }
        else
        {
            retVal = new String[msgParams.length];
            System.arraycopy(msgParams, 0, retVal, 0, msgParams.length);
        }

        return retVal;
    }

    public void setMsgParams(String[] msgParams)
    {
        if (msgParams == null)
        {
            this.msgParams = new String[0];
        }
        else
        {
            // null entries are stored as the text "null"
            List paramList = new LinkedList();

            for (int i = 0; i < msgParams.length; i++)
            {
                paramList.add(msgParams[i] == null ? "null" : msgParams[i]);
            }

            // The stored array has the same length as the input, and each null entry becomes the
            // string "null".
            this.msgParams = new String[msgParams.length];

            System
                    .arraycopy((String[]) paramList.toArray(new String[0]), 0,
                               this.msgParams, 0, msgParams.length);
        }
    }

    public long getEventMask()
    {
        return eventMask;
    }

    public void applyEventMask(long applyMask)
    {
        // Mask bits are only OR-ed in and never cleared. Applying 0x20 and then 0x01 gives 0x21.
        eventMask |= applyMask;
    }

    /**
     * Subclass constructors call this method, and readObject calls it for streams that carry no
     * version. An override must call super to keep the bits the parent sets.
     */
    protected void setDefaultMask()
    {
        // This space left blank so subclasses can provide their own mask values
    }

    /**
     * Sets the device info representing the device that corresponds to the JVM
     * that generated the notification.
     * 
     * @param deviceInfo MgmtDeviceInfo
     */
    public void setOriginatingDevice(MgmtDeviceInfo deviceInfo)
    {
        this.deviceInfo = deviceInfo;
    }

    /**
     * The field order must match writeObject exactly: qualifiers, then agent version, then bundle,
     * key, parameters and mask.
     */
    private void readObject(ObjectInputStream in) throws IOException,
        ClassNotFoundException
    {
        // Perform default reading of fields first.
        in.defaultReadObject();

        // read the list of event qualifiers
        // these are placed near the front of the stream
        // so we try to read them before we fail on reading an old stream
        // that does not contain the qualifier words
        try
        {
            int numQualifiers = in.readInt();
            // If a negative count is read, array creation throws and the defaults are used
            // instead.
            qualifiers = new String[numQualifiers];
            for (int i = 0; i < qualifiers.length; i++)
                qualifiers[i] = in.readUTF();
        }
        catch (Throwable t)
        {
            // older streams carry no qualifiers; fall back to the defaults.
            qualifiers = DEFAULT_QUALIFIERS;
        }

        // Transient fields keep their defaults until they are read below. A stream without a
        // version leaves the message fields null and sets only the default mask.
        int agentVersion = -1;
        try
        {
            agentVersion = in.readInt();
        }
        catch (Throwable t)
        {
            // the remote agent is down level
            // it apparently only contains handling to seriailize the base
            // attributes
            setDefaultMask();
            return;
        }

        // Message fields are read only from agents at version 4 or later. Older streams leave them
        // at their null defaults.
        if (agentVersion >= MgmtConst.AGENT_VERSION_V2R3)
        {
            String newResourceBundle = (String) in.readObject();
            setResourceBundle(newResourceBundle);

            String newMsgKey = (String) in.readObject();
            setMsgKey(newMsgKey);

            String[] newMsgParms = new String[in.readInt()];
            for (int i = 0; i < newMsgParms.length; i++)
            {
                newMsgParms[i] = (String) in.readObject();
            }
            // Going through the setter turns null parameter entries into "null", the same way
            // local callers are treated.
            setMsgParams(newMsgParms);

            try
            {
                // The mask written by the sender replaces the local value. If no mask was sent,
                // eventMask stays zero, because setDefaultMask is not called on this path.
                eventMask = in.readLong();
            }
            catch (Throwable t)
            {
                // failure to read this particular data works just fine
            }
        }

    }

    private void writeObject(ObjectOutputStream out) throws IOException,
        ClassNotFoundException
    {
        out.defaultWriteObject();

        // A null qualifier array is written as a count of zero, and a reader then restores an
        // empty array, not the defaults.
        if (qualifiers != null)
        {
            out.writeInt(qualifiers.length);
            for (int i = 0; i < qualifiers.length; i++)
                out.writeUTF(qualifiers[i]);
        }
        else
        {
            out.writeInt(0);
        }

        // The reader uses this version indicator in its
        // deserialization processing.
        out.writeInt(MgmtConst.AGENT_VERSION_CURRENT);

        // All calls are made in same order as they are read.
        out.writeObject(resourceBundle);
        out.writeObject(msgKey);
        if (msgParams == null)
        {
            out.writeInt(0);
        }
        else
        {
            out.writeInt(msgParams.length);
            for (int i = 0; i < msgParams.length; i++)
            {
                out.writeObject(msgParams[i]);
            }
        }

        out.writeLong(eventMask);
    }
}
