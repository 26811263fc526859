package com.ibm.retail.AEF.data;

/**
 * This category holds properties referring to the current status of the transaction.
 * <p>
      <table border="1">
 <tr><td><b>Property</b></td><td><b>Type</b></td><td><b>Description</b></td></tr>
 <tr><td>ID</td><td>java.lang.String</td><td>Returns the transaction ID</td></tr>
 <tr><td>DATE</td><td>java.lang.String</td><td>Returns the transaction date</td></tr>
 <tr><td>TIME</td><td>java.lang.String</td><td>Returns the transaction time displayable form</td></tr>
 <tr><td>TRANSACTION_CATEGORY</td><td>com.ibm.retail.AEF.data.TransactionCategory</td><td></td></tr>
 <tr><td>TRANSACTION_TYPE</td><td>com.ibm.retail.AEF.data.TransactionType</td><td></td></tr>
 <tr><td>ACCOUNT_NUMBER</td><td>java.lang.String</td><td>Returns the customer identifier associated with the transaction</td></tr>
     <tr><td>TAX_TYPE</td><td>com.ibm.retail.AEF.data.TaxType</td><td>Returns the tax type of the form TaxType </td></tr>
     <tr><td>TAX_REASON</td><td>com.ibm.retail.AEF.data.TaxType</td><td>Returns the tax reason code of the association of
                                                        two bytes TaxType and TaxReason. </td></tr>
     <tr><td>TAX_VOIDED</td><td>java.lang.Boolean</td><td>TRUE if the tax mark/exempt has been voided for the transaction</td></tr>
 <tr><td>RETURN_PAYMENTS</td><td>java.lang.Boolean</td><td>Show whether the transaction contains any payment and if the transaction is 
 a return.  Returns true when the transaction is a return with payments</td></tr>
     <tr><td>CANCEL_ALL_ITEMS</td><td>java.lang.Boolean</td><td>true when there is a cancel all items</td></tr>
     <tr><td>MODIFIER</td><td>java.lang.Boolean</td><td>Returns the value TRUE when the modifier key is down</td></tr>
     <tr><td>ITEM_ALLOWANCE_ALLOWED</td><td>java.lang.Boolean</td><td>If true, an item allowance transaction is allowed for this transaction</td></tr>
     <tr><td>ITEM_DISCOUNT_ALLOWED</td><td>java.lang.Boolean</td><td>If true, item discount transactions are allowed for the current transaction</td></tr>
     <tr><td>VOID_LINE_ITEM_ALLOWED</td><td>java.lang.Boolean</td><td>If true, a void of a line item is allowed for this transaction.</td></tr>
     <tr><td>TRANSACTION_DISCOUNT_ALLOWED</td><td>java.lang.Boolean</td><td>If true, discounting of the transaction is allowed for the current transaction</td></tr>
 <tr><td>VOID_TRANSACTION_DISCOUNT_ALLOWED</td><td>java.lang.Boolean</td><td>If true, voiding a discount applied to the transaction is allowed.</td></tr>
     <tr><td>LAST_CREDIT_APPROVED</td><td>java.lang.Boolean</td><td>Used to track whether the current credit tender is approved or not</td></tr>
 <tr><td>ITEM_SALE_IN_PROGRESS</td><td>java.lang.Boolean</td><td>Returns boolean is true if an item sale is in progress</td></tr>
     <tr><td>LAST_ITEM_ADDED</td><td>java.math.BigDecimal</td><td>Used to show the uniqueId of the last item added to the transaction</td></tr>
 <tr><td>EXPECTING_ITEM</td><td>java.lang.Boolean</td><td>Show whether or not the terminal is expecting a price/barcode</td></tr>
  </table>
 </p>
    * <br><br><b>Example:</b><pre>
    * bool itemSaleIsInProgress;
    * POSDataProvider posdp; // Assume posdp already exists and initialized properly.
    * posdp.setType (POSDataProvider.transactionStatus);
    * itemSaleIsInProgress = ((Boolean) posdp.getPropertyValue (POSDataProvider.itemSaleInProgress)).booleanValue();
    * </pre>
    */
public interface TransactionStatusProperties { 
     /** Category for all 'transactionStatus' properties */
     String CATEGORY = "transactionStatus";
     
     /** Returns the transaction ID */
     String ID = "id";
     
     /** Returns the transaction date */
     String DATE = "date";
     
     /** Returns the transaction time displayable form */
     String TIME = "time";
     
     /** Used to get the transaction category */
     String TRANSACTION_CATEGORY = "category";
     
     /** Used to get the transaction type */
     String TRANSACTION_TYPE = "type";
     
     /** A customer identifier associated with the transaction - types of account numbers
      are used for checks and for certain WIC functions   */
     String ACCOUNT_NUMBER = "accountNumber";
     
     /** Returns the tax type of the form TaxType */
     String TAX_TYPE = "taxType";
     
     /** Returns the tax reason code of the association of two bytes TaxType and TaxReason */
     String TAX_REASON = "taxReason";
     
     /** TRUE if the tax mark/exempt has been voided for the transaction */
     String TAX_VOIDED = "isVoided";
     
     /** Show whether the transaction contains any payment and if the transaction is a return.
     Returns true when the transaction is a return with payments.  */
     String RETURN_PAYMENTS = "returnPayments";
     
     /** true when there is a cancel all items */
     String CANCEL_ALL_ITEMS = "cancelAllItems";
    
         /** Returns the value TRUE when the modifier key is down */
     String MODIFIER = "modifier";
    
     /** If true, an item allowance transaction is allowed for this transaction */
     String ITEM_ALLOWANCE_ALLOWED = "itemAllowanceAllowed";
     
     /** If true, item discount transactions are allowed for the current transaction */
     String ITEM_DISCOUNT_ALLOWED = "itemDiscountAllowed";

     /** If true, a void of a line item is allowed for this transaction.*/
     String VOID_LINE_ITEM_ALLOWED = "itemVoidAllowed";

     /** If true, discounting of the transaction is allowed for the current transaction */
     String TRANSACTION_DISCOUNT_ALLOWED = "transactionDiscountAllowed";
     
     /** If true, voiding a discount applied to the transaction is allowed.*/
     String VOID_TRANSACTION_DISCOUNT_ALLOWED = "voidTransactionDiscountAllowed";

     /** Used to track whether the current credit tender is approved or not */
     String LAST_CREDIT_APPROVED = "lastCreditApproved";

     /** Returns boolean is true if an item sale is in progress */
     String ITEM_SALE_IN_PROGRESS = "itemSaleInProgress";

     /** Used to show the uniqueId of the last item added to the transaction */
     String LAST_ITEM_ADDED = "lastItemAdded";
     
     /** Tells the system what the terminal is waiting on.*/
     String EXPECTING_ITEM = "expectingItem";
}
