package com.ibm.jpos.config.OS4690;

/**
 * The template JavaPOS registry entries of the IBM terminal devices, one row each, its columns
 * the properties of JposPropertiesConst.IBM_JPOS_ENTRY_TABLE_PROP_INDEX, the first the logical
 * name under which IBMJposRegPopulator looks the row up.
 */
public interface JposEntryConst
{
  public static final String[][] IBM_JPOS_ENTRY_TABLE = {
    { "MSR", "MSR", "com.ibm.jpos.services.MSRService", "IBM MSR", "IBM" },
    { "JUCCMSR", "MSR", "com.ibm.jpos.services.JUCCMSRService", "IBM JUCC MSR", "IBM" },
    { "FlatBedScanner", "Scanner", "com.ibm.jpos.services.ScannerService", "IBM Flatbed Scanner", "IBM" },
    { "HandHeldScanner", "Scanner", "com.ibm.jpos.services.ScannerService", "IBM Handheld Scanner", "IBM" },
    { "IBM4610Printer", "POSPrinter", "com.ibm.jpos.services.OS4690POSPrinter4610", "IBM 4610 Printer", "IBM" },
    { "MICR", "MICR", "com.ibm.jpos.services.MICRService", "IBM 4610 MICR", "IBM" },
    { "IBM4689Printer", "POSPrinter", "com.ibm.jpos.services.POSPrinter4689", "IBM 4689 Printer", "IBM" },
    { "Display", "LineDisplay", "com.ibm.jpos.services.LineDisplayAnop20", "IBM 2x20 Display", "IBM" },
    { "DisplayOperator", "LineDisplay", "com.ibm.jpos.services.LineDisplayAnop20", "IBM Operator Display", "IBM" },
    { "APADisplay", "LineDisplay", "com.ibm.jpos.services.LineDisplayDBCSApa", "IBM APA Display", "IBM" },
    { "POSKeyboard", "POSKeyboard", "com.ibm.jpos.services.POSKeyboardService", "IBM POS Keyboard", "IBM" },
    { "KBVPOSKeyboard", "POSKeyboard", "com.ibm.jpos.services.IBMKBVPOSKeyboard", "IBM Keyboard V", "IBM" },
    { "PLUPOSKeyboard", "POSKeyboard", "com.ibm.jpos.services.IBMPLUPOSKeyboard", "IBM PLU Keyboard", "IBM" },
    { "DBCS50KeyPOSKeyboard", "POSKeyboard", "com.ibm.jpos.services.IBMDBCS50KeyPOSKeyboard", "IBM DBCS 50-key Keyboard", "IBM" },
    { "ToneIndicator", "ToneIndicator", "com.ibm.jpos.services.ToneIndicatorService", "IBM Tone Indicator", "IBM" },
    { "PLUKBDToneIndicator", "ToneIndicator", "com.ibm.jpos.services.ToneIndicatorService", "IBM PLU Keyboard Tone Indicator", "IBM" },
    { "Keylock", "Keylock", "com.ibm.jpos.services.KeylockService", "IBM Keylock", "IBM" },
    { "DBCSKeylock", "Keylock", "com.ibm.jpos.services.KeylockService", "IBM DBCS Keylock", "IBM" },
    { "CashDrawer", "CashDrawer", "com.ibm.jpos.services.CashDrawerService", "IBM Cash Drawer", "IBM" },
    { "Scale", "Scale", "com.ibm.jpos.services.ScaleService", "IBM Scale", "IBM" },
    { "HardTotals", "HardTotals", "com.ibm.jpos.services.HardTotalsService", "IBM Hard Totals", "IBM" }
  };
}
