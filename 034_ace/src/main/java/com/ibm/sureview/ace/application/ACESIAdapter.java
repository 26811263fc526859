package com.ibm.sureview.ace.application;

import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.sa.application.SASIAdapter;
import com.ibm.sureview.util.SureviewUtilities;

/**
 * This class is to provide an interface between the applications and the retail system.
 */

public class ACESIAdapter extends SASIAdapter
{
    private static final String copyrightNotice = "" +
    "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM " +
    "5799-RQQ, 5639-N74 " +
    "(c) Copyright IBM Corp. 1998, 2003 " +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
    * This method processes the Transaction Status Event occurred in the retail
    * system.
    */

    public void transactionStatusEventOccurred(TransactionStatusEvent evt)
    {
        try {
             super.transactionStatusEventOccurred(evt);
             // The item discount flag is refreshed only on transactionUpdate events, and only
             // after the parent has handled the event.
             if (evt.getEventType().equals("transactionUpdate")) {
                 posData.put(POSData.ITEM_DISCOUNT_ALLOWED, new Boolean(evt.isItemDiscountAllowed()));
             }
        }
        catch (Throwable t) {
             // Any Throwable, including one thrown by the parent handler, is reported and
             // swallowed, so one bad event does not stop the event source.
             SureviewUtilities.caught("ACESIAdapter TransactionStatusEvent error:", t);
        }
    }

}
