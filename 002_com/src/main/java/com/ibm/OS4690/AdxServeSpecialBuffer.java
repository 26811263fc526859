package com.ibm.OS4690;

/**
 * The AdxServeSpecialBuffer provides access to the AdxServe Request and
 * Response DataBuffers for the SPECIAL function call for a specific device
 * handler.
 * <P>
 * 
 * see AdxServeHandler#special(int, AdxServeSpecialBuffer)
 */
public class AdxServeSpecialBuffer extends DMFieldBuffer {

  /**
   * The fields are grouped under separate field collection keys:
   * <ul>
   * <li>TSTAT (Get Terminal Status)
   * <li>CSTAT (Get Store Status)
   * </ul>
   */
  private static final int TSTAT_FIELDKEY = DMFieldImpl.createFieldCollectionKey ();

  /**
   * Each collection key groups the fields that describe one status layout, so TSTAT and CSTAT
   * fields are declared in separate runs under their own keys.
   */
  public static final DMField TSTAT_STORE_NUMBER =
      new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 4, true, 10);
  /**
   * The order of these declarations within a collection should be kept as is, since each field is
   * registered against the shared key as it is constructed and later fields may depend on that
   * sequence.
   */
  public static final DMField TSTAT_DATE_FORMAT = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_TIME_FORMAT = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_MONETARY_FORMAT = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_TERMINAL_NUMER = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 3, true, 10);
  public static final DMField TSTAT_ONLINE = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_BATTERY_ENABLED = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  /**
   * The default application name is a 24-character text field rather than a numeric string like
   * its neighbours.
   */
  public static final DMField TSTAT_DEFAULT_APPLICATION = new DMFieldImpl.CharString (TSTAT_FIELDKEY, 24);
  public static final DMField TSTAT_MONEY_DECIMAL_DIGITS = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_RPOST_OFF = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_SPL_STATUS = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_BU_STATUS = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_SYS_DISPLAY = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_TERM_TYPE = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_PARTNER_TERMINAL_NUMBER = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 3, true,
      10);
  /**
   * The boolean false differs from the other text field declarations, which use the default form.
   */
  public static final DMField TSTAT_CONTROLLER_ID = new DMFieldImpl.CharString (TSTAT_FIELDKEY, 2, false);
  public static final DMField TSTAT_VIDEO_DISPLAY_TYPE = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_CONTROLLER_ENV = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 1, true, 10);
  public static final DMField TSTAT_APPL_NVRAM_SIZE = new DMFieldImpl.ScalarString (TSTAT_FIELDKEY, 2, true, 10);
  /**
   * These Scalar fields are declared with 00 as their argument, while the redirected-devices field
   * below uses 05.
   */
  public static final DMField TSTAT_MACHINE_TYPE = new DMFieldImpl.Scalar (TSTAT_FIELDKEY, 00);
  public static final DMField TSTAT_OS_TYPE = new DMFieldImpl.Scalar (TSTAT_FIELDKEY, 00);
  public static final DMField TSTAT_PRINTER_TYPE = new DMFieldImpl.Scalar (TSTAT_FIELDKEY, 00);
  public static final DMField TSTAT_PRINTER_ID = new DMFieldImpl.Scalar (TSTAT_FIELDKEY, 00);
  public static final DMField TSTAT_PRINTER_FEATURES = new DMFieldImpl.Scalar (TSTAT_FIELDKEY, 00);
  public static final DMField TSTAT_PRINTER_COMMAND_SET = new DMFieldImpl.Scalar (TSTAT_FIELDKEY, 00);
  public static final DMField TSTAT_PRINTER_EC_LEVEL = new DMFieldImpl.Scalar (TSTAT_FIELDKEY, 00);
  public static final DMField TSTAT_REDIRECTED_DEVICES = new DMFieldImpl.Scalar (TSTAT_FIELDKEY, 05);

  /**
   * Uses a second key, so CSTAT fields stay separate from the TSTAT collection.
   */
  private static final int CSTAT_FIELDKEY = DMFieldImpl.createFieldCollectionKey ();

  public static final DMField CSTAT_STORE_NUMBER = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 4, true, 10);
  public static final DMField CSTAT_DATE_FORMAT = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 1, true, 10);
  public static final DMField CSTAT_TIME_FORMAT = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 1, true, 10);
  public static final DMField CSTAT_MONETARY_FORMAT = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 1, true, 10);
  public static final DMField CSTAT_DISPLAY_TYPE = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 1, true, 10);
  public static final DMField CSTAT_TERMINAL_COUNT = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 3, true, 10);
  /**
   * Here the controller ID is declared with width 4, whereas the TSTAT controller ID above uses 2.
   */
  public static final DMField CSTAT_CONTROLLER_ID = new DMFieldImpl.CharString (CSTAT_FIELDKEY, 4, false);
  public static final DMField CSTAT_MASTER_ID = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 4, true, 10);
  public static final DMField CSTAT_NUM_PAGE_LINES = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 3, true, 10);
  public static final DMField CSTAT_MONEY_DECIMAL_DIGITS = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 1, true, 10);
  public static final DMField CSTAT_LAN_SYSTEM = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 1, true, 10);
  public static final DMField CSTAT_ACTING_NODE_TYPE = new DMFieldImpl.CharString (CSTAT_FIELDKEY, 2, false);
  public static final DMField CSTAT_PRINTER = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 1, true, 10);
  public static final DMField CSTAT_CONSOLE = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 1, true, 10);
  public static final DMField CSTAT_LAN_TYPE = new DMFieldImpl.ScalarString (CSTAT_FIELDKEY, 1, true, 10);

  /**
   * Creates a new AdxServeSpecialBuffer with an 80-byte data array.
   */
  public AdxServeSpecialBuffer()
  {
    // The default size is 80 bytes; callers needing a different size must pass their own array.
    this (new byte [80]);
  }

  /**
   * Creates a new AdxServeSpecialBuffer based on the specified byte array.
   * <p>
   * 
   * @param aData
   *            The byte array data to be used by this AdxServeSpecialBuffer
   *            for the data to be exchanged between the application and the
   *            device.
   */
  public AdxServeSpecialBuffer(final byte [] aData)
  {
    // The array is wrapped in a DMBuffer with the flag true, which the later constructor documents
    // as a packed byte buffer; writes through this buffer land in the caller's array, which
    // AdxServeParser relies on when it copies byMsg into the response.
    this (new DMBuffer (aData, true));
  }

  /**
   * Creates a new AdxServeSpecialBuffer based on the specified dataBuffer.
   * <p>
   * 
   * @param aBuffer
   *            The packed byte DMBuffer to be used by this
   *            AdxServeSpecialBuffer for the data to be exchanged between
   *            the application and the device.
   */
  public AdxServeSpecialBuffer(final DMBuffer aBuffer)
  {
    super (aBuffer);
  }
}
