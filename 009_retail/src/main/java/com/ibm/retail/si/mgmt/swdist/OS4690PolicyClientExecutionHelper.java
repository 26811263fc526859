package com.ibm.retail.si.mgmt.swdist;

import com.ibm.OS4690.Runtime4690;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Drives one command through the RCP file handshake: write the command file, point the selection
 * file at it, empty the status file, run the RCP program and parse the status file. One instance
 * holds one process at a time, so a single helper should not run steps in parallel.
 */
public class OS4690PolicyClientExecutionHelper implements PolicyClientExecutionHelper {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    private RMAFile rcpSelectionFile = null;
    private RMAFile rmaCommandFile = null;
    private RMAFile rcpStatusFile = null;

    private Process rcpProc = null;
    private boolean isProcCancelled = false;
    
    private static Log log = LogFactory.getLog(OS4690PolicyClientExecutionHelper.class);
    
    public OS4690PolicyClientExecutionHelper() {
        this(new RMAFile("C:\\ADX_IDT1\\ADXCSHCF.DAT"), 
             new RMAFile("C:\\ADX_IDT1\\RMARCP.DAT"),
             new RMAFile("C:\\ADX_SDT1\\ADXCSHSF.DAT"));
    }
    
    /**
     * The three files are injected so tests or subclasses can use other locations than the fixed
     * 4690 paths of the public constructor.
     */
    protected OS4690PolicyClientExecutionHelper(RMAFile selectionFile, RMAFile commandFile,
                                 RMAFile statusFile) {
        rcpSelectionFile = selectionFile;
        rmaCommandFile = commandFile;
        rcpStatusFile = statusFile;
    }
    
    /**
     * Cancel the current command execution.
     */
    public void cancelExecution() {
        if (log.isTraceEnabled())
            log.trace("cancelExecution called()");
        // The flag is set before the destroy so that invokeRcp, once waitFor returns, reports the
        // run as interrupted rather than as a success.
        isProcCancelled = true;
        if (rcpProc != null) {
            if (log.isDebugEnabled())
                log.debug("Destroying process: " + rcpProc.toString());
            rcpProc.destroy();
        }
    }
    
    /**
     * Process an ExecutionStep to make the corresponding call to invoke an RCP program
     * to execute the command.  This version is used on 4690 clients.
     * @param executionStep The execution step to process.
     * @param progMark The progress mark.
     * @return A string containing any errors or exceptional situations, or null on success.
     */
    public String processExecutionStep(ExecutionStep executionStep, ProgressMark progMark) {
        if (log.isInfoEnabled())
            log.info("Call made to perform 4690 ExecutionStep command: " + executionStep);
        // Reset on each step so a cancel of an earlier step does not mark this one as interrupted.
        isProcCancelled = false;
        ExecutionStep execStep = executionStep;
        // Replace a Sysboot request with an ADXCS20L call
        if ("Sysboot".equals(executionStep.getExecutable())) {
            // A new step is built rather than changing the caller's, so the caller's ExecutionStep
            // keeps its Sysboot executable.
            execStep = new ExecutionStep();
            execStep.setExecutable("ADXCS20L");
            // appendArgument declares IOException; with fixed literal arguments a failure here is
            // ignored and the step may run with fewer arguments.
            try {
                execStep.appendArgument("N");
                execStep.appendArgument("13");
            }
            catch (IOException ioe) {
            }
        }
        String rc = null;
        // Write to the RCP Command file
        rc = writeCommandToCommandFile(execStep, progMark);
        if (rc != null) {
            if (log.isInfoEnabled())
                log.info("Writing command file failed with RC: " + rc);
            return rc;
        }
        // Write to the RCP Selection file
        if (!rcpSelectionFile.exists()) {
            try {
                rcpSelectionFile.createNewFile();
            }
            catch (IOException ioe) {
                if (log.isWarnEnabled())
                    log.warn("Unable to create RCP selection file: " + 
                             rcpSelectionFile,
                             ioe);
                String msgKey = "client.policy.exec.rcpSelectionFileCreateErr";
                progMark.addClientExecMessage(msgKey, new String[] {rcpSelectionFile.toString(), ioe.getMessage()});
                return msgKey;
            }
        }
        else if (log.isDebugEnabled())
            log.debug("RCP selection file exists: " + rcpSelectionFile);
        rc = writeSelectionFile(progMark);
        if (rc != null) {
            if (log.isInfoEnabled())
                log.info("Writing selection file failed with RC: " + rc);
            return rc;
        }
        rc = clearRcpStatusFile(progMark);
        if (rc != null) {
            if (log.isInfoEnabled())
                log.info("Clearing file failed with RC: " + rc);
            return rc;
        }
        rc = invokeRcp(progMark);
        if (rc != null) {
            if (log.isInfoEnabled())
                log.info("Invoking RCP failed with RC: " + rc);
            return rc;
        }
        // Read the RCP Status file
        rc = readStatusFile(progMark);
        return rc;
    }
    
    /**
     * Write an RCP command string to the RCP Command file
     * 
     * @param execStep The execution step
     * @param progMark The progress mark
     * @return A string containing any errors or exceptional situations, or null
     *         on success.
     */
    protected String writeCommandToCommandFile(ExecutionStep execStep,
                                               ProgressMark progMark) {
        // Write to the RCP Command file
        if (!rmaCommandFile.exists()) {
            try {
                rmaCommandFile.createNewFile();
            }
            catch (IOException ioe) {
                if (log.isWarnEnabled())
                    log.warn("Unable to create RCP Command file: " + 
                             rmaCommandFile,
                             ioe);
                String msgKey = "client.policy.exec.rcpCommandFileCreateErr";
                progMark.addClientExecMessage(msgKey, new String[] {rmaCommandFile.toString(), ioe.getMessage()});
                return msgKey;
            }
        }
        else if (log.isDebugEnabled())
            log.debug("RCP Command file exists: " + rmaCommandFile);
        OutputStream writer = null;
        try {
            // Write out the command line, terminated by CR LF
            StringBuffer cmd = new StringBuffer(execStep.getExecutable());
            String[] arguments = execStep.getArguments();
            for (int i = 0; i < arguments.length; i++) {
                cmd.append(' ');
                cmd.append(arguments[i]);
            }
            cmd.append('\r');
            cmd.append('\n');
            // Opened with false so the file is overwritten and holds only this command.
            writer = rmaCommandFile.createOutputStream(false);
            if (log.isDebugEnabled())
                log.debug("Writing command: " + cmd.toString());
            // getBytes uses the platform default charset.
            writer.write(cmd.toString().getBytes());
            writer.flush();
        }
        catch (IOException ioe) {
            if (log.isWarnEnabled())
                log.warn("Unable to write to the RCP Command file: " + 
                         rmaCommandFile,
                         ioe);
            String msgKey = "client.policy.exec.rcpCommandFileWriteErr";
            progMark.addClientExecMessage(msgKey, new String[] {rmaCommandFile.toString(), ioe.getMessage()});
            return msgKey;
        }
        finally {
            if (writer != null) {
                try {
                    writer.close();
                }
                // Ignore any errors, we don't care
                catch (IOException ioe) {
                }
            }
        }
        return null;
    }
    
    /**
     * Write the RCP Selection File's contents.
     * @param progMark The progress mark.
     * @return A string containing any errors or exceptional situations, or null on success.
     */
    protected String writeSelectionFile(ProgressMark progMark) {
        // Defaults to 4 attempts and a 20000 ms wait, so a failing write gives up after about 80
        // seconds.
        return writeSelectionFile(progMark, 4, 20000);
    }
    
    /**
     * Write the RCP Selection File's contents, with configurable retry attempts
     * and wait period between retry attempts.
     * @param progMark The progress mark.
     * @param maxFailures The maximum number of IOExceptions that we will take
     *        while attempting to write the file.
     * @param retryPeriod The number of milliseconds to wait in between retry
     *        attempts.
     * @return A string containing any errors or exceptional situations, or null
     *         on success.
     */
    protected String writeSelectionFile(
            ProgressMark progMark,
            int maxFailures,
            long retryPeriod) {
        int numFailures = 0;
        String msgKey = "client.policy.exec.rcpSelectionFileWriteErr";

        // A maxFailures of zero or less writes nothing and returns the error key at once.
        while (numFailures < maxFailures) {
            OutputStream writer = null;
            // Write the command file's path to the selection file
            try {
                writer = rcpSelectionFile.createOutputStream(false);
                // The selection file holds only the absolute path of the command file, ended by CR
                // LF.
                writer.write(rmaCommandFile.getAbsolutePath().getBytes());
                writer.write('\r');
                writer.write('\n');
                writer.flush();
                return null;
            } catch (IOException ioe) {
                // A client message is added on every failed attempt, so a step that fails all
                // attempts leaves maxFailures messages.
                progMark.addClientExecMessage(
                        "client.policy.exec.rcpSelectionFileWriteErr",
                        new String[] { rcpSelectionFile.toString(),
                                ioe.getMessage() });
                if (log.isWarnEnabled()) {
                    log.warn(
                            "Unable to write to RCP selection file: "
                                    + rcpSelectionFile, ioe);
                    log.warn("Failure #: " + numFailures
                            + " out of: " + maxFailures
                            + ", Waiting " + retryPeriod
                            + "ms before trying again");
                }
                numFailures++;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ioe) {
                        // ignore
                    }
                }
            }

            // The wait also follows the last failed attempt, before the loop ends and the error is
            // returned. An interrupt only shortens the wait and does not stop the retries.
            try {
                Thread.sleep(retryPeriod);
            } catch (InterruptedException e) {
                // do nothing
            }
        }
        return msgKey;
    }
    
    /**
     * Clear the RCP Status File before invoking RCP.
     * @param progMark The progress mark.
     * @return A string containing any errors or exceptional situations, or null on success.
     */
    protected String clearRcpStatusFile(ProgressMark progMark) {
        if (!rcpStatusFile.exists()) {
            try {
                rcpStatusFile.createNewFile();
            }
            catch (IOException ioe) {
                if (log.isWarnEnabled())
                    log.warn("Unable to create RCP status file: " + 
                             rcpStatusFile,
                             ioe);
                String msgKey = "client.policy.exec.rcpStatusFileCreateErr";
                progMark.addClientExecMessage(msgKey, new String[] {rcpStatusFile.toString(), ioe.getMessage()});
                return msgKey;
            }
            // A newly created file is already empty, so the truncating write below is skipped.
            return null;
        }
        else if (log.isDebugEnabled())
            log.debug("RCP status file exists: " + rcpStatusFile);
        OutputStream writer = null;
        try {
            // Opening with false truncates the file to zero length; nothing is written.
            writer = rcpStatusFile.createOutputStream(false);
            writer.flush();
        }
        catch (IOException ioe) {
            if (log.isWarnEnabled())
                log.warn("Unable to read RCP status file: " + rcpStatusFile,
                         ioe);
            // The error key reads as a read error though the failure was in truncating the file.
            String msgKey = "client.policy.exec.rcpStatusFileReadErr";
            progMark.addClientExecMessage(msgKey, new String[] {rcpStatusFile.toString(), ioe.getMessage()});
            return msgKey;
        }
        finally {
            if (writer != null) {
                try {
                    writer.close();
                }
                // Ignore any errors, we don't care
                catch (IOException ioe) {
                }
            }
        }
        return null;
    }
    
    /**
     * Invoke the RCP process.
     * @param progMark The progress mark.
     * @return A string containing any errors or exceptional situations, or null on success.
     */
    protected String invokeRcp(ProgressMark progMark) {
        if (log.isTraceEnabled())
            log.trace("Invoking RCP");
        String[] cmdarray = {"C:\\ADX_SPGM\\ADXCSH0L.286", "BACKGRND"};
        rcpProc = null;
        try {
            if (log.isTraceEnabled())
                log.trace("Creating RCP Process");
            // The process reference is kept in a field so cancelExecution from another thread can
            // destroy it while this thread waits.
            rcpProc = Runtime4690.getRuntime().exec(cmdarray);
            if (log.isTraceEnabled())
                log.trace("Created RCP Process");
            if (log.isInfoEnabled())
                log.info("Waiting for RCP Process to finish");
            int rc = rcpProc.waitFor();
            if (log.isInfoEnabled())
                log.info("Wait complete for RCP process, rc = " + rc);
            // The exit code of the process is only logged; the outcome is taken from the status
            // file, unless the run was cancelled.
            if (isProcCancelled)
                return "client.policy.proc.interrupted";
            else
                return null;
        }
        catch (IOException e) {
            if (log.isWarnEnabled())
                log.warn("Error starting RCP process", e);
            String msgKey = "client.policy.exec.rcpInvokeErr";
            progMark.addClientExecMessage(msgKey, new String[] {e.getMessage()});
            return msgKey;            
        }
        catch (InterruptedException e) {
            if (log.isWarnEnabled())
                log.warn("Interrupted waiting for RCP process completion", e);
            String msgKey = "client.policy.proc.interrupted";
            progMark.addClientExecMessage(msgKey, new String[] {e.getMessage()});
            return msgKey;            
        }
        finally {
            // Cleared in every case so a later cancel does not destroy a process that has already
            // finished.
            rcpProc = null;
        }
    }
    
    /**
     * Read the RCP Status File after execution.
     * @param progMark The progress mark.
     * @return A string containing the return code
     */
    public String readStatusFile(ProgressMark progMark) {
        // The result is "0" when the file is missing or holds no return code or failure line.
        String rc = "0";
        BufferedReader reader = null;
        // If the file doesn't exist, return rc=0
        if (!rcpStatusFile.exists()) {
            if (log.isWarnEnabled())
                log.warn("RCP status file doesn't exist: " + rcpStatusFile + ", returning rc=0");
            return rc;
        }
        boolean failed = false;
        boolean rcFound = false;
        try {
            reader = new BufferedReader(new InputStreamReader(rcpStatusFile.createInputStream()));
            String failureStarter = "FAILURE";
            String partialStarter = "PARTIAL";
            String rcStarter = " The final return code is ";
            String rcStarter2 = " The return code for the previous command is ";
            String line = null;
            // ready() stops the loop at the first point where no input is buffered without
            // blocking, so reading can end before end of file.
            while (reader.ready() && (line = reader.readLine()) != null) {
                if (log.isInfoEnabled())
                    log.info("Line from RCP status file: " + line);
                progMark.addStdOutMessage(line.trim());
                String starter = null;
                if (line.startsWith(rcStarter))
                    starter = rcStarter;
                else if (line.startsWith(rcStarter2))
                    starter = rcStarter2;
                
                if (starter != null) {
                    // Get the RC
                    int periodPos = line.indexOf('.', starter.length());
                    String readRc = line.substring(starter.length(), periodPos);
                    int intRc = 0;
                    // "FFFFFFFF" maps to -1. Any other text that does not parse as a decimal int
                    // leaves the code at 0.
                    if ("FFFFFFFF".equalsIgnoreCase(readRc)) {
                        intRc = -1;
                    }
                    else {
                        try {
                            intRc = Integer.parseInt(readRc);
                        }
                        catch (NumberFormatException nfe) {
                            if (log.isWarnEnabled())
                                log.warn("Invalid RCP return code: " + readRc);
                        }
                    }
                    if (log.isInfoEnabled())
                        log.info("RCP RC Read: " + readRc + " returning: " + intRc);
                    rc = Integer.toString(intRc);
                    rcFound = true;
                    // Only the first return code line counts; lines after it are not read or added
                    // to the stdout messages.
                    break;
                }
                // We didn't find the RC yet, so see if we also need to check for a failure
                if (!failed && !rcFound && (line.startsWith(failureStarter) || line.startsWith(partialStarter))) {
                    failed = true;
                    if (log.isWarnEnabled())
                        log.warn("Possible RCP Failure detected from line: " + line);
                }
            }
        }
        catch (IOException ioe) {
            if (log.isWarnEnabled())
                log.warn("Unable to read RCP status file: " + rcpStatusFile,
                          ioe);
            String msgKey = "client.policy.exec.rcpStatusFileReadErr";
            progMark.addClientExecMessage(msgKey, new String[] {rcpStatusFile.toString(), ioe.getMessage()});
            return msgKey;
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException ioe) {
                    // ignore
                }
            }
        }
        // If there was failure detected and no RC found, use -1 as the RC
        if (!rcFound && failed)
            rc = "-1";
        return rc;
    }
    
    /**
     * Runs the same command three times in a row with one helper, so each run overwrites and
     * reuses the same three files. args[0] is required.
     */
    public static void main(String[] args) {
        try {
            ExecutionStep command = new ExecutionStep();
            command.setExecutable(args[0]);
            for (int i = 1; i < args.length; i++)
                command.appendArgument(args[i]);
            OS4690PolicyClientExecutionHelper execHelper = new OS4690PolicyClientExecutionHelper();
            String rc = execHelper.processExecutionStep(command, new ProgressMark());
            log.info("RC from command 1: " + rc);
            rc = execHelper.processExecutionStep(command, new ProgressMark());
            log.info("RC from command 2: " + rc);
            rc = execHelper.processExecutionStep(command, new ProgressMark());
            log.info("RC from command 3: " + rc);
        }
        catch (Exception e) {
            log.error("ERROR:", e);
        }
    }
}
