package com.ibm.retail.linux.pos.ui.rma;

import com.ibm.retail.util.ProcessResult;
import com.ibm.retail.util.RetailUtils;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//
// Starts and checks the Master Agent through its init script.
//
public class RMAConnectionManager {

    private static final Log LOG = LogFactory.getLog(RMAConnectionManager.class);

    /**
     * Default constructor.
     */
    public RMAConnectionManager() {
    }

    /**
     * Restarts the Master Agent.
     * 
     * @return	the return code of the restart command, or -27 if an exception
     * 		occurred during its execution
     */
    public static int startMasterAgent() {
	try {
	    // Runs the init script's restart and returns its exit code; a non-zero code is passed
	    // through unchanged so callers can tell failure kinds apart.
	    return RetailUtils.execute("/etc/init.d/rmsvc-ma restart").getRc();

	} catch (IOException e) {
	    if (LOG.isErrorEnabled()) {
		LOG.error("Failed to exec /etc/init.d/rmsvc-ma restart.", e);
	    }

	} catch (InterruptedException e) {
	    if (LOG.isErrorEnabled()) {
		LOG.error("/etc/init.d/rmsvc-ma restart interupted while executing.", e);
	    }
	}

	// Reached only when the command could not be run or was interrupted; -27 lets callers tell
	// this apart from a real exit code.
	return -27;
    }

    /**
     * Test if the Master Agent is running.
     * 
     * @return true if the Master Agent is running, otherwise false
     */
    public static boolean isMasterAgentRunning() {
	try {
	    // The init script's status exit code is the only signal used; zero means running, and any
	    // other code or an exec failure is reported as not running.
	    ProcessResult result = RetailUtils.execute("/etc/init.d/rmsvc-ma status");
	    if (LOG.isTraceEnabled()) {
		LOG.trace("MasterAgent status: " + result.getResult() + ",rc=" + result.getRc());
	    }
	    return result.getRc() == 0;
	} catch (IOException e) {
	    if (LOG.isErrorEnabled()) {
		LOG.error("Failed to exec /etc/init.d/rmsvc-ma status", e);
	    }

	} catch (InterruptedException e) {
	    if (LOG.isErrorEnabled()) {
		LOG.error("/etc/init.d/rmsvc-ma status interupted while executing.", e);
	    }
	}

	return false;
    }

}
