package com.ibm.sureview.gsa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.StoreOptions;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.gsa.application.GSAStoreOptions;
import com.ibm.sureview.gsa.application.GSATerminalOptions;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Hashtable;

/**
 * Key action for one tax code type. It stays enabled only while its data code is among the
 * configured codes for that type, and it re-checks whenever those codes change.
 */
public class GSATaxCodeAction extends SimpleKeyAction implements PropertyChangeListener
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Exampleco Restricted Materials of Exampleco " +
    "5799-RQQ (c) Copyright Exampleco Ltd. 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Exampleco Ltd.";


  /**
   * The unknown value.
   */
  public static final int UNKNOWN = 0;


  /**
   * The No Tax Code value.
   */
  public static final int NO_TAX = 1;


  /**
   * The Alternate Tax Code value.
   */
  public static final int ALTERNATE_TAX = 2;


  /**
   * The Manual Tax Code value.
   */
  public static final int MANUAL_TAX = 3;


  /**
   * The VAT Tax Code value.
   */
  public static final int VAT_TAX = 4;


  /**
   * Constructor for GSATaxCodeAction using required parameters.
   *
   * @param  aID              The action ID.
   * @param  taxCodeType      The Tax Code Type.
   */
  public GSATaxCodeAction(String aID, int taxCodeType)
  {
    super(aID);

    // Any value other than the four constants leaves the action unregistered with the mediator and
    // always disabled.
    taxType = taxCodeType;

    registerAction();
  } // end of GSATaxCodeAction(String aID, int taxCodeType)


  /**
   * Constructor for GSATaxCodeAction using the action definitions in the
   * given SureviewActionData object.
   *
   * @param  theActionData    action definition settings
   */
  public GSATaxCodeAction(SureviewActionData theActionData)
  {
    super(theActionData);


    // Param1 holds the tax type as a decimal string. A missing or non-numeric value keeps taxType
    // at UNKNOWN, so registerAction leaves the action disabled.
    String taxCodeTypeStr = theActionData.getParam1();
    if (taxCodeTypeStr != null)
    {
      try
      {
        Integer codeType = new Integer(taxCodeTypeStr);
        taxType = codeType.intValue();
      }
      catch (NumberFormatException nfe)
      {
      }
    }

    // Registration must come after taxType is set, because the listener key and the enabled check
    // both depend on it.
    registerAction();
  } // end of GSATaxCodeAction(SureviewActionData theActionData)


  /**
   * Constructor using the given action ID and attribute list.
   *
   * @param  aID              the action ID.
   * @param  attributeList    a hashtable mapping attributes to values.
   */

  public GSATaxCodeAction(String aID, Hashtable attributeList)
  {
    // This path never reads param1 or registers. The tax type is picked up later in endElement.
    super(aID, attributeList);
  } // end of GSATaxCodeAction(String aID, Hashtable attributeList)


  /**
   * Does the specific initialization for an action. This method is called
   * at the end of the general initialization method.
   */
  public void initializeAction()
  {
    super.initializeAction();
  } // end of initializeAction()


  /**
   * Register with the POSMediator for the property change of this tax type
   * and set the enabled state from the current options.
   */
  public void registerAction()
  {
    POSMediator posMed = SureviewApplication.getInstance().getPOSMediator();
    // Each tax type listens only for its own option key, so a change to another type's codes never
    // reaches this action through this registration.
    if (taxType == NO_TAX)
    {
      posMed.addPropertyChangeListener(TerminalOptions.NO_TAX_CODES, this);
    }
    else if (taxType == ALTERNATE_TAX)
    {
      posMed.addPropertyChangeListener(TerminalOptions.AUTOMATIC_TAX_CODES, this);
    }
    else if (taxType == MANUAL_TAX)
    {
      posMed.addPropertyChangeListener(TerminalOptions.MANUAL_TAX_CODES, this);
    }
    else if (taxType == VAT_TAX)
    {
      posMed.addPropertyChangeListener(StoreOptions.VAT_TAX_PERCENTS, this);
    }

    boolean enableAction = false;


    // Enable only if this action's code is among the configured codes
    // for its tax type.
    GSAStoreOptions storeOps = (GSAStoreOptions) SureviewApplication.getInstance().getStoreOptions();
    GSATerminalOptions termOps = (GSATerminalOptions) SureviewApplication.getInstance().getTerminalOptions();
    if (taxType == NO_TAX)
    {
      String[] noTaxCodes = (String[]) termOps.get(TerminalOptions.NO_TAX_CODES);
      // The null check covers an option that has never been set. The action then stays disabled.
      if (noTaxCodes != null && isTaxCodeInArray(noTaxCodes, getData()))
      {
       enableAction = true;
      }
    }
    else if (taxType == ALTERNATE_TAX)
    {
      String[] altTaxCodes = (String[]) termOps.get(TerminalOptions.AUTOMATIC_TAX_CODES);
      if (altTaxCodes != null && isTaxCodeInArray(altTaxCodes, getData()))
      {
       enableAction = true;
      }
    }
    else if (taxType == MANUAL_TAX)
    {
      String[] manTaxCodes = (String[]) termOps.get(TerminalOptions.MANUAL_TAX_CODES);
      if (manTaxCodes != null && isTaxCodeInArray(manTaxCodes, getData()))
      {
       enableAction = true;
      }
    }
    else if (taxType == VAT_TAX)
    {
      try
      {
        // For VAT the data is a 1-based index. With a VAT count of 3, data "1" to "3" enable the
        // action and "4" does not. Non-numeric data leaves it disabled.
        if (Integer.parseInt(getData()) <= storeOps.vatTaxCount())
        {
          enableAction = true;
        }
      }
      catch (NumberFormatException nfe)
      {
      }
    }
    setEnabled(enableAction);
  } // end of registerAction()


  /**
   * Replaces a default name with the position and the formatted percentage.
   *
   * @param  rawValue         the rate in hundredths of a percent.
   * @param  position         the position shown before the percentage.
   */
  public void postInitializeText(String rawValue, int position)
  {
    // Check if the name is specified as Default.
    String defaultText = FactoryTable.getI18NFactory().makeButtonLabelBundle().getString("Default");
    // Only a label still set to the localized "Default" text is replaced, so a configured label is
    // kept.
    if (getName().equals(defaultText))
    {
      if (percentFormatter == null)
      {
        // The formatter is created once and reused on later calls.
        percentFormatter = NumberFormat.getPercentInstance();
        ((DecimalFormat)percentFormatter).setDecimalSeparatorAlwaysShown(true);
        ((DecimalFormat)percentFormatter).setParseIntegerOnly(false);
      }

      // rawValue must parse as a float. A null or non-numeric value throws here.
      Float f = new Float(rawValue);

      // Convert hundredths of a percent to a fraction for percent formatting.
      f = new Float(f.floatValue() / 10000.0f);

      Object[] formArgs =
      {
        new Integer(position),
        f
      };

      // For position 2 and rawValue "1750", this gives "2 (17.5%)": 1750 / 10000 = 0.175, which
      // the pattern shows as at most two fraction digits of a percent.
      String newActionText = MessageFormat.format("{0, number, #} ({1,number,##.##%})", formArgs);

      setName(newActionText);
    }
  } // end of postInitializeText(String rawValue, int position)
  /**
   * Replaces a default name with the given text.
   *
   * @param  text             the new name.
   */
  public void postInitializeText(String text)
  {
    // Check if the name is specified as Default.
    String defaultText = FactoryTable.getI18NFactory().makeButtonLabelBundle().getString("Default");
    if (getName().equals(defaultText))
    {
     setName(text);
    }
  } // end of postInitializeText(String text)


  /**
   * Set the tax modifier on the application, then process the key.
   *
   * @param  e                      The action that generated the event we
   *                                are processing.
   */
  public void actionPerformed(ActionEvent e)
  {
    // The tax modifier must be set before super processes the key, so the keyed entry sees this
    // tax type.
    SureviewApplication.getInstance().setTaxModifier(taxType);
    super.actionPerformed(e);
  } // end of actionPerformed(ActionEvent e)


  /**
   * Responds to PropertyChangeEvents for the tax codes of this action's tax
   * type. The action is enabled only if its tax code is contained within the
   * new codes, or, for VAT, if its index is within the VAT tax count.
   * 
   * @param  evt                The change event.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    boolean enableAction = false;
    // The property name is checked as well as the type, because one listener can receive other
    // properties. Any event that matches no branch disables the action.
    if (taxType == NO_TAX && evt.getPropertyName().equals(TerminalOptions.NO_TAX_CODES))
    {
      String[] noTaxCodes = (String[]) evt.getNewValue();
      if (noTaxCodes != null && isTaxCodeInArray(noTaxCodes, getData()))
      {
       enableAction = true;
      }
    }
    else if (taxType == ALTERNATE_TAX && evt.getPropertyName().equals(TerminalOptions.AUTOMATIC_TAX_CODES))
    {
      String[] altTaxCodes = (String[]) evt.getNewValue();
      if (altTaxCodes != null && isTaxCodeInArray(altTaxCodes, getData()))
      {
       enableAction = true;
      }
    }
    else if (taxType == MANUAL_TAX && evt.getPropertyName().equals(TerminalOptions.MANUAL_TAX_CODES))
    {
      String[] manTaxCodes = (String[]) evt.getNewValue();
      if (manTaxCodes != null && isTaxCodeInArray(manTaxCodes, getData()))
      {
       enableAction = true;
      }
    }
    else if (taxType == VAT_TAX && evt.getPropertyName().equals(StoreOptions.VAT_TAX_PERCENTS))
    {
      // VAT reads the current count from store options rather than the event value, so the index
      // check matches registerAction.
      GSAStoreOptions storeOps = (GSAStoreOptions) SureviewApplication.getInstance().getStoreOptions();
      try
      {
        if (Integer.parseInt(getData()) <= storeOps.vatTaxCount())
        {
          enableAction = true;
        }
      }
      catch (NumberFormatException nfe)
      {
      }
    }
    setEnabled(enableAction);
  } // end of propertyChange(PropertyChangeEvent evt)


  /**
   * Determine whether the tax code is contained within the array of taxCodes.
   * 
   * @param  array              The String[] to search.
   * @param  taxCode            The tax code to find in the String[].
   * @return                    Whether the tax code is found or not.
   */
  public boolean isTaxCodeInArray(String[] array, String taxCode)
  {
    boolean found = false;
    if (array != null)
    {
      // The scan stops at the first null entry. Codes after a null slot are never matched.
      for (int i=0; i<array.length && array[i] != null; i++)
      {
        if (array[i].equals(taxCode))
        {
          found = true;
          break;
        }
      }
    }
    return found;
  } // end of isTaxCodeInArray(String[] array, String taxCode)

  /**
   * Process the endElement event. This implementation reads the tax type
   * from the action data, calls super, then registers the action.
   *
   * @param   e  The event.
   */
  public void endElement(ElementEvent e)
  {
    // The tax type is re-read from param1 before super and registration, for actions built from
    // element events. The same NumberFormatException fallback applies.
    String taxCodeTypeStr = actionData.getParam1();
    if (taxCodeTypeStr != null)
    {
      try
      {
        Integer codeType = new Integer(taxCodeTypeStr);
        taxType = codeType.intValue();
      }
      catch (NumberFormatException nfe)
      {
      }
    }

    super.endElement(e);
    // This can run after a constructor already registered, which would add the same listener
    // again.
    registerAction();
  } // end of endElement(ElementEvent e)


  protected int taxType = UNKNOWN;
  protected NumberFormat percentFormatter = null; 

  protected SureviewActionData theActionData;


} // end of GSATaxCodeAction
