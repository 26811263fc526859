/*
 * Builds a one-row IPv4 address editor for a text UI out of a label, four three-column integer
 * fields and three " . " separator labels, positioned by the inner IPLayout. The address is
 * exchanged as one int packed big-endian. setIntegerValue splits it into four octets, and
 * getIntegerValue parses the fields, checks each is in 0..255 and shifts them back into place.
 * setColumnLocation moves the first field to a shared indent and lays out again, so that it lines
 * up with sibling components. Blank input raises NoTextNumberFormatException or
 * BlankIPFormatException, depending on which fields are blank.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.BlankIPFormatException;
import com.ibm.OS4690.ui.ColumnComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FIPAddress;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.IntegerOutOfRangeException;
import com.ibm.OS4690.ui.NoTextNumberFormatException;

import java.awt.Dimension;
import java.util.StringTokenizer;

public class TextFIPAddress extends TextFContainer implements FIPAddress,ColumnComponent {
//---------------------------------------------------------------------
// Inner Class
//---------------------------------------------------------------------
  private class IPLayout implements FLayoutManager {
    public Dimension minimumLayoutSize(FContainer parent) {
      return preferredLayoutSize(parent);
    }

    public Dimension preferredLayoutSize(FContainer parent) {
      // The fields start at the label width plus one or at textX, whichever is further right, and
      // a fixed 21 columns is added for the fields and dots. For example, a 10-wide label with
      // textX 1 gives max(11,1)+21 = 32 columns by one row.
      int width = Math.max(label.getPreferredSize().width+1,textX) + 7 * 3;
      return new Dimension(width,1);
    }
      
    public void layoutContainer(FContainer parent) {
      label.setSize(label.getPreferredSize());
      label.setLocation(0,0);
      textFields[0].setLocation(Math.max(label.getPreferredSize().width+1,textX),0); 
      textFields[0].setSize(textFields[0].getPreferredSize());

      // Chains the parts left to right: each dot starts at the right edge of the previous field,
      // and the next field starts at the right edge of that dot.
      for (int i=1; i<4; i++) {
        dots[i-1].setSize(dots[i-1].getPreferredSize());
        dots[i-1].setLocation(textFields[i-1].getLocation().x + textFields[i-1].getSize().width,0);
        
        textFields[i].setLocation(dots[i-1].getLocation().x+dots[i-1].getSize().width,0);
        textFields[i].setSize(textFields[i].getPreferredSize());
      }
      // Resizes this component to end exactly at the right edge of the fourth field.
      setSize((textFields[3].getLocation().x+textFields[3].getSize().width),1);
    }
  }
  
//---------------------------------------------------------------------
// Public Methods
//---------------------------------------------------------------------  
  private TextFLabel label = new TextFLabel();
  private TextTextField[] textFields = new TextTextField[4];
  private TextFLabel[] dots = new TextFLabel[3];
  /**
   * Column where the first field may start; replaced by setColumnLocation for column index 1.
   */
  private int textX = 1;

  protected TextFIPAddress() {
    
    add(label);

    for (int i=0; i<4; i++) {
      textFields[i] = new TextTextField(false);
      textFields[i].setColumns(3);
      textFields[i].setValidChars(TextTextArea.VALID_CHARS_INTEGER);
    }

    for (int i=0; i<3; i++) {
      dots[i] = new TextFLabel();
      dots[i].setLabel(" . ");
      // Turns off trim painting, which TextFLabel enables by default.
      dots[i].setTrimPaint(false);
    }

    for (int i=0; i<4; i++) {
      add(textFields[i]);
      if (i<3) add(dots[i]);
    }
    setFLayout(new IPLayout());
  }
  
    public void setToolTipText(String text) {
        // Splits on ";" and hands the i-th token to the i-th field, so "a;b" sets tips only on the
        // first two fields and leaves the others unchanged. Tokens beyond the fourth are ignored.
        StringTokenizer tokenizer = new StringTokenizer(text,";");
        for (int i=0; i<4&&tokenizer.hasMoreTokens(); i++) {
            textFields[i].setToolTipText(tokenizer.nextToken());
        }
        super.setToolTipText(text);
    }

  public void setFValue(Object fvalue) {
    setIntegerValue(Integer.parseInt(fvalue.toString()));
  } 

  public Object getFValue() {
    return new Integer(getIntegerValue());
  }

// Implement ColumnComponent

  public boolean isColumnCapable() {
    return true;
  }
  
  public int getColumnWidth(int index) {
    switch (index) {
    case 0: return label.getPreferredSize().width;
    // Fixed width that matches the 21 columns reserved by IPLayout.
    case 1: return (7*3);
    default: return 0;
    }

  }

  public void setColumnLocation(int index, int indent) {  
    if (index == 1) {
      textX = indent;
      doLayout();
    }
  }

  public void setEnabled(boolean isEnabled) {
    for (int i=0; i<4; i++) {
      textFields[i].setEnabled(isEnabled);
    }
    super.setEnabled(isEnabled);
  }

  public void setLabel(String label) {
    this.label.setLabel(label);
  }

  public String getLabel() {
    return this.label.getLabel();
  }

  public int getColumns() {
    return 4;
  }

  public void setColumns(int columns) {
    // do nothing
  }
  
  public int getIntegerValue() {
    String text;
    int value = 0;
    for (int i=0; i<4; i++) {
      // The -1 never reaches the range check, because checkAllFields always throws.
      int v = -1;
      text = textFields[i].getText().trim();
      if (text.length() == 0) {
        if (i != 0) { // number (other than first field) must not be blank
          throw new NoTextNumberFormatException();
        } else {
          checkAllFields();
        }
      } else {
        v = Integer.parseInt(text);
      }
      if ((v > 255) || (v < 0)) {
        throw new IntegerOutOfRangeException();
      } else {
        value = value | ((v & 0xff) << (8*(3-i)));
      }
    }
    return value;
  }

  public void setIntegerValue(int value) {
    for (int i=0; i<4; i++) {
      // The mask after the arithmetic shift keeps every octet in 0..255 even for negative ints, so
      // -1062731510 is shown as 192, 168, 1 and 10 again.
      textFields[i].setText(Integer.toString((value >> (8*(3-i))) & 0xFF));
    }
  }
    /******************************************************************************
     * This method tests the case where all of the text fields are empty, and throws
     * BlankIPFormatException.
     */
    private void checkAllFields(){
        //Examine the last three text fields. The exception is thrown only if all are blank
        for(int i = 1; i < 4; i++){
            // Reached only when the first field is blank, so any filled later field means the
            // address is partly entered, not empty.
            if(textFields[i].getText().trim().length() > 0){
                throw new NoTextNumberFormatException();
            }
        }
        //If we've got here, then all three of the rightmost fields are blank.
        throw new BlankIPFormatException();
    }
}
