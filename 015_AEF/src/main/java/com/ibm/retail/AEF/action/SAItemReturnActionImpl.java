/*
 * Enters an item return into the POS application by key sequence and returns the line items the
 * detector reports afterwards. The constructor takes the ItemIdentifier from the request arguments
 * under "id". performAction checks the current substate against an allowed set and fetches the
 * line item detector. It then calls sendItemReturnSequence and, when that returns zero or more,
 * waitForItem. sendItemReturnSequence sends the item code with a scanned or plain return sequence,
 * records the detector's instance number and waits for the EXPECTING_ITEM substate; waitForItem
 * relies on both the detector and that number.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.automation.Weight;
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

public class SAItemReturnActionImpl extends SAActionImpl {

  protected String qty = null;
  protected String price = null;
  protected Weight weight;
  protected AEFAction theKeySequenceAction;
  protected ConditionLock lock;
  protected ItemIdentifier itemID;
  protected ObjectDetector detector;
  protected int instanceNumber;
  protected String expectingItemSubstate;




  /**
   * Allowed starting substates. The first constructor call fills it, and all instances of this
   * class share it; it is separate from the entry action's set.
   */
  protected static Vector validSubstates;
  
  private static AEFPerfTrace perfTrace =
    AEFPerfTrace.getInstance();

  /**
   * Constructor for the SAItemReturnActionImpl object.
   * 
   * @param request the action request whose "id" argument is the ItemIdentifier
   * @exception AEFException if the base action cannot be set up
   */
  public SAItemReturnActionImpl(ActionRequest request)
      throws AEFException {

    super(request);
    
    
    if (log.isTraceEnabled()) tempAEFMessage.setMessage("+Enter SAItemReturnActionImpl.SAItemReturnActionImpl().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);
    if (validSubstates == null)
      {
        validSubstates = new Vector();
        validSubstates.addElement(Substate.getSubstate("SELECT_PROCEDURE"));
        validSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
        validSubstates.addElement(Substate.getSubstate("TRANS_TOTALLED"));
        validSubstates
          .addElement(Substate.getSubstate("CHANGE_OR_BAL_DUE"));
        validSubstates.addElement(Substate.getSubstate("TRAINING_MODE"));
      }
    
   // Unlike item entry, the ItemIdentifier is looked up under the "id" key of the arguments rather
   // than being the arguments object itself.
   itemID = (ItemIdentifier)request.getArguments().get("id");

   if (log.isTraceEnabled()) tempAEFMessage.setMessage("-Exit SAItemReturnActionImpl.SAItemReturnActionImpl().");
   if (log.isTraceEnabled()) log.trace(tempAEFMessage);
  }

  /**
   * Performs the SAItemReturn action.
   * 
   * The String representation of the item code is sent to the application
   * via a key sequence and the Line Item Detector is watched for the new item.
   * 
   * @return Object
   * @exception AEFException
   */
  public Object performAction() throws AEFException {

    if (log.isTraceEnabled()) tempAEFMessage.setMessage("+Enter SAItemReturnActionImpl.performAction().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);
    Object retVal = null;

    this.checkForSpecialSignon();

    int seqResult = -1;

    // Stored in a field because sendItemReturnSequence takes its instance number and waitForItem
    // waits on it.
    detector =
      ((DetectorAccess)SessionContext.getSession()).getLineItemDetector();



    String currentSubstate = getCurrentSubstate();
    if (validSubstates.contains(currentSubstate))
      {
	
	seqResult = sendItemReturnSequence();
        // Any non-negative result, including positive ones, goes on to wait for the item. A
        // negative result left after error handling returns null.
        if (seqResult >= 0)
          retVal = waitForItem();
        
        if (log.isTraceEnabled()) tempAEFMessage.setMessage("-Exit SAItemReturnActionImpl.performAction().");
        if (log.isTraceEnabled()) log.trace(tempAEFMessage);
        return retVal;

      } else {

        String tempString =
        "SAItemReturnActionImpl.performAction(): "
            + "POS application not in proper substate to perform item return.\n"
            + "  Application substate is "
            + currentSubstate
            + ".";
        AEFException tempException =
          new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
              0,
              tempString);

        tempAEFMessage.setMessage(tempString);
        // Logged at error level before the exception reaches the caller.
        log.error(tempAEFMessage,tempException);
        

        throw tempException;
      }

  }

  /**
   * Typical code for calling some keySequence.
   * 
   * Performs an action that fires key sequences and waits for a
   * substate.
   * 
   * @return the result of the key sequence
   * @exception AEFException
   */
  public int sendItemReturnSequence()
    throws AEFException {
    if (log.isTraceEnabled()) tempAEFMessage.setMessage("+Enter SAItemReturnActionImpl.sendItemReturnSequence().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);

    String itemCodeType = itemID.getItemCodeType();
    int retVal = -1;

    args.clear();
    // Only the item code is passed, under the single placeholder %0; a return adds no price,
    // quantity or weight.
    args.put("%0", itemID.getItemCode());
    // Scanned and keyed-label codes choose the itemReturnScanned sequence; any other type, or
    // null, chooses itemReturn.
    if (itemCodeType != null && (itemCodeType.equals("scanned") || itemCodeType.equals("keyedLabel")))
      args.put("SEQUENCE_ID", "itemReturnScanned");
    else
      args.put("SEQUENCE_ID", "itemReturn");

    theKeySequenceAction =
      (AEFAction)AEFActionImpl.actionFactory
      .makeAction(
          new ActionRequest("SimpleKeySequenceAction", args));

    Condition[] goodConditions = { new PropertyEqualsCondition("POS_DEVICE",
        "subState",
        Substate.getSubstate("EXPECTING_ITEM")) };

    lock = new ConditionLock();
    // Read before the keys are sent, since waitForItem passes this snapshot to waitForNewObject.
    instanceNumber = detector.getInstanceNumber();

    if (perfTrace.isEnabled(1))
      perfTrace.reportTimer(1, sessionID,
          "returnItem",
          ">>>Sending item return key sequence to application.");

    // Runs the return key sequence and waits for EXPECTING_ITEM, a shared bad condition, or the
    // timeout. A negative result means failure and goes to the error handler.
    retVal =
      lock.performActionAndWait("wait-for-expecting-item-substate",
          theKeySequenceAction,
          goodConditions,
          BadConditionsImpl.getInstance()
          .getBadConditions(),
          getTimeout());

    if(retVal < 0)
    {
      // let the error handler deal with the failed sequence
      AEFErrorHandler errorHandler =
        new AEFErrorHandler("Send Item Return Sequence Error");

      // The handler's result replaces the failed one and is the value performAction tests.
      retVal =
        errorHandler.handleError(lock,
            theKeySequenceAction,
            goodConditions,
            BadConditionsImpl.getInstance().getBadConditions(),
            getTimeout(),
            retVal
             );
    }

    // Marks the end of the return sequence under "returnItem". Unlike entry, this mark is reported
    // here rather than after the detector wait.
    if (perfTrace.isEnabled(1))
      perfTrace.reportTimer(1, sessionID,
          "returnItem",
          "<<<Item return key sequence processed by application.");
    
    
    if (log.isTraceEnabled()) tempAEFMessage.setMessage("-Exit SAItemReturnActionImpl.sendItemReturnSequence().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);

    return (retVal);
  } // End sendItemReturnSequence method


  /**
   * Typicial code for waiting on some detector.
   * 
   * typical implementation.
   * 
   * @return the item list reported by the detector
   * @exception AEFException
   */
  public ArrayList waitForItem() throws
      AEFException {


    if (log.isTraceEnabled()) tempAEFMessage.setMessage("+Enter SAItemReturnActionImpl.waitForItem().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);

    ArrayList retVal = null;
    ObjectDetectorLock objLock = new ObjectDetectorLock();

    // Waits on the detector stored by performAction, relative to the instance number taken in
    // sendItemReturnSequence, so those two steps must run first.
    retVal =
      (ArrayList)objLock.waitForNewObject("wait-for-item-array",
          detector,
          instanceNumber,
          getTimeout());

    if (log.isTraceEnabled()) tempAEFMessage.setMessage("-Exit SAItemReturnActionImpl.waitForItem().");
    if (log.isTraceEnabled()) log.trace(tempAEFMessage);
    return (retVal);
  } // End WaitForItem method

  /**
   * The class object is cached in returnActionClass. That field has no initializer, so the value
   * set here survives static initialization.
   */
  private static Log log =
      LogFactory.getLog(SAItemReturnActionImpl.returnActionClass == null ?
    (SAItemReturnActionImpl.returnActionClass = classForName("com.ibm.retail.AEF.action.SAItemReturnActionImpl")) :
    SAItemReturnActionImpl.returnActionClass);

  static Class returnActionClass;
	
  static Class classForName(String s)
  {
      try
      {
          return Class.forName(s);
      }

      catch(ClassNotFoundException classnotfoundexception)
      {
          // Rethrown as an Error, so the lookup can run in a static initializer without a checked
          // exception.
          throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
  }
  static String copyright()
  {
    return "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n";
  }
} // End of SAItemReturnActionImpl class
