package com.ibm.sureview.ace.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.sureview.sa.guiComponent.SARefundReasonListDialog;

import java.awt.Frame;

/** Dialog to display a list of refund reasons.
 */
public class ACERefundReasonListDialog extends SARefundReasonListDialog {
	private static final String copyrightNotice = "Licensed Materials - Property of Acme "+
		"Restricted Materials of Acme "+
		"5799-RQQ, 5639-N74 "+
		"(c) Copyright Acme Corp. 2001, 2003  All Rights Reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";

  /** Construct an instance of this dialog.
	 *
	 * @param ownerParam Frame which owns this dialog
	 */
	public ACERefundReasonListDialog(Frame ownerParam) {
		// All list behaviour comes from the superclass; only state-change handling differs.
		super(ownerParam);
	}

    //----------------------------------------------------------------------------
    /**
     * The method will be called when there is a change in the state of one or
     * more elements being observed by the class that implements this interface.
     * State changes are ignored by this dialog.
     *
     * @param scevt the state change event object
	 */


	public void stateChanged(StateChangeEvent scevt)
	{
	}
}
