package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;

/** 
 * The model machinery for parsing Report Lines.
 * (see ReportLine for details)
 * 
 * @see ReportLine
 */
public class ReportLineImpl extends POSAppEventImpl
							 implements ReportLine, SAXElementHandler
{
	/**
	 * Not called in this class; it only carries the notice text.
	 */
	static String copyright () {
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}

	public void setDefaultProperties()
	{
	}

	public String getType() 
	{
		// Returns null when the line element had no type attribute.
		return (String)properties.get("type");
	}
	
	public String getData()
    {
		// Returns null when the line element carried no data.
		return (String)properties.get("data");
	}
}
