package com.ibm.retail.linux.pos.repository;

/**
 * This file contains common utility constants that are referenced
 * by the Repository module.
 * 
 *
 */
public interface Constants {

	/** 
	 * Defines the default properties file for the repository module. 
	 * The properties are specified in key-value pairs.
	 */	
	public static final String DEFAULT_PROPERTY_FILE =
		"com/ibm/retail/linux/pos/repository/repository-config.properties";

	/** 
	 * Defines the default properties file for the activation process. 
	 * The properties are specified in key-value pairs.
	 */	
	public static final String DEFAULT_ACTIVATION_FILE =
		"com/ibm/retail/linux/pos/repository/activation/activation.properties";

	/** 
	 * The key specifying the system property (-D) set to the 
	 * archival properties file. 
	 */	
	public static final String PROPERTY_FILE_KEY =
		"com.ibm.retail.linux.pos.cfg.repository";
	
	/**
	 * The line separator for this Operating System.
	 */
	public static final String NEWLINE = System.getProperty("line.separator");
}
