/*
 * Spanish (Spain) variant of the help dialog strings, picked by ResourceBundle for that locale; it
 * repeats the base bundle's ten keys and gives only the window title and the Close label in
 * Spanish.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JDialogHelpBundle_es_ES extends ListResourceBundle
{
public Object[][] getContents()
{
	return contents;
}
static final Object[][] contents =
	{
		{ "JDialogHelp_title", "Ayuda en línea del editor de archivos de propiedad TOF" },
		{ "panelHelp_toolTipText", "" },
		{ "scrollPaneHelp_toolTipText", "" },
		{ "jTextPaneHelp_contentType", "text/plain" },
		{ "jTextPaneHelp_text", "" },
		{ "jTextPaneHelp_toolTipText", "" },
		{ "panelHelpButtonPanel_toolTipText", "" },
		{ "buttonHelpClose_text", "Cerrar" },
		{ "buttonHelpClose_actionCommand", "" },
		{ "buttonHelpClose_toolTipText", "" }
	};
}
