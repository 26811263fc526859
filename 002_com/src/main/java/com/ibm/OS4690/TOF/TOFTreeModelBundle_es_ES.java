package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class TOFTreeModelBundle_es_ES extends ListResourceBundle {
	/** Returns the contents of this ResourceBundle. */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Empty table; lookups fall through to the parent bundle and fail there too.
	 */
	static final Object[][] contents = {
		// LOCALIZE THIS
	};
}
