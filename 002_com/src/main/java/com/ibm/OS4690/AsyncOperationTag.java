package com.ibm.OS4690;

/**
 * Holds the ID of one asynchronous operation; the default constructor leaves it 0.
 */
public class AsyncOperationTag
{

	private int tagID;

	/**
	 * Constructor for AsyncOperationTag.
	 */
	public AsyncOperationTag()
	{
		super();
	}

	/**
	 * Constructor for AsyncOperationTag.
	 * @param tagID the ID of the asynchronous operation
	 */
	public AsyncOperationTag(int tagID)
	{
		super();
		this.tagID = tagID;
	}

	/**
	 * Accessor getTagID.
	 * @return int
	 */
	public int getTagID()
	{
		return tagID;
	}

	/**
	 * Modifier setTagID.
	 * @param tagID the ID of the asynchronous operation
	 */
	public void setTagID(int tagID)
	{
		this.tagID = tagID;
	}

}
