package com.ibm.sureview.gsa.action;

import com.ibm.sureview.action.TenderAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.POSTenderData;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.gsa.application.GSAOperatorAuthorization;
import com.ibm.sureview.gsa.application.GSAStateID;
import com.ibm.sureview.guiComponent.IconManager;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.swing.Icon;

/** 
 * A tender action that handles currency conversion and special charge plans.
 */
public class GSATenderAction extends TenderAction implements PropertyChangeListener
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Exampleco Restricted Materials of Exampleco " +
    "5799-RQQ (c) Copyright Exampleco Ltd. 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Exampleco Ltd.";


  /**
   * Constructor for GSATenderAction using the given action ID.
   *
   * @param  aID            the action ID
   */
  public GSATenderAction(String aID)
  {
    super(aID);
    // Every constructor presets the POS state to AMTEND, so the key is expected in amount tender.
    presetPOSStateID();
  } // end of GSATenderAction(String aID)


  /**
   * Constructor for GSATenderAction using the action definitions
   * in the given SureviewActionData object.
   *
   * @param  actionData      action definition settings
   */
  public GSATenderAction(SureviewActionData actionData)
  {
    super(actionData);
    presetPOSStateID();
  } // end of GSATenderAction(SureviewActionData actionData)


  /**
   * Constructor using the given action ID and attribute list.
   *
   * @param  aID              the action ID.
   * @param  attributeList    a hashtable mapping attributes to values.
   */

  public GSATenderAction(String aID, Hashtable attributeList)
  {
    super(aID, attributeList);
    presetPOSStateID();
  } // end of GSATenderAction(String aID, Hashtable attributeList)


  /**
   * Does the specific initialization for an action. This method is called
   * at the end of the general initialization method.
   */
  public void initializeAction()
  {
    super.initializeAction();

    // The enabled state follows the tender data table. It starts disabled until the first change
    // event for that table arrives.
    SureviewApplication.getInstance().getTerminalOptions().addPropertyChangeListener(TerminalOptions.POS_TENDER_DATA_TABLE, this);

    setEnabled(false);
  } // end of initializeAction()


  /**
   * Sets the icon from the icon name or icon key of the action data.
   *
   * @param  componentID      the component that invoked this action.
   */
  public void initializeIcon(String componentID)
  {
    // An icon name takes precedence over an icon key. If neither resolves, the existing icon is
    // left unchanged.
    Icon anIcon = null;
    boolean failedIcon = false;
    if (actionData != null)
    {
      if (actionData.getIcon() != null)
      {
        anIcon = IconManager.getIconFromName(actionData.getIcon());
        if (anIcon == null)
        {
          failedIcon = true;
        }
      }
      else if (actionData.getIconKey() != null)
      {
        anIcon = IconManager.getIcon(actionData.getIconKey());
        if (anIcon == null)
        {
          failedIcon = true;
        }
      }
    }

    if (anIcon != null)
    {
      setIcon(anIcon);
    }
  } // end of initializeIcon(String componentID)


  /**
   * Does nothing; the listener is registered in initializeAction.
   */
  protected void registerAction()
  {
    // Handle all of this in initializeAction
  } // end of registerAction()


  /**
   * Discover whether the tender is allowed on the current transaction.
   */
  public boolean isTenderValid()
  {
    boolean isValid = false;

    TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
    // The table is assumed present here. A null table throws a NullPointerException, unlike in
    // actionPerformed.
    Hashtable ht = (Hashtable)termOpts.get(TerminalOptions.POS_TENDER_DATA_TABLE);
    POSTenderData posTenderData = (POSTenderData)ht.get(tenderFC);
    if (posTenderData != null)
    {
      if (posTenderData.isAllowed())
      {
        isValid = true;
      }
    }

    return isValid;
  } // end of isTenderValid()


  /**
   * Preset the POS StateID to AMTEND.
   */
  protected void presetPOSStateID()
  {
    setPOSStateID(GSAStateID.AMTEND);
  } // end of presetPOSStateID()


  /**
   * Generate the tender given the tender info stored for the action.
   *
   * @param  e             The action that generated the event we
   *                       are processing.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Look up tender ID.
    TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
    Hashtable ht = (Hashtable)termOpts.get(TerminalOptions.POS_TENDER_DATA_TABLE);
    // The foreign currency ID is read before convertCashToCharge so that a lookup failure does not
    // affect the charge path.
    String foreignTenderID = null; 
    if (ht != null)
    {
      POSTenderData tend = (POSTenderData)ht.get(getPOSDataLookupId());
      if (tend != null)
      {
        foreignTenderID = tend.getForeignCurrencyID();
      }
    }

    // Charge plans 6 to 9 bypass both currency conversion and the normal tender.
    if (convertCashToCharge())
    {
      return;
    } 

    // Now check if this tender will do a currency conversion.
    // To do this, the tender ID in the action will need to be compared against
    // the tender ID returned by the currency conversion option.  If the tender
    // IDs do not match (or the tender ID codes are NULL when trying to do so),
    // then a currency conversion needs to be performed before the tender
    // can be applied.
    String currentTender = null;
    boolean conversionRequired = false;
    currentTender = SureviewApplication.getInstance().getForeignTenderID();
    // With no current foreign tender, conversion is needed only if this tender names a non-blank
    // currency. Otherwise it is needed whenever the IDs differ, including when this tender's ID is
    // null.
    if (currentTender == null)
    {
      if (foreignTenderID == null || foreignTenderID.trim().length() == 0)
      {
        conversionRequired = false;
      }
      else
      {
        conversionRequired = true;
      }
    }
    else
    {
      if (!currentTender.equals(foreignTenderID))
      {
        conversionRequired = true;
      }
    }

    if (!conversionRequired)
    {
      convertTender = false;

      super.actionPerformed(e);
    }
    else
    {
      // convertTender marks that AMTEND, once it is reached after conversion, should prompt for
      // the amount.
      convertTender = true;
      convertBalanceDue();
    }
  } // end of actionPerformed(ActionEvent e)


  /**
   * Start converting the balance due to the currency of this tender.
   */
  public void convertBalanceDue()
  {
    // Get the label text from the resource bundle and combine with variable
    // label.
    Object[] arguments =
    {
      getName()
    };

    // now process the pattern
    String formattedMessage = MessageFormat.format(infoMessage, arguments);
    // infoMessage is overwritten with the formatted text, so on a second call the pattern already
    // holds the name.
    infoMessage = formattedMessage;

    SureviewApplication.getInstance().setCurrentAction(this);
    ScreenManager screenMgr = getViewController().getScreenManager();
    if (infoMessage != null)
    {
      screenMgr.updateInformation(infoMessage);
    }

    //Set up POSListener for prompts
    SureviewApplication.getInstance().addPropertyChangeListener(this);

    String oldPromptMessage = labelText.getString("oldConvertBalance");
    String promptMessage = labelText.getString("newConvertBalance");
    addPartialSubstitution(oldPromptMessage, promptMessage);

    // Sending the key with no data starts conversion. The reply arrives as a posState change to
    // CVTBALDU.
    inputSequences.sendToQueue(null, functionKeyConstant);
  } // end of convertBalanceDue()


  /**
   * Responds to PropertyChangeEvents from the SureviewApplication for POS
   * state changes and tender data changes. This method will process the POS
   * state change if changed to CVTBALDU (Convert Balance Due). Otherwise, the
   * method will enable/disable the action based on tender data validity if the
   * tender data table has changed.
   * 
   * @param  evt             The change event.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    ScreenManager screenMgr = null;
    String userInput = null;
    int newState = 0;

    if (evt.getPropertyName().equals("posState"))
    {
      Integer newStateID = (Integer)evt.getNewValue();
      newState = newStateID.intValue();

      if (newState == GSAStateID.CVTBALDU)
      {
        // The first CVTBALDU sends Subtotal and records the currency. The next one ends the
        // listening, so each conversion runs once.
        if (convertedCurrency)
        {
          SureviewApplication.getInstance().removePropertyChangeListener(this);
          convertedCurrency = false;
        }
        else
        {
          // First emulate pressing the Subtotal key.
          inputSequences.sendToQueue(null, CommonFunctionCode.SUBTOTAL);

          // Record the foreign currency of this tender.
          TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
          Hashtable ht = (Hashtable)termOpts.get(TerminalOptions.POS_TENDER_DATA_TABLE);
          String foreignTenderID = null; 
          if (ht != null)
          {
            POSTenderData tend = (POSTenderData)ht.get(getPOSDataLookupId());
            if (tend != null)
            {
              foreignTenderID = tend.getForeignCurrencyID();
            }
          }
          SureviewApplication.getInstance().setForeignTenderID(foreignTenderID);
          convertedCurrency = true;
        }
      }
      else if (newState == StateID.AMTEND)
      {
        if (convertTender)
        {
          convertTender = false;

          screenMgr = getViewController().getScreenManager();
          // A null result means no input was given, and nothing is processed.
          userInput = screenMgr.getInput(this, infoMessage, null, inputValidation);
          if (userInput != null)
          {
            processInput(userInput);
          }
        }
      }
      else if (newState == StateID.ITEMENT || newState == StateID.TRANSSEL)
      {
        // Returning to item entry or transaction select clears the foreign currency, so the next
        // tender compares against none.
        SureviewApplication.getInstance().setForeignTenderID(null);
        SureviewApplication.getInstance().removePropertyChangeListener(this);
        convertedCurrency = false;
      }
    }
    else if (evt.getPropertyName().equals(TerminalOptions.POS_TENDER_DATA_TABLE))
    {
      setEnabled(isTenderValid());
    }
  } // end of propertyChange(PropertyChangeEvent evt)


  /**
   * This method maps the FunctionKeyConstant of special tenders to the tender
   * ID required.
   *
   * @return    The tender ID as defined in the input sequences
   *            manager.
   */
  public int getTenderType()
  {
    // tenderFC must be numeric. Codes 101 to 199 map to code - 101, for example 107 gives 6. Codes
    // above 200 map to code - 185, for example 207 gives 22. Codes 100 and 200 are left unchanged.
    int tenderID = Integer.parseInt(tenderFC);

    int numTenderFC = tenderID;
    if (numTenderFC > 100 && numTenderFC < 200)
    {
      tenderID   = numTenderFC - 101;
    }
    else if (numTenderFC > 200)
    {
      tenderID   = (numTenderFC - 185);
    }
    else if (functionKeyConstant == CommonFunctionCode.CASHTENDER)
    {
      tenderID = CommonFunctionCode.CASHTENDER;
    }

    return tenderID;
  } // end of getTenderType()


  /**
   * For charge plans 6 to 9, sends the plan number with the slash key.
   *
   * @return                Whether the tender was converted to a charge.
   */
  protected boolean convertCashToCharge()
  {
    int planType = getTenderType();
    String planID = null;
    // The flag is reset on every call, so processInput only reflects the latest key press.
    convertedToCharge = false;

    // Special charge plans prompt the operator for the account number

    if (planType >= 6 && planType <= 9)
    {
      // planID is assigned but not used later in this method.
      if (planType == 6)
        planID = GSAOperatorAuthorization.CHARGE_TYPE_6_ALLOWED;
      else if (planType == 7)
        planID = GSAOperatorAuthorization.CHARGE_TYPE_7_ALLOWED;
      else if (planType == 8)
        planID = GSAOperatorAuthorization.CHARGE_TYPE_8_ALLOWED;
      else if (planType == 9)
        planID = GSAOperatorAuthorization.CHARGE_TYPE_9_ALLOWED;

      SureviewApplication.getInstance().setCurrentAction(this);
      // The plan number is sent as data with the slash key.
      inputSequences.sendToQueue(Integer.toString(planType), CommonFunctionCode.SLASH);

      convertedToCharge = true;
    }

    return convertedToCharge;
  } // end of convertCashToCharge()


  /**
   * @return      true if the attempt to convert a cash tender to a charge
   *              path was successful.
   */
  public boolean isConvertedCashToCharge()
  {
    return convertedToCharge;
  } // end of isConvertedCashToCharge()


  /**
   * @return      true if the attempt to convert balance due to a different
   *              currency was initiated.
   */
  public boolean isConvertedCurrency()
  {
    return convertedCurrency;
  } // end of isConvertedCurrency()


  /**
   * This method processes a new input to the action. If the tender was
   * converted to a charge, a cash tender key is sent instead.
   *
   * @param  input            The user-entered value.
   * @return                  true if the processing of the action should
   *                          continue, false if it should be terminated.
   */
  public boolean processInput(String input)
  {
    if (!convertedToCharge)
    {
      return super.processInput(input);
    }

    // After a charge conversion, input is replaced by a cash tender key and processing stops.
    inputSequences.sendToQueue(null, CommonFunctionCode.CASHTENDER);
    return false;
  } // end of processInput(String input)


  protected boolean convertTender = false;
  protected boolean convertedCurrency = false;
  protected boolean convertedToCharge = false;


} // end of GSATenderAction
