/*
 * Management interface exposing the number of transactions sent in the last hour.
 */
package com.ibm.retail.di.service.diskq;

public interface PosDiskQServiceMBean extends DiskQServiceMBean {
	public Integer getTransactionsSentLastHour() ;
}
