package com.ibm.sureview.action;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * This class encapsulates a single latchable pertinent data guideline action.
 * This type of action accepts input of a discrete quantity. 
 * 
 */
public class QuantityLatchAction extends BasicInputAction implements LatchableAction, StateChangeListener
{
  /** copyrightNotice */
  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM" +
    " Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1999, 2003 " +
    " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
    " GSA ADP Schedule Contract with IBM Corp.";

  /**
   * @param aID The component ID of the action.
   */
  public QuantityLatchAction(String aID)
  {
    super(aID);
    initializeLatch(null);
  }
  
  /**
   * This method overrides the default constructor to provide the
   * initializations special to a latchable action.
   */
  public QuantityLatchAction(SureviewActionData actionData) {
    super(actionData);
    initializeLatch(actionData);
  }
  
  /**
   * @param aID The component ID of the action.
   * @param attributeList Hashtable List of configurable attributes.
   */
  public QuantityLatchAction(String aID, Hashtable attributeList)
  {
    // This constructor does not call initializeLatch, so the latch fields stay unset until
    // initializeAction or endElement runs; unlatchType stays null and addToListeners would throw
    // if latched first.
    super (aID, attributeList);
  }
  
  /** 
   * This method provides the opportunity to extend 
   * initialization to fully parsed instances of this class.
   * The latch properties are initialized first, then the
   * super method is called.
   */
  
  public void initializeAction()
  {
    // The latch must be set up before super.initializeAction so that anything the super method
    // triggers already sees the unlatch type and indicator text.
    initializeLatch(actionData);
    super.initializeAction();  
  }
  
  public void initializeLatch(SureviewActionData actionData)
  {
    setLatchable(true);
       
    // set unlatch type
    if (actionData != null)
    {
      unlatchType = actionData.getUnlatchType();
    }
    // A value from actionData wins; the resource manager lookup by component ID is used only when
    // actionData is null or gave no unlatch type.
    if (unlatchType == null)
    {
      ActionResourceManager mgr = ActionResourceManager.getInstance();

      unlatchType = mgr.getUnlatchType(getComponentID());
    }
    
    ResourceBundle labelText;
    // set initial latched indicator text
    if (initialLatchIndicatorText == null){
      if (actionData != null)
      {
        initialLatchIndicatorText = actionData.getLatchText();
        if (initialLatchIndicatorText == null)
        {
          String latchTextKey = actionData.getLatchKeyText();
          if (latchTextKey != null) 
          {
            labelText = FactoryTable.getI18NFactory().makeLabelBundle();
            initialLatchIndicatorText = labelText.getString(latchTextKey);
          }
        }
      }
      // Falls back to the current indicator text when neither literal text nor a bundle key was
      // configured.
      if (initialLatchIndicatorText == null)
        initialLatchIndicatorText = getLatchIndicatorText();
    }
    // Unlatched only once the initial text is chosen, so the indicator shows the configured text.
    setLatched(false);
    
    // set latched indicator text quantity delimiters
    if (actionData != null)
    {
      latchQuantityLeftDelimiter = actionData.getParam1();
      latchQuantityRightDelimiter = actionData.getParam2();
    }
    // Each delimiter is filled from the label bundle separately, so one configured delimiter can
    // be paired with a default for the other.
    if (latchQuantityLeftDelimiter == null)
    {
      labelText = FactoryTable.getI18NFactory().makeLabelBundle();
      latchQuantityLeftDelimiter = labelText.getString("latchQuantityLeftDelimiter");
    }  
    if (latchQuantityRightDelimiter == null)
    {
      labelText = FactoryTable.getI18NFactory().makeLabelBundle();
      latchQuantityRightDelimiter = labelText.getString("latchQuantityRightDelimiter");
    }  
        
    // get optional row and column position of the latch indicator
    if (actionData != null)
    {
      textRowPos = actionData.getLatchTextRowPosition();
      textColPos = actionData.getLatchTextColumnPosition();  

      // register action with its latch indicator panels
      if (textRowPos > 0 && textColPos > 0)
      {
        Enumeration latchPanel = actionData.getLatchPanelID();
        if (latchPanel != null)
        {
          while (latchPanel.hasMoreElements())
	      {
            String thisPanelName = (String)latchPanel.nextElement();
            FactoryTable.getGUIComponentFactory().makeLatchIndicatorPanelManager()
              .addActionToPanel(thisPanelName, this);  
          }
        }
      }
    }   
  }
  
  /**
   * This method sets the latched flag for the action
   * @param tf boolean true or false
   */
  protected void setLatched(boolean tf)
  {
    // save latch indicator if this is the first time
    if (initialLatchIndicatorText == null)
      initialLatchIndicatorText = getLatchIndicatorText();

    if (tf)
    {
      // Listeners are added only on the unlatched-to-latched transition, so a repeated latch does
      // not register the action twice.
      if (! isLatched())
      {
        addToListeners();
      }
      // With no quantity entered yet, the plain initial text is shown instead of a formatted one.
      if (savedUserData != null)
      {
        setLatchIndicatorText(getFormattedLatchText());
      }
      else
      {
        setLatchIndicatorText(initialLatchIndicatorText);
      }
    }
    else
    {
      // if going from latched to unlatched, remove listener
      if (isLatched())
      {
        removeFromListeners();
      }

      setLatchIndicatorText (initialLatchIndicatorText);
      // Unlatching discards the entered quantity, so a later latch without new input shows only
      // the initial text.
      savedUserData = null;
    }
    super.setLatched(tf);
    // notify application if this was a quantity in progress
    SureviewApplication.getInstance().getWorkstationStatus().put(WorkstationStatus.QUANTITY_IN_PROGRESS,
                  new Boolean(tf));
  }

  /**
   * This method gets the latch text for componentID plus commands and options
   * @return String
   */
  protected String getFormattedLatchText()
  {
    // For initial text "QTY", delimiters "(" and ")" and saved data "3", this builds "QTY (3)".
    return new StringBuffer().append(initialLatchIndicatorText)
      .append(" ").append(latchQuantityLeftDelimiter)
      .append(savedUserData).append(latchQuantityRightDelimiter).toString();
  }

  /**
   * This convenience method adds the necessary listeners for
   * this unlatch type
   */
  protected void addToListeners()
  {
    SureviewApplication.getInstance().addStateChangeListener(this);
    SureviewApplication.getInstance().addPropertyChangeListener(this);
    // An item unlatch swaps the transaction-wide state listener for the screen's clear-state
    // listener and the INPUT_SEQUENCE_CLEARED property listener.
    if (unlatchType.equals("ITEM_UNLATCH"))
    {
      getViewController().getScreenManager().getScreen().addClearStateListener(this);
      // an item unlatch does not use the transaction wide listener
      SureviewApplication.getInstance().removeStateChangeListener(this);
      SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(
	                    WorkstationStatus.INPUT_SEQUENCE_CLEARED, this);
    }
  }

  /**
   * This convenience method removes the necessary listeners for
   * this unlatch type
   */
  protected void removeFromListeners()
  {
    SureviewApplication.getInstance().removeStateChangeListener(this);
    SureviewApplication.getInstance().removePropertyChangeListener(this);
    // Must mirror addToListeners for the same unlatchType, or the item-level listeners stay
    // registered.
    if (unlatchType.equals("ITEM_UNLATCH"))
    {
      getViewController().getScreenManager().getScreen().removeClearStateListener(this);
      SureviewApplication.getInstance().getWorkstationStatus().removePropertyChangeListener(
                    WorkstationStatus.INPUT_SEQUENCE_CLEARED, this);
    }
  }
  
  /**
   * This method processes and validates user input.
   * @param s String
   */
  public boolean processInput(String s)
  {
    // The input is saved before latching so that setLatched shows the formatted quantity text.
    savedUserData = s;
    setLatched(true);
    // Input containing a decimal point adds a substitution message to the prompt.
    if (s.indexOf(".") != -1){
      ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();
      String subPromptMessage =labelText.getString("oldEnterDecimalQty");
      addSubstitution(subPromptMessage,promptMessage);
    }
    boolean result = super.processInput(s);
    // Restores the prompt captured when the action was first performed.
    updatePrompt(savedPrompt);
    return result;
  }

  /**
   * Cancel an action for this type of transaction list
   */
  public void cancelAction()
  {
    setLatched(false);
    super.cancelAction();
  }
  
  /** This method unlatches the action and clears any pending relatch.
    */
  public void processClearState()
  {
    setLatched(false);
    relatchPending = false;
    relatchPendingAction = null;
  }
  
  /**
    * This method adds another listener to the registered event listeners
    * for relatching the action after an item unlatch
    * @param l java.awt.event.ActionListener
    */
  
  public void addActionListener (ActionListener l)
  {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }

  /**
    * This method removes the given ActionListener
    * @param l java.awt.event.ActionListener
    */
    
  public void removeActionListener(ActionListener l)
  {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
  }
  
  
  /** This method retrieves the action command of the component
    * and performs the appropriate action for an unlatch or relatch, or a latchable action.
    */
    public void actionPerformed (ActionEvent e)
    {
    // Unlatch commands from other actions do not unlatch this one; if latched, the event is kept
    // so the latch can be replayed at transaction end.
    if (e.getActionCommand().equals("TRAN_UNLATCH") ||
         e.getActionCommand().equals("ITEM_UNLATCH"))
    {
      if (isLatched())
      {
    // remember the unlatch event for a later relatch
        relatchPending = true;
        relatchPendingAction = e;
      }
    }
    else
    {
      if (isLatched())
      {
        // A second press of a latched action toggles it off.
        unlatch();
      }
      else
      {
        // set the prompt
        savedPrompt = getViewController().getScreenManager().getScreen().getPromptText();
        super.actionPerformed(e);
        setLatched(true);
      }
    }
  }
  

  /** This method unlatches the action and notifies the action listeners
    * with the unlatch type of the action.
    */
  
  public void unlatch()
  {
    // clear double clear flags for transaction and item state
    inputSequences.mapDoubleClear();

    setLatched(false);
    // notify the listeners that the action has been unlatched
    if (actionListener != null)
    {
      ActionResourceManager mgr = ActionResourceManager.getInstance();
      // Listeners receive an event whose command is this action's unlatch type, which relatch
      // later compares against.
      ActionEvent newEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, mgr.getUnlatchType(getComponentID()));
      actionListener.actionPerformed (newEvent);
    }

    relatchPending = false;
    relatchPendingAction = null;
  }

  
  /** This method retrieves the row value used to position the latched indicator
    * @return int the actual row
    */
  
  public int getRowInLatchPanel()
  {
    return textRowPos;
  }
  
  
  /** This method retrieves the column value used to position the latched indicator
    * @return int the actual column
    */
  
  public int getColumnInLatchPanel()
  {
    return textColPos;
  }

  
  /** This method relatches the action by processing the saved user data again
    * if the event matches the unlatch type of this action.
    */
    
  public void relatch(ActionEvent event)
  {
    ActionResourceManager mgr = ActionResourceManager.getInstance();
    // Replays the saved quantity only when the event carries this action's unlatch type and the
    // action is still latched.
    if ((event.getActionCommand().equals(mgr.getUnlatchType(getComponentID()))) && isLatched())
    {
      // The super method is called directly so that the latch state and indicator text are not
      // reset.
      super.processInput(savedUserData);
    }
  }


  /**
    * This interface method is called on termination of a transaction
    * to provide the opportunity to clean up the latch state.
    * A pending relatch is performed; otherwise the action is unlatched.
    */

  public void initialLatchState()
  {
    // if the action has a pending relatch, then relatch it
    if (relatchPending)
    {
      // The pending flags are cleared after the relatch in either case, so a pending relatch is
      // used only once.
      relatch(relatchPendingAction);
      // reinitialize values
      relatchPending = false;
      relatchPendingAction = null;
    }
    else
    {
      setLatched(false);
    }
  }

  /**
   * Resets the latch state when the item entry or transaction selection
   * state is left, depending on the unlatch type.
   * @param sc com.ibm.retail.AEF.event.StateChangeEvent
   */
  public void stateChanged(StateChangeEvent sc)
  {
    if (sc.getStateId() == StateID.ITEMENT)
    { 
      // on transaction termination initialize unlatched state
      if (! sc.isChangeToCurrent())
      {
        // Leaving item entry resets an item latch at once; a transaction latch is reset only when
        // no new sales transaction is in progress.
        if (unlatchType.equals("ITEM_UNLATCH"))
        {
          initialLatchState();
        }
        else if (unlatchType.equals("TRAN_UNLATCH"))
        {
          // at end of transaction, make sure that
          // new transaction is not pending
          boolean transInProg = 
           ((Boolean)SureviewApplication.getInstance().getWorkstationStatus().
            get(WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS)).booleanValue();
          if (! transInProg)
          {
            // transaction terminated and no new transaction
            initialLatchState();
          }
        }
      }
    }
    else if (sc.getStateId() == StateID.TRANSSEL)
    { 
      // on transaction selection reset latched 
      // indicator for transaction wide latches.
      if (! sc.isChangeToCurrent() &&
         unlatchType.equals("TRAN_UNLATCH"))
      {
        initialLatchState();
      }
    }
  }

  /**
   * This override of the super method handles initializing the latchable properties of the action,
   * such as unlatch type, latch indicator text, etc.
   */
  public void endElement(ElementEvent e)
  {
    super.endElement(e);
    // Latch fields are initialized after the super method has finished parsing the element into
    // actionData.
    initializeLatch(actionData);
  }
  
  private ActionListener actionListener = null;
  
  /**
   * this member variable contains the type of the latch
   */
  
  protected String unlatchType;
  
  /**
   * this member variable stores if there is a relatch pending
   */
  
  protected boolean relatchPending = false;
  
  /**
   * This member variable stores the requested action
   */
  
  protected ActionEvent relatchPendingAction;
  
  /**
   * This member variable stores the saved user data entered by the user.
   */
  
  protected String savedUserData = null;

  /**
   * This member variable stores the initial latch indicator text.
   */
  
  protected String initialLatchIndicatorText;

  /**
   * This member variable contains start delimiter for
   * the quantity appended to the latched text
   */
  
  protected String latchQuantityLeftDelimiter;
  
  /**
   * This member variable contains end delimiter for
   * the quantity appended to the latched text
   */
  
  protected String latchQuantityRightDelimiter;

  /**
   * This member variable stores the prompt text upon first loading
   */
  
  protected String savedPrompt;
  
  /**
   * This member variable holds the row position of where the latched text is to be placed
   */
  
  protected int textRowPos = 0;
  
  /**
   * This member variable holds the column position of where the latched text is to be placed
   */
  
  protected int textColPos = 0;
  
}
