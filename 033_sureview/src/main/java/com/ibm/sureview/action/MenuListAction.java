package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;

import java.util.Hashtable;
import java.util.Vector;

/**
 * List Action that works with a menu panel.
 * This class extends ActionListAction to subscribe for the endElement message
 */

public class MenuListAction extends ActionListAction
{
	private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
                                                "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
                                                "(c) Copyright Examplesoft 2002, 2003  All Rights Reserved. " +
                                                "US Government Users Restricted Rights - Use, duplication or " +
                                                "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Constructor for use as part of the generic Sureview action factory.
   */
  public MenuListAction(SureviewActionData actionData)
  {
      super(actionData);
  }

  /**
   * Constructor for use as part of the Sureview configurable action factory.
   */
  public MenuListAction(String aID, Hashtable Attributes)
  {
        super(aID, Attributes);
  }

  /**
   * When the element of this action ends, add the browser, dynamic keypad
   * and debug actions to the front of the list if they are enabled and not
   * already configured. The message is then passed up to our parent.
   */
  public void endElement(ElementEvent e)
  {
        // Only the end of this action's own element triggers the additions. Every other element
        // goes straight to the parent handler.
        if (e.getElementType().equals(getElementType())) {
        boolean browserConfigured = false;
        boolean dynamicConfigured = false;
        boolean debugConfigured = false;

        if (actions != null) {
            SureviewAction act;
            //check to see if browser action is already defined in the menu
            //if so, do not make a new one
            //also do it for dynamic Keypad and Debug dialog button

            int numActions = actions.size();
            // A single scan records which of the three action types are already configured, so
            // configured instances are never duplicated.
            for (int i = 0; i < numActions; i++) {
                act = (SureviewAction)actions.elementAt(i);
                if (act instanceof com.ibm.sureview.action.BrowserAction)
                    browserConfigured = true;
                else if (act instanceof com.ibm.sureview.action.ShowDynamicKeyPadAction)
                    dynamicConfigured = true;
                else if (act instanceof com.ibm.sureview.action.DebugTextDialogAction)
                    debugConfigured = true;
            }
        }

        // Each addition is inserted at index 0. When all three are added the final order is debug,
        // dynamic keypad, browser, then the configured actions.
        if (!browserConfigured && SVProperties.enableBrowser()) {
            SureviewAction browserAct = FactoryTable.getActionFactory().makeBrowserAction();
            if (actions != null)
                actions.insertElementAt(browserAct, 0);
            else {
                // The list is created here if no actions were configured, and later additions are
                // then inserted at its front.
                actions = new Vector<>();
                actions.addElement(browserAct);
            }
        }

        // The dynamic keypad is added when POS data is not used, or when a dynamic keyboard is
        // set.
        if (!dynamicConfigured && (!SVProperties.usePOSData() ||
                    SVProperties.isDynamicKeyboardSet())) {
            SureviewAction dynamicKeyPadAct =
            FactoryTable.getActionFactory().makeShowDynamicKeyPadAction();
            if (actions != null)
                actions.insertElementAt(dynamicKeyPadAct, 0);
            else {
                actions = new Vector<>();
                actions.addElement(dynamicKeyPadAct);
            }
        }

        if (!debugConfigured && (SVProperties.isDebugOn ||
                            SVProperties.enableTraceViewer())) {
            SureviewAction debugAct =
            FactoryTable.getActionFactory().makeDebugTextDialogAction("Debug");
            if (actions != null)
                actions.insertElementAt(debugAct, 0);
            else {
                actions = new Vector<>();
                actions.addElement(debugAct);
            }
        }
      }

      // The parent's endElement is called for every element, whether or not actions were added.
      super.endElement(e);
  }
}
