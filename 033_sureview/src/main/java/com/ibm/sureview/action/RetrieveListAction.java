package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.RetrieveListDialog;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This class encapsulates a single retrieve list action for the retrieve list management system.
 * The action's primary purpose is to display the RetrieveListDialog and allow the user
 * to choose the list they wish to retrieve.
 * 
 */
public class RetrieveListAction extends SureviewAction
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
  
  public RetrieveListAction(String aID)
  {
    super(aID);
  }

  /**
   * @param actionData This class handles parsed guideline attribute values.
   */
  public RetrieveListAction(SureviewActionData actionData)
  {
    super(actionData);
  }

  /**
   * @param aID The component ID of the action.
   * @param attributeList Hashtable List of configurable attributes.
   */
  public RetrieveListAction(String aID, Hashtable attributeList)  {
    super (aID, attributeList);
  }
  
  /**
    * This is the main method that handles displaying the RetrieveListDialog.
    */
  public void actionPerformed(ActionEvent e)
  {
    
    // Show our dialog so user can select the list they want to retrieve
    RetrieveListDialog d = FactoryTable.getGUIComponentFactory().makeRetrieveListDialog(WindowImplementation.getFrame());
    // The dialog is created new on each call with the shared window frame as owner.
    d.show();
  }
}
