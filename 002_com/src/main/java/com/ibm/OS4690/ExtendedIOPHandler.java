/*
 * Extends the IOP handler with a raw write, a status read and a three-part unlock, and each of
 * them can raise IOPHandlerException.
 */
package com.ibm.OS4690;

public interface ExtendedIOPHandler extends IOPHandler {
	
	public abstract int write(byte buffer[]) throws IOPHandlerException;
	public abstract int getStatus() throws IOPHandlerException;	
	public abstract void unlock(short lockID, byte lockType, byte lockOwner) throws IOPHandlerException;
}
