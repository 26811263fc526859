package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.automation.Transaction;
import com.ibm.retail.AEF.automation.TransactionTotals;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.AEFSession;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuration driven AEF listener for transaction totals changes. When a sales transaction is in progress, the
 * transaction totals are updated from every <code>TransactionTotalsEvent</code>.
 * 
 * There are no special configuration properties for this listener. It obtains all of the references that it needs to operate at
 * run time.
 * 
 */
public class TransactionTotalsSetter extends ConfiguredListener implements TransactionTotalsListener {
	protected AEFSession session;
	protected POSAutomationProvider automation;

	static String copyright() {
		return "\n\n(C) Copyright Sample Corp. 2003. All Rights Reserved.\n\n";
	}

	/**
	 * The qualified name lets this initializer use the field declared below it. That field has no
	 * initializer, so it is still null here and the class is looked up exactly once.
	 */
	private static Log log = LogFactory.getLog(TransactionTotalsSetter.transactionTotalsSetterClass == null ? (TransactionTotalsSetter.transactionTotalsSetterClass = loadClass("com.ibm.retail.AEF.event.TransactionTotalsSetter")) : TransactionTotalsSetter.transactionTotalsSetterClass);
	static Class transactionTotalsSetterClass;

	/*--------------------------------------------------------------------------------------------------------------------------
	 * 													Transaction Totals Listener
	 --------------------------------------------------------------------------------------------------------------------------*/
	public void totalsChanged(TransactionTotalsEvent evt) throws RemoteException {
		if (log.isDebugEnabled()) {
			log.debug("TransactionTotalsSetter.totalsChanged(" + evt + ")");
		}

		try {
			// Retries the lookup when setPOSDataProvider could not obtain the provider because of
			// a RemoteException.
			if (automation == null && session != null) {
				automation = session.getPOSAutomationProvider();
			}

			Transaction trans = automation.getTransaction();
			// Only sales transactions have totals to update. Events that arrive during any other
			// transaction, or with no transaction, are ignored.
			if (trans != null && trans instanceof SalesTransaction) {
				if (log.isDebugEnabled()) {
					log.debug("   Sales transaction in progress, new total = " + evt.getTotal());
				}
				if (session != null) {
					// A separate catch keeps a failed trace call from skipping the totals update
					// below.
					try {
						if (session.isSessionTraceEnabled(1)) {
							session.sessionTrace(1, "New trans. total=" + evt.getTotal());
						}
					} catch (RemoteException re) {
						// nothing to do here - can't find the session
					}
				}
				TransactionTotals totals = ((SalesTransaction) trans).getTransactionTotals();
				totals.update(evt);
			}
		} catch (RemoteException re) {
			// nothing to do here - can't find the session
		}
	}

	/*--------------------------------------------------------------------------------------------------------------------------
	 * 															Other Methods
	 --------------------------------------------------------------------------------------------------------------------------*/
	/**
	 * Save a reference to the <code>AEFSession</code> to support POS processing at runtime.
	 */
	public void setPOSDataProvider(POSDataProvider dataProvider) {
		super.setPOSDataProvider(dataProvider);
		try {
			// If either call fails, the fields keep their previous values, and totalsChanged looks
			// the provider up again from the session.
			session = dataProvider.getSession();
			automation = session.getPOSAutomationProvider();
		} catch (RemoteException e) {
			// nothing we can do about this
		}
	}

	
	/**
	 * Turns a missing class into an Error, so the static initializer fails instead of leaving a
	 * null class.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (java.lang.ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
