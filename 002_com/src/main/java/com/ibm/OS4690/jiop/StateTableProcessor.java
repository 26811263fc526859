package com.ibm.OS4690.jiop;

import com.ibm.OS4690.IOPHandlerException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is responsible for processing 4690 state tables.
 */
public final class StateTableProcessor {

	/**
	 * Owns the shared back end: listeners, input queue, formatter, debug output and prompt display
	 * are all reached through it.
	 */
	private JIOPBackEnd jiop;

	private InputStateTableImage tableImage;

	private int currentStateId;

	private State currentState;

	private Vector listeners;

	private Globals globals;

	private Vector fullScreenFieldListeners;
	private Vector inputFieldListeners;

	private State activeFieldState;

	private FunctionCode activeFunctionCode;

	/**
	 * Cache of State objects keyed by Integer state id, filled on first use so each id maps to one
	 * State for the life of this processor.
	 */
	private Hashtable states;

	/**
	 * Maps an Integer state id to a Vector of FullScreenFieldListeners that receive field events
	 * only while that state is involved.
	 */
	private Hashtable filteredFieldListenerTable;

	/**
	 * Constructs a <code>StateTableProcessor</code> with the table image <code>tableImage</code>.
	 * @param jiop the <code>JIOPBackEnd</code> instance.
	 * @param tableImage the table image object.
	 */
	StateTableProcessor(JIOPBackEnd jiop, InputStateTableImage tableImage) {
		this.jiop = jiop;
		this.tableImage = tableImage;
		listeners = new Vector();
		fullScreenFieldListeners = new Vector();
		inputFieldListeners = new Vector();
		filteredFieldListenerTable = new Hashtable();
		globals = new Globals(jiop, tableImage.globalParms);
		// State ids are 1-based; id 1 is the starting value until unlockdev is called.
		currentStateId = 0x01;
		states = new Hashtable();
	}

	/**
	 * Re-announces the current state without changing it: a null state makes fireStateChangeEvent
	 * send an event flagged as a change to the current state.
	 */
	void unlockToCurrent() {
		fireStateChangeEvent(null, (byte) 0);
		//if full screen table is loaded and current state is full screen state, refresh the full screen field
		if (isFullScreenTableLoaded()
			&& currentState.isFullScreenState()
			&& currentState.isDataDisplayedPerFCode()) {
			//refresh the full screen fields
			currentState.getValidFullScreenFunctionCodes();
			
		}
	}

	/**
	 * Transition to this state with the default tab order, keeping the current sequence.
	 * @see #unlockdev(int, byte, byte)
	 */
	State unlockdev(int stateId) throws IOPHandlerException {
		jiop.debug.println("State Table Processor:: unlockdev, state Id:" + stateId);
		// Tab 0x00 means use the state's lowest tab order, and flag 0x10 keeps any running
		// sequence and its buffers.
		return (currentState = unlockdev(stateId, (byte) 0x00, (byte) 0x10));

	}

	/**
	 * Transition to this state and put the cursor in the field with the specified tab order.
	 * @param stateId new state id.
	 * @param tab find an input field with this tab and place the cursor in it.
	 * @param flags with bit 0x10 set the sequence is continued and the sequence buffers are not cleared.
	 * @see #unlockdev(int)
	 */
	State unlockdev(int stateId, byte tab, byte flags) throws IOPHandlerException {

		jiop.debug.println("State Table Processor:: unlockdev, state Id:" + stateId + " tabOrder: " + tab);
		// Ids run from 1 to the number of state definitions, because definition n is stored at
		// index n - 1.
		if ((stateId < 1) || (stateId > tableImage.stateDefinitions.length)) {
			jiop.debug.println("Throwing IOP exception: invalid state");
			IOPHandlerException e = new IOPHandlerException();
			e.setStateNotValidRC();

			throw e;
		}

		//reset system busy
		if (jiop.getInputQueue().isLocked())
			jiop.getInputQueue().setLocked(false);
		// Entering a state always unlocks the input queue and clears system busy, so keys are
		// accepted again.
		jiop.getInputQueue().setLocked(false);
		jiop.setSystemBusy(false);

		currentStateId = stateId;
		StateDefinition sd = tableImage.stateDefinitions[stateId - 1];
		currentState = null;

		Integer stateKey = new Integer(stateId);

		// Reuse the cached State so per-state field settings survive leaving and re-entering the
		// state.
		currentState = (State) states.get(stateKey);
		if (currentState == null) {
			currentState = new State(jiop, sd, tableImage.messages, tableImage.displayParms);
			states.put(stateKey, currentState);
		}

		if (tab == 0x00) {
			tab = currentState.getLowestTabOrder();
		}

		// Only a state that starts a sequence resets it, and not when the caller passes 0x10 to
		// continue the sequence.
		if (currentState.isSequenceStart()  && (flags & 0x10) != 0x10)
		{
			//refresh sequence and sequence buffers
			jiop.getInputSequenceFormatter().refreshSequence();
			jiop.getInputSequenceFormatter().refreshBuffer(true);
		}
		
		// Listeners are told of the new state before field data and activation events are sent for
		// it.
		fireStateChangeEvent(currentState, tab);

		jiop.debug.println("State Table Processor.unlockdev, Prompt Id: " + sd.PromptMessageIdentifier);

		//should also fire full screen fieldData updated events if this is a full screen state
		if (isFullScreenTableLoaded() && currentState.isFullScreenState() && currentState.isDataDisplayedPerFCode()) {
			fireFieldDataUpdatedEvents(currentStateId);
		}

		if (isFullScreenTableLoaded() && currentState.isFullScreenState() && currentState.isDataDisplayedPerFCode()) {
			FunctionCodeList flist = currentState.getValidFullScreenFunctionCodes();
			FunctionCode fc = flist.getFunctionCodeWithTabOrder(tab);
			// If no field has the requested tab order, the field with the lowest tab order is used
			// instead.
			if (fc == null) {
				//fall back to the field with the lowest tab order
				fc = flist.getFunctionCodeWithTabOrder(currentState.getLowestTabOrder());
			}

			activateField(fc, true);

		}

		//display prompt only if we have one
		String promptText = null;

		// A prompt id of 0 means no prompt, and id n is positioned by displayParms[n - 1].
		if (sd.PromptMessageIdentifier != 0x00) {
			promptText = currentState.getPrompt();
		}

		if (promptText != null) {
			DisplayParms prompt = tableImage.displayParms[sd.PromptMessageIdentifier - 1];
			jiop.setPrompt(1, promptText, prompt.getRow(), prompt.getColumn());
		}

		return currentState;
	}

	/**
	 * Returns the current state.
	 * @see com.ibm.OS4690.jiop.State
	 */
	public State getCurrentState() {
		return currentState;
	}

	/**
	 * Returns the number of input queue buckets needed to handle all the
	 * input types contained in this state table image.
	 */
	public short getNumberOfBuckets() {
		return tableImage.numberOfBuckets;
	}

	/**
	 * Returns the state object for id <code>stateId</code>
	 * without transitioning to this state.
	 */
	public State getState(int stateId) {
		State rc = null;
		// Unlike unlockdev, this checks the range against NumStates and throws
		// IllegalArgumentException rather than IOPHandlerException.
		if ((stateId >= 1) && (stateId <= tableImage.NumStates)) {
			Integer stateKey = new Integer(stateId);
			rc = (State) states.get(stateKey);
			if (rc == null) {
				StateDefinition sd = tableImage.stateDefinitions[stateId - 1];
				rc = new State(jiop, sd, tableImage.messages, tableImage.displayParms);
				states.put(stateKey, rc);
			}

		} else {
			jiop.trace.dump(this, "Invalid state ID");
			throw new IllegalArgumentException("Invalid State ID");
		}

		return rc;

	}

	/**
	 * Returns the number of states in this table image.
	 */
	public int getNumberOfStates() {
		return tableImage.NumStates;
	}

	/**
	 * Returns the current state id.
	 */
	public int getCurrentStateId() {
		return currentStateId;
	}

	/**
	 * Gets the globals object. The globals can be accessed or modified through
	 * this object.
	 */
	public Globals getGlobals()
	{ return globals; }
	
	/**
	 * Returns the full screen search attributes object of this table image.
	 */
	public FullScreenAttributes getFullScreenAttributes() {
		return tableImage.fsAttributes;
	}

	public GlobalParameters getGlobalParameters(){
		return tableImage.globalParms;
	}

	/**
	 * Adds <code>listener</code> to the list of StateChangeListeners for this
	 * StateTableProcessor
	 */
	public synchronized void addStateChangeListener(StateChangeListener listener) {
		listeners.addElement(listener);
	}

	/**
	 * Removes <code>listener</code> from the list of StateChangeListeners for this
	 * StateTableProcessor
	 */
	public synchronized void removeStateChangeListener(StateChangeListener listener) {
		listeners.removeElement(listener);
	}

	/**
	 * The listener Vector is copied under the lock so listeners can be added or removed during
	 * delivery without disturbing the loop.
	 */
	void fireStateChangeEvent(State state, byte tabOrder) {
		Vector l;
		synchronized (this) {
			l = (Vector) listeners.clone();
		}
		for (Enumeration e = l.elements(); e.hasMoreElements();) {

			StateChangeListener x = (StateChangeListener) e.nextElement();

			StateChangeEvent event = null;

			// A non-null state is a real transition; null marks a refresh of the current state.
			if (state != null)
				event = new StateChangeEvent(this, state, currentStateId, tabOrder);
			else {
				event = new StateChangeEvent(this, getCurrentState(), currentStateId, tabOrder);
				event.setChangeToCurrent(true);
			}

			x.stateChanged(event);
		}

		jiop.debug.println("***STATE CHANGE***, id:" + currentStateId);
	}

	public synchronized void addFullScreenFieldListener(FullScreenFieldListener listener) {
		if (fullScreenFieldListeners == null) {
			fullScreenFieldListeners = new Vector();
		}
		fullScreenFieldListeners.addElement(listener);
	}

	public synchronized void removeFullScreenFieldListener(FullScreenFieldListener listener) {
		fullScreenFieldListeners.removeElement(listener);
	}
	
	public synchronized void addInputFieldListener(InputFieldListener listener) {
		if (inputFieldListeners == null) {
			inputFieldListeners = new Vector();
		}
		inputFieldListeners.addElement(listener);
	}

	public synchronized void removeInputFieldListener(InputFieldListener listener) {
		inputFieldListeners.removeElement(listener);
	}

	public synchronized void addFullScreenFieldListener(FullScreenFieldListener listener, int stateID) {

		if (filteredFieldListenerTable == null) {
			filteredFieldListenerTable = new Hashtable();
		}

		Integer key = new Integer(stateID);

		Vector l = (Vector) filteredFieldListenerTable.get(key);
		if (l == null) {
			l = new Vector();
			filteredFieldListenerTable.put(key, l);
		}

		l.addElement(listener);
	}

	public synchronized void removeFullScreenFieldListener(FullScreenFieldListener listener, int stateID) {

		if (filteredFieldListenerTable != null) {
			Integer key = new Integer(stateID);
			Vector l = (Vector) filteredFieldListenerTable.get(key);
			if (l != null) {
				l.removeElement(listener);
			}
		}

	}

	/**
	 * Full screen listeners hear every activation, then the filtered listeners for the current
	 * state id hear it as well.
	 */
	void fireFieldActivatedEvent(FunctionCode fCode) {

		Vector l;
		synchronized (this) {
			l = (Vector) fullScreenFieldListeners.clone();
		}

		for (Enumeration e = l.elements(); e.hasMoreElements();) {

			FullScreenFieldListener x = (FullScreenFieldListener) e.nextElement();
			x.fieldActivated(
				new FieldActivatedEvent(
					this,
					fCode.getId(),
					fCode.getInputField().getCursorPosition(),
					currentStateId));
		}

		Vector l2 = null;
		synchronized (this) {

			l2 = (Vector) filteredFieldListenerTable.get(new Integer(currentStateId));
			if (l2 != null)
				l2 = (Vector) l2.clone();

		}

		if (l2 == null)
			return;

		for (Enumeration e = l2.elements(); e.hasMoreElements();) {

			FullScreenFieldListener x = (FullScreenFieldListener) e.nextElement();
			x.fieldActivated(
				new FieldActivatedEvent(
					this,
					fCode.getId(),
					fCode.getInputField().getCursorPosition(),
					currentStateId));

		}

	}

	/**
	 * Activate the input field for this function code.
	 */
	public synchronized void activateField(FunctionCode fCode, boolean bFireActivatedEvent) {

		// The old field is deactivated only when a different function code is activated, and its
		// deactivation event is sent only if activation events are sent.
		if ((activeFunctionCode != null) && (activeFunctionCode.getId() != fCode.getId())) //deactivate old field
			deactivateCurrentField(bFireActivatedEvent);

		currentState.setActiveFieldFunctionCode(fCode);

		//also update tab order
		currentState.getValidFullScreenFunctionCodes().setCurrent(fCode.getTabOrder());

		if (bFireActivatedEvent)
			fireFieldActivatedEvent(fCode);

		// Remembers the owning state so deactivation later reports the correct state id even after
		// the current state has changed.
		activeFieldState = currentState;

		activeFunctionCode = fCode;

		jiop.debug.println("--->Field Activated, State = " + currentStateId + ", FCode = " + fCode.getId());

	}

	/**
	 * De-activate the active input field.
	 */
	void deactivateCurrentField(boolean bFireDeactivatedEvent) {

		// Nothing to do when no field is active, so calling this repeatedly is harmless.
		if (activeFieldState == null)
			return;

		if (bFireDeactivatedEvent)
			fireFieldDeactivatedEvent();

		jiop.debug.println("--->Field Deactivated, State = " + activeFieldState.getID() + ", FCode = " + activeFunctionCode.getId());

		activeFieldState = null;
		activeFunctionCode = null;

	}

	void fireFieldDeactivatedEvent() {

		if ((activeFieldState == null) || (activeFunctionCode == null)) {
			return;
		}

		Vector l;
		synchronized (this) {
			l = (Vector) fullScreenFieldListeners.clone();
		}

		for (Enumeration e = l.elements(); e.hasMoreElements();) {

			FullScreenFieldListener x = (FullScreenFieldListener) e.nextElement();

			x.fieldDeactivated(
				new FieldDeactivatedEvent(this, activeFunctionCode.getId(), activeFieldState.getID()));
		}

		Vector l2 = null;
		synchronized (this) {
			// Filtered listeners are looked up by the state that owned the field, not by the
			// current state.
			l2 = (Vector) filteredFieldListenerTable.get(new Integer(activeFieldState.getID()));
			if (l2 != null)
				l2 = (Vector) l2.clone();
		}

		if (l2 == null)
			return;

		for (Enumeration e = l2.elements(); e.hasMoreElements();) {

			FullScreenFieldListener x = (FullScreenFieldListener) e.nextElement();

			x.fieldDeactivated(
				new FieldDeactivatedEvent(this, activeFunctionCode.getId(), activeFieldState.getID()));

		}
	}

	/**
	 * Sends every pending field data event from the formatter to all full screen listeners and to
	 * the filtered listeners for stateID, then clears the pending list.
	 */
	void fireFieldDataUpdatedEvents(int stateID) {
		for (Enumeration enm = jiop.getInputSequenceFormatter().getFieldDataUpdatedEvents().elements();
			enm.hasMoreElements();
			) {
			FieldDataUpdatedEvent event = (FieldDataUpdatedEvent) enm.nextElement();

			Vector l;
			synchronized (this) {
				l = (Vector) fullScreenFieldListeners.clone();
			}

			for (Enumeration e = l.elements(); e.hasMoreElements();) {

				FullScreenFieldListener x = (FullScreenFieldListener) e.nextElement();

				x.fieldDataUpdated(event);
			}

			Vector l2 = null;
			synchronized (this) {
				l2 = (Vector) filteredFieldListenerTable.get(new Integer(stateID));
				if (l2 != null)
					l2 = (Vector) l2.clone();
			}

			if (l2 == null)
				continue;

			for (Enumeration e = l2.elements(); e.hasMoreElements();) {

				FullScreenFieldListener x = (FullScreenFieldListener) e.nextElement();

				x.fieldDataUpdated(event);
			}

		}

		jiop.getInputSequenceFormatter().clearFieldDataUpdatedEvents();
	}

	void fireFieldDataUpdatedEvent(
		int fCode,
		boolean pf30,
		int startIndex,
		String fieldString,
		int cursorPosition,
		int error) {
		Vector l;
		synchronized (this) {
			l = (Vector) fullScreenFieldListeners.clone();
		}

		for (Enumeration e = l.elements(); e.hasMoreElements();) {

			FullScreenFieldListener x = (FullScreenFieldListener) e.nextElement();

			FieldDataUpdatedEvent event =
				new FieldDataUpdatedEvent(
					jiop,
					this,
					startIndex,
					fCode,
					pf30,
					fieldString,
					cursorPosition,
					error);

			jiop.debug.println("About to call fieldDataUpdated " + event);

			x.fieldDataUpdated(event);
		}

		// Input field listeners are informed only here, not of activation or of batched updates.
		synchronized (this) {
			l = (Vector) inputFieldListeners.clone();
		}

		for (Enumeration e = l.elements(); e.hasMoreElements();) {

			InputFieldListener x = (InputFieldListener) e.nextElement();

			x.fieldDataUpdated(
				new FieldDataUpdatedEvent(
					jiop,
					this,
					startIndex,
					fCode,
					pf30,
					fieldString,
					cursorPosition,
					error));
		}
				
		Vector l2 = null;
		synchronized (this) {
			l2 = (Vector) filteredFieldListenerTable.get(new Integer(currentStateId));
			if (l2 != null)
				l2 = (Vector) l2.clone();
		}

		if (l2 == null)
			return;

		for (Enumeration e = l2.elements(); e.hasMoreElements();) {

			FullScreenFieldListener x = (FullScreenFieldListener) e.nextElement();

			x.fieldDataUpdated(
				new FieldDataUpdatedEvent(
					jiop,
					this,
					startIndex,
					fCode,
					pf30,
					fieldString,
					cursorPosition,
					error));

		}
		
	}

	/**
	 * Returns true if Input State Table loaded is a full screen table
	 * or false otherwise.
	 */
	public boolean isFullScreenTableLoaded() {
		return tableImage.globalParms.isFullScreenIST();
	}

	//returns the maximum allowed characters in the field with this index
	public int getMaximumFieldLength(int index) {
		return tableImage.maxFieldSizes[index];
	}

	public FunctionCode getActiveFunctionCode() {
		return activeFunctionCode;
	}

	public void setActiveFunctionCode(FunctionCode code) {
		activeFunctionCode = code;
	}

}
