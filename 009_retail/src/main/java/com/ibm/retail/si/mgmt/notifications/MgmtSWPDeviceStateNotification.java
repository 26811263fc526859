/*
 * Reports a managed device's software distribution state and return code. It carries either plain
 * stdout and stderr strings or SWLogMsg arrays for client execution, stdout and stderr, plus
 * download and execution progress counters that are set after construction. Each constructor
 * copies the arrays it is given and turns a null argument into an empty array. The getters return
 * fresh copies, or null when the chosen constructor left that array unset. The SWLogMsg arrays and
 * counters are transient, so writeObject appends them by hand after default serialization, and
 * readObject must read them back in exactly the same order.
 */
package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.swdist.SWLogMsg;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to report state changes from a managed device.
 */
public class MgmtSWPDeviceStateNotification extends RtlInformationNotification
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    static final long serialVersionUID = 6853044021347725512L;

    /**
     * Used only to trace failures that readObject swallows.
     */
    private static Log log = 
        LogFactory.getLog(MgmtSWPDeviceStateNotification.class);

    /**
     * Filled only by the String[] constructor; the SWLogMsg constructors leave both string arrays
     * null, so their getters then return null.
     */
    private String[] stdOutMessages = null;
    private String[] stdErrMessages = null;
    /**
     * Transient, so default serialization skips these arrays; writeObject and readObject carry
     * each one as a count followed by its elements.
     */
    private transient SWLogMsg[] clientExecLogMessages = null;
    private transient SWLogMsg[] stdOutLogMessages = null;
    private transient SWLogMsg[] stdErrLogMessages = null;
    
    /**
     * Progress values set through setters after construction; they are also transient and
     * serialized by hand, so any field added here must be written and read at the same position in
     * both methods.
     */
    private transient int policyXMLFileDownloadState = 0;
    private transient int policyResFileDownloadState = 0;
    private transient int totalNumResFiles = 0;
    private transient long totalResFileBytes = 0;
    private transient long transferredResFileBytes = 0;
    private transient int numTransferredResFiles = 0;

    private transient int totalNumExecSteps = 0;
    private transient int numExecStepsCompleted = 0;


    public MgmtSWPDeviceStateNotification(
            Object source, 
            String stateAndReturnCode, 
            MgmtDeviceInfo devInfo)
    {
    	// Delegates with three empty SWLogMsg arrays, so the log getters return empty arrays while
    	// the string message arrays stay null.
    	this(source, stateAndReturnCode, devInfo, 
    			new SWLogMsg[0], new SWLogMsg[0], new SWLogMsg[0]);
    }

    /**
     * CTOR
     * 
     * @param source the MBean that is issuing the notification
     * @param stateAndReturnCode the state and return code
     * @param devInfo the device info of the originating device
     */
    public MgmtSWPDeviceStateNotification(
            Object source, 
            String stateAndReturnCode, 
            MgmtDeviceInfo devInfo, 
            String[] stdOutMessages, 
            String[] stdErrMessages)
    {
        // A null devInfo throws NullPointerException here, because its device id is read for the
        // base constructor before anything else runs.
        super(source, stateAndReturnCode, devInfo.getDeviceId());
        setOriginatingDevice(devInfo);

        if ( stdOutMessages == null ) 
        {
            this.stdOutMessages = new String[0];
        }
        else 
        {
            // Copied so later changes to the caller's array do not reach this notification.
            this.stdOutMessages = new String[stdOutMessages.length];
            System.arraycopy(stdOutMessages, 0, this.stdOutMessages, 0, stdOutMessages.length);
        }

        if ( stdErrMessages == null ) 
        {
            this.stdErrMessages = new String[0];
        }
        else 
        {
            this.stdErrMessages = new String[stdErrMessages.length];
            System.arraycopy(stdErrMessages, 0, this.stdErrMessages, 0, stdErrMessages.length);
        }

    }

    /**
     * CTOR
     * 
     * @param source
     * @param stateAndReturnCode
     * @param devInfo
     * @param clientExecMsgs
     * @param stdOutMsgs
     * @param stdErrMsgs
     */
    public MgmtSWPDeviceStateNotification(
    		Object source, 
    		String stateAndReturnCode, 
    		MgmtDeviceInfo devInfo, 
    		SWLogMsg[] clientExecMsgs, 
    		SWLogMsg[] stdOutMsgs, 
    		SWLogMsg[] stdErrMsgs)
    {
    	// As in the String[] constructor, devInfo must not be null because its device id is read
    	// first.
    	super(source, stateAndReturnCode, devInfo.getDeviceId());

    	setOriginatingDevice(devInfo);

    	if ( clientExecMsgs == null ) 
    	{
    		clientExecLogMessages = new SWLogMsg[0];
    	}
    	else
    	{
    		// Shallow copy: the array is new, but the SWLogMsg elements are shared with the
    		// caller.
    		clientExecLogMessages = new SWLogMsg[clientExecMsgs.length];
    		System.arraycopy(clientExecMsgs, 0, clientExecLogMessages, 0, clientExecMsgs.length);
    	}

    	if ( stdOutMsgs == null ) 
    	{
    		stdOutLogMessages = new SWLogMsg[0];
    	}
    	else
    	{
    		stdOutLogMessages = new SWLogMsg[stdOutMsgs.length];
    		System.arraycopy(stdOutMsgs, 0, stdOutLogMessages, 0, stdOutMsgs.length);
    	}

    	if ( stdErrMsgs == null ) 
    	{
    		stdErrLogMessages = new SWLogMsg[0];
    	}
    	else
    	{
    		stdErrLogMessages = new SWLogMsg[stdErrMsgs.length];
    		System.arraycopy(stdErrMsgs, 0, stdErrLogMessages, 0, stdErrMsgs.length);
    	}
    }


    /**
     * The event mask for this class of notification
     * 
     */
    protected void setDefaultMask()
    {
        // Keeps the base mask setup, then applies mask value 1 for this notification class.
        super.setDefaultMask();
        super.applyEventMask(1L);
    }


    /**
     * @return A new array containing the message strings
     */
    public String[] getStdOutMessages()
    {
        String[] retVal;
        // Null only when a SWLogMsg constructor built this object; otherwise a fresh copy is
        // returned, so callers cannot alter the stored array.
        if (stdOutMessages == null)
        {
            retVal = null;
        }
        else
        {
            retVal = new String[stdOutMessages.length];
            System.arraycopy(stdOutMessages, 0, retVal, 0, stdOutMessages.length);
        }

        return retVal;
    }

    /**
     * @return A new array containing the message strings
     */
    public String[] getStdErrMessages()
    {
        String[] retVal;
        if (stdErrMessages == null)
        {
            retVal = null;
        }
        else
        {
            retVal = new String[stdErrMessages.length];
            System.arraycopy(stdErrMessages, 0, retVal, 0, stdErrMessages.length);
        }

        return retVal;
    }
    
    /**
     * @return A new array containing the log messages
     */
    public SWLogMsg[] getClientExecLogMsgs()
    {
        SWLogMsg[] retVal;
        // Null when the String[] constructor built this object, since it never sets the log
        // arrays; after a serialization round trip it comes back as an empty array, because
        // writeObject records a null array as count 0.
        if (clientExecLogMessages == null)
        {
            retVal = null;
        }
        else
        {
            retVal = new SWLogMsg[clientExecLogMessages.length];
            System.arraycopy(clientExecLogMessages, 0, retVal, 0, clientExecLogMessages.length);
        }

        return retVal;
    }

    /**
     * @return A new array containing the log messages
     */
    public SWLogMsg[] getStdOutLogMsgs()
    {
        SWLogMsg[] retVal;
        if (stdOutLogMessages == null)
        {
            retVal = null;
        }
        else
        {
            retVal = new SWLogMsg[stdOutLogMessages.length];
            System.arraycopy(stdOutLogMessages, 0, retVal, 0, stdOutLogMessages.length);
        }

        return retVal;
    }

    /**
     * @return A new array containing the log messages
     */
    public SWLogMsg[] getStdErrLogMsgs()
    {
        SWLogMsg[] retVal;
        if (stdErrLogMessages == null)
        {
            retVal = null;
        }
        else
        {
            retVal = new SWLogMsg[stdErrLogMessages.length];
            System.arraycopy(stdErrLogMessages, 0, retVal, 0, stdErrLogMessages.length);
        }

        return retVal;
    }
    
    /**
     * @return the policyXMLFileDownloadState
     */
    public int getPolicyXMLFileDownloadState() {
        return policyXMLFileDownloadState;
    }

    /**
     * @param policyXMLFileDownloadState the policyXMLFileDownloadState to set
     */
    public void setPolicyXMLFileDownloadState(int policyXMLFileDownloadState) {
        this.policyXMLFileDownloadState = policyXMLFileDownloadState;
    }

    /**
     * @return the policyResFileDownloadState
     */
    public int getPolicyResFileDownloadState() {
        return policyResFileDownloadState;
    }

    /**
     * @param policyResFileDownloadState the policyResFileDownloadState to set
     */
    public void setPolicyResFileDownloadState(int policyResFileDownloadState) {
        this.policyResFileDownloadState = policyResFileDownloadState;
    }

    /**
     * @return the totalNumResFiles
     */
    public int getTotalNumResFiles() {
        return totalNumResFiles;
    }

    /**
     * @param totalNumResFiles the totalNumResFiles to set
     */
    public void setTotalNumResFiles(int totalNumResFiles) {
        this.totalNumResFiles = totalNumResFiles;
    }

    /**
     * @return the totalResFileBytes
     */
    public long getTotalResFileBytes() {
        return totalResFileBytes;
    }

    /**
     * @param totalResFileBytes the totalResFileBytes to set
     */
    public void setTotalResFileBytes(long totalResFileBytes) {
        this.totalResFileBytes = totalResFileBytes;
    }

    /**
     * @return the numTransferredResFiles
     */
    public int getNumTransferredResFiles() {
        return numTransferredResFiles;
    }

    /**
     * @param numTransferredResFiles the numTransferredResFiles to set
     */
    public void setNumTransferredResFiles(int numTransferredResFiles) {
        this.numTransferredResFiles = numTransferredResFiles;
    }

    /**
     * @return the transferredResFileBytes
     */
    public long getTransferredResFileBytes() {
        return transferredResFileBytes;
    }

    /**
     * @param transferredResFileBytes the transferredResFileBytes to set
     */
    public void setTransferredResFileBytes(long transferredResFileBytes) {
        this.transferredResFileBytes = transferredResFileBytes;
    }

    /**
     * Execution step counters, stored as given; nothing ties the completed count to the total.
     */
    public int getTotalNumExecSteps() {
        return totalNumExecSteps;
    }

    public void setTotalNumExecSteps(int totalNumExecSteps) {
        this.totalNumExecSteps = totalNumExecSteps;
    }

    public int getNumExecStepsCompleted() {
        return numExecStepsCompleted;
    }

    public void setNumExecStepsCompleted(int numExecStepsCompleted) {
        this.numExecStepsCompleted = numExecStepsCompleted;
    }

    /**
     * @see com.ibm.retail.si.mgmt.notifications.RtlNotification#getEventQualifiers()
     */
    public String[] getEventQualifiers()
    {
        String[] eventQualifiers;
            // The same five qualifiers, built fresh on each call whatever the state; the base
            // class's qualifiers are not consulted.
            eventQualifiers = new String[] { "Retail",
                                             "mgmt",
                                             "swdist",
                                             "client",
                                             "state"};

        return eventQualifiers;
    }    

    private void readObject(java.io.ObjectInputStream in)
    throws IOException, ClassNotFoundException
    {
        // Restores the non-transient fields first, mirroring defaultWriteObject in writeObject,
        // before the hand-written tail is read.
        in.defaultReadObject();
        try
        {
            // Each count sizes an array before its elements are read; a count of 0 gives an empty
            // array, never null.
            int numClientExecMsgs = in.readInt();
            clientExecLogMessages = new SWLogMsg[numClientExecMsgs];
            for ( int i = 0; i < clientExecLogMessages.length; i ++ )
            {
                clientExecLogMessages[i] = (SWLogMsg)in.readObject();
            }

            int numStdOutMsgs = in.readInt();
            stdOutLogMessages = new SWLogMsg[numStdOutMsgs];
            for ( int i = 0; i < stdOutLogMessages.length; i ++ )
            {
                stdOutLogMessages[i] = (SWLogMsg)in.readObject();
            }

            int numStdErrMsgs = in.readInt();
            stdErrLogMessages = new SWLogMsg[numStdErrMsgs];
            for ( int i = 0; i < stdErrLogMessages.length; i ++ )
            {
                stdErrLogMessages[i] = (SWLogMsg)in.readObject();
            }
            
            // Read in the order writeObject wrote them: two ints, an int, two longs, then three
            // ints; swapping any two would give fields the wrong values.
            policyXMLFileDownloadState = in.readInt();
            policyResFileDownloadState = in.readInt();
            totalNumResFiles = in.readInt();
            totalResFileBytes = in.readLong();
            transferredResFileBytes = in.readLong();
            numTransferredResFiles = in.readInt();
            
            totalNumExecSteps = in.readInt();
            numExecStepsCompleted = in.readInt();            
        }
        catch (Throwable thr)
        {
            // Any failure while reading the tail is only traced, not rethrown, so the object is
            // still returned; fields not yet read keep their Java default values, and a partly
            // filled array keeps null elements.
            if ( log.isTraceEnabled() ) 
            {
                log.trace("Caught Throwable during deserialization", thr);
            }
        }
        
    }

    private void writeObject(java.io.ObjectOutputStream out)
    throws IOException, ClassNotFoundException
    {
        // Writes the non-transient fields, including the string message arrays, before the
        // hand-written tail.
        out.defaultWriteObject();

        // A null array is written as count 0 with no elements, which readObject cannot tell apart
        // from an empty array.
        if ( clientExecLogMessages != null ) 
        {
            out.writeInt(clientExecLogMessages.length);
            for ( int i = 0; i < clientExecLogMessages.length; i ++ )
            {
                out.writeObject(clientExecLogMessages[i]);
            }
        }
        else
        {
            out.writeInt(0);
        }

        if ( stdOutLogMessages != null ) 
        {
            out.writeInt(stdOutLogMessages.length);
            for ( int i = 0; i < stdOutLogMessages.length; i ++ )
            {
                out.writeObject(stdOutLogMessages[i]);
            }
        }
        else
        {
            out.writeInt(0);
        }

        if ( stdErrLogMessages != null ) 
        {
            out.writeInt(stdErrLogMessages.length);
            for ( int i = 0; i < stdErrLogMessages.length; i ++ )
            {
                out.writeObject(stdErrLogMessages[i]);
            }
        }
        else
        {
            out.writeInt(0);
        }

        // The order here must match readObject exactly; for example, writing totalResFileBytes
        // before totalNumResFiles would make readObject read the wrong bytes into both fields.
        out.writeInt(policyXMLFileDownloadState);
        out.writeInt(policyResFileDownloadState);
        out.writeInt(totalNumResFiles);
        out.writeLong(totalResFileBytes);
        out.writeLong(transferredResFileBytes);
        out.writeInt(numTransferredResFiles);
        out.writeInt(totalNumExecSteps);
        out.writeInt(numExecStepsCompleted);

    }
}
