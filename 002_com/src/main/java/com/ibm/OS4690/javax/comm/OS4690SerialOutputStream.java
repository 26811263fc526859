/*
 * Output stream that hands every write to its serial port's write method while the open flag is
 * set. Once closed, write and flush throw IllegalStateException rather than IOException.
 */
package com.ibm.OS4690.javax.comm;

import java.io.IOException;
import java.io.OutputStream;

public class OS4690SerialOutputStream extends OutputStream {

	private OS4690SerialPort port;
	private boolean open;
	/**
	 * Reused by each single-byte write, so write(int) adds no allocation per call.
	 */
	private byte[] tempBuffer = new byte[1];
	
	public OS4690SerialOutputStream(OS4690SerialPort port) {
		this.port = port;
		this.open = true;
	}
	
	protected boolean isOpen() {
		return open;
	}

	public void write(int b) throws IOException {
		tempBuffer[0] = (byte)b;
		write(tempBuffer, 0 , 1);
	}
	
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}
	
	public void write(byte[] b, int offset, int length) throws IOException {
		if (open) {
			port.write(b, offset, length);
		} else {
			throw new IllegalStateException( "Stream is closed");
		}
	}
	
	/**
	 * Nothing is buffered here, so flush only checks the open flag.
	 */
	public void flush() throws IOException {
		if (!open) {
			throw new IllegalStateException( "Stream is closed");
		}
	}
	
	public void close() throws IOException {
		open = false;
		super.close();
	}
}
