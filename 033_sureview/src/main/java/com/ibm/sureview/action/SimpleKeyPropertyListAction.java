package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewPOSData;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ActionListDialog;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Shows a list of actions, built from a POS data property, in an action list dialog.
 */
public class SimpleKeyPropertyListAction extends SureviewAction {
	private static final String copyrightNotice =
		"Licensed Materials - Property of IBM "
			+ "Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 2001, 2003  All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * constructor
	 */
	public SimpleKeyPropertyListAction(SureviewActionData actionData) {
		super(actionData);
	}

	/**
	 * constructor for ObjectFactory
	 *
	 * @param aID action name
	 * @param attrs action description
	 */
	public SimpleKeyPropertyListAction(String aID, Hashtable attrs) {
		super(aID, attrs);
	}

	protected Vector actions;
	// The actions that are to be shown in the list dialog.

	protected void initializeAction()
	{
		// Kept in a public field so actionPerformed can rewrite its action ID for each generated
		// list entry.
		theActionData = actionData;
		super.initializeAction();
	}

	/**
	 * Initiate the action
	 *
	 * @param <code>ActionEvent</code> - optional ActionEvent to proxy
	 */
	public void actionPerformed(ActionEvent e) {
		// removes the actions of a previous display
		if (actions != null && actions.size()>0)
		{
			// The vector is reused, so old entries are cleared before a new list is built.
			actions.removeAllElements();
		}

		String param1 = theActionData.getParam1();
		String param2 = theActionData.getParam2();
		String param3 = theActionData.getParam3();
		String param4 = theActionData.getParam4();
		// Any text but "true" (ignoring case) turns sorting off; a null param4 keeps the previous
		// setting.
		if (param4 != null)
			sortData = new Boolean(param4).booleanValue();

		SureviewPOSData posData = null;
		// A blank param3 or "POSData" selects POS data; an unknown name leaves posData null and
		// nothing is shown.
		if (param3 != null
			&& !param3.equalsIgnoreCase("POSData")
			&& param3.trim().length() != 0) {
			if (param3.equalsIgnoreCase("TerminalOptions")) {
				posData = SureviewApplication.getInstance().getTerminalOptions();
			} else if (param3.equalsIgnoreCase("StoreOptions")) {
				posData = SureviewApplication.getInstance().getStoreOptions();
			}
		} else {
			posData = SureviewApplication.getInstance().getPOSData();
		}
		if (posData != null) {
			String dialogTitle = labelText.getString(param2);
			Object dataElements = posData.get(param1);
			int size = 0;
			if (!(dataElements instanceof Hashtable)) {
				//create a container based on the,  array or vector
				if (dataElements instanceof Vector) {
					size = ((Vector) dataElements).size();
					for (int i = 0; i < size; i++) {
						SureviewAction act =
							(SureviewAction) ((Vector) dataElements).elementAt(i);
						// The actions are stocked in the vector actions
						if (act != null)
							storeAction(act);
					}
				} else if (dataElements != null) { // It is an array
					size = Array.getLength(dataElements);
					for (int i = 0; i < size; i++) {
						SureviewAction act =
							(SureviewAction) Array.get(dataElements, i);
						if (act != null)
							storeAction(act);
					}
				}
			} else {
				// a Hashtable maps list codes to descriptions
				size = ((Hashtable) dataElements).size();
				if (size > 0) {
					Enumeration elementKeys;
					elementKeys = ((Hashtable) dataElements).keys();
					while (elementKeys.hasMoreElements()) {
						String listCode = (String) elementKeys.nextElement();
						String listDesc =
							((String) ((Hashtable) dataElements).get(listCode)).trim();

						//Create a simple KeyAction
						theActionData.setActionID(listDesc);
						SureviewAction anAction =
							FactoryTable.getActionFactory().makeSimpleKeyAction(
								theActionData);

						//Set the name to the view
						anAction.setName(listDesc);
						anAction.setData(listCode);

						//store the action in a vector
						storeAction(anAction);
					}
				}
			}

			//present the data
			ActionListDialog dlg =
			FactoryTable.getGUIComponentFactory().makeActionListDialog(
				WindowImplementation.getFrame());
			if (dialogTitle != null)
				dlg.setTitle(dialogTitle);
			// Size is the source size, so a source of only null elements shows an empty dialog.
			if (size > 0 && actions != null) {
				int numActions = actions.size();
				for (int i = 0; i < numActions; i++) {
					dlg.addAction((SureviewAction) actions.elementAt(i));
				}
			}

			if (theActionData.getState() != null) {
				int stateAsInt = 0;
				try {
					// A state that is missing, zero or not a number leaves the dialog's active
					// state unset.
					stateAsInt = Integer.parseInt(theActionData.getState().trim());
				} catch (NumberFormatException nfe) {
				}
				if (stateAsInt != 0) {
					dlg.setActiveState(stateAsInt);
				}
			}
			dlg.show();
			if(dlg != null && dlg.wasCancelPressed() ) {
				SureviewAction action =
							FactoryTable.getActionFactory().makeSimpleKeyAction("Cancel");
				// Cancel in the dialog runs the "Cancel" key action with no event.
				action.actionPerformed(null); //Dummy action performed not use ActionEvent
			}
		}
	}

	/** 
	 * inserts an action in the vector
	 * @param act the action to store
	 */
	public void storeAction(SureviewAction act) {
		int index = 0;
		if (actions == null)
			actions = new Vector();

		//insert the action in the vector following the alphabetical order
		if (this.sortData) {
			int compare;
			Enumeration enumeration = actions.elements();
			boolean sorted = false;
			String sortName = act.getName().toUpperCase();
			while (enumeration.hasMoreElements() && !sorted) {
				SureviewAction anAction = (SureviewAction) enumeration.nextElement();
				String anActionDesc = anAction.getName().toUpperCase();
				compare = sortName.compareTo(anActionDesc);
				if (compare < 0) {
					index = actions.indexOf(anAction);
					sorted = true;
				} else if (compare == 0) {
					if (act.getData().compareTo(anAction.getData()) < 0) {
						index = actions.indexOf(anAction);
						sorted = true;
					}
				}
			}
			if (sorted)
				actions.insertElementAt(act, index);
			else
				actions.addElement(act);
		} else
			actions.addElement(act);
	}

	public SureviewActionData theActionData = null;
	protected boolean sortData = true;
	//to sort the data sent for displayed
}
