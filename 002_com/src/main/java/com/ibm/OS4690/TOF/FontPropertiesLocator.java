package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileNotFoundException;

/***************************************************************************************
 * Utility that returns the properties file (font) after trying to locate it in 
 * several places.
 * The font properties is important for any Java that supports TTF fonts - this is the map
 * between symbolic names (e.g. arial.plain, arial.bold) to the file that implements that font.
 * A file can be used by several font names
 * 
 ***************************************************************************************
 */
public class FontPropertiesLocator 
{
	private String userSpecifiedFilename;
	

	/**
	 * 
	 * @param userSpecifiedFilename File name or path to the properties file to use as the font properties file. 
	 * If null is passed than locate the default file that Java uses to load the fonts 
	 * (special file based on language and region).
	 * If it exist than simply use this file
	 *
	 */
	public FontPropertiesLocator(String userSpecifiedFilename)
	{
		this.userSpecifiedFilename = userSpecifiedFilename;
	}
	
	
	/**
	 * First try to look for a proper font properties file. 
	 * 
	 * This is the computed search algorithm.
	 *   1. Search ibm.jvm.fontproperties.dir + jre/lib. 
	 *      Take the first existing file.  
	 *      The search order is as follows:
	 *    	a. font.properties.<language>_<region> 
	 *      	i.e. font.properties.en_US 
	 *      b. font.properties.<language> 
	 *      	i.e. font.properties.en 
	 *      c. font.properties 
	 *
	 *   2. No matching property file found in step 1.
	 *   	a. Raise a FileNotFoundException.  
	 */
	public File findFile() throws FileNotFoundException
	{
		if (userSpecifiedFilename != null) {
			// A given name is trimmed and must exist; it is never searched along the path.
			userSpecifiedFilename = userSpecifiedFilename.trim();
			File result = new File(userSpecifiedFilename);
			// Raise an exception if the specified properties file cannot be found
			if (!result.exists())
				throw new FileNotFoundException(userSpecifiedFilename);
			else
				return result;
		}
		
		// Compute the locale specific extension.
		// here is an example of the files we're looking for with locale en_CA
		//    font.properties.en_CA
		//    font.properties.en
		//    font.properties
		String language = System.getProperty("user.language", "en");
		// With no user.region set, the first name tried ends in "_null" and normally falls through
		// to the language form.
		String region = System.getProperty("user.region");

		// With the property unset the path starts with an empty entry before the JRE lib
		// directory.
		String IBM_JVM_DIR = System.getProperty("ibm.jvm.fontproperties.dir", "");
		String searchPath = IBM_JVM_DIR + 
		                    File.pathSeparator + 
		                    FontPreloadManager.DIR_JRE_LIB;
		
		Path path = new Path(searchPath);
		
		File result = null; 
		try {
			// Tries the most specific name first, e.g. "font.properties.en_CA", then
			// "font.properties.en", then "font.properties"; the last failure is thrown to the
			// caller.
			result = path.findFile("font.properties." + language + '_' + region);
		} catch (FileNotFoundException e) {
			try {
				result = path.findFile("font.properties." + language);
			} catch (FileNotFoundException e1) {
				result = path.findFile("font.properties");
			}
		}
		return result;
	}
}
