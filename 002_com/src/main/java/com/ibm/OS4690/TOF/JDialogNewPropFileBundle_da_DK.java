/*
 * Holds the strings for JDialogNewPropFile under the da_DK locale. ResourceBundle.getBundle picks
 * this class from its name suffix when that locale is requested. The keys mirror the base bundle,
 * so the dialog code works with any locale. Empty tooltip values make the dialog set no tooltip.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/** The ResourceBundle for JDialogNewPropFile.  DENMARK **/
public class JDialogNewPropFileBundle_da_DK extends ListResourceBundle
{

	/**
	 * Returns the key and value rows that ListResourceBundle indexes. A key missing here is looked
	 * up in the base bundle.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/** The property description for JDialogNewPropFile.  DENMARK **/
	static final Object[][] contents = { { "JDialogNewPropFile_title", "Opret indgang til egenskabsfil" },

	{ "jlabelName_text", "Navn:" }, { "jlabelName_toolTipText", "" },

	{ "jlabelDesc_text", "Beskrivelse:" }, { "jlabelDesc_toolTipText", "" },

	{ "jtextfieldName_text", "" }, { "jtextfieldName_toolTipText", "" },

	{ "jtextfieldDesc_text", "" }, { "jtextfieldDesc_toolTipText", "" },

	{ "jbuttonCreate_text", "Opret " }, { "jbuttonCreate_actionCommand", "Opret " }, { "jbuttonCreate_toolTipText", "" },

	{ "jbuttonCancel_text", "Annullér" }, { "jbuttonCancel_actionCommand", "Annullér" }, { "jbuttonCancel_toolTipText", "" },

	{ "jbuttonHelp_text", "Hjælp" }, { "jbuttonHelp_actionCommand", "Hjælp" }, { "jbuttonHelp_toolTipText", "" },

	{ "JScrollPaneDefaults_toolTipText", "" },

	{ "jlistDefaults_toolTipText", "" },

	{ "wraplabelCopy_text", "Kopiér standardværdier fra" }, { "wraplabelCopy_toolTipText", "" }, };

}
