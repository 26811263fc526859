package com.ibm.sureview.ace.application;

import com.ibm.sureview.application.SIPropertyMapper;
import com.ibm.sureview.sa.application.SASIPropertyMapper;

import java.util.Hashtable;

/**
 * This class provides mappings from the retail system property files to objects
 * inside the serializable interface
 */
public class ACESIPropertyMapper extends SASIPropertyMapper
{
    private static final String copyrightNotice = "" +
     "Licensed Materials - Property of IBM " +
     "Restricted Materials of IBM " +
     "5799-RQQ, 5639-N74 " +
     "(c) Copyright IBM Corp. 1998, 2003 " +
     " All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
    * Maps properties to the <code>OPERATOR_AUTHORIZATION</code> object.
    * To support other properties, add them to the PropertyMapper and this table.
    */
    protected Hashtable createOperatorAuthorizationMapping()
    {
        // Each mapping method extends the parent's table and then registers it again under its
        // category key, so that registered entry holds the ACE additions.
        Hashtable opAuthMap = super.createOperatorAuthorizationMapping();

        put(SIPropertyMapper.OPERATOR_AUTHORIZATION, opAuthMap);
        return opAuthMap;
    }


    /**
    * Maps properties to the <code>POS_DATA</code> object.
    * To support other properties, add them to the PropertyMapper and this table.
    */
    protected Hashtable createPOSDataMapping()
    {
        Hashtable posDataMap = super.createPOSDataMapping();

        // Each key is a retail system property name and each value is the ACEPOSData key it
        // updates. A property that is not listed here does not reach POSData.
        posDataMap.put("openTransReportEnabled", ACEPOSData.ACE_OTR_ACTIVE);
        posDataMap.put("openTransPrintEnabled", ACEPOSData.ACE_OTR_PRINT_ACTIVE);
        // No property feeds ACE_OTR_FUNCTIONS_ACTIVE, so it keeps the false default that
        // ACEPOSData.createTable gives it.
        posDataMap.put("openTransRefreshEnabled", ACEPOSData.ACE_OTR_REFRESH_ACTIVE);

        posDataMap.put("couponMultiplierEnabled", ACEPOSData.ACE_COUPON_MULTIPLIER_ALLOWED);
        posDataMap.put("eatinTakeoutPromptEnabled", ACEPOSData.ACE_EATIN_TAKEOUT_PROMPT);
        // The scanManagerID property feeds the ACE_SCAN_MANAGER_OVERRIDE_ONLY flag, so the
        // property name and the key name differ here.
        posDataMap.put("scanManagerID", ACEPOSData.ACE_SCAN_MANAGER_OVERRIDE_ONLY);
        posDataMap.put("enableGiftReceiptPrinting", ACEPOSData.ACE_GIFT_RECEIPT_PRINT_ENABLED);
        // The entries must be added before this put, because this registers the finished map for
        // POS_DATA.
        put(SIPropertyMapper.POS_DATA, posDataMap);
        return posDataMap;
    }


    /**
    * Maps properties to the <code>STORE_OPTIONS</code> object.
    * To support other properties, add them to the PropertyMapper and this table.
    */
    protected Hashtable createStoreOptionsMapping()
    {
        Hashtable storeOptionsMap = super.createStoreOptionsMapping();
        // These targets are the keys that ACEStoreOptions.createTable seeds with defaults.
        storeOptionsMap.put("alphaStateInputAllowed", ACEStoreOptions.ACE_ALLOW_STATE_ALPHA_INPUT);
        storeOptionsMap.put("alphaDriversLicenseInputAllowed", ACEStoreOptions.ACE_ALLOW_DL_ALPHA_INPUT);
        storeOptionsMap.put("WICEBTid", ACEStoreOptions.ACE_WIC_EBT_ID);
        put(SIPropertyMapper.STORE_OPTIONS, storeOptionsMap);
        return storeOptionsMap;
    }


    /**
    * Maps properties to the <code>TERMINAL_OPTIONS</code> object.
    * To support other properties, add them to the PropertyMapper and this table.
    */
    protected Hashtable createTerminalOptionsMapping()
    {
        // This method adds no ACE entries, but the map is still registered again under its key,
        // the same way as the other mappings.
        Hashtable termOptionsMap = super.createTerminalOptionsMapping();
        put(SIPropertyMapper.TERMINAL_OPTIONS, termOptionsMap);
        return termOptionsMap;
    }


    /**
    * Maps properties to the <code>WORKSTATION_STATUS</code> object.
    * To support other properties, add them to the PropertyMapper and this table.
    */
    protected Hashtable createWorkstationStatusMapping()
    {
        Hashtable wkStatMap = super.createWorkstationStatusMapping();

        put(SIPropertyMapper.WORKSTATION_STATUS, wkStatMap);
        return wkStatMap;
    }
}
