/*
 * Holds a decoded label format table header: the common table header, a flag byte, keyed-label
 * settings, the predominant label type, a version, and the keyed-label error message with its
 * display position.
 */
package com.ibm.OS4690.jiop;

/**
 * This class describes the label format table header.
*/
final class LabelFormatTableHeader {
  TableHeader header;
  short  Flags;

  public final static int ReconstructUPCEtoUPCA = 0x01;
  public final static int LastLabelFcode = 0x02;
  short  KeyedLabelFunctionCode;
  short  KeyUsedForModuloSum10;
  short  PredominantLabelType;
  public final static int UPC_Predominates =  0x0B;
  public final static int EAN_predominates =  0x0D;
  
  short  VersionNumber;

	final class ErrorMessageForKeyedLabels {
		DisplayParms Position = new DisplayParms();
		String data;
	}
  
  ErrorMessageForKeyedLabels errorMessageForKeyedLabels = new ErrorMessageForKeyedLabels();
  
  
  boolean isReconstructUPCEtoUPCA() {
    // Each test masks out one bit, so other set bits do not matter; Flags 0x03 makes both tests
    // true.
    if ((Flags & ReconstructUPCEtoUPCA) != ReconstructUPCEtoUPCA) {
      return false;
    }
    return true;
  }

  boolean isUsedKeyedFunctionCode() {
    if ((Flags & LastLabelFcode) != LastLabelFcode) {
      return false;
    }
    return true;
  }
}
