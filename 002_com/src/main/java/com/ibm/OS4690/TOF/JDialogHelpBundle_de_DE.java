/*
 * German (Germany) variant of the help dialog strings, picked by ResourceBundle for that locale;
 * like the base bundle it holds ten keys, translating only the window title and the Close label.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JDialogHelpBundle_de_DE extends ListResourceBundle
{
public Object[][] getContents()
{
	return contents;
}
static final Object[][] contents =
	{
		{ "JDialogHelp_title", "Onlinehilfe - Editor für TOF-Merkmalsdatei" },
		{ "panelHelp_toolTipText", "" },
		{ "scrollPaneHelp_toolTipText", "" },
		{ "jTextPaneHelp_contentType", "text/plain" },
		{ "jTextPaneHelp_text", "" },
		{ "jTextPaneHelp_toolTipText", "" },
		{ "panelHelpButtonPanel_toolTipText", "" },
		{ "buttonHelpClose_text", "Schließen" },
		{ "buttonHelpClose_actionCommand", "" },
		{ "buttonHelpClose_toolTipText", "" }
	};
}
