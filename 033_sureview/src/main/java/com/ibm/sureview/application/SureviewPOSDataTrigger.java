package com.ibm.sureview.application;

import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.util.SureviewUtilities;

import java.util.Hashtable;

/**
 * This is the base class for individual Triggers associated with
 * a specific type of POSData.
 *
 */
public abstract class SureviewPOSDataTrigger extends AbstractTrigger
{
   private static final String copyrightNotice =
   "Licensed Materials - Property of IBM " +
   "Restricted Materials of IBM " +
   "5799-RQQ, 5639-N74 " +
   "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or disclosure restricted by GSA ADP Schedule " +
   "Contract with IBM Corp.";

   // comparison values
   public static String EQUAL              = "equal";
   /**
    * Comparator names are matched with equals(), so a trigger's "comparator" attribute must spell
    * one of these strings exactly; any other value leaves evaluate() false.
    */
   public static String NOT_EQUAL          = "not-equal";
   public static String STR_EQUAL          = "str-equal";
   public static String STR_NOT_EQUAL      = "str-not-equal"; 
   public static String GREATER            = "greater";
   public static String GREATER_EQUAL      = "greater-equal";
   public static String LESS               = "less";
   public static String LESS_EQUAL         = "less-equal";

   public SureviewPOSDataTrigger(String id, Hashtable attrs)
   {
      super(id, attrs);
      
      // Reads "property", "value" and "comparator" from the attrs table; a missing "comparator"
      // stays null and evaluate() later treats it as str-equal.
      String propName = (String) attrs.get("property");
      setPropertyName(propName);
      String propValue = (String) attrs.get("value");
      if (propValue != null)
         setTriggerValue(propValue);
      else
         triggerValue = null;  // this increases readability
      String comparator = (String) attrs.get("comparator");
         
      if (comparator != null)
         setComparator(comparator);
   }
   
   public SureviewPOSDataTrigger()
   {
      super();
   }

   /**
    * Leaves comparator null, so evaluate() falls back to str-equal on first use.
    */
   public SureviewPOSDataTrigger(String propName, String value)
   {
      super();
      propertyName = propName;
      triggerValue = value;
   }
   
   public String getPropertyName()
   {
      return propertyName;
   }
   
   public void setPropertyName(String s)
   {
      propertyName = s;
   }

   public String getTriggerValue()
   {
      return triggerValue;
   }
   
   public void setTriggerValue(String t)
   {
      triggerValue = t;
   }

   public String getComparator()
   {
      return comparator;
   }
   
   public void setComparator(String t)
   {
      comparator = t;
   }

   /** 
    * evaluate: test for trigger being activated.
    * @param propName java.lang.String containing the name of the POSData property/parameter
    * @param oldDataVal java.lang.Object containing the old value of the POSData property
    * @param newDataVal java.lang.Object containing the new value of the POSData property 
    * @return boolean indicating whether the trigger is activated or not
    *
    * If the trigger value is null, the trigger is activated whenever the
    * old and new data values differ.
    * 
    * Otherwise the new data value is compared to the trigger value using
    * the comparator. The default comparator is "str-equal" (string compare).
    * For the numeric comparators both values are converted to doubles.
    * Booleans can only be compared with "equal".
    *
    * The return value is false if either the comparison fails, the name test fails or conversion to a double fails.
    *
    */
   public boolean evaluate(String propName, Object oldDataVal, Object newDataVal)
   {
      boolean result = false;

      // Throws NullPointerException if propertyName was never set, for example through the
      // no-argument constructor.
      if (propertyName.equals(propName))
      {
         // A null trigger value means "fire on any change": two nulls give false, and null to
         // non-null or non-null to null gives true.
         if (triggerValue == null)
         {
            // just check that the dataValue has changed for any propName
            if (oldDataVal != null && newDataVal != null)
            {
               result = !newDataVal.equals(oldDataVal);
            }
            else
            if (oldDataVal == null)
            {
               result = newDataVal != null;
            }
            else
            if (newDataVal == null)
            {
               result = oldDataVal != null;
            }
         }
         else
         {
            
            // The default is written back into the field, so later calls and getComparator() see
            // str-equal rather than null.
            if (comparator == null)
               comparator = STR_EQUAL;
            
            // do the comparisons first with string values,
            // if applicable
            if (comparator.equals(STR_EQUAL))
            {
               // newDataVal must not be null here; a null new value with a set trigger value
               // throws NullPointerException.
               result = triggerValue.equals(newDataVal.toString());
            }
            else
            if (comparator.equals(STR_NOT_EQUAL))
            {
               result = !triggerValue.equals(newDataVal.toString());
            }
            else
            // if we get to here then we've been asked for a comparison
            // that would involve numeric values...
            if (newDataVal instanceof String)
            {
               // we have to also make sure our assumption is correct, that data
               // is string... (it needs to be so we can convert)
               try
               {
                  // convert both values to numbers - allows > & < comparisons
                  double trigNumber    = (Double.valueOf(triggerValue)).doubleValue();
                  // Numeric comparators need a String new value. For example "5" against a trigger
                  // value of "3.0" with greater gives 5.0 > 3.0, which is true.
                  double testNumber = ((Double.valueOf(newDataVal.toString())).doubleValue());
               
                  if (comparator.equals(EQUAL))
                     result = (testNumber == trigNumber);
                  else
                  if (comparator.equals(GREATER_EQUAL))
                     result = (testNumber >= trigNumber);
                  else
                  if (comparator.equals(GREATER))
                     result = (testNumber > trigNumber);
                  else
                  if (comparator.equals(LESS_EQUAL))
                     result = (testNumber <= trigNumber);
                  else
                  if (comparator.equals(LESS))
                     result = (testNumber < trigNumber);
                  else
                  if (comparator.equals(NOT_EQUAL))
                     result = (testNumber != trigNumber);
               
               }
               catch (NumberFormatException e)
               {
                  // A non-numeric trigger value or data value logs a trace and leaves result false
                  // rather than propagating the exception.
                  SureviewUtilities.trace("SureviewPOSDataTrigger.evaluate() - number format exception " + e);
               }
            } else if (newDataVal instanceof Boolean) {
            	// if we are here, we are comparing boolean values
            	if (comparator.equals(EQUAL)) {
            		// Booleans support only equal, compared as text; for example, a trigger value
            		// of "true" matches Boolean.TRUE.
            		result = triggerValue.equals(newDataVal.toString());
            	}
            }
           
         }
      }
      // Every false evaluation, including a property-name mismatch, calls reset() on the trigger.
      if (!result)
         reset();  
      return result;
   }
   
   /**
    * Triggers are keyed by their property name, which ties them to the handler's lookup by event
    * property name.
    */
   public String getKey()
   {
      return propertyName;
   }
   
   public void startElement(ElementEvent e) {}
   public void endElement(ElementEvent e) {}
   
   /** 
      * @return the element type
      */
     public String getElementType()
     {
        return elemType;
     }
     
     /** 
      * Sets the element type
      * @param type java.lang.String containing the element type
      * 
      */
     public void setElementType(String type)
     {
        elemType = type;
     }

   public String elemType = null;
   
   protected String propertyName;
   protected String triggerValue;
   protected String comparator;
}
