package com.ibm.OS4690.jiop;

import com.ibm.retail.oscommon.util.ThreadPool;
import com.ibm.retail.oscommon.util.ThreadPoolTask;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class implements a thread pool task responsible for dispatching IOP input
 * from the input queue to the input sequence formatter.
 */
final class InputDispatchThread implements ThreadPoolTask {

	/**
	 * Create new dispatcher thread
	 * @param queue Input Queue from which to get data
	 */
	InputDispatchThread (JIOPBackEnd jiop, IOPInputQueue queue) {
		this.jiop = jiop;
		this.queue = queue;
		inputFilters = new Vector ();
	}

	public void run (ThreadPool pool, Object owner, int signal, Object arg) {
		if (signal == IOPInputQueue.SIGNAL_INPUT_AVAILABLE) {
			// Main dispatch loop
			while (doDispatch) {
				try {
					// Sync this thread on the dispatch lock.
					synchronized (jiop.getDispatchThreadLock ()) {
						UserInput in = null;
						
						/*
						 * If nothing can be dispatched, register for the next
						 * input signal and leave.
						 */
						synchronized (queue) {
							in = queue.peekNextInput ();
							// Stay waiting if there is nothing to do or the queue is locked
							if (!queue.isInputAvailable () || queue.isLocked () || in == null) {
								// The task re-registers before returning, otherwise a later signal
								// would find no task and input would stall.
								waitForInput ();
								return;
							}
						}
						
						int dataType;
						dataType = in.getId ();
						
						boolean filterProcessed = false;

						/* 
						 * All input received from JIOPs input queue is passed to the users
						 * input filters.  Each filter is allowed to, in turn, process the
						 * event until one returns true to indicate filter processing
						 * is complete
						 */													
						switch (dataType) {
							// Ids 1, 2 and 3 map to function, alphanumeric and combo input. The
							// item is removed before filtering, so a consumed item is gone for
							// good.
							case 1:
							{
								FunctionInput functionIn = (FunctionInput) queue.getNextInput ();
								filterProcessed = pollFilters (functionIn);
								
								if (!filterProcessed) {
									jiop.getInputSequenceFormatter ().postUserInput (functionIn);
								}
							}
							break;
							
							case 2:
							{
								AlphaNumericInput alphaIn = (AlphaNumericInput) queue.getNextInput ();
								filterProcessed = pollFilters (alphaIn);
								
								if (!filterProcessed) {
									jiop.getInputSequenceFormatter ().postUserInput (alphaIn);
								}
							}
							break;
							
							case 3:
							{
								ComboInput comboIn = (ComboInput) queue.getNextInput ();
								filterProcessed = pollFilters (comboIn);
								
								if (!filterProcessed) {
									jiop.getInputSequenceFormatter ().postUserInput (comboIn);
								}
							}
							break;

							default:
								// An unknown id is not removed, so the loop would peek the same
								// item again without end.
								break;
						}
					}
				} catch (Exception e) {
					// An exception is traced and the loop goes on with the next item; the item in
					// progress may already have been removed.
					jiop.trace.caught (this, "JIOP dispatch thread encountered exception", (short) 0, e);
				}
			} // End while dispatch loop
		}
	} // End main run loop


	/**
	 * This method is used to give each filter a chance to process a combo
	 * input.  Call of this method will return true if any one of the
	 * filters returns true.  This allows filtering of scanner data.
	 */
	boolean pollFilters (ComboInput comboIn) {
		boolean filterProcessed = false;
		
		// Filters are read without locking the list, while add and remove lock this object.
		Enumeration e = inputFilters.elements ();
		while (e.hasMoreElements () && !filterProcessed) {
			InputFilter f = (InputFilter) e.nextElement ();
			filterProcessed = f.processComboInput (comboIn);
		}
		return filterProcessed;
	}


	/**
	 * This method is used to give each filter a chance to process an alphanumeric
	 * input.  Call of this method will return true if any one of the
	 * filters returns true.  This allows filtering of alpha data.
	 *
	 */
	boolean pollFilters (AlphaNumericInput alphaIn) {
		boolean filterProcessed = false;
		
			Enumeration e = inputFilters.elements ();
			while (e.hasMoreElements () && !filterProcessed) {
				InputFilter f = (InputFilter) e.nextElement ();
				filterProcessed = f.processAlphaNumericInput (alphaIn);
			}		
		return filterProcessed;
	}

	
	/**
	 * This method is used to give each filter a chance to process a function
	 * input.  Call of this method will return true if any one of the
	 * filters returns true.  This allows filtering of function data.
	 *
	 */
	boolean pollFilters (FunctionInput functionIn) {
		boolean filterProcessed = false;
		
			Enumeration e = inputFilters.elements ();
			while (e.hasMoreElements () && !filterProcessed) {
				InputFilter f = (InputFilter) e.nextElement ();
				filterProcessed = f.processFunctionInput (functionIn);
			}
		return filterProcessed;
	}

	
	/**
	 * This method is used to add an input filter to the list of filters
	 * implemented by the application.  Filters are applied in the order in
	 * which they are added.
	 *
	 */
	synchronized void addInputFilter (InputFilter filter) {
		inputFilters.addElement (filter);
	}

	
	/**
	 * This method is used to remove an input filter from the list of filters
	 * implemented by the application.
	 *
	 */
	synchronized void removeInputFilter (InputFilter filter) {
		inputFilters.removeElement (filter);
	}

	/**
	 * This method starts the dispatcher by registering for input.
	 *
	 */
	void start () {
		waitForInput ();
	}

	
	/**
	 * This method is used to stop the dispatch thread.
	 *
	 */
	void end () {
		// Takes effect only at the next loop test, and it is not volatile, so a pool thread may
		// not see it at once.
		doDispatch = false;
	}


	/**
	 * This method causes the dispatch thread to begin waiting for a signal
	 * from the input queue.
	 */
	private void waitForInput () {
		threadPool.registerTask (queue, IOPInputQueue.SIGNAL_INPUT_AVAILABLE, this);
	}

	
	/**
	 * Flag indicating whether the dispatch loop should continue
	 */
	private boolean doDispatch = true;
	
	/**
	 * The queue and the monitor
	 * that we need to lock in order to when getting data
	 */
	private IOPInputQueue queue;

	
	/**
	 * Reference key to JIOP back-end instance
	 */
	private JIOPBackEnd jiop;


	/**
	 * A handle to a thread pool instance
	 */
	private ThreadPool threadPool = ThreadPool.singleton ();


	/**
	 * The various types of input filters that can be added to the queue
	 */
	private Vector inputFilters;


} // End class InputDispatchThread
