package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class ExtensionFilterBundle_fr_FR extends ListResourceBundle {

	/**
	 * Return the static Object array  of arrays of key-value pairs.
	 */
	public Object[][] getContents() {
		return contents;
	}

	// BEGIN I18N
	static final Object[][] contents = {
		// LOCALIZE THIS
	};
	// END I18N
}
