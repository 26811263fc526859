/*
 * Implements AdxServeHandler with methods that do nothing: open, close and both special overloads
 * have empty bodies, and read and write return 0 without touching the buffer.
 */
package com.ibm.retail.AEF.io;

import com.ibm.OS4690.AdxServeHandler;
import com.ibm.OS4690.AdxServeHandlerException;
import com.ibm.OS4690.AdxServeSpecialBuffer;
import com.ibm.OS4690.HandlerException;
import com.ibm.retail.css.TerminalStatusData;

public class AdxServeHandlerImpl implements AdxServeHandler {

	
	/**
	 * The terminal status data is neither stored nor used.
	 */
	public AdxServeHandlerImpl(TerminalStatusData terminalStatusData) {
		super();
	}

	public void special() throws AdxServeHandlerException {

	}

	public void open() throws HandlerException {

	}

	public void close() {

	}

	public int read(byte[] buffer) throws HandlerException {
		return 0;
	}

	public int write(byte[] buffer) throws HandlerException {
		return 0;
	}

	public void special(int command, AdxServeSpecialBuffer buffer)
			throws AdxServeHandlerException {

	}

}
