package com.ibm.sureview.gsa.application;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.DiscountEvent;
import com.ibm.retail.AEF.event.StoreOptions;
import com.ibm.retail.AEF.event.TaxCode;
import com.ibm.retail.AEF.event.TransactionDefinition;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SIAdapter;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.util.SureviewUtilities;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class extends the default <code>SIAdapter</code>. The base SureView implementation is enhanced to handle GSA specific
 * properties.
 */
public class GSASIAdapter extends SIAdapter {

	private static final String copyrightNotice = "Licensed Materials - Property of IBM "
			+ "Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1998, 2003  "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Public constructor. Adds the listeners necessary to process the GSA specific information.
	 */
	public GSASIAdapter() {
		// The base constructor must run first so that propProxy exists before the GSA listeners
		// are registered on it.
		super();
		try {
			// A RemoteException here is only logged, so the adapter is still built but will not
			// receive these two properties.
			propProxy.addAEFPropertyChangeListener("WORKSTATION_STATUS", "terminalDisabled");
			propProxy.addAEFPropertyChangeListener("WORKSTATION_STATUS", "REENTRY_MODE");
		} catch (RemoteException re) {
			SureviewUtilities.caught("GSASIAdapter RemoteException from ctor:", re);
		}
	}

	/**
	 * Process AEF property changed events.
	 * 
	 * @param evt
	 *            The AEF property change.
	 */
	public void propertyChanged(AEFPropertyChangeEvent evt) {
		// The base handling runs first; the GSA properties below are written in addition to
		// whatever the base class stores.
		super.propertyChanged(evt);
		try {
			if (evt.getPropertyName().equals("terminalDisabled")) {
				// The new value arrives as a String, and new Boolean(String) yields true only for
				// "true" in any case, so any other text or null becomes false.
				String prompt = (String) evt.getNewValue();
				workStat.put(WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED, new Boolean(prompt));
			} else if (evt.getPropertyName().equals("REENTRY_MODE")) {
				String prompt = (String) evt.getNewValue();
				workStat.put(WorkstationStatus.REENTRY_OFFLINE_TRANSACTION, new Boolean(prompt));
			}
		} catch (Throwable t) {
			SureviewUtilities.caught("GSASIAdapter AEF Property Change error:", t);
		}
	}

	/**
	 * Process AEF transaction status events.
	 * 
	 * @param evt
	 *            The transaction status event.
	 */
	public void transactionStatusEventOccurred(TransactionStatusEvent evt) {
		super.transactionStatusEventOccurred(evt);
		try {
			// Only layaway, layaway payment and layaway cancel transactions set a started flag;
			// other transaction types leave the GSA flags unchanged.
			if (evt.getEventType().equals("transactionStart")) {
				if (evt.getType().equals("layaway")) {
					posData.put(GSAPOSData.LAYAWAY_CREATE_STARTED, new Boolean(true));
				} else if (evt.getType().equals("layawayPayment")) {
					posData.put(GSAPOSData.LAYAWAY_PAYMENT_STARTED, new Boolean(true));
				} else if (evt.getType().equals("layawayCancel")) {
					posData.put(GSAPOSData.LAYAWAY_CANCEL_STARTED, new Boolean(true));
				}
			} else if (evt.getEventType().equals("transactionEnd")) {
				// Ending and voiding a transaction both clear the same flag, so a started flag
				// never outlives its transaction.
				resetTransactionProperties(evt);
			} else if (evt.getEventType().equals("transactionVoid")) {
				resetTransactionProperties(evt);
			} else if (evt.getEventType().equals("transactionUpdate")) {
				// Allowance and discount permissions are taken again from every update event,
				// replacing the values from earlier updates.
				posData.put(POSData.ITEM_ALLOWANCE_ALLOWED, new Boolean(evt.isItemAllowanceAllowed()));
				posData.put(POSData.ITEM_DISCOUNT_ALLOWED, new Boolean(evt.isItemDiscountAllowed()));
			}
		} catch (Throwable t) {
			SureviewUtilities.caught("GSASIAdapter TransactionStatusEvent error:", t);
		}
	}

	/**
	 * Set the appropriate properties to indicate that the transaction specified by the event has ended.
	 * 
	 * @param evt
	 *            The transaction status event.
	 */
	public void resetTransactionProperties(TransactionStatusEvent evt) {
		// Only the flag matching this transaction type is cleared; flags for other layaway types
		// keep their values.
		if (evt.getType().equals("layaway")) {
			posData.put(GSAPOSData.LAYAWAY_CREATE_STARTED, new Boolean(false));
		} else if (evt.getType().equals("layawayPayment")) {
			posData.put(GSAPOSData.LAYAWAY_PAYMENT_STARTED, new Boolean(false));
		} else if (evt.getType().equals("layawayCancel")) {
			posData.put(GSAPOSData.LAYAWAY_CANCEL_STARTED, new Boolean(false));
		}
	}

	/**
	 * Generally this event processing is handled via a <code>TransactionStatusEvent</code>.
	 * 
	 * @param evt
	 *            The discount event.
	 */
	public void discountApplied(DiscountEvent evt) {
	}

	/**
	 * Set the transaction function information. The transaction function information defined in the POS is kept at the transaction level. The
	 * information is kept in the terminal options transaction function list keyed by the transaction type. The information applicable to the currently
	 * selected transaction type is written to the TerminalOptions object.
	 * 
	 * @param so
	 *            The POS store options.
	 */
	public void processStoreOptions(StoreOptions so) {
		// The base class processes the store options first, even when so is null.
		super.processStoreOptions(so);
		if (so != null) {
			try {
				Hashtable termFuncs = termOpts.getTransactionFunctionList();
				Iterator it = so.getTransactionDefinitions().iterator();
				while (it.hasNext()) {
					TransactionDefinition td = (TransactionDefinition) it.next();
					String transType = td.getType();
					// Reusing the existing array keeps the entry for this type in place; a new
					// array is created only for a type not seen before.
					Boolean[] funcStatus = (Boolean[]) termFuncs.get(transType);
					if (funcStatus == null) {
						// Each slot has a fixed meaning: 0 payments, 1 allowances, 2 discounts, 3
						// returns, 4 original salesperson prompt, 5 terms of sale prompt, 6 void,
						// 7 suspend. Readers of the list depend on this order.
						funcStatus = new Boolean[8];
					}
					funcStatus[0] = new Boolean(td.paymentsAllowed());
					funcStatus[1] = new Boolean(td.allowancesAllowed());
					funcStatus[2] = new Boolean(td.discountsAllowed());
					funcStatus[3] = new Boolean(td.returnsAllowed());
					funcStatus[4] = new Boolean(td.promptForOriginalSalesperson());
					funcStatus[5] = new Boolean(td.promptForTermsOfSale());
					funcStatus[6] = new Boolean(td.voidTransactionAllowed());
					funcStatus[7] = new Boolean(td.suspendTransactionAllowed());
					termFuncs.put(transType, funcStatus);
					// Terminal options are refreshed only for the transaction type in progress, so
					// a change to it takes effect at once; other types are picked up when
					// selected.
					if (transType.equals(workStat.get(WorkstationStatus.CURRENT_TRANSACTION_TYPE))) {
						termOpts.updatePropertiesForTransactionType(transType);
					}
				}
			} catch (Throwable t) {
				SureviewUtilities.caught("GSASIAdapter processStoreOptions error:", t);
			}
		}
	}

	/**
	 * Set the VAT tax percentages, and whether any of them is non-zero, in store options.
	 * 
	 * @param c
	 *            The collection of tax codes.
	 */
	public void processVATTaxCodes(Collection c) {
		// An empty collection leaves the existing percentages and flag unchanged. A null
		// collection throws here, outside the try.
		if (!c.isEmpty()) {
			try {
				// The old array is removed before the new one is built, so if the loop fails the
				// key stays absent rather than holding stale rates.
				storeOptions.remove(com.ibm.sureview.application.StoreOptions.VAT_TAX_PERCENTS);
				String[] taxPercents = new String[c.size()];
				String hasTaxCode = "false";
				Iterator it = c.iterator();
				int i = 0;
				while (it.hasNext()) {
					TaxCode tc = (TaxCode) it.next();
					taxPercents[i] = tc.getRate();
					// Only the exact text "0.00" counts as zero; "00.00" or "0" would set the flag
					// to true.
					if (!taxPercents[i].equals("0.00")) {
						hasTaxCode = "true";
					}
					i++;
				}
				storeOptions.put(com.ibm.sureview.application.StoreOptions.VAT_TAX_PERCENTS, taxPercents);
				// The flag is stored as the String "true" or "false", not as a Boolean.
				storeOptions.put(com.ibm.sureview.application.StoreOptions.HAS_VAT_TAX_PERCENTS, hasTaxCode);
			} catch (Throwable t) {
				SureviewUtilities.caught("GSASIAdapter processVATTaxCodes error:", t);
			}
		}
	}

	/**
	 * Overridden so that a list of tax codes that are automatically handled by the POS application are mapped to the corresponding property in Terminal
	 * Options.
	 * 
	 * @param c
	 *            The Collection of tax codes.
	 */
	public void processAlternateTaxCodes(Collection c) {
		// An empty collection leaves any earlier automatic tax codes in place.
		if (!c.isEmpty()) {
			try {
				String[] taxCodes = new String[c.size()];
				Iterator it = c.iterator();
				int i = 0;
				while (it.hasNext()) {
					TaxCode tc = (TaxCode) it.next();
					taxCodes[i] = tc.getCode();
					i++;
				}
				termOpts.put(TerminalOptions.AUTOMATIC_TAX_CODES, taxCodes);
			} catch (Throwable t) {
				SureviewUtilities.caught("GSASIAdapter processAlternateTaxCodes error:", t);
			}
		}
	}

	/**
	 * Overridden so that a list of tax code types are mapped to the corresponding property in Terminal Options.
	 * 
	 * @param c
	 *            The Collection of tax code types.
	 */
	public void processManualTaxCodes(Collection c) {
		// An empty collection leaves any earlier manual tax codes in place.
		if (!c.isEmpty()) {
			try {
				String[] taxCodes = new String[c.size()];
				Iterator it = c.iterator();
				int i = 0;
				while (it.hasNext()) {
					TaxCode tc = (TaxCode) it.next();
					taxCodes[i] = tc.getCode();
					i++;
				}
				termOpts.put(TerminalOptions.MANUAL_TAX_CODES, taxCodes);
			} catch (Throwable t) {
				SureviewUtilities.caught("GSASIAdapter processManualTaxCodes error:", t);
			}
		}
	}

	/**
	 * Overridden so that a list of tax code types are mapped to the corresponding property in Terminal Options.
	 * 
	 * @param c
	 *            The Collection of tax code types.
	 */
	public void processNoTaxCodes(Collection c) {
		// An empty collection leaves any earlier no-tax codes in place.
		if (!c.isEmpty()) {
			try {
				String[] taxCodes = new String[c.size()];
				Iterator it = c.iterator();
				int i = 0;
				while (it.hasNext()) {
					TaxCode tc = (TaxCode) it.next();
					taxCodes[i] = tc.getCode();
					i++;
				}
				termOpts.put(TerminalOptions.NO_TAX_CODES, taxCodes);
			} catch (Throwable t) {
				SureviewUtilities.caught("GSASIAdapter processNoTaxCodes error:", t);
			}
		}
	}
}
