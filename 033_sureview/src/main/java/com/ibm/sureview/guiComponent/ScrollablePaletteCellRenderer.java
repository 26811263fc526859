package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.resource.SVProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * A ScrollablePalette is used to create a customized collection of TouchButtons and
 * assign an action for each button action in the list by uses the action listener
 * This class will define the button look and rules as a list renderer
 */

public class ScrollablePaletteCellRenderer
   extends JPanel
   implements ListCellRenderer 
{
   /**
    * Constructor modifies the look and feel of the scrollable list
    * Sets the font and layout and adds the button used for each cell
    */
   public ScrollablePaletteCellRenderer () {
    super ();

    // Assigned to a static field on each construction, so all renderers share the last border
    // created.
    noFocusBorder = new EmptyBorder (1, 1, 1, 1);
    setOpaque (true);

    // The font comes from the cash receipt properties, read once when the class loads.
    Font f = new Font (fontName, fontStyle, fontSize);
    setFont (f);

    setLayout (new GridLayout (1, 1, 4, 4));

    label = new TouchButton ();

    add (label);
  }


   /**
    * This is called with every click of the mouse on an action
    * in this case it gets the action that was clicked and
    * uses that action to get the name of the action and the 
    * color look and feel properties
    */
   public Component getListCellRendererComponent ( JList list,
                                                     Object value,
                                                     int index,
                                                     boolean isSelected,
                                                     boolean cellHasFocus)
   {
   
    // Every list value must be a SureviewAction, or the cast fails. One panel and button are
    // reused for every cell, so the state is reset on each call.
    SureviewAction action = (SureviewAction) value;

    label.setText (action.getName ());
    label.setIcon (action.getIcon ());

    if (isSelected) {
      setBackground (list.getSelectionBackground ());
      setForeground (list.getSelectionForeground ());
      label.setSelected(true);
    } else {
      setBackground (list.getBackground ());
      setForeground (list.getForeground ());
      label.setSelected(false);
    }

    setEnabled (list.isEnabled ());

    // Shows the look-and-feel focus border only on the focused cell; other cells keep a 1-pixel
    // empty border, so the size stays the same.
    setBorder ((cellHasFocus) ? UIManager.getBorder ("List.focusCellHighlightBorder") 
              : noFocusBorder);

    return this;
   
  }

   protected TouchButton label;
   private static Color textForegroundColor = SVProperties.getCashReceiptTextForegroundColor();
   private static Color textBackgroundColor = SVProperties.getCashReceiptTextBackgroundColor();
   private static String fontName = SVProperties.getCashReceiptFontName();
   private static int fontStyle = SVProperties.getCashReceiptFontStyle();
   private static int fontSize = SVProperties.getCashReceiptFontSize();

   private static Border noFocusBorder;

}
