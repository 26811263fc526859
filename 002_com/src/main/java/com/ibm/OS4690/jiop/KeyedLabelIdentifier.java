package com.ibm.OS4690.jiop;

/**
 * This class contains the information required for the label
 * format tables that identify keyed labels.
*/
final class KeyedLabelIdentifier {
  /**
   * The conditions argument is a combination of the flag constants below.
   */
  KeyedLabelIdentifier(int digits, int type, int zeros, boolean mcheck, int conditions) {
    this.digits = digits;
    this.type = type;
    this.zeros = zeros;
    this.mcheck = mcheck;
    this.conditions = conditions;
  }
  int digits;
  int type;
  int zeros;
  boolean mcheck;
  int conditions;
  
  /**
   * Bit flags for conditions; the zero and non-zero flags for the same digit exclude each other.
   */
  static final int Digit0MustBeZero = 0x0001;
  static final int Digit0MustBeNonZero = 0x0002;
  static final int Digit1MustBeZero = 0x0004;
  static final int Digit1MustBeNonZero = 0x0008;
  static final int EANPredominates = 0x0010;
  static final int UPCPredominates = 0x0020;
}
