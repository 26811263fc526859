/*
 * Reads the first 70 bytes of a product control file once, in the constructor, and keeps them in
 * buf. Each getter then cuts a fixed byte range out of that buffer as text. getDateApplied parses
 * its range into a Date.
 */
package com.ibm.OS4690;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class ProductControlFile
{
	private byte[] buf = new byte[70];

	public ProductControlFile(String filename) throws IOException
	{
		RandomAccessFile f = new RandomAccessFile(filename, "r");
		// A single read may return fewer than 70 bytes. Any bytes it does not fill stay zero and
		// show up as NUL characters in the getters.
		f.read(buf);
		f.close();
	}

	public String getName()
	{
		return new String(buf, 26, 30).trim();
	}

	public String getPID()
	{
		return new String(buf, 1, 7);
	}

	public String getCD()
	{
		return new String(buf, 18, 4);
	}

	public String getRelease()
	{
		return new String(buf, 8, 3);
	}

	public String getBaseLevel()
	{
		return new String(buf, 11, 4);
	}

	public Date getDateApplied()
	{
		// The 14 bytes hold month, day, two-digit year, hour and minute, separated by '/', ':' or
		// spaces, and they are read in that order. The year is taken as an offset from 2000. A
		// missing token throws NoSuchElementException and a non-numeric one throws
		// NumberFormatException.
		StringTokenizer st = new StringTokenizer(new String(buf, 56, 14), "/: ");
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MONTH, Integer.parseInt(st.nextToken()) - 1);
		cal.set(Calendar.DATE, Integer.parseInt(st.nextToken()));
		cal.set(Calendar.YEAR, 2000 + Integer.parseInt(st.nextToken()));
		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(st.nextToken()));
		cal.set(Calendar.MINUTE, Integer.parseInt(st.nextToken()));
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
}
