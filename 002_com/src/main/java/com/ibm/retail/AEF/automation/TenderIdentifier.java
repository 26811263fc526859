package com.ibm.retail.AEF.automation;

/**
*		An Identifier for a tender operation.
*		The "amount" key is used to record the amount that was tendered.
*		The "balanceDue" key is used to record the amount remaining on the tender operation.
*/
public interface TenderIdentifier extends com.ibm.retail.AEF.automation.Identifier
{
	
	/**
	 * Property keys used in the underlying identifier map; "balanceDue" is only declared here,
	 * with no accessors.
	 */
	public static final String AMOUNT = "amount";
	public static final String BALANCE_DUE = "balanceDue";
	
	public void setAmount(String amount);
	
	public String getAmount();
	
	/**
	*	Get the key for the property used to check for a match in 
	* 	for the value this TenderIdentifier.
	*/
	public String getKey();
}
