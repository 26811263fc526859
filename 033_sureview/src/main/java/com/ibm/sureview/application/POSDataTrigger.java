/*
 * A trigger bound to one POS data property, built from the attributes property, value and
 * comparator, or from a name and value directly. evaluate receives a property change and decides
 * whether it fires. With no trigger value set, any real change of the watched property fires.
 * Otherwise the new value is compared with the trigger value, either as text or numerically,
 * depending on the comparator and the value's type. A change that does not fire calls reset().
 */
package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.util.SureviewUtilities;

import java.util.Hashtable;

/**
 * <p><b>Title:</b> POSDataTrigger</p>
 *<p><b>Description:</b>
 * Trigger that fires on changes of a POS data property.
 *</p>
 */

public class POSDataTrigger extends AbstractTrigger
{
  private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * POSDataTriggerHandler accepts only triggers whose type string equals this value.
   */
  public static String  ELEMENT_TYPE = "pos-data-trigger";

  /**
   * The "str-" comparators compare toString text. The others compare numerically when the new
   * value is a String, and for a Boolean value only "equal" is handled.
   */
  public static String EQUAL           = "equal";
  public static String STR_EQUAL       = "str-equal";
  public static String STR_NOT_EQUAL   = "str-not-equal";
  public static String STR_GREATER     = "str-greater";
  public static String STR_LESS        = "str-less";
  public static String NOT_EQUAL       = "not-equal";
  public static String GREATER         = "greater";
  public static String GREATER_EQUAL   = "greater-equal";
  public static String LESS            = "less";
  public static String LESS_EQUAL      = "less-equal";
  
  public POSDataTrigger(String id, Hashtable attrs)
  {
    super(id, attrs);
    // The property attribute is stored unchecked. If it is absent, the first evaluate call throws
    // NullPointerException on propertyName.equals.
    String propName = (String)attrs.get("property");
    setPropertyName(propName);

    String propValue = (String)attrs.get("value");
    if(propValue != null)
        setTriggerValue(propValue);
    else
        triggerValue = null;

    String comparator = (String)attrs.get("comparator");
    // Left null when the attribute is absent. evaluate then sets it to "str-equal" once a trigger
    // value is present.
    if(comparator != null)
        setComparator(comparator);
  }

  public POSDataTrigger()
  {}

  public POSDataTrigger(String propName, String value)
  {
   propertyName = propName;
   triggerValue = value;
  }

  public TriggerHandler getTriggerHandler()
  {
    return
      FactoryTable.getApplicationFactory().makePOSDataTriggerHandler();
  }

  public String getTriggerType()
  {
    return ELEMENT_TYPE;
  }

 public String getPropertyName()
 {
  return propertyName;
 }

 public void setPropertyName(String name)
 {
  propertyName = name;
 }

  public String getTriggerValue()
  {
   return triggerValue;
  }

 public void setTriggerValue(String value)
 {
  triggerValue = value;
 }

 public String getComparator()
 {
  return comparator;
 }

  public void setComparator(String value)
  {
   comparator = value;
  }

  public boolean evaluate(String propName, Object oldPosDataVal, Object newPosDataVal)
 {
  boolean result = false;

 // without a trigger value, any change of the property fires

  if(propertyName.equals(propName))
  {
    if( triggerValue == null )
    {
        // exact equality only
        if ( (oldPosDataVal != null) && (newPosDataVal != null) )
        {
            // Compares with equals, so "1.00" to "1.00" does not fire and "1.00" to "2.00" does.
            // When both values are null, no branch sets result and it stays false.
            result = !( newPosDataVal.equals( oldPosDataVal ) );
        }
        else
        if ( oldPosDataVal == null )
        {
            //
            //  only new value supplied...
            //
            result = ( newPosDataVal != null );
        }
        else
        if ( newPosDataVal == null )
        {
            //
            //  no new value...old value? !null ;)
            //
            result = ( oldPosDataVal != null );
        }
    }
    else
    {
      // compare the strings if no comparator was defined
      if(comparator == null)
        {
            // This writes the field itself, so getComparator returns "str-equal" from then on.
            comparator = STR_EQUAL;
        }

      // First check strings for some extended string handling
      if (newPosDataVal == null)
      {
            // a cleared property does not match any trigger value
            result = false;
      }
      else if (comparator.equals(STR_EQUAL))
      {
            // All comparators from here on call newPosDataVal.toString() on a non-null new value.
            result = triggerValue.equals(newPosDataVal.toString());
      }
      else if (comparator.equals(STR_NOT_EQUAL))
      {
            result = ! triggerValue.equals(newPosDataVal.toString());
      }
      else if (comparator.equals(STR_GREATER))
      {
          // For strings just do a compareTo,  value > 0 indicates a >
          if(newPosDataVal.toString().compareTo(triggerValue) > 0)
          {
            result = true;
          }
          else
            result = false;
      }
      else if (comparator.equals(STR_LESS))
      {
          // For strings just do a compareTo,  value < 0 indicates a <
          if(newPosDataVal.toString().compareTo(triggerValue) < 0)
          {
            result = true;
          }
          else
            result = false;
      }
      // string values are compared numerically
      else if(newPosDataVal instanceof String)
      {
        // we do numerical compares.  First parse the triggerValue and val
        try
        {
          // Both strings pass through SureviewUtilities.convertFormattedStringToBigDecimalString
          // before Double parsing.
          double trigVal = Double.valueOf(SureviewUtilities.convertFormattedStringToBigDecimalString(triggerValue)).doubleValue();

          double val;
          // A blank or whitespace-only new value counts as 0.00. For example, "" against "less"
          // with trigger "5" fires, because 0 < 5.
          if(newPosDataVal.toString().trim().length() > 0)
            val = Double.valueOf(SureviewUtilities.convertFormattedStringToBigDecimalString(newPosDataVal.toString())).doubleValue();
          else
            val = Double.valueOf("0.00").doubleValue();

          // A comparator name that matches none of these branches leaves result false.
          if(comparator.equals(EQUAL))
          {
                result = (val == trigVal);
            }
            else if(comparator.equals(GREATER_EQUAL))
            {
                result = val >= trigVal;
            }
            else if(comparator.equals(GREATER))
            {
                result = val > trigVal;
            }
            else if(comparator.equals(LESS_EQUAL))
            {
              result = val <= trigVal;
            }
            else if(comparator.equals(LESS))
            {
                result = val < trigVal;
            }
            else if(comparator.equals(NOT_EQUAL))
            {
                result = val != trigVal;
            }
          }
          catch (NumberFormatException nfe)
          {
            // An unparseable trigger value or new value is traced, and result stays false.
            SureviewUtilities.trace("POSDataTrigger.evaluate() - number format exception "+nfe);
          }
        }
        // Booleans can just do an equals
        else if(newPosDataVal instanceof Boolean && comparator.equals(EQUAL))
        {
            // A text match against Boolean.toString, so trigger "true" matches Boolean.TRUE but
            // "TRUE" does not.
            result = triggerValue.equals(newPosDataVal.toString());
        }
        }
    }
    // reset our state when the trigger does not fire
    if(!result)
  {
    // Every non-firing call runs reset(), including calls for a different property name.
    reset();
  }
    return result;
  }

  /**
   * The watched property name serves as this trigger's key.
   */
  public String getKey()
  {
    return propertyName;
  }

  public void startElement(ElementEvent e)
  {
  }

  public void endElement(ElementEvent e)
  {
  }
	public String getElementType() {
		return elemType;
	}

  public void setElementType(String type)
  {
      elemType = type;
  }

  /**
   * Separate from ELEMENT_TYPE: getTriggerType always returns the constant, while getElementType
   * returns this field, which is null until setElementType is called.
   */
  public String elemType = null;
  protected String propertyName;
  protected String triggerValue;
  protected String comparator;
 }
