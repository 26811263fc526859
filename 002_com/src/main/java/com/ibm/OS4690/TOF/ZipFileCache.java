package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.zip.ZipFile;

/**
*  Provides an efficient, simple way to open and close zip files.
*  Instead of always opening and closing them directly, you
*  can use openZipFile() and closeZipFile(); internally, these
*  methods maintain a cache of open files and use them instead
*  of reopening them when possible.  Don't forget
*  to call the close method after you are finished with the
*  ZipFile! 
*/
public class ZipFileCache
{
	/**
	 * Pairs one open ZipFile with the number of callers that hold it.
	 */
	private static class ZipFileInfo
	{
		public ZipFile	zipFile;
		public int		openCount;
		public ZipFileInfo( File file ) throws IOException
		{
			this.zipFile = new ZipFile(file);
			openCount = 0;
		}
	}
	
	/**
	 * Keyed by File, so two different paths to the same file get separate ZipFile instances.
	 */
	private static Hashtable file2zipFileInfo = new Hashtable();
	
	/**
	*  Opens the given file.  If it has already been
	*  opened and not been closed, then the cached
	*  copy is returned instead.
	*/
	public static synchronized ZipFile openZipFile(File fileToOpen) throws IOException
	{
		ZipFileInfo zipFileInfo = (ZipFileInfo) file2zipFileInfo.get(fileToOpen);
		
		if (zipFileInfo == null)  // not cached!
		{
			zipFileInfo = new ZipFileInfo(fileToOpen);
			// Cached before the count goes up; if the ZipFile constructor throws, nothing is
			// cached.
			file2zipFileInfo.put(fileToOpen, zipFileInfo);
		}
		zipFileInfo.openCount++;
		
		return zipFileInfo.zipFile;
	}
	
	/**
	*  Closes the given file.  If openZipFile was called
	*  more times than closeZipFile was called, then it doesn't
	*  really close the file.
	*/
	public static synchronized void closeZipFile(File fileToClose) throws IOException
	{
		ZipFileInfo zipFileInfo = (ZipFileInfo) file2zipFileInfo.get(fileToClose);
		
		// Closing a file that is not cached does nothing.
		if (zipFileInfo != null)  // it exists
		{
			// More closes than opens is a caller error and is reported instead of driving the
			// count negative.
			if ( zipFileInfo.openCount <= 0 )
				throw new IllegalStateException();
			zipFileInfo.openCount--;
			
			if ( zipFileInfo.openCount == 0 )  // it really should be closed
			{
				// If close throws, the entry stays cached with a count of zero and a later open
				// reuses the closed ZipFile.
				zipFileInfo.zipFile.close();
				file2zipFileInfo.remove(fileToClose);
			}
		}
	}
	

}
