/*
 * Writes audit messages looked up by key in a properties resource bundle through a commons-logging
 * logger. A static initializer runs once on class load: if the logger is backed by JDK logging, it
 * attaches an appending file handler that formats with AuditTrailLogFormatter and sets the logger
 * to INFO, then it loads the bundle. Each log overload checks the level before looking up its key,
 * so no lookup happens while that level is disabled.
 */
package com.ibm.retail.linux.pos.repository;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.logging.FileHandler;
import java.util.logging.Level;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.Jdk14Logger;

/**
 * This class is responsible for the audit trail of any commands or messages
 * that have affected the repository. 
 * 
 */
public class AuditTrailLog {
    
	// Cached class reference used to create the logger
	static Class auditTrailLogClass;

	private static final Log LOG = LogFactory.getLog( ( auditTrailLogClass == null )
	        ? (auditTrailLogClass = classForName( "com.ibm.retail.linux.pos.repository.AuditTrailLog" ) )
	        : auditTrailLogClass );
	
	private static final String PROPERTIES_BUNDLE_FILE =
		"com/ibm/retail/linux/pos/repository/AuditTrailResources";
	private static PropertyResourceBundle bundle = null;
	
	static {
		
		// The handler setup only applies to the JDK logging bridge; with any other backend, only
		// the bundle is loaded.
		if( LOG instanceof Jdk14Logger ){
			// Create the audit.trail handler
			try{
				Jdk14Logger jdkLOG = (Jdk14Logger) LOG;
				
				// The second argument makes the handler append to the existing file instead of
				// truncating it.
				FileHandler handler = new FileHandler("/var/log/ibm/retail/repository.log", true );
				AuditTrailLogFormatter alf = new AuditTrailLogFormatter();
				handler.setFormatter( alf);
				
				// The handler accepts every level; the INFO level on the logger below decides what
				// reaches it.
				handler.setLevel( Level.FINEST );
				
				jdkLOG.getLogger().addHandler( handler );
				jdkLOG.getLogger().setLevel( Level.INFO);
			}
			catch( SecurityException e ){
			    if ( LOG.isErrorEnabled() ) {
					LOG.error( "", e );
				}
			}
			catch( IOException e ){
			    if ( LOG.isErrorEnabled() ) {
					LOG.error( "", e );
				}
			}
		}
		
		// If the bundle is missing, the error is only logged and bundle stays null.
		try{
			bundle = (PropertyResourceBundle) ResourceBundle
				.getBundle( PROPERTIES_BUNDLE_FILE );
		}
		catch( MissingResourceException e ){
		    if ( LOG.isErrorEnabled() ) {
				LOG.error( "", e );
			}
		}
	}
	
	public static void log( String key, Object value ){
		if( LOG.isInfoEnabled() ){
			// getString throws MissingResourceException when the key is not in the bundle.
			String msg = bundle.getString(key);
			// The value fills {0} in the pattern, so "Loaded {0}" with "x" logs "Loaded x".
			LOG.info( MessageFormat.format( msg, value ) );
		}
	}
	
	public static void log( String key ){
		if( LOG.isInfoEnabled() ){
			String msg = bundle.getString(key);
			LOG.info( msg );
		}
	}
	
	public static void log( String key, Object[] value ){
		if( LOG.isInfoEnabled() ){
			String msg = bundle.getString(key);
			LOG.info( MessageFormat.format( msg, value ) );
		}
	}
    
	/**
	 * Logs at error level with the stack trace, and the message is used as is, not formatted.
	 */
	public static void log( String key, Throwable t ){
		if( LOG.isErrorEnabled() ){
			String msg = bundle.getString(key);
			LOG.error( msg, t );
		}
	}
    static Class classForName( String className ) {
    	try {
       		return Class.forName( className );
    	} catch ( ClassNotFoundException e ) {
    		throw new NoClassDefFoundError( e.getMessage() );
    	}
    }
}
