/*
 * Menu built on TextFList. It adds a localized top prompt and stacks the prompt, a blank row, the
 * list, a blank row and then the label with its entry field. The prompt and label texts come from
 * the TextModeBundle resource bundle, and setOnEnterOnly(true) is set at construction. setData
 * selects the first entry after loading the data.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.FMenu;

import java.awt.Dimension;
import java.util.ResourceBundle;

public class TextFMenu extends TextFList implements FMenu {
//---------------------------------------------------------------------
// Inner Class
//---------------------------------------------------------------------
  private class TextFMenuLayout implements FLayoutManager {
    public Dimension minimumLayoutSize(FContainer parent) {
      return preferredLayoutSize(parent);
    }

    public Dimension preferredLayoutSize(FContainer parent) {
      Dimension tlbDim = lblTopLabel.getPreferredSize();
      Dimension lblDim = lblLabel.getPreferredSize();
      Dimension txtDim = txtText.getPreferredSize();
      Dimension lstDim = lstList.getPreferredSize();
      // Width is the widest of the list, the label plus one column plus the field, and the top
      // prompt.
      int width = Math.max(lstDim.width,Math.max(lblDim.width+1+txtDim.width,tlbDim.width));
      // Counts the prompt, a blank row, the list, a blank row and the label, for example 1+1+5+1+1
      // = 9. The field's own row is not counted when it wraps below the label.
      int height = tlbDim.height + 1 + lstDim.height + 1 + lblDim.height;
      return new Dimension(width,height);
    }

    public void layoutContainer(FContainer parent) {
      lblTopLabel.setLocation(0,0);
      lblTopLabel.setSize(parent.getSize().width,lblLabel.getPreferredSize().height);
      // The list is indented one column, with a blank row after the prompt.
      lstList.setLocation(1,(lblTopLabel.getSize().height + 1));
      lstList.setSize(lstList.getPreferredSize());
      lblLabel.setLocation(0,(lstList.getLocation().y + lstList.getSize().height + 1));
      lblLabel.setSize(lblLabel.getPreferredSize().width,1);
      // A label wider than the container is cut to the container width.
      if (lblLabel.getSize().width > parent.getSize().width) {
        lblLabel.setSize(parent.getSize().width,1);
      }
      // The field stays on the label's row when label, gap and field fit in the width; otherwise
      // it moves to the next row, right-aligned one column from the edge. With label 20 and field
      // 5, a width of 30 puts it at x 21, and a width of 24 puts it at x 18 on the row below.
      if (lblLabel.getSize().width + 1 + txtText.getPreferredSize().width <= parent.getSize().width) {
        txtText.setLocation((lblLabel.getSize().width + 1),lblLabel.getLocation().y);
      } else {
        txtText.setLocation(parent.getSize().width - 1 - txtText.getPreferredSize().width,
                            (lblLabel.getLocation().y + lblLabel.getSize().height));
      }
      txtText.setSize(txtText.getPreferredSize());
      setSize(Math.max(lblLabel.getLocation().x + lblLabel.getSize().width,
                       Math.max(lblTopLabel.getSize().width,
                                (txtText.getLocation().x + txtText.getSize().width))),
              (txtText.getLocation().y + txtText.getSize().height));
    }
  }

//---------------------------------------------------------------------
// Public Methods
//---------------------------------------------------------------------
   static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.OS4690.ui.text.TextModeBundle");
   
  public TextFMenu() {
    super();
    // Both keys must be present in the bundle, or getString throws MissingResourceException.
    lblTopLabel.setLabel(rb.getString("FMenuSelect"));
    lblLabel.setLabel(rb.getString("FMenuLabel"));
    add(lblTopLabel);
    setFLayout(new TextFMenuLayout());
    setOnEnterOnly(true);
  }
  
  /**
   * Although declared after the constructor, this initializer runs right after super() and before
   * the constructor body uses the label.
   */
  private TextFLabel lblTopLabel = new TextFLabel();

  protected TextList constructList() {
    // Unlike TextFList, which passes 2 here, the menu list is built with 1.
    TextListImpl list = new TextListImpl(1);
    list.setFocusTraversable(false);
    return list;
  }

  public void setData(Object[] labels, FAction[] actions) {
    super.setData(labels,actions);
    setSelectedIndex(0);
  }

  public String getTopLabel() {
    return lblTopLabel.getText();
  }

  public void setTopLabel(String label) {
    lblTopLabel.setLabel(label);
  }
}
