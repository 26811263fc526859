/*
 * Read-only label: a TextTextArea set to default colours, left out of focus traversal and not
 * editable, whose label is simply its text.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FLabel;

public class TextFLabel extends TextTextArea
                        implements FLabel {
  public TextFLabel() {
    super(true,true,true,false);
    setForeground(TextFComponent.FG_DEFAULT_COLOR);
    setBackground(TextFComponent.BG_DEFAULT_COLOR);
    setFocusTraversable(false);
    setEditable(false);
    setTrimPaint(true);
  }
  
  public String getLabel() {
    return getText();
  }

  public void setLabel(String text) {
    setText(text);
  }
}
