package com.ibm.retail.AEF.automation;

import com.ibm.retail.si.util.AEFException;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: DiscountInfoImpl class.
 *              This is an implementation of the DiscountInfo interface.  It is
 *              a container class for discount information.
 * <p>
 * @see com.ibm.retail.AEF.automation.DiscountInfo
 */
public class DiscountInfoImpl extends LineItemInfoImpl implements DiscountInfo 
{
    /** Copyright method. */
    static String copyright()
    {
        // Returns a fixed notice string; nothing in this class reads it.
        return "\n\n(C) Copyright Sample Retail Company 2003. All Rights Reserved.\n\n";
    }

    /**
    * Return the applies to 
    * @return the applies to if it exists
    */
    public String getAppliesTo()
    {
        // All discount properties live as strings in the inherited properties map, so each getter
        // returns null until its setter has run.
        return (String)properties.get("appliesTo");
    }

    /**
    * set the applies to 
    * @param appliesTo  to set
    */
    public void setAppliesTo(String appliesTo) 
    {
        // Key "appliesTo" is the one getAppliesTo reads; renaming it on one side only makes the
        // getter return null.
        properties.put("appliesTo", appliesTo);
    }

    /**
    * Return the discount method
    * @return the discount method if it exists
    */
    public String getMethod() 
    {
        // The map key is "discountMethod", not "method"; it must match the key used in setMethod.
        return (String)properties.get("discountMethod");
    }

    /**
    * set the discount method
    * @param method  to set
    */
    public void setMethod(String method) 
    {
        // A null method is stored as given and comes back as null from getMethod.
        properties.put("discountMethod", method);
    }

    /**
    * Return the amount
    * @return the amount if it exists
    */
    public String getAmount() 
    {
        // The amount is kept as text, unparsed; callers convert it if they need a number.
        return (String)properties.get("amount");
    }

    /**
    * set the amount
    * @param amount  to set
    */
    public void setAmount(String amount) 
    {
        properties.put("amount", amount);
    }

    /**
    * Return the rate
    * @return the rate if it exists
    */
    public String getRate() 
    {
        // The rate is kept as text, the same as the amount, and this class never checks that it is
        // a number.
        return (String)properties.get("rate");
    }

    /**
    * set the rate
    * @param rate  to set
    */
    public void setRate(String rate) 
    {
        properties.put("rate", rate);
    }

    /**
    * Return the discount type
    * @return the discount type if it exists
    */
    public String getType() 
    {
        // The key "discountType" must stay in step with the one in setType.
        return (String)properties.get("discountType");
    }

    /**
    * set the discount type
    * @param type  to set
    */
    public void setType(String type) 
    {
        properties.put("discountType", type);
    }

    /**
    * Return the discount reason
    * @return the discount reason if it exists
    */
    public String getReason() 
    {
        // The key "discountReason" must stay in step with the one in setReason.
        return (String)properties.get("discountReason");
    }

    /**
    * set the discount reason
    * @param reason  to set
    */
    public void setReason(String reason) 
    {
        properties.put("discountReason", reason);
    }
    
    /**
    * Return the reduces tax balance due flag
    * @return the reduces tax balance due flag
    */
    public boolean reducesTaxBalanceDue() 
    {
        // Starts as false so a missing or unreadable flag reads as "does not reduce tax balance
        // due".
        boolean retVal = false;
        try
        {
            retVal = getBooleanPropertyValue("reducesTaxBalanceDue");
        }
        catch(AEFException ae)
        {
            // A property that getBooleanPropertyValue cannot read is treated as false rather than
            // passed on to the caller.
            retVal = false;
        }
        return retVal;
    }

    /**
    * set the reduces tax balance due flag
    * @param flag  to set
    */
    public void setReducesTaxBalanceDue(boolean flag) 
    {
        // The flag is stored as the text "true" or "false", which is the form the boolean getter
        // reads back.
        properties.put("reducesTaxBalanceDue", String.valueOf(flag));
    }
    
    /**
    * Return transaction discount flag
    * @return transaction discount flag
    */
    public boolean isTransactionDiscount() 
    {
        // Defaults to false, the same as reducesTaxBalanceDue, when the property is absent or
        // cannot be read.
        boolean retVal = false;
        try
        {
            retVal = getBooleanPropertyValue("isTransactionDiscount");
        }
        catch(AEFException ae)
        {
            retVal = false;
        }
        return retVal;
    }

    /**
    * set transaction discount flag
    * @param flag  to set
    */
    public void setTransactionDiscount(boolean flag) 
    {
        // The flag is stored as "true" or "false" so that isTransactionDiscount can read it back.
        properties.put("isTransactionDiscount", String.valueOf(flag));
    }

    /**
     * Returns a string representation of the discount information,
     * listing each discount property.
     * 
     * @return a string representation of the object
     */
    public String toString()
    {
        // Builds the text from the getters, so unset properties print as "null" and the two flags
        // print as false.
        StringBuffer buf = new StringBuffer();
        
        buf.append("DiscountInfoImpl [");
        buf.append("appliesTo=");
        buf.append(getAppliesTo());
        buf.append(", discountMethod=");
        buf.append(getMethod());
        buf.append(", rate=");
        buf.append(getRate());
        buf.append(", discountType=");
        buf.append(getType());
        buf.append(", amount=");
        buf.append(getAmount());
        buf.append(", reason=");
        buf.append(getReason());
        buf.append(", reducesTaxBalance=");
        buf.append(reducesTaxBalanceDue());
        buf.append(", transactionDiscount=");
        buf.append(isTransactionDiscount());
        buf.append("]");
        
        return new String(buf);
    }
}
