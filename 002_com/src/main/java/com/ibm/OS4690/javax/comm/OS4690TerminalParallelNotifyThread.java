package com.ibm.OS4690.javax.comm;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.util.Vector;

import javax.comm.ParallelPortEvent;
import javax.comm.ParallelPortEventListener;

/**
 * Waits for special events on the port's file number and compares port state after each one.
 * Resulting events go to a separate EventThread, so listener calls do not hold up the wait loop.
 */
public class OS4690TerminalParallelNotifyThread extends Thread 
{
	// 
	// Constants
	//
	private static final int ERROR = 0x80000000;
	private static final int ERROR_CODE = 0x0000FFFF;
	
	private static final short SPECIAL_REQUEST_WAIT = 0x0030;
	
	//
	// Local variables 
	//
	// bitmask of the events we have registered listeners for
	private int notificationMask;    
	private int fnum;
	private boolean bThreadStop;
	private ParallelPortEventListener lsnr; 
	private EventThread eventThread;
	//
	// parent object
	//
	private OS4690TerminalParallelPort sPort;
	private ParallelPortState prevState;
	private ParallelPortState currState;
	
	// This class contains the asynchronous event thread.
	
	private static class EventThread extends Thread {
		
		private OS4690TerminalParallelNotifyThread notifyThread;
		private Vector events;
		private boolean stopFlag;
		
		public EventThread (OS4690TerminalParallelNotifyThread thread) {
			super();
			
			notifyThread = thread;
			
			notifyThread = thread;
			events = new Vector();
			stopFlag = false;
		}
		
		public synchronized void addEvent (ParallelPortEvent event) {
			events.addElement(event);
			notify();
		}
		
		public synchronized void setStopFlag() {
			stopFlag = true;
			notify();
		}
		
		private synchronized ParallelPortEvent getNextEvent() {
			ParallelPortEvent event = (ParallelPortEvent)events.firstElement();
			events.removeElementAt(0);
			return event;
		}
		
		private synchronized boolean hasMoreEvents () {
			if (events.size() > 0) {
				return true;
			} else {
				return false;
			}
		}
		
		private void fireEvent(ParallelPortEvent event) {
			// The listener is read when the event fires, so events queued before setListener is
			// called again go to the new listener; with no listener they are dropped.
			ParallelPortEventListener listener = notifyThread.lsnr;
			if (listener != null) {
				listener.parallelEvent(event);
			}
		}
		
		public void run() {
			
			while (true) {
				// if there are queued events finish them before exiting
				if (!hasMoreEvents()) {
					synchronized (this) {
						if (stopFlag) {
							break;
						} else {
							try {
								// After an interrupt, the stop flag is checked again before
								// waiting once more.
								if (!hasMoreEvents()) {
									wait();
								}
							} catch (InterruptedException ie) {
								ie.printStackTrace();
							}
							
							if (stopFlag) {
								break;
							} else {
								continue;
							}
						}
					}
				}
				
				// Notify the listener that an event has occurred.
				fireEvent(getNextEvent());
			}
		} // Run
	}
	
	// Constructors
	protected OS4690TerminalParallelNotifyThread (OS4690TerminalParallelPort sPort, int fnum) {
		this.fnum = fnum;
		this.sPort = sPort;
		bThreadStop = false;
		notificationMask = 0;
		eventThread = new EventThread(this);
		eventThread.start();
		
	}
	
	/**
	 * Both loops end only after their current wait returns. Nothing may call constructEvent after
	 * this, because it uses eventThread.
	 */
	protected void setStopFlag (){
		bThreadStop = true;
		eventThread.setStopFlag();
		// Mark the event thread to be deleted.  
		eventThread = null;
	}
	
	public void run (){
		int rc;
		int i = 0;
		
		// Taken before the first wait, so the first comparison is against the state at thread
		// start.
		currState = sPort.getPortState();

		while (!bThreadStop){
			try{           // wait on special call
				rc = Native4690.special( SPECIAL_REQUEST_WAIT, 0, fnum, 0, 0, 0, 0);
			} catch (FlexosException fe) {
				synchronized (this) {
					if (bThreadStop) {
						// terminate the thread			
						break;
					} else {
						// some other cause triggered the FlexosException
						rc = fe.getReturnCode();
					}
				}
			}
			// We have received a special event (handle it and continue)
			handleEvents(rc);
		}
	}

	protected void setListener(ParallelPortEventListener lsnr)
	{
		// Basic case is to keep single event listener per port
		// If we wanted to support multiple event listeners then 
		// we would need to keep a collection here.
		this.lsnr = lsnr;
	}
	
	protected ParallelPortEventListener getListener()
	{
		// Return the single listener
		return lsnr;
	}
	
	/**
	 * Only fields that changed produce events. Out of paper, ioError and timeout all report as
	 * type 1, so one wait can queue several type 1 events.
	 */
	protected void handleEvents(int retCode){
		prevState = currState;
		currState = sPort.getPortState();
		
		// Check for OUT_OF_PAPER, PAR_SELECTED, BUSY
		if (prevState.outOfPaper != currState.outOfPaper) {
			// error event
			constructEvent(1,prevState.outOfPaper,currState.outOfPaper);
		}
		
		if (prevState.selected != currState.selected){
			// selected event
			constructEvent(16,prevState.selected,currState.selected);
		}
		
		// Report a change of the ioError field as an error event
		if (prevState.ioError != currState.ioError){
			constructEvent(1,prevState.ioError,currState.ioError);
		}
		
		// Report a change of the timeout field as an error event
		if (prevState.timeout != currState.timeout){
			constructEvent(1,prevState.timeout,currState.timeout);
		}
		
		if(prevState.busy != currState.busy ) {
			// busy event
			constructEvent(256,prevState.busy,currState.busy);		
		}
	}
	
	/**
	 * Example: with mask 0x11, AddNotify(1, false) leaves 0x10.
	 */
	protected void AddNotify( int mask, boolean enableInd ) {
		// Add logically or remove from the bitmask recieved in the parameter
		// the current notification mask  
		if (enableInd){
			notificationMask |= mask;
		}else{
			notificationMask &= ~mask;
		}
	}
	
	protected int getNotificationMask(){ 
		// Return the whole bitmask
		return notificationMask; 
	}
	
	protected void constructEvent( int EventType, boolean oldVal, boolean newVal )
	{
		ParallelPortEvent event = null;
		
		if (lsnr != null) {
			// Every bit of EventType must be enabled. Without a listener, nothing is queued.
			if ((EventType & notificationMask) == EventType){
				event = new ParallelPortEvent (sPort, EventType, oldVal, newVal);				
				eventThread.addEvent(event);
			}
		}
	}
	
} //end class
