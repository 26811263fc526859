/*
 * German strings for the de_DE locale, chosen by ResourceBundle from the class-name suffix. The
 * keys mirror the base bundle, and any key absent here resolves through the parent chain to the
 * base class. getContents hands back the shared static table.
 */
package com.ibm.OS4690.ui.text;

import java.util.ListResourceBundle;

public class TextModeBundle_de_DE extends ListResourceBundle {
	
	public TextModeBundle_de_DE() {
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
		 {"FMenuSelect" , "Eine der folgenden Optionen ausw\u00e4hlen:"},
		 {"FMenuLabel" , "Geben Sie die Auswahlnummer ein, danach dr\u00fccken Sie die EINGABETASTE."},
		 /*
		  * TextError Panel
		  */
		 {"TextErrorMsgLabel" , "Dr\u00fccken Sie zum Fortfahren die EINGABETASTE"},
 
		 /*
		  * FConfirmPanel
		  */
		 {"yes" ,"Ja" },
		 {"no" ,"Nein" },		 
		 {"cancel" ,"Abbrechen" },
		 
		 {"TextConfirmOption", "Kein g\u00fcltiger optionType (Optionstyp): "},
		 
		 /*
		  * TextFContainer
		  */
		 {"ContainerException", "TextWindow (Textfenster) kann Container nicht hinzugef\u00fcgt werden"},
		 
		 /*
		  * ContentPanel
		  */
		 {"ContentPanelUp", "Bild auf dr\u00fccken, um zur vorherigen Anzeige zur\u00fcckzukehren."},
		 {"ContentPanelUpDown", "Zum Fortfahren Bild auf oder Bild ab dr\u00fccken."},		 
		 {"ContentPanelDown", "Zum Fortfahren Bild ab dr\u00fccken."}
		};

}
