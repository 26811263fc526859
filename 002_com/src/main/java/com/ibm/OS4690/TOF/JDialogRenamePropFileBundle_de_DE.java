/*
 * German texts for the rename dialog, used when the default locale is de_DE. The keys mirror the
 * base bundle. Lookups for keys absent here fall back to JDialogRenamePropFileBundle through the
 * normal parent chain.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
This class contains the data presented on the JDialogRenamePropFile dialog.
*/
public class JDialogRenamePropFileBundle_de_DE extends ListResourceBundle 
{
	/**
	 * Hands the table to ListResourceBundle, which builds its key map from it.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Only the values differ from the base bundle. Empty tooltip strings make the dialog set no
	 * tooltip, and the action commands play no part in dispatch.
	 */
	static final Object[][] contents =
	{
{ "JDialogRenamePropFile_title",                     "Eintrag für Merkmalsdatei umbenennen" },
{ "jlabelName_text",                                 "Name:" },
{ "jlabelName_toolTipText",                          "" },
{ "jlabelDesc_text",                                 "Beschreibung:" },
{ "jlabelDesc_toolTipText",                          "" },
{ "jtextfieldName_text",                             "" },
{ "jtextfieldName_toolTipText",                      "" },
{ "jtextfieldDesc_text",                             "" },
{ "jtextfieldDesc_toolTipText",                      "" },
{ "jbuttonRename_text",                               "Umbenennen" },
{ "jbuttonRename_actionCommand",                      "Erstellen" },
{ "jbuttonRename_toolTipText",                        "" },
{ "jbuttonCancel_text",                              "Abbrechen" },
{ "jbuttonCancel_actionCommand",                     "Abbrechen" },
{ "jbuttonCancel_toolTipText",                       "" },
{ "jbuttonHelp_text",                                "Hilfe" },
{ "jbuttonHelp_actionCommand",                       "Hilfe" },
{ "jbuttonHelp_toolTipText",                         "" },
	};
}
