package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;

import java.util.Collection;
import java.util.Vector;

import org.xml.sax.Attributes;

/** 
 * This is the implemenation of the Report Event iterface.
 * (see ReportEvent for interface and details)
 * 
 * @see ReportEvent
 */
public class ReportEventImpl extends POSAppEventImpl
							 implements ReportEvent, SAXElementHandler
{

	static String copyright () {
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}

	protected Vector sections;

	/**
	 * The sections list is registered under "section" from the start, so getReportSections returns
	 * an empty collection rather than null.
	 */
	public ReportEventImpl() 
	{
		sections = new Vector();
		// Nested section elements parsed by the base class are expected to be collected under this
		// key.
		properties.put("section", sections);
	}

	/**
	 * Left empty because no property needs a default value.
	 */
	public void setDefaultProperties()
	{
	}

	public String getID()
    {
		return (String)properties.get("id");
	}

	public Collection getReportSections() 
	{
		return (Collection)properties.get("section");
	}
	
	/**
	 * The category name that property change notifications for report events are filed under.
	 */
	public String getPropertyChangeCategory() 
	{
		return "REPORTS";
	}

    /**
     * A SAX handler for the startElement; delegates to the superclass.
     * @param name The name of the element being started.
     * @param atts Name/value pairs of attributes listed in the element.
     */
    public void startElement(String name, Attributes atts) 
    {
		super.startElement(name, atts);
    }

    /**
     * A SAX handler for the endElement
     */
    public void endElement(String name, String value) 
    {
		super.endElement(name, value);
    }
}
