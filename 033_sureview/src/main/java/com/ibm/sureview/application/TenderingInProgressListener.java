package com.ibm.sureview.application;

import java.util.EventListener;

/**
 * Told when tendering starts or ends in the current transaction.
 */
public interface TenderingInProgressListener extends EventListener {

	/**
	 * True when tendering begins, false when it ends.
	 */
	public void tenderingInProgress(boolean inProgress);
}
