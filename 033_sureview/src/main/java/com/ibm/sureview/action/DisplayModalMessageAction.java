/*
 * Shows a modal dialog whose type, text and buttons come from configuration. The constructor reads
 * the message-type attribute, and startElement then gathers the message text (literal or looked up
 * by key in the I18N label bundle), the child actions and the active state and substate numbers
 * from the body elements. actionPerformed uses what was gathered to pick a SureviewOptionPane
 * dialog. If there are child actions, it shows an option dialog. Otherwise it shows a warning or
 * error dialog. The body elements must have been delivered before the action fires, or the text
 * and options stay empty.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewOptionPane;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;

/**
 * This action displays a modal warning, error, or prompt listening message
 * 
 * Element:  
 * <action id="display-modal-message" class="DisplayModalMessageAction" message-type="warning/error/prompt-listening" >
 *     <message-text>..Message Text.... </message-text>
 *     <action.../>
 *     <action.../>
 * </action
 *
 * Element body
 *
 * refs:
 *  action (look up)
 *  action-id (look up)
 *
 * lookup:
 *  none
 *
 */
public class DisplayModalMessageAction extends SureviewAction
{
  private static final String copyrightNotice = 
  "Licensed Materials - Property of IBM " + 
  "Restricted Materials of IBM " +
  "5799-RQQ, 5639-N74 " + 
  "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected String messageType = null;
  /**
   * Stays null until a message-text or message-text-key element arrives. While it is null, only
   * the prompt-listening type shows anything.
   */
  protected String messageText = null;
  /**
   * Zero stands for "not configured" and selects the shorter dialog overloads in actionPerformed.
   */
  protected int activeState = 0;
  protected int activeSubstate = 0;
  /**
   * Child actions in the order their elements arrived; actionPerformed copies them into the
   * options array passed to the dialog.
   */
  protected Vector actions = new Vector(5);

  public DisplayModalMessageAction(String aID, Hashtable attributes)
  {
    super(aID, attributes);
    messageType = (String)attributes.get("message-type");
  }

  
	/**
	 * record the element event
	 * performs popuplate and lookup
	 * @param e The ELementEvent
	 */
	public void startElement(ElementEvent e) {
		// The base class handles the event first, and then this method looks for its own body
		// elements.
		super.startElement(e);
    
    if(e.getElementType().equals("message-text"))
    {
      // If both message-text and message-text-key appear, whichever element comes last sets the
      // text.
      messageText = e.getElementValue();
    }
    else if(e.getElementType().equals("message-text-key"))
    { 
      String key = e.getElementValue();
      // A key element with no value leaves any earlier text in place.
      if(key != null)
      {
        messageText =
          FactoryTable.getI18NFactory().makeLabelBundle().getString(key);
      }
    }
    else if(e.getElementType().equals("action"))
    {
      Hashtable ht = e.getAttributes();
      // An action element without attributes adds no action.
      if(ht != null)
      {
        String id = (String)ht.get("id");
        actions.addElement(FactoryTable.getActionFactory().
          makeConfigurableAction(id, e.getAttributes()));
      }
    }
    else if(e.getElementType().indexOf("Action") != -1)
    {
      Hashtable ht = e.getAttributes();
      // Handles elements named after an action class: the element name, e.g. DisplayScreenAction,
      // becomes the class attribute for the factory. The name test is case sensitive, and plain
      // "action" is caught by the branch above.
      ht.put("class", e.getElementType());
      String id = (String)ht.get("id");
      actions.addElement(FactoryTable.getActionFactory().
        makeConfigurableAction(id, ht));
    }
    else if (e.getElementType().equals("active-state"))
    {
      // parseInt is not guarded here, so a non-numeric value throws NumberFormatException out of
      // startElement.
      activeState = Integer.parseInt(e.getElementValue());
    }
    else if (e.getElementType().equals("active-substate"))
    {
      activeSubstate = Integer.parseInt(e.getElementValue());
    } // end else if...
	} // end startElement method


  public void actionPerformed(ActionEvent e)
  {
    // With no text, only a prompt-listening message can still be shown.
    if(messageText != null || messageType.equals("prompt-listening")) 
    {
      Component currentWindow = WindowImplementation.getWindowComponent();
      // if we have actions
      if(actions.size() > 0)
      {
        Object[] actionArray = new Object[actions.size()];
        for(int i = 0; i < actions.size(); i++) 
        {
          actionArray[i] = actions.elementAt(i);
        }
        if(messageType.equals("prompt-listening"))
        {
          // A substate of 0 uses the overload that takes the state alone.
          if(activeSubstate == 0)
          {
            SureviewOptionPane.showPromptListeningOptionDialog(
              currentWindow, (Icon)null, messageText, actionArray, activeState);
          }
          else
          {
            SureviewOptionPane.showPromptListeningOptionDialog(
              currentWindow, (Icon)null, messageText, actionArray, activeState,
              activeSubstate);
          } // end else
        }
        else 
        {
          // The plain overload is used only when both numbers are 0. For example, state 3 with
          // substate 0 still goes to the overload that passes 3 and 0.
          if(activeSubstate == 0 && activeState == 0)
          {
            SureviewOptionPane.showMultipleOptionDialog(currentWindow, 
              (Icon)null, messageText, actionArray);
          }
          else
          {
            SureviewOptionPane.showMultipleOptionDialog(currentWindow, 
              (Icon)null, messageText, actionArray, activeState, activeSubstate);
          } // end else
        } // end else
      } // end if
      else if(messageType.equals("warning"))
      {
        SureviewOptionPane.showWarningMessageDialog(currentWindow, "", 
          messageText);
      }
      else if(messageType.equals("error"))
      {
        SureviewOptionPane.showErrorMessageDialog(currentWindow, "", 
          messageText);
      } // end else if

    } // end if
  } // end actionPerformed

} // end DisplayModalMessageAction class
