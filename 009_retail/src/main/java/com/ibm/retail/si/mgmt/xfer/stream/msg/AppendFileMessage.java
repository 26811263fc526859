/*
 * Carries a file name plus a block of bytes for the file-append command, and converts between
 * those fields and their wire form. When sending, createCommand emits two big-endian ints (the
 * name's byte count, then the data's byte count), and createData emits the name bytes followed
 * directly by the data bytes. When receiving, parseCommandAndData reads the same two counts and
 * then the name and data from one payload, so the command part must come before the data part in
 * it. The byte array is copied when set and when read, so an array passed to setData or returned
 * by getData is not shared with the message.
 */
package com.ibm.retail.si.mgmt.xfer.stream.msg;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppendFileMessage extends Message {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	private String fileName = null;
	/**
	 * A null value means no data; getData returns an empty array in that case.
	 */
	private byte[] data = null;
	
	private static Log log = LogFactory.getLog(AppendFileMessage.class);
	
	/**
	 * Constructor for the class
	 * @param fileName The name of the file to append to
	 * @param data The file data (any format - text or binary)
	 */
	public AppendFileMessage (String fileName, byte[] data ) {
		// Builds an outgoing message at protocol version 1.
		super(RMAFileTransferConstants.CMD_FILE_APPEND, RMAFileTransferConstants.PROT_VER_1);
		setFileName( fileName );
		setData( data );
	}
	
	/**
	 * Constructor for the class.
	 * @param version The version of the message (ie. 1)
	 * @param headerSize The pre-parsed header size
	 * @param dataSize The pre-parsed data size
	 * @param payload The payload containing the data for the command and the data for the message.
	 * @throws IOException Thrown if error occurs when parsing payload
	 */
	public AppendFileMessage (short version, int headerSize, int dataSize, byte[] payload) throws IOException {
		// Builds a message from a received payload; headerSize and dataSize are not consulted,
		// because the counts are read from the payload itself.
		super(RMAFileTransferConstants.CMD_FILE_APPEND, version);
		parseCommandAndData( headerSize, dataSize, payload);
	}
	
	protected byte[] createCommand() throws IOException {
		// The result is always 8 bytes: the name count, then the data count.
		ByteArrayOutputStream baOut = new ByteArrayOutputStream(16);
		DataOutputStream dos = new DataOutputStream(baOut);
		// The name is counted in bytes of the platform default charset, as createData encodes it,
		// so the count matches what is written.
		int fileNameSize = (fileName == null) ? 0 : fileName.getBytes().length;
		dos.writeInt(fileNameSize);
		dos.flush();
		int dataSize = (data == null) ? 0 : data.length;
		dos.writeInt(dataSize);
		dos.flush();
		return baOut.toByteArray();
	}
	
	protected byte[] createData() throws IOException {
		int fileNameSize = (fileName == null) ? 0 : fileName.getBytes().length;
		int dataSize = (data == null) ? 0 : data.length;
		// Example: the name "a.txt" with 3 data bytes gives an 8-byte array, with the name at
		// indexes 0-4 and the data at 5-7.
		byte[] newData = new byte[fileNameSize + dataSize];
		if (newData.length == 0) {
			return newData;
		}
		int pos = 0;
		if (fileName != null) {
			byte[] fileNameData = fileName.getBytes();
			System.arraycopy(fileNameData, 0, newData, pos, fileNameData.length);
			// The data starts right after the name; no separator is written, so a reader must use
			// the counts from the command part.
			pos = fileNameData.length;
		}
		if (data != null) {
			System.arraycopy(data, 0, newData, pos, data.length);
		}
		return newData;
	}
	
	protected void parseCommandAndData( int headerSize, int dataSize, byte payload[] ) throws IOException {
		DataInputStream dis = new DataInputStream( new ByteArrayInputStream( payload ) );
		int fileNameSize = dis.readInt();
		if ( log.isTraceEnabled() ) {
			log.trace( "File name size: " + fileNameSize );
		}
		int fileDataSize = dis.readInt();
		if ( log.isTraceEnabled() ) {
			log.trace( "File data size: " + fileDataSize);
		}
		// The count is checked before allocating, so a negative count, or one larger than the
		// remaining bytes, raises IOException instead of failing on the array.
		checkSize( fileNameSize, dis );
		if ( fileNameSize != 0 ) {
			byte nameBuf[] = new byte[fileNameSize];
			dis.read( nameBuf );
			// trim drops leading and trailing whitespace and control characters, so a parsed name
			// can be shorter than the one that was sent.
			setFileName( (new String(nameBuf)).trim() );
			if ( log.isTraceEnabled() ) {
				log.trace( "Filename: " + fileName );
			}
		}
		// This count is checked against the bytes that remain after the name.
		checkSize( fileDataSize, dis );
		if ( fileDataSize != 0 ) {
			data = new byte[fileDataSize];
			int nr = dis.read( data );
			if ( log.isTraceEnabled() ) {
				log.trace( "Read file data, size: " + nr );
			}
		}
	}
	
	/**
	 * Accepts sizes from 0 up to the bytes still unread, inclusive.
	 */
	private static void checkSize( int size, DataInputStream dis ) throws IOException {
		if ( size < 0 || size > dis.available() ) {
			throw new IOException( "Invalid size in payload: " + size );
		}
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] getData() {
		if ( data == null ) {
			byte ret[] = new byte[0];
			return ret;
		}
		// Returns a copy, so the caller can change the result without affecting the message.
		byte ret[] = new byte[data.length];
		System.arraycopy(data, 0, ret, 0, data.length);
		return ret;
	}

	public void setData( byte newData[] ) {
		if ( newData == null ) {
			data = null;
		} else {
			data = new byte[newData.length];
			System.arraycopy( newData, 0, data, 0, newData.length );			
		}
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer("[FILE_APPEND]");
		buf.append(" File Name: ").append(fileName);
		buf.append(" File Name Size: ").append(fileName == null ? 0 : fileName.getBytes().length);
		buf.append(" File Data Size: ").append(data == null ? 0 : data.length);
		return buf.toString();
	}

	public boolean equals( Object o ) {
		if (!super.equals(o) || (o == null) || !(o instanceof AppendFileMessage)) {
			return false;
		}
		AppendFileMessage other = (AppendFileMessage) o;
		if (! (getFileName() == null ? other.getFileName() == null : getFileName().equals(other.getFileName())) ) {
			return false;
		}
		// getData turns null into an empty array, so a message with null data equals one with
		// empty data.
		byte[] ourData = getData();
		byte[] otherData = other.getData();
		return Arrays.equals(ourData, otherData);
	}
	
	public int hashCode() {
		int hash = super.hashCode();
		// Data bytes are summed, so null and empty data hash alike, which matches equals.
		hash = 3*hash + (getFileName() == null ? 0 : getFileName().hashCode());
		if (data != null) {
			for ( int i = 0; i < data.length; i++) {
				hash += data[i];
			}
		}
		return hash;
	}
}
