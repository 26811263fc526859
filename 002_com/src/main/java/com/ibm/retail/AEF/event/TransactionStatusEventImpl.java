package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;
import com.ibm.retail.si.util.AEFException;

import org.xml.sax.Attributes;

/**
 * Implementation of TransactionStatusEvent interface. Contains list of properties and their typed accessors. 
 */                               
public class TransactionStatusEventImpl extends POSAppEventImpl implements TransactionStatusEvent, SAXElementHandler {

    /**
     * Event carrying transaction status; most values are plain String properties that are null
     * when absent.
     */
    static String copyright () {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

    /**
     * Not used
     */
    public void setDefaultProperties() {}

    /**
     * Returns null if the event carried no "id" property.
     */
    public String getID(){
        return (String) properties.get("id");
    }
    
    
    /**
     * Returns the transaction modifier.
     * @return transaction modifier
     */
    public String getModifier(){
        return (String) properties.get("modifier");
    }

    /**
     * get category
     * @return category
    */
    public java.lang.String getCategory(){
        return (String) properties.get("category");
    }

    /**
     * get type
     * @return type
    */
    public java.lang.String getType(){
        return (String) properties.get("type");
    }

    /**
     * get date
     * @return date
    */
    public java.lang.String getDate(){
        return (String) properties.get("date");
    }

    /**
     * get time
     * @return time
    */
    public java.lang.String getTime(){
        return (String) properties.get("time");
    }

    /**
     * get itemAllowanceAllowed
     * @return itemAllowanceAllowed
     * @throws AEFException
    */
    public boolean isItemAllowanceAllowed() throws AEFException {
        return getBooleanPropertyValue("itemAllowanceAllowed");
    }
    
    /**
     * get itemDiscountAllowed
     * @return itemDiscountAllowed
     * @throws AEFException
    */
    public boolean isItemDiscountAllowed() throws AEFException {
        return getBooleanPropertyValue("itemDiscountAllowed");
    }

    /**
     * get transactionDiscountAllowed
     * @return transactionDiscountAllowed
     * @throws AEFException
    */
    public boolean isTransactionDiscountAllowed() throws AEFException {
        return getBooleanPropertyValue("transactionDiscountAllowed");
    }

    /**
     * get isVoidLineItemAllowed
     * @return isVoidLineItemAllowed
     * @throws AEFException
    */
    public boolean isVoidLineItemAllowed() throws AEFException {
        // The key is "itemVoidAllowed", not a name derived from the method, so keep the two in
        // step deliberately.
        return getBooleanPropertyValue("itemVoidAllowed");
    }

    /**
     * get account number
     * @return account number
    */
    public java.lang.String getAccountNumber(){
        return (String) properties.get("accountNumber");
    }
    
    /**
     * get returnPayments
     * @return returnPayments
     * @throws AEFException
     */
    public boolean returnPayments() throws AEFException {
        return getBooleanPropertyValue("returnPayments");
    }    

    /**
     * get cancelAllItems
     * @return cancelAllItems
     * @throws AEFException
    */
    public boolean cancelAllItems() throws AEFException {
        return getBooleanPropertyValue("cancelAllItems");
    }

  /**
   * Returns String indicating what kind of tax type the txn is:
   * exempt or alternate or manual.
   * @return transaction tax type
   */
    public String getTaxType() {
        return (String) properties.get("taxType");
    }

  /**
   * Returns String indicating the transaction reason
   * for tax type exemption or tax rate change.
   * @return transaction tax reason
   */
    public String getTaxReason() {
        return (String) properties.get("taxReason");
    }

  /**
   * Returns boolean indicating whether or not the tax given
   * was voided.
   * @return true if the tax change or exemption is to be voided
   */
    public boolean isTaxChangeVoided() throws AEFException {
        // Stored under the key "isVoided"; throws AEFException when that value cannot be read as a
        // boolean.
        return getBooleanPropertyValue("isVoided");
    }

	  /**
     * startElement
     * @param - name
     * @param - atts
    */
    public void startElement(String name, Attributes atts) {
      // Parsing is left entirely to the parent handler; this override adds no element handling of
      // its own.
      super.startElement(name, atts);
 	}


    /**
     * endElement
     * @param - name
     * @param - val
    */
    public void endElement(String name, String value) {
       // Element values are stored by the parent, which fills the properties read by the getters
       // above.
       super.endElement(name, value);
	}

    public java.lang.String toString() {
        // Adds nothing to the parent text.
        String retVal = super.toString();

		  return retVal;
	  }

    /**
     * getPropertyChangeCategory()
     */
    public String getPropertyChangeCategory() {
        // Deal with listener categorization.
        return "transactionStatus";
    }
   
}
