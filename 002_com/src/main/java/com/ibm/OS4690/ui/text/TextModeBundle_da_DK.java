/*
 * Danish strings for the da_DK locale, found by ResourceBundle through the class-name suffix. Keys
 * match the base bundle; a key missing here falls back to the parent bundle. getContents returns
 * the shared static table.
 */
package com.ibm.OS4690.ui.text;

import java.util.ListResourceBundle;

public class TextModeBundle_da_DK extends ListResourceBundle {
	
	public TextModeBundle_da_DK() {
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
		 {"FMenuSelect" , "V\u00e6lg et af f\u00f8lgende punkter:"},
		 {"FMenuLabel" , "Skriv et tal, og tryk p\u00e5 ENTER."},
		 /*
		  * TextError Panel
		  */
		 {"TextErrorMsgLabel" , "Tryk p\u00e5 ENTER for at forts\u00e6tte"},
 
		 /*
		  * FConfirmPanel
		  */
		 {"yes" ,"Ja" },
		 {"no" ,"Nej" },		 
		 {"cancel" ,"Annull\u00e9r" },
		 
		 {"TextConfirmOption", "Ikke en gyldig funktionstype: "},
		 
		 /*
		  * TextFContainer
		  */
		 {"ContainerException", "Kan ikke tilf\u00f8je TextWindow i opbevaringsstedet"},
		 
		 /*
		  * ContentPanel
		  */
		 {"ContentPanelUp", "Tryk p\u00e5 PgUp for at vende tilbage til forrige sk\u00e6rmbillede."},
		 {"ContentPanelUpDown", "Tryk p\u00e5 PgUp eller PgDn for at forts\u00e6tte."},		 
		 {"ContentPanelDown", "Tryk p\u00e5 PgDn for at forts\u00e6tte."}
		};

}
