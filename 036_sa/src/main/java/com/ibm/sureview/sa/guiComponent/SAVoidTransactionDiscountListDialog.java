package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ListDialog;
import com.ibm.sureview.sa.action.SATransactionDiscountDetailAction;
import com.ibm.sureview.sa.action.SAVoidableDiscount;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.DefaultListModel;

/**
* Display a list of the discounts that can be voided.  Only the non-tax-exempt transaction discount
* and the tax-exempt transaction discount recorded in the workstation status are listed.
*/
public class SAVoidTransactionDiscountListDialog extends ListDialog {
    private static final String copyrightNotice
        = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
    * The SAVoidTransactionDiscountListDialog constructor.
    * @param frame the parent frame
    */
    public SAVoidTransactionDiscountListDialog(Frame frame) {
        super(frame);
        /*set dialog title*/
        setTitle(FactoryTable.getI18NFactory().makeLabelBundle().getString("selectDiscountVoid"));
    }

    /**
     * Lists only the recorded discounts, the non-exempt one first. An empty list means nothing can
     * be voided.
     */
    public void addElements(DefaultListModel model) {

        SAVoidableDiscount nonExempt =
	    (SAVoidableDiscount) SureviewApplication.getInstance().getWorkstationStatus().
	    get(SAWorkstationStatus.NON_TAX_EXEMPT_TRANSACTION_DISCOUNT);
        SAVoidableDiscount exempt =
	    (SAVoidableDiscount) SureviewApplication.getInstance().getWorkstationStatus().
	    get(SAWorkstationStatus.TAX_EXEMPT_TRANSACTION_DISCOUNT);

	if (nonExempt != null) {
	    model.addElement(nonExempt);
	}
	if (exempt != null) {
	    model.addElement(exempt);
	}
    }

    /**
     * the user has selected an item from the list.
     * Override to directly call the discount's method for voiding
     */
    public void activateAction(){
        // The cast assumes every listed discount is a SATransactionDiscountDetailAction, even
        // though the model is filled with SAVoidableDiscount values.
        SATransactionDiscountDetailAction act =
	    (SATransactionDiscountDetailAction)listBox.getSelectedValue();

        if (act != null) {
            // The dialog is closed before voiding, and listeners are told of the voided discount's
            // name afterwards.
            dispose();
            act.voidDiscount();
            commandStr = act.getName();
            notifyListeners();
        }
		
    }

    public int getInitialIndex() {
        return 1;
    }

    public Dimension getInitialSize() {
        return new Dimension(450, 350);
    }    

}
