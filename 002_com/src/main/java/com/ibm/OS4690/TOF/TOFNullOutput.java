/*
 * Discards entry contents while remembering entry names, so duplicates can still be detected when
 * output writing is disabled.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class TOFNullOutput implements TOFOutput
{
	private Vector entries;

	public
	TOFNullOutput()
	{
		this.entries = new Vector();
	}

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
		// The stream is closed unread, and addEntry returns false for a name already recorded.
		istream.close();

		final boolean added;

		if(!entries.contains(filename))
		{
			entries.addElement(filename);
			added = true;
		}
		else
		{
			added = false;
		}

		return added;
	}

	public boolean contains(String name)
	{
		return (entries.contains(name));
	}
}
