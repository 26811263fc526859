package com.ibm.retail.AEF.event;

/** 
 * This is sub-element of the Message element to represent
 * a reason code.
 */

public class ReasonCodeImpl extends POSAppEventElementImpl 
							implements ReasonCode
{

	static String copyright () {
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}

	/**
	 * Get the code.
	 * @return The reason code value.
	 */
	public String getCode()
    {
        // Returns null when the element had no code attribute.
        return (String)properties.get(REASON_CODE);
    }

	/**
	 * Get the description.
	 * @return The reason code description.
	 */
	public String getDescription()
	{
        return (String)properties.get(REASON_DESCRIPTION);
	}

	/**
	 * Null fields print as "null". Leading and trailing spaces allow the result to be concatenated
	 * into a parent message.
	 */
	public String toString()
    {
        return " Reason Code: " + getCode() +
                        " Desc: " + getDescription() + " ";
	}

}
