/*
 * Holds the outcome of a payment as plain strings set by the provider: masked account number,
 * reference, response and approval codes, sequence number, and a list of legal-text lines. Values
 * come in through the six-argument constructor or the setters. toString gathers them all into a
 * multi-line report for troubleshooting. Nothing here checks or formats the values; each getter
 * returns exactly what was stored.
 */
package com.ibm.retail.saf.provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Default, card-independent implementation of PaymentResult.
 */
public class DefaultPaymentResult extends POSResultImpl implements PaymentResult {

    String maskedAccountNumber;
    String referenceNumber;
    String responseCode;
    String approvalCode;
    String sequenceNumber;
    List legalText;

    public DefaultPaymentResult() {
        super();
        legalText = new ArrayList();
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through
     * getLegalText. A null list makes getLegalText, addLegalText and toString throw
     * NullPointerException.
     */
    public DefaultPaymentResult(String man, String rrn, String rc, String ac, String sn, List lt) {
        super();
        maskedAccountNumber = man;
        referenceNumber = rrn;
        responseCode = rc;
        approvalCode = ac;
        sequenceNumber = sn;
        legalText = lt;
    }

    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * The iterator runs over the live list. Calling addLegalText while iterating can make the
     * iterator fail.
     */
    public Iterator getLegalText() {
        return legalText.iterator();
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public void setMaskedAccountNumber(String maskedAccountNumber) {
        this.maskedAccountNumber = maskedAccountNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Adds line to the list of legal text lines
     * 
     * @param text the text String to add
     */
    public void addLegalText(String text) {
        legalText.add(text);
    }

    /**
     * Returns a string containing the details of the result. This is useful when troubleshooting installation-specific information.
     * 
     * @return a string containing the details of the result
     */
    public String toString()

    {
        // 1500 is only the starting capacity; the buffer grows if the text is longer. A field that
        // is null is appended as the word null.
        StringBuffer resultDetails = new StringBuffer(1500);
        resultDetails.append("AEFBase result details:");
        resultDetails.append("\n    approvalCode=");
        resultDetails.append(getApprovalCode());
        resultDetails.append("\n    maskedAccountNumber=");
        resultDetails.append(getMaskedAccountNumber());
        resultDetails.append("\n    referenceNumber=");
        resultDetails.append(getReferenceNumber());
        resultDetails.append("\n    responseCode=");
        resultDetails.append(getResponseCode());
        resultDetails.append("\n    sequenceNumber=");
        resultDetails.append(getSequenceNumber());
        resultDetails.append("\n    Legal Text: ");

        String legaltext = null;
        // Entries that are null are skipped. Each entry is cast to String, so a list given to the
        // constructor that holds other types throws ClassCastException here. For example,
        // approvalCode A1 and one line L gives a report ending in "approvalCode=A1", the other
        // fields, then "Legal Text: " followed by a new line and L.
        for (Iterator it = getLegalText(); it.hasNext();) {
            legaltext = (String) it.next();
            if (legaltext != null) {
                resultDetails.append("\n" + legaltext);
            }
        }
        return new String(resultDetails);
    }
}
