/*
 * A latching key action that copies its latched state into the application's workstation status
 * under VOID_NEXT_IN_PROGRESS. Its constructors only delegate to SimpleKeyLatchAction.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

public class VoidNextAction extends SimpleKeyLatchAction
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Northwind "+
    "Restricted Materials of Northwind "+
    "5799-RQQ, 5639-N74 "+
    "(c) Copyright Northwind Ltd. 2001, 2003  All Rights Reserved."+
    " US Government Users Restricted Rights -"+
    " Use, duplication or"+
    " disclosure restricted by GSA ADP Schedule"+
    " Contract with Northwind Ltd.";

  public VoidNextAction(String aID)
  {
    super(aID);
  }

  // Constructor
  public VoidNextAction(SureviewActionData actionData)
  {
   super(actionData);
  }

  public VoidNextAction(String aID, Hashtable attributeList)
  {
   super(aID, attributeList);
  }
  
  protected void setLatched(boolean tf)
  {
    // The superclass state is updated first, so the status entry written next always matches the
    // value just latched.
    super.setLatched(tf);
    SureviewApplication.getInstance().getWorkstationStatus().put(
      WorkstationStatus.VOID_NEXT_IN_PROGRESS, new Boolean(tf));
  }
}
