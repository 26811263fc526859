package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * An action which cancels the current input of the screen manager.
 * Subclasses may define the palette name.
 */

public class PopEntryPanelAction extends SureviewAction
{
	private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
												  "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
												  "(c) Copyright Examplesoft 1999, 2003  All Rights Reserved. " +
												  "US Government Users Restricted Rights - Use, duplication or " +
												  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

   /**
    * This field is not assigned in this class, so getPaletteName returns null unless a subclass
    * sets it.
    */
   protected String paletteName;
  /**
   * Constructor for use as part of the generic Sureview action factory.
   */
  public PopEntryPanelAction(SureviewActionData actionData)
  {
      super(actionData);
  }

  /**
   * Constructor for use as part of the Sureview configurable action factory.
   */
  public PopEntryPanelAction(String aID, Hashtable attributeList)
  {
		super(aID, attributeList);
  }

  /**
   * Handles processing of the <code>ActionEvent</code> <code>e</code>.
   * This is a Listener method and should not be called directly.
   */
  public void actionPerformed(java.awt.event.ActionEvent e)
  {
      super.actionPerformed(e);
      // The base handling runs first, then the screen manager's current input is cancelled.
      getViewController().getScreenManager().cancelInput();
  }

  public String getPaletteName()
  {
      return paletteName;
  }
}
