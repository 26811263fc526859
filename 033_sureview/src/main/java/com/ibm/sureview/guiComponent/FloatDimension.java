/*
 * Holds a mutable width and height as floats, starting at zero, with copy and setter forms.
 * getSize hands back a separate copy, and equals compares both fields exactly.
 */
package com.ibm.sureview.guiComponent;

public class FloatDimension 
{
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Northwind "
		+ "Restricted Materials of Northwind "		 
		 + "5697-D82, 5639-M34, 5799-RQQ, 5639-N74 "
		 + "(c) Copyright Northwind Ltd. 2002, 2003  All Rights Reserved. "
		 + "US Government Users Restricted Rights - "
		 + "Use, duplication or disclosure restricted by GSA ADP "
		 + "Schedule Contract with Northwind Ltd.";

	
	public float width;
	public float height;
	
	public FloatDimension()
	{
		width = 0.0f;
		height = 0.0f;
	}
	
	public FloatDimension(FloatDimension dim)
	{
		width = dim.width;
		height = dim.height;
	}
	
	public FloatDimension(float width, float height)
	{
		this.width = width;
		this.height = height;
	}
	
	public FloatDimension getSize() 
	{
	    // Changes to the returned object do not affect this one.
	    return new FloatDimension(width, height);
	}
	
	public void setSize(FloatDimension dim)
	{
	    width = dim.width;
	    height = dim.height;
	}
	
    public void setSize(float width, float height)
    {
    	this.width = width;
    	this.height = height;
    }

	public boolean equals( Object obj )
	{
		boolean retval = false;
		
		// Uses exact float ==, so values differing by rounding are unequal, and a NaN field makes
		// a dimension unequal even to itself.
		if ( obj instanceof FloatDimension 
		   && ((FloatDimension)obj).width == width
		   && ((FloatDimension)obj).height == height )
		{
			retval = true;
		}
		
		return retval;
	}
}
