/*
 * Represents the root of a drive that holds font files. It reports free space through a native
 * disk query and copies font files into the root while showing progress.
 */
package com.ibm.OS4690.TOF;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FontDisk
{
	private static final short	T_DISK = 0x0021; 

    private static byte[]		bufGET = new byte[78];
    
	private File				dirRoot;
	private String				driveName;
	
	public FontDisk(char drive)
		throws FlexosException
	{
		driveName = drive + ":/"; 
		dirRoot = new File(driveName);
		// Querying once here makes a drive that cannot be queried fail at construction; the value
		// itself is discarded.
		getFreeSpace0(); 
	}
	
	public String getDriveName()
	{
		return driveName;
	}
	
	public int getFreeSpace()
	{
		int freeSpace = 0;
		try  
		{
			// A failed native query makes this return 0.
			freeSpace = getFreeSpace0();
		}
		catch (FlexosException fe)
		{}
		
		return freeSpace;
	}

	public boolean containsFontFile(String filename)
	{
		return (new File(dirRoot,filename)).exists();
	}

	public void copyFontFile(File fFile)
		throws IOException
	{
		File destFile = new File(dirRoot,fFile.getName());
		copyFile(fFile,destFile);	
	}
		
	private int getFreeSpace0()
		throws FlexosException
	{
		int freeSpace = 0;
		// bufGET is static and shared by all instances, so the query and the decode run under its
		// lock.
		synchronized(bufGET)
		{
			int fd = Native4690.open(driveName, 0);
			try
			{
				Native4690.get(T_DISK, fd, bufGET, bufGET.length);
			}
			finally
			{
				Native4690.close(fd);
			}
			// free space is a little-endian int at offset 24 of the disk info
			freeSpace = ((bufGET[24] & 0x000000FF) | ((bufGET[25] << 8) & 0x0000FF00) | 
						((bufGET[26] << 16) & 0x00FF0000) | ((bufGET[27] << 24) & 0xFF000000));
		} 
		// Each byte is masked before shifting, so bytes 00 10 00 00 at offsets 24 to 27 give
		// 0x1000, that is 4096.
		return freeSpace;
	}

	private void copyFile(File fSrc, File fDest ) 
		throws IOException 
	{
		byte[] buf = new byte[1024];
		
		FileInputStream in = new FileInputStream(fSrc); 
		FileOutputStream out = new FileOutputStream(fDest);
		
		FileProgress fp = new FileProgress(fSrc);
		fp.show();			
		// Copies in 1 KB chunks and updates progress before each write, until read no longer
		// returns a positive count.
		for(int bytesRead; (bytesRead = in.read(buf)) > 0; )
		{ 
			fp.update(bytesRead);
			out.write(buf,0, bytesRead); 
		} 	
		
		in.close();
		out.close();
	};
}
