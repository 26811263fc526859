/*
 * Reads the XML persistence data for software distribution policy histories with SAX and rebuilds
 * it as SWPolicyHistory objects. makeXMLContentLinks registers one anonymous XMLTagPath handler
 * for each element path under SWPolicyHistories. The root handler creates fresh result and
 * parameter lists. Each SWPolicyHistory element then opens a new history, and nested device
 * record, progress and log elements fill in whichever history and device record were opened last.
 * Log messages are assembled across elements through shared fields: the message start tag sets the
 * timestamp and key, each SWLogMsgParam appends to one reused list, and the message's data
 * callback stores the entry and resets that state. Bad numeric attributes and rejected states end
 * the parse with a SAXException, usually after a warn log entry.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Used to parse the XML persistence data format
 * of the software distribution policy histories, which
 * in turn has embedded DeviceSWPolicyRecord entries.
 */
public class SWDistHistoryParser extends SaxReader {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    // List of SWPolicyHistoryImpl
    private List histories = null;

    /**
     * The history opened by the most recent SWPolicyHistory start tag; every DeviceSWPolicyRecord
     * that follows is added to it until the next history replaces it.
     */
    private SWPolicyHistoryImpl currentHistory = null;
    /**
     * Device record opened by the most recent DeviceSWPolicyRecord start tag; the progress
     * handlers and all four log handlers write into it, so those elements must sit inside a device
     * record.
     */
    private DeviceSWPolicyRecord currentDeviceRecord = null;

    /**
     * Timestamp of the log message being assembled; set by a message start tag, read by that
     * message's data callback, then reset to 0.
     */
    private long currentLogMsgTimeStamp = 0;
    /**
     * Key of the message being assembled; an empty string marks a message whose text, not its
     * parameters, is the content. It is reset to null after each message is stored.
     */
    private String currentLogMsgKey = null;
    /**
     * Created in the root handler and shared by all four log types; it is cleared rather than
     * replaced between messages, so SWLogMsgParam text piles up here until the enclosing message
     * consumes it.
     */
    private List currentLogMsgParams = null;

    private static Log log = LogFactory.getLog(SWDistHistoryParser.class);

    /**
     * The parser builds a list of 
     * SWPolicyHistoryImpl objects.
     * 
     * This function gets them as an array.
     * 
     * @return the parsed policy histories
     */
    public Object getTargetObject() {
        // histories is only created by the root tag's preprocessing, so this must be called after
        // a parse. The zero-length array makes toArray allocate a correctly sized SWPolicyHistory
        // array, in document order because a LinkedList keeps insertion order.
        return (SWPolicyHistory[])this.histories.toArray(new SWPolicyHistory[0]);
    }

    /**
     * This function creates the tags and the callbacks
     * for the parsing XML of the history persitence file.
     * 
     * @return the root tag path
     * @see com.ibm.retail.si.mgmt.util.xmltools.SaxReader#makeXMLContentLinks()
     */
    public XMLTagPath makeXMLContentLinks() {
        XMLTagPath rootTag;
        XMLTagPath history;
        XMLTagPath deviceRecord;
        XMLTagPath fileProgress;
        XMLTagPath execProgress;
        XMLTagPath policyExecLogMsg;
        XMLTagPath clientExecLogMsg;
        XMLTagPath stdOutLogMsg;
        XMLTagPath stdErrLogMsg;
        XMLTagPath logMsgParam;

        // Both lists are reset in the root's pre-processing hook, so each parse that runs it
        // starts with no histories and no leftover parameters.
        rootTag = new XMLTagPath() {
            public void doParentToChildTransitionPreProcessing() {
                histories = new LinkedList();
                // This is done this way because we just need something
                // in which to store the entries for the param key.
                // They will be re-used by all of the message processing
                // objects.
                currentLogMsgParams = new LinkedList();
            }
        };

        // Each SWPolicyHistory start tag creates a new history and makes it current; policyId and
        // updateTimeStamp must be numeric or the parse stops.
        history = new XMLTagPath() {
            public void getElementAttributes(String nameSpaceURI,
                    String localName,
                    String qName,
                    Attributes attrib)
                throws SAXException {
                String policyIdStr;
                String policyStateStr;
                String lastUpdateTimeStr;
                int policyId;
                int policyState;
                long lastUpdateTime;

                // A missing policyId is rejected directly with its own SAXException, which the
                // NumberFormatException catch does not intercept. A non-numeric one fails in
                // parseInt and is logged and wrapped.
                try {
                    policyIdStr = attrib.getValue("policyId");
                    if (policyIdStr == null) {
                        throw new SAXException("No policyId supplied");
                    }
                    policyId = Integer.parseInt(policyIdStr);
                }
                catch (NumberFormatException e) {
                    if (log.isWarnEnabled()) {
                        log.warn("Non numeric policy Id", e);
                    }
                    throw new SAXException(e);
                }

                // The history is listed before its other attributes are checked, so currentHistory
                // is already set when a later check throws and the parse stops.
                currentHistory = new SWPolicyHistoryImpl(policyId);
                histories.add(currentHistory);

                policyStateStr = attrib.getValue("policyState");
                // The state text is mapped to its int constant; a value that setPolicyState
                // refuses comes back as IllegalArgumentException and is turned into a
                // SAXException.
                policyState = SWDConst.unmapPolicyState(policyStateStr);
                try {
                    currentHistory.setPolicyState(policyState);
                } catch (IllegalArgumentException iae) {
                    if (log.isWarnEnabled()) {
                        log.warn("Invalid policy state: " + policyStateStr, iae);
                    }
                    throw new SAXException(iae);
                }

                // A missing updateTimeStamp reaches parseLong as null, which also throws
                // NumberFormatException, so the attribute is effectively required; "12345" is
                // stored while "abc" ends the parse.
                lastUpdateTimeStr = attrib.getValue("updateTimeStamp");
                try {
                    lastUpdateTime = Long.parseLong(lastUpdateTimeStr);
                    currentHistory.setLastUpdateTS(lastUpdateTime);
                } catch (NumberFormatException nfe) {
                    if (log.isWarnEnabled()) {
                        log.warn("Non numeric update time stamp", nfe);
                    }
                    throw new SAXException(nfe);
                }
            }
        };
        // Handlers are keyed by the full path from SWPolicyHistories down to the element they
        // read.
        rootTag.addTagPath("SWPolicyHistories/SWPolicyHistory", history);

        // Each DeviceSWPolicyRecord start tag adds a record to the current history and makes it
        // the target for the nested progress and log elements.
        deviceRecord = new XMLTagPath() {
            public void getElementAttributes(String nameSpaceURI,
                    String localName,
                    String qName,
                    Attributes attrib)
                throws SAXException {
                int deviceState;
                long lastUpdateTime;
                String deviceId;
                String deviceStateStr;
                String lastUpdateTimeStr;
                String RC;

                // deviceId is mandatory. The error text names the enclosing policy id, which
                // relies on a preceding SWPolicyHistory having set currentHistory.
                deviceId = attrib.getValue("deviceId");
                if (deviceId == null) {
                    throw new SAXException(
                        "No device Id specified in history for policy: "
                            + currentHistory.getPolicyId());
                }
                // addDeviceRecord returns the record it made for this device, and later handlers
                // write into that record.
                currentDeviceRecord = currentHistory.addDeviceRecord(deviceId);

                deviceStateStr = attrib.getValue("state");
                deviceState = SWDClientConst.unmapSWPolicyDeviceState(deviceStateStr);
                try {
                    currentDeviceRecord.setSwpActioningDevState(deviceState);
                } catch (IllegalArgumentException iae) {
                    if (log.isWarnEnabled()) {
                        log.warn(
                            "Invalid device state: " + deviceStateStr,
                            iae);
                    }
                    throw new SAXException(iae);
                }

                RC = attrib.getValue("RC");
                // RC is stored as-is with no check, so a missing attribute passes null to setRc.
                currentDeviceRecord.setRc(RC);

                lastUpdateTimeStr = attrib.getValue("updateTimeStamp");
                try {
                    lastUpdateTime = Long.parseLong(lastUpdateTimeStr);
                    currentDeviceRecord.setDevRecUpdateTime(lastUpdateTime);
                } catch (NumberFormatException nfe) {
                    if (log.isWarnEnabled()) {
                        log.warn("Non numeric update time stamp", nfe);
                    }
                    throw new SAXException(nfe);
                }
            }
        };
        rootTag.addTagPath(
            "SWPolicyHistories/SWPolicyHistory/DeviceSWPolicyRecord",
            deviceRecord);

        // Copies download progress into the current device record; the four counter attributes are
        // required.
        fileProgress = new XMLTagPath() {
            public void getElementAttributes(String nameSpaceURI,
                    String localName,
                    String qName,
                    Attributes attrib)
                throws SAXException {
                String xmlFileStateStr;
                int xmlFileState;
                String resFileStateStr;
                int resFileState;
                String numResFilesStr;
                String totalResFileBytesStr;
                String numResFilesTransferredStr;
                String transferredResFileBytesStr;
                int numResFiles;
                long totalResFileBytes;
                int numResFilesTransferred;
                long transferredResFileBytes;

                // Both download states go through unmapSwpfileDnldState, where -1 marks
                // unrecognized text. These two checks throw without a warn entry and without a
                // wrapped cause.
                xmlFileStateStr = attrib.getValue("xmlFileState");
                xmlFileState = SWDClientConst.unmapSwpfileDnldState(xmlFileStateStr);
                if (xmlFileState == -1) {
                    throw new SAXException("Unrecognized Policy XML File Download state: " + xmlFileStateStr);
                }
                currentDeviceRecord.setPolicyXMLFileDownloadState(xmlFileState);
                
                resFileStateStr = attrib.getValue("resFileState");
                resFileState = SWDClientConst.unmapSwpfileDnldState(resFileStateStr);
                if (resFileState == -1) {
                    throw new SAXException("Unrecognized Policy Resource File Download state: " + resFileStateStr);
                }
                currentDeviceRecord.setPolicyResFileDownloadState(resFileState);
                                
                // Counts are parsed as int and byte totals as long, so a byte total such as
                // 3000000000 is accepted while the same value as a file count fails parseInt.
                numResFilesStr = attrib.getValue("totalNumResFiles");
                try {
                    numResFiles = Integer.parseInt(numResFilesStr);
                    currentDeviceRecord.setTotalNumResFiles(numResFiles);
                } catch (NumberFormatException nfe) {
                    // Unlike the history and device handlers, the counters throw a SAXException
                    // carrying only the message with the bad text, such as "Non numeric
                    // totalNumResFiles: 3x", not the original exception.
                    String msg = "Non numeric totalNumResFiles: " + numResFilesStr;
                    if (log.isWarnEnabled()) {
                        log.warn(msg, nfe);
                    }
                    throw new SAXException(msg);
                }
                
                totalResFileBytesStr = attrib.getValue("totalResFileBytes");
                try {
                    totalResFileBytes = Long.parseLong(totalResFileBytesStr);
                    currentDeviceRecord.setTotalResFileBytes(totalResFileBytes);
                } catch (NumberFormatException nfe) {
                    String msg = "Non numeric totalResFileBytes: " + totalResFileBytesStr;
                    if (log.isWarnEnabled()) {
                        log.warn(msg, nfe);
                    }
                    throw new SAXException(msg);
                }
                
                numResFilesTransferredStr = attrib.getValue("numResFilesTransferred");
                try {
                    numResFilesTransferred = Integer.parseInt(numResFilesTransferredStr);
                    currentDeviceRecord.setNumTransferredResFiles(numResFilesTransferred);
                } catch (NumberFormatException nfe) {
                    String msg = "Non numeric numResFilesTransferred: " + numResFilesTransferredStr;
                    if (log.isWarnEnabled()) {
                        log.warn(msg, nfe);
                    }
                    throw new SAXException(msg);
                }
                
                transferredResFileBytesStr = attrib.getValue("transferredResFileBytes");
                try {
                    transferredResFileBytes = Long.parseLong(transferredResFileBytesStr);
                    currentDeviceRecord.setTransferredResFileBytes(transferredResFileBytes);
                } catch (NumberFormatException nfe) {
                    String msg = "Non numeric transferredResFileBytes: " + transferredResFileBytesStr;
                    if (log.isWarnEnabled()) {
                        log.warn(msg, nfe);
                    }
                    throw new SAXException(msg);
                }
            }
        };
        rootTag.addTagPath(
             "SWPolicyHistories/SWPolicyHistory/DeviceSWPolicyRecord/ProgressInfo/FileProgress",
             fileProgress);

        execProgress = new XMLTagPath() {
            public void getElementAttributes(String nameSpaceURI,
                    String localName,
                    String qName,
                    Attributes attrib)
                throws SAXException {
                String totalNumExecStepsStr;
                int totalNumExecSteps;
                String numExecStepsCompletedStr;
                int numExecStepsCompleted;

                // Both step counters are required ints; a missing or non-numeric value ends the
                // parse the same way as the file progress counters.
                totalNumExecStepsStr = attrib.getValue("totalNumExecSteps");
                try {
                    totalNumExecSteps = Integer.parseInt(totalNumExecStepsStr);
                    currentDeviceRecord.setTotalNumExecSteps(totalNumExecSteps);
                } catch (NumberFormatException nfe) {
                    String msg = "Non numeric totalNumExecSteps: " + totalNumExecStepsStr;
                    if (log.isWarnEnabled()) {
                        log.warn(msg, nfe);
                    }
                    throw new SAXException(msg);
                }
                
                numExecStepsCompletedStr = attrib.getValue("numExecStepsCompleted");
                try {
                    numExecStepsCompleted = Integer.parseInt(numExecStepsCompletedStr);
                    currentDeviceRecord.setNumExecStepsCompleted(numExecStepsCompleted);
                } catch (NumberFormatException nfe) {
                    String msg = "Non numeric numExecStepsCompleted: " + numExecStepsCompletedStr;
                    if (log.isWarnEnabled()) {
                        log.warn(msg, nfe);
                    }
                    throw new SAXException(msg);
                }
            }
        };
        rootTag.addTagPath(
             "SWPolicyHistories/SWPolicyHistory/DeviceSWPolicyRecord/ProgressInfo/ExecProgress",
             execProgress);
             
        policyExecLogMsg = new XMLTagPath() {
            public void getElementAttributes(String nameSpaceURI,
                    String localName,
                    String qName,
                    Attributes attrib)
                throws SAXException {
                String timeStampStr;

                // The timestamp is mandatory. A missing msgKey becomes the empty string, which the
                // data callback reads as a plain-text message.
                timeStampStr = attrib.getValue("timestamp");
                try {
                    currentLogMsgTimeStamp = Long.parseLong(timeStampStr);
                } catch (NumberFormatException nfe) {
                    if (log.isWarnEnabled()) {
                        log.warn(
                            "Non numeric log message time stamp",
                            nfe);
                    }
                    throw new SAXException(nfe);
                }
                
                currentLogMsgKey = attrib.getValue("msgKey");
                if (currentLogMsgKey == null) {
                    currentLogMsgKey = "";
                }
            }
            
            public void getElementData(String nameSpaceURI,
                    String localName,
                    String qName,
                    CharArrayWriter elemContents)
                throws SAXException {
                // With an empty key and no parameters, the element text becomes the only
                // parameter: <SWLogMsg timestamp="5">done</SWLogMsg> gives key "" and ["done"].
                // Otherwise the key and the collected parameters are used and the text is ignored,
                // so msgKey="K" with params a and b gives "K" and ["a","b"]. This relies on
                // parameter data arriving before this callback.
                if ("".equals(currentLogMsgKey)
                    && currentLogMsgParams.isEmpty()) {
                    currentDeviceRecord.addPolicyExecMessage(
                        new SWLogMsgImpl(
                            "",
                            new String[] { elemContents.toString()},
                            currentLogMsgTimeStamp));
                } else {
                    currentDeviceRecord.addPolicyExecMessage(
                        new SWLogMsgImpl(
                            currentLogMsgKey,
                            (String[])currentLogMsgParams.toArray(new String[0]),
                            currentLogMsgTimeStamp));
                }
                // The reset is required because the parameter list is shared: without clear() the
                // next message would inherit these parameters and always take the keyed branch.
                currentLogMsgParams.clear();
                currentLogMsgTimeStamp = 0;
                currentLogMsgKey = null;
            }
        };
        rootTag.addTagPath(
            "SWPolicyHistories/SWPolicyHistory/DeviceSWPolicyRecord/PolicyExecLog/SWLogMsg",
            policyExecLogMsg);
        
        // Same assembly as the policy execution log handler, but finished messages go to the
        // device record's client execution log.
        clientExecLogMsg = new XMLTagPath() {
            public void getElementAttributes(String nameSpaceURI,
                    String localName,
                    String qName,
                    Attributes attrib)
                throws SAXException {
                String timeStampStr;

                timeStampStr = attrib.getValue("timestamp");
                try {
                    currentLogMsgTimeStamp = Long.parseLong(timeStampStr);
                } catch (NumberFormatException nfe) {
                    if (log.isWarnEnabled()) {
                        log.warn(
                            "Non numeric log message time stamp",
                            nfe);
                    }
                    throw new SAXException(nfe);
                }
                
                currentLogMsgKey = attrib.getValue("msgKey");
                if (currentLogMsgKey == null) {
                    currentLogMsgKey = "";
                }
            }
            
            public void getElementData(String nameSpaceURI,
                    String localName,
                    String qName,
                    CharArrayWriter elemContents)
                throws SAXException {
                // Same branch choice as the policy execution log, so the same examples apply here.
                if ("".equals(currentLogMsgKey)
                    && currentLogMsgParams.isEmpty()) {
                    currentDeviceRecord.addClientExecMessage(
                        new SWLogMsgImpl(
                            "",
                            new String[] { elemContents.toString()},
                            currentLogMsgTimeStamp));
                } else {
                    currentDeviceRecord.addClientExecMessage(
                        new SWLogMsgImpl(
                            currentLogMsgKey,
                            (String[])currentLogMsgParams.toArray(new String[0]),
                            currentLogMsgTimeStamp));
                }
                // The shared state is reset here too, so the next message of any log type starts
                // empty.
                currentLogMsgParams.clear();
                currentLogMsgTimeStamp = 0;
                currentLogMsgKey = null;
            }
        };
        rootTag.addTagPath(
            "SWPolicyHistories/SWPolicyHistory/DeviceSWPolicyRecord/ClientExecLog/SWLogMsg",
            clientExecLogMsg);
        
        // Standard output messages never use a key: any msgKey attribute is ignored.
        stdOutLogMsg = new XMLTagPath() {
            public void getElementAttributes(String nameSpaceURI,
                    String localName,
                    String qName,
                    Attributes attrib)
                throws SAXException {
                String timeStampStr;

                timeStampStr = attrib.getValue("timestamp");
                try {
                    currentLogMsgTimeStamp = Long.parseLong(timeStampStr);
                } catch (NumberFormatException nfe) {
                    if (log.isWarnEnabled()) {
                        log.warn(
                            "Non numeric log message time stamp",
                            nfe);
                    }
                    throw new SAXException(nfe);
                }
                
                // With the key forced to "", the keyed branch runs only when parameters were
                // collected, and then it runs with an empty key.
                currentLogMsgKey = "";
            }
            
            public void getElementData(String nameSpaceURI,
                    String localName,
                    String qName,
                    CharArrayWriter elemContents)
                throws SAXException {
                if ("".equals(currentLogMsgKey)
                    && currentLogMsgParams.isEmpty()) {
                    currentDeviceRecord.addStdOutMessage(
                        new SWLogMsgImpl(
                            "",
                            new String[] { elemContents.toString()},
                            currentLogMsgTimeStamp));
                } else {
                    currentDeviceRecord.addStdOutMessage(
                        new SWLogMsgImpl(
                            currentLogMsgKey,
                            (String[])currentLogMsgParams.toArray(new String[0]),
                            currentLogMsgTimeStamp));
                }
                // The reset keeps parameters from one standard output line out of the next
                // message.
                currentLogMsgParams.clear();
                currentLogMsgTimeStamp = 0;
                currentLogMsgKey = null;
            }
        };
        rootTag.addTagPath(
            "SWPolicyHistories/SWPolicyHistory/DeviceSWPolicyRecord/StdOutLog/SWLogMsg",
            stdOutLogMsg);
            
        // Mirrors the standard output handler but stores into the standard error log; the key is
        // likewise forced to "".
        stdErrLogMsg = new XMLTagPath() {
            public void getElementAttributes(String nameSpaceURI,
                    String localName,
                    String qName,
                    Attributes attrib)
                throws SAXException {
                String timeStampStr;

                timeStampStr = attrib.getValue("timestamp");
                try {
                    currentLogMsgTimeStamp = Long.parseLong(timeStampStr);
                } catch (NumberFormatException nfe) {
                    if (log.isWarnEnabled()) {
                        log.warn(
                            "Non numeric log message time stamp",
                            nfe);
                    }
                    throw new SAXException(nfe);
                }
                
                currentLogMsgKey = "";
            }
            
            public void getElementData(String nameSpaceURI,
                    String localName,
                    String qName,
                    CharArrayWriter elemContents)
                throws SAXException {
                // As with standard output, the element text is used unless SWLogMsgParam children
                // were read first.
                if ("".equals(currentLogMsgKey)
                    && currentLogMsgParams.isEmpty()) {
                    currentDeviceRecord.addStdErrMessage(
                        new SWLogMsgImpl(
                            "",
                            new String[] { elemContents.toString()},
                            currentLogMsgTimeStamp));
                } else {
                    currentDeviceRecord.addStdErrMessage(
                        new SWLogMsgImpl(
                            currentLogMsgKey,
                            (String[])currentLogMsgParams.toArray(new String[0]),
                            currentLogMsgTimeStamp));
                }
                // The reset clears the shared list for whichever message comes next.
                currentLogMsgParams.clear();
                currentLogMsgTimeStamp = 0;
                currentLogMsgKey = null;
            }
        };
        rootTag.addTagPath(
            "SWPolicyHistories/SWPolicyHistory/DeviceSWPolicyRecord/StdErrLog/SWLogMsg",
            stdErrLogMsg);
                    
        // Appends each parameter's text in document order, so parameter positions follow the
        // SWLogMsgParam elements: "a" then "b" becomes ["a","b"].
        logMsgParam = new XMLTagPath() {
            // reuse of this param is handled in the message processor.
            public void getElementData(String nameSpaceURI,
                String localName,
                String qName,
                CharArrayWriter elemContents)
            throws SAXException {
                currentLogMsgParams.add(elemContents.toString());
            }
        };

        // The single parameter handler is registered under every log type's message path; a path
        // left out here would leave that log's parameters uncollected.
        rootTag.addTagPath(
            "SWPolicyHistories/SWPolicyHistory/DeviceSWPolicyRecord/StdErrLog/SWLogMsg/SWLogMsgParam",
            logMsgParam);
            
        rootTag.addTagPath(
            "SWPolicyHistories/SWPolicyHistory/DeviceSWPolicyRecord/StdOutLog/SWLogMsg/SWLogMsgParam",
            logMsgParam);
            
        rootTag.addTagPath(
            "SWPolicyHistories/SWPolicyHistory/DeviceSWPolicyRecord/ClientExecLog/SWLogMsg/SWLogMsgParam",
            logMsgParam);
            
        rootTag.addTagPath(
            "SWPolicyHistories/SWPolicyHistory/DeviceSWPolicyRecord/PolicyExecLog/SWLogMsg/SWLogMsgParam",
            logMsgParam);
            
        // The returned root holds every handler registered above. They all write to this parser's
        // fields rather than keeping their own state.
        return rootTag;
    }

}
