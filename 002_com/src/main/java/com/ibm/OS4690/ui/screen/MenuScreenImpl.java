/*
 * Menu screen backed by one FMenu. setData turns the items into their texts and routes every entry
 * through one SelectionActionRedirection. The item array is kept so the selection can be read and
 * set as items.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FMenu;
import com.ibm.OS4690.ui.FToolkit;

public class MenuScreenImpl extends ContentScreenImpl implements MenuScreen
{
	/**
	 * The menu field initializer runs before this body, so the menu exists when it is added.
	 */
	protected MenuScreenImpl()
	{
		((FContainer)getContent()).add(menu);
	}

	private FMenu menu = FToolkit.getFToolkit().createFMenu(0);
	private SelectionActionRedirection actionRedirection;
	private MenuScreenItem[] userItems;

	public void setData(MenuScreenItem[] items, FAction[] actions)
	{
		// Every menu entry gets this redirector, which runs the action of the selected index with
		// this screen as its source.
		actionRedirection = new SelectionActionRedirection(this, actions);
		FAction[] menuActions = null;
		if (actions != null)
		{
			menuActions = new FAction[actions.length];
			for (int i=0; i<menuActions.length; i++)
				menuActions[i] = actionRedirection;
		}

		String[] menuItems;

		if (items != null)
		{
			menuItems = new String[items.length];
			for (int i=0; i<menuItems.length; i++)
				menuItems[i] = items[i].getMenuItemText();
		}
		else
			menuItems = new String[0];

		userItems = items;

		menu.setData(menuItems, menuActions);
	}

	public MenuScreenItem getSelectedMenuScreenItem()
	{
		// Indexes the stored items with the menu's selection, so setData must have been called
		// first.
		return userItems[menu.getSelectedIndex()];
	}

	public void setSelectedMenuScreenItem(MenuScreenItem item)
	{
		// Matches by identity; an item not in the list leaves the selection unchanged.
		for (int i=0; i<userItems.length; i++)
		{
			if (userItems[i] == item)
			{
				menu.setSelectedIndex(i);
				return;
			}
		}
	}
}
