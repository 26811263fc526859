/*
 * Multi-line form of the labelled input field. It overrides the text-area factory hook used by the
 * superclass constructor and stacks label and text with FVerticalLayout. Expandable here means
 * growing vertically instead of turning wrap off.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FInputArea;
import com.ibm.OS4690.ui.FVerticalLayout;

public class TextFInputArea extends TextFInputField implements FInputArea {
  public TextFInputArea() {
    super();
    setFLayout(new FVerticalLayout());
  }

  protected TextTextArea constructTextTextArea() {
    return new TextTextArea(true,false,false,true);
  }

  public void setExpandable(boolean expandable) {
    txtText.setGrowVertical(expandable);
  }

  public void setRows(int rows) {
    txtText.setRows(rows);
  } 

  public int getRows() {
    return txtText.getRows();
  }
}
