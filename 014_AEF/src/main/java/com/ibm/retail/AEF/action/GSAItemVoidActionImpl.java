/*
 * Voids an item by running the inherited item-entry flow with the void flag set. The constructor
 * sets that flag. performAction then hands the work to the superclass, logs any AEFException and
 * rethrows it, and returns whatever object the superclass produces.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Voids an item in the transaction.
 */
public class GSAItemVoidActionImpl extends GSAItemEntryActionImpl {
	static String copyright() {
		return "\n\n(C) Copyright Sample Vendor Ltd. 2004. All Rights Reserved.\n\n";
	}

	/**
	 * GSAItemVoidActionImpl constructor comment.
	 * 
	 * @param request
	 *            ActionRequest
	 * @throws AEFException
	 */
	public GSAItemVoidActionImpl(ActionRequest request) throws AEFException {
		super(request);

		// Trace Entry
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemVoidActionImpl.GSAItemVoidActionImpl().");
			log.trace(tempAEFMessage);
		}

		// Set at construction, so the flag is already in place whenever performAction runs the
		// superclass entry logic.
		setVoidFlag(true);

		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemVoidActionImpl.GSAItemVoidActionImpl().");
			log.trace(tempAEFMessage);
		}
	}

	/**
	 * GSA version of performAction
	 * 
	 * @return Object
	 * @throws AEFException
	 */

	public Object performAction() throws AEFException {
		// Trace Entry
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemVoidActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}

		Object retVal = null;
		if (log.isDebugEnabled()) {
			tempAEFMessage.setMessage("GSAItemVoidActionImpl.performAction started for item: " + itemID);
			log.debug(tempAEFMessage);
		}

		try {
			// The superclass does all the work. This override only adds tracing and error logging
			// around it.
			retVal = super.performAction();
		} catch (AEFException ae1) {
			tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSAItemVoidActionImpl.");
			log.error(tempAEFMessage, ae1);
			// The same exception object is rethrown after logging, so callers still get its
			// original error code.
			throw ae1;
		}

		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemVoidActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}
		return retVal;
	}

	/** The Log instance for logging */
	static Class class$com$ibm$retail$AEF$action$GSAItemVoidActionImpl;
	/**
	 * The Class is looked up by name only once and cached in the static field, and the logger is
	 * keyed to it.
	 */
	private static Log log = LogFactory.getLog(class$com$ibm$retail$AEF$action$GSAItemVoidActionImpl == null ? (class$com$ibm$retail$AEF$action$GSAItemVoidActionImpl = class$("com.ibm.retail.AEF.action.GSAItemVoidActionImpl")) : class$com$ibm$retail$AEF$action$GSAItemVoidActionImpl);

	static Class class$(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			// Wraps the checked lookup failure in an unchecked error, so the static initializer
			// needs no try block.
			throw new NoClassDefFoundError(x1.getMessage());
		}

	}
}
