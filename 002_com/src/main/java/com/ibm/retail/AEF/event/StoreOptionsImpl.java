package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.util.Collection;
import java.util.Vector;

public class StoreOptionsImpl extends POSAppEventElementImpl
implements StoreOptions {

    /**
     * A Vector is put under "transactionDefinition" at construction, so getTransactionDefinitions
     * always finds a collection, which is empty until entries are added.
     */
    public StoreOptionsImpl(){
        super();
        properties.put("transactionDefinition",new Vector());
     }

    /**
     * Determine whether the node defined by propertyName is enabled
     * @return boolean True if the node is enabled; False otherwise
     */
    public boolean isEnabled(String propertyName) 
    throws AEFException {
        // Any property name can be asked for; how absent or non-boolean values are treated, and
        // when AEFException is thrown, depends on getBooleanPropertyValue.
        return getBooleanPropertyValue(propertyName);
    }

    /**
     * Determine the maximum number of items allowed in one transaction
     * @return the largest size for a transaction
     */
    public String getMaximumTransactionSize(){
        // The size limits and decimal places are returned as unparsed Strings, and null when
        // absent; callers must do their own number parsing.
        return (String)properties.get("maximumTransactionSize");
    }

    /**
     * Determine the maximum number of suspended transactions
     * @return the largest number of suspended transactions allowed
     */
    public String getMaximumSuspendedTransactions(){
        return (String)properties.get("maximumSuspendedTransactions");
    }

    /**
     * Determine the number of items before the employee is warned that
     * the transaction is becoming large.
     * @return the number of items which if exceeded will cause a warning
     */
    public String getTransactionWarningSize(){
        return (String)properties.get("transactionWarningSize");
    }

    /**
     * Determine the Customer Function Code.
     * @return the Customer Function Code
     */
    public String getCustomerFunctionCode(){
        return (String)properties.get("customerFunctionCode");
    }

    /**
     * Determine the Weight Input Decimal Places.
     * @return the Weight Input Decimal Places
     */
    public String getWeightInputDecimalPlaces(){
        return (String)properties.get("weightInputDecimalPlaces");
    }

    /**
     * Determine the Volume Input Decimal Places.
     * @return the Volume Input Decimal Places
     */
    public String getVolumeInputDecimalPlaces(){
        return (String)properties.get("volumeInputDecimalPlaces");
    }

    /**
     * Determine the Volume Unit Price Decimal Places.
     * @return the Volume Unit Price Decimal Places
     */
    public String getVolumeUnitPriceDecimalPlaces(){
        return (String)properties.get("volumeUnitPriceDecimalPlaces");
    }

    /**
     * Determines the defined EBTId
     * @return String the WIC EBT id
     */
    public String getWICEBT(){
        // The key is "WICEBTid", which differs from the getter name.
        return (String)properties.get("WICEBTid");
    }

    /**
     * Determine the set of defined transaction definitions.
     * @return Collection the transaction definitions
     */
    public Collection getTransactionDefinitions(){
        // The live collection in the properties is returned, so changes made by callers change
        // this object.
        return (Collection)properties.get("transactionDefinition");
    }
}
