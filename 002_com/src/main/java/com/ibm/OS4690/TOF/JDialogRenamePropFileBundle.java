/*
 * Base English texts for the rename dialog, given as key/value pairs. ResourceBundle uses this
 * class when no locale-specific bundle matches the default locale. It also falls back here for any
 * key a locale bundle lacks.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
This class contains the data presented on the JDialogRenamePropFile dialog.
*/
public class JDialogRenamePropFileBundle extends ListResourceBundle 
{
	/**
	 * Returns the shared table, which ListResourceBundle turns into its lookup map.
	 */
	public Object[][] getContents() 
	{
		return contents;
	}

	/**
	 * Every key the dialog reads must appear here. Empty tooltip values make the dialog set no
	 * tooltip. The action commands do not affect which handler runs.
	 */
	static final Object[][] contents =
	{
		{ "JDialogRenamePropFile_title",		"Rename TOF Property File Entry" },
		{ "jlabelName_text",            		"Name:" },
		{ "jlabelName_toolTipText",     		"" },
		{ "jlabelDesc_text",            		"Description:" },
		{ "jlabelDesc_toolTipText",     		"" },
		{ "jtextfieldName_text",        		"" },
		{ "jtextfieldName_toolTipText", 		"" },
		{ "jtextfieldDesc_text",        		"" },
		{ "jtextfieldDesc_toolTipText", 		"" },
		{ "jbuttonRename_text",          		"Rename" },
		{ "jbuttonRename_actionCommand", 		"Create" },
		{ "jbuttonRename_toolTipText",   		"" },
		{ "jbuttonCancel_text",         		"Cancel" },
		{ "jbuttonCancel_actionCommand", 		"Cancel" },
		{ "jbuttonCancel_toolTipText",   		"" },
		{ "jbuttonHelp_text",           		"Help" },
		{ "jbuttonHelp_actionCommand",  		"Help" },
		{ "jbuttonHelp_toolTipText",    		"" },
	};
}
