package com.ibm.OS4690.ui.screen.util;

import com.ibm.OS4690.ui.screen.MenuScreenItem;

/**
 * This is a SimpleMenuScreenItem.
 */
public class SimpleMenuScreenItem implements MenuScreenItem {
	/**
	 * The stored text is returned as is; null is kept and handed back.
	 */
	private String text;

	/**
	 * Constructor for SimpleMenuScreenItem.
	 * @param text the text for this item
	 */
	public SimpleMenuScreenItem(String text) {
		this.text = text;
	}

	/**
	 * @see com.ibm.OS4690.ui.screen.MenuScreenItem#getMenuItemText()
	 */
	public String getMenuItemText() {
		return text;
	}

}
