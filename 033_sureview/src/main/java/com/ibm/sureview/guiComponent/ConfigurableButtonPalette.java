/*
 * Declares a grid of configurable buttons that also receives parsed configuration elements. The
 * grid size is set through init, buttons are added from button data, and action listeners can be
 * added and removed. Enumerations give access to the actions and the buttons.
 */
package com.ibm.sureview.guiComponent;

import java.awt.event.ActionListener;
import java.util.Enumeration;

public interface ConfigurableButtonPalette extends ElementListener, ConfigurableGUIComponent
{
   String copyrightNotice = "Licensed Materials - Property of Acme Holdings " +
                                                 "Restricted Materials of Acme Holdings 5799-RQQ, 5639-N74 "+ 
                                                 "(c) Copyright Acme Holdings 2000, 2003  All Rights Reserved. "+
                                                 "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
                                                 "by GSA ADP Schedule Contract with Acme Holdings.";
  Object[] addButton(SureviewButtonData b);
  void init(int rows, int columns);
  int getRows();
  int getColumns();
  void addActionListener(ActionListener al);
  void removeActionListener(ActionListener al);
  Enumeration getActions();
  Enumeration getButtons();
}
