package com.ibm.retail.AEF.event;

/**
 * Interface for a department definition.
 * <p>
 */
public interface DepartmentDefinition extends POSAppEventElement {

	/**
	 * Field names used to access details of the DepartmentDefinition
	 */
	static public final String DEPT_NUMBER = "number";
	/**
	 * These strings are field names for reading department details, so changing a value breaks
	 * lookups that use the old name.
	 */
	static public final String DEPT_DESCRIPTION = "description";
	static public final String DEPT_KEY = "key";
	static public final String TOGGLE_TAX_ALLOWED = "toggleTaxAllowed";
	static public final String TOGGLE_FOODSTAMP_ALLOWED = "toggleFoodstampAllowed";
	static public final String REFUND_ALLOWED = "refundAllowed";
	static public final String STORE_COUPON_ALLOWED = "storeCouponAllowed";
	/**
	 * The allowed flags are exposed as Strings, not booleans, so callers must interpret the text
	 * themselves.
	 */
	static public final String MANUFACTURER_COUPON_ALLOWED	= "manufacturerCouponAllowed";	
	static public final String PRICE_ALLOWED = "priceAllowed";
	/**
	 * The two override field names have no getter in this interface and are reached only through
	 * their names.
	 */
	static public final String MANAGER_OVERRIDE = "managerOverride";
	static public final String OPERATOR_OVERRIDE = "operatorOverride"; 
	
	/**
	 * Gets the department number
	 * <p>
	 * @return the department number
	 */
	public String getDepartmentNumber();
	
	
	/**
	 * Gets the department description
	 * <p>
	 * @return the department description
	 */
	public String getDescription();
	
	/**
	 * Gets the department key
	 * <p>
	 * @return the department key
	 */
	public String getKey();
	
	
	/**
	 * Gets the toggle tax allowed flag
	 * <p>
	 * @return the toggle tax allowed flag
	 */
	public String getToggleTaxAllowed();
	
	/**
	 * Gets the toggle foodstamp allowed flag
	 * <p>
	 * @return the toggle foodstamp allowed flag
	 */	
	public String getToggleFoodstampAllowed();

	/**
	 * Gets the refund allowed flag
	 * <p>
	 * @return the refund allowed flag
	 */
	public String getRefundAllowed();

	/**
	 * Gets the store coupon allowed flag
	 * <p>
	 * @return the store coupon allowed flag
	 */
	public String getStoreCouponAllowed();

	/**
	 * Gets the manufacturer coupon allowed flag
	 * <p>
	 * @return the manufacturer coupon allowed flag
	 */
	public String getManufacturerCouponAllowed();

	/**
	 * Gets the price allowed flag
	 * <p>
	 * @return the price allowed flag
	 */
	public String getPriceAllowed();

}
