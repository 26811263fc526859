package com.ibm.OS4690.TOF;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/***************************************************************************************
 * Wrapper to java.util.Properties to parse and get quick access to the font properties file 
 * used for Java2 TrueType Fonts TrueType Font files Preload
 *   
 ***************************************************************************************
 */
public class FontProperties extends Properties {
	
	private File file;          // The file used to load this properties object
	
	
	
	/**
	 * This private Enumeration returns the keys of the filename.n properties that are
	 * part of the underlying Properties object, ignoring all other keys.
	 * 
	 *
	 */
	private class FontFileKeysEnumeration implements java.util.Enumeration {
	
		private Enumeration elements;
		private Object nextElement;
			
		public FontFileKeysEnumeration() {
			elements = keys();
			// Looks ahead once at creation so hasMoreElements is correct before the first call.
			nextElement_lookAhead();
		}
			
		public boolean hasMoreElements() {
			// A null look-ahead marks the end, since Properties keys are never null.
			return (nextElement != null ? true : false);
		};

		public Object nextElement() {
			Object theElement = nextElement;
			// The look-ahead advances only while elements remain, so calls after the end keep
			// returning null.
			if (hasMoreElements())
				nextElement_lookAhead();
			return theElement;
		};
			
		private void nextElement_lookAhead() {
			Object lookAhead = null;
			while (elements.hasMoreElements()) {
				String nextElement = (String) elements.nextElement();
				// Only keys beginning with "filename." are kept; the rest of the font mapping is
				// skipped.
				if (nextElement.startsWith("filename.")) {
					lookAhead = nextElement;
					break;
				}
			}
			nextElement = lookAhead;
		}
	}
	
	
	private boolean debug = false;
	
	
	/**
	 * Load properties from the font property file located by FontPropertiesLocator
	 * @param  propFilename the user-specified font properties file name, or null to use the default one
	 */
	public FontProperties( String propFilename) throws IOException
	{
		this.debug = false;
		// Throws FileNotFoundException when no properties file is found, before any load.
		file = new FontPropertiesLocator(propFilename).findFile();
		
		// Read filename property into the Properties object
		load(new BufferedInputStream(new FileInputStream(file)));
	}
	

	/**
	 * Get the font properties file this object was loaded from.
	 */
	public File getFile() {
		return file;
	}
	
	
	/**
	 * Get an Enumeration of just the filename.n properties (as keys) that are part of the
	 * underlying Properties object, ignoring all other keys.
	 */
	public Enumeration fontFileKeys() {
		return new FontFileKeysEnumeration();
	}
}
