/*
 * Marks a kiosk transaction as rolling back; apart from setting its state identifier to 11, it
 * overrides nothing from KioskTransState.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.server.TransactionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransactionRollbackState extends KioskTransState {
    private static Log log = LogFactory.getLog(TransactionRollbackState.class);

    public TransactionRollbackState(TransactionContext aContext){
        
        super(aContext);
        this.stateId = 11;
    }
}
