package com.ibm.retail.AEF.event;

/**
 * Message property class for ReasonCode information. 
 */

public interface ReasonCode extends POSAppEventElement
{
	/**
	 * These constants are the property keys that ReasonCodeImpl reads from the element's
	 * attributes.
	 */
	public String REASON_CODE = "code";
	public String REASON_DESCRIPTION = "description";

	/**
	 * Get the code.
	 * @return The reason code value.
	 */
	public String getCode();
	/**
	 * Get the description.
	 * @return The reason code description.
	 */
	public String getDescription();
}
