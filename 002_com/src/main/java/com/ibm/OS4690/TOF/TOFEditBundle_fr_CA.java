/*
 * Canadian French text for the TOF property file editor, using the same forty keys as the base
 * TOFEditBundle. ResourceBundle.getBundle selects it for the fr_CA locale, and since every base
 * key is defined here, those lookups never reach the base. Captions, prompts and action commands
 * are translated, while tooltip, directory, file and message entries stay empty.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * The _fr_CA suffix binds this class to Locale.CANADA_FRENCH, and the implicit public no-argument
 * constructor lets getBundle create it.
 */
public class TOFEditBundle_fr_CA extends ListResourceBundle {

	   public Object[][] getContents() {
	      return contents;
	   }

	   /**
	    * Captions are phrased as nouns, such as Suppression and Nouveau nom..., and action
	    * commands are translated too, for example Restauration for buttonReset.
	    */
	   static final Object[][] contents = {{"TOFEdit_title","Terminal non connect\u00e9 - Editeur de fichier de propri\u00e9t\u00e9s"},
			  								{"saveFileDialog_title","Sauvegarde"},
			  								{"saveFileDialog_directory",""},
			  								{"saveFileDialog_file",""},
			  								{"openFileDialog_title","Ouverture"},
			  								{"openFileDialog_directory",""},
			  								{"openFileDialog_file",""},
			  								{"buttonPanel_toolTipText",""},
			  								{"buttonHelp_text","Aide"},
			  								{"buttonHelp_actionCommand","Aide"},
			  								{"buttonHelp_toolTipText",""},
			  								{"buttonReturn_text","Fermeture"},
			  								{"buttonReturn_actionCommand","Retour"},
			  								{"buttonReturn_toolTipText",""},
			  								{"jpanelMainPanel_toolTipText",""},
			  								{"jlabelMasthead_text","Fichier de propri\u00e9t\u00e9s TOF"},
			  								{"jlabelMasthead_toolTipText",""},
			  								{"labelPromptWrapping_text","S\u00e9lectionnez un fichier de propri\u00e9t\u00e9s TOF puis cliquez sur l'un des boutons."},
			  								{"labelPromptWrapping_toolTipText",""},
			  								{"buttonNew_text","Nouveau..."},
			  								{"buttonNew_actionCommand","Nouveau..."},
			  								{"buttonNew_toolTipText",""},
			  								{"buttonDelete_text","Suppression"},
			  								{"buttonDelete_actionCommand","Suppression"},
			  								{"buttonDelete_toolTipText",""},
			  								{"buttonChange_text","Modification de fichier de propri\u00e9t\u00e9s"},
			  								{"buttonChange_actionCommand","Modification de caract\u00e9ristiques de dispositif"},
			  								{"buttonChange_toolTipText",""},
			  								{"buttonRename_text","Nouveau nom..."},
			  								{"buttonRename_actionCommand","Nouveau nom..."},
			  								{"buttonRename_toolTipText",""},
			  								{"scrollpanePropFiles_toolTipText",""},
			  								{"listPropFiles_toolTipText",""},
			  								{"buttonReset_text","Ex\u00e9cution"},
			  								{"buttonReset_actionCommand","Restauration"},
			  								{"buttonReset_toolTipText",""},
			  								{"jlabelMsg_text",""},
			  								{"jlabelMsg_toolTipText",""},
			  								{"jlabelStatus_text",""},
			  								{"jlabelStatus_toolTipText",""}};

}
