package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

/**
 * Fallback helper used when no error-specific helper exists; it never recovers from the error.
 */
public class DefaultErrorHelper extends ErrorHelperImpl {

	/**
	 * Returns the copyright statement.
	 */
	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	/**
	 * DefaultErrorHelper constructor.
	 */
	public DefaultErrorHelper() throws AEFException {
		super();
	}

	/**
	 * If no specific error helper class is found, every error is treated the
	 * same.
	 */
	public int handleError(ConditionLock conditionLock, AEFAction actionObject,
			Condition[] successConditions, Condition[] errorConditions,
			int timeout, int keyToWaitFor) {

		// If we reach this method, then the error has not been handled
		// at all.  Record an exception for it.
		setOuterException(new AEFException(
			"DefaultErrorHelper.handleError(): "
			+ "Default Error Helper called for error "
			+ getError().getErrorKey()
			+ ".  An error helper class needs to be "
			+ "defined for this error.",
			new com.ibm.retail.si.util.AEFErrorImpl(getError())
			));
		// Always -1, after recording the outer exception, so callers can tell the error was not
		// handled.
		return -1;
	}

}
