/*
 * Voids a previous tender through a two-step flow. A press posts a configured alternate function
 * and starts listening for application state and property changes. The first time the configured
 * alternate tender state is reached, the inherited tender action is replayed with the saved key
 * event and a tender-added listener is registered. A second arrival in that state posts TOTAL then
 * VOID. The listeners are removed when a tender is added, on cancel, or when the flow without POS
 * data returns to expecting tender or procedure. A separate state-change callback posts TOTAL and
 * VOID on any state change and then unregisters itself.
 */
package com.ibm.sureview.sa.action;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.application.SAStateID;
import com.ibm.sureview.sa.application.SATerminalOptions;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * This class posts an alternate function and, once the alternate tender
 * state is reached, repeats the tender action to void a previous tender.
 *
 * Function/Key: Void Previous Alternate Tender/Repeat Tender
 */

public class SAVoidPreviousAlternateTenderAction  extends SATenderAction implements StateChangeListener {
  //
  // Constants
  //

  /** copyright statement */
  private static final String copyrightNotice =
    "Licensed Materials - Property of Acme " +
    "Restricted Materials of Acme 5799-RQQ, 5639-N74 " +
    "(c) Copyright Acme Corp. 2001, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

  //
  // Instance Variables
  //
  protected int altFunctionCode = 0;
  /**
   * altFunctionCode and altTenderState come from action parameters 2 and 3 and stay 0 if they are
   * never parsed.
   */
  protected int altTenderState = 0;
  /**
   * Key event of the latest press, kept so the tender action can be replayed later from
   * propertyChange.
   */
  protected ActionEvent thisEvent = null;
  /**
   * True after the first arrival in the alternate tender state; it decides whether the next
   * arrival replays the tender or finishes with TOTAL and VOID.
   */
  protected boolean altTenderStateReceived;
  
  //
  // Constructors
  //
  public SAVoidPreviousAlternateTenderAction(String aID) {
    super(aID);
    // Money validation is turned on here and in the action-data constructor, but not in the
    // attribute-list constructor.
    if (inputValidation != null) {
      inputValidation.setMoney(true);
    }
  }
  
  public SAVoidPreviousAlternateTenderAction(String aID, Hashtable attributes) {
    super(aID, attributes);
  }
  
  public SAVoidPreviousAlternateTenderAction(SureviewActionData actionData) {
    super(actionData);
    if (inputValidation != null) {
      inputValidation.setMoney(true);
    }
    // These parses have no guard, so a non-numeric parameter throws NumberFormatException out of
    // this constructor; initializeAction parses the same values again but tolerates bad input.
    altFunctionCode = Integer.parseInt(actionData.getParam2());
    altTenderState = Integer.parseInt(actionData.getParam3());
  }

  public void initializeAction() {
    try
    {
      // If parameter 2 parses but parameter 3 does not, only altFunctionCode is updated and
      // altTenderState keeps its earlier value.
      altFunctionCode = Integer.parseInt(actionData.getParam2());
      altTenderState = Integer.parseInt(actionData.getParam3());
    }
    catch(NumberFormatException e) {
    }
    super.initializeAction();
  }

  public void actionPerformed(ActionEvent e) {

    // Marks a tender amount as in progress; cancelAction clears it again.
    SureviewApplication.getInstance().getPOSData().put(POSData.TENDER_AMOUNT_IN_PROGRESS,  new Boolean(true));
    altTenderStateReceived = false;

    // listen for state and property changes
    SureviewApplication.getInstance().addStateChangeListener(this);
    SureviewApplication.getInstance().addPropertyChangeListener( this );

    // The info message is formatted with the action name and stored back, so later presses
    // reformat the already formatted result.
    Object[] arguments = { getName() };  
    String formattedMessage = MessageFormat.
      format(infoMessage, arguments);

    // Override the infomessage for this case
    infoMessage = formattedMessage;
       											                     
    // post the alternate function
    inputSequences.postCommand( altFunctionCode );    
    // The event is saved after the alternate command is posted, and propertyChange replays it once
    // the alternate tender state arrives.
    thisEvent = e;
  }

  public void propertyChange(PropertyChangeEvent evt) {

    String pn = evt.getPropertyName();

   // POS and Sureview state changes are handled alike, and their new value must be an Integer.
   if (pn.equals("posState") || pn.equals("svState")){

      int newStateId = ((Integer)evt.getNewValue()).intValue();

      if(newStateId == altTenderState) {

        if(altTenderStateReceived) {
          // Second arrival: the application listener is removed and the flag reset before the
          // closing commands are posted.
          SureviewApplication.getInstance().removePropertyChangeListener( this );
          altTenderStateReceived = false;

          // issue a Total and a Void to complete the void repeat
          inputSequences.postCommand( CommonFunctionCode.TOTAL );
          inputSequences.postCommand( CommonFunctionCode.VOID );
          return;
        }
        
        // First arrival: the flag is set, the tender-added listener registered, and then the
        // tender action replayed with the saved event.
        altTenderStateReceived = true;

        // look for property change Workstation Status Tender added
        SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(SAWorkstationStatus.TENDER_ADDED, this);
        // simulate the repeat tender action
        super.actionPerformed(thisEvent);
        
      } else if (newStateId == SAStateID.REPEAT_TENDER_KEY) {
        // In the repeat tender key state the inherited handling runs and this object is added
        // again as an application property listener.
        super.propertyChange(evt);
        SureviewApplication.getInstance().addPropertyChangeListener( this );
      } else {
        // Only when POS data is not used: reaching expecting tender or expecting procedure after
        // the first arrival removes both listeners and resets the flag.
        if(!SVProperties.usePOSData()) {
          if( (newStateId == SAStateID.EXPECTING_TENDER && altTenderStateReceived) ||
              (newStateId == SAStateID.EXPECTING_PROCEDURE && altTenderStateReceived)) {
            SureviewApplication.getInstance().removePropertyChangeListener( this );
            SureviewApplication.getInstance().getWorkstationStatus().removePropertyChangeListener( SAWorkstationStatus.TENDER_ADDED, this );
            altTenderStateReceived = false;
          }
        }
      }
    } else if (pn.equals(SAWorkstationStatus.TENDER_ADDED)) {
      // Only a true tender-added value ends the flow; a false value changes nothing but still
      // returns.
      boolean tenderAdded = ((Boolean) evt.getNewValue()).booleanValue();
      if(tenderAdded) {
        SureviewApplication.getInstance().removePropertyChangeListener( this );
        SureviewApplication.getInstance().getWorkstationStatus().removePropertyChangeListener( SAWorkstationStatus.TENDER_ADDED, this );
        altTenderStateReceived = false;
      }
      return;
    } else if (pn.equals(SATerminalOptions.POS_TENDER_DATA_TABLE)) {
      // A change to the tender table only rechecks enablement.
      setEnabled(isTenderValid());
      return;
    }
  }

  public void cancelAction() {
    // Cancel clears the in-progress flag, posts TOTAL and removes only the application property
    // listener.
    SureviewApplication.getInstance().getPOSData().put(POSData.TENDER_AMOUNT_IN_PROGRESS,  new Boolean(false));
    if ( inputSequences == null )
    {
      SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
      if (currentState != null)
      {
        inputSequences = currentState.getInputSequences();
      }
    }
    inputSequences.postCommand( CommonFunctionCode.TOTAL );
    SureviewApplication.getInstance().removePropertyChangeListener( this );
  }

  public void stateChanged(StateChangeEvent event)
  {
    // Any state change, whatever the event holds, posts TOTAL then VOID and unregisters this
    // callback, so it acts once per registration.
    inputSequences.postCommand( CommonFunctionCode.TOTAL );
    inputSequences.postCommand( CommonFunctionCode.VOID );
    SureviewApplication.getInstance().removeStateChangeListener( this );
  }
}
