/*
 * GUI screen that shows one Category's content in the centre of a border layout and a menu of its
 * GUI-mode actions along the bottom. setData supplies the title and content, and setActions builds
 * the menu. Every menu entry shares one SelectionActionRedirection, which runs the action at the
 * selected index with this screen as its source. Help text comes from the Category first and falls
 * back to the screen's own.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FMenu;
import com.ibm.OS4690.ui.FToolkit;
import com.ibm.OS4690.ui.gui.GUIFContainer;

import java.awt.BorderLayout;
import java.awt.Component;

public class DataActionScreenGUIImpl extends ContentScreenImpl implements DataActionScreen
{
	private Category data;
	private FMenu mnuActions;

	public DataActionScreenGUIImpl()
	{
		mnuActions = FToolkit.getFToolkit().createFMenu(1);
		supercontent.setLayout(new java.awt.BorderLayout());
	}

	/**
	 * Field initializers run before the constructor body, so supercontent is already set when the
	 * constructor gives it a border layout.
	 */
	private GUIFContainer supercontent = (GUIFContainer)getContent();

	public void setData(Category data)
	{
		this.data = data;

		if (data != null)
		{
			setTitle(data.getCategoryText());
			supercontent.add(BorderLayout.CENTER, (java.awt.Component)data.getContent());
		}
	}

	public Category getData()
	{
		return data;
	}

	public void setActions(ToolBarAction[] actions)
	{
		if (actions != null)
		{
			int numActions = 0;
			int counter = 0;
			SelectionActionRedirection actionSourceChanger = new SelectionActionRedirection(this, null);

			// Determine how many of the actions are suitable to be drawn as part of the action menu for this object.
			for (int i = 0; i < actions.length; i++)
			{
				// Only actions with the GUI bit get a menu entry. For modes TEXT, GUI and BOTH,
				// the menu gets two entries, mapping indices 0 and 1 to the second and third
				// actions.
				if ((actions[i].getRenderMode() & ToolBarAction.RENDER_MODE_GUI) != 0)
					numActions++;
			}

			FAction[] faction = new FAction[numActions];
			String[] actionNames = new String[numActions];
			ToolBarAction[] tempActions = new ToolBarAction[numActions];

			for (int i = 0; i < actions.length; i++)
			{
				if ((actions[i].getRenderMode() & ToolBarAction.RENDER_MODE_GUI) != 0)
				{
					faction[counter] = actionSourceChanger;
					actionNames[counter] = actions[i].getActionCommand();
					tempActions[counter] = actions[i];
					counter++;
				}
			}

			actionSourceChanger.setActions(tempActions);

			mnuActions.setData(actionNames, faction);
			supercontent.add((Component)mnuActions, BorderLayout.SOUTH);
		}
	}

	public String getHelpString()
	{
		String mystring = null;

		if (data != null)
			mystring = data.getHelpString();

		if (mystring == null)
			mystring = super.getHelpString();

		return mystring;
	}
}
