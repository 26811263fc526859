package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.util.Collection;

/**
 * A Tree of StoreOptions objects is contained in the POSConfigEvent
 * top-level node.
 */
public interface StoreOptions extends POSAppEventElement {

    /**
     * Determine whether the node defined by propertyName is enabled
     * @return boolean True if the node is enabled; False otherwise
     */
    public boolean isEnabled(String propertyName) throws AEFException;

    /**
     * Determine the maximum number of items allowed in one transaction
     * @return the largest size for a transaction
     */
    public String getMaximumTransactionSize();

    /**
     * Determine the maximum number of suspended transactions
     * @return the largest number of suspended transactions allowed
     */
    public String getMaximumSuspendedTransactions();

    /**
     * Determine the number of items before the employee is warned that
     * the transaction is becoming large.
     * @return the number of items which if exceeded will cause a warning
     */
    public String getTransactionWarningSize();

    /**
     * Determine the Customer Function Code.
     * @return the Customer Function Code
     */
    public String getCustomerFunctionCode();

    /**
     * Determine the Weight Input Decimal Places.
     * @return the Weight Input Decimal Places
     */
    public String getWeightInputDecimalPlaces();

    /**
     * Determine the Volume Input Decimal Places.
     * @return the Volume Input Decimal Places
     */
    public String getVolumeInputDecimalPlaces();

    /**
     * Determine the Volume Unit Price Decimal Places.
     * @return the Volume Unit Price Decimal Places
     */
    public String getVolumeUnitPriceDecimalPlaces();

    /**
     * Determines the defined EBTId
     * @return String the WIC EBT id
     */
    public String getWICEBT();

    /**
     * Determine the set of defined transaction definitions.
     * @return Collection the transaction definitions
     */
    public Collection getTransactionDefinitions();
}
