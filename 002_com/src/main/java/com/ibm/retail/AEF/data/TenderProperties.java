package com.ibm.retail.AEF.data;

/**
 * These are the category and property names that can be fetched from the POSDataProvider
 * concerning information about tenders.
 
 * <pre>
 <b>Interface Hierarchy:</b>
 		POSDataProperties
 			|
 			+-->LineItemProperties
 					|
 					+-->TenderProperties
 </pre>
 <p>
 <table border=1 >
   <tr><td><b>Property</b></td><td><b>Type</b></td><td><b>Description</b></td></tr>
   <tr><td>TENDER_ACTION</td><td>com.ibm.retail.AEF.data.TenderAction</td><td>Property refers the type of action to perform on a tender</td></tr>
   <tr><td>TENDER_TYPE</td><td>com.ibm.retail.AEF.data.TenderType</td><td>Property refers the type of tender</td></tr>
   <tr><td>TENDER_VARIETY</td><td>com.ibm.retail.AEF.data.TenderVariety</td><td>Property refers to the variety of tender</td></tr>
   <tr><td>CURRENCY</td><td>java.lang.String</td><td>Property refers to type of currency</td></tr>
   <tr><td>DESCRIPTION</td><td>java.lang.String</td><td>Property refers to the description of the tender</td></tr>
 	<tr><td>AMOUNT</td><td>java.lang.String</td><td>Property refers to the tender amount</td></tr>
 	<tr><td>ACCOUNT_NUMBER</td><td>java.lang.String</td><td>Property refers to the account number of the tender</td></tr>
 	<tr><td>EXPIRATION_DATE</td><td>java.lang.String</td><td>Property refers to the expiration date of the tendered credit card</td></tr>
 	<tr><td>CARD_ID</td><td>java.lang.String</td><td>Property refers to the card id of the tender</td></tr>
   <tr><td>REFERENCE_NUMBER</td><td>java.lang.String</td><td>Property refers to the reference number of the credit card tender</td></tr>
   <tr><td>FEE</td><td>java.lang.String</td><td>Property refers to the fee on the tendered check</td></tr>
 	<tr><td>APPROVAL_CODE</td><td>java.lang.String</td><td>Property refers to the approval code of the tendered credit card</td></tr>
 	<tr><td>MASKED_ACCOUNT_NUMBER</td><td>java.lang.String</td><td>Property refers to the masked account number of a debit card tendered</td></tr>
 	<tr><td>RESPONSE_CODE</td><td>java.lang.String</td><td>Property refers to the response code of a credit/debit card tender</td></tr>
 	<tr><td>SEQUENCE_NUMBER</td><td>java.lang.String</td><td>Property refers to the sequence number of a credit/debit card tender</td></tr>
 	<tr><td>LEGAL_TEXT</td><td>java.lang.String</td><td>Property refers to the legal text for rebate amount</td></tr>
   <tr><td>CHANGE</td><td>java.math.BigDecimal</td><td>Property refers to the expected change returned with a tender</td></tr>
  </table>
 </p>  
 */
public interface TenderProperties extends LineItemProperties {
    
    /** Category for all 'tender' properties.  
     * <pre>Type:(string)CATEGORY</pre> */
    String    CATEGORY                = "TENDER";
    
    /** Tender action values - used to control tender actions
     * <pre>Type:com.ibm.retail.AEF.data.TenderAction</pre> */
    String    TENDER_ACTION           = "tenderAction";
    
    /** Property TenderType of the tender.
     * <pre>Type:com.ibm.retail.AEF.data.TenderType</pre> */
    String    TENDER_TYPE             = "tenderType";
    
    /** Property TenderVariety of the tender.
     * <pre>Type:com.ibm.retail.AEF.data.TenderVariety</pre> */
    String    TENDER_VARIETY          = "tenderVariety";
    
    /** Property to specify the currency of the property (ie: Dollars, Foreign, etc).
     * <pre>Type:java.lang.String</pre> */
    String    CURRENCY                 = "currency";
    
    /** Property to specify the description for this tender.
     * <pre>Type:java.lang.String</pre> */
    String    DESCRIPTION             = "description";
    
    /** Property to specify the amount for this tender.
     * <pre>Type:java.lang.String</pre> */
    String    AMOUNT                  = "amount";
    
    /** Property for the Account Number of a credit card tender.
     * <pre>Type:java.lang.String</pre> */
    String    ACCOUNT_NUMBER          = "accountNumber";
    
    /** Property for the Expiration Date of a credit card tender.
     * <pre>Type:java.lang.String</pre> */
    String    EXPIRATION_DATE         = "expirationDate";
    
    /** Property for Card Id of a credit card.
     * <pre>Type:java.lang.String</pre> */
    String    CARD_ID                 = "cardID";
    
    /** Property for the Reference Number of a credit card tender.
     * <pre>Type:java.lang.String</pre> */
    String    REFERENCE_NUMBER        = "referenceNumber";
    
    /** Property for the fee on the tender.
     * <pre>Type:java.lang.String</pre> */
    String    FEE                     = "fee";
    
    /** Property for the approval code of a credit card tender.
     * <pre>Type:java.lang.String</pre> */
    String    APPROVAL_CODE           = "approvalCode";
    
    /** Property for the MaskedAccountNumber of a debit card tender.
     * <pre>Type:java.lang.String</pre> */
    String    MASKED_ACCOUNT_NUMBER   = "maskedAccountNumber";

    /** Property for the ResponseCode of a credit/debit card tender. 
     * <pre>Type:java.lang.String</pre> */
    String    RESPONSE_CODE           = "responseCode";

    /** Property for the SequenceNumber of a credit/debit card tender. 
     * <pre> Type: java.lang.String </pre> */
    String    SEQUENCE_NUMBER         = "sequenceNumber";
    
	/** Property for the legal text on a Lotto Ticket.
     * <pre> Type: java.lang.String </pre> */
    String    LEGAL_TEXT              = "legal";
    
    /** Property for the change for a tender. 
     * <pre> Type: java.math.BigDecimal </pre> */
    String    CHANGE                  = "change";
}
