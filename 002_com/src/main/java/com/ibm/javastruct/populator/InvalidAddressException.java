package com.ibm.javastruct.populator;

/**
 *	This excpetion is thorwn by the Populator class whenever a specified address is non-existent in the Populator
 */
public class InvalidAddressException extends Exception
{

	/**
	 * Used when no message is needed, as in ArrayPopulator.setAddress.
	 */
	public InvalidAddressException()
	{
		super();
	}

	/**
	 * Constructor using custom error message
	 * @param string custom message to print to user
	 */
	public InvalidAddressException(String string)
	{
		super(string);
	}

}
