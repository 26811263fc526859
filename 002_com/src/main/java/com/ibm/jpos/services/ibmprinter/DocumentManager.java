/*
 * Runs the slip insertion and removal sequences of a POS printer. Calls come in pairs:
 * beginInsertion then endInsertion, and beginRemoval then endRemoval, with insertionMode and
 * removalMode tracking which pair is open. Each step first checks capability, busy state and
 * sensor state from the shared printer state and the communications manager, then hands the
 * physical work to the document implementor.
 */
package com.ibm.jpos.services.ibmprinter;

import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.util.Tracer;
import com.ibm.poss.Printer;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;

public class DocumentManager implements JposConst, POSPrinterConst, Printer
{

    DeviceServiceAbstraction serviceAbstraction;
    /**
     * Does the physical slip actions and sensor checks: setting the station, registering and
     * ejecting documents, and waiting for slip states.
     */
    DocumentManagementImplementor documentImp; // where to delegate
    PrinterCommunicationsManager printerManager;
    boolean isMicrDevice=false;
    /**
     * Shared service state cast to the MICR type, so both constructors need a service whose state
     * object is a MicrPrinterState.
     */
    MicrPrinterState impServiceState;
    boolean insertionMode=false, removalMode=false;
    /**
     * Cached station, returned when the implementor cannot be queried.
     */
    int lastPossStation;
    private static final String className="DocumentManager";


    public DocumentManager(DeviceServiceAbstraction serviceAbstraction, DocumentManagementImplementor documentImp,
            boolean  isMicrPrinter)
    {
        Tracer.trace(4, className, "Constructor", "Entry");

        isMicrDevice = isMicrPrinter;
        this.serviceAbstraction =  serviceAbstraction;
        impServiceState = (MicrPrinterState) serviceAbstraction.getDeviceServiceState();
        this.documentImp = documentImp;

        // A failure to get the communications manager is ignored, so printerManager stays null in
        // that case.
        try {
            printerManager = documentImp.getPrinterManager();
        } catch (JposException ex) {}

        Tracer.trace(4, className, "Constructor", "Exit");
    }
    /**
     * Same setup as the other constructor, with the MICR flag forced off.
     */
    public DocumentManager(DeviceServiceAbstraction serviceAbstraction,
    		DocumentManagementImplementor documentImp) {
		Tracer.trace(4, className, "Constructor", "Entry");

		isMicrDevice = false;
		this.serviceAbstraction = serviceAbstraction;
		impServiceState = (MicrPrinterState) serviceAbstraction
				.getDeviceServiceState();
		this.documentImp = documentImp;

		try {
			printerManager = documentImp.getPrinterManager();
		} catch (JposException ex) {
		}

		Tracer.trace(4, className, "Constructor", "Exit");
	}


    public void beginInsertion(int timeout) throws JposException
    {
        Tracer.trace(4, className,
                "beginInsertion("+timeout+")", "Entry");

        if (!impServiceState.getCapSlpPresent())
            throw new JposException(E_ILLEGAL);

        // Insertion counts as busy when the device state is busy, or when slip output is still
        // pending outside transaction mode.
        if (impServiceState.getState() == S_BUSY
            || (printerManager.outputPending(PTR_S_SLIP)
                && !printerManager.getTransactionMode(PTR_S_SLIP)))
            throw new JposException(E_BUSY);

        documentImp.setStation(PTR_S_SLIP, true);
        insertionMode = true;

        // A non-zero timeout waits for the slip to arrive. Zero does not wait at all and fails
        // with E_TIMEOUT unless a slip is already present.
        if (timeout != 0) {
            documentImp.waitForSlipInserted(timeout);
            sleep(500); // give it some time(500 ms) for the sense status to change
        } else if (!documentImp.isSlipInserted())
            throw new JposException(E_TIMEOUT);

        Tracer.trace(4, className,
                "beginInsertion("+timeout+")", "Exit");
    }


    public void endInsertion() throws JposException
    {
        Tracer.trace(4, className, "endInsertion()", "Entry");


        if (!insertionMode)
            throw new JposException( E_ILLEGAL );
        // Cleared before the checks below, so any failure here means the caller must call
        // beginInsertion again.
        insertionMode = false; // turn it off now since we have reached here, no need to check for this at the end

        if ((impServiceState.getState() == S_BUSY)
            || (printerManager.outputPending(PTR_S_SLIP)
                && !printerManager.getTransactionMode(PTR_S_SLIP)))
            throw new JposException(E_BUSY);

        if (impServiceState.getCoverOpen())
            throw new JposException( E_EXTENDED,
                    POSPrinterConst.JPOS_EPTR_COVER_OPEN);

        // Check whether we have a slip inserted (not necessarily registered yet though)
        if (!documentImp.isSlipInserted())
            throw new JposException(E_EXTENDED,
                                    POSPrinterConst.JPOS_EPTR_SLP_EMPTY);

        // Selecting the slip station comes before registration, which runs only when a slip is
        // detected but not yet ready.
        documentImp.setStation(PTR_S_SLIP, true);

        // Register slip if necessary
        if (!documentImp.isSlipReady()) {
            // Registration must bring the slip to ready within the 2000 wait passed here. If it
            // does not, the station is switched back to the journal, and the error is SLP_EMPTY if
            // the slip is gone, E_FAILURE otherwise.
            try {
                documentImp.doRegisterDocument();
                documentImp.waitForSlipReady(2000);
            } catch (JposException ex) {
                try {
                    // Try to get us out of lock-in station condition
                    documentImp.setStation(PTR_S_JOURNAL, true);
                } catch (Exception ex2) {
                    // yikes, we tried at least
                }
                if (!documentImp.isSlipInserted())
                {
                    throw new JposException(E_EXTENDED,
                                    POSPrinterConst.JPOS_EPTR_SLP_EMPTY);
                } else
                    throw new JposException(E_FAILURE);
            }
        }
        Tracer.trace(4, className, "endInsertion()", "Exit");

    }


    public void beginRemoval(int timeout) throws JposException
    {
        Tracer.trace(4, className,
                "beginRemoval("+timeout+")", "Entry");

        // Starting a removal abandons any insertion left open.
        insertionMode = false;

        if (!impServiceState.getCapSlpPresent() || insertionMode)
            throw new JposException(E_ILLEGAL);

        // Stricter than the insertion check: any pending slip output or open slip transaction
        // blocks removal.
        if (impServiceState.getState() == S_BUSY
            || printerManager.outputPending(PTR_S_SLIP)
            || printerManager.getTransactionMode(PTR_S_SLIP))
            throw new JposException(E_BUSY);

        // Set before ejecting, so endRemoval is allowed even if the wait below throws.
        removalMode = true;

        // Eject the slip if it is still inserted
        if (documentImp.isSlipInserted()) {
            documentImp.setStation(PTR_S_SLIP, true);

            documentImp.doEjectDocument();
        }

        // The wait runs whether or not a slip was ejected, so with no slip present it normally
        // returns at once.
        documentImp.waitForSlipRemoved(timeout);

        Tracer.trace(4, className,
                "beginRemoval("+timeout+")", "Exit");

    }


    public void endRemoval() throws JposException
    {
        Tracer.trace(4, className,"endRemoval()", "Entry");

        if (!removalMode)
            throw new JposException(E_ILLEGAL);
        // Cleared before the final check, so a failed endRemoval still closes the removal pair.
        removalMode = false;

        try {
            documentImp.waitForSlipRemoved(500);
        } catch (JposException ex) 
        {
            // A slip still sensed after the short wait is reported as a form error, otherwise the
            // failure is generic.
            if (documentImp.isSlipInserted())
            {
                throw new JposException( E_EXTENDED,
                        POSPrinterConst.JPOS_EPTR_SLP_FORM);
                
            }else
            {
                throw new JposException( E_FAILURE);
            }        
        }
        Tracer.trace(4, className,"endRemoval()", "Exit");
    }
    
    /**
     * Sleeps for the given number of milliseconds, ignoring interruption.
     */
    void sleep(int time) {
        try {
            Thread.currentThread().sleep(time);
        } catch (InterruptedException e) { // Do nothing
        }
    }

    /**
     * Only updates the cache. The printer's station is not changed here.
     */
    public void setCurrentStation(int station) {
        lastPossStation = station;
    }

    /**
     * Asks the implementor for the live station and falls back to the last known value if that
     * query throws.
     */
    public int getCurrentStation() {
        try
        {
	       lastPossStation = documentImp.getCurrentStation();
        }
	    catch(Exception e){}; 
	    return lastPossStation;
	}

}
