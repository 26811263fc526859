/*
 * Supplies the base-locale strings for JDialogNewPropFile: its title, label and button text,
 * action commands and tooltips. The dialog loads this bundle once through ResourceBundle.getBundle
 * with this class's full name. Locale variants named with a suffix such as _de_DE replace it, and
 * any key they lack falls back to these values.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/** The ResourceBundle for JDialogNewPropFile. **/
public class JDialogNewPropFileBundle extends ListResourceBundle
{

	/**
	 * ListResourceBundle calls this to build its key lookup. Each row is a key followed by its
	 * string, and the dialog reads each key by name.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/** The property description for JDialogNewPropFile. **/
	static final Object[][] contents = { { "JDialogNewPropFile_title", "Create New Property File Entry" },

	{ "jlabelName_text", "Name:" }, { "jlabelName_toolTipText", "" },

	{ "jlabelDesc_text", "Description:" }, { "jlabelDesc_toolTipText", "" },

	{ "jtextfieldName_text", "" }, { "jtextfieldName_toolTipText", "" },

	{ "jtextfieldDesc_text", "" }, { "jtextfieldDesc_toolTipText", "" },

	{ "jbuttonCreate_text", "Create" }, { "jbuttonCreate_actionCommand", "Create" }, { "jbuttonCreate_toolTipText", "" },

	{ "jbuttonCancel_text", "Cancel" }, { "jbuttonCancel_actionCommand", "Cancel" }, { "jbuttonCancel_toolTipText", "" },

	{ "jbuttonHelp_text", "Help" }, { "jbuttonHelp_actionCommand", "Help" }, { "jbuttonHelp_toolTipText", "" },

	{ "JScrollPaneDefaults_toolTipText", "" },

	{ "jlistDefaults_toolTipText", "" },

	{ "wraplabelCopy_text", "Copy defaults from:" }, { "wraplabelCopy_toolTipText", "" }, };

}
