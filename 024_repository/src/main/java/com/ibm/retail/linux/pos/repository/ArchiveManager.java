package com.ibm.retail.linux.pos.repository;

import com.ibm.retail.xml.XmlElement;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Archive Manager is responsible for keeping the archive directory
 * under the max entries milestone.
 */
public class ArchiveManager {
    // Cached class reference used to create the logger
    static Class archiveManagerClass;

    // Logging
     private static final Log LOG = LogFactory.getLog( ( archiveManagerClass == null )
        ? (archiveManagerClass = classForName( "com.ibm.retail.linux.pos.repository.ArchiveManager" ) )
        : archiveManagerClass );

	/**
	 * Each archive moment writes this many files, one per configuration; listing and purge counts
	 * assume it.
	 */
	private static final int NUM_CONFIG_FILES = 4;

	/** The one-and-only instance of this class */
	private static ArchiveManager _singleton;
	
	/**
	 * With 4 files per entry, 20 entries means the directory is full at 80 files.
	 */
	private int maxEntries = 20;

	private String baseDirectory = RepositoryConfiguration.getProperty(
		"archive.directory" );

	private String dateStampFormat = RepositoryConfiguration.getProperty(
				  	"date.stamp.format" );

	private SimpleDateFormat dateFormat;

	private String archiveExtension =  RepositoryConfiguration.getProperty(
		"archive.extension" );
	
	
	/*
	 * Access method for the one-and-only instance of this class.
	 */
	public static ArchiveManager getArchiveManager() {
		if( _singleton == null ){
			_singleton = new ArchiveManager();
		}
		
		return _singleton;
	}

	/**
	 * Hidden Constructor.
	 */
	private ArchiveManager() {
		
		dateFormat = new SimpleDateFormat( dateStampFormat );
	}

	
	/**
	 * Returns a String array of archive entries in the archive directory.
	 * 
	 * @return String[] containing the <em>date stamp</em> portion of the
	 * archive file(s).  All of the files having this date stamp were 
	 * archived at the same moment. 
	 */
	public String[] getArchiveList(){
		
		File archive = new File( baseDirectory );
		// List is null if the directory is missing, which makes the sort throw.
		String[] names = archive.list(
			new ArchiveFileFilter() );
		// Sorting groups files by name; the loop below reads the first names.length / 4 names,
		// which holds one date each only if the ordering brings distinct dates to the front.
		Arrays.sort( names );
		
		// An error is logged if the number of files is not divisible by 4.
		if( ( names.length % NUM_CONFIG_FILES ) != 0 ){
		    if ( LOG.isErrorEnabled() ) {
				LOG.error( "Extranious files exist in the archive directory." );
			}
		}
		
		// Extra files are dropped by integer division, e.g. 10 files give 2 entries.
		int offset = names.length / NUM_CONFIG_FILES;
		String[] dates = new String[ offset ];
		for( int i=0; i<offset; i++ ){
			try{
				dates[i] = extractDateStamp( names[i] );
			}
			catch( ParseException e ){
				
			    if ( LOG.isWarnEnabled() ) {
					// A name without a parsable stamp leaves a null in the returned array.
					LOG.warn( "", e );	
				}
			}
		}
		
		return dates;
	}

		
	
	/**
	 * @return boolean if the archive directory has reached the maximum
	 * number of entries.
	 */
	protected boolean hasMaxEntries(){
		File archive = new File( baseDirectory );
		// Counts only archive files, and fires once the limit is reached or exceeded.
		String[] files  = archive.list(
			new ArchiveFileFilter() );
		
		return files.length >= ( NUM_CONFIG_FILES * maxEntries );
	}

	/**
	 * Parses the filename to extract the <em>date stamp</em> substring.
	 * This portion of the filename is inserted as a timestamp (as specified 
	 * by the date.stamp.format property).
	 * 
	 * @param filename containing the date stamp portion to extract.
	 * @return String containing the date stamp.
	 * @exception ParseException, if the filename is not in the proper 
	 * format to contain a date stamp.
	 */
	protected String extractDateStamp( String filename ) 
		throws ParseException{
			
		// Uses the first occurrence of the extension, and the stamp is the same number of
		// characters as the format pattern, e.g. pattern yyyyMMddHHmmss takes 14 chars before the
		// extension.
		int index = filename.indexOf( archiveExtension );
		if( index == -1 ){
			throw new ParseException( "invalid.file.extension", -1 );
		}
			
		filename = filename.substring( 0, index );
		// Names shorter than the pattern throw StringIndexOutOfBoundsException, not
		// ParseException.
		String date = filename.substring( filename.length() - dateStampFormat.length() );

		try{
			// Just parsing to make sure we have a date here
			dateFormat.parse( date );
		}
		catch( ParseException e ){
			// The error offset is where the stamp starts in the name.
			throw new ParseException( "invalid.date.format",
					(filename.length() - dateStampFormat.length()) );
		}
		
		return date;
	}
		
	
	/**
	 * This method deletes all the files that contain the 
	 * lexigraphically smallest date stamp.
	 */
	protected void purgeArchive()
		throws ParseException, IOException {

		File archive = new File( baseDirectory );
		String[] filenames = archive.list(
			new ArchiveFileFilter() );
		// Names sort by configuration prefix first, so filenames[0] holds the smallest stamp only
		// for the first prefix; an empty directory throws here.
		Arrays.sort( filenames );
		
		String filename = filenames[0];
		String date = extractDateStamp( filename );
		File[] files = getFiles( date );
		
		for( int i=0; i<files.length; i++ ){
			// Stops at the first failed delete, leaving the remaining files of that stamp in
			// place.
			if( files[i].delete() == false ){
			    if ( LOG.isErrorEnabled() ) {
			    		LOG.error( "Failed to delete archive file: " + date );
			    }
				throw new IOException( files[i].getName() );
			}
		}
	}


	/**
	 * Returns an array of archived files which contain the passed in 
	 * date stamp in the archive filename.
	 * 
	 * @param dateStamp representing a date stamp in an archive file name.
	 * @return File[] of distinct files.
	 */
	protected File[] getFiles( String dateStamp ){
		File archive = new File( baseDirectory );
		return archive.listFiles( 
			new DateFileFilter( dateStamp ) );
	}
	
	
	/**
	 * Formats the given date as a date stamp.
	 * 
	 * @param date to format.
	 * 
	 * @return String containing the date stamp in the format specified
	 * by the date.stamp.format property.
	 */
	protected String formatDate( Date date ) {
		// The constructor already sets this, so the check only matters if the field is cleared.
		if( dateFormat == null ){
			dateFormat = new SimpleDateFormat( dateStampFormat );
		}
		
		return dateFormat.format( date );
	}
	
			
	/**
	 * Archives the DataSource that was passed in.  As a two phase
	 * process, the configuration is obtained from the DataSource,
	 * and a date stamp is appended to the filename (replacing the
	 * extension) to uniquely identify this configuration.
	 * 
	 * @param ds to archive.
	 * 
	 * @exception ActivationException if the archive fails.
	 */
	public void archive( DataSource ds ) 
		throws ActivationException {
			
		// Purge runs before writing so the new entry does not push the directory past the limit.
		if( hasMaxEntries() ){
			try{
				purgeArchive();
			}
			catch( ParseException e ){
				// The archive directory contains a file without a valid
				// date stamp.
			    if ( LOG.isWarnEnabled() ) {
					LOG.warn( "Archive directory contains misc. files.", e );
				}
			}
			catch( IOException e ){
			}
		}
		
		// As the date is inserted into the filename, the files may be
		// easily clustered on the same date.
		Date date = new Date();
		// One stamp for all configurations, so every file from this call shares it and can be
		// found together by getFiles.
		String dateStamp = dateFormat.format( date );

		String[] names = ds.getConfigurationNames();
		for( int i=0; i<names.length; i++ ){
			
			// For the top level xml element name, get the displayed filename
			// for this configuration.
			String configName = names[i];
			String filename = ds.getSourceFile( configName );
			
			XmlElement e = ds.getConfiguration( configName );
			
			// The archive filename is the base directory + original filename
			// with its extension replaced by the date stamp and the archive
			// extension.
			String archiveFilename = baseDirectory.concat( filename );
			// A name with no dot gives -1 and substring throws.
			int index = archiveFilename.lastIndexOf( '.' );
			archiveFilename = archiveFilename.substring( 0, index ).
				concat( dateStamp ).concat( archiveExtension );
			
			try{
				if ( LOG.isTraceEnabled() ) {
				    LOG.trace( "Archiving " + configName +
							   " to " + archiveFilename );
				}
				FileUtils.writeXmlToFile( e, archiveFilename );
			}
			catch( IOException ex ){
				
			    if ( LOG.isErrorEnabled() ) {
				    LOG.error( "Failed to archive file: " + filename, ex );
				}
				// The IOException cause is not attached, only logged.
				ActivationException ae = new ActivationException( "archive.failed" );
				ae.fillInStackTrace();
				throw ae;
			}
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
