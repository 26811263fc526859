/*
 * Keeps a map of named properties that is filled from POS application events or by single sets,
 * and is read back either raw or as checked boolean and integer values. setProperty converts text
 * to the type already stored under a name. The typed getters throw AEFException -104 when a name
 * has no non-null value, and -135 when a string cannot be read as the requested type.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.si.util.AEFException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseInfoImpl implements BaseInfo
{
  /**
   * The field baseInfoImplClass has no initializer of its own, so the Class assigned here is not
   * reset later during static initialization.
   */
  private static Log log = LogFactory.getLog(BaseInfoImpl.baseInfoImplClass == null ? (baseInfoImplClass = classForName("com.ibm.retail.AEF.automation.BaseInfoImpl")) : BaseInfoImpl.baseInfoImplClass);
  
  static String copyright()
  {
      return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
  }
  /**
   * Every method here reads or writes this map, and it accepts null keys and values.
   */
  protected HashMap properties=new HashMap();

  public void update(POSAppEvent evt)
  {
    // Overwrites values under matching keys; keys the event lacks keep their old values.
    Iterator it=evt.getPropertyEntries();
    while(it.hasNext())
    {
      Map.Entry entry=(Map.Entry)it.next();
      properties.put(entry.getKey(),entry.getValue());
    }
  }

  public void setProperty(String name,Object value)
  {
    //changes the type to what we currently expect to
    //avoids all sorts of problems.
    Object existingValue=properties.get(name);
    // Conversion happens only when a non-null value already exists, so the first value set under a
    // name fixes its type.
    if(existingValue!=null)
    {
      if (existingValue instanceof Boolean && value instanceof String)
      {
        // new Boolean(String) gives true only for "true" in any case, so "yes" stores false
        // instead of failing.
        properties.put(name,new Boolean((String)value));
        return;
      }
      else if (existingValue instanceof Integer && value instanceof String)
      {
        try
        {
          properties.put(name, new Integer( (String)value) );
          return;
        }
          catch(NumberFormatException nfe)
          {
            // For input such as "abc" over an Integer, the error is logged and the string itself
            // is stored below, replacing the Integer.
            log.error("setProperty(" + name + ", " + value + ") caught NumberFormatException " + nfe.getMessage());
          }
      }
    }
    properties.put(name,value);
  }

  public Object getProperty(String name)
  {
    return properties.get(name);
  }

  public Iterator getPropertyEntries()
  {
    return properties.entrySet().iterator();
  }


   /**
    * this function will evalulate a property as a Boolean...
    */
    public boolean getBooleanPropertyValue(final String propertyName) throws com.ibm.retail.si.util.AEFException {
      boolean result=false;
      Object prop=properties.get(propertyName);
      if (prop != null)
      {
        // does it come back with "true" or "TRUE" ???
        if(prop instanceof String)
        {
          // For example, "TRUE" gives true and "1" throws -135; a value that is neither a String
          // nor a Boolean returns false.
          if(   !prop.toString().equalsIgnoreCase("true") &&
                !prop.toString().equalsIgnoreCase("false")  )
          {
            throw (new AEFException(-135,propertyName));
          }
          result = Boolean.valueOf( (String) (prop) ).booleanValue();
        }
        else if(prop instanceof Boolean)
        {
          result = ( (Boolean) prop).booleanValue();
        }
      } else {
        throw (new AEFException(-104,propertyName));
      }
      return result;
    }

    /**
    * this function will evalulate a property as an Integer...
    */
    public int getIntegerPropertyValue(final String propertyName) throws com.ibm.retail.si.util.AEFException {
      int result=0;
      Object prop=properties.get(propertyName);
      if (prop != null)
      {
        if(prop instanceof String)
        {
          try
          {
            // Integer.valueOf rejects surrounding spaces, so " 42" throws -135; a value of any
            // other type, such as Long, returns 0.
            result = Integer.valueOf( (String) (prop) ).intValue();
          }
          catch(NumberFormatException e)
          {
            throw (new AEFException(-135,propertyName));
          }
        }
        else if(prop instanceof Integer)
        {
          result=( (Integer) prop).intValue();
        }
      } else {
        throw (new AEFException(-104,propertyName));
      }
      return result;
    }

   /**
    * Returns the Class for the given String.
    * 
    * @param className the name of the Class to retrieve
    * @return the Class
    */
   static Class classForName(String className)
   {
     try
       {
	 return Class.forName(className);
       }
       catch (ClassNotFoundException e)
       {
	 throw new NoClassDefFoundError(e.getMessage());
       }
   }

   /** Class object for this class */
   static Class baseInfoImplClass;

}
