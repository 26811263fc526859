/*
 * Writes messages as plain text lines to a per-session file or to standard output, keeping only
 * those at or above a numeric level threshold.
 */
package com.ibm.retail.DevMgr.logging;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.NumberFormat;

/**
 * The <code>DMLoggerJava1</code> class is used to log messages for a specific
 * session in a Device Manager instance.
 */
public class DMLoggerJava1 implements DMLogger {

    private PrintStream out;
    private int level = INFO;

    public DMLoggerJava1(int sessionID) {
	if(sessionID > 0) {
	    NumberFormat nf = NumberFormat.getInstance();
	    nf.setMinimumIntegerDigits(3);
	    try {
		// The session number is padded to at least three digits, so session 7 logs to a file
		// ending in dm007.log; if the file cannot be opened, output goes to standard output.
		out = new PrintStream(new FileOutputStream("r::c:/dm" + nf.format(sessionID) + ".log"));
	    } catch(IOException e) {
				out = System.out;
	    }
	} else {
	    out = System.out;
	}
    }

    public void setLevel(int level) {
	this.level = level;
    }

    public int getLevel() {
	return level;
    }

	public boolean isLoggable(int level) {
	// A message passes when its level is at or above the threshold: with the default INFO (4),
	// FINE (2) is dropped and WARNING (5) is kept.
	if(level < this.level) {
	    return false;
	}
	return true;
    }

    public void log(int level, String msg) {
	if(level >= this.level) {
	    out.println(msg);
	}
    }

    public void log(int level, String msg, Throwable throwable) {
	if(level >= this.level) {
	    out.println(msg);
	    throwable.printStackTrace(out);
	}
    }

    public void throwing(String sourceClass, String sourceMethod, Throwable throwable) {
	    if(level >= this.level) {
	out.println(sourceClass + "." + sourceMethod + " throws:");
	throwable.printStackTrace(out);
	}
    }

    public void dispose() {
	// Standard output is shared, so only a file stream is closed.
	if(out != System.out) {
	    try {
		out.close();
	    } catch(Exception e) {
		// will get GC'd
	    }
	}
    }
}
