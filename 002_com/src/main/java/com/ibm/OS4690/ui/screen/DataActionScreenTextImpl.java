/*
 * Text-mode screen that shows a Category's content and registers its text-mode actions on the
 * screen's toolbar. It remembers those actions so the next setActions call can remove them first.
 * Help text falls back from the Category to the screen.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;

import java.util.Vector;

public class DataActionScreenTextImpl extends ContentScreenImpl implements DataActionScreen
{
	private Vector registeredActions = new Vector();
	private Category data;

	public void setData(Category data)
	{
		if (data != null)
		{
			setTitle(data.getCategoryText());
			super.setContent(data.getContent());
		}
		else
			super.setContent(null);

		this.data = data;
	}

	public Category getData()
	{
		return data;
	}

	public void setActions(ToolBarAction[] actions)
	{
		if (actions != null)
		{
			int i;

			// A null array skips this whole block, so the previously registered actions stay on
			// the toolbar. Otherwise the old ones are removed by action command before the new
			// ones are added.
			for (i=0; i<registeredActions.size(); i++)
				getFToolBar().removeAction(((ToolBarAction)registeredActions.elementAt(i)).getActionCommand());
			registeredActions.removeAllElements();

			// Add all this object's actions to the toolbar
			for (i=0; i<actions.length; i++)
			{
				if ((actions[i].getRenderMode() & ToolBarAction.RENDER_MODE_TEXT) != 0)
				{
					getFToolBar().addAction(actions[i].getActionCommand(),actions[i].getIndex(),new ActionSourceRedirection(this,actions[i]));
					registeredActions.addElement(actions[i]);
				}
			}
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
