package com.ibm.retail.AEF.data;

/**
 * These are the category and property names that can be fetched from the POSDataProvider
 * concerning information about initial and resulting transactions.
 <p>
 <table border=1 >
 <tr><td><b>Property</b></td><td><b>Type</b></td><td><b>Description</b></td></tr>
 <tr><td>NO_SALE_ALLOWED</td><td>java.lang.Boolean</td><td>Show whether the terminal allows no-sale transactions</td></tr>
   <tr><td>CASH_TRANSACTION_ALLOWED</td><td>java.lang.Boolean</td><td>Show whether the terminal allows Cash transactions</td></tr>
   <tr><td>LAYAWAY_ALLOWED</td><td>java.lang.Boolean</td><td>Show whether terminal allows layaway transactions</td></tr>
   <tr><td>RETURNS_ALLOWED</td><td>java.lang.Boolean</td><td>Show whether terminal allows returns</td></tr>
   <tr><td>VOID_TRANSACTION_ALLOWED</td><td>java.lang.Boolean</td><td>Show whether terminal allows void transactions</td></tr>
 <tr><td>TAX_CODE_REQUIRED</td><td>java.lang.Boolean</td><td>Whether a tax id is required for each line item</td></tr>
 <tr><td>OPERATOR_ID_REQUIRED</td><td>java.lang.Boolean</td><td>Whether or not an operator id is required</td></tr>
 <tr><td>CASH_SPEC_ALLOWED</td><td>java.lang.Boolean</td><td>Whether or not cash specials are allowed</td></tr>
 <tr><td>CASH_DOC_ALLOWED</td><td>java.lang.Boolean</td><td>Whether or not cash documents are allowed</td></tr>
 <tr><td>CHARGE_PLAN_A_ALLOWED</td><td>java.lang.Boolean</td><td>Indicate whether transactions can be charged against plan a</td></tr>
 <tr><td>CHARGE_PLAN_B_ALLOWED</td><td>java.lang.Boolean</td><td>Indicate whether transactions can be charged against plan b</td></tr>
 <tr><td>CHARGE_PLAN_C_ALLOWED</td><td>java.lang.Boolean</td><td>Indicate whether transactions can be charged against plan c</td></tr>
 <tr><td>CHARGE_PLAN_D_ALLOWED</td><td>java.lang.Boolean</td><td>Indicate whether transactions can be charged against plan d</td></tr>
 <tr><td>COD_ALLOWED</td><td>java.lang.Boolean</td><td>Indicate whether COD transactions are allowed</td></tr>
 <tr><td>SEND_ALLOWED</td><td>java.lang.Boolean</td><td>Indicate whether Send transactions are allowed</td></tr>
 <tr><td>PAYMENTS_ALLOWED</td><td>java.lang.Boolean</td><td>Indicate whether payment transactions are allowed</td></tr>
 <tr><td>ALLOWANCE_ALLOWED</td><td>java.lang.Boolean</td><td>Indicate whether allowance transactions are allowed</td></tr>
 <tr><td>DISCOUNTS_ALLOWED</td><td>java.lang.Boolean</td><td>Indicate whether discount transactions are allowed</td></tr>
 <tr><td>ORIGINAL_SALES_PERSON_REQUIRED</td><td>java.lang.Boolean</td><td>Indicate whether original sales person is required</td></tr>
 <tr><td>TERMS_OF_SALE_REQUIRED</td><td>java.lang.Boolean</td><td>Indicate whether an operator is required to enter terms of sale</td></tr>
 <tr><td>SUSPEND_TRANSACTION_ALLOWED</td><td>java.lang.Boolean</td><td>Show whether the terminal allows suspended transactions</td></tr>
  </table>
 </p>
 *
 * <pre>
 <b>Example:</b>
 * 
 * posdata.setType ("systemOptions");
 * bool isLayawayTransactionAllowed = 
 *   ((Boolean)posdata.getPropertyValue ("layawayTransactionAllowed")).booleanValue();
 * </pre>
 */
public interface TerminalOptionsProperties  {
    /** Property for showing whether the terminal allows no-sale transactions */
    String    NO_SALE_ALLOWED                                 = "noSaleTransactionAllowed";
    /** Property for showing whether the terminal allows Cash transactions */
    String    CASH_TRANSACTION_ALLOWED                        = "cashTransactionAllowed";
    
    /** Property for showing whether a layaway transaction is allowed */
    String    LAYAWAY_ALLOWED                                 = "layawayTransactionAllowed";
    
    /** Property for showing whether the terminal allows returns */
    String    RETURNS_ALLOWED                                 = "itemReturnTransactionAllowed";
    
    /** Property for showing whether the terminal allows void transactions */
    String    VOID_TRANSACTION_ALLOWED                        = "voidTransactionAllowed";
    
    /** Property for whether tax ids are required for each line item */
    String    TAX_CODE_REQUIRED                               = "taxCodeRequired";
    
    /** Property for whether the operator id is required or not */
    String    OPERATOR_ID_REQUIRED                            = "operatorIDRequired";
    
    /** Property for whether cash specials are allowed */
    String    CASH_SPEC_ALLOWED                               = "cashSpecialTransactionAllowed";
    
    /** Property for whether cash documents are allowed */
    String    CASH_DOC_ALLOWED                                = "cashDocumentTransactionAllowed";
    
    /** Property for indicating whether transactions can be charged against plan a. */
    String    CHARGE_PLAN_A_ALLOWED                           = "chargePlanATransactionAllowed";
    
    /** Property for indicating whether transactions can be charged against plan b. */
    String    CHARGE_PLAN_B_ALLOWED                           = "chargePlanBTransactionAllowed";
    
    /** Property for indicating whether transactions can be charged against plan c. */
    String    CHARGE_PLAN_C_ALLOWED                           = "chargePlanCTransactionAllowed";
    
    /** Property for indicating whether transactions can be charged against plan d. */
    String    CHARGE_PLAN_D_ALLOWED                           = "chargePlanDTransactionAllowed";
    
    /** Property for indicating whether COD transactions are allowed */
    String    COD_ALLOWED                                     = "codTransactionAllowed";
    
    /** Property for indicating whether Send transactions are allowed */
    String    SEND_ALLOWED                                    = "sendTransactionAllowed";
    
    /** Property for indicating whether payment transactions are allowed */
    String    PAYMENTS_ALLOWED                                = "paymentsAllowed";
    
    /** Property for indicating whether allowance transactions are allowed  */
    String    ALLOWANCE_ALLOWED                               = "allowanceAllowed";
        
    /** Property for indicating whether discounts transactions are allowed */
    String    DISCOUNTS_ALLOWED                               = "discountsAllowed";
    
    /** Property for indicating whether the original sales person is required  */
    String    ORIGINAL_SALES_PERSON_REQUIRED                  = "originalSalesPersonRequired";
    
    /** Property for indicating whether an operator is required to enter terms of sale for transaction. */
    
    String    TERMS_OF_SALE_REQUIRED                          = "termsOfSaleRequired";
    
    /** Property for showing whether the terminal allows Suspend Transactions */
    String    SUSPEND_TRANSACTION_ALLOWED                        = "suspendTransactionAllowed";
}
