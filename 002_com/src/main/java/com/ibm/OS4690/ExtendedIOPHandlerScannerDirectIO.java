/*
 * Adds one scanner direct-I/O call that takes a command, int data, a ReturnBuffer and a unit
 * number.
 */
package com.ibm.OS4690;

import com.ibm.jpos.services.OS4690.ReturnBuffer;

public interface ExtendedIOPHandlerScannerDirectIO extends ExtendedIOPHandler {
	
	public abstract void scannerDirectIO(int command, int data[], ReturnBuffer returnBuff, short unitNum) throws IOPHandlerException;

}
