package com.ibm.retail.di.service.mom;

/**
* Encapsulates the logic the MomInteraction utilises
* to determine the use of Assured One Way Messaging
*
*/
public interface AssuredOnewayStrategy {

	/**
	 * Any assuranceId equal to NO_ASSURANCE marks a message never assured, so real assurance ids
	 * must never use -2.
	 */
	public static final String COPYRIGHT = "\n\n(C) Copyright Sample Holdings Ltd. 2002.\n\n";

	/**
	 * Constant indicating that a message was never assured
	 */
	public static final long NO_ASSURANCE = -2L;

	/**
	 * reset the internal state of this strategy.
	 */
	public void reset() throws Exception;

	/**
	 * returns true if the message with the passed assuranceId is acceptable for processing.
	 */
	public boolean accept(long assuranceId) throws Exception;


}
