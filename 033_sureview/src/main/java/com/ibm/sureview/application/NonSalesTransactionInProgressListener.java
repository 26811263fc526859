package com.ibm.sureview.application;

import java.util.EventListener;

/**
 * Told when a non-sales transaction (no sale, loan, pickup and the like) starts or ends.
 */
public interface NonSalesTransactionInProgressListener extends EventListener {

	/**
	 * True when a non-sales transaction starts, false when it ends.
	 */
	public void nonSalesTransactionInProgress(boolean inProgress);
}
