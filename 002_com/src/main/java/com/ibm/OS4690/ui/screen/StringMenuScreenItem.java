package com.ibm.OS4690.ui.screen;

/**
This class is used as a place-holder for items that are in a menu that
all function the same way and just display only a string, no lines, graphics, etc.
*/
public class StringMenuScreenItem implements MenuScreenItem
{
	private String text;
	/**
	 * The text is returned as given and may be null.
	 */
	public StringMenuScreenItem(String text)
	{
		this.text = text;
	}

	/**
	This function will be called, by the screen, in order to get
	the text that will then be shown for the item.
	*/
	public String getMenuItemText()
	{
		return text;
	}
}
