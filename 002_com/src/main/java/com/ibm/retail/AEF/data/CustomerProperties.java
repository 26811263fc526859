package com.ibm.retail.AEF.data;

/**
 * Interface for the property names that can be contained in customer events.
 * @see  com.ibm.retail.AEF.data.DataEvent
 *
 */
public interface CustomerProperties extends POSDataProperties
{
	/*****************************************************************************
	* event category value specific to this class
	*****************************************************************************
	*/
   public final static String CATEGORY = "CUSTOMER";
   
   /**
	* Property name for customer id
	*
	*/
   final static String CUSTOMER_ID = "id";

	/**
	* Property name for customer ID Type
	*
	*/
   final static String ID_TYPE = "idType";

	/**
	* Property name for customer ID expiration date
	*
	*/
   final static String ID_EXPIRATION_DATE = "idExpirationDate";

	/**
	* Property name for customer name
	*
	*/
	final static String CUSTOMER_NAME = "name";

   /**
	* Property name for customer email
	*
	*/
	final static String CUSTOMER_EMAIL = "email";
   
	/**
	* Property name for targeted coupons
	*
	*/
   final static String TARGETED_COUPONS = "targetedCoupons";

	/**
	* Property name for a targeted coupon
	*
	*/
   final static String TARGETED_COUPON = "targetedCoupon";

	/**
	* Property name for coupon code
	*
	*/
   final static String COUPON_CODE = "couponCode";

    /**
	* Property name for Frequent shopper points total
	*
	*/
   final static String POINTS_TOTAL = "pointsTotal";
   
	/**
	* Property name for Frequent shopper points balance
	*
	*/
   final static String POINTS_BALANCE = "pointsBalance";

	/**
	* Property name for Frequent shopper points totals
	*
	*/
   final static String POINTS_TOTALS = "pointsTotals";

	/**
	* Property name for Frequent shopper point balances
	*
	*/
   final static String POINTS_BALANCES = "pointsBalances";

	/**
	* Property name for Messages
	*
	*/
	final static String MESSAGES = "messages";

	/**
	* Property name for a Message
	*
	*/
   final static String MESSAGE = "message";

	/**
	* Property name for Points Type
	*
	*/
   final static String POINTS_TYPE = "type";

	/**
	* Property name for Description
	*
	*/
   final static String POINTS_DESCRIPTION = "description";

	/**
	* Property name for Number of Points
	*
	*/
   final static String POINTS_VALUE = "points";

	/**
	* Property name for Customer Address 1
	*
	*/
   final static String CUSTOMER_ADDRESS1 = "address1";

	/**
	* Property name for Customer Address 2
	*
	*/
   final static String CUSTOMER_ADDRESS2 = "address2";

	/**
	* Property name for Customer City
	*
	*/
   final static String CUSTOMER_CITY = "city";

	/**
	* Property name for Customer State
	*
	*/
   final static String CUSTOMER_STATE = "state";

	/**
	* Property name for Customer Zip
	*
	*/
   final static String CUSTOMER_ZIP = "zip";

	/**
	* Property name for Customer Phone
	*
	*/
   final static String CUSTOMER_PHONE = "phone";

	/**
	* Property name for Customer Contact
	*
	*/
   final static String CUSTOMER_CONTACT = "contact";

	/**
	* Property name for Customer fax
	*
	*/
   final static String CUSTOMER_FAX = "fax";
   
	/**
	* Property name for Customer YTD point earned
	*
	*/
   final static String CUSTOMER_YTD_PTS = "ytdPoints";
   
	/**
	* Property name for Customer YTD saved
	*
	*/
   final static String CUSTOMER_YTD_SAVED = "ytdSaved";   
}
