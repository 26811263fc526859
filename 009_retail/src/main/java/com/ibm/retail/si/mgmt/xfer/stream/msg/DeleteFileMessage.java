/*
 * Carries just a file name for the delete-file command. When sending, createCommand writes a
 * single 4-byte name length, and createData writes the name's bytes in the platform default
 * charset. When receiving, parseCommandAndData reads the length and then the name from one
 * payload. A null name is written as length 0 with no bytes, and a zero length on receipt leaves
 * the name null.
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

public class DeleteFileMessage extends Message {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	private String fileName = null;
	
	private static Log log = LogFactory.getLog(DeleteFileMessage.class);
	
	public DeleteFileMessage(String fileName) {
		super(RMAFileTransferConstants.CMD_DEL_FILE, RMAFileTransferConstants.PROT_VER_1);
		setFileName( fileName );
	}
	
	/**
	 * Builds a message from a received payload; headerSize and dataSize are ignored, and the
	 * length is taken from the payload.
	 */
	public DeleteFileMessage(short version, int headerSize, int dataSize, byte[] payload) throws IOException {
		super(RMAFileTransferConstants.CMD_DEL_FILE, version);
		parseCommandAndData(headerSize, dataSize, payload);
	}

	protected void parseCommandAndData( int headerSize, int dataSize, byte payload[] ) throws IOException {
		DataInputStream dis = new DataInputStream( new ByteArrayInputStream( payload ) );
		int fileNameSize = dis.readInt();
		if ( log.isTraceEnabled() ) {
			log.trace( "File name size: " + fileNameSize );
		}
		// A negative length, or one that exceeds the remaining bytes, raises IOException before
		// any buffer is allocated.
		if ( fileNameSize < 0 || fileNameSize > dis.available() ) {
			throw new IOException( "Invalid size in payload: " + fileNameSize );
		}
		if ( fileNameSize != 0 ) {
			byte nameBuf[] = new byte[fileNameSize];
			dis.read( nameBuf );
			// Surrounding whitespace is trimmed, so the stored name can differ from the bytes that
			// were sent.
			setFileName( (new String(nameBuf)).trim() );
			if ( log.isTraceEnabled() ) {
				log.trace( "Filename: " + fileName );
			}
		}
	}
	
	protected byte[] createCommand() throws IOException {
		ByteArrayOutputStream baOut = new ByteArrayOutputStream(4);
		DataOutputStream dos = new DataOutputStream(baOut);
		// The length is in default-charset bytes, which matches what createData produces.
		int fileNameSize = (fileName == null) ? 0 : fileName.getBytes().length;
		dos.writeInt(fileNameSize);
		dos.flush();
		return baOut.toByteArray();
	}
	
	protected byte[] createData() {
		if ( fileName == null ) {
			return new byte[0];
		}
		return fileName.getBytes();
	}
	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("[DEL_FILE]");
		buf.append(" File Name: ").append(fileName);
		return buf.toString();
	}

	public boolean equals( Object o ) {
		if (!super.equals(o) || (o == null) || !(o instanceof DeleteFileMessage)) {
			return false;
		}
		DeleteFileMessage other = (DeleteFileMessage) o;
		return (getFileName() == null ? other.getFileName() == null : getFileName().equals(other.getFileName()));
	}
	
	public int hashCode() {
		int hash = super.hashCode();
		// Null names add 0, which keeps the hash consistent with equals.
		hash = 37*hash + (getFileName() == null ? 0 : getFileName().hashCode());
		return hash;
	}
}
