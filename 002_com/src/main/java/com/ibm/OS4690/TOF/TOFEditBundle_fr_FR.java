package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * French resource bundle for the property file editor, found by ResourceBundle lookup for the
 * fr_FR locale. Keys follow the pattern component_property and must match the keys of the base
 * bundle.
 */
public class TOFEditBundle_fr_FR extends ListResourceBundle
{
	/** Returns pairs of key/value for the French strings.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row is a key/value pair. Empty values are valid entries, so a lookup returns an empty
	 * string rather than throwing MissingResourceException. The actionCommand values differ from
	 * the displayed text for some buttons, so code keyed on action commands depends on them.
	 */
	static final Object[][] contents =
	{
		{ "TOFEdit_title", "Terminal non connecté - Editeur de fichier de propriétés" },

		{ "saveFileDialog_title", "Sauvegarde" },
		{ "saveFileDialog_directory", "" },
		{ "saveFileDialog_file", "" },

		{ "openFileDialog_title", "Ouverture" },
		{ "openFileDialog_directory", "" },
		{ "openFileDialog_file", "" },

		{ "buttonPanel_toolTipText", "" },

		// Properties for buttonHelp
		{ "buttonHelp_text", "Aide" },
		{ "buttonHelp_actionCommand", "Aide" },
		{ "buttonHelp_toolTipText", "" },

		// Properties for buttonReturn
		{ "buttonReturn_text", "Fermeture" },
		{ "buttonReturn_actionCommand", "Retour" },
		{ "buttonReturn_toolTipText", "" },

		{ "jpanelMainPanel_toolTipText", "" },

		// Properties for jlabelMasthead
		{ "jlabelMasthead_text", "Fichier de propriétés TOF" },
		{ "jlabelMasthead_toolTipText", "" },

		// Properties for labelPromptWrapping
		{ "labelPromptWrapping_text", "Sélectionnez un fichier de propriétés TOF puis cliquez sur l'un des boutons." },
		{ "labelPromptWrapping_toolTipText", "" },

		// Properties for buttonNew
		{ "buttonNew_text", "Nouveau..." },
		{ "buttonNew_actionCommand", "Nouveau..." },
		{ "buttonNew_toolTipText", "" },

		// Properties for buttonDelete
		{ "buttonDelete_text", "Suppression" },
		{ "buttonDelete_actionCommand", "Suppression" },
		{ "buttonDelete_toolTipText", "" },

		// Properties for buttonChange
		{ "buttonChange_text", "Modification de fichier de propriétés" },
		{ "buttonChange_actionCommand", "Modification de caractéristiques de dispositif" },
		{ "buttonChange_toolTipText", "" },

		// Properties for buttonRename
		{ "buttonRename_text", "Nouveau nom..." },
		{ "buttonRename_actionCommand", "Nouveau nom..." },
		{ "buttonRename_toolTipText", "" },

		{ "scrollpanePropFiles_toolTipText", "" },
		{ "listPropFiles_toolTipText", "" },

		// Properties for buttonReset
		{ "buttonReset_text", "Exécution" },
		{ "buttonReset_actionCommand", "Restauration" },
		{ "buttonReset_toolTipText", "" },

		// Properties for jlabelMsg
		{ "jlabelMsg_text", "" }, //$NON-NLS-1$
		{ "jlabelMsg_toolTipText", "" }, //$NON-NLS-1$ //$NON-NLS-2$

	// START RESOURCE BUNDLE
		// Properties for jlabelStatus
		{ "jlabelStatus_text", "" }, //$NON-NLS-1$
		{ "jlabelStatus_toolTipText", "" }, //$NON-NLS-1$ //$NON-NLS-2$
	// END RESOURCE BUNDLE
	};

}
