package com.ibm.sureview.application;

import com.ibm.OS4690.jiop.PromptChangeEvent;
import com.ibm.retail.AEF.client.AEFPropertyListenerProxyImpl;
import com.ibm.retail.AEF.client.HealthMonitor;
import com.ibm.retail.AEF.client.StateChangeListenerProxy;
import com.ibm.retail.AEF.data.FunctionCodeDefinition;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.data.StateDefinition;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.event.HealthEvent;
import com.ibm.retail.AEF.event.HealthListener;
import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionStatusEvent;
import com.ibm.retail.AEF.session.SessionStatusListener;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.SVMain;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.action.TenderAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConnectionLostDialog;
import com.ibm.sureview.guiComponent.DisableInputDialogWithText;
import com.ibm.sureview.guiComponent.OperatorPromptData;
import com.ibm.sureview.guiComponent.PromptData;
import com.ibm.sureview.guiComponent.SureviewOptionPane;
import com.ibm.sureview.inputSequences.InputSequences;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.WindowImplementation;
import com.ibm.sureview.util.MemoryLogger;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;

/**
 * This class serves as a controller for most Sureview actions.
 * Listeners are attached to this class, and it is responsible for
 * notifying listeners of POS state changes, Sureview state changes
 * and session readiness.
 */
public abstract class SureviewApplication implements StateChangeListener, AEFPropertyChangeListener, HealthListener,
		SessionStatusListener
{
	public static final String JIOP_STATE = "posState";
	public static final String JIOP_READY = "jiopReady";
	public static final String QUEUE_INVALID_LABEL = "badLabel";
	public static final String QUEUE_SCANNED_LABEL = "scannedLabel";
	public static final String SUREVIEW_ACTION = "svAction";
	public static final String SUREVIEW_STATE = "svState";

	/**
	 * Application instance
	 */
	protected static SureviewApplication instance = null;

	/**
	 * Boolean which if set immediately blocks input from the pos
	 */
	protected static boolean BLOCK_INPUT = false;

	protected boolean isFiftyKey = false;

	/**
	 * Log
	 */
	public static Log log = SVMain.DEBUG_LOG;

	protected SureviewState sureviewState;

	protected SureviewApplication()
	{
	}

	/**
	 * Initializes of the Application class
	 */
	public void initialize()
	{
		// The subclass hooks run first because initFactoryTable is where the factory table is set
		// up for the application type, and the factory calls below depend on it.
		initStateID();

		initFunctionCode();

		initFactoryTable();

		makeActionResourceManager();

		// Each model object comes from the application factory, so subclasses choose the concrete
		// types by overriding initFactoryTable.
		sureviewState = FactoryTable.getApplicationFactory().makeSureviewState();
		this.posMed = FactoryTable.getApplicationFactory().makePOSMediator();
		this.operatorAuth = FactoryTable.getApplicationFactory().makeOperatorAuthorization();
		this.workStatus = FactoryTable.getApplicationFactory().makeWorkstationStatus();
		this.storeOptions = FactoryTable.getApplicationFactory().makeStoreOptions();
		this.termOptions = FactoryTable.getApplicationFactory().makeTerminalOptions();
		this.posData = FactoryTable.getApplicationFactory().makePOSData();
		this.userData = FactoryTable.getApplicationFactory().makeUserData();
	}

	/**
	 * Initialize POS State IDs
	 */
	protected void initStateID()
	{
	}

	/**
	 * Initialize POS Function Code IDs
	 */
	protected void initFunctionCode()
	{
	}

	/**
	 * Initialize the Factory table according to application type
	 */
	protected void initFactoryTable()
	{
	}

	/**
	 * Initialize the Action Resource according to application type
	 */
	protected void makeActionResourceManager()
	{
	}

	/**
	 * Get application instance
	 * @return Application instance
	 */
	public static SureviewApplication getInstance()
	{
		return instance;
	}

	/**
	 * Creates the default session only once and caches the terminal number at that point. The
	 * adapter, health monitoring and proxies are set up again on every call. Returns whether a
	 * session exists.
	 */
	public boolean createSession()
	{

		if (log.isDebugEnabled())
		{
			log.debug("+Enter");
		}

		if (this.session == null)
		{
			this.session = FactoryTable.getSessionManagerFactory().makeDefaultSession();

			// Cache the terminal number
			WorkstationStatus workStat = SureviewApplication.getInstance().getWorkstationStatus();
			// A failure to read the terminal number is logged and does not stop session setup.
			try
			{
				workStat.put(WorkstationStatus.TERMINAL_NUMBER, session.getTerminalNumber());
			}
			catch (Throwable e)
			{
				SureviewUtilities.caught(e);
			}
		}

		// The SI adapter is made on every call, even when the session already existed.
		FactoryTable.getApplicationFactory().makeSIAdapter();

		if (this.session != null)
		{
			try
			{
				// Health monitoring is started only for virtual sessions.
				if (this.session.isVirtualSession())
				{
					HealthMonitor.getInstance().startMonitoring(this, this.session);
				}
			}
			catch (Throwable e)
			{
				SureviewUtilities.caught(e);
			}
		}

		if (this.session != null)
		{
			initializeSessionProxies();
		}

		if (log.isDebugEnabled())
		{
			log.debug("-Exit");
		}

		return (this.session != null);
	}

	public AEFSession getSession()
	{
		return this.session;
	}

	/**
	 * Registers this object for POS state changes and for the listed AEF properties. Their values
	 * arrive in propertyChanged and are matched there by property name alone.
	 */
	public void initializeSessionProxies()
	{
		try
		{
			if (log.isDebugEnabled())
			{
				log.debug("+Enter");
			}

			// If getPOSDataProvider throws, none of the proxies or the label bundle are created.
			this.posDataProvider = getSession().getPOSDataProvider();
			this.stateChangeProxy = new StateChangeListenerProxy(this.posDataProvider, this);
			this.aefPropProxy = new AEFPropertyListenerProxyImpl(this.posDataProvider, this);
			this.labelText = FactoryTable.getI18NFactory().makeLabelBundle();

			aefPropProxy.addAEFPropertyChangeListener("WORKSTATION_STATUS", "QUEUE_LOCKED");
			aefPropProxy.addAEFPropertyChangeListener("POS_DEVICE", "LAST_SCAN_LABEL");
			aefPropProxy.addAEFPropertyChangeListener("POS_DEVICE", "INVALID_KEYED_LABEL");
			aefPropProxy.addAEFPropertyChangeListener("POS_DEVICE", "ANPROMPT_LINE1");
			aefPropProxy.addAEFPropertyChangeListener("POS_DEVICE", "ANPROMPT_LINE2");
			aefPropProxy.addAEFPropertyChangeListener("POS_DEVICE", "CUST_PROMPT_LINE1");
			aefPropProxy.addAEFPropertyChangeListener("POS_DEVICE", "CUST_PROMPT_LINE2");
			aefPropProxy.addAEFPropertyChangeListener("POS_DEVICE", "subState");
			aefPropProxy.addAEFPropertyChangeListener("POS_DEVICE", "KEYLOCK_IS_SUPERVISOR");
			aefPropProxy.addAEFPropertyChangeListener("WORKSTATION_STATUS", "MESSAGE_PENDING");

		}
		catch (RemoteException re)
		{
			SureviewUtilities.caught(re);
		}
		catch (AEFException ae)
		{
			SureviewUtilities.caught(ae);
		}

		if (log.isDebugEnabled())
		{
			log.debug("-Exit");
		}
	}

	/**
	 * Any failure while detaching, including proxies that were never created, is swallowed so
	 * shutdown can go on.
	 */
	public void closeSessionProxies()
	{
		try
		{
			this.stateChangeProxy.removeListener();
			this.aefPropProxy.removeAEFPropertyChangeListener();
		}
		catch (Throwable e)
		{
		}
	}

	/**
	 * POS state changes propagated here
	 * @param sc POS state change
	 */
	public void stateChanged(StateChangeEvent sc)
	{
		createPropertyChangeEvent(sc);
	}

	/*
	 * Shut down when JIOP shuts down itself: close the proxies, show an error and exit
	 */
	public void jiopShutdown()
	{

		// Proxies are detached first so no further POS events arrive while the error dialog is
		// showing.
		this.closeSessionProxies();

		Runnable displayError = new Runnable()
		{
			// Runs on the event dispatch thread. The process exits only after the dialog call
			// returns.
			public void run()
			{
				String message = labelText.getString("shutdownError");
				String title = labelText.getString("sysErrorTitle");
				Component currentWindow = WindowImplementation.getWindowComponent();
				SureviewOptionPane.showErrorMessageDialog(currentWindow, title, message);
				System.exit(0);
			}
		};

		SwingUtilities.invokeLater(displayError);
	}

	public void subStateChanged(int subStateID)
	{
		sureviewStateChanged(subStateID);
	}

	public void propertyChanged(AEFPropertyChangeEvent evt)
	{
		if (log.isDebugEnabled())
		{
			log.debug("+Enter name=" + evt.getPropertyName() + "  value=" + evt.getNewValue());
		}

		// Boolean.valueOf gives true only for "true" in any case. A null or any other string
		// clears the busy flag.
		if (evt.getPropertyName().equals("QUEUE_LOCKED"))
		{
			String busyStr = (String) evt.getNewValue();
			// QUEUE_LOCKED is not part of the chain below, so it is checked on its own.
			isSystemBusy = Boolean.valueOf(busyStr).booleanValue();
		}

		String prompt;
		if (evt.getPropertyName().equals("ANPROMPT_LINE1"))
		{
			prompt = (String) evt.getNewValue();
			// Each prompt line is removed and then put again, so the new value replaces the old
			// one.
			posData.remove(POSData.OPERATOR_LINE1);
			posData.put(POSData.OPERATOR_LINE1, prompt);
		}
		else if (evt.getPropertyName().equals("ANPROMPT_LINE2"))
		{
			prompt = (String) evt.getNewValue();
			posData.remove(POSData.OPERATOR_LINE2);
			posData.put(POSData.OPERATOR_LINE2, prompt);
		}
		else if (evt.getPropertyName().equals("CUST_PROMPT_LINE1"))
		{
			prompt = (String) evt.getNewValue();
			posData.remove(POSData.CUSTOMER_LINE1);
			posData.put(POSData.CUSTOMER_LINE1, prompt);
		}
		else if (evt.getPropertyName().equals("CUST_PROMPT_LINE2"))
		{
			prompt = (String) evt.getNewValue();
			posData.remove(POSData.CUSTOMER_LINE2);
			posData.put(POSData.CUSTOMER_LINE2, prompt);
		}
		else if (evt.getPropertyName().equals("subState"))
		{
			// The substate arrives as text and is trimmed before parsing. A value that is not a
			// number is logged and no Sureview state change is fired.
			String substate = evt.getNewValue().toString().trim();
			try
			{
				subStateChanged(Integer.parseInt(substate));
			}
			catch (Throwable e)
			{
				SureviewUtilities.caught(e);
			}
		}
		else if (evt.getPropertyName().equals("LAST_SCAN_LABEL"))
		{
			String label = (String) evt.getNewValue();
			workStatus.put(WorkstationStatus.LAST_SCAN_LABEL, label);
			SureviewUtilities.trace("Label scanned=" + label);
		}
		else if (evt.getPropertyName().equals("INVALID_KEYED_LABEL"))
		{
			String label = (String) evt.getNewValue();
			workStatus.put(WorkstationStatus.INVALID_LABEL_SCANNED, label);
			SureviewUtilities.trace("Invalid Label scanned=" + label);
		}
		else if (evt.getPropertyName().equals("KEYLOCK_IS_SUPERVISOR"))
		{
			// The supervisor flag is copied to both the workstation status and the operator
			// authorization so the two stay in agreement.
			boolean isSupervisor = ((Boolean) evt.getNewValue()).booleanValue();
			this.getWorkstationStatus().setManagerKeyIsSupervisor(isSupervisor);
			getOperatorAuthorization().setManagerKeyIsSupervisor(isSupervisor);
		}
		else if (evt.getPropertyName().equals("MESSAGE_PENDING"))
		{
			workStatus.put(WorkstationStatus.SYSTEM_MESSAGE_PENDING, (String) evt.getNewValue());
		}

		if (log.isDebugEnabled())
		{
			log.debug("-Exit");
		}
	}

	/**
	 * Event handler for state change events.
	 * Event is saved off, and any interested listeners are notified.
	 * @param sc POS state change event
	 */
	public void createPropertyChangeEvent(StateChangeEvent sc)
	{
		// The event is built before posStateID is updated, so its old value is the previous POS
		// state. For example, a move from 5 to 12 fires old=5, new=12.
		PropertyChangeEvent nextEvent =
			new PropertyChangeEvent(this, JIOP_STATE, new Integer(this.posStateID), new Integer(sc.getStateId()));

		this.posStateID = sc.getStateId();
		this.posStateChangeToCurrent = sc.isChangeToCurrent();

		SureviewUtilities.trace(" ");
		SureviewUtilities.trace("POSState id=" + this.posStateID);
		SureviewUtilities.trace("POSState change to current=" + this.posStateChangeToCurrent);
		SureviewUtilities.trace("POSState ignore state(" + this.posStateID + ")=" + SVProperties.isStateIgnored(this.posStateID));

		// State change listeners hear every POS state. Property listeners are told only about
		// states that SVProperties does not ignore.
		fireStateChangeEvent(sc);

		if (!SVProperties.isStateIgnored(this.posStateID))
		{
			firePropertyChangeEvent(nextEvent);
		}

		// Memory logging - once per POS state, if memory logging is enabled
		this.memLog = FactoryTable.getApplicationFactory().getMemoryLogger();
		if (this.memLog.getLogStatus())
		{
			this.memLog.logTo((this.posStateID));
		}
	}

	/**
	 * Sets the Sureview state and notifies the property listeners
	 */
	public void sureviewStateChanged(int newState)
	{
		// The old value of this event is the current POS state ID, not the previous Sureview
		// state.
		PropertyChangeEvent nextEvent =
			new PropertyChangeEvent(this, SUREVIEW_STATE, new Integer(this.posStateID), new Integer(newState));

		this.sureviewStateID = newState;

		SureviewUtilities.trace(" ");
		SureviewUtilities.trace("SVState id=" + this.sureviewStateID);

		firePropertyChangeEvent(nextEvent);
	}

	/**
	 * Called to notify listener that the AEFSession is ready.  At this point
	 * the session will begin to communicate with pos.
	 *
	 * @param evt SessionStatusEvent to register
	 */
	public void sessionReady(SessionStatusEvent evt)
	{
		if (log.isDebugEnabled())
		{
			log.debug("+Enter evt = " + (evt == null ? null : evt.getDescription()));
		}

		// Only a null event is treated as ready here. Any non-null event is logged and ignored.
		if (evt == null)
		{
			sessionStatusChanged(null);
		}

		if (log.isDebugEnabled())
		{
			log.debug("-Exit");
		}
	}

	/**
	 * Called to notify a listener that the AEFSession has ended.
	 *
	 * @param evt SessionStatusEvent to register
	 */
	public void sessionEnded(SessionStatusEvent evt)
	{
		if (log.isDebugEnabled())
		{
			log.debug("+Enter evt = " + evt.getDescription());
		}

		jiopShutdown();

		if (log.isDebugEnabled())
		{
			log.debug("-Exit");
		}
	}

	public void healthStatusChanged(HealthEvent evt)
	{
		UserData userData = getInstance().getUserData();

		// A health status of 0 shows the connection lost dialog, unless the disable input dialog
		// is already showing. Any other status asks that dialog to dismiss itself through the user
		// data flag.
		if (evt.getHealthStatus() == 0)
		{
			if (userData.get(DisableInputDialogWithText.DISABLE_INPUT_DIALOG_WITH_TEXT_SHOWING) == null)
			{
				ConnectionLostDialog cl = FactoryTable.getGUIComponentFactory().makeConnectionLostDialog(WindowImplementation.getFrame(), labelText
						.getString("healthFailed"));
				cl.show();
			}
		}
		else
		{
			userData.put(DisableInputDialogWithText.DISMISS_DISABLE_INPUT_DIALOG_WITH_TEXT, "true");
		}

	}

	/**
	 * Called to notify a listener that the AEFSession's status has
	 * changed.
	 *
	 * @param evt SessionStatusEvent to process
	 */
	public void sessionStatusChanged(SessionStatusEvent evt)
	{
		if (log.isDebugEnabled())
		{
			log.debug("+Enter evt = " + (evt == null ? null : evt.getDescription()));
		}

		// A null event is treated the same as a JIOP ready event.
		if (evt == null || evt.getDescription().equals(SessionStatusEvent.SESSION_JIOP_READY_DESC))
		{
			Runnable fireEvents = new Runnable()
			{
				public void run()
				{
					// Inside the anonymous Runnable, "this" is the Runnable, so the event source
					// is the Runnable and not the application.
					PropertyChangeEvent evt =
						new PropertyChangeEvent(this, JIOP_READY, null, null);
					firePropertyChangeEvent(evt);

				}
			};

			// Fire the ready event on the event dispatch thread
			SwingUtilities.invokeLater(fireEvents);
		}

		if (log.isDebugEnabled())
		{
			log.debug("+Exit");
		}
	}

	public SureviewState getSureviewState()
	{
		return this.sureviewState;
	}

	/**
	 * Set the SV state id and propagate it to all state listeners
	 */
	public void setSureviewStateID(int id)
	{
		sureviewStateChanged(id);
	}

	public int getTransactionModifier()
	{
		return this.transactionModifier;
	}

	public void setTransactionModifier(int val)
	{
		this.transactionModifier = val;
	}

	public int getFunctionModifier()
	{
		return this.functionModifier;
	}

	public void setFunctionModifier(int val)
	{
		this.functionModifier = val;
	}

	public int getTaxModifier()
	{
		return this.taxModifier;
	}

	public void setTaxModifier(int val)
	{
		this.taxModifier = val;
	}

	/**
	 * Returns the current pos state
	 * @return POS state value
	 */
	public int getPOSStateID()
	{
		return this.posStateID;
	}

	/**
	 * Returns the current sureview state
	 * @return Sureview state value
	 */
	public int getSureviewStateID()
	{
		return this.sureviewStateID;
	}

	/**
	 * Returns the state of the state change
	 * @return POS state change value
	 */
	public boolean isPOSStateChangeToCurrent()
	{
		return this.posStateChangeToCurrent;
	}

	public FunctionCodeDefinition[] getGlobalFunctionCodes()
	{
		FunctionCodeDefinition[] fcds = null;
		try
		{
			fcds = this.posDataProvider.getGlobalFunctionCodes();
		}
		catch (RemoteException e)
		{
			SureviewUtilities.caught(e);
		}
		return fcds;
	}

	/**
	 * Returns a list of valid functions codes
	 * @return List of valid function codes
	 */
	public FunctionCodeDefinition[] getValidFunctionCodes()
	{
		return getValidFunctionCodes(getPOSStateID());
	}

	/**
	 * Returns a list of valid functions codes
	 * @return List of valid function codes
	 */
	public FunctionCodeDefinition[] getValidFunctionCodes(int state)
	{
		// The cache is created lazily and keyed by the state ID as a String. An entry is filled
		// the first time a state is asked for.
		if (this.validFunctionCodes == null)
			this.validFunctionCodes = new Hashtable();

		FunctionCodeDefinition[] fcd = (FunctionCodeDefinition[]) this.validFunctionCodes.get(String.valueOf(state));

		StateDefinition stateDef;

		if (fcd == null)
		{
			stateDef = getStateDefinition(state);
			// Without a definition or codes an empty list is returned, not cached, so callers can
			// loop over it and a later call tries again.
			if (stateDef == null)
				return new FunctionCodeDefinition[0];
			fcd = stateDef.getValidFunctionCodes();
			if (fcd == null)
				return new FunctionCodeDefinition[0];
			this.validFunctionCodes.put(String.valueOf(state), fcd);
		}

		return fcd;
	}

	public StateDefinition getStateDefinition()
	{
		return getStateDefinition(getPOSStateID());
	}

	public StateDefinition getStateDefinition(int state)
	{
		if (this.stateDefinitions == null)
			this.stateDefinitions = new Hashtable();

		StateDefinition sd = (StateDefinition) this.stateDefinitions.get(String.valueOf(state));

		if (sd == null)
		{
			try
			{
				// When the remote call fails, nothing is cached and null is returned. The next
				// call tries again.
				sd = this.posDataProvider.getStateDefinition(state);
				this.stateDefinitions.put(String.valueOf(state), sd);
			}
			catch (RemoteException e)
			{
				SureviewUtilities.caught(e);
			}
		}

		return sd;
	}

	/**
	 * Returns the inputSequences
	 * @return all input sequences
	 */
	public InputSequences getInputSequences()
	{
		return this.sureviewState.getInputSequences();
	}

	/**
	 * Returns the currently selected action
	 * @return SureviewAction object
	 */
	public SureviewAction getCurrentAction()
	{
		return this.currentAction;
	}

	/**
	 * Sets the currently selected action
	 * @param action SureviewAction object
	 */
	public void setCurrentAction(SureviewAction action)
	{
		// An action that carries no function key, no data and no state is ignored, and the
		// previous action stays as it was.
		if ((action.getFunctionKeyConstant() == Integer.MIN_VALUE)
				 && (action.getData() == null)
				 && (action.getSureviewStateID() == Integer.MIN_VALUE))
		{
			return;
		}
		setPreviousAction(this.currentAction);
		this.currentAction = action;

		int newState = action.getSureviewStateID();
		// Integer.MIN_VALUE marks an action that does not change the Sureview state.
		if (newState > Integer.MIN_VALUE)
		{
			setSureviewStateID(newState);
		}

		// The last tender action is kept separately, so it survives when later actions that are
		// not tenders are selected.
		if (action instanceof TenderAction)
		{
			this.tenderAction = (TenderAction) action;
		}
	}

	/**
	 * Returns previous action
	 * @return SureviewAction object
	 */
	public SureviewAction getPreviousAction()
	{
		return this.previousAction;
	}

	/**
	 * Sets the previously selected action
	 * @param a SureviewAction object
	 */
	protected void setPreviousAction(SureviewAction a)
	{
		this.previousAction = a;
	}

	/**
	 * Returns the POS mediator
	 * @return POSMediator object
	 */
	public POSMediator getPOSMediator()
	{
		return this.posMed;
	}

	/**
	 * Sets the POS mediator
	 * @param aPOSMediator POS Mediator object
	 */
	public void setPOSMediator(POSMediator aPOSMediator)
	{
		this.posMed = aPOSMediator;
	}

	/**
	 * Returns the operator authorization
	 * @return OperatorAuthorization object
	 */
	public OperatorAuthorization getOperatorAuthorization()
	{
		return this.operatorAuth;
	}

	/**
	 * Sets the operator authorization
	 * @param opAuth OperatorAuthorization object
	 */
	public void setOperatorAuthorization(OperatorAuthorization opAuth)
	{
		this.operatorAuth = opAuth;
	}

	/**
	 * Returns the workstation status
	 * @return WorkstationStatus object
	 */
	public WorkstationStatus getWorkstationStatus()
	{
		return this.workStatus;
	}

	/**
	 * Sets the workstation status
	 * @param trStat Workstation status object
	 */
	public void setWorkstationStatus(WorkstationStatus trStat)
	{
		this.workStatus = trStat;
	}

	/**
	 * Returns the store options (from pos)
	 * @return StoreOptions object
	 */
	public StoreOptions getStoreOptions()
	{
		return this.storeOptions;
	}

	/**
	 * Set the store options (from pos)
	 * @param storeOps StoreOptions object
	 */
	public void setStoreOptions(StoreOptions storeOps)
	{
		this.storeOptions = storeOps;
	}

	/**
	 * Returns the terminal options (from pos)
	 * @return TerminalOptions object
	 */
	public TerminalOptions getTerminalOptions()
	{
		return this.termOptions;
	}

	/**
	 * Set the terminal options (from pos)
	 * @param termOps TerminalOptions object
	 */
	public void setTerminalOptions(TerminalOptions termOps)
	{
		this.termOptions = termOps;
	}

	/**
	 * Returns the current pos data
	 * @return POSData object
	 */
	public POSData getPOSData()
	{
		return this.posData;
	}

	/**
	 * Sets the current pos data
	 * @param posDat POSData object
	 */
	public void setPOSData(POSData posDat)
	{
		this.posData = posDat;
	}

	/**
	 * Returns the current user data
	 * @return UserData object
	 */
	public UserData getUserData()
	{
		return this.userData;
	}

	/**
	 * Sets the current user data
	 * @param userDat UserData object
	 */
	public void setUserData(UserData userDat)
	{
		this.userData = userDat;
	}

	/**
	 * Returns the currently active webPOS state.
	 * @return boolean which specifies a WebPOS is active.
	 */
	public boolean isWebPOSActive()
	{
		return this.webPOSActive;
	}

	/**
	 * Toggles a webPOS on or off.
	 * @param val webPOS state
	 * @param web WebPOS process which is being turned on or off.
	 * @param prompt last WebPOS prompt from region.
	 */
	public void setWebPOSActive(boolean val, PropertyChangeListener web, String prompt)
	{
		// The prompt is stored even when deactivating. The line redrawn below is the prompt passed
		// in this call.
		this.webPOSActive = val;
		this.webPOSProcess = web;
		this.webPOSPrompt = prompt;

		if (this.webPOSActive)
		{
			// While webPOS is active, the operator prompt is set to the webPOS prompt and then
			// locked so POS prompts do not overwrite it.
			if (this.webPOSPrompt != null)
			{
				PromptData opPD = OperatorPromptData.getInstance();

				opPD.clear();
				opPD.processLine(prompt, 1);
				opPD.setPromptDisabled(true);
			}
		}
		else
		{
			// Deactivating always unlocks the prompt. It is redrawn only when a prompt was given.
			PromptData opPD = OperatorPromptData.getInstance();
			opPD.setPromptDisabled(false);

			if (this.webPOSPrompt != null)
			{
				opPD.clear();
				opPD.processLine(this.webPOSPrompt, 1);
			}
		}
	}

	/**
	 * Event dispatcher for sending registered listeners property events.
	 * This model uses a copy of the PropertyChangeListener list in order to
	 * avoid problems with listeners being added and removed during the
	 * event dispatching phase.
	 *
	 * @param evt Event to dispatch
	 */
	public void firePropertyChangeEvent(PropertyChangeEvent evt)
	{
		// While webPOS is active, every property event goes only to the webPOS process, and the
		// registered listeners receive nothing.
		if (!this.webPOSActive)
		{
			if (this.propertyListeners == null)
				this.propertyListeners = new Vector();

			// The listeners are copied to a snapshot first, so listeners that add or remove
			// themselves during dispatch do not disturb the loop.
			int totalListeners = this.propertyListeners.size();
			Object[] listenerArray = new Object[totalListeners];

			this.propertyListeners.copyInto(listenerArray);

			for (int i = 0; i < totalListeners; i++)
			{
				PropertyChangeListener l = (PropertyChangeListener) listenerArray[i];

				try
				{
					// One listener's failure is logged and does not stop delivery to the others.
					l.propertyChange(evt);
				}
				catch (Throwable e)
				{
					SureviewUtilities.caught(e);
				}
			}
		}
		else
		{
			if (this.webPOSProcess != null)
				webPOSProcess.propertyChange(evt);
		}
	}

	/**
	 * Event dispatcher for sending registered listeners SureviewParser events.
	 * This model uses a copy of the SureviewParserListener list in order to
	 * avoid problems with listeners being added and removed during the
	 * event dispatching phase.
	 *
	 * @param includeFile Include file being parsed
	 */
	public void fireSureviewParserEvent(String includeFile)
	{
		if (parserListeners == null)
		{
			parserListeners = new Vector();
		}

		int totalListeners = this.parserListeners.size();

		if (totalListeners > 0)
		{
			Object[] listenerArray = new Object[totalListeners];

			this.parserListeners.copyInto(listenerArray);

			for (int i = 0; i < totalListeners; i++)
			{
				SureviewParserListener l = (SureviewParserListener) listenerArray[i];
				// Exceptions are not caught here, so a failing parser listener stops delivery to
				// the ones after it.
				l.parsingIncludeFile(includeFile);
			}
		}
	}

	/**
	 * Event dispatcher for sending registered listeners POS state change
	 * events.
	 *
	 * @param sc POS state change
	 */
	public void fireStateChangeEvent(StateChangeEvent sc)
	{
		if (stateChangeListeners == null)
			stateChangeListeners = new Vector();

		int totalListeners = stateChangeListeners.size();

		if (totalListeners > 0)
		{
			Object[] listenerArray = new Object[totalListeners];

			stateChangeListeners.copyInto(listenerArray);

			for (int i = 0; i < totalListeners; i++)
			{
				StateChangeListener l = (StateChangeListener) listenerArray[i];

				// Only RemoteException is caught. Any other exception from a listener stops the
				// loop and reaches the caller.
				try
				{
					l.stateChanged(sc);
				}
				catch (RemoteException re)
				{
					SureviewUtilities.caught(re);
				}
			}
		}
	}

	/**
	 * Adds a SureviewParserListener to the list if it is not already registered.
	 *
	 * @param listener SureviewParserListener to add to list
	 */
	public synchronized void addSureviewParserListener(SureviewParserListener listener)
	{
		if (parserListeners == null)
			parserListeners = new Vector();

		if (parserListeners.contains(listener))
			return;

		parserListeners.addElement(listener);
	}

	/**
	 * Adds a PropertyChangeListener to the list.  Listeners can be added at any
	 * point, however if the listener implements the TriggerHandler interface
	 * it is placed first and receives events before the other listeners.
	 *
	 * @param listener PropertyChangeListener to add to list
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		if (propertyListeners == null)
			propertyListeners = new Vector();

		if (propertyListeners.contains(listener))
			return;

		// TriggerHandlers go to the front, so they are called before other listeners. Among
		// themselves, the one added last is called first.
		if (listener instanceof TriggerHandler)
		{
			propertyListeners.insertElementAt(listener, 0);
		}
		else
		{
			propertyListeners.addElement(listener);
		}
	}

	/**
	 * Adds a StateChangeListener to the list if it is not already registered.
	 *
	 * @param listener StateChangeListener to add to list
	 */
	public synchronized void addStateChangeListener(StateChangeListener listener)
	{
		if (stateChangeListeners == null)
			stateChangeListeners = new Vector();

		if (!stateChangeListeners.contains(listener))
			stateChangeListeners.addElement(listener);
	}

	/**
	 * Removes a registered SureviewParserListener.  This method checks to see
	 * whether the requested listener is registered before trying to unregister.
	 *
	 * @param listener SureviewParserListener to remove
	 */
	public synchronized void removeSureviewParserListener(SureviewParserListener listener)
	{
		if (this.parserListeners == null)
			return;

		if (!this.parserListeners.contains(listener))
			return;

		this.parserListeners.removeElement(listener);
	}

	/**
	 * Removes a registered PropertyChangeListener.  Will be executed with
	 * no preference as to state.  This method checks to see whether the
	 * requested listener is registered before trying to unregister.
	 *
	 * @param listener PropertyChangeListener to remove
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		if (this.propertyListeners == null)
			return;

		if (!this.propertyListeners.contains(listener))
			return;

		this.propertyListeners.removeElement(listener);
	}

	/**
	 * Removes a registered StateChangeListener.  This method checks to see
	 * whether the requested listener is registered before trying to unregister.
	 *
	 * @param listener StateChangeListener to remove
	 */
	public synchronized void removeStateChangeListener(StateChangeListener listener)
	{
		if (this.stateChangeListeners == null)
			return;

		if (!this.stateChangeListeners.contains(listener))
			return;

		this.stateChangeListeners.removeElement(listener);
	}

	public boolean isSystemBusy()
	{
		// The static input block overrides the QUEUE_LOCKED busy state for every caller.
		if (BLOCK_INPUT)
			return true;
		else
			return this.isSystemBusy;
	}

	/**
	 * Blocks or unblocks input from the POS, switching the busy cursor accordingly
	 * @param blockInp
	 */
	public static void blockInput(boolean blockInp)
	{
		if (blockInp)
		{
			WindowImplementation.setBusyCursor();
		}
		else
		{
			WindowImplementation.resetCursor();
		}
		// The cursor is changed before the flag is set.
		BLOCK_INPUT = blockInp;
	}

	/**
	 * Set a foreign tender id when one is selected
	 * @param tenderID
	 */
	public void setForeignTenderID(String tenderID)
	{
		this.foreignTenderID = tenderID;
	}

	/**
	 * Get foreign tender id
	 * @return String
	 */
	public String getForeignTenderID()
	{
		return this.foreignTenderID;
	}

	/**
	 * Current selected tender action
	 * @return TenderAction object
	 */
	public TenderAction getCurrentTenderAction()
	{
		return this.tenderAction;
	}

	public DBConnector getDBConnector()
	{
		return FactoryTable.getApplicationFactory().getDBConnector();
	}

	
	public void setIsFiftyKey(boolean isFifty)
	{
		isFiftyKey = isFifty;

	}

	public void setTractionManager(TractionManager mgr)
	{
		this.tracManager = mgr;

	}

	public TractionManager getTractionManager()
	{
		return this.tracManager;
	}

	/**
	 * Current Sureview State ID
	 */
	protected int sureviewStateID = 0;

	/**
	 * Trans modify stateID
	 */
	protected int transactionModifier = 0;

	/**
	 * Function modify stateID
	 */
	protected int functionModifier = 0;

	/**
	 * Tax modify stateID
	 */
	protected int taxModifier = 0;

	protected SureviewAction currentAction;

	protected SureviewAction previousAction;

	/**
	 * Current POS State ID
	 */
	protected int posStateID = 0;

	/**
	 * POS State Change Flag
	 */
	protected boolean posStateChangeToCurrent;

	/**
	 * Property change listeners
	 */
	protected Vector propertyListeners;

	/**
	 * Pos state change listeners
	 */
	protected Vector stateChangeListeners;

	/**
	 * Sureview parser listeners
	 */
	protected Vector parserListeners;

	/**
	 * Operator authorization store
	 */
	protected OperatorAuthorization operatorAuth;

	/**
	 * POS Workstation status object
	 */
	protected WorkstationStatus workStatus;

	/**
	 * Store options (from pos)
	 */
	protected StoreOptions storeOptions;

	/**
	 * Terminal options (from pos)
	 */
	protected TerminalOptions termOptions;

	/**
	 * POS data
	 */
	protected POSData posData;

	/**
	 * User data
	 */
	protected UserData userData;

	/**
	 * Most recent POS mediator object
	 */
	protected POSMediator posMed;

	protected String foreignTenderID;

	protected TenderAction tenderAction;

	/**
	 * Memory Logger object
	 */
	protected MemoryLogger memLog;

	/**
	 * Holds last StateChange prompt message for comparison to new stateChangePromt
	 */
	protected String lastStateChangePrompt;

	/**
	 * Holds last prompt message for comparison to new prompt
	 */
	protected String lastPrompt;

	/**
	 * Prompt change event from JIOP
	 */
	protected PromptChangeEvent promptChange;

	/**
	 * Flag for a webPOS region/state is running
	 */
	protected boolean webPOSActive;

	/**
	 * Current webPOS process
	 */
	protected PropertyChangeListener webPOSProcess;

	/**
	 * Prompt being used during webPOS
	 */
	protected String webPOSPrompt;

	/**
	 * Resource bundle for retreiving localized messages used in this class.
	 */
	protected ResourceBundle labelText;

	/**
	 * Set once by createSession and used by every proxy and provider call after that.
	 */
	protected AEFSession session;

	/**
	 * Stores all of the valid function codes for a given state.
	 * The JIOP State ID is the key, and an array of FunctionCodeDefinition
	 * is the value.
	 */
	protected Hashtable validFunctionCodes;

	/**
	 * Stores all of the state definitions for a given state.
	 * The JIOP State ID is the key, and a StateDefinition
	 * is the value.
	 */
	protected Hashtable stateDefinitions;

	protected TractionManager tracManager;

	protected StateChangeListenerProxy stateChangeProxy;

	protected AEFPropertyListenerProxyImpl aefPropProxy;

	protected POSDataProvider posDataProvider;
	
	protected boolean isSystemBusy = false;

}
