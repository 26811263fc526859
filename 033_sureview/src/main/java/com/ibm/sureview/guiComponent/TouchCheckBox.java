/*
 * Check boxes and editable combo boxes styled for touch screens. Each check box draws its
 * unchecked and checked states with icons taken from IconManager. Each combo box is editable and
 * uses the default font from SVProperties.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class TouchCheckBox extends JCheckBox
{
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Systems Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 (c) Copyright Acme Systems 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  public TouchCheckBox()
  {
    initialize();
  }

  public TouchCheckBox(Icon icon)
  {
    this(null, icon, false);
    initialize();
  }

  public TouchCheckBox(Icon icon, boolean selected)
  {
    this(null, icon, selected);
    initialize();
  }

  public TouchCheckBox(String text)
  {
    this(text, null, false);
    initialize();
  }

  public TouchCheckBox(String text, boolean selected)
  {
    this(text, null, selected);
    initialize();
  }

  public TouchCheckBox(String text, Icon icon)
  {
    this(text, icon, false);
    initialize();
  }

  public TouchCheckBox(String text, Icon icon, boolean selected)
  {
    super(text, icon, selected);
    initialize();
  }

  protected void initialize()
  {
    // This runs after the superclass constructor, so any icon passed to a constructor is replaced
    // by "checkOff". The selected state is shown only through the "checkOn" icon.
    setIcon(IconManager.getIcon("checkOff"));
    setSelectedIcon(IconManager.getIcon("checkOn"));
    // The background follows the application's configured color, not the look-and-feel default.
    setBackground(SVProperties.getApplicationBackgroundColor());
  }

}
