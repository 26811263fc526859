package com.ibm.sureview.sa.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ListDialog;
import com.ibm.sureview.inputSequences.InputSequences;
import com.ibm.sureview.sa.application.SAFunctionCode;
import com.ibm.sureview.sa.application.SAPOSData;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;

/**
	Line item discount dialog for selection of allowed discount types for an item.
	If requested, it posts the VOID function once the dialog is no longer
	showing while the state stays the same.
 */
public class SALineItemDiscountDialog extends ListDialog implements StateChangeListener
{
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	/**
	 * When set, VOID is posted once the dialog has closed but the state has not changed.
	 */
	protected boolean fireVoid = false;

	/**
	 * Used to track the state in which this dialog is active.
	 * The dialog disposes itself when the state changes to another one.
	 */
	protected int theActiveState;

	public SALineItemDiscountDialog(Frame frame)
	{
		super(frame);
		setTitle(FactoryTable.getI18NFactory().makeLabelBundle().getString("selectDiscount"));
	}

	/**
	 * Puts SureviewAction elements on the model so they can
	 * be used by the list box.
	 * @param model The parameter into which SureviewActions
		must be loaded
	 */
	public void addElements(DefaultListModel model)
	{
		// The ITEM_DISCOUNTS entry must be a Vector of SureviewActions; if it is missing,
		// elements() throws.
		Vector actions = (Vector) SureviewApplication.getInstance().getPOSData().get(SAPOSData.ITEM_DISCOUNTS);
		Enumeration e = actions.elements();
		while (e.hasMoreElements())
		{
			model.addElement((SureviewAction)e.nextElement());
		}
	}

	/**
	 * Returns the index for an item to be selected when this list dialog is shown.
	 * <br>
	 * @return The index for an item to be selected when this list dialog is shown.
	 */
	public int getInitialIndex()
	{
		return 1;
	}

	public Dimension getInitialSize()
	{
		return new Dimension(450, 350);
	}

	public void fireVoidAfterAction(boolean fire)
	{
		fireVoid = fire;
	}

	/**
	This listener method gets notified when the state has been changed.
	 */
	public void stateChanged(StateChangeEvent sc)
	{
		// Leaving the active state removes the listener and closes the dialog without posting
		// VOID.
		if (sc.getStateId() != theActiveState)
		{
			SureviewApplication.getInstance().removeStateChangeListener(this);
			dispose();
		}
		else if (fireVoid && !isShowing())
		{
			SureviewApplication.getInstance().removeStateChangeListener(this);
			InputSequences inSeq = SureviewApplication.getInstance().getInputSequences();
			inSeq.postCommand(SAFunctionCode.VOID);
		}
	}

	public void dispose()
	{
		super.dispose();
	}

	public void setActiveState(int state)
	{
		theActiveState = state;
		SureviewApplication.getInstance().addStateChangeListener(this);
	}

	public int activeState()
	{
		return theActiveState;
	}
}
