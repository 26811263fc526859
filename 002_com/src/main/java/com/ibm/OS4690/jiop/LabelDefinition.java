/*
 * Holds one decoded label definition from a label format table: primary and secondary label type,
 * a two-byte format identifier and its fields. Several type constants share values, for example
 * UPC_A and ITF are both 0x0d, so a code only has meaning against the group it is compared with.
 */
package com.ibm.OS4690.jiop;

/**
 * This class describes a scanner symbol (label).  It also describes the fields
 * encoded within the label.
*/
final class LabelDefinition {
  final static int OCR      = 0x01;
  final static int MAG      = 0x02;
  final static int EAN_8    = 0x0c;
  final static int EAN_13   = 0x16;
  final static int UPC_A    = 0x0d;
  final static int UPC_E    = 0x0a;
  final static int UPC_D1   = 0x11;
  final static int UPC_D2   = 0x12;
  final static int UPC_D3   = 0x14;
  final static int UPC_D4   = 0x17;
  final static int UPC_D5   = 0x1d;
  final static int bls      = 0x0b;

  short  PrimaryLabelType;
  short  SecondaryLabelType;
  
  final static int ITF = 0x0d;
  final static int CODE39 = 0x0a;
  final static int CODE128 = 0x18;
  final static int CODE93 = 0x19;

  final static int UPCA_2 = 0x16;
  final static int UPCA_5 = 0x11;
  final static int UPCE_2 = 0x12;
  final static int UPCE_5 = 0x14;
  final static int EAN8_2 = 0x17;
  final static int EAN8_5 = 0x1D;
  final static int EAN13_2 = 0x13;
  final static int EAN13_5 = 0x15;
  final static int CODABAR = 0xe;
  final static int RSS_14 = 0x2a;
  final static int RSS_EXP= 0x2b;
  
  
  
  short[] FormatIdentifier = new short[2];
  final static int AnyDigit = 0xff;

  short  NumFields;
  /**
   * LabelFormatTableLoader replaces this 20-slot default with an array of exactly NumFields
   * entries.
   */
  LabelField[] Field = new LabelField[20];
}
