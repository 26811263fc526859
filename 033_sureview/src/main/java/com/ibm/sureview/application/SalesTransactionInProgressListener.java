package com.ibm.sureview.application;

import java.util.EventListener;

/**
 * Told when a sales transaction starts or ends.
 */
public interface SalesTransactionInProgressListener extends EventListener {

	/**
	 * True when the sale starts, false once it ends.
	 */
	public void salesTransactionInProgress(boolean inProgress);
}
