/*
 * French texts for Canada, used when the default locale is fr_CA. Every entry here is identical to
 * the fr_FR bundle. Keys follow the base bundle, which also serves any key missing here.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
This class contains the data presented on the JDialogRenamePropFile dialog.
*/
public class JDialogRenamePropFileBundle_fr_CA extends ListResourceBundle 
{
	/**
	 * Hands the table to ListResourceBundle for its key lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	static final Object[][] contents =
	{
{ "JDialogRenamePropFile_title",                     "Modification du nom d'un fichier de propri\u00e9t\u00e9s TOF" },
{ "jlabelName_text",                                 "Nom :" },
{ "jlabelName_toolTipText",                          "" },
{ "jlabelDesc_text",                                 "Description :" },
{ "jlabelDesc_toolTipText",                          "" },
{ "jtextfieldName_text",                             "" },
{ "jtextfieldName_toolTipText",                      "" },
{ "jtextfieldDesc_text",                             "" },
{ "jtextfieldDesc_toolTipText",                      "" },
{ "jbuttonRename_text",                               "Nouveau nom" },
{ "jbuttonRename_actionCommand",                      "Cr\u00e9ation" },
{ "jbuttonRename_toolTipText",                        "" },
{ "jbuttonCancel_text",                              "Annulation" },
{ "jbuttonCancel_actionCommand",                     "Annulation" },
{ "jbuttonCancel_toolTipText",                       "" },
{ "jbuttonHelp_text",                                "Aide" },
{ "jbuttonHelp_actionCommand",                       "Aide" },
{ "jbuttonHelp_toolTipText",                         "" },
	};
}
