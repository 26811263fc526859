/*
 * Provides an abstract JavaPOS POS printer service on the 4690 POSS interface, and leaves
 * model-specific escape sequences, resolutions and bitmap formats to subclasses. Print requests
 * are validated into printer data, wrapped in PrintData and queued on a
 * PrinterCommunicationsManager. printLine then selects the station, sets line spacing and hands
 * byte commands to the device thread through enqueueCommand and sendCmd. Synchronous callers block
 * on printlineSyncMode until printLine notifies it, then throw any error recorded in
 * errorEventNumber; asynchronous errors become ErrorEvents, and their delivery is awaited on
 * firingComplete before the application's response is applied. open must run before printing or
 * status handling because it creates the document monitors and the communications manager, and
 * claim supplies the event queue manager and starts the status thread.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.Def4690;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.DeviceServiceState;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.services.POSPrinterServiceImp;
import com.ibm.jpos.services.POSPrinterServiceState;
import com.ibm.jpos.services.ibmprinter.DirectIOBitmapInfo;
import com.ibm.jpos.services.ibmprinter.DocumentManagementImplementor;
import com.ibm.jpos.services.ibmprinter.DocumentManager;
import com.ibm.jpos.services.ibmprinter.MapModeCalculator;
import com.ibm.jpos.services.ibmprinter.PrintBitmapImageInfo;
import com.ibm.jpos.services.ibmprinter.PrintBitmapUtil;
import com.ibm.jpos.services.ibmprinter.PrintBitmapUtilImplementor;
import com.ibm.jpos.services.ibmprinter.PrintData;
import com.ibm.jpos.services.ibmprinter.PrinterCommunicationsManager;
import com.ibm.jpos.services.ibmprinter.PrinterFont;
import com.ibm.jpos.services.ibmprinter.PrinterOutput;
import com.ibm.jpos.services.ibmprinter.ValidateImplementor;
import com.ibm.jpos.services.ibmprinter.Validator;
import com.ibm.retail.AEF.io.BooleanMonitor;
import com.ibm.jpos.util.Debug;
import com.ibm.jpos.util.JposEventContainer;
import com.ibm.retail.AEF.io.Logger;
import com.ibm.poss.Pos;
import com.ibm.poss.PosArg;
import com.ibm.poss.PosDef;
import com.ibm.poss.PosException;
import com.ibm.poss.Printer;

import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.ReplicateScaleFilter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.StringTokenizer;

import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;

/**
 * Implementing the output, validation, document management and bitmap-util interfaces lets the
 * helpers built with this (PrinterCommunicationsManager, Validator, DocumentManager,
 * PrintBitmapUtil) call back into the station, conversion and write methods below; concrete
 * subclasses fill in the abstract escape-sequence and resolution methods.
 */
abstract public class OS4690POSPrinterServiceImp extends OS4690DeviceServiceImp
									      implements  POSPrinterServiceImp, PosDef, Printer, POSPrinterConst, PrinterOutput,
										   	ValidateImplementor, DocumentManagementImplementor,
											PrintBitmapUtilImplementor, Def4690, Def4690IBM4610POSPrinter

{
	/**
	 * Typed view of the abstraction's state, cast once in the constructor; every property read and
	 * write in this class goes through it.
	 */
	POSPrinterServiceState serviceState;
	DeviceServiceAbstraction serviceAbstraction;

	/**
	 * Fetched in claim and null until then; enqueueCommand copies it into each asynchronous
	 * command so that sendCmd can post errors.
	 */
	EventQueueManager serviceEventQueueManager;
	EventCallbacks callbackHandler;
	/**
	 * Created in open and used by every print path; close stops its journal, receipt and slip
	 * vectors after the base close.
	 */
	PrinterCommunicationsManager printerManager;
	/**
	 * Status thread, created at most once per claim under this object's lock, then stopped and set
	 * to null by release or close.
	 */
	PrinterStatusThread pst;

	/**
	 * Most recent PrintData handed to printLine; clearOutput sets specialMode on it when
	 * discarding output.
	 */
	PrintData globalPrintData;
	/**
	 * Created on the first bitmap, logo or message-download call and reused afterwards.
	 */
	PrintBitmapUtil printBitmapUtil;

    /**
     * Event wrapper that also carries POS-printer error level, station and text. These are written
     * into the service state just before the ErrorEvent reaches the application, and the posting
     * thread is woken when delivery finishes.
     */
    class OS4690PrinterErrorEvent implements JposEventContainer
    {
	private ErrorEvent errorEvent;
	private POSPrinterServiceState serviceState;
	private String errorString;
	private int errorLevel;
	private int errorStation;

	/**
	 * Builds the wrapped ErrorEvent and copies the error text; ss is the state that prepareToFire
	 * writes into.
	 */
	public OS4690PrinterErrorEvent(Object source,  int jposErrorInfo, int jposExtendedErrorInfo,
												int locus, int response, POSPrinterServiceState ss,
												int errorLevel, int errorStation, String errorString)
	{
	    errorEvent = new ErrorEvent(source, jposErrorInfo, jposExtendedErrorInfo, locus, response);
	    serviceState = ss;
	    this.errorLevel = errorLevel;
	    this.errorStation = errorStation;
	    this.errorString = new String(errorString);
	}

	/**
	 * Returns the same ErrorEvent instance, so after firing, the poster reads the application's
	 * ErrorResponse from this object.
	 */
	public  JposEvent getJposEvent()
	{
	    return errorEvent;
	}

	/**
	 * Wakes every thread waiting on the service's firingComplete; posmPrnPrinterError and sendCmd
	 * both block there after posting.
	 */
	public void doneFiring()
	{
	    synchronized(firingComplete) { 
            firingComplete.notifyAll();
	    }
	}

	/**
	 * Runs before delivery so that ErrorLevel, ErrorStation and ErrorString read during the event
	 * describe this error; setter failures are swallowed so the event is still fired.
	 */
	public void prepareToFire()
	{
	    try {
		serviceState.setErrorLevel(errorLevel);
		serviceState.setErrorStation(errorStation);
		serviceState.setErrorString(errorString);
	    } catch ( Exception e ) { }
	}
    }

	int currentMapMode = PTR_MM_DOTS;
	/**
	 * Last line spacing sent per station, indexed by station code (journal 1, receipt 2, slip 4).
	 * The value -1 means nothing has been sent yet, so the first printLine on a station always
	 * calls setLineSpacing.
	 */
	int [] currentLineSpacing = {-1, -1, -1, -1, -1};
	/**
	 * Rotation value per station code, sized to cover the combined station codes up to 6 that
	 * doPrinting uses as the index; copied into each PrintData.
	 */
	int [] printRotated = {1, 1, 1, 1, 1, 1, 1};
	/**
	 * Chase setting, changed only through directIO command 6.
	 */
	boolean useChase = true;
	/**
	 * Station last selected on the POSS side, held in the swapped numbering produced by
	 * possStation; setPossStation compares against it to skip a change when the station is already
	 * selected.
	 */
	int lastPossStation = PTR_S_JOURNAL;
	boolean insertionMode = false;
	boolean removalMode = false;
	int currentAlignment=0;
	/**
	 * Output IDs come from outputIDCounter, which starts at 0 and is post-incremented, so the
	 * first ID handed out is 0.
	 */
	int outputID;
	int outputIDCounter; 
	int currentRotateCR = PTR_RP_NORMAL;
	/**
	 * Monitor that a synchronous doPrinting waits on and that printLine notifies after the data
	 * has been queued.
	 */
	Object printlineSyncMode = new Object();

	/**
	 * Signalled by posmPrnChaseComplete.
	 */
	Object chaseComplete = new Object();
	/**
	 * Lock and wait object for error-event delivery: the poster holds it across postEvent and
	 * wait, and doneFiring notifies it.
	 */
	Object firingComplete = new Object();

	/**
	 * Error hand-off for synchronous printing. posmPrnPrinterError, handlePossError and sendCmd
	 * set these fields; when errorEventNumber is nonzero, doPrinting throws a JposException built
	 * from them and resets both to 0.
	 */
	int errorEventNumber;
	int errorEventNumberExtended;

    // document management stuff
    protected BooleanMonitor documentInserted;
    /**
     * Document monitors created in open. documentInserted drives slip-empty status and the
     * inserted/removed checks and waits; documentRegistered drives the ready checks.
     */
    protected BooleanMonitor documentRegistered;
    /**
     * Mirrors the cover state on every status change; sendCmd blocks on it until the cover closes.
     */
    protected BooleanMonitor coverOpened;
    /**
     * Lock shared by doSplitWrite and sendCmd. splitError stops further chunks of the current
     * split, and splitRetry makes doSplitWrite restart the whole input.
     */
    protected BooleanMonitor splitInProgress;
    protected boolean splitError = false;
    protected boolean splitRetry = false;
    
	/**
	 * One-element arrays, both set to false in the constructor.
	 */
	boolean[] slipDocAtTop = new boolean[1];
	boolean[] slipDocAtBottom = new boolean[1];

	/**
	 * Last reported cover and receipt-paper states, compared in processPrnStatusChange so that a
	 * StatusUpdateEvent is posted only on a change; setSemaphores reloads them from the state.
	 */
	private boolean savedCoverOpen = false;
	private boolean savedRecEmpty = false;
	private boolean savedSlpReady = false;
	private boolean savedSlpEmpty = false;
	private boolean savedSlpTop = false;
	private boolean savedSlpBottom = false;

	JposException errorEventException ;

	/**
	 * Font table searched by station and lineChars in setStationLineChars, doPrinting and
	 * needToSplitLineBecauseOfLineCharsValue; those methods read it without a null check, so it
	 * must be set before they run.
	 */
	PrinterFont[] printerFonts;

	Validator validator;

	DocumentManager documentManager;

	MapModeCalculator mapModeCalc = new MapModeCalculator();

    /**
     * Debug channels, all created switched off.
     */
    protected static Debug debug = new Debug(false);
    protected static Debug debugPrintBitmap = new Debug(false);
    protected static Debug debugInsertion = new Debug(false);
    protected static Debug debugRemoval = new Debug(false);
    protected static Debug debugStationSet = new Debug(false);
    protected static Debug debugPrintMessage = new Debug(false);

	Logger log = Logger.getInstance();

	/**
	 * The abstraction's state must be a POSPrinterServiceState, otherwise the cast throws
	 * ClassCastException.
	 */
	protected OS4690POSPrinterServiceImp(DeviceServiceAbstraction s) throws JposException {
		super(s);
		serviceState = (POSPrinterServiceState)s.getDeviceServiceState();
		serviceAbstraction = s;
		slipDocAtTop[0] = false;
		slipDocAtBottom[0] = false;
	}

	synchronized public void  deleteImp() throws JposException 
	{
		super.deleteImp();
	}

	final protected String getOS4690DeviceClass() { return "PosPrinter"; }

	/**
	 * notify wakes a single waiter on chaseComplete; if no thread is waiting, the signal is not
	 * kept.
	 */
	protected void posmPrnChaseComplete(short devType, int fd)
	{
	    synchronized(chaseComplete) {
		chaseComplete.notify();
	    }
	}


	/**
	 * Maps a device error code to ErrorLevel, ErrorStation and ErrorString. In synchronous mode it
	 * then resumes or resets the printer; in asynchronous mode it posts an ErrorEvent, waits for
	 * the application's response and acts on it. Example: code 16 gives extended code
	 * JPOS_EPTR_SLP_EMPTY, slip station, recoverable, "Document not inserted".
	 */
	protected void posmPrnPrinterError(short devType, int fd)
	{
	    int errorLevel = 0;
	    int errorStation = 0;
	    String errorString = new String("");

	    // Defaults to an extended error whose extended code is the raw device code, so a branch
	    // that does not override it, such as code 2, reports 2.
	    errorEventNumber = JPOS_E_EXTENDED;
	    errorEventNumberExtended = devType;

	    // Check for write failure
	    if (devType == -1) {
		// Code -1 is reported as a plain failure with extended code 0. It is tested outside the
		// else-if chain, and since no later branch matches -1, these values stand.
		errorEventNumber = JPOS_E_FAILURE;
		errorEventNumberExtended = 0;
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_RECEIPT;
		errorString = new String("Device Write Failure");
	    }
		

	    // Only codes 16384 and 16385 are fatal and every other recognised code is recoverable; an
	    // unrecognised code keeps level 0, station 0 and an empty string.
	    if (devType == 1) {
		errorEventNumberExtended = POSPrinterConst.JPOS_EPTR_COVER_OPEN;
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_RECEIPT;
		errorString = new String("Cover Open");
	    } else if ( devType == 2) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_RECEIPT;
		errorString = new String("Transport Error");
	    } else if ( devType == 3) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_RECEIPT;
		errorString = new String("Print Head Open");
	    } else if ( devType == 4) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_JOURNAL;
		errorString = new String("Journal Paper Error");
	    } else if ( devType == 5) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_JOURNAL;
		errorString = new String("Journal Print Head Open");
	    }

	    // Slip insertion error
	    else if ( devType == 8) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_SLIP;
		errorString = new String("Document Inserted");
	    }
	    else if ( devType == 16) {
		errorEventNumberExtended = POSPrinterConst.JPOS_EPTR_SLP_EMPTY;
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_SLIP;
		errorString = new String("Document not inserted");
	    }
	    else if ( devType == 32) {
		errorEventNumberExtended = POSPrinterConst.JPOS_EPTR_SLP_EMPTY;
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_SLIP;
		errorString = new String("Document not ready");
	    }
	    else if ( devType == 64) {
		errorEventNumberExtended = POSPrinterConst.JPOS_EPTR_SLP_FORM;
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_SLIP;
		errorString = new String("Document not ejected");
	    }
	    else if ( devType == 128) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_SLIP;
		errorString = new String("MICR error");
	    }

	    // Generic Printer Error
	    else if ( devType == 256) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_RECEIPT;
		errorString = new String("Paper Error");
	    }
	    else if ( devType == 512) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_RECEIPT;
		errorString = new String("EEPROM load error");
	    }
	    else if ( devType == 1024) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_RECEIPT;
		errorString = new String("EEPROM full");
	    }
	    else if ( devType == 4096) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_RECEIPT;
		errorString = new String("Internal communication error");
	    }
	    else if ( devType == 8192) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_SLIP;
		errorString = new String("Slip feed error");
	    }
	    else if ( devType == 16384) {
		errorLevel = POSPrinterConst.PTR_EL_FATAL;
		errorStation = PTR_S_RECEIPT;
		errorString = new String("Startup error");
	    }
	    else if ( devType == 16385) {
		errorLevel = POSPrinterConst.PTR_EL_FATAL;
		errorStation = PTR_S_RECEIPT;
		errorString = new String("Unrecoverable error");
	    }

	    // A separate test, so this code is checked independently of the chain above.
	    if ( devType == -32768) {
		errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
		errorStation = PTR_S_RECEIPT;
		errorString = new String("Command Rejected");
	    }


	    // Synchronous mode posts no event. The printer is sent the request logged below as "Resume
	    // printer", and if that returns nonzero, the request logged as "Reset printer".
	    if ( !serviceState.getAsyncMode() ) {
		if (posIOCtl(4903) != 0) {
		    posIOCtl(4908);
		}
	    } else {

		OS4690PrinterErrorEvent errorEvent = null;

		try {
		    ((DeviceServiceState)serviceState).setState(JPOS_S_ERROR);
		    // Error events always offer JPOS_ER_RETRY as the default response, with locus
		    // JPOS_EL_OUTPUT. The state is set to JPOS_S_ERROR first so the application sees the
		    // error state during delivery.
		    errorEvent = new OS4690PrinterErrorEvent(callbackHandler.getEventSource(), errorEventNumber, errorEventNumberExtended, JPOS_EL_OUTPUT, JPOS_ER_RETRY, 
										serviceState, errorLevel, errorStation, errorString);

		    // wait until the event has been delivered
            synchronized (firingComplete)
			{
			    // This waits for doneFiring on the event, so the application's ErrorResponse is
			    // known before the code below reads it. The event is posted while this thread
			    // holds firingComplete, so the notify cannot come before the wait starts.
			    serviceEventQueueManager.postEvent(errorEvent);
			    // wait has no timeout, so this thread stays blocked until doneFiring runs.
			    firingComplete.wait();
			}

		    // reset error conditions
		    try{
				// After the handler returns, the error properties go back to no error, receipt
				// station and empty text.
				serviceState.setErrorLevel(POSPrinterConst.PTR_EL_NONE);
				serviceState.setErrorStation(PTR_S_RECEIPT);
				serviceState.setErrorString("");
		    }catch(JposException e) { };

		    // Response 12 discards queued output and then resumes; if the resume fails, the
		    // printer is reset and the method returns. Any other response, including the default
		    // retry, sends the request logged as "Retry".
		    if ( ((ErrorEvent)errorEvent.getJposEvent()).getErrorResponse() == 12) {
			clearOutput();

			int res = posIOCtl(4903);
			debug.println("Resume printer = " + res + " errno = " + posErrno());

			if (res != 0) {
			    res = posIOCtl(4908);
			    debug.println("Reset printer = " + res + " errno = " + posErrno());
			    return;
			}
		    } else {
			int retry = posIOCtl(4904);
			debug.println("Retry = " + retry + " errno = " + posErrno());
		    }

		} catch (Exception e) { }

	    }
	}

	/**
	 * Turns the current cover, receipt-paper and slip-document state into StatusUpdateEvents,
	 * posting one only when a value differs from the last one seen. Holding this object's lock
	 * serialises calls so each saved value is compared and updated together.
	 */
	protected void processPrnStatusChange()
	{
        synchronized(this)
        {
		    boolean coverOpen = serviceState.getCoverOpen();
		    // The result is discarded; the slip decision below reads the flag again.
		    serviceState.getSlpEmpty();
		    boolean recEmpty  = serviceState.getRecEmpty();
	
		    // Updated on every call, not only on a change, so the waitForFalse in sendCmd returns
		    // as soon as the cover is reported closed.
		    coverOpened.set(coverOpen);
	
		    if ( savedCoverOpen != coverOpen) {
			    savedCoverOpen = coverOpen;
			    int eventType = coverOpen ? POSPrinterConst.PTR_SUE_COVER_OPEN : POSPrinterConst.PTR_SUE_COVER_OK;
			    StatusUpdateEvent e = new StatusUpdateEvent(serviceAbstraction, eventType);
			    serviceEventQueueManager.postEvent(e);;
		    }
	
		    if ( savedRecEmpty != recEmpty) {
			    savedRecEmpty = recEmpty;
			    int eventType = recEmpty ? POSPrinterConst.PTR_SUE_REC_EMPTY:POSPrinterConst.PTR_SUE_REC_PAPEROK;
			    StatusUpdateEvent e = new StatusUpdateEvent(serviceAbstraction, eventType);
			    serviceEventQueueManager.postEvent(e);
		    }
	
		    // Slip paper status comes from the document monitors, not from a device flag: inserted
		    // or registered means paper OK, and neither means empty. The flag is flipped here, so
		    // each transition posts one event.
		    if ( documentInserted.isTrue() || documentRegistered.isTrue())
		    {
			    if (serviceState.getSlpEmpty())
			    {
			        serviceState.setSlpEmpty(false);
		        StatusUpdateEvent e = new StatusUpdateEvent(serviceAbstraction, POSPrinterConst.PTR_SUE_SLP_PAPEROK);
			    serviceEventQueueManager.postEvent(e);
			    }
		    } else {
			    if (!serviceState.getSlpEmpty()) {
					serviceState.setSlpEmpty(true);
				    StatusUpdateEvent e = new StatusUpdateEvent(serviceAbstraction, POSPrinterConst.PTR_SUE_SLP_EMPTY);
				    serviceEventQueueManager.postEvent(e);
			    }
		    }
		}
    }

    /**
     * Forwards MICR data to a MICR service found among the services that have claimed this device.
     */
    public void handleMICRData(String data, DeviceInfo devInfo)
    {
        OS4690MICRServiceImp micr = null;
        MICRStatusThread mst = null;

        if (devInfo != null) {
            OS4690DeviceServiceImp[] clients = devInfo.getClaimedServices();
            // The search runs only when more than one service has claimed the device; with a
            // single claimant there is nothing to forward to.
            if (clients.length > 1) {
                for (int i = 0; i < clients.length; i++) {
                    if (clients[i] instanceof OS4690MICRServiceImp) {
                        micr = (OS4690MICRServiceImp) clients[i];
                        break;
                    }
                }
                if (micr != null)
                    mst = micr.mst;
                // Data is posted only while the MICR status thread shows inProgress[0] true;
                // otherwise it is dropped.
                if (mst != null && mst.inProgress[0] == true) {
                    micr.postMICREvent(data);
                }
            }
        }
    }

	/**
	 * Stops the status thread first so it cannot run during the base close, then stops the three
	 * station vectors of the manager created in open.
	 */
	public void close() throws JposException 
	{
        synchronized(this)
            {
                if ( pst != null) { pst.stop(); pst = null; }
            }
	    super.close();
	    printerManager.getPrinterVector(PTR_S_RECEIPT).stop();
	    printerManager.getPrinterVector(PTR_S_SLIP).stop();
	    printerManager.getPrinterVector(PTR_S_JOURNAL).stop();
	}


	/**
	 * Opens the base device, creates the document monitors, then builds the communications manager
	 * with the state set to busy and then back to idle. The monitors must exist before any status
	 * processing or document management uses them.
	 */
	public void open(String logicalName, EventCallbacks ec) throws JposException 
	{
	    debug.println("OS4690POSPrinterServiceImp open");
	    super.open(logicalName, ec);	// open device
	    debug.println("OS4690POSPrinterServiceImp after super.open");


	    // open document manager
	    documentInserted = new BooleanMonitor(false);
	    documentRegistered = new BooleanMonitor(false);
	    coverOpened = new BooleanMonitor(false);
	    splitInProgress = new BooleanMonitor(false);


	    callbackHandler = ec;

	    ((DeviceServiceState)serviceState).setState(JPOS_S_BUSY);
	    serviceState.setFlagWhenIdle(false);
	    // open Printer 
	    debug.println("OS4690POSPrinterServiceImp before new Command");
	    // The manager receives this object as its PrinterOutput.
	    printerManager = new PrinterCommunicationsManager(serviceAbstraction,this);
	    debug.println("OS4690POSPrinterServiceImp after new Command");
	    ((DeviceServiceState)serviceState).setState(JPOS_S_IDLE);

		// The document manager is created once and reused across later opens.
		if ( documentManager == null) {
            documentManager  =  new DocumentManager(serviceAbstraction, this);
            if ( documentManager == null ) throw new JposException(JPOS_E_FAILURE);
		}
	}

	public void claim(int timeOutInMilliSeconds) throws JposException
	{
		// The event queue manager is fetched only after the base claim succeeds, and the status
		// thread is started only if none is running.
		super.claim(timeOutInMilliSeconds);
		serviceEventQueueManager = serviceAbstraction.getEventQueueManager();
		DeviceInfo devInfo = getDeviceInfo();
        synchronized(this)
            {
                if ( pst == null) { pst = new PrinterStatusThread(devInfo, serviceState, this); }
            }
	}

	/**
	 * Stops the status thread before the base release, under the same lock that claim and close
	 * use.
	 */
	public void release() throws JposException 
	{
        synchronized(this)
            {
                if ( pst != null) { pst.stop(); pst = null; }
            }
		super.release();
	}


	/**
	 * Enabling and disabling both discard downloaded bitmaps, downloaded messages and any pending
	 * output.
	 */
	public void setDeviceEnabled(boolean enabled) throws JposException
	{
		super.setDeviceEnabled(enabled);
		clearBitmaps();
		clearMessages();
		clearOutput();
	}

	/**
	 * Fails with JPOS_EPTR_COVER_OPEN while the cover is open; otherwise it delegates to the
	 * lazily created DocumentManager.
	 */
	public void beginInsertion(int timeout) throws JposException
	{
		if (serviceState.getCoverOpen()) {
		    JposException e = new JposException(JPOS_E_EXTENDED,POSPrinterConst.JPOS_EPTR_COVER_OPEN);
		    throw e;
		}

		if ( documentManager == null) {
 			documentManager  =  new DocumentManager(serviceAbstraction, this);
			if ( documentManager == null ) throw new JposException(JPOS_E_FAILURE);
		}

		documentManager.beginInsertion(timeout);
	}

	public void endInsertion() throws JposException
	{
		if ( documentManager == null) {
 			documentManager  =  new DocumentManager(serviceAbstraction, this);
			if ( documentManager == null ) throw new JposException(JPOS_E_FAILURE);
		}

		documentManager.endInsertion();
	}

	public void beginRemoval(int timeout) throws JposException
	{
		if (serviceState.getCoverOpen()) {
		    JposException e = new JposException(JPOS_E_EXTENDED,POSPrinterConst.JPOS_EPTR_COVER_OPEN);
		    throw e;
		}

		if ( documentManager == null) {
 			documentManager  =  new DocumentManager(serviceAbstraction, this);
			if ( documentManager == null ) throw new JposException(JPOS_E_FAILURE);
		}

		documentManager.beginRemoval(timeout);
	}

	public void endRemoval() throws JposException
	{
		if ( documentManager == null ) {
		    documentManager  =  new DocumentManager(serviceAbstraction, this);
			if ( documentManager == null ) throw new JposException(JPOS_E_FAILURE);
		}

		// Pauses 300 ms before delegating; an interrupt only cuts the pause short.
		try{ Thread.sleep(300); }catch(Exception e) { }
		documentManager.endRemoval();
	}

	public void clearOutput() throws JposException
	{
        // Discard order: flag the current PrintData, empty the communications manager, empty the
        // device thread's command queue, then call setIdle, which posts the idle event if
        // FlagWhenIdle is set and nothing is pending.
        if ( globalPrintData != null ) globalPrintData.specialMode = true;
	    printerManager.clearOutput();
	    clear4690CmdQueue();
	    setIdle();
	}

	public void clear4690CmdQueue() throws JposException
	{
	    // Does nothing when there is no service abstraction; otherwise it empties the command
	    // queue of this service's device thread.
	    if ( serviceAbstraction == null) return;

	    DeviceInfo devInfo = getDeviceInfo();

	    devInfo.getDeviceThread(this).clearOutput();
	}

	public void cutPaper(int percentage) throws JposException
	{
        // Sends the cut escape to the receipt with validation on, so it goes through
        // doValidateData like ordinary text, and with formatting reset.
        doPrinting(PTR_S_RECEIPT,"\033|P", null, 1, currentAlignment, true,false,true);
	}

	public abstract void printBarCode(int station, String data, int symbology, int height, int
	      width, int alignment, int textPosition) throws JposException;

	/**
	 * The open/claim/enable check runs first. Commands 0 to 4, 6 and 7 each dispatch to one
	 * handler, while 5 and any other value fail with JPOS_E_ILLEGAL. data[0] and object must match
	 * what each case reads and casts, or an index or ClassCastException escapes.
	 */
	public void directIO(int command, int[] data, Object object) throws JposException
	{
	    ((DeviceServiceState)serviceState).isOpenClaimEnable();

    	    switch (command) {
	    case 0:
		doDirectIOFlipCheck();
		break;
	    case 1:
		doDirectIODownloadBitmap(data[0], (DirectIOBitmapInfo)object);
		break;
	    case 2:
		doDirectIOPrintDownloadedBitmap(data[0], (DirectIOBitmapInfo)object);
		break;
	    case 3:
		doDirectIODownloadMessage(data[0], (String)object);
		break;
	    case 4:
		doDirectIOPrintDownloadedMessage(data[0]);
		break;
	    case 6:
		doDirectIOSetChaseMode( (Boolean) object);
		break;
	    case 7:
		doDirectIOPrintUnvalidated(data[0], (String)object);
		break;
	    default:
		throw new JposException(JPOS_E_ILLEGAL);
	    }
	}

	abstract void doDirectIOFlipCheck() throws JposException;
	abstract void doDirectIOPrintDownloadedBitmap(int station, DirectIOBitmapInfo bmpInfo) throws JposException ;
	abstract void doDirectIOPrintDownloadedMessage(int station) throws JposException;

	/**
	 * Accepts any slot number except 0 or values above 40, and stores the file as that numbered
	 * bitmap through setBitmap.
	 */
	void doDirectIODownloadBitmap(int station, DirectIOBitmapInfo bmpInfo) throws JposException
	{
	    // check for out of range
	    if ( station == 0 || station > 40) {
		throw new JposException(JPOS_E_ILLEGAL);
	    }

	    setBitmap(station , bmpInfo.station, bmpInfo.fileName, bmpInfo.width, bmpInfo.alignment);
	}

	/**
	 * Message numbers 1 to 25 are stored through PrintBitmapUtil.doSetLogo, the same call that
	 * setLogo uses with areas 1 and 2.
	 */
	void doDirectIODownloadMessage(int messageNumber, String message) throws JposException
	{
	    // message numbers above 25 are not accepted
	    if ( messageNumber == 0 || messageNumber > 25) {
		throw new JposException(JPOS_E_ILLEGAL);
	    }

        if (printBitmapUtil == null) {
            printBitmapUtil = new PrintBitmapUtil(serviceAbstraction, this);
        }
		if ( printBitmapUtil == null ) throw new JposException(JPOS_E_FAILURE);

        printBitmapUtil.doSetLogo(messageNumber, message);
	}

	void doDirectIOSetChaseMode(boolean newChaseMode)
	{
	    useChase = newChaseMode;
	}

	void doDirectIOPrintUnvalidated(int station, String message) throws JposException
	{
        // setPossStation is called with doIt false, so it only checks that the station exists. The
        // text is then queued without validation, with formatting reset and without a new output
        // ID.
        setPossStation(possStation(station), false);
        doPrinting(station, message, null, 1,  currentAlignment, false, false,false);
	}

	/**
	 * Checks that the file exists, then prepares it with method code 2 and bitmap number -1.
	 * setBitmap uses code 16 instead; these codes match the branches of the byte-array doPrinting
	 * overload.
	 */
	public void printBitmap(int station, String fileName, int width, int alignment)
							throws JposException {

		File file = new File(fileName);

		if ( file.exists() == false ) {
		    throw new JposException(JPOS_E_NOEXIST);
		}
		
        if (printBitmapUtil == null) {
            printBitmapUtil = new PrintBitmapUtil(serviceAbstraction, this);
        }
		if ( printBitmapUtil == null ) throw new JposException(JPOS_E_FAILURE);

        printBitmapUtil.doPrintBitmapPrep(station, fileName, width, alignment, 2, -1);

	}

	/**
	 * Scales an image to fit a station and a flash memory budget, keeping both sides multiples of
	 * 8. Example: station 504 dots wide and 200 high, image 600 by 400 with PTR_BM_ASIS: width
	 * clamps to 504, height factor 200/400 = 0.5 gives 252 by 200, rounded to 248 by 200.
	 */
	Image scaleImage(Image image, Frame target, int width, int stationMaxDots, int stationMaxImageHeight, int maxFlashMemoryDot) throws JposException
	{
	    // area constraint on flash memory bytes
	    int areaConstraint = maxFlashMemoryDot*8;	// max memory size of dots
	    // station constraint on bit memory
	    stationMaxDots = (stationMaxDots/8) * 8; 	// must be divisible by 8
	    // Station limits are rounded down to multiples of 8 first; for example, 510 becomes 504.
	    stationMaxImageHeight = (stationMaxImageHeight/8)*8;
	    int imageWidth  = image.getWidth(target);
	    int imageHeight = image.getHeight(target);
	    // An explicit width replaces the image width; the height is not rescaled to match.
	    if ( width != PTR_BM_ASIS) imageWidth = width;

	    // The width is clamped to the station limit here, so the width factor below stays 0 and
	    // only the height factor can trigger scaling.
	    if ( imageWidth > stationMaxDots )  imageWidth  = stationMaxDots;

	    float scaleFactorHeight = 0;
	    float scaleFactorWidth = 0;
        float scaleFactorMax = 0;
	    float scaleFactorArea = 0;

	    if ( imageWidth > stationMaxDots )  scaleFactorWidth   = (float)stationMaxDots/imageWidth;
	    if ( imageHeight > stationMaxImageHeight )  scaleFactorHeight  = (float)stationMaxImageHeight/imageHeight;

	    // A factor of zero means no scaling is needed; the larger factor is applied to both sides,
	    // which keeps the aspect ratio.
	    scaleFactorMax  = scaleFactorWidth < scaleFactorHeight ? scaleFactorHeight : scaleFactorWidth;
	    if ( scaleFactorMax > 0 ) { imageWidth  =(int)(imageWidth  * scaleFactorMax);
					imageHeight =(int)(imageHeight * scaleFactorMax); }

        // round down to a multiple of 8
	    imageWidth = (imageWidth/8) * 8; 	// must be divisible by 8
	    imageHeight = (imageHeight/8) * 8; 	// must be divisible by 8
	    // check area constraint
            if ( imageWidth*imageHeight/8 > areaConstraint ) {
		    // Area check compares width*height/8 with maxFlashMemoryDot*8. Continuing the example
		    // with maxFlashMemoryDot 500: 248*200/8 = 6200 exceeds 4000, and the factor
		    // sqrt(4000/6200) ≈ 0.803 gives 199 by 160, rounded to 192 by 160.
		    float areaRatio  = areaConstraint/(imageWidth*imageHeight/8.0F);
		    float areaFactor = (float)Math.sqrt((double)areaRatio );
		    if ( areaFactor > 0 ) { imageWidth  =(int)(imageWidth  * areaFactor);
					    imageHeight =(int)(imageHeight * areaFactor);
			imageWidth  = (imageWidth/8) * 8;
			imageHeight = (imageHeight/8) * 8;
		    }
	    }

	    // ReplicateScaleFilter resizes by repeating or dropping pixels; the new image is produced
	    // asynchronously, hence the waitForImage call.
	    ReplicateScaleFilter filter = new ReplicateScaleFilter(imageWidth, imageHeight);   
	    ImageProducer producer = new FilteredImageSource(image.getSource(), filter);   
	    Image filteredImage = Toolkit.getDefaultToolkit().createImage(producer);   

	    waitForImage(filteredImage, target);

	    return filteredImage;
	}

	/**
	 * Blocks until the image has fully loaded; an interruption or a load error becomes
	 * JPOS_EPTR_BADFORMAT.
	 */
	void waitForImage(Image targetImage, Frame target) throws JposException
	{
	    MediaTracker mt = new MediaTracker(target);
        mt.addImage(targetImage, 1);
        // checkID with load set to true starts loading image ID 1 before the wait.
        mt.checkID(1, true); 

        try { mt.waitForAll(); } catch (InterruptedException e) { throw new JposException(JPOS_E_EXTENDED,POSPrinterConst.JPOS_EPTR_BADFORMAT); }

        if (mt.isErrorAny()) { throw new JposException(JPOS_E_EXTENDED,POSPrinterConst.JPOS_EPTR_BADFORMAT);}
	}

	abstract public void clearBitmaps() throws JposException;
	abstract public void clearMessages() throws JposException;
	abstract public int getStationMaxBitmapHeight(int station);
	abstract public int getWriteBufferSize();
	abstract public short getNextByteForStation(int dataType, PrintBitmapImageInfo printBitmapImageInfo);
	abstract public void checkMode(int mapMode, int station) throws JposException;

	/**
	 * Takes the same validated path as printNormal, taking a new output ID in asynchronous mode
	 * outside a transaction and resetting formatting.
	 */
	public void printImmediate(int station, String data) throws JposException
	{
        doPrinting(station, data, null, 1,currentAlignment, true,false,true);
	}

	/**
	 * Characters per line for a single station; combined station codes and unknown values give 0.
	 */
	private int getLineChars(int station)
	{
	    int cols = 0;

	    switch (station) {
	    case PTR_S_RECEIPT:
		cols =  serviceState.getRecLineChars();
		break;
	    case PTR_S_JOURNAL:
		cols =  serviceState.getJrnLineChars();
		break;
	    case PTR_S_SLIP:
		cols =  serviceState.getSlpLineChars();
		break;
	    }

	  return cols;
	}

	public void printNormal(int station, String data) throws JposException
	{
        doPrinting(station, data, null,  1, currentAlignment, true, false,true);
	}

	public void printTwoNormal(int stationOne, String dataOne, String dataTwo) throws JposException
	{
	    /* Check capability */

	    switch(stationOne) {
	    // Combined stations 3, 5 and 6 (journal+receipt, journal+slip, receipt+slip) require the
	    // matching concurrent capability; any other station value passes on without a check.
	    case 3:
		if (!serviceState.getCapConcurrentJrnRec()) throw new JposException(JPOS_E_ILLEGAL); 
		break;
	    case 5:
		if (!serviceState.getCapConcurrentJrnSlp()) throw new JposException(JPOS_E_ILLEGAL); 
		break;
	    case 6:
		if (!serviceState.getCapConcurrentRecSlp()) throw new JposException(JPOS_E_ILLEGAL); 
		break;
	    }
        doPrinting(stationOne, dataOne, dataTwo, 1, currentAlignment, true,false,true);

	}

	abstract public void rotatePrint(int station, int rotateMode) throws JposException;
	/**
	 * Stores a bitmap under bitmapNumber using method code 16, the value that the byte-array
	 * doPrinting routes to doDownloadBitmap.
	 */
	public void setBitmap(int bitmapNumber, int station, String fileName, int width, int alignment) throws JposException
	{
	    if (printBitmapUtil == null) {
		printBitmapUtil = new PrintBitmapUtil(serviceAbstraction, this);
	    }

	    if ( printBitmapUtil == null ) throw new JposException(JPOS_E_FAILURE);

        printBitmapUtil.doPrintBitmapPrep(station, fileName, width, alignment, 16, bitmapNumber);
	}

	public void setLogo(int location, String data) throws JposException
	{
	    int logoArea=1;

	    debugPrintMessage.println("setLogo: location = " + location + ", data = " + data);

	    if (printBitmapUtil == null) {
            printBitmapUtil = new PrintBitmapUtil(serviceAbstraction, this);
        }

		if ( printBitmapUtil == null ) throw new JposException(JPOS_E_FAILURE);

        // PTR_L_TOP maps to logo area 1 and PTR_L_BOTTOM to area 2; any other location falls back
        // to area 1.
        if ( location==PTR_L_TOP ) logoArea=1;
        if ( location==PTR_L_BOTTOM ) logoArea=2;

        printBitmapUtil.doSetLogo(logoArea, data);
    }

	public void transactionPrint(int station, int control) throws JposException
	{
		// Fails with JPOS_E_FAILURE without the transaction capability. Starting a transaction
		// takes a new output ID, and doPrinting does not advance the ID while transaction mode is
		// on, so all lines of the transaction share it.
		if ( !serviceState.getCapTransaction()) throw new JposException(JPOS_E_FAILURE); 

		boolean enabled = control==PTR_TP_TRANSACTION ? true : false;
		printerManager.setTransactionMode(station, enabled);

		if ( enabled ) {
			outputID =  outputIDCounter++;
			serviceState.setOutputID(outputID);
		}
	}

	public void validateData(int station, String data) throws JposException
	{
	    // Runs the validator in display mode into a scratch buffer that is then discarded; only a
	    // thrown exception tells the caller that the data is unsupported.
	    doValidateData(station, data, new StringBuffer(), true);
	}

	/**
	 * Accepted with no action here, like the other empty setters below.
	 */
	synchronized public void setAsyncMode(boolean asyncMode) throws JposException 
	{
	}

	synchronized public void setCharacterSet(int characterSet) throws JposException 
	{
	}



	synchronized public void setFlagWhenIdle(boolean flagWhenIdle) throws JposException 
	{
	    // Storing the flag and then calling setIdle means that, if nothing is pending, the idle
	    // event is posted at once and the flag is cleared.
	    serviceState.setFlagWhenIdle(flagWhenIdle);
	    setIdle();
	}


	/**
	 * Converts each present station's line spacing, height and width from the old map mode to the
	 * new one by passing through microns. Height and spacing use the high-resolution DPI and width
	 * uses the wide DPI. Returns at once when the mode is unchanged.
	 */
	synchronized public void setMapMode(int mapMode) throws JposException 
	{
	    int oldMapMode = serviceState.getMapMode();

	    if ( oldMapMode == mapMode ) return;

	    /* convert all measurements to the new map mode */

	    if ( serviceState.getCapRecPresent()) {
		// Example with 200 dpi and 5 microns per step, going from metric to dots: 254 becomes 20
		// steps times 5 = 100, and converting 100 to dots gives 100/5 = 20.
		int recLineSpacing =  convertFromMapModeToMicrons(oldMapMode, serviceState.getRecLineSpacing(), PTR_S_RECEIPT, true);
		recLineSpacing = convertFromMicronsToMapMode(mapMode, recLineSpacing, PTR_S_RECEIPT, true);
		serviceState.setRecLineSpacing(recLineSpacing);

		int rowLen = convertFromMapModeToMicrons(oldMapMode, serviceState.getRecLineHeight(), PTR_S_RECEIPT, true);
		rowLen = convertFromMicronsToMapMode(mapMode, rowLen, PTR_S_RECEIPT, true);
		serviceState.setRecLineHeight(rowLen);

		int colLen = convertFromMapModeToMicrons(oldMapMode, serviceState.getRecLineWidth(), PTR_S_RECEIPT, false);
		colLen = convertFromMicronsToMapMode(mapMode, colLen, PTR_S_RECEIPT, false);
		serviceState.setRecLineWidth(colLen);
	    }

	    if ( serviceState.getCapJrnPresent()) {
		int jrnSpacing = convertFromMapModeToMicrons(oldMapMode, serviceState.getJrnLineSpacing(), PTR_S_JOURNAL, true);
		jrnSpacing =  convertFromMicronsToMapMode(mapMode, jrnSpacing, PTR_S_JOURNAL, true);
		serviceState.setJrnLineSpacing(jrnSpacing);

		int rowLen = convertFromMapModeToMicrons(oldMapMode, serviceState.getJrnLineHeight(), PTR_S_JOURNAL, true);
		rowLen = convertFromMicronsToMapMode(mapMode, rowLen, PTR_S_JOURNAL, true);
		serviceState.setJrnLineHeight(rowLen);

		int colLen = convertFromMapModeToMicrons(oldMapMode, serviceState.getJrnLineWidth(), PTR_S_JOURNAL, false);
		colLen = convertFromMicronsToMapMode(mapMode, colLen, PTR_S_JOURNAL, false);
		serviceState.setJrnLineWidth(colLen);
	    }

	    if ( serviceState.getCapSlpPresent()) {
		int slpLineSpacing = convertFromMapModeToMicrons(oldMapMode, serviceState.getSlpLineSpacing(), PTR_S_SLIP, true);
		slpLineSpacing =  convertFromMicronsToMapMode(mapMode, slpLineSpacing, PTR_S_SLIP, true);
        serviceState.setSlpLineSpacing(slpLineSpacing);

		int rowLen = convertFromMapModeToMicrons(oldMapMode, serviceState.getSlpLineHeight(), PTR_S_SLIP, true);
		rowLen = convertFromMicronsToMapMode(mapMode, rowLen, PTR_S_SLIP, true);
		serviceState.setSlpLineHeight(rowLen);

		int colLen = convertFromMapModeToMicrons(oldMapMode, serviceState.getSlpLineWidth(), PTR_S_SLIP, false);
		colLen = convertFromMicronsToMapMode(mapMode, colLen, PTR_S_SLIP, false);
		serviceState.setSlpLineWidth(colLen);

	    }
	}

	synchronized public void setRotateSpecial(int rotateSpecial) throws JposException 
	{
	}

	synchronized public void setJrnLetterQuality(boolean letter) throws JposException 
	{
	}

	synchronized public void setJrnLineChars(int jrnLineChars) throws JposException 
	{
	    setStationLineChars(jrnLineChars, PTR_S_JOURNAL);
	}

	synchronized public void setJrnLineHeight(int jrnLineHeight) throws JposException 
	{
	}

	synchronized public void setJrnLineSpacing(int jrnLineSpacing) throws JposException 
	{
	}

	synchronized public void setRecLetterQuality(boolean letter) throws JposException 
	{
	}

	synchronized public void setRecLineChars(int recLineChars) throws JposException 
	{
	    setStationLineChars(recLineChars, PTR_S_RECEIPT);
	}

	synchronized public void setRecLineHeight(int height) throws JposException 
	{
	}

	synchronized public void setRecLineSpacing(int recLineSpace) throws JposException 
	{
	}

	synchronized public void setSlpLetterQuality(boolean letter) throws JposException 
	{
	}

	synchronized public void setSlpLineChars(int slpLineChars) throws JposException 
	{
	    setStationLineChars(slpLineChars, PTR_S_SLIP);
	}

	synchronized public void setSlpLineHeight(int slpLineHeight) throws JposException 
	{

	}

	synchronized public void setSlpLineSpacing(int slpLineSpacing) throws JposException 
	{
	}

	/**
	 * Picks the font for the requested characters per line: an exact match for the station,
	 * otherwise the first station font with more characters, and JPOS_E_ILLEGAL if there is none.
	 * Example: with fonts of 42 and 56 characters, a request for 50 gives 56.
	 */
	public void setStationLineChars(int lineChars, int station) throws JposException {

	    int chars=lineChars;

	    /* First see if a font of the station has exactly this line width */

	    int i;
	    for (i = 0; i < printerFonts.length; i++) {
		if ( printerFonts[i].station == station &&
		     printerFonts[i].lineChars == lineChars )
		    break;
	    }

	    /* Otherwise pick the first font with more characters per line */

	    if ( i >= printerFonts.length ) {
		chars = 0;
		for (i = 0; i < printerFonts.length; i++) {
		    if ( printerFonts[i].station == station &&
		        (printerFonts[i].lineChars > lineChars )) {
			chars =  printerFonts[i].lineChars;
			break;
		    }
		}

		if (chars == 0)
		    throw new JposException(JPOS_E_ILLEGAL);
	    }

		
	    // Width is the font's lineDots converted to microns and back in the current map mode;
	    // spacing is the font's spacing converted from dots into the current map mode.
	    int width = convertFromMapModeToMicrons(serviceState.getMapMode(),
			    printerFonts[i].lineDots,
			    station, false);
            width = convertFromMicronsToMapMode(serviceState.getMapMode(),
			    width, station, false);
	    
	    int lineSpacing = convertFromMapModeToMicrons(PTR_MM_DOTS,
			    printerFonts[i].lineSpacing,
			    station, true);
            lineSpacing =  convertFromMicronsToMapMode(serviceState.getMapMode(),
			    lineSpacing, station, true);

	    // Only single stations store these values; a combined station code still sends the command
	    // below.
	    switch (station) {
		case PTR_S_RECEIPT:
		    serviceState.setRecLineWidth(width);
		    serviceState.setRecLineChars(chars);
		    serviceState.setRecLineSpacing(lineSpacing);
		    break;
		case PTR_S_JOURNAL:
		    serviceState.setJrnLineWidth(width);
		    serviceState.setJrnLineChars(chars);
		    serviceState.setJrnLineSpacing(lineSpacing);
		    break;
		case PTR_S_SLIP:
		    serviceState.setSlpLineWidth(width);
		    serviceState.setSlpLineChars(chars);
		    serviceState.setSlpLineSpacing(lineSpacing);
		    break;
	    }


	    // The printer command is ESC, a space and the font's dots value, and it is built only for
	    // font types 1 to 3.
	    char[] lineCharCommand = new char[3];

	    lineCharCommand[0] = 0x1b; 	// esc
	    lineCharCommand[1] = 0x20;	// ' '

	    // ESC SP followed by the font's dots value
	    switch( printerFonts[i].fontType)
	    {
		case 1:
		case 2:
		case 3:
			lineCharCommand[2] = printerFonts[i].dots;
			break;
		default:
		    throw new JposException(JPOS_E_ILLEGAL);
	    }

        // Sent without validation, keeping the current output ID and resetting formatting.
        doPrinting(station, new String(lineCharCommand), null, 1,currentAlignment,false,true, true);
	}

	void setSemaphores()
	{
        // Aligns the slip empty and near-end flags with the document monitors, then loads the
        // saved status values so that the next processPrnStatusChange reports only real changes.
        synchronized (documentRegistered) {
            if (documentRegistered.isTrue() ) {
                serviceState.setSlpEmpty(false);
                serviceState.setSlpNearEnd(false);
            }
        }

        synchronized( documentInserted ) {
            if ( documentInserted.isTrue()) {
                serviceState.setSlpEmpty(false);
            } else {
                serviceState.setSlpEmpty(true);
            }
        }

	    savedCoverOpen = serviceState.getCoverOpen();
	    savedRecEmpty = serviceState.getRecEmpty();
	    savedSlpEmpty = serviceState.getSlpEmpty();
	}

	/**
	 * Receipt and journal codes are swapped for the POSS side and slip is unchanged. Any other
	 * value, including combined stations, maps to PTR_S_JOURNAL, which is the POSS code for the
	 * receipt.
	 */
	int possStation(int station) {
	/*
	 * Swap External and internal station numbers.
	 */
	    int isStation = PTR_S_JOURNAL;

	    switch (station) {
	    case PTR_S_RECEIPT:
		isStation = PTR_S_JOURNAL;
		break;
	    case PTR_S_JOURNAL:
		isStation = PTR_S_RECEIPT;
		break;
	    case PTR_S_SLIP:
		isStation = PTR_S_SLIP;
		break;
	    }

	    return isStation;
	}
	/*
	 * setPossStation - Set Current Printer Station
	 */
	void setPossStation(int isStation, boolean doIt) throws JposException {

	    // Checks that the swapped station is present (journal here means receipt) and returns
	    // early if it is already current. With doIt true it records the station, switches DI
	    // printing off when leaving the slip, and switches it on when the slip is selected.
	    if (doIt)
		debugStationSet.println("Setting POSS station to " + isStation);
	    else
		debugStationSet.println("Testing setting POSS station to "
			 + isStation);

	    //
	    // Discover whether the newly selected station is 
	    // present ...
	    //
	    switch (isStation) {
	    case PTR_S_JOURNAL: 
		    if ( !serviceState.getCapRecPresent())
			throw new JposException(JPOS_E_ILLEGAL);
	      break;
	    case PTR_S_RECEIPT:
		    if ( !serviceState.getCapJrnPresent())
			throw new JposException(JPOS_E_ILLEGAL);
	      break;
	    case PTR_S_SLIP:
		    if ( !serviceState.getCapSlpPresent())
			throw new JposException(JPOS_E_ILLEGAL);
	      break;
	    default:
		throw new JposException(JPOS_E_ILLEGAL);

	    }

	    // If station has not changed, nothing to do..
	    if (lastPossStation == isStation)
		return;

	    if (!doIt)
		return;

        if (lastPossStation == PTR_S_SLIP) {
	        if (isStation != PTR_S_SLIP) {
		        setDiPrinting(false);
	        }
        }
	    PosArg [] posArg = new PosArg[1];
	    posArg[0] = new PosArg("printStation", isStation);
	    lastPossStation = isStation;

	    if (lastPossStation == PTR_S_SLIP) {
	        if (isStation == PTR_S_SLIP) {
		        setDiPrinting(true);	
            }
	    }
	}

        /*
         * setDiPrinting - set DI or Slip printing on or off.
         */
        void  setDiPrinting(boolean stateOn) throws JposException {
        
            // Sends request 4902 to switch on and 4901 to switch off; a nonzero result goes to
            // handlePossError.
            int iocode = 4901;
            if (stateOn) 
                iocode = 4902;
        
            if (posIOCtl(iocode) != 0)
                handlePossError();
        }

    /**
     * Sleeps t milliseconds; an interrupt just ends the sleep early.
     */
    void sleep (int t) {
	try {
	    Thread thread = Thread.currentThread();
	    thread.sleep(t);
	}
	catch (InterruptedException e) {}
    }

	private void handlePossError() throws JposException {

	    // In asynchronous mode, passes the POSS errno to posmPrnPrinterError, using -1 (the
	    // write-failure branch) when errno is 0. In synchronous mode it only records the error
	    // numbers for doPrinting to throw. It never throws itself.
	    int posErrno = Pos.errno();
	    if (serviceState.getAsyncMode()) {

		if (posErrno == 0)
		    posmPrnPrinterError((short)-1, 0);
		else
		    posmPrnPrinterError((short)Pos.errno(), 0);

	    } else {
		// synchronous
		if (posErrno == 0) {
		    // With errno 0, the extended code keeps whatever value it already had.
		    errorEventNumber = JPOS_E_FAILURE;
		} else {
		    errorEventNumber = JPOS_E_EXTENDED;
		    errorEventNumberExtended = posErrno;
		}
	    }
	}
	public abstract int doRegisterDocument() throws JposException ;

	public abstract int doEjectDocument() throws JposException ;

	public int getCurrentStation() throws PosException {
	    return 0;
	}

	public void setStation(int station, boolean relative) throws JposException
	{
	}

	public int getErrorNo()  throws JposException {
	    return 0;
	}

	/**
	 * Ready means the document is registered; the inserted and removed checks both read
	 * documentInserted.
	 */
	public boolean isSlipReady() throws JposException {
	    return documentRegistered.isTrue();
	}

	public boolean isSlipInserted() throws JposException {
	    return documentInserted.isTrue();
	}

	/**
	 * A timeout of 0 returns without waiting, and the long is narrowed to int for the monitor.
	 */
	public void waitForSlipInserted(long timeout) throws JposException {
	     if ( timeout != 0 ) documentInserted.waitForTrue((int)timeout);
	}
	public void waitForSlipReady(long timeout) throws JposException {
	     if ( timeout != 0 ) documentRegistered.waitForTrue((int)timeout);
	}

	public boolean isSlipRemoved() throws JposException {
	    return documentInserted.isFalse();
	}

	public void waitForSlipRemoved(long timeout) throws JposException {
	     if ( timeout != 0 ) documentInserted.waitForFalse((int)timeout);
	}

	public void setSlipRemoved(boolean slipRemoved) throws JposException { }

	public PrinterCommunicationsManager getPrinterManager() throws JposException {
	    return printerManager;
	}

	/**
	 * Sets feed direction through the same POSS control call that setLineSpacing uses, with the
	 * key feedDirection.
	 */
	void setFeedDirection(int direction) throws JposException {
	    PosArg posArg[] = new PosArg[1];
	    posArg[0] = new PosArg("feedDirection", direction);
	    if (posIOCtl(305, posArg) != 0) 
		handlePrintLineError();
	}

    //**************************************************************

    // post a command to the device thread request queue:
    int sendCmd(int cmd, DeviceInfo devInfo, DevCmd devCmd) throws JposException
    {

		// Sends one command to the device thread and handles a negative result. Commands from
		// asynchronous enqueueCommand calls carry an event queue manager, so their errors become
		// an ErrorEvent followed by a wait for the application's response. Synchronous commands
		// instead clear output and leave the error numbers for doPrinting. In both cases a status
		// command is sent afterwards.
		int ret;
		ret = 0;
		devCmd.cmd = cmd;
		devCmd.cmdInProg = true;
		devCmd.devInfo = devInfo;

		ret = sendCommand(devCmd);
		if ( ret < 0 ) {
	    	if (devCmd.serviceEventQueueManager != null) {
			OS4690PrinterErrorEvent errorEvent=null;
			try
			{
				int errorLevel = POSPrinterConst.PTR_EL_RECOVERABLE;
				int errorStation = 0;
				String errorString = new String("");

				((DeviceServiceState)serviceState).setState(JPOS_S_ERROR);


				// The extended code is the device's negative result converted by
				// OS4690DeviceThread.convertFlexOStoJPOS.
				errorEvent = new OS4690PrinterErrorEvent(devCmd.serviceAbstraction.getEventSource(),
											JPOS_E_EXTENDED, OS4690DeviceThread.convertFlexOStoJPOS(ret),
											JPOS_EL_OUTPUT, JPOS_ER_RETRY,
											serviceState, errorLevel, errorStation, errorString);


                // Posting while holding firingComplete means the notify from doneFiring cannot run
                // before this wait starts.
                synchronized(firingComplete) {
                    devCmd.serviceEventQueueManager.postEvent(errorEvent);
                    firingComplete.wait();
                }

			}
			catch (Exception e) { }

            synchronized(splitInProgress)
            {
               // splitError stops doSplitWrite from queuing more chunks. On response 11, the
               // device thread queue is cleared, threadRet is reset to 0, and splitRetry makes
               // doSplitWrite restart the whole input.
               splitError = true;
		    // user asked to clear the output
		    if (errorEvent.errorEvent.getErrorResponse() == 12) {
			// Clear queue as well
			clearOutput();
		    } else if (errorEvent.errorEvent.getErrorResponse() == 11) {
			// redrive our own commands
			clear4690CmdQueue();	// clear our queue
			splitRetry = true;
			devCmd.threadRet = 0;
		    }
            }

		// wait until the cover is closed again
		if (ret == -2138041054) {
		    // For this one device result, the thread blocks without a time limit until
		    // processPrnStatusChange reports the cover closed, then pauses 2 seconds.
		    coverOpened.waitForFalse(-1);
		    try{ Thread.sleep(2000); } catch (Exception e) {}
		}
	    } else {
		// On a synchronous failure, queued output is discarded and the split is stopped without
		// retry.
		clearOutput();
                synchronized(splitInProgress)
                {
                    splitError = true;
                    splitRetry = false;
                }
		errorEventNumber = JPOS_E_EXTENDED;
		errorEventNumberExtended = OS4690DeviceThread.convertFlexOStoJPOS(ret);
	    }
		
	    // force status change
        DevCmd devCmdU = new DevCmd();
		// Queues a further command with cmd 8 and specialOption 61 to force the status change; its
		// return value is ignored.
		devCmdU.specialOption = 61;
        devCmdU.cmd = 8; 
        devCmdU.cmdInProg = true;
        devCmdU.devInfo = devInfo;
        sendCommand(devCmdU);
		}
	    return ret;
    }
    //**************************************************************

	protected void doPrinting(int station, String data1, String data2, byte[] bitmap, int dataType ,int alignment,
					boolean validate, boolean keepOutputID, boolean doFormatReset) throws JposException
	{
       	// Central print path. It validates or copies the data, adds station selection and a format
       	// reset, takes an output ID, fills a PrintData with line spacings in microns and queues
       	// it. Synchronous calls outside a transaction block until printLine notifies, then throw
       	// any recorded error.
       	debug.println("OS4690POSPrinterServiceImp.doPrinting(): Entry");

	int sameBCR  = 0;

        StringBuffer data1S = new StringBuffer();
        StringBuffer data2S = new StringBuffer();

	// Validation writes the translated data for each station into data1S and data2S; for combined
	// stations each half is validated for its own station.
	if ( validate) { 
	    switch(station) {
		case PTR_S_JOURNAL:
		case PTR_S_RECEIPT:
		case PTR_S_SLIP:
					   doValidateData(station, data1, data1S, false);
					   break;
		case PTR_S_JOURNAL_RECEIPT:
					   doValidateData(PTR_S_JOURNAL, data1, data1S, false);
					   doValidateData(PTR_S_RECEIPT, data2, data2S, false);
					   break;
		case PTR_S_JOURNAL_SLIP:
					   doValidateData(PTR_S_JOURNAL, data1, data1S, false);
					   doValidateData(PTR_S_SLIP, data2, data2S, false);
					   break;
		// For receipt+slip, data2 is validated as receipt into data1S and data1 as slip into
		// data2S, the reverse of the order used for the other two combinations.
		case PTR_S_RECEIPT_SLIP:
					   doValidateData(PTR_S_RECEIPT, data2, data1S, false);
					   doValidateData(PTR_S_SLIP, data1, data2S, false);
					   break;
	    }
	} else {
		// Without validation only data1 is used, and data2S stays empty.
		data1S = new StringBuffer(data1);
	}

        StringBuffer dataS = new StringBuffer();
	if ( validate ) {
	    dataS = setPrinterStation(data1S, station);
	} else {
	    dataS.append(data1S);
	}

	boolean asyncMode = serviceState.getAsyncMode();

	// A new output ID is taken only for asynchronous prints that neither keep the current ID nor
	// run inside a transaction.
	if ( asyncMode == true && keepOutputID == false && printerManager.getTransactionMode(station) == false) {
	    outputID =  outputIDCounter++;
	    serviceState.setOutputID(outputID);
	}

	if (doFormatReset == true) doNormal(dataS);


	// For slip output, sameBCR takes the diWidth of the slip font matching the current
	// SlpLineChars. With no break the last match wins, and it stays 0 if nothing matches.
	if ( station == PTR_S_SLIP || station == PTR_S_JOURNAL_SLIP || station == PTR_S_RECEIPT_SLIP) {
	    int charsPerLineCurrent = serviceState.getSlpLineChars();
	    for (int i = 0; i < printerFonts.length; i++) {
		if ( printerFonts[i].lineChars == charsPerLineCurrent &&
		     printerFonts[i].station == PTR_S_SLIP )
		    sameBCR = printerFonts[i].diWidth;
	    }
	}

	// Each station's current spacing is converted to microns in the current map mode; printLine
	// compares these values with currentLineSpacing.
	int cr = serviceState.getRecLineSpacing();
	int crLineSpacing = convertFromMapModeToMicrons(serviceState.getMapMode(), cr, PTR_S_RECEIPT, true);

	int di = serviceState.getSlpLineSpacing();
	int diLineSpacing = convertFromMapModeToMicrons(serviceState.getMapMode(), di, PTR_S_SLIP, true);

	int sj = serviceState.getJrnLineSpacing();
	int sjLineSpacing = convertFromMapModeToMicrons(serviceState.getMapMode(), sj, PTR_S_JOURNAL, true);

	// printRotated is indexed with the raw station code, including combined codes up to 6.
	PrintData printData = new PrintData(station, outputID, alignment, dataType, sameBCR, 
			    printRotated[station], crLineSpacing, diLineSpacing, sjLineSpacing,
			    1, dataS.toString(), data2S.toString(), keepOutputID, asyncMode, getLineChars(station),0);
	
	// In synchronous mode an open cover fails at once with JPOS_EPTR_COVER_OPEN instead of queuing
	// the data.
	if (serviceState.getAsyncMode() == false && printerManager.getTransactionMode(station) == false) {
	    // synchronous printing needs to wait
	    if (serviceState.getCoverOpen())
		    throw new JposException(JPOS_E_EXTENDED,POSPrinterConst.JPOS_EPTR_COVER_OPEN);

            synchronized(printlineSyncMode) {
                try {
		    printerManager.addData(printData);
                    debug.println("waiting for printlineSyncMode");
		    // Any exception from addData or from the wait is swallowed, so the error-number check
		    // below is the only failure report.
		    printlineSyncMode.wait();
                } catch (Exception e) {}

            }
		if ( errorEventNumber != 0 ) {
		    JposException e = new JposException(errorEventNumber, errorEventNumberExtended);
		    errorEventNumber = 0;
		    errorEventNumberExtended = 0;
		    throw e;
		}
	    } else {
		printerManager.addData(printData);
	    }
	}
	
	public void doPrinting(int station, String data1, String data2,
			    int dataType ,int alignment, boolean validate, boolean keepOutputID) throws JposException {
	    // dataType 2 treats data1 as a bitmap file name and prints it through
	    // doDownloadAndPrintBitmap, bypassing the queue.
	    if ( dataType == 2) {
			doDownloadAndPrintBitmap(data1);
		} else {
			doPrinting(station, data1, data2, null, dataType, alignment, validate,  keepOutputID, false);
		}
	}

	/**
	 * Same as the seven-argument form but without the bitmap branch; doFormatReset is passed
	 * through.
	 */
	public void doPrinting(int station, String data1, String data2,
			    int dataType ,int alignment, boolean validate, boolean keepOutputID, boolean doFormatReset) throws JposException {
	    doPrinting(station, data1, data2, null, dataType, alignment, validate,  keepOutputID, doFormatReset);
	}
	

	/**
	 * Calls the main path with formatting not reset; bitmapNumber is not used.
	 */
	public void doPrinting(int station, String data1, String data2, byte[] bitmap, int dataType, int alignment,
					boolean validate, boolean keepOutputID, int bitmapNumber) throws JposException
	{
	     doPrinting(station, data1, data2, bitmap, dataType, alignment,validate, keepOutputID, false);
	}

	public void doPrinting(int station, byte [] bcr, int alignment, int method) throws JposException {
       	    // Routes raw bitmap bytes by method: 16 only downloads, 2 downloads and prints, and
       	    // any other code queues the bytes through the main path without validation. It also
       	    // sets currentAlignment, which later text prints reuse.
       	    currentAlignment = alignment;

	    if ( method == 16 ) {
		boolean doDownloadLater = true;
		doDownloadBitmap(bcr);
		return;
	    }
	    if ( method == 2 ) {
	    	doDownloadAndPrintBitmap(bcr);
	    } else {
		doPrinting(station, null, null, bcr, method, alignment, false, false, false);
	    }
	}

	public void setIdle() throws JposException
	{
	    // Goes idle only when no station has pending output. FlagWhenIdle is one-shot: it is
	    // cleared as the PTR_SUE_IDLE event is posted.
	    if ( (printerManager.outputPending(PTR_S_JOURNAL) == false &&
		 printerManager.outputPending(PTR_S_SLIP) == false &&
		 printerManager.outputPending(PTR_S_RECEIPT) == false ) )
	    { 
		    ((DeviceServiceState)serviceState).setState(JPOS_S_IDLE);
			if ( serviceState.getFlagWhenIdle()) {
			    serviceState.setFlagWhenIdle(false);
			    StatusUpdateEvent e = new StatusUpdateEvent(serviceAbstraction, POSPrinterConst.PTR_SUE_IDLE);
			    serviceAbstraction.getEventQueueManager().postEvent(e);
		    }
	    }
    }

	int directPrintLine(int station, String data , int platform, int alignment) throws JposException
	{
        // Builds a PrintData with output ID -1, zero line spacings and data1 selected, and prints
        // it at once through printLine instead of the queue.
        PrintData pd = new PrintData(station, -1, alignment, platform, 0, printRotated[station], 0, 0, 0, 1, data, null, true, true, getLineChars(station),0);
	    return printLine(station, pd);
	}

	void handlePrintLineError() throws JposException {

	    handlePossError();
	}

    private boolean needToSplitLineBecauseOfLineCharsValue(int station, int lineCharsCurrent)
    {
	  int i;

	  // Returns true when no font of the station has exactly lineCharsCurrent characters per line.
	  for (i = 0; i < printerFonts.length; i++) {
		if ( printerFonts[i].station == station &&
		     printerFonts[i].lineChars == lineCharsCurrent )
		    break;
	  }

	  if ( i >= printerFonts.length ) return true;

	  return false;
    }

	public int asyncModeErrorCheck(int station) {
		return 0;
	}

	/**
	 * Prints one PrintData. It selects the POSS station and updates line spacing only when it
	 * differs from the cached value. It then queues the text as one command, or as chunks through
	 * doSplitWrite when it exceeds getWriteBufferSize. Finally it re-evaluates idle and, in
	 * synchronous mode, wakes the waiting doPrinting.
	 */
	public int printLine(int station, PrintData pd) throws JposException
	{
	    String inputString1;
	
		if ( pd.whichData == 1) {
		    inputString1 = pd.data1;
		} else {
		    inputString1 = pd.data2;
		}

	    globalPrintData = pd; // need this for device thread;


		((DeviceServiceState)serviceState).setState(JPOS_S_BUSY);

        // possStation swaps receipt and journal, and doIt true performs the change; an absent
        // station throws a JposException.
        setPossStation(possStation(station),true);


	    // Set the linefeed once outside of scope of retry thread
	    switch (station)
	    {
		case PTR_S_RECEIPT:
		    // Only single stations match here; combined codes skip the spacing update.
		    if ( currentLineSpacing[station] != pd.crLineFeed) {
			setLineSpacing(station, pd.crLineFeed);
		    }
		    break;
		case PTR_S_SLIP:
		    if ( currentLineSpacing[station] != pd.diLineFeed ) {
			setLineSpacing(station, pd.diLineFeed);
		    }
		    break;
		case PTR_S_JOURNAL:
		    if ( currentLineSpacing[station] != pd.sjLineFeed ) {
			setLineSpacing(station, pd.sjLineFeed);
		    }
		    break;
	    }


        if (inputString1.length() > getWriteBufferSize()) {
            doSplitWrite(inputString1, globalPrintData.outputID, globalPrintData.asyncMode);
        } else {
            enqueueCommand(inputString1, globalPrintData.outputID, globalPrintData.asyncMode);
        }

        setIdle();

        if (!serviceState.getAsyncMode()) {
            synchronized (printlineSyncMode) { 
                debug.println("Notifying for printlineSyncMode.");
                // notify wakes the single thread blocked in doPrinting on printlineSyncMode.
                printlineSyncMode.notify();
           }
        }

	    return 0;
	}

    /**
     * Splits long text at newlines into commands shorter than chunkSize and queues them in order,
     * restarting from the beginning when sendCmd sets splitRetry. Example with chunkSize 10 and
     * "aaaa\nbbbb\ncc": "aaaa\n" is sent first, then "bbbb\ncc". A single line longer than
     * chunkSize is still sent whole.
     */
    private void doSplitWrite(String inputString1, int outputID, boolean asyncMode) throws JposException
    {
        // make this code non re-entrant
        synchronized(splitInProgress){splitInProgress.set(true); splitError = false; splitRetry = false; }
        String lineToPrint;
        int chunkSize = getWriteBufferSize();
        String line = inputString1;

        lineToPrint = null;
        do {
            lineToPrint = null;
            synchronized( splitInProgress) { splitError = false; splitRetry = false; };
            // StringTokenizer returns no empty tokens, so a run of newlines becomes a single
            // break, and the final token gets no newline appended.
            StringTokenizer lineBuffer = new StringTokenizer(line, "\n");
            // Any data with at least one line is split into chunks at line breaks.
            if (lineBuffer.countTokens() > 0)
            {
                while ( lineBuffer.hasMoreElements()) {
                    String nextLine = (String)lineBuffer.nextElement();
                    if (lineBuffer.hasMoreElements()) 
                        nextLine = nextLine + "\n";
                    if (lineToPrint == null) {
                        lineToPrint = nextLine;
                    } else if (lineToPrint.length() + nextLine.length() < chunkSize) {
                        lineToPrint = lineToPrint + nextLine;
                    } else {
                        synchronized( splitInProgress) { 
                            // Once sendCmd has reported an error, break leaves the loop without
                            // sending this chunk or any later one.
                            if ( splitError == true) break;
                            enqueueCommand(lineToPrint, outputID, asyncMode); 
                        };
                        lineToPrint = nextLine;
                    }
                }
                if (lineToPrint.length() > 0) {
                    synchronized(splitInProgress) {
                        if (splitError == false)
                            enqueueCommand(lineToPrint, outputID, asyncMode); 
                    }
                }
            }
        } while (splitRetry == true);

       // Clears the in-progress and error flags so the next split starts fresh.
       synchronized(splitInProgress) {
           splitInProgress.set(false);
           splitError = false;
       }
    }



	/**
	 * Copies characters from startIndex into printable until a line end, an escape, or
	 * maxDotsPerLine characters. It returns the index after the line end (CRLF and LFCR pairs are
	 * taken together), or -1 after an escape with the rest of the input appended. If the chunk
	 * filled mid-line, it returns the stop index with a newline added. Example: "ABCDEF", start 0,
	 * max 4 gives "ABCD\n" and returns 4.
	 */
	private int getNextPrintableChunk(int startIndex, StringBuffer printable, String inputString, int maxDotsPerLine)
	{
	    printable.setLength(0);
	    int i = startIndex;
	    while (i < inputString.length() && printable.length() < maxDotsPerLine) {
		printable.append(inputString.charAt(i));
		if (inputString.charAt(i) == '\n') {
		    if (inputString.charAt(i+1) == '\r') {
			printable.append(inputString.charAt(++i));
		    }
		    return i+1;
		} else if (inputString.charAt(i) == '\r') {
		    if (inputString.charAt(i+1) == '\n') {
			printable.append(inputString.charAt(++i));
		    }
		    return i+1;
		}
		else if (inputString.charAt(i) == '\033') {
		    printable.append(inputString.substring(i+1));
		    return -1;
		}
		i++;
	    }

	    if (printable.length() >= maxDotsPerLine && (inputString.charAt(i) != '\n' && inputString.charAt(i) != '\r'))
		printable.append('\n');

	    return i;
	}

	/**
	 * Chooses the POSS key by station (lineFeedCR, lineFeedSJ, lineFeedDI) and records the value
	 * in currentLineSpacing. The cache is updated even after a nonzero result, because
	 * handlePrintLineError does not throw.
	 */
	void setLineSpacing(int station, int lineFeed) throws JposException
	{
	    PosArg[] posArg = new PosArg[1];
	    switch(station) {
			case PTR_S_RECEIPT:
					posArg[0] = new PosArg("lineFeedCR", lineFeed);
					break;
			case PTR_S_JOURNAL:
					posArg[0] = new PosArg("lineFeedSJ", lineFeed);
					break;
			case PTR_S_SLIP:
					posArg[0] = new PosArg("lineFeedDI", lineFeed);
					break;
	    }

	    if (posIOCtl(305, posArg) != 0) 
			handlePrintLineError();

	    currentLineSpacing[station] = lineFeed;
	}
    

	/**
	 * Converts a value in the current map mode to dots with integer division, which truncates.
	 * Example: 1440 twips at 200 dpi gives 200 dots, and 100 English units at 200 dpi give 20.
	 */
	int convertToPrinterDots(int inputValue, boolean highResolution, int station)
										throws JposException
	{
	    int outputLines=0;
	    int horizontalDotsPerInch=0;

	    if ( highResolution ) horizontalDotsPerInch = getDotsPerInchHigh(station);
	    else                  horizontalDotsPerInch = getDotsPerInchWide(station);

	    switch(serviceState.getMapMode()) {

		case PTR_MM_TWIPS:
						outputLines = inputValue*horizontalDotsPerInch/1440;
						break;
		case PTR_MM_ENGLISH:
						outputLines = inputValue*horizontalDotsPerInch/1000;
						break;
		case PTR_MM_METRIC:
						// Metric units are hundredths of a millimetre, 2540 to the inch: value *
						// dpi / 2540 is value/100 mm converted to inches, times dpi. Example: 100 at
						// 200 dpi gives 7 dots.
						outputLines = inputValue*horizontalDotsPerInch/2540;
						break;
		case PTR_MM_DOTS:
						outputLines = inputValue;
						break;
	    }

	    return outputLines;
	}
	
	// output value in the given map mode
	int convertFromMicronsToMapMode(int mapMode, int inputValue, int station, boolean highResolution)
								throws JposException
	{
	    // Converts inputValue, treated as a dot count, to the target unit with rounding to
	    // nearest, then divides by getMicronsPerStep. Example at 200 dpi and 5 microns per step:
	    // 100 to metric gives 2540*100/200 = 1270, and 1270/5 = 254.
	    int outputLines=0;
	    int horizontalDotsPerInch=0;

	    if ( highResolution ) horizontalDotsPerInch = getDotsPerInchHigh(station);
	    else                  horizontalDotsPerInch = getDotsPerInchWide(station);

	    switch(mapMode) {

		case PTR_MM_TWIPS:
						outputLines = (int)((float)1440*inputValue/horizontalDotsPerInch+0.5);	// find integer closest
						break;
		case PTR_MM_ENGLISH:
						outputLines = (int)((float)1000*inputValue/horizontalDotsPerInch+0.5);	// find integer closest
						break;
		case PTR_MM_METRIC:
						outputLines = (int)((float)2540*inputValue/horizontalDotsPerInch+0.5);	// find integer closest
						break;
		case PTR_MM_DOTS:
						outputLines = inputValue;
						break;
	    }

	    return outputLines/getMicronsPerStep(station);
	}

	int convertFromMapModeToMicrons(int mapMode, int inputValue, int station, boolean highResolution)
								throws JposException
	{
	    // Converts a map-mode value to dots with rounding to nearest, then multiplies by
	    // getMicronsPerStep; this is the inverse of convertFromMicronsToMapMode. Example at 200
	    // dpi and 5 microns per step: 254 metric gives 20 dots, which becomes 100.
	    int outputLines=0;
	    int horizontalDotsPerInch=0;

	    if ( highResolution ) horizontalDotsPerInch = getDotsPerInchHigh(station);
	    else                  horizontalDotsPerInch = getDotsPerInchWide(station);

	    switch(mapMode) {

		case PTR_MM_TWIPS:
						outputLines = (int)((float)horizontalDotsPerInch*inputValue/1440+0.5);	// find integer closest
						break;
		case PTR_MM_ENGLISH:
						outputLines = (int)((float)horizontalDotsPerInch*inputValue/1000+0.5);
						break;
		case PTR_MM_METRIC:
						outputLines = (int)((float)horizontalDotsPerInch*inputValue/2540+0.5);	// find integer closest
						break;
		case PTR_MM_DOTS:
						outputLines = inputValue;
						break;
	    }

	    return outputLines*getMicronsPerStep(station);
	}

	abstract public int getDotsPerInchHigh(int station) throws JposException;
	abstract public int getDotsPerInchWide(int station) throws JposException;
	abstract public int getMicronsPerStep(int station) throws JposException;
	abstract public int getMaxBytesPerWrite(int station) throws JposException;
	abstract public void addBitmapHeader(StringBuffer  op, int byteWide) throws JposException;
	abstract public boolean requiresLinefeed(int station);

	private void sendLinefeed() {
	    PosArg[] posArg = new PosArg[1];
	    // Writes a newline with printMode set to 1, then restores printMode 2; the results of the
	    // control calls are ignored.
	    posArg[0] = new PosArg("printMode", 1);
	    posIOCtl(305, posArg);
	    posWrite("\n");
	    posArg[0] = new PosArg("printMode", 2);
	    posIOCtl(305, posArg);
	}

	/**
	 * Prints a bitmap band by band: char 1 holds the bytes per scan line, char 2 the band count,
	 * and band data starts at index 3 with scanLineWide*8 chars per band. Line spacing is set to 8
	 * steps for the bands and restored afterwards. Example: scanLineWide 3 gives 24-char bands,
	 * with the third starting at 3+48 = 51.
	 */
	public void doPrintlinePrintBitmap(int station, String bitmap) throws JposException
	{
        // With this debug channel on, the bitmap chars are cut to bytes and dumped to
        // fullbitmap.out in the working directory; a write failure is only logged.
        if ( debugPrintBitmap.isOn() ) {
            byte barray[] = new byte[bitmap.length()];
            for(int j = 0; j < bitmap.length(); j++ ) barray[j] = (byte)bitmap.toString().charAt(j);
	        FileOutputStream out;
            try {
                out = new FileOutputStream("fullbitmap.out");
                out.write( barray );
                out.close();
            } catch ( Exception e) {
                debugPrintBitmap.println("Error dumping bitmap: " + e);
            }
        }

	    // Saves the cached spacing so it can be restored after the bands.
	    int orgLineFeed = currentLineSpacing[station];

	    setLineSpacing(station, getMicronsPerStep(station)*8);

	    char scanLineWideD = bitmap.charAt(1);
	    char scanLineHighD = bitmap.charAt(2);
	    int scanLineWide   = (int)scanLineWideD;
	    int scanLineHigh   = (int)scanLineHighD;

		for ( int lineLoop=0; lineLoop < scanLineHigh; lineLoop++) {
		    int offset = 3 + scanLineWide*8*lineLoop;
		    String line = bitmap.substring(offset, (scanLineWide*8) + offset );
		    StringBuffer dataS = new StringBuffer(line);

		    addBitmapHeader(dataS,scanLineWideD);
		    posWrite(dataS.toString());

		    // Models for which requiresLinefeed returns true get an explicit line feed after each
		    // band.
		    if (  requiresLinefeed(station) ) {
			sendLinefeed();
		    } 
		}

	    setLineSpacing(station, orgLineFeed);
	}

	public void doValidateData(int station, String data, StringBuffer outputData, boolean validateForDisplay) throws JposException
	{
 	    // The Validator is created on first use and then reused; it writes the translated data
 	    // into outputData.
 	    if ( validator == null ) {
		validator = new Validator(serviceState, this);
		if ( validator == null ) throw new JposException(JPOS_E_FAILURE);
	    }

	    validator.validateData(station, data, outputData, validateForDisplay);
	}

    /**
     * Copies the text bytes, in the platform default charset, into a new DevCmd tagged with
     * outputID and sends it as command 3. Only asynchronous commands get the service abstraction
     * and event queue manager, which is what sendCmd checks to choose event-based error handling.
     */
    protected void enqueueCommand(String sbuf, int outputID, boolean asyncMode) throws JposException
    {
	// put the data to the device thread
	DeviceInfo devInfo = getDeviceInfo();
	DevCmd devCmd = new DevCmd();

	// create byte array
	byte[] sbytes = sbuf.getBytes();
	devCmd.writeBuf = new byte[sbytes.length];

	// copy bytes to byte array
	for(int j=0; j < sbytes.length; j++)
	    devCmd.writeBuf[j] = sbytes[j];

	devCmd.writeBufSiz = sbytes.length;
	devCmd.logicalUID = outputID;		// logical device UID

	devCmd.callbackHandler = callbackHandler;
	if (asyncMode) {
	    devCmd.serviceAbstraction = serviceAbstraction;
	    devCmd.serviceEventQueueManager = serviceEventQueueManager;
	}

	((DeviceServiceState)serviceState).setState(JPOS_S_BUSY);

	sendCmd(3, devInfo, devCmd);
	
	// Calling setIdle after each command lets FlagWhenIdle fire once all station queues have
	// drained.
	setIdle();
    }

    /**
     * Byte-array form of enqueueCommand: copies only the first siz bytes of sbuf, which must hold
     * at least siz bytes.
     */
    protected void enqueueCommand(byte[] sbuf, int outputID, boolean asyncMode, int siz) throws JposException
    {
	// put the data to the device thread
	DeviceInfo devInfo = getDeviceInfo();
	DevCmd devCmd = new DevCmd();

	devCmd.writeBuf = new byte[siz];

	// copy bytes to byte array
	for(int j=0; j < siz; j++)
	    devCmd.writeBuf[j] = sbuf[j];

	devCmd.writeBufSiz = siz;
	devCmd.logicalUID = outputID;		// logical device UID

	devCmd.callbackHandler = callbackHandler;
	if (asyncMode) {
	    devCmd.serviceAbstraction = serviceAbstraction;
	    devCmd.serviceEventQueueManager = serviceEventQueueManager;
	}

	((DeviceServiceState)serviceState).setState(JPOS_S_BUSY);

	sendCmd(3, devInfo, devCmd);

	setIdle();
    }

	abstract public void doPapercut(int station, StringBuffer k) throws JposException;

	abstract public void doFeedReverse(int station,   StringBuffer op, boolean slip) throws JposException;

	abstract public void doFeedAndPapercut(int station,   StringBuffer op) throws JposException;

	abstract public void doFeedPapercutAndStamp(int station,   StringBuffer op) throws JposException;

	abstract public void doFireStamp(StringBuffer op) throws JposException;

	/**
	 * Shading fails with JPOS_E_FAILURE unless a subclass overrides this method.
	 */
	public     void doShading(int station, StringBuffer op) throws JposException {
	    throw new JposException(JPOS_E_FAILURE);
	}

	abstract public void doPrintBitmap(int station, int disk, StringBuffer op) throws JposException ;
	abstract public void doDownloadAndPrintBitmap(String fileName) throws JposException ;
	abstract public void doDownloadAndPrintBitmap(byte[] rawBitmap) throws JposException ;
	abstract public void doDownloadBitmap(byte[] rawBitmap) throws JposException ;

        
	abstract public void doPrintTopLogo(StringBuffer op) throws JposException;
	abstract public void doPrintBottomLogo(StringBuffer op) throws JposException;

	abstract public void doBold(StringBuffer k) throws JposException;
	abstract public void doUnderline(StringBuffer k) throws JposException;
	abstract public void doReverseVideo(StringBuffer k) throws JposException;
	abstract public void doSizeDoubleWide(StringBuffer character) throws JposException;
	abstract public void doSizeDoubleHigh(StringBuffer character) throws JposException;
	abstract public void doSizeDoubleHighDoubleWide(StringBuffer character) throws JposException;
	abstract public void doSizeNormal(StringBuffer k)  throws JposException;
	abstract public void doNormal(StringBuffer k) throws JposException;
	abstract public void checkPrinterStatus(DeviceInfo devInfo, POSPrinterServiceState serviceState, OS4690POSPrinterServiceImp posPrinterServiceImp); 
	abstract public void checkPrinterStatus(DeviceInfo devInfo, POSPrinterServiceState serviceState, OS4690POSPrinterServiceImp posPrinterServiceImp, boolean printerReset);
	abstract public void initializePrinter(DeviceInfo devInfo); 
	abstract protected StringBuffer setPrinterStation(StringBuffer data, int newStation);
	abstract public String setPrinterStation(String data, int newStation); 
	/**
	 * Reports bold capability as true unless a subclass overrides it.
	 */
	public  boolean getCapRecBold() { return true; }
	abstract public void doAlignRight(StringBuffer k) throws JposException;
	abstract public void doAlignCenter(StringBuffer k) throws JposException;
	abstract public void doAlignLeft(StringBuffer k) throws JposException;
	abstract public void downloadData(int bitmapNumber, String downloadData, int alignment, int printStation) throws JposException;
	abstract public void downloadData(int bitmapNumber, byte[] downloadData, int alignment, int printStation) throws JposException;
}
