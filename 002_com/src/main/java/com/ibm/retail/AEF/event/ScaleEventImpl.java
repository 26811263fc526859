package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;

import org.xml.sax.Attributes;

/** 
 * This is the implemenation of the Scale Event iterface.
 * The ScaleEvent object consists of data values collected
 * from a scale: the weight value and the weight unit.
 * 
 * @see ScaleEvent
 */
public class ScaleEventImpl extends POSAppEventImpl
							implements ScaleEvent, SAXElementHandler
{
	static String copyright () {
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}

	public ScaleEventImpl() 
	{
	}

	/**
	 * Only the weight and the unit are stored. The labels argument is not kept.
	 */
	public ScaleEventImpl(String weight, String unit, String labels) 
	{
		properties.put("scaleWeightValue", weight);
		properties.put("scaleWeightUnit", unit);
	}

	public void setDefaultProperties()
	{
	}

	public String getWeightValue()
    {
		// The weight stays text, exactly as the device reported it, with no numeric conversion.
		return (String)properties.get("scaleWeightValue");
	}

	public String getWeightUnit()
    {
		return (String)properties.get("scaleWeightUnit");
	}

	/**
	 * Scale events are filed under the device category rather than a category of their own.
	 */
	public String getPropertyChangeCategory() 
	{
		return "POS_DEVICE";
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
