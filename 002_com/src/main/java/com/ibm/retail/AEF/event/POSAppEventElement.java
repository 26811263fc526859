package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;
import com.ibm.retail.si.util.AEFException;

import java.io.Serializable;
import java.util.Iterator;

/**
 * This interface is the base interface for POSAppEvents.  It includes behaviors related to Events such as
 * getData and setProperty.
 */

public interface POSAppEventElement extends Serializable, SAXElementHandler
{
    public String  getData(); 



    public void setData( String val );



    /**
     * A String value given for a key that already holds a Boolean or Integer is converted to that
     * type.
     */
    public void setProperty( String name, Object value );



    /**
     * Returns null both when the name is absent and when null was stored.
     */
    public Object getProperty( String name );

    /**

     * getPropertyEntries returns all of the entries in an internal hash
     * of all properties in an Iterator.  The Iterator returned itself can
     * only be iterated over once but its the Itereator from a HashMap, so
     * if you change an entry in the Map during iteration you're likely to
     * get a Concurrent modification exception.  So make sure you use it
     * as a read-only set.
     *
     * @return
     *
     */
    Iterator getPropertyEntries();

    /**
     * getBooleanPropertyValue gets the named value from the event, checks its type, and
     * returns the boolean value if correct.  If its not, or the value is missing, an
     * AEFException will be thrown.
     * @param propertyName
     * @return
     * @throws AEFException
     */
    boolean getBooleanPropertyValue(String propertyName) throws AEFException;

    /**
     * getIntegerPropertyValue gets the named value from the event, checks its type, and
     * returns the integer value if correct.  If its not, or the value is missing, an
     * AEFException will be thrown.
     * @param propertyName
     * @return
     * @throws AEFException
     */
    int getIntegerPropertyValue(String propertyName) throws AEFException;

    public String toString();
}
