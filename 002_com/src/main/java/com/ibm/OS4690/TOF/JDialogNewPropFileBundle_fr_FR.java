/*
 * Holds the strings for JDialogNewPropFile under the fr_FR locale. ResourceBundle.getBundle picks
 * this class by its name suffix, and its keys mirror the base bundle. Its values match the fr_CA
 * bundle, so a text change made in one needs repeating in the other.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/** The ResourceBundle for JDialogNewPropFile.  FRANCE FRENCH **/
public class JDialogNewPropFileBundle_fr_FR extends ListResourceBundle
{

	/**
	 * Returns the key and value rows that ListResourceBundle indexes. A key missing here is looked
	 * up in the base bundle.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/** The property description for JDialogNewPropFile.  FRANCE FRENCH **/
	static final Object[][] contents = { { "JDialogNewPropFile_title", "Création d'un nouveau fichier de propriétés" },

	{ "jlabelName_text", "Nom :" }, { "jlabelName_toolTipText", "" },

	{ "jlabelDesc_text", "Description :" }, { "jlabelDesc_toolTipText", "" },

	{ "jtextfieldName_text", "" }, { "jtextfieldName_toolTipText", "" },

	{ "jtextfieldDesc_text", "" }, { "jtextfieldDesc_toolTipText", "" },

	{ "jbuttonCreate_text", "Création" }, { "jbuttonCreate_actionCommand", "Création" }, { "jbuttonCreate_toolTipText", "" },

	{ "jbuttonCancel_text", "Annulation" }, { "jbuttonCancel_actionCommand", "Annulation" }, { "jbuttonCancel_toolTipText", "" },

	{ "jbuttonHelp_text", "Aide" }, { "jbuttonHelp_actionCommand", "Aide" }, { "jbuttonHelp_toolTipText", "" },

	{ "JScrollPaneDefaults_toolTipText", "" },

	{ "jlistDefaults_toolTipText", "" },

	{ "wraplabelCopy_text", "Copie des valeurs par défaut à partir de :" }, { "wraplabelCopy_toolTipText", "" }, };

}
