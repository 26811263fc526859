package com.ibm.retail.saf.provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Receipt image built line by line; lines are kept in the order they were added.
 */
public class Default4690CashReceipt extends POSInfoImpl implements CashReceiptImage {

    List printLines = null;

    /**
     * Constructs an empty instance of <code>Default4690CashReceipt</code>.
     */

    public Default4690CashReceipt() {
        super();
        // The list is created here and never replaced, so the null check in getNumberOfPrintLines
        // only guards subclasses that clear it.
        printLines = new ArrayList();
    }

    public Iterator getPrintLines() {
        return printLines.iterator();
    }

    /**
     * Returns the number of print lines on the receipt.
     * 
     * @return the int number of print lines
     */
    public int getNumberOfPrintLines() {
        int numLines = 0;
        if (printLines != null) {
            numLines = printLines.size();
        }
        return numLines;
    }

    /**
     * Adds a print line to the receipt.
     * 
     * @param pl the PrintLine to add
     */
    public void addPrintLine(PrintLine pl) {
        // Duplicate and null lines are accepted and kept.
        printLines.add(pl);
    }

}
