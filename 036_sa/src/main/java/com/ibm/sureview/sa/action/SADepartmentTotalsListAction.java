/*
 * Opens the department totals list dialog when the action fires. The GUI factory, cast to its SA
 * subtype, builds the dialog with the application frame as its owner, and the dialog is then
 * shown.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.factory.SAGUIComponentFactory;
import com.ibm.sureview.sa.guiComponent.SADepartmentTotalsListDialog;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class SADepartmentTotalsListAction extends SureviewAction
{
  private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft Inc. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
  
  /**
   * The default constructor fixes the action ID to "OtherDepts"; the other constructors take the
   * ID or action data from the caller.
   */
  public SADepartmentTotalsListAction() {
    super("OtherDepts");
  }
  
  public SADepartmentTotalsListAction(SureviewActionData actionData)
  {
    super(actionData);
  }
  
  public SADepartmentTotalsListAction(String aID, Hashtable attributeList)
  {
    super(aID,attributeList);
  }
  
  /**
   * Does not call the superclass actionPerformed, so showing the dialog is the only work done
   * here.
   */
  public void actionPerformed(ActionEvent e){
	// bring up the scrollable list of the department totals
    SADepartmentTotalsListDialog d = ((SAGUIComponentFactory)FactoryTable.getGUIComponentFactory()).makeSADepartmentTotalsListDialog(WindowImplementation.getFrame());
    d.show();   
  }
  
}
