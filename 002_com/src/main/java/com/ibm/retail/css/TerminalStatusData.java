package com.ibm.retail.css;

/**
 * Describe the exported interface to the status of a terminal device.
 * 4690OS determines the whether a device is a terminal or not.
 * If the device is configure as a terminal through the DEVICES file,
 * then the device is identify as a terminal other wise it is identify
 * as a master.
 */
public interface TerminalStatusData
{
    // System Date types
    public static final char MONTH_DAY_YEAR_FORMAT = '1';
    /**
     * The date format constants are character codes, compared against getDateFormat().
     */
    public static final char DAY_MONTH_YEAR_FORMAT = '2';

    // System Date Convention Types
    public static final char M_D_Y_FORMAT = '3';
    /**
     * Date convention codes share the same char space as the date format codes but are separate
     * values.
     */
    public static final char D_M_Y_FORMAT = '4';

    // System Time Types
    public static final char HOUR_MINUTE_SECONDS_FORMAT = '1';
    /**
     * Time format codes reuse '1' and '2', so they are only meaningful against getTimeFormat().
     */
    public static final char HMS_TIME_FORMAT = '2';

    // Monetary Display System Type
    public static final char PERIOD_CONVENTION = '1';
    /**
     * Monetary codes for getMonetaryFormat().
     */
    public static final char COMMA_CONVENTION = '2';

    // Significant Digits
    public static final char ZERO_SIGNIFICANT_DIGITS = '0';
    /**
     * Digit codes for getNumberOfDigitsAfterDecimal().
     */
    public static final char TWO_SIGNIFICANT_DIGITS = '2';

    // display types
    public static final char ANDISPLAY = '1';
    /**
     * Display type codes returned by getSystemDisplayType().
     */
    public static final char ANDISPLAY2 = '2';
    public static final char VDISPLAY = '3';
    public static final char VDISPLAY2 = '4';
    public static final char ANDISPLAY3 = '5';

    // Display Device
    public static final char VIDEO_DISPLAY_FOR_4683 = '0';
    /**
     * Video adapter codes returned by getVideoAdapterType().
     */
    public static final char VGA_VIDEO_DISPLAY = '1'; // for 4693

    // terminal type constants
    public static final char TERMINAL = '0';
    /**
     * Terminal kind codes; values overlap other groups, so compare them only against the matching
     * getter.
     */
    public static final char CONTROLLER_TERMINAL = '1';

    // NVRAM SIZE FOR 4693 TERMINALS
    public static final String NVRAM_SIZE_1K = "01"; // 1K for 4693 Terminal
    /**
     * NVRAM size is a two-character string, compared against getNVRAMSize() by value.
     */
    public static final String NVRAM_SIZE_16K = "16"; // 16K for 4693 & 4694 Terminal

    // terminal types, 0 means other terminal
    public static final char TERMINAL_4693 = '1';
    /**
     * Terminal model codes from getTerminalType(); '0' means some other terminal.
     */
    public static final char TERMINAL_4694 = '2';
    public static final char TERMINAL_4683 = '3';
    public static final char TERMINAL_4684 = '4';
    public static final char TERMINAL_4800 = '5';

    // constants designed to identify what kind of redirected peripherals are
    //enabled, This should be verified using bitmask.
    public static final int IO_PROCESSOR_HANDLER = 0x80;
    /**
     * These are single-bit flags tested against getRedirectedDevices(), e.g. (devices &
     * MSR_HANDLER) != 0; several may be set at once.
     */
    public static final int ANDISPLAY1_HANDLER = 0x40;
    public static final int ANDISPLAY2_HANDLER = 0x20;
    public static final int CASH_RECEIPT_MONITOR = 0x10;
    public static final int CASH_RECEIPT_HANDLER = 0x08;
    public static final int DOCUMENT_INSERT_HANDLER = 0x04;
    public static final int SUMMARY_JOURNAL_HANDLER = 0x02;
    public static final int MSR_HANDLER = 0x01;

    /**
     * Second byte of the redirected-device mask; bits do not overlap the first byte.
     */
    public static final int ANDISPLAY3_HANDLER = 0x8000;
    public static final int CASH_DRAWER_HANDLER = 0x4000;
    public static final int SCALE_HANDLER = 0x2000;
    public static final int TONE_HANDLER = 0x1000;
    public static final int VIDEO_HANDLER = 0x0800;
    public static final int SERIAL1_HANDLER = 0x0400;
    public static final int SERIAL2_HANDLER = 0x0200;
    public static final int SERIAL3_HANDLER = 0x0100;

    /**
     * Third byte of the mask, so the value needs at least 24 bits.
     */
    public static final int SERIAL4_HANDLER = 0x800000;
    public static final int NVRAM_HANDLER   = 0x400000;

    public String getStoreNumber();
    public char getDateFormat();
    public char getTimeFormat();
    public char getMonetaryFormat();
    public String getTerminalNumber();
    public boolean isTerminalOnLine();
    public boolean isStorageRetentionEnabled();
    public String getDefaultApplicationName();
    public char getNumberOfDigitsAfterDecimal();
    public boolean isTerminalPoweredOn();
    public boolean isLoopInBackup();

    /**
     * Returns an <code>char</code> value which identifies the System Display Type.
     *
     * @return - A <code>char</code> value which identifies the System Display Type.
     */
    public char getSystemDisplayType();

    /**
     * Returns a <code>boolean</code> value which identifies whether the system is
     * master or not
     *
     * @return - <code>boolean</code> value identifies whether the system is master
     *           or not.
     */
    public boolean isTerminalTheMaster();

    /**
     * Get the path which gives 4700 Mainline System Name
     *
     * @return - <code>String</code>, the path name of 4700 ML System
     */
    public String getPartnerTerminalAddress();

    /**
     * get the store controller id which is the first partner terminal
     *
     * @return - <code>String</code>, the ID of the first partner terminal in
     *           the redirected terminal list
     */
    public String getStoreControllerId();

    /**
     * get the type of video adapter the terminal is equiped with
     *
     * @return - <code>char</code>, either 4683 or VGA only
     */
    public char getVideoAdapterType();

    /**
     * get the type of loaded enviroment for the application
     *
     * @return - <code>char</code>, either NATIVE/Controller or PC SUPPORT Platform
     */
    public char getApplicationEnvironment();

    /**
     * get the size of the NVRAM that is available for this terminal
     *
     * @return - <code>NVRAMSize</code>, either 1K or 16K
     */
    public String getNVRAMSize();

    /**
     * get the type of the terminal that the application is running on
     *
     * @return - <code>char</code>, either 4693, 4694, 4683 or other
     */
    public char getTerminalType();

    public boolean isPrinterA4610();
    public boolean isPrinterATi1OrTi2();
    public boolean isMicrPresentOn4610();
    public boolean isFlipperPresentOn4610();
    public boolean isSBCSInUseOn4610();
    public byte getEcLevelof4610MicroCode();

    /**
     * Bit mask made of the *_HANDLER constants above.
     */
    public int getRedirectedDevices();
}
