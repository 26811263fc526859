/*
 * Returns the suspended transaction list for one terminal. The constructor keeps the "terminal"
 * request argument, and performAction first runs the inherited action, then looks the list up
 * through SASuspendedTransactionList.getList for that terminal.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.util.SASuspendedTransactionList;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action implementation of SARetrieveSuspendedTransactionListImpl
 */
public class SARetrieveSuspendedTransactionListActionImpl extends SAActionImpl
{ static String copyright() {return "\n\n(C) Copyright Sample Vendor Co. 2004. All Rights Reserved.\n\n";}

	public SARetrieveSuspendedTransactionListActionImpl(ActionRequest anActionRequest)
	throws AEFException 
	{

		super( anActionRequest );
		
		if (log.isTraceEnabled())
		{	tempAEFMessage.setMessage("+Enter SARetrieveSuspendedTransactionListActionImpl.SARetrieveSuspendedTransactionListActionImpl().");
			log.trace(tempAEFMessage);
		}

		// The value is stored as given; if the "terminal" key is absent it stays null and is
		// passed as null to getList.
		requestedTerminal = (String)anActionRequest.getArguments().get("terminal");	
		
		if (log.isTraceEnabled())
		{	tempAEFMessage.setMessage("-Exit SARetrieveSuspendedTransactionListActionImpl.SARetrieveSuspendedTransactionListActionImpl().");
			log.trace(tempAEFMessage);
		}

	}
	
	/**
	 * Returns the list of suspended transactions for the requested terminal.
	 */
	public Object performAction() 
	throws AEFException 
	{
		if (log.isTraceEnabled())
		{	tempAEFMessage.setMessage("+Enter SARetrieveSuspendedTransactionListActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}

		// The inherited action runs before the lookup and its return value is discarded; only the
		// list is returned.
		super.performAction();

		if (log.isTraceEnabled())
		{	tempAEFMessage.setMessage("-Exit SARetrieveSuspendedTransactionListActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}

		return SASuspendedTransactionList.getList(requestedTerminal);
	}
	
	/**
	 * Set only in the constructor and read only by performAction.
	 */
	String requestedTerminal;	
	private static Log log = LogFactory.getLog(SARetrieveSuspendedTransactionListActionImpl.class);

}
