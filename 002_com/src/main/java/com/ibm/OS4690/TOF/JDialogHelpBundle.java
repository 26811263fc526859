/*
 * Supplies the default English strings that JDialogHelp reads: the window title, the Close label,
 * a plain-text content type, and empty values that leave every tooltip unset.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JDialogHelpBundle extends ListResourceBundle
{
public Object[][] getContents()
{
	return contents;
}
static final Object[][] contents =
	{
		{ "JDialogHelp_title", "TOF Property File Editor Online Help" },
		{ "panelHelp_toolTipText", "" },
		{ "scrollPaneHelp_toolTipText", "" },
		{ "jTextPaneHelp_contentType", "text/plain" },
		{ "jTextPaneHelp_text", "" },
		{ "jTextPaneHelp_toolTipText", "" },
		{ "panelHelpButtonPanel_toolTipText", "" },
		{ "buttonHelpClose_text", "Close" },
		{ "buttonHelpClose_actionCommand", "" },
		{ "buttonHelpClose_toolTipText", "" }
	};
}
