package com.ibm.retail.AEF.automation;

/**
 * Implementation of SalesTransactionInfo: the common transaction
 * information plus an indication of whether the transaction is tax exempt.
 */

public class SalesTransactionInfoImpl extends TransactionInfoImpl implements SalesTransactionInfo
{
    /** Is this transaction tax exempt */
    protected boolean isTaxExempt;

    /** 
	 *	copyright notice
	 */
	static String copyright()
	{
		return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
	}
	
	/**
	 * return is transaction tax exempt
	 * @see SalesTransactionInfo#getIsTaxExempt
	 */
	public boolean getIsTaxExempt()
	{
		return isTaxExempt;
	}

	/**
	 * set Is transaction tax exempt
	 * @see SalesTransactionInfo#setIsTaxExempt
	 */
    public void setIsTaxExempt(boolean flag)
    {
        isTaxExempt = flag;
    }

    /**
     * Builds a single-line summary from the inherited ID, date and voided getters plus the
     * tax-exempt flag, for example "SalesTransactionInfoImpl [ID=42, date=..., isVoided=false,
     * isTaxExempt=true]".
     */
    public String toString()
    {
       	StringBuffer buf = new StringBuffer();
		buf.append("SalesTransactionInfoImpl [");
		buf.append("ID=");
		buf.append( getTransactionID() );
		buf.append(", date=");
		buf.append( getTransactionDate() );
		buf.append(", isVoided=");
		buf.append( getIsVoided() );
		buf.append(", isTaxExempt=");
		buf.append( getIsTaxExempt() );
		buf.append("]");
        return new String(buf); 
    }

}
