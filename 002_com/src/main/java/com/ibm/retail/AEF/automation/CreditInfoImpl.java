/*
 * Implements the credit line item by storing each value in the inherited properties table under a
 * fixed string key, such as accountNumber or approvalCode. Each getter casts the stored value back
 * to String, so any value other code puts under the same key must be a String or the getter throws
 * ClassCastException.
 */
package com.ibm.retail.AEF.automation;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Credit line item
 *
 */

public class CreditInfoImpl extends TenderInfoImpl implements CreditInfo {
    static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }

    private static Log log = LogFactory.getLog(BaseInfoImpl.class);

    public String getAccountNumber() {
        return (String) properties.get("accountNumber");
    }

    public void setAccountNumber(String number) {
        properties.put("accountNumber", number);
    }

    public String getReferenceNumber() {
        return (String) properties.get("referenceNumber");
    }

    public void setReferenceNumber(String number) {
        properties.put("referenceNumber", number);
    }

    public String getMaskedAccountNumber() {
        return (String) properties.get("maskedAccountNumber");
    }

    public void setMaskedAccountNumber(String number) {
        properties.put("maskedAccountNumber", number);
    }

    public String getResponseCode() {
        return (String) properties.get("responseCode");
    }

    public void setResponseCode(String code) {
        properties.put("responseCode", code);
    }

    public String getApprovalCode() {
        return (String) properties.get("approvalCode");
    }

    public void setApprovalCode(String code) {
        properties.put("approvalCode", code);
    }

    public String getSequenceNumber() {
        return (String) properties.get("sequenceNumber");
    }

    public void setSequenceNumber(String number) {
        properties.put("sequenceNumber", number);
    }

    /**
     * Expects a Collection stored under legal: a value of another type fails the cast with
     * ClassCastException, and a null lookup makes iterator() throw NullPointerException.
     */
    public Iterator getLegalText() {
        Collection legalTxt = (Collection) properties.get("legal");
        Iterator iter = legalTxt.iterator();

        return iter;

    }

    /**
     * Kept under the key change as a plain string, with no numeric conversion.
     */
    public String getChange() {
        return (String) properties.get("change");
    }

    public void setChange(String number) {
        properties.put("change", number);
    }
}
