/*
 * Represents a discount line item whose fields come from the inherited properties map: amounts,
 * rates and reasons are returned as raw strings, while flags go through getBooleanPropertyValue.
 * setProperty derives the isTransactionDiscount flag from the parsed element name, and the
 * property change category is "DISCOUNT".
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;
import com.ibm.retail.si.util.AEFException;

public class DiscountEventImpl extends LineItemEventImpl implements DiscountEvent, SAXElementHandler
{
   static String copyright() {
      return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
   }

   public DiscountEventImpl() {}

   /**
    * Adds no defaults, so unlike LineItemEventImpl no empty "restrict" Vector is stored for
    * discounts.
    */
   public void setDefaultProperties() {
   }

   public String getAppliesTo()
   {
       return (String)properties.get("appliesTo");
   }

   public String getDiscountMethod()
   {
       return (String)properties.get("discountMethod");
   }

   public String getDiscountRate()
   {
       return (String)properties.get("rate");
   }

   public String getAmount()
   {
       return (String)properties.get("amount");
   }

   public String getDiscountType()
   {
       return (String)properties.get("discountType");
   }

   public String getDiscountReason()
   {
       return (String)properties.get("discountReason");
   }

   public boolean reducesTaxBalanceDue() throws AEFException
   {
       return getBooleanPropertyValue("reducesTaxBalanceDue");
   }

   public boolean isTransactionDiscount() throws AEFException
   {
       return getBooleanPropertyValue("isTransactionDiscount");
   }

   public boolean isVoided() throws AEFException
   {
       return getBooleanPropertyValue("isVoided");
   }

   public String toString()
   {
       return super.toString();
   }
   
   public String getPropertyChangeCategory() { 
       return "DISCOUNT";
   }
   
   /**
    * super.setProperty runs first for every name; the name check ignores case but the value match
    * is exact, e.g. "transactionDiscount" gives "true" while "TransactionDiscount" or
    * "itemDiscount" gives "false", and a null value throws NullPointerException at toString.
    */
   public void setProperty(String name, Object value) {
   	  super.setProperty(name,value);
   	  if ( name.equalsIgnoreCase("element-name") ) {
   	  	   if ( value.toString().equals("transactionDiscount") ) {
   	  	   	  properties.put("isTransactionDiscount","true");
   	  	   } else {
   	  	   	  properties.put("isTransactionDiscount","false");
   	  	   }
   	  }
   }
}
