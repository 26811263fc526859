/*
 * Screen showing a list of menu items, each paired with an action, with selection by item.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;

public interface MenuScreen extends Screen
{
	public void setData(MenuScreenItem[] items, FAction[] actions);
	public MenuScreenItem getSelectedMenuScreenItem();
	public void setSelectedMenuScreenItem(MenuScreenItem item);
}
