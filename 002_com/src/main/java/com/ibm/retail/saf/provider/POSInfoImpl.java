package com.ibm.retail.saf.provider;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This is a basic implementation of the POSInfo interface
 */

public class POSInfoImpl extends HashMap implements POSInfo {

    /**
     * Gets an attribute
     */
    public Object getExtendedAttribute(String name) {
        // Attributes are the map entries of this object itself, so any HashMap operation also sees
        // and changes them.
        return this.get(name);
    }

    /**
     * Sets an attribute
     */
    public void setExtendedAttribute(String name, Object object) {
        // Null names and null values are accepted; storing null leaves the name present in the key
        // set.
        this.put(name, object);
    }

    /**
     * Removes a named attribute
     */
    public void removeExtendedAttribute(String name) {
        this.remove(name);
    }

    /**
     * Returns an iterator over the set of names for which this object has a value
     */
    public Iterator getExtendedAttributeNames() {
        // Iterator over live keys; changing attributes while iterating fails fast.
        return this.keySet().iterator();
    }

}
