/*
 * Opens a debug text dialog on each action event: the GUI component factory builds a
 * BasicListDialog owned by the window implementation's frame, and the action shows it.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.BasicListDialog;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class DebugTextDialogAction extends SureviewAction
{
  // copyright notice
  private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
    "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " + 
    "(c) Copyright Examplesoft 1999, 2003  " + 
    "All Rights Reserved. " + 
    "US Government Users Restricted Rights - " + 
    "Use, duplication or disclosure restricted by " + 
    "GSA ADP Schedule Contract with Examplesoft."; 


  public DebugTextDialogAction( String actionID )
  {
	super( actionID );
  }
	
  public DebugTextDialogAction(SureviewActionData actionData)
  {
    super(actionData);
  }
  
  public DebugTextDialogAction( String aID, 
								  java.util.Hashtable attributeList )
  {
	super( aID, attributeList );
  }

  public void actionPerformed( ActionEvent e )
  { 
      // A new dialog is built on every call, no reference to it is kept, and the event argument is
      // ignored.
      BasicListDialog d = FactoryTable.getGUIComponentFactory().makeDebugTextDialog( WindowImplementation.getFrame() );
      d.show();
  }
	
}
