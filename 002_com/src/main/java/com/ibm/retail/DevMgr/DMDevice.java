/*
 * Keeps one shared object per device type, numbered 1 to 24, and runs each device-manager request
 * for that type through a fixed sequence. Every named slot is built once during class loading.
 * Each object reads its trace flag from the logging configuration, takes the parser at its type's
 * slot and tries to attach a management bean. handleRequest parses the request into the response,
 * sends it, then runs any operation the response left for after dispatch; sendAsyncMessage only
 * traces and sends.
 */
package com.ibm.retail.DevMgr;

import com.ibm.OS4690.DMParser;
import com.ibm.OS4690.DMRequest;
import com.ibm.OS4690.DMResponse;
import com.ibm.OS4690.DeviceManagerInterface;
import com.ibm.OS4690.JAttachHeaderOnlyMsg;
import com.ibm.OS4690.JAttachMsgSender;
import com.ibm.retail.DevMgr.logging.DMLogManager;
import com.ibm.retail.DevMgr.logging.DMLogger;

import java.lang.reflect.Constructor;
import java.rmi.RemoteException;

public class DMDevice {
    private static final String MBEAN_CLASSNAME = "com.ibm.retail.DevMgr.mgmt.Device";
    private static final String TOF_INCLUDE = "com.ibm.retail.DevMgr.mgmt.Device";

    /**
     * Indexed by type minus one; slots whose NAMES entry is null stay null.
     */
    private static DMDevice[] devices = new DMDevice[24];

    private static final String[] NAMES = new String[] {
	    "IOP",
	    "ANDisplay1",
	    "CashReceiptMonitor",
	    "ANDisplay2",
	    "MethodInvocation",
	    "MSR",
	    "ANDisplay3",
	    null,
	    "CashDrawer",
	    "CashReceipt",
	    "DocumentInsert",
	    "SummaryJournal",
	    "Tone",
	    "NVRAM",
	    null,
	    "Serial1",
	    "Serial2",
	    "Serial3",
	    "Serial4",
	    "Scale",
	    "Video",
	    null,
	    null,
	    "ADXSERVE"
	};

    static {
	// Runs after NAMES is assigned because it follows it in the source; slot i holds type i+1, so
	// index 7 leaves type 8 without an object.
	for(int i=0; i<24; i++) {
	    if(NAMES[i] != null) {
		devices[i] = new DMDevice(i+1);
	    }
	}
    }

    /*
     * Types 1 - 24
     */
    public static DMDevice getDevice(int deviceType) {
	// Returns null for unnamed types such as 8 or 15, and a type outside 1 to 24 throws
	// ArrayIndexOutOfBoundsException.
	return devices[deviceType - 1];
    }

    private int deviceID;
    private boolean traceEnabled;
    private DMParser parser;
    private Object mbean;

    private DMDevice(int deviceID) {
	this.deviceID = deviceID;
	traceEnabled = DMLogManager.getConfig().logDevice(deviceID);
	parser = DMParser.PARSERS[deviceID - 1];
	createMBean();
    }

    private void createMBean() {

	//
	// Create the management bean for this device, if the management
	// classes are available.
	// 
	try {
	    Class cls = Class.forName(MBEAN_CLASSNAME);
	    Constructor ctor = cls.getConstructor(new Class[] { this.getClass() });
	    mbean = ctor.newInstance(new Object[] { this });
	} catch(Throwable t) {
	    // ok if no manageable resources
	    // or if MgmtAgent not accessible
	    try {
		// Logs only when the agent class is loadable, so a missing management layer stays silent
		// while a real construction failure is reported.
		Class.forName("com.ibm.retail.si.mgmt.MgmtAgent");
		DMLogger logger = DMLogManager.getBaseLogger();
		logger.log(DMLogger.SEVERE, "Failed registering bean", t);
	    } catch(Exception ex) {
	    }
	}
    }

    public String getName() {
	return NAMES[deviceID - 1];
    }

    public boolean traceEnabled() {
	return traceEnabled;
    }

    public void enableTrace() {
	traceEnabled = true;
    }

    public void disableTrace() {
	traceEnabled = false;
    }

    public void handleRequest(DeviceManagerInterface dm, JAttachMsgSender msgsender, 
				DMRequest req, DMResponse resp, Object dmSession, 
				DMLogger logger) {
	boolean trace = traceEnabled && logger.isLoggable(DMLogger.FINE);

	if(trace) {
	    logger.log(DMLogger.FINE, req.toString());
	}

	try {
	    // A parse failure is logged, but the response is still traced and sent, so the caller gets
	    // a reply either way.
	    parser.parse(req, resp, dmSession, deviceID, req.getFunction());
	} catch(Throwable t) {
	    logger.log(DMLogger.SEVERE, "", t);
	}

	if(trace) {
	    logger.log(DMLogger.FINE, resp.toString());
	}

	try {
	    msgsender.sendMessage(resp);
	} catch(RemoteException e) {
	    logger.log(DMLogger.SEVERE, "", e);
	}

	DMResponse.PostDispatchOperation postDispatchOperation =
		    resp.getPostDispatchOperation();
	if(postDispatchOperation != null) {
	    postDispatchOperation.postDispatchOperation(dm);
	}
    }

    public void sendAsyncMessage(JAttachMsgSender msgsender, 
		JAttachHeaderOnlyMsg msg, DMLogger logger) {
	try {
	    if(traceEnabled && logger.isLoggable(DMLogger.FINE)) {
		logger.log(DMLogger.FINE, msg.toString());
	    }
	    msgsender.sendMessage(msg);
	} catch(RemoteException e) {
	    logger.log(DMLogger.SEVERE, "", e);
	}
    }
}
