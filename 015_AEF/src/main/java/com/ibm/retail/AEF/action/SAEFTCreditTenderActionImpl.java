package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.CreditIdentifier;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.MSRCreditIdentifier;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyContainsAtIndexCondition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyGreaterThanCondition;
import com.ibm.retail.AEF.automation.PropertyLessOrEqualCondition;
import com.ibm.retail.AEF.automation.PropertyNotContainsAtIndexCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyRegexMatchCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.automation.TenderIdentifier;
import com.ibm.retail.AEF.automation.TenderMapperImpl;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFUtilities;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.AEF.util.ConfigProps;
import com.ibm.retail.AEF.util.DescriptorsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * *
 *  Tender credit using EFT.
 *  They can send the request to tender credit via either a credit card number and expiration date
 *  or a SwipeMSR.  The action will wait for the tender to complete.
 *<p>
 *Required property values for <b>ActionRequest</b><ul>
 *<li>actionName: "SAEFTCreditTenderAction".</li>
 *<li>arguments: AEFTenderIdentifier.</li>
 *</ul>
 */
public class SAEFTCreditTenderActionImpl extends SAActionImpl implements AEFPropertyChangeListener
{
  /**
   * This is a single static logger shared by all instances.
   */
  private static Log log = LogFactory.getLog(SAEFTCreditTenderActionImpl.class);

// define class variables
  protected AEFAction keySequenceAction;
  /**
   * itemID is declared but is not assigned anywhere in this class.
   */
  protected ItemIdentifier itemID;
  /**
   * The lock is replaced before each wait.
   */
  protected ConditionLock lock;
  /**
   * The detector is set in sendTenderSequence.
   */
  protected ObjectDetector detector;
  /**
   * instanceNumber is set in sendTenderSequence and read in waitForTender.
   */
  protected int instanceNumber;
  /**
   * This field is shared by all instances.
   */
  protected static Vector validSubstates;
  /**
   * The amount is trimmed and normalized in the constructor.
   */
  protected String amount;
  /**
   * The account number is set only for CreditIdentifier.
   */
  protected String accountNumber;
  /**
   * The expiry date is set only for CreditIdentifier.
   */
  protected String expDate;
  /**
   * tenderVariety is null when the card type is unknown.
   */
  protected String tenderVariety;
  /**
   * The track data is set only for MSR identifiers.
   */
  protected byte[] track1Data;
  /**
   * The track data is set only for MSR identifiers.
   */
  protected byte[] track2Data;
  /**
   * The track data is set only for MSR identifiers.
   */
  protected byte[] track3Data;
  /**
   * useTrackData is true only for MSR identifiers.
   */
  protected boolean useTrackData;



  static String copyright()
  {
    // This is a fixed string.
    return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
  }
 /**
  *  Constructor
  *
  *  @param request  ActionRequest object containing the name of the action object
  *                that is to be physically instantiated. It also contains the
  *                parameters for the action.
  *  @exception AEFException   If the credit card type doesn't match any
  *    tender description.
  */
  public SAEFTCreditTenderActionImpl(ActionRequest request) throws AEFException
  {
      // The superclass sets up args, the action factory, the data provider and the log message.
      super(request);

      // Trace entry.
      if (log.isTraceEnabled())
      {
          // Trace entry.
          tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.SAEFTCreditTenderActionImpl().");
          log.trace(tempAEFMessage);
      }
      // useTrackData is reset for each instance and becomes true only for MSR identifiers.
      useTrackData = false;


      // The substate list is static and filled lazily by the first instance, then shared by all
      // later instances. The check and the fill are not synchronized.
      if (validSubstates == null)
      {
          validSubstates = new Vector();
          validSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
          validSubstates.addElement(Substate.getSubstate("TRANS_TOTALLED"));
          validSubstates.addElement(Substate.getSubstate("CHANGE_OR_BAL_DUE"));
          validSubstates.addElement(Substate.getSubstate("WAITING_ON_HOST_RESPONSE"));

      }

      // The cast assumes the arguments are always a TenderIdentifier.
      TenderIdentifier tenderID = (TenderIdentifier) request.getArguments();
      amount = tenderID.getAmount();

      // remove any leading and trailing whitespace (e.g. blanks)
      amount = amount.trim(); 
      
      // normalize tender amount
      amount = AEFUtilities.formatNumericOnly(amount);
      
      //If its a new tender id or non-msr credit tender id
      String cardType = null;
      // A CreditIdentifier supplies a typed account number and expiry date. An MSRCreditIdentifier
      // supplies raw track data and switches useTrackData on. Any other TenderIdentifier leaves
      // all of these unset and the card type null.
      if (tenderID instanceof CreditIdentifier) 
      {
          CreditIdentifier creditID = (CreditIdentifier)tenderID;
          accountNumber = creditID.getAccountNumber();
          expDate     = creditID.getExpirationDate();
          cardType = creditID.getCardType();
      }
      else if (tenderID instanceof MSRCreditIdentifier)  //If its an MSR Credit
      {
          MSRCreditIdentifier msrCreditID = (MSRCreditIdentifier)tenderID;
          track1Data = msrCreditID.getTrack1Data();
          track2Data = msrCreditID.getTrack2Data();
          track3Data = msrCreditID.getTrack3Data();
          // The card type from the swipe is mapped the same way as a typed card.
          cardType = msrCreditID.getCardType();
          useTrackData = true;
      }

// Get handy EFT Tender Variety value
      if (cardType != null
      && !cardType.equals("unknown")
      && !cardType.equals(""))
      {
          String tenderKey = TenderMapperImpl.getInstance().getKey(cardType);

          // A card type that is given but has no key in the tender map is rejected at
          // construction, before any keys are sent.
          if (tenderKey == null)  // Invalid tender description
          {
              // The message names the tender map file to check.
              String tempString = "SAEFTCreditTenderActionImpl(" + tenderID + "): Credit card type \"" + cardType + "\" doesn't match any tender description in tendermap.properties.";
              // The code -111, -1297 identifies an unmapped card type to callers. The code -102, 0
              // below identifies a wrong substate.
              AEFException tempException = new AEFException(AEFConst.INVALID_ARGUMENT, -1297,  tempString);

              tempAEFMessage.setMessage(tempString);
              log.error(tempAEFMessage, tempException);

              // Construction fails, so the action is never performed.
              throw tempException;
          }

          // The variety is looked up through the key, not directly from the card type.
          tenderVariety = TenderMapperImpl.getInstance().getVariety(tenderKey);
      }

      // Trace exit.
      if (log.isTraceEnabled())
      {
          // Trace exit.
          tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.SAEFTCreditTenderActionImpl().");
          log.trace(tempAEFMessage);
      }
  }

/**
 *  Performs the action.  It does this by: 
 *  <UL>
 *	<LI>If the application is in the expecting item or change/balance due substate, it sends the total sequence.
 *	<LI>Then, it sends the tender sequence.
 *	<LI>Then, it sends the clear account number guidance sequence.
 *	<LI>Then, if swiping, it sends the swipe MSR; otherwise it sends the expiry date and the account number.
 *	<LI>Then, it waits for the tender.
 *  </UL>
 *	
 *  
 *  @return The detected tender object, or null if a sequence did not complete normally.
 *  
 *  @throws AEFException   If the application is not in the proper substate to process the credit tender,
 *  or if the EFT application did not respond correctly to any of the action events.
**/
    public Object performAction() throws AEFException
    {
        // Trace entry.
        if (log.isTraceEnabled())
        {
            // Trace entry.
            tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        // The superclass step runs before any checks made here.
        super.performAction();

        // retVal stays null unless a tender is detected.
        Object retVal = null;
        // Any special signon is dealt with before the substate check, so the check sees the
        // substate after signon handling.
        checkForSpecialSignon();
        // seqResult starts negative until the first step returns.
        int seqResult = -1;
	String currentSubstate;
	
	  // Tendering is only allowed in a proper substate.
	  currentSubstate = this.getCurrentSubstate();
	  // The substates are compared to the result of getCurrentSubstate with Vector.contains, which
	  // uses equals.
	  if(!validSubstates.contains(currentSubstate))
	  {
		  String tempString = "SAEFTCreditTenderActionImpl.performAction(): POS application not in proper substate to tender credit.\n  Application substate is " +
		  currentSubstate + ".";
		  // The code -102 marks a substate error.
		  AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0,  tempString);  
		  
		  tempAEFMessage.setMessage(tempString);
		  log.error(tempAEFMessage, tempException);
		  
		  // The exception leaves the POS state unchanged because no keys have been sent yet.
		  throw tempException;
	  }
	  
	  // The total is sent only from EXPECTING_ITEM or CHANGE_OR_BAL_DUE. TRANS_TOTALLED and
	  // WAITING_ON_HOST_RESPONSE go straight to the tender key. The result of the total is
	  // overwritten by the tender sequence result and is never checked.
	  if (currentSubstate.equals(Substate.getSubstate("EXPECTING_ITEM"))
	  || currentSubstate.equals(Substate.getSubstate("CHANGE_OR_BAL_DUE")))
	  {
		  // A total failure is not checked, and the tender is still attempted.
		  seqResult = sendTotalSequence();
	  }

        // Send tender key sequence
        seqResult = sendTenderSequence();

        // Every later step runs only if the tender sequence returned exactly 0. Any other result
        // skips them, and null is returned.
        if (seqResult == 0)
        {
            // Waiting for the clear state first makes sure the B048 guidance is on screen before
            // Clear is sent to dismiss it.
            waitForClearState();

// Send clear key to get to account number or name prompt.
            seqResult = sendClearAccountNumberGuidanceSequence();

            // Here and after the expiry date, any non-negative result lets the flow continue. Only
            // the swipe and the account number steps require exactly 0.
            if (seqResult >= 0)
            {
                if (useTrackData)
                {
// Send swipe MSR
                	seqResult = swipeMSR(track1Data, track2Data, track3Data);

                    if (seqResult == 0)
                    {
                        // The result of this wait is kept but never tested. waitForTender runs
                        // whatever the outcome, and its detected object decides the return value.
                        seqResult = waitForNextStateAfterTender();

// Wait for the number to be entered automatically.
                        retVal = waitForTender();

                    }
                }
                else
                {
// Send credit values.
                	seqResult = sendExpiryDateSequence();

                    if (seqResult >= 0)
                    {
// Send Account Number.
                    	seqResult = sendAccountNumberSequence();

                        if (seqResult == 0)
                        {
                            // The result of this wait is not tested before waitForTender runs.
                            seqResult = waitForNextStateAfterTender();

// Wait for the number to be entered automatically.
                            retVal = waitForTender();
                        }
                    }
                }
            }

        }

        // Trace exit.
        if (log.isTraceEnabled())
        {
            // Trace exit.
            tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        // This returns null if any step failed, and otherwise the detected tender.
        return retVal;
    }

 /**
  * This method sends the proper sequence of keystrokes to perform the tender
  * via the POS User Interface (POSUI).
  *
  * @return   The result of the performed sequence returned as:
  *            <ul>
  *            <li>AEFAction.NORMAL - If the action was performed in the
  *                normal amount of time.
  *            <li>AEFAction.TIMEOUT - If the action did not complete in the
  *                normal amount of time.
  *            <li>AEFAction.FAILURE - If the action could not be performed
  *                because the device was unavailable, offline, or in an error state.
  *                This return value could also indicate and unspecified device failue.
  *            </ul>
  *
  * @exception AEFException   If the EFT application did not respond correctly to
  *  any of the action events.  Most likely the Key Sequence XML file needs
  *  to be modified.
  */
    public int sendTenderSequence() throws AEFException                         
        {
        // Trace entry.
        if (log.isTraceEnabled())
        {
            // Trace entry.
            tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.sendTenderSequence().");
            log.trace(tempAEFMessage);
        }

        // -1 is only a placeholder until the wait returns a result.
        int retVal = -1;

        // args is shared by every step in this action and is cleared first, so keys from an
        // earlier sequence do not leak into this one.
        args.clear();

        StringBuffer sequenceIdBuf = new StringBuffer();

        // With no tender variety the sequence id is just "creditAmount". With a variety it becomes
        // "tenderVariety+creditAmount", so the key sequence file must define both ids.
        if (tenderVariety != null)
        {
            sequenceIdBuf.append("tenderVariety+");
            // The variety is included only when one was mapped in the constructor.
            args.put("%tenderVariety.0", tenderVariety);
        }

        sequenceIdBuf.append("creditAmount");
        // The amount is always included in the tender sequence.
        args.put("%creditAmount.0", amount);
        // SEQUENCE_ID selects the key sequence definition.
        args.put("SEQUENCE_ID",new String(sequenceIdBuf));


        //EFT Tender Phase I     
        keySequenceAction = (AEFAction)actionFactory.makeAction(
        new ActionRequest("SimpleKeySequenceAction", args));

        // The expected outcome is the B048 account number guidance prompt at the start of line 1
        // while the state is CLEAR.
        Condition[] b048Conditions = {
           new PropertyContainsAtIndexCondition("POS_DEVICE", "ANPROMPT_LINE1", "B048", 0),
           new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("CLEAR"))
        };

        // There is a single AND condition: the B048 prompt together with the CLEAR state.
        Condition[] goodConditions = {
                        new AndCondition(b048Conditions)                        
                };

        // This treats any other prompt beginning with B followed by three digits, shown in CLEAR
        // state, as a failure. For example, "B013 ..." in CLEAR state matches. B048 is excluded so
        // it is not counted as both good and bad.
        Condition[] andConditions = {
                new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("CLEAR")),
                new PropertyNotContainsAtIndexCondition("POS_DEVICE", "ANPROMPT_LINE1", "B048", 0),
                new PropertyRegexMatchCondition("POS_DEVICE", "ANPROMPT_LINE1", "B\\d\\d\\d.*")
        };

        // B013 and B049 at the start of line 1 count as failures in any state, not only in CLEAR.
        Condition[] badConditions = {
                new AndCondition(andConditions),
                new PropertyContainsAtIndexCondition("POS_DEVICE", "ANPROMPT_LINE1", "B013", 0),
                new PropertyContainsAtIndexCondition("POS_DEVICE", "ANPROMPT_LINE1", "B049", 0)
        };

        // A new lock is created for each step so that state from a previous wait does not carry
        // over.
        lock = new ConditionLock();

// Remember the current tender detector instance so a new tender can be detected later.
        detector = ((DetectorAccess) SessionContext.getSession()).getTenderDetector();
        instanceNumber = detector.getInstanceNumber();

        // The wait ends on the B048 prompt, on a bad prompt, or when getTimeout expires.
        retVal = lock.performActionAndWait("wait-for-account-number-guidance-prompt" , keySequenceAction, goodConditions, badConditions, getTimeout());

        // Only negative results trigger error handling.
        if (retVal < 0)
        {
        // A negative result is passed to the error handler once. Its return value replaces retVal.
        AEFErrorHandler errorHandler = new AEFErrorHandler("Wait for account number guidance prompt (B048) Prompt Error");
        retVal = errorHandler.handleError( lock,
                keySequenceAction, goodConditions, badConditions, getTimeout(), retVal );

        //There is no retry for EFT Tender Phase I.
        }

        // Trace exit.
        if (log.isTraceEnabled())
        {
            // Trace exit.
            tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.sendTenderSequence().");
            log.trace(tempAEFMessage);
        }

        return retVal;
    }


 /**
  * This method sends a Clear key to clear the B048 prompt Guidance in order to
  * get to the Account Number prompt via the POS User Interface
  * (POSUI).
  *
  *
  * @return   The result of the performed sequence returned as:
  *            <ul>
  *            <li>AEFAction.NORMAL - If the action was performed in the
  *                normal amount of time.
  *            <li>AEFAction.TIMEOUT - If the action did not complete in the
  *                normal amount of time.
  *            <li>AEFAction.FAILURE - If the action could not be performed
  *                because the device was unavailable, offline, or in an error state.
  *                This return value could also indicate and unspecified device failue.
  *            </ul>
  *
  *  @exception AEFException   If the EFT application did not respond correctly to
  *  any of the action events.  Most likely the Key Sequence XML file needs
  *  to be modified.
  */
    public int sendClearAccountNumberGuidanceSequence() throws AEFException
    {
        // Trace entry.
        if (log.isTraceEnabled())
        {
            // Trace entry.
            tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.sendClearAccountNumberGuidanceSequence().");
            log.trace(tempAEFMessage);
        }

        int retVal = -1;

        args.clear();

        // The clear-error sequence is shared with sendClearGuidanceSequence.
        args.put("SEQUENCE_ID","clear-error");

        keySequenceAction = (AEFAction)actionFactory.makeAction(
        new ActionRequest("SimpleKeySequenceAction", args));

        // Clearing the guidance prompt may lead to either ACCT_NUMBER or ACCT_OVERRIDE, and both
        // count as reaching the account number entry point.
        Condition[] goodConditions = {
            new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ACCT_NUMBER")),
            new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ACCT_OVERRIDE"))
        };

        lock = new ConditionLock();

        // The bad condition list comes from BadConditionsImpl and is shared with the other keyed
        // steps.
        retVal = lock.performActionAndWait("wait-for-acct-override-state" , keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

         // Only negative results trigger error handling.
         if (retVal < 0)
         {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Clear Account Number Guidance Sequence Error");
            retVal = errorHandler.handleError( lock,
                    keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal );

         // There is no retry for EFT Tender Phase I.
         }

        // Trace exit.
        if (log.isTraceEnabled())
        {
            // Trace exit.
            tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.sendClearAccountNumberGuidanceSequence().");
            log.trace(tempAEFMessage);
        }

        return retVal;
    }

 /**
  * This method sends a Clear key to clear the B048 prompt Guidance in order to
  * get to the Override prompt via the POS User Interface
  * (POSUI).
  *
  *
  * @return   The result of the performed sequence returned as:
  *            <ul>
  *            <li>AEFAction.NORMAL - If the action was performed in the
  *                normal amount of time.
  *            <li>AEFAction.TIMEOUT - If the action did not complete in the
  *                normal amount of time.
  *            <li>AEFAction.FAILURE - If the action could not be performed
  *                because the device was unavailable, offline, or in an error state.
  *                This return value could also indicate and unspecified device failue.
  *            </ul>
  *
  *  @exception AEFException   If the EFT application did not respond correctly to
  *  any of the action events.  Most likely the Key Sequence XML file needs
  *  to be modified.
  */
    public int sendClearGuidanceSequence() throws AEFException                          
    {
        // Trace entry.
        if (log.isTraceEnabled())
        {
            // Trace entry.
            tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.sendClearGuidanceSequence().");
            log.trace(tempAEFMessage);
        }

        int retVal = -1;
        
        args.clear();

        // This is the same clear-error sequence as in the method above.
        args.put("SEQUENCE_ID","clear-error");
        keySequenceAction = (AEFAction)actionFactory.makeAction(
        new ActionRequest("SimpleKeySequenceAction", args));

        // This method uses the older single-list wait with no bad conditions and no error handler
        // retry. A wrong screen can only end the wait through the timeout.
        AbstractPropertyCondition[] conditions = {
            new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("CLEAR")),
            new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("OVERRIDE")),
        };

        lock = new ConditionLock();

        // The wait accepts the CLEAR state or the OVERRIDE state as success.
        retVal = lock.performActionAndWait("wait-for-override-state" , keySequenceAction, conditions, getTimeout());

        // Trace exit.
        if (log.isTraceEnabled())
        {
            // Trace exit.
            tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.sendClearGuidanceSequence().");
            log.trace(tempAEFMessage);
        }

        return retVal;
    }

 /**
  * This method types in the card expiry date in order to get to the Expiry date confirm
  * keystroke  via the POS User Interface
  * (POSUI).
  *
  *
  * @return   The result of the performed sequence returned as:
  *            <ul>
  *            <li>AEFAction.NORMAL - If the action was performed in the
  *                normal amount of time.
  *            <li>AEFAction.TIMEOUT - If the action did not complete in the
  *                normal amount of time.
  *            <li>AEFAction.FAILURE - If the action could not be performed
  *                because the device was unavailable, offline, or in an error state.
  *                This return value could also indicate and unspecified device failue.
  *            </ul>
  *
  *  @exception AEFException   If the EFT application did not respond correctly to
  *  any of the action events.  Most likely the Key Sequence XML file needs
  *  to be modified.
  */
    public int sendExpiryDateSequence() throws AEFException                                           
    {
        // Trace entry.
        if (log.isTraceEnabled())
        {
            // Trace entry.
            tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.sendExpiryDateSequence().");
            log.trace(tempAEFMessage);
        }

        int retVal = -1;

        args.clear();

        // The expiry date is passed as %0 exactly as the identifier supplied it. It is not
        // validated or reformatted here.
        args.put("%0", expDate);
        // The expiryDate sequence is expected to type the date and confirm it.
        args.put("SEQUENCE_ID","expiryDate");
        keySequenceAction = (AEFAction)actionFactory.makeAction(
            new ActionRequest("SimpleKeySequenceAction", args));

        // After the expiry date, success uses the same two states as the clear step, so the
        // account number sequence can be sent next from either state.
        Condition[] goodConditions = {
            new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ACCT_NUMBER")),
            new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ACCT_OVERRIDE"))
        };
            
        lock = new ConditionLock();

        retVal = lock.performActionAndWait("wait-for-enter-account-state" , keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

        // Only negative results trigger error handling.
        if (retVal < 0)
        {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Expiry Date Sequence Error");
            retVal = errorHandler.handleError( lock,
                    keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal );      
            //There is no retry for EFT Tender Phase I.
        }

        // Trace exit.
        if (log.isTraceEnabled())
        {
            // Trace exit.
            tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.sendExpiryDateSequence().");
            log.trace(tempAEFMessage);
        }

        return retVal;
    }

 /**
  * This method types in the card account number and waits for the credit
  * approval via the POS User Interface
  * (POSUI).
  *
  *
  * @return   The result of the performed sequence returned as:
  *            <ul>
  *            <li>AEFAction.NORMAL - If the action was performed in the
  *                normal amount of time.
  *            <li>AEFAction.TIMEOUT - If the action did not complete in the
  *                normal amount of time.
  *            <li>AEFAction.FAILURE - If the action could not be performed
  *                because the device was unavailable, offline, or in an error state.
  *                This return value could also indicate and unspecified device failue.
  *            </ul>
  *
  *  @exception AEFException   If the EFT application did not respond correctly to
  *  any of the action events.  Most likely the Key Sequence XML file needs
  *  to be modified.
  */
    public int sendAccountNumberSequence() throws AEFException
    {
        // Trace entry.
        if (log.isTraceEnabled())
        {
            // Trace entry.
            tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.sendAccountNumberSequence().");
            log.trace(tempAEFMessage);
        }

        int retVal = -1;

        args.clear();

        // The account number is sent as %0 exactly as the identifier supplied it.
        args.put("%0", accountNumber);
        // The accountNumber sequence is expected to type the number.
        args.put("SEQUENCE_ID","accountNumber");
        keySequenceAction = (AEFAction)actionFactory.makeAction(
            new ActionRequest("SimpleKeySequenceAction", args));

        // A failure to write the flag is logged, and the sequence still proceeds.
        try {
          // The flag is reset to "false" before the wait starts. Without this, a "true" left over
          // from an earlier credit tender would satisfy the good condition at once, before this
          // card was processed.
          dataProvider.setPropertyValue("transactionStatus", "lastCreditApproved", "false");
        }catch (RemoteException re) {
          tempAEFMessage.setMessage("There was a remote exception thrown in sendAccountNumberSequence of SAEFTCreditTenderActionImpl.");
          log.error(tempAEFMessage, re);
        }

        // Approval is signalled only through propertyChanged.
        Condition[] goodConditions = {
           new PropertyEqualsCondition("transactionStatus", "lastCreditApproved", "true")
        };

        lock = new ConditionLock();

        try {
          // The listener must be registered before the key sequence runs. If it were registered
          // later, an approval prompt that appears quickly could be missed, and the wait would run
          // to the payment host timeout.
          dataProvider.addAEFPropertyChangeListener(this, "POS_DEVICE", "ANPROMPT_LINE1");
        }catch (RemoteException re) {
          tempAEFMessage.setMessage("There was a remote exception thrown in sendAccountNumberSequence of SAEFTCreditTenderActionImpl.");
          log.error(tempAEFMessage, re);
        }

        try {

          // The wait uses the payment host timeout and the extended bad conditions, because it
          // covers the round trip to the card host rather than a local screen change.
          retVal = lock.performActionAndWait("wait-for-LAST-CREDIT-APPROVED" , keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getExtendedBadConditions(), getPaymentHostTimeout());

          // Only negative results trigger error handling.
          if (retVal < 0)
          {
              AEFErrorHandler errorHandler = new AEFErrorHandler("Send Account Number Sequence Error");
              // The retry through the error handler uses the ordinary timeout, not the payment
              // host timeout used by the first wait.
              retVal = errorHandler.handleError( lock,
                                               keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getExtendedBadConditions(), getTimeout(), retVal );
              // There is no retry for EFT Tender Phase I.
          }

        }catch(AEFException ex) {

          try {
            dataProvider.removeAEFPropertyChangeListener(this, "POS_DEVICE", "ANPROMPT_LINE1");
          }catch (RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in sendAccountNumberSequence of SAEFTCreditTenderActionImpl.");
            log.error(tempAEFMessage, re);
          }

          tempAEFMessage.setMessage("There was an AEF exception thrown in sendAccountNumberSequence of SAEFTCreditTenderActionImpl.");
          log.error(tempAEFMessage, ex);

          throw ex;
        }

        try {
          dataProvider.removeAEFPropertyChangeListener(this, "POS_DEVICE", "ANPROMPT_LINE1");
        }catch (RemoteException re) {
          // A failure to remove the listener is logged but does not change the result.
          tempAEFMessage.setMessage("There was a remote exception thrown in sendAccountNumberSequence of SAEFTCreditTenderActionImpl.");
          log.error(tempAEFMessage, re);
        }


        // Trace exit.
        if (log.isTraceEnabled())
        {
            // Trace exit.
            tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.sendAccountNumberSequence().");
            log.trace(tempAEFMessage);
        }

        return retVal;
    }

    
     /**
      * This method performs a SwipeMSR call
      * keystroke  via the POS User Interface
      * (POSUI).
      *
      *  @param track1Data - byte array representing track 1
      *  @param track2Data - byte array representing track 2
      *  @param track3Data - byte array representing track 3 
      * @return   The result of the performed sequence returned as:
      *            <ul>
      *            <li>AEFAction.NORMAL - If the action was performed in the
      *                normal amount of time.
      *            <li>AEFAction.TIMEOUT - If the action did not complete in the
      *                normal amount of time.
      *            <li>AEFAction.FAILURE - If the action could not be performed
      *                because the device was unavailable, offline, or in an error state.
      *                This return value could also indicate and unspecified device failue.
      *            </ul>
      *
      *  @exception AEFException   If the EFT application did not respond correctly to
      *  any of the action events.  Most likely the Key Sequence XML file needs
      *  to be modified.
      */
        public int swipeMSR(byte[] track1Data, byte[] track2Data, byte[] track3Data) throws AEFException                                                 
        {
            // Trace entry.
            if (log.isTraceEnabled())
            {
                tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.swipeMSR().");
                // Trace entry.
                log.trace(tempAEFMessage);
            }
    
            int retVal = -1;
    
            args.clear();
    
    		// The track arrays are passed as received, including null tracks. The swipe action
    		// decides what an absent track means.
    		args.put("TRACK1DATA", track1Data);
    		args.put("TRACK2DATA", track2Data);
    		args.put("TRACK3DATA", track3Data);
            // The swipe is driven by SwipeMSRAction rather than a key sequence.
            keySequenceAction = (AEFAction)actionFactory.makeAction(
            		new ActionRequest("SwipeMSRAction", args));

            // A failure to write the flag is logged, and the swipe still proceeds.
            try {
              // The flag is reset before swiping so that an approval from a previous tender cannot
              // end this wait early.
              dataProvider.setPropertyValue("transactionStatus", "lastCreditApproved", "false");
            }catch (RemoteException re) {
              tempAEFMessage.setMessage("There was a remote exception thrown in swipeMSR of SAEFTCreditTenderActionImpl.");
              log.error(tempAEFMessage, re);
            }

            // Approval is signalled only through propertyChanged.
            Condition[] goodConditions = {
               new PropertyEqualsCondition("transactionStatus", "lastCreditApproved", "true")
            };

            lock = new ConditionLock();

            try {
              dataProvider.addAEFPropertyChangeListener(this, "POS_DEVICE", "ANPROMPT_LINE1");
            }catch (RemoteException re) {
              tempAEFMessage.setMessage("There was a remote exception thrown in swipeMSR of SAEFTCreditTenderActionImpl.");
              log.error(tempAEFMessage, re);
            }

            try {

              // The swipe waits for approval with the payment host timeout.
              retVal = lock.performActionAndWait("wait-for-LAST-CREDIT-APPROVED" , keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getExtendedBadConditions(),getPaymentHostTimeout());

              // Only negative results trigger error handling.
              if (retVal < 0)
              {
                  AEFErrorHandler errorHandler = new AEFErrorHandler("Swipe MSR Error");
                  retVal = errorHandler.handleError( lock,
                                                   keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getExtendedBadConditions(), getTimeout(), retVal );
                  // There is no retry for EFT Tender Phase I.
              }

            }catch(AEFException ex) {

              try {
                dataProvider.removeAEFPropertyChangeListener(this, "POS_DEVICE", "ANPROMPT_LINE1");
              }catch (RemoteException re) {
                tempAEFMessage.setMessage("There was a remote exception thrown in swipeMSR of SAEFTCreditTenderActionImpl.");
                log.error(tempAEFMessage, re);
              }

              tempAEFMessage.setMessage("There was an AEF exception thrown in swipeMSR of SAEFTCreditTenderActionImpl.");
              log.error(tempAEFMessage, ex);

              throw ex;
            }

            try {
              dataProvider.removeAEFPropertyChangeListener(this, "POS_DEVICE", "ANPROMPT_LINE1");
            }catch (RemoteException re) {
              // A failure to remove the listener is logged but does not change the result.
              tempAEFMessage.setMessage("There was a remote exception thrown in swipeMSR of SAEFTCreditTenderActionImpl.");
              log.error(tempAEFMessage, re);
            }

            // Trace exit.
            if (log.isTraceEnabled())
            {
                // Trace exit.
                tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.swipeMSR().");
                log.trace(tempAEFMessage);
            }
    
            return retVal;
        }

 /**
  * This method sends a Total from the Sale state
  * keystroke  via the POS User Interface
  * (POSUI).
  *
  *
  * @return   The result of the performed sequence returned as:
  *            <ul>
  *            <li>AEFAction.NORMAL - If the action was performed in the
  *                normal amount of time.
  *            <li>AEFAction.TIMEOUT - If the action did not complete in the
  *                normal amount of time.
  *            <li>AEFAction.FAILURE - If the action could not be performed
  *                because the device was unavailable, offline, or in an error state.
  *                This return value could also indicate and unspecified device failue.
  *            </ul>
  *
  *  @exception AEFException   If the EFT application did not respond correctly to
  *  any of the action events.  Most likely the Key Sequence XML file needs
  *  to be modified.
  */
    public int sendTotalSequence() throws AEFException                                        
    {
        // Trace entry.
        if (log.isTraceEnabled())
        {
            // Trace entry.
            tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.sendTotalSequence().");
            log.trace(tempAEFMessage);
        }

        int retVal = -1;

        args.clear();

        // The total sequence takes no arguments.
        args.put("SEQUENCE_ID","total");
        keySequenceAction = (AEFAction)actionFactory.makeAction(
            new ActionRequest("SimpleKeySequenceAction", args));

        //EFT Tender Phase II

        Condition[] andConditions = {
            new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("TRANS_TOTALLED")),
            new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("MAIN")),
            new PropertyEqualsCondition("WORKSTATION_STATUS", "UnitOfWorkReceived", "true")
        };

        // There is a single AND condition, so every part must hold at the same time.
        Condition[] goodConditions = new Condition[1];
        goodConditions[0] = new AndCondition(andConditions);

        // A failure to write the flag is logged, and the total is still sent.
        try {
          // UnitOfWorkReceived is cleared before the total is sent. The good condition needs it to
          // become "true" again, and only propertyChanged sets it, after the unitOfWork event for
          // this transaction.
          dataProvider.setPropertyValue("WORKSTATION_STATUS", "UnitOfWorkReceived", "false");
        }catch (RemoteException re) {
          tempAEFMessage.setMessage("There was a remote exception thrown in sendTotalSequence of SAEFTCreditTenderActionImpl.");
          log.error(tempAEFMessage, re);
        }

        try {
          // The listener subscribes to unitOfWork and then writes a separate property,
          // UnitOfWorkReceived, so the condition lock can watch a flag that this action controls.
          dataProvider.addAEFPropertyChangeListener(this, "WORKSTATION_STATUS", "unitOfWork");
        }catch (RemoteException re) {
          tempAEFMessage.setMessage("There was a remote exception thrown in sendTotalSequence of SAEFTCreditTenderActionImpl.");
          log.error(tempAEFMessage, re);
        }

        lock = new ConditionLock();

        // Success here needs all three at once: the TRANS_TOTALLED substate, the MAIN state, and
        // the received unit of work. The state change alone is not enough, because the host update
        // must also have arrived.
        retVal = lock.performActionAndWait("wait-for-trans-total-substate-and-main-state" , keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

        // Only negative results trigger error handling.
        if (retVal < 0)
        {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Total Sequence Error");
            retVal = errorHandler.handleError( lock,
                    keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal );
            // There is no retry for EFT Tender Phase I.
        }

        // Trace exit.
        if (log.isTraceEnabled())
        {
            // Trace exit.
            tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.sendTotalSequence().");
            log.trace(tempAEFMessage);
        }

        return retVal;
    }

 /**
  * This method waits for either the next state of a change due or balance due.
  * depending on whether they overtendered or not.
  *
  *
  * @return   The result of the performed sequence returned as:
  *            <ul>
  *            <li>AEFAction.NORMAL - If the action was performed in the
  *                normal amount of time.
  *            <li>AEFAction.TIMEOUT - If the action did not complete in the
  *                normal amount of time.
  *            <li>AEFAction.FAILURE - If the action could not be performed
  *                because the device was unavailable, offline, or in an error state.
  *                This return value could also indicate and unspecified device failue.
  *            </ul>
  *
  *  @exception AEFException   If the EFT application did not respond correctly to
  *  any of the action events.  Most likely the Key Sequence XML file needs
  *  to be modified.
  */
    public int waitForNextStateAfterTender() throws AEFException                                                        
    {
        int retVal = -1;

        // Trace entry.
        if (log.isTraceEnabled())
        {
            // Trace entry.
            tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.waitForNextStateAfterTender().");
            log.trace(tempAEFMessage);
        }

// Tender accepted once the substate is CHANGE_OR_BAL_DUE, with either
// a balance still due or the balance satisfied.

        Condition[] positiveBalanceConditions = {
                 new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("CHANGE_OR_BAL_DUE")),
                 new PropertyGreaterThanCondition("transactionTotals", "balanceDue", 0.0)
        };

        // A balance of zero or less means the total is covered or change is due.
        Condition[] balanceSatisfiedConditions = {
                 new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("CHANGE_OR_BAL_DUE")),
                 new PropertyLessOrEqualCondition("transactionTotals", "balanceDue", 0.0)
        };

        // Together the two conditions accept any balance once the substate reaches
        // CHANGE_OR_BAL_DUE. The index tells which one matched.
        Condition[] goodConditions = {
                 new AndCondition(positiveBalanceConditions),
                 new AndCondition(balanceSatisfiedConditions),
        };

        lock = new ConditionLock();

        // retVal is the index of the good condition that matched. 0 means a balance is still due.
        // 1 means the balance is zero or negative, and only that case enters the receipt handling
        // loop.
        retVal = lock.wait("wait-for-next-state-after-tender-accepted" , goodConditions,  BadConditionsImpl.getInstance().getExtendedBadConditions(), getTimeout(), true);

        // Only negative results trigger error handling.
        if (retVal < 0)
        {
          AEFErrorHandler errorHandler = new AEFErrorHandler("After Tender Sequence Error");
          retVal = errorHandler.handleError( lock,
                 keySequenceAction, goodConditions,  BadConditionsImpl.getInstance().getExtendedBadConditions(), getTimeout(), retVal );
           //There is no retry for EFT Tender Phase I.
        }

        // The loop runs only when the balance is satisfied, because only then does the transaction
        // go on to receipt prompts or to its end.
        if (retVal == 1)
        {
          // The loop repeats until the transaction ends or a handler fails.
          boolean keepGoing = true;
          
          while(keepGoing)
          {
              // Note: We have to differenciate between the customer removing their receipt prompt
              //       and the prompt to be asked if they want a duplicate receipt when they don't
              //       have to pick up their receipt     
              Condition[] andConditions = {
                new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ENTER_CLEAR")),
                new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("PROMPT_FOR_DUPLICATE_RECEIPT")) 
              };
              // The order of these conditions fixes the branch indices used below.
              Condition[] waitForConditions = {
                new PropertyEqualsCondition("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS", "false"),
                    new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("REMOVE_RECEIPT_FOR_CUSTOMER")),
                new AndCondition(andConditions)
              };

              // The index selects the branch below. 0 means the sale is no longer in progress, 1
              // means the remove receipt prompt, and 2 means the duplicate receipt prompt in
              // ENTER_CLEAR state. A negative result or any other value leaves keepGoing true, and
              // the loop waits again.
              retVal = lock.wait("wait-for-remove-receipt-prompt-or-dup-reciept-prompt-or-end-of-trans" , 
                                 waitForConditions,  
                                 getTimeout(), 
                                 true);

              // When the loop ends this way it returns 0, the same value as a normal completion.
              if (retVal == 0)  // The tender transaction is done!!!
              {
                // The transaction has ended.
                keepGoing = false;
              }
              else if (retVal == 1) // If they need to pickup their reciept
              {
                String desc = null;
                // Fall back to a default text if the remove receipt descriptor can't be loaded.
                desc = DescriptorsImpl.getInstance().getDescriptor("EFT_DESC", 20);

                // A missing descriptor falls back to the default text.
                if (desc == null)
                {
                  log.warn("WARNING: Unable to read EFT \"REMOVE RECEIPT FOR CUSTOMER\" descriptor.");

                  // The fallback text is exactly 20 characters, so substring(0, 20) below cannot
                  // fail on it. A loaded descriptor shorter than 20 characters would make
                  // substring throw.
                  desc = "REMOVE RECEIPT      ";  // padded to 20 characters
                }

                // Only the first 20 characters are compared with ANPROMPT_LINE1, so the prompt
                // must equal this text exactly.
                desc = desc.substring(0,20);
                
                // Wait for the clear state prior to see if we get to the duplicate receipt prompt.                                                                        
                Condition[] removeReceiptConditions = {
                  new PropertyEqualsCondition("POS_DEVICE", "ANPROMPT_LINE1", desc),
                  new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("CLEAR"))
                };

                // The result of this wait is ignored. It only holds the loop until the remove
                // receipt prompt is shown in CLEAR state, before the error handler tries to move
                // past it.
                lock.wait("wait-for-remove-receipt-prompt" , 
                                   new AndCondition(removeReceiptConditions),                                                 
                                   getTimeout(),
                                   true);

                // Success means the REMOVE_RECEIPT_FOR_CUSTOMER substate has been left.
                Condition[] goodConditions2 = {
                  new PropertyNotEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("REMOVE_RECEIPT_FOR_CUSTOMER"))
                };
                // The bad condition is the exact opposite of goodConditions2, so the handler
                // treats staying in this substate as the failure.
                Condition[] badConditions = {
                  new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("REMOVE_RECEIPT_FOR_CUSTOMER"))
                };
                
                // A fresh lock is used for the error handler each time. The later waits in the
                // loop then use this new lock.
                lock = new ConditionLock();
                
                AEFErrorHandler errorHandler = new AEFErrorHandler("Handle Remove Receipt For Customer Sequence Error");
                // The error handler is called with the positive branch index as its incoming
                // result. Its job here is to leave the REMOVE_RECEIPT_FOR_CUSTOMER substate. A
                // negative result stops the loop, and any other result waits for the next prompt.
                retVal = errorHandler.handleError( lock,  
                    keySequenceAction, goodConditions2, badConditions, getTimeout(), retVal );
                
                // A negative result ends the receipt loop.
                if (retVal < 0)
                {
                    keepGoing = false;
                }
              }              
              else if (retVal == 2) // If they don't need to pickup their receipt.
              {
                // If the dup prompt is enabled, and the detectors didn't pick up then send a clear to get
                // out of this state.                                                                        
                Condition[] goodConditions2 = {
                  new PropertyNotEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ENTER_CLEAR")),
                  new PropertyNotEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("PROMPT_FOR_DUPLICATE_RECEIPT"))
                };
                // Either the ENTER_CLEAR state or the duplicate receipt substate alone counts as
                // failure.
                Condition[] badConditions2 = {
                  new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ENTER_CLEAR")),
                  new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("PROMPT_FOR_DUPLICATE_RECEIPT"))
                };
                
                // A fresh lock is used for the duplicate receipt handling.
                lock = new ConditionLock();

                AEFErrorHandler errorHandler = new AEFErrorHandler("Handle Prompt For Duplicate Receipt Error");
                retVal = errorHandler.handleError( lock,  
                    keySequenceAction, goodConditions2, badConditions2, getTimeout(), retVal );

                // A negative result ends the receipt loop.
                if (retVal < 0)
                {
                    keepGoing = false;
                }
              }
          }
        }

        // Trace exit.
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.waitForNextStateAfterTender().");
            log.trace(tempAEFMessage);
        }

        // This returns the last wait or error handler result from the loop.
        return retVal;
    }

 /**
  *  Wait for the object to be detected
  *  within the time limit provided.  If it is not
  *  found within the time limit, then the thread
  *  is stopped and a <code>AEFException</code>
  *  is thrown.
  *
  *  @return   returns the tender number if found
  *  @exception AEFException   If the tender is not found within the time limit.
  */
    public Object waitForTender() throws AEFException                             
    {
        // Trace entry.
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.waitForTender().");
            // Trace entry.
            log.trace(tempAEFMessage);
        }

        Object retVal = null;

        // A new detector lock is created for each call to this method.
        ObjectDetectorLock objLock = new ObjectDetectorLock();

        // This returns only a detector object newer than the instance number stored in
        // sendTenderSequence. sendTenderSequence must therefore run first, or detector is still
        // null.
        retVal = objLock.waitForNewObject("wait-for-tender", detector, instanceNumber, getTimeout());

        // Trace exit.
        if (log.isTraceEnabled())
        {
            // Trace exit.
            tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.waitForTender().");
            log.trace(tempAEFMessage);
        }

        // The value is null only if the lock returns null. The timeout case throws instead, as the
        // method's doc comment states.
        return retVal;
    }

 /**
  *  This Method is implemented as part of AEFPropertyChangeListener interface
  *  This listens for the B531 Credit accepted EFT message.
  */
  public void propertyChanged( AEFPropertyChangeEvent evt ) 
  {
    // Trace logging here is skipped unless trace is enabled.
    if (log.isTraceEnabled())
    {
      // Trace entry.
      tempAEFMessage.setMessage("+Enter SAEFTCreditTenderActionImpl.propertyChanged().");
      log.trace(tempAEFMessage);
    }

    // Only two kinds of event are handled: any subscribed POS_DEVICE prompt change, and a
    // unitOfWork value of "true". Every other event is ignored.
    if (evt.getCategoryName().equals("POS_DEVICE"))
    { 
      // The cast assumes every POS_DEVICE event delivered here carries a String value. Only
      // ANPROMPT_LINE1 is subscribed in this category, so no other POS_DEVICE property reaches
      // this branch.
      String line1 = ((String) evt.getNewValue());
      // This is read on every event.
      String approvedMsg = ConfigProps.get("CREDIT_APPROVED_MESSAGE");

      // When CREDIT_APPROVED_MESSAGE is not configured, the approval match falls back to the B531
      // message named in this method's own doc comment.
      if(approvedMsg==null)
      {
          // This is the default approval prefix.
          approvedMsg = "B531";
      }
      // The line-1 text only has to contain the approval message somewhere, not start with it.
      // When it does, lastCreditApproved is set to "true", which is the good condition the swipe
      // and account number waits are blocked on.
      if ( line1.indexOf(approvedMsg) >= 0 )
      {
        try {
          // Approval is recorded only when the matching prompt text is seen.
          dataProvider.setPropertyValue("transactionStatus", "lastCreditApproved", "true");
        }catch (RemoteException re) {
          tempAEFMessage.setMessage("There was a remote exception thrown in propertyChanged of SAEFTCreditTenderActionImpl.");
          log.error(tempAEFMessage, re);
        }             
      }
    }
    else if (evt.getCategoryName().equals("WORKSTATION_STATUS") && 
        evt.getPropertyName().equals("unitOfWork") &&
        (((String) evt.getNewValue()).equals("true")))
    {
      // Both calls share one catch block.
      try
      {
          // Removal comes before the flag is set. A RemoteException on removal therefore also
          // skips setting UnitOfWorkReceived, and the total wait then has to end by timeout or a
          // bad condition.
          dataProvider.removeAEFPropertyChangeListener(this, "WORKSTATION_STATUS", "unitOfWork");
          // The workstation flag matches the good condition used in sendTotalSequence.
          dataProvider.setPropertyValue("WORKSTATION_STATUS", "UnitOfWorkReceived", "true");
      }
      catch (RemoteException re) {
          tempAEFMessage.setMessage("There was a remote exception thrown in propertyChanged of SAEFTCreditTenderActionImpl.");
          log.error(tempAEFMessage, re);
      }                      
    }

    // Trace exit.
    if (log.isTraceEnabled())
    {
      // Trace exit.
      tempAEFMessage.setMessage("-Exit SAEFTCreditTenderActionImpl.propertyChanged().");
      log.trace(tempAEFMessage);
    }
  }
}
