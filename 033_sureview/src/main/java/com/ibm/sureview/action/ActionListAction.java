package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ActionListDialog;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

/**
 *   Action giving a pop-up menu of available actions for the screen
 */

public class ActionListAction extends SureviewAction 
{
	private static final String copyrightNotice = 
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM 5799-RQQ, 5639-N74" + " " +
		"(c) Copyright IBM Corp. 2001, 2003" + "  " +
		"All Rights Reserved. US Government Users Restricted Rights" + " - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule" + 
		" Contract with IBM Corp.";



/**
	ActionListAction Constructor from action data
*/	
public ActionListAction(SureviewActionData actionData)
{
	// Only this constructor keeps the action data in thisActionData; with the Hashtable
	// constructor it stays null.
	super(actionData);

	thisActionData = actionData;
}
/* Constructor will initialize configurable attributes */      
public ActionListAction( String aID,
												 Hashtable	  Attributes 
											 ) 
{

	super(aID, Attributes);

}
	
/**
 *  Handle the button press action
*/
public void actionPerformed(ActionEvent e)
{
	// Create a dialog for the menu bar
	ActionListDialog dlg = FactoryTable.getGUIComponentFactory().makeActionListDialog(
		WindowImplementation.getFrame());           
	
	// And set the title

	if (getName() != null)
	{
		dlg.setTitle(getName());
	}
	
	// Add the menu items
	if (actions != null)
	{
		int	numActions = actions.size();
		
		// Only enabled actions are offered, in the order they were stored. Disabled ones stay
		// stored but never reach the dialog.
		for (int i = 0; i < numActions; i++)
		{		
			if ( ((SureviewAction) (actions.elementAt(i))).isEnabled() )
			{
				dlg.addAction( (SureviewAction) (actions.elementAt(i)) );
			}
		}
	}

	 
	// Show the dialog
	dlg.show();
		
	// Menu is presented, don't perform secondary actions.
	// Resume activity when menu item is picked.			
}
/**
 * The vector is created on the first stored action. Until then actions is null and actionPerformed
 * adds no menu items.
 */
public void storeAction(SureviewAction act)
{	 
 
	if (actions == null)
			actions = new Vector();
	actions.addElement(act);
}
public void startElement(ElementEvent e){
	super.startElement(e);
			String elementType = e.getElementType();
		// An "action" child element is built only when it has attributes; its id comes from the
		// "id" attribute.
		if (elementType.equals("action"))
		{
			Hashtable ht = e.getAttributes();
			if (ht != null) 
			{
				// get the Id
				String id			= (String) ht.get("id");
				SureviewAction action = (SureviewAction)FactoryTable.getActionFactory().makeConfigurableAction(id, e.getAttributes());
				storeAction(action);
			}
		}
		else
			if (elementType.indexOf("Action") != -1)
			{
				Hashtable ht = e.getAttributes();
				// test if Class exists in attributes
				String actionClass = (String) ht.get("class");
				if (actionClass == null || actionClass.length() <= 0)
					ht.put("class", e.getElementType());
					
				String id = (String) ht.get("id");
				SureviewAction action = (SureviewAction)FactoryTable.getActionFactory().makeConfigurableAction(id, ht);
				storeAction(action);
			}
}
	protected Vector               actions;
	protected SureviewActionData	thisActionData	= null;

}
