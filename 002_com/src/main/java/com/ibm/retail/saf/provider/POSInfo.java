package com.ibm.retail.saf.provider;

import java.io.Serializable;
import java.util.Iterator;

/**
 * The <b>POSInfo<b> specifies the base interface implemented by all POS Objects exchanged via this API. This interface allows for the POS to
 * maintain a set of attributes to be used during the processing of some request. All objects maintained in the POS must be serializable.
 * 
 */
public interface POSInfo extends Serializable {

    //-----------------------------------------------------------------
    // Public methods of the <b>POSInfo</b> object
    //-----------------------------------------------------------------

    /**
     * returns the named attribute
     */
    public Object getExtendedAttribute(String name);

    /**
     * set an attribute with a name and object reference
     */
    public void setExtendedAttribute(String name, Object value);

    /**
     * removes a named attribute
     */
    public void removeExtendedAttribute(String name);

    /**
     * Returns an iterator over the set of names for which this object has a value
     */
    public Iterator getExtendedAttributeNames();

}
