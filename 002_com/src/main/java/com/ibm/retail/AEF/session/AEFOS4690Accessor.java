/*
 * Supplies the OS4690Accessor.Interface implementations an AEF session uses to reach terminal
 * services and JavaPOS devices. Real sessions get either the platform's own terminal interface or
 * AEFTerminalInterface, which forwards most calls to that platform interface but creates JavaPOS
 * controls through a DeviceRegistry. Virtual sessions get TSSTerminalInterface, which routes IOP
 * handling to a DeviceManagerInterface and writes log and trace output to System.err. Both
 * implementations share JPOS_LOGICAL_NAMES and the same create-then-open path for controls. Each
 * keeps its own operator display name, and setOperatorDisplayName must be called before control
 * type 5 can be obtained.
 */
package com.ibm.retail.AEF.session;

import com.ibm.OS4690.DeviceManagerInterface;
import com.ibm.OS4690.ExtendedIOPHandler;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.IOPHandler;
import com.ibm.OS4690.jiop.util.Assert;
import com.ibm.OS4690.jiop.util.OS4690Accessor;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import jpos.BaseControl;
import jpos.JposException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <P>A class that is responsible for accessing the JavaPOS interfaces
 * for the current {@link AEFSession} (either the current terminal OS4690
 * JavaPOS interface object for a real terminal session, or JavaPOS
 * control objects created through the device registry for a virtual session).
 *
 */
public class AEFOS4690Accessor
{
	private static Log log = LogFactory.getLog( AEFOS4690Accessor.class );
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	/**
	 *  The JavaPOS logical names, indexed by control type 
	 */
	private static final String[] JPOS_LOGICAL_NAMES = new String[] {
		"Scanner1",
		"Scanner2",
		"POSKeyboard1",
		"ToneIndicator1",
		"Keylock1",
		"LineDisplay1"			// control type 5: operator display
	};
	
	/**
	 * Returns the platform interface as is, without the device-registry handling that
	 * getAEFRealTerminalInterface adds.
	 */
	public static OS4690Accessor.Interface getRealTerminalInterface ()
	{
		return OS4690Accessor.getRealTerminalInterface();
	}
	/**
	 * Builds a new wrapper on each call; JavaPOS controls come from reg, and the other operations
	 * go to the real terminal interface.
	 */
	public static OS4690Accessor.Interface getAEFRealTerminalInterface (DeviceManagerInterface dmi, DeviceRegistry reg )
	{
		return new AEFTerminalInterface(dmi, reg);
	}

	/**
	 * Retrieves an {@link OS4690Accessor.Interface} implementation instance that
	 * can be used to access virtual-session-specific methods using System.err
	 * as error output
	 * 
	 * @return an implementation of OS4690Accessor.Interface
	 */
	public static OS4690Accessor.Interface getVirtualTerminalInterface (int termNum, DeviceManagerInterface dmi, DeviceRegistry reg )
	{
		// The terminal number is stored as a string of at least three digits with leading zeros,
		// so 7 becomes "007".
		return new TSSTerminalInterface(termNum, dmi, reg);
	}

	//----< JIOP-triggered JavaPOS interface support classes >----//
	
	/**
	 * A class that defines the Interface methods useable by JIOP (via OS4690.jar
	 * classes) - implements OS4690Accessor.Interface to allowing using JIOP-related
	 * methods on the accessed OS4690 device.
	 */
	private static class AEFTerminalInterface implements OS4690Accessor.Interface
	{

		private DeviceManagerInterface dmi;
		private DeviceRegistry reg;
		/**
		 * Obtained once in the constructor; all methods except control creation and the operator
		 * display name accessors forward to it.
		 */
		private OS4690Accessor.Interface realTerminal;		
		/**
		 * Stays null until setOperatorDisplayName is called, and while it is null a request for
		 * control type 5 returns null.
		 */
		protected String opDisplayName;
	
		public AEFTerminalInterface(DeviceManagerInterface dmi, DeviceRegistry reg) {
			this.dmi = dmi;
			this.reg = reg;
			this.realTerminal = OS4690Accessor.getRealTerminalInterface();
		}

		/**
		 * This method and the other plain forwarding members pass their arguments and results
		 * through to realTerminal unchanged.
		 */
		public boolean isSingleTerminalEnvironment() {
			return realTerminal.isSingleTerminalEnvironment();
		}

		public void setIOPHandler(IOPHandler iop) {
			realTerminal.setIOPHandler(iop);
		}

		public void signalIOPDataAvailable() {
			realTerminal.signalIOPDataAvailable();			
		}

		/**
		 * controlType indexes both JPOS_LOGICAL_NAMES and
		 * OS4690Accessor.JPOS_CONTROL_INTERFACE_CLASSES, so only values 0 to 5 are valid here; any
		 * other value throws ArrayIndexOutOfBoundsException. Returns an opened control or null,
		 * and is declared to throw JposException although creation and open failures are caught.
		 */
		public Object getJavaPOSControlOrService(int controlType) throws JposException 
		{
			if(log.isDebugEnabled()) {
                log.debug("AEFOS4690Accessor.getJavaPOSControlOrService(" + controlType + ")");
                log.debug("AEFOS4690Accessor.getJavaPOSControlOrService(" + controlType + ") JPOS_LOGICAL_NAMES[controlType]=" + JPOS_LOGICAL_NAMES[controlType]);
			}
			
			// Remains null unless the control is both created and opened.
			Object result = null;
			// control type 5 is the operator display
			if (controlType == 5 && getOperatorDisplayName() == null){
				return null;
			}
			// Every table entry is a non-null string, so this test passes for any index that
			// reaches it.
			if (JPOS_LOGICAL_NAMES[controlType] != null)
			{
				BaseControl ctrl = null;
				try{
					if(log.isDebugEnabled()) {
						log.debug("AEFOS4690Accessor.getJavaPOSControlOrService(" + controlType + ") creating device.");
					}
					// Any Throwable from creation is logged as a warning and swallowed, which
					// leaves ctrl null and makes the method return null.
					ctrl = reg.newDeviceControl(OS4690Accessor.JPOS_CONTROL_INTERFACE_CLASSES[controlType]);
					if(log.isDebugEnabled()) {
						log.debug("AEFOS4690Accessor.getJavaPOSControlOrService(" + controlType + ") created device.");
					}					
				} catch (Throwable th) {
					log.warn(new AEFMessage("AEFOS4690Accessor.getJavaPOSControlOrService() for " +
							OS4690Accessor.JPOS_CONTROL_INTERFACE_CLASSES[controlType] + " caught exception while creating device."), th);
				}
				result = ctrl;
				
				if (result != null){
					try{
						if(log.isDebugEnabled()) {
							log.debug("AEFOS4690Accessor.getJavaPOSControlOrService(" + controlType + ") opening device.");
						}
						// The operator display is opened under the configured name, not under the
						// table entry "LineDisplay1".
						if (controlType == 5){
							ctrl.open(getOperatorDisplayName());
						} else {
							ctrl.open(JPOS_LOGICAL_NAMES[controlType]);
						}
						if(log.isDebugEnabled()) {
							log.debug("AEFOS4690Accessor.getJavaPOSControlOrService(" + controlType + ") opened device.");
						}
					}catch (Throwable th){
						// The search starts at th.getCause(), so th itself is never checked. If
						// any JposException further down the chain has error code 109, the warning
						// is suppressed; for example, a wrapper exception whose cause carries code
						// 109 is not logged. In either case the method returns null.
						boolean realError = true;
						Throwable cause = th.getCause();
						for (int i = 0; (cause != null); i++) {
							if(cause instanceof JposException) {
								// a cause with error code 109 is not logged as a real error
								JposException jpex = (JposException) cause;
								if(jpex.getErrorCode() == 109) {
									realError = false;
								}
							}
							cause = cause.getCause();
						}
						if(realError) {
							log.warn(new AEFMessage("AEFOS4690Accessor.getJavaPOSControlOrService() for " +
									OS4690Accessor.JPOS_CONTROL_INTERFACE_CLASSES[controlType] + " caught exception while opening device."), th);								
						}
						result = null;
					}
				}
				
				if(log.isDebugEnabled()) {
					boolean nonNull = (result != null);
					log.debug("AEFOS4690Accessor.getJavaPOSControlOrService(" + controlType + ") returning device (non-null = " + nonNull + ").");
				}
			}
			return result;
		}

		public Assert.Interface getAssert() {
			return realTerminal.getAssert();
		}

		public void setTermJavaKeysToJavaPOS() throws FlexosException {
			realTerminal.setTermJavaKeysToJavaPOS();
		}

		public void switchToJavaScreen() throws FlexosException {
			realTerminal.switchToJavaScreen();
		}

		public boolean isPrinterA4610() {
			return realTerminal.isPrinterA4610();
		}

		public String getTerminalNumber() {
			return realTerminal.getTerminalNumber();
		}

		public void logError(char msggrp, int msgnum, int severity, int event, byte[] unique) {
			realTerminal.logError(msggrp, msgnum, severity, event, unique);
		}

		public void logTraceDump(byte[] extension) {
			realTerminal.logTraceDump(extension);			
		}

		public String convertFilename(String filename) {
			return realTerminal.convertFilename(filename);
		}
		
		/**
		 * Sets the logical name used to open control type 5; null disables that control type.
		 */
		public void setOperatorDisplayName(String logicalname) {
			this.opDisplayName = logicalname;
		}

		public String getOperatorDisplayName() {
			return opDisplayName;		
		}
	}

	/**
	 * A class that provides the {@link OS4690Accessor.Interface} implementation
	 * required for virtual AEF sessions.
	 */
	private static class TSSTerminalInterface implements OS4690Accessor.Interface
	{
		
		private DeviceManagerInterface dmi;
		private DeviceRegistry reg;
		/**
		 * Zero-padded terminal number, built once in the constructor and returned by
		 * getTerminalNumber.
		 */
		private String tnum;
		private Assert.Interface theAssert;
		protected String opDisplayName;
		
		public TSSTerminalInterface(int termNum, DeviceManagerInterface dmi, DeviceRegistry reg) {
			this.dmi = dmi;
			this.reg = reg;
			this.tnum = getTermNumString(termNum);
			// On a failure this prints a stack trace to standard error through Thread.dumpStack,
			// then prints a message tagged with this terminal's number.
			theAssert = new Assert.Interface() {
				public void fail() {
					String errMsg = "[" + TSSTerminalInterface.this.getTerminalNumber() + "] *ASSERTION FAILED*";
					Thread.dumpStack();
					System.err.println(errMsg);
				}				
			};			
		}

		/**
		 * A virtual session always reports that it is not a single-terminal environment.
		 */
		public boolean isSingleTerminalEnvironment() {
			return false;
		}

		public void setIOPHandler(IOPHandler iop) {
			// The cast throws ClassCastException when iop does not implement ExtendedIOPHandler.
			// That exception, or any exception from setExtendedIOPHandler, falls back to
			// registering iop as a plain IOPHandler.
			try {
				dmi.setExtendedIOPHandler((ExtendedIOPHandler) iop);
			} catch(Exception e2) {
				dmi.setIOPHandler(iop);									
			}
		}

		public void signalIOPDataAvailable() {
			// Notifies the device manager instead of the platform.
			dmi.IOPDataAvailable();			
		}

		/**
		 * Follows the same steps as AEFTerminalInterface.getJavaPOSControlOrService, including the
		 * index range, null returns and the handling of error code 109; only the debug text
		 * differs.
		 */
		public Object getJavaPOSControlOrService(int controlType) throws JposException 
		{
			if(log.isDebugEnabled()) {
                log.debug("AEFOS4690Accessor.getJavaPOSControlOrService(" + controlType + ")");
                log.debug("AEFOS4690Accessor.getJavaPOSControlOrService(" + controlType + ") JPOS_LOGICAL_NAMES[controlType]=" + JPOS_LOGICAL_NAMES[controlType]);
			}
			
			Object result = null;
			// control type 5 is the operator display
			if (controlType == 5 && getOperatorDisplayName() == null){
				return null;
			}
			if (JPOS_LOGICAL_NAMES[controlType] != null)
			{
				BaseControl ctrl = null;
				try{
					if(log.isDebugEnabled()) {
						log.debug("AEFOS4690Accessor.getJavaPOSControl(" + controlType + ") creating device.");
					}
					ctrl = reg.newDeviceControl(OS4690Accessor.JPOS_CONTROL_INTERFACE_CLASSES[controlType]);
					if(log.isDebugEnabled()) {
						log.debug("AEFOS4690Accessor.getJavaPOSControl(" + controlType + ") created device.");
					}					
				}catch (Throwable th){
					log.warn(new AEFMessage("AEFOS4690Accessor.getJavaPOSControl() for " +
							OS4690Accessor.JPOS_CONTROL_INTERFACE_CLASSES[controlType] + " caught exception while creating device."), th);
				}
				result = ctrl;
				
				if (result != null){
					try{
						if(log.isDebugEnabled()) {
							log.debug("AEFOS4690Accessor.getJavaPOSControl(" + controlType + ") opening device.");
						}
						if (controlType == 5){
							ctrl.open(getOperatorDisplayName());
						} else {
							ctrl.open(JPOS_LOGICAL_NAMES[controlType]);
						}
						if(log.isDebugEnabled()) {
							log.debug("AEFOS4690Accessor.getJavaPOSControl(" + controlType + ") opened device.");
						}
					}catch (Throwable th){
						boolean realError = true;
						Throwable cause = th.getCause();
						for (int i = 0; (cause != null); i++) {
							if(cause instanceof JposException) {
								// a cause with error code 109 is not logged as a real error
								JposException jpex = (JposException) cause;
								if(jpex.getErrorCode() == 109) {
									realError = false;
								}
							}
							cause = cause.getCause();
						}
						if(realError) {
							log.warn(new AEFMessage("AEFOS4690Accessor.getJavaPOSControlOrService() for " +
									OS4690Accessor.JPOS_CONTROL_INTERFACE_CLASSES[controlType] + " caught exception while opening device."), th);								
						}
						result = null;
					}
				}
				
				if(log.isDebugEnabled()) {
					boolean nonNull = (result != null);
					log.debug("AEFOS4690Accessor.getJavaPOSControl(" + controlType + ") returning device (non-null = " + nonNull + ").");
				}
			}
			return result;
		}

		public Assert.Interface getAssert() {
			return theAssert;
		}

		/**
		 * Has no effect for virtual sessions, and unlike the real-terminal version it throws no
		 * FlexosException.
		 */
		public void setTermJavaKeysToJavaPOS() {
			// do nothing
		}

		public void switchToJavaScreen() {
			// do nothing
		}

		/**
		 * Returns true unconditionally for virtual sessions.
		 */
		public boolean isPrinterA4610() {
			return true;
		}

		public String getTerminalNumber()
		{
			return tnum;
		}

		public void logError(char msggrp, int msgnum, int severity, int event, byte[] unique)
		{
			// The unique bytes are printed twice, as characters and as hex, using bytesToString.
			StringBuffer sbUniqueChars = new StringBuffer();
			StringBuffer sbUniqueHex = new StringBuffer();
			bytesToString(unique, sbUniqueChars, sbUniqueHex);	
			System.err.println("***[" + getTerminalNumber() + ": logError()] " +
					"msggrp=" + msggrp + ",msgnum=" + msgnum + ",severity=" + severity + ",event=" + event + 
					",unique=" + sbUniqueChars + "(" + sbUniqueHex + ")");
		}

		public void logTraceDump(byte[] extension) {
			StringBuffer sbChars = new StringBuffer();
			StringBuffer sbHex = new StringBuffer();
			bytesToString(extension, sbChars, sbHex);	
			System.err.println("***[" + getTerminalNumber() + ": logTraceDump()] " +
					"extension=" + sbChars + "(" + sbHex + ")");
		}

		private void bytesToString(byte[] bytes, StringBuffer sbChars, StringBuffer sbHex)
		{
			// Each byte is masked to the range 0 to 255. Values below 32 print as '?', and other
			// values are cast straight to char. The hex form uses two lowercase digits per byte,
			// separated by single spaces with none at the end, so {0x41, 0x0A} gives "A?" and "41
			// 0a". A null array throws NullPointerException.
			for (int i = 0; i < bytes.length; i++)
			{
				int val = bytes[i] & 0xFF;
				if (val < 32) {
					sbChars.append('?');
				} else {
					sbChars.append(((char) val));
				}
				if (val < 16) {
					sbHex.append('0');
				}
				sbHex.append(Integer.toHexString(val));
				if (i < (bytes.length-1)) {
					sbHex.append(' ');
				}
			}
		}
	
		private String getTermNumString(int val)
		{
			String valstr = String.valueOf(val);
			StringBuffer sb = new StringBuffer(3);
			// Adds zeros until the string is three characters long, so 7 becomes "007" and 42
			// becomes "042"; numbers of three or more digits, such as 1234, are left unchanged.
			for (int i = valstr.length(); i < 3; i++) {
				sb.append('0');
			}
			sb.append(valstr);
			return sb.toString();
		}

		public String convertFilename(String filename) {
			// Removes a leading "R::" or "r::", so "R::data.dat" becomes "data.dat"; any other
			// name is returned unchanged, and a null filename throws NullPointerException.
			if (filename.startsWith("R::") || filename.startsWith("r::")) {
				filename = filename.substring(3);
			}
			return filename;
		}

		public void setOperatorDisplayName(String logicalname) {
			this.opDisplayName = logicalname;
		}

		public String getOperatorDisplayName() {
			return opDisplayName;		
		}
	}

	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Corp\nxxxx-xxx \n(C) Copyright Example Corp. 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
