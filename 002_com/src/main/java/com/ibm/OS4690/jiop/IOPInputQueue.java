package com.ibm.OS4690.jiop;

import com.ibm.retail.oscommon.util.ThreadPool;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A thread-safe queue to gather JIOP commands, strings, and control labels.
 * <p>
 * An instance of this class can be obtained using <code>IOPInputQueue.getQueue()</code>.
 * <p>
 * Note:  It may be possible for <code>QueueLockedException</code> to be thrown when posting input into
 * the queue.  Be prepared to catch this exception.
 * <p>
 * It is possible to detect the situation that the queue has been locked.  See
 * <code>isLocked</code> and <code>isPurged</code> for details.
 *
 * @see QueueLockedException
 * @see QueueStatusChangeEvent
 */
public final class IOPInputQueue {

private JIOPBackEnd jiop;
private boolean lockState;
/**
 * Head of a singly linked list; null means empty. Items are appended at the tail and taken from
 * the head.
 */
private IOPQueueItem queue;
/**
 * Holds the normal-mode list while high priority mode is active.
 */
private IOPQueueItem normalPriorityQueue;
/**
 * Holds the high-mode list while normal priority mode is active.
 */
private IOPQueueItem highPriorityQueue;
private boolean priority;
private Vector listeners;
/**
 * Set by purge and cleared only on unlock, so isPurged reports a purge during the current lock.
 */
private boolean wasPurged;

private Vector keyListeners;
private Vector keyListenersEx;
private Vector labelListeners;

/**
 * Input sequence type constant representing an unknown sequence
 */
public static final int UNKNOWN 		= 0;

/**
 * Input sequence type constant representing a keyboard keyup sequence
 */
public static final int KEYBOARD 		= 1;

/**
 * Input sequence type constant representing an auto end of field sequence
 */
public static final int AUTOEOF 		= 2;

/**
 * Input sequence type constant representing a scanner data
 */
public static final int SCANNER 		= 3;

/**
 * Input sequence type constant representing a write put long
 */
public static final int WRITEPUTLONG 	= 4;

/**
 * Input sequence type constant representing a clear field
 */
public static final int CLEARFIELD 		= 5;

/**
 * Input sequence type constant representing a clear sequence
 */
public static final int CLEARSEQUENCE 	= 6;

/**
 * Input sequence type constant representing an auto tab
 */
public static final int AUTOTAB 		= 7;

/**
 * Input sequence type constant representing a keyed control label
 */
public static final int KEYEDLABEL		= 8;

/**
 * Input sequence type constant representing an external GUI button
 */
public static final int EXTERNALGUI		= 9;

/**
 * Constant signalling that there is JIOP input available on the queue.
 */
public static final int SIGNAL_INPUT_AVAILABLE = 1;


/**
 * Creates the input queue for the given JIOP back end.
 */
IOPInputQueue (JIOPBackEnd backEnd) {
	jiop = backEnd;
	queue = null;
	normalPriorityQueue = null;
	highPriorityQueue = null;
	listeners = new Vector ();
	keyListeners = new Vector ();
	keyListenersEx = new Vector ();
	labelListeners = new Vector ();
	wasPurged = false;
}

/**
 * This internal class stores each item on the input queue.
 */
final class IOPQueueItem {
	
	UserInput input;
	IOPQueueItem next;
	
	IOPQueueItem (UserInput input) {
		this.input = input;
	}
	
	public String toString () {
		return input.toString ();
	}
}

/**
 * Obtain the JIOP input queue.  This queue will contain all pending user input
 * such as keystrokes, labels and data.
 *
 */
public static IOPInputQueue getQueue() {
	return JIOPBackEnd.getBackEnd ().getInputQueue ();
}


/**
 * Post a JIOP command to the queue.
 *
 * @param command range checked constant representing the function key to post
 *
 * @see QueueLockedException
 */
public synchronized void postCommand (int command) throws QueueLockedException, StateForbidsInputException {
	postCommand (command, 0, true);
}


/**
 * Post a JIOP command to the queue.
 *
 * @param command range checked constant representing the function key to post
 *
 * @param markBusy Boolean indicating whether POS should be marked as busy in the event that the queue is locked
 *
 * @see QueueLockedException
 */
public synchronized void postCommand (int command, boolean markBusy) throws QueueLockedException, StateForbidsInputException {
	postCommand (command, 0, markBusy);
}


/**
 * Post a JIOP command to the queue.
 *
 * @param command range checked constant representing the function key to post
 *
 * @param flags A bitmask with logical OR allowed.  See the FUNC_ constants.
 *
 * @see QueueLockedException
 */
public synchronized void postCommand (int command, int flags) throws QueueLockedException, StateForbidsInputException {
	postCommand (command, flags, true);
}


/**
 * Post a JIOP command to the queue.
 *
 * @param command range checked constant representing the function key to post
 *
 * @param flags A bitmask with logical OR allowed.  See the FUNC_ constants.
 *
 * @param markBusy Boolean indicating whether POS should be marked as busy in the event that the queue is locked
 *
 * @see QueueLockedException
 */
public synchronized void postCommand (int command, int flags, boolean markBusy) throws QueueLockedException, StateForbidsInputException {

	jiop.debug.println ("IOPInputQueue.postCommand(" + command + ", " + flags + ", " + markBusy + ")");

	// Verify that the POS state allows for keyboard input
	checkInput ();
	
	// One command becomes one queue item.
	FunctionInput functionInput = new FunctionInput (command, flags);

	addItemToQueue (new IOPQueueItem (functionInput), markBusy);
}

	
/**
 * Post an unformatted string of characters to the queue.
 *
 * @param str String to be posted as sequential character keystrokes
 *
 * @see QueueLockedException
 */
public synchronized void postString (String str) throws QueueLockedException, StateForbidsInputException {
	postString (str, 0, true);
}


/**
 * Post an unformatted string of characters to the queue.
 *
 * @param str String to be posted as sequential character keystrokes
 * @param markBusy Boolean to indicate whether or not to mark the POS as busy if unable to add the data to the queue
 *
 * @see QueueLockedException
 */
public synchronized void postString (String str, boolean markBusy) throws QueueLockedException, StateForbidsInputException {
	postString (str, 0, markBusy);
}


/**
 * Post an unformatted string of characters to the queue.
 *
 * @param str String to be posted as sequential character keystrokes
 * @param flags A bitmask with logical OR allowed.  See the FUNC_ constants.
 *
 * @see QueueLockedException
 */
public synchronized void postString (String str, int flags) throws QueueLockedException, StateForbidsInputException {
	postString (str, flags, true);
}

/**
 * Post an unformatted string of characters to the queue.
 *
 * @param str String to be posted as sequential character keystrokes
 * @param flags A bitmask with logical OR allowed.  See the FUNC_ constants.
 * @param markBusy Boolean to indicate whether or not to mark the POS as busy if unable to add the data to the queue
 * @see QueueLockedException
 */
public synchronized void postString (String str, int flags, boolean markBusy) throws QueueLockedException, StateForbidsInputException {
		
	jiop.debug.println ("IOPInputQueue.postString(" + str + ", " + flags + ", " + markBusy + ")");

	// Verify that the POS state allows for keyboard input
	checkInput ();
	
	// Each character becomes its own queue item. If the queue locks partway through, the
	// characters already added stay queued and the rest are dropped by the exception.
	for (int i = 0; i < str.length(); i++) {
		char c = str.charAt(i);
		AlphaNumericInput input = new AlphaNumericInput (c, flags);
		addItemToQueue (new IOPQueueItem (input), markBusy);
	}
}


/**
 * Post an unformatted character to the queue.
 *
 * @param c Character to be posted as a keystroke
 *
 * @see QueueLockedException
 */
public synchronized void postChar (char c) throws QueueLockedException, StateForbidsInputException {
	postChar (c, 0, true);
}


/**
 * Post an unformatted character to the queue.
 *
 * @param c Character to be posted as a keystroke
 * @param markBusy Indicates if the POS should be marked busy if unable to add the data
 *
 * @see QueueLockedException
 */
public synchronized void postChar (char c, boolean markBusy) throws QueueLockedException, StateForbidsInputException {
	postChar (c, 0, markBusy);
}


/**
 * Post an unformatted character to the queue.
 *
 * @param c Character to be posted as a keystroke
 * @param flags A bitmask with logical OR allowed.  See the FUNC_ constants.
 *
 * @see QueueLockedException
 */
public synchronized void postChar (char c, int flags) throws QueueLockedException, StateForbidsInputException {
	postChars (new Character (c).toString (), flags, true);
}


/**
 * Post an unformatted character to the queue.
 *
 * @param c Character to be posted as a keystroke
 * @param flags A bitmask with logical OR allowed.  See the FUNC_ constants.
 * @param markBusy Indicates if the POS should be marked busy if unable to add the data
 *
 * @see QueueLockedException
 */
public synchronized void postChar (char c, int flags, boolean markBusy) throws QueueLockedException, StateForbidsInputException {
	postChars (new Character (c).toString (), flags, markBusy);
}


/**
 * Post an unformatted string of characters to the queue.  All data in the str
 *  argument is posted as a single <code>AlphaNumericInput</code> object on the
 *  queue
 *
 * @param str String to be posted as sequential character keystrokes
 *
 * @see QueueLockedException
 */
public synchronized void postChars (String str) throws QueueLockedException, StateForbidsInputException {
	postChars (str, 0, true);
}


/**
 * Post an unformatted string of characters to the queue.  All data in the str
 *  argument is posted as a single <code>AlphaNumericInput</code> object on the
 *  queue
 *
 * @param str String to be posted as sequential character keystrokes
 * @param markBusy Indicates if the POS should be marked busy if unable to add the data
 *
 * @see QueueLockedException
 */
public synchronized void postChars (String str, boolean markBusy) throws QueueLockedException, StateForbidsInputException {
	postChars (str, 0, markBusy);
}

/**
 * Post an unformatted string of characters to the queue.  All data in the str
 *  argument is posted as a single <code>AlphaNumericInput</code> object on the
 *  queue
 *
 * @param str String to be posted as sequential character keystrokes
 * @param flags A bitmask with logical OR allowed.  See the FUNC_ constants.
 *
 * @see QueueLockedException
 */
public synchronized void postChars (String str, int flags) throws QueueLockedException, StateForbidsInputException {
	postChars (str, flags, true);
}

/**
 * Post an unformatted string of characters to the queue.  All data in the str
 *  argument is posted as a single <code>AlphaNumericInput</code> object on the
 *  queue
 *
 * @param str String to be posted as sequential character keystrokes
 * @param flags A bitmask with logical OR allowed.  See the FUNC_ constants.
 * @param markBusy Indicates if the POS should be marked busy if unable to add the data
 *
 * @see QueueLockedException
 */
public synchronized void postChars (String str, int flags, boolean markBusy) throws QueueLockedException, StateForbidsInputException {

	jiop.debug.println ("IOPInputQueue.postChars(" + str + ", " + flags + ", " + markBusy + ")");

	// Verify that the POS state allows for keyboard input
	checkInput ();
	
	// Unlike postString, the whole string goes on the queue as a single item.
	AlphaNumericInput input = new AlphaNumericInput (str, flags);
	addItemToQueue (new IOPQueueItem (input), markBusy);
}

	/**
	 * This method is used to throw a StateForbidsInputException if the keyboard is not
	 * allowed in the current POS state
	 *
	 */
	void checkInput () throws StateForbidsInputException {
		// Verify that the POS state allows for keyboard input
		State state = jiop.getTableProcessor ().getCurrentState ();
		// A null current state is treated as allowing input.
		if (state != null && !state.isKeyboardAllowed ())
			throw new StateForbidsInputException ();	
	}

	/**
	 * This method is used to post key stroke input received from the front end
	 * application.  Keys 2 and 3 are posted as "00" and "000".
	 *
	 */
	synchronized void postKey (int key, int numLock, int capsLock) throws QueueLockedException {
		// A key is a function key when numLock is 255 or less and the key is not a digit, 2 or 3,
		// or when numLock is exactly 269. Every other key is posted as data.
		if ((numLock <= 255 && !Character.isDigit ((char) key) && key != 2 && key != 3) || numLock == 269) {
			// A listener that returns true consumes the key, so it is never queued.
			if (!fireFunctionKeyEvent (key))
				try {
					// The capsLock value is passed on as the flags bitmask.
					postCommand (key, capsLock);
				} 
				catch (StateForbidsInputException e) {
					// Input refused by the POS state is traced and dropped instead of reaching the
					// front end.
					jiop.trace.caught (this, "postCommand", (short) 0, e);
				}
		}
		else {
			String chars = new String ();
			
			if (key == 2) {
				chars = "00";
			}
			else if (key == 3) {
				chars = "000";
			}
			else {
				char c = (char) key;
				chars = new Character (c).toString ();
			}
			// The key goes on the queue only if no key listener consumed it.
			if (!fireDataKeyEvent (chars))
				try {
					postChars (chars, capsLock);
				} 
				catch (StateForbidsInputException e) {
					jiop.trace.caught (this, "postChar", (short) 0, e);
				}
		}
	}

	
	/**
	 * This method is used to post control label input.
	 *
	 * @param keyCode Scan code representing the control label key pressed
	 * @param text Text of the label
	 * @param drop True if the label was dropped, false if it was keyed
	 * @see QueueLockedException
	 */
	synchronized void postLabelInput (int keyCode, String text, boolean drop) throws QueueLockedException {
			
		jiop.debug.println ("IOPInputQueue.postLabelInput(" + keyCode + ", " + text + ", " + drop + ")");
		
		InputSequenceFormatter inputFormatter = jiop.getInputSequenceFormatter ();

		// Check to see that there is a field waiting for button data
		if ((inputFormatter.getCurrentInputField ().isKeyboardDataAvailable () || guiDataPending) &&
			(!inputFormatter.getCurrentInputField ().isDataAvailable () || inputFormatter.getSavedFunctionCode () == null) &&
			drop) {

			// Reject the dropped label as an invalid function code
			Action action = inputFormatter.invalidFunctionCode (0);

			// The bad-key tone sounds before the invalid function code action runs. The GUI
			// pending flag is then cleared so the next drop is judged again.
			jiop.getToneControl ().soundBadKey ();
			jiop.executeAction (action);
			setGUIDataPending (false);
		}
		else {		
			int inputType = IOPInputQueue.SCANNER;

			// If the data keyed is from a keyboard, set the input type in the combo
			if (!drop)
				inputType = IOPInputQueue.KEYEDLABEL;
			
			// Dropped labels are queued as scanner input.
			ComboInput input = new ComboInput (keyCode, text, inputType);
			addItemToQueue (new IOPQueueItem (input));
			// Listeners are told only after the item is queued. A QueueLockedException skips the
			// notification.
			fireLabelInputEvent (keyCode, text, drop);
		} 
	}	
	
	/**
	 * This method is used to purge the queue.  All pending input is discarded
	 * and the queue is marked as purged.
	 *
	 */
	synchronized void purge () {
		// Only the active priority list is discarded; the list parked by setPriorityMode is kept.
		queue = null;
		wasPurged = true;
	}
	
	public boolean isPurged () {
		// Reports true only while the queue is still locked; unlocking clears the purge flag.
		if (lockState && wasPurged)
			return true;
		else
			return false;
	}

	/**
	 * This method is used to set the locked state of the input queue.
	 * While locked, adding input to the queue throws QueueLockedException.
	 *
	 */
	synchronized void setLocked (boolean lockState) {
		jiop.debug.println ("IOPInputQueue.setLocked(" + lockState + ")");
		// Setting the same state again returns early, so listeners get no duplicate events.
		if (lockState == this.lockState)
			return;
		
		// If we are unlocking, reset the flags.
		if (!lockState) {
			wasPurged = false;
			jiop.setSystemBusy (false);

			// Signal the dispatch thread that input is available
			if (queue != null) {
				// Input that arrived before the lock wakes the dispatcher, since adding to a
				// non-empty queue sends no signal.
				signalInputAvailable ();
			}
		}
		jiop.debug.println ("Queue lock state changing: " + lockState);
		// The new state is stored before listeners are told, so isLocked already matches the
		// event.
		this.lockState = lockState;
		fireStatusChangeEvent (lockState);
	}
	

	/**
	 * Locks the queue, as the application's lock of the input device does;
	 * input posted meanwhile throws QueueLockedException.
	 */
	public void lock () {
		setLocked (true);
	}

	/**
	 * Unlocks the queue; input that waited is dispatched.
	 */
	public void unlock () {
		setLocked (false);
	}

	/**
	 * Boolean method that returns the queue locked status
	 *
	 */
	public boolean isLocked () {
		return lockState;
	}


	/**
	 *
	 * Add an item to the queue.
	 *
	 * @see QueueLockedException
	 */
	synchronized void addItemToQueue (IOPQueueItem newItem) throws QueueLockedException {
		addItemToQueue (newItem, true);
	}
	
	/**
	 *
	 * Add an item to the queue.  If the queue is locked and the markBusy flag
	 * is true, the system is marked as busy before QueueLockedException is thrown.
	 *
	 * @param markBusy Indicates if the POS should be marked busy if unable to add the data
	 * @see QueueLockedException
	 */
	synchronized void addItemToQueue (IOPQueueItem item, boolean markBusy) throws QueueLockedException{
		jiop.debug.println ("IOPInputQueue.addItemToQueue(" + item.toString () + ") thread = " + Thread.currentThread ().getName ());
		jiop.assert_.assert__4 (item);
		
		// While locked nothing is queued; markBusy only decides whether the system is flagged busy
		// first.
		if (lockState) {
			if (markBusy)
				jiop.setSystemBusy (true);
			throw new QueueLockedException ();
		}

		// Adding to a non-empty queue sends no signal; the dispatcher is expected to be draining
		// already. The tail walk makes each append linear in queue length.
		if (queue != null) {
			IOPQueueItem tmp = queue;
			while (tmp.next != null) {
				tmp = tmp.next;
			}
			tmp.next = item;
			jiop.debug.println ("  Item added to end of queue.");
		}
		else {
			queue = item;
			jiop.debug.println ("  Item added to queue.  Queue state = " + lockState);
			// Always true here, because the locked case threw above.
			if (!lockState)
				signalInputAvailable ();
		}
		// Dumps the whole queue to the debug stream on every add.
		jiop.debug.println ("  Queue Contents:");
		IOPQueueItem tmp = queue;
		jiop.debug.println ("  " + tmp.toString ());
		while (tmp.next != null) {
			jiop.debug.println ("  " + tmp.next.toString ());
			tmp = tmp.next;
		}
	}

	
	/**
	 *
	 * Return the next input object in the input queue
	 */
	synchronized UserInput getNextInput () throws InterruptedException {
		// Assumes the queue is not empty; on an empty queue the head access below throws
		// NullPointerException.
		UserInput returnVal = peekNextInput ();
		queue = queue.next;
		jiop.assert_.assert__4 (returnVal);
		jiop.debug.println ("IOPInputQueue.getNextInput() returning " + returnVal.toString ());
		return returnVal;
	}


	/**
	 *
	 * Peek at the next input object in the input queue
	 */
	synchronized UserInput peekNextInput () throws InterruptedException {
		if (queue == null)
			return null;
		else {
			UserInput u = queue.input;
			jiop.assert_.assert__4 (u);
			return u;
		}
	}	

	
	/**
	 *
	 * Return true if input is available in the input queue
	 */
	synchronized boolean isInputAvailable () {
		if (queue == null) {
			return false;
		} 
		else {
			return true;
		}
	}


	/**
	 * Allow a client program to register as a listener for queue status changes
	 *
	 */
	public synchronized void addQueueStatusListener (QueueStatusChangeListener l) {
		listeners.addElement (l);
	}
	

	/**
	 * Allow a client program to de-register as a listener for queue status changes
	 *
	 */
	public synchronized void removeQueueStatusListener (QueueStatusChangeListener l) {
		listeners.removeElement (l);
	}	


	/**
	 * Allow a client program to register as a listener for POSKeyEvents
	 *
	 */
	public synchronized void addPOSKeyListener (POSKeyListener l) {
		keyListeners.addElement (l);
	}
	

	/**
	 * Allow a client program to de-register as a listener for POSKeyEvents
	 *
	 */
	public synchronized void removePOSKeyListener (POSKeyListener l) {
		keyListeners.removeElement (l);
	}	


	/**
	 * Allow a client program to register as a listener for POSKeyExEvents
	 *
	 */
	public synchronized void addPOSKeyListenerEx (POSKeyListenerEx l) {
		keyListenersEx.addElement (l);
	}
	

	/**
	 * Allow a client program to de-register as a listener for POSKeyExEvents
	 *
	 */
	public synchronized void removePOSKeyListenerEx (POSKeyListenerEx l) {
		keyListenersEx.removeElement (l);
	}	


	/**
	 * Allow a client program to register as a listener for Label Input
	 *
	 */
	public synchronized void addLabelInputListener (LabelInputListener l) {
		labelListeners.addElement (l);
	}
	

	/**
	 * Allow a client program to de-register as a listener for Label Input
	 *
	 */
	public synchronized void removeLabelInputListener (LabelInputListener l) {
		labelListeners.removeElement (l);
	}	


	/**
	 * Fire a status changed event to all interested parties
	 *
	 * @param lockState New lock state of the queue
	 *
	 * @see QueueStatusChangeListener
	 */
	void fireStatusChangeEvent(boolean lockState) {

		Vector targets = null;
		synchronized (this) {
			// Listeners are copied under the lock and called outside it, so a listener may add or
			// remove listeners without deadlock or concurrent modification.
			targets = (Vector) listeners.clone ();
		}

		Enumeration e = targets.elements();
		jiop.debug.println ("Queue Status Change: " + lockState);
		while (e.hasMoreElements()) {
			 QueueStatusChangeListener l = (QueueStatusChangeListener)e.nextElement();
			QueueStatusChangeEvent event = new QueueStatusChangeEvent (this, lockState);

			l.queueStatusChange(event);
		}			
	}

	/**
	 * Fire a data key event to all interested parties
	 *
	 * @param key Data key to be sent to all interested parties
	 *
	 * @see POSKeyListener
	 */
	boolean fireDataKeyEvent (String key) {
		boolean returnVal = false;
		Enumeration e = null;
		Vector targets = null;
		Vector targetsEx = null;

		synchronized (this) {
			targets = (Vector) keyListeners.clone ();
			targetsEx = (Vector) keyListenersEx.clone ();
		}

		e = targets.elements ();

		// The first listener to return true stops the search; POSKeyListener gets only the first
		// character, while POSKeyListenerEx gets the whole string such as "00".
		while (e.hasMoreElements () && !returnVal) {
			POSKeyListener l = (POSKeyListener) e.nextElement ();
			// An empty string would throw here.
			returnVal = l.dataKeyPress (key.charAt (0));
		}

		e = targetsEx.elements ();

		while (e.hasMoreElements () && !returnVal) {
			POSKeyListenerEx l = (POSKeyListenerEx) e.nextElement ();
			returnVal = l.dataKeyPress (key);
		}
		
		return returnVal;
	}


	/**
	 * Fire a label input event to all interested parties
	 *
	 * @param keyCode Scan code of the label
	 * @param text Text of the label
	 * @param drop True if the label was dropped, false if it was keyed
	 *
	 * @see LabelInputListener
	 */
	void fireLabelInputEvent (int keyCode, String text, boolean drop) {

		Vector targets = null;

		synchronized (this) {
			targets = (Vector) labelListeners.clone ();
		}

		Enumeration e = targets.elements ();

		while (e.hasMoreElements() ) {
			LabelInputListener l = (LabelInputListener)e.nextElement();
			LabelInputEvent event = new LabelInputEvent (this, keyCode, text, drop);
			l.labelInput (event);
		}
	}


	void fireKeyedLabelErrorEvent (String text) {
		jiop.debug.println ("Firing invalid label keyed event");
		Vector targets = null;

		synchronized (this) {
			targets = (Vector) labelListeners.clone ();
		}

		Enumeration e = targets.elements ();

		while (e.hasMoreElements() ) {
			LabelInputListener l = (LabelInputListener)e.nextElement ();
			l.invalidKeyedLabel (text);
		}
	}
	
	
	/**
	 * Fire a function key event to all interested parties
	 *
	 * @param key Function key to be sent to all interested parties
	 *
	 * @see POSKeyListener
	 */
	boolean fireFunctionKeyEvent (int key) {
		boolean returnVal = false;
		Enumeration e = null;
		Vector targets = null;
		Vector targetsEx = null;

		synchronized (this) {
			targets = (Vector) keyListeners.clone ();
			targetsEx = (Vector) keyListenersEx.clone ();
		}

		e = targets.elements ();

		// POSKeyListener listeners are asked before POSKeyListenerEx listeners.
		while (e.hasMoreElements () && !returnVal) {
			POSKeyListener l = (POSKeyListener) e.nextElement ();
			returnVal = l.functionKeyPress (key);
		}

		e = targetsEx.elements ();

		while (e.hasMoreElements () && !returnVal) {
			POSKeyListenerEx l = (POSKeyListenerEx) e.nextElement ();
			returnVal = l.functionKeyPress (key);
		}
		
		return returnVal;
	}
	

	void lockDevice (boolean purgeQueue) {
		jiop.debug.println ("IOPInputQueue.lockdev");
		// The queue is locked before the purge, so no new input slips in between.
		setLocked (true);
		if (purgeQueue) {
			purge ();
		}

		jiop.getTableProcessor ().fireFieldDeactivatedEvent ();
	}


	// Flag to facilitate parent notification of button input to the normal
	// GUI application.
	public void setGUIDataPending (boolean status) {
		// Not synchronized; read by postLabelInput when judging a dropped label.
		guiDataPending = status;
	}

	
	/**
	 * This method is used to signal the queue to operate in either high or
	 * regular priority modes.  Each mode keeps its own pending input.
	 *
	 */
	synchronized void setPriorityMode (boolean enable) {
		// Each mode keeps its own list. Switching parks the current list and restores the other
		// one.
		if (priority == enable) 
			return;

		priority = enable;	
		if (priority) {
			normalPriorityQueue = queue;
			queue = highPriorityQueue;
		}
		else {
			highPriorityQueue = queue;
			queue = normalPriorityQueue;
		}

		// Restored input would otherwise sit unnoticed, since signals come only from add and
		// unlock.
		if (isInputAvailable ())
			signalInputAvailable ();
	}


	private synchronized void signalInputAvailable () {
		// Wakes the task registered on this queue for SIGNAL_INPUT_AVAILABLE.
		threadPool.signal (this, SIGNAL_INPUT_AVAILABLE);
	}


	// Flag to facilitate parent notification of button input to the normal
	// GUI application.
	private boolean guiDataPending = false;

	/**
	 * Get a reference to the thread pool
	 */
	private ThreadPool threadPool = ThreadPool.singleton ();

} /** End IOPInputQueue class */
