package com.ibm.OS4690.jiop;

import com.ibm.OS4690.IOPHandlerException;
import com.ibm.OS4690.jiop.util.Queue;

import java.util.Enumeration;
import java.util.Vector;

public final class InputSequenceFormatter implements StateChangeListener, LabelInputListener {
	
	public static final int bufferSize = 16;
	
	public static final int BACKSPACE_FCODE	= 23;
	public static final int DELETE_FCODE	= 18;
	public static final int INSERT_FCODE	= 29;
	public static final int LEFT_FCODE	= 27;
	public static final int RIGHT_FCODE	= 26;
	public static final int TAB_FCODE	= 16;
	public static final int BACKTAB_FCODE	= 17;
	
	public static final int GOTO_NEXT_FIELD	    =  1;
	public static final int GOTO_PREVIOUS_FIELD =  -1;
	public static final int GOTO_CURRENT_FIELD  =  0;
	
	private InputSequence inputSequence;
	private InputField workField;
	
	private InputSequence sequenceCache;
	private InputField fieldCache;
	private FunctionCode currentFunctionCode;
	private FunctionCode functionCodeCache;
	private boolean priority;
	
	private JIOPBackEnd jiop;
	private StateTableProcessor processor;
	private Vector listeners;
	private Vector sequenceListeners;
	
	private int lastStateRead = 1;
	private int sequenceStartState = 1;
	
	private Queue dataQueue;
	private Queue priorityDataQueue;
	private Queue dataQueueCache;
	private InputInformation inputInformation;
	
	// for full screen processing support
    private int FSAdvanceFlag = GOTO_NEXT_FIELD;
    boolean errorOnFullScreenField = false;

	
	InputSequenceFormatter(JIOPBackEnd jiop, StateTableProcessor stp) {
		this.jiop = jiop;
		this.processor = stp;
		inputInformation = new InputInformation();
		// refreshBuffer and refreshSequence run before the queues and listener lists exist, so
		// they must not use them. fireInputSequenceClearedEvent relies on jiop not being ready
		// yet.
		refreshBuffer(false);
		refreshSequence();
		stp.addStateChangeListener(this);
		
		listeners = new Vector();
		sequenceListeners = new Vector();
		dataQueue = new Queue();
		priorityDataQueue = new Queue();
		
		jiop.getInputQueue().addLabelInputListener(this);
	}
		
	/**
	 * Write a FunctionInput object to the ISF.
	 */
	void postUserInput(FunctionInput userInput) {
		handleFunctionCodeInput(userInput);
	}
	
	/**
	 * Write a AlphaNumericInput object to the ISF.
	 */
	void postUserInput(AlphaNumericInput userInput) {
		handleDataInput(userInput);
	}
	
	/**
	 * Parse the ComboInput object and pass the objects to the helper methods. 
	 */
	void postUserInput(ComboInput userInput) {
		/* -- The data and function code portions are processed separately, the data first. --*/
		
		// process each field
		AlphaNumericInput[] data = userInput.getDataAsAlpha();
		
		for(int a=0;a<data.length;a++) {
			postUserInput(data[a]);
		}
		// process the function code
		handleFunctionCodeInput(userInput.getFunctionInput());
	}
	
	// helper methods
	
	/**
	 * This method is used to handle the input of a function input object to the field.
	 * Buffer editing keys are applied to the current field; other function codes are
	 * looked up in the state and the globals and then processed.
	 */
	void handleFunctionCodeInput(FunctionInput uiFC) {
		jiop.debug.println("Input formatter processing function code." + uiFC.toString());
		FunctionCode functionCode = null;
		boolean processed = false;
		int fcNumber = uiFC.getCommand();
		InputField currentWorkField = getCurrentInputField();

		
		jiop.debug.println("   Current InputField = " + currentWorkField);
		
		
		String currentFieldData = currentWorkField.getData();
		Action action = null;
		inputSequence.getInputStatus().setErrorCode((byte)' ');
		Action[] actions = null;
		boolean savedfunctionCodeProcessed = false;
				
		int point;
		// alternate tab keys are mapped onto the tab function codes
		point = fcNumber;
		// Tab keys configured in the full screen attributes are translated to TAB or BACKTAB for
		// the edit switch only. Table lookup below still uses the original fcNumber.
		if (processor.isFullScreenTableLoaded()) {
			// switch left tab/right tab support
			if (fcNumber == processor.getFullScreenAttributes().getTabRightFCode()) {
				jiop.debug.println("Alternate tab right detected.");
				point=TAB_FCODE;
			} else if (fcNumber == processor.getFullScreenAttributes().getTabLeftFCode()) {
				jiop.debug.println("Alternate tab left detected.");
				point=BACKTAB_FCODE;
			} 
		} 
			
		// handle buffer specific requests
		switch (point) {
		case TAB_FCODE:
			currentWorkField.processTab(uiFC.getSource());
			processed = true;
			break;
		case BACKTAB_FCODE:
			currentWorkField.processBackTab(uiFC.getSource());
			processed = true;
			break;
		case BACKSPACE_FCODE:
			currentWorkField.processBackSpace(uiFC.getSource());
			processed = true;
			break;
		case DELETE_FCODE:
			currentWorkField.processDelete(uiFC.getSource());
			processed = true;
			break;
		case LEFT_FCODE:
			currentWorkField.processLeft(uiFC.getSource());
			processed = true;
			break;
		case RIGHT_FCODE:
			currentWorkField.processRight(uiFC.getSource());
			processed = true;
			break;
		case INSERT_FCODE:
			currentWorkField.processInsert();
			processed = true;
			break;
		}
		// short cut processing of buffer specific requests
		if (processed) {
			// The echo receives the field data read after the edit was applied.
			jiop.getKeyEcho().updateInputArea(currentWorkField.getData());
			inputInformation.setClearKey(false);
			return;
		}
		
		
		
		// find the fc in the state table or if not then the globals. then process it.
		functionCode = findCodeInState(fcNumber);
		if (functionCode != null) {
			actions = processor.getCurrentState().getActions();
		} else {
			functionCode = findCodeInGlobal(fcNumber);
			actions = processor.getGlobals().getActions();
		}

		// special check for key label functions
		if (detectKeyLabelKey(functionCode, fcNumber)) {
			inputInformation.setKeyedLabelKey(true);
			return;
		}
	
		// else if a field was retrieved and is known then deal with it 	
		if (functionCode != null) {
			// A range entry matched by key range carries its own id, so it is stamped with the key
			// actually pressed. Later code, such as the saved code replay and
			// sendCompleteSequence, relies on this.
			functionCode.setId(fcNumber); // in case we have a virtual function code then we want to restore it to fcNumber
			currentFunctionCode = functionCode;
			currentFunctionCode.setEligibleForSave(true);
			
			// handle the double clear key
			// only check and issue if the double clear key is activated
			if (inputInformation.isClearKey() && functionCode.isClearKey() && processor.getGlobals().getGlobalParameters().isDoubleClearKeyActive()) {
				handleDoubleClear(functionCode);
				action = null;
			}
			// not processing a double clear key
			else {
				if (!functionCode.isClearKey()) {
					inputInformation.setClearKey(false);
				} else {
					handleSingleClear(functionCode);
				}
				
				// The keyed label flag was set by an earlier keyed label key. This key finishes
				// the label, and nothing else is stored for it.
				if (inputInformation.isKeyedLabelKey()) {
					// handle the label part then return so no 
					// function code storing for undisputed data
					insertKeyedLabel(currentWorkField, functionCode);
					return;
				}
				// not a keyed label, handle normally
				if (getSavedFunctionCode() != null) {
					savedfunctionCodeProcessed = checkPreviousFunctionCode(functionCode);	
				}
				// prevent several identical processes if the saved fcode was
				// assigned
				if (savedfunctionCodeProcessed) {
					return;
				}
				action = processField(currentWorkField, 
																functionCode, 
																actions,
																uiFC.getSource());
			}
		} 
		// Function Code Not Found
		else {
			// if a function code is waiting and the FC not defined then go ahead and process the data
			if (getSavedFunctionCode() != null) {
				savedfunctionCodeProcessed = checkPreviousFunctionCode(functionCode);	
			}
			// so the ISF won't do the same thing twice
			if (savedfunctionCodeProcessed) {
					return;
			}
			// Clearing the current code keeps evaluateSequence from treating this error as one to
			// notify on or as a motor key.
			currentFunctionCode = null;
			action = invalidFunctionCode((short)fcNumber);
		}
		
		handleProcessedField(action, fcNumber);
		jiop.debug.println("Leaving InputSequenceFormatter:handleFunctionCodeInput: " + fcNumber);
	}
	
	void handleProcessedField(Action action, int fcNumber) {
		if (action != null)
			jiop.debug.println("InputSequenceFormatter:handleProcessedField: " + action.toString());
		// play sound
		if (!inputSequence.getInputStatus().isErrorCodeSet()) {
			jiop.getToneControl().soundGoodKey();
		} else {
			jiop.getToneControl().soundBadKey();
		}
		
		// evaluate the sequence, then perform the action
		if (action != null ) {
			evaluateSequence((short)fcNumber,action);
			jiop.debug.println("Action: " + action.toString());
			jiop.executeAction(action);
		}
		if (action != null)
			jiop.debug.println("Leaving InputSequenceFormatter:handleProcessedField: " + action.toString());
	}
	
    /***************************************************
     * <p>
     * Clears the current input fields and the fields
     * of the input sequence.
     * </p>
     */
    void clearInputSequence(boolean fullMask) {
   	
		if (processor.isFullScreenTableLoaded() && processor.getCurrentState().isFullScreenState() && processor.getCurrentState().isDataDisplayedPerFCode()) {
        	// clear current input fields
        	processor.getCurrentState().clearFullScreenInputFields(fullMask);
		} else {
			workField.clear(false,6);
		}
 		inputSequence.clearFields();
    }

    /***************************************************
     * <p>
     * Clears the input sequence without the full mask.
     * </p>
     */
    void clearInputSequence() {
		clearInputSequence(false);
    }
    
    int updateInputSequence(byte[] db) throws IOPHandlerException {
    	return inputSequence.updateInputFields(db);
    }
    

   
    /***************************************************
     * <p>
     * Decides whether the completed sequence is sent
     * to the application.
     * </p>
     */
    void evaluateSequence(short stn, Action action) {
        jiop.debug.println("Evaluating sequence, functionCode: " + stn + ", currentFunctionCode: " + currentFunctionCode);
        // A next state id of 0 ends the sequence, so the data is queued for the application.
        if (action != null && action.getNextStateId() == 0) {
        	jiop.debug.println("JIOP locking: sending data to app ");
            sendCompleteSequence(stn);
        }
        // the application is notified of errors on this function code
        else if(currentFunctionCode != null && inputSequence.getInputStatus().isErrorCodeSet() && currentFunctionCode.isNotifyErrors()) {
                jiop.debug.println("Error with function: sending data to app");
        		sendCompleteSequence(stn);
        }
        else if(currentFunctionCode != null && !inputSequence.getInputStatus().isErrorCodeSet() && detectMotorKey(stn) ){
        	jiop.debug.println("Motor key detected: " + stn);
        	sendCompleteSequence(stn);
        } 
        else if( inputSequence.getInputStatus().getErrorCode() == 99){  // invalid function code error
        	if (processor.getCurrentState().notifyAppForUndefinedFCode()) {
				jiop.debug.println("Invalid function code notify appl set");
				sendCompleteSequence(stn);
            }
        }
		
        jiop.debug.println("Leaving:evaluateSequence: " + Thread.currentThread().getName());
    }
    
    void sendCompleteSequence(short stn) {
    	jiop.debug.println("ISF:sendCompleteSequence " + Thread.currentThread().getName());
		
		InputStatus is = inputSequence.getInputStatus();
		is.setCurrentState(processor.getCurrentStateId());
		is.setFunctionCode(stn);
		is.setManagerKey(jiop.getKeyLockControl().isManagersKeyOn());
		FunctionCode activeFunctionCode = processor.getCurrentState().getActiveFieldFunctionCode();
		FunctionCode priorFunctionCode = getCurrentFunctionCode();
		if (processor.isFullScreenTableLoaded()) {
			if (priorFunctionCode != null && priorFunctionCode.belongsToFullScreenState()) {
				// activeFunctionCode is used without a null check. It must exist whenever the last
				// code belongs to a full screen state.
				is.setTabOrderOfLastActiveField(activeFunctionCode.getTabOrder());
			}
		} 
		is.setCursorRowPosition(0);
		is.setCursorColumnPosition(0);
		is.setNumberOfFieldsInSequence(getNumberOfBuckets());
					
		byte[] data = inputSequence.toByteArray();
		// Queued data stays until read() dequeues it. The listeners fire only after the sequence
		// is reset.
		dataQueue.enqueue(data);
		
		jiop.debug.println("Data for App: " + new String(data));
		// Full screen per-fcode states keep their sequence and fields after sending. All other
		// states start a new sequence.
		if (!processor.isFullScreenTableLoaded() || !processor.getCurrentState().isFullScreenState() || !processor.getCurrentState().isDataDisplayedPerFCode()) {
			refreshSequence();
			refreshBuffer(false);
		}
		
		// Fire event indicating data available
		fireIOPDataAvailableEvent(data);
		jiop.debug.println("Leaving ISF:sendCompleteSequence " + Thread.currentThread().getName());
    }
    
	/**
	 * Handles a DataInput Event from the UI Panel or other data source.
	 * 
	 * The data is checked against the state's rules, optionally uppercased
	 * and added to the current input field.
	 */
	void handleDataInput(AlphaNumericInput ui) {	
		jiop.debug.println("Input formatter processing data:" + ui.toString());
		
		String sb = ui.getData();
		State currentState = processor.getCurrentState();
		
		// allow non numerics if options is set to allow alpha chars
			if (jiop.getProperties().getProperty("JIOP.alwaysAllowAlpha") == null && currentState != null) {
				if (currentState.getStateDefinition().displayAsKeyed.EditFlags != 64 && ui.getSource() != 3) {
					try {
					// used to test whether the key is a number or not
					if (sb.indexOf("-") >= 0) {
						return;
					}
					Integer.parseInt(sb);
				}
				catch (NumberFormatException nfe) {
					return;
				}	
				}
			}
		// Source 3 data arriving while a saved function code waits and keyboard data is present
		// replays that saved code first.
		if (getSavedFunctionCode() != null && getCurrentInputField().isKeyboardDataAvailable() && ui.getSource() == 3) {
       		checkPreviousFunctionCode(null);
		}
		// check if data should be uppercased before posting
		if (currentState.isDataDisplayedPerFCode()) {
			FunctionCode functionCode = null;
			if (currentState.isFullScreenState()) {
				 functionCode = currentState.getActiveFieldFunctionCode();
				if (functionCode.isUpperCase()) {
					sb = sb.toUpperCase();
				}
			} else {
				functionCode = currentFunctionCode;
				if (functionCode != null && !functionCode.isDataPrecedesFunctionCode() && functionCode.isDataAllowed()) {
					if (functionCode.isUpperCase()) {
						sb = sb.toUpperCase(); 
					}
				}
			}
		}
		// set to false anytime there is data input
		inputInformation.setClearKey(false);
		InputField wf = getCurrentInputField();
		if (processor.isFullScreenTableLoaded() && currentState.isDataDisplayedPerFCode() && wf.isFullScreenField()) {
			FunctionCode functionCode = currentState.getActiveFieldFunctionCode();
			// A full screen field already at its maximum length rejects further data with a bad
			// tone.
			if (wf.getData().length() == functionCode.getDataLengthMaximum()) {
				jiop.getToneControl().soundBadKey();
				return;
			}
		}
		
		
		
		// allow non numerics if options is set to allow alpha chars
			if (jiop.getProperties().getProperty("JIOP.alwaysAllowAlpha") == null) {
			if (currentState.isDataDisplayedPerFCode()) {
				FunctionCode functionCode = null;
				if (currentState.isFullScreenState()) {
				 functionCode = currentState.getActiveFieldFunctionCode();
	
				if (!functionCode.isAlphanumeric() && !isDataNumeric(sb)) {
					if (ui.getSource() != 3) { 
						jiop.getToneControl().soundBadKey();
						return;
					}
				}
			}
		}else 	if (!isDataNumeric(sb)) {
				if (ui.getSource() != 3) { 
					return; 
				}
			}
		}
		byte[] data = sb.getBytes();
			wf.addData(data,true, ui.getSource());
		
		// Sources 8 and 3 are not echoed.
		if (ui.getSource() != 8 && ui.getSource() != 3) {
			jiop.getKeyEcho().sendData();
		}
		
		// Full Screen support
		if (processor.isFullScreenTableLoaded() && currentState.isDataDisplayedPerFCode() ) {
			FunctionCode functionCode = currentState.getActiveFieldFunctionCode();
			// Auto tab moves to the next field once the maximum length is reached. The length is
			// checked after the add, so a multi-character add can overshoot the maximum.
			if (functionCode.isAutoTab()) {
				if (wf.getData().length() >= functionCode.getDataLengthMaximum() ) {
					wf.processTab(7);
				}
			}
		} else {
		// send the state's auto EOF function code once enough data was keyed
		if (currentState.isAutoEOF()) {
			if (ui.getSource() != 3) {
			
				// Auto EOF injects the state's function code as a source 2 key once the field
				// reaches the count. For example, with a count of 4, the fourth keyed digit
				// triggers it.
				if (wf.getData().length() >= currentState.getAutoEOFCount()) {
					FunctionInput fi = new FunctionInput(currentState.getAutoEOFFunctionCode(),2);
					handleFunctionCodeInput(fi);
				}
			}
		} //Endif state isAutoEOF
		
	} // end else fullscreen support
	}
	
	/**
	 * An empty string counts as numeric. Character.isDigit also accepts non-ASCII digits.
	 */
	boolean isDataNumeric(String sb) {
		boolean returnValue = true;			
		char[] cArray = sb.toCharArray();
		for (int x = 0; x < cArray.length; x++) {
			if (!Character.isDigit(cArray[x])) {
				returnValue = false;
				break;
			}
		}
		return returnValue;
	}
	
	/**
     * Copies the next queued sequence into the buffer.
     * 
     * Returns 0 if no data is queued and the driver is not locked.
     * Throws an exception if the driver is locked or the buffer is too small.
     */
	int read(byte[] b)throws IOPHandlerException {
		int retVal = 0;
		// With no data, a locked input queue is an error, while an unlocked one returns 0.
		if(!isDataAvailable()){
			if (jiop.getInputQueue().isLocked()) {
				jiop.debug.println("Throw IOP exception: read while locked");
				IOPHandlerException e = new IOPHandlerException();
				e.setDriverLockedRC();
				throw e;
			}
			jiop.debug.println("App attempted read with no data");
			return 0;
		}
		// The state is recorded before the overflow check, so it updates even when the read
		// throws.
		lastStateRead = processor.getCurrentStateId();
		
		byte[] temp = (byte[])dataQueue.dequeue();
		retVal = temp.length;
		// On overflow the sequence has already been dequeued and is lost.
		if (retVal > b.length) {
			jiop.debug.println("Throwing IOP exception: buffer overflow");
			IOPHandlerException e = new IOPHandlerException();
			e.setBufferOverFlowRC();
			throw e;
		} else {
			System.arraycopy(temp, 0, b, 0, temp.length);
			return retVal;
		}
		
	}
	
    /***************************************************
     * <p>
     * Method for retrieval of the last state read from the
     * driver.
     * <p>
     */
	int getLastStateRead() {
		return lastStateRead;
	}
	
	/**
	 * Returns true if the function code is defined in the state or the
	 * globals and is a motor key.
	 */
	boolean detectMotorKey(int fcNumber) {
		FunctionCode fc = null;
		boolean motor = false;		

		fc = findCodeInState(fcNumber);
		if (fc == null) {
			fc = findCodeInGlobal(fcNumber);
		}
		
    if (fc != null && fc.isMotorKey()) {
    	motor = true;
    }
		
		return motor;
	}
	/**
	 * Returns true if this function code is a keyed label function code.
	 */
	boolean detectKeyLabelKey(FunctionCode functionCode, int fcNumber) {
		boolean ret = false;
		// Keyed labels apply only when the scanner is allowed, the field is empty and a label
		// format table is loaded.
		if (processor.getCurrentState().isScannerAllowed() && !getCurrentInputField().isDataAvailable() && jiop.isLabelFormatTableLoaded()) {
			// if function code is in state table and is the right kind then go . . .
			if (functionCode == null) {
				if (jiop.getLabelFormatter().isKeyedLabelFunctionCode(fcNumber)) {
					jiop.debug.println("Keyed label function code detected");
					ret = true; 
				}
			} else if (functionCode.isDataPrecedesFunctionCode() && jiop.getLabelFormatter().isKeyedLabelFunctionCode(functionCode.getId())) {
				jiop.debug.println("Keyed label function code detected");
				ret = true; 
			}
		}
		return ret;
	}
	
	void handleDoubleClear(FunctionCode functionCode) {
		// allow the full resetting of the keyed data for a double clear or single clear
		inputInformation.setClearKey(false);
		inputInformation.setKeyedLabelKey(false);
		jiop.getKeyEcho().clear();
		if (processor.getGlobals().getGlobalParameters().isDoubleClearKeyActive()) {
			jiop.debug.println("Double clear detected");
			// Only in full screen per-fcode states are the displayed fields wiped with the full
			// mask before sending.
			if (processor.isFullScreenTableLoaded() && processor.getCurrentState().isFullScreenState() && processor.getCurrentState().isDataDisplayedPerFCode()) {
				refreshBuffer(true);
			} 
			inputSequence.clearFields();
			fireInputSequenceClearedEvent(true);
			sendCompleteSequence((short)functionCode.getId());
			try {
				// A start state of 0 means no state to unlock to.
				if (sequenceStartState == 0)
					return;	
				processor.unlockdev(sequenceStartState);
			}catch(IOPHandlerException e) {
				jiop.trace.caught(this,"unlockdev", (short)0,e);
			}
		}
	}
	
	void handleSingleClear(FunctionCode functionCode) {
		jiop.debug.println("Single clear detected");
		inputInformation.setClearKey(true);	
		inputInformation.setKeyedLabelKey(false);	
		jiop.getKeyEcho().clear();
		clearCurrentInputField();
	}

	/**
	 * If in the sequence, is this a double clear key? It is if...
	 * 	1. the function code object is flagged as a clear key
	 *  2. the input information is flagged as a clearKey
	 *  3. the double clear key is activated
	 */
	boolean isDoubleClear(FunctionCode functionCode) {
		if (functionCode.isClearKey() && inputInformation.isClearKey() && processor.getGlobals().getGlobalParameters().isDoubleClearKeyActive()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Searches the state for the function code number specified.
	 */
	FunctionCode findCodeInState(int fcNumber) {
			
		// check if the functioncode is defined for the state
		FunctionCode functionCode = null;
		
		// Full screen codes are searched before the state's ordinary codes.
		if (processor.isFullScreenTableLoaded() && processor.getCurrentState().isDataDisplayedPerFCode()) {
			functionCode = processor.getCurrentState().getValidFullScreenFunctionCodes().getFunctionCodeWithId(fcNumber);
		} 
		if (functionCode == null) {
			functionCode = findCodeInArray(fcNumber,processor.getCurrentState().getValidFunctionCodes());			
		}
		jiop.debug.println("FunctionCode found in State:" + functionCode);
		return functionCode;
	}
	
	/**
	 * Searches the globals for the fc.
	 */
	FunctionCode findCodeInGlobal(int fcNumber) {
		FunctionCode functionCode  = findCodeInArray(fcNumber,processor.getGlobals().getGlobalFunctionCodes());	
		jiop.debug.println("FunctionCode found in Globals:" + functionCode);
		return functionCode;
	}
	
	/**
	 * Searches the passed fc array for the fc and returns it.
	 */
	FunctionCode findCodeInArray(int fcNumber, FunctionCode[] fc) {
		FunctionCode functionCode = null;
		jiop.debug.println("Searching for fcode: " + fcNumber);
		// The first matching entry wins. Range entries match inclusively on both ends, so for a
		// range of 10 to 19, both 10 and 19 match.
		for (int b = 0; b < fc.length && functionCode == null; b ++) {
			FunctionCode tmp = fc[b];
			if (tmp.isKeyRange()) {
				if (fcNumber >= tmp.getLowRange() && fcNumber <= tmp.getHighRange()) {
					functionCode = tmp;
				}
			} else {
				if (tmp.getId() == fcNumber) {
					functionCode = tmp;
				}
			}
		}
		return functionCode;
	}
	
	/**
	 * Clears the buffer associated with this input sequence
	 *
	 */
	void refreshBuffer(boolean fullMask) {
		// getCurrentState may be null during construction, so this guard must stay null-safe.
		if (processor.isFullScreenTableLoaded() && processor.getCurrentState() != null && processor.getCurrentState().isFullScreenState() && processor.getCurrentState().isDataDisplayedPerFCode()) {
			processor.getCurrentState().clearFullScreenInputFields(fullMask);
		} else {
			clearCurrentInputField();		
		}
		jiop.getInputQueue().setGUIDataPending(false);
	}
	
	
	
	/**
	 * Starts a new input sequence.
	 *
	 * Clears the current function code and the key flags
	 * and sets the initial state of the new sequence.
	 */
	void refreshSequence() {
		jiop.debug.println("Refreshing input sequence.");
		fireInputSequenceClearedEvent(false);
		currentFunctionCode = null;
		inputInformation.setKeyedLabelKey(false);
		inputInformation.setClearKey(false);
		inputSequence = new InputSequence(jiop,getNumberOfBuckets(),bufferSize);
		// A state marked as sequence start becomes the initial state. Otherwise the last recorded
		// start state is used.
		if (processor.getCurrentState() != null && processor.getCurrentState().isSequenceStart()) {
			inputSequence.getInputStatus().setInitialState(processor.getCurrentStateId());
		} else {
			inputSequence.getInputStatus().setInitialState(sequenceStartState);
		}
		
	}
	
	/**
	 * Returns true if an element is available in the data queue.  False if the Queue is empty.
	 * @return boolean
	 */
	public boolean isDataAvailable() {
		return !(dataQueue.size() == 0);
	}
	
	/**
	 * Switches the data queue into or out of priority data mode.
	 */
	void setPriorityMode(boolean priority) {
		jiop.debug.println("Set priority mode:" + priority);
		// Repeated calls with the same mode are ignored, which keeps the cache from being
		// overwritten by a second save.
		if (this.priority == priority)
			return;
		this.priority = priority;
		if (priority) {
			// swap out the in progress state items
			sequenceCache = inputSequence;
			functionCodeCache = currentFunctionCode;
			dataQueueCache = dataQueue;
			dataQueue = priorityDataQueue;
			refreshSequence();
			// currentFunctionCode is always null here, because refreshSequence has just cleared
			// it. That makes a fresh field the result in priority mode.
			if (currentFunctionCode == null) {
				fieldCache = workField;
				workField = new InputField (jiop,bufferSize);
			} else {
				workField = currentFunctionCode.setPriorityMode(priority);
			}
			refreshBuffer(true);
		} else {
			// reset the data from the cache and restore the current work field
			inputSequence = sequenceCache;
			currentFunctionCode = functionCodeCache;
			if (currentFunctionCode == null) {
				workField = fieldCache;
			} else {
				workField = currentFunctionCode.setPriorityMode(priority);
			}
			priorityDataQueue = dataQueue;
			dataQueue = dataQueueCache;
			
			// help out with the gc
			sequenceCache = null;
			functionCodeCache = null;
		}		
	}
    /**
     * Sets priority mode for a putlong.
     * The sequence and buffer are not refreshed.
     */
    void setPriorityModeForPUTLONG(boolean priority) {
        jiop.debug.println("Set priority mode for PUTLONG:" + priority);
        if(this.priority == priority) {
            return;
        }
        this.priority = priority;
        // Unlike setPriorityMode, the sequence and buffer are kept, so priority data goes out
        // without losing the current field.
        if(priority) {
            // swap out the in progress items
            sequenceCache = inputSequence;
            functionCodeCache = currentFunctionCode;
            dataQueueCache = dataQueue;
            dataQueue = priorityDataQueue;

            // no refresh here
            if(currentFunctionCode == null) {
                fieldCache = workField;
                workField = new InputField(jiop, bufferSize);
            } 
            else {
                workField = currentFunctionCode.setPriorityMode(priority);
            }
        }
        else {
            //Reset the data from cache and restore the current workfield
            inputSequence = sequenceCache;
            currentFunctionCode = functionCodeCache;
            if(currentFunctionCode == null) {
                workField = fieldCache;
            }
            else {
                workField = currentFunctionCode.setPriorityMode(priority);
            }

            priorityDataQueue = dataQueue;
            dataQueue = dataQueueCache;

            //Help out with gc
            sequenceCache = null;
            functionCodeCache = null;
        }

    }
	
	/**
	 * Inserts a keyed label into the sequence.
	 *
	 * The field data is passed to the label formatter and the field is cleared.
	 */
	void insertKeyedLabel(InputField wf, FunctionCode functionCode) {
		inputInformation.setKeyedLabelKey(false);
		inputSequence.getInputStatus().setKeyedLabel(true);
		// The field is cleared before formatting unless the keyed label may precede, so the
		// formatter receives empty data in that case.
		if (!functionCode.isKeyedLabelMayPrecede()) {	
			wf.clear(true,5);
		}
		jiop.getLabelFormatter().processKeyedLabel(wf.getData().getBytes(),functionCode);
		wf.clear(true,5);
	}
	
	Action processField(InputField wf, FunctionCode functionCode, Action[] actions, int source) {
		jiop.debug.println("ISF:processField " + Thread.currentThread().getName());
		int advanceFlag = 0;
		errorOnFullScreenField = false;
		// a saved function code is inserted directly
		if (inputInformation.isProcessingSavedFunctionCode()) {
			return insertField (wf, functionCode, actions); 
		// Full Screen Support
		} else if (processor.isFullScreenTableLoaded() && processor.getCurrentState().isFullScreenState() && functionCode.isFullScreenDataEntry() && wf.isFullScreenField() && wf.getFunctionCode() != functionCode.getId() && (!functionCode.isDataAllowed() || !functionCode.isDataPrecedesFunctionCode())) {
			return invalidFunctionCode(functionCode.getId());
		// if the function code doesn't have data attached to it and it can save the data
		} 
		
		else if ( !functionCode.isDataPrecedesFunctionCode() && functionCode.isEligibleForSave() && wf.isDataAvailable() && processor.getCurrentState().isSaveDataForAssignment()) {
				jiop.debug.println("Saving data for assignment");
				inputInformation.setSavedInputField((InputField)wf.clone());
				clearCurrentInputField();
		} 
		// save the function code to wait for data
		if (!functionCode.isDataPrecedesFunctionCode() && functionCode.getDataLengthMaximum() > 0 && inputInformation.getSavedFunctionCode() == null && functionCode.isEligibleForSave()) {
			jiop.debug.println("Saving function code: " + functionCode.getId());
			inputInformation.setSavedFunctionCode(functionCode);
			if (functionCode.isFullScreenDataEntry()) {
				inputInformation.setSavedFullScreenFunctionCode(functionCode);
			}
			return null;
		// assign previously saved data to the empty field
		} else if (inputInformation.getSavedInputField() != null && !wf.isDataAvailable() && !wf.isFullScreenField() && functionCode.isAssignSavedData()) {
			jiop.debug.println("Assigning saved data: " + inputInformation.getSavedInputField());
			int fcv = functionCode.getId();
			byte[] tmpData = inputInformation.getSavedInputField().getData().getBytes();
			wf.setFunctionCode((short)fcv);
			wf.addData(tmpData,true,source);
			inputInformation.setSavedInputField(null);		
		} else if (inputInformation.getSavedInputField() != null  && wf.isFullScreenField() && functionCode.isAssignSavedData()) {
			jiop.debug.println("Assigning saved data from full screen field: " + inputInformation.getSavedInputField());
			InputField tmp = new InputField(jiop,bufferSize);
			int fcv = functionCode.getId();
			byte[] tmpData = inputInformation.getSavedInputField().getData().getBytes();
			tmp.setFunctionCode((short)fcv);
			tmp.addData(tmpData,true,source);
			inputInformation.setSavedInputField(null);
			jiop.debug.println("   Creating new input field to insert.");
			return insertField (tmp, functionCode, actions); 
		} else if (processor.isFullScreenTableLoaded() && functionCode.belongsToFullScreenState() && !functionCode.isFullScreenDataEntry() && !functionCode.isDataAllowed() && wf.isDataAvailable()) {
			advanceFlag = GOTO_CURRENT_FIELD;
			jiop.debug.println("   Completing field and staying on current field.");
			if (!inputSequence.getInputStatus().isErrorCodeSet()) {
				errorOnFullScreenField = false;
			}
			completeFullScreenField(advanceFlag, source);
			if (inputSequence.getInputStatus().isErrorCodeSet()) {
				errorOnFullScreenField = true;
				jiop.debug.println("ISF:processField errorOnFullScreenField " + inputSequence.getInputStatus().getErrorCode());
			}
		} else if (processor.isFullScreenTableLoaded() && functionCode.belongsToFullScreenState() && functionCode.isDataAllowed() && functionCode.isDataPrecedesFunctionCode() && wf.isDataAvailable() && functionCode.getId() != wf.getFunctionCode()) {
			InputField tmp;
			if (functionCode.isFullScreenDataEntry()) {
				tmp = functionCode.getInputField();
			} else {
				tmp = new InputField(jiop,bufferSize);
			}
			tmp.setData(wf.getData(),true,source);
			wf.clear(true,5);
			return insertField (tmp, functionCode, actions); 
		}
		
		// a full screen field belonging to another function code gets a new field
		if (processor.getCurrentState().isFullScreenState() && wf.getFunctionCode() != functionCode.getId() && wf.getFunctionCode() != 0) {
				jiop.debug.println("   Creating new input field to insert.");
				wf = new InputField(jiop,bufferSize);
		}

		if (!errorOnFullScreenField) {
			jiop.debug.println("Leaving InputSequenceFormatter:processField ret insertField: " +functionCode);
			return insertField(wf, functionCode, actions);
		} else {
			jiop.debug.println("Returning NULL do to errorOnFullScreenField " + Thread.currentThread().getName());
			errorOnFullScreenField = false;
			return null;
		}
	}

	/**
	 * Inserts a field into the input sequence at the relative position as defined by the functionCode passed.
	 * 
	 * Runs the following validation on state data and functioncode objects;
	 *  1. Modulo check
	 * 	2. Manager key
	 *  3. Data checks
	 *  4. Mutual Exclusion and position occupied test
	 * The action to perform is returned.
	 */
	Action insertField(InputField wf, FunctionCode functionCode, Action[] actions) {
		int actionId = 0;
		wf.setFunctionCode((short)functionCode.getId());
		jiop.debug.println("Enter insertField " + wf.toString() + " TID " + Thread.currentThread().getName());
		
		//Do a modulo check on the data
		if (!performModuloCheck(functionCode, wf.getData())) {
			jiop.debug.println("Modulo failed");
			actionId = functionCode.getModuloAction();
			// Action ids are 1-based indexes into the actions array. An id of 0 here would throw
			// ArrayIndexOutOfBoundsException.
			Action action = actions[actionId - 1];
			inputSequence.getInputStatus().setErrorCode((byte)98);
      		jiop.setISTPrompt(2 ,action.getResponseMessageId());
			return action;
		}

		actionId = validateFunctionCode(functionCode);
		
		if (actionId == 0) {
			actionId = validateData(wf, functionCode);
			jiop.debug.println("Validation action: " + actionId);
		}
		if (actionId == 0) {
			actionId = validateExclusion(functionCode);
			jiop.debug.println("Mutual Exclusion action: " + actionId);
			if (actionId != 0) {
				Action action = actions[actionId - 1];
      			jiop.setISTPrompt(2 ,action.getResponseMessageId());
			}
		} else {
			Action action = actions[actionId - 1];
      		jiop.setISTPrompt(2 ,action.getResponseMessageId());
		}
		// A field that failed validation is still written into its bucket if the function code
		// asks to notify errors, so the application receives the bad data together with the error
		// code.
		if (actionId == 0 || functionCode.isNotifyErrors() ) {
			// write the data into the position in the sequence specified by the function code
			byte bucket = functionCode.getRelativePosition();
			jiop.debug.println("Inserting field, bucket: " + bucket);
			// Bucket 0 means the function code has no relative position, so nothing is written to
			// the sequence.
			if (bucket != 0) {
				jiop.debug.println("Input Field: " + wf.toString());
				inputSequence.insertField(wf,bucket);
				// In full screen per-fcode states the field stays visible after insertion.
				// Elsewhere the keyboard buffer is emptied once its data is in the sequence.
				if (!processor.isFullScreenTableLoaded() || !processor.getCurrentState().isFullScreenState() || !processor.getCurrentState().isDataDisplayedPerFCode()) {
					clearCurrentInputField();
				}
			}
			if (actionId == 0) {
				if (functionCode.successActionId() != 0) {
					Action action = actions[functionCode.successActionId() - 1];
			        jiop.setISTPrompt(1 ,action.getResponseMessageId());
				}
				// no validation error, so take the success action
				actionId = functionCode.successActionId();
			}
		}
		jiop.debug.println("Leaving insertField:fcode action id: " + actionId);
		// When validation fails and the code does not notify errors, actionId is still the failing
		// check's id. When everything passes it is successActionId; a function code whose success
		// id is 0 has no action to take.
		return actionId == 0 ? null : actions[actionId - 1];
	}
	
	Action invalidFunctionCode(int stn) {
		jiop.debug.println("Processing invalid function code: " + stn);
		Action action = null;		
		action = processor.getCurrentState().actionForUndefinedFunction();
		inputSequence.getInputStatus().setFunctionCode((short)stn);
		inputSequence.getInputStatus().setErrorCode((byte)99);
      		jiop.setISTPrompt(2 ,action.getResponseMessageId());
		return action;
	}
	
	/**
	 * Perform a modulo compare against the modulo table set in the fc against the data passed in. 
	 */
	boolean performModuloCheck(FunctionCode functionCode, String data) {
		ModuloTableProcessor moduloTableProcessor = jiop.getModuloTableProcessor();
		byte mtn = functionCode.getModuloTableNumber();
		boolean goodModulo = true;
		
		// With no processor, no table number or no data, the check passes.
		if (moduloTableProcessor == null || mtn == 0 || data.length() == 0) {
			// if no table loaded then mod check does not happen
			goodModulo = true;
		} else {
			jiop.debug.println("Modulo check executing");
			goodModulo = moduloTableProcessor.moduloCheckData(mtn,data);
		}
		return goodModulo;
	}
	
	/**
	 * Mutually exclusive tests and performs the position occupied test.
	 * if there is an error the function returns location of the action to perform.
	 */
	byte validateExclusion(FunctionCode functionCode) {	
	      int action = 0;
	      boolean occupied = false;
			
		byte[] me = functionCode.getMutualExclusions();
		// mutual exclusion check
		for (int d = 0; d < me.length && !occupied; d++) {
			// a zero entry names no bucket
			if (me[d] != 0 && inputSequence.isFieldOccupied(me[d])) {
				jiop.debug.println("Mutual Exclusion collision in bucket: " +me[d]);
				occupied = true;
				break;
			}
		}
		// relative position occupied check
		if (!occupied) {
			// if the function code has a relative position then make sure that it is not occupied
			byte bucket = functionCode.getRelativePosition();
			if (bucket != 0) {
				if (processor.isFullScreenTableLoaded() && processor.getCurrentState().isFullScreenState() && processor.getCurrentState().isDataDisplayedPerFCode()) {
					if (inputSequence.isFieldOccupied(bucket,functionCode)) {
						jiop.debug.println("Target bucket already occupied, bucket: " + bucket);
						jiop.debug.println(new String(inputSequence.toByteArray()));
						occupied = true;
					}
					
				} else if (inputSequence.isFieldOccupied(bucket)) {
					jiop.debug.println("Target bucket already occupied, bucket: " + bucket);
					jiop.debug.println(new String(inputSequence.toByteArray()));
					occupied = true;
				}
			} 
		}
		
		// Both a mutual exclusion collision and an occupied target bucket report the relative
		// position action with error code 97.
		if(occupied) {
			// the prompt for the action is set by insertField
			action = functionCode.getRelativePositionAction();
			inputSequence.getInputStatus().setErrorCode((byte)97);
		}

		return (byte)action;
	}
	
	/**
	 * Validates the function code as per the function code flags set. returns the location of the action performed if it fails. 
	 */
	byte validateFunctionCode(FunctionCode functionCode) {
		byte actionId = 0;
		// Manager's key check
		if (functionCode.isManagersKeyRequired() && !jiop.getKeyLockControl().isManagersKeyOn()) {
			jiop.debug.println("Manager's key violation");
			inputSequence.getInputStatus().setErrorCode((byte)54);
			actionId = functionCode.getManagerKeyAction();
		}
		
		// a motor key is invalid while saved data is waiting
		if (detectMotorKey(functionCode.getId()) && !inputSequence.getInputStatus().isErrorCodeSet() && inputInformation.getSavedInputField() != null) {
			inputSequence.getInputStatus().setErrorCode((byte)99);
			actionId = processor.getCurrentState().getActionForUndefinedFunctionIndex();
			inputInformation.setSavedInputField(null);		
		}
		
		return actionId;
	}
	
	/**
	 * Validates data against the data flags of the function code object. returns the location of the action performed if it fails. 
	 */
	byte validateData(InputField wf, FunctionCode functionCode) {
		String data = wf.getData();
		
		// 1. data not allowed
		if (functionCode.getDataNotAllowedAction() != 0 && data.length() != 0) {
			jiop.debug.println("Data not allowed check failed");
			inputSequence.getInputStatus().setErrorCode((byte)57);
			clearCurrentInputField();
			return functionCode.getDataNotAllowedAction();
		}
		
		// 2. data required
		if (functionCode.getDataRequiredAction() != 0 && data.length() == 0) {
			jiop.debug.println("Data required check failed");
			inputSequence.getInputStatus().setErrorCode((byte)56);
			clearCurrentInputField();
			return functionCode.getDataRequiredAction();
		}
		
		// 3. data length not above max
		if (functionCode.getDataLengthAction() != 0 && data.length() > functionCode.getDataLengthMaximum()) {
			jiop.debug.println("Data length max check failed:" + functionCode.getDataLengthMaximum() + ",data:" + data.toString());
			inputSequence.getInputStatus().setErrorCode((byte)50);
			clearCurrentInputField();
			return functionCode.getDataLengthAction();
		}
		
		// 4.	data length not below min
		if ((functionCode.isDataOptional() && data.length() == 0) || functionCode.getDataLengthAction() == 0 || data.length() >= functionCode.getDataLengthMinimum()) {
			// continue good
		} else {
			jiop.debug.println("Data length min check failed");
			inputSequence.getInputStatus().setErrorCode((byte)51);
			clearCurrentInputField();
			return functionCode.getDataLengthAction();
		}
		
		// 5. value range
		// convert the value into an integer and then check the range
		if (functionCode.getDataValueAction() != 0 && data.length() != 0) {
			try {
				int value = Integer.valueOf(data).intValue();
				if (value < functionCode.getDataValueMinimum()) {
					jiop.debug.println("Data value min check failed");					
					inputSequence.getInputStatus().setErrorCode((byte)53);
					clearCurrentInputField();
					return functionCode.getDataValueAction();
				} else if (value > functionCode.getDataValueMaximum()) {
					jiop.debug.println("Data value max check failed");					
					inputSequence.getInputStatus().setErrorCode((byte)52);
					clearCurrentInputField();
					return functionCode.getDataValueAction();
				}
			} catch (NumberFormatException e) {
				jiop.trace.caught(this,"Data Conversion exception",(short)0,e);
			}
		}
		
		// good data - return error identifier 0
		return 0;
	}
	
	/**
	 * If the new state starts a sequence it becomes the initial state of the sequence.
	 *
	 */
	public void stateChanged(StateChangeEvent sce) {
		// The start state is kept for refreshSequence and for unlocking after a double clear.
		if (sce.getState().isSequenceStart()) {
			jiop.debug.println("Setting initial state: " + sce.getStateId());
			inputSequence.getInputStatus().setInitialState(sce.getStateId());
			sequenceStartState = sce.getStateId();
		}
	}

	/**
	 * Processes the saved function code unless the passed function code is one that
	 * takes the saved data itself, then processes the passed function code.
	 * Returns true if the saved function code was processed.
	 */
	 boolean checkPreviousFunctionCode(FunctionCode functionCode) {
		boolean processed = false;
								
		if(functionCode != null) {
			jiop.debug.println("InputSequenceFormatter.checkPreviousFunctionCode(" +functionCode.getId() +")");
		} else {
			jiop.debug.println("InputSequenceFormatter.checkPreviousFunctionCode(null)");		
		}
				
		// The saved function code is replayed unless the new key is one that takes saved data
		// itself: data must precede it and be required, the state saves data for assignment, and
		// it does not assign saved data. A null key (data arriving from source 3) always forces
		// the replay.
		if(functionCode == null || !processor.getCurrentState().isSaveDataForAssignment() || !functionCode.isDataPrecedesFunctionCode() || !functionCode.isDataRequired() || functionCode.isAssignSavedData()) {
			int id = inputInformation.getSavedFunctionCode().getId();
			inputInformation.setSavedFunctionCode(null);
			jiop.debug.println("Inserting saved Function Code: " + id);
			// The processing flag makes processField go straight to insertField for the replayed
			// code and makes getCurrentInputField pick the saved full screen field. It must be
			// cleared again after the nested call, or later keys would skip the save and
			// assignment logic.
			inputInformation.setProcessingSavedFunctionCode(true);
			// The saved code is cleared before this recursive call so the nested
			// handleFunctionCodeInput cannot find it again and replay it a second time.
			handleFunctionCodeInput(new FunctionInput(id)); 
			processed = true;
			inputInformation.setSavedFullScreenFunctionCode(null);
			inputInformation.setProcessingSavedFunctionCode(false);
			
			// finally finish processing with the passed in function code object
			if (functionCode != null) {
				// The passed key is handled only after the saved code's replay, so the saved
				// code's field goes into the sequence first.
				handleFunctionCodeInput(new FunctionInput(functionCode.getId())); 
			}
		}
		return processed;
	}
	
	synchronized void addIOPDataAvailableListener(IOPDataAvailableListener listener) {
		listeners.addElement(listener);
	}
	
	synchronized void removeIOPDataAvailableListener(IOPDataAvailableListener listener) {
		listeners.removeElement(listener);
	}
	
	void fireIOPDataAvailableEvent(byte[] data) {
		jiop.debug.println("Firing IOP data available");
		IOPDataAvailableEvent event = null;
		Vector l;
		synchronized(this) {
			// The listener list is copied under the lock so listeners can add or remove themselves
			// during the callback.
			l = (Vector)listeners.clone();
		}
		for (Enumeration e = l.elements(); e.hasMoreElements();) {
			IOPDataAvailableListener listener = (IOPDataAvailableListener)e.nextElement();
			event = new IOPDataAvailableEvent(this,data);
			listener.iopDataAvailable(event);
		}
	}
	
	public synchronized void addInputSequenceClearedListener(InputSequenceClearedListener listener) {
		sequenceListeners.addElement(listener);
	}
	
	public synchronized void removeInputSequenceClearedListener(InputSequenceClearedListener listener) {
		sequenceListeners.removeElement(listener);
	}
	
	void fireInputSequenceClearedEvent(boolean fullMask) {
		// Clear events are suppressed until jiop is ready, including the one fired from the
		// constructor.
		if (!jiop.isReady()){
			return;
		}
		InputSequenceClearedEvent event = null;
		Vector l;
		synchronized(this) {
			l = (Vector)sequenceListeners.clone();
		}
		jiop.debug.println("Firing input sequence cleared event");
		for (Enumeration e = l.elements(); e.hasMoreElements();) {
			InputSequenceClearedListener listener = (InputSequenceClearedListener)e.nextElement();
			event = new InputSequenceClearedEvent(this,fullMask);
			listener.sequenceCleared(event);
		}
	}
	
	/**
	 * Fetches the latest function code for the latest sequence.
	 *
	 * @return FunctionCode
	 */
	FunctionCode getCurrentFunctionCode() {
		return currentFunctionCode;
	}

	/**
	 * If the labeling event is a scannerInput set it in the current input sequence.
	 */
	public void labelInput(LabelInputEvent lie) {
		if (lie.isScannerInput()) {
			inputSequence.getInputStatus().setScannerInput();
		}
	}
	
	public void invalidKeyedLabel(String reason) {
		
	}

   /**
     * This method returns a reference to the field with
     * which we are currently processing.  It is very important
     * that this reference is to the ACTUAL field, and not a clone,
     * as we don't want the contents of fields to be cloned due to
     * user input unless the function code specifies to save data.
     */
    public InputField getCurrentInputField() {
		InputField field = null;		

		// Full Screen Support
		// Test if full screen table is loaded 
		if (processor.isFullScreenTableLoaded() && processor.getCurrentState() != null && processor.getCurrentState().isDataDisplayedPerFCode()) {
			// During a replay the saved full screen code's field is used instead of the active
			// field.
			if (inputInformation.isProcessingSavedFunctionCode() && inputInformation.getSavedFullScreenFunctionCode() != null && inputInformation.getSavedFullScreenFunctionCode().isFullScreenDataEntry()) {
				field = inputInformation.getSavedFullScreenFunctionCode().getInputField();
			} else {
				FunctionCode functionCode = processor.getCurrentState().getActiveFieldFunctionCode();
				if (functionCode != null) {
					field = functionCode.getInputField();
				}
				if (field == null) {
					// fall back to a fresh field
					jiop.debug.println("Active function code field expected.");
					// A fresh field here is discarded after use, so edits to it are lost.
					field = new InputField(jiop,bufferSize);
				}
			}
		} else {
	        if(workField == null) {
	            //this is dangerous code for multithreaded, contested use!!!
	            workField = new InputField(jiop, bufferSize);
	        }
	        field = workField;
		}
        return field;
    }
    
    /**
     * This clears the current keyboard buffer. 
     */
    public void clearCurrentInputField() {
    	InputField tmp = getCurrentInputField();
    	if (tmp != null) {
    		tmp.clear(true,5);
    	}
    }
    
	/**
	 * Returns the number of buckets the input sequence has.
	 * 
	 * @return int
	 */
	public int getNumberOfBuckets() {
		return processor.getNumberOfBuckets();
	}
	
    public Vector getFieldDataUpdatedEvents() {
    	return inputSequence.getFieldDataUpdatedEvents();
    }
    
    public void clearFieldDataUpdatedEvents() {
    	inputSequence.clearFieldDataUpdatedEvents();
    }
    
	/**
	 * Completes a full screen field using the variable flag to indicate where the checking should place the focus.
	 */
	void completeFullScreenField(int advanceFlag, int source) {
		jiop.debug.println("InputSequenceFormatter:: completeFullScreenField()");
		FSAdvanceFlag = advanceFlag;
		// the currently active function code is used to find the next or previous field
		FunctionCode functionCode = processor.getCurrentState().getActiveFieldFunctionCode();

		Action[] actions;
		Action action;

			jiop.debug.println("   Completing field by processing field.");
			actions =  processor.getCurrentState().getActions();
			functionCode = processor.getCurrentState().getActiveFieldFunctionCode();
			// Completing a field must not save its own code for later data.
			functionCode.setEligibleForSave(false);
			action = processField(functionCode.getInputField(), functionCode, actions, source);
			boolean errored2 = inputSequence.getInputStatus().isErrorCodeSet();
			handleProcessedField(action, functionCode.getId());
			// Only staying in the state, by a next state of -1 or by no action at all, moves focus.
			if (!errored2 && (action == null || action.getNextStateId() == -1)) {
				// advance the cursor in the desired direction
				if (FSAdvanceFlag == GOTO_NEXT_FIELD) {
					jiop.debug.println("   Completing field by activating next.");
					processor.activateField(processor.getCurrentState().getValidFullScreenFunctionCodes().getNextFunctionCode(functionCode), true);
				} else if (FSAdvanceFlag == GOTO_PREVIOUS_FIELD) {
					jiop.debug.println("   Completing field by activating previous.");
					processor.activateField(processor.getCurrentState().getValidFullScreenFunctionCodes().getPreviousFunctionCode(functionCode), true);
				} 
			}
		jiop.debug.println("Leaving InputSequenceFormatter:: completeFullScreenField()");

	}	
	
	/**
	 * Returns saved Function Code.
	 * 
	 * @return FunctionCode
	 */ 
	public FunctionCode getSavedFunctionCode() {
		return inputInformation.getSavedFunctionCode();
	}	
	
	/**
	 * Return if the current field has data available.
	 */
	public boolean isKeyboardDataAvailable() {
		return getCurrentInputField().isDataAvailable();
	}
}
