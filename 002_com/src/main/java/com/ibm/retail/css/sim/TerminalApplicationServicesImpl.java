/*
 * Gives simulator callers terminal application services that report no physical terminal and hand
 * out status objects whose values are all fixed.
 */
package com.ibm.retail.css.sim;

import com.ibm.retail.css.TerminalApplicationServices;
import com.ibm.retail.css.TerminalStatusData;
import com.ibm.tss.TSSException;

/**
 * Class TerminalApplicationServicesImpl implements TerminalApplicationServices interface
 */

public class TerminalApplicationServicesImpl implements TerminalApplicationServices {

	/**
	 * Constructor for TerminalApplicationServicesImpl
	 */
	public TerminalApplicationServicesImpl() {
		super();
	}

	/**
	 * @see com.ibm.retail.css.TerminalApplicationServices#getTerminalStatus()
	 */
	public TerminalStatusData getTerminalStatus() throws TSSException {
		// A new status object is built on each call, so each call returns a distinct instance.
		return new TerminalStatusDataImpl();
	}

	/**
	 * @see com.ibm.retail.css.TerminalApplicationServices#isTerminal()
	 */
	public boolean isTerminal() {
		return false;
	}

}
