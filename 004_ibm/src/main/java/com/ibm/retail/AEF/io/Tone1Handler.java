package com.ibm.retail.AEF.io;

import com.ibm.OS4690.ToneHandler;
import com.ibm.OS4690.ToneHandlerException;

import java.util.Locale;

import jpos.loader.JposServiceConnection;
import jpos.services.ToneIndicatorService14;

import org.apache.commons.logging.Log;

/**
 * Handles sending commands to JPOS ToneIndicator device #1.
 * Accepts ASCII strings whose first four characters hold the
 * frequency in hertz, followed by either a duration in tenths
 * of a second or one of ON|OFF|HI|LOW.  ON sounds the tone
 * without regard for duration, OFF stops it, and HI|LOW set
 * the volume.
 */
public class Tone1Handler implements ToneHandler {
	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of IBM\n" +
			"5639-P49 \n" +
			"(C) Copyright IBM Corp. 2004. All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Logical JPOS device name that open() looks up in the registry.
	 */
	private static final String logicalDeviceName = "ToneIndicator1";
	private static final Log log = LogManager.getLog();

	//------------------------------------------------------------------
	//--- Member variables
	//------------------------------------------------------------------
	private int openCount = 0;
	private ToneIndicatorService14 service = null;
	private JposServiceConnection serviceConnection = null;
	private TerminalInterface terminalInterface = null;
	private ToneHandlerException thx = null;
	private String terminalID;

	public Tone1Handler(TerminalInterface terminalInterface) {
		this.terminalID = terminalInterface.getDeviceRegistry().getTerminalID();
		this.terminalInterface = terminalInterface;
		if (log.isTraceEnabled())
			log.trace(
				new StringBuffer().append(terminalID).
				append(": created").
				toString());
	}//end constructor

//------------------------------------------------------------------
//--- @see com.ibm.OS4690.ToneHandler
//------------------------------------------------------------------
	public synchronized void open() throws com.ibm.OS4690.ToneHandlerException {
		// Only the first open connects. If it fails, close() resets the count to zero before the
		// exception is thrown.
		if (++openCount == 1) {
			try {
				//--- connect to service
				serviceConnection = terminalInterface.getDeviceRegistry().findService(logicalDeviceName);
				serviceConnection.connect();
				service = (ToneIndicatorService14) serviceConnection.getService();
				service.open(logicalDeviceName,new EventCallbacksImpl(service));
				// Waits up to 1000 ms to claim the device.
				service.claim(1000);
				service.setAsyncMode(true);
				// Turns off the second tone and the gap between tones, so only tone 1 sounds.
				service.setInterToneWait(0);
				service.setTone2Duration(0);
				service.setDeviceEnabled(true);
			} catch (Exception x) {
				log.error(
					new StringBuffer().append(this.terminalID).
					append(": can't open ").
					append(logicalDeviceName).toString(),x);
				close();
				thx = new ToneHandlerException();
				thx.setDeviceOfflineRC();
				throw thx;
			}//end catch
		}//end if
		if (log.isDebugEnabled())
			log.debug(
				new StringBuffer().append(logicalDeviceName).
				append(" now open, open count == ").append(openCount).
				toString());
	}//end open()

	public synchronized void close() {
		if (--openCount == 0) {
			//--- disconnect from service
			try {service.close();} catch (Exception x) {}
			try {serviceConnection.disconnect();} catch (Exception x) {}
			service = null;
			serviceConnection = null;
		}//end if
		if (log.isDebugEnabled())
			log.debug(
				new StringBuffer().append(logicalDeviceName).
				append(" now closed, open count == ").append(openCount).
				toString());
	}//end close()

	public synchronized int write(byte[] text) throws ToneHandlerException {
		try {
			//--- get duration/frequency arg
			String arg = new String(text,"ISO-8859-1").toUpperCase(Locale.US);
			if (log.isDebugEnabled())
				log.debug(
					new StringBuffer().append(terminalID).
					append(": arg: \"").append(arg).
					append("\"").toString());
			//--- get volume or duration arg
			String s = arg.substring(4).trim();
			if (s.equals("LOW"))
				service.setTone1Volume(50);
			else if (s.equals("HI"))
				service.setTone1Volume(100);
			else {
				//--- get duration arg; -1 means ON, 0 means OFF
				int duration;
				try {
					// Converts tenths of a second to milliseconds; for example "1000 5" gives a
					// frequency of 1000 Hz and 500 ms. A number that parses as -1 or 0 acts like
					// ON or OFF.
					duration = Integer.parseInt(s)*100;
				} catch (NumberFormatException nfx) {
					if (s.equals("ON"))
						duration = -1;
					else if (s.equals("OFF"))
						duration = 0;
					else {
						log.error(
							new StringBuffer().append(terminalID).
							append(": invalid duration, ").append("arg == \"").
							append(arg).append("\" [").append(toHexString(text)).
							append("]").toString());
						thx = new ToneHandlerException();
						thx.setDefaultRC();
						throw thx;
					}//end if
				}//end catch
				//--- get frequency arg
				int frequency;
				try {
					frequency = Integer.parseInt(arg.substring(0,4).trim());
				} catch (IndexOutOfBoundsException ioobx) {
					log.error(
						new StringBuffer().append(terminalID).
						append(": frequency not specified, ").append("arg == \"").
						append(arg).append("\" [").append(toHexString(text)).
						append("]").toString());
					thx = new ToneHandlerException();
					thx.setDefaultRC();
					throw thx;
				} catch (NumberFormatException nfx) {
					log.error(
						new StringBuffer().append(terminalID).
						append(": invalid frequency, ").append("arg == \"").
						append(arg).append("\" [").append(toHexString(text)).
						append("]").toString());
					thx = new ToneHandlerException();
					thx.setDefaultRC();
					throw thx;
				}//end catch
				//--- sound or stop the tone
				switch (duration) {
					// ON: plays 500 ms tones repeatedly (count -1) until OFF calls clearOutput.
					case -1:
						service.setTone1Duration(500);
						service.setTone1Pitch(frequency);
						service.sound(-1,0);
						break;
					case 0:
						service.clearOutput();
						break;
					default:
						service.setTone1Duration(duration);
						service.setTone1Pitch(frequency);
						service.sound(1,0);
						break;
				}//end switch
			}//end if volume adjust rather than tone sound
			// A return value of 7 is reported on every successful write, including volume changes.
			return 7;
		} catch (ToneHandlerException thx) {
			// Rethrown unchanged so the specific return code is not replaced by the generic
			// handler below.
			throw thx;
		} catch (Exception x) {
			log.error(
				new StringBuffer().append(terminalID).append(": can't sound tone, ").
				append("buf == [").append(toHexString(text)).append("]").toString(),
				x);
			thx = new ToneHandlerException();
			thx.setDefaultRC();
			throw thx;
		}//end catch
	}//end write

	/**
	 * Reading is not supported; it always throws with the unimplemented-function return code.
	 */
	public int read(byte[] text) throws ToneHandlerException {
		thx = new ToneHandlerException();
		thx.setUnimplementedFunctionRC();
		throw thx;
	}//end read

//------------------------------------------------------------------
//--- Utility method to convert bytes in a byte[] to hex characters
// in a String.
//------------------------------------------------------------------
	private String toHexString (byte[] data) {
		// Example: byte 0xA5 becomes "A5"; bytes are separated by spaces and the trailing space is
		// trimmed.
		final char[] hexchar =
			{'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
		StringBuffer hexString = new StringBuffer(data.length*2);
		for (int i=0;i<data.length;i++)
			hexString.
				append(hexchar[(data[i]>>4)&0x0f]).
				append(hexchar[data[i]&0x0f]).
				append(' ');
		return hexString.toString().trim();
	}//end method

}//end class
