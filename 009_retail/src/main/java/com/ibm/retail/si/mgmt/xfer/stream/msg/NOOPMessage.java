/*
 * A message carrying only the NOOP command code: its command and data parts are both empty, and
 * the parsing constructor accepts any payload without reading it. Equality and hash come from the
 * base class, with equals adding only a type check.
 */
package com.ibm.retail.si.mgmt.xfer.stream.msg;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferConstants;

import java.io.IOException;

public class NOOPMessage extends Message {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public NOOPMessage() { 
		super(RMAFileTransferConstants.CMD_NOOP, RMAFileTransferConstants.PROT_VER_1);
	}
	
	public NOOPMessage(short version, 
			int headerSize, 
            int dataSize, 
            byte[] payload) throws IOException {
		super(RMAFileTransferConstants.CMD_NOOP, version);
		parseCommandAndData(headerSize, dataSize, payload);
	}

	/**
	 * Nothing is read, so an empty or a non-empty payload is accepted alike and no IOException can
	 * arise here.
	 */
	protected void parseCommandAndData(int headerSize, int dataSize,
			byte[] payload) throws IOException {
	}

	protected byte[] createData() throws IOException {
		return new byte[0];
	}

	protected byte[] createCommand() throws IOException {
		return new byte[0];
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer("[NOOP]");
		
		return buf.toString();
	}
	
	public boolean equals(Object o) {
		if( super.equals(o) && 
				o != null && o instanceof NOOPMessage) {
			return true;
		}
		
		return false;
	}
	
	public int hashCode() {
		return super.hashCode();
	}
}
