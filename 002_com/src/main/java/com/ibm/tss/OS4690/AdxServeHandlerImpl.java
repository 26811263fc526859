/*
 * Answers special requests for one terminal. A status request copies a shared status template into
 * the caller's buffer and then stamps this handler's terminal number into it; a dump request stops
 * that terminal's session on the terminal session server. The template is built once, on first
 * construction, from the controller status read through the ADXSERVE: device, and is then kept in
 * a static field shared by all instances. Read and write always throw an exception marked as an
 * unimplemented function, while open and close do nothing.
 */
package com.ibm.tss.OS4690;

import com.ibm.OS4690.AdxServeHandler;
import com.ibm.OS4690.AdxServeHandlerException;
import com.ibm.OS4690.AdxServeSpecialBuffer;
import com.ibm.OS4690.DMField;
import com.ibm.OS4690.DMFieldBuffer;
import com.ibm.OS4690.Def4690;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.lang.reflect.Field;

public class AdxServeHandlerImpl implements AdxServeHandler, Def4690
{
	/*****************************************************************************
	 * Constants
	 ****************************************************************************/
	/** AdxServeHandler special opcode: Dump System Storage. */
	public static final int DUMP_SYSTEM_STORAGE = 1;
	
	/** AdxServeHandler special opcode: Get Application Status.
	 * @see AdxServeSpecialBuffer
	 */
	public static final int GET_APPLICATION_STATUS = 4;
	
	/*****************************************************************************
	 * Private fields
	 ****************************************************************************/
	/** Terminal status template filled from the OS/4690 controller status. */
	private static AdxServeSpecialBuffer templateTerminalStatus;
	
	/** The terminal number this handler reports status for. */
	private int terminalNumber;
	
	/*****************************************************************************
	 * Public constructors
	 ****************************************************************************/
	/**
	 * Constructs an AdxServeHandlerImpl to handle the special() opcodes for
	 * the GET_APPLICATION_STATUS call.
	 */
	public AdxServeHandlerImpl(int terminalNumber)
		throws FlexosException
	{
		super();
		
		this.terminalNumber = terminalNumber;
		// The template is static and guarded by a class lock plus a null check, so only the first
		// construction queries the controller. A FlexosException from that query propagates out of
		// this constructor before the template is assigned, so a later construction tries again.
		initTemplateTerminalStatus();
	}
	
	/*****************************************************************************
	 * Public methods
	 ****************************************************************************/
	/*****************************************************************************
	 * Implement AdxServeHandler interface
	 ****************************************************************************/
	/**
	 * Interface is not used.
	 */
	public void open()
	{
		// Not implemented
	}
	
	/**
	 * Interface is not used.
	 */
	public void close()
	{
		// Not implemented
	}
	
	/**
	 * Interface is not used.
	 */
	public int read(byte[] buf)
		throws AdxServeHandlerException
	{
		throw_Unimplemented();
		// Never reached because the call above always throws, but Java still requires a return
		// value here.
		return 0;
	}
	
	/**
	 * Interface is not used.
	 */
	public int write(byte[] buf)
		throws AdxServeHandlerException
	{
		throw_Unimplemented();
		return 0;
	}
	
	/**
	 * Execute the special opcodes
	 */
	public void special(int opcode, AdxServeSpecialBuffer specialBuffer)
		throws AdxServeHandlerException
	{
		// Opcodes other than the two below fall through the switch without effect and leave the
		// caller's buffer untouched.
		switch(opcode)
		{
			case DUMP_SYSTEM_STORAGE:
				// The dump opcode is handled by stopping the session of the terminal this handler
				// was built for.
				TerminalSessionServerImpl.getTerminalSessionServer().stopTerminalSession(terminalNumber);
				break;
			
			case GET_APPLICATION_STATUS:
				// The copy must come first. Setting the terminal number afterwards replaces the
				// placeholder -1 that the shared template holds; the reverse order would leave -1
				// in the reply.
				templateTerminalStatus.copyInto(specialBuffer);
				specialBuffer.set(AdxServeSpecialBuffer.TSTAT_TERMINAL_NUMER, terminalNumber);
				break;
			
		}
	}
	
	/*****************************************************************************
	 * Private methods
	 ****************************************************************************/
	private int throw_Unimplemented()
		throws AdxServeHandlerException
	{
		// Builds an exception carrying the unimplemented-function return code and throws it, so
		// callers of read or write never get a byte count.
		AdxServeHandlerException e = new AdxServeHandlerException();
		e.setUnimplementedFunctionRC();
		throw e;
	}
	
	private static synchronized void initTemplateTerminalStatus()
		throws FlexosException
	{
		if(templateTerminalStatus == null)
		{
			// The controller query runs before the template object exists, so a failure here
			// leaves the field null.
			AdxServeSpecialBuffer csBuf = getControllerStatus();
			templateTerminalStatus = new AdxServeSpecialBuffer();
			// I am not quite sure which values are correct and which ones
			// aren't
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_STORE_NUMBER, csBuf.get(AdxServeSpecialBuffer.CSTAT_STORE_NUMBER));
			// Only the store number, the date, time and monetary formats, the money decimal digits
			// and the controller ID are taken from the controller. The other fields get fixed
			// values.
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_DATE_FORMAT, csBuf.get(AdxServeSpecialBuffer.CSTAT_DATE_FORMAT));
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_TIME_FORMAT, csBuf.get(AdxServeSpecialBuffer.CSTAT_TIME_FORMAT));
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_MONETARY_FORMAT, csBuf.get(AdxServeSpecialBuffer.CSTAT_MONETARY_FORMAT));
			// Placeholder only; special() overwrites it with the real terminal number on every
			// status request.
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_TERMINAL_NUMER, -1); // Generated on the fly
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_ONLINE, 1);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_BATTERY_ENABLED, 0);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_DEFAULT_APPLICATION, "UNKNOWN");
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_MONEY_DECIMAL_DIGITS, csBuf.get(AdxServeSpecialBuffer.CSTAT_MONEY_DECIMAL_DIGITS));
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_RPOST_OFF, 0);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_SPL_STATUS, 0);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_BU_STATUS, 0);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_SYS_DISPLAY, 2);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_TERM_TYPE, 0);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_PARTNER_TERMINAL_NUMBER, 0);
			// The first two characters of the controller ID string are dropped before it is
			// stored.
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_CONTROLLER_ID, csBuf.getString(AdxServeSpecialBuffer.CSTAT_CONTROLLER_ID).substring(2));
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_VIDEO_DISPLAY_TYPE, 1);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_CONTROLLER_ENV, 1);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_APPL_NVRAM_SIZE, 99);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_MACHINE_TYPE, '5');
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_OS_TYPE, '1');
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_PRINTER_TYPE, '0');
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_PRINTER_ID, 0);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_PRINTER_FEATURES, 3);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_PRINTER_COMMAND_SET, 0);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_PRINTER_EC_LEVEL, 0);
			templateTerminalStatus.set(AdxServeSpecialBuffer.TSTAT_REDIRECTED_DEVICES, -1);
		}
	}
	
	/**
	 * Opens ADXSERVE: as a generic device, issues status function 4 with an 80-byte reply buffer
	 * and no input data, closes the device, then wraps the reply bytes in a buffer whose CSTAT_
	 * fields are read above.
	 */
	private static AdxServeSpecialBuffer getControllerStatus()
		throws FlexosException
	{
		final int FILE_GENERIC_DEVICE = 0x0010;
		final int ADXSERV_STATUS = 4;
		final byte[] NO_DATA = new byte[0];
		
		byte[] controllerStatus = new byte[80];
		
		// Open up a connection to the ADXSERVE: file and query it for the
		// controller status
		int fileNumber = Native4690.open("ADXSERVE:", FILE_GENERIC_DEVICE);
		// The reply buffer's own length is passed as the maximum reply size, and the empty input
		// array is paired with an input length of 0.
		Native4690.adxservSpecial(fileNumber, (short)ADXSERV_STATUS, controllerStatus, controllerStatus.length, (short)0, NO_DATA, 0);
		Native4690.close(fileNumber);
		
		return new AdxServeSpecialBuffer(controllerStatus);
	}
	
	/**
	 * Prints every public field of the buffer's class whose name starts with the prefix, reading
	 * each one through reflection as a DMField and showing its string value from the buffer.
	 */
	private static void debugFieldBuffer(String name, DMFieldBuffer fieldBuffer, String prefix)
	{
		// Declared outside the try so that the catch block can report which field was being
		// processed when an exception occurred.
		Field currentField = null;
		try
		{
			System.out.println("******** " + name + " ********");
			System.out.println("buf = " + fieldBuffer);
			Field[] fields = fieldBuffer.getClass().getFields();
			for(int i = 0; i < fields.length; i++)
			{
				if(fields[i].getName().startsWith(prefix))
				{
					currentField = fields[i];
					DMField field = (DMField)fields[i].get(fieldBuffer);
					System.out.println(fields[i].getName());
					System.out.println("  field = " + field);
					System.out.println("  value = " + fieldBuffer.getString(field));
				}
			}
		}
		catch(Exception e)
		{
			// Any exception, such as a matching field that is not a DMField, ends the listing at
			// that field instead of propagating to the caller.
			e.printStackTrace();
			System.err.println("currentField=" + currentField);
		}
	}
}
