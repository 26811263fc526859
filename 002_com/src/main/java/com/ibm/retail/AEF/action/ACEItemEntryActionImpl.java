package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**  ACE Item Entry Action<br>
Implements the Item Entry action for the POS System.<br>
*/
public class ACEItemEntryActionImpl extends ACEActionImpl implements AEFPropertyChangeListener
{
  static String copyright ()
  { return  "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }

  // When the action class initializes, it retrieves the instance of the
  // AEFPerfTrace class, so we can use it later to report actions.
  private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

  /**
   * ACE Item Entry Action Constructor<br>
   *Constructor<br>
   * @param request
   *
   */

  public ACEItemEntryActionImpl(ActionRequest request) throws AEFException
  {
    super(request);
    if (log.isTraceEnabled())
    {
      tempAEFMessage.setMessage("+Enter constructor of ACEItemEntryActionImpl.");
      log.trace(tempAEFMessage);
    }
    // The substate list is static and filled once by the first instance; later instances reuse it.
    if (theValidSubstates == null)
    {
      theValidSubstates = new Vector();
      theValidSubstates.addElement(Substate.getSubstate("SELECT_PROCEDURE"));
      theValidSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
      theValidSubstates.addElement(Substate.getSubstate("EXPECTING_TENDER"));
      theValidSubstates.addElement(Substate.getSubstate("EXPECTING_COUPON"));
      theValidSubstates.addElement(Substate.getSubstate("TRAINING_MODE"));
      theValidSubstates.addElement(Substate.getSubstate("ENTER_ITEM"));
      theValidSubstates.addElement(Substate.getSubstate("ITEM_TRAINING"));
    }
    // Arguments must be an ItemIdentifier, otherwise the cast fails and no action is built.
    theItemID = (ItemIdentifier) request.getArguments();
    theQty       = theItemID.getQuantity();
    thePrice     = theItemID.getPrice();
    theWeight    = theItemID.getWeight();
    theDealPrice = theItemID.getDealPrice();
    theDealQuantity = theItemID.getDealQuantity();

    if (thePrice != null)
    {
      // Strips every non-digit, e.g. "1.99" becomes "199" and "2.5" becomes "25"; a value with no
      // digits becomes "" but stays non-null.
      thePrice = thePrice.replaceAll("\\D", "");
    }

    if (theWeight != null)
    {
      theWeight = theWeight.replaceAll("\\D", "");
    }

    if (theDealPrice != null)
    {
      theDealPrice = theDealPrice.replaceAll("\\D", "");
    }

  if (log.isTraceEnabled())
  {
    tempAEFMessage.setMessage("-Exit constructor of ACEItemEntryActionImpl.");
    log.trace(tempAEFMessage);
  }
}

  /**
   * performAction - Enter the item into the POS Application/System and wait for it to be detected.
   * @return ArrayList Object that contains entered item info.
   * @exception AEFException if the item cannot be entered.
   */
  public Object performAction() throws AEFException
  {
    if (log.isTraceEnabled())
    {
      tempAEFMessage.setMessage("+Enter ACEItemEntryActionImpl.performAction()");
      log.trace(tempAEFMessage);
    }
    super.performAction();

    Object retVal = null;
    if (log.isDebugEnabled())
    {
      log.debug("ACEItemEntryActionImpl.performAction() itemCode = " +
                theItemID.getItemCode() +
                ", qty = " + theQty +
                ", price = " + thePrice +
                ", weight = " + theWeight +
                ", dealPrice = " + theDealPrice +
                ", dealQuantity = " + theDealQuantity);
    }
    // Handled before the substate is read, so the check below sees the state after any special
    // signon.
    checkForSpecialSignon();

    int seqResult = -1;
    theDetector = ((DetectorAccess) SessionContext.getSession()).getLineItemDetector();

    String currentSubstate = getCurrentSubstate();
//    if Current Substate is one of the valid item entry substates
    if (theValidSubstates.contains(currentSubstate))
    {
//      If weight and quantity are both set, then log error because that is wrong.
      if ((theWeight != null && theWeight.length() != 0) &&
          (theQty != null && theQty.length() != 0))
      {
        String tempString = "ACEItemEntryActionImpl.performAction(): Cannot have both a keyed weight and a keyed quantity.";
        AEFException tempException = new AEFException(-111,
                                                      -1250,
                                                      tempString);
        tempAEFMessage.setMessage(tempString);
        log.error(tempAEFMessage, tempException);
        throw tempException;
      }
      seqResult = sendItemEntrySequence();
      // The item is only waited for when the sequence returns 0; any other result returns null
      // without an error.
      if (seqResult == 0)
      {
        retVal = waitForItem();
      }
      if (log.isTraceEnabled())
      {
        tempAEFMessage.setMessage("-Exit ACEItemEntryActionImpl.performAction()");
        log.trace(tempAEFMessage);
      }
      return retVal;
    }
    else
    {
      String tempString = "ACEItemEntryActionImpl.performAction(): POS application not in proper substate to perform item entry.\n" +
          "  Application substate is " + currentSubstate + ".";
      AEFException tempException = new AEFException(-102,
                                                    -1009,
                                                    tempString);
      tempAEFMessage.setMessage(tempString);
      log.error(tempAEFMessage, tempException);
      throw tempException;
    }
  }

  /**
   * sendItemEntrySequence - Build Item Entry Sequence String, make the action,<br>
   * and send to automation service provider.<br>
   * @exception AEFException if the sequence cannot be sent.
   */
  public int sendItemEntrySequence() throws AEFException
  {
    if (log.isTraceEnabled())
    {
      tempAEFMessage.setMessage("+Enter ACEItemEntryActionImpl.sendItemEntrySequence()");
      log.trace(tempAEFMessage);
    }

    int retVal = -1;
    theKeySequenceAction = buildKeySequence();
    //wait for Main state and all necessary provider property changes
    Condition [] andConditions = {new PropertyEqualsCondition("POS_DEVICE",
            "POS_STATE", State.getState("MAIN")),
            new PropertyEqualsCondition("transactionStatus",
            "lastItemAdded",
            "true"),
            new PropertyEqualsCondition("transactionStatus",
            "expectingItem",
            "true")};

    // All three must hold together: MAIN state, the item added, and the application expecting
    // another item.
    Condition [] goodConditions =
        { new AndCondition(andConditions) };
    try
    {
      //set the properties to false
      dataProvider.setPropertyValue("transactionStatus",
                                    "lastItemAdded",
                                    "false");
      dataProvider.setPropertyValue("transactionStatus",
                                    "expectingItem",
                                    "false");
      //add property listeners to trigger on property changes
      dataProvider.addAEFPropertyChangeListener(this,
                                                "transactionStatus",
                                                "itemSaleInProgress");
      dataProvider.addAEFPropertyChangeListener(this,
                                                "POS_DEVICE",
                                                "subState");
    }
    catch (RemoteException re)
    {}
    theLock = new ConditionLock();

    // The detector instance is captured before the keys are sent, so waitForItem picks up only a
    // line item that arrives after this point.
    theInstanceNumber = theDetector.getInstanceNumber();
    //report the perfTrace action message just before we perform the action.
    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
    {
      perfTrace.reportTimer(AEFPerfTrace.COARSE, sessionID, "addItem",
                            ">>>Sending addItem key sequence to application.");
    }
    try
    {
      //Note: this performActionAndWait() invokes theKeySequenceAction
      //and waits for any of the conditions to succeed.
      retVal = (theLock).performActionAndWait("wait-for-item-sale-in-progress",
                                              theKeySequenceAction,
                                              goodConditions,
                                              (BadConditionsImpl.getInstance()).
                                              getBadConditions(),
                                              getTimeout());
      //There was an error, so try to handle the error condition.
      if (retVal < 0)
      {
        AEFErrorHandler errorHandler = new AEFErrorHandler(
            "Send Item Entry Sequence Error");
        retVal = errorHandler.handleError(theLock, theKeySequenceAction,
                                          goodConditions,
                                          (BadConditionsImpl.getInstance()).
                                          getBadConditions(),
                                          getTimeout(), retVal);
      }
    }
    catch (AEFException e)
    {
      tempAEFMessage.setMessage(
          "There was an AEF exception thrown in ACEItemEntryActionImpl.sendItemEntrySequence()");
      log.error(tempAEFMessage, e);
      throw e;
    }
    finally
    {
      try
      {
        dataProvider.removeAEFPropertyChangeListener(this,
                                                     "transactionStatus",
                                                     "itemSaleInProgress");
        dataProvider.removeAEFPropertyChangeListener(this,
                                                     "POS_DEVICE",
                                                     "subState");

        if (log.isTraceEnabled())
        {
          tempAEFMessage.setMessage(
              "-Exit ACEItemEntryActionImpl.sendItemEntrySequence()");
          log.trace(tempAEFMessage);
        }
      }
      catch (RemoteException re)
      {}
    }
    return retVal;
  }

  /**
   * buildKeySequence - Build Item Entry Sequence from keyed arguments, add theParameters<br>
   * arg to specify exact sequence of entry, and create the action from the AEFActionFactory.<br>
   * Sequence of entry is the following:<br>
   * itemPrice+itemQty+item<br>
   * itemDealPrice+itemQty+item<br>
   * itemPrice+itemWeight+item<br>
   * itemDealPrice+itemWeight+item<br>
   * Keyed price info always overrides deal price info.<br>
   * @return keySequenceAction   The action that will send the key sequence to the POS.<br>
   * @exception AEFException if the action cannot be made.<br>
   */
  protected AEFAction buildKeySequence() throws AEFException
  {
    // String for building key sequence
    StringBuffer sequenceIdBuf = new StringBuffer();
    args.clear();

    // A keyed price wins over a deal price. Deal arguments are indexed 0 for quantity and 1 for
    // price.
    if (thePrice != null)// There is a keyed price
    {
      sequenceIdBuf.append("itemPrice+");
      args.put("%itemPrice.0", thePrice);
    }
    else
    {
      if (theDealPrice != null) // There is a deal price
      {
        sequenceIdBuf.append("itemDealPrice+");
        args.put("%itemDealPrice.0", theDealQuantity);
        args.put("%itemDealPrice.1", theDealPrice);
      }
    }

    // A keyed quantity wins over a weight. For example, price "199" plus quantity "2" gives the
    // sequence id "itemPrice+itemQty+item".
    if (theQty != null && theQty.length() != 0)//There is a keyed quantity
    {
      sequenceIdBuf.append("itemQty+");
      args.put("%itemQty.0", theQty);
    }
    else
    {
      if (theWeight != null) //There is a weight
      {
        sequenceIdBuf.append("itemWeight+");
        args.put("%itemWeight.0", theWeight);
      }
    }

    sequenceIdBuf.append("item");
    args.put("%item.0", theItemID.getItemCode());
    // The joined id names the key sequence the factory looks up. With nothing optional set it is
    // just "item".
    args.put("SEQUENCE_ID", new String(sequenceIdBuf));
    return(AEFAction) (actionFactory.makeAction(new ActionRequest(
        "SimpleKeySequenceAction", args)));
  }

  /**
   * waitForItem - Retrieve Lineitem array from POS system detectors.
   * @return java.util.ArrayList Object that contains entered item info.
   * @exception AEFException if waiting for the item fails.
   */
  public ArrayList waitForItem() throws AEFException
  {
    if (log.isTraceEnabled())
    {
      tempAEFMessage.setMessage("+Enter ACEItemEntryActionImpl.waitForItem()");
      log.trace(tempAEFMessage);
    }

    ArrayList retVal = null;
    ObjectDetectorLock objLock = new ObjectDetectorLock();

    // Blocks until the detector reports an object newer than theInstanceNumber, or until the
    // timeout.
    retVal = (ArrayList) (objLock.waitForNewObject("wait-for-item-array",
                                                   theDetector,
                                                   theInstanceNumber,
                                                   getTimeout()));

    //report the perfTrace action message just after we perform the action.
    if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
    {
      perfTrace.reportTimer(AEFPerfTrace.COARSE, sessionID, "addItem", "<<<Detected item from application.");
    }

    if (log.isTraceEnabled())
    {
      tempAEFMessage.setMessage("-Exit ACEItemEntryActionImpl.waitForItem()");
      log.trace(tempAEFMessage);
    }

    return retVal;
  }

  /**
   * propertyChanged<br>
   * Implementation of the AEFPropertyChangeListener interface.<br>
   * @param evt   Property change event that indicates the property<br>
   * and its new value.<br>
   */
  public void propertyChanged(AEFPropertyChangeEvent evt)
  {
    String newValue = (String) evt.getNewValue();
    if (log.isTraceEnabled())
    {
      log.trace(new AEFMessage(sessionID,
                               "ACEItemEntryActionImpl property changed, category="
                               +
                               evt.getCategoryName() + ", property=" +
                               evt.getPropertyName() + ", newValue=" +
                               newValue));
    }
    // Only itemSaleInProgress is subscribed in this category, so a value of "true" there means the
    // item was taken.
    if (evt.getCategoryName().equals("transactionStatus"))
    {
      if (newValue.equalsIgnoreCase("true"))
      {
        try
        {
          //mark the last item as added
          dataProvider.setPropertyValue("transactionStatus",
                                        "lastItemAdded",
                                        "true");
        }
        catch (RemoteException re)
        {}
      }
    }
    //POS Substate changed property
    else
    {
      // Both EXPECTING_ITEM and EXPECTING_COUPON count as ready for the next item.
      if ((newValue.equals(Substate.getSubstate("EXPECTING_ITEM"))) ||
          (newValue.equals(Substate.getSubstate("EXPECTING_COUPON"))))
      {
        try
        {
          //mark the application as expecting an item
          dataProvider.setPropertyValue("transactionStatus",
                                        "expectingItem",
                                        "true");
        }
        catch (RemoteException re)
        {}
      }
    }
  }

  /**
   * Storage for keyed quantity of an item.<br>
   * null string if no quantity. <br>
   */
  protected String theQty = null;
  /**
   * Storage for keyed price of an item.<br>
   * null string if no price. <br>
   */
  protected String thePrice = null;
  /**
   * Storage for keyed weight of an item.<br>
   * null string if no weight. <br>
   */
  protected String theWeight = null;
  /**
   * Storage for a keyed price used for deal.<br>
   * If there is a keyed price (thePrice != null) then it overrides the deal price.<br>
   * null string if no deal price. <br>
   */
  protected String theDealPrice = null;
  /**
   * Storage for a item deal quantity. <br>
   * The n in an n = $x deal.<br>
   */
  protected String theDealQuantity = null;
  protected ConditionLock theLock;
  protected ObjectDetector theDetector;
  protected int theInstanceNumber;
  protected AEFAction theKeySequenceAction;
  protected static Vector theValidSubstates;
  protected ItemIdentifier theItemID;
  private static Log log =
      LogFactory.getLog( (ACEItemEntryActionImpl.actionClass == null ?
                          ACEItemEntryActionImpl.actionClass =
                          classForName("com.ibm.retail.AEF.action.ACEItemEntryActionImpl") :
                          ACEItemEntryActionImpl.actionClass));
      static Class actionClass;

        static Class classForName(String className)
              {
                      try
                              {
                                      return Class.forName( className );
                              }
                              catch( ClassNotFoundException e )
                              {
                                      throw new NoClassDefFoundError( e.getMessage() );
                              }
                      }
}
