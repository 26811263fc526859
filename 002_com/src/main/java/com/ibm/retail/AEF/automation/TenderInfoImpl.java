/*
 * Keeps the tender amount in the inherited properties map under the key "amount"; getAmount casts
 * whatever is stored there to String.
 */
package com.ibm.retail.AEF.automation;

public class TenderInfoImpl extends LineItemInfoImpl implements TenderInfo {

	
	static String copyright() {
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}

    public String getAmount() {
        return (String) properties.get("amount");
    }

    public void setAmount(String newAmount) {
        properties.put("amount", newAmount);
    }

}
