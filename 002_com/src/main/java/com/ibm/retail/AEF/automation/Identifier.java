package com.ibm.retail.AEF.automation;

import java.util.Map;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: Identifier interface.
 *      This is an abstract item for the Automation Extension Framework. Must
 *      implement the Map interface. 
 *      The property getters and setters are implemented in each child subclass.
 *      This class centralizes the property key values.
 */

public interface Identifier extends Map
{
    /**
     * A toString method that provides a standard implementation which 
     * reflectively prints the variables in the identifier.
     * 
     * @return A string representation oef the Identifier class
     */
    public String toString();

    /** Identifier properties  */
    public static final String ACCOUNT_NUMBER = "accountNumber";
    /**
     * Key "price"; ItemIdentifier declares PRICE with the same value, so both refer to the same
     * map entry.
     */
    public static final String PRICE = "price";
    
}
