/*
 * Selects file names ending in ".delete".
 */
package com.ibm.retail.linux.pos.repository;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Only accepts files with a .delete extension
 */
public class DeleteFileFilter implements FilenameFilter 
{
	private String deleteExtension = ".delete";
		
	public DeleteFileFilter() {}
		
	/**
	 * The suffix match is case-sensitive and ignores the directory, so a file named foo.DELETE is
	 * rejected.
	 */
	public boolean accept(File dir, String name) 
	{
		return name.endsWith(deleteExtension);
	}
}
