package com.ibm.retail.AEF.event;

import java.io.Serializable;

/** 
 * This class represents a points total info so that a receipt
 * can be formatted on the client.
 */

public class PointsTotal implements Serializable
{
        
	static String copyright () {
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}

	/**
	 * All three fields are kept as strings exactly as received, with no parsing.
	 */
	protected String type;
	protected String description;
	protected String value;
	
	/**
	 * An empty total: blank type and description, with the value "0".
	 */
	public PointsTotal()
    {
        type = "";
		description = "";
		value = "0";
	}

	/**
	 * Arguments are stored as given, and nulls are allowed.
	 */
	public PointsTotal(String type, String desc, String value)
    {
        this.type = type;
        description = desc;
		this.value = value;
	}
    
    /*
     * Gets the PointsTotal type value. 
     * @return  <code>String</code>.
     */
    public String getType() 
    {
        return type;
    }
    
    /*
     * Gets the PointsTotal description value. 
     * @return  <code>String</code>.
     */
    public String getDescription() 
    {
        return description;
    }
      
    /*
     * Gets the PointsTotal value. 
     * @return  <code>String</code>.
     */
    public String getValue() 
    {
        return value;
    }
    
    
    /**
     * Sets the PointsTotal type field.
     */
    public void setType(String type)
    {
        this.type = type;
    }
    
    /**
     * Sets the PointsTotal description field.
     */
    public void setDescription(String desc)
    {
        this.description = desc;
    }
    
    /**
     * Sets the PointsTotal value field.
     */
    public void setValue(String value)
    {
        this.value = value;
    }
    
    /**
     * For example, type "A", description "B" and value "5" produce "Type: A Desc: B Value: 5".
     */
    public String toString()
    {
        return "Type: " + type + 
		                " Desc: " + description + 
                        " Value: " + value;
	}

}
