/*
 * Supplies the JIOP startup progress messages as a list resource bundle: ListResourceBundle builds
 * its lookup from getContents and serves each message by key, so callers fetch text with getString
 * and one of the keys below.
 */
package com.ibm.OS4690.jiop;

import java.util.ListResourceBundle;

/**
  *<p>Contains messages to be displayed while initiating JIOP.
  */
final public class JIOPResourceBundle extends ListResourceBundle
{
	/**
	 * Each row is a key followed by its message text; asking for a key not listed here fails with
	 * MissingResourceException.
	 */
	private Object[][] contents = {
        {"STARTUP"     , "JIOP: Startup"},
        {"CONNECTING"  , "JIOP: Connecting to Device Manager"},
        {"LOADING_IST" , "JIOP: loading input state table"},
	    {"LOADING_LFT" , "JIOP: loading label format table"},
        {"LOADING_MCT" , "JIOP: loading modulo check table"},
        {"CREATING_QUEUE" , "JIOP: creating input queue"},
        {"START_THREAD", "JIOP: starting input dispatch thread"},
        {"CREATE_SCANNER" , "JIOP: creating scanner control"},
		{"CREATE_KEYBOARD", "JIOP: creating keyboard control"},
        {"FIRE_READY"  , "JIOP: firing ready event"},
        {"CREATE_TONE" , "JIOP: creating tone indicator"},
        {"CREATE_KEYLOCK" , "JIOP: creating keylock"},
	};

	public Object[][] getContents()
    {
		return contents;
	}
}
