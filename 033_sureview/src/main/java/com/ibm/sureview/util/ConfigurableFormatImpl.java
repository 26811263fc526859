package com.ibm.sureview.util;

import com.ibm.sureview.guiComponent.ElementEvent;

import java.util.Hashtable;

import javax.swing.text.Segment;

/**
 * This is the base implementation class for
 * all configurable formats.
 *
*/
public class ConfigurableFormatImpl implements ConfigurableFormat
{
	private static final String copyrightNotice =
	"Licensed Materials - Property of IBM " +
	"Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
	"(c) Copyright IBM Corp. 2002, 2003 " +
	" All Rights Reserved. US Government Users " +
	"Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Leaves id and elemType null until set.
	 */
	public ConfigurableFormatImpl(){}

	/**
	* Constructor for the format class,  sets
	* the id.  This constructor takes a Hashtable of name
	* value pairs which would be used to
	* initialize this class from a configuration file.
	*
	* @param id The String id of this Format.
	* @param attributes A Hashtable that contains name/value pairs.
	*/
	public ConfigurableFormatImpl(String id, Hashtable attributes)
	{
		// The attributes are ignored here; subclasses read what they need.
		this.id = id;
	}	//end of ConfigurableFormat Constructor



	/**
	* getID Method, returns the Id for the
	* configurable object.
	*
	* @return String the id of the this Component
	*
	**/
	public String getID()
	{
		return id;
	}	//end of getID()




	/**
	* This is the method which performs the formatting.
	* The base implementation leaves the data unchanged.
	* @param input	The buffer contains the data segment
	**/
	public void format(Segment input)
	{
	}	//end of format(Segment)



	/**
	* This method returns the maximum length of the
	* generated array for this ConfigurableFormat
	*
	* @return a int value for the array length.
	*/
	public int getMaximumLength()
	{
		// Default upper bound for formats that do not override it.
		return 255;
	}	//end getMaximumLength




	/**
	* This method returns the assoc. element for this Component
	* @return	The assigned Type for this format
	*/
	public String getElementType()
	{
		return elemType;
	}	//end getElementType


	public void setElementType(String type) {
		elemType = type;
	}


	/** Handling Element Events **/
	public void startElement(ElementEvent event)
	{
	}
	public void endElement(ElementEvent event)
	{
	}


	/**
	 * Fields are public, so callers may set them directly, bypassing the setters.
	 */
	public String id = null;
	public String elemType = null;



}	//end of class ConfigurableFormatImpl
