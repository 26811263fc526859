/*
 * Bridges the JIOP input processor to the AEF data provider. setJIOProcessor registers this object
 * with the JIOP table processor, input queue and input sequence formatter. Most callbacks then
 * turn JIOP events into AEF events or POS_DEVICE / WORKSTATION_STATUS property updates on the
 * provider given to setPOSDataProvider. The systemBusy flag is set by systemBusy and cleared by
 * queueStatusChange when the queue unlocks. JIOP states and function codes are copied into AEF
 * definitions, and state definitions are cached by id. The callbacks call the provider without a
 * null check, so it must be set before JIOP delivers events.
 */
package com.ibm.retail.AEF.workstation;

import com.ibm.OS4690.jiop.FunctionCode;
import com.ibm.OS4690.jiop.InputSequenceClearedEvent;
import com.ibm.OS4690.jiop.InputSequenceClearedListener;
import com.ibm.OS4690.jiop.JIOProcessor;
import com.ibm.OS4690.jiop.LabelInputEvent;
import com.ibm.OS4690.jiop.LabelInputListener;
import com.ibm.OS4690.jiop.QueueStatusChangeEvent;
import com.ibm.OS4690.jiop.QueueStatusChangeListener;
import com.ibm.OS4690.jiop.State;
import com.ibm.OS4690.jiop.StateChangeEvent;
import com.ibm.OS4690.jiop.StateChangeListener;
import com.ibm.OS4690.jiop.StateTableProcessor;
import com.ibm.OS4690.jiop.SystemBusyEvent;
import com.ibm.OS4690.jiop.SystemBusyListener;
import com.ibm.retail.AEF.data.FunctionCodeDefinition;
import com.ibm.retail.AEF.data.FunctionCodeDefinitionImpl;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.data.StateDefinition;
import com.ibm.retail.AEF.data.StateDefinitionImpl;
import com.ibm.retail.AEF.event.StateChangeEventImpl;
import com.ibm.retail.AEF.event.WorkstationStatusEvent;
import com.ibm.retail.AEF.event.WorkstationStatusEventImpl;
import com.ibm.retail.AEF.util.AEFMessage;

import java.rmi.RemoteException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to handle all interaction with the JIOP. The class
 * implements a number of events that JIOP passes to it by a registered
 * listener.
 */
public class JIOPHandler implements StateChangeListener, LabelInputListener, SystemBusyListener,
                                                              QueueStatusChangeListener, InputSequenceClearedListener
{
    private static Log log = LogFactory.getLog (JIOPHandler.class);
    // The pointer back to the POS data provider
    protected POSDataProviderImpl dataProvider = null;
    //The hashtable of states
    protected HashMap stateDefinitionTable = null;
    //The instance JIOProcessor
    protected JIOProcessor iop;
    /**
     * Records whether SYSTEM_BUSY was last reported as true, so an unlocked queue resets that
     * property only after a busy report and not on every unlock.
     */
    protected Boolean systemBusy;
    protected String terminalNumber;

    // AEF Message.  All messages sent to log file will be formatting with this tool.
	protected AEFMessage msg = new AEFMessage();    
	
	/**
	 * Create the JIOP handler with the system busy flag cleared.
	 */
	public JIOPHandler()
	{
	    super();
        // Boolean.valueOf("false") yields Boolean.FALSE, so the handler starts out not busy.
        systemBusy = Boolean.valueOf ("false");
	}

	/**
	 * Sets the POSDataProvider for this POSDeviceHandler to notify for state changes.
	 */
	public void setPOSDataProvider (POSDataProvider provider)
	{
	    dataProvider = (POSDataProviderImpl)provider;
	    try {
	        // The terminal number is stamped on each outgoing state change event and used as the
	        // session id in log messages; if the call throws, both keep their previous values.
	        terminalNumber = dataProvider.getAEFSession().getTerminalNumber();
	        msg.setSessionID (terminalNumber);
	    }
	    catch (RemoteException re) {
	        // should not be a remote exception.
	    }
	}

	/**
	 * Retrieve the POSDataProvider for this POSDeviceHandler to notify for state changes.
	 */
	public POSDataProvider getPOSDataProvider ()
	{
	    return dataProvider;
	}

	/**
	 * Sets the JIOP to which this POSDeviceHandler will listen for
	 * events.
	 */
	public void setJIOProcessor (JIOProcessor iop)
	{
	    if (log.isDebugEnabled()) {
	        msg.setMessage ("registering as listener to JIOP");
	        log.debug (msg);
	    }
	    // Kept so that getStateDefinition and getGlobalFunctionCodes can reach the table processor
	    // later.
	    this.iop = iop;
		// Each registration routes one kind of JIOP notification to the matching listener method
		// below; until this runs, no callbacks arrive.
		iop.getInstanceTableProcessor().addStateChangeListener(this);
		iop.addSystemBusyListener (this);
		iop.getInstanceInputQueue().addLabelInputListener(this);
		iop.getInstanceInputQueue().addQueueStatusListener (this);
		iop.getInstanceInputSequenceFormatter().addInputSequenceClearedListener(this);
        if (log.isDebugEnabled()) {
            msg.setMessage ("JIOP registration is complete");
            log.debug (msg);
        }
	}

	/**
	 * Implementation of StateChangeListener interface.
	 */
	public void stateChanged(StateChangeEvent sc)
	{
	    if (log.isDebugEnabled()) {
	        msg.setMessage ("StateChangeEvent received from JIOP.  State="+sc.getStateId());
	        log.debug (msg);
	    }
		// The JIOP event is wrapped in an AEF event that carries the state id and whether the
		// change is to the current state, then handed to the provider.
		com.ibm.retail.AEF.event.StateChangeEvent evt = new StateChangeEventImpl (sc.getStateId(), sc.isChangeToCurrent());
		evt.setTerminalNumber (terminalNumber);
        dataProvider.processEvent(evt);
	}

	/**
	 * Implementation of LabelInputListener interface.
	 */
	public void invalidKeyedLabel(String label)
	{
        if (log.isDebugEnabled()) {
            msg.setMessage ("Invalid keyed label.  Label="+label);
            log.debug (msg);
        }
	    try {
	    	// An invalid keyed label is published as a property value rather than as an event; a
	    	// failure here is only logged.
	    	dataProvider.setPropertyValue("POS_DEVICE", "INVALID_KEYED_LABEL", label);
	    }
	    catch (RemoteException re) {
	        msg.setMessage ("Unexpected remote exception");
	        log.error (msg);
	    }
	}

	/**
	 * Implementation of LabelInputListener interface.
	 */
	public void labelInput(LabelInputEvent evt)
	{
	}
	
	/**
	 * Implementation of InputSequenceClearedListener interface.
	 */
	public void sequenceCleared (InputSequenceClearedEvent evt)
	{
	    if (log.isTraceEnabled()) {
	        msg.setMessage ("InputSequenceClearedEvent received from JIOP.");
	        log.trace (msg);
	    }
		WorkstationStatusEvent statEvt = new WorkstationStatusEventImpl ("inputSequenceCleared");
		// The doubleClear property is added only for a double clear, so listeners see it missing,
		// not "false", on a single clear.
		if (evt.isDoubleClear())
			statEvt.setProperty ("doubleClear", "true");
        dataProvider.processEvent (statEvt);
	}	

	/**
	 * Implementation of SystemBusyListener interface.
	 */
	public void systemBusy(SystemBusyEvent evt)
	{
	    if (log.isDebugEnabled()) {
	        msg.setMessage ("System Busy.");
	        log.debug (msg);
	    }
	    try {
	    	synchronized (systemBusy) { 
			    // The property is set before the flag, so if setPropertyValue throws, systemBusy
			    // keeps its old value and the next unlock behaves as if no busy report was made.
			    dataProvider.setPropertyValue("POS_DEVICE", "SYSTEM_BUSY", Boolean.TRUE.toString());
				systemBusy = Boolean.valueOf ("true");
	    	}
	    }
	    catch (RemoteException re) {
	        msg.setMessage ("Unexpected remote exception");
	        log.error (msg);	        
	    }
	}

	/**
	 * Implementation of QueueStatusListener interface.
	 */
	public void queueStatusChange(QueueStatusChangeEvent evt)
	{
	    if (log.isTraceEnabled()) {
	        msg.setMessage ("+Enter Queue status changed. Locked="+evt.isLocked());
	        log.trace (msg);
	    }
        // On unlock, SYSTEM_BUSY is reset to false only when a busy report is recorded, and then
        // QUEUE_LOCKED is set to false. On lock, only QUEUE_LOCKED is set to true and the busy
        // flag is left alone.
        if (!evt.isLocked()){
    		synchronized (systemBusy) { 
        		if (systemBusy.booleanValue()) {
        			try {
					    dataProvider.setPropertyValue("POS_DEVICE", "SYSTEM_BUSY", Boolean.FALSE.toString());
						systemBusy = Boolean.valueOf ("false");
        			}
        			catch (RemoteException re) {
        				msg.setMessage ("Unexpected remote exception");
        				log.error (msg);
        			}
        		}
    		}
            // QUEUE_LOCKED is reported as false even if resetting SYSTEM_BUSY above failed,
            // because each update has its own try block.
            try { 
		        dataProvider.setPropertyValue ("WORKSTATION_STATUS", "QUEUE_LOCKED", Boolean.FALSE.toString());
		        if (log.isTraceEnabled()) {
			        msg.setMessage ("Queue status changed. Queue UNLOCKED.");
			        log.trace (msg);
		        }
            }
            catch (RemoteException re) {
                msg.setMessage ("Unexpected remote exception");
                log.error (msg);
            }
        }
    	else {
            try {
				dataProvider.setPropertyValue ("WORKSTATION_STATUS", "QUEUE_LOCKED", Boolean.TRUE.toString());
		        if (log.isTraceEnabled()) {
			        msg.setMessage ("Queue status changed. Queue LOCKED.");
			        log.trace (msg);
		        }
            }
            catch (RemoteException re) {
                msg.setMessage ("Unexpected remote exception");
                log.error (msg);
            }
    	}
        if (log.isTraceEnabled()) {
	        msg.setMessage ("-Exit Queue status changed. Locked="+evt.isLocked());
	        log.trace (msg);
        }
	}

	/**
	 * Get a AEF state definition from the passed JIOP state id
	 */
	public StateDefinition getStateDefinition (int stateID)
	{
		// Stays null when no JIOP processor has been set or when the table processor is
		// unavailable.
		StateDefinition stateDef = null;

		if (iop != null) {
			// The first call creates the cache and skips the lookup, since the new map is empty.
			if (stateDefinitionTable == null)
				stateDefinitionTable = new HashMap();
			else {
				// Cache keys are the decimal string of the id; for example, state 12 is stored and
				// looked up under "12".
				stateDef = (StateDefinition)stateDefinitionTable.get (String.valueOf (stateID));
			}
			if (stateDef == null) {
				State iopState = null;
				StateTableProcessor iopTable = null;
				iopTable = iop.getInstanceTableProcessor();
				if (iopTable != null) {
					// The converted state is cached, so later calls for the same id return the
					// same StateDefinition object without asking JIOP again.
					iopState = iopTable.getState (stateID);
					stateDef = makeStateDefinition (iopState);
					stateDefinitionTable.put (String.valueOf (stateID), stateDef);
				}
				else {
                    // Nothing is cached on this path, so a later call for the same id tries the
                    // table processor again.
                    msg.setMessage ("StateTableProcessor is null");
                    log.error (msg);
				}
			}
		}
		return stateDef;
	}

	/**
	 * Retrieve the global function codes that are defined for this state
	 * table.
	 * 
	 */
    public FunctionCodeDefinition[] getGlobalFunctionCodes ()
    {
        FunctionCode jiopFC[];
		FunctionCodeDefinition aefFC[] = null;
		StateTableProcessor iopTable = null;
		// Requires setJIOProcessor to have been called first; iop is used here without the check
		// done in getStateDefinition.
		iopTable = iop.getInstanceTableProcessor();
		if (iopTable != null) {
			jiopFC = iopTable.getGlobals().getGlobalFunctionCodes(); 
	        // The result has the same length as the JIOP array and entry i is converted from JIOP
	        // entry i. The loop runs from the end, but the order is kept. The method returns null
	        // when the table processor is null.
	        aefFC = new FunctionCodeDefinition [jiopFC.length];
 	        for (int i=jiopFC.length-1;i>=0;--i)
	        	aefFC[i] = makeFunctionCodeDefinition (jiopFC[i]);
 		}
		else {
            msg.setMessage ("getGlobalFunctionCodes() - StateTableProcessor is null");
            log.error (msg);
		}

        return aefFC; 
    }

    /**
     * Make a AEF state definition from a JIOP state
     */
	public static StateDefinition makeStateDefinition (State iopState)
	{
		// Builds a new definition on each call, with no cache, copying the prompt, input, display
		// and auto EOF attributes directly from the JIOP state.
		StateDefinition stateDef = new StateDefinitionImpl ();

		stateDef.setID (iopState.getID());
		stateDef.setPrompt (iopState.getPrompt());
		stateDef.setPromptRow (iopState.getPromptRow());
		stateDef.setPromptColumn (iopState.getPromptColumn());
		stateDef.setSequenceStart (iopState.isSequenceStart());
		stateDef.setScannerAllowed (iopState.isScannerAllowed());
		stateDef.setKeyboardAllowed (iopState.isKeyboardAllowed());
		stateDef.setDataDisplayed (iopState.isDataDisplayed());
		stateDef.setDataDisplayedWithEditing (iopState.isDataDisplayedWithEditing());
		stateDef.setDataDisplayedWithOutEditing (iopState.isDataDisplayedWithOutEditing());
		stateDef.setDataDisplayedPerFCode (iopState.isDataDisplayedPerFCode());
		stateDef.setDataDisplayStartPosition (iopState.dataDisplayStartPosition());
		stateDef.setDataDisplayEndPosition (iopState.dataDisplayEndPosition());
		stateDef.setAutoEOF (iopState.isAutoEOF());
		stateDef.setAutoEOFCount (iopState.getAutoEOFCount());
		stateDef.setAutoEOFFunctionCode (iopState.getAutoEOFFunctionCode());
		stateDef.setNumberOfFunctionCodes (iopState.getNumberOfFunctionCodes());
		FunctionCode iopCodes[] = iopState.getValidFunctionCodes();
		// The valid function codes are converted one by one, in JIOP order, into an array typed as
		// FunctionCodeDefinitionImpl; a state with no codes gives an empty array.
		FunctionCodeDefinition fcodes[] = new FunctionCodeDefinitionImpl [iopCodes.length];
		for (int i=0;i<iopCodes.length;i++) {
			fcodes[i] = makeFunctionCodeDefinition (iopCodes[i]);
		}
		stateDef.setValidFunctionCodes (fcodes);
		return stateDef;
	}

	/**
	 * Make a class implementing the FunctionCodeDefinition interface based on
	 * the passed JIOP FunctionCode object.
	 */
	public static FunctionCodeDefinition makeFunctionCodeDefinition (FunctionCode iopCode)
	{
		// A direct field-by-field copy into a new object. Data length and value limits are passed
		// through unchanged, with no range checks.
		FunctionCodeDefinition fcode = new FunctionCodeDefinitionImpl ();

		fcode.setId (iopCode.getId());
		fcode.setDataRequired (iopCode.isDataRequired());
		fcode.setDataAllowed (iopCode.isDataAllowed());
		fcode.setDataOptional (iopCode.isDataOptional());
		fcode.setStateID (iopCode.getStateID());
		fcode.setMotorKey (iopCode.isMotorKey());
		fcode.setClearKey (iopCode.isClearKey());
		fcode.setKeyedLabelMayPrecede (iopCode.isKeyedLabelMayPrecede());
		fcode.setDataPrecedesFunctionCode (iopCode.isDataPrecedesFunctionCode());
		fcode.setKeyRange (iopCode.isKeyRange());
		fcode.setLowRange (iopCode.getLowRange());
		fcode.setHighRange (iopCode.getHighRange());
		fcode.setManagersKeyRequired (iopCode.isManagersKeyRequired());
		fcode.setDataLengthMaximum (iopCode.getDataLengthMaximum());
		fcode.setDataLengthMinimum (iopCode.getDataLengthMinimum());
		fcode.setDataValueMaximum (iopCode.getDataValueMaximum());
		fcode.setDataValueMinimum (iopCode.getDataValueMinimum());
		fcode.setDataValueSet (iopCode.hasDataValueSet());
		fcode.setDataLengthSet (iopCode.hasDataLengthSet());
		fcode.setDataDisplayed (iopCode.isDataDisplayed());
		fcode.setEligibleForSave (iopCode.isEligibleForSave());
		return fcode;
	}	
	
}
