package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.util.Collection;

/**
 * This interface represents a cash receipt event that is sent by the POS service to listeners
 * on change of state.
 * <p>
 */
public interface CashReceiptEvent extends POSAppEvent {
	
	/**
	 * Returns collection of Strings containing the filtered print lines
	 *
	 * @return Collection	collection of Strings containing lines to display
	 */
	public Collection getPrintLines();
	
	/**
	 * Returns collection of Strings containing raw lines to send to printer
	 *
	 * @return Collection	collection of Strings containing lines to send to printer
	 */
	public Collection getRawPrintLines();

	/**
	 * Indicates whether or not the receipt should be cut and presented at this point
	 *
	 * @return boolean true if paper should be cut
	 */
	public boolean isPaperCut() throws AEFException;

	/**
	 * Returns the number of line feeds that should be added after the printed receipt
	 *
	 * @return int		The number of line feeds that should be added
	 */
	public int getLineFeeds() throws AEFException;
		
}
