/*
 * Carries a transaction's money and count totals as text, read by key from the property store
 * inherited from POSAppEventImpl. Values are returned exactly as stored, with no parsing, rounding
 * or defaulting, and each getter is independent of the others. XML parsing callbacks pass straight
 * through to the parent, and getPropertyChangeCategory tags the event as transactionTotals.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;

import org.xml.sax.Attributes;

/**
 * Implementation of TransactionTotalsEvent interface. Contains list of properties and their typed accessors.
 */             
public class TransactionTotalsEventImpl extends POSAppEventImpl implements TransactionTotalsEvent, SAXElementHandler {

	  
  static String copyright () {
	return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
  }
	    /**
     * Not used 
     */
	  public void setDefaultProperties() {
	  }

    public java.lang.String getTotal(){
        return (String) properties.get("total");
    }

    public java.lang.String getSubTotal(){
        return (String) properties.get("subTotal");
    }

    public java.lang.String getTotalSavings(){
        return (String) properties.get("totalSavings");
    }

    public java.lang.String getTax(){
        return (String) properties.get("tax");
    }

    /**
     * The stored key is balanceDue, not amountDue, so data for this getter must arrive under that
     * name.
     */
    public java.lang.String getAmountDue(){
        return (String) properties.get("balanceDue");
    }

    public java.lang.String getChangeDue(){
        return (String) properties.get("changeDue");
    }

    public java.lang.String getFoodStampTotal(){
        return (String) properties.get("foodStampTotal");
    }

    public java.lang.String getFoodStampBalance(){
        return (String) properties.get("foodStampBalance");
    }

    public java.lang.String getFoodStampChange(){
        return (String) properties.get("foodStampChange");
    }

    public java.lang.String getTenderExchanged(){
        return (String) properties.get("tenderExchanged");
    }

    /**
     * Coupon getters read totalCouponAmount and totalCouponCount; both return strings, so callers
     * who want a number must parse the count themselves.
     */
    public java.lang.String getCouponTotal(){
        return (String) properties.get("totalCouponAmount");
    }

    public java.lang.String getTotalItems(){
        return (String) properties.get("totalItems");
    }

    public java.lang.String getNumberOfCoupons(){
        return (String) properties.get("totalCouponCount");
    }

    public java.lang.String getLayawayBalanceDue(){
        return (String) properties.get("layawayBalanceDue");
    }

    public java.lang.String getLayawayFee(){
        return (String) properties.get("layawayFee");
    }

    public java.lang.String getLayawayDeposit(){
        return (String) properties.get("layawayDeposit");
    }

    public String getForeignBalanceDue() {
        return (String) properties.get("foreignBalanceDue");	
    }

    /**
     * startElement
     * @param - name
     * @param - attrs
    */
    public void startElement(String name, Attributes atts) {
      // Adds nothing to the inherited element handling.
      super.startElement(name, atts);
 	}


    /**
     * endElement
     * @param - name
     * @param - val
    */
    public void endElement(String name, String value) {
       super.endElement(name, value);
	}

    public java.lang.String toString() {
        // The description comes wholly from the inherited toString; no totals-specific text is
        // added.
        String retVal = super.toString();

		  return retVal;
	  }

    /**
     * getPropertyChangeCategory()
     */
    public String getPropertyChangeCategory() {
        // Fixed category label for this event kind, distinct from the transactionStatus label used
        // by status events.
        return "transactionTotals";
    }

}
