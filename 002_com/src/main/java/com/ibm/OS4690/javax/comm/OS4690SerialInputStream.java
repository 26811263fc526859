/*
 * Input stream that passes reads and available() through to its serial port while open, and throws
 * IllegalStateException after close. Mark, reset and skip are not supported.
 */
package com.ibm.OS4690.javax.comm;

import java.io.IOException;
import java.io.InputStream;

public class OS4690SerialInputStream extends InputStream {

	// Instance variables
	private OS4690SerialPort port;
	private boolean          open;
	
	// Constructors and Package Private Methods
	protected OS4690SerialInputStream(OS4690SerialPort port) {
		this.port = port;
		this.open = true;
	}

	protected boolean isOpen() {
		return open;
	}

	//
	// Public Methods
	//
	
	public void close() throws IOException {
		super.close();
		// The flag is cleared after super.close(), which does nothing for InputStream.
		open = false;
	};
	
	/**
	 * Unlike mark, this checks the open flag first, so calling it on a closed stream throws.
	 */
	public boolean markSupported() {
		if (!open) {
			throw new IllegalStateException( "Stream is closed");
		}
		return false;
	}
	
	public void mark(int readlimit) {
		// not supported
	}
	
	public int read() throws IOException {
		byte[] temp = new byte[1];
		int nread;
		
		// A port read of zero or fewer bytes is reported as end of stream (-1). The mask turns a
		// byte such as 0xFF into 255 rather than -1.
		if ( (nread = read(temp, 0, 1)) > 0 ) {
			return (int)temp[0] & 0x00FF;
		} else {
			return -1;
		}
	};

	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	};
	
	public int read(byte[] b, int off, int len) throws IOException {
		if (open) {
			return( port.read(b, off, len) );
		}
		throw new IllegalStateException( "Stream is closed");
	};
	
	public int available() throws IOException {
		if (open) {
			return( port.available() );
		}
		throw new IllegalStateException( "Stream is closed");
	};
	
	/**
	 * Throws IOException whether or not the stream is open.
	 */
	public void reset() throws IOException {
		throw new IOException( "reset not supported" ); 
	};
	
	public long skip(long num) throws IOException {
		throw new IOException( "skip not supported" ); 
	}
	
}
