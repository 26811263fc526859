/*
 * Checked I/O exception signalling an invalid parameter, with an optional message.
 */
package com.ibm.OS4690;

import java.io.IOException;

public class InvalidParameterException extends IOException
{
	public InvalidParameterException()
	{
	}
	public InvalidParameterException(String s)
	{
		super(s);
	}
}
