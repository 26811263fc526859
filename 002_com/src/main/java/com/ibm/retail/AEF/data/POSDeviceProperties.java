/*
 * Lists property-name strings for POS device data, covering displays, printer, scale, scanner,
 * magnetic tracks and cash drawer, under the category key "POS_DEVICE". Unlike the other
 * properties interfaces here, it does not extend POSDataProperties, so ELEMENT_NAME is not
 * inherited through it. It has no methods and keeps no state.
 */
package com.ibm.retail.AEF.data;

public interface POSDeviceProperties
{

  public static final String CATEGORY = "POS_DEVICE";
    
  public static final String ANPROMPT_LINE   = "ANPROMPT_LINE";
  public static final String ANPROMPT_LINE1  = "ANPROMPT_LINE1";
  public static final String ANPROMPT_LINE2  = "ANPROMPT_LINE2";
  /**
   * OPERATOR_PROMPT_LINE1 and OPERATOR_PROMPT_LINE2 reuse the strings of ANPROMPT_LINE1 and
   * ANPROMPT_LINE2, so each pair addresses the same property.
   */
  public static final String OPERATOR_PROMPT_LINE1  = "ANPROMPT_LINE1";
  public static final String OPERATOR_PROMPT_LINE2  = "ANPROMPT_LINE2";
    
  public static final String CUST_PROMPT_LINE  = "CUST_PROMPT_LINE";
  public static final String CUST_PROMPT_LINE1  = "CUST_PROMPT_LINE1";
  public static final String CUST_PROMPT_LINE2  = "CUST_PROMPT_LINE2";
  public static final String LINE_DISPLAY_ROW        = "_Row_";
  public static final String OPERATOR_DISPLAY = "OPERATOR_DISPLAY";
  public static final String CUSTOMER_DISPLAY = "CUSTOMER_DISPLAY";

  /**
   * Key style is mixed. Some values are upper case with underscores ("POS_STATE"), others camel
   * case ("subState", "paperCut"), so the constant name does not predict the string's form.
   */
  public static final String POS_SUB_STATE = "subState";
  public static final String POS_STATE = "POS_STATE";
  public static final String CHANGE_TO_CURRENT = "CHANGE_TO_CURRENT";

  public static final String SYSTEM_BUSY = "SYSTEM_BUSY";

  public static final String PAPER_CUT = "paperCut";
      
  /**
   * PRINT_LINE maps to camel-case "printLine", while both array keys are upper case, e.g.
   * "RAW_PRINT_LINE_ARRAY".
   */
  public static final String PRINT_LINE = "printLine";
  public static final String PRINT_LINE_ARRAY = "PRINT_LINE_ARRAY";
  public static final String RAW_PRINT_LINE_ARRAY = "RAW_PRINT_LINE_ARRAY";
  public static final String PRINT_LINE_FEEDS = "lineFeeds";

  public static final String APP_WILL_PROVIDE_DATA = "APP_WILL_PROVIDE_DATA";
  
  public static final String SCALE_WEIGHT_VALUE = "scaleWeightValue";
  public static final String SCALE_WEIGHT_UNIT = "scaleWeightUnit";
  public static final String SCALE_WEIGHT_LABELS = "scaleWeightLabels";

  public static final String INVALID_KEYED_LABEL = "INVALID_KEYED_LABEL";

  public static final String LAST_SCAN_LABEL = "LAST_SCAN_LABEL";
  public static final String LAST_SCAN_LABEL_TYPE = "LAST_SCAN_LABEL_TYPE";
  public static final String KEYLOCK_IS_SUPERVISOR = "KEYLOCK_IS_SUPERVISOR";

  
  public static final String CASH_DRAWER_OPEN = "CASH_DRAWER_OPEN";

  /**
   * One key per track, numbered 1 to 3.
   */
  public static final String MSR_TRACK_1 = "MSR_TRACK_1";
  public static final String MSR_TRACK_2 = "MSR_TRACK_2";
  public static final String MSR_TRACK_3 = "MSR_TRACK_3";

  public static final String PRINTER_COVER_OPEN = "PRINTER_COVER_OPEN";
  public static final String PRINTER_DOC_INSERT = "PRINTER_DOC_INSERT";
  public static final String PRINTER_OUT_OF_RECEIPT_PAPER = "PRINTER_OUT_OF_RECEIPT_PAPER";
 
  /**
   * Print-formatting keys for centering, font, logo and bar code settings, all in camel case.
   */
  public static final String LINE_CENTERED = "centered";
  public static final String LINE_FONT = "font";

  public static final String LOGO_ID = "logoId";

  public static final String BARCODE_HORIZONTAL = "barCodeHorizontal";
  public static final String BARCODE_VERTICAL = "barCodeVertical";
  public static final String BARCODE_HUMAN_READABLE = "barCodeHumanReadable";
  public static final String BARCODE_TYPE = "barCodeType";
  public static final String BARCODE_DATA = "barCodeData";

  /**
   * FILTERED_DATA and RAW_DATA are separate keys with distinct strings.
   */
  public static final String FILTERED_DATA = "filteredData";
  public static final String RAW_DATA = "rawData";
}
