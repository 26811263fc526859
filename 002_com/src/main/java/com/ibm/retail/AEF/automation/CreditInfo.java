/*
 * Declares a credit tender line item whose values are strings: account, masked account, reference,
 * response, approval and sequence numbers, and change, with legal text returned as an iterator.
 */
package com.ibm.retail.AEF.automation;

import java.util.Iterator;

/**
 * A Credit line item
 *
 */

public interface CreditInfo extends LineItemInfo {
    /**
     * Key passed to the factory when a credit tender creates its line item.
     */
    String CLASS_KEY = "CreditInfo";

    String getAccountNumber();

    void setAccountNumber(String number);

    String getReferenceNumber();

    void setReferenceNumber(String number);

    String getMaskedAccountNumber();

    void setMaskedAccountNumber(String number);

    String getResponseCode();

    void setResponseCode(String number);

    String getApprovalCode();

    void setApprovalCode(String number);

    String getSequenceNumber();

    void setSequenceNumber(String number);

    Iterator getLegalText();

    String getChange();

    void setChange(String number);
}
