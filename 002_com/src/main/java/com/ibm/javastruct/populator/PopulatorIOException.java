package com.ibm.javastruct.populator;

/**
 *	This exception is thrown by Populators whenever an IOException occurs.
 *	For example:
 *	<ul><li>
 *	FilePopulators will throw this exception whenever an IOException is thrown by RandomAccessFile.
 *	</li></ul>
 */
public class PopulatorIOException extends Exception
{

	/**
	 * Wraps IO failures so callers only deal with populator exceptions.
	 */
	public PopulatorIOException()
	{
		super();
	}

	/**
	 * Constructor using custom error message
	 * @param string custom message to print to user
	 */
	public PopulatorIOException(String string)
	{
		super(string);
	}

}
