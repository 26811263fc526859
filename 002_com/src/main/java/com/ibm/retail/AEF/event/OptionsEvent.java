package com.ibm.retail.AEF.event;

import java.util.Collection;

/**

 * <P>The OptionsEvent indicates that the options for the event's AEFTerminal have been loaded.</P>
 *
 */

public interface OptionsEvent extends POSAppEvent
{

    /**

     * Method getStoreDefinition
     *
     * @return the StoreDefinition which was loaded
     *
     */
    StoreDefinition getStoreDefinition();



    /**

     * Method getTenderDefinitions
     *
     *
     * @return the Collection of TenderDefinition objects which were loaded.
     *
     */
    Collection getTenderDefinitions();



    /**

     * Method getPriceOverrideReasons
     *
     *
     * @return the Collection of PriceOverrideReason objects which were loaded.
     *
     */
    Collection getPriceOverrideReasons();



    /**

     * Method getRefundReasons
     *
     *
     * @return the Collection of RefundReason objects which were loaded.
     *
     */
    Collection getRefundReasons();



    /**

     * Method getVoidReasons
     *
     *
     * @return the Collection of VoidReason objects which were loaded.
     *
     */
    Collection getVoidReasons();



    /**

     * Method getTareCodes
     *
     *
     * @return the Collection of TareCode objects which were loaded.
     *
     */
    Collection getTareCodes();



    /**

     * Method getVATTaxCodes
     *
     *
     * @return the Collection of VAT TaxCode objects which were loaded.
     *
     */
    Collection getVATTaxCodes();



    /**

     * Method getAlternateTaxCodes
     *
     *
     * @return the Collection of alternate TaxCode objects which were loaded.
     *
     */
    Collection getAlternateTaxCodes();



    /**

     * Method getManualTaxCodes
     *
     *
     * @return the Collection of manual TaxCode objects which were loaded.
     *
     */
    Collection getManualTaxCodes();



    /**

     * Method getNoTaxCodes
     *
     *
     * @return the Collection of NoTax TaxCode objects which were loaded.
     *
     */
    Collection getNoTaxCodes();



    /**

     * Method getItemDiscountReasons
     *
     *
     * @return the Collection of ItemDiscountReason objects which were loaded.
     *
     */
    Collection getItemDiscountReasons();



    /**

     * Method getTransactionDiscountReasons
     *
     *
     * @return the Collection of TransactionDiscountReason objects which were loaded.
     *
     */
    Collection getTransactionDiscountReasons();



    /**

     * Method getDepartmentDefinitions
     *
     *
     * @return the Collection of DepartmentDefinition objects which were loaded.
     *
     */
    Collection getDepartmentDefinitions();

    /**

     * Method getTerminalOptions
     *
     *
     * @return the TerminalOptions object which was loaded.
     *
     */
    TerminalOptions getTerminalOptions();


    /**

     * Method getStoreOptions
     *
     *
     * @return the StoreOptions object which was loaded.
     *
     */
    StoreOptions getStoreOptions();


}
