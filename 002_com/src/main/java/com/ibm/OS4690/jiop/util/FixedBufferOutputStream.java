/*
 * Writes a byte stream into one fixed byte array used as a ring. The array starts with the buffer
 * name and data-set name bytes, then a 4-byte big-endian total length and a 4-byte big-endian
 * write offset, then the data area. Writes wrap to the start of the data area when the end is
 * reached, and each write updates the stored offset.
 */
package com.ibm.OS4690.jiop.util;

import java.io.IOException;
import java.io.OutputStream;

public class FixedBufferOutputStream extends OutputStream {
	
	private int lengthLocation;
	private int offsetLocation;
	private int dataStartLocation;
	private int offset;
	private byte[] cbuf;
	private final static int minSize = 1024;

	public FixedBufferOutputStream(String dsname, String bufferName, int kbytes) {
		// The data area is at least 1024 bytes: kbytes 4 with names of 8 and 10 characters gives
		// 4096+18+8 = 4122 bytes.
		cbuf = new byte[Math.max(kbytes*1024 + bufferName.length() + dsname.length() + 8, minSize + bufferName.length() + dsname.length() + 8)];
		initializeBuffer(dsname, bufferName);
	}
	public FixedBufferOutputStream() {
		cbuf = new byte[minSize];
		initializeBuffer(new String("UFFER:"), new String("FIXEDB"));
	}
	public void initializeBuffer(String dsname, String bufferName) {
		
		lengthLocation = bufferName.length()+dsname.length();
		offsetLocation = lengthLocation + 4;
		dataStartLocation = offsetLocation + 4;
		int i = 0;
		for (i=0; i < bufferName.length(); i++)
			cbuf[i] = (byte)bufferName.charAt(i);
		for (int j=0; j < dsname.length(); j++)
			cbuf[i++]=(byte)dsname.charAt(j);
		
		
		cbuf[lengthLocation] =(byte)((cbuf.length & 0xFF00_0000)>>24);
		cbuf[lengthLocation+1] =(byte)((cbuf.length & 0x00FF_0000)>>16);
		cbuf[lengthLocation+2] =(byte)((cbuf.length & 0x0000_FF00)>>8);
		cbuf[lengthLocation+3] =(byte)(cbuf.length & 0x0000_00FF);
		
		setOffset(dataStartLocation);
	}
	public void write(int b) throws IOException {
		if (offset == cbuf.length)
			setOffset(dataStartLocation);
		cbuf[offset] = (byte)b;
		setOffset(offset+1);
	}
	public void setOffset(int i) {
		cbuf[offsetLocation] =(byte)((i & 0xFF00_0000)>>24);
		cbuf[offsetLocation+1] =(byte)((i & 0x00FF_0000)>>16);
		cbuf[offsetLocation+2] =(byte)((i & 0x0000_FF00)>>8);
		cbuf[offsetLocation+3] =(byte)(i & 0x0000_00FF);
		offset=i;
	}
	public int getOffset() {
		return offset;
	}
}
