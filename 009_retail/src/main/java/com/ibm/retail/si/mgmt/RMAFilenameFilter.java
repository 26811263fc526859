package com.ibm.retail.si.mgmt;

/**
 * The interface for a method that equates to the Java FilenameFilter
 * interface.
 * 
 */
public interface RMAFilenameFilter {

	/** Represents IBM copyright information. */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	

    /**
     *  The interface that must be implemented to filter file names.
     *  @param dir     the directory in which the file was found.
     *  @param name    the name of the file.
     *
     *  @return        true if the name should be included in the file
     *                 list; false otherwise.
     */
	abstract boolean accept(RMAFile dir, String name);
}
