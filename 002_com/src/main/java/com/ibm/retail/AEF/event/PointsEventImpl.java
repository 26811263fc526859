package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.util.Collection;
import java.util.Vector;

import org.xml.sax.Attributes;

/** 
 * An implementation of the PointsEvent interface.
 */

public class PointsEventImpl extends LineItemEventImpl
							 implements PointsEvent
{

	/**
	 * Not called anywhere in this class; it embeds the notice text in the class.
	 */
	static String copyright () {
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}

	/**
	 * This is the Vector to contain the additional points totals.
	 */
	protected Vector pointsTotals;

	/**
	 * Stays null until the first pointsTotal element is parsed, so getAdditionalPointsTotals
	 * returns null for an event that has none.
	 */
	public PointsEventImpl() 
	{
		pointsTotals = null;
	}

	public void setDefaultProperties()
	{
	}

	/**
	 * Reads the "redeemed" property. Any failure raised by the base-class conversion is passed
	 * through as AEFException.
	 */
	public boolean isRedeemed()
        throws AEFException
	{
		return getBooleanPropertyValue("redeemed");
	}

	/**
	 * Always the negation of isRedeemed, so an item is never reported as both awarded and
	 * redeemed.
	 */
	public boolean isAwarded()
        throws AEFException
	{
		return ! getBooleanPropertyValue("redeemed");
	}

    public String getID()
    {
		return (String)properties.get("id");
	}

    public String getIDQualifier()
    {
		return (String)properties.get("idQualifier");
	}

	public String getType()
	{
		return (String)properties.get("type");
	}
	
	public String getPoints()
	{
		return (String)properties.get("points");
	}

	public int getQuantity()
        throws AEFException
	{
    	// The quantity is stored as text and converted here. Conversion failures surface as
    	// AEFException.
    	return getIntegerPropertyValue("quantity");
	}
	
	public Collection getAdditionalPointsTotals()
	{
		return (Collection)properties.get("pointsTotals");
	}
	
    /**
     * Handles pointsTotal elements locally. Their data arrives only as attributes, so endElement
     * has no value to store for them.
     */
    public void startElement(String name, Attributes atts)
    {
        // if we encounter a pointsTotal, create a new one
        if (name.equals("pointsTotal"))
        {
            // Kept in step with the decrement in endElement so the base parser's nesting stays
            // balanced.
            nestLevel++;
            if(pointsTotals == null)
	    	{
				pointsTotals = new Vector();
			}
            
            // A missing attribute leaves null in that field of the PointsTotal.
            String type = atts.getValue("type");
			String desc = atts.getValue("description");
			String value = atts.getValue("points");
			PointsTotal pt = new PointsTotal(type, desc, value);
			pointsTotals.addElement(pt);
            
            // set the property on the parent object
            properties.put("pointsTotals", pointsTotals);
        }
        else
        {
            super.startElement(name, atts);
        }
    }

    public void endElement(String name, String value)
    {
        if (name.equals("pointsTotal"))
        {
            nestLevel--;
        }
        else  
        {
            super.endElement(name, value);
        }
    }

	public String toString()
    {
		return super.toString();
	}

	/**
	 * This indicates that the category of property change notification that the Impl class will use.
	 * @return The property change category name.
	 */
	public String getPropertyChangeCategory() 
	{
		return "POINTS";
	}

}
