/*
 * Base bundle of English strings for text-mode screens: menu prompts, the error-panel prompt,
 * confirm-panel buttons, a container error and page-up/page-down hints. ResourceBundle.getBundle
 * falls back to this class when no locale-specific subclass matches, and getContents returns the
 * shared static table.
 */
package com.ibm.OS4690.ui.text;

import java.util.ListResourceBundle;

public class TextModeBundle extends ListResourceBundle {
	
	public TextModeBundle() {
		super();
	}

	/* (non-Javadoc)
	 * @see java.util.ResourceBundle#getContents()
	 */
	public Object[][] getContents() {
//	 LOCALIZE THIS
		return contents;
	}

	 /**
	  * Each row pairs a lookup key with its text; the locale subclasses must use the same keys,
	  * because lookups go by key.
	  */
	 static final Object[][] contents =
	 {

		/*
		 * FMenu
		 */
		 {"FMenuSelect" , "Select one of the following:"},
		 {"FMenuLabel" , "Type your selection number, then press ENTER."},
		 /*
		  * TextError Panel
		  */
		 {"TextErrorMsgLabel" , "Press ENTER to continue"},
 
		 /*
		  * FConfirmPanel
		  */
		 {"yes" ,"Yes" },
		 {"no" ,"No" },		 
		 {"cancel" ,"Cancel" },
		 
		 {"TextConfirmOption", "Not a valid optionType: "},
		 
		 /*
		  * TextFContainer
		  */
		 {"ContainerException", "Can't add TextWindow to container"},
		 
		 /*
		  * ContentPanel
		  */
		 {"ContentPanelUp", "Press PgUp to return to the previous screen."},
		 {"ContentPanelUpDown", "To continue, press PgUp or PgDn."},		 
		 {"ContentPanelDown", "To continue, press PgDn."}
		};
}
