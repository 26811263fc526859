package com.ibm.sureview.sa.action;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.ActionResourceManager;
import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.action.LatchableAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAStateID;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
* Implements the SureViewAction specialization for the Price Override Action for
* the Scan/Add Feature
*/
public class SAPriceOverrideLatchAction extends BasicInputAction implements LatchableAction, StateChangeListener 
{
    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM" +
        " 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 1999, 2003" +
        "  All Rights Reserved." +
        " US Government Users Restricted Rights -" +
        " Use, duplication or disclosure restricted" +
        " by GSA ADP Schedule Contract with IBM Corp.";

/**
* Creates the new SurView action, sets this action to be input validated for 
* a positive money amount 
*
*@param  aID  Identifier for this action
*/
    public SAPriceOverrideLatchAction(String aID)
    {
        // The (String) constructor initialises the latch with no action data, so unlatch type,
        // latch text and delimiters come from the resource manager and label bundle, and no latch
        // panel is joined.
        super(aID);
           
        initializeLatch(null);
        if (inputValidation != null)
            inputValidation.setMoney(true);
        SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());  
    }
    
    
/**
* Constructor for a new Action, based on the properties of the component
* 
* @param  actionData   Action properties from the component 
*/
    public SAPriceOverrideLatchAction(SureviewActionData actionData)
    {
        super(actionData);
        
        initializeLatch(actionData);
        
        if (inputValidation != null)
            inputValidation.setMoney(true);
        SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());  
    }


/**
*  Constructor with attribute list
*
*@param  aID    Identifier
*@param  attributeList  Hashtable of Attribute=Value pairs
*/
    public SAPriceOverrideLatchAction(String aID, Hashtable attributeList)
    {
        // Unlike the other constructors, this one neither initialises the latch nor registers with
        // the POS mediator; that happens only if initializeAction is later called.
        super(aID, attributeList);
    }
    
    
    /**
    * Inializes this action's attributes;
    */
    public void initializeAction()
    {
        // The latch is set up before the superclass initialisation. Money validation is reapplied
        // afterwards in case the superclass rebuilt the input validation.
        initializeLatch(actionData);
        super.initializeAction();

        if (inputValidation != null)
            inputValidation.setMoney(true);
        // this only works for ItemLatchable, not TransactionLatchable
        SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());  
    }
    
    /**
    * Gets required information from the application resources
    */
    public void initializeLatch(SureviewActionData actionData)
    {
        // Marks the action latchable and starts it unlatched. Because setLatched(false) runs here,
        // the price override status flag is cleared on every initialisation.
        setLatchable(true);
        setLatched(false);
        
        if (actionData != null)
        {
            unlatchType = actionData.getUnlatchType();
        }
        // Values from the action data take priority; the resource manager is consulted only when
        // none was supplied.
        if (unlatchType == null)
        {
            ActionResourceManager mgr = ActionResourceManager.getInstance();
            unlatchType = mgr.getUnlatchType(getComponentID());
        }
 
        // Precedence is the literal latch text, then the label resource named by the latch key,
        // then the current indicator text. It is resolved only once, so a value already held is
        // kept.
        if (initialLatchIndicatorText == null)
        {
            if (actionData != null)
            {
                initialLatchIndicatorText = actionData.getLatchText();
            
                if (initialLatchIndicatorText == null) 
                {
                    // now check for a key resource ID
                    String latchTextKey = actionData.getLatchKeyText();
                    if (latchTextKey != null)
                    {
                        ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();
                        initialLatchIndicatorText = labelText.getString(latchTextKey);
                    }
                }
            }
            if (initialLatchIndicatorText == null)
                initialLatchIndicatorText = getLatchIndicatorText();
        }

        if (actionData != null)
        {
            latchQuantityLeftDelimiter = actionData.getParam1();
            latchQuantityRightDelimiter = actionData.getParam2();
        }
            
        // When the action data gives no delimiter, the label bundle must contain these keys.
        // ResourceBundle.getString throws MissingResourceException if a key is absent.
        if (latchQuantityLeftDelimiter == null)
        {
            ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();
            latchQuantityLeftDelimiter = labelText.getString("latchQuantityLeftDelimiter");
        }
            
        if (latchQuantityRightDelimiter == null)
        {
            ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();
            latchQuantityRightDelimiter = labelText.getString("latchQuantityRightDelimiter");
        }
            
        if (actionData != null)
        {
            textRowPos = actionData.getLatchTextRowPosition();
            textColPos = actionData.getLatchTextColumnPosition();
        
            // The action joins the latch indicator panels only when both row and column are
            // positive. Position 0, the default, means no panel.
            if ( (textRowPos > 0) && (textColPos > 0))
            {
                Enumeration latchPanel = actionData.getLatchPanelID();
                       
                if (latchPanel != null)
                {
                    while (latchPanel.hasMoreElements())
                    {                
                        String thisPanelName = (String) latchPanel.nextElement();
                        FactoryTable.getGUIComponentFactory().makeLatchIndicatorPanelManager().addActionToPanel(thisPanelName, this);
                    }
                }
            }
        }
    }


/**
* Performs the internal change of state to latched or unlatched depending on the input
*
*@param  tf  true sets the action to Latched, false sets this to Unlatched
*/
    protected void setLatched(boolean tf)
    {
        // The unlatched indicator text is captured before any change, so both branches restore the
        // same label.
        if (initialLatchIndicatorText == null)
            initialLatchIndicatorText = getLatchIndicatorText();
        if (tf)
        {
            // Listeners are added only on the unlatched-to-latched transition. This prevents
            // duplicate registration when processInput latches again on every entry.
            if (!isLatched())
                addToListeners();

            // the following updates the label in the latch indicator
            setLatchIndicatorText(initialLatchIndicatorText);
        }
        else
        {
            // Unlatching always clears the price override status flag and discards the saved
            // input. A later relatch then replays nothing.
            SureviewApplication.getInstance().getWorkstationStatus().put(SAWorkstationStatus.SA_PRICE_OVERRIDE_IN_PROGRESS, new Boolean(false));
            if (isLatched()) 
                removeFromListeners();
            setLatchIndicatorText(initialLatchIndicatorText); // returns the label to unset
            savedUserData = null;
        }
        
        // The superclass state is updated last, so the isLatched() checks above still see the
        // previous state.
        super.setLatched(tf);
    }
    
    
    /**
    * Adds this action to listen for certain events that will cause it 
    * to unlatch itself.
    */
    protected void addToListeners()
    {
        // unlatch if transaction ends
        SureviewApplication.getInstance().addStateChangeListener(this);

        // unlatch on clear key if only item unlatch
        if (unlatchType.equals("ITEM_UNLATCH"))
        {
            // With ITEM_UNLATCH the state change listener is replaced by clear-state and
            // input-sequence-cleared listeners. Any other unlatch type listens only for state
            // changes.
            getViewController().getScreenManager().getScreen().addClearStateListener(this);
        }

        // unlatch after the ITEM_UNLATCH command
        if (unlatchType.equals("ITEM_UNLATCH"))
        {
            SureviewApplication.getInstance().removeStateChangeListener(this);
            SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(WorkstationStatus.INPUT_SEQUENCE_CLEARED,
                                                 this);
        }
    }
    
    
    /**
    * Removes this action from listening for the ITEM_UNLATCH or TRAN_UNLATCH commands.
    */
    protected void removeFromListeners()
    {
        // remove previous listener
        SureviewApplication.getInstance().removeStateChangeListener(this);

        // Removal is symmetric with addToListeners. Removing a listener that was never added is
        // assumed to be harmless.
        if (unlatchType.equals("ITEM_UNLATCH"))
        {
            getViewController().getScreenManager().getScreen().removeClearStateListener(this);
        }

        SureviewApplication.getInstance().getWorkstationStatus().removePropertyChangeListener(WorkstationStatus.INPUT_SEQUENCE_CLEARED,
                                   this);
    }
        
/**
* Cancels this state and reverts back to standard processing.
*/
    public void cancelAction()
    {
        setLatched(false);
        super.cancelAction();
    }


/**
* This action is returned to its initial Unlatched state.
*/    
    public void processClearState()
    {
        // The clear key unlatches and also drops any deferred unlatch request, so a later
        // initialLatchState does not replay it.
        setLatched(false);
        // clear any pending latch changes.
        relatchPending = false;
        relatchPendingAction = null;
   }


    /**
    * Set listener for action events
    *
    * @param l ActionListener
    */
    public void addActionListener(ActionListener l)  
    {
        // AWTEventMulticaster chains listeners, and adding or removing null leaves the chain
        // unchanged.
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }
     
    /**
    * Removes listener for action events
    *
    * @param l ActionListener
    */
    public void removeActionListener(ActionListener l)  
    {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }
    

/**
* Filters out the changes in the Property list of the StateObject to
* monitor state changes and update the screen display 
*
*/
    public void propertyChange(PropertyChangeEvent evt)
    {
        super.propertyChange(evt);
        // this may come in before a state changed message fires.
        // If while latched, allow the price override to complete and then initialize.

        if (evt.getPropertyName().equals(WorkstationStatus.INPUT_SEQUENCE_CLEARED)) 
        {
        	// with price override, unlatching on clear is moot while in PO state
        	// has the base behavior of clear key causing latch change already, which is cancelled
            initialLatchState();
        }
    }

/**
*  Override the processInput method to check for the digit prompt and clear the status area
*  after input
*
*@param  s  Input data from the operator that is to be processed
*/
    public boolean processInput(String s)
    {
        // always store any user input during latch.  
        savedUserData = s;
        // always set latched on any entry
        setLatched(true);        
        // A decimal point in the entry adds a substitution to the prompt message.
        ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();

        if (s.indexOf(".") != -1) {
            String subPromptMessage = labelText.getString("oldEnterDecimalQty");                
        	addSubstitution(subPromptMessage, promptMessage);
        }

        // The base processing runs after latching, so the entry is recorded while latched.
        boolean result = super.processInput(s);
        
        // go back to the scanned item
        SureviewAction item = FactoryTable.getActionFactory().makeSureviewAction("ReturnToItems");
        // Returns the screen to the item list, then overwrites the prompt. Any later error prompt
        // replaces it.
        item.actionPerformed(null);
        
        String newPromptMessage = labelText.getString("priceForItem");
        // this is temporary, for aesthetics only.  This illusion will be broken
        // if an error or other prompt is generated.
        updatePrompt(newPromptMessage);
        
        return result;
    }
    
    /**
    * Toggles the latch on a key press; unlatch commands received while latched
    * are held until the next latch state change.
    */
    public void actionPerformed(ActionEvent e)
    {
        // Unlatch commands never unlatch immediately while latched. They are stored and applied by
        // initialLatchState on the next clear or main-state change.
        if (e.getActionCommand().equals("TRAN_UNLATCH") || 
            e.getActionCommand().equals("ITEM_UNLATCH"))
        {
            if (isLatched()) 
            {
                // save this request until the next screen change
                relatchPending = true;
                relatchPendingAction = e;
            }
        }
        else
        {
            // Any other command toggles: the first press latches and marks the override as in
            // progress, and the second press unlatches.
            if (isLatched())
            {
                // the second press causes an unlatch.
                unlatch();    
            }
            else
            {
                savedPrompt = getViewController().getScreenManager().getScreen().getPromptText();

                SureviewApplication.getInstance().getWorkstationStatus().put(SAWorkstationStatus.SA_PRICE_OVERRIDE_IN_PROGRESS, new Boolean(true));
                super.actionPerformed(e);
                
                setLatched(true);
            }
        }
    }

/**
* Restores from the latch and removes this action from listening for the 
* ITEM_UNLATCH command.
*/
    public void unlatch()
    {
        // This may re-set the relatch fields, which is why they are cleared at the end.
        inputSequences.mapDoubleClear();
        setLatched(false);
        
        // Listeners are notified with the configured unlatch type as the action command.
        if (actionListener != null) 
        {
            ActionResourceManager mgr = ActionResourceManager.getInstance();
            ActionEvent newEvent = new ActionEvent(this, 
                                                   ActionEvent.ACTION_PERFORMED, 
                                                   mgr.getUnlatchType(getComponentID()));
            actionListener.actionPerformed(newEvent);
        }
        
        // some of the above may re-set these, specifically the mapDoubleClear.
        relatchPending = false;
        relatchPendingAction = null;
    }

    
/**
* Gets the row position within the latch indicator panel for the 
* text associated with the latched state action
*
*@return    Row position of the text
*/    
    public int getRowInLatchPanel()
    {
        return textRowPos;
    }


/**
* Gets the column position within the latch indicator panel for the 
* text associated with the latched state action
*
*@return    Column position of the text
*/
    public int getColumnInLatchPanel()
    {
        return textColPos;
    }

/**
* Changes this action from an Unlatched state to an Latched state.  
* The key in the ITEM_UNLATCH action will cause the system to enter the unlatched state.
*
*@param  event   Event to processed for latching
*/
    public void relatch(ActionEvent event)
    {
        ActionResourceManager mgr = ActionResourceManager.getInstance();
        // Replays the saved input only if the event carries this component's unlatch type and the
        // action is still latched.
        if (event.getActionCommand().equals(mgr.getUnlatchType(getComponentID())))
        {
            if (isLatched()) 
            {
                super.processInput(savedUserData);
            }
        }
    }
    
    
/**
* Enters the latch state, or exits if an unlatch has been requested
*
*/
    public void initialLatchState()
    {
        // A pending request is consumed exactly once. Without one, the action simply unlatches.
        if (relatchPending)
        {
            // save previous relatch request
            relatch(relatchPendingAction);
            relatchPending = false;
            relatchPendingAction = null;
        }
        else
        {
            setLatched(false);
        }
    }

/**
* Adjust the input validation for any price
*
*/
    protected void makeInputValidation()
    {
        super.makeInputValidation();
        
        // Keeps money validation whenever the validation object is rebuilt.
        if (inputValidation != null)
            inputValidation.setMoney(true);
   }
   
   
/**
* Sets the latch to off on a transaction start.  
* This may happen before the first item is scanned
* on a transaction in add or delete mode.
*
*/
	public void stateChanged(StateChangeEvent sc)
	{
		// Reacts only when leaving the MAIN state, not on a change to the current state.
		if (sc.getStateId() == SAStateID.MAIN && !sc.isChangeToCurrent())
        {
            initialLatchState();
		}
	}

    
    
    /**
     * Holds the multicaster chain. It is null when no listeners are registered.
     */
    private ActionListener actionListener = null; 
    
    protected String unlatchType;
    protected boolean relatchPending = false;
    protected ActionEvent relatchPendingAction;
    
    /**
    * Holds the data most recently entered by the customer
    */
    private String savedUserData = null;
    /**
    * Represents the label text used when latched
    */
    private String initialLatchIndicatorText;
    /**
    * Represents the character used to delimit the beginning of a Price Override
    */
    private String latchQuantityLeftDelimiter; 
    /**
    * Represents the character used to delimit the end of a Price Override
    */
    private String latchQuantityRightDelimiter;
    
    private String savedPrompt;
    
    protected int textRowPos = 0;
    protected int textColPos = 0;
    
    
}
