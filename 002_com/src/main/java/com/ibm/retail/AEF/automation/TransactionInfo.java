/*
 * Contract for a transaction's identity data, namely ID, date and voided flag, layered on
 * BaseInfo, with CLASS_KEY naming the type.
 */
package com.ibm.retail.AEF.automation;

import java.util.Date;

public interface TransactionInfo extends BaseInfo {

 public static final String CLASS_KEY = "TransactionInfo";

    public String getTransactionID();

    public void setTransactionID(String id);

    public Date getTransactionDate();

    public void setTransactionDate(Date date);

    public boolean getIsVoided();

    public void setIsVoided(boolean flag);
}
