/*
 * Carries an error code and an optional error text under the NOTOK command. On the sending side,
 * createCommand emits the code and the text's byte length, and createData emits the text bytes. On
 * the receiving side, parseCommandAndData expects those two parts back to back in one payload and
 * rebuilds the fields from them. The length written by createCommand and the bytes from createData
 * both come from getBytes on the same string, so they agree as long as the text is not changed
 * between the two calls.
 */
package com.ibm.retail.si.mgmt.xfer.stream.msg;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NotOkMessage extends Message {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * Written and read as a 4-byte big-endian int; 0 is also the value left in place if never set.
	 */
	private int errorCode = 0;
	
	/**
	 * May be null; null is sent as length 0 with no data bytes, and a received length of 0 leaves
	 * it null.
	 */
	private String errorMessage = null;
	
	private static Log log = LogFactory.getLog(NotOkMessage.class);
	
	public NotOkMessage(int errorCode, String message) {
		super(RMAFileTransferConstants.CMD_NOTOK, RMAFileTransferConstants.PROT_VER_1);
		setErrorCode(errorCode);
		setErrorMessage(message);
	}
	
	
	public NotOkMessage(short version, 
			int headerSize, 
            int dataSize, 
            byte[] payload) throws IOException {
		super(RMAFileTransferConstants.CMD_NOTOK, version);
		parseCommandAndData(headerSize, dataSize, payload);
	}

	/**
	 * The payload is read in the order createCommand writes it: code, then length, then the text
	 * bytes. The text bytes follow the command part directly in the same buffer.
	 */
	protected void parseCommandAndData(int headerSize, int dataSize,
			byte[] payload) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(payload));
		
		setErrorCode(dis.readInt());
		
		if( log.isTraceEnabled() ) {
			log.trace("Error code: " + errorCode);
		}
		
		int errorMsgSize = dis.readInt();
		
		if( log.isTraceEnabled() ) {
			log.trace("Error message size: " + errorMsgSize);
		}
		
		// The length must fit in what is left of the payload. For example, with 10 bytes left, a
		// declared length of 12 or -1 is rejected before any buffer is allocated.
		if( errorMsgSize < 0 || errorMsgSize > dis.available() ) {
			throw new IOException("Invalid error message size: " + errorMsgSize);
		}
		
		if( errorMsgSize != 0 ) {
			byte[] nameBuf = new byte[errorMsgSize];
			dis.read(nameBuf);
			// Surrounding whitespace is trimmed, so a text with leading or trailing blanks comes
			// back shorter than it was sent.
			setErrorMessage((new String(nameBuf)).trim());
			
			if( log.isTraceEnabled() ) {
				log.trace("Error message: " + errorMessage);
			}
		}
	}
	
	/**
	 * Always 8 bytes: the 4-byte code followed by the 4-byte text length.
	 */
	protected byte[] createCommand() throws IOException {
		ByteArrayOutputStream baOut = new ByteArrayOutputStream(8);
		DataOutputStream dos = new DataOutputStream(baOut);
		
		dos.writeInt(errorCode);
		
		// The length counts encoded bytes in the platform default charset, not characters,
		// matching what createData sends.
		int errorMessageSize = (errorMessage == null ? 0 : errorMessage.getBytes().length);
		dos.writeInt(errorMessageSize);
		
		return baOut.toByteArray();
	}
	
	/**
	 * This method should return the array of the bytes that would represent the data 
	 * part of the message
	 * 
	 * @return byte[]
	 * 		array of bytes
	 * @throws IOException
	 */
	protected byte[] createData() throws IOException {
		if( this.errorMessage == null ) {
			return new byte[0];
		}
		
		return this.errorMessage.getBytes();
	}
	public int getErrorCode() {
		return errorCode;
	}


	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}


	public String getErrorMessage() {
		return errorMessage;
	}


	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer("[NOTOK]");
		
		// Shows both the mapped name and the raw number, so an unmapped code is still visible.
		buf.append(" Error code: ").append(RMAFileTransferConstants.mapErrorCodeToString(errorCode)).append('(').append(errorCode).append(')');
		buf.append(" Error msg: ").append(errorMessage);
		
		return buf.toString();
	}
	
	/**
	 * Base-class equality must hold first, then the code must match and the texts must be equal or
	 * both null.
	 */
	public boolean equals(Object o) {
		if( super.equals(o) && 
				o != null && o instanceof NotOkMessage ) {
			NotOkMessage other = (NotOkMessage)o;
			return other.getErrorCode() == getErrorCode() &&
				(getErrorMessage() == null ? other.getErrorMessage() == null : getErrorMessage().equals(other.getErrorMessage() ));
		}
		
		return false;
	}
	
	/**
	 * Folds code then text into the base hash with multiplier 19; a null text contributes 0,
	 * consistent with equals treating two nulls as equal.
	 */
	public int hashCode() {
		int hash = super.hashCode();
		
		hash = hash * 19 + getErrorCode();
		hash = hash * 19 + (getErrorMessage() == null ? 0 : getErrorMessage().hashCode());
		
		return hash;
	}
}
