/*
 * Labelled single-value input made of a TextFLabel and a text area supplied by the overridable
 * constructTextTextArea hook. The inner layout puts the text beside the label when the container
 * is wide enough, otherwise under it, and records the choice in horizontal. isColumnCapable
 * reports that flag, so column alignment only applies to the side-by-side arrangement. Text,
 * value, tooltip, columns, editability and enabled state all pass through to the text area.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.ColumnComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FInputField;
import com.ibm.OS4690.ui.FLayoutManager;

import java.awt.Dimension;

public class TextFInputField extends TextFContainer
                             implements FInputField,
                                        ColumnComponent {
//---------------------------------------------------------------------
// Inner Class
//---------------------------------------------------------------------
  private class TextFInputFieldLayout implements FLayoutManager {
 
    public Dimension minimumLayoutSize(FContainer parent) {
      Dimension dim = new Dimension();
      Dimension d1 = lblLabel.getPreferredSize();
      Dimension d2 = txtText.getPreferredSize();
      // Label and text placed side by side with no gap; the height is the taller of the two.
      dim.width = d1.width + d2.width;
      dim.height = Math.max(d1.height,d2.height);
      return dim;
    }

    public Dimension preferredLayoutSize(FContainer parent) {
      Dimension dim = minimumLayoutSize(parent);
      // Two extra columns leave room for the gap between label and text.
      dim.width += 2;
      return dim;
    }

    public void layoutContainer(FContainer parent) {
      Dimension parSize = parent.getSize();
      // Recomputed on every layout, so the flag reflects only the most recent one.
      horizontal = true;
      lblLabel.setLocation(0,0);
      if (lblLabel.getPreferredSize().width > parent.getSize().width){
        horizontal = false;
        lblLabel.setSize(parent.getSize().width, 1);
      }
      else {
         lblLabel.setSize(lblLabel.getPreferredSize().width, 1);
         // Holds the width left after the label, not the label width. The text needs one more
         // column than its preferred width, so a 30-wide container with a 12-wide label leaves 18,
         // and a 20-wide text switches to vertical.
         int labelWidth = parent.getSize().width - lblLabel.getSize().width;
         int txtTextWidth = txtText.getPreferredSize().width;
         if ((labelWidth < (txtTextWidth + 1))){
            horizontal = false;
         }
      }
      if (horizontal){
         // The text starts one column past the label or at the shared indent textX, whichever is
         // further right.
         txtText.setLocation(Math.max(lblLabel.width+1,textX),0); 
      }
      else{
         txtText.setLocation(0,lblLabel.height);
      }
      txtText.setSize(txtText.getPreferredSize());

      if (horizontal){
         // Shrinks or grows this component to the extent its parts actually occupy.
         setSize(txtText.getLocation().x + txtText.getSize().width,
         txtText.y + txtText.height);
      }
      else{
         setSize(Math.max(txtText.getLocation().x + txtText.getSize().width,
         lblLabel.getLocation().x + lblLabel.getSize().width),
         txtText.y + txtText.height);
      }
    }
  }

//---------------------------------------------------------------------
// Public Methods
//---------------------------------------------------------------------  
  private TextFLabel lblLabel = new TextFLabel();
  protected TextTextArea txtText;
  private boolean horizontal;
  /**
   * Column where the text may start; replaced by setColumnLocation for column index 1.
   */
  private int textX = 2;

  public TextFInputField() {
    // The hook runs inside this constructor, before any subclass field initializers, so overrides
    // must not rely on their own fields.
    txtText = constructTextTextArea();
    add(lblLabel);
    add(txtText);
    setFLayout(new TextFInputFieldLayout());
  }

  protected TextTextArea constructTextTextArea() {
    return new TextTextField(false);
  }
  
  public void setEditable(boolean isEditable){
    txtText.setEditable(isEditable);
  }

  public void setToolTipText(String text) {
    txtText.setToolTipText(text);
  }

  public String getToolTipText() {
    return txtText.getToolTipText();
  }

// Implementation of ColumnComponent

  public boolean isColumnCapable() {
    // Stays false until the first layout has run.
    return horizontal;
  }

  public int getColumnWidth(int index) {
    switch (index) {
      case 0: return (lblLabel.getSize().width);
      case 1: return txtText.getSize().width;
      default: return 0;
    }
  }

  public void setColumnLocation(int index, int indent) {
    if (index == 1) {
      textX = indent;
      doLayout();
    }
  }

  public void setFValue(Object fvalue) {
    setText(fvalue.toString());
  }

  public Object getFValue() {
    return getText();
  }

  public String getLabel() {
    return lblLabel.getLabel();
  }

  public void setLabel(String label) {
     lblLabel.setLabel(label);
  }

  public String getText() {
    return txtText.getText();
  }

  public void setText(String text) {
    txtText.setText(text);
  }

  public int getColumns() {
    return txtText.getColumns();
  }

  public void setColumns(int columns) {
    txtText.setColumns(columns);
  }

  public void setExpandable(boolean expandable){
    // Expanding is expressed as turning wrapping off.
    txtText.setWrap(! expandable);
  }

  public void setEnabled(boolean ena){
    txtText.setEnabled(ena);
  }

}
