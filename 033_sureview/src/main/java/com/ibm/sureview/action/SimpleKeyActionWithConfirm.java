package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

// ---------------------------------------------------------------------------
//
// File:        SimpleKeyActionWithConfirm.java
//
// Description: Key action that generates a data field and/or a function code
//              after the operator confirms.
//
// ---------------------------------------------------------------------------
public class SimpleKeyActionWithConfirm extends SimpleKeyAction
{
   private static final String copyrightNotice = "Licensed Materials - Property of IBM "
         + "Restricted Materials of IBM "
         + "5799-RQQ, 5639-N74 "
         + "(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. "
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //------------------------------------------------------------------------
    //***  FIELDS

    /** String telling what to display in the confirmation dialog. */
    protected String confirmText;



    //------------------------------------------------------------------------
    //***   CONSTRUCTORS

    /**
       Constructs a action object using the specific action ID and
       confirm text.

       @param aID                    The action ID.
       @param confirm                String telling what to display in
                                     the confirmation dialog.
    */
    public SimpleKeyActionWithConfirm ( String aID, String confirm )
    {
        super( aID );

        // Only this constructor and the SureviewActionData one set the text; the Hashtable
        // constructor leaves it null until an element or setter supplies it.
        confirmText = confirm;
    }

    /**
       Constructs an action object using the specific action ID and
       information from the attributes in the passed Hashtable.

       @param aID                    The action ID.
       @param attributes             Key/value pair Hashtable.
    */
    public SimpleKeyActionWithConfirm ( String aID, Hashtable attributes )
    {
        super( aID, attributes );
    }

    /**
       Constructs an action object using information from the passed
       SureviewActionData instance.

       @param actionData             A SureviewActionData instance from
                                     which to get the action ID, function
                                     code numbers, data, and parameters.
    */
    public SimpleKeyActionWithConfirm (SureviewActionData actionData)
    {
        super( actionData );

        // Parameter 1 is a resource key, resolved now through the locale-sensitive label bundle.
        confirmText = labelText.getString(actionData.getParam1());
    }



    //------------------------------------------------------------------------
    //***   METHODS

    /**
       Displays a confirmation window.

       @param message                The message to be displayed.
       @return                       true means the operator confirmed.
    */
    public boolean promptForConfirmation (String message) {

        ScreenManager screenMgr = null;

        screenMgr = getViewController().getScreenManager();

        // Blocks until the operator answers; true means confirmed.
        return screenMgr.promptForConfirmation( message );
    }

    /**
       Asks for confirmation and, if confirmed, sends any data and
       function codes to the keyboard queue.

       @param e                      The action event object.
    */
    public void actionPerformed (ActionEvent e)
    {
        // When declined, nothing is sent and the inherited action does not run at all.
        if (promptForConfirmation(confirmText)) {
            super.actionPerformed(e);
        }
    }

    /**
       Sets the confirmation string.

       @param text                   String telling what to display
                                     in the confirmation dialog.
    */
    public void setConfirmationText (String text)
    {
        confirmText = text;
    }

    /**
       Sets the confirmation string, using the key to retrieve the text
       value from the component's locale-sensitive Resource Bundle.

       @param key                    Key used to retrieve the string value,
                                     locale-sensitively, from the component's
                                     Resource Bundle.
    */
    public void setConfirmationTextWithKey (String key)
    {
        // The key is resolved at once, so later locale changes do not alter stored text.
        confirmText = labelText.getString(key);
    }

    /**
       Implements the processing start of SAX element definition, retrieving
       attributes.

       @param e                      The element event.
    */
    public void startElement (ElementEvent e)
    {
        super.startElement(e);

        String nname  = e.getElementType();
        String nvalue = e.getElementValue();

        if ( nvalue != null ) {
            // Plain text and key elements overwrite each other; whichever is parsed last wins.
            if (nname.equals("confirmation-message") ) {
                setConfirmationText(nvalue);
            } else if (nname.equals("confirmation-message-key") ) {
                setConfirmationTextWithKey(nvalue);
            }
        }
    }

}
