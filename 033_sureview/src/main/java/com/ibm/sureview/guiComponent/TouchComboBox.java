package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * <code>TouchComboBox</code> allows the use of keyboard keys in addition to touch. Allows for text input cursor in the
 * comboBox.
 */

public class TouchComboBox extends JComboBox
{

  private static final String copyrightNotice = "Licensed Materials - Property of Acme Systems Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 (c) Copyright Acme Systems 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
  public TouchComboBox()
  {
    initialize();
  }

  public TouchComboBox(ComboBoxModel amodel)
  {
    super(amodel);
    initialize();
  }

  public TouchComboBox(Object[] items)
  {
    super(items);
    initialize();
  }

  public TouchComboBox(Vector items)
  {
    super(items);
    initialize();
  }

  protected void initialize()
  {
    setFont(SVProperties.defaultFont);
    // Editable, so the box shows a text input cursor and accepts typed text as well as list picks.
    setEditable(true);
  }

  public void processKey(KeyEvent e)
  {
    // Focus is requested first, so the focus state matches the component that receives the
    // forwarded key event.
    requestFocus();
    processKeyEvent(e);
  }

  public void resetData()
  {

  }

}
