package com.ibm.retail.linux.pos.repository;

import java.io.File;
import java.io.FilenameFilter;

/**
 * ArchiveFileFilter returns only those files whose name ends with
 * the configured archive extension.
 */
public class ArchiveFileFilter 
	implements FilenameFilter {
	
	/**
	 * Read once at construction, so a later property change does not affect an existing filter.
	 */
	private String archiveExtension;
	
	public ArchiveFileFilter(){
		
		archiveExtension = 
			RepositoryConfiguration.getProperty( "archive.extension" );
	}
	
	/**
	 * Determines whether a specified file is part of the file list
	 * returned by the File#listFiles FileFilter. 
	 */
	public boolean accept( File dir, String name ) {
		// A null extension property makes every call throw NullPointerException.
		return name.endsWith( archiveExtension );
	}
}
