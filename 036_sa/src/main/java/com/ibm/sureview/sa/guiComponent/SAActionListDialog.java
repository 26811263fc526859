package com.ibm.sureview.sa.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.sureview.guiComponent.ActionListDialog;

import java.awt.Frame;

/**
 * Dialog that forwards state changes to the base dialog except changes to the state already
 * current, so re-entering the same state does not reset or close it.
 */
public class SAActionListDialog extends ActionListDialog
{
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 2001, 2004  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	public SAActionListDialog(Frame frame)
	{
		super(frame);
	}

	/**
	 * This listener method gets notified when the state has been changed.
	 * Changes to the current state are ignored.
	 */
	public void stateChanged(StateChangeEvent scevt)
	{
		// A change to the current state is dropped here and never reaches the base class handler.
		if (!scevt.isChangeToCurrent())
		{
			super.stateChanged(scevt);
		}
	}

	public void show()
	{
		super.show();
	}
}
