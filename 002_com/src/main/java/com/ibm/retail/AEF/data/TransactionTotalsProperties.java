package com.ibm.retail.AEF.data;

/**
 * These are the category and property names that can be fetched from the POSDataProvider
 * concerning the TransactionTotals information.
 <pre>
 <b>Interface Hierarchy:</b>
 	POSDataProperties
 		|
 		+-->TransactionTotalsProperties
 </pre>
 <p>
 <table border=1 >
   <tr><td><b>Property</b></td><td><b>Type</b></td><td><b>Description</b></td></tr>
 <tr><td>TOTAL</td><td>java.math.BigDecimal</td><td>Returns the total of the current transaction</td></tr>
 <tr><td>SUB_TOTAL</td><td>java.math.BigDecimal</td><td>Returns the sub-total of the current transaction</td></tr>
 <tr><td>TOTAL_SAVINGS</td><td>java.math.BigDecimal</td><td>Returns the total savings of the current transaction</td></tr>
 <tr><td>TAX</td><td>java.math.BigDecimal</td><td>Returns the tax of the current transaction</td></tr>
 <tr><td>AMOUNT_DUE</td><td>java.math.BigDecimal</td><td>Returns the balance due of the current transaction</td></tr>
 <tr><td>CHANGE_DUE</td><td>java.math.BigDecimal</td><td>Returns the change due of the current transaction</td></tr>
 <tr><td>FOOD_STAMP_TOTAL</td><td>java.math.BigDecimal</td><td>Returns the food stamp total of the current transaction</td></tr>
 <tr><td>FOOD_STAMP_BALANCE</td><td>java.math.BigDecimal</td><td>Returns the food stamp balance of the current transaction</td></tr>
 <tr><td>FOOD_STAMP_CHANGE</td><td>java.math.BigDecimal</td><td>Returns the food stamp change of the current transaction</td></tr>
 <tr><td>TENDER_EXCHANGED</td><td>java.math.BigDecimal</td><td>Returns the tender exchanged of the current transaction</td></tr>
     <tr><td>COUPON_TOTAL</td><td>java.math.BigDecimal</td><td>Returns the total amount of coupons in the transaction.</td></tr>
     <tr><td>TOTAL_ITEMS</td><td>java.math.BigDecimal</td><td>Returns the total number of items in the transaction</td></tr>
     <tr><td>TOTAL_COUPONS</td><td>java.math.BigDecimal</td><td>Returns the total number of coupons in the transaction.</td></tr>
     <tr><td>LAYAWAY_BALANCE_DUE</td><td>java.math.BigDecimal</td><td>Returns the Layaway Balance Due of the current transaction</td></tr>
     <tr><td>LAYAWAY_FEE</td><td>java.math.BigDecimal</td><td>Returns the Layaway fee of the current transaction</td></tr>
     <tr><td>LAYAWAY_DEPOSIT</td><td>java.math.BigDecimal</td><td>Returns the Layaway deposit of the current transaction</td></tr>
     <tr><td>FOREIGN_BALANCE_DUE</td><td>java.math.BigDecimal</td><td>Returns the foreign balance due of the current transaction</td></tr>
  </table>
 </p>
 *
 * <pre> 
 <b>Example:</b>
 * 
 * //posdata defined in previous example
 * posdata.setType(TransactionTotalsProperties.CATEGORY);
 * java.math.BigDecimal transactionTotal =
 *   (java.math.BigDecimal)posdata.getPropertyValue(TransactionTotalsProperties.TOTAL);
 * </pre>
 */
public interface TransactionTotalsProperties extends POSDataProperties {
    /** Category for all 'transactionTotals' properties */
    String    CATEGORY                = "transactionTotals";
    /** 
     * Returns the total of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
     */
    String    TOTAL                   = "total";
    
    /** 
     * Returns the sub-total of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
     */
    String    SUB_TOTAL               = "subTotal";
    
    /** 
     * Returns the total savings of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
     */
    String    TOTAL_SAVINGS           = "totalSavings";
    
    /** 
     * Returns the tax of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
     */
    String    TAX                     = "tax";
    
    /** 
     * Returns the balance due of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
     */
    String    AMOUNT_DUE              = "balanceDue";
    
    /** 
     * Returns the change due of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
     */
    String    CHANGE_DUE              = "changeDue";
    
    /** 
     * Returns the food stamp total of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
     */
    String    FOOD_STAMP_TOTAL        = "foodStampTotal";
    
    /** 
     * Returns the food stamp balance of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
     */
    String    FOOD_STAMP_BALANCE      = "foodStampBalance";
    
    /** 
     * Returns the food stamp change of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
     */
    String    FOOD_STAMP_CHANGE       = "foodStampChange";

        /** 
         * Returns the tender exchanged of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
     */
    String    TENDER_EXCHANGED        = "tenderExchanged";
    
    /** 
     * Returns the total amount of coupons in the transaction.
     * <pre> Type:java.math.BigDecimal</pre>
     */
    String    COUPON_TOTAL            = "totalCouponAmount";
    
	/** 
	 * Returns the total number of items in the transaction
     * <pre> Type:java.math.BigDecimal</pre>
	 */
    String    TOTAL_ITEMS              	= "totalItems";

	/** 
	 * Returns the total number of coupons in the transaction.
     * <pre> Type:java.math.BigDecimal</pre>
	 */
    String    TOTAL_COUPONS           	= "totalCouponCount";
    
    /** 
	 * Returns the Layaway Balance Due of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
	 */
    String LAYAWAY_BALANCE_DUE = "layawayBalanceDue";
    
    /** 
	 * Returns the Layaway fee of the current transaction
     * <pre> Type:java.math.BigDecimal</pre>
	 */
    String LAYAWAY_FEE = "layawayFee";
    
    /** 
	 * Returns the Layaway deposit
     * <pre> Type:java.math.BigDecimal</pre>
	 */
    String LAYAWAY_DEPOSIT = "layawayDeposit";
    
    /** 
	 * Returns the Foreign balance
     * <pre> Type:java.math.BigDecimal</pre>
	 */
    String FOREIGN_BALANCE_DUE = "foreignBalanceDue";
}
