/*
 * Renders each list entry as a label showing the value's string form, in colors read from the
 * screen properties. One instance serves every cell: each call overwrites its text and colors and
 * returns itself, so nothing from the previous cell carries over. Selected rows use the highlight
 * color for the text and all other rows use the normal foreground color.
 */
package com.ibm.sureview.ace.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** This class renders the cells of a JList. It is extended and customized
  * to paint specific controls for a list of Suspended Transaction data.
  */
public class ACEOTRCellRenderer extends JLabel implements ListCellRenderer 
{

	private static final String sccsid = "%W%  %E% %U% %Z%";
	private static final String copyrightNotice = "Licensed Materials - Property of Acme "+
		"Restricted Materials of Acme "+
		"5799-RQQ, 5639-N74 "+
		"(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";
  /**
   * The colors are read once per renderer instance, so property changes made later do not reach a
   * renderer that already exists.
   */
  protected Color textForegroundColor = SVProperties.getObjectColor("screen.OTRForegroundColor");
  protected Color textBackgroundColor = SVProperties.getObjectColor("screen.OTRBackgroundColor");
  protected Color textHighlightColor = SVProperties.getObjectColor("screen.OTRHighlightColor");
  
  //----------------------------------------------------------------------------
  // constructor
  //-------------------------
  public ACEOTRCellRenderer() {
	  // A JLabel that is not opaque does not fill its background, so the list's own background
	  // shows behind the text.
	  setOpaque(false);
  }

  //----------------------------------------------------------------------------
  // Return a component that has been configured to display the specified value.
  //-------------------------
  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus) 
  {
    // A null entry in the list model would throw a NullPointerException here.
    String OTRString = value.toString();
    setText(OTRString);
    setBackground(textBackgroundColor);
    // Selection changes only the text color, and focus gets no separate look.
    if (isSelected) {
      setForeground(textHighlightColor);
    } 
    else {
      setForeground(textForegroundColor);
    }
    return this;
  }
}
