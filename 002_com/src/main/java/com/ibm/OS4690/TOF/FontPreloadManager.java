package com.ibm.OS4690.TOF;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;

/***************************************************************************************
 * In charge of managing the Preloading of true-type font files (Java2 type) 
 * 
 *
 ***************************************************************************************
 */
public class FontPreloadManager {
	/**  Directory used to put the font files */
	private static final String DIR_DESTINATION = "/adxetc/java2/TOF/fonts/";
	public static final String DEFAULT_RAM_DRIVE = "x:/"; 
	

	/**************************************************************************************
	 * FontPropertiesConverter class definition
	 *
	 * Provides a copy of the user-provided font properties with the filename.XX
	 * entries converted to 8.3 format, and a filenameMap Properties object mapping
	 * each original font file name 1-to-1 to its 8.3 file name.
	 ***************************************************************************************
	 */
	private class FontPropertiesConverter
	{
		private FontProperties propsFont;			// User-provided font properties for conversion
		private Properties propsFontConverted;		// The font properties file with 8.3 file names
		private Properties filenameMap;			// User-provided filename mapped 1-to-1 to 8.3 file names
		
		public FontPropertiesConverter(FontProperties propsFont)
		{
			this.propsFont = propsFont;
			
			// Make propsFontConverted a clone of the propsFont 
			// (no need to convert 1:1 all entries - just update later the filename.XX entries)
			this.propsFontConverted = (Properties) propsFont.clone();
		}
		
		public Properties getConvertedProperties()		{	return this.propsFontConverted;		}
		public Properties getFilenameMap()				{	return this.filenameMap;			}
		
		
		public void convertFilenamesTo8_3() throws IOException
		{
			// Convert all the font file names to 8.3 format
			// and save a mapping for this conversion (filename.properties to filename.8.3)
			FontFileNameConverter nameConverter = new FontFileNameConverter(new File(getTOFfontsDir()));
			// A fresh map on every call holds only the entries of the current properties; the
			// converter keeps all earlier ones.
			filenameMap = new Properties();
			
			// For each filename property entry:
			// Add an entry to the filename mappings
			// Replace the entry in the converted propsFontConverted
			for (Enumeration keys = propsFont.fontFileKeys(); keys.hasMoreElements(); ) {
				String key = (String) keys.nextElement();
				String longFilename = propsFont.getProperty(key);		
				String shortFilename = nameConverter.getShortName(longFilename);
				// The clone keeps every other key unchanged; only filename.* values are replaced
				// by short names.
				propsFontConverted.put(key, shortFilename);
				// Several keys may point to the same font file; they collapse into one map entry,
				// so each file is copied once.
				filenameMap.put(longFilename, shortFilename);
			}
		}
	}
	
	
	/**************************************************************************************
	 * FontFileNameConverter class definition
	 *
	 * Converts 1 to 1 long file names onto the destination file system that does not support 
	 * any file names larger than 8 characters
	 * * To make sure no conflicts occur, always try to keep a mapping and update it when 
	 * allocation of a new file name occurs
	 ***************************************************************************************
	 */
	private class FontFileNameConverter
	{
		private Hashtable filenameMap;
		private File dir;
		private File fileState; 
		
		public FontFileNameConverter(File dir)
		{
			this.dir = dir;
			// The name map is kept in this directory next to the fonts it describes.
			this.fileState = new File(dir, "fntnmmap.ser");
			loadState();
		}
		
		
		/**  Returns the short name which maps to the given long file name.
		  *  Does it by taking the first 8 letters of the filename 
		  *  then 7 first letters +1 if it is also taken, 
		  *  and so on until it is free
		  *  Stores this match and returns it
		  */ 
		public String getShortName(String longFilename) throws IOException
		{
			// A name already mapped by an earlier run is returned as is, without checking the
			// directory again.
			String shortFilename = (String)filenameMap.get(longFilename);
			if (shortFilename == null)
				shortFilename = createShortName(longFilename);
			return shortFilename;
		}
		
		
		/** Creates a short filename that is unique in this destination directory and in the filenameMap 
		 * see method definition
		 */
		private String createShortName(String longFilename) throws IOException
		{
			String name = null;
			String extension = null;
			
			//      Divide the short file name into name/extension as mandated by MSdos
			int nPeriod = longFilename.indexOf('.');
			if (nPeriod < 0)
			{
				name = longFilename;
				extension = "";
			}
			else
			{
				name = longFilename.substring(0, nPeriod);
				// Only the first period splits name from extension, so "a.b.ttf" gets extension
				// "b.t" after truncation.
				extension = longFilename.substring(nPeriod+1);
			}
		
			//      truncate both filename and extension to their 8.3 limitations
			if (name.length() > 8)
				name = name.substring(0,8);
			if (extension.length() > 3)
				extension = extension.substring(0,3);
		
			// If shortFileName is already allocated -adjust it to be unique 
			// If a file with the short name exists in the dest dir and cannot be deleted - adjust it to be unique too
			int index = 0;
			// A name is retried while it is already mapped to another long name or a file of that
			// name exists and cannot be deleted, so two long names never share one short name.
			while (isAllocatedShortName(name+'.'+extension) || !isAvailable(name + '.' + extension))
			{
				String disambiguator = String.valueOf(++index);
				// The counter overwrites the tail of the name and keeps at most 8 chars, e.g.
				// "verdanab" becomes "verdana1", then "verdana2", and at index 10 "verdan10". A
				// shorter name keeps all its chars before the counter.
				name = name.substring(0, Math.min(name.length(), 8-disambiguator.length())) + disambiguator;
			}
		
			// Create a record for this match
			filenameMap.put(longFilename, name+'.'+extension);
			// The map is written on every new allocation, so a later run reuses the same short
			// names for the same long names.
			saveState();
		
			return name + '.' + extension;
		}
		
		
		/** @return true if the given shortName is allocated (i.e. found as filenameMap value)
		 */
		private boolean isAllocatedShortName(String shortName)
		{
			for (Enumeration values = filenameMap.elements(); values.hasMoreElements(); ) {
				if (((String)values.nextElement()).equals(shortName))
					return true;
			}
			return false;
		}
		
		
		/** @return true if a file with the given name does not exist in the dir 
		 * If the filename does exist but cannot be deleted - will return false 
		 */
		private boolean isAvailable(String shortName)
		{
			File f = new File(dir, shortName);
			// An existing file with this name is deleted to free the name; it is available only if
			// the delete succeeds.
			return !f.exists() || f.delete();
		}
		
		
		private void loadState()
		{
			ObjectInputStream in = null;
			try {
				in = new ObjectInputStream(new FileInputStream(fileState));
				// A missing, unreadable or corrupt state file leaves an empty map, so every name
				// is allocated again from scratch.
				filenameMap = (Hashtable) in.readObject();
				in.close();
			} catch (Exception ex) {
				// Init the filenameMap to empty 
				filenameMap = new Hashtable();
			}
		}
		
		
		private void saveState() throws IOException
		{
			ObjectOutputStream out = null;
			// The stream is closed after writing, so the map reaches the file.
			out = new ObjectOutputStream(new FileOutputStream(fileState));
			try {
				out.writeObject(filenameMap);
			} finally {
				out.close();
			}
		}
	}
	
	
	// JRE lib directory
	public static String DIR_JRE_LIB = System.getProperty("java.home") + File.separator + "lib";
	// JRE fonts directory
	public static String DIR_FONTS = DIR_JRE_LIB + File.separator + "fonts";
	
	private boolean debug = false;
	private String ramDrive;		// ram drive
	private Stack dbgStack;
	
	
	public static String getTOFfontsDir()
	{
		String tofFontsDir = null;
		String javaHome = System.getProperty("java.home", "m:");
		// The drive letter of java.home up to and including the colon is kept, e.g. "m:/java2"
		// gives "m:/adxetc/java2/TOF/fonts/". With no colon the path is left relative.
		if (javaHome.indexOf(':') > -1)
			tofFontsDir = javaHome.substring(0, javaHome.indexOf(':')+1);
		else {
			System.err.println("Warning! Error determining TOFfontsDir");
			tofFontsDir = "";
		}
		
		tofFontsDir += DIR_DESTINATION;
		return tofFontsDir;
	}
	
	
	/**
	 * @param ramDrive - Values can be "[X/x]:\" or "[Y/y]:\". 
	 * If null, will use DEFAULT_RAM_DRIVE
	 */
	public FontPreloadManager(String propsFontFilename, String userFontPath, String userPropsFilename, String ramDrive, boolean debug) throws IOException
	{
		this.debug = debug;
		if (debug)	DBG_INIT();
		
		this.ramDrive = ramDrive;	
		
		// Create the destination directory ( or verify that if already created that this is legal)
		File dirDest = createDestinationDir();
		
		// load properties file(s) and process fonts
		FontProperties propsFont = new FontProperties(userPropsFilename);
		FontPropertiesConverter converter = new FontPropertiesConverter( propsFont );
			
		// Convert the font names from the property file into 8.3 format 
		converter.convertFilenamesTo8_3();
		
		// Write the converted font properties (8.3) filename into the destination dir 
		File fileConvertedProps = new File(dirDest, getTruncatedFileName(propsFont.getFile().getName()));
		writeNewFontPropertiesFile(fileConvertedProps, converter.getConvertedProperties());

		// If the TTF dest directory has been created, than it might 
		// already be distributed and even have an old version of the properties file
		// Then - check for missing or newer files and distribute them. No need to remove old/unreferenced files.
		
		// Copy the font files (locate them through the user font path)
		// Copy only TTF files that are newer than the ones in the desktop's destination directory
		copyFontFiles(converter.getFilenameMap(), new FontPath(userFontPath), dirDest);

		// Update the RAM disk preload lists
		updateRAMdiskPreload(dirDest, converter.getFilenameMap(), fileConvertedProps);		
	}
	
	
	/** Creates the destination directory of the font files if it does not exist yet
	 * @throws IOException if dest dir could not be created or the destDir is not valid
	 */
	private File createDestinationDir() throws IOException
	{
		String destDir = getTOFfontsDir();
		File dirDestination = new File(destDir);
		  
		try   {
			if (debug)	DBG_ENTER("createDestinationDir");
			
			// An existing path that is a file rather than a directory is rejected instead of
			// overwritten.
			if (dirDestination.exists()) {
				if (!dirDestination.isDirectory()) {
					IllegalArgumentException ex = new IllegalArgumentException(destDir+" is not a valid directory");
					if (debug)	DBG_EXC(ex);
					throw ex;
				}
			} else {
				if (!dirDestination.mkdirs()) {
					IOException ex = new IOException("Failed to create " + destDir);
					if (debug) DBG_EXC(ex);
					throw ex;
				}
			}
		}
		finally	{
			if (debug)	DBG_EXIT();
		}
		return dirDestination;     
	}
	
	
	/** 
	 * @param files - properties object mapping the names of the font files to copy to their destination names 
	 * @param fontPath - the search path for the files to copy
	 * @param dirDest - The destination directory where any new or updated ttf files are copied.   
     */
	private void copyFontFiles( Properties files, Path fontPath, File dirDest) throws IOException 
	{
		TOFFileOutput fos = new TOFFileOutput();
		File srcFile = null;
		File destFile = null;
 		  
 		// Copy only TTF files that are newer than the ones in the desktop's destination directory
		try   
		{
			if (debug)	DBG_ENTER("copyFontFiles");
			
			// Keys are the original long names searched along the font path; values are the short
			// destination names.
			for (Enumeration keys = files.keys(); keys.hasMoreElements(); ) {
				String rootFileName = (String)keys.nextElement();
				String fontFileName = files.getProperty(rootFileName);		
				// Do not throw exception when a file is not found,
				// Just warn the user about such files so he can verify that
				// this was intentional (not intended to be distributed)
				try {
					srcFile = fontPath.findFile(rootFileName);
				} catch (FileNotFoundException e) {
					System.err.println("Warning! Cannot find " + rootFileName + ", font path = " + fontPath);
					continue;
				}
				
				destFile = new File(dirDest,fontFileName);
				
				// The file to be versioned is the one in the dir dest (named according to the mapping)
				// If that file does not exist then update - else only update if source file is newer
				if (!(destFile.exists() && srcFile.lastModified() <= destFile.lastModified())) {
					fos.addEntry(destFile.getCanonicalPath(), new FileInputStream(srcFile), srcFile.length());
				}
			}
			// flush the last file
			fos.close();
	    } 
		finally 
		{
			if (debug)	DBG_EXIT();
	    }
	}
	
	
	private void writeNewFontPropertiesFile(File fileNewProps, Properties propsFontConverted) throws IOException 
	{
		OutputStream out = new BufferedOutputStream(new FileOutputStream(fileNewProps));
		propsFontConverted.save(out, "# This file was auto-generated by TOFCreate");
		out.close();
	}
	
	
	/** Returns the filename truncated to 8.3 format
	 * @return The filename with at most the first 8 chars before and 3 chars after the first "."
	 */
	private String getTruncatedFileName(String filename)
	{
		int nDot = filename.indexOf('.');
		if (nDot > -1) {
			// Truncation keeps up to 8 chars before and 3 after the first dot, e.g.
			// "fontprops.properties" gives "fontprop.pro"; a trailing dot gives "name.".
			String preExt = filename.substring(0, Math.min(nDot, 8)); 
			String postExt;
			if (nDot < filename.length() - 1) {
				String strAfterDot = filename.substring(nDot + 1);
				postExt = strAfterDot.substring(0, Math.min(strAfterDot.length(), 3));
			} else {
				postExt = "";
			}
			return preExt + '.' + postExt;
		} else {
			// No extension name
			return filename.substring(0, Math.min(filename.length(), 8));
		}
	}

	
	/***
	 * Use the FileDistributor object to distribute a file 
	 * 
	 * @param drive - the drive to use. Can be the "[x]:/" or "[y]:/" or any suitable value for this param
	 * @param dirDest - the directory where all the ttf files and the font.properties have been generated in
	 * @param fileProps - the file whose name is distributed from the destination directory
	 */
	private void distributeFile(String drive, File dirDest, File fileProps) 
	{
		try 
		{
			if (debug) DBG_ENTER("distributeFile");
			
			if (debug) DBG("file = " + (new File(dirDest, fileProps.getName())).getAbsolutePath());
				
			// Call the FileDistributor
			try {
				FileDistributor filedistributor = new FileDistributor(drive);
				filedistributor.distribute(new File(dirDest, fileProps.getName()));
			} catch (IOException e) {
				e.printStackTrace();
			}

		} finally {
			if (debug) DBG_EXIT();
		}
	}
	
	
	/**
	 * 
	 * Updates the preload list of the Ram drive adding the TTF files 
	 * and the font properties file, and removes them from the other Ram drive's list 
	 * 
	 */
	private void updateRAMdiskPreload(File dirDest, Properties filesToDistribute, File fileProps) throws IOException 
	{
		// Validate the value for the ramDrive param
		String ramDrive = this.ramDrive;
		if (ramDrive == null)
			ramDrive = DEFAULT_RAM_DRIVE;
		int driveIndex = -1;
		// Any value containing X selects drive 1 and Y drive 2, checked in that order, so "x:/"
		// and "X:\\" both give 1.
		ramDrive = ramDrive.toUpperCase();
		if (ramDrive.indexOf('X') > -1)      driveIndex = 1;   
		else if (ramDrive.indexOf('Y') > -1) driveIndex = 2;   
		else
			throw new IllegalArgumentException("Invalid value for ram drive. Should be '[X]:\\' or '[Y]:\\'");
		
		// Array size equals the map size, and the loop also stops if fewer values are enumerated.
		File[] ttfFiles = new File[filesToDistribute.size()];
		Enumeration enuElement = filesToDistribute.elements();
		for (int i = 0; i < ttfFiles.length && enuElement.hasMoreElements(); i++)
			ttfFiles[i] = new File(dirDest, (String) enuElement.nextElement());
		
		PreloadUpdater preloadUpdater = new PreloadUpdater(driveIndex);
		preloadUpdater.load();
		
		// The other RAM drive's list is loaded only if it exists, and is changed only then.
		PreloadUpdater preloadUpdaterX_Y = new PreloadUpdater(driveIndex==1? 2 : 1);
		if (preloadUpdaterX_Y.exists())
			preloadUpdaterX_Y.load();
		
		preloadUpdater.addFiles(ttfFiles, "-O", null, "##JavaTOF-Java2-TTF (machine-generated)");
		// Entries under this tag not in the current font set are removed, so fonts dropped from
		// the properties leave the preload list.
		preloadUpdater.removeFilesNotInList(ttfFiles, "##JavaTOF-Java2-TTF (machine-generated)");
		if (preloadUpdaterX_Y.exists())
			preloadUpdaterX_Y.removeFiles(ttfFiles, "##JavaTOF-Java2-TTF (machine-generated)");
		
		File[] arrPropsFiles = new File[1];
		arrPropsFiles[0] = fileProps;
		preloadUpdater.addFiles(arrPropsFiles, "", null, "##JavaTOF-Java2-FontProps (machine-generated)");
		preloadUpdater.removeFilesNotInList(arrPropsFiles, "##JavaTOF-Java2-FontProps (machine-generated)");
		if (preloadUpdaterX_Y.exists())
			preloadUpdaterX_Y.removeFiles(arrPropsFiles, "##JavaTOF-Java2-FontProps (machine-generated)");
		
		// Both lists are saved only after all changes, so a failure earlier leaves them as they
		// were.
		preloadUpdater.save();
		if (preloadUpdaterX_Y.exists())
			preloadUpdaterX_Y.save();
	}


	//------------------------------------
	
	//    Following are subroutines for debugging only
	private void DBG_INIT()
	{
		// An empty bottom entry lets DBG print before any method is entered.
		dbgStack = new Stack();
		dbgStack.push("");
	}
	
	
	private void  DBG_ENTER(String method)
	{
		dbgStack.push(method);
		DBG("ENTER");
	}
	
	
	private void DBG(String msg)
	{
		System.out.println("[Font Preload]:" + dbgStack.peek() + " - " + msg);
	}
	
	
	private void DBG_EXC(Throwable e)
	{
		DBG(e.getClass().getName() + ":" + e.getMessage());
		e.printStackTrace(System.out);
	}
	
	
	private void DBG_EXIT()
	{
		DBG("EXIT");
		dbgStack.pop();
	}
}
