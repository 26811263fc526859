package com.ibm.retail.AEF.automation;

/**
 * All credit tenders must support the CreditTender interface
 *
 */

public interface CreditTender extends Tender {
}
