package com.ibm.retail.AEF.event;

/** 
 * A report line represents a line out of a section of a Report.
 *
 * @see com.ibm.retail.AEF.xml.SAXElementHandler
 */
public interface ReportLine extends POSAppEventElement
{
	/**
	 * Both values are read from the line's "type" and "data" properties.
	 */
	public String getType();
	public String getData();
}
