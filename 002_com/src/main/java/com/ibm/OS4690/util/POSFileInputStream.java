package com.ibm.OS4690.util;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.POSFile;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream over an open POSFile (a file or an existing pipe). Reads go
 * from the current file pointer; close() fully closes the POSFile only when
 * the stream was told to.
 */
public class POSFileInputStream extends InputStream
{
	private POSFile file;
	private boolean closeFile;

	public POSFileInputStream(POSFile file, boolean closeFile)
	{
		this.file = file;
		this.closeFile = closeFile;
	}

	public int read() throws IOException
	{
		byte[] data = new byte[1];
		int n = read(data, 0, 1);
		// Masking keeps the result in 0..255, so a byte 0xff is not mistaken for the end-of-stream
		// value -1.
		return (n <= 0) ? -1 : (data[0] & 0xff);
	}

	public int read(byte[] buffer, int offset, int length) throws IOException
	{
		if (length == 0) {
			return 0;
		}
		int n = file.read(buffer, length, 0, POSFile.READ_FROM_CACHE, offset);
		// A read that returns zero bytes is taken as end of stream.
		return (n == 0) ? -1 : n;
	}

	public void close() throws IOException
	{
		// Without closeFile the POSFile stays open for whoever owns it.
		if (closeFile) {
			file.closeFull();
		}
	}
}
