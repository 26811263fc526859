/*
 * Enters one sale item into the POS application by key sequence and returns the line items the
 * detector reports afterwards. The constructor copies quantity, price, weight and multi-buy deal
 * values out of the ItemIdentifier and cuts the price-like values down to digits. performAction
 * checks that the application is in an allowed substate and fetches the line item detector. It
 * then calls sendItemEntrySequence and, only if that returns 0, waitForItem. sendItemEntrySequence
 * builds a sequence id and its placeholder arguments, records the detector's instance number and
 * waits for the EXPECTING_ITEM substate; waitForItem then waits on the detector against that
 * recorded number.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.util.ArrayList;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SAItemEntryActionImpl extends SAActionImpl {

  protected String qty = null;
  protected String price = null;
  protected String weight = null;
  protected String dealPrice = null;
  protected String dealQuantity = null;
  protected AEFAction theKeySequenceAction;
  protected ConditionLock lock;
  protected ItemIdentifier itemID;
  protected ObjectDetector detector;
  protected int instanceNumber;
  protected String expectingItemSubstate;




  /**
   * Substates in which item entry may start. The first constructor call builds it once, and every
   * instance of this class shares it.
   */
  protected static Vector validSubstates;
 
  
  private static AEFPerfTrace perfTrace =
    AEFPerfTrace.getInstance();

  /**
   * Constructor for the SAItemEntryActionImpl object.
   * 
   * @param request the action request whose arguments are the ItemIdentifier
   * @exception AEFException if the base action cannot be set up
   */

  public SAItemEntryActionImpl(ActionRequest request)
      throws AEFException {

    super(request);
    
    if (log.isTraceEnabled()) tempAEFMessage.setMessage("+Enter SAItemEntryActionImpl.SAItemEntryActionImpl().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);
    
    if (validSubstates == null)
      {
	validSubstates = new Vector();
	validSubstates.addElement(Substate.getSubstate("SELECT_PROCEDURE"));
	validSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
	validSubstates.addElement(Substate.getSubstate("TRANS_TOTALLED"));
	validSubstates.addElement(Substate.getSubstate("CHANGE_OR_BAL_DUE"));
	validSubstates.addElement(Substate.getSubstate("TRAINING_MODE"));
      }

    // The request's argument object must itself be an ItemIdentifier; any other type fails this
    // cast with a ClassCastException.
    itemID = (ItemIdentifier)request.getArguments();

    	qty = itemID.getQuantity();

    price = itemID.getPrice();
    weight = itemID.getWeight();
    // multi-buy deal price and quantity
    dealPrice = itemID.getDealPrice();
    dealQuantity = itemID.getDealQuantity();

    // Strip non-digit characters from price, weight and deal price
    if (price != null)
    price = price.replaceAll("\\D","");

    // Every \D match is removed, so a weight of "1.250" becomes "1250" and a price of "$2.99"
    // becomes "299". The key sequence therefore receives digits only.
    if (weight != null)
    weight = weight.replaceAll("\\D","");

    if (dealPrice != null)
       dealPrice = dealPrice.replaceAll("\\D","");

   if (log.isTraceEnabled()) tempAEFMessage.setMessage("-Exit SAItemEntryActionImpl.SAItemEntryActionImpl().");
   if (log.isTraceEnabled()) log.trace(tempAEFMessage);
  
  } // End of SAItemEntryActionImpl
  

  
  /**
   * 
   * 
   * Peforms the SAItemEntry action.
   * 
   * The String representation of the item code is sent to the application
   * via a key sequence and the Line Item Detector is watched for the new item.
   * 
   * 
   * 
   * @return Object
   * @exception AEFException
   * 
   * 
   */
  public Object performAction() throws AEFException {


    if (log.isTraceEnabled()) tempAEFMessage.setMessage("+EnterSAItemEntryActionImpl.performAction().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);
    super.performAction();

    Object retVal = null;

    if (log.isDebugEnabled())
    {
      tempAEFMessage.setMessage("SAItemEntryActionImpl.performAction() " +
          "qty = " + qty + 
          " price =" + price +
          " weight =" + weight +
          " dealPrice = " + dealPrice +
          " dealQuantity = " + dealQuantity);
      log.debug(tempAEFMessage);
    }

    this.checkForSpecialSignon();

    int seqResult = -1;

    // Kept in a field because sendItemEntrySequence reads its instance number and waitForItem
    // waits on it, so both depend on this assignment happening first.
    detector =
      ((DetectorAccess)SessionContext.getSession()).getLineItemDetector();



    String currentSubstate = getCurrentSubstate();
    // The substate is compared with equals against the five stored values; any other value goes to
    // the exception branch.
    if (validSubstates.contains(currentSubstate))
      {
	seqResult = sendItemEntrySequence();
        // Only a result of exactly 0 leads to waiting for the item. A negative result left after
        // error handling, or any positive result, returns null.
        if (seqResult == 0)
        {
	  retVal = waitForItem();
        }
	
        if (log.isTraceEnabled()) tempAEFMessage.setMessage("-Exit SAItemEntryActionImpl.performAction().");
        if (log.isTraceEnabled()) log.trace(tempAEFMessage);
      
        return retVal;
      } else {
        String tempString =
         "SAItemEntryActionImpl.performAction(): "
            + "POS application not in proper substate to perform item entry.\n"
            + "  Application substate is "
            + currentSubstate
            + ".";
        // The message carries the current substate, so the caller can see which state refused the
        // entry.
        AEFException tempException =
          new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
              0,
              tempString);

        tempAEFMessage.setMessage(tempString);
        log.trace(tempAEFMessage,tempException);

        throw tempException;

      }

    } 
     
  
  /**
   * 
   * 
   * Typicial code for calling some keySequence
   * 
   * Performs an action that fires key sequences and waits for a
   * substate.
   * 
   * @return the result of the key sequence
   * @exception AEFException
   * 
   * 
   */
  public int sendItemEntrySequence() throws AEFException {
    if (log.isTraceEnabled()) tempAEFMessage.setMessage("+Enter SAItemEntryActionImpl.sendItemEntrySequence().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);
   
    String itemCodeType = itemID.getItemCodeType();

 

    int retVal = -1;
    // args is reused across calls, so it is emptied before this call's placeholders and
    // SEQUENCE_ID are added.
    args.clear();
    
    StringBuffer sequenceIdBuf = new StringBuffer();


    // add price and weight and quantities first
    if (price != null)
    {
      // Price wins over deal price, and quantity over weight, so at most one of each pair reaches
      // the sequence. Example: price "199", qty "2" and a scanned code give the sequence id
      // "itemPrice+itemQty+itemScanned".
      sequenceIdBuf.append("itemPrice+");
      args.put("%itemPrice.0", price); 
    } else if (dealPrice != null)
        {
          sequenceIdBuf.append("itemDealPrice+");
          // The deal step fills two placeholders: index 0 takes the deal quantity and index 1 the
          // deal price.
          args.put("%itemDealPrice.0", dealQuantity); 
          args.put("%itemDealPrice.1", dealPrice);
        }
    if (qty != null)
    { 
      sequenceIdBuf.append("itemQty+");
      args.put("%itemQty.0", qty);
    } else if (weight != null)
             {
               sequenceIdBuf.append("itemWeight+");
               args.put("%itemWeight.0", weight);
             }


    if (log.isDebugEnabled())
    {
      tempAEFMessage.setMessage("SAItemEntryActionImpl.sendItemEntrySequence itemCode = ."
          + itemID.getItemCode() + ".");
      log.debug(tempAEFMessage);
    }
    
    // Scanned and keyed-label codes use the itemScanned step; any other type, or a null type, uses
    // the plain item step. With no price, deal, quantity or weight, the id is just "item".
    if(itemCodeType != null && (itemCodeType.equals("scanned") || itemCodeType.equals("keyedLabel")) )
    {
      sequenceIdBuf.append("itemScanned");
      args.put("%itemScanned.0", itemID.getItemCode());
      args.put("SEQUENCE_ID", new String(sequenceIdBuf));

      if (log.isDebugEnabled())
      {
        tempAEFMessage.setMessage("SAItemEntryActionImpl.sendItemEntrySequence " +
            "- keyed or scanned barcode ");
        log.debug(tempAEFMessage);
      }

    } else {
      sequenceIdBuf.append("item");
      args.put("%item.0", itemID.getItemCode());
      args.put("SEQUENCE_ID", new String(sequenceIdBuf));
    }

    theKeySequenceAction =
      (AEFAction)AEFActionImpl.actionFactory
      .makeAction(
          new ActionRequest("SimpleKeySequenceAction", args));

    // Success is the POS_DEVICE subState property becoming EXPECTING_ITEM.
    Condition[] goodConditions  = { new PropertyEqualsCondition("POS_DEVICE", 
	                                                              "subState",
	                                                              Substate.getSubstate("EXPECTING_ITEM"))};
    
   
    lock = new ConditionLock();
    
    // waitForItem passes this snapshot to waitForNewObject, so it must be read before the keys are
    // sent.
    instanceNumber = detector.getInstanceNumber();
    
    if (perfTrace.isEnabled(1))
      perfTrace.reportTimer(1, sessionID,
          "addItem",
          ">>>Sending addItem key sequence to application.");

    
    // Runs the key sequence and blocks until the good condition, one of the shared bad conditions,
    // or the timeout; a negative result marks failure.
    retVal =
        lock.performActionAndWait("wait-for-expecting-item-substate",
              theKeySequenceAction,
              goodConditions,
              BadConditionsImpl.getInstance().getBadConditions(),
              getTimeout());

    if(retVal < 0)
    {
      // let the error handler deal with the failed sequence
      AEFErrorHandler errorHandler =
        new AEFErrorHandler("Send Item Entry Sequence Error");

      // The handler gets the same lock, action and conditions, and its result replaces the failed
      // one, so performAction tests the handled outcome.
      retVal =
        errorHandler.handleError(lock,
            theKeySequenceAction,
            goodConditions,
            BadConditionsImpl.getInstance().getBadConditions(),
            getTimeout(),
            retVal
             );
      

    }
    
    if (log.isTraceEnabled()) tempAEFMessage.setMessage("-Exit SAItemEntryActionImpl.sendItemEntrySequence().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);

    return (retVal);
  } // End sendItemEntrySequence method


  /**
   * 
   * 
   * Typicial code for waiting on some detector
   * 
   * typical implementation.
   * 
   * 
   * @return the item list reported by the detector
   * @exception AEFException
   * 
   * 
   */
  public ArrayList waitForItem() throws
      AEFException {


    if (log.isTraceEnabled()) tempAEFMessage.setMessage("+Enter SAItemEntryActionImpl.waitForItem().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);

    ArrayList retVal = null;  
    
    ObjectDetectorLock objLock = new ObjectDetectorLock();

    // Blocks on the detector relative to the recorded instance number, up to the timeout; the
    // returned object is cast to ArrayList.
    retVal =
      (ArrayList)objLock.waitForNewObject("wait-for-item-array",
          detector,
          instanceNumber,
          getTimeout()
           );
      // Second timer mark under "addItem", paired with the one reported before the key sequence
      // was sent.
      if (perfTrace.isEnabled(1))
        perfTrace.reportTimer(1, sessionID,
            "addItem",
            "<<<Detected item from application.");

 
    if (log.isTraceEnabled()) tempAEFMessage.setMessage("-Exit SAItemEntryActionImpl.waitForItem().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);

    return (retVal);
  } // End WaitForItem method

  /**
   * The class object is cached in entryActionClass. That field has no initializer, so the value
   * stored here is not reset when static initialization reaches its declaration.
   */
  private static Log log =
      LogFactory.getLog(SAItemEntryActionImpl.entryActionClass == null ?
	  (SAItemEntryActionImpl.entryActionClass = classForName("com.ibm.retail.AEF.action.SAItemEntryActionImpl")) :
	  SAItemEntryActionImpl.entryActionClass);

  static Class entryActionClass;
	
  static Class classForName(String s)
  {
      try
      {
          return Class.forName(s);
      }

      catch(ClassNotFoundException classnotfoundexception)
      {
          // The checked exception is rethrown as an Error, so the lookup can run inside a static
          // field initializer.
          throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
  }
  
  static String copyright()
  {
    return "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n";
  }
} // End of SAItemEntryActionImpl class
