package com.ibm.retail.saf.provider;

import java.util.Iterator;

/**
 * The <b>CashReceiptImage</b> interface.
 * 
 */
public interface CashReceiptImage extends POSInfo {

    //-----------------------------------------------------------------
    // Public methods of the CashReceiptImage object
    //-----------------------------------------------------------------

    /**
     * Returns an iterator over the receipt's PrintLine objects.
     * 
     * @return an iterator whose elements are of type PrintLine
     */
    public Iterator getPrintLines();

    /**
     * Returns the number of print lines on the receipt.
     * 
     * @return the number of PrintLines
     */
    public int getNumberOfPrintLines();

}
