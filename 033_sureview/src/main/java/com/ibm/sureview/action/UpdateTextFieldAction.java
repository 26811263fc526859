/*
 * Edits the active touch text field of the current screen with one configured operation: clear it,
 * send a backspace, or type a single character. The choice is read from the attribute table at
 * construction into public fields. actionPerformed applies it either by resetting the field or by
 * building AWT key events and handing them straight to the field. Nothing happens when the current
 * screen is not a ConfigurableScreen or has no active field.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.TouchTextField;
import com.ibm.sureview.screen.ConfigurableScreen;
import com.ibm.sureview.screen.SureviewScreen;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.Hashtable;

public class UpdateTextFieldAction extends SureviewAction
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Northwind "+
    "Restricted Materials of Northwind "+
    "5799-RQQ, 5639-N74 "+
    "(c) Copyright Northwind Ltd. 2002, 2003  All Rights Reserved."+
    " US Government Users Restricted Rights -"+
    " Use, duplication or"+
    " disclosure restricted by GSA ADP Schedule"+
    " Contract with Northwind Ltd.";

  /**
   * Comes from the append-character attribute. Only its first character is typed, and null means
   * no character is added.
   */
  public String addChar = null;
  public boolean backSpace = false;
  /**
   * When more than one operation is configured, clear wins over backSpace, and backSpace wins over
   * addChar.
   */
  public boolean clear = false;

  public UpdateTextFieldAction(String aID, Hashtable attributes)
  {
    super(aID, attributes);
    initializeAttributes(attributes);
  }

  public void actionPerformed(ActionEvent e)
  {
    SureviewScreen currentScreen = getViewController().getScreenManager().getScreen();
    if (currentScreen instanceof ConfigurableScreen)
    {
      TouchTextField ttf = ((ConfigurableScreen)currentScreen).getActiveTouchTextField();
      if (ttf != null)
      {
        if (clear)
        {
          ttf.resetData();
        }
        else
        {
          if (backSpace)
          {
            postAWTKeyEvent(ttf, KeyEvent.VK_BACK_SPACE, (char)KeyEvent.VK_BACK_SPACE);
          }
          else
          {
            if (this.addChar != null)
            {
              postAWTKeyEvent(ttf, 0, this.addChar.charAt(0));
            }
          }
        }
      }
    }
  }


  public void initializeAttributes(Hashtable attributes)
  {
    this.addChar = (String)attributes.get("append-character");
    String backStr = (String)attributes.get("backspace");
    if (backStr != null)
    {
      // Boolean.valueOf yields true only for "true" in any letter case, so other text means false.
      // A missing attribute keeps the default of false.
      this.backSpace = Boolean.valueOf(backStr).booleanValue();
    }
    String clearStr = (String)attributes.get("clear");
    if (clearStr != null)
    {
      this.clear = Boolean.valueOf(clearStr).booleanValue();
    }
  }

  public void postAWTKeyEvent(TouchTextField comp, int postCode, char postChar)
  {
    // A KEY_PRESSED event stamped with the current time and no modifiers is always sent. Only a
    // typed character, which is passed with key code 0, also gets a KEY_TYPED event. A backspace
    // goes with its own key code and gets just the press.
    KeyEvent newKeyEvent = new KeyEvent(comp, KeyEvent.KEY_PRESSED,
    (new Date()).getTime(), 0, postCode, postChar);
    comp.processKey(newKeyEvent);

    if (postCode == 0)
    {
      newKeyEvent = new KeyEvent(comp, KeyEvent.KEY_TYPED,
      (new Date()).getTime(),  0, postCode, postChar);
      comp.processKey(newKeyEvent);
    }
  }
}
