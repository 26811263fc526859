/*
 * Adapts the int levels to java.util.logging and names each logger after its session, which places
 * every session logger under the base com.ibm.retail.DevMgr logger.
 */
package com.ibm.retail.DevMgr.logging;

import java.text.NumberFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The <code>DMLoggerJava2</code> class is used to log messages for a specific
 * session in a Device Manager instance. Loggers based on the
 * java.util.logging package.
 */
public class DMLoggerJava2 implements DMLogger {

    /**
     * Each position equals its DMLogger constant, so OFF (7) maps to Level.OFF; an int outside 0
     * to 7 throws ArrayIndexOutOfBoundsException.
     */
    private static final Level[] LEVEL = new Level[] {
	Level.FINEST,
	Level.FINER,
	Level.FINE,
	Level.CONFIG,
	Level.INFO,
	Level.WARNING,
	Level.SEVERE,
	Level.OFF
    };

    private Logger logger;

    public DMLoggerJava2(int sessionID) {
	if(sessionID > 0) {
	    NumberFormat nf = NumberFormat.getInstance();
	    nf.setMinimumIntegerDigits(3);
	    String session = nf.format(sessionID);
	    // Session 7 becomes com.ibm.retail.DevMgr.007, a child of the base logger, so it inherits
	    // the base level when it has none of its own and also publishes to the base logger's
	    // handlers.
	    logger = Logger.getLogger("com.ibm.retail.DevMgr." + session);
	} else {
	    logger = Logger.getLogger("com.ibm.retail.DevMgr");
	}
    }

    public void setLevel(int level) {
	logger.setLevel(LEVEL[level]);
    }

    public int getLevel() {
	Level level = logger.getLevel();
	for(int i=0; i<LEVEL.length; i++) {
	    if(level == LEVEL[i]) {
		return i;
	    }
	}
	// Reached when no level was set on this logger, because getLevel then returns null, so the
	// result is SEVERE rather than the inherited level.
	return SEVERE;
    }

	public boolean isLoggable(int level) {
	return logger.isLoggable(LEVEL[level]);
    }

    public void log(int level, String msg) {
	    logger.log(LEVEL[level], msg);
    }

    public void log(int level, String msg, Throwable throwable) {
	    logger.log(LEVEL[level], msg, throwable);
    }

    public void throwing(String sourceClass, String sourceMethod, Throwable throwable) {
	logger.throwing(sourceClass, sourceMethod, throwable);
    }

    public void dispose() {
	// nothing to do
    }
}
