package com.ibm.sureview.screen;

import com.ibm.retail.AEF.data.FunctionCodeDefinition;
import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.BaseAction;
import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.guiComponent.CashReceiptStation;
import com.ibm.sureview.guiComponent.CreateActionListener;
import com.ibm.sureview.guiComponent.FiftyKeyTouchPad;
import com.ibm.sureview.guiComponent.UserInputPanel;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * FiftyKeyScreen Class
 * 
 */

public class FiftyKeyScreen 
	extends Screen
	implements CreateActionListener, StateChangeListener
{
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp "
		+ "Restricted Materials of Example Corp 5799-RQQ, 5639-N74 "
		+ "(c) Copyright Example Corp. 1998, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Example Corp.";
			
	protected UserInputPanel inputPanel;
	protected JPanel topPanel;
	protected FiftyKeyTouchPad buttonPanel;
	protected CashReceiptStation cashReceipt;
	protected JPanel totalPanel;
	protected JLabel totalLabel;
	protected JLabel totalField;

	/**
	 * FiftyKeyScreen constructor
	 */
	public FiftyKeyScreen()
	{
		super(true);
	}

	/**
	 * Initialize the screen; only state 1 is handled
	 */
	public void init( int stateID )
	{	
		// Only state 1 registers the screen as a state listener and marks the application as
		// fifty-key; any other state id leaves the screen untouched.
		if (stateID == 1)
		{
			super.init(stateID);
			// inform application that state mode is 50 key.
			SureviewApplication.getInstance().setIsFiftyKey( true );

			// Each call with state 1 adds this screen as a listener again, so repeated init can
			// deliver duplicate state change events.
			SureviewApplication.getInstance().addStateChangeListener( this );
			
			inputPanel.init();
		}
	}

	/**
	 * close this screen
	 */
	public void close()
	{
		super.close();
		
		if (inputPanel != null)
		{
			inputPanel.close();
		}
	}	
	
	/**
	 * Create buttonPanel, i.e. the 50-key panel
	 */
	public void createCenter() 
	{	
		centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout(0, 0));
	
		// The screen registers itself only while the touch pad is built, so actionCreated collects
		// exactly the actions created for this pad and none made later elsewhere.
		FactoryTable.getActionFactory().addCreateActionListener(this);
		
		buttonPanel = FactoryTable.getGUIComponentFactory().makeFiftyKeyTouchPad();
		
		// Removing the listener here keeps later action creation from growing actionVector and
		// numActions.
		FactoryTable.getActionFactory().removeCreateActionListener(this);
		
		createTopPanel();
		
		centerPanel.add( topPanel, BorderLayout.NORTH );
		centerPanel.add( buttonPanel, BorderLayout.CENTER );
		
		//Check preference if mode is set to show valid buttons only.
		if (SVProperties.getFiftyKeyButtonMode() == 2)
		{
			showValidButtonsOnly = true;
		}
	}
	
	protected void createUserInputPanel()
	{
		inputPanel =  FactoryTable.getGUIComponentFactory().makeUserInputPanel( myANDisplayHandler );
		inputPanel.setDataEntryFieldDisplayable( false );
	}
	
	/***
	 * Create topPanel with cashReceipt station and runningTotalPanel
	 */
	public void createTopPanel()
	{
		topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout(10,10));
		
		createUserInputPanel();
		createTotalPanel();
		
		// initialize 2x20 panel
		JPanel twoByTwentyPanel = new JPanel(new BorderLayout(3,3));
		twoByTwentyPanel.add( inputPanel, BorderLayout.NORTH );
			
		JPanel anotherWrapper = new JPanel(new BorderLayout(0,0));
		anotherWrapper.add( totalPanel, BorderLayout.NORTH );
		anotherWrapper.add( Box.createGlue(), BorderLayout.CENTER );
		
		twoByTwentyPanel.add( anotherWrapper, BorderLayout.CENTER );
				
		createCashReceipt();
		
		topPanel.add( twoByTwentyPanel, BorderLayout.WEST );
		topPanel.add( cashReceipt, BorderLayout.CENTER );
	}
		
	/***
	 * Create cashReceipt station
	 */
	public void createCashReceipt()
	{
		cashReceipt = FactoryTable.getGUIComponentFactory().makeCashReceiptStation();
		// The receipt station is fixed at 8 lines and not resizable so the top panel height stays
		// constant above the key pad.
		cashReceipt.getCashReceipt().resize(8);
		cashReceipt.setResizable( false );		
	}
	
	/**
	 * Create runningTotalPanel
	 */
	protected void createTotalPanel() 
	{		
		totalPanel = new JPanel();
		totalPanel.setBorder( BorderFactory.createRaisedBevelBorder() );
		totalPanel.setForeground( SVProperties.getRunningTotalPanelForegroundColor() );
		totalPanel.setBackground( SVProperties.getRunningTotalPanelBackgroundColor() );
		
		totalPanel.setLayout( new BorderLayout(3,3) );

		//create TOTAL label and value
		totalLabel = new JLabel( labelText.getString("total"), SwingConstants.RIGHT );
		totalLabel.setFont( SVProperties.runningTotalFont );
		totalLabel.setForeground( SVProperties.getRunningTotalPanelForegroundColor() );
		// Shows 0.00 until the POS mediator updates it through the "tot_val" registration below.
		totalField = new JLabel( "0.00", SwingConstants.LEFT );
		totalField.setFont( SVProperties.runningTotalFont );
		totalField.setForeground( SVProperties.getRunningTotalPanelForegroundColor() );
		POSMediator posMed = SureviewApplication.getInstance().getPOSMediator();
		// The mediator writes the running total into this label by that key; the key must match
		// what the POS side sends.
		posMed.registerDisplayLabel( totalField, "tot_val" );
	
		JPanel totalWrapper = new JPanel();
		totalWrapper.setLayout( new GridLayout( 1, 2 ) );
		totalWrapper.add( totalLabel );
		totalWrapper.add( totalField );
		totalWrapper.setForeground( SVProperties.getRunningTotalPanelForegroundColor() );
		totalWrapper.setBackground( SVProperties.getRunningTotalPanelBackgroundColor() );
		
		totalPanel.add( Box.createVerticalStrut(2), BorderLayout.NORTH );
		totalPanel.add ( totalWrapper, BorderLayout.CENTER );
		totalPanel.add( Box.createVerticalStrut(2), BorderLayout.SOUTH );
	}

		
	/**
		* getTitle for fiftyKeyScreen
		*/
	public String getTitle()
	{
		return "Fifty Key Screen";
	}
	
	/**
		* getDefaultFocusComponent 
		*/
	public Component getDefaultFocusComponent()
	{
		// Returning null leaves focus unset because this screen has no text entry field.
		return null;
	}
			
	/**
		* createButtonBar for fiftyKeyScreen
		*/
	public ButtonBar createButtonBar()
	{
		// No button bar on this screen; the key pad carries all actions.
		return null;
	}
	
	/**
		* initalizeEntryPanel (dummy )
		*/
	public void initializeEntryPanel()
	{
	}

// vector of BaseActions 
protected Vector actionVector	     = null;
protected int	 numActions          = 0;
protected boolean showValidButtonsOnly;
		
	/**
 	* actionCreated is called for each action key when created. Each action
 	* is stored in the actionVector, and numActions keeps track of the
 	* actualnumber of actions. 
 	*/
	public void actionCreated(BaseAction action)
	{

		// Only simple key actions are collected, and function keys 73 and 70 are left out, so they
		// are never enabled or disabled by the state filter.
		if( action instanceof SimpleKeyAction &&
		    ((SimpleKeyAction) action).getFunctionKeyConstant() != 73 &&
		    ((SimpleKeyAction) action).getFunctionKeyConstant() != 70) 
		    
		{
			// The vector is created lazily; if no action was collected it stays null and
			// numActions stays 0, so the loops over it never touch it.
			if(actionVector == null)
			{
				actionVector = new Vector();
			}
			actionVector.addElement(action);
			numActions++;
		}
	}

	/**
 	* stateChanged is called by implementation of StateChangeListener.
 	* It simply calls a method to take a look at StateId and handle the
 	* state display message, function key set, etc.
 	*/
	public void stateChanged(StateChangeEvent sc)
	{
		handleStateChange(sc.getStateId());
	}

	/**
 	* handleStateChange is called by stateChanged() method.
 	* When only valid buttons are shown, it enables the actions whose
 	* function codes are valid for the state and disables the others.
 	*/
	public void handleStateChange(int state)
	{
		if (showValidButtonsOnly)
		{
			// Valid codes may be single ids or inclusive ranges; both are flattened into one list
			// of Integer codes.
			FunctionCodeDefinition[] functionCodes = SureviewApplication.getInstance().getValidFunctionCodes(state);
			Vector fCodes = new Vector();
			
			// Expand key ranges into individual codes.
			for (int i=0; i<functionCodes.length; i++)
			{
				FunctionCodeDefinition testFC = functionCodes[i];
				if (testFC.isKeyRange())
				{
					// Add each key in the range
					for (int j=testFC.getLowRange(); j<(testFC.getHighRange()+1); j++)
					{
						fCodes.addElement(new Integer(j));
					}
				}
				else
					fCodes.addElement(new Integer(functionCodes[i].getId()));
			}

			// Every collected action is enabled exactly when its function key is in the valid
			// list, so a state with no valid codes disables them all.
			for (int i=0; i<numActions; i++)
			{
				Integer actionCode = new Integer(((SureviewAction)actionVector.elementAt(i)).getFunctionKeyConstant());
				((SureviewAction)actionVector.elementAt(i)).setEnabled(fCodes.contains(actionCode));
			}
		}
	}
	
	/**
	 * Alters behavior of how 50-keypad shows up.
	 * 
	 * @param on boolean - true to show only the buttons valid for the current state.
	 */
	public void setValidButtonsOnly(boolean on)
	{
		
		showValidButtonsOnly = on;

		// Enable all buttons again
		if (!showValidButtonsOnly)
		{
			for (int i=0; i<numActions; i++)
			{
				((SureviewAction) actionVector.elementAt(i)).setEnabled(true);
			}
		}
		else
		{
			// Turning the filter on applies the current POS state at once rather than waiting for
			// the next state change.
			handleStateChange(SureviewApplication.getInstance().getPOSStateID());
		}
	}
	
	/**
	 * Does nothing for this screen.
	 */
	public void disableInput(String message)
	{
	}
}
