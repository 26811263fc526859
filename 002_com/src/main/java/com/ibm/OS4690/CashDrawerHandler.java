package com.ibm.OS4690;

/**
 * Cash drawer device handler; get reports status, and open, close and write come from DMHandler.
 */
public interface CashDrawerHandler extends DMHandler
{
	/**
	 * Reads the cash drawer status.
	 *
	 * @throws CashDrawerHandlerException if the read cannot succeed.
	 * @return	the cash drawer status
	 */
	public int get() throws CashDrawerHandlerException;
}
