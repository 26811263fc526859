/*
 * Runs a check-reading (MICR) device service on OS4690 that shares a printer device, tracks
 * whether a document is inserted, and turns raw check-line text into account, transit, amount,
 * serial and EPC properties. open creates the document monitors, the document manager and the
 * communications manager. claim then fetches the event queue and starts a status thread, so claim
 * must run before beginInsertion, beginRemoval or postMICREvent, which all lock on that thread's
 * inProgress flag. checkPrinterStatus polls the device's raw status bytes, updates the monitors
 * and cover state, and posts a data event when MICR text arrives. When that event fires,
 * OS4690MICRDataEvent parses the text and then applies any matching per-transit layout from the
 * exceptionTable properties of the JPOS entry.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.Def4690;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.DeviceServiceState;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.services.MICRServiceImp;
import com.ibm.jpos.services.MICRServiceState;
import com.ibm.jpos.services.ibmprinter.DocumentManagementImplementor;
import com.ibm.jpos.services.ibmprinter.DocumentManager;
import com.ibm.jpos.services.ibmprinter.PrintData;
import com.ibm.jpos.services.ibmprinter.PrinterCommunicationsManager;
import com.ibm.jpos.services.ibmprinter.PrinterOutput;
import com.ibm.retail.AEF.io.BooleanMonitor;
import com.ibm.jpos.util.Debug;
import com.ibm.jpos.util.JposEventContainer;
import com.ibm.poss.PosArg;
import com.ibm.poss.PosDevice;
import com.ibm.poss.PosException;
import com.ibm.poss.PosmPrnChaseCompleteListener;
import com.ibm.poss.PosmPrnDataAvailListener;
import com.ibm.poss.PosmPrnStatusChangeListener;
import com.ibm.poss.Printer;

import jpos.JposConst;
import jpos.JposException;
import jpos.MICRConst;
import jpos.POSPrinterConst;
import jpos.config.JposEntry;
import jpos.events.DataEvent;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;
import jpos.services.EventCallbacks;

public abstract class OS4690MICRServiceImp extends OS4690DeviceServiceImp
                                           implements MICRServiceImp, 
                                                      PrinterOutput,
                                                      Printer,
                                                      DocumentManagementImplementor,
						      POSPrinterConst,
                                                      MICRConst,
						      Def4690,
						      Def4690IBM4610POSPrinter,
						      PosDef4690
{
    /**
     * Shared with the inner classes, which send all their trace output through it.
     */
    private Debug debug = new Debug(false);
    /**
     * The device handle that MICRListener reads MICR text from and directPrintLine writes to.
     */
    protected PosDevice posDevice;
    /**
     * Set in the constructor from the abstraction's state; sendCmd, enqueueCommand, setSemaphores
     * and processPrnStatusChange read and update it.
     */
    MICRServiceState serviceState;
    DeviceServiceAbstraction serviceAbstraction;
    /**
     * Assigned only in open, so the cover checks, setIdle, setPossStation and the data-event
     * parser all depend on open having run.
     */
    MICRServiceState micrState;
    PrinterCommunicationsManager printerManager;
    DocumentManager documentManager;

    EventCallbacks eventCallback;
    EventQueueManager eventQueue;
    boolean[] firingComplete = new boolean[1];
    JposException errorEventException;
    /**
     * Indexed by the station value that jposStation returns; posmPrnChaseComplete sets a slot and
     * notifies threads waiting on the array.
     */
    boolean[] chaseComplete = new boolean[5];
    MICRListener mickey;
    MICRStatusThread mst;
    /**
     * Set by checkPrinterStatus from the device status bytes; isSlipInserted, isSlipRemoved and
     * the wait methods read it.
     */
    protected BooleanMonitor documentInserted;
    /**
     * True while the status bytes report a registered document; isSlipReady and waitForSlipReady
     * read it, and setSemaphores uses it to clear slip-empty.
     */
    protected BooleanMonitor documentRegistered;
    boolean slipDocAtTop[] = new boolean[1];
    boolean slipDocAtBottom[] = new boolean[1];

    /**
     * Snapshot of the cover state. setSemaphores writes it and processPrnStatusChange compares the
     * live state with it to detect a change.
     */
    private boolean savedCoverOpen = false;
    private boolean savedRecEmpty = false;
    private boolean savedSlpReady = false;
    private boolean savedSlpEmpty = false;
    private boolean savedSlpTop = false;
    private boolean savedSlpBottom = false;

    
    /**
     * Simple constructor for the MICR service. Just calls the superclass.
     *
     * @param serviceAbstraction the abstraction
     */

    protected OS4690MICRServiceImp(DeviceServiceAbstraction serviceAbstraction) throws JposException
    {
        super(serviceAbstraction);
        // The cast requires the abstraction to hold a MICRServiceState, or the constructor throws
        // ClassCastException.
        serviceState = (MICRServiceState)serviceAbstraction.getDeviceServiceState();
	this.serviceAbstraction = serviceAbstraction;
    }
  
    /**
     * simple delete method
     * @exception JposException.
     */
    public void deleteImp() throws JposException
    {
        super.deleteImp();
    }
  
    /**
     * Returns the OS4690 device class that this Service
     * uses - it gets an OS4690 class name that allows access
     * to the DeviceInfo object of the actual device
     * @return String - the class name
     */
    protected String getOS4690DeviceClass()
    {
	return "PosMicr";
    }
  
    /**
     * set autoDisable - ignored
     */
    public void setAutoDisable( boolean state ) throws JposException
    {    
    }
  
    /**
     * set dataEventEnabled - ignored
     */
    public void setDataEventEnabled( boolean state ) throws JposException
    {
    }

    // Override this method so that this device will be part of a "composite Service"

    protected boolean isCompositeDevice()
    {
        return true;
    }

    /**
     * claim - first OS4690DeviceServiceImp claims the device
     */
    public void claim( int timeout ) throws JposException
    {
        // The superclass claim runs first. If it throws, no event queue is fetched and no status
        // thread is started.
        super.claim( timeout );
    	// enqueueCommand and every posted data or error event use this queue, so it must be set
    	// before any command or event.
    	eventQueue = serviceAbstraction.getEventQueueManager();

        DeviceInfo deviceInfo = super.getDeviceInfo();

        // Locking on this keeps a second claim from starting a second status thread, and keeps
        // close and release from stopping the thread while it is being created.
        synchronized (this) {
            if (mst == null) {
                mst = new MICRStatusThread(deviceInfo, serviceState, this);
            }
        }
    }

    /**
     * open.
     *
     * @param logicalDeviceName
     * @param eventCallback
     * @exception JposException.
     */
    public void open(String logicalDeviceName, EventCallbacks eventCallback) throws JposException
    {
        super.open(logicalDeviceName, eventCallback);
        // Both monitors start false, so until the first status poll no document is treated as
        // inserted or registered.
        documentInserted = new BooleanMonitor(false); // base state
        documentRegistered = new BooleanMonitor(false); // base state
        micrState = (MICRServiceState) getDeviceServiceState();
        
        
        // Kept so that the data events and enqueued commands can get the event source and
        // callbacks.
        this.eventCallback = eventCallback;
        ((DeviceServiceState) micrState).setState(JposConst.JPOS_S_BUSY);
        ((DeviceServiceState) micrState).setState(JposConst.JPOS_S_IDLE);

        // set up the communications manager and document manager
        if (printerManager == null)
            printerManager = new PrinterCommunicationsManager(serviceAbstraction,this);
        if (documentManager == null) {
            // This open path passes true as the third argument. The fallback creations in the
            // insertion and removal methods use the two-argument constructor.
            documentManager = new DocumentManager(serviceAbstraction,this, true);
            if (documentManager == null)
                throw new JposException(JposConst.JPOS_E_FAILURE);
        }
    }


    // stop the status thread before closing
    public void close() throws JposException {
        // Stops the status thread before the superclass close, using the same lock as claim. A
        // second close finds mst null and skips the stop.
        synchronized (this) {
            if (mst != null) {
                mst.stop();
                mst = null;
            }
        }
        super.close();
    }

    public void release() throws JposException {
        // Same thread shutdown as close, so after release, a new claim is needed before document
        // operations, because they lock on mst.inProgress.
        synchronized (this) {
            if (mst != null) {
                mst.stop();
                mst = null;
            }
        }
        super.release();
    }

    public void setDeviceEnabled(boolean deviceEnableState) throws JposException {
        super.setDeviceEnabled(deviceEnableState);
    }



    /**
     *
     * @param timeout
     * @exception JposException.
     */

    public void beginInsertion(int timeout) throws JposException
    {
        // The insertion is refused before any state changes when the last status poll reported the
        // cover open.
        if (micrState.getCoverOpen()) {
            throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_COVER_OPEN);
        }

        if (documentManager == null) { // shouldnt be
            documentManager = new DocumentManager(serviceAbstraction,this);
            if (documentManager == null)
                throw new JposException(JposConst.JPOS_E_FAILURE);
        }

        // Marks a document operation as in progress. The flag stays set until endRemoval or
        // postMICREvent clears it, and it is cleared here right away if beginInsertion fails.
        synchronized (mst.inProgress) {
            mst.inProgress[0] = true;
        }
        try {
            documentManager.beginInsertion(timeout);
        } catch (JposException je) {
            synchronized (mst.inProgress) {
                mst.inProgress[0] = false;
            }
            throw je;
        }

        
    }

    /**
     *
     * @param timeout
     * @exception JposException.
     */
    public void beginRemoval(int timeout) throws JposException
    {
        if (micrState.getCoverOpen()) {
            throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_COVER_OPEN);
        }
        
        if (documentManager == null) { // shouldnt be
            documentManager = new DocumentManager(serviceAbstraction,this);
            if (documentManager == null)
                throw new JposException(JposConst.JPOS_E_FAILURE);
        }

        // Same in-progress marking as beginInsertion, undone at once if the document manager
        // rejects the removal.
        synchronized (mst.inProgress) {
            mst.inProgress[0] = true;
        }
        try {
            documentManager.beginRemoval(timeout);
        } catch (JposException je) {
            synchronized (mst.inProgress) {
                mst.inProgress[0] = false;
            }
            throw je;
        }
    }


    /**
     *
     * @exception JposException.
     */
    public void clearInput() throws JposException
    {
    }

    /**
     *
     * @exception JposException.
     */
    public void endInsertion() throws JposException
    {
        if (documentManager == null) { // shouldnt be
            documentManager = new DocumentManager(serviceAbstraction,this);
            if (documentManager == null)
                throw new JposException(JposConst.JPOS_E_FAILURE);
        }
        try {
            documentManager.endInsertion();
        } catch(JposException je) {
            // A slip-empty extended error from the document manager is reported to the caller as
            // cover-open. Any other error passes through unchanged.
            if (je.getErrorCode() == JposConst.JPOS_E_EXTENDED &&
                je.getErrorCodeExtended() == JPOS_EPTR_SLP_EMPTY)
                throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_COVER_OPEN);
            else
                throw je;
        }
        // An empty shared command is sent after a successful insertion. Every exception from it is
        // dropped, so endInsertion still returns normally when the command fails.
        try {
            enqueueCommand("", -1, true);
        } catch(Exception e) {
            ;
        }
    }

    /**
     *
     * @exception JposException.
     */
    public void endRemoval() throws JposException
    {
        if (documentManager == null) { // shouldnt be
            documentManager = new DocumentManager(serviceAbstraction,this);
            if (documentManager == null)
                throw new JposException(JposConst.JPOS_E_FAILURE);
        }

        // Waits 300 ms before the document manager ends the removal, including on calls where the
        // removal then fails. An interrupt cuts the wait short without an error.
        try {
            // short delay before ending the removal
            Thread.sleep(300);
        }
        catch(Exception e) { ;}

        // The in-progress flag is cleared on both the success and the failure path, so a failed
        // removal does not leave the status thread marked busy.
        try {
            documentManager.endRemoval();
            synchronized (mst.inProgress) {
                mst.inProgress[0] = false;
            }
        } catch(JposException je) {
            synchronized (mst.inProgress) {
                mst.inProgress[0] = false;
            }
            // A slip-form extended error is reported as journal-empty. Other errors are rethrown
            // as they are.
            if (je.getErrorCode() == JposConst.JPOS_E_EXTENDED &&
                je.getErrorCodeExtended() == JPOS_EPTR_SLP_FORM)
                throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_JRN_EMPTY);
            else
                throw je;
        }
    }

    /**
     * Returns 1 whatever the station is. possError's bit tests depend on this value.
     */
    int getPrinterStatus(int yourStation) {
        return 1;
    }


    /**
     *
     * @exception JposException.
     */
    public void setIdle() throws JposException
    {
        // Goes idle only when no receipt or slip output is queued. Since enqueueCommand calls this
        // in its finally block, the state stays busy after a command while output is still
        // pending.
        if (printerManager.outputPending(PTR_S_RECEIPT) ||
            printerManager.outputPending(PTR_S_SLIP) ||
            printerManager.outputPending(PTR_S_RECEIPT))
            return;

        ((DeviceServiceState) micrState).setState(JposConst.JPOS_S_IDLE);
        // The flag-when-idle request is cleared only on the path that actually reaches the idle
        // state.
        if (micrState.getFlagWhenIdle())
            micrState.setFlagWhenIdle(false);
    }

    /**
     * Interrupts are swallowed, so the pause can end early without the caller knowing.
     */
    void sleep(int n) {
        try {
            Thread currentThread = Thread.currentThread();
            currentThread.sleep(n);
        }
        catch(InterruptedException e) {
            ;
        }
    }
    
    /**
     * A registered document clears slip-empty and near-end. Then the inserted monitor decides
     * slip-empty on its own. For example, registered true and inserted false first clears
     * slip-empty, then sets it back to true.
     */
    void setSemaphores() {
        if (documentRegistered.isTrue()) {
                serviceState.setSlpEmpty(false);
		serviceState.setSlpNearEnd(false);
        }
        if (documentInserted.isTrue()) {
            serviceState.setSlpEmpty(false);
	}
        else
            serviceState.setSlpEmpty(true);
        // Records the resulting cover and slip state as the baseline that processPrnStatusChange
        // compares with.
        savedCoverOpen = serviceState.getCoverOpen();
        savedSlpEmpty = serviceState.getSlpEmpty();
        return;
    }
    
    // writes the line straight to the POS device
    private int directPrintLine(String aline) {
        int rdResult;
        try {
            rdResult = OS4690MICRServiceImp.this.posDevice.write(
                aline.getBytes(), aline.length());
        }
        catch (PosException e) {
            rdResult = -1;
        }
        return rdResult;
    }

    /**
     * Returns 10 for any station and data, without sending anything.
     */
    public int printLine(int station, PrintData data) throws JposException
    {
        return 10;
    }

    /**
     * Sends an empty command that is not shared and returns 2. Unlike doEjectDocument, it lets a
     * command exception reach the caller.
     */
    public int doRegisterDocument() throws JposException
    {
        enqueueCommand("", -1, false);
        return 2;
    }

    public int getErrorNo() throws JposException
    {
        return 0;
    }

    /**
     * Sends the same empty command but drops any exception, so it returns 1 whether or not the
     * command succeeded.
     */
    public int doEjectDocument() throws JposException
    {
        try {
            enqueueCommand("", -1, false);
        } catch(Exception e) {
            ;
        }
        return 1;
    }

    public int getCurrentStation() throws PosException
    {
        return 0;
    }

    public void setStation(int station, boolean setIt) throws JposException
    {
    }

    /**
     * Only stations 1, 2 and 4 are accepted, each only when the matching capability is present.
     * The check runs before the setIt test, so an invalid station throws even when setIt is false.
     */
    void setPossStation(int station, boolean setIt) throws JposException
    {
        switch (station) {
        case 1:
            if (!micrState.getCapRecPresent())
                throw new JposException(JposConst.JPOS_E_ILLEGAL);
            break;
        case 2:
            if (!micrState.getCapJrnPresent())
                throw new JposException(JposConst.JPOS_E_ILLEGAL);
            break;
        case 4:
            if (!micrState.getCapSlpPresent())
                throw new JposException(JposConst.JPOS_E_ILLEGAL);
            break;
        default:
            throw new JposException(JposConst.JPOS_E_ILLEGAL);
        }
        // Nothing changes when the station is already current or when setIt is false.
        if (documentManager.getCurrentStation() == station)
            return;
        if (!setIt)
            return;
        // Leaving station 4 for another turns DI printing off before the switch, and entering
        // station 4 turns it on after the switch.
        if (documentManager.getCurrentStation() == 4 && station != 4)
            setDiPrinting(false);
        PosArg[] posArgs = new PosArg[1];
        posArgs[0] = new PosArg("printStation", station);
        documentManager.setCurrentStation(station);
        if (station == 4)
            setDiPrinting(true);
    }

    void setDiPrinting(boolean diPrinting) throws JposException
    {
    }

    /**
     * Reports the monitor's current value as set by the last status poll, without querying the
     * device.
     */
    public boolean isSlipInserted() throws JposException
    {
        return documentInserted.isTrue();
    }

    public void waitForSlipInserted(long timeout) throws JposException
    {
        // A zero timeout returns at once without waiting. Other values are cast to int and passed
        // to the monitor's wait.
        if (timeout != 0L)
            documentInserted.waitForTrue((int) timeout);
    }

    public boolean isSlipReady() throws JposException
    {
        return documentRegistered.isTrue();
    }

    public void waitForSlipReady(long timeout) throws JposException
    {
        // Same timeout handling as waitForSlipInserted, but waits on the registered monitor.
        if (timeout != 0L)
            documentRegistered.waitForTrue((int) timeout);
    }

    public boolean isSlipRemoved() throws JposException
    {
        // Removed means the inserted monitor is false, so this is true before any document has
        // been inserted.
        return documentInserted.isFalse();
    }

    public void waitForSlipRemoved(long timeout) throws JposException
    {
        // Waits for the inserted monitor to drop to false. A zero timeout skips the wait.
        if (timeout != 0L)
            documentInserted.waitForFalse((int) timeout);
    }

    public void setSlipRemoved(boolean removed) throws JposException
    {
    }

    public PrinterCommunicationsManager getPrinterManager() throws JposException
    {
        return printerManager;
    }

    // Listens for MICR data and chase completion from the POS device
    private class MICRListener
          implements PosmPrnDataAvailListener, PosmPrnStatusChangeListener, PosmPrnChaseCompleteListener
    {
        /**
         * Reads up to 400 bytes. A PosException yields -1 and posts nothing. A zero-length read
         * still posts an event with empty text.
         */
        public void posmPrnDataAvail(short sourceStation, short uid) {
            debug.println("Data Avail");
            byte[] readData = new byte[400];
            int rdResult;
            try {
                rdResult = OS4690MICRServiceImp.this.posDevice.read(readData);
                debug.println("Data Avail read");
            }
            catch (PosException e) {
		rdResult = -1;
                debug.println("Data Avail didn't read");
            }
            if (rdResult >= 0) {
                String rawData = new String(readData,0,rdResult);
                
                debug.println("Data Avail read=" + rawData);
                OS4690MICRDataEvent rawEvent =
                    new OS4690MICRDataEvent(micrState, rawData);
		eventQueue.postEvent(rawEvent);
                // After a posted event, an auto-disable setting disables the device under the
                // state lock, so later data needs a new enable.
                synchronized(micrState) {
                    if (micrState.getAutoDisable())
                        micrState.setDeviceEnabled(false);
                }
            }
        }

        public void posmPrnStatusChange(short sourceStation, int printerEvent) {
        }

        /**
         * The station is mapped by jposStation, so any station other than 2 or 4 marks the receipt
         * slot.
         */
        public void posmPrnChaseComplete(short sourceStation, int uid) {
            synchronized(chaseComplete) {
                chaseComplete[jposStation(sourceStation)] = true;
                chaseComplete.notify();
            }
        }
    }



    /**
     * Carries one piece of MICR text through the event queue. Parsing is deferred to
     * prepareToFire, so properties change only when the event is about to be delivered.
     */
    private class OS4690MICRDataEvent implements JposEventContainer, MICRConst
    {
        private DataEvent dataEvent;
        private MICRServiceState micrState;
	private String rawData;
	/**
	 * type starts at 99 and both end indexes start at -1. The exception-table code reads these
	 * values as meaning that no layout has been applied.
	 */
	private int type = 99, spaces, size, acc_rl, beginSerIndex, endSerIndex = -1,
	       beginActIndex, endActIndex = -1;
	private char skip, field;
	private boolean format2 = false, exceptionTFound = false;
	private String onusData = new String(""), transit = new String("");

        public OS4690MICRDataEvent(MICRServiceState micrState,
	                           String rawData)
        {
            debug.println("MICR Dataevent ctor raw=" + rawData);
            this.micrState = micrState;
	    this.rawData = rawData;
            // The data event is created with status 0 whatever the parsed content is.
            dataEvent = new DataEvent(eventCallback.getEventSource(), 0);
        }

        public JposEvent getJposEvent()
        {
            return dataEvent;
        }

        public void prepareToFire()
        {
            debug.println("Entering prepareToFire");
            byte[] valArray = rawData.getBytes();
            int len = valArray.length;
	    boolean isAmountCode = false;
	    int Atypecnt = 0;
	    String readString = new String("");
	    boolean justSeenS = false;
	    // set while the characters of a field are being collected
	    boolean isFlipped = false;
            // The on-us text is rebuilt from scratch on each firing, because the format-2 layout
            // slices it later.
            onusData = "";

            debug.println("prepareToFire Init properties " + rawData);
            try {
                // Every property is blanked first, so a field missing from this check does not
                // keep the previous check's value.
                micrState.setAccountNumber( "" );
                micrState.setAmount( "" );
                micrState.setBankNumber( "" );
                micrState.setEPC( "" );
                micrState.setRawData( "" );
                micrState.setSerialNumber( "" );
                micrState.setTransitNumber( "" );
                // Errors from setting the check type and country code to 99 are ignored, so the
                // rest of the parse still runs.
                try {
                    micrState.setCheckType( 99 );
                    micrState.setCountryCode( 99 );
                }
                catch( JposException e2 ) {
                    ;
                }
                micrState.setRawData( rawData );
                debug.println("prepareToFire Setting properties");
                for (int k=0; k < len; k++)
                {
                    debug.println("prepareToFire loop cnt= "+String.valueOf(k));
                    // A, T and $ act as field delimiters. The first one opens a field and the next
                    // one closes it and stores the collected text. For example, T123T sets the
                    // transit number to 123.
                    switch(valArray[k])
		    {
                        case 'A':
                            if (isFlipped) {
		                isFlipped = false;
                                isAmountCode = false;
                            }
                            else {
                                isFlipped = true;
                                break;
                            }
                            // When an A field closes, the first one sets the account number. Each
                            // later one moves the current account into the serial number and
                            // stores the new text as the account.
                            if (Atypecnt > 0) {
                               micrState.setSerialNumber( micrState.getAccountNumber() );
                               micrState.setAccountNumber( readString );
                           }
                           else
                               micrState.setAccountNumber( readString );
                           Atypecnt++;
                           break;
                        case 'T':
                            if (isFlipped) {
		                isFlipped = false;
                            }
                            else {
                                isFlipped = true;
                                break;
                            }
	                    micrState.setTransitNumber( readString );
                            // Characters after a closed transit field are also copied into the
                            // on-us text, until an A field closes.
                            isAmountCode = true;
                            break;
                        case '$':
                            if (isFlipped) {
		                isFlipped = false;
                            }
                            else {
                                isFlipped = true;
                                break;
                            }
                            micrState.setAmount( readString );
                            break;
                        default:
                            readString += (char) valArray[k];
                            if (isAmountCode)
                                onusData += (char) valArray[k];
                            if (isFlipped) {
                                // a short field ended by a separator before any account number is the serial number
                                if (justSeenS && Atypecnt == 0 && readString.length() <= 5 && readString.length() > 2
                                    && k + 1 < len && (valArray[k + 1] == ' ' || valArray[k + 1] == '-')) {
                                    micrState.setSerialNumber( readString );
                                    justSeenS = false;
                                    isFlipped = false;
                                }
                                break;
                            }
                            // A digit directly before T, outside a field, stores the text
                            // collected so far as the EPC. For example, 5T123T gives EPC 5.
                            if (k + 1 < len && valArray[k + 1] == 'T' && valArray[k] >= '0' && valArray[k] <= '9') {
                                isFlipped = false;
                                micrState.setEPC( readString );
                                justSeenS = false;
                                break;
                            }
                            // Any character other than a space or dash starts collecting an
                            // undelimited run. A space or dash outside a field ends the run and
                            // discards it.
                            if (valArray[k] != ' ' && valArray[k] != '-') {
                                justSeenS = true;
                                isFlipped = true;
                                break;
                            }
                            justSeenS = false;
                            isFlipped = false;
                            break;
                    }
                    // Text is kept between characters only while a field or run is open.
                    if (!isFlipped)
                        readString = "";
		}
		// Text left over at the end comes from a field or run that was never closed, and it is
		// stored as the serial number.
		if (readString.length() > 0) {
                    //readString is neither onus nor amount
	            micrState.setSerialNumber( readString );
		}
		// Runs after the loop because it matches table entries against the transit number parsed
		// above.
		readExceptionTable();
		debug.println("prepareToFire Setting properties Successful");
            } catch( Exception e ) {
		debug.println("prepareToFire Setting properties failed");
                ErrorEvent errorEvent = new ErrorEvent( eventCallback.getEventSource(), JposConst.JPOS_E_FAILURE, 0, JposConst.JPOS_EL_INPUT, JposConst.JPOS_ER_RETRY );
		eventQueue.postEvent( errorEvent );
	    }
        }

        public void doneFiring()
        {
        }

        public void readExceptionTable()
        {
            debug.println("readExceptionTable() Entry");
            String propertyName, propertyValue = "", serNumber = "";
            int i = 0;
            getDeviceServiceState().getJposEntryInfo();
            // Entries are read as exceptionTable0, exceptionTable1 and so on, and the scan stops
            // at the first missing index, so a gap hides all later entries.
            JposEntry entry = getDeviceServiceState().getJposEntryInfo().getJposEntry();
            /* first check if transit number is found in the exception table */
            while( true )
            {
                propertyName = "exceptionTable" + i;
                propertyValue = (String) entry.getPropertyValue( propertyName );
                if( propertyValue == null )
                {
                    exceptionTFound = false;
                    break;
                }
                else if( propertyValue.substring( 1,10 ).equals( micrState.getTransitNumber() ) )
                {
                    // entry found
                    setExceptionTable( propertyValue );
                    break;
                }
                ++i;
            }
            try {
                /* if found, rearrange the raw data into the proper fields */
                if( exceptionTFound )
                {
                    String accNumber = micrState.getAccountNumber();
                    // In the mask layout, account and serial are sliced from the on-us text. Each
                    // slice is applied only when both of its indexes are set and the end fits
                    // within the text.
                    if( format2 ) {
                        if( beginActIndex != -1 && endActIndex != -1 && endActIndex <= onusData.length() )
                            micrState.setAccountNumber( onusData.substring( beginActIndex, endActIndex ) );
                        if( beginSerIndex != -1 && endSerIndex != -1 && endSerIndex <= onusData.length() )
                            micrState.setSerialNumber( onusData.substring( beginSerIndex, endSerIndex ) );
                    }
                    else {
                        if( spaces == 68 ) {
                            for( int j = 0; j < accNumber.length(); ++j ) {
                                char c = accNumber.charAt( j );
                                if( c != ' ' )
                                    serNumber += accNumber.charAt( j );
                            }
                        }
                        // In the fixed layout, the leading characters of the account are dropped.
                        // Their count is the numeric value of the skip character, so skip 2 turns
                        // 0012345 into 12345. The bank number is transit characters 4 to 7.
                        micrState.setCheckType( type );
                        micrState.setAccountNumber( accNumber.substring( Character.getNumericValue( skip ) ) );
                        micrState.setBankNumber( transit.substring( 4, 8 ) );
                    }
                }
            }
            catch( Exception e ) { ;}
            debug.println("readExceptionTable() Exit");
        }

        public void setExceptionTable( String transitExc )
        {
            debug.println("setExceptionTable() Entry");
            // The entry is uppercased before use, so the lowercase letters b, p, a, s, r and l act
            // like their capitals.
            transitExc = transitExc.toUpperCase();
            format2 = false;
            try {
                type = transitExc.charAt( 0 );
                transit = transitExc.substring( 1, 10 );
                spaces = transitExc.charAt( 10 );
                // A digit at position 11 selects the fixed layout, with field, skip, size and
                // direction at positions 11 to 14. That layout counts as found only when the
                // direction is R or L.
                if( transitExc.charAt( 11 ) >= '0' && transitExc.charAt( 11 ) <= '9' )
                {
                    field = transitExc.charAt( 11 );
                    skip = transitExc.charAt( 12 );
                    size = transitExc.charAt( 13 );
                    acc_rl = transitExc.charAt( 14 );
                    if( acc_rl == 'R' || acc_rl == 'L' )
                        exceptionTFound = true;
                }
                else {
                    boolean accNumFound = false;
                    boolean serNumFound = false;
                    int j = 0;
                    beginActIndex = beginSerIndex = -1;
                    endActIndex = endSerIndex = -1;
                    // Positions 11 to 31 form a mask over the on-us text, with indexes relative to
                    // position 11 and exclusive ends. Only the first run of A gives the account
                    // range and the first run of S gives the serial range. For example, SSSS
                    // AAAAAA gives serial 0 to 4 and account 5 to 11.
                    for (j = 11; j < transitExc.length() && j <= 31; ++j) {
                       // determine if you are no longer in this data block
                       if ( accNumFound ) {
                           // not in this block
                           if ( transitExc.charAt( j ) != 'A' ) {
                               // the last char was the last position read
                               endActIndex = j - 11;
                               accNumFound = false;
                           }
                       }
                       else if ( serNumFound ) {
                           // not in this block
                           if ( transitExc.charAt( j ) != 'S' ) {
                               // the last char was the last position read
                               endSerIndex = j - 11;
                               serNumFound = false;
                           }
                       }
                       // find if in new block
                       if ( transitExc.charAt( j ) == 'A' && endActIndex == -1 && !accNumFound ) {
                       // in new block and havent seen one before
                       beginActIndex = j - 11;
                       accNumFound = true;
                   }
                   else if ( transitExc.charAt( j ) == 'S' && endSerIndex == -1 && !serNumFound ) {
                       // in new block and havent seen one before
                       beginSerIndex = j - 11;
                       serNumFound = true;
                       }
                   }
                   /* if you are still in the last block and havent found an end point, the to the end of this block */
                   if( accNumFound )
                       endActIndex = j - 11;
                   else if( serNumFound )
                       endSerIndex = j - 11;
                   // The mask layout is used only when at least one range has both ends set.
                   if( ( beginActIndex != -1 && endActIndex != -1 ) || ( beginSerIndex != -1 && endSerIndex != -1 ) ) {
                       exceptionTFound = true;
                       format2 = true;
                   }
               }
               // B and P become the business and personal check types and mark the entry as found.
               // Any other leading character is kept as its character code.
               if( type == 'B' ) {
                   type = MICR_CT_BUSINESS;
                   exceptionTFound = true;
               }
               else if( type == 'P' ) {
                   type = MICR_CT_PERSONAL;
                   exceptionTFound = true;
               }
           }
           catch( IndexOutOfBoundsException e ) { ;}
           debug.println("setExceptionTable() Exit");
        }
    }

    /**
     * With getPrinterStatus as defined here returning 1, none of the receipt masks 0x2, 0x4,
     * 0x100, 0x200 or 0x400 match. The journal test 1 & 0x1 does match, so the result is true.
     */
    private boolean possError() {
        int rptrStatus = getPrinterStatus(1);
        if (   ((rptrStatus & 0x2) > 0)
            || ((rptrStatus & 0x4) > 0)
            || ((rptrStatus & 0x100) > 0)
            || ((rptrStatus & 0x200) > 0)
            || ((rptrStatus & 0x400) > 0))
            return true;
        int jptrStatus = getPrinterStatus(2);
        if (   ((jptrStatus & 0x1) > 0)
            || ((jptrStatus & 0x2) > 0))
            return true;
        return false;
    }
    
    /**
     * 
     *
     * update the state machine
     *
     */
    private void handlePossError(int possErrorState) throws JposException {
        // An error is recorded only in synchronous mode. A zero state becomes a plain failure, and
        // any other value becomes an extended error with that code. The exception is stored here,
        // not thrown.
        if( ! micrState.getAsyncMode() ) {
            if (possErrorState == 0)
                errorEventException = new JposException(JposConst.JPOS_E_FAILURE);
            else
                errorEventException = new JposException(JposConst.JPOS_E_EXTENDED, possErrorState);
        }
    }

    /**
     * Maps device stations 1, 2 and 4 to the receipt, journal and slip constants. Any other value
     * falls back to receipt.
     */
    int jposStation(int pStation) {
        int jStation = PTR_S_RECEIPT;
        switch(pStation) {
        case 1:
            jStation = PTR_S_RECEIPT;
            break;
        case 2:
            jStation = PTR_S_JOURNAL;
            break; 
        case 4:
            jStation = PTR_S_SLIP;
            break;
        default:
            break;
        }
        return jStation;
    }



    protected void enqueueCommand(String output, int uid, boolean isShared) throws JposException {
	DeviceInfo di = getDeviceInfo();
	DevCmd dc = new DevCmd();
        // Each character is narrowed to a byte by the cast, which keeps its low eight bits. Empty
        // output gives a zero-length buffer.
        dc.writeBuf = new byte[output.length()];
        for (int i=0; i<output.length(); i++) {
            dc.writeBuf[i] = (byte) output.toString().charAt(i);
	}
        dc.writeBufSiz = output.length();
        dc.logicalUID = uid;
	dc.callbackHandler = this.eventCallback;
        // Only shared commands carry the abstraction and event queue, so only they can route
        // results back through the service.
        if (isShared) {
    	    dc.serviceAbstraction = this.serviceAbstraction;
    	    dc.serviceEventQueueManager = eventQueue;
	}
	((DeviceServiceState) serviceState).setState(JposConst.JPOS_S_BUSY);
	try {
	    sendCmd(3, di, dc);
	} finally {
	    setIdle();
	}
    }

    int sendCmd(int cmd, DeviceInfo di, DevCmd dc)
                throws JposException {
	DevCmd dcToUse = dc;
	DeviceInfo diToUse = di;

	dcToUse.cmd = cmd;
	dcToUse.cmdInProg = true;
	dcToUse.devInfo = diToUse;

	int cmdResult = 0;
	// In asynchronous mode, send errors are dropped and -1 is returned in every case, so callers
	// cannot tell success from failure by the result.
	if (serviceState.getAsyncMode()) {
	    try {
		((OS4690DeviceServiceImp) this)
		    .sendCommand_async(dcToUse);
	    }
	    catch (JposException e) {
		;
	    }
	    cmdResult = -1;
	}
	else {
	    boolean posErr = false;
	    try {
		cmdResult = ((OS4690DeviceServiceImp) this)
		    .sendCommand(dcToUse);
	    }
	    catch (JposException e) {
		// A synchronous send that throws returns -1 without the clear command and without an
		// exception to the caller.
		posErr = true;
		cmdResult = -1;
	    }
	    // A negative result from a send that did not throw sends a clear command to the device,
	    // ignoring that command's own errors, and then throws.
	    if (cmdResult < 0 && !posErr) {
		// the command failed: send a clear to the device and report the error
		DevCmd clearCmd = new DevCmd();
		clearCmd.specialOption = 61;
		clearCmd.cmd = 8;
		clearCmd.cmdInProg = true;
		clearCmd.devInfo = diToUse;
		try {
		    ((OS4690DeviceServiceImp) this)
		        .sendCommand(clearCmd);
		}
		catch (JposException e) {
		    ;
		}
		int extendedErrorCode =
		        OS4690DeviceThread.convertFlexOStoJPOS(cmdResult);

		// Cover-open, receipt-empty and slip-empty results are reported with the converted code.
		// Any other failure is reported with the raw device result as the extended code.
		switch (extendedErrorCode) {
		    case JPOS_EPTR_COVER_OPEN :
		    case JPOS_EPTR_REC_EMPTY :
		    case JPOS_EPTR_SLP_EMPTY :
			throw new JposException(JposConst.JPOS_E_EXTENDED,
			                        extendedErrorCode);
		    default: 
			throw new JposException(JposConst.JPOS_E_EXTENDED,
			                        cmdResult);
		}
	    }
	}
        return cmdResult;
    }

    
    public void checkPrinterStatus(DeviceInfo di, MICRServiceState micrServiceState, OS4690MICRServiceImp toUpdate) {
        // Polls with justInitialized false, so MICR text in the reply gets posted.
        checkPrinterStatus(di, micrServiceState, toUpdate, false);
    }

    public void checkPrinterStatus(DeviceInfo di, MICRServiceState micrServiceState, OS4690MICRServiceImp toUpdate, boolean justInitialized) {
        byte[] bArray = new byte[100];
	int actualRead = 0;
	try {
	    // A FlexosException stores its return code as the read count and logs it. Only a positive
	    // count updates any state.
	    actualRead = Native4690.read(0, di.getFnum(), bArray, 100, 0, (short) 0);
	}
	catch (FlexosException e) {
            actualRead = e.getReturnCode();
            System.out.println("MICRStatusThread RC:"+Integer.toHexString(actualRead));
            System.out.println(e.getMessage());
            e.printStackTrace();
	}
	if (actualRead > 0) {
	    synchronized(di.statusBytes) {
		// Bytes 2 to 9 of the reply become status bytes 0 to 7, copied under the status-byte lock
		// so readers see a complete set.
		for (int i=0; i<8; i++) {
		    di.statusBytes[i] = bArray[i+2];
		}

	        // bit 0 of status byte 1 set means no MICR document is registered
		synchronized(toUpdate.documentRegistered) {
                    if ((di.statusBytes[1] & 0x01) == 0x01) {
		        toUpdate.documentRegistered.set(false); 
                    }
                    else {
		        toUpdate.documentRegistered.set(true);
                    }
		}
		
	        // the document counts as removed when bits 2 and 1 of status byte 1 are both set
		synchronized(toUpdate.documentInserted) {
		    if (   ((di.statusBytes[1] & 0x04) == 0x04)
		        && ((di.statusBytes[1] & 0x02) == 0x02)) {
		        toUpdate.documentInserted.set(false);
                    }
                    else {
		        toUpdate.documentInserted.set(true);
                    }
		}
		// bits 5 or 6 of status byte 0 mark the cover as open
                if (micrServiceState != null) {
                    if (   ((di.statusBytes[0] & 0x20) == 0x20)
                        || ((di.statusBytes[0] & 0x40) == 0x40)) {
                        micrServiceState.setCoverOpen( true );
                    }
                    else if (   ((di.statusBytes[0] & 0x20) == 0x20)
                        || ((di.statusBytes[0] & 0x40) == 0x40)) {
                        micrServiceState.setCoverOpen( true );
                    }
		    else
		        micrServiceState.setCoverOpen( false );
		}
		// MICR text is posted only on a poll not flagged as initial, and only when reply byte 10
		// is M.
		if (! justInitialized && bArray[10] == 'M') {
		    // MICR data: length at offset 32, data from offset 34
		    byte cc = bArray[32];
                    // The length byte is signed, so values above 127 arrive negative.
                    int micrDataLength = (int)cc;
                    postMICREvent(new String(bArray,34,micrDataLength));
		}
	    }

	}
	// Runs after every poll, including one whose read failed, so the slip state is reconciled with
	// the monitors each time.
	processPrnStatusChange();

    }

    public void postMICREvent(String sMICRData) {
	// Pauses 60 ms before posting. The in-progress flag is cleared only after the event is queued,
	// and this requires a claimed service because it locks on mst.inProgress.
	sleep(60);
        OS4690MICRDataEvent rawEvent =
            new OS4690MICRDataEvent(micrState, sMICRData);
	eventQueue.postEvent(rawEvent);
	synchronized(mst.inProgress) {
            mst.inProgress[0] = false;
        }
    }

    protected void processPrnStatusChange()
    {
        boolean covOpen;
        int covState;
        boolean slpEmpt;

        covOpen = serviceState.getCoverOpen();
        slpEmpt = serviceState.getSlpEmpty();
        
        // A cover change only refreshes the saved snapshot here, so the next call compares with
        // the new state.
        if (savedCoverOpen != covOpen)
        {
            savedCoverOpen = covOpen;
            if (covOpen)
                covState = 11;
            else
                covState = 12;
                        
        }
        // Slip-empty is made to follow the inserted monitor. Empty with a document inserted
        // becomes not-empty, and not-empty with no document inserted becomes empty.
        if (serviceState.getSlpEmpty()) {
            if (documentInserted.isTrue()) {
                serviceState.setSlpEmpty(false);
                }
        }
        else {
            if (documentInserted.isFalse())
                serviceState.setSlpEmpty(true);
        }
        return;
    }


    public int asyncModeErrorCheck(int ignore) {
        // Returns 0 whatever is passed in.
        return 0;
    }

    /**
     * Writes four command bytes from a 100-byte buffer to the device file. A write error is
     * printed rather than thrown, so the caller cannot tell whether it took effect.
     */
    public void initializeMICR(DeviceInfo diImicken) {
        byte[] bArray = new byte[100];
	// reset bytes that put the MICR reader into auto mode
	bArray[0] = (byte) 0x1b;
        bArray[1] = 0x66;
	bArray[2] = 0x01;
        bArray[3] = 0x03;
	try {
            Native4690.write(0, diImicken.getFnum(), bArray, 4, 0);
	}
	catch (FlexosException e) {
            int jposExtendedError = e.getReturnCode();
            System.out.println("MICRStatusThread RC:"+Integer.toHexString(jposExtendedError));
            System.out.println(e.getMessage());
            System.out.println(e.getReturnCode());
            e.printStackTrace();
	}

    }

}
