package com.ibm.retail.AEF.automation;

/**
*	Base implementation of the TenderIdentifier interface.
* The tendered amount is stored under the "amount" key.
*/
public abstract class TenderIdentifierImpl extends com.ibm.retail.AEF.automation.IdentifierImpl implements TenderIdentifier
{

	static String copyright(){
   			return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	
	public TenderIdentifierImpl() {
		super();
	}

	/**
	 * Stores the amount through setAmount, so a subclass overriding it also sees constructor
	 * values.
	 */
	public TenderIdentifierImpl(String amount) {
		super();
		setAmount(amount);
	}
	
	
	public void setAmount(String amount) {
		put(AMOUNT, amount);
	}
	
	public String getAmount() {
		// Cast fails with ClassCastException if a non-String was put under "amount"; an unset
		// amount yields null.
		return (String)get(AMOUNT);
	}
}
