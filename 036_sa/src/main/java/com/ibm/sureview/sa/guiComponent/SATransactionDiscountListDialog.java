/*
 * Fills the discount selection list from the transaction discounts held in POS data, filtered by
 * which transaction discount the workstation status already holds. It then appends the terminal's
 * no-tax codes unless only taxable discounts may be shown. The constructor only sets the localized
 * title. All filtering happens in addElements, which reads application state each time it is given
 * a model.
 */
package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ListDialog;
import com.ibm.sureview.sa.action.SAVoidableDiscount;
import com.ibm.sureview.sa.application.SAPOSData;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;

/**
* Display a list of the available transaction level (non-item specific) discounts.
* The discounts may be restricted to tax-exempt or taxable transactions.  Once a
* transaction discount of one type has been recorded, only discounts of the other
* type are listed.
*/
public class SATransactionDiscountListDialog extends ListDialog {
    private static final String copyrightNotice
        = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
    * The SATransactionDiscountListDialog constructor.
    * @param frame the parent frame
    */
    public SATransactionDiscountListDialog(Frame frame) {
        super(frame);
        /*set dialog title*/
        setTitle(FactoryTable.getI18NFactory().makeLabelBundle().getString("selectDiscount"));
    }

    public void addElements(DefaultListModel model) {

        // With no transaction discount recorded, both flags keep their defaults, so every discount
        // and every no-tax code is listed.
        boolean allowAll = true;
        boolean onlyTaxExempt = false;
        SAVoidableDiscount nonExempt =
	    (SAVoidableDiscount) SureviewApplication.getInstance().getWorkstationStatus().
	    get(SAWorkstationStatus.NON_TAX_EXEMPT_TRANSACTION_DISCOUNT);
        SAVoidableDiscount exempt =
	    (SAVoidableDiscount) SureviewApplication.getInstance().getWorkstationStatus().
	    get(SAWorkstationStatus.TAX_EXEMPT_TRANSACTION_DISCOUNT);

	// The non-tax-exempt slot is checked first, so when both slots hold a discount the list is
	// restricted to tax-exempt discounts.
	if (nonExempt != null) {
	    allowAll = false;
	    onlyTaxExempt = true;
	} else if (exempt != null) {
	    allowAll = false;
	    onlyTaxExempt = false;
	}

        Vector actions=(Vector)SureviewApplication.getInstance().getPOSData().get(SAPOSData.TRANSACTION_DISCOUNTS);
        Enumeration e = actions.elements();
        while (e.hasMoreElements()) {
            SAVoidableDiscount next = (SAVoidableDiscount) e.nextElement();
	    if (allowAll) {
		model.addElement(next);
	    } else if (onlyTaxExempt && next.isTaxExempt() ||
		       !onlyTaxExempt && !next.isTaxExempt()) {
		model.addElement(next);
	    }
        }

	// No-tax codes are added unfiltered, but only when nothing is recorded or only tax-exempt
	// entries are wanted. They are skipped once a tax-exempt discount alone has been recorded.
	if (allowAll || onlyTaxExempt) {
	    Vector exemptActions = (Vector) SureviewApplication.getInstance().getTerminalOptions().get(TerminalOptions.NO_TAX_CODES);
	    Enumeration eA = exemptActions.elements();
	    while (eA.hasMoreElements()) {
		SAVoidableDiscount next = (SAVoidableDiscount) eA.nextElement();
		model.addElement(next);
	    }
	}
    }


    /**
     * The starting index is fixed at 1 whatever the number of listed entries.
     */
    public int getInitialIndex() {
        return 1;
    }

}
