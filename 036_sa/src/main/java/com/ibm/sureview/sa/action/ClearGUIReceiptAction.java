/*
 * Clears the receipt held in the application's POS data, but only after the user accepts a
 * confirmation prompt. The prompt text is chosen in initializeAction from the action data's first
 * parameter, looked up in the label resources. When the lookup leaves no confirmation text, the
 * parameter key itself is used instead.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyActionWithConfirm;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/************************************************************************
* Class: ClearGUIReceiptAction.java 
* package: com.ibm.sureview.sa.action;
*
* Action used to clear the GUI receipt after prompting for confirmation.
*       
*****************************************************************************/

public class ClearGUIReceiptAction extends SimpleKeyActionWithConfirm {
   
private static final String copyrightNotice =
  "Licensed Materials - Property of Examplesoft " +
  "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
  "(c) Copyright Examplesoft Corp. 1999, 2003 " +
  " All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

public ClearGUIReceiptAction(String actnKey, String confirmKey) {
   super(actnKey, confirmKey);
}


public ClearGUIReceiptAction(SureviewActionData actionData) {
   super(actionData);
}


public ClearGUIReceiptAction(String actionKey, Hashtable attributeList) {
   super(actionKey, attributeList);
}


public void actionPerformed(ActionEvent event) {

   // A declined prompt leaves the receipt as it is.
   if( promptForConfirmation(confirmText))
      SureviewApplication.getInstance().getPOSData().clearReceipt(); 
}


protected void initializeAction() {
       
   // Without action data the confirmation text is not changed here, and only the base
   // initialization runs.
   if (actionData != null)
   {
      String text;

      text = actionData.getParam1(); 
            
      // A null param1 skips the resource lookup and falls through to the fallback below.
      if (text != null)
         setConfirmationText(labelText.getString(text));
    
      // Incase String is not found in resource file use param key string
      if (confirmText == null)
      {
         // For example, a key with no entry in the label resources shows the key string itself as
         // the prompt.
         setConfirmationText(text);
      }
   } 

   super.initializeAction();   
}

}// end of class ClearGUIReceiptAction
