/*
 * Accepts any file name that contains the date stamp anywhere in it, not only as a prefix or
 * suffix, for example app-20xx-log.
 */
package com.ibm.retail.linux.pos.repository;

import java.io.File;
import java.io.FilenameFilter;

public class DateFileFilter implements FilenameFilter
{
	private String dateStamp;
	
	public DateFileFilter(String dateStamp)
	{
		this.dateStamp = dateStamp;
	}
	/**
	 * The directory argument is ignored.
	 */
	public boolean accept(File dir, String name)
	{
		return name.indexOf(dateStamp) != -1;
	}

}
