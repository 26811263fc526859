/*
 * French strings; the suffix names only the language, so ResourceBundle uses this class for any
 * French locale without a more specific match. Keys mirror the base bundle, and missing keys fall
 * back to it. getContents returns the shared static table.
 */
package com.ibm.OS4690.ui.text;

import java.util.ListResourceBundle;

public class TextModeBundle_fr extends ListResourceBundle {
	
	public TextModeBundle_fr() {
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
		 {"FMenuSelect" , "Choisissez l'une des options suivantes :"},
		 {"FMenuLabel" , "Indiquez le num\u00e9ro d'option choisi, puis appuyez sur Entr\u00e9e."},
		 /*
		  * TextError Panel
		  */
		 {"TextErrorMsgLabel" , "Appuyez sur Entr\u00e9e pour continuer"},
 
		 /*
		  * FConfirmPanel
		  */
		 {"yes" ,"Oui" },
		 {"no" ,"Non" },		 
		 {"cancel" ,"Annulation" },
		 
		 {"TextConfirmOption", "optionType incorrect : "},
		 
		 /*
		  * TextFContainer
		  */
		 {"ContainerException", "Impossible d'ajouter TextWindow au conteneur"},
		 
		 /*
		  * ContentPanel
		  */
		 {"ContentPanelUp", "Utilisez la touche Pg Pr\u00e9c pour revenir \u00e0 l'\u00e9cran pr\u00e9c\u00e9dent."},
		 {"ContentPanelUpDown", "Pour continuer, appuyez sur Pg Pr\u00e9c ou Pg Suiv."},		 
		 {"ContentPanelDown", "Pour continuer, appuyez sur Pg Suiv."}
		};

}
