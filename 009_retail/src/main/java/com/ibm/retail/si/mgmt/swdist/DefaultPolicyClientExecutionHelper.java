package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.SystemActions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of PolicyClientExecutionHelper. 
 * Execution of Client policies is handled by spawning a process
 * through Runtime.exec and reading its STDOUT and STDERR streams.
 */
public class DefaultPolicyClientExecutionHelper implements PolicyClientExecutionHelper {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	
	private static Log log = LogFactory.getLog(DefaultPolicyClientExecutionHelper.class);
	private static final String MS_REBOOT = "restart -s -r -f";
	private static final String PSA_REBOOT = "reboot";
	private static final String LINUX_REBOOT = "shutdown -r";
	private static final String PSA_CMD_DIR = "/bin/sysmgmt/";
	/**
	 * Unknown OS values leave sysRebootCmd empty; it is used only when deviceOS is "PSA".
	 */
	private String deviceOS = null;
	private String sysRebootCmd = "";
	private Process execProcess = null;

	/**
	 * Initialize with device OS value. Used to get proper command for
	 * Device reboot commands.
	 * 
	 * @param deviceOS Operating system running on client device.
	 */
	public DefaultPolicyClientExecutionHelper(String deviceOS) {
		this.deviceOS = deviceOS;
		if ("Linux".equals(deviceOS)) {
			sysRebootCmd = LINUX_REBOOT;
		} else if ("PSA".equals(deviceOS)) {
			sysRebootCmd = PSA_REBOOT;
		} else if ("Windows".equals(deviceOS)) {
			sysRebootCmd = MS_REBOOT;
		}
	}
	
	/**
	 * If an execution process has been spawned to handle policy instructions,
	 * attempt to destroy the process.
	 */
	protected void finalize() throws Throwable {
		cancelExecution();
	}

	/**
	 * Kill any execution process started by this class instance.
	 */
	public void cancelExecution() {
		if (log.isTraceEnabled()) {
			log.trace("cancelExecution called()");
		}
		
		// Only a process still being waited on is destroyed; once waitFor returns the field is
		// null, so a finished or idle helper ignores the call.
		if (execProcess != null) {
			if (log.isDebugEnabled()) {
				log.debug("Destroying process: "+execProcess.toString());
			}
			execProcess.destroy();
		}
	}

	/**
	 * Is this class instance currently running an execution process.
	 * @return true if an execution process is started.
	 */
	boolean isExecuting() {
		return (execProcess != null);
	}
	
	/**
	 * Execute the provided instruction step and return
	 * any relevant execution messages. Note location where msgs are stored
	 * may vary depending upon implementation of this interface.
	 * 
	 * @param execStep ExecutionStep to execute
	 * @param progMark ProgressMark for this execution
	 * @return String return code from process
	 */
	public String processExecutionStep(ExecutionStep execStep, ProgressMark progMark) {
		StringBuffer buf;
		String instForStep = execStep.getExecutable();
		
		if (log.isInfoEnabled()) { log.info("Call made to perform ExecutionStep command: "+instForStep); }
		
		// On PSA the reboot goes through the normal exec path as "reboot"; on every other OS
		// SystemActions.reboot() is called directly and "0" is returned without starting a
		// process.
		if ("Sysboot".equals(instForStep)) {
			if ("PSA".equals(deviceOS)) {
				instForStep = sysRebootCmd;
			} else { 
				try {
					if (log.isInfoEnabled()) { log.info("Calling SystemActions.reboot()"); }
					SystemActions.reboot();
					return "0";
				}
				catch (RuntimeException rte) {
					// Every failure path clears the pending reboot flag so a failed step is never
					// reported as awaiting a reboot.
					progMark.setPendingReboot(false);
					if (log.isWarnEnabled()) {
						log.warn("Reboot failed, SWPolicyID: "+progMark.getSwPolicyID()+" message: "+rte.getLocalizedMessage(), rte);
					}
					// The cause's message is preferred, since the RuntimeException may only wrap
					// the real system-call failure.
					return "Error making system call to reboot, msg: "+
						((rte.getCause() == null) ? rte.getMessage() : rte.getCause().getMessage());
				}
			}		
		}
		
		String[] instArray = "Sysboot".equals(execStep.getExecutable()) ? makeInstChunks(instForStep) : execStep.getCommandArray(progMark);
		if (instArray == null) {
			progMark.setPendingReboot(false);
			if (log.isWarnEnabled()) {
				log.warn("Failed to parse execution arguments, SWPolicyID: "+progMark.getSwPolicyID());
			}
			return "Failed to parse instruction arguments";
		}
	
		if (log.isTraceEnabled()) {
			for (int i=0; i<instArray.length; i++) {
				log.trace("instArray["+i+"] = "+instArray[i]);
			}
		}
		if ("PSA".equals(deviceOS)) {
			// Resolve the command against the PSA command directory.
			RMAFile cmd = new RMAFile(PSA_CMD_DIR+instArray[0]);
			if (log.isDebugEnabled()) {
				log.debug("PSA Command: "+cmd+" parent dir: "+cmd.getParent());
			}
			// The absolute path is used only when the resolved parent is exactly the PSA command
			// directory; any other result leaves the command as given and it is looked up normally.
			if (PSA_CMD_DIR.substring(0, PSA_CMD_DIR.length()-1).equals(cmd.getParent())) {
				instArray[0] = cmd.getAbsolutePath();
			}
		}

		try {
			
			execProcess = Runtime.getRuntime().exec(instArray);
			
			// Both streams are drained on their own threads before waitFor; if output went unread,
			// the child could block on a full pipe and waitFor would never return.
			StreamReader stdOutReader = new StreamReader(execProcess.getInputStream(), "STDOUT", progMark);
			StreamReader stdErrReader = new StreamReader(execProcess.getErrorStream(), "STDERR", progMark);
		
			Thread stdOutThread = new Thread(stdOutReader, "StreamReader-STDOUT"+progMark.getSwPolicyID());
			Thread stdErrThread = new Thread(stdErrReader, "StreamReader-STDERR"+progMark.getSwPolicyID());
			
			stdOutThread.start();
			stdErrThread.start();
			
			int rc = execProcess.waitFor();
	
			// Cleared right after waitFor so a cancelExecution during output draining does not
			// destroy a process that has already exited; the finally block clears it on every
			// other path too.
			execProcess = null;
			
			if (log.isInfoEnabled()) { log.info("Exec completed, RC="+rc); }
			
			// Each reader gets at most 5 one-second waits, so output collection adds up to 10
			// seconds after exit; a reader still running then keeps adding lines to progMark after
			// this method returns.
			int c = 0;
			synchronized (stdOutReader) {
				while (!stdOutReader.isDone() && c < 5) {
					stdOutReader.wait(1000); // 1 Second.
					c++;
				}
			}
			
			c = 0;
			synchronized (stdErrReader) {
				while (!stdErrReader.isDone() && c < 5) {
					stdErrReader.wait(1000); // 1 Second.
					c++;
				}
			}
			
			// A step can mark a reboot as pending through progMark while its output is read; an
			// empty string, not the exit code, is then returned as the final result.
			if (progMark.isPendingReboot()) { // We've started a reboot, return blank as final RC
				if (log.isDebugEnabled()) { log.debug("Pending reboot, returning empty String rc"); }
				return "";
			}
				
			return Integer.toString(rc);			
		}
		
		catch (InterruptedException ie) {
			progMark.setPendingReboot(false);
			if (log.isInfoEnabled()) {
				buf = new StringBuffer();
				buf.append("SWPolicyClientEngine: SWPolicyID: ").append(progMark.getSwPolicyID());
				buf.append(" Interrupted while waiting for Exec process to complete, message: ").append(ie.getMessage());
				log.info(buf.toString());
			}
			if (log.isDebugEnabled()) {
				log.debug(ie);
			}
			// The returned value is a message key, not a numeric code, and the same key is
			// recorded with the exception message as its argument.
			String msgKey = "client.policy.proc.interrupted";
			progMark.addClientExecMessage(msgKey, new String[] { ie.getMessage() });
			return msgKey;
		}
		
		catch (IllegalArgumentException iae) {
			progMark.setPendingReboot(false);
			if (log.isWarnEnabled()) {
				buf = new StringBuffer();
				buf.append("SWPolicyClientEngine: SWPolicyID: ").append(progMark.getSwPolicyID());
				buf.append(" IllegalArgumentException invoking policy command, message: ").append(iae.getMessage());
				log.warn(buf.toString(), iae);
			}
			String msgKey = "client.policy.proc.illegalArg";
			progMark.addClientExecMessage(msgKey, new String[] { iae.getMessage() });
			return msgKey;
		}
		
		catch (SecurityException se) {
			progMark.setPendingReboot(false);
			if (log.isWarnEnabled()) {
				buf = new StringBuffer();
				buf.append("SWPolicyClientEngine: SWPolicyID: ").append(progMark.getSwPolicyID());
				buf.append(" Security exception executing policy command, message: ").append(se.getMessage());
				log.warn(buf.toString(), se);
			}
			String msgKey = "client.policy.proc.securityException";
			progMark.addClientExecMessage(msgKey, new String[] { se.getMessage() });		
			return msgKey;
		}
		
		catch (IOException ioe) {
			progMark.setPendingReboot(false);
			if (log.isWarnEnabled()) {
				buf = new StringBuffer();
				buf.append("SWPolicyClientEngine: SWPolicyID: ").append(progMark.getSwPolicyID());
				buf.append(" I/O exception executing policy command, message: ").append(ioe.getMessage());
				log.warn(buf.toString(), ioe);
			}		
			String msgKey = "client.policy.proc.ioException";
			progMark.addClientExecMessage(msgKey, new String[] { ioe.getMessage() });
			return msgKey;
		}
		
		catch (Throwable t) {
			progMark.setPendingReboot(false);
			if (log.isErrorEnabled()) {
				buf = new StringBuffer();
				buf.append("SWPolicyClientEngine: SWPolicyID: ").append(progMark.getSwPolicyID());
				buf.append(" Uncaught exception executing policy command, message: ").append(t.getMessage());
				log.error(buf.toString(), t);
			}	
			String msgKey = "client.policy.proc.uncaughtException";
			progMark.addClientExecMessage(msgKey, new String[] { t.getMessage() });
			return msgKey;
		}
			
		finally { // Clear possible canceled reference to our local process.
			execProcess = null;
		}
	}
	
	/**
	 * Given a string of command args, delimited by spaces or within quotes,
	 * return an array of the individual arguments, default implementation. Quoted
	 * arguments keep their quotes in the returned 'word'.
	 * 
	 * @param instStep
	 * @return array of individual words in instructions String.
	 */
	String[] makeInstChunks(String instStep) {
		
		char space = ' ', singleQuote = '\'', doubleQuote = '"';
		List<String> tokens = new LinkedList<String>();
		int position = 0;
		
		// Splits on single spaces; trim after each cut folds runs of blanks. For "cp 'a b' c" the
		// tokens are cp, 'a b', c.
		while((position = instStep.indexOf(space)) >= 0){ // Not the last, process word, substring to trim later on
			tokens.add(instStep.substring(0, position)); // Take the non-blank segment.
			instStep = instStep.substring(position+1).trim(); // remaining string at 0
			// A quote is recognised only at the start of a word that follows a space; a quote in
			// the first word or mid-word is kept as plain text.
			while (instStep.indexOf(singleQuote) == 0 || instStep.indexOf(doubleQuote) == 0) {
			if (instStep.indexOf(singleQuote) == 0) { // got a ' delimited chunk.
				position = instStep.indexOf(singleQuote, 1); // Skip the 1st quote.
				if (position > 0) {
					tokens.add(instStep.substring(0, position+1)); // Word includes both quotes
					instStep = instStep.substring(position+1).trim(); // remaining string at 0
				} else {
					// An unterminated quote makes the whole input invalid, so null is returned
					// rather than a partial array.
					return null;
				}
			} else if (instStep.indexOf(doubleQuote) == 0) { // got a " delimited chunk.
				position = instStep.indexOf(doubleQuote, 1); // Skip the 1st quote.
				if (position > 0) {
					tokens.add(instStep.substring(0, position+1)); // Word includes both quotes
					instStep = instStep.substring(position+1).trim(); // remaining string at 0
				} else {
					return null;
				}
			}
			}
		}
		
		if (instStep.length() >0) { tokens.add(instStep); } // The last, or only one, still need that one
		if (tokens.size() > 0) { return tokens.toArray(new String[0]); } // Conv. to array
		
		// Null is returned for input that yields no tokens, such as an empty string.
		return null;
	}
	
	/**
	 * Helper that extends Runnable to pull text from
	 * STDOUT or STDERR.
	 * 
	 */
	static class StreamReader implements Runnable {
		private InputStream stream = null;
		private String type = null;
		private ProgressMark marker;
		private boolean done = false;
		
		StreamReader(InputStream stream, String type, ProgressMark marker) {
			this.stream = stream;
			this.type = type;
			this.marker = marker;
		}
		
		/**
		 * Synchronized so the waiting thread sees the value written by the reader thread.
		 */
		synchronized boolean isDone() {
			return done;
		}
		
		public void run() { // Pull all data through the stream, handing each line to logLine
			try {
				BufferedReader cmdOutput = new BufferedReader(new
					InputStreamReader(stream));
		
				String line = null;
				while ((line = cmdOutput.readLine()) != null) {
					logLine(line);
				}
			}
			catch (IOException ioe) {
				if (log.isWarnEnabled()) {
					log.warn("SWPolicyID: "+marker.getSwPolicyID()+
						" Error while reading from I/O Stream. Exception message:\n"+ioe.getMessage());
				}
			}
			if (log.isTraceEnabled()) { log.trace("StreamReader Thread ending"); }
			
			// done is set and waiters notified under the reader's own lock, the same monitor
			// processExecutionStep waits on, so the end of the stream ends the wait early.
			synchronized(this) {
				done = true;
				this.notifyAll();
			}
		}
		
		private void logLine(String line) {
			if (log.isDebugEnabled()) { log.debug("Line from: "+type+": "+line); }
			// save for returning to caller
			if ("STDOUT".equals(type)) { marker.addStdOutMessage(line); }
			if ("STDERR".equals(type)) { marker.addStdErrMessage(line); }
		}
	}
}
