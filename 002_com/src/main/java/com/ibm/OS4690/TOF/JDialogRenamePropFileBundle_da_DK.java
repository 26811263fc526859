/*
 * Danish texts for the rename dialog, chosen by ResourceBundle when the default locale is da_DK.
 * The keys match the base bundle one for one. Any key missing here would be looked up in
 * JDialogRenamePropFileBundle instead.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
This class contains the data presented on the JDialogRenamePropFile dialog.
*/
public class JDialogRenamePropFileBundle_da_DK extends ListResourceBundle 
{
	/**
	 * Hands the table to ListResourceBundle for its key lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Values are shown to the user exactly as written here. Empty tooltip values still mean no
	 * tooltip, and the translated action commands do not change which button handler runs.
	 */
	static final Object[][] contents =
	{
{ "JDialogRenamePropFile_title",                     "Opret indgang til TOF-egenskabsfil" },
{ "jlabelName_text",                                 "Navn:" },
{ "jlabelName_toolTipText",                          "" },
{ "jlabelDesc_text",                                 "Beskrivelse:" },
{ "jlabelDesc_toolTipText",                          "" },
{ "jtextfieldName_text",                             "" },
{ "jtextfieldName_toolTipText",                      "" },
{ "jtextfieldDesc_text",                             "" },
{ "jtextfieldDesc_toolTipText",                      "" },
{ "jbuttonRename_text",                               "Omdøb" },
{ "jbuttonRename_actionCommand",                      "Opret " },
{ "jbuttonRename_toolTipText",                        "" },
{ "jbuttonCancel_text",                              "Annullér" },
{ "jbuttonCancel_actionCommand",                     "Annullér" },
{ "jbuttonCancel_toolTipText",                       "" },
{ "jbuttonHelp_text",                                "Hjælp" },
{ "jbuttonHelp_actionCommand",                       "Hjælp" },
{ "jbuttonHelp_toolTipText",                         "" },
	};
}
