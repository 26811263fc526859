/*
 * Holds one report section: an id and a list of lines, both read from the inherited properties
 * map.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;

import java.util.Collection;
import java.util.Vector;

/** 
 * The model machinery for parsing Report Sections.
 * (see ReportSection for details)
 * 
 * @see ReportSection
 */
public class ReportSectionImpl extends POSAppEventImpl
							 implements ReportSection, SAXElementHandler
{
	static String copyright () {
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}

	protected Vector lines;

	public ReportSectionImpl() 
	{
		// The Vector is stored under "line" at once, so getReportLines returns this same object,
		// empty rather than null until lines are added.
		lines = new Vector();
		properties.put("line", lines);
	}

	public void setDefaultProperties()
	{
	}

	public String getID()
    {
		return (String)properties.get("id");
	}

	public Collection getReportLines() 
	{
		return (Collection)properties.get("line");
	}
}
