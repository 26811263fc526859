/*
 * French (Canada) variant of the help dialog strings, picked by ResourceBundle for that locale;
 * its ten entries match the French (France) bundle word for word, translating only the title and
 * Close label.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JDialogHelpBundle_fr_CA extends ListResourceBundle
{
public Object[][] getContents()
{
	return contents;
}
static final Object[][] contents =
	{
		{ "JDialogHelp_title", "Editeur de fichier de propriétés TOF - Aide en ligne" },
		{ "panelHelp_toolTipText", "" },
		{ "scrollPaneHelp_toolTipText", "" },
		{ "jTextPaneHelp_contentType", "text/plain" },
		{ "jTextPaneHelp_text", "" },
		{ "jTextPaneHelp_toolTipText", "" },
		{ "panelHelpButtonPanel_toolTipText", "" },
		{ "buttonHelpClose_text", "Fermeture" },
		{ "buttonHelpClose_actionCommand", "" },
		{ "buttonHelpClose_toolTipText", "" }
	};
}
