/*
 * Contract shared by the zip, file and null outputs that receive entries routed by
 * TOFOutputSelector.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface TOFOutput
{
	public void close() throws IOException;
	public File getFile();
	public boolean addEntry(String filename, InputStream file, long size)
	throws IOException;

	public boolean contains(String filename);
}
