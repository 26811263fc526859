package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.CashReceiptStation;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *	Action used to clear the Cash Receipt
 * 
 * <P>
 * Example usage:
 * This action would reside inside another action, such a ButtonAction.  The
 * ButtonAction fires the ClearReceiptAction to signal a need to instantiate/execute
 */
public class ClearReceiptAction extends SureviewAction {

	private static final String copyrightNotice =
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM 5799-RQQ, 5639-N74" + " " +
		"(c) Copyright IBM Corp. 2002, 2003" + "  " +
		"All Rights Reserved. US Government Users Restricted Rights" + " - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule" +
		" Contract with IBM Corp.";
		

  /**
       Instantiate a ClearReceiptAction Object
       @param aID the id from the parser
  */
  public ClearReceiptAction(String aID) {
    super(aID);
  }

  /**
       Instantiate a ClearReceiptAction Object
       @param aID the id from the parser
       @param attributes the parsed attributes from the parser
  */
  public ClearReceiptAction(String aID, Hashtable attributes) {
    super(aID, attributes);
  }

  /**
   * The action is to clear the Cash Receipt.
   * All of the Cash Receipt is cleared.
   *
   * @param e ActionEvent: not used
   */
  public void actionPerformed(ActionEvent e) {
    // Base handling runs first. Then every cached receipt component is cleared, not only the
    // showing one; with none cached, nothing happens.
    super.actionPerformed(e);
	Enumeration receipts = 
    	FactoryTable.getGUIComponentFactory().
   			retrieveCacheObjects("receipt");
	while (receipts.hasMoreElements()) {
	  CashReceiptStation crs = (CashReceiptStation)(receipts.nextElement());
	  crs.getCashReceipt().clear();
	}
  }
}
