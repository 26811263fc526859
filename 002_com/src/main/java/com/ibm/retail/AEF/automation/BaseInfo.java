/*
 * Contract for a serializable set of named properties that can be refreshed from a POS application
 * event and read back either as raw objects or as checked boolean and integer values.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.si.util.AEFException;

import java.io.Serializable;
import java.util.Iterator;

public interface BaseInfo extends Serializable
{
   public static final String CLASS_KEY = "BaseInfo";

   public void update(POSAppEvent evt);

   public void setProperty(String name, Object value);

   public Object getProperty(String name);

   public Iterator getPropertyEntries();

   public boolean getBooleanPropertyValue(String propertyName) throws AEFException;

   public int getIntegerPropertyValue(String propertyName) throws AEFException;
   
}
