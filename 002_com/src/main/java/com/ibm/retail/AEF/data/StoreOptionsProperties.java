package com.ibm.retail.AEF.data;

/**
 * This category is where all store options properties reside and thier associated type.
 <p>
 <table border=1 >
   <tr><td><b>Property</b></td><td><b>Type</b></td><td><b>Description</b></td</tr>
   <tr><td>NO_SALE_PRICE_VERIFY_IN_TRANSACTION_ALLOWED</td><td>java.lang.Boolean</td><td>Show if a user can do inner transaction price verifies.</td></tr>
   <tr><td>MANAGERS_KEY_NEEDED</td><td>java.lang.Boolean</td><td>Show  if a user requires a manager key to perform some operations on the terminal </td></tr>
   <tr><td>MAXIMUM_TRANSACTION_SIZE</td><td>java.lang.Integer</td><td>The number of line items allowed for each transaction. </td></tr>
   <tr><td>TRANSACTION_WARNING_SIZE</td><td>java.lang.Integer</td><td>The number of line items a transaction can have before a warning is generated. </td></tr>
   <tr><td>FOOD_STAMPS_ALLOWED</td><td>java.lang.Boolean</td><td>Show if food stamps are allowed </td></tr>
   <tr><td>FOOD_STAMPS_ONLY_ALLOWED</td><td>java.lang.Boolean</td><td>Show if food stamp transactions only after a certain number of line items has been reached.
 Number of food stamp eligible line items required before the transaction becomes a foodstamp transaction.</td></tr>
   <tr><td>MAX_SUSPENDED_TRANSACTIONS</td><td>java.lang.Integer</td><td>The number of Suspended Transactions allowed. </td></tr>
   <tr><td>CUSTOMER_FUNCTION_CODE</td><td>com.ibm.retail.AEF.data.FunctionCode</td><td>Show the Function Code. </td></tr>
   <tr><td>SUSPEND_TRANSACTION_ALLOWED</td><td>java.lang.Boolean</td><td>Show if a transaction can be suspended.</td></tr>
   <tr><td>WIC_TENDER_ONLY_IN_WIC_TRANS</td><td>java.lang.Boolean</td><td>Show if it is only allowed to have wic tender in wic transactions</td></tr>
 <tr><td>WEIGHT_DECIMAL_PLACES</td><td>java.lang.Integer</td><td>Show the number of decimal places allowed when entering weights</td></tr> 
 <tr><td>FOREIGN_TENDER_SUPPORTED</td><td>java.lang.Boolean</td><td>True or false - whether we should accept foreign tender </td></tr> 
   <tr><td>ALPHA_STATE_INPUT_ALLOWED</td><td>java.lang.Boolean</td><td>Show whether the system will allow the entering of alphanumeric states</td></tr>
   <tr><td>ALPHA_DRIVERS_LICENSE_INPUT_ALLOWED</td><td>java.lang.Boolean</td><td>Show whether the system will allow the entering of alphanumeric drivers license.</td></tr> 
   <tr><td>MULTIPLE_CASH_DRAWER_SUPPORT</td><td>java.lang.Boolean</td><td>True or false - whether or not this site will have multiple cash drawers assigned to each workstation, or single cash drawer </td></tr> 
   <tr><td>OTR_ENABLED</td><td>java.lang.Boolean</td><td>Show whether the system will allow preparation of Open Trans report.</td></tr> 
   <tr><td>OTR_PRINT_ENABLED</td><td>java.lang.Boolean</td><td>True or false - will allow OpenTrans report to be prinated.</td></tr> 
   <tr><td>OTR_REFRESH_ENABLED</td><td>java.lang.Boolean</td><td>True or false - will allow Open Transactions List to be refreshed.</td></tr> 
   <tr><td>OTR_FUNCTIONS_ENABLED</td><td>java.lang.Boolean</td><td>True or false - will allow functions performed against the open trans report.</td></tr> 
   <tr><td>COUPON_MULTIPLIER_ENABLED</td><td>java.lang.Boolean</td><td>True or false - whether we should accept a coupon multiplier </td></tr> 
   <tr><td>EATIN_TAKEOUT_PROMPT_ENABLED</td><td>java.lang.Boolean</td><td>True or falser - whether a Eatin or TakeOut prompt should display.</td></tr> 
   <tr><td>VOLUME_INPUT_DECIMAL_PLACES</td><td>java.lang.Integer</td><td>Show the number of decimal places allowed when entering volume</td></tr> 
   <tr><td>VOLUME_UNIT_PRICE_DECIMAL_PLACES</td><td>java.lang.Integer</td><td>Show the number of decimal places allowed when entering volume unit price </td></tr> 
   <tr><td>GIFT_RECEIPT_PRINTING_ENABLED</td><td>java.lang.Boolean</td><td>True or false - will allow gift receipt printing</td></tr> 
   <tr><td>TRANSACTION_DEFINITION</td><td>java.lang.Object</td><td>XML Blob</td></tr> 
  </table>
 </p>
 *
 * <br>
 *
 */
public interface StoreOptionsProperties  {
    /** Property for showing if a user can do inner transaction price verifies.
     * <pre>Type:java.lang.Boolean</pre> */
	String NO_SALE_PRICE_VERIFY_IN_TRANSACTION_ALLOWED = "priceVerifyInsideTransactionAllowed";
    /** Property for showing if a manager key is needed.
     * <pre>Type:java.lang.Boolean</pre> */
    String MANAGERS_KEY_NEEDED        = "overrideRequiresManagerKey";
    /** Property for the maximum transaction size (number of line items)
     * <pre>Type:java.lang.Integer</pre> */
    String MAXIMUM_TRANSACTION_SIZE         = "maximumTransactionSize";
    /** Property for defining the transaction warning size (number of line items)
     * <pre>Type:java.lang.Integer</pre> */
    String TRANSACTION_WARNING_SIZE         = "transactionWarningSize";
    /** Property for showing whether food stamps are allowed.
     * <pre>Type:java.lang.Boolean</pre> */
    String FOOD_STAMPS_ALLOWED              = "foodstampsAllowed";
    /** Property for showing if food stamp transactions only after a certain number of line items has been reached.
     * <pre>Type:java.lang.Integer</pre> */
    String FOOD_STAMPS_ONLY_ALLOWED         = "onlyFoodstampsAllowedAfterFoodstampTotal";
    /** Property for number of suspended transactions allowed.
     * <pre>Type:java.lang.Integer</pre> */
    String MAX_SUSPENDED_TRANSACTIONS       = "maximumSuspendedTransactions";
    /** Property for customers function code
     * <pre>Type:com.ibm.retail.AEF.data.FunctionCode</pre> */
    String CUSTOMER_FUNCTION_CODE           = "customerFunctionCode";
    /** Property for showing if a transaction can be suspended.
     * <pre>Type:java.lang.Boolean</pre> */
    String SUSPEND_TRANSACTION_ALLOWED      = "suspendTransactionAllowed";
    /** Property for showing if it is only allowed to have wic tender in a wic transaction.
     * <pre>Type:java.lang.Boolean</pre> */
    String WIC_TENDER_ONLY_IN_WIC_TRANS     = "WICTenderOnlyInWICTransaction";
    
    /** Property for the number of weight decimal places allowed
     * <pre>Type:java.lang.Integer</pre> */
    String WEIGHT_DECIMAL_PLACES            = "weightInputDecimalPlaces";
    
    /** Property for determining if we should accept foreign tender
     * <pre>Type:java.lang.Boolean</pre> */
    String FOREIGN_TENDER_SUPPORTED         = "foreignTenderAllowed";
    
    /** Property for showing whether the system will allow the entering of alphanumeric states
     * <pre>Type:java.lang.Boolean</pre> */
    String ALPHA_STATE_INPUT_ALLOWED        = "alphaStateInputAllowed";

    /** Property for showing whether the system will allow the entering of alphanumeric drivers license.
     * <pre>Type:java.lang.Boolean</pre> */
    String ALPHA_DRIVERS_LICENSE_INPUT_ALLOWED = "alphaDriversLicenseInputAllowed";
    
    /** Property for determining whether or not this site can support multiple cash drawers
     * <pre>Type:java.lang.Boolean</pre> */
    String MULTIPLE_CASH_DRAWER_SUPPORT     = "multipleCashDrawerSupport";
    
    /** Property for showing whether the system will allow preparation of OpenTrans report.
     * <pre>Type:java.lang.Boolean</pre> */    
    String OTR_ENABLED                      = "openTransReportEnabled";
    
    /** Property for showing whether the system will allow print of OpenTrans report.
     * <pre>Type:java.lang.Boolean</pre> */    
    String OTR_PRINT_ENABLED                = "openTransPrintEnabled";
    
    /** Property for showing whether the system will allow refresh of Open Transactions List.
     * <pre>Type:java.lang.Boolean</pre> */    
    String OTR_REFRESH_ENABLED              = "openTransRefreshEnabled";
    
    /** Property for showing whether the system will allow functions against the  Open Transactions List.
     * <pre>Type:java.lang.Boolean</pre> */    
    String OTR_FUNCTIONS_ENABLED            = "openTransFunctionsEnabled";
    
    /** Property for determining whether or not this site can support coupon multipliers
     * <pre>Type:java.lang.Boolean</pre> */
    String COUPON_MULTIPLIER_ENABLED        = "couponMultiplierEnabled";
    
    /** Property for determining whether or not this site will need to prompt for Eatin or Takeout.
     * <pre>Type:java.lang.Boolean</pre> */
    String EATIN_TAKEOUT_PROMPT_ENABLED     = "eatinTakeoutPromptEnabled";
    
    /** Property for the number of volume input decimal places allowed
     * <pre>Type:java.lang.Integer</pre> */
    String VOLUME_INPUT_DECIMAL_PLACES          = "volumeInputDecimalPlaces";
    
    /** Property for the number of unit price volume decimal places allowed
     * <pre>Type:java.lang.Integer</pre> */
    String VOLUME_UNIT_PRICE_DECIMAL_PLACES     = "volumeUnitPriceDecimalPlaces";
    
    /** Property for gift receipt printing enabled
     * <pre>Type:java.lang.Boolean</pre> */
    String GIFT_RECEIPT_PRINTING_ENABLED    = "enableGiftReceiptPrinting";
    
    /** Property for showing if a manager id must be scanned when allowed.
     * <pre>Type:java.lang.Boolean</pre> */
    String SCAN_MANAGER_ID_REQUIRED = "scanManagerID";
    
    /** Property for storing WIC EBT workstation id
     * <pre>Type:java.lang.String</pre> */
    String WICEBT_ID                        = "WICEBTid";
    
    /** Property for holding the transactionDefinition XML. 
     * <pre>Type:java.lang.Object</pre> */
    String TRANSACTION_DEFINITION           = "transactionDefinition";
}
