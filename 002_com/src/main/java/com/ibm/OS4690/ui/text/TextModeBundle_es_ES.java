/*
 * Spanish strings for the es_ES locale, picked by ResourceBundle through the class-name suffix.
 * The keys repeat the base bundle's, and lookups for keys absent here continue to the base class.
 * getContents returns the shared static table.
 */
package com.ibm.OS4690.ui.text;

import java.util.ListResourceBundle;

public class TextModeBundle_es_ES extends ListResourceBundle {
	
	public TextModeBundle_es_ES() {
		super();
	}

	/* (non-Javadoc)
	 * @see java.util.ResourceBundle#getContents()
	 */
	public Object[][] getContents() {
//	 LOCALIZE THIS
		return contents;
	}
     static final Object[][] contents =
	 {

		/*
		 * FMenu
		 */
		 {"FMenuSelect" , "Seleccione una de estas opciones:"},
		 {"FMenuLabel" , "Teclee el n\u00famero seleccionado y pulse INTRO."},
		 /*
		  * TextError Panel
		  */
		 {"TextErrorMsgLabel" , "Pulse INTRO para continuar"},
 
		 /*
		  * FConfirmPanel
		  */
		 {"yes" ,"S\u00ed" },
		 {"no" ,"No" },		 
		 {"cancel" ,"Cancelar" },
		 
		 {"TextConfirmOption", "optionType no v\u00e1lido: "},
		 
		 /*
		  * TextFContainer
		  */
		 {"ContainerException", "No se puede a\u00f1adir TextWindow al contenedor"},
		 
		 /*
		  * ContentPanel
		  */
		 {"ContentPanelUp", "Pulse ReP\u00e1g para volver a la pantalla anterior."},
		 {"ContentPanelUpDown", "Para continuar, pulse ReP\u00e1g o AvP\u00e1g."},		 
		 {"ContentPanelDown", "Para continuar, pulse AvP\u00e1g."}
		};

}
