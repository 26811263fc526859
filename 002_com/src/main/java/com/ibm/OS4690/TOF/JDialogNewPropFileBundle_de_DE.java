/*
 * Holds the strings for JDialogNewPropFile under the de_DE locale. ResourceBundle.getBundle picks
 * this class by its name suffix, and its keys mirror the base bundle. The localized action
 * commands don't change dispatch, because the dialog routes clicks by their source component.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/** The ResourceBundle for JDialogNewPropFile. **/
public class JDialogNewPropFileBundle_de_DE extends ListResourceBundle
{

	/**
	 * Returns the key and value rows that ListResourceBundle indexes. A key missing here is looked
	 * up in the base bundle.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/** The property description for JDialogNewPropFile. **/
	static final Object[][] contents = { { "JDialogNewPropFile_title", "Neuen Eintrag für Merkmalsdatei erstellen" },

	{ "jlabelName_text", "Name:" }, { "jlabelName_toolTipText", "" },

	{ "jlabelDesc_text", "Beschreibung:" }, { "jlabelDesc_toolTipText", "" },

	{ "jtextfieldName_text", "" }, { "jtextfieldName_toolTipText", "" },

	{ "jtextfieldDesc_text", "" }, { "jtextfieldDesc_toolTipText", "" },

	{ "jbuttonCreate_text", "Erstellen" }, { "jbuttonCreate_actionCommand", "Erstellen" }, { "jbuttonCreate_toolTipText", "" },

	{ "jbuttonCancel_text", "Abbrechen" }, { "jbuttonCancel_actionCommand", "Abbrechen" }, { "jbuttonCancel_toolTipText", "" },

	{ "jbuttonHelp_text", "Hilfe" }, { "jbuttonHelp_actionCommand", "Hilfe" }, { "jbuttonHelp_toolTipText", "" },

	{ "JScrollPaneDefaults_toolTipText", "" },

	{ "jlistDefaults_toolTipText", "" },

	{ "wraplabelCopy_text", "Standardwerte kopieren von:" }, { "wraplabelCopy_toolTipText", "" }, };

}
