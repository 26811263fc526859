package com.ibm.retail.AEF.event;

import java.util.Collection;

/** 
 * The POSAppEvent for Reports. It provides access to data available
 * for a requested report. To receive this event, implement the
 * ReportListener interface, and subscribe to it like any other listener.
 * 
 * @see ReportListener
 */

public interface ReportEvent extends POSAppEvent
{

	/**
	 * This method is used to retrieve the report id.
	 * @return String id value.
	 */
	public String getID();

	/**
	 * This method is used to retrieve the set of report sections.
	 * @return Collection of ReportSection objects.
	 */
	public Collection getReportSections();

}
