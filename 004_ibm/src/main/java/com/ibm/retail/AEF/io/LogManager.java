package com.ibm.retail.AEF.io;

import java.util.Enumeration;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.LogFactoryImpl;

//-------------------------------------------------------------------------------------------------
/**
 * This class provides a common base for logging.
 */
//-------------------------------------------------------------------------------------------------
public final class LogManager extends LogFactoryImpl {
	
	public static final String COPYRIGHT = "\n\n"
		+ "Licensed Materials - Property of Examplesoft\n5639-P49 \n"
		+ "(C) Copyright Examplesoft 2004. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	/**
	 * Off: no logging.
	 */
	public static final int LOG_LEVEL_OFF = 7;

	/**
	 * Fatal: used to report serious errors with a host application which will 
	 * probably abort after the log message is issued.
	 */
	public static final int LOG_LEVEL_FATAL = 6;

	/**
	 * Error: used to report a condition that should be corrected.
	 */
	public static final int LOG_LEVEL_ERROR = 5;

	/**
	 * Warning: used to report a condition that maybe an error.
	 */
	public static final int LOG_LEVEL_WARN = 4;

	/**
	 * Information: used to report expected processing.
	 */
	public static final int LOG_LEVEL_INFO = 3;

	/**
	 * Debugging: used to obtain data that may be helpful analyzing problem.
	 */
	public static final int LOG_LEVEL_DEBUG = 2;

	/**
	 * Tracing: used to obtain more detailed information relative to program logic.
	 */
	public static final int LOG_LEVEL_TRACE = 1;

	/**
	 * Process all levels.
	 */
	public static final int LOG_LEVEL_ALL = 0;

	/**
	 * Most verbose logging level.
	 */
	public static final int LOG_LEVEL_MAX = 0;
	 
	/**
	 * Default logging messages up to this number.
	 */
	public static final int LOG_LEVEL_DEFAULT = LOG_LEVEL_WARN;

	//  ------------------------------------------------------------------------------------------------------
	//  Note: The following "literal true" are used so the compiler can detect "constant true" or "constant false"
	//        values for controlled excution of debugging code.
	//  ------------------------------------------------------------------------------------------------------
	public static final boolean LOG_TRACE = (LOG_LEVEL_TRACE >= LOG_LEVEL_DEFAULT)   ? true : true;
	/**
	 * Both branches are true, so each of these flags is always true whatever the default level.
	 */
	public static final boolean LOG_DEBUG = (LOG_LEVEL_DEBUG >= LOG_LEVEL_DEFAULT)   ? true : true;
	public static final boolean LOG_INFO  = (LOG_LEVEL_INFO  >= LOG_LEVEL_DEFAULT)   ? true : true;
	public static final boolean LOG_WARN  = (LOG_LEVEL_WARN  >= LOG_LEVEL_DEFAULT)   ? true : true;
	public static final boolean LOG_ERROR = (LOG_LEVEL_ERROR >= LOG_LEVEL_DEFAULT)   ? true : true;
	public static final boolean LOG_FATAL = (LOG_LEVEL_FATAL >= LOG_LEVEL_DEFAULT)   ? true : true;

	/**
	 * Name of the resource bundle holding the logging configuration.
	 */
	public static final String FACTORY_RESOURCES = "com.ibm.retail.AEF.io.logging";
	
	/**
	 * Class name of this log factory.
	 */
	public static final String FACTORY_DEFAULT = "com.ibm.retail.AEF.io.LogManager";

	/**
	 * Class name of the default Log implementation.
	 */
	public static final String LOG_DEFAULT = "com.ibm.retail.AEF.io.Logger";

	/**
	 * Name of the property that is used to override the default name when constructing a log manager.
	 */
	public static final String LOGNAME_PROPERTY = "com.ibm.retail.AEF.io.LogManager.defaultLogName";

	/**
	 * The default name to be used when constructing a log manager.
	 */
	public static final String LOGNAME_DEFAULT = "com.ibm.retail.AEF.io";

	private static ResourceBundle resourceBundle = null;
	private static LogFactory logFactory = null;

	// ----------------------------------------------------------------------------------------------------
	// create factory to produce logs
	// ----------------------------------------------------------------------------------------------------
	static {
		try {
			resourceBundle = ResourceBundle.getBundle(FACTORY_RESOURCES);
			// The factory class is named by the bundle; any failure, including a missing bundle or
			// key, falls back to the standard commons-logging factory.
			logFactory = (LogFactory)Class.forName(resourceBundle.getString("org.apache.commons.logging.LogFactory")).newInstance();
		}
		catch (Exception x) {
			
			// ----------------------------------------------------------------------------------------------------
			// if there are problems with the configuration, use the default class.  
			// ----------------------------------------------------------------------------------------------------
			logFactory = LogFactory.getFactory();
		}
	}

	//  ----------------------------------------------------------------
	//  the constructor will be called to initialize our attribute table
	//  ----------------------------------------------------------------
	private LogManager() {

		//  specify this factory as the one we are using
		attributes.put(LogFactory.FACTORY_PROPERTY, FACTORY_DEFAULT);
		attributes.put(LOGNAME_PROPERTY, LOGNAME_DEFAULT);
		attributes.put(Log.class.getName(), LOG_DEFAULT);
		try {
			Enumeration e = resourceBundle.getKeys();
			// The loop ends only when nextElement throws NoSuchElementException at the end of the
			// keys, which the empty catch absorbs; bundle entries override the defaults put above.
			while (true) {
				String key = (String)e.nextElement();
				attributes.put(key, resourceBundle.getString(key));
			}
		}
		catch (Exception x) {
		}
	}

	public static LogFactory getFactory() {
		return logFactory;
	}

	/**
	 * Returns an Log configured for the specified class.   
	 */
	public Log getInstance(Class clazz) {
		return getInstance(clazz.getName());    
	}

	/**
	 * Returns an Log configured for the specified name.   
	 */
	public Log getInstance(String name) {
		Log instance = null;
		// Lookup and creation happen under one lock so two threads asking for the same name get
		// the same Logger.
		synchronized(instances) {
			instance = (Log)instances.get(name);
			if (instance == null) {
				instance = new Logger(name);
				instances.put(name, instance);
			}
		}
		return instance;
	}

	/**
	 * Returns an Log configured for the specified name.   
	 *
	 * @param name The name of the entity.
	 */
	public static Log getLog(String name) {
		return getFactory().getInstance(name);
	}

	/**
	 * Returns a Log configured for the specified class.   
	 *
	 * @param clazz The class to retrieve.
	 */
	public static Log getLog(Class clazz) {
		return getFactory().getInstance(clazz);
	}

	/**
	 * Return a log for this class, which is designated in the config specified. 
	 */ 
	public static Log getLog() {
		try {
			// The configured log name is used when the attribute is set; if it is missing,
			// toString throws and the fixed default name is used.
			return getFactory().getInstance(getFactory().getAttribute(LOGNAME_PROPERTY).toString());
		}
		catch (Exception x) {
			return getFactory().getInstance(LOGNAME_DEFAULT);
		}
	}

}
