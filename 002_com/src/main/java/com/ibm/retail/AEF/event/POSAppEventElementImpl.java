package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.xml.SAXElementHandler;
import com.ibm.retail.si.util.AEFException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * This class is the base class for POSAppEvents.  It includes behaviors related to Events such as
 * getData and setProperty.
 */

public class POSAppEventElementImpl implements POSAppEventElement
{
   private static Log log = LogFactory.getLog(POSAppEventElementImpl.class);
   protected HashMap properties = new HashMap();
   protected int nestLevel = 0;
   protected POSAppEventElement childElement;

   public POSAppEventElementImpl()
   {
   }

   static String copyright()
   {
      return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
   }

   public String getData()
   {
      return (String) properties.get("data");
   }



   public void setData(String val)
   {
      properties.put("data", val);
   }



   /**
    * Method setProperty
    *
    *
    * @param name
    * @param value
    *
    *
    */
   public void setProperty(String name, Object value)
   {
      Object existingValue = properties.get(name);

      // Conversion happens only when a typed value already exists, so defaults put in
      // setDefaultProperties fix a property's type. For example, with Integer 5 stored, "7" is
      // stored as Integer 7.
      if (existingValue != null)
      {
         if (existingValue instanceof Boolean && value instanceof String)
         {  // Attempt to store the value as a boolean to match the existing value.
            // Any text other than "true", ignoring case, becomes false.
            properties.put(name, new Boolean((String) value));
            return;
         }
         else if (existingValue instanceof Integer && value instanceof String)
         {  // Attempt to store the value as an integer to match the existing value.
            try
            {
               properties.put(name, new Integer((String) value));
               return;
            }
            catch (NumberFormatException nfe)
            {  // if we couldn't interpret the String as an integer then don't store it that way.
               // The unparsable String then replaces the Integer, so a later
               // getIntegerPropertyValue call throws -135.
               log.error("setProperty(" + name + ", " + value + ") caught NumberFormatException " + nfe.getMessage());
            }
         }
      }

      properties.put(name, value);
   }



   public Object getProperty(String name)
   {
      return properties.get(name);
   }



   /**
    * Gets a Iterator of the entries in the property Map.
    * @return the Iterator
    */
   public Iterator getPropertyEntries()
   {
      return properties.entrySet().iterator();
   }



   public boolean getBooleanPropertyValue(String propertyName) throws AEFException
   {
      boolean result = false;
      Object prop = properties.get(propertyName);

      if (prop != null)
      {
         if (prop instanceof String )
         {
            // Only "true" or "false", in any case, are accepted; text such as "yes" throws -135
            // rather than being read as false.
            if(prop.toString().equalsIgnoreCase("true") || prop.toString().equalsIgnoreCase("false"))
            {
               result = Boolean.valueOf( (String) prop );
            }
            else
            {
               throw new AEFException( -135, "Expected boolean value for property=" + propertyName + " (value=" + prop.toString() + ")" );
            }
         }
         else if(prop instanceof Boolean)
         {
            result = ( (Boolean)prop ).booleanValue();
         }
         // A value of any other type, such as an Integer, returns false without an error.
         return result;
      }
      else
      {
         throw new AEFException( -104 , "Event data did not contain value for property=" + propertyName );
      }
   }


   public int getIntegerPropertyValue(String propertyName) throws AEFException
   {
      int result = 0;
      Object prop = properties.get(propertyName);

      if (prop != null)
      {
         if (prop instanceof String )
         {
            try
            {
               result = Integer.valueOf((String) prop).intValue();
            }
            catch( NumberFormatException e )
            {
               throw new AEFException( -135, "Expected integer value for property=" + propertyName + " (value=" + prop.toString() + ")" );
            }
         }
         else if(prop instanceof Integer)
         {
            result = ( (Integer)prop ).intValue();
         }
         // A value of any other type, such as a Boolean, returns 0 without an error.
         return result;
      }
      else
      {
         throw new AEFException( -104 , "Event data did not contain value for property=" + propertyName );
      }
   }


   public String toString()
   {
      String retVal = null;
      retVal = super.toString() + " Properties: ";

      // HashMap order is unspecified, so the order of properties in this text may change between
      // runs.
      Iterator it = properties.keySet().iterator();

      while( it.hasNext() )
      {
         String key = (String)it.next();
         retVal+= key + " = "+ properties.get(key);
         if( it.hasNext() )
         {
            retVal+= ", ";
         }
      }

      return(retVal);
   }


   /**
    * Method startElement handles an element nested inside the Event.  A direct child becomes a new
    * child element; deeper elements are passed on to the current child element.
    *
    * @param name
    * @param atts
    *
    */
   public void startElement(String name, Attributes atts)
   {
      // Level 1 is a direct child of the event; higher levels belong to the current childElement,
      // which tracks its own depth.
      nestLevel += 1;

      if (log.isTraceEnabled())
      {
         log.trace("<++++> startElement nestLevel=" + nestLevel + " name=" + name);
      }

      if (nestLevel == 1)
      { // a child element of the Event to start
         // have the factory create the child element object
         try
         {
            // The element name is used as the factory key; any failure falls back to a plain
            // element so parsing can go on.
            childElement = (POSAppEventElement) FactoryImpl.createObject(name);

            if (log.isTraceEnabled())
            {
               log.trace("<++++> startElement nestLevel=" + nestLevel
                         + " created childElement");
            }
         }
         catch (AEFException ae)
         { // create a default element if we can't create the real one
            childElement = new POSAppEventElementImpl();

            if (log.isTraceEnabled())
            {
               log.trace("<++++> startElement nestLevel=" + nestLevel
                         + " created default POSAppEventElement as childElement");
            }
         }

         if (childElement != null)
         {
            // copy attributes from the XML to the POSAppEventElement
            for (int idx = 0; idx < atts.getLength(); idx++)
            {
               // Attributes pass through setProperty, so defaults set by the factory object give
               // them their type.
               childElement.setProperty(atts.getLocalName(idx), atts.getValue(idx));
            }
         }
      }
      else
      {
         // Deeper elements are forwarded only to the child opened most recently at level 1.
         if (childElement != null && childElement instanceof SAXElementHandler)
         {
            // add the new element to the child
            childElement.startElement(name, atts);
         }
         else
         {
            log.error(new AEFMessage("Could not process child element: " + name + "."));
         }
      }
   }



   /**
    * Method endElement handles the end of an element nested inside the Event.  When a direct child
    *                   ends, it is added back to this event.
    *
    * @param name
    *
    */
   public void endElement(String name, String value)
   {
      if (log.isTraceEnabled())
      {
         log.trace("<----> endElement nestLevel=" + nestLevel + " name=" + name);
      }

      if (nestLevel == 1)
      { // a child element at the main event level ending

         if (childElement != null)
         {
            if(value != null)
            {
               // Element text is stored under "data", overwriting any attribute of that name.
               childElement.setProperty( "data" , value );
            }


            // The first occurrence of a name is stored alone, and the second turns it into a
            // Vector. A pre-seeded Collection default keeps even a single occurrence in a list.
            Object currentElement = properties.get(name);

            if (currentElement != null)
            {
               if (currentElement instanceof Collection)
               { // Add it to the existing collection
                  ((Collection) currentElement).add(childElement);

                  if (log.isTraceEnabled())
                  {
                     log.trace("<----> endElement nestLevel=" + nestLevel + " name=" + name + " added to existing collection");
                  }
               }
               else
               { // create a collection and add the element to it
                  Collection childCollection = new Vector();
                  childCollection.add(currentElement);
                  childCollection.add(childElement);
                  properties.put(name, childCollection);

                  if (log.isTraceEnabled())
                  {
                     log.trace("<----> endElement nestLevel=" + nestLevel + " name=" + name + " added to new collection");
                  }
               }
            }
            else
            { // no existing element for this, so add as a single element
               properties.put(name, childElement);

               if (log.isTraceEnabled())
               {
                  log.trace("<----> endElement nestLevel=" + nestLevel + " name=" + name + " added as single element");
               }
            }
         }
      }
      else
      {
         // The child is told of the end before this level is lowered, so it sees the same depth it
         // saw at startElement.
         if (childElement != null && childElement instanceof SAXElementHandler)
         {
            ((SAXElementHandler) childElement).endElement(name, value);
         }
      }

      // pop up a level
      nestLevel -= 1;
   }

}
