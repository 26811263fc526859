/*
 * Decodes the 80-byte terminal status buffer from TerminalApplicationServices.getTerminalStatus.
 * The constructor keeps the data twice. A String copy, decoded with the platform default charset,
 * serves the character fields at positions 0 to 51. A raw byte copy serves the binary printer and
 * redirection fields at offsets 53 to 61. Each getter reads fixed positions, and the public
 * constants are values callers can compare those fields against.
 */
package com.ibm.OS4690;

public class TerminalStatusData {
      String usersData;
      /**
       * This array is always 80 bytes, whatever the input length.
       */
      byte[] localData = new byte[80];

      public static final char MONTH_DAY_YEAR_FORMAT = '1';
      public static final char DAY_MONTH_YEAR_FORMAT = '2';
      public static final char M_D_Y_FORMAT          = '3';
      public static final char D_M_Y_FORMAT          = '4';
      public static final char HOUR_MINUTE_SECONDS_FORMAT = '1';
      public static final char HMS_TIME_FORMAT      = '2';
      public static final char PERIOD_CONVENTION = '1';
      public static final char COMMA_CONVENTION = '2';
      public static final char ZERO_SIGNIFICANT_DIGITS = '0';
      public static final char TWO_SIGNIFICANT_DIGITS = '2';
      public static final char ANDISPLAY = '1' ;
      public static final char ANDISPLAY2 = '2';
      public static final char VDISPLAY = '3';
      public static final char VDISPLAY2 = '4';
      public static final char ANDISPLAY3 = '5';
      public static final char VIDEO_DISPLAY_FOR_4683 = '0';
      public static final char VGA_VIDEO_DISPLAY = '1';
      public static final char TERMINAL = '0';
      public static final char CONTROLLER_TERMINAL = '1';
      public static final String NVRAM_SIZE_1K = "01";
      public static final String NVRAM_SIZE_16K = "16";
      public static final char TERMINAL_4693 = '1', TERMINAL_4694 = '2';
      public static final char TERMINAL_4683 = '3', TERMINAL_4684 = '4';
      public static final char TERMINAL_4800 = '5';

      public static final int IO_PROCESSOR_HANDLER = 0x80;
      public static final int ANDISPLAY1_HANDLER = 0x40;
      public static final int ANDISPLAY2_HANDLER = 0x20;
      public static final int CASH_RECEIPT_MONITOR    = 0x10;
      public static final int CASH_RECEIPT_HANDLER  = 0x8;
      public static final int DOCUMENT_INSERT_HANDLER = 0x4;
      public static final int SUMMARY_JOURNAL_HANDLER = 0x2;
      public static final int MSR_HANDLER              = 0x1;
      public static final int ANDISPLAY3_HANDLER      = 0x8000;
      public static final int CASH_DRAWER_HANDLER    = 0x4000;
      public static final int SCALE_HANDLER  = 0x2000;
      public static final int TONE_HANDLER   = 0x1000;
      public static final int VIDEO_HANDLER   = 0x0800;
      public static final int SERIAL1_HANDLER = 0x0400;
      public static final int SERIAL2_HANDLER = 0x0200;
      public static final int SERIAL3_HANDLER = 0x0100;
      public static final int SERIAL4_HANDLER = 0x800000;
      public static final int NVRAM_HANDLER   = 0x400000;

      private static final byte MODEL_TI1_TI2 = 0;
      private static final byte M_4610_PRESENT = 0x30;
      private static final byte MICR_PRESENT_4610 = 0x01;
      private static final byte FLIPPER_PRESENT_4610 = 0x02;
      private static final byte DBCS_IN_USE_4610 = 0x04;

      TerminalStatusData(byte[] data) {
           // String positions line up with byte positions only when each byte decodes to one char,
           // which the positional getters rely on.
           usersData = new String(data);
           // Input longer than 80 bytes throws ArrayIndexOutOfBoundsException here; shorter input
           // leaves the remaining bytes zero.
           for (int i = 0; i < data.length; i++) {
               localData[i] = data[i];
           }
      }

      /**
       * Returns the store number
       */
      public String getStoreNumber() {
            // Returns the four chars at positions 0 to 3.
            return(usersData.substring(0,4));
      }

      /**
       * getDateFormat
       * Return the terminal date format.
       */
      public char getDateFormat() {
    char retval = ' ';
        // Char 4 is compared against the date-format constants such as MONTH_DAY_YEAR_FORMAT.
        retval = usersData.charAt(4);
        return(retval);
      }

      /**
       * getTimeFormat
       * Return the terminal time format.
       */
      public char getTimeFormat() {
    char retval = ' ';
        // Char 5 is compared against HOUR_MINUTE_SECONDS_FORMAT or HMS_TIME_FORMAT.
        retval = usersData.charAt(5);
        return(retval);
      }

      /**
       * getMonetaryFormat
       * Return the terminal monetary format.
       */
      public char getMonetaryFormat() {
    // Char 6 is compared against PERIOD_CONVENTION or COMMA_CONVENTION.
    return(usersData.charAt(6));
      }

      public String getTerminalNumber() {
    // Returns the three chars at positions 7 to 9.
    return usersData.substring(7, 10);
      }

      public boolean isTerminalOnLine() {
        boolean retval = true;
  // Only '1' counts as online; any other char, including a space or zero byte, returns false.
  if (usersData.charAt(10) == '1') {
            retval = true;
        } else {
            retval = false;
        }
        return retval;
      }

      public boolean isStorageRetentionEnabled() {
        boolean retval = true;
  if (usersData.charAt(11) == '1') {
            retval = true;
        } else {
            retval = false;
        }
        return retval;
      }

      public String getDefaultApplicationName() {
          // Returns the 24 chars at positions 12 to 35, including any padding, which is not
          // trimmed.
          return usersData.substring(12,36);
      }

      public char getNumberOfDigitsAfterDecimal() {
    char retval = ' ';
        // Char 36 is compared against ZERO_SIGNIFICANT_DIGITS or TWO_SIGNIFICANT_DIGITS.
        retval = usersData.charAt(36);
        return(retval);
      }

      public boolean isTerminalPoweredOn() {
        boolean retval = true;
  // The sense is inverted here: '0' means powered on, and any other char means off.
  if (usersData.charAt(37) == '0') {
            retval = true;
        } else {
            retval = false;
        }
        return retval;
      }

      public boolean isLoopInBackup() {
        boolean retval = true;
  // Position 38 is not read by any getter.
  if (usersData.charAt(39) == '1') {
            retval = true;
        } else {
            retval = false;
        }
        return retval;
      }

      public char getSystemDisplayType() {
    char retval = ' ';
        retval = usersData.charAt(40);
        return(retval);
      }

      public boolean isTerminalTheMaster() {
        boolean retval = true;
  // The sense is inverted: '0' means this terminal is the master.
  if (usersData.charAt(41) == '0') {
            retval = true;
        } else {
            retval = false;
        }
        return retval;
      }

    public String getPartnerTerminalAddress() {
    // Returns chars 42 to 44, and the controller id follows at 45 to 46.
    return usersData.substring(42, 45);
    }

    public String getStoreControllerId() {
    return usersData.substring(45, 47);
    }

      public char getVideoAdapterType() {
    char retval = ' ';
        retval = usersData.charAt(47);
        return(retval);
      }

      public char getApplicationEnvironment() {
    char retval = ' ';
        retval = usersData.charAt(48);
        return(retval);
      }

      public String getNVRAMSize() {
    // Returns chars 49 and 50 as a string, to compare with NVRAM_SIZE_1K or NVRAM_SIZE_16K.
    return usersData.substring(49, 51);
      }

      public char getTerminalType() {
    char retval = ' ';
        // Char 51 is compared against the TERMINAL_46xx and TERMINAL_4800 constants.
        retval = usersData.charAt(51);
        return(retval);
      }

      public boolean isPrinterA4610() {
          boolean result = false;
    // Raw byte 53 must equal 0x30; position 52 is not read.
    if (localData[53] == M_4610_PRESENT) {
              result = true;
          }
          return result;
      }
      public boolean isPrinterATi1OrTi2() {
    // check for 4610 TI1 or TI2 printer
          boolean result = false;
    // This needs both the 0x30 printer byte and a model byte 54 of 0.
    if ((localData[53] == M_4610_PRESENT) && (localData[54] == MODEL_TI1_TI2)) {
              result = true;
          }
          return result;
      }

      public boolean isMicrPresentOn4610() {
          boolean result = false;
    // Bit 0x01 of byte 55 counts only when byte 53 shows the printer present.
    if (((localData[55] & MICR_PRESENT_4610) == MICR_PRESENT_4610)
                  && (localData[53] == M_4610_PRESENT)) {
              result = true;
          }
          return result;
      }
      public boolean isFlipperPresentOn4610() {
          boolean result = false;
    if (((localData[55] & FLIPPER_PRESENT_4610) == FLIPPER_PRESENT_4610)
                  && (localData[53] == M_4610_PRESENT)) {
              result = true;
          }
          return result;
      }
    // Single-byte character set is assumed unless a 4610 printer
    // reports the double-byte character set flag.
      public boolean isSBCSInUseOn4610() {
          boolean result = false;
    // This returns false only when the DBCS bit is set and the printer is present; with no printer
    // it is true regardless of byte 55.
    if (((localData[55] & DBCS_IN_USE_4610) == DBCS_IN_USE_4610)
                  && (localData[53] == M_4610_PRESENT)) {
              result = false;
          } else {
              result = true;
          }
          return result;
      }
      public byte getEcLevelof4610MicroCode() {
    // This yields 0 without a 4610 printer, otherwise raw byte 57; byte 56 is not read.
    if (localData[53] != M_4610_PRESENT) {
              return (0);
          } else {
              return (localData[57]);
          }
      }

      public int getRedirectedDevices() {
    // Builds a little-endian int from bytes 58 to 61, e.g. 0x00,0x04,0x00,0x00 gives 0x400. The
    // 0xFF masks stop a negative byte from sign-extending across the high bits.
    return (localData[58] & 0xFF) |
    (localData[59] & 0xFF) << 8 |
    (localData[60] &0xFF) << 16  |
    (localData[61] &0xFF) << 24;
      }
}
