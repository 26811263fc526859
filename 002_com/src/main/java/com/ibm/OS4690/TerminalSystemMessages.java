package com.ibm.OS4690;

import java.util.Vector;

/**
 * TerminalSystemMessages defines static final fields for the different light bitmasks,
 * and provides a way to access these values (via getLightsStatus()).
 * This class provides a set of static methods used to access System Messages and Lights
 * located on a 4690 Terminal. There are three system messages and three lights
 * that indicate if there is a message associated with the light.
 * The lights and the messages can be accessed as a group, or they can be accessed
 * individually. However, no changes can be made to the data associated with these calls.<p>
 * 
 * <b>Listeners</b><br>
 * It is also possible to attach <code>TerminalSystemMessages.Listener</code>s.
 * While listeners are attached, the lights are polled periodically and event objects
 * are dispatched when the lights status changes.
 * <pre>
 *    TerminalSystemMessages.addListener(listener);
 *        ...
 *    TerminalSystemMessages.removeListener(listener);
 * </pre>
 */
public class TerminalSystemMessages {
    
    
    /**
     * Bit to indicate that "Message Pending" light is on.
     */
    public static final int LIGHT_MESSAGE_PENDING = 0x01;
    /**
     * Bit to indicate that "Offline" light is on.
     */
    public static final int LIGHT_OFFLINE = 0x02;
    /**
     * Bit to indicate that "Wait" light is on.
     */
    public static final int LIGHT_WAIT = 0x04;
    
    
    /**
     * Event ID to indicate light is turned on.
     */
    public static final int EVENT_LIGHTS_ON = 0x01;
    /**
     * Event ID to indicate light is turned off.
     */
    public static final int EVENT_LIGHTS_OFF = 0x02;
    
    
    /**
     * Function codes passed to Native4690.special() on the device opened by getFnum();
     * getKeylights reads the light byte, the other three read one message each.
     */
    private static final short FUNC_getKeylights = (short)0xf1;
    private static final short FUNC_getMsgPending = (short)0xf3;
    private static final short FUNC_getMsgWait = (short)0xf4;
    private static final short FUNC_getMsgOffline = (short)0xf5;
    
    /**
     * Bit positions in the raw status byte from readStatus(). They differ from the public LIGHT_*
     * bits, so callers must go through getLightsStatus() to translate, e.g. raw 0x05 becomes
     * LIGHT_WAIT | LIGHT_MESSAGE_PENDING = 0x05 while raw 0x01 becomes 0x04.
     */
    private static final byte STAT_MSGPEND  = 0x04; //message setting (on/off) for msg_pend illumination
    private static final byte STAT_OFFLINE  = 0x02; //device status setting (on/off) for offline illumination
    private static final byte STAT_WAIT     = 0x01; //host status setting (on/off) for wait illumination
    
    
    //====================================================================
    //////////////////////// (nested) Event classes /////////////////////
    //====================================================================
    
    
    /**
     * Listener interface for <code>Event</code>s.
     * @see #addListener
     */
    public interface Listener {
        /**
         * <code>TerminalSystemMessages.fireEvent</code> calls this method on attached listeners
         * when an event occurs.
         * @param event a Event that describes the event.
         */
        public void handleEvent(TerminalSystemMessages.Event event);
    }
    
    
    //====================================================================
    /**
     * Change in lights status information (immutable).
     * @see com.ibm.OS4690.TerminalSystemMessages#addListener
     */
    //====================================================================
    public static class Event {
        /**
         * Fields are only set in the constructor and have no setters, which keeps the event
         * immutable once fired.
         */
        private int id;
        private int lightsStatus; //current status of all lights
        private int lightsChange; //subset (bitmask) of lights that changed status
        
        /**
         * Private so that only this class creates events; lightsChange is always a subset of the
         * bits the event reports.
         */
        private Event(int id, int lightsStatus, int lightsChange) {
            this.id = id;
            this.lightsStatus = lightsStatus;
            this.lightsChange = lightsChange;
        }
        
        /**
         * Gets ID of event (identifies type of event).
         * @see com.ibm.OS4690.TerminalSystemMessages#EVENT_LIGHTS_ON
         * @see com.ibm.OS4690.TerminalSystemMessages#EVENT_LIGHTS_OFF
         */
        public int getID() {
            return id;
        }
        
        /**
         * Gets current status of lights (bitmask where 1 means "on").
         * @see com.ibm.OS4690.TerminalSystemMessages#LIGHT_MESSAGE_PENDING
         * @see com.ibm.OS4690.TerminalSystemMessages#LIGHT_OFFLINE
         * @see com.ibm.OS4690.TerminalSystemMessages#LIGHT_WAIT
         */
        public int getLightsStatus() {
            return lightsStatus;
        }
        
        /**
         * Gets bitmask which indicates which light(s) has just changed status.
         * @see com.ibm.OS4690.TerminalSystemMessages#LIGHT_MESSAGE_PENDING
         * @see com.ibm.OS4690.TerminalSystemMessages#LIGHT_OFFLINE
         * @see com.ibm.OS4690.TerminalSystemMessages#LIGHT_WAIT
         */
        public int getLightsChange() {
            return lightsChange;
        }
        
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("TerminalSystemMessages.Event");
            sb.append("{id=");
            // Any id other than EVENT_LIGHTS_OFF prints as LIGHTS_ON.
            sb.append((id == EVENT_LIGHTS_OFF) ? "LIGHTS_OFF" : "LIGHTS_ON");
            sb.append(", lightsStatus=");
            sb.append(bitmaskToString(lightsStatus));
            sb.append(", lightsChange=");
            sb.append(bitmaskToString(lightsChange));
            sb.append('}');
            return sb.toString();
        }
    }
    
    
    //====================================================================
    
    
    private static int adxserveFnum = 0;
    
    
    //use only for light char bit mask (cache)
    private static byte[] status = null;    //hold result of flex special() call
    /**
     * Shared by readStatus() and readMessageImpl(); whichever runs first picks its length (1 or 0)
     * and the other reuses it.
     */
    private static byte[] notUsed = null;   //special() requires a buffer - backend ignores it
    
    //Used only for message buffer (cache)
    private static byte[] msgBuffer = null; //hold result of flex special() call
    
    /**
     * Set only after the first addListener() has read the lights without an exception, so a comm
     * failure reaches the first caller instead of the poll thread.
     */
    private static boolean checkedLightsComm = false; //first listener checks comm problem
    private static Vector listeners = new Vector();
    /**
     * Position of fireEvent()'s loop; removeListener() moves it back so removing a listener during
     * dispatch does not skip the next one.
     */
    private static int listenerFireIndex; //for fireEvent()
    private static Object LOCK = new Object(); //guards listeners Vector, etc.
    
    /**
     * Last status reported to listeners; it is reset to 0 when the last listener goes, so the next
     * first listener sees every lit light as a change.
     */
    private static int lightsStatus = 0; //for change detection
    
    
    /**
     * Not synchronized itself; it is only called inside LOCK from readStatus() and
     * readMessageImpl(), which keeps the open from running twice.
     */
    private static int getFnum() throws FlexosException {
        if (adxserveFnum == 0) {
            adxserveFnum = Native4690.open("adxtst1:", 16);
        }
        return adxserveFnum;
    }
    
    
    ////////////////////////////////////////////////////////////////////////////
    // Message Retrieval Methods
    ////////////////////////////////////////////////////////////////////////////
     
      
    /**
     * Read the Wait Message from the keystation.
     *
     * @return      message - wait message as a copy of bytes
     * @exception   FlexosException   Special call failed.
     */
    public static String readWaitMessage() throws FlexosException {
        return readMessageImpl(FUNC_getMsgWait);
    }
    
    /**
     * Read the Offline Message from the keystation.
     *
     * @return      message - offline message as a copy of bytes
     * @exception   FlexosException   Special call failed.
     */
    public static String readOfflineMessage() throws FlexosException {
        return readMessageImpl(FUNC_getMsgOffline);
    }
    
    /**
     * Read the Message Pending (MsgPend) Message from the keystation.
     *
     * @return      message - message pending message as a copy of bytes
     * @exception   FlexosException   Special call failed.
     * @see         #isMsgPendLightOn()
     */
    public static String readMsgPendMessage() throws FlexosException {
        return readMessageImpl(FUNC_getMsgPending);
    }
    
    /**
     * Reads one or more messages from the keystation.
     * The specified <i>light</i> applies to the source of the messages.
     * For LIGHT_MESSAGE_PENDING up to five reads are made and duplicates are dropped;
     * for LIGHT_OFFLINE and LIGHT_WAIT a single message is read.
     * @param light LIGHT_MESSAGE_PENDING, LIGHT_OFFLINE, or LIGHT_WAIT
     * @return the messages read for the light
     * @exception FlexosException if an I/O error occurs.
     */
    public static String[] readMessages(int light)
    throws FlexosException
    {
        // Any light value other than the three single bits, including combined masks, is rejected
        // with IllegalArgumentException.
        switch (light) {
            case LIGHT_MESSAGE_PENDING: {
                Vector buffer = new Vector(); //vector to hold messages found
                String msg;
                // At most five reads. Repeated messages are kept once, in the order they were
                // first read, so the result has between 0 and 5 entries.
                for (int loopcount = 0; loopcount < 5; loopcount++) {
                    msg = readMessage(light);
                    // readMessageImpl() returns a trimmed String and never null, so in practice
                    // the loop always runs all five reads.
                    if (msg == null) {
                        break;
                    }
                    if (!buffer.contains(msg)) {
                        buffer.addElement(msg);
                    }
                }
                String[] msgs = new String[buffer.size()];
                buffer.copyInto(msgs);
                return msgs;
            }
            case LIGHT_OFFLINE:
            case LIGHT_WAIT: {
                String msg = readMessage(light);
                // A null message gives an empty array rather than an array holding null.
                return (msg != null) ? (new String[] {msg}) : new String[0];
            }
            default: {
                throw new IllegalArgumentException("Not a valid light value: 0x" + Integer.toHexString(light));
            }
        }
    }
    private static String readMessage(int light) throws FlexosException {
        switch (light) {
            case LIGHT_MESSAGE_PENDING: return readMsgPendMessage();
            case LIGHT_OFFLINE:         return readOfflineMessage();
            case LIGHT_WAIT:            return readWaitMessage();
            default: {
                throw new IllegalArgumentException("Not a valid light value: 0x" + Integer.toHexString(light));
            }
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Light Status Methods  
    ////////////////////////////////////////////////////////////////////////////
      
    /**
     * Reads the raw status byte of the keystation lights.
     *
     * @return      status - state of request defined in special return  
     * @see         #isMsgPendLightOn()
     */
    private static byte readStatus() throws FlexosException {
        // The cached buffers and the native call are shared, so reads are serialized on the same
        // LOCK that guards listeners.
        synchronized (LOCK) {
            if (status == null) {
                status = new byte[1];
            }
            if (notUsed == null) {
                notUsed = new byte[1];
            }
            // The first buffer receives the status byte; the second is required by the call but
            // its content is not used.
            Native4690.special(FUNC_getKeylights, 0, getFnum(), status, status.length, notUsed, notUsed.length);
            return status[0];
        }
    }
    
    /**
     * Reads the message selected by the given function code from the keystation.
     *
     * @param funcCode
     * @return message - message as a copy of bytes
     * @exception   FlexosException   Special call failed.
     */    
    private static String readMessageImpl(short funcCode) throws FlexosException {
        synchronized (LOCK) {
            if (msgBuffer == null) {
                // Fixed 42-byte buffer, so longer messages are cut off at 42 bytes. The buffer is
                // reused, so bytes from an earlier, longer message stay in it unless the native
                // call overwrites them.
                msgBuffer = new byte[42];
            }
            if (notUsed == null) {
                notUsed = new byte[0];
            }
            Native4690.special(funcCode, 0, getFnum(), msgBuffer, msgBuffer.length, notUsed, notUsed.length);
            // Decoded with the platform default charset; trim() strips padding and control
            // characters at both ends, so a blank message becomes "".
            return new String(msgBuffer).trim(); //message coerced into string
        }
    }
    
    /**
     * Get status of "Message Pending Light".
     *
     * @return light is on if true or off if false
    * @exception   FlexosException   Special call failed.
     * @see         #isOfflineLightOn()
     * @see         #isWaitLightOn()
     */
    public static boolean isMsgPendLightOn() throws FlexosException {
        return (readStatus() & STAT_MSGPEND) == STAT_MSGPEND;
    }

    /**
     * Get status of "Message Offline Light".
     *
     * @return light is on if true or off if false
    * @exception   FlexosException   Special call failed.
     * @see         #isMsgPendLightOn()
     * @see         #isWaitLightOn()
     */
    public static boolean isOfflineLightOn() throws FlexosException {
        return (readStatus() & STAT_OFFLINE) == STAT_OFFLINE;
    }

    /**
     * Get status of "Wait Light".
     *
     * @return light is on if true or off if false
    * @exception   FlexosException   Special call failed.
     * @see         #isMsgPendLightOn()
     * @see         #isOfflineLightOn()
     */
    public static boolean isWaitLightOn() throws FlexosException {
        return (readStatus() & STAT_WAIT) == STAT_WAIT;
    }
    
    /**
     * Reads bitmask of lights from backend.
     * The returned bitmask will have each bit set (true) for "on" and reset (false) for "off".
     * The lights are defined by three bits, as follows:
     * <ul><li>0 = LIGHT_MESSAGE_PENDING</li>
     *     <li>1 = LIGHT_OFFLINE</li>
     *     <li>2 = LIGHT_WAIT</li>
     * </ul>
     * @return bitmask of lights (where 1 means "on")
     * @exception FlexosException if an I/O error occurs.
     */
    public static int getLightsStatus() throws FlexosException {
        int result = 0;
        // Masked with 0xff so a status byte with the top bit set does not sign-extend; only the
        // low three bits are mapped.
        int statusBits = ((int) readStatus()) & 0xff;
        if ((statusBits & STAT_WAIT) == STAT_WAIT) {
            result |= LIGHT_WAIT;
        }
        if ((statusBits & STAT_MSGPEND) == STAT_MSGPEND) {
            result |= LIGHT_MESSAGE_PENDING;
        }
        if ((statusBits & STAT_OFFLINE) == STAT_OFFLINE) {
            result |= LIGHT_OFFLINE;
        }
        return result;
    }
    
    
    /**
     * Returns string representation of bitmask.
     */
    public static String bitmaskToString(int bits) {
        StringBuffer sb = new StringBuffer();
        if ((bits & LIGHT_MESSAGE_PENDING) != 0) {
            sb.append("MessagePending ");
        }
        if ((bits & LIGHT_OFFLINE) != 0) {
            sb.append("Offline ");
        }
        if ((bits & LIGHT_WAIT) != 0) {
            sb.append("Wait ");
        }
        // Empty mask gives "". Otherwise names follow bit order separated by single spaces, e.g.
        // 0x05 gives "MessagePending Wait".
        if (sb.length() > 0) {
            //delete last space
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
    
    
    //=============================================================================
    //////////////////////////////// Listeners ////////////////////////////////////
    //=============================================================================
    public static void addListener(TerminalSystemMessages.Listener listener)
    throws FlexosException
    {
        // Adds listener; throws FlexosException only from the first-time light read, and in that
        // case the listener is not added.
        synchronized (LOCK) {
            //check for first-time exception while it propagates... (note: return value ignored)
            if (!checkedLightsComm) {
                // The result is ignored. If this throws, checkedLightsComm stays false, so the
                // next addListener tries again.
                TerminalSystemMessages.isWaitLightOn(); //throws FlexosException can occur
                checkedLightsComm = true;
            }
            
            //let new listener know what status is
            if (TerminalSystemMessages.lightsStatus != 0) {
                try {
                    listener.handleEvent(new TerminalSystemMessages.Event(
                        EVENT_LIGHTS_ON,
                        TerminalSystemMessages.lightsStatus,
                        TerminalSystemMessages.lightsStatus
                    ));
                }
                catch (Exception e) {
                    // A failing listener is logged and still added.
                    e.printStackTrace();
                }
            }
            
            listeners.addElement(listener);
            // Poll task is registered only when the list goes from empty to one, so it is never
            // added twice.
            if (listeners.size() == 1) {
                TickDispatcher.getInstance().addTask(TerminalSystemMessages.pollLightsTask);
            }
        }
    }
    
    /**
     * An unknown listener is ignored. Removing the last listener stops polling and clears the
     * cached status.
     */
    public static void removeListener(TerminalSystemMessages.Listener listener) {
        synchronized (LOCK) {
            int index = listeners.indexOf(listener);
            if (index >= 0) {
                listeners.removeElementAt(index);
                // Called from inside a handler, fireEvent holds LOCK on the same thread, so this
                // runs during dispatch; decrementing keeps the loop index pointing just before the
                // next listener.
                if (index <= listenerFireIndex) {
                    --listenerFireIndex;
                }
                if (listeners.size() == 0) {
                    TickDispatcher.getInstance().removeTask(TerminalSystemMessages.pollLightsTask);
                    TerminalSystemMessages.lightsStatus = 0;
                }
            }
        }
    }
    
    private static TickDispatcher.Task pollLightsTask = new TickDispatcher.Task() {
        //poll about once per second
        public int getTicks(TickDispatcher tickDispatcher) {
            // Ticks per poll for about one second, e.g. 1000 / 100 ms = 10 ticks. A tick time
            // above 1000 ms gives 0, and since getTicks must be above zero the tick thread would
            // then fail on modulo by zero.
            return 1000 / tickDispatcher.getTickTimeMs();
        }
        
        public void performTask(TickDispatcher tickDispatcher) {
            pollLights();
        }
    };
    
    /**
     * Runs on the TickDispatcher thread. On a read failure both masks stay 0, so the error is
     * logged and no event is fired.
     */
    private static void pollLights() {
        int lightsOn = 0, lightsOff = 0;
        try {
            int newLightsStatus = TerminalSystemMessages.getLightsStatus();
            // Checks bits 0x01, 0x02 and 0x04 in turn, splitting changed lights into newly on and
            // newly off.
            for (int flag = LIGHT_MESSAGE_PENDING; flag <= LIGHT_WAIT; flag <<= 1) {
                if ((newLightsStatus & flag) != (lightsStatus & flag)) {
                    if ((newLightsStatus & flag) != 0) {
                        lightsOn |= flag;
                    }
                    else {
                        lightsOff |= flag;
                    }
                }
            }
        }
        catch (FlexosException e) {
            e.printStackTrace();
        }
        
        // lightsStatus is updated before firing, so both events carry the new full status. ON is
        // always fired before OFF when both occur in one poll.
        if (lightsOn != 0 || lightsOff != 0) {
            synchronized (LOCK) {
                lightsStatus |= lightsOn;  //turn on
                lightsStatus &= ~lightsOff; //turn off
                if (lightsOn != 0) {
                    fireEvent(new Event(EVENT_LIGHTS_ON, lightsStatus, lightsOn));
                }
                if (lightsOff != 0) {
                    fireEvent(new Event(EVENT_LIGHTS_OFF, lightsStatus, lightsOff));
                }
            }
        }
    }
    
    /**
     * Calls listeners synchronously while holding LOCK; a listener may call removeListener, which
     * adjusts listenerFireIndex.
     */
    private static void fireEvent(Event e) {
        synchronized (LOCK) {
            for (listenerFireIndex = 0; listenerFireIndex < listeners.size(); listenerFireIndex++) {
                try {
                    ((Listener) listeners.elementAt(listenerFireIndex)).handleEvent(e);
                }
                catch (Exception ex) {
                    ex.printStackTrace(); //a bug in client listener handler should not propagate up to our caller
                }
            }
        }
    }
    
}
