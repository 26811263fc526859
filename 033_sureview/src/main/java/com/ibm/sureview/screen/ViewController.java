package com.ibm.sureview.screen;

import com.ibm.sureview.application.StateChangeTrigger;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TractionManager;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.factory.ScreenManagerFactory;
import com.ibm.sureview.resource.SVProperties;

import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

public class ViewController implements PropertyChangeListener {

	private final static String copyrightNotice = "Licensed Materials - Property of Acme "
		+ "Restricted Materials of Acme 5799-RQQ, 5639-N74 "
		+ "(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Lazily created singleton; getInstance is not synchronized, so it should be called only from
	 * one thread.
	 */
	public static ViewController instance = null;

	protected SureviewWindow window;
	protected SVProperties myProperties;
	protected ScreenManagerTable mySMT;
	protected FactoryTable myFactoryTable;
	protected SureviewScreen currentScreen;
	protected ScreenManager currentScreenManager;
	protected TractionManager tractionManager;
	protected int nextState;
	protected int triggerState;

	/** Default Constructor.
	   Get an instance of the properties resource bundle.
	   Make an instance of the right SureviewWindow.
	   @param none
	   @return none
	   */
	public ViewController() {
		this(null);
	}

	/** Constructor for Multi screen capable
	   Get an instance of the properties resource bundle.
	   Make an instance of the right SureviewWindow.
	   @param GraphicsConfiguration of the desired screen
	   @return none
	   */
	public ViewController(GraphicsConfiguration gc) {
		myProperties = SVProperties.init();
		myFactoryTable = FactoryTable.init();
		window = makeWindow(gc);
		addListeners();
		currentScreen = null;
		currentScreenManager = null;
	}

	/** This method gets the instance of the ViewController.
	  If there is no instance of the ViewController available one is created.
	  @param none
	  @return ViewController
	  */
	public static ViewController getInstance() {
		if (instance == null) {
			instance = FactoryTable.getViewControllerFactory().makeViewControllerInstance();
		}

		return instance;
	}

	/** This method gets the instance of the ViewController.
	  If there is no instance of the ViewController available one is created.
	  Multi screen capable.
	  @param GraphicsConfiguration of the desired screen
	  @return ViewController
	  */
	public static ViewController getInstance(GraphicsConfiguration gc) {
		// The graphics configuration is used only when the first instance is created; later calls
		// return the existing controller on its original screen.
		if (instance == null) {
			instance = FactoryTable.getViewControllerFactory().makeViewControllerInstance(gc);
		}

		return instance;
	}

	/** This method instantiates the SureviewWindow on which the Application will
	  display screens.
	  @param gc the graphics configuration of the desired screen, or null for the default window
	  @return SureviewWindow instantiated window
	  */
	protected SureviewWindow makeWindow(GraphicsConfiguration gc) {
		SureviewWindow svWin = null;
		if (gc == null) {
			svWin = FactoryTable.getSureviewWindowFactory().makeWindow();
		} else {
			// make the window on the screen of the given graphics configuration
			svWin = FactoryTable.getSureviewWindowFactory().makeWindow(gc);
		}
		return svWin;
	}

	/** This Method adds property change listeners on SureviewProcess instances to the
	  ViewController so that the update from the Application will flow to the
	  ViewController.
	  @param none
	  @return none
	  */
	public void addListeners() {
		SureviewApplication.getInstance().addPropertyChangeListener(this);

		WorkstationStatus workStat = SureviewApplication.getInstance().getWorkstationStatus();
		workStat.addPropertyChangeListener(WorkstationStatus.LAST_SCAN_LABEL, this);
		workStat.addPropertyChangeListener(WorkstationStatus.INVALID_LABEL_SCANNED, this);
	}

	/** This method instantialtes a new ScreenManager to control the GUI
	  components being displayed in the SureviewWindow.  The ScreenMangager
	  contains a Handler which does the display work.
	  @param evt the event to be processed
	  @param screenManager the new ScreenManager for this Screen
	  @return none
	  */
	protected void initializeNewScreenManager(ActionEvent evt, ScreenManager screenManager) {
		if (evt != null) {
			// Remembers the state that triggered this screen so the matching state event arriving
			// afterwards is ignored once.
			if (evt.getActionCommand().equals(StateChangeTrigger.ELEMENT_TYPE)) {
				StateChangeTrigger sct = (StateChangeTrigger) evt.getSource();
				triggerState = sct.getState();
			} else {
				triggerState = 0;
			}
		}

		// A null currentScreen means this is the first screen shown, which triggers the startup
		// setup below.
		boolean firstScreen = false;
		currentScreenManager = screenManager;

		if (evt != null) {
			// Managers started by an event take the event; without one they start from the last
			// state stored by propertyChange.
			currentScreenManager.init(evt);
		} else {
			currentScreenManager.init(nextState);
		}

		window.setTitle(currentScreenManager.getTitle());

		if (currentScreen == null)
			firstScreen = true;

		currentScreen = currentScreenManager.getScreen();

		// The caller must already have removed the previous screen's component; displayScreen does
		// this before calling here.
		window.add(currentScreen.getComponent());

		window.validate();
		currentScreen.setDefaultFocus();

		if (firstScreen)
			processPriorToPOSStartup();
	}

	/**
	  A utility for setting the initial transaction-in-progress states
	  before the POS is started up.
	  */
	public void processPriorToPOSStartup() {
		try {
			// invokeAndWait cannot be called on the event dispatch thread, so the update runs
			// directly when already on that thread.
			Runnable initFlags = new Runnable() {
				public void run() {
					WorkstationStatus workStat = SureviewApplication.getInstance().getWorkstationStatus();

					// initialize these to false, as if a "clear sales state" had been received.
					workStat.put(WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS, new Boolean(false));
					workStat.put(WorkstationStatus.NONSALES_TRANSACTION_IN_PROGRESS, new Boolean(false));

				}
			}; // end of Runnable

			if (SwingUtilities.isEventDispatchThread())
				initFlags.run();
			else
				SwingUtilities.invokeAndWait(initFlags);

		} catch (Throwable e) {
			System.err.println("Cannot initialize the transaction-in-progress flags: " + e);
		}
	}

	/** This Method process the States for this Screen by sending the state
	  to the ScreenManager so that it can be displayed.  It is called from
	  the propertyChange so that the same State processing is done whether
	  the State came over as a individual PropertyChangeEvent or as a part
	  of transition events.
	  */
	public void processState() {
		if (currentScreenManager != null) {
			currentScreenManager.propertyChange(nextEvent);
		}
	}

	/**
	  This method is the PropertyChangeListener implementation, which receives
	  change notification from the SureviewApplication.
	  @param evt is the event from the SureviewApplication.
	  @return none
	  */
	public void propertyChange(PropertyChangeEvent evt) {
		// Stored so processState can pass the same event on to the screen manager.
		nextEvent = evt;
		if (evt.getPropertyName().equals("posState") || evt.getPropertyName().equals("svState")) {
			Integer newStateID = (Integer) evt.getNewValue();
			boolean process = true;
			boolean ignoreInitialState = false;

			// a POS state change back to the current state is not processed as a new state
            if (evt.getPropertyName().equals("posState") &&
            		SureviewApplication.getInstance().isPOSStateChangeToCurrent()) {
				process = false;
            }

			// if this is the trigger state for the current screen, then ignore this state change
			// event and reset the trigger state
			if (newStateID.intValue() == triggerState) {
				ignoreInitialState = true;
				triggerState = 0;
			}

			if (!ignoreInitialState) {
				if (process) {
					nextState = newStateID.intValue();
					processState();
				} else if (currentScreenManager != null) {
					currentScreenManager.changeToCurrentState(newStateID.intValue());
				}

				// This uses nextState, which is not updated in the changeToCurrentState branch, so
				// it may refer to an earlier state.
				if (currentScreenManager != null && (!currentScreenManager.wasLastStateIDProcessed())) {
					unprocessedState(nextState);
				}
			}
		} else if (evt.getPropertyName().equals("jiopReady")) {
			window.show();
		} else if (evt.getPropertyName().equals(WorkstationStatus.INVALID_LABEL_SCANNED)) {
			String label = (String) evt.getNewValue();
			handleInvalidKeyedLabel(label);
		} else if (evt.getPropertyName().equals(WorkstationStatus.LAST_SCAN_LABEL)) {
			if (currentScreen != null)
				if (evt.getNewValue() != null)
					currentScreen.labelInput((String) evt.getNewValue());
		} else {
			processState();
		}

	}

	protected PropertyChangeEvent nextEvent = null;

	/**
	  This method handles an invalidLabelScanned event.  It just calls it's respective operation
	  on the current screen.
	  */
	public void handleInvalidKeyedLabel(String label) {
		// currentScreen is null until the first screen is shown, so the label is ignored until a
		// screen is displayed.
		if (currentScreen != null)
			currentScreen.invalidKeyedLabel(label);

	}

	/**
	  This method processes a state that the current screen manager did not process.
	  Does nothing by default.
	  */
	public void unprocessedState(int stateID) {
	}

	/** This method returns the current ScreenManager
	  @param  none
	  @return ScreenManager current ScreenManager
	  */
	public ScreenManager getScreenManager() {
		return currentScreenManager;
	}

	/**
	  This method returns the implementatio of the main window
	  @param  none
	  @return WindowImplementation the main window implementation
	  */
	public WindowImplementation getWindowImplementation() {
		return (WindowImplementation) window;
	}

	/**
	  Displays the screen with the given reference id, unless it is
	  already the current screen.

	  @param evt the incoming event
	  @param screenRefId the String representing the next screen
	  @return nothing
	  */
	public void displayScreen(ActionEvent evt, String screenRefId) {
		// A base screen manager is tried first, with the configurable one used as a fallback; an
		// unknown id leaves the display unchanged.
		if (currentScreenManager == null) {
			ScreenManagerFactory scrMgrFact = FactoryTable.getScreenManagerFactory();
			ScreenManager tempSMgr = scrMgrFact.makeBaseScreenManager(screenRefId);
			if (tempSMgr == null)
				tempSMgr = scrMgrFact.makeConfigurableScreenManager(screenRefId);

			if (tempSMgr != null) {
				initializeNewScreenManager(evt, tempSMgr);
			}
		} else if (!currentScreenManager.getCurrentScreenID().equals(screenRefId)) {
			ScreenManagerFactory scrMgrFact = FactoryTable.getScreenManagerFactory();

			ScreenManager tempSMgr = scrMgrFact.makeBaseScreenManager(screenRefId);

			if (tempSMgr == null)
				tempSMgr = scrMgrFact.makeConfigurableScreenManager(screenRefId);

			if (tempSMgr != null) {
				// The old component is removed and its manager closed before the new manager adds
				// its own component to the window.
				window.remove(currentScreenManager.getScreen().getComponent());
				currentScreenManager.close();
				initializeNewScreenManager(evt, tempSMgr);
			}
		}
	}

}
/*	End of	ViewController.java	*/
