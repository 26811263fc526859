package com.ibm.sureview.guiComponent;

import java.util.EventListener;

/**
 * Follows the scroll position of the operator cash receipt, e.g. on the customer display.
 */
public interface RemoteCashReceiptScrollEventListener extends EventListener
{
	/**
	 * Shows the given line of the receipt as the top line.
	 */
	public void scrollCashReceiptTo(int topLine);
}
