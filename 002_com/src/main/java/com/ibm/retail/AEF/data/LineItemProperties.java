package com.ibm.retail.AEF.data;

/**
 * Interface for the property names that can be contained in line item events.
 * @see com.ibm.retail.AEF.data.DataEvent
 * 
 */
public interface LineItemProperties extends POSDataProperties
{

	/**
	 * Property value for item id
	 * 
	 */
	final static String ITEM_ID = "itemID";

	/**
	 * Property value for itemID qualifier
	 * 
	 */
	final static String ITEM_ID_QUALIFIER = "itemIDQualifier";

	/**
	 * Property value for item modifier
	 * 
	 */
	final static String ITEM_MODIFIER = "itemModifier";

	/**
	 * Property value for quantity
	 * 
	 */
	final static String QUANTITY = "quantity";

	/**
	 * Property value for item description
	 * 
	 */
	final static String DESCRIPTION = "description";

	/**
	 * Property value for line item voided state
	 * 
	 */
	final static String IS_VOIDED = "isVoided";

	/**
	 * Property value for Deposit Item
	 *
	 */
	final static String IS_DEPOSIT = "isDeposit";

	/**
	 * Property value for line item refunded state
	 * 
	 */
	final static String IS_REFUNDED = "isRefunded";

	/**
	 * Property value for printlines
	 * 
	 */
	final static String PRINT_LINES = "printLines";

	/**
	 * Property value for raw printlines
	 * 
	 */
	final static String RAW_PRINT_LINES = "rawPrintLines";
}
