/*
 * Carries a chunk of file bytes together with the long offset where it belongs. When sending,
 * createCommand writes the 8-byte offset and a 4-byte length, and createData returns the bytes
 * themselves. When receiving, parseCommandAndData reads the offset, the length and then that many
 * bytes from one payload. The array is stored by reference when set and returned as is by getData
 * and createData, so later changes a caller makes to it show up in the message.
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

public class DataMessage extends Message {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	private static Log log = LogFactory.getLog(DataMessage.class);
	
	private long fileOffset = 0;
	/**
	 * setData replaces null with an empty array.
	 */
	private byte[] data = null;
	
	public DataMessage(long fileOffset, byte[] data) {
		super( RMAFileTransferConstants.CMD_DATA, RMAFileTransferConstants.PROT_VER_1);
		setFileOffset( fileOffset );
		setData( data );
	}
	
	public DataMessage( short version, int headerSize, int dataSize, byte[] payload ) throws IOException {
		super( RMAFileTransferConstants.CMD_DATA, version);
		parseCommandAndData( headerSize, dataSize, payload );
	}
	
	/**
	 * headerSize and dataSize are not used; the offset and length come from the payload.
	 */
	public void parseCommandAndData( int headerSize, int dataSize, byte[] payload ) throws IOException {		
        DataInputStream dis = new DataInputStream( new ByteArrayInputStream( payload ) );
        setFileOffset( dis.readLong() );
        if ( log.isTraceEnabled() ) {
            log.trace( "File offset: " + fileOffset);
        }
        int dataBufSize = dis.readInt();
        if ( log.isTraceEnabled() ) {
            log.trace( "Data size: " + dataBufSize);
        }
        // Rejects a negative length, or one larger than the bytes left after the 12-byte header,
        // with IOException.
        if ( dataBufSize < 0 || dataBufSize > dis.available() ) {
            throw new IOException( "Invalid size in payload: " + dataBufSize );
        }
        byte[] dataBuf = new byte[dataBufSize];
        dis.read( dataBuf );
        setData( dataBuf );
	}

	protected byte[] createCommand() throws IOException {
        // The command part is 12 bytes: an 8-byte offset, then a 4-byte length.
        ByteArrayOutputStream baOut = new ByteArrayOutputStream(12);
        DataOutputStream dos = new DataOutputStream( baOut );
        dos.writeLong(fileOffset);
        if ( data == null ) {
        	dos.writeInt(0);
        } else {
        	dos.writeInt(data.length);
        }
        return baOut.toByteArray();
	}
	
	protected byte[] createData() throws IOException {
		if ( data == null ) {
			return new byte[0];
		} else {
			return data;
		}
	}
	
	public byte[] getData() {
		byte[] retVal = null;
		if ( data == null ) {
			retVal = new byte[0];
		} else {
			retVal = data;
		}
		return retVal;
	}

	public void setData(byte[] data) {
		if ( data == null ) {
			this.data = new byte[0];
		} else {
			this.data = data;
		}
	}

	public long getFileOffset() {
		return fileOffset;
	}

	public void setFileOffset(long fileOffset) {
		this.fileOffset = fileOffset;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer( "[DATA]" );
		buf.append(" FileOffset: ").append(fileOffset);
		int byteCount = data == null ? 0 : data.length;
		buf.append(" Byte Count: ").append(byteCount);
		return buf.toString();
	}

	public boolean equals( Object o ) {
		if (!super.equals(o) || (o == null) || !(o instanceof DataMessage)) {
			return false;
		}
		DataMessage other = (DataMessage) o;
		// Equal means the same offset and the same byte contents.
		return other.getFileOffset() == this.getFileOffset() && Arrays.equals(data, other.getData());
	}
	
	public int hashCode() {
		int hash = super.hashCode();
		// The cast keeps only the low 32 bits of the offset, so offsets that differ only above bit
		// 31 add the same amount.
		hash = 3*hash + (int) getFileOffset();
		if (data != null) {
			for ( int i = 0; i < data.length; i++) {
				hash += data[i];
			}
		}
		return hash;
	}
}
