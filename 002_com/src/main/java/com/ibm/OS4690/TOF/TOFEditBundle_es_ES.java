/*
 * Spanish (Spain) text for the TOF property file editor, using the same forty keys as the base
 * TOFEditBundle. ResourceBundle.getBundle selects it for the es_ES locale, and since every base
 * key is defined here, those lookups never reach the base. Captions, prompts and action commands
 * are translated, while tooltip, directory, file and message entries stay empty.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * The _es_ES suffix binds this class to that locale, and the implicit public no-argument
 * constructor lets getBundle create it.
 */
public class TOFEditBundle_es_ES extends ListResourceBundle {

	   public Object[][] getContents() {
	      return contents;
	   }

	   /**
	    * Action commands are translated as well, such as Restablecer for buttonReset and Retorno
	    * for buttonReturn. labelPromptWrapping_text ends with a trailing space.
	    */
	   static final Object[][] contents = {{"TOFEdit_title","Terminal fuera de l\u00ednea - Editor de archivos de propiedad"},
			  								{"saveFileDialog_title","Guardar"},
			  								{"saveFileDialog_directory",""},
			  								{"saveFileDialog_file",""},
			  								{"openFileDialog_title","Abierta"},
			  								{"openFileDialog_directory",""},
			  								{"openFileDialog_file",""},
			  								{"buttonPanel_toolTipText",""},
			  								{"buttonHelp_text","Ayuda"},
			  								{"buttonHelp_actionCommand","Ayuda"},
			  								{"buttonHelp_toolTipText",""},
			  								{"buttonReturn_text","Cerrar"},
			  								{"buttonReturn_actionCommand","Retorno"},
			  								{"buttonReturn_toolTipText",""},
			  								{"jpanelMainPanel_toolTipText",""},
			  								{"jlabelMasthead_text","Archivo de propiedad TOF"},
			  								{"jlabelMasthead_toolTipText",""},
			  								{"labelPromptWrapping_text","Seleccione un nombre de archivo de propiedad TOF y pulse uno de los botones. "},
			  								{"labelPromptWrapping_toolTipText",""},
			  								{"buttonNew_text","Nuevo..."},
			  								{"buttonNew_actionCommand","Nuevo..."},
			  								{"buttonNew_toolTipText",""},
			  								{"buttonDelete_text","Suprimir"},
			  								{"buttonDelete_actionCommand","Suprimir"},
			  								{"buttonDelete_toolTipText",""},
			  								{"buttonChange_text","Cambiar archivo de propiedad"},
			  								{"buttonChange_actionCommand","Cambiar caracter\u00edsticas del dispositivo"},
			  								{"buttonChange_toolTipText",""},
			  								{"buttonRename_text","Redenominar..."},
			  								{"buttonRename_actionCommand","Redenominar..."},
			  								{"buttonRename_toolTipText",""},
			  								{"scrollpanePropFiles_toolTipText",""},
			  								{"listPropFiles_toolTipText",""},
			  								{"buttonReset_text","Ejecutar"},
			  								{"buttonReset_actionCommand","Restablecer"},
			  								{"buttonReset_toolTipText",""},
			  								{"jlabelMsg_text",""},
			  								{"jlabelMsg_toolTipText",""},
			  								{"jlabelStatus_text",""},
			  								{"jlabelStatus_toolTipText",""}};

}
