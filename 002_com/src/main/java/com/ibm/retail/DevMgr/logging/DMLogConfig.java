/*
 * Decides which device types and which terminal sessions get traced, using a logging.properties
 * resource found beside this class. The constructor loads everything once: sessions become a list
 * of numeric ranges, and devices become a 24-entry flag table read back by one-based type. Each
 * key is first looked up as a system property with the prefix com.ibm.retail.DevMgr.logging.,
 * which overrides the file. A missing resource or a load error is logged as a warning and leaves
 * every flag false and no sessions.
 */
package com.ibm.retail.DevMgr.logging;

import com.ibm.OS4690.DeviceManagerConst;

import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class DMLogConfig implements DeviceManagerConst {

    private URL urlProps;
    /**
     * The index is device type minus one, and every entry starts false.
     */
    private boolean[] logDevice = new boolean[24];
    private Vector logSession = new Vector();

    public DMLogConfig(DMLogger logger) {
	load(logger);
    }

    public boolean logDevice(int deviceID) {
	return logDevice[deviceID - 1];
    }

    public boolean logSession(int sessionID) {
	// Scans the ranges in order and returns true as soon as one covers the ID, false when none
	// does or the list is empty.
	for(int i=0; i<logSession.size(); i++) {
	    if(((Range)logSession.elementAt(i)).contains(sessionID)) {
		return true;
	    }
	}
	return false;
    }

    private void load(DMLogger logger) {
	try {
	    Properties props = new Properties();

	    // read the properties from the jar
	    urlProps = DMLogConfig.class.getResource("logging.properties");
		if (urlProps == null) {
			if(logger.isLoggable(DMLogger.WARNING)) {
			    logger.log(DMLogger.WARNING, "Failed to find com/ibm/retail/DevMgr/logging/logging.properties");
			}
			// Returning here also skips the system-property overrides, because those are read only
			// inside loadSessions and loadDevices.
			return;
		}
		props.load(urlProps.openStream());

	    // set sessions to log
	    loadSessions(logger, props);

	    // set devices to log
	    loadDevices(logger, props);
	} catch(Exception e) {
	    if(logger.isLoggable(DMLogger.WARNING)) {
		logger.log(DMLogger.WARNING, "Failed loading Device Manager properties", e);
	    }
	}
    }

    private void loadSessions(DMLogger logger, Properties props) {
	// Accepts "*" for every session from 1 to 999, "none" or an empty value for no session, or a
	// comma list such as "1-5, 12", which yields the ranges 1 to 5 and 12 to 12.
	String sessionsProp = getProperty(props, "terminals", "").trim();
	if(sessionsProp.equals("*")) {
	    logSession.addElement(new Range("1", "999"));
	} else if(sessionsProp.equals("none")) {
	    // empty
	} else {
	    StringTokenizer tokenizer = new StringTokenizer(sessionsProp, ",");
	    while(tokenizer.hasMoreElements()) {
		String token = tokenizer.nextToken();
		try {
		    int hyphenIndex = token.indexOf('-');
		    if(hyphenIndex > -1) {
			logSession.addElement(new Range(token.substring(0, hyphenIndex),
				token.substring(hyphenIndex + 1)));
		    } else {
			logSession.addElement(new Range(token));
		    }
		} catch(Exception e) {
		    // A bad token such as "x" or "3-" is dropped with a warning, and the remaining tokens
		    // are still parsed.
		    if(logger.isLoggable(DMLogger.WARNING)) {
			logger.log(DMLogger.WARNING, "Failed parsing property " +
				"'terminals', bad token='" + token + "'");
		    }
		}
	    }
	}
    }

    private void loadDevices(DMLogger logger, Properties props) {
	String value = getProperty(props, "AllDevices");
	// When AllDevices is set, the per-device keys are ignored: "true" turns on all 24 flags and
	// any other value leaves them all false.
	if(value != null) {
	    if(value.equals("true")) {
		for(int i=0; i<logDevice.length; i++) {
		    logDevice[i] = true;
		}
	    }
	} else {
	    loadDevice(props, 1, "IOProcessor");
	    loadDevice(props, 2, "ANDisplay1");
	    loadDevice(props, 3, "CashReceipt");
	    loadDevice(props, 4, "ANDisplay2");
	    loadDevice(props, 5, "MethodInvocation");
	    loadDevice(props, 6, "MSR");
	    loadDevice(props, 7, "ANDisplay3");
	    loadDevice(props, 9, "CashDrawer");
	    loadDevice(props, 10, "CashReceipt");
	    loadDevice(props, 11, "DocumentInsert");
	    loadDevice(props, 12, "SummaryJournal");
	    loadDevice(props, 13, "ToneIndicator");
	    loadDevice(props, 14, "NVRAM");
	    loadDevice(props, 16, "SerialPort1");
	    loadDevice(props, 17, "SerialPort2");
	    loadDevice(props, 18, "SerialPort3");
	    loadDevice(props, 19, "SerialPort4");
	    loadDevice(props, 20, "Scale");
	    loadDevice(props, 21, "Video");
	    loadDevice(props, 24, "ApplicationServices");
	}
    }

    private void loadDevice(Properties props, int typeID, String name) {
	// Only the exact lowercase string "true" enables tracing; an absent key means false.
	logDevice[typeID - 1] = getProperty(props, name, "false").equals("true");
    }

    private String getProperty(Properties props, String name) {
	return getProperty(props, name, null);
    }

    private String getProperty(Properties props, String name, String defaultValue) {
	String value = System.getProperty("com.ibm.retail.DevMgr.logging." + name);
	if(value == null) {
	    value = props.getProperty(name, defaultValue);
	}
	return value;
    }

    // loads a class by name, failing with NoClassDefFoundError
    static Class class$(String className) {
	try {
	    return Class.forName(className);
	} catch(ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    private class Range {
	private int start;
	private int end;

	public Range(String sessionID) {
	    this(sessionID, sessionID);
	}

	public Range(String start, String end) {
	    this.start = Integer.parseInt(start.trim());
	    this.end = Integer.parseInt(end.trim());
	}

	public boolean contains(int sessionID) {
	    if(sessionID >= start && sessionID <= end) {
		return true;
	    }
	    return false;
	}

	public String toString() {
	    if(start != end) {
		return "" + start + "-" + end;
	    }
	    return String.valueOf(start);
	}
    }
}
