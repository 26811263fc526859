/*
 * Represents the close command, which carries no fields. Both the command part and the data part
 * it produces are empty, parsing a payload reads nothing, and two close messages are equal
 * whenever the base class considers them equal.
 */
package com.ibm.retail.si.mgmt.xfer.stream.msg;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferConstants;

import java.io.IOException;

public class CloseMessage extends Message {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	public CloseMessage() {
		super(RMAFileTransferConstants.CMD_CLOSE, RMAFileTransferConstants.PROT_VER_1);
	}
	
	public CloseMessage( short version, int headerSize, int dataSize, byte payload[]) throws IOException {
		super(RMAFileTransferConstants.CMD_CLOSE, version);
		parseCommandAndData(headerSize, dataSize, payload);
	}
	
	/**
	 * The payload is ignored because the close command has no fields to read.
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

	public boolean equals( Object o ) {
		// No fields are compared beyond the base class check and the type.
		if (!super.equals(o) || (o == null) || !(o instanceof CloseMessage)) {
			return false;
		}
		return true;
	}
	
	public int hashCode() {
		return super.hashCode();
	}
	
}
