/*
 * Adds the Sale Assist property-name mappings to the ones the superclass builds. Each
 * create...Mapping method first takes the superclass map for its category. It then adds
 * string-keyed entries whose values are constants from SAOperatorAuthorization, SAPOSData,
 * SAStoreOptions or SAWorkstationStatus. Finally it passes the map to the inherited put under that
 * category's SIPropertyMapper key and returns it. The SA puts run after the superclass call, so an
 * SA key that matches an inherited key replaces the inherited value rather than sitting beside it.
 */
package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.SIPropertyMapper;

import java.util.Hashtable;

public class SASIPropertyMapper extends SIPropertyMapper
{
    ////////////////////////////////////////////////////////////////////
    //       Methods                                                  //
    ////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////
    //       Create the entries for the hashtables if they don't exist//
    //       and override the existing values if they do.             //
    ////////////////////////////////////////////////////////////////////
    
    protected Hashtable createOperatorAuthorizationMapping()
    {
        // Starts from the superclass map so its entries are kept; every put below either adds a
        // new property name or overwrites one of the same name.
        Hashtable opAuthMap = super.createOperatorAuthorizationMapping();

        // Each key is a property name and each value the SAOperatorAuthorization constant it is
        // routed to; Hashtable.put throws NullPointerException for a null value, so a null
        // constant here fails the whole mapping build.
        opAuthMap.put("salesAllowed", SAOperatorAuthorization.CHECKOUT_TRANSACTION_ALLOWED);
        opAuthMap.put("tenderCashingAllowed", SAOperatorAuthorization.TENDER_CASHING_ALLOWED);
        opAuthMap.put("tenderExchangeAllowed", SAOperatorAuthorization.TENDER_EXCHANGE_ALLOWED);
        opAuthMap.put("pickupAllowed", SAOperatorAuthorization.PICKUP_TRANSACTION_ALLOWED);
        opAuthMap.put("tenderListingAllowed", SAOperatorAuthorization.TENDER_LISTING_ALLOWED);
        opAuthMap.put("priceVerifyAllowed", SAOperatorAuthorization.PRICE_VERIFICATION_ALLOWED);
        opAuthMap.put("terminalTransferAllowed", SAOperatorAuthorization.TERMINAL_TRANSFER_ALLOWED);
        opAuthMap.put("terminalMonitorAllowed", SAOperatorAuthorization.TERMINAL_MONITOR_ALLOWED);
        opAuthMap.put("tenderCountAllowed", SAOperatorAuthorization.TENDER_COUNT_ALLOWED);
        opAuthMap.put("returnsAllowed", SAOperatorAuthorization.RETURN_ITEM_ALLOWED);
        opAuthMap.put("wicTransactionAllowed", SAOperatorAuthorization.WIC_TRANSACTION_ALLOWED);
        opAuthMap.put("deptTotalsReportAllowed", SAOperatorAuthorization.DEPT_TOTALS_REPORT_ALLOWED);
        opAuthMap.put("userNonsales1Allowed", SAOperatorAuthorization.USER_NON_SALES_1_ALLOWED);
        opAuthMap.put("userNonsales2Allowed", SAOperatorAuthorization.USER_NON_SALES_2_ALLOWED);
        opAuthMap.put("nosaleOpenCashDrawerAllowed", SAOperatorAuthorization.NO_SALE_OPEN_CASH_DRAWER_ALLOWED);
        opAuthMap.put("nosaleTenderRemovalAllowed", SAOperatorAuthorization.NO_SALE_TENDER_REMOVAL_ALLOWED);
        opAuthMap.put("nosaleTillExchangeAllowed", SAOperatorAuthorization.NO_SALE_TILL_EXCHANGE_ALLOWED);
        opAuthMap.put("nosaleTenderVerifyAllowed", SAOperatorAuthorization.NO_SALE_TENDER_VERIFY_ALLOWED);
        opAuthMap.put("nosaleTillReportAllowed", SAOperatorAuthorization.NO_SALE_TILL_REPORT_ALLOWED);
        // Second put of "returnsAllowed"; a Hashtable keeps one value per key, so after this line
        // the key maps to REFUNDS_ALLOWED and the RETURN_ITEM_ALLOWED entry put earlier is
        // replaced.
        opAuthMap.put("returnsAllowed", SAOperatorAuthorization.REFUNDS_ALLOWED);
        opAuthMap.put("discountsAllowed", SAOperatorAuthorization.DISCOUNTS_ALLOWED);
        opAuthMap.put("miscItemPayoutAllowed", SAOperatorAuthorization.MISC_ITEM_PAYOUTS_ALLOWED);
        opAuthMap.put("immediateItemChangeAllowed", SAOperatorAuthorization.IMMEDIATE_IR_CHANGES_ALLOWED);
        opAuthMap.put("delayedItemChangeAllowed", SAOperatorAuthorization.DELAYED_IR_CHANGES_ALLOWED);
        opAuthMap.put("moreThanPriceChangesAllowed", SAOperatorAuthorization.MORE_THAN_PRICE_CHANGES_ALLOWED);
        opAuthMap.put("nosalePriceVerifyAllowed",SAOperatorAuthorization.NO_SALE_PRICE_VERIFY_ALLOWED);
        opAuthMap.put("managersProceduresAllowed",SAOperatorAuthorization.MANAGERS_PROCEDURES_ALLOWED);
        opAuthMap.put("reprintTenderReceiptAllowed", SAOperatorAuthorization.REPRINT_TENDER_RECEIPT_ALLOWED);
        opAuthMap.put("userFunction1Allowed", SAOperatorAuthorization.USER_FUNCTION_1_ALLOWED);
        opAuthMap.put("frontEndCashierAllowed", SAOperatorAuthorization.FRONT_END_CASHIER_ALLOWED);

        // Registers the map only after all SA entries are in it, so what is handed to put under
        // OPERATOR_AUTHORIZATION already holds the complete set.
        put( SIPropertyMapper.OPERATOR_AUTHORIZATION , opAuthMap );

        // The same map is also returned, for callers that use it directly instead of looking it up
        // by category.
        return opAuthMap;
    }

    protected Hashtable createPOSDataMapping()
    {
        // Same pattern as the operator mapping: the inherited POS data keys come first, and the SA
        // keys below are added or replace same-named ones.
        Hashtable posDataMap = super.createPOSDataMapping();

        posDataMap.put( "foodStampTotal", SAPOSData.FOOD_STAMP_TOTAL );
        // Property names and constant names need not match: "foodStampBalance" is routed to
        // FOOD_STAMP_AMOUNT_DUE and, on the next line, "foreignBalanceDue" to FOREIGN_TOTAL.
        posDataMap.put( "foodStampBalance", SAPOSData.FOOD_STAMP_AMOUNT_DUE);
        posDataMap.put( "foreignBalanceDue", SAPOSData.FOREIGN_TOTAL);
        posDataMap.put( "scaleWeightValue", SAPOSData.SCALE_WEIGHT_VALUE);
        posDataMap.put( "scaleWeightUnit", SAPOSData.SCALE_WEIGHT_UNIT);
        posDataMap.put( "scaleWeightLabels", SAPOSData.SCALE_WEIGHT_LABELS);
        posDataMap.put( "voidTransactionDiscountAllowed", SAPOSData.VOID_TRANSACTION_DISCOUNT_ALLOWED);
        posDataMap.put( "totalCouponCount", SAPOSData.SA_COUPON_COUNT);
        posDataMap.put( "totalItems", SAPOSData.SA_ITEM_COUNT);
        posDataMap.put( "totalCouponAmount", SAPOSData.SA_COUPON_AMOUNT); 

        // Registered under POS_DATA once every SA entry has been added.
        put( SIPropertyMapper.POS_DATA , posDataMap );

        return posDataMap;

    }

    protected Hashtable createStoreOptionsMapping()
    {
        // Values here are SAStoreOptions key strings; for example "overrideRequiresManagerKey"
        // resolves to MANAGERS_KEY_NEEDED, which SAStoreOptions.createTable seeds with true.
        Hashtable storeOptionsMap = super.createStoreOptionsMapping();

        storeOptionsMap.put("priceVerifyInsideTransactionAllowed", SAStoreOptions.NO_SALE_PRICE_VERIFY_IN_TRANSACTION_ALLOWED);
        storeOptionsMap.put("overrideRequiresManagerKey", SAStoreOptions.MANAGERS_KEY_NEEDED);
        storeOptionsMap.put("maximumTransactionSize", SAStoreOptions.MAXIMUM_TRANSACTION_SIZE);
        storeOptionsMap.put("transactionWarningSize", SAStoreOptions.TRANSACTION_WARNING_SIZE);
        storeOptionsMap.put("foodstampsAllowed", SAStoreOptions.FOOD_STAMPS_ALLOWED);
        storeOptionsMap.put("onlyFoodstampsAllowedAfterFoodstampTotal", SAStoreOptions.FOOD_STAMPS_ONLY_ALLOWED);
        storeOptionsMap.put("maximumSuspendedTransactions", SAStoreOptions.MAX_SUSPENDED_TRANSACTIONS);
        storeOptionsMap.put("customerFunctionCode", SAStoreOptions.CUSTOMER_FUNCTION_CODE);
        storeOptionsMap.put("suspendTransactionAllowed", SAStoreOptions.SUSPEND_TRANSACTION_ALLOWED);
        storeOptionsMap.put("WICTenderOnlyInWICTransaction", SAStoreOptions.WIC_TENDER_ONLY_IN_WIC_TRANS);
        storeOptionsMap.put("weightInputDecimalPlaces", SAStoreOptions.WEIGHT_DECIMAL_PLACES);
        storeOptionsMap.put("foreignTenderAllowed", SAStoreOptions.FOREIGN_TENDER_SUPPORTED);

        // Registered under STORE_OPTIONS after the SA keys are in place.
        put( SIPropertyMapper.STORE_OPTIONS , storeOptionsMap );

        return storeOptionsMap;

    }

    protected Hashtable createTerminalOptionsMapping()
    {
        // Terminal options gain no SA entries; the inherited map is still registered, so the
        // TERMINAL_OPTIONS category is present in this mapper as for the other categories.
        Hashtable termOptionsMap = super.createTerminalOptionsMapping();

        put( SIPropertyMapper.TERMINAL_OPTIONS , termOptionsMap );

        return termOptionsMap;
    }
    protected Hashtable createWorkstationStatusMapping()
    {
        Hashtable wkStatMap = super.createWorkstationStatusMapping();

        // The only SA addition to workstation status, put before registering, as in the other
        // methods.
        wkStatMap.put( "multipleCashDrawerSupport", SAWorkstationStatus.SA_MULTIPLE_CASH_DRAWER_SUPPORT  );

        put( SIPropertyMapper.WORKSTATION_STATUS , wkStatMap );

        return wkStatMap;
    }

}
