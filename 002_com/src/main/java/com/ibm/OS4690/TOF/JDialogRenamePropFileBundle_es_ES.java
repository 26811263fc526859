/*
 * Spanish texts for the rename dialog, used when the default locale is es_ES. The keys repeat
 * those of the base bundle. Any key left out here would resolve through the parent
 * JDialogRenamePropFileBundle instead.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
This class contains the data presented on the JDialogRenamePropFile dialog.
*/
public class JDialogRenamePropFileBundle_es_ES extends ListResourceBundle 
{
	/**
	 * Hands the table to ListResourceBundle, which builds its lookup from it.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * The dialog sets no tooltip for the empty values. The action command texts are translated,
	 * but dispatch compares source objects, so they do not change behaviour.
	 */
	static final Object[][] contents =
	{
{ "JDialogRenamePropFile_title",                     "Redenominar entrada de archivo de propiedad TOF" },
{ "jlabelName_text",                                 "Nombre:" },
{ "jlabelName_toolTipText",                          "" },
{ "jlabelDesc_text",                                 "Descripción:" },
{ "jlabelDesc_toolTipText",                          "" },
{ "jtextfieldName_text",                             "" },
{ "jtextfieldName_toolTipText",                      "" },
{ "jtextfieldDesc_text",                             "" },
{ "jtextfieldDesc_toolTipText",                      "" },
{ "jbuttonRename_text",                               "Redenominar" },
{ "jbuttonRename_actionCommand",                      "Crear" },
{ "jbuttonRename_toolTipText",                        "" },
{ "jbuttonCancel_text",                              "Cancelar" },
{ "jbuttonCancel_actionCommand",                     "Cancelar" },
{ "jbuttonCancel_toolTipText",                       "" },
{ "jbuttonHelp_text",                                "Ayuda" },
{ "jbuttonHelp_actionCommand",                       "Ayuda" },
{ "jbuttonHelp_toolTipText",                         "" },
	};
}
