package com.ibm.sureview.sa.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.guiComponent.TouchButton;
import com.ibm.sureview.sa.factory.SAGUIComponentFactory;
import com.ibm.sureview.sa.guiComponent.SATareListDialog;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

/**
 * This SATareAction extends SASimpleKeyLatchAction to show the tare weight
 * dialog and set the latch based on whether cancel was pressed.
 */

public class SATareAction extends SASimpleKeyLatchAction
{
    private static final java.lang.String copyrightNotice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1999, 2003  All Rights Reserved.";

	/**
	 * This is the constructor for NON-XML initializations.
	 * @param aID The ID of the action that is to be initialized.
	 */
	public SATareAction(java.lang.String aID)
	{
		super(aID);
	}

	/**
	 * Basic Class Constructor
	 * <P>Call this contructor to create a SATareAction
	 * based upon the data contained in actionData.
	 * @param actionData - the SureviewActionData used to initialize the class.
	 * @see com.ibm.sureview.guiComponent.SureviewActionData
	 */
	public SATareAction(SureviewActionData actionData)
	{
		super(actionData);
	}

	/**
	 *
	 * This is the constructor for XML initializations.
	 */
	public SATareAction(java.lang.String tagName,  Hashtable attributes)
	{
		super(tagName, attributes);
	}
	
	
	/**
	 * Launch the tare weight dialog.  We will set a state (cancelPressed) to record what
	 * was pressed in the dialog.  This state will be used based on cancel pressed or not
	 * to determine what to set latched when returning
	 */
	public void performAction(ActionEvent e)
	{
    	// Reset before the dialog opens so a stale cancel from an earlier press cannot affect the
    	// latch set afterwards.
    	cancelPressed = false;
    	
    	
		SATareListDialog d = ((SAGUIComponentFactory)FactoryTable.getGUIComponentFactory()).makeSATareListDialog(WindowImplementation.getFrame());
		// The cancel flag is read only after show returns, so setLatched sees it only if the latch
		// is set once the dialog closes.
		d.show();
    	
    	cancelPressed = d.wasCancelPressed();
	}

	/**
	 * Records the TouchButton listener so that if cancel was pressed, we can
	 * set the button to unselected.
	 */
	public void addPropertyChangeListener(PropertyChangeListener pcl)
	{
	// Only a TouchButton listener is kept; a later TouchButton replaces an earlier one, so only
	// the last one is unselected on cancel.
	if (pcl instanceof TouchButton) {
			myButton = (TouchButton)pcl;
		}
		super.addPropertyChangeListener(pcl);
	}

	/**
	 * Set the state of the latch.  If cancel was pressed on the tare weight dialog,
	 * the button is unselected and the latch is forced to false.
	 */
	protected void setLatched(boolean tf)
	{
		// A cancel is consumed by one call: the flag is cleared so the next setLatched behaves
		// normally.
		if (cancelPressed)
		{
			cancelPressed = false;
			if (myButton != null) {
				myButton.setSelected(false);
			}
			// After a cancel the latch always ends up false; a request to latch is turned into
			// false.
			if (!tf)
				super.setLatched(tf);
			else
				super.setLatched(false);
		}
		else
			super.setLatched(tf);
	}
	protected TouchButton myButton;
	protected boolean cancelPressed;
}
