package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class TOFTreeModelBundle extends ListResourceBundle {
	/** Returns the contents of this ResourceBundle. */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Empty table, so every key lookup on this bundle throws MissingResourceException.
	 */
	static final Object[][] contents = {
		// LOCALIZE THIS
	};
}
