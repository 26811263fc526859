package com.ibm.jpos.services.ibmprinter;

import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.services.OS4690.OS4690POSPrinterServiceImp;
import com.ibm.jpos.services.POSPrinterServiceState;
import com.ibm.jpos.util.Tracer;
import com.ibm.poss.PosDef;
import com.ibm.poss.Printer;

import java.util.StringTokenizer;
import java.util.Vector;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.events.OutputCompleteEvent;

/** 
 * An instance of this class is a Vector which, when data is added to it, runs a thread which
 *  dequeues each piece of data and outputs it to the printer by calling the
 *  printLine method and, in asynchronous mode, posts an OUTPUT_COMPLETE event.
 */
public class PrintDataVector extends Vector implements Runnable, PosDef, Printer, POSPrinterConst, JposConst
{

	/**
	 * Shared by all stations: the id of the last output cleared in async mode. Queued data that
	 * carries this id is dropped without printing.
	 */
	static ClearedOutputId clearedOutputId = new ClearedOutputId(-1);

	DeviceServiceAbstraction serviceAbstraction;
	EventQueueManager serviceEventQueueManager;
	MicrPrinterState serviceState;

	Thread vectorWatcher;          // thread will run the run method
	int vectorStation = -1;        // default to an invalid station
	/**
	 * While in a transaction or sideways mode, add() does not notify the watcher. The end flag
	 * wakes it later.
	 */
	boolean inTransactionMode;     // must be initialized to false to indicate not in transaction

	boolean inRotateSidewaysMode;  // must be initialized to false to indicate that sideways mode not in progress

	PrinterOutput outputter;
	int sidewaysLineCount;

	private String  className = "PrintDataVector";

    public PrintDataVector(int station, DeviceServiceAbstraction service, PrinterOutput outputter) 
    	throws JposException
    {
	    super();
	    inTransactionMode = false;
	    vectorStation = station;
		Tracer.trace(4, className, "Constructor("+station+")", "Entry");
	    serviceAbstraction = service;
	    serviceState = (MicrPrinterState)service.getDeviceServiceState();
	    serviceEventQueueManager = service.getEventQueueManager();
	    this.outputter = outputter;

		Tracer.trace(4, className, "Constructor()", "Exit");
    }
    
    /** called from service to indicate that a transaction has been initiated.
     * When this method sets transaction mode to false, it also notifies the thread
     * that it may have data waiting to be dequeued and output
     **/
    public synchronized void setTransactionMode(boolean mode) 
    {
		Tracer.trace(4, className, "setTransactionMode("+mode+")", "Entry");
        inTransactionMode = mode;
        if (inTransactionMode) {
	        // The flags go through the queue, so the watcher thread changes mode in the same order
	        // as the data around them.
	        super.addElement(new TransactionModeStartFlag());
	    }
		else {
	        super.addElement(new TransactionModeEndFlag());
			this.notify();
	    }
		Tracer.trace(4, className, "setTransactionMode()", "Exit");
    }

    public boolean getTransactionMode()
    {
        return inTransactionMode;
    }
    
    
    // Methods to support Rotate Sideways mode
	/** called from service to indicate sideways mode has been initiated.
     * When this method sets sideways mode to false, it also notifies the thread
	 * that it may have data waiting to be dequeued and output.
	 **/
	public synchronized void setRotateSidewaysMode(boolean mode){
		Tracer.trace(4, className, "setRotateSidewaysMode("+mode+")", "Entry");
		inRotateSidewaysMode = mode;
		if (inRotateSidewaysMode) {
			super.addElement(new RotateSidewaysModeStartFlag());
			sidewaysLineCount = 0;
		} else if (elementCount > 0 && !getTransactionMode()){
			super.addElement(new RotateSidewaysModeEndFlag());
			this.notify();
		}
		Tracer.trace(4, className, "setRotateSidewaysMode()", "Exit");
	}

	public boolean getRotateSidewaysMode() {
		return inRotateSidewaysMode;
	}

	private int sidewaysModeLocation() {
		int i;
		for (i = 0; i < elementCount; i++) {
			if (super.elementAt(i) instanceof RotateSidewaysModeStartFlag) {
				break;
			}
		}
		// Returns -1 when there is no start flag, so callers that insert at location+1 fall back
		// to the head of the queue.
		return i<elementCount?i:-1;  // check if mode flag not found
	}

    // called by vector sender, synchronized:
    synchronized void add(PrintData data)
    throws JposException
    {
		Tracer.trace(4, className, "add()", "Entry");
		if (inRotateSidewaysMode) {
			POSPrinterServiceState posServiceState = (POSPrinterServiceState) serviceAbstraction.getDeviceServiceState();
			switch (vectorStation) {
			  case PTR_S_RECEIPT:
				// A sideways block accepts at most the station's SidewaysMaxLines adds. Each add
				// counts as one, however many lines it holds.
				if (sidewaysLineCount >= posServiceState.getRecSidewaysMaxLines()) {
					throw new JposException(JPOS_E_FAILURE);
				}
				break;
			  case PTR_S_SLIP:
				if (sidewaysLineCount >= posServiceState.getSlpSidewaysMaxLines()) {
					throw new JposException(JPOS_E_FAILURE);
				}
				break;
			}
			sidewaysLineCount++;
		}

		if (vectorStation == PTR_S_SLIP && inRotateSidewaysMode) {
			String lines = data.data1;
			StringTokenizer linesSt = new StringTokenizer(lines, "\n");
			OS4690POSPrinterServiceImp posPrinter = (OS4690POSPrinterServiceImp) outputter;
			// Each line is inserted right after the start flag, so later lines end up in front of
			// earlier ones. The sideways output therefore comes out in reverse order.
			if (linesSt.countTokens() > 2) {
				// Each line gets its own station setting and is inserted right after the sideways start flag
				while (linesSt.hasMoreElements()) {
					PrintData newData = new PrintData(data);  // create a copy of incoming data object
					String lineStr = (String) linesSt.nextElement();
					if (linesSt.hasMoreElements()) {
						lineStr += "\n";
					}
					newData.data1 = posPrinter.setPrinterStation(lineStr, PTR_S_SLIP);
					super.insertElementAt(newData, sidewaysModeLocation() + 1);
				}
			} else {
				super.insertElementAt(data, sidewaysModeLocation() + 1);
			}
		} else {
			super.addElement(data);
		}
        // if we are not in transaction mode:
        // notify the thread we are waiting on in remove
    	if (!inTransactionMode && !inRotateSidewaysMode) {
			this.notify();
		}
		Tracer.trace(4, className, "add()", "Exit");
    }

    // called only by vector watcher thread, synchronized 
    synchronized Object remove()
    // dequeue and return the data which was eldest.
  // caller must test type of object returned and take
  // action accordingly
    {
		Tracer.trace(4, className, "remove()", "Entry");
        // This wait only ends through a notify from add() or a mode setter. Interrupts are
        // swallowed and the wait continues.
        while (super.isEmpty()) {
            try {
                this.wait();
            }
            catch (InterruptedException e) {}
        }
        Object returnData = super.firstElement();
        super.removeElementAt(0);
		Tracer.trace(4, className, "remove()", "Exit");
        return (returnData);
    }

	public void start() {
		Tracer.trace(4, className, "start()", "Entry");
        if (vectorWatcher == null) {
			// The name is set after start(), so the first trace lines of the thread can show the
			// default name.
			vectorWatcher = new Thread(this);
		    vectorWatcher.start();
			switch(vectorStation) {
				case PTR_S_JOURNAL:
					vectorWatcher.setName("JOURNAL    ");
					break;
				case PTR_S_RECEIPT:
					vectorWatcher.setName("RECEIPT    ");
					break;
				case PTR_S_SLIP:
					vectorWatcher.setName("SLIP       ");
					break;
				default:
					vectorWatcher.setName("DISTRIBUTOR");
			}
		}
		Tracer.trace(4, className, "start()", "Exit");
    }

	public void run() {
		Tracer.trace(4, className, "run()", "Entry");
		PrintData data, previousBufferedData = null;
		Object rawData = null;
		Object transactionModeStartFlag = null;
		int outputID = 0;
		int eventPending = 0;
		boolean transactionPending = false;
		int writesInTransaction = 0;
		int sidewaysCount = 0;
		int asyncMode = 0;
		boolean printFailed = false;
		while (true) {
			rawData = remove();
			if (rawData instanceof PrintData) {
				asyncMode = 0;
				data = (PrintData) rawData;
				if (serviceState.getAsyncMode()) {
					synchronized (clearedOutputId) {
						// Data already cleared is dropped without asking the printer again. Code
						// 11 from asyncModeErrorCheck makes the check repeat until another result
						// comes back.
						if (data.outputID == clearedOutputId.id) {
							asyncMode = 12; // output cleared
						} else {
							while ((asyncMode = outputter.asyncModeErrorCheck(vectorStation)) == 11) {}
						}
						if (asyncMode == 12) {
							// Code 12 records this id as cleared and drops all transaction and
							// sideways state.
							clearedOutputId.id = data.outputID;
							writesInTransaction = 0;
							sidewaysLineCount = 0;
							transactionPending = false;
							sidewaysCount = 0;
							previousBufferedData = null;
						}
					}
				}
				if (asyncMode != 12){
					if (!transactionPending)
						printFailed = false;
					try {
						if (transactionPending){
							if (previousBufferedData == null)
								previousBufferedData = data;
							else {
								// Transaction data is merged into one buffer of at most 240
								// characters. Example: with 200 characters buffered, adding 50
								// flushes the 200 first and starts a new buffer with the 50.
								if ((previousBufferedData.data1.length() + data.data1.length()) > 240) {
									outputter.printLine(vectorStation, previousBufferedData);
									previousBufferedData = data;
								} else {
									previousBufferedData.data1 += data.data1;
								}
							}
						} else
							outputter.printLine(vectorStation, data);
						outputID = data.outputID;
					}
					catch (JposException e) {
						printFailed = true;
						previousBufferedData = null;
						Tracer.trace(4, className, "run()", vectorWatcher.getName()+
						": .printLine() call exception = "+e.getErrorCode()+", "+e.getErrorCodeExtended());
					}
					if (transactionPending)
						writesInTransaction++;
					
					// While a transaction is pending, the event is posted when the transaction ends.
					if (serviceState.getAsyncMode() && !data.specialMode && !transactionPending && data.rotate == 1 && !printFailed) {
						try {
							OutputCompleteEvent event = new OutputCompleteEvent(serviceAbstraction.getEventSource(), data.outputID);
		 	                serviceEventQueueManager.postEvent(event);
						}
						catch (JposException e) {}
					}
				}
			} else if (rawData instanceof TransactionModeEndFlag) {
				if (previousBufferedData != null) {
					try {
						outputter.printLine(vectorStation, previousBufferedData);
					} catch (JposException e) {
						printFailed = true;
						Tracer.trace(4, className, "run()", vectorWatcher.getName()+
						": .printLine() call exception = "+e.getErrorCode()+", "+e.getErrorCodeExtended());
					}
					previousBufferedData = null;
				}
				if (serviceState.getAsyncMode() && writesInTransaction > 0 && !printFailed) {
					try {
						OutputCompleteEvent event = new OutputCompleteEvent(serviceAbstraction.getEventSource(), outputID);
		 	            serviceEventQueueManager.postEvent(event);
					}
					catch (JposException e) {}
				}
				transactionPending = false;
				previousBufferedData = null;
			} else if (rawData instanceof TransactionModeStartFlag) {
				transactionPending = true;
				writesInTransaction = 0;
				printFailed = false;
			} else if (rawData instanceof RotateSidewaysModeEndFlag) {
				if (serviceState.getAsyncMode()) {
					try {
						OutputCompleteEvent event = new OutputCompleteEvent(serviceAbstraction.getEventSource(), outputID);
						serviceEventQueueManager.postEvent(event);
					} catch (JposException e) {}
				}
				// If a transaction is still open, its buffered data is kept so the transaction end
				// flag can flush it.
				if (!getTransactionMode()) {
					transactionPending = false;
					previousBufferedData = null;
				}
				sidewaysCount = 0;
			} else if (rawData instanceof RotateSidewaysModeStartFlag) {
				sidewaysCount = 1;
			}
			// When the vector is empty, set the printer idle
			if (super.isEmpty()){
		  		try {
					outputter.setIdle();
				} catch (JposException je) {Tracer.trace(4, className, "run()", vectorWatcher.getName()+
					": Error setting idle.");}
			}
		}
	}

	public void stop() {
        if (vectorWatcher != null) {
			// Thread.stop ends the watcher wherever it is, including inside remove() or printLine.
			// Queued elements stay in the vector.
			vectorWatcher.stop();
			vectorWatcher = null;
		};
    }
    
}
