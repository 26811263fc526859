package com.ibm.retail.AEF.automation;

import com.ibm.retail.si.util.AEFException;

/**
 * Interface used to check the authorization of an operator
 * for a POS function.
 */
public interface OperatorAuthorization extends BaseInfo {
    
    /**
     * Class name key string.
     */
    public static final String CLASS_KEY = "OperatorAuthorization";
    
    /**
     * Return authorization value for a POS function for this operator.
     */
    public boolean isAuthorized(String posFunctionName) throws AEFException;

    /**
     * Set method for authorization properties.  
     * Used when setting up the OperatorAuthorization object from POS data.
     */
    public void setAuthorized(String posFunctionName, boolean authorized);

}
