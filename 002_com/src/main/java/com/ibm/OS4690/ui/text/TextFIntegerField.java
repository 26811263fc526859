/*
 * Integer input field. Its text area has insert mode turned off and accepts only integer
 * characters, and values are converted with Integer.toString and Integer.parseInt, so non-numeric
 * text makes parseInt throw NumberFormatException.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FIntegerField;
import com.ibm.OS4690.ui.NoTextNumberFormatException;

public class TextFIntegerField extends TextFInputField implements FIntegerField {
  public TextFIntegerField() {
    super();
    txtText.setInsert(false);
    txtText.setValidChars(TextTextArea.VALID_CHARS_INTEGER);
  }

  public void setFValue(Object fvalue) {
    setIntegerValue(Integer.parseInt(fvalue.toString()));
  }

  public Object getFValue() {
    return new Integer(getIntegerValue());
  }

  public int getIntegerValue() {
    // Blank or all-space text raises NoTextNumberFormatException instead of returning a value.
    if (getText().trim().length() == 0) {
      throw new NoTextNumberFormatException();
    } else {
      return Integer.parseInt(getText());
    }
  }

  public void setIntegerValue(int value) {
    setText(Integer.toString(value));
  }
}
