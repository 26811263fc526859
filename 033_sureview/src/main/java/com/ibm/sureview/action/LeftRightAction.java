package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.ConfigurableTextImpl;
import com.ibm.sureview.screen.ConfigurableScreenImpl;
import com.ibm.sureview.screen.ScreenManager;

import java.util.Hashtable;

/**
 * Issues the action which causes the view display be presented from a
 * left handed or right handed perspective. The new orientation is stored
 * in the workstation status before the screen orientation is toggled.
 *
 */

public class LeftRightAction extends SureviewAction
{
	private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
												  "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
												  "(c) Copyright Examplesoft 1999, 2003  All Rights Reserved. " +
												  "US Government Users Restricted Rights - Use, duplication or " +
												  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Constructs a new <code>LeftRightAction</code>.
   *
   */
  public LeftRightAction()
  {
  	super("LeftHand");
  }

  /**
   * Constructor for use as part of the Sureview configurable action factory.
   */
  public LeftRightAction(String aID, Hashtable Attributes)
  {
			super(aID, Attributes);
  }

  /**
   * Notifies all listeners that have registered interest for Action
   * events.
   *
   * @param e  the ActionEvent object
   */
  public void actionPerformed(java.awt.event.ActionEvent e)
  {
      WorkstationStatus wsStat = SureviewApplication.getInstance().getWorkstationStatus();
      // The status must already hold an Integer under SCREEN_ORIENTATION; a missing value fails at
      // intValue.
      Integer currentOrientation = (Integer)wsStat.get(WorkstationStatus.SCREEN_ORIENTATION);

      // Any value other than right-handed, including an unknown one, becomes right-handed.
      if (currentOrientation.intValue() == ConfigurableScreenImpl.Right_Handed_User) {
            currentOrientation = new Integer(ConfigurableScreenImpl.Left_Handed_User);
      }
      else {
            currentOrientation = new Integer(ConfigurableScreenImpl.Right_Handed_User);
      }

      // The new orientation is written to the status before the screen is toggled, keeping the
      // stored value in step with the display.
      wsStat.put(WorkstationStatus.SCREEN_ORIENTATION, currentOrientation);

      ScreenManager screenMgr = getViewController().getScreenManager();
      screenMgr.toggleOrientation();
  }

  public ConfigurableTextImpl rightText = null;
}
