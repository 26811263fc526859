/*
 * Holds the strings for JDialogNewPropFile under the es_ES locale. ResourceBundle.getBundle picks
 * this class by its name suffix, and its keys mirror the base bundle. Empty tooltip values make
 * the dialog set no tooltip, and the localized action commands don't affect which handler runs.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/** The ResourceBundle for JDialogNewPropFile.  SPAIN **/
public class JDialogNewPropFileBundle_es_ES extends ListResourceBundle
{

	/**
	 * Returns the key and value rows that ListResourceBundle indexes. A key missing here is looked
	 * up in the base bundle.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/** The property description for JDialogNewPropFile.  SPAIN **/
	static final Object[][] contents = { { "JDialogNewPropFile_title", "Crear nueva entrada de archivo de propiedad" },

	{ "jlabelName_text", "Nombre:" }, { "jlabelName_toolTipText", "" },

	{ "jlabelDesc_text", "Descripción:" }, { "jlabelDesc_toolTipText", "" },

	{ "jtextfieldName_text", "" }, { "jtextfieldName_toolTipText", "" },

	{ "jtextfieldDesc_text", "" }, { "jtextfieldDesc_toolTipText", "" },

	{ "jbuttonCreate_text", "Crear" }, { "jbuttonCreate_actionCommand", "Crear" }, { "jbuttonCreate_toolTipText", "" },

	{ "jbuttonCancel_text", "Cancelar" }, { "jbuttonCancel_actionCommand", "Cancelar" }, { "jbuttonCancel_toolTipText", "" },

	{ "jbuttonHelp_text", "Ayuda" }, { "jbuttonHelp_actionCommand", "Ayuda" }, { "jbuttonHelp_toolTipText", "" },

	{ "JScrollPaneDefaults_toolTipText", "" },

	{ "jlistDefaults_toolTipText", "" },

	{ "wraplabelCopy_text", "Copiar valores por omisión de:" }, { "wraplabelCopy_toolTipText", "" }, };

}
