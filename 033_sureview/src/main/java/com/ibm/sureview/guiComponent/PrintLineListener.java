package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.event.CashReceiptEvent;

import java.util.EventListener;

/**
 * Receives the cash receipt lines printed by the POS application.
 */
public interface PrintLineListener extends EventListener
{
	/**
	 * Called with the event of a cash receipt line printed by the POS application.
	 */
	public void printLineAvailable(CashReceiptEvent cre);
}
