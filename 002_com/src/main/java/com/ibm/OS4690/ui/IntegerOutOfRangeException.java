/*
 * A NumberFormatException subtype whose only constructor sets no detail message.
 */
package com.ibm.OS4690.ui;

public class IntegerOutOfRangeException extends NumberFormatException
{

	public IntegerOutOfRangeException()
	{
		super();
	}

}
