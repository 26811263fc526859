/*
 * Runs an alternate tender as a sequence driven by state changes. actionPerformed marks a tender
 * amount in progress, registers for application property and state changes, and posts the
 * alternate function code. propertyChange then tracks entry into the alternate tender state. The
 * first entry runs the base tender with the saved click event and starts listening for
 * TENDER_ADDED. A later re-entry posts TOTAL instead. The altTenderStateReceived flag and the
 * saved event are shared between these calls, so actionPerformed must run before the property
 * events arrive.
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

/***************************************************************************
*  Class:   SAAlternateTenderAction.java
*  package: com.ibm.sureview.sa.action;
*
*	This class will be used to handle Alternate tender actions which take
*	a numeric and then hits tender function key.
*
***************************************************************************/

public class SAAlternateTenderAction extends SATenderAction implements StateChangeListener
{

   private static final String copyrightNotice =
        "Licensed Materials - Property of Examplesoft " +
        "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
        "(c) Copyright Examplesoft Corp. 2001, 2003 " +
        " All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

/****************************************************************************
* Constructor
* @param aID String which identifies the action
******************************************************************************/

 public SAAlternateTenderAction(String aID) {
    super(aID);

    // The amount is validated as money, but only when the base constructor created a validator.
    if(inputValidation != null)
       inputValidation.setMoney(true);
}

/****************************************************************************
* Constructor
* @param aID String which identifies the action
* @param attributeList attributes of the action
******************************************************************************/

 public SAAlternateTenderAction(String aID, Hashtable attributeList) {

    super(aID, attributeList);
}

/****************************************************************************
* Intialize the Action by reading SureviewActionData object
 ******************************************************************************/

 public void initializeAction()
 {
   try
   {
	   // Param2 is the function code posted to start the tender, and param3 is the state ID that
	   // marks the tender state. A null or non-numeric value throws NumberFormatException, which
	   // is swallowed and leaves the field as it was. For example, param2 "12" with param3 "x"
	   // sets altFunctionCode to 12 and keeps altTenderState unchanged.
	   altFunctionCode = Integer.parseInt(actionData.getParam2());
	   altTenderState = Integer.parseInt(actionData.getParam3());
	}
	catch (NumberFormatException e)
	{
	}

    super.initializeAction();
 }

/****************************************************************************
* Constructor
* @param SureviewActionData containing relevant data for action
 ******************************************************************************/

 public SAAlternateTenderAction(SureviewActionData actionData)
 {
    super(actionData);

    if(inputValidation != null)
       inputValidation.setMoney(true);

	 // These parses are unguarded, unlike in initializeAction, so a null or non-numeric param2 or
	 // param3 makes this constructor throw NumberFormatException.
	 altFunctionCode = Integer.parseInt(actionData.getParam2());
	 altTenderState = Integer.parseInt(actionData.getParam3());

 }

/****************************************************************************
* Gets called to create InputValidation object and set the money action.
 ******************************************************************************/

 protected void makeInputValidation()
 {
   super.makeInputValidation();
   // The money flag is applied again every time the validator is rebuilt.
   if(inputValidation != null)
       inputValidation.setMoney(true);
 }

/****************************************************************************
*  actionPerformed
*
******************************************************************************/

   public void actionPerformed(ActionEvent e)
   {
  
	  // This flag is set back to false in cancelAction.
	  SureviewApplication.getInstance().getPOSData().put( 
	  POSData.TENDER_AMOUNT_IN_PROGRESS, new Boolean(true));

      // The reset makes the next entry into the alternate tender state count as the first one.
      altTenderStateReceived = false;

      // stateChanged posts TOTAL once and then unregisters itself.
      SureviewApplication.getInstance().addStateChangeListener(SAAlternateTenderAction.this);

      SureviewApplication.getInstance().addPropertyChangeListener(SAAlternateTenderAction.this);

      //add alternate name to message
   	  Object [] arguments = { getName() };
   	  // "{0}" in the info message is replaced by the action name. For example, "Pay with {0}" and
   	  // the name "Check" give "Pay with Check", and the result replaces infoMessage.
   	  String formattedMessage = MessageFormat.format(infoMessage, arguments);
   	  infoMessage = formattedMessage;

     // The resulting state change reaches propertyChange, which compares it against
     // altTenderState.
     inputSequences.postCommand(altFunctionCode);

	  // The event is saved so propertyChange can hand the original click to the base tender
	  // action.
	  thisEvent = e;

   }

/**************************************************************************
* Implemented method of PropertyChangeListener interface.
* Gets called when the workstation status changes and registered.
* propertyChange
**************************************************************************/

   public void propertyChange(final PropertyChangeEvent evt)
   {
      String propertyName = evt.getPropertyName();

      if (propertyName.equals("posState") || propertyName.equals("svState")) {

      		// The new value is cast to Integer, so both state properties must carry Integer
      		// values.
      		int newStateId = ((Integer)evt.getNewValue()).intValue();
			if (newStateId == altTenderState)
			{
      		// A re-entry, with the flag already set, posts TOTAL rather than running the tender a
      		// second time.
      		if (altTenderStateReceived)
          	{
				// We already were in the tender state and then reentered it.
				// deregister from property change and wait for tender added
               SureviewApplication.getInstance().removePropertyChangeListener(SAAlternateTenderAction.this);
					SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(
				  		SAWorkstationStatus.TENDER_ADDED, SAAlternateTenderAction.this);
				  altTenderStateReceived = true;
				  inputSequences.postCommand(CommonFunctionCode.TOTAL);
				}
				else
				{
            	// On the first entry the state is marked as seen, TENDER_ADDED is listened for,
            	// and the base tender then runs with the saved event.
            	altTenderStateReceived = true;
					// wait for tender added
					SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(
						SAWorkstationStatus.TENDER_ADDED, SAAlternateTenderAction.this);
					super.actionPerformed(thisEvent);
				}
			}
			else if (newStateId == SAStateID.REPEAT_TENDER_KEY) {
				super.propertyChange(evt);
				// re-add the listener after the superclass handled the event
  	   		SureviewApplication.getInstance().addPropertyChangeListener(SAAlternateTenderAction.this);
			}
			else if (!SVProperties.usePOSData())
			{
               // This check applies only when POS data is not used. Returning to EXPECTING_TENDER
               // or EXPECTING_PROCEDURE after the tender state was seen ends the sequence by
               // dropping both listeners and clearing the flag.
               if ( (newStateId == SAStateID.EXPECTING_TENDER && altTenderStateReceived) ||
                    (newStateId == SAStateID.EXPECTING_PROCEDURE && altTenderStateReceived) )
			{
				// deregister from property change and tender added
               SureviewApplication.getInstance().removePropertyChangeListener(SAAlternateTenderAction.this);
					SureviewApplication.getInstance().getWorkstationStatus().removePropertyChangeListener(
				  	SAWorkstationStatus.TENDER_ADDED, SAAlternateTenderAction.this);
				  	altTenderStateReceived = false;
				}
	 	   }
   		}
		else if (propertyName.equals(SAWorkstationStatus.TENDER_ADDED)) {

			// A false value is ignored. A true value means the tender was added, so both listeners
			// are removed and the flag is reset for the next click.
			boolean tenderAdded = ((Boolean)evt.getNewValue()).booleanValue();
			if ( tenderAdded ) {
	   	   	   	  SureviewApplication.getInstance().removePropertyChangeListener(SAAlternateTenderAction.this);
					  	SureviewApplication.getInstance().getWorkstationStatus().removePropertyChangeListener(
					  		SAWorkstationStatus.TENDER_ADDED, SAAlternateTenderAction.this);
					 	altTenderStateReceived = false;
			}
		}
		else if (propertyName.equals(SATerminalOptions.POS_TENDER_DATA_TABLE))
		{
			// A change to the tender data table re-evaluates whether this tender is enabled.
			setEnabled(isTenderValid());
		}
 	}

/***********************************************************************
*  cancelAction
***********************************************************************/
   public void cancelAction()
   {

	  // This undoes the in-progress flag that actionPerformed set.
	  SureviewApplication.getInstance().getPOSData().put( 
	  POSData.TENDER_AMOUNT_IN_PROGRESS, new Boolean(false));

	  // When the action never set up its input sequences, they are taken from the current Sureview
	  // state if one exists.
	  if ( inputSequences == null ) {
	     SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
	     if (currentState != null)
			inputSequences = currentState.getInputSequences();
	  }
      // Posting TOTAL here mirrors what stateChanged and a tender-state re-entry do.
      inputSequences.postCommand(CommonFunctionCode.TOTAL);
      SureviewApplication.getInstance().removePropertyChangeListener(SAAlternateTenderAction.this);
   }

/***********************************************************************
* Implemented method of the StateChangeListener interface. When the
* state changes it posts the TOTAL key and removes the listener.
***********************************************************************/

   public void stateChanged(StateChangeEvent event)
   {
     // The listener removes itself, so only the first state change after a click posts TOTAL.
     inputSequences.postCommand(CommonFunctionCode.TOTAL);
     SureviewApplication.getInstance().removeStateChangeListener(SAAlternateTenderAction.this);
   }

/***********************************************************************
* Local Variables
***********************************************************************/

   protected int altFunctionCode = 0;
   /**
    * This holds the state ID taken from param3 and stays 0 until it is parsed.
    */
   protected int altTenderState = 0;
   protected ActionEvent thisEvent = null;
	/**
	 * The flag is true once the alternate tender state has been entered since the last click. It
	 * is cleared by TENDER_ADDED true, by a return to the expecting-tender or expecting-procedure
	 * state, and by actionPerformed.
	 */
	protected boolean altTenderStateReceived;


}// end of class SAAlternateTenderAction
