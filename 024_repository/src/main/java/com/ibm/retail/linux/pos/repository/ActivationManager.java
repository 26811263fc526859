package com.ibm.retail.linux.pos.repository;

import com.ibm.retail.xml.XmlElement;
import com.ibm.retail.xml.XmlReader;

import java.io.File;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * The ActivationManager is responsible for moving inactive data to an
 * active state.
 * It is implemented as a singleton.
 *
 */
public class ActivationManager {
    // Cached class reference used to create the logger
    static Class activationManagerClass;

    // Logging
     private static final Log LOG = LogFactory.getLog( ( activationManagerClass == null )
        ? (activationManagerClass = classForName( "com.ibm.retail.linux.pos.repository.ActivationManager" ) )
        : activationManagerClass );

	/** The one-and-only instance of this class */
	private static ActivationManager _singleton;

	
	/*
	 * Access method for the one-and-only instance of this class.
	 */
	public static ActivationManager getActivationManager() {
		// Lazy creation without synchronization, so two threads calling this at once may each
		// build an instance.
		if( _singleton == null ){
			_singleton = new ActivationManager();
		}
		
		return _singleton;
	}

	/**
	 * Hidden Constructor.
	 */
	private ActivationManager() {
	}

	/**
	 * Activates the inactive repository data.  This is accomplished
	 * be moving the inactive data to the active directory(s).
	 * An archive is NOT performed by this method.
	 * 
	 * @param inactive DataSource containing inactive data.
	 * @param active DataSource containing active data.
	 * @exception com.ibm.retail.linux.pos.repository.ActivationException
	 */
	public void activate( DataSource inactive, DataSource active ) 
		throws ActivationException  {
		
		inactive.getBaseDirectory();
		// Each configuration is rebased and serialized in turn; a failure stops the loop, leaving
		// earlier configurations already activated.
		String[] configNames = inactive.getConfigurationNames();
		XmlElement configuration;
		
		// Foreach configuration
		for( int i=0; i<configNames.length; i++ ){
			try{
				String configName = configNames[i];
				configuration = inactive.getConfiguration( configName );

				if ( LOG.isTraceEnabled() ) {
				    LOG.trace( "Activating inactive " + 
                               configName + " data." );
				}
				
				// Rebase the active DataSource from a copy of the inactive configuration, so
				// later edits of the inactive one do not reach it
				active.rebase( (XmlElement) configuration.clone() );
			
				// Copy the data from the inactive file system to the 
				// active file system
				active.serialize( configuration.getName() );
			}
			catch( CloneNotSupportedException e ){
				throw new ActivationException( "activate.failed", 
											   new Object[]{ configNames[i] } );
			}
			catch( IOException e ){
			    if ( LOG.isErrorEnabled() ) {
				    LOG.error( "Failed to activate: " + configNames[i], e );
			    }
				// The message is a key with the failing configuration name as its argument, and
				// the IOException cause is not attached.
				throw new ActivationException( "activate.failed", 
											   new Object[]{ configNames[i] } );
			}
		}
	}
	
	/**
	 * Parses the XML file at the given path.
	 * 
	 * @param path of the XML file to read.
	 * 
	 * @return XmlElement being the top level element of the parsed file.
	 */
	protected  XmlElement readXmlFromPath( String path )
		throws SAXException, IOException
	{
		// A new reader per call, so parsing holds no state between files.
		XmlReader reader = new XmlReader();
		reader.parse( path );
		return reader.getTopLevelElement();
	}
	
	public void activate( DataSource inactive, 
						  DataSource active, 
						  String dateStamp ) 
		throws ActivationException {
	
		// A null or empty date stamp means activating straight from the inactive source rather
		// than from an archive.
		if( dateStamp == null || "".equals( dateStamp ) ){
			activate( inactive, active );
		}
		else{
			// Only files whose names contain the date stamp are used; all of them were archived
			// together.
			File[] xmlFiles = ArchiveManager.getArchiveManager()
				.getFiles( dateStamp );
			// A null list means the archive directory could not be listed; an empty list passes
			// through and activates nothing.
			if( xmlFiles == null ){
			    if ( LOG.isErrorEnabled() ) {
				    LOG.error( "No archived files match dateStamp=" + 
						  dateStamp );
				}
				throw new ActivationException( "no.archives.match",
											   new Object[]{ dateStamp } );
			}
			
			for( int i=0; i<xmlFiles.length; i++ ){
				String absoluteFilename = xmlFiles[i].getPath();
				absoluteFilename.lastIndexOf( '/' );
				
				try{
					XmlElement e = readXmlFromPath( absoluteFilename );
					
					
					// Rebase the active and inactive DataSources from the 
					// archive configuration  
                    if ( LOG.isTraceEnabled() ) {
					    LOG.trace( "Rebasing active and inactive DataSources " +
								   "from archive XML: " + absoluteFilename );
					}

					// Active is written before inactive, so an IOException on the inactive side
					// leaves the active side already restored from the archive.
					active.rebase( e );
					active.serialize( e.getName() );

					inactive.rebase( readXmlFromPath( absoluteFilename ) );
					inactive.serialize( e.getName() );
				}
				catch( SAXException ex ){
                    if ( LOG.isErrorEnabled() ) {
					    LOG.error( "Failed to parse archvied XML: " + 
							  	   absoluteFilename, ex );
                    }
					
					// The parse cause is logged but not attached to the thrown exception.
					throw new ActivationException("archive.xml.invalid",
												  new Object[]{ 
													  absoluteFilename } );
				}
				catch( IOException e ){
					
                    if ( LOG.isErrorEnabled() ) {
					    LOG.error( "Failed to activate from archive: " +
						      	   absoluteFilename, e );
					}
					throw new ActivationException( "activate.failed",
											   	   new Object[]{ absoluteFilename } );
				}
			}
		}
	}
    
    /**
     * Converts a missing class into an error, since the logger cannot be created without it.
     */
    static Class classForName( String className ) {
    	try {
    		return Class.forName( className );
    	} catch ( ClassNotFoundException e ) {
    		throw new NoClassDefFoundError( e.getMessage() );
    	}
    }
}
