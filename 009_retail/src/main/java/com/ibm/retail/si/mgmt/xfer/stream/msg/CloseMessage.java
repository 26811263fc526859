package com.ibm.retail.si.mgmt.xfer.stream.msg;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;

/**
 * Message with no command bytes and no data bytes; its type and version are all it carries.
 */
public class CloseMessage extends Message {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	public CloseMessage() {
		super((short) 2, (short) 1);
	}
	
	public CloseMessage( short version, int headerSize, int dataSize, byte payload[]) throws IOException {
		super((short) 2, version);
		parseCommandAndData(headerSize, dataSize, payload);
	}
	
	/**
	 * Nothing follows the header for this message, so the payload is ignored.
	 */
	protected void parseCommandAndData( int headerSize, int dataSize, byte payload[] ) throws IOException {		
	}
	
	protected byte[] createData() throws IOException {
		return new byte[0];
	}
	
	protected byte[] createCommand() throws IOException {
		return new byte[0];
	}
	
	public String toString() {
		return "[CLOSE]";
	}

	/**
	 * All CloseMessages that the superclass treats as equal are equal here, since there are no
	 * fields.
	 */
	public boolean equals( Object o ) {
		if (!super.equals(o) || (o == null) || !(o instanceof CloseMessage)) {
			return false;
		}
		return true;
	}
	
	public int hashCode() {
		return super.hashCode();
	}
	
}
