package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

import java.awt.Frame;
import java.util.Enumeration;

import javax.swing.DefaultListModel;

/**
 * Lets the operator choose the list to retrieve: the dialog lists the actions the action factory
 * holds in the group "retrieveList" and runs the one chosen.
 */
public class RetrieveListDialog extends ListDialog
{
	/** The action group whose actions the dialog lists. */
	public static final String RETRIEVE_LIST_GROUP = "retrieveList";

	public RetrieveListDialog(Frame frame)
	{
		super(frame);
		// The title is looked up when the dialog is made. A missing key makes getString throw
		// MissingResourceException.
		setTitle(FactoryTable.getI18NFactory().makeLabelBundle().getString("selectOption"));
	}

	/**
	 * Adds the actions of the retrieve list group, in the order they were grouped.
	 */
	public void addElements(DefaultListModel listModel)
	{
		Enumeration actions = FactoryTable.getActionFactory().getObjectsInGroup(RETRIEVE_LIST_GROUP);
		// A group that does not exist gives null, and the list then stays empty.
		if (actions == null)
			return;
		while (actions.hasMoreElements())
		{
			Object action = actions.nextElement();
			// Only SureviewAction objects are listed; anything else in the group is skipped.
			if (action instanceof SureviewAction)
				listModel.addElement(action);
		}
	}
}
