/*
 * Holds one item as a HashMap of string properties under the keys id, description, price and
 * decimalFormat. The no-argument constructor fills all four with defaults, and addAtt overwrites
 * one of them by element name. The typed getters read those strings back and parse them on each
 * call, so numeric values live only as text in the map.
 */
package com.ibm.OS4690.jiop;

import java.text.DecimalFormat;
import java.util.HashMap;

public class Items extends HashMap {
	public static String ID = "id";
	public static String DESCRIPTION = "description";
	public static String PRICE = "price";
	public static String DECIMAL_FORMAT = "decimalFormat";
	
	protected int id;
	protected String description;
	protected double price;
	protected DecimalFormat df;
	
	/**
	 * Through setDefaults, a freshly built item reports id 0, price 0.0 and format "0.00" until
	 * its keys are overwritten.
	 */
	public Items(){
		setDefaults();
	}

	public void setDefaults(){
		put(ID, "0");
		put(DESCRIPTION, "DESCRIPTION");
		put(PRICE, "0.00");
		put(DECIMAL_FORMAT, "0.00");		
	}
	/**
	 * Sets only the id key and skips the defaults, so getDescription and getDecimalFormat return
	 * null and getPrice returns 0.
	 */
	public Items(int id){
		put(ID, String.valueOf(id));
	}
	
	/**
	 * Names are matched case-sensitively, and any other name is ignored.
	 */
	public void addAtt(String aLocalName, String aValue){
		if("description".equals(aLocalName))
			put(DESCRIPTION,aValue);
		else if ("price".equals(aLocalName))
			put(PRICE, aValue);
		else if ("decimalFormat".equals(aLocalName))
			put(DECIMAL_FORMAT, aValue);
	}

	public int getID(){return getIntegerPropertyValue(ID); }
	public String getDescription(){return (String)get(DESCRIPTION); }
	public double getPrice(){return getDoublePropertyValue(PRICE); }
	public String getDecimalFormat(){return (String)get(DECIMAL_FORMAT); }


	/**
	 * Currently does nothing.
	 * @param aPrice, price to add to existing one
	 */
	public void addPrice(double aPrice) {
	}
	/**
	 * Returns 0 when the key is absent, holds neither a String nor an Integer, or does not parse;
	 * "12" gives 12, but "1.5" gives 0.
	 */
	public int getIntegerPropertyValue(String propertyName) {
		int result = 0;
		Object prop = get(propertyName);
		if (prop != null) {
			if (prop instanceof String) {
				try {
					result = Integer.valueOf((String) prop);
				} catch (NumberFormatException e) {
				}
			}
			// returned Integer. don't know if that can happen, but why not
			// handle it?
			else if (prop instanceof Integer)
				result = ((Integer) prop).intValue();
		}
		return (result);
	}

	/**
	 * Falls back to 0 in the same cases; "0.00" parses to 0.0.
	 */
	public double getDoublePropertyValue(String propertyName) {
		double result = 0;
		Object prop = get(propertyName);
		if (prop != null) {
			if (prop instanceof String) {
				try {
					result = Double.valueOf((String) prop);
				} catch (NumberFormatException e) {
				}
			}
			// returned Integer. don't know if that can happen, but why not
			// handle it?
			else if (prop instanceof Integer)
				result = ((Integer) prop).doubleValue();
		}
		return (result);
	}
	

}
