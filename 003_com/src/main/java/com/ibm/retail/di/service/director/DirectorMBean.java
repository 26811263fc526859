/*
 * Management view of the most recent fault a director recorded.
 */
package com.ibm.retail.di.service.director;

public interface DirectorMBean {
	public String getLastFault();
	public String getLastFaultTimeStampText();
	public Long getLastFaultTimeStamp();
}
