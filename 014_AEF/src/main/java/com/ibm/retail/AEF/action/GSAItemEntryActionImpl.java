package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>GSAItemEntryActionImpl encapsulates the action that is taken for an
 * Item Entry.</p>
 */

public class GSAItemEntryActionImpl extends GSAActionImpl {
    
    /**
     * Returns a fixed notice string that is part of the class's static data; nothing in this class
     * reads it.
     */
    static String copyright() {
        return "\n\n" +
               "(C) Copyright Example Vendor Ltd. 2004. All Rights Reserved.\n\n";

    }
    
   	/**
   	 * One shared trace instance for the whole class. Every timer report below is tagged "addItem",
   	 * so all of one item entry's steps show up as a single timed operation.
   	 */
   	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance() ;

    /**
     * Both flags are read only by the department, item and SKU paths, which press void, then
     * return, before keying the item. They have to be set before performAction runs.
     */
    protected boolean voidItem = false;
    protected boolean returnItem = false;
   
    /**
     * The fields below are overwritten by each key sequence step. After a step they hold that
     * step's action, lock and detector snapshot, not the first step's.
     */
    protected AEFAction theKeySequenceAction = null;
    protected ItemIdentifier itemID = null;
    protected ConditionLock lock = null;
    protected ObjectDetector detector = null;
    /**
     * This is the line item detector's instance count taken just before the last value sequence
     * was keyed. waitForItem only accepts an object newer than this count, so a line item that
     * already existed is not returned as the new one.
     */
    protected int instanceNumber = 0;

    private static Log log = LogFactory.getLog(GSAItemEntryActionImpl.class);

    /**
     * This is the constructor defined for a new GSAItemEntryActionImpl.
     *
     * @param request <code>ActionRequest</code> whose arguments are either an
     *                ItemIdentifier or a map holding one under "id"
     *
     * @throws AEFException This Exception is specific to the AEF
     *
     * @see com.ibm.retail.AEF.automation.ActionRequest
     */
    public GSAItemEntryActionImpl(ActionRequest request) throws AEFException {
        // The base constructor runs first, so tempAEFMessage, args and the session data used below
        // are already set up.
        super(request);
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.GSAItemEntryActionImpl().");
            log.trace(tempAEFMessage) ;
        }

        // The arguments can be a bare ItemIdentifier or a map that holds one under "id". Any other
        // value stored under "id" makes the cast fail with a ClassCastException.
        if (request.getArguments() instanceof ItemIdentifier) {
            itemID = (ItemIdentifier) request.getArguments();
        } else {
            itemID = (ItemIdentifier) request.getArguments().get("id");
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.GSAItemEntryActionImpl().");
            log.trace(tempAEFMessage) ;
        }
    }

    /**
     * This is the method that is called to actually perform the action.
     *
     * @return Object
     *
     * @throws AEFException This Exception is specific to the AEF
     */
    public Object performAction() throws AEFException  {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.performAction().");
            log.trace(tempAEFMessage) ;
        }

        // Base class work runs before the state check, so it happens even when the POS then turns
        // out to be in the wrong state.
        super.performAction();
        
		Object retVal = null;

        try  {
            if (log.isDebugEnabled()) {
                tempAEFMessage.setMessage("GSAItemEntryActionImpl.performAction started for item: "+itemID);
                log.debug(tempAEFMessage);
            }

		    int seqResult = -1;

            // The detector has to be fetched before any sequence is sent, because every send step
            // reads its instance number and waitForItem waits on it.
            detector = ((DetectorAccess)SessionContext.getSession()).getLineItemDetector();

            String currentState = this.getCurrentState();
            // Item entry is only started from the item entry or tender amount screens. Any other
            // state fails with error -102 and no key is sent.
            if (currentState.equals(State.getState("ITEMENTRY")) || currentState.equals(State.getState("ENTER_TENDER_AMOUNT"))){
                // send the actual item entry sequence

                String itemCodeType = itemID.getItemCodeType();

				// "scanned", "velocity" and "keyedLabel" all use the same item sequence; only the
				// SEQUENCE_ID inside it varies, by the non-merchandise flag. A null code type
				// throws a NullPointerException here, which the AEFException handler below does
				// not catch.
				if (itemCodeType.equals("scanned")) {
                    sendItemEntrySequence();
				} else if (itemCodeType.equals("sku")) {
					sendSKUItemEntrySequence();
			    } else if (itemCodeType.equals("velocity")) {
                    sendItemEntrySequence();
			    } else if (itemCodeType.equals("keyedLabel")) {
                    sendItemEntrySequence();
				} else if (itemCodeType.equals("department")) {
					sendDepartmentItemEntrySequence();
				} else {  // unsupported item code type
					// Any unknown type is rejected before a key is pressed, so the POS is left
					// untouched.
					throw new AEFException(AEFConst.INVALID_ARGUMENT, -1315, "GSAItemEntryActionImpl.performAction(): The Item Identifier Type of " + itemCodeType + " is not valid in GSA.");
				}

                // at this point, let's wait for the next item to show up
                retVal = waitForItem();
            } else {
                throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, "GSAItemEntryActionImpl.performAction(): POS application not in the proper state to perform item entry.\n" +
                        "  Application is in state " + currentState + "." );
            }
        } catch (AEFException e) {
            // The error is logged here and then rethrown unchanged, so callers still see the
            // original codes.
            tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSAItemEntryActionImpl-.");
            log.error(tempAEFMessage, e);
            throw e;
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.performAction().");
            log.trace(tempAEFMessage) ;
        }
        return retVal;
    }
    
    
    /**
     * Department entry is the top level of a cascade of levels: department, then class, then
     * stock. The POS state after each step decides whether the next level is needed.
     */
    public void sendDepartmentItemEntrySequence() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.sendDepartmentItemEntrySequence().");
	        log.trace(tempAEFMessage) ;
	    }

		int retVal = -1;
		String department = itemID.getDepartment();

		// Void and return must be pressed before any value is keyed. When both flags are set, void
		// goes first.
		if (voidItem) {
			sendVoidSequence();
		}

		if (returnItem) {
			sendReturnSequence();
		}

		this.sendNonTaxSequence();	 

	    // With no department, nothing is keyed at this level and entry starts directly at the
	    // class level.
	    if (department != null) {
		    // args is shared by every step, so it is cleared before each sequence. Otherwise a
		    // "%0" value left over from an earlier step would be sent again.
		    super.args.clear();
	        super.args.put("%0",department);
	        super.args.put("SEQUENCE_ID","department");

	        /*
	         * If the department key sequence has been sent, that means we are
	         * in one of the following states:
	         */
	        Condition[] goodConditions = {
					new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ENTER_CLASS_STOCK")),
					new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ENTER_STOCK")),
					new PropertyEqualsCondition("transactionStatus", "itemSaleInProgress", "true")
					};

			theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", super.args));
			// The detector count is taken before the keys go out, so the line item created by this
			// step is counted as new.
			this.instanceNumber = detector.getInstanceNumber();

			if (perfTrace.isEnabled(1)) 
				perfTrace.reportTimer(1, sessionID, "addItem", ">>>Sending department key sequence to application.");	
			
			lock = new ConditionLock();
	        // Success means any one of the good conditions holds: the POS asks for class and
	        // stock, asks for stock only, or has already started the item sale.
	        retVal = lock.performActionAndWait("wait-after-department", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout());

			//assign a name here for better error messaging
			if (retVal < 0) {
				AEFErrorHandler errorHandler = new AEFErrorHandler("Send Department Item Entry Sequence Error", itemID);
				retVal = errorHandler.handleError(lock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout(), retVal);            
			}

			//if the send sequence action succeeded
			if (retVal >= 0) {
				// This may go on to the class or stock level, depending on the state the POS is
				// now in.
				this.takeActionBasedOnState();
			}

	    } else {
			//without a department, continue at the class entry level
			department = "";   //we will send in a blank department
			this.sendClassItemEntrySequence();
	    }

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.sendDepartmentItemEntrySequence().");
	        log.trace(tempAEFMessage) ;
	    }

    }

	/**
	 * Called either when no department is given or when the POS asks for class and stock after a
	 * department was keyed. A null class skips straight to stock entry.
	 */
	public void sendClassItemEntrySequence() throws AEFException {

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.sendClassItemEntrySequence().");
		    log.trace(tempAEFMessage) ;
		}

	    int retVal = -1;

		lock = new ConditionLock();

	    String itemClass = itemID.getItemClass();

		if (itemClass != null) {
		    super.args.clear();
	        super.args.put("%0",itemClass);
	        super.args.put("SEQUENCE_ID","class");

			theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", super.args));

	        // Unlike the department step, reaching the class and stock prompt again does not count
	        // as success here.
	        Condition[] goodConditions = {
					new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ENTER_STOCK")),
					new PropertyEqualsCondition("transactionStatus", "itemSaleInProgress", "true")
					};

			this.instanceNumber = detector.getInstanceNumber();

			if (perfTrace.isEnabled(1)) 
				perfTrace.reportTimer(1, sessionID, "addItem", ">>>Sending class key sequence to application.");	
			
			retVal = lock.performActionAndWait("wait-after-send-class" , theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout());

			if (retVal < 0) {
				AEFErrorHandler errorHandler = new AEFErrorHandler("Send Class Item Entry Sequence Error", itemID);
				retVal = errorHandler.handleError(lock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout(), retVal);
			}

			//if the send sequence action succeeded
			if (retVal >= 0) {
				this.takeActionBasedOnState();
			}

		} else {
			//without a class, continue at the stock entry level
			itemClass = "";   //we will send in a blank class
			this.sendStockItemEntrySequence();
		}

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.sendClassItemEntrySequence().");
	        log.trace(tempAEFMessage) ;
	    }
	}
    
    
	/**
	 * Stock entry is the lowest level. It always sends a sequence, and a null item code is sent as
	 * an empty value.
	 */
	public void sendStockItemEntrySequence() throws AEFException {

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.sendStockItemEntrySequence().");
		    log.trace(tempAEFMessage) ;
		}

	    int retVal = -1;
		lock = new ConditionLock();

	    String itemStock = itemID.getItemCode();

		if (itemStock == null) {
			itemStock = "";
		}

	    super.args.clear();
        super.args.put("%0", itemStock);
        super.args.put("SEQUENCE_ID", "stock");

		theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", super.args));

        Condition[] goodConditions = {
				new PropertyEqualsCondition("transactionStatus", "itemSaleInProgress", "true") 
				};

		this.instanceNumber = detector.getInstanceNumber();

		if (perfTrace.isEnabled(1)) 
			perfTrace.reportTimer(1, sessionID, "addItem", ">>>Sending Stock key sequence to application.");	
		
		retVal = lock.performActionAndWait("wait-after-stock-send", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout());

		if (retVal < 0) {
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Stock Item Entry Sequence Error", itemID);
			retVal = errorHandler.handleError(lock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout(), retVal);
		}

		//if the send sequence action succeeded
		if (retVal >= 0) {
			// After stock entry the POS can still prompt for stock. In that case
			// takeActionBasedOnState keys stock again, and this repeats for as long as that state
			// is reported.
			this.takeActionBasedOnState();
		}

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.sendStockItemEntrySequence().");
		    log.trace(tempAEFMessage) ;
		}
	}


	/**
	 * Keys the price. It is not called anywhere in this class and does not continue through
	 * takeActionBasedOnState.
	 */
	public void sendAmountItemEntrySequence() throws AEFException {

        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.sendAmountItemEntrySequence().");
		    log.trace(tempAEFMessage) ;
		}

	    int retVal = -1;
		lock = new ConditionLock();

	    String itemAmount = itemID.getPrice();

		if (itemAmount == null) {
			itemAmount = "";
		}

	    super.args.clear();
        super.args.put("%0", itemAmount);
        super.args.put("SEQUENCE_ID", "amount");

		theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", super.args));

        Condition[] goodConditions = {
				new PropertyEqualsCondition("transactionStatus", "itemSaleInProgress", "true") 
			};

		this.instanceNumber = detector.getInstanceNumber();

		if (perfTrace.isEnabled(1)) 
			perfTrace.reportTimer(1, sessionID, "addItem", ">>>Sending Amount key sequence to application.");	
		
		retVal = lock.performActionAndWait("wait-after-amount-send", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout());

		if (retVal < 0) {
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Amount Item Entry Sequence Error", itemID);
			retVal = errorHandler.handleError(lock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout(), retVal);
		}

        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.sendAmountItemEntrySequence().");
		    log.trace(tempAEFMessage) ;
		}
	}


    /**
     * Sends the key sequence needed to enter an item on the POS. If void/return
     *  flags are set, the void/return key(s) are pressed too.
     *
     * After the item entry key sequence is entered, this method waits until the
     * item sale is in progress and then continues based on the POS state.
     */

    public void sendItemEntrySequence() throws AEFException {

        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.sendItemEntrySequence().");
		    log.trace(tempAEFMessage) ;
		}

	    int retVal = -1;
	    // The order of steps is: void, return, non-tax, quantity, and then the item code.
	    String itemCode = itemID.getItemCode();

    	if (voidItem) {
	    	sendVoidSequence();
	    }

		if (returnItem) {
		    sendReturnSequence();
		}

        this.sendNonTaxSequence();
		this.sendQuantityFirstSequence();

        if (itemCode == null) {
			itemCode = "";
		}

	    super.args.clear();
        super.args.put("%0",itemCode);

        // The item's non-merchandise flag selects which key sequence definition is used for the
        // code.
        if (itemID.isNonMerchandise()) {
            super.args.put("SEQUENCE_ID", "nonmerchadise");
        } else {
            super.args.put("SEQUENCE_ID", "item");
        }

		theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", super.args));

        Condition[] goodConditions = {
				new PropertyEqualsCondition("transactionStatus", "itemSaleInProgress", "true")
				};

		// The count is taken after the quantity step and before the item code is sent, so the
		// quantity step cannot shift the baseline that waitForItem uses.
		this.instanceNumber = detector.getInstanceNumber();

		if (perfTrace.isEnabled(1)) 
			perfTrace.reportTimer(1, sessionID, "addItem", ">>>Sending Item key sequence to application.");	
		
		lock = new ConditionLock();
		retVal = lock.performActionAndWait("wait-after-item-code-send", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout());

		if (retVal < 0) {
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Item Entry Sequence Error", itemID);
			retVal = errorHandler.handleError(lock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout(), retVal);            
 		}

		//if the send sequence action succeeded
		if (retVal >= 0) {
			this.takeActionBasedOnState();
		}
		
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.sendItemEntrySequence().");
		    log.trace(tempAEFMessage) ;
		}
    }


	/**
	 * Does nothing here. It is an overridable step called before every value entry.
	 */
	public void sendNonTaxSequence() throws AEFException
	{
	}


    /**
     * Enters a SKU item.
     *
     * After the item entry key sequence is entered, this method waits until the
     * item sale is in progress and then continues based on the POS state.
     */

    public void sendSKUItemEntrySequence() throws AEFException {

        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.sendSKUItemEntrySequence().");
		    log.trace(tempAEFMessage) ;
		}

	    int retVal = -1;
	    String sku = itemID.getItemCode();

    	if (voidItem) {
	    	sendVoidSequence();
	    }

		if (returnItem) {
		    sendReturnSequence();
		}

		this.sendNonTaxSequence();

        if (sku == null) {
			sku = "";
		}

	    super.args.clear();
        super.args.put("%0",sku);

        super.args.put("SEQUENCE_ID", "sku");
        
		theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", super.args));
        
        Condition[] goodConditions = {
				new PropertyEqualsCondition("transactionStatus", "itemSaleInProgress", "true")
				};
        
		this.instanceNumber = detector.getInstanceNumber();

		if (perfTrace.isEnabled(1)) 
			perfTrace.reportTimer(1, sessionID, "addItem", ">>>Sending SKU key sequence to application.");	
		
		lock = new ConditionLock();
        retVal = lock.performActionAndWait("wait-after-SKU", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout());

		if (retVal < 0) {
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send SKU Item Entry Sequence Error", itemID);
			retVal = errorHandler.handleError(lock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout(), retVal);            
 		}

		//if the send sequence action succeeded
		if (retVal >= 0) {
			this.takeActionBasedOnState();
		}

        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.sendSKUItemEntrySequence().");
		    log.trace(tempAEFMessage) ;
		}
    }


	/**
	 * Keys a quantity before the item code. A null quantity counts as 1. A non-numeric string
	 * throws NumberFormatException, which is not an AEFException.
	 */
	public void sendQuantityFirstSequence() throws AEFException
	{
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.sendQuantityFirstSequence().");
		    log.trace(tempAEFMessage) ;
		}

	    int retVal = -1;
		int itemQuantityValue = 1;
	    String itemQuantity = itemID.getQuantity();

		if (itemQuantity == null) {
			itemQuantity = "1";
		} else {
			itemQuantityValue = Integer.valueOf(itemQuantity);
		}

		// only send the quantity sequence if the value is NOT one.  If it's one, nothing is done
		if (itemQuantityValue != 1) {
		    super.args.clear();
	        super.args.put("%0", itemQuantity);
	        super.args.put("SEQUENCE_ID", "quantity");
	        
			theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", super.args));

	        // After the quantity prefix, the POS must come back to item entry before the code can
	        // be keyed.
	        Condition[] goodConditions = {
					new PropertyEqualsCondition("POS_DEVICE","POS_STATE",State.getState("ITEMENTRY"))
					};

			if (perfTrace.isEnabled(1)) 
				perfTrace.reportTimer(1, sessionID, "addItem", ">>>Sending Quantity key sequence to application.");	
			
			lock = new ConditionLock();
			retVal = lock.performActionAndWait("wait-after-quantity-send", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout());

			if (retVal < 0) {
				AEFErrorHandler errorHandler = new AEFErrorHandler("Send quantity Sequence Error", itemID);
				retVal = errorHandler.handleError(lock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout(), retVal);
			}
		}

    	if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.sendQuantityFirstSequence().");
		    log.trace(tempAEFMessage) ;
		}
	}


    /**
     * Sends the void key sequence to the application before the item is
     * entered, so that the item is voided.
     */
    public void sendVoidSequence() throws AEFException {
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.sendVoidSequence().");
		    log.trace(tempAEFMessage) ;
		}

	    int retVal = -1;

	    super.args.clear();
       	super.args.put("SEQUENCE_ID","void");
       	
		theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", super.args));
       	
       	// Either accepted state allows the item entry that follows.
       	Condition[] goodConditions = {
				new PropertyEqualsCondition("POS_DEVICE","POS_STATE",State.getState("ITEMENTRY")),
				new PropertyEqualsCondition("POS_DEVICE","POS_STATE",State.getState("ENTER_TENDER_AMOUNT"))
				};

		if (perfTrace.isEnabled(1)) 
			perfTrace.reportTimer(1, sessionID, "addItem", ">>>Sending void key sequence to application.");	
		
		lock = new ConditionLock();
		retVal = lock.performActionAndWait("wait-after-void-send", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout());

		if (retVal < 0) {
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Void Sequence Error", itemID);
			retVal = errorHandler.handleError(lock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout(), retVal);            
		}

        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.sendVoidSequence().");
		    log.trace(tempAEFMessage) ;
		}
    }


    /**
     * waitForItem waits for a new line item to be reported by the line item
     * ObjectDetector, starting from the instance number recorded before the
     * item sequence was sent.
     *
     * @return Object the new item detected.
     * @throws AEFException This Exception is specific to the AEF.
     */
    public Object waitForItem() throws AEFException {
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.waitForItem().");
		    log.trace(tempAEFMessage) ;
		}

		Object retVal = null;
		// A new lock is made for each wait. It blocks until the detector reports an instance past
		// instanceNumber, or until the timeout.
		ObjectDetectorLock objLock = new ObjectDetectorLock();
		retVal = objLock.waitForNewObject("wait-for-item-array", detector, instanceNumber,
                                        this.getTimeout());
                                        		
		if (perfTrace.isEnabled(1)) 
			perfTrace.reportTimer(1, sessionID, "addItem", "<<<Detected item from application.");	
		
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.waitForItem().");
		    log.trace(tempAEFMessage) ;
		}
		return retVal;
    }



    /**
     * Use this method to set the void flag for the class. If the void flag is
     * true, a void button is pressed.
     *
     * @param flagValue <code>boolean</code>, if true the class will attempt to
     *                  press the void key before keying in the item.
     */
    public void setVoidFlag(boolean flagValue) {
        // This only changes later calls to performAction.
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.setVoidFlag().");
		    log.trace(tempAEFMessage) ;
		}
	 	voidItem = flagValue;
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.setVoidFlag().");
		    log.trace(tempAEFMessage) ;
		}
   }

    /**
     * Use this method to get the current void flag value.
     *
     * @return <code>boolean</code>
     */
    public boolean getVoidFlag() {
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.getVoidFlag().");
		    log.trace(tempAEFMessage) ;
		}
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.getVoidFlag().");
		    log.trace(tempAEFMessage) ;
		}
	  	return voidItem;
    }

    /**
     * Use this method to set the return flag for the class. If the return flag is
     * true, a return button is pressed.
     *
     * @param flagValue <code>boolean</code>, if true the class will attempt to
     *                  press the return key before keying in the item.
     */
    public void setReturnFlag(boolean flagValue) {
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.setReturnFlag().");
		    log.trace(tempAEFMessage) ;
		}
	 	returnItem = flagValue;
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.setReturnFlag().");
		    log.trace(tempAEFMessage) ;
		}
   }

    /**
     * Use this method to get the current return flag value.
     *
     * @return <code>boolean</code>
     */
    public boolean getReturnFlag() {
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.getReturnFlag().");
		    log.trace(tempAEFMessage) ;
		}
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.getReturnFlag().");
		    log.trace(tempAEFMessage) ;
		}
	  	return returnItem;
    }

    /**
     * Return refers to a desire to return back a previously bought item. At the
     * applications display this is a button. When this method is called,
     * this is the button that we wish to "Press".
     */
    public void sendReturnSequence() throws AEFException {
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.sendReturnSequence().");
		    log.trace(tempAEFMessage) ;
		}

	    int retVal = -1;

	    super.args.clear();
       	super.args.put("SEQUENCE_ID","return");
       	
		theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", super.args));
       	
       	// Same accepted states as void, since item entry follows either way.
       	Condition[] goodConditions = {
				new PropertyEqualsCondition("POS_DEVICE","POS_STATE",State.getState("ITEMENTRY")),
				new PropertyEqualsCondition("POS_DEVICE","POS_STATE",State.getState("ENTER_TENDER_AMOUNT"))
				};
				
		if (perfTrace.isEnabled(1)) 
			perfTrace.reportTimer(1, sessionID, "addItem", ">>>Sending return key sequence to application.");	
		
		lock = new ConditionLock();
       	retVal = lock.performActionAndWait("wait-after-return-send", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout());

		if (retVal < 0) {
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Return Sequence Error", itemID);
			retVal = errorHandler.handleError(lock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getTimeout(), retVal);            
		}

        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.sendReturnSequence().");
		    log.trace(tempAEFMessage) ;
		}
    }


	/**
	 * This is a helper method created to determine the next course of action once the current sequence is entered and the applicaton is in the beginning state
	 * of the next sequence.  Items can fall through multiple levels of item entry
	 */
	public void takeActionBasedOnState() throws AEFException {
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAItemEntryActionImpl.takeActionBasedOnState().");
		    log.trace(tempAEFMessage) ;
		}

		// The state is read again after each step. ENTER_CLASS_STOCK and ENTER_STOCK send the next
		// lower level, which can call back here. Any other state ends the cascade.
		String currentState = this.getCurrentState();

		//if we have fallen to the next level; any other state needs nothing more here
		if (currentState.equals(State.getState("ENTER_CLASS_STOCK"))) {
			this.sendClassItemEntrySequence();
		} else if (currentState.equals(State.getState("ENTER_STOCK"))) {
			this.sendStockItemEntrySequence();
		}

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAItemEntryActionImpl.takeActionBasedOnState().");
		    log.trace(tempAEFMessage) ;
		}
	}


}
