package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;

import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DeviceStateMessage {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = LogFactory.getLog(DeviceStateMessage.class);

    // device state-related constants
    static final String NOTIF_DEVID_TOKEN = "DEVID:";
    static final String NOTIF_SWPID_TOKEN = "SWPID:";
    static final String NOTIF_RCVAL_TOKEN = "RCVAL:";
    static final String NOTIF_DEFER_TOKEN = "SWP_BUSY:";
    static final String NOTIF_WAIT_TOKEN = "SWP_SIGNAL:";
    static final String NOTIF_MINS_TOKEN = ":MINS";
    static final String NOTIF_SYNC_TOKEN = "SYNC:";
    static final String NOTIF_LOG_BEGIN_TOKEN = "[";
    static final String NOTIF_LOG_END_TOKEN = "]:";

    // class variables
    String deviceState = ""; // device state that will be returned by this class
    String deviceId = ""; // device ID that will be returned by this class
    String policyIdStr = ""; // SW policy ID string that will be returned by
                                // this class
    String rcVal = ""; // return code of the client operation
    List stdOutMessages = null;
    List stdErrMessages = null;
    List clientExecMessages = null;

    int policyId = 0;
    /**
     * This is set only by the deferral constructor or by parsing. Type 1 goes with deferralTime in
     * minutes, and type 2 is used without a time.
     */
    int deferralType = 0; // signifies the type of deferral - no deferral (0),
                            // retry after minutes (1) or wait for signal (2)
    int deferralTime = 0; // returned for minutes retry
    /**
     * -1 means no error code was set or parsed. It is written out only for the FAILED and
     * SYNCFAILED states.
     */
    int errorCode = -1; // error code reported with a failed state

    /**
     * This decides whether toString writes the sync and log section. Parsing never sets it, so a
     * parsed sync message prints as a plain notification, with only its state showing the "SYNC"
     * prefix.
     */
    boolean isSync = false; // flag indicating whether this is a sync or a
                            // notification message

    /**
     * Create a notification message for return of a Sync command.
     * 
     * @param deviceState
     *                the state of the operation
     * @param deviceId
     *                the device ID of the device reporting the notification
     * @param policyId
     *                the ID of the policy being executed or attempted on the
     *                device
     * @param rcValue
     *                the return code of the client operation
     */
    public static DeviceStateMessage createSyncMessage(int deviceState,
            String deviceId, int policyId, String rcValue) {
        return new DeviceStateMessage(deviceState, deviceId, policyId, true,
                rcValue);
    }

    /**
     * Create a notification message for return of a execution command.
     * 
     * @param deviceState
     *                the state of the operation
     * @param deviceId
     *                the device ID of the device reporting the notification
     * @param policyId
     *                the ID of the policy being executed or attempted on the
     *                device
     * @param rcValue
     *                the return code of the client operation
     */
    public static DeviceStateMessage createMessage(int deviceState,
            String deviceId, int policyId, String rcValue) {
        return new DeviceStateMessage(deviceState, deviceId, policyId, false,
                rcValue);
    }

    /**
     * Creates a deferral message
     * 
     * @param deviceState
     *                the state of the operation
     * @param deviceId
     *                the device ID of the device reporting the notification
     * @param policyId
     *                the ID of the policy being executed or attempted on the
     *                device
     * @param deferralType
     *                type of deferral requested; RETRY if this indicates the
     *                device is to retry at some time in the future (use
     *                deferralTime to indicate when), or WAIT if the device is
     *                to notify CM again when it deems itself ready to get the
     *                commands
     * @param deferralTime
     *                the time to retry; ignored unless deferralType=RETRY
     */
    public static DeviceStateMessage createDeferralMessage(int deviceState,
            String deviceId, int policyId, int deferralType, int deferralTime) {
        return new DeviceStateMessage(deviceState, deviceId, policyId,
                deferralType, deferralTime);
    }

    /**
     * Constructor
     * 
     * Constructor for normal notification or sync.
     * 
     * @param deviceState
     *                the device state, from SWPolicy
     * @param deviceId
     *                the ID of the device being updated
     * @param policyId
     *                the SW policy ID being acted upon
     * @param isSync
     *                true if this message is for a sync operation; false if
     *                this is for a notification
     * @param rcValue
     *                the return code of the client operation
     */
    DeviceStateMessage(int deviceState, String deviceId, int policyId,
            boolean isSync, String rcValue) {
        // The int state is stored in its string form. getDeviceStateInt maps it back.
        this.deviceState = SWDClientConst.mapSWPolicyDeviceState(deviceState);
        this.deviceId = deviceId;
        this.policyId = policyId;
        this.isSync = isSync;
        this.rcVal = rcValue;
    }

    /**
     * Constructor
     * 
     * Constructor for a deferral message
     * 
     * @param deviceState
     *                the state of the operation
     * @param deviceId
     *                the device ID of the device reporting the notification
     * @param policyId
     *                the ID of the policy being executed or attempted on the
     *                device
     * @param deferralType
     *                type of deferral requested; RETRY if this indicates the
     *                device is to retry at some time in the future (use
     *                deferralTime to indicate when), or WAIT if the device is
     *                to notify CM again when it deems itself ready to get the
     *                commands
     * @param deferralTime
     *                the time to retry; ignored unless deferralType=RETRY
     */
    DeviceStateMessage(int deviceState, String deviceId, int policyId,
            int deferralType, int deferralTime) {
        this.deviceState = SWDClientConst.mapSWPolicyDeviceState(deviceState);
        this.deviceId = deviceId;
        this.policyId = policyId;
        this.deferralType = deferralType;
        this.deferralTime = deferralTime;
    }

    /**
     * Constructor
     * 
     * Constructor for a message in the exchanged string form; the fields
     * it contains are parsed out of the string.
     * 
     * @param message
     *                the contents of the notification string
     */
    public DeviceStateMessage(String message) {
        // Fields the string does not contain keep their defaults. A null message throws
        // NullPointerException.
        this.parseMessage(message);
    }

    /**
     * Get the State field from the notification string
     */
    public String getDeviceState() {
        return this.deviceState;
    }

    /**
     * Get device state as an SWPolicy int
     */
    public int getDeviceStateInt() {
        return SWDClientConst.unmapSWPolicyDeviceState(this.deviceState);
    }

    /**
     * Get the Device ID field from the notification string
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Get the Return Code field from the notification string
     */
    public String getRCVal() {
        return this.rcVal;
    }

    /**
     * Get the SW Policy ID field from the notification string
     */
    public int getPolicyId() {
        return this.policyId;
    }

    /**
     * Get the deferral type if there is one
     */
    public int getDeferralType() {
        return this.deferralType;
    }

    /**
     * Get the retry time if there is one, for deferralType=RETRY
     */
    public int getDeferralTime() {
        return this.deferralTime;
    }

    /**
     * Gets any messages returned from stderr on the client
     */
    public SWLogMsg[] getStdErrMessages() {
        // An empty array, never null, is returned when nothing has been added.
        if (this.stdErrMessages == null)
            return new SWLogMsg[] {};
        else
            return (SWLogMsg[]) this.stdErrMessages.toArray(new SWLogMsg[] {});
    }

    /**
     * Adds a message returned from stderr on the client.
     * 
     * @param msg
     *                the log message
     */
    public void addStdErrMessage(SWLogMsg msg) {
        if (msg == null)
            return;

        // don't bother creating the messages list until we know we need one
        if (this.stdErrMessages == null)
            this.stdErrMessages = new LinkedList();

        // don't add it if it's already in the list
        if (!this.stdErrMessages.contains(msg))
            this.stdErrMessages.add(msg);
    }

    /**
     * Gets any messages returned from stdout on the client.
     */
    public SWLogMsg[] getStdOutMessages() {
        if (this.stdOutMessages == null)
            return new SWLogMsg[] {};
        else
            return (SWLogMsg[]) this.stdOutMessages.toArray(new SWLogMsg[] {});
    }

    /**
     * Adds a message returned from stdout on the client.
     * 
     * @param msg
     *                the log message
     */
    public void addStdOutMessage(SWLogMsg msg) {
        if (msg == null)
            return;

        // don't bother creating the messages list until we know we need one
        if (this.stdOutMessages == null)
            this.stdOutMessages = new LinkedList();

        // don't add it if it's already in the list
        if (!this.stdOutMessages.contains(msg))
            this.stdOutMessages.add(msg);
    }

    /**
     * Gets any client execution messages.
     */
    public SWLogMsg[] getClientExecMessages() {
        if (this.clientExecMessages == null)
            return new SWLogMsg[] {};
        else
            return (SWLogMsg[]) this.clientExecMessages
                    .toArray(new SWLogMsg[] {});
    }

    /**
     * Adds a client execution message.
     * 
     * @param msg
     *                the log message
     */
    public void addClientExecMessage(SWLogMsg msg) {
        if (msg == null)
            return;

        // don't bother creating the messages list until we know we need one
        if (this.clientExecMessages == null)
            this.clientExecMessages = new LinkedList();

        // don't add it if it's already in the list
        if (!this.clientExecMessages.contains(msg))
            this.clientExecMessages.add(msg);
    }

    /**
     * Get the errorCode.
     * 
     * @return int
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Set the errorCode.
     * 
     * @param errorCode
     *                The errorCode to set
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Get the message in the format in which it is exchanged with the devices.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        // failed states carry the error code
        if ("FAILED".equals(deviceState)
                || "SYNCFAILED".equals(deviceState)) {
            buf.append(this.deviceState).append('(').append(errorCode).append(
                    "):");
        } else {
            buf.append(this.deviceState).append(':');
        }

        buf.append(NOTIF_DEVID_TOKEN).append(this.deviceId).append(':');
        buf.append(NOTIF_SWPID_TOKEN).append(this.policyId).append(':');
        // A sync message writes RCVAL, then SYNC, then the "[...]:"-bracketed log, then the return
        // code, which is the order parseMessage expects. The log elements are written only for
        // sync messages, even when messages were added otherwise.
        if (this.isSync) { // sync case

            // return code

            buf.append(NOTIF_RCVAL_TOKEN);

            buf.append(NOTIF_SYNC_TOKEN); // sync token
            buf.append(NOTIF_LOG_BEGIN_TOKEN); // start log
            SWLogMsg[] errMsgs = getStdErrMessages();
            if (errMsgs.length > 0) {
                for (int i = 0; i < errMsgs.length; i++) {
                    // The timestamp and key go into attributes without XML escaping, and only the
                    // parameters are escaped with formatXMLString.
                    buf.append("<Std_Err_Log_Msg ts=\"").append(
                            errMsgs[i].getTimeStamp());
                    buf.append("\" msgKey=\"").append(errMsgs[i].getMsgKey())
                            .append("\">");
                    String[] params = errMsgs[i].getMsgParms();
                    for (int j = 0; j < params.length; j++) {
                        buf
                                .append("\n\t<SWLogMsgParam>")
                                .append(StringUtils.formatXMLString(params[j]))
                                .append("</SWLogMsgParam>");
                    }
                    buf.append("</Std_Err_Log_Msg>");
                }
            }
            SWLogMsg[] outMsgs = getStdOutMessages();
            if (outMsgs.length > 0) {
                for (int i = 0; i < outMsgs.length; i++) {
                    buf.append("<Std_Out_Log_Msg ts=\"").append(
                            outMsgs[i].getTimeStamp());
                    buf.append("\" msgKey=\"").append(outMsgs[i].getMsgKey())
                            .append("\">");
                    String[] params = outMsgs[i].getMsgParms();
                    for (int j = 0; j < params.length; j++) {
                        buf
                                .append("\n\t<SWLogMsgParam>")
                                .append(StringUtils.formatXMLString(params[j]))
                                .append("</SWLogMsgParam>");
                    }
                    buf.append("</Std_Out_Log_Msg>");
                }
            }
            SWLogMsg[] clientMsgs = getClientExecMessages();
            if (clientMsgs.length > 0) {
                for (int i = 0; i < clientMsgs.length; i++) {
                    buf.append("<Client_Log_Msg ts=\"").append(
                            clientMsgs[i].getTimeStamp());
                    buf.append("\" msgKey=\"").append(clientMsgs[i].getMsgKey())
                            .append("\">");
                    String[] params = clientMsgs[i].getMsgParms();
                    for (int j = 0; j < params.length; j++) {
                        buf
                                .append("\n\t<SWLogMsgParam>")
                                .append(StringUtils.formatXMLString(params[j]))
                                .append("</SWLogMsgParam>");
                    }
                    buf.append("</Client_Log_Msg>");
                }
            }
            buf.append(NOTIF_LOG_END_TOKEN); // end log
            buf.append(this.rcVal);

        } else if (this.deferralType != 0) { // deferral type & time
            if (this.deferralType == 2) { // wait for signal
                buf.append(NOTIF_WAIT_TOKEN);
            } else { // minutes
                buf.append(NOTIF_DEFER_TOKEN).append(this.deferralTime)
                        .append(NOTIF_MINS_TOKEN);
            }

        } else { // return code

            buf.append(NOTIF_RCVAL_TOKEN);
            buf.append(this.rcVal);
        }

        return buf.toString();
    } // end toString

    private void parseMessage(String message) {

        // The state is everything before the first ':'. With no ':' at all, every field keeps its
        // default: empty strings, policyId 0 and errorCode -1.
        int delimitOffset = message.indexOf(":");
        if (delimitOffset < 0) {
            return;
        }

        // Set device state
        String parsedDeviceState = message.substring(0, delimitOffset).trim();

        // A failed state carries its error code in parentheses, as in "FAILED(12):", which gives
        // the state "FAILED" and errorCode 12. parseInt throws NumberFormatException on a
        // non-numeric code, and nothing in this method catches it. If there is no closing
        // parenthesis, the raw text is kept as the state.
        if (parsedDeviceState.indexOf('(') != -1) {
            int lparen = parsedDeviceState.indexOf('(');
            int rparen = parsedDeviceState.indexOf(')');
            if (lparen != -1 && rparen != -1) {
                this.deviceState = parsedDeviceState.substring(0, lparen);
                String errorCodeStr = parsedDeviceState.substring(lparen + 1,
                        rparen);
                this.errorCode = Integer.parseInt(errorCodeStr);
            } else {
                this.deviceState = parsedDeviceState;
            }
        } else {
            this.deviceState = parsedDeviceState;
        }

        String parseString = message.substring(delimitOffset + 1);

        // Set device ID
        delimitOffset = parseString.indexOf(NOTIF_DEVID_TOKEN)
                + NOTIF_DEVID_TOKEN.length();
        // indexOf returns -1 when the token is absent, so the offset becomes -1 + length; only a
        // real match gives a value of at least the token length. The same test guards the SWPID,
        // RCVAL, SYNC, "[", SWP_BUSY and SWP_SIGNAL lookups below.
        if (delimitOffset >= NOTIF_DEVID_TOKEN.length()) {
            // cut off non-applicable contents from parse string
            parseString = parseString.substring(delimitOffset);

            delimitOffset = parseString.indexOf(":");
            // Because of "> 0", an empty ID between the token and its ':' is left unset. When no
            // ':' follows, the offset is -1 and the substring below then keeps the whole
            // remainder.
            if (delimitOffset > 0) {
                this.deviceId = parseString.substring(0, delimitOffset).trim();
            }

            // Everything up to and including the ID's ':' is dropped, so the later tokens are
            // searched only in what follows.
            parseString = parseString.substring(delimitOffset + 1);
        }

        // Set Policy ID
        delimitOffset = parseString.indexOf(NOTIF_SWPID_TOKEN)
                + NOTIF_SWPID_TOKEN.length();
        if (delimitOffset >= NOTIF_SWPID_TOKEN.length()) {
            // cut off non-applicable contents from parse string
            parseString = parseString.substring(delimitOffset);

            delimitOffset = parseString.indexOf(":");
            if (delimitOffset > 0) {
                this.policyIdStr = parseString.substring(0, delimitOffset)
                        .trim();
            }

            parseString = parseString.substring(delimitOffset + 1);
        }

        // Set return code
        delimitOffset = parseString.indexOf(NOTIF_RCVAL_TOKEN)
                + NOTIF_RCVAL_TOKEN.length();
        if (delimitOffset >= NOTIF_RCVAL_TOKEN.length()) {
            // cut off non-applicable contents from parse string
            parseString = parseString.substring(delimitOffset);

            // If RCVAL is the last token, rcVal keeps its previous value, which is "" when this
            // constructor is used.
            if (parseString.length() > 0) {

                // check to see if it's a sync
                delimitOffset = parseString.indexOf(NOTIF_SYNC_TOKEN)
                        + NOTIF_SYNC_TOKEN.length();
                if (delimitOffset >= NOTIF_SYNC_TOKEN.length()) {
                    // sync case so add SYNC to the device state
                    parseString = parseString.substring(delimitOffset);
                    // The wire form of a sync carries the base state, and the "SYNC" prefix is
                    // added back here. For example "SUCCESS:...RCVAL:SYNC:[]:0" gives the state
                    // "SYNCSUCCESS".
                    this.deviceState = "SYNC" + this.deviceState;
                }

                // check to see if the return code includes logging
                delimitOffset = parseString.indexOf(NOTIF_LOG_BEGIN_TOKEN)
                        + NOTIF_LOG_BEGIN_TOKEN.length();
                if (delimitOffset >= NOTIF_LOG_BEGIN_TOKEN.length()) {
                    // log data present
                    parseString = parseString.substring(delimitOffset);
                    // lastIndexOf is used so that a "]:" sequence inside the log text does not end
                    // the log early. If no "]:" is present this is -1 and the substring below
                    // throws StringIndexOutOfBoundsException, which the XML try block does not
                    // catch.
                    delimitOffset = parseString.lastIndexOf(
                            NOTIF_LOG_END_TOKEN);

                    String logString = parseString
                            .substring(0, delimitOffset);

                    // The log fragment holds several sibling elements, so it is wrapped in a
                    // single root element to make it one well-formed document.
                    StringBuffer strToParse = new StringBuffer("<Messages>");
                    strToParse.append(logString);
                    strToParse.append("</Messages>");

                    Document dom;
                    try {
                        DocumentBuilderFactory dbf = DocumentBuilderFactory
                                .newInstance();
                        // Any DOCTYPE in the device-supplied text makes the parse fail, so no
                        // external entities or DTDs are processed. If the parser does not support
                        // this feature, setFeature throws, and the catch below skips all log
                        // parsing.
                        dbf.setFeature(
                                "http://apache.org/xml/features/disallow-doctype-decl",
                                true);
                        DocumentBuilder domParser = dbf.newDocumentBuilder();
                        dom = domParser.parse(new InputSource(new StringReader(
                                strToParse.toString())));

                        // Older clients send plain-text Exec_Log_Msg elements, and these are filed
                        // as stderr messages with an empty key and no timestamp.
                        NodeList oldErrMsgs = dom
                                .getElementsByTagName("Exec_Log_Msg");
                        // maintain support for existing XML
                        for (int i = 0; i < oldErrMsgs.getLength(); i++) {
                            Node errMsg = oldErrMsgs.item(i);
                            String logMsg = errMsg.getTextContent();
                            this.addStdErrMessage(new SWLogMsgImpl("",
                                    new String[] { logMsg }));
                        }
                        NodeList stdErrMsgs = dom
                                .getElementsByTagName("Std_Err_Log_Msg");
                        for (int i = 0; i < stdErrMsgs.getLength(); i++) {
                            Node errMsg = stdErrMsgs.item(i);
                            Node ts = errMsg.getAttributes().getNamedItem("ts");
                            long timeStamp = 0;
                            if (ts != null) {
                                String timeStampStr = ts.getTextContent();
                                try {
                                    timeStamp = Long.parseLong(timeStampStr);
                                } catch (NumberFormatException nfe) {
                                    if (log.isWarnEnabled()) {
                                        log
                                                .warn(
                                                        "Bad standard error message timestamp: "
                                                                + timeStampStr,
                                                        nfe);
                                    }
                                }
                            }

                            Node msgKeyNode = errMsg.getAttributes()
                                    .getNamedItem("msgKey");
                            if (msgKeyNode == null) { // not using the SWLogMsg
                                // format
                                String logMsg = errMsg.getTextContent();
                                // A timestamp of 0 means it was absent or unparseable, so the
                                // constructor without a timestamp is used.
                                if (timeStamp != 0) {
                                    this.addStdErrMessage(new SWLogMsgImpl("",
                                            new String[] { logMsg }, timeStamp));
                                } else {
                                    this.addStdErrMessage(new SWLogMsgImpl("",
                                            new String[] { logMsg }));
                                }
                            } else {
                                String msgKey = msgKeyNode.getTextContent();

                                NodeList children = errMsg.getChildNodes();
                                List paramList = null;
                                for (int j = 0; j < children.getLength(); j++) {
                                    Node n = children.item(j);
                                    // Only direct children named SWLogMsgParam count as
                                    // parameters. Whitespace text nodes, such as the "\n\t" that
                                    // toString writes before each parameter, are skipped.
                                    if ("SWLogMsgParam".equals(n.getNodeName())) {
                                        if (paramList == null)
                                            paramList = new LinkedList();
                                        paramList.add(n.getTextContent());
                                    }
                                }

                                // A keyed message with no SWLogMsgParam children is passed null
                                // parameters rather than an empty array.
                                if (paramList != null)
                                    this
                                            .addStdErrMessage(new SWLogMsgImpl(
                                                    msgKey,
                                                    (String[]) paramList
                                                            .toArray(new String[] {}),
                                                    timeStamp));
                                else
                                    this.addStdErrMessage(new SWLogMsgImpl(
                                            msgKey, null, timeStamp));
                            }
                        }
                        NodeList stdOutMsgs = dom
                                .getElementsByTagName("Std_Out_Log_Msg");
                        for (int i = 0; i < stdOutMsgs.getLength(); i++) {
                            Node outMsg = stdOutMsgs.item(i);
                            Node ts = outMsg.getAttributes().getNamedItem("ts");
                            long timeStamp = 0;
                            if (ts != null) {
                                String timeStampStr = ts.getTextContent();
                                try {
                                    timeStamp = Long.parseLong(timeStampStr);
                                } catch (NumberFormatException nfe) {
                                    if (log.isWarnEnabled()) {
                                        log
                                                .warn(
                                                        "Bad standard out message timestamp: "
                                                                + timeStampStr,
                                                        nfe);
                                    }
                                }
                            }

                            Node msgKeyNode = outMsg.getAttributes()
                                    .getNamedItem("msgKey");
                            if (msgKeyNode == null) { // not using the SWLogMsg
                                // format
                                String logMsg = outMsg.getTextContent();
                                if (timeStamp != 0) {
                                    this.addStdOutMessage(new SWLogMsgImpl("",
                                            new String[] { logMsg }, timeStamp));
                                } else {
                                    this.addStdOutMessage(new SWLogMsgImpl("",
                                            new String[] { logMsg }));
                                }
                            } else {
                                String msgKey = msgKeyNode.getTextContent();

                                NodeList children = outMsg.getChildNodes();
                                List paramList = null;
                                for (int j = 0; j < children.getLength(); j++) {
                                    Node n = children.item(j);
                                    if ("SWLogMsgParam".equals(n.getNodeName())) {
                                        if (paramList == null)
                                            paramList = new LinkedList();
                                        paramList.add(n.getTextContent());
                                    }
                                }

                                if (paramList != null)
                                    this
                                            .addStdOutMessage(new SWLogMsgImpl(
                                                    msgKey,
                                                    (String[]) paramList
                                                            .toArray(new String[] {}),
                                                    timeStamp));
                                else
                                    this.addStdOutMessage(new SWLogMsgImpl(
                                            msgKey, null, timeStamp));
                            }
                        }
                        NodeList clientExecMsgs = dom
                                .getElementsByTagName("Client_Log_Msg");
                        for (int i = 0; i < clientExecMsgs.getLength(); i++) {
                            Node clientMsg = clientExecMsgs.item(i);
                            Node ts = clientMsg.getAttributes().getNamedItem(
                                    "ts");
                            long timeStamp = 0;
                            if (ts != null) {
                                String timeStampStr = ts.getTextContent();
                                try {
                                    timeStamp = Long.parseLong(timeStampStr);
                                } catch (NumberFormatException nfe) {
                                    if (log.isWarnEnabled()) {
                                        log
                                                .warn(
                                                        "Bad standard out message timestamp: "
                                                                + timeStampStr,
                                                        nfe);
                                    }
                                }
                            }

                            Node msgKeyNode = clientMsg.getAttributes()
                                    .getNamedItem("msgKey");
                            if (msgKeyNode == null) { // not using the SWLogMsg
                                // format
                                String logMsg = clientMsg.getTextContent();
                                if (timeStamp != 0) {
                                    this
                                            .addClientExecMessage(new SWLogMsgImpl(
                                                    "", new String[] { logMsg },
                                                    timeStamp));
                                } else {
                                    this
                                            .addClientExecMessage(new SWLogMsgImpl(
                                                    "", new String[] { logMsg }));
                                }
                            } else {
                                String msgKey = msgKeyNode.getTextContent();

                                NodeList children = clientMsg.getChildNodes();
                                List paramList = null;
                                for (int j = 0; j < children.getLength(); j++) {
                                    Node n = children.item(j);
                                    if ("SWLogMsgParam".equals(n.getNodeName())) {
                                        if (paramList == null)
                                            paramList = new LinkedList();
                                        paramList.add(n.getTextContent());
                                    }
                                }

                                if (paramList != null)
                                    this
                                            .addClientExecMessage(new SWLogMsgImpl(
                                                    msgKey,
                                                    (String[]) paramList
                                                            .toArray(new String[] {}),
                                                    timeStamp));
                                else
                                    this
                                            .addClientExecMessage(new SWLogMsgImpl(
                                                    msgKey, null, timeStamp));
                            }
                        }
                    } catch (Exception e) {
                        if (log.isErrorEnabled()) {
                            log.error("Caught Exception", e);
                        }
                    }

                    // This uses lastIndexOf, as above, so a "]:" inside the log text itself
                    // does not cut the log short.
                    delimitOffset = parseString.lastIndexOf(NOTIF_LOG_END_TOKEN)
                            + NOTIF_LOG_END_TOKEN.length();
                    // cut off the log data from the parse string
                    parseString = parseString.substring(delimitOffset);
                }

                // set return code value
                this.rcVal = parseString.substring(0).trim();
            }

        } // end return code parse
        // Deferral tokens are searched in whatever remains after the earlier tokens were cut off.
        // toString never writes RCVAL together with a deferral, so for its output this search runs
        // on the text after SWPID.
        delimitOffset = parseString.indexOf(NOTIF_DEFER_TOKEN)
                + NOTIF_DEFER_TOKEN.length();
        if (delimitOffset >= NOTIF_DEFER_TOKEN.length()) { // Deferral
            // case
            // cut off non-applicable contents from parse string
            parseString = parseString.substring(delimitOffset);
            this.deferralType = 1; // retry after minutes

            // Set deferral time
            delimitOffset = parseString.indexOf(NOTIF_MINS_TOKEN);
            if (delimitOffset != -1) {
                String deferralTimeStr = parseString.substring(0,
                        delimitOffset);
                // A non-numeric time throws NumberFormatException out of the constructor. For
                // example "SWP_BUSY:15:MINS" gives deferralType 1 and deferralTime 15.
                this.deferralTime = Integer.parseInt(deferralTimeStr);
            }

        } else { // No deferral . check for wait for signal.
            delimitOffset = parseString.indexOf(NOTIF_WAIT_TOKEN)
                    + NOTIF_WAIT_TOKEN.length();
            if (delimitOffset >= NOTIF_WAIT_TOKEN
                    .length()) { // wait for signal
                this.deferralType = 2;
            }
        }

        // If the policy ID was missing or not numeric, a warning is logged and policyId stays 0.
        try {
            this.policyId = Integer.parseInt(this.policyIdStr);
        } catch (NumberFormatException e) {
            if (log.isWarnEnabled()) {
                log.warn("DeviceStateMessage unable to convert SWPolicy ID: "
                        + this.policyIdStr, e);
            }
        }
    } // end parseMessage
}
