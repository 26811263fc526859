package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.CustomerPromptData;
import com.ibm.sureview.guiComponent.IconManager;
import com.ibm.sureview.guiComponent.OperatorPromptData;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.guiComponent.SureviewOptionPane;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * This class handles Tender Inquiry key:
 *   Show the current prompt in a dialog and wait for the operator
 *   to click on OK.
 */
public class SATenderInquiryAction extends SimpleKeyAction
{
  private static final java.lang.String copyrightNotice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2001, 2003  All Rights Reserved.";

	/**
	 * This is the constructor for NON-XML initializations. 
	 * @param aID The ID of the action that is to be initialized.
	 */
	public SATenderInquiryAction(java.lang.String aID)
	{
		super(aID);
	}

	/**
	 * Basic Class Constructor
	 * <P>Call this contructor to create a SATenderInquiryAction
	 * based upon the data contained in actionData.
	 * @param actionData - the SureviewActionData used to initialize the class.
	 * @see com.ibm.sureview.guiComponent.SureviewActionData
	 */
	public SATenderInquiryAction(SureviewActionData actionData)
	{
		super(actionData);
	}

	/**
	 *
	 * This is the constructor for XML initializations.
	 */
	public SATenderInquiryAction(java.lang.String tagName,  Hashtable attributes)
	{
		super(tagName, attributes);
	}
	

/**
     * This is invoked from the action event.
     */

	public void actionPerformed(ActionEvent e)
	{
		 ResourceBundle bundle = FactoryTable.getI18NFactory().makeButtonLabelBundle();
		 String msg = new String();
		 
		 super.actionPerformed( e );

		 //-- If a second function key is set, use the Total button,
		 //-- otherwise Cancel.  This button dismisses the dialog.
		 SureviewAction totalAction;
		 // Integer.MIN_VALUE marks an unset second function key.
		 if (functionKeyConstant2 > Integer.MIN_VALUE)
		 {
		 	 totalAction = FactoryTable.getActionFactory().makeSimpleKeyAction("Total");
		 } 
		 else 
		   {
		   	 totalAction = FactoryTable.getActionFactory().makeSimpleKeyAction("Cancel");
		   	 // The Cancel action's icon is cleared so the dialog button shows only the OK label.
		   	 totalAction.setIcon(null);
		   }
		 totalAction.setName(bundle.getString( "okLabel"));
		 
		 SureviewAction[] actions =
		   { totalAction };
		 
		 // The prompt shown comes from the customer display for a secondary display, otherwise
		 // from the operator display.
		 msg = null;
		 if(isSecondaryDisplay()){
		 	msg = CustomerPromptData.getInstance().getString();
		 }
		 else{
		 	msg = OperatorPromptData.getInstance().getString();
		 }
         int rc = SureviewOptionPane.showPromptListeningOptionDialog(
                   	null, IconManager.getIcon("informGIF"), msg, actions);
	                                                
		// A return of -1 means no button was chosen, for example the dialog was closed; the
		// dismiss action is then performed anyway so the POS still gets the key.
		if ( rc == -1 )
		  totalAction.actionPerformed(null);
		
	}
}
