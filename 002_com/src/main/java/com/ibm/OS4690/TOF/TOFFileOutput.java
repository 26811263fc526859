/*
 * Writes each added entry as its own file at the path given by its entry name, with no archive, no
 * tracking and no close work.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TOFFileOutput implements TOFOutput
{
	public void close()
	throws IOException
	{
		;
	}

	public File getFile()
	{
		return null;
	}

	public boolean addEntry(String filename, InputStream istream, long size)
	throws IOException
	{
		// The entry name is used directly as the destination path; both streams are closed after
		// the transfer and the result is always true.
		final FileOutputStream out = new FileOutputStream(filename);
		InputStreamUtil.transfer(istream, out, size);
		istream.close();
		out.close();

		return true;
	}

	public boolean contains(String name)
	{
		return false;
	}
}
