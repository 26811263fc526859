package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.MenuListDialog;

import java.awt.Frame;

import javax.swing.DefaultListModel;

/**
 * SA specific implementation of this component.
 */
public class SAMenuListDialog extends MenuListDialog
{
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    /**
     * Menu list dialog with a Clear entry in front of the inherited items.
     */
    public SAMenuListDialog(Frame frame)
    {
        super(frame);
    }

    /**
     * Puts SureviewAction elements on the model so they can
     * be used by the list box.
     * @param model The parameter into which SureviewActions
     must be loaded
     */
	public void addElements(DefaultListModel model)
	{
		// Clear is added before the base items, so it is always first in the list.
		model.addElement(FactoryTable.getActionFactory().makeSimpleKeyAction("Clear"));
		super.addElements(model);
	}
}
