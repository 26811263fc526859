package com.ibm.retail.AEF.automation;

import com.ibm.retail.si.util.AEFException;

/**
 * The authorizations of an operator for POS functions: one Boolean property per POS function
 * name, set from the POS application's operator event.
 */
public class OperatorAuthorizationImpl extends BaseInfoImpl implements OperatorAuthorization
{
    /**
     * Return authorization value for a POS function for this operator; a function the
     * operator event named no authorization for throws, as an unknown event property does.
     */
    public boolean isAuthorized(String posFunctionName) throws AEFException
    {
        // Goes through the shared property lookup, so an unknown function fails like any unknown
        // property.
        return getBooleanPropertyValue(posFunctionName);
    }

    /**
     * Set method for authorization properties.
     */
    public void setAuthorized(String posFunctionName, boolean authorized)
    {
        // Kept in the same properties map as every other info property, so a function name equal
        // to another property's name overwrites it.
        properties.put(posFunctionName, Boolean.valueOf(authorized));
    }
}
