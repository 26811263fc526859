package com.ibm.sureview.guiComponent;

import java.util.EventObject;
import java.util.Hashtable;

/**
 * Carries one element of the layout XML from the parser to its listeners: the element type (the
 * tag name), its attributes and its text value.
 * The parser reuses one attribute table for the nodes it walks, so a listener that keeps the
 * attributes must copy them.
 */
public class ElementEvent extends EventObject
{
	protected String elementType = null;
	/**
	 * The table is kept and returned as given, with no copy, so later changes the parser makes to
	 * it show through here.
	 */
	protected Hashtable attributes = null;
	protected String elementValue = null;

	public ElementEvent(Object src)
	{
		super(src);
	}

	/**
	 * Returns the tag name of the element, e.g. "button" or "color-scheme".
	 */
	public String getElementType()
	{
		return elementType;
	}

	public void setElementType(String type)
	{
		elementType = type;
	}

	/**
	 * Returns the attributes of the element by name.
	 */
	public Hashtable getAttributes()
	{
		return attributes;
	}

	/**
	 * Stores the reference itself; a listener keeping the attributes past the event must copy
	 * them.
	 */
	public void setAttribList(Hashtable attribs)
	{
		attributes = attribs;
	}

	/**
	 * Returns the trimmed text of the element, or null when it has none.
	 */
	public String getElementValue()
	{
		return elementValue;
	}

	public void setElementValue(String value)
	{
		elementValue = value;
	}
}
