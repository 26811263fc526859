/*
 * Describes one directory entry (size, date value, attribute bits and name) for the
 * directory-entry command. createCommand writes a fixed 22-byte block of two longs, a short and
 * the name's byte length, and createData writes the name bytes. parseCommandAndData reads the
 * fields in the same order from one payload and then the name. Nothing in the payload labels the
 * fields, so the write order and the read order must stay the same. A null name goes out as length
 * 0 and is read back as null.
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

public class DirEntryMessage extends Message {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	private long fileSize = 0;
	private long fileDate = 0;
	/**
	 * Held as a 16-bit value and shown in hex in logs and in toString.
	 */
	private short fileAttributes = 0;
	private String entryName = null;
	
	private static Log log = LogFactory.getLog(DirEntryMessage.class);
	
	public DirEntryMessage(long fileSize, long fileDate, short fileAttributes, String entryName) {
		super(RMAFileTransferConstants.CMD_DIR_ENTRY, RMAFileTransferConstants.PROT_VER_1);
		setFileSize(fileSize);
		setFileDate(fileDate);
		setFileAttributes(fileAttributes);
		setEntryName(entryName);
	}
	
	/**
	 * The sizes passed in are ignored; every field is read from the payload.
	 */
	public DirEntryMessage(short version, int headerSize, int dataSize, byte payload[] ) throws IOException {
		super(RMAFileTransferConstants.CMD_DIR_ENTRY, version);
		parseCommandAndData( headerSize, dataSize, payload);
	}
	
	protected void parseCommandAndData( int headerSize, int dataSize, byte payload[] ) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(payload));
		setFileSize(dis.readLong());
		if ( log.isTraceEnabled() ) {
			log.trace( "File Size: " + fileSize);
		}
		setFileDate(dis.readLong());
		if ( log.isTraceEnabled() ) {
			log.trace( "File Date: " + fileDate);
		}
		setFileAttributes(dis.readShort());
		if ( log.isTraceEnabled() ) {
			// Long.toHexString sign-extends the short, so an attribute value of (short) 0x8000
			// prints as ffffffffffff8000.
			log.trace( "File attributes: " + Long.toHexString(fileAttributes));
		}
		int entryNameSize = dis.readInt();
		if ( log.isTraceEnabled() ) {
			log.trace( "Entry name size: " + entryNameSize );
		}
		// Rejects a negative name length, or one larger than the bytes left after the 22-byte
		// block.
		if ( entryNameSize < 0 || entryNameSize > dis.available() ) {
			throw new IOException( "Invalid size in payload: " + entryNameSize );
		}
		if ( entryNameSize != 0 ) {
			byte nameBuf[] = new byte[entryNameSize];
			dis.read( nameBuf );
			// Trimming removes surrounding whitespace from the entry name.
			setEntryName( (new String(nameBuf)).trim() );
			if ( log.isTraceEnabled() ) {
				log.trace( "Entry name: " + entryName );
			}
		}		
	}
	
	protected byte[] createCommand() throws IOException {
		// 22 bytes = 8 (size) + 8 (date) + 2 (attributes) + 4 (name length).
		ByteArrayOutputStream baOut = new ByteArrayOutputStream(22);
		DataOutputStream dos = new DataOutputStream(baOut);
		dos.writeLong(fileSize);
		dos.writeLong(fileDate);
		dos.writeShort(fileAttributes);
		int entryNameSize = (entryName == null) ? 0 : entryName.getBytes().length;
		dos.writeInt(entryNameSize);
		dos.flush();
		return baOut.toByteArray();
	}
	
	protected byte[] createData() {
		if ( entryName == null ) {
			byte retVal[] = new byte[0];
			return retVal;
		}
		return entryName.getBytes();
	}
	
	public short getFileAttributes() {
		return fileAttributes;
	}

	public void setFileAttributes(short attributes) {
		this.fileAttributes = attributes;
	}

	public String getEntryName() {
		return entryName;
	}

	/**
	 * The parameter is called fileName, but it sets entryName.
	 */
	public void setEntryName( String fileName) {
		this.entryName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	
	public long getFileDate() {
		return fileDate;
	}

	public void setFileDate(long fileDate) {
		this.fileDate = fileDate;
	}

	public String toString() {
		StringBuffer buf = 
			new StringBuffer("[").append(RMAFileTransferConstants.mapCommandCodeToStr(getCommand())).append("]");
		buf.append(" File Size: ").append(fileSize);
		buf.append(" File Date: ").append(fileDate);
		buf.append(" File Attributes: ").append(Long.toHexString(fileAttributes));
		buf.append(" File Name: ").append(entryName);
		return buf.toString();
	}

	public boolean equals( Object o ) {
		if (!super.equals(o) || (o == null) || !(o instanceof DirEntryMessage)) {
			return false;
		}
		DirEntryMessage other = (DirEntryMessage) o;
		// Every field must match, and two null names count as equal.
		return ( other.getFileSize() == getFileSize() &&
				 other.getFileDate() == getFileDate() &&
				 other.getFileAttributes() == getFileAttributes() &&
                 (getEntryName() == null ? other.getEntryName() == null : getEntryName().equals(other.getEntryName())) );
	}
	
	public int hashCode() {
			int hash = super.hashCode();
			// Folds each long into 32 bits by XORing its high half into its low half before
			// mixing.
			hash = 17*hash + (int)(fileSize ^ (fileSize >>> 32));
			hash = 17*hash + (int)(fileDate ^ (fileDate >>> 32));
			hash = 17*hash + getFileAttributes();
			hash = 17*hash + (getEntryName() == null ? 0 : getEntryName().hashCode());
			return hash;
	}
}
