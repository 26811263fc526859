package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Resource utility class used by TOF to locate/extract resources.
 *
 **/
public class TOFResourceUtil
{
	/**
	 * Loaded once when the class initializes, for the default locale; a missing bundle fails class
	 * initialization rather than the first lookup.
	 */
	static ResourceBundle tofResources = ResourceBundle.getBundle( "com.ibm.OS4690.TOF.TOFResources", Locale.getDefault() );

	/**
	 * Returns given resource string from TOF's resource bundle
	 *
	 * @return String resource from the bundle for given key
	 */
	static public String getString( String key )
	{
		// The cast assumes every value in the bundle is a String; an unknown key throws
		// MissingResourceException rather than returning null.
		return (String)tofResources.getObject( key );
	}

	static Class tofResourceUtilClass;

	/**
	 * Locates given resource.
	 *
	 * @return URL of resource
	 */
	static public URL getResource( String resource )
	{
		// The class is resolved lazily and cached, so resource lookups are relative to this
		// package unless the name starts with a slash.
		if( tofResourceUtilClass == null )
		{
			tofResourceUtilClass = classForName( "com.ibm.OS4690.TOF.TOFResourceUtil" );
		}

		return tofResourceUtilClass.getResource( resource );
	}

	/**
	 * Locates given resource as a stream.
	 *
	 * @return Input stream to resource.
	 */
	static public InputStream getResourceAsStream( String resource )
	{
		if( tofResourceUtilClass == null )
		{
			tofResourceUtilClass = classForName( "com.ibm.OS4690.TOF.TOFResourceUtil" );
		}

		// Returns null when the resource is absent; callers must check before reading.
		return tofResourceUtilClass.getResourceAsStream( resource );
	}

	/**
	 * Entry filter.
	 *
	 **/
	public static interface EntryFilter
	{
		/**
		 * Filter method: returns true if resource is accepted.
		 *
		 * @param zipEntryName Name of Zip entry to check
		 *
		 * @return True if resource is accepted, false if rejected.
		 */
		boolean acceptZipEntry( String zipEntryName );

		/**
		 * Returns description of filter.
		 * 
		 * @return String of description.
		 */
		String getDescription();
	}

	/**
	 * Accepts all non-class, non-directory entries outside META-INF.
	 *
	 **/
	public static final EntryFilter ENTRY_FILTER_ALL_RESOURCES = new EntryFilter() {
		public boolean acceptZipEntry( String zipEntryName ) {
			// The name test is case-sensitive, so an entry ending in ".CLASS" is accepted.
			// Directory entries are recognized by the trailing slash that zip entry names carry.
			return !(zipEntryName.endsWith( ".class" ) || zipEntryName.endsWith( "/" ) || zipEntryName.startsWith( "META-INF" ));
		}
		public String getDescription() {
			return "All (!*.class)";
		}
	};

	/**
	 * Image filter.
	 *
	 **/
	public static final EntryFilter ENTRY_FILTER_IMAGES = new EntryFilter() {
		public boolean acceptZipEntry( String zipEntryName ) {
			// Lower-cased first so that ".GIF" and ".JPG" match as well.
			zipEntryName = zipEntryName.toLowerCase();
			return zipEntryName.endsWith( ".gif" ) || zipEntryName.endsWith( ".jpg" );
		}
		public String getDescription() {
			return "Images (*.gif;*.jpg)";
		}
	};

	/**
	 * Export callback.
	 *
	 **/
	public static interface CallBack
	{
		/**
		 * Callback method: called per Zip entry that passes filter test.
		 *
		 * @param zipFile Zip file being read for resources.
		 * @param zipEntry Entry that passed filter test.
		 */
		void exportEntry( ZipFile zipFile, ZipEntry zipEntry ) throws IOException;
	}

	/**
	 * Export resources from given resource Zip file using given filter and callback.
	 *
	 * @param resourceZipFilename Filename of resource Zip file to export from.
	 * @param callback Callback for filter acceptance.
	 * @param filter Filter used to determine whether or not entry is accepted.
	 */
	static public void exportResources( String resourceZipFilename, CallBack callback,
										EntryFilter filter ) throws IOException
	{
    	File resourceZipFile = new File( resourceZipFilename );

    	// A missing path or a directory is skipped silently with no callback and no exception.
    	if( resourceZipFile.isFile() )
    	{
        	ZipFile zipFile = ZipFileCache.openZipFile( resourceZipFile );
			Enumeration entries = zipFile.entries();
    		while( entries.hasMoreElements() )
    		{
    			ZipEntry entry = (ZipEntry)entries.nextElement();
    			if( filter.acceptZipEntry( entry.getName() ) )
    			{
    				// If the callback throws, the loop exits before closeZipFile, so the cached
    				// zip is left open.
    				callback.exportEntry( zipFile, entry );
    			}
			}
			// Closed through the same cache it was opened from, keyed by the same File.
			ZipFileCache.closeZipFile( resourceZipFile );
		}
    }

	static Class classForName( String klass )
	{
		try
		{
			return Class.forName( klass );
		}
		catch( ClassNotFoundException e )
		{
			// A missing class is turned into an Error, so callers need no checked exception
			// handling.
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
