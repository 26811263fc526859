/*
 * Holds constant data only: one table of template registry rows, with no methods. Each row has
 * seven strings in a fixed column order. Readers locate a row by the logical name in its first
 * column. They use the other columns as the values of the matching registry properties.
 */
package com.ibm.jpos.config.OS4690;

/**
 * The template JavaPOS registry entries of the IBM terminal devices, one row each, its columns
 * the properties of JposPropertiesConst.IBM_JPOS_ENTRY_TABLE_PROP_INDEX, the first the logical
 * name under which IBMJposRegPopulator looks the row up, the last two the service implementation
 * class and the loader's factory of the service.
 */
public interface JposEntryConst
{
  /**
   * Every row has exactly seven entries, so a column added to the property index table must be
   * added to all 21 rows in the same position. The logical names in the first column are all
   * different, so a lookup by name finds at most one row. The second column repeats across rows of
   * one kind, such as "Scanner" for FlatBedScanner and HandHeldScanner. Several rows share one
   * implementation class; Display and DisplayOperator both use LineDisplayImp, for example. In
   * every row the fifth column has the same vendor string and the last column names the same
   * factory class.
   */
  public static final String[][] IBM_JPOS_ENTRY_TABLE = {
    { "MSR", "MSR", "com.ibm.jpos.services.MSRService", "IBM MSR", "IBM", "com.ibm.jpos.services.OS4690.OS4690MSRServiceImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "JUCCMSR", "MSR", "com.ibm.jpos.services.MSRService", "IBM JUCC MSR", "IBM", "com.ibm.jpos.services.OS4690.OS4690JUCCMSRServiceImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "FlatBedScanner", "Scanner", "com.ibm.jpos.services.ScannerService", "IBM Flatbed Scanner", "IBM", "com.ibm.jpos.services.OS4690.IBMScanner4698Imp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "HandHeldScanner", "Scanner", "com.ibm.jpos.services.ScannerService", "IBM Handheld Scanner", "IBM", "com.ibm.jpos.services.OS4690.IBMScannerHHBCR_1Imp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "IBM4610Printer", "POSPrinter", "com.ibm.jpos.services.OS4690POSPrinter4610", "IBM 4610 Printer", "IBM", "com.ibm.jpos.services.OS4690.POSPrinter4610Imp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "MICR", "MICR", "com.ibm.jpos.services.MICRService", "IBM 4610 MICR", "IBM", "com.ibm.jpos.services.OS4690.IBMMICRImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "IBM4689Printer", "POSPrinter", "com.ibm.jpos.services.POSPrinter4689", "IBM 4689 Printer", "IBM", "com.ibm.jpos.services.OS4690.POSPrinter4689Imp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "Display", "LineDisplay", "com.ibm.jpos.services.LineDisplayAnop20", "IBM 2x20 Display", "IBM", "com.ibm.jpos.services.OS4690.LineDisplayImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "DisplayOperator", "LineDisplay", "com.ibm.jpos.services.LineDisplayAnop20", "IBM Operator Display", "IBM", "com.ibm.jpos.services.OS4690.LineDisplayImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "APADisplay", "LineDisplay", "com.ibm.jpos.services.LineDisplayDBCSApa", "IBM APA Display", "IBM", "com.ibm.jpos.services.OS4690.LineDisplayDBCSApaImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "POSKeyboard", "POSKeyboard", "com.ibm.jpos.services.POSKeyboardService", "IBM POS Keyboard", "IBM", "com.ibm.jpos.services.OS4690.IBMKeyboardImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "KBVPOSKeyboard", "POSKeyboard", "com.ibm.jpos.services.IBMKBVPOSKeyboard", "IBM Keyboard V", "IBM", "com.ibm.jpos.services.OS4690.IBMKeyboardImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "PLUPOSKeyboard", "POSKeyboard", "com.ibm.jpos.services.IBMPLUPOSKeyboard", "IBM PLU Keyboard", "IBM", "com.ibm.jpos.services.OS4690.IBMKeyboardImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "DBCS50KeyPOSKeyboard", "POSKeyboard", "com.ibm.jpos.services.IBMDBCS50KeyPOSKeyboard", "IBM DBCS 50-key Keyboard", "IBM", "com.ibm.jpos.services.OS4690.DBCSPOSKeyboardImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "ToneIndicator", "ToneIndicator", "com.ibm.jpos.services.ToneIndicatorService", "IBM Tone Indicator", "IBM", "com.ibm.jpos.services.OS4690.OS4690ToneIndicatorServiceImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "PLUKBDToneIndicator", "ToneIndicator", "com.ibm.jpos.services.ToneIndicatorService", "IBM PLU Keyboard Tone Indicator", "IBM", "com.ibm.jpos.services.OS4690.OS4690ToneIndicatorServiceImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "Keylock", "Keylock", "com.ibm.jpos.services.KeylockService", "IBM Keylock", "IBM", "com.ibm.jpos.services.OS4690.OS4690KeylockServiceImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "DBCSKeylock", "Keylock", "com.ibm.jpos.services.KeylockService", "IBM DBCS Keylock", "IBM", "com.ibm.jpos.services.OS4690.IBMDBCSKeylockImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "CashDrawer", "CashDrawer", "com.ibm.jpos.services.CashDrawerService", "IBM Cash Drawer", "IBM", "com.ibm.jpos.services.OS4690.IBMCashDrawerImp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "Scale", "Scale", "com.ibm.jpos.services.ScaleService", "IBM Scale", "IBM", "com.ibm.jpos.services.OS4690.Scale4698Imp", "com.ibm.jpos.services.ServiceInstanceFactory" },
    { "HardTotals", "HardTotals", "com.ibm.jpos.services.HardTotalsService", "IBM Hard Totals", "IBM", "com.ibm.jpos.services.OS4690.IBMHardTotalsImp", "com.ibm.jpos.services.ServiceInstanceFactory" }
  };
}
