package com.ibm.retail.AEF.event;

import java.util.Collection;

/** 
 * A report section represents a section of a Report.
 *
 * @see com.ibm.retail.AEF.xml.SAXElementHandler
 */
public interface ReportSection extends POSAppEventElement
{
	public String getID();

	/**
	 * Returns the lines parsed into this section, in document order.
	 */
	public Collection getReportLines();
}
