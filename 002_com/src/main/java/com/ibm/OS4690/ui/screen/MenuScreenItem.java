package com.ibm.OS4690.ui.screen;

/**
This interface is put on items that should be shown in a MenuScreen.  <P>
Normally, the screen will just call the getMenuItemText for each item,
which will then get the text.  <P>

Implementers of this interface are expected to have function calls for setting the behaviour, etc.
*/
public interface MenuScreenItem
{
	/**
	This function will be called, by the screen, in order to get
	the text that will then be shown for the item.
	*/
	public String getMenuItemText();
}
