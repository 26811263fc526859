package com.ibm.tss.simulator;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * A simulator.Item represents a particular product or SKU.
 */
public class Item extends HashMap{
//-------------------------------------------------------------------------------------------------
	public static String ID = "id";
	/**
	 * These keys are public and non-final, so reassigning them changes which map entries every
	 * Item reads.
	 */
	public static String DESCRIPTION = "description";
	public static String PRICE = "price";
	public static String DECIMAL_FORMAT = "decimalFormat";

	/**
	 * These fields are written by the setters but never read. The getters read the map entries,
	 * which the setters also update.
	 */
	protected String id;
	protected String description;
	protected double price;
	protected DecimalFormat df;

	/**
	* Constructor for the simulator.Item object.
	*/
	public Item(){
		setDefaults();
	}

	/**
	* Sets the default property values of the simulator.Item object.
	*/
	public void setDefaults(){
		put(ID, "0");
		put(DESCRIPTION, "DESCRIPTION");
		put(PRICE, "0.00");
		put(DECIMAL_FORMAT, "0.00");
	}

	/**
	* Constructor for the simulator.Item object.
	*/
	public Item(String id){
		// This constructor skips setDefaults, so description, price and format are absent.
		// getDescription then returns null and getPrice returns 0.
		put(ID, id);
	}

	/**
	 * Sets the description attribute of the simulator.Item object.
	 *
	 * @param aDescription		The new description value.
	 */
	public void setDescription(String aDescription){
		description = aDescription;
		put(DESCRIPTION, aDescription);
	}

	/**
	 * Sets the id attribute of the simulator.Item object.
	 *
	 * @param aID	The new id value
	 */
	public void setID(String aID){
		id = aID;
		put(ID, aID);
	}
	
	/**
	 * Sets the price attribute of the simulator.Item object.
	 *
	 * @param aPrice	The new price value.
	 */
	public void setPrice(double aPrice){
		price = aPrice;
		put(PRICE, String.valueOf(aPrice));
	}
	
	//---------------------------------------------------------------------------------------------
	/**
	 * Returns the id attribute of the simulator.Item object.
	 *
	 * @return	The id value.
	 */
	public String getID(){ 
		return (String) get(ID); 
	}

	/**
	 * Returns the product name of the simulator.Item object.
	 *
	 * @return	The product name.
	 */
	public String getDescription(){ 
		return (String) get(DESCRIPTION); 
	}

	/**
	 * Returns the price attribute of the simulator.Item object.
	 *
	 * @return	The price value.
	 */
	public double getPrice(){ 
		return getDoublePropertyValue(PRICE);
	}

	/**
	 * Returns the decimal format attribute of the simulator.Item object.
	 *
	 * @return	The decimal format pattern.
	 */
	public String getDecimalFormat(){
		return (String) get(DECIMAL_FORMAT);
	}

	/**
	 * addPrice
	 *   Does nothing.
	 */
    public void addPrice(double Price)
    {

 	}

	/**
	 * getIntegerPropertyValue
	 *   The value is assumed to be numeric, but it may be
	 *  represented as an Integer or a String.
	 */
	public int getIntegerPropertyValue(String propertyName)
	{
		// Returns 0 when the property is missing, not numeric, or of a type other than String or
		// Integer. A Double value also gives 0.
		int result = 0;
		Object prop = get(propertyName);
		if (prop != null)
		{
			if (prop instanceof String)
			{
				try
				{
					// Uses strict integer parsing, so "2.50" fails and gives 0.
					result = Integer.valueOf((String)prop).intValue();
				}
				catch (NumberFormatException ex)
				{
				}
			}
			else if (prop instanceof Integer)
			{
				result = ((Integer)prop).intValue();
			}
		}
		return result;
	}

	/**
	 * getDoublePropertyValue
	 *   The value is assumed to be numeric, but it may be
	 *  represented as an Integer or a String.
	 */
	public double getDoublePropertyValue(String propertyName)
	{
		// Returns 0.0 when the property is missing or unparseable. Only String and Integer values
		// are converted; a Double value in the map gives 0.0.
		double result = 0;
		Object prop = get(propertyName);
		if (prop != null)
		{
			if (prop instanceof String)
			{
				try
				{
					result = Double.valueOf((String)prop).doubleValue();
				}
				catch (NumberFormatException ex)
				{
				}
			}
			else if (prop instanceof Integer)
			{
				result = ((Integer)prop).doubleValue();
			}
		}
		return result;
	}
}
