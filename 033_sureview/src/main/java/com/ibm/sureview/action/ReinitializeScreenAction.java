package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.screen.ConfigurableScreen;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Action that reinitializes the state of screen objects
 * This only resets the state of the screen object, and
 * will not remove the resources used.
 * 
 */
public class ReinitializeScreenAction extends SureviewAction
{
  /** copyrightNotice */
  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM" +
    " Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 2002, 2003 " +
    " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
    " GSA ADP Schedule Contract with IBM Corp.";


  /**
   * Constructor
   * @param id string component id
   * @param attrs Hashtable attributes
   */
  public ReinitializeScreenAction(String id, Hashtable attrs)
    {
      super(id, attrs);

      // Without a "screen-id" attribute, actionPerformed does nothing.
      screenID = (String)attrs.get("screen-id");
    }

  
  /**
   * Restore the saved internal state, which is completely
   * dependent on the component.
   */
  public void actionPerformed(ActionEvent evt)
  {
    if (screenID != null)
    {
      // Every cached screen with this ID is restored, not only the first; a null enumeration is
      // treated as no screens.
      Enumeration screens = FactoryTable.getScreenFactory().retrieveCacheObjects("screen",
								 screenID,
								 false);
      while ((screens != null) && (screens.hasMoreElements()))
      {
	ConfigurableScreen testScreen = (ConfigurableScreen)screens.nextElement();
	testScreen.restoreInternalState();
      }
    }
  }
  

  //
  // Variables
  //
  protected String screenID = null;
}
