package com.ibm.sureview.action;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * a simple keyboard button that latches it's action
 *
 */
public class SimpleKeyLatchAction
	extends SimpleKeyAction
	implements LatchableAction, StateChangeListener, PropertyChangeListener
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of IBM "
            + "Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * constructor
     *
     * @param aID action name
     */
    public SimpleKeyLatchAction(String aID) {
        super(aID);
        initializeLatch(null);
    }

    /**
     * constructor
     *
     * @param actionData action data
     */
    public SimpleKeyLatchAction(SureviewActionData actionData) {
        super(actionData);
        initializeLatch(actionData);
    }

    /**
     * constructor for ObjectFactory
     *
     * @param aNickname action name
     * @param attributes action description
     */
    public SimpleKeyLatchAction(
        String aNickname,
        Hashtable attributes) {
        super(aNickname, attributes);
    }

    protected void initializeAction() {
        initializeLatch(actionData);
        super.initializeAction();
    }

    /**
     * initialize latch
     *
     * @param actionData action data, may be null
     */
    public void initializeLatch(SureviewActionData actionData) {
    	// Runs for every constructor path that calls it, even with null data, so the action is
    	// always latchable afterwards.
    	setLatchable( true );
    	if (actionData != null) {
	        String aString = actionData.getLatchText();
	        // Literal latch text wins over a resource key; with neither, the indicator text is
	        // left unchanged.
	        if (aString == null) {
	            String latchTextKey = actionData.getLatchKeyText();
	            if (latchTextKey != null) {
	                labelText =
	                    FactoryTable.getI18NFactory().makeLabelBundle();
	                setLatchIndicatorText(labelText.getString(latchTextKey));
	            }
	        } else {
	            setLatchIndicatorText( aString);
	        }
	        unlatchType = actionData.getUnlatchType();

	        // Falls back to the resource manager's unlatch type when the action data gives none.
	        if (unlatchType == null)
	        {
	            ActionResourceManager mgr =
	                ActionResourceManager.getInstance();
	            unlatchType =
	                mgr.getUnlatchType(
	                    componentID);
	        }

	        this.textRowPos = actionData.getLatchTextRowPosition();
	        this.textColPos = actionData.getLatchTextColumnPosition();

	        // Both positions must be positive before the action is added to any latch indicator
	        // panel; zero means no panel placement.
	        if ((this.textRowPos > 0) && (this.textColPos > 0))
	        {
	            Enumeration latchPanel = actionData.getLatchPanelID();

	            if (latchPanel != null)
	            {
	                while (latchPanel.hasMoreElements())
	                {
	                    String thisPanelName =
	                        (String) latchPanel.nextElement();

	                    FactoryTable
	                        .getGUIComponentFactory()
	                        .makeLatchIndicatorPanelManager()
	                        .addActionToPanel(thisPanelName, this);
	                }
	            }
	        }
    	}
		// Also covers null action data, so unlatchType is set from the resource manager before any
		// listener code compares it.
		if (unlatchType == null) {
	        ActionResourceManager mgr = ActionResourceManager.getInstance();
	        unlatchType = mgr.getUnlatchType(this.getComponentID());
		}
    }

    /**
     * unlatches when the screen is cleared
     */
    public void processClearState()
    {
        // ITEM_UNLATCH unlatches on any clear; TRAN_UNLATCH only when no sales transaction is in
        // progress.
        if (unlatchType.equals("ITEM_UNLATCH"))
        {
            setLatched(false);
            relatchPending = false;
            relatchPendingAction = null;
        }
        else if (unlatchType.equals("TRAN_UNLATCH"))
        {
            Boolean bool =
                (Boolean) SureviewApplication.getInstance().getWorkstationStatus().get(
                    WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS);
            // Auto-unboxing throws if the status holds no value for this key.
            if (!bool)
            {
                setLatched(false);
                relatchPending = false;
                relatchPendingAction = null;
            }
        }
    }

    /**
     * sets if this action is latched
     *
     * @param tf true sets os otherwise
     */
    protected void setLatched(boolean tf)
    {
        // Listeners are added only on a real change from unlatched to latched and removed only on
        // the reverse, so they are never registered twice or removed when absent.
        if (tf){
            if (!isLatched()) {
                addToListeners();
            }
        } else {
            if (isLatched()) {
                removeFromListeners();
            }
        }
        // The superclass state is updated after the check, because isLatched() above must still
        // report the old state.
        super.setLatched(tf);
    }

    /**
     * adds this to workstation and listeners
     */
    protected void addToListeners()
    {
        SureviewApplication.getInstance()
            .addStateChangeListener(this);
        // Both unlatch types listen for screen clears; TRAN_UNLATCH also watches the
        // transaction-in-progress property.
        if (unlatchType.equals("ITEM_UNLATCH"))
        {
        	//set up the listening to the ClearStateListener
            getViewController().getScreenManager().getScreen().addClearStateListener(this);
        }
        if (unlatchType.equals("TRAN_UNLATCH"))
        {
            SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(
                WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS,
                this);
            //set up the listening to the ClearStateListener
            getViewController().getScreenManager().getScreen().addClearStateListener(this);
        }
    }

    /**
     * removes this from workstation and listeners
     */
    protected void removeFromListeners()
    {
        SureviewApplication.getInstance()
            .removeStateChangeListener(this);
        // Must mirror addToListeners for the same unlatchType, so unlatchType must not change
        // while latched.
        if (unlatchType.equals("ITEM_UNLATCH"))
        {
            getViewController().getScreenManager().getScreen().removeClearStateListener(this);
        }
        if (unlatchType.equals("TRAN_UNLATCH"))
        {
            SureviewApplication.getInstance().getWorkstationStatus().removePropertyChangeListener(
                WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS,
                this);
            getViewController().getScreenManager().getScreen().removeClearStateListener(this);
        }
    }

    /**
     * listens for the action event
     *
     * @param l target listener
     */
    public void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener,l);
    }

    /**
     * removes a listener
     *
     * @param <code>ActionListener</code> - listener to remove
     */
    public void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener,l);
    }

    /**
     * latches the action
     *
     * @param e the action event, may be null
     */
    public void actionPerformed(ActionEvent e) {
        if( e != null )
        {
        	currentActionEvent = e;
	        // An unlatch command arriving while latched does not unlatch; it records the event so
	        // initialLatchState can relatch later.
	        if (e.getActionCommand().equals("TRAN_UNLATCH")
	            || e.getActionCommand().equals("ITEM_UNLATCH"))
	        {// if action is a de-latch action
	           if (isLatched())
	            {
	                relatchPending = true;
	                relatchPendingAction = e;
	            }
	        }
	        else
	        {
	           if (isLatched())
	                unlatch();
	            else
	            {
	                performAction( e );
	                setLatched(true);
	            }
	        }
        }

        else
        {
        	// With no event, the action just toggles: unlatch if latched, else perform and latch.
        	if (isLatched())
                unlatch();
            else
            {
                performAction( e );
                setLatched(true);
            }
        }
    }

    /**
     * does the action
     *
     * @param <code> ActionEvent </code> - the action
     */
    public void performAction( ActionEvent e )
    {
        super.actionPerformed( e );
    }

    /**
     * unlatches this action
     */
    public void unlatch()
    {
    	// The unlatch code is sent before the state changes and listeners are told; subclasses may
    	// override it to send nothing.
    	sendUnlatchFunctionCodeToPOS();
        setLatched(false);
        if (actionListener != null)
        {
            ActionResourceManager mgr = ActionResourceManager.getInstance();
            ActionEvent newEvent = new ActionEvent(
                this,
                ActionEvent.ACTION_PERFORMED,
                mgr.getUnlatchType(
                    this.getComponentID()));
            // Listeners get a new event whose command is this component's unlatch type.
            actionListener.actionPerformed(newEvent);
        }
        relatchPending = false;
        relatchPendingAction = null;
    }

    /**
     * relatches this action
     *
     * @param event the pending unlatch event
     */
    public void relatch(ActionEvent event)
    {
        //only relatch if necessary
        ActionResourceManager mgr = ActionResourceManager.getInstance();
        // Only re-sends the action when the pending event matches this component's unlatch type
        // and the button is still latched.
        if (event.getActionCommand().equals(mgr.getUnlatchType(this.getComponentID()))
            && isLatched())
        {
            super.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, this.getComponentID()));
        }
    }

    /**
     * returns text row position
     *
     * @return row position
     */
    public int getRowInLatchPanel()
    {
        return this.textRowPos;
    }

    /**
     * returns text column position
     *
     * @return column position
     */
    public int getColumnInLatchPanel()
    {
        return this.textColPos;
    }

    /**
     * initialize latch button state
     */
    public void initialLatchState()
    {
            // Either replays a pending relatch or clears the latch; the pending flags are reset
            // only on the relatch path.
            if (relatchPending)
            {
                relatch(relatchPendingAction);
                relatchPending = false;
                relatchPendingAction = null;
            }
            else {
                setLatched( false );
            }
    }

    /**
     * state has changed
     *
     * @param sc state changed
     */
    public void stateChanged(StateChangeEvent sc)
    {
        //if item entry state and a clear
        if (sc.getStateId() == StateID.ITEMENT
            && !sc.isChangeToCurrent())
        {
            // Only ITEM_UNLATCH buttons reset on leaving item entry; TRAN_UNLATCH waits for the
            // transaction property.
            if (unlatchType.equals("ITEM_UNLATCH"))
            {
                initialLatchState();
            }
        }
    }

    /**
     * handle property change
     *
     * @param evt the property
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        super.propertyChange( evt );
        if (evt.getPropertyName().equals(WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS))
        {
            // A false value means the transaction ended; the cast assumes the new value is a
            // Boolean.
            if (! ((Boolean) evt.getNewValue()).booleanValue())
            {
                initialLatchState();
            }
        }
    }

    /**
     * sends an unlatch function code
     */
    protected void sendUnlatchFunctionCodeToPOS()
    {
    	inputSequences.mapDoubleClear();
    }

    /** who to notify if action happens */
    private ActionListener actionListener         = null;
    /** the type of unlatching that this button will respond to */
    protected String unlatchType;
    /** a relatch is pending */
    protected boolean relatchPending             = false;
    /** the pending relatching action */
    protected ActionEvent relatchPendingAction;

    /** the action event that initiated this latch */
    protected ActionEvent currentActionEvent;

    /** the row position of the Text label for this button when this button
     * is latched was in a group panel
     */
    protected int textRowPos                     = 0;

    /** the column position of the Text label for this button when this button
     * is latched was in a group panel
     */
    protected int textColPos                     = 0;
}
