package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.server.TransactionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the confirmed state for kiosk in store (KIS) transaction.
 */
public class ConfirmedState extends KioskTransState{

	/** Logger */
	private static Log log = LogFactory.getLog (ConfirmedState.class);
	
	/**
	 * Constructor for the confirmed state
	 * @param transactionContext
	 */
	public ConfirmedState(TransactionContext transactionContext){
		super(transactionContext);
		// Each state sets its own id in its constructor; 9 marks the confirmed kiosk transaction
		// state.
		stateId = 9;
	}


}
