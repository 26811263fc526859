/*
 * Gives the rest of the code access to the terminal platform through the Interface type.
 * getRealTerminalInterface loads one implementation by class name on first use and caches it in a
 * static field; the static helpers forward to that shared instance. The service-type constants
 * index three parallel tables that give, for each JavaPOS device kind, its control class, its
 * control interface class and that interface's name.
 */
package com.ibm.OS4690.jiop.util;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.IOPHandler;

import jpos.JposException;

public class OS4690Accessor {
	// "Magic Numbers" - indices into the tables below, order cannot be changed
	public static final int JPOS_SERVICE_TYPE_SCANNER_HANDHELD = 0;
	public static final int JPOS_SERVICE_TYPE_SCANNER_FLATBED = 1;
	public static final int JPOS_SERVICE_TYPE_KEYBOARD = 2;
	public static final int JPOS_SERVICE_TYPE_TONE = 3;
	public static final int JPOS_SERVICE_TYPE_KEYLOCK = 4;
	public static final int JPOS_SERVICE_TYPE_LINEDISPLAY = 5;
	
	
	public static final Class JPOS_CONTROL_CLASS[] = {jpos.Scanner.class, jpos.Scanner.class, jpos.POSKeyboard.class, jpos.ToneIndicator.class, jpos.Keylock.class, jpos.LineDisplay.class};
	public static final Class JPOS_CONTROL_INTERFACE_CLASSES[] = {jpos.ScannerControl14.class, jpos.ScannerControl14.class, jpos.POSKeyboardControl14.class, jpos.ToneIndicatorControl14.class, jpos.KeylockControl14.class, jpos.LineDisplayControl14.class};
	public static final String JPOS_CONTROL_INTERFACE[] = {"jpos.ScannerControl14", "jpos.ScannerControl14", "jpos.POSKeyboardControl14", "jpos.ToneIndicatorControl14", "jpos.KeylockControl14","jpos.LineDisplayControl14"};
	
	private static final String PFM_CLASSNAME = "com.ibm.retail.jiop.util.platform.RealTerminalAccessor";
	private static final String TOF_INCLUDE = "com.ibm.retail.jiop.util.platform.RealTerminalAccessor";
	
	
	private static Interface realTerminalInterface;

	public interface Interface {
		boolean isSingleTerminalEnvironment();
		void setIOPHandler(IOPHandler h);
		void signalIOPDataAvailable();
		/**
		 * ctrlNo is one of the JPOS_SERVICE_TYPE values; failures are reported as JposException,
		 * which ToneControl treats as the device not being configured.
		 */
		Object getJavaPOSControlOrService(int ctrlNo) throws JposException;
		Assert.Interface getAssert();
		void setTermJavaKeysToJavaPOS() throws FlexosException;
		void switchToJavaScreen() throws FlexosException;
		boolean isPrinterA4610();
		String getTerminalNumber();
		void logError(char errorClass, int errorID, int IOStatus, int deviceNo, byte[]data);
		void logTraceDump(byte []data);
		String convertFilename(String inString);
		void setOperatorDisplayName(String name);
		String getOperatorDisplayName();
	};

	//	getRealTerminalInterface()
	//	synchronized static method that returns the terminal access interface.
	//	will be running on real terminal.
	
	public synchronized static Interface getRealTerminalInterface() {
		// Synchronization on the class makes the first-use load happen once; a load or
		// instantiation failure prints the stack trace and exits the JVM with status 1.
		if (realTerminalInterface == null) {
			try { realTerminalInterface = (Interface) Class.forName(PFM_CLASSNAME).newInstance(); }
			catch (Exception e) { e.printStackTrace(); System.exit(1); }
		}
		return realTerminalInterface;
	}

	
	//	indicates what kind of printer is attached to the real system
	
	public static boolean isPrinterA4610() { return getRealTerminalInterface().isPrinterA4610(); }
	
	
	// method to return the terminal number 
	
	public static String getTerminalNumber() { return getRealTerminalInterface().getTerminalNumber(); }
	
	
	//	write to the error log
	
	public static void logError(char errorClass, int errorID, int IOStatus, int deviceNo, byte []data) {
		getRealTerminalInterface().logError(errorClass, errorID, IOStatus, deviceNo, data);
	}
	public static void logTraceDump(byte []data) {
		getRealTerminalInterface().logTraceDump(data);
	}		
}
