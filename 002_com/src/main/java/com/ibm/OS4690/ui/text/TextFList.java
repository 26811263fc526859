/*
 * List-and-field control laid out with the label across the top row and, below it, a two-column
 * text field at column 1 followed two columns later by the list. The factory overrides supply the
 * label, a field and a list that is left out of focus traversal.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLabel;
import com.ibm.OS4690.ui.FLayoutManager;

import java.awt.Dimension;

public class TextFList extends TextListAndField {
//---------------------------------------------------------------------
// Inner Class
//---------------------------------------------------------------------
  private class TextFListLayout implements FLayoutManager {
    public Dimension minimumLayoutSize(FContainer parent) {
      return preferredLayoutSize(parent);
    }

    public Dimension preferredLayoutSize(FContainer parent) {
      Dimension lblDim = lblLabel.getPreferredSize();
      Dimension lstDim = lstList.getPreferredSize();
      Dimension txtDim = txtText.getPreferredSize();
      // Width is the wider of the label and the list row. For example, a 20-wide label, 15-wide
      // list and 2-wide field give max(20, 19) = 20. Height counts the label and the list but not
      // the field.
      int width  = Math.max(lblDim.width,(lstDim.width + 2 + txtDim.width)); 
      return new Dimension(width, (lblDim.height + lstDim.height));
    }

    public void layoutContainer(FContainer parent) {
      Dimension txtDim = txtText.getPreferredSize();
      Dimension lstDim = lstList.getPreferredSize();
      lblLabel.setLocation(0,0);
      // The label is stretched to the full container width, not its preferred width.
      lblLabel.setSize(parent.getSize().width, lblLabel.getPreferredSize().height);

      txtText.setLocation(1,lblLabel.getSize().height);
      txtText.setSize(txtText.getPreferredSize());

      // The list goes on the same row as the field, with two columns of space after the field.
      lstList.setLocation((txtText.getLocation().x + 2 + txtText.getSize().width),txtText.getLocation().y);
      lstList.setSize(lstList.getPreferredSize());
       
      // The final size covers the label and the right and bottom edges of the list.
      setSize(Math.max(lblLabel.getSize().width,(lstList.getLocation().x + lstList.getSize().width)),
              (lstList.getLocation().y + lstList.getSize().height));
    }
  }

//---------------------------------------------------------------------
// Public Methods
//---------------------------------------------------------------------
  public TextFList() {
    super();
    setFLayout(new TextFListLayout());
  }

  protected TextList constructList() {
    TextListImpl list = new TextListImpl(2);
    list.setFocusTraversable(false);
    return list;
  }
  
  protected FLabel constructLabel() {
    return new TextFLabel();
  }
  
  protected TextTextField constructTextField() {
    TextTextField tf = new TextTextField(false);
    // Two columns for the value typed into the field.
    tf.setColumns(2);
    return tf;
  }  
}
