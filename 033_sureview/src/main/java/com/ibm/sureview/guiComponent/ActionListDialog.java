package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;

import java.awt.Frame;

import javax.swing.DefaultListModel;

/*
 *	This dialog is used when a button requires the user to pick an action.
 */

 //
 // The active state is set to indicate the state in which the action
 //		may be executed and to determine when the dispose of the dialog
 //		box is called.
 //
public class ActionListDialog extends ListDialog implements StateChangeListener {

	private static final String copyrightNotice =
	"Licensed Materials - Property of Sample Vendor "+
	"Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 "+
	"(c) Copyright Sample Vendor 2001, 2003  All Rights "+
	"Reserved. US Government Users Restricted Rights - Use, duplication "+
	"or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


	/**
	 *	Constructor.
	 *
	 * @param owner - the owner of this dialog.
	 */
	public ActionListDialog(Frame owner) {
		super(owner);
	}

	/**
	 * Adds nothing; actions are added through addAction.
	 */

	public void addElements(DefaultListModel list) {

	}

   /**
	 * Add the action to this panel.
	 */
	public void addAction(SureviewAction action) {
	    model.addElement(action);
	}

	//
	// The dialog closes if the state changes away from the active state
	//		while this dialog is being displayed.
	//
	public void stateChanged(StateChangeEvent scevt) {
		// Any state other than the active one closes the dialog, so the active state must be set
		// before it is shown.
		if (scevt.getStateId() != theActiveState) {
			dispose();
		}
	}

	// override the dispose so we ALWAYS remove the listener!
	public void dispose()
	{
		super.dispose();
		// Runs after the dialog is disposed; the listener goes away even when dispose is started
		// by stateChanged.
		SureviewApplication.getInstance().removeStateChangeListener(this);
	}

	//
	// The state in which the action list is valid.
	//
	protected int theActiveState;

	/**
	 * Registers a listener each time it is called, so call it once per dialog; dispose removes it.
	 */
	public void setActiveState(int state) {
		theActiveState = state;

		SureviewApplication.getInstance().addStateChangeListener(this);
	}

	public int activeState() {
		return theActiveState;
	}

}
