/*
 * Swing Action behind a point-of-sale button: it resolves its label, icon, prompts, function key
 * codes, state IDs and visibility behaviors either from a SureviewActionData filled from
 * configuration elements or from the ActionResourceManager, keyed by the component ID.
 * initializeAction runs every initialize step and then drops actionData, so each initialize step
 * prefers configured values and falls back to mgr. For the configuration constructor, startElement
 * fills actionData and endElement runs initializeAction, merges any configured input validation
 * and optionally caches the action. Afterwards the POS mediator's sales, non-sales, offline,
 * reentry and training notifications toggle the enabled state. actionPerformed pushes the prompt
 * and info message to the operator or customer display.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.ClearStateListener;
import com.ibm.sureview.application.ConfigurableInputValidation;
import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.application.NonSalesTransactionInProgressListener;
import com.ibm.sureview.application.OfflineListener;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.ReentryListener;
import com.ibm.sureview.application.SalesTransactionInProgressListener;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.application.TrainingListener;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableTextImpl;
import com.ibm.sureview.guiComponent.CustomerPromptData;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.IconManager;
import com.ibm.sureview.guiComponent.OperatorPromptData;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.inputSequences.InputSequences;
import com.ibm.sureview.screen.CustomerViewController;
import com.ibm.sureview.screen.ScreenManager;
import com.ibm.sureview.screen.ViewController;
import com.ibm.sureview.util.ConfigurableFormat;
import com.ibm.sureview.util.SureviewFormat;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

public class SureviewAction extends AbstractAction implements SalesTransactionInProgressListener, NonSalesTransactionInProgressListener,
	ClearStateListener, PropertyChangeListener, OfflineListener, ReentryListener, TrainingListener, ButtonAction
{
    private static final String copyrightNotice = 
	"Licensed Materials - Property of IBM " +
	"Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
	"(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with IBM Corp.";

    //
    // Property keys stored in the action's value table
    //	
    public static final String ENABLED="enabled";
    /**
     * These keys are stored through putValue in the Action's value table, so Action listeners see
     * changes as property changes; LATCHED and LATCHABLE hold Boolean objects and the other two
     * hold Strings.
     */
    public static final String LATCHED="latched";
    public static final String LATCHABLE="latchable";
    public static final String LATCH_INDICATOR_TEXT="latchIndicatorText";
    public static final String TOOLTIP="toolTip";

    //
    // Instance variables
    //
    protected String componentID;
    /**
     * Each key/message pair holds a label-bundle key and its resolved text; setting a key resolves
     * the message at once, while setting a message directly leaves the key unchanged.
     */
    protected String promptMessageKey;
    protected String promptMessage;
    /**
     * The old prompt is the text that actionPerformed replaces with promptMessage through a
     * substitution instead of rewriting the whole prompt.
     */
    protected String oldPromptMessageKey;
    protected String oldPromptMessage;
    protected String infoMessageKey;
    protected String infoMessage;
    /**
     * Free-form data string from configuration or mgr; this class only stores and returns it.
     */
    protected String data;

    //
    // Constructors/Initialization
    //
    public SureviewAction(String aID) {
	// Builds from the resource manager alone: actionData stays null, so every initialize step
	// reads mgr by aID.
	super();
	
	mgr=ActionResourceManager.getInstance();	//InMem Action Map for Action Component instantiation
	buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();    //Reference to button labels
	labelText = FactoryTable.getI18NFactory().makeLabelBundle();           //Reference to labels (e.g. Prompt text)
	setLatchable(false);	//Indicate button doesn't support latched
	setLatched(false);	//Indicate button starts off NOT latched
	// Integer.MIN_VALUE marks negative input as not allowed (see isNegativeAllowed) until
	// initializeNegativeFunctionCode replaces it from mgr during initializeAction.
	setNegativeFunctionKeyConstant(Integer.MIN_VALUE);
	componentID = aID;	
	// enableAllowed must be true before initializeAction, because the behavior initializers may
	// call setEnabled(true), which consults canEnable when the action is disabled.
	enableAllowed = true;
	
	initializeAction();	//Setup the instantiated action
    }

    public SureviewAction(SureviewActionData theActionData) {
	// Builds from prebuilt action data; its values take precedence over mgr in each initialize
	// step, and the reference is released at the end of initializeAction.
	super();
	
	mgr=ActionResourceManager.getInstance();	//InMem Action Map for Action Component instantiation
	buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();    //Reference to button labels
	labelText = FactoryTable.getI18NFactory().makeLabelBundle();           //Reference to labels (e.g. Prompt text)
	actionData = theActionData;
	setLatchable(false);    //Indicate button doesn't support latched
	setLatched(false);      //Indicate button starts off NOT latched
	// Integer.MAX_VALUE, unlike the first constructor's MIN_VALUE, counts as negative allowed
	// until initializeNegativeFunctionCode overwrites it.
	setNegativeFunctionKeyConstant(Integer.MAX_VALUE);
	componentID = actionData.getActionID();       
	enableAllowed = true;
	
	initializeAction();     //Setup the instantiated action
    }
    
    //
    // Constructor used by configuration; the action is initialized
    // once its element has been fully read (see endElement)
    //
    public SureviewAction(String aID, Hashtable attributes) {
       // Creates empty action data for startElement to fill; initializeAction is deferred to
       // endElement, so until the closing element the action has no text, icon or codes.
       super();
     
       mgr=ActionResourceManager.getInstance();        //InMem Action Map for Action Component instantiation
       buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();    //Reference to button labels
       labelText = FactoryTable.getI18NFactory().makeLabelBundle();           //Reference to labels (e.g. Prompt text)
       actionData = FactoryTable.getGUIComponentFactory().makeSureviewActionData();
       // The "class" attribute, when present, becomes the action type; otherwise the current
       // element type is used.
       String type = (String) attributes.get("class");
       if(type != null) {
	   actionData.setActionType(type);
       }
       else
       {
	   actionData.setActionType(getElementType());
       }
       String tempStr = (String) attributes.get("secondaryGUI");
       if (tempStr!= null)
       {
	   // Boolean.valueOf gives true only for "true" in any letter case; any other value selects
	   // the primary display.
	   setSecondaryDisplay(Boolean.valueOf(tempStr).booleanValue());
       }
       setLatchable(false);    //Indicate button doesn't support latched
       setLatched(false);      //Indicate button starts off NOT latched
       setNegativeFunctionKeyConstant(Integer.MAX_VALUE);
       componentID = aID;
       enableAllowed = true;
      
      // Both attributes are optional; a missing one leaves the field at its default of a null ID
      // and no caching.
      tempStr = (String) attributes.get("active-touch-text-fieldid");
	if (tempStr != null)
	    setActiveTouchTextFieldID(tempStr);
	tempStr = (String) attributes.get("cache-action");
	if (tempStr != null)
	    setActionCached(Boolean.valueOf(tempStr).booleanValue());
       
    }

    /**
     * Resolves every property and then clears actionData. Order matters: the function, decimal and
     * negative codes are set before the state ID, because setPOSStateID rebuilds the input
     * validation from them; until the state ID is set, posStateID is still Integer.MIN_VALUE, so
     * setFunctionKeyConstant builds nothing.
     */
    protected void initializeAction() {
    // Initialize the action by its configured id     

	initializeIcon(componentID);
  	initializeText(componentID);
  	String aString = null;
    	aString = mgr.getButtonTip(componentID);	//Retrieve tool tip
  	if (aString != null) {
     	  setToolTip(aString);
    	}
	initializeLatchText(componentID);
	initializePrompt(componentID);
	initializeOldPrompt(componentID);
	initializeInfoMessage(componentID);
	initializeData(componentID);
  	initializeFunctionCode(componentID);  
  	initializeFunctionCode2(componentID);  
  	initializeDecimalFunctionCode(componentID);
	initializeNegativeFunctionCode(componentID);	
  	initializeStateID(componentID);
  	makeInputValidation();
  	initializeSalesTransactionBehavior(componentID);
  	initializeNonSalesTransactionBehavior(componentID);
  	initializeOfflineBehavior(componentID);
  	initializeReentryBehavior(componentID);
  	initializeTrainingBehavior(componentID);
  	initializeMaskDisplay(componentID);
	
  	//
  	// Make the input sequences available for convenience
  	//
    	SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
  
  	// Input sequences are cached only when an application state exists now; cancelAction fetches
  	// them lazily if this left the field null.
  	if (currentState != null)
  	{
     	  inputSequences = currentState.getInputSequences();
  	}
  
  	//
  	// Make the PropertyChangeListeners available for convenience
  	//
    	posDataListener = new PropertyChangeListener()
  	{
     	  // One-shot listener: on the first ITEM_WAS_SOLD event it enables the action and
     	  // unregisters itself; the transaction handlers register it for
     	  // SHOW_WHEN_TRANSACTION_HAS_ITEM.
     	  public void propertyChange(PropertyChangeEvent evt)
     	  {
            // The property name is compared by reference with the POSData constant, not with
            // equals.
            if (evt.getPropertyName() == POSData.ITEM_WAS_SOLD)
            {
                setEnabled(true); 
                SureviewApplication.getInstance().getPOSData().removePropertyChangeListener(POSData.ITEM_WAS_SOLD, posDataListener);
            }
     	  }   
    	};
  
    	// Counterpart of posDataListener: on the first item sold it disables the action and
    	// unregisters itself, serving HIDE_WHEN_TRANSACTION_HAS_ITEM.
    	posItemDataListener = new PropertyChangeListener()
  	{
     	  public void propertyChange(PropertyChangeEvent evt)
     	  {
            if (evt.getPropertyName() == POSData.ITEM_WAS_SOLD)
            {
                setEnabled(false); 
                SureviewApplication.getInstance().getPOSData().removePropertyChangeListener(POSData.ITEM_WAS_SOLD, posItemDataListener);
            }
     	  }   
    	};
  
    	// Runs last among the initializers because the next line drops actionData, after which
    	// every initialize method can only read mgr.
    	initializeSureviewState(componentID);
	// With actionData gone, startElement can no longer store values, and calling an initialize
	// method later reads only mgr.
	actionData = null;	//Initialization is done with the action data
    }
    
    /**
     * Tries the configured icon file name, then the configured icon key. If either was configured
     * but gave no icon, failedIcon blocks the mgr fallback, so the action keeps no icon instead of
     * the default one. With nothing configured, ActionResourceManager supplies an icon by
     * componentID, and a null result leaves SMALL_ICON unchanged.
     */
    public void initializeIcon(String componentID) {
	Icon anIcon = null;
  	boolean failedIcon = false;
  	if (actionData != null)
  	{
  	  if (actionData.getIcon() != null)
  	  {
    	    anIcon = IconManager.getIconFromName(actionData.getIcon());
	    if (anIcon == null)
            {
    	      failedIcon = true;
            }
   	  }
  	  else if (actionData.getIconKey() != null)
  	  {
    	    anIcon = IconManager.getIcon(actionData.getIconKey());
	    if (anIcon == null)
    	    {
      		failedIcon = true;
    	    }
  	  }
  	}
  
  	if (anIcon == null && !failedIcon)
  	{
    	  anIcon = ActionResourceManager.getInstance().getIcon(componentID);
  	}
  
  	if (anIcon != null) {
     	  setIcon(anIcon);
  	}
    }
    
    /**
     * Configured text, resolved through the button label bundle, wins over mgr's default text. An
     * empty string counts as none: no name is stored and defaultNameProvided stays false, so
     * callers can tell whether the button received a label.
     */
    public void initializeText(String componentID) {
	String aString = null;
  	defaultNameProvided = false;
  	if (text != null) {
     	  aString = text.getString(buttonText);
  	}
  
  	if (aString == null) {
	   aString = mgr.getButtonText(componentID);  //Retrieve default text
  	}
  
  	if (aString != null && aString.length() > 0) {
	   setName(aString);   //Save the text defined
     	   defaultNameProvided = true;
 	}
    }
    
    //
    // Since we have to retrieve the latch text from
    // the data model - We'll encapsulate here for convience
    //
    public void initializeLatchText(String componentID) {
	// From actionData, a latch key is looked up in the label bundle, and otherwise the literal
	// latch text is used; mgr is consulted only when both give null.
	String aString = null;
  	if (actionData != null) {
    	  aString = actionData.getLatchKeyText();
    	  if (aString != null)
    	  {
      	    aString = labelText.getString(aString);
    	  }
    	  else
    	  {
      	    aString = actionData.getLatchText();
    	  }		
  	}
  
  	if (aString == null) {
	    aString = mgr.getLatchIndicatorText(componentID); //Retrieve the latch indicator text
  	}
  
  	// A null result keeps whatever indicator text was stored before.
  	if (aString != null) {
     	   setLatchIndicatorText(aString);  //Only overwrite the latch indicator text if one was specified.
  	}
    }

    //
    // Since we have to retrieve the prompt text from
    // the data model - We'll encapsulate here for convience
    //
    public void initializePrompt(String componentID) {
	// A configured key is resolved immediately by setPromptMessageKey; otherwise the literal
	// prompt is stored even if null. mgr's prompt key applies only when both configured values are
	// null.
	String aString = null;
  	if (actionData != null) {
    	  aString = actionData.getPromptTextKey();
    	  if (aString != null) {
      	    setPromptMessageKey(aString);
    	  } else {
      	    aString = actionData.getPromptText();
      	    setPromptMessage(aString);
    	  }		
  	}
  
  	if (aString == null) {
    	  aString = mgr.getPromptMessageKey(componentID);
    	  if (aString != null) {
      		setPromptMessageKey(aString);
    	  }
  	}
    }
   
    //
    // Since we have to retrieve the prompt text from
    // the data model - We'll encapsulate here for convience
    //
    public void initializeOldPrompt(String componentID) {
	// Same precedence as initializePrompt for the substitution source text: configured key, then
	// configured literal, then mgr's key.
	String aString = null;
  	if (actionData != null) {
     	  aString = actionData.getOldPromptKey();
     	  if (aString != null) {
            setOldPromptMessageKey(aString);
     	  } else {
            aString = actionData.getOldPromptText();
            setOldPromptMessage(aString);
     	  }		
  	}
  
  	if (aString == null) {
     	  aString = mgr.getOldPromptMessageKey(componentID);
     	  if (aString != null) {
            setOldPromptMessageKey(aString);
     	  }
  	}
    }
    
    //
    // Since we have to retrieve the info message from
    // the data model - We'll encapsulate here for convience
    //
    public void initializeInfoMessage(String componentID) {
	// keySpecified tells whether aString is still a key. A configured key is resolved here through
	// labelText and stored as text, as is a configured literal, while mgr's value is a key that
	// setInfoMessageKey resolves. Example: configured key K gives setInfoMessage(text for K); with
	// nothing configured and mgr returning K, setInfoMessageKey(K) records K and its text.
	String aString = null;
  	boolean keySpecified = true;
    
    	if (actionData != null) {
      	  aString = actionData.getInfoKeyText();
      	  if (aString != null) {
      	    aString = labelText.getString(aString);
            keySpecified = false;
      	  } else {
       	    aString = actionData.getInfoText();
            keySpecified = false;
      	  }		
  	}
  
  	if (aString == null) {
     	  aString = mgr.getInfoMessageKey(componentID);
     	  keySpecified = true;
  	}
  
  	if (aString != null) {
    	  if (keySpecified) {
            setInfoMessageKey(aString);
    	  } else {
            setInfoMessage(aString);
    	  }
  	}
    }
    
    //
    // Since we have to retrieve the data from
    // the data model - We'll encapsulate here for convience
    //
    public void initializeData(String componentID) {
	// Configured data wins over mgr; a null from both leaves data unchanged.
	String aString = null;
  	if (actionData != null) {
    	  aString = actionData.getData();
  	} 
  
  	if (aString == null) {
    	  aString = mgr.getData(componentID);
  	}
  
  	if (aString != null) {
    	  setData(aString);
  	}
    }
    
    public void initializeFunctionCode(String componentID) {
	// A configured code string is parsed as a decimal int, e.g. "13" gives 13, and a non-numeric
	// string throws NumberFormatException; with none configured, mgr supplies the int.
	// setFunctionKeyConstant also triggers makeInputValidation.
	String aString = null;
  	int fcode = 0;
  	if (actionData != null) {
    	  aString = actionData.getFunctionCode();
  	}
  
  	if (aString == null) {
     	  fcode = mgr.getFunctionKeyConstant(componentID);
  	} else {
     	  Integer fint = new Integer(aString);
     	  fcode = fint.intValue();
  	}
    
  	setFunctionKeyConstant(fcode);
    }
    
    public void initializeFunctionCode2(String componentID) {
	// Parsed like the primary code; the secondary code is only stored and does not take part in
	// input validation.
	String aString = null;
  	int fcode = 0;
  	if (actionData != null)
  	{
    	  aString = actionData.getFunctionCode2();
  	}
  
  	if (aString == null)
  	{
     	  fcode = mgr.getFunctionKeyConstant2(componentID);
  	}
  	else
  	{
     	  Integer fint = new Integer(aString);
     	  fcode = fint.intValue();
  	}
    
  	setFunctionKeyConstant2(fcode);
    }
    
    public void initializeDecimalFunctionCode(String componentID) {
	// Parsed like the function code; the decimal code feeds InputValidation.makeInputValidation,
	// so it must be set before the state ID.
	String aString = null;
  	int fcode = 0;
  	if (actionData != null)
  	{
    	  aString = actionData.getDecimalFunctionCode();
  	}
  
  	if (aString == null)
  	{
     	  fcode = mgr.getDecimalFunctionKeyConstant(componentID);
  	}
  	else
  	{
     	  Integer fint = new Integer(aString);
     	  fcode = fint.intValue();
  	}
    
  	setDecimalFunctionKeyConstant(fcode);
    }

    public void initializeNegativeFunctionCode(String componentID) {
        // Replaces the constructor's sentinel; any value other than Integer.MIN_VALUE makes
        // isNegativeAllowed true, which makeInputValidation reads when the state ID is set next.
        String aString = null;
        int fcode = 0;
        if (actionData != null)
        {
          aString = actionData.getNegativeFunctionCode();
        }

        if (aString == null)
        {
          fcode = mgr.getNegativeFunctionKeyConstant(componentID);
        }
        else
        {
          Integer fint = new Integer(aString);
          fcode = fint.intValue();
        }

        setNegativeFunctionKeyConstant(fcode);
    }

    public void initializeStateID(String componentID) {
	// setPOSStateID rebuilds the input validation, so this step must follow the function, decimal
	// and negative codes.
	String aString = null;
  	int state = 0;
  	if (actionData != null) {
    	  aString = actionData.getState();
  	}
  
  	if (aString == null) {
     	  state = mgr.getPOSStateID(componentID);
  	} else {
     	  Integer fint = new Integer(aString);
     	  state = fint.intValue();
  	}
    
   	setPOSStateID(state);
    }
    
      //
      // Since we have to retrieve the StateID from
      // the data model - We'll encapsulate here for convience
      //
      public void initializeSureviewState(String componentID)
      {
	// Parsed like the other numeric values; the result is only stored and read back through
	// getSureviewStateID.
	String aString = null;
	int state = 0;
    
	if (actionData != null)
	{
	  aString = actionData.getSureviewState();
	}
  
	if (aString == null)
	{
	  state = mgr.getSureviewStateID(componentID);
	}
	else
	{
	  Integer fint = new Integer(aString);
	  state = fint.intValue();
	}
    
	setSureviewStateID(state);
      }
      
      //
      // Since we have to retrieve the state from
      // the data model - We'll encapsulate here for convience
      //
      public void initializeSalesTransactionBehavior(String componentID)
      {
	// Maps a configured name onto an ActionResourceManager constant; an unrecognised name leaves
	// NO_TRANSACTION_BEHAVIOR, and then no listener is registered.
	String aString = null;
	int behavior = ActionResourceManager.NO_TRANSACTION_BEHAVIOR;
   
	if (actionData != null)
	{
      	  aString = actionData.getSalesTransactionBehavior();    
	}  
   
  	if (aString == null)
  	{
     	  behavior = mgr.getSalesTransactionBehavior(componentID);
  	}
  	else
  	{
    	  if (aString.equals("NO_TRANSACTION_BEHAVIOR"))
    	  {
	     behavior = ActionResourceManager.NO_TRANSACTION_BEHAVIOR;
    	  }
    	  else if (aString.equals("SHOW_WHEN_TRANSACTION_ACTIVE"))
    	  {
	     behavior = ActionResourceManager.SHOW_WHEN_TRANSACTION_ACTIVE;
    	  }
    	  else if (aString.equals("HIDE_WHEN_TRANSACTION_ACTIVE"))
    	  {
	     behavior = ActionResourceManager.HIDE_WHEN_TRANSACTION_ACTIVE;
    	  }
    	  else if (aString.equals("SHOW_WHEN_TRANSACTION_HAS_ITEM"))
    	  {
	     behavior = ActionResourceManager.SHOW_WHEN_TRANSACTION_HAS_ITEM;
    	  }
    	  else if (aString.equals("HIDE_WHEN_TRANSACTION_HAS_ITEM"))
    	  {
	     behavior = ActionResourceManager.HIDE_WHEN_TRANSACTION_HAS_ITEM;
    	  }
    	  else if (aString.equals("SHOW_NEVER"))
    	  {
	     behavior = ActionResourceManager.SHOW_NEVER;
    	  }
  	}	
    
 	setSalesTransactionBehavior(behavior);
  
  	// Only actions with a behavior register with the POS mediator. The show variants and
  	// SHOW_NEVER start disabled; the hide variants keep their current state until the first
  	// notification.
  	if (behavior != ActionResourceManager.NO_TRANSACTION_BEHAVIOR)
  	{
     	  SureviewApplication.getInstance().getPOSMediator().addSalesTransactionInProgressListener(this);
     	  if (behavior == ActionResourceManager.SHOW_WHEN_TRANSACTION_ACTIVE || behavior == ActionResourceManager.SHOW_WHEN_TRANSACTION_HAS_ITEM || behavior == ActionResourceManager.SHOW_NEVER)
     	  {
            setEnabled(false);  //Assume no transaction currently in progress, transaction starting will re-enable.
     	  }	
  	}
     }

   /**
    * Recognises NO_OFFLINE_BEHAVIOR, SHOW_WHEN_OFFLINE and HIDE_WHEN_OFFLINE; other names give no
    * behavior. The current offline state is not applied here, so the enabled state changes only at
    * the first terminalOffline call.
    */
   public void initializeOfflineBehavior(String componentID)
   {
	String aString = null;
	int behavior = ActionResourceManager.NO_OFFLINE_BEHAVIOR;
   
	if (actionData != null)
	{
      	  aString = actionData.getOfflineBehavior();    
	}  
   
  	if (aString == null)
  	{
     	  behavior = mgr.getOfflineBehavior(componentID);
  	}
  	else
  	{
    	  if (aString.equals("NO_OFFLINE_BEHAVIOR"))
    	  {
	     behavior = ActionResourceManager.NO_OFFLINE_BEHAVIOR;
    	  }
    	  else if (aString.equals("SHOW_WHEN_OFFLINE"))
    	  {
	     behavior = ActionResourceManager.SHOW_WHEN_OFFLINE;
    	  }
    	  else if (aString.equals("HIDE_WHEN_OFFLINE"))
    	  {
	     behavior = ActionResourceManager.HIDE_WHEN_OFFLINE;
    	  }
  	}	
    
 	setOfflineBehavior(behavior);
  
  	if (behavior != ActionResourceManager.NO_OFFLINE_BEHAVIOR)
  	{
     	  SureviewApplication.getInstance().getPOSMediator().addOfflineListener(this);
  	}
    }

   /**
    * Same pattern as the offline behavior, for reentry; no initial state is applied before the
    * first offlineReentry call.
    */
   public void initializeReentryBehavior(String componentID)
   {
	String aString = null;
	int behavior = ActionResourceManager.NO_REENTRY_BEHAVIOR;
   
	if (actionData != null)
	{
      	  aString = actionData.getReentryBehavior();    
	}  
   
  	if (aString == null)
  	{
     	  behavior = mgr.getReentryBehavior(componentID);
  	}
  	else
  	{
    	  if (aString.equals("NO_REENTRY_BEHAVIOR"))
    	  {
	     behavior = ActionResourceManager.NO_REENTRY_BEHAVIOR;
    	  }
    	  else if (aString.equals("SHOW_WHEN_REENTRY"))
    	  {
	     behavior = ActionResourceManager.SHOW_WHEN_REENTRY;
    	  }
    	  else if (aString.equals("HIDE_WHEN_REENTRY"))
    	  {
	     behavior = ActionResourceManager.HIDE_WHEN_REENTRY;
    	  }
  	}	
    
 	setReentryBehavior(behavior);
  
  	if (behavior != ActionResourceManager.NO_REENTRY_BEHAVIOR)
  	{
     	  SureviewApplication.getInstance().getPOSMediator().addReentryListener(this);
  	}
    }

    /**
     * Same name mapping as the other behaviors, but the current TRAINING_MODE from
     * WorkstationStatus is applied at once through training(), which expects a Boolean stored
     * under that key.
     */
    public void initializeTrainingBehavior(String componentID)
    {
	String aString = null;
	int behavior = ActionResourceManager.NO_TRAINING_BEHAVIOR;
   
	if (actionData != null)
	{
      	  aString = actionData.getTrainingBehavior();    
	}  
   
  	if (aString == null)
  	{
     	  behavior = mgr.getTrainingBehavior(componentID);
  	}
  	else
  	{
    	  if (aString.equals("NO_TRAINING_BEHAVIOR"))
    	  {
	     behavior = ActionResourceManager.NO_TRAINING_BEHAVIOR;
    	  }
    	  else if (aString.equals("SHOW_WHEN_TRAINING"))
    	  {
	     behavior = ActionResourceManager.SHOW_WHEN_TRAINING;
    	  }
    	  else if (aString.equals("HIDE_WHEN_TRAINING"))
    	  {
	     behavior = ActionResourceManager.HIDE_WHEN_TRAINING;
    	  }
  	}	
    
 	setTrainingBehavior(behavior);
  
  	if (behavior != ActionResourceManager.NO_TRAINING_BEHAVIOR)
  	{
	   boolean training = ((Boolean)SureviewApplication.getInstance().getWorkstationStatus().get(WorkstationStatus.TRAINING_MODE)).booleanValue();
	   this.training(training);
     	   SureviewApplication.getInstance().getPOSMediator().addTrainingListener(this);  
  	}
    }

    public void initializeNonSalesTransactionBehavior(String componentID)
    {
	// Like the sales mapping but without SHOW_NEVER, which here falls back to
	// NO_TRANSACTION_BEHAVIOR; the show variants start disabled.
	String aString = null;
	int behavior = ActionResourceManager.NO_TRANSACTION_BEHAVIOR;
   
	if (actionData != null)
	{
      	  aString = actionData.getNonSalesTransactionBehavior();    
	}  
   
  	if (aString == null)
  	{
     	  behavior = mgr.getNonSalesTransactionBehavior(componentID);
  	}
  	else
  	{
    	  if (aString.equals("NO_TRANSACTION_BEHAVIOR"))
    	  {
	     behavior = ActionResourceManager.NO_TRANSACTION_BEHAVIOR;
    	  }
    	  else if (aString.equals("SHOW_WHEN_TRANSACTION_ACTIVE"))
    	  {
	     behavior = ActionResourceManager.SHOW_WHEN_TRANSACTION_ACTIVE;
    	  }
    	  else if (aString.equals("HIDE_WHEN_TRANSACTION_ACTIVE"))
    	  {
	     behavior = ActionResourceManager.HIDE_WHEN_TRANSACTION_ACTIVE;
    	  }
    	  else if (aString.equals("SHOW_WHEN_TRANSACTION_HAS_ITEM"))
    	  {
	     behavior = ActionResourceManager.SHOW_WHEN_TRANSACTION_HAS_ITEM;
    	  }
    	  else if (aString.equals("HIDE_WHEN_TRANSACTION_HAS_ITEM"))
    	  {
	     behavior = ActionResourceManager.HIDE_WHEN_TRANSACTION_HAS_ITEM;
    	  }
  	}	
    
 	setNonSalesTransactionBehavior(behavior);
  
  	if (behavior != ActionResourceManager.NO_TRANSACTION_BEHAVIOR)
  	{
     	  SureviewApplication.getInstance().getPOSMediator().addNonSalesTransactionInProgressListener(this);
     	  if (behavior == ActionResourceManager.SHOW_WHEN_TRANSACTION_ACTIVE || behavior == ActionResourceManager.SHOW_WHEN_TRANSACTION_HAS_ITEM)
     	  {
       	    setEnabled(false);  //Assume no transaction currently in progress, transaction starting will re-enable.
     	  }	
  	}
     }

     //
     // The mask display flag comes from the action data if present,
     // otherwise from the action resource manager.
     //
     public void initializeMaskDisplay(String componentID)
     {
	// With actionData present, its flag is used even when false; mgr is asked only when there is
	// no actionData.
	boolean dispVal = false;
   	boolean valSet = false;
   
	if (actionData != null)
	{
     	  dispVal = actionData.getMaskDisplay();
     	  valSet = true;
	}  
   
     	if (!valSet)
     	{
       	  dispVal = mgr.maskDisplay(componentID);
     	}
	
     	setMaskDisplay(dispVal);
     }
     

    /***
     **	getViewController()    **********************************
     ***/
    //
    // This method will return the appropriate ViewController given
    //  if this action will present to primary or alternate display
    //
    public ViewController getViewController()
    {
      // Secondary-display actions always use the customer controller; primary ones use the main
      // controller once ViewController.instance exists, and the customer controller before that.
      ViewController vc = null;
      if (isSecondaryDisplay())
      {
         vc = CustomerViewController.getInstance();
      }
      else
      {
         //Fall back to the customer view controller when no
         //  primary ViewController exists yet
         if (ViewController.instance == null)
         {
            vc = CustomerViewController.getInstance();
         }
         else
         {
            vc = ViewController.getInstance();
         }
      }
      return vc;
    }

    /**
     * Applies any disable-until-state-change request and records this as the application's current
     * action, then updates the prompt. With both an old and a new prompt it substitutes the old
     * text with the new one; otherwise it replaces the whole prompt. The info message, if any,
     * goes to the screen manager of the controller chosen by getViewController.
     */
    public void actionPerformed(ActionEvent e) {		
	SureviewUtilities.trace("SV actionID = " + componentID);

	processDisableFlags();

	SureviewApplication.getInstance().setCurrentAction(this);
	ScreenManager screenMgr = getViewController().getScreenManager();
	//
	// Update the prompt 
	//
	if (promptMessage != null) 
	{
	    if (oldPromptMessage != null)
	    {
	       addSubstitution(oldPromptMessage, promptMessage);
	    }
	    else {
	        updatePrompt(promptMessage);
	    }	
    	}
	if (infoMessage != null)
	{
	    screenMgr.updateInformation(infoMessage);	
	}
    }// End actionPerformed

    /**
     * Null or empty prompts are ignored. The secondary display writes to CustomerPromptData and
     * SIF_CUSTOMER_PROMPT, the primary to OperatorPromptData and SIF_OPERATOR_PROMPT; the prompt
     * data is cleared and the old POSData entry removed before the new text is put.
     */
    public void updatePrompt(String promptMsg)
    {
      if (promptMsg != null && promptMsg.length() > 0)
	{
	   if (isSecondaryDisplay())
	   {
	        CustomerPromptData.getInstance().clear();
	        SureviewApplication.getInstance().getPOSData().remove(POSData.SIF_CUSTOMER_PROMPT);
	        SureviewApplication.getInstance().getPOSData().put(POSData.SIF_CUSTOMER_PROMPT,  promptMsg);
	   }
	   else
	   {
		OperatorPromptData.getInstance().clear(); 
		SureviewApplication.getInstance().getPOSData().remove(POSData.SIF_OPERATOR_PROMPT);
		SureviewApplication.getInstance().getPOSData().put(POSData.SIF_OPERATOR_PROMPT,  promptMsg);
	   }
	}
    } 
    
    /**
     * Routes the old-to-new prompt substitution to the customer or operator prompt data by the
     * display flag.
     */
    public void addSubstitution(String oldMsg, String newMsg)
    {
	if (isSecondaryDisplay())
	{
        	CustomerPromptData.getInstance().addSubstitution(oldMsg, newMsg);
	}
	else
	{
	   	OperatorPromptData.getInstance().addSubstitution(oldMsg, newMsg);
	}
    }
     /**
      * Same routing as addSubstitution for a partial substitution; nothing in this class calls it.
      */
     public void addPartialSubstitution(String oldMsg, String newMsg)
    {
	if (isSecondaryDisplay())
	{
        	CustomerPromptData.getInstance().addPartialSubstitution(oldMsg,  newMsg);
	}
	else
	{
		OperatorPromptData.getInstance().addPartialSubstitution(oldMsg, newMsg);
	}
    }
   
    /**
     * Empty ClearStateListener hook; subclasses can override it.
     */
    public void processClearState() {
    }
    
    /**
     * The base action consumes no input and always returns false.
     */
    public boolean processInput(String inputString) {
	return false;
    }
    
    /**
     * When disable-till-state-change is requested, the action listens to the application's
     * property changes and disables itself; propertyChange re-enables it on the next posState or
     * svState event.
     */
    public void processDisableFlags() {
	if (disableTillStateChange) {		 
	  SureviewApplication.getInstance().addPropertyChangeListener(this);
	}
	
	if (disableTillStateChange) {
	  setEnabled(false);
	  disabledTillStateChange = true;
	}
    }
   
    /**
     * Fetches the input sequences lazily if initializeAction found no application state, then asks
     * them to map a double clear.
     */
    public void cancelAction() {
  	if (inputSequences == null) {
    	  //
    	  // Make the input sequences available for convenience
    	  //
    	  SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
    	  if (currentState != null) {
      	    inputSequences = currentState.getInputSequences();
    	  }
  	}
  	inputSequences.mapDoubleClear();
    }

    /**
     * Resetting only clears the latched flag.
     */
    public void reset()	{
    	setLatched(false);
    }

    public String getComponentID() {
  	  return componentID;
    }

    /**
     * Returns null while iconDisabled is set without removing SMALL_ICON, so clearing the flag
     * brings the icon back.
     */
    public Icon getIcon() {
	Icon theIcon = null;
	
	if (!iconDisabled) { 
	  theIcon = (Icon)getValue(Action.SMALL_ICON);
	}
	return theIcon;
    }
    
    public String getName() {
	return (String)getValue(Action.NAME);
    }
    
    public String getToolTip() {
	return (String)getValue(TOOLTIP);
    }
    
    public String getLatchIndicatorText() {
	return (String)getValue(LATCH_INDICATOR_TEXT);
    }
    
    /**
     * A missing LATCHED value reads as false.
     */
    public boolean isLatched() {
	Boolean theStatus=(Boolean)getValue(LATCHED);
	if (theStatus == null)
            return false;
	return theStatus.booleanValue();
    }
    
    /**
     * Unlike isLatched, this unwraps without a null check, which holds because every constructor
     * calls setLatchable.
     */
    public boolean isLatchable() {
	Boolean theStatus=(Boolean)getValue(LATCHABLE);
	return theStatus.booleanValue();
    }
    
    /**
     * Integer.MIN_VALUE is the only value meaning not allowed; for example 0 and Integer.MAX_VALUE
     * both return true.
     */
    public boolean isNegativeAllowed() {
        boolean theStatus=false;
        if(getNegativeFunctionKeyConstant() != Integer.MIN_VALUE)
            theStatus = true;
        return theStatus;
    }

    public int getSureviewStateID() {
  	  return sureviewStateID;
    }
    
    public void setIcon(Icon i) {
	putValue(Action.SMALL_ICON,i);
    }
    
    public void setIconDisabled(boolean flag) {
	  iconDisabled = flag;
    }
    
    public void setName(String n) {
	putValue(Action.NAME,n);
    }
    
    public void setToolTip(String n) {
	putValue(TOOLTIP,n);
    }
    
    /**
     * Stored as a Boolean so that isLatched can unwrap it.
     */
    protected void setLatched(boolean tf) {
	putValue(LATCHED, new Boolean(tf));		
    }
    
    public void setLatchable(boolean tf) {
	putValue(LATCHABLE, new Boolean(tf));		
    }
    
    public void setLatchIndicatorText(String n) {
	putValue(LATCH_INDICATOR_TEXT, n);
    }
    
    public void setSureviewStateID(int id) {
  	sureviewStateID = id;
    }

    /**
     * Rebuilds the input validation, which takes effect only once posStateID is in the range 1 to
     * 998.
     */
    public void setFunctionKeyConstant(int fkc) {
  	functionKeyConstant = fkc;
 	makeInputValidation();
    }

    public void setFunctionKeyConstant2(int fkc) {
  	functionKeyConstant2 = fkc;
    }

    public void setDecimalFunctionKeyConstant(int dfkc) {
  	decimalFunctionKeyConstant = dfkc;
    }

    public void setNegativeFunctionKeyConstant(int nfkc) {
        negativeFunctionKeyConstant = nfkc;
    }

    /**
     * Rebuilds the input validation from the current function, decimal and negative codes.
     */
    public void setPOSStateID(int sid) {
  	posStateID = sid;
  	makeInputValidation();
    }
      

    /**
     * Resolves the key at once with a freshly made label bundle; ResourceBundle.getString throws
     * MissingResourceException for an unknown key and NullPointerException for a null one.
     */
    public void setPromptMessageKey(String s) {
      ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();         
      promptMessageKey = s;
      promptMessage = labelText.getString(promptMessageKey);
    }

    public void setPromptMessage(String s) {
        promptMessage = s;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    /**
     * Same immediate resolution as setPromptMessageKey, for the substitution source text.
     */
    public void setOldPromptMessageKey(String s) {
      ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();                      
      oldPromptMessageKey = s;
      oldPromptMessage = labelText.getString(oldPromptMessageKey);
    }

    public void setOldPromptMessage(String s) {
    	oldPromptMessage = s;
    }

    public String getOldPromptMessage() {
    	return oldPromptMessage;
    }

    /**
     * Same immediate resolution as setPromptMessageKey, for the message-bar text.
     */
    public void setInfoMessageKey(String s) {
      ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();                      
      infoMessageKey = s;
      infoMessage = labelText.getString(infoMessageKey);
    }

    public void setInfoMessage(String s) {
        infoMessage = s;
    }

    public String getInfoMessage() {
    	return infoMessage;
    }

    public void setData(String s) {
    	data = s;
    }

    public void setSalesTransactionBehavior(int trxB) {
        salesTransactionBehavior = trxB;
    }

    public void setNonSalesTransactionBehavior(int trxB) {
        nonSalesTransactionBehavior = trxB;
    }

    public void setOfflineBehavior(int behavior) {
        offlineBehavior = behavior;
    }

    public void setReentryBehavior(int behavior)
    {
        reentryBehavior = behavior;
    }

    public void setTrainingBehavior(int behavior)
    {
        trainingBehavior = behavior;
    }

    public int getFunctionKeyConstant() {
  	return functionKeyConstant;
    }

    public int getFunctionKeyConstant2() {
  	return functionKeyConstant2;
    }

    public int getDecimalFunctionKeyConstant() {
  	return decimalFunctionKeyConstant;
    }
  
    public int getNegativeFunctionKeyConstant() {
  	return negativeFunctionKeyConstant;
    }

    public int getPOSStateID() {
  	return posStateID;
    }

    public String getPromptMessageKey() {
        return promptMessageKey;
    }

    public String getOldPromptMessageKey() {
        return oldPromptMessageKey;
    }

    public String getInfoMessageKey() {
      return infoMessageKey;
    }

    public String getData() {
	return data;
    }

    public InputValidation getInputValidation() {
    	return inputValidation;
    }

    public int getSalesTransactionBehavior() { 
    	return salesTransactionBehavior;
    }
  
    public int getNonSalesTransactionBehavior() { 
    	return nonSalesTransactionBehavior;
    }

    public int getOfflineBehavior() { 
    	return offlineBehavior;
    }

    public int getReentryBehavior() { 
    	return reentryBehavior;
    }

    /**
     * Only a configured text element supplies a font; otherwise the result is null.
     */
    public Font getFont() {
	Font font = null;
  	if (text != null) {
     	  font = text.getFont();
  	}
     return font;
    }
    
    /**
     * An explicit true setting wins; otherwise the input validation decides when one exists, else
     * false. Example: setting false with a validation whose maskDisplay is true returns true.
     */
    public boolean maskDisplay()
    {
	if (maskDisplaySetting)
	  return maskDisplaySetting;
  	if (inputValidation != null)
	  return inputValidation.maskDisplay();
     return maskDisplaySetting;
    }
    
    public void setMaskDisplay(boolean val)
    {
	maskDisplaySetting = val;
    }

    public boolean getDefaultNameProvided() {  
  	return defaultNameProvided;
    }

    //  Sales Transaction In-Progress related code

    //
    // Inform this button of the status of a current POS  Sales Transaction.
    //
    public void salesTransactionInProgress(boolean inProgress)  {
     	// When a transaction starts: SHOW_WHEN_TRANSACTION_ACTIVE enables, SHOW_NEVER disables,
     	// HIDE_WHEN_TRANSACTION_HAS_ITEM keeps its state and waits for the first sold item to
     	// disable, HIDE_WHEN_TRANSACTION_ACTIVE disables, and SHOW_WHEN_TRANSACTION_HAS_ITEM
     	// disables and waits for the first sold item to enable. When it ends, the two hide
     	// behaviors enable and all others disable.
     	if (salesTransactionBehavior != ActionResourceManager.NO_TRANSACTION_BEHAVIOR)
    	{
      	  if (inProgress)
      	  {
        	if (salesTransactionBehavior == ActionResourceManager.SHOW_WHEN_TRANSACTION_ACTIVE)
        	{ 
              	  setEnabled(inProgress);
            	}
            	else if (salesTransactionBehavior == ActionResourceManager.SHOW_NEVER)
            	{
              	  setEnabled(false);
            	}
            	else if (salesTransactionBehavior == ActionResourceManager.HIDE_WHEN_TRANSACTION_HAS_ITEM)
            	{
               	  // The item listener is registered at each transaction start and removed only by
               	  // its own first ITEM_WAS_SOLD event.
               	  SureviewApplication.getInstance().getPOSData().addPropertyChangeListener(POSData.ITEM_WAS_SOLD, posItemDataListener); 
            	}
            	else
            	{
               	  setEnabled(!inProgress);   //Default to Hide
               	  if (salesTransactionBehavior == ActionResourceManager.SHOW_WHEN_TRANSACTION_HAS_ITEM)
               	  {
                    	SureviewApplication.getInstance().getPOSData().addPropertyChangeListener(POSData.ITEM_WAS_SOLD, posDataListener); 
               	  }	
            	}
      	  }
      	  else
      	  {
         	if (salesTransactionBehavior == ActionResourceManager.HIDE_WHEN_TRANSACTION_ACTIVE || salesTransactionBehavior == ActionResourceManager.HIDE_WHEN_TRANSACTION_HAS_ITEM)           
            	{
               	  setEnabled(!inProgress);    
            	}
            	else
            	{
              	  setEnabled(inProgress);   //Default to Hide
            	}
      	  }
    	}	 
    }
    
    //
    // Inform this button of the status of a POS offline state
    //
    public void terminalOffline(boolean offline)  {
      	// Net effect: with SHOW_WHEN_OFFLINE the action is enabled exactly while offline, with
      	// HIDE_WHEN_OFFLINE exactly while online. Example: HIDE_WHEN_OFFLINE and offline true give
      	// setEnabled(false).
      	if (offlineBehavior != ActionResourceManager.NO_OFFLINE_BEHAVIOR)
    	{
      	  if (offline)
      	  {
        	if (offlineBehavior == ActionResourceManager.SHOW_WHEN_OFFLINE)
          	  setEnabled(offline); 
         	else
          	  setEnabled(!offline);    
      	  }
      	  else
      	  {
         	if (offlineBehavior == ActionResourceManager.HIDE_WHEN_OFFLINE)
          	  setEnabled(!offline);    
         	else
          	  setEnabled(offline);     
      	  }
    	}	
    }
    
    //
    // Inform this button of the status of a POS reentry state
    //
    public void offlineReentry(boolean reentry)  {
      	// Same rule as terminalOffline: SHOW_WHEN_REENTRY enables only during reentry,
      	// HIDE_WHEN_REENTRY only outside it.
      	if (reentryBehavior != ActionResourceManager.NO_REENTRY_BEHAVIOR)
    	{
      	  if (reentry)
      	  {
        	if (reentryBehavior == ActionResourceManager.SHOW_WHEN_REENTRY)
          	  setEnabled(reentry); 
         	else
          	  setEnabled(!reentry);    
      	  }
      	  else
      	  {
         	if (reentryBehavior == ActionResourceManager.HIDE_WHEN_REENTRY)
          	  setEnabled(!reentry);    
         	else
          	  setEnabled(reentry);     
      	  }
    	}	
    }

    public void training(boolean inTraining)
    {
       // Same rule again: SHOW_WHEN_TRAINING enables only in training mode, HIDE_WHEN_TRAINING
       // only outside it.
       if (trainingBehavior != ActionResourceManager.NO_TRAINING_BEHAVIOR)
       {
          if (inTraining)
          {
             if (trainingBehavior == ActionResourceManager.SHOW_WHEN_TRAINING)
              setEnabled(inTraining);
            else
              setEnabled(!inTraining);
          }
          else
          {
            if (trainingBehavior == ActionResourceManager.HIDE_WHEN_TRAINING)
              setEnabled(!inTraining);
            else
              setEnabled(inTraining);
          }
       }
    }

    //  NonSales Transaction In-Progress related code
    
    //
    // Inform this button of the status of a current POS non-sales transaction.
    //
    public void nonSalesTransactionInProgress(boolean inProgress)  {
      	// Same rules as the sales handler, without the SHOW_NEVER case.
      	if (nonSalesTransactionBehavior != ActionResourceManager.NO_TRANSACTION_BEHAVIOR)
    	{
      	  if (inProgress)
      	  {
         	if (nonSalesTransactionBehavior == ActionResourceManager.SHOW_WHEN_TRANSACTION_ACTIVE)
         	{ 
      	   	  setEnabled(inProgress);
         	}
            	else if (nonSalesTransactionBehavior == ActionResourceManager.HIDE_WHEN_TRANSACTION_HAS_ITEM)
            	{
               	  SureviewApplication.getInstance().getPOSData().addPropertyChangeListener(POSData.ITEM_WAS_SOLD, posItemDataListener); 
            	}
         	else
         	{
           	  setEnabled(!inProgress);   //Default to Hide
           	  if (nonSalesTransactionBehavior == ActionResourceManager.SHOW_WHEN_TRANSACTION_HAS_ITEM)
               	    SureviewApplication.getInstance().getPOSData().addPropertyChangeListener(POSData.ITEM_WAS_SOLD, posDataListener); 
         	}
      	  }
      	  else
      	  {
        	if (nonSalesTransactionBehavior == ActionResourceManager.HIDE_WHEN_TRANSACTION_ACTIVE || nonSalesTransactionBehavior == ActionResourceManager.HIDE_WHEN_TRANSACTION_HAS_ITEM)
         	{
           	  setEnabled(!inProgress);    
         	}
         	else
         	{
          	  setEnabled(inProgress);   //Default to Hide
         	}
      	  }
    	}	 
    }
    
    //
    // Make sure we always call the button's enable (we can be prevented from 
    // enabling in our own enable function)
    //
    public void setEnabled(boolean enable) {
  	// Enabling a disabled action passes through only when canEnable is true; enabling an already
  	// enabled action, and any disabling, always reach AbstractAction. Example: with enableAllowed
  	// false, setEnabled(true) on a disabled action leaves it disabled.
  	if (enable) {
    	  if (!isEnabled())  { 	//Our component is already DISABLED
      	    if (canEnable()) {   //Our component can be ENABLED
           	super.setEnabled(enable);
       	    } 
    	  } 
    	  else {
      	    super.setEnabled(enable);
    	  }
  	} else {
    	  super.setEnabled(enable);
  	}
    }

    /**
     * Gate read by canEnable; every constructor sets it to true before initializeAction runs.
     */
    protected boolean enableAllowed;
    public boolean canEnable() {
	return enableAllowed;
    }
    
    /**
     * Sets the gate and forces the enabled state to match it directly, bypassing the check in
     * setEnabled.
     */
    public void setEnableAllowed(boolean enable) {
	enableAllowed = enable;
	super.setEnabled(enable);
    }

    /**
     * Only records the request; processDisableFlags acts on it at the next actionPerformed.
     */
    public void setDisableTillStateChange(boolean flag) {
  	disableTillStateChange = flag;
    }
    
    // 
    // Generate the input validation based on the setting of the state and function keys
    //
    protected void makeInputValidation() {
	
	// A validation is built only for posStateID 1 to 998 and a function code other than 0 and
	// Integer.MIN_VALUE; e.g. state 10 with code 5 builds one, while state 999 or code 0 does not.
	// When the conditions fail, any earlier inputValidation is left as it was.
	if (posStateID < 999 && posStateID > 0) {
  
    	if (getFunctionKeyConstant() != Integer.MIN_VALUE && getFunctionKeyConstant() != 0) {
	  
	        // Negative data is then allowed when the negative function code is anything but
	        // Integer.MIN_VALUE.
	        inputValidation = InputValidation.makeInputValidation(posStateID, getFunctionKeyConstant(), getDecimalFunctionKeyConstant());
            if(isNegativeAllowed())
	           inputValidation.setNegativeDataAllowed(true);
	}   
	}
    }

   /**
    * Serves two registrations: the application listener added by processDisableFlags, which
    * re-enables on posState or svState and then unregisters, and the configured text from
    * handleTextData, whose ConfigText-value changes become the new name. A state change arriving
    * while disabledTillStateChange is false is ignored.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
	    if (evt.getPropertyName().equals("posState") || evt.getPropertyName().equals("svState"))
     	    {
		if (disabledTillStateChange)
		{
	        	setEnabled(true);
	        	disabledTillStateChange = false;
			SureviewApplication.getInstance().removePropertyChangeListener(this);
		}
            }
	    else if (evt.getPropertyName().equals("ConfigText-value"))
	    {
	       //
	       // Pick up the latest configured text
	       //
	       setName((String)evt.getNewValue());
	    }
    }

  /**
   * Returns the component ID, so it is null when none was given.
   */
  public String toString() {
      return componentID;
  }
  
  //
  // Configuration handling code starts here
  //
  public void startElement(ElementEvent e) {
    // Copies each known child element's value into actionData; elements without a value are
    // skipped here. It needs actionData, so it works only between the configuration constructor
    // and the endElement that runs initializeAction.
    String nname = e.getElementType();
    String nvalue = e.getElementValue();
    //
    // Handle any values that we may have found for the element
    //
    if (nvalue != null) {
      if (nname.equals("text")) {
     	handleTextData(e);
      } else if (nname.equals("action")) {
     	actionData.setAction(nvalue);
      } else if (nname.equals("image")) {
     	actionData.setIcon(nvalue, true);
      } else if (nname.equals("image-key")) {
   	  actionData.setIcon(nvalue, false);
      } else if (nname.equals("prompt")) {
	  actionData.setPrompt(nvalue, false);
      } else if (nname.equals("prompt-key")) {
   	  actionData.setPrompt(nvalue, true);
      } else if (nname.equals("message-bar-text")) {
   	  actionData.setInfo(nvalue, false);
      } else if (nname.equals("message-bar-text-key")) {
   	  actionData.setInfo(nvalue, true);
      } else if (nname.equals("function-code")) {
   	  actionData.setFunctionCode(nvalue);
      } else if (nname.equals("param1")) {
     	  actionData.setParam1(nvalue);
      } else if (nname.equals("param2")) {
     	  actionData.setParam2(nvalue);
      } else if (nname.equals("param3")) {
     	  actionData.setParam3(nvalue);
      } else if (nname.equals("param4")) {
     	  actionData.setParam4(nvalue);
      } else if (nname.equals("state")) {
   	  actionData.setState(nvalue);
      } else if (nname.equals("sureview-state")) {
    	  actionData.setSureviewState(nvalue);
       } else if (nname.equals("function-code-2")) {
    	  actionData.setFunctionCode2(nvalue);
       } else if (nname.equals("decimal-function-code")) {
    	  actionData.setDecimalFunctionCode(nvalue);
       } else if (nname.equals("negative-function-code")) {
            actionData.setNegativeFunctionCode(nvalue);
       } else if (nname.equals("rate")) {
    	  actionData.setRate(nvalue);
      } else if (nname.equals("data")) {
    	 actionData.setData(nvalue);
      } else if (nname.equals("latch-text")) {
    	 actionData.setLatchText(nvalue, true);
      } else if (nname.equals("latch-panel-id")) {
    	 actionData.setLatchPanelID(nvalue);
      } else if (nname.equals("latch-text-key")) {
    	 actionData.setLatchText(nvalue, false);
      } else if (nname.equals("substitute-prompt")) {
    	 actionData.setOldPrompt(nvalue,false);
      } else if (nname.equals("substitute-prompt-key")) {
    	 actionData.setOldPrompt(nvalue, true);
      } else if (nname.equals("sales-transaction-behavior")) {
    	 actionData.setSalesTransactionBehavior(nvalue);
      } else if (nname.equals("nonsales-transaction-behavior")) {
    	 actionData.setNonSalesTransactionBehavior(nvalue);
      } else if (nname.equals("offline-behavior")) {
    	 actionData.setOfflineBehavior(nvalue);
      } else if (nname.equals("reentry-behavior")) {
    	 actionData.setReentryBehavior(nvalue);
      } else if (nname.equals("training-behavior")) {
    	 actionData.setTrainingBehavior(nvalue);
      } else if (nname.equals("unlatch-behavior")) {
     	 actionData.setUnlatchType(nvalue);
      } else if (nname.equals("latch-indicator-position")) {
     	 actionData.setLatchTextPosition(nvalue);
      } else if (nname.equals("mask-input")) {
    	 // mask-input and mask-display both set the same mask-display flag.
    	 actionData.setMaskDisplay(Boolean.valueOf(nvalue).booleanValue());
      } else if (nname.equals("mask-display")) {
     	 actionData.setMaskDisplay(Boolean.valueOf(nvalue).booleanValue());
      }
    }     
    //
    // These require special handling:
    //  - Input Validation
    //  - Input Formatter
    //
    if (nname.equals("input-validation")) {
     	// Input-validation and input-formatter objects are built from the element's attributes,
     	// keyed by their id attribute, whether or not the element carries a value.
     	Hashtable attribs = e.getAttributes();
     	cInputValidation = FactoryTable.getApplicationFactory().makeConfigurableInputValidation((String)attribs.get("id"), attribs);
    } else if (nname.equals("input-formatter")) {
     	Hashtable attribs = e.getAttributes();
     	cFormat = FactoryTable.getGUIComponentFactory().makeConfigurableFormat((String)attribs.get("id"),attribs);
    }
  }  
 
  /**
   * Acts only when this action's own element closes: initializeAction consumes the collected
   * actionData, then a configured validation either updates the one makeInputValidation built by
   * applying its attributes, or becomes the validation when none was built. Finally the action is
   * cached when cache-action was true.
   */
  public void endElement(ElementEvent e) {
    String nname = e.getElementType();
    String nvalue = e.getElementValue();
    //
    //  Handle object creation for these
    //
    if (e.getElementType().equals(getElementType())) {
	initializeAction();		//Setup the component as previously defined now with its extras
	//
	//  Perform postprocess of resources as necessary
	//
	if (cInputValidation != null) {
   	   if (inputValidation !=null) {
     	      //
   	      // If the IV already exists - then update it 
	      //
     	      cInputValidation.initializeAttributes(inputValidation, (cInputValidation.getAttributes()));
      	   } else if (inputValidation == null) {
     	      inputValidation = cInputValidation;
            }   		
        }
	//
  	// Publish the component into the data cache if needed
  	//
  	if (getActionCached())
	{
    	     addActionToCache();
	}
    }
  }

 public void addActionToCache() {
  	// Registers this action in the action factory's cache under the category "action", keyed by
  	// componentID.
  	FactoryTable.getActionFactory().cacheObject("action", componentID, this);
 }

   public SureviewFormat getFormatter() {
        // Null unless an input-formatter element was read.
        return cFormat;
   }

  public String getElementType() {
    return elemType;
  }

  public void setElementType(String type) {
    elemType = type;
  }
  
  /****
  **	isSecondaryDisplay()    **********************************
  ****/
   public boolean isSecondaryDisplay()
   {
  	 return secondaryGUI;
   }
   
  /****
   **	setSecondaryDisplay(boolean)    **********************************
  ****/
   public void setSecondaryDisplay(boolean bool)
   {
  	 secondaryGUI = bool;
   }

  protected void handleTextData(ElementEvent e) {
    // Replaces any earlier text element and listens to it, so ConfigText-value changes rename the
    // action through propertyChange; initializeText and getFont read this text.
    text = FactoryTable.getGUIComponentFactory().makeConfigurableTextImpl((String)e.getAttributes().get("id"), e.getAttributes());
    text.addPropertyChangeListener(this);
  }

  /**
  *  Gets the active touch text field id
  */
  public String getActiveTouchTextFieldID() {
	return activeTouchTextFieldID;
  } 

  /**
  *  Sets the active touch text field id
  */
  public void setActiveTouchTextFieldID( String touchTextFieldID) {
       activeTouchTextFieldID = touchTextFieldID;
  }

  /**
  *  Sets the action to be cached
  */
  public void setActionCached(boolean isCached) {
       isActionCached = isCached;
  }

  /**
  *  Returns true if the object is cached
  */
  public boolean getActionCached() {
	return isActionCached;
  } 

  /**
   * 0 means no Sureview state.
   */
  protected int sureviewStateID=0; //Indicate state NOT used
  /**
   * Integer.MIN_VALUE means no POS state, which keeps makeInputValidation from building anything
   * until a state ID is set.
   */
  protected int posStateID=Integer.MIN_VALUE; // Indicate state NOT employed
  /**
   * Set by every constructor; Integer.MIN_VALUE means negative input is not allowed.
   */
  protected int negativeFunctionKeyConstant;
  protected int decimalFunctionKeyConstant=0;
  /**
   * Integer.MIN_VALUE means no function code; makeInputValidation also treats 0 as none.
   */
  protected int functionKeyConstant=Integer.MIN_VALUE;	//Indicate function NOT defined
  protected int functionKeyConstant2=Integer.MIN_VALUE;	//Indicate function NOT defined
  /**
   * Cached by initializeAction, or lazily by cancelAction.
   */
  protected InputSequences inputSequences;
  protected InputValidation inputValidation;
  /**
   * The behavior fields default to the no-behavior constants, which make the matching listener
   * methods do nothing.
   */
  protected int salesTransactionBehavior=ActionResourceManager.NO_TRANSACTION_BEHAVIOR;
  protected int nonSalesTransactionBehavior=ActionResourceManager.NO_TRANSACTION_BEHAVIOR;
  protected int offlineBehavior = ActionResourceManager.NO_OFFLINE_BEHAVIOR;
  protected int reentryBehavior = ActionResourceManager.NO_REENTRY_BEHAVIOR;
  protected int trainingBehavior = ActionResourceManager.NO_TRAINING_BEHAVIOR;
  protected boolean iconDisabled=false;
  protected boolean defaultNameProvided;
  /**
   * disableTillStateChange asks for the behavior, while disabledTillStateChange records that the
   * action is currently waiting for a state change.
   */
  protected boolean disableTillStateChange;
  protected boolean disabledTillStateChange;
  protected PropertyChangeListener posDataListener;
  protected PropertyChangeListener posItemDataListener;
  /**
   * Configuration holder that is non-null only until initializeAction finishes.
   */
  public SureviewActionData actionData;
  public ActionResourceManager mgr;	//A reference to ActionResourceManger
  /**
   * Bundles made once per action for button labels and label text; the key setters make their own
   * bundle at each call instead.
   */
  protected ResourceBundle buttonText;  //A reference to buttonLabels
  protected ResourceBundle labelText;   //A reference to InfoLabels
  protected boolean maskDisplaySetting = false;  //indicates whether this component's data should
                                                 //be masked on display to screen
  //
  // Used to configure
  //
  public ConfigurableTextImpl text;
  /**
   * Element name that endElement compares with to find the action's own closing element; the
   * configuration constructor also uses it as the default action type.
   */
  public String elemType;
  /**
   * Built from an input-validation element and merged into inputValidation in endElement.
   */
  public ConfigurableInputValidation cInputValidation;
  public ConfigurableFormat cFormat;
  /**
   * Chooses the customer or operator display for prompts and the view controller; set from the
   * secondaryGUI attribute.
   */
  protected boolean secondaryGUI;
  /**
   * Set only from the active-touch-text-fieldid attribute; this class stores and returns it.
   */
  protected String activeTouchTextFieldID ;
  /**
   * Set from the cache-action attribute and read by endElement to decide on addActionToCache.
   */
  protected boolean isActionCached = false; 
}
