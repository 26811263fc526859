/*
 * Reads the files that a software policy run leaves behind, as named in a ProgressMark, and writes
 * what it finds back into that same mark. populateRcFromRcFile takes the first line of a return
 * code file as the mark's RC. On PSA devices it first checks that the file sits directly in a
 * fixed update directory, and if that check fails it calls readFailureLog, which copies the
 * failure log's lines into the mark's stdout and stderr messages. getSWPolicyFromPersistence
 * parses the locally stored policy XML with schema validation turned on in SaxReader. Read and
 * parse failures are reported by setting RC, state, error code and exec-message fields on the mark
 * rather than by throwing.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * Default implementation of the policy client file helper. Reads the return code
 * file, the failure log file and the software policy XML file named in a progress mark.
 */
public class DefaultPolicyClientFileHelper implements PolicyClientFileHelper {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    // directories that PSA return code and failure log files must be located in
    private static final String PSA_RC_FILE_DIR = "/settings/software/update/";
    /**
     * Both directory constants hold the same path, but return code files are checked against the
     * first and failure logs against the second.
     */
    private static final String PSA_FAILURE_FILE_DIR = "/settings/software/update/";

    private static Log log = LogFactory.getLog(DefaultPolicyClientFileHelper.class); //$NON-NLS-1$

    /**
     * Only the exact, case-sensitive value "PSA" turns on the directory checks; null or any other
     * value makes file names be opened as given.
     */
    private String deviceOS = null;

    public DefaultPolicyClientFileHelper(String tgtDeviceOS) {
        deviceOS = tgtDeviceOS;
    }

    //returns false on error reading rc file value
    public boolean populateRcFromRcFile(ProgressMark progMark) {
        // Returns true when no RC file is named (RC becomes empty) or when its first line was
        // read; otherwise it returns false, with RC set to the parse flag or to an error message
        // key such as client.policy.rcfile.notfound.
        String rcFile = progMark.getFileSrcForRC();

        if (log.isInfoEnabled()) {
            log.info("Checking RC File, rcFile value: " + rcFile);
        }

        //Check for RC File
        if (rcFile == null || "".equals(rcFile)) { //$NON-NLS-1$
            if (log.isInfoEnabled()) {
                log.info("No RC File, returning true"); //$NON-NLS-1$
            }
            // An empty RC records that no return code file was expected, which counts as success.
            progMark.setRC(""); //$NON-NLS-1$
            return true;
        }

        // handle the progress mark parse error flag
        if ("###PARSE_MARK_ERR".equalsIgnoreCase(rcFile)) {
            progMark.setRC(rcFile);
            String progMsg = "client.policy.progress.mark.read.error";
            progMark.addClientExecMessage(progMsg);
            if (log.isWarnEnabled()) {
                log.warn("Unable to parse progress marker"); //$NON-NLS-1$
            }
            return false;
        }

        //make sure no quotation marks are in filename
        rcFile = rcFile.replace('"', ' ').trim();

        //Read RC File
        BufferedReader buffRead = null;
        String rcVal = ""; //$NON-NLS-1$
        RMAFile retCodeFile = null;
        // PSA handling
        if ("PSA".equals(deviceOS)) {

            // if PSA, verify that the return code file is actually located in the appropriate
            // directory
            RMAFile rFile = new RMAFile(PSA_RC_FILE_DIR + rcFile);
            if (log.isDebugEnabled()) {
                log.debug("PSA RC File: " + rFile + " parent dir: " + rFile.getParent());
            }
            // Only a name whose parent, as RMAFile computes it, equals the update directory
            // passes; for example rc.txt gives parent /settings/software/update, while sub/rc.txt
            // gives .../update/sub and is rejected.
            if (!new RMAFile(PSA_RC_FILE_DIR).equals(rFile.getParentFile())) {
                progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_FAILED);

                String msgKey = "client.policy.rcfile.notfound";

                progMark.setRC(msgKey);

                progMark.addClientExecMessage(msgKey, new String[] {
                    rcFile
                });

                // attempt to read the failure log file
                readFailureLog(progMark);
                // The failure log was read first, so the mark carries both the not-found message
                // and any stdout/stderr lines from the log.
                return false;
            }
            retCodeFile = rFile;
        }
        else {
            retCodeFile = new RMAFile(rcFile);
        }

        if (log.isDebugEnabled()) {
            log.debug("RC File Absolute Path: " + retCodeFile);
        }
        try {
            // Only the first line is used and later lines are ignored; an empty file makes
            // readLine return null, which still returns true with an empty RC.
            buffRead = new BufferedReader(new InputStreamReader(retCodeFile.createInputStream()));
            rcVal = buffRead.readLine();
            if (log.isInfoEnabled()) {
                log.info("RC Value read from RC File: " + rcVal);
            }
            String progMsg = "client.policy.rcfile.value";
            // The exec message is added before the RC is set, so it receives the raw untrimmed
            // value, or null for an empty file.
            progMark.addClientExecMessage(progMsg, new String[] {
                rcVal
            });

            if (rcVal != null)
                progMark.setRC(rcVal.trim());
            else
                progMark.setRC(""); //$NON-NLS-1$

            return true;
        }
        catch (FileNotFoundException fnfe) {
            // FileNotFoundException is a subclass of IOException, so it must be caught first; this
            // path uses the not-found key and, unlike the PSA directory check, does not read the
            // failure log.
            if (log.isWarnEnabled()) {
                log.warn("Return code file not found: " + retCodeFile + " SWPolicyID: " + progMark.getSwPolicyID(), fnfe);
            }
            progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_FAILED);

            String msgKey = "client.policy.rcfile.notfound";

            progMark.setRC(msgKey);

            progMark.addClientExecMessage(msgKey, new String[] {
                rcFile
            });

            return false;
        }
        catch (IOException ioe) {
            if (log.isWarnEnabled()) {
                log.warn("Error reading return code file: " + retCodeFile + " SWPolicyID: " + progMark.getSwPolicyID(), ioe);
            }
            progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_FAILED);

            String msgKey = "client.policy.rcfile.readError";
            // The read-error message gets two arguments, the resolved file path and the exception
            // text, while the not-found message gets only the cleaned name.
            progMark.addClientExecMessage(msgKey, new String[] {
                retCodeFile.toString(), ioe.getMessage()
            });
            progMark.setRC(msgKey);
            return false;
        }
        catch (Exception e) {
            // Any other exception, such as a runtime error from createInputStream, is handled like
            // an I/O error but logged at error level.
            if (log.isErrorEnabled()) {
                log.error("Uncaught exception reading return code file: " + retCodeFile + " SWPolicyID: " + progMark.getSwPolicyID() + " message: " + e.getMessage(), e);
            }
            progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_FAILED);

            String msgKey = "client.policy.rcfile.readError";
            progMark.addClientExecMessage(msgKey, new String[] {
                retCodeFile.toString(), e.getMessage()
            });
            progMark.setRC(msgKey);
            return false;
        }
        finally {
            // A failure to close is ignored because the return value has already been decided.
            if (buffRead != null) {
                try {
                    buffRead.close();
                }
                catch (IOException io) {}
            }
        }

    }

    /**
     * Reads the failure log file named in the progress mark and saves its lines
     * as stdout/stderr messages in the progress mark
     * 
     * @param progMark
     *            progress mark to save any messages in
     */
    public void readFailureLog(ProgressMark progMark) {
        // Nothing is returned; the only output is messages added to the mark, and RC and states
        // are left untouched on every path.
        String failureLog = progMark.getFailureLogFile();

        if (failureLog == null || "".equals(failureLog)) {
            if (log.isTraceEnabled()) {
                log.trace("Entry is null or empty, returning");
            }
            return;
        }

        RMAFile failureLogFile = null;

        // PSA handling
        if ("PSA".equals(deviceOS)) {

            // if PSA, verify that the failure log file is actually located in the appropriate
            // directory
            RMAFile fFile = new RMAFile(PSA_FAILURE_FILE_DIR + failureLog);
            if (log.isTraceEnabled()) {
                log.trace("PSA failure log file: " + failureLog + " absolute path: " + fFile + " parent dir: " + fFile.getParent());
            }
            // The same parent-directory test as for the RC file; a rejected name adds a not-found
            // exec message and stops without reading anything.
            if (!new RMAFile(PSA_FAILURE_FILE_DIR).equals(fFile.getParentFile())) {
                String msg = "Failure log file: " + failureLog + " does not exist";
                if (log.isInfoEnabled()) {
                    log.info(msg);
                }

                progMark.addClientExecMessage("client.policy.failurelog.notfound", new String[] {
                    failureLog
                });
                return;
            }
            failureLogFile = fFile;
        }
        else {
            failureLogFile = new RMAFile(failureLog);
            if (log.isInfoEnabled()) {
                log.info("Failure log file: " + failureLog + " absolute path: " + failureLogFile);
            }
        }

        BufferedReader buffRead = null;
        // A missing file is only logged, with no exec message, unlike the PSA directory rejection
        // above.
        if (!failureLogFile.exists()) {
            if (log.isInfoEnabled()) {
                log.info("Failure log file: " + failureLogFile + " does not exist, not appending failure messages to log");
            }

            return;
        }
        else {
            if (log.isTraceEnabled()) {
                log.trace("Failure log file exists: " + failureLogFile);
            }
        }

        try {
            buffRead = new BufferedReader(new InputStreamReader(failureLogFile.createInputStream()));
            String currentLine = null;
            // The loop ends once the reader reports no data ready, and the null check guards the
            // case where readLine still hits end of stream.
            while (buffRead.ready()) {
                currentLine = buffRead.readLine();

                if (log.isTraceEnabled()) {
                    log.trace("Failure Log Current line: " + currentLine);
                }
                // check for STDOUT/STDERR type messages
                if (currentLine != null && currentLine.startsWith("STDERR")) {
                    // The prefix and exactly one following character are dropped, whatever that
                    // character is: "STDERR disk full" becomes "disk full", "STDERR:x" becomes
                    // "x", and a bare "STDERR" becomes an empty message.
                    if (currentLine.length() > "STDERR".length())
                        currentLine = currentLine.substring("STDERR".length() + 1);
                    else
                        currentLine = currentLine.substring("STDERR".length());
                    progMark.addStdErrMessage(currentLine);
                }
                else if (currentLine != null && currentLine.startsWith("STDOUT")) {
                    if (currentLine.length() > "STDOUT".length())
                        currentLine = currentLine.substring("STDOUT".length() + 1);
                    else
                        currentLine = currentLine.substring("STDOUT".length());
                    progMark.addStdOutMessage(currentLine);
                }
                else {
                    // A line with neither prefix is kept whole and filed as a stderr message.
                    progMark.addStdErrMessage(currentLine);
                }

            }
        }
        catch (FileNotFoundException fnfe) {
            // Read errors are only logged; lines added before the error stay on the mark.
            if (log.isWarnEnabled()) {
                log.warn("Failure log file not found: " + progMark.getFailureLogFile() + " SWPolicyID: " + progMark.getSwPolicyID(), fnfe);
            }
        }
        catch (IOException ioe) {
            if (log.isWarnEnabled()) {
                log.warn("Error reading failure log file: " + progMark.getFailureLogFile() + " SWPolicyID: " + progMark.getSwPolicyID(), ioe);
            }
        }
        finally {
            if (buffRead != null) {
                try {
                    buffRead.close();
                }
                catch (IOException io) {}
            }
        }

    }

    /**
     * Gets an SW Policy XML file path from the progress mark, parses the file,
     * and returns it as an app lvl SWPolicy object
     * 
     * @return SW Policy XML object read from local file, or null on error
     */
    public SWPolicyXML getSWPolicyFromPersistence(ProgressMark progMark) {
        // A null mark is rejected up front because every error path below writes to it.
        if (progMark == null)
            throw new IllegalArgumentException("Progress Mark Cannot be null");
        if (progMark.getSwpLocalXMLFilename() == null)
            ;

        if (log.isInfoEnabled()) {
            log.info("Parsing SW Policy XML file: " + progMark.getSwpLocalXMLFilename());
        }
        SWPolicyParser swpParser = null;
        RMAFile xmlFile = null;
        SWPolicyXML parsedSWPolicy = null;

        // first set up the sax parser
        try {
            // Validation against the bundled schema is set through SaxReader's static setter
            // before the parser is created, and set back to non-validating after a successful
            // parse.
            SaxReader.setValidating("/com/ibm/retail/si/mgmt/swdist/SWPolicyXMLSchema.xsd");
            swpParser = new SWPolicyParser();

            xmlFile = new RMAFile(progMark.getSwpLocalXMLFilename());

            // The parser's result is cast to SWPolicyXML, so the schema file and the parser must
            // agree on that return type.
            parsedSWPolicy = (SWPolicyXML) swpParser.parseFromXMLSrc(xmlFile.createInputStream());

            SaxReader.setNonValidating();
            return parsedSWPolicy;
        }
        catch (SAXException se) {
            // handle errors along the way
            String msgKey = "client.policy.xml.parse.error";

            // A parse or validation failure marks the resource download and the device action
            // failed and moves the next step to completed, which ends this policy's execution; the
            // caller gets null.
            if (log.isWarnEnabled()) {
                log.warn("Failed to parse software policy XML file", se);
            }
            progMark.addClientExecMessage(msgKey, new String[] {
                se.getMessage()
            });
            progMark.setRC(msgKey);
            progMark.setErrorCode(SWDClientConst.ERROR_CODE_POLICY_XML_PARSE);
            progMark.setSwpResfileDnldState(SWDClientConst.SWP_FILEDNLD_STATE_FAILED);
            progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_FAILED);
            progMark.setNextProgressMarkStep(SWDClientConst.EXECUTION_STEPS_COMPLETED);
            return null;
        }
        catch (IOException ioe) {
            // handle errors along the way
            String msgKey = "client.policy.xml.read.error";

            // A read failure sets the same states as a parse failure but records its own message
            // key and error code, so the two causes can be told apart on the mark.
            if (log.isWarnEnabled()) {
                log.warn("Error reading software policy XML file during parsing", ioe);
            }
            progMark.addClientExecMessage(msgKey, new String[] {
                ioe.getMessage()
            });
            progMark.setRC(msgKey);
            progMark.setErrorCode(SWDClientConst.ERROR_CODE_POLICY_XML_READ);
            progMark.setSwpResfileDnldState(SWDClientConst.SWP_FILEDNLD_STATE_FAILED);
            progMark.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_FAILED);
            progMark.setNextProgressMarkStep(SWDClientConst.EXECUTION_STEPS_COMPLETED);
            return null;
        }
    }

}
