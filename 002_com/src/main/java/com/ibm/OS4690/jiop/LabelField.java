package com.ibm.OS4690.jiop;

/**
 * This class defines a field within a scanner symbol (label).
*/
final class LabelField {
  byte   Length;
  
  /**
   * These values are compared against Length, which is a signed byte as read from the file.
   */
  final static int AlphanumericField = 0x80;
  final static int VariableLength_c = 0;
  final static int ZeroLength = 0x7f;

  short  FunctionCode;
  short  Order;
  short  Pad;
  
  public String toString() {
    return new String("Length: " + Length +
                      ", FunctionCode: " + FunctionCode +
                      ", Order: " + Order);
  }
}
