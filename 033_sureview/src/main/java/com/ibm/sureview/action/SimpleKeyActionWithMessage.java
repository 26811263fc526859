/*
 * Extends the simple key action so that pressing the key also shows a prompt message. The action
 * loads the locale label bundle, runs the inherited posting of data and function codes, then picks
 * customer or operator prompt data by whether the action is on the secondary display. It shows
 * that prompt's text in a clear-state dialog.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.CustomerPromptData;
import com.ibm.sureview.guiComponent.OperatorPromptData;
import com.ibm.sureview.guiComponent.PromptData;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.guiComponent.SureviewOptionPane;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

// ---------------------------------------------------------------------------
//
// File:        SimpleKeyActionWithMessage.java
//
// ---------------------------------------------------------------------------
public class SimpleKeyActionWithMessage extends SimpleKeyAction
{
   private static final String copyrightNotice = "Licensed Materials - Property of IBM "
        + "Restricted Materials of IBM "
        + "5799-RQQ, 5639-N74 "
        + "(c) Copyright IBM Corp. 2000, 2003  All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //------------------------------------------------------------------------
    //***   CONSTRUCTORS

    public SimpleKeyActionWithMessage ( String aID )
    {
        super( aID );
    }

    /**
     * The attributes go to SimpleKeyAction, which reads "data-from-text-field" from them to take
     * data from the active text field.
     */
    public SimpleKeyActionWithMessage ( String aID, Hashtable attributes )
    {
        super( aID, attributes );
    }

    public SimpleKeyActionWithMessage (SureviewActionData actionData)
    {
        super( actionData );
    }

    //------------------------------------------------------------------------
    //***   METHODS

    /**
       Sends any data and function codes to the keyboard queue, then
       shows the current prompt message.

       @param e                  The action event object.
    */
    public void actionPerformed (ActionEvent e)
    {
        // load the locale-specific label bundle
        FactoryTable.getI18NFactory().makeLabelBundle();
        // The header is never filled in, so the dialog carries only the prompt text.
        String header = new String();

        // The inherited posting runs first, so keys are queued before the dialog appears.
        super.actionPerformed(e);

        PromptData pd = null;

        if(this.isSecondaryDisplay())
        {
            pd = CustomerPromptData.getInstance();
        }
        else
        {
            pd = OperatorPromptData.getInstance();
        }

        // If no prompt data is available, no dialog is shown.
        if( pd != null )
        {
            String msg = pd.getString();
            SureviewOptionPane.showClearStateDialog( null, header, msg );
        }
    }
}
