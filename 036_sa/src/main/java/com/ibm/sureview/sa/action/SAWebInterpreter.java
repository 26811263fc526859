/*
 * Narrows the inherited web key interpretation by removing eight entries from the
 * web-key-to-action map after the inherited constructor has run. The removed keys are Customer,
 * ItemUPC_EAN, ItemDiscount, ItemDiscountCode, ItemAllowance, ItemAllowanceCode, Quantity and
 * Price.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.WebInterpreter;

public class SAWebInterpreter extends WebInterpreter {

/** copyright statement */
	  private static final String copyrightNotice =
	    "Licensed Materials - Property of Acme " +
	    "Restricted Materials of Acme 5799-RQQ, 5639-N74 " +
	    "(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. " +
	    "US Government Users Restricted Rights - Use, duplication or disclosure " +
	    "restricted by GSA ADP Schedule Contract with Acme Corp.";
	  
	public SAWebInterpreter() {
		super();
		// The removals take effect once construction finishes, so these keys map to no action
		// unless something adds them back.
		webKeyToAction.remove(WebInterpreter.Customer);
		webKeyToAction.remove(WebInterpreter.ItemUPC_EAN);
		webKeyToAction.remove(WebInterpreter.ItemDiscount);
		webKeyToAction.remove(WebInterpreter.ItemDiscountCode);
		webKeyToAction.remove(WebInterpreter.ItemAllowance);
		webKeyToAction.remove(WebInterpreter.ItemAllowanceCode);
		webKeyToAction.remove(WebInterpreter.Quantity);
		webKeyToAction.remove(WebInterpreter.Price);

	}
}
