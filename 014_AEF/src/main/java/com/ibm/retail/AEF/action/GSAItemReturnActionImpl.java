package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.event.StoreOptions;
import com.ibm.retail.AEF.event.TerminalOptions;
import com.ibm.retail.AEF.event.TransactionDefinition;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Enters a "return" item into a transaction.
 * @see com.ibm.retail.AEF.action.GSAItemEntryActionImpl
 */
public class GSAItemReturnActionImpl extends GSAItemEntryActionImpl {
	static String copyright() {
		return "\n\n(C) Copyright Sample Vendor Ltd. 2004. All Rights Reserved.\n\n";
	}

	/**
	 * Constructor for GSAItemReturnActionImpl.
	 * 
	 * @param request
	 * @throws AEFException
	 */
	public GSAItemReturnActionImpl(ActionRequest request) throws AEFException {
		super(request);

		// Trace Entry
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemReturnActionImpl.GSAItemReturnActionImpl().");
			log.trace(tempAEFMessage);
		}

		// This flag has to be set at construction so that the inherited item entry logic treats
		// the item as a return.
		setReturnFlag(true);

		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemReturnActionImpl.GSAItemReturnActionImpl().");
			log.trace(tempAEFMessage);
		}
	}

	/**
	 * Performs action to enter a return item into the transaction.
	 * 
	 * @return Object
	 * @exception AEFException
	 */
	public Object performAction() throws AEFException {
		// Trace Entry
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemReturnActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}

		Object retVal = null;

		if (log.isDebugEnabled()) {
			tempAEFMessage.setMessage("GSAItemReturnActionImpl.performAction started for item: " + itemID);
			log.debug(tempAEFMessage);
		}

		try {
			// Set Original Salesperson for ItemReturn.
			setOriginalSalesperson();

			/*
			 * If the price is not specified, throw an error
			 */
			if (itemID.getPrice() == null) {
				throw new AEFException(
						AEFConst.UNSUPPORTED_OPERATION,
						0,
						"GSAItemReturnActionImpl.performAction(): GSA does not support this action because a price is required.");

			}
			retVal = super.performAction();
		} catch (AEFException ae1) {
			tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSAItemReturnActionImpl.");
			log.error(tempAEFMessage, ae1);
			throw ae1;
		}

		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemReturnActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}
		return retVal;
	}

	/**
	 * Answers true if the original salesperson is not set as required in the
	 * terminal options.
	 * 
	 * @return boolean
	 * @exception AEFException
	 */

	public boolean isDefaultOriginalSalespersonValid() throws AEFException {
		// Trace Entry
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemReturnActionImpl.isDefaultOriginalSalespersonValid().");
			log.trace(tempAEFMessage);
		}
		boolean retVal = false;

		// If a RemoteException occurs, it is logged and false is returned, so a failed lookup
		// counts as the default salesperson not being valid.
		try {

			TerminalOptions termOpts = (TerminalOptions) dataProvider.getPropertyValue("OPTIONS", "terminalOptions");

			// This is true only when the terminal options do not require an original salesperson.
			retVal = !(termOpts.isEnabled("originalSalesPersonRequired"));
		} catch (RemoteException e) {
			tempAEFMessage.setMessage("There was a remote exception thrown in isDefaultOriginalSalespersonValid() of GSAItemReturnActionImpl.");
			log.error(tempAEFMessage, e);
		}
		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemReturnActionImpl.isDefaultOriginalSalespersonValid().");
			log.trace(tempAEFMessage);
		}
		return retVal;
	}

	/**
	 * Answers true if the transaction definition of the current transaction
	 * type prompts for the original salesperson.
	 * 
	 * @return boolean
	 * @throws AEFException
	 */
	public boolean isOriginalSalespersonRequired() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemReturnActionImpl.isOriginalSalespersonRequired().");
			log.trace(tempAEFMessage);
		}

		boolean retVal = false;

		try {
			String currentTransactionType = (String) dataProvider.getPropertyValue("transactionStatus", "type");
			StoreOptions storeOpts = (StoreOptions) dataProvider.getPropertyValue("OPTIONS", "storeOptions");
			Collection transOptions = storeOpts.getTransactionDefinitions();
			TransactionDefinition transDef = null;

			// A null or empty list of definitions leaves the result false, meaning no prompt is
			// required.
			if (transOptions != null && !transOptions.isEmpty()) {
				Iterator it = transOptions.iterator();
				while (it.hasNext()) {
					// Iterate over the TransactionDefinitions and check type
					transDef = (TransactionDefinition) it.next();
					// There is no break, so if several definitions share the type, the last match
					// wins. A definition with a null type would throw here.
					if (transDef.getType().equals(currentTransactionType)) {
						retVal = transDef.promptForOriginalSalesperson();

					} // End original sales person check
				} // End iterator
			} // end transOption != null
		} catch (AEFException ae) {
			tempAEFMessage.setMessage("There was an AEF exception thrown in isOriginalSalespersonRequired() of GSAItemReturnActionImpl.");
			log.error(tempAEFMessage, ae);
		} catch (RemoteException e) {
			tempAEFMessage.setMessage("There was a remote exception thrown in isOriginalSalespersonRequired() of GSAItemReturnActionImpl.");
			log.error(tempAEFMessage, e);
		}
		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemReturnActionImpl.isOriginalSalespersonRequired().");
			log.trace(tempAEFMessage);
		}
		return retVal;
	}

	/**
	 * Set the original salesperson for the transaction.
	 * 
	 * @exception AEFException
	 */
	public void setOriginalSalesperson() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemReturnActionImpl.setOriginalSalesperson().");
			log.trace(tempAEFMessage);
		}

		try {
			// A salesperson supplied with the item always takes priority and is written without
			// checking the options.
			if (itemID.getOriginalSalesperson() != null)
				/*
				 * If an originalSalesperson was passed in the item ID, we can
				 * used that specific originalSalesperson.
				 */
				dataProvider.setPropertyValue("itemSales", "originalSalesperson", itemID.getOriginalSalesperson());
			else {
				// This throws only when the transaction type prompts for a salesperson and the
				// terminal also requires one. If either lookup fails, it returns false and no
				// exception is thrown.
				if (isOriginalSalespersonRequired() && !isDefaultOriginalSalespersonValid()) {
					throw new AEFException(
							AEFConst.INVALID_ARGUMENT,
							-1287,
							"GSAItemReturnActionImpl.setOriginalSalesperson(): The original salesperson is required for a return.");
				}
			}
		} catch (RemoteException e) {
			tempAEFMessage.setMessage("There was a remote exception thrown in setOriginalSalesperson() of GSAItemReturnActionImpl.");
			log.error(tempAEFMessage, e);
		}
		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemReturnActionImpl.setOriginalSalesperson().");
			log.trace(tempAEFMessage);
		}
	}

	/** The Log instance for logging */
	static Class class$com$ibm$retail$AEF$action$GSAItemReturnActionImpl;
	private static Log log = LogFactory.getLog(class$com$ibm$retail$AEF$action$GSAItemReturnActionImpl == null ? (class$com$ibm$retail$AEF$action$GSAItemReturnActionImpl = class$("com.ibm.retail.AEF.action.GSAItemReturnActionImpl")) : class$com$ibm$retail$AEF$action$GSAItemReturnActionImpl);

	static Class class$(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			throw new NoClassDefFoundError(x1.getMessage());
		}

	}
}
