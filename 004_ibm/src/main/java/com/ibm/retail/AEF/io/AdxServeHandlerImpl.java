package com.ibm.retail.AEF.io;

import com.ibm.OS4690.AdxServeHandler;
import com.ibm.OS4690.AdxServeHandlerException;
import com.ibm.OS4690.AdxServeSpecialBuffer;
import com.ibm.retail.css.TerminalSessionServerLocator;
import com.ibm.retail.css.TerminalStatusData;
import com.ibm.tss.TSSException;

/**
 * Handles ADXSERVE: special requests using the status data of a terminal.
 *
 */
public class AdxServeHandlerImpl implements AdxServeHandler {
	
	/**
	 * These function codes are the only ones special handles; any other code is ignored without
	 * error.
	 */
	public static final int 
		DUMP_SYSTEM_STORAGE     =          1,
		GET_APPLICATION_STATUS  =          4;

	private AdxServeSpecialBuffer templateTerminalStatus;
	private TerminalStatusData tsd;
	
	/**
	 * Creates a new <code>AdxServeHandlerImpl</code> instance.
	 *
	 */
	public AdxServeHandlerImpl(TerminalStatusData _tsd) throws TSSException {
		this.tsd = _tsd;
		initTemplateTerminalStatus();
	}

	/**
	 * The system calls this method whenever the application
	 * issues an ioctl request for this device.
	 *
	 * @param functionCode The requested function code.
	 * @param spbuf The special buffer.
	 */
	public void special(int functionCode, AdxServeSpecialBuffer spbuf)
		throws AdxServeHandlerException
	{
		switch (functionCode) {
			case DUMP_SYSTEM_STORAGE: {
				TerminalSessionServerLocator tssl = 
					new TerminalSessionServerLocator();
				// The terminal number is parsed as a decimal int, so a non-numeric value throws
				// NumberFormatException.
				tssl.getTerminalSessionServer().stopTerminalSession(
					Integer.parseInt(this.tsd.getTerminalNumber()));
				break;
			}
				
			case GET_APPLICATION_STATUS: {
				// The status is built once in the constructor, so later changes in the terminal
				// status data are not reflected in it.
				this.templateTerminalStatus.copyInto(spbuf);
				break;
			}
		}		
	}
	
	/**
	 * The system calls this method when a client opens the ADXSERVE: pseudo-port.
	 * 
	 * In AdxServeHandlerImpl method call is ignored.
	 * 
	 */
	public void open() {}

	/**
	 * The system calls this method when a client closes the ADXSERVE: pseudo-port.
	 * 
	 * In AdxServeHandlerImpl method call is ignored.
	 * 
	 */
	public void close() {}

	/**
	 * The system calls this method when a client requests an adxServeRead from
	 * the ADXSERVE: pseudo-port.
	 * 
	 * In AdxServeHandlerImpl this is not implemented and always throws.
	 * 
	 * @return The number of bytes actually copied into <code>buff</code>.
	 * @param buff the buffer the read data is returned in
	 * @exception AdxServeHandlerException always, as unimplemented
	 */
	public int read(byte[] buff) throws AdxServeHandlerException {
		return throw_Unimplemented();
	}

	/** The system calls this method when a client requests an adxServeWrite
	 * to the ADXSERVE: pseudo-port.
	 * 
	 * In AdxServeHandlerImpl this is not implemented and always throws.
	 * 
	 * @return the number of bytes that were written
	 * @param buff the buffer to write from
	 * @exception AdxServeHandlerException always, as unimplemented
	 */
	public int write(byte[] buff) throws AdxServeHandlerException {
		return throw_Unimplemented();
	}

	private int throw_Unimplemented() throws AdxServeHandlerException {
		AdxServeHandlerException exc = new AdxServeHandlerException();
		exc.setUnimplementedFunctionRC();
		// This always throws; the int return type exists only so callers can use it in a return
		// statement.
		throw exc;
	}
	
	private void initTemplateTerminalStatus() {
		final AdxServeSpecialBuffer tstat =
			this.templateTerminalStatus = new AdxServeSpecialBuffer();
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_STORE_NUMBER, 
			this.tsd.getStoreNumber());
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_DATE_FORMAT, 
			this.tsd.getDateFormat() + "");
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_TIME_FORMAT, 
			this.tsd.getTimeFormat() + "");
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_MONETARY_FORMAT, 
			this.tsd.getMonetaryFormat() + "");
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_TERMINAL_NUMER, 
			this.tsd.getTerminalNumber());
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_ONLINE, 
			this.tsd.isTerminalOnLine());
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_BATTERY_ENABLED, 
			this.tsd.isStorageRetentionEnabled());
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_DEFAULT_APPLICATION, 
			"UNKNOWN");//$NON-NLS-1$
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_MONEY_DECIMAL_DIGITS, 
			this.tsd.getNumberOfDigitsAfterDecimal() + "");
		
		// The flag is the inverse of the powered-on status.
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_RPOST_OFF, 
			this.tsd.isTerminalPoweredOn() ? false : true);
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_SPL_STATUS, 
			0);
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_BU_STATUS, 
			this.tsd.isLoopInBackup());
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_SYS_DISPLAY,
			this.tsd.getSystemDisplayType() + "");	
		
		// The flag is true when the terminal is not the master.
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_TERM_TYPE, 
			this.tsd.isTerminalTheMaster() ? false : true);
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_PARTNER_TERMINAL_NUMBER, 
			this.tsd.getPartnerTerminalAddress());
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_CONTROLLER_ID, 
			this.tsd.getStoreControllerId());
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_VIDEO_DISPLAY_TYPE, 
			this.tsd.getVideoAdapterType() + "");
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_CONTROLLER_ENV, 
			this.tsd.getApplicationEnvironment() + "");
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_APPL_NVRAM_SIZE, 
			this.tsd.getNVRAMSize());
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_MACHINE_TYPE, 
			this.tsd.getTerminalType() + "");
		
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_OS_TYPE, 
			49);

		tstat.set(
			AdxServeSpecialBuffer.TSTAT_PRINTER_TYPE,
			48);
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_PRINTER_ID,
			3);
		tstat.set(
			AdxServeSpecialBuffer.TSTAT_PRINTER_FEATURES,
			0);

		tstat.set(
			AdxServeSpecialBuffer.TSTAT_REDIRECTED_DEVICES,
			this.tsd.getRedirectedDevices());
	}

}
