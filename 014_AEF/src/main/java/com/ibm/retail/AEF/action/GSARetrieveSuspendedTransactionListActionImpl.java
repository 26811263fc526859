package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.util.GSASuspendedTransactionList;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 
 * GSARetrieveSuspendedTransactionListActionImpl extends GSAActionImpl. The
 * constructor takes the requested terminal from the action request's
 * arguments. The performAction() method invokes the ancestor's
 * performAction() and returns the suspended transaction list for that
 * terminal.
 * </p> 
 */
public class GSARetrieveSuspendedTransactionListActionImpl extends
                   GSAActionImpl {
  
  static String copyright() {
    return "\n\n"
         + "(C) Copyright Example Vendor 2004. All Rights Reserved.\n\n";
  }

	/**
	 * Only stores the requested terminal; no POS state is checked until performAction() runs.
	 */
	public GSARetrieveSuspendedTransactionListActionImpl(ActionRequest request)
			throws AEFException {
		super(request);
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSARetrieveSuspendedTransactionListActionImpl.GSARetrieveSuspendedTransactionListActionImpl().");
			log.trace(tempAEFMessage);
		}
		// Get the terminal argument from the action request and set it to
		// the requestedTerminal member data. Then log exiting the constructor.
		requestedTerminal = (String) request.getArguments().get("terminal");
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSARetrieveSuspendedTransactionListActionImpl.GSARetrieveSuspendedTransactionListActionImpl().");
			log.trace(tempAEFMessage);
		}
	}

	public Object performAction() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSARetrieveSuspendedTransactionListActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}
		// Invoke the ancestor's performAction().
		super.performAction();
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSARetrieveSuspendedTransactionListActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}
		// The terminal is read once in the constructor and never validated here, so a missing
		// "terminal" argument reaches getList as null; the list is fetched only after the
		// ancestor's performAction() has returned without throwing.
		return GSASuspendedTransactionList.getList(requestedTerminal);
	}

	/** Logger */
	private static Log log = LogFactory
			.getLog((GSARetrieveSuspendedTransactionListActionImpl.class));

	/** the retrieval terminal number that was specified at creation */
	String requestedTerminal;
}
