/*
 * Static wrappers over AdxServeUtilities.adxServe, each passing a fixed sub-function code,
 * sometimes with a second code, and a parameter buffer. getTerminalStatus fills an 80-byte buffer
 * and parses it into TerminalStatusData. logError calls getTerminalStatus to get the terminal
 * number before logging. The two key-routing setters forward to a MultiAppRequest when multi-app
 * is enabled, and otherwise call their _action variants, which issue the adxServe call themselves.
 */
package com.ibm.OS4690;

public class TerminalApplicationServices implements Def4690 {

   // keyboard type constants for getTermJavaKeyDest
   public static final int KEYBOARD_AWT = 0;
   public static final int KEYBOARD_POS = 1;

   /**
    * The constructor is package-private because every member is static, so callers outside the
    * package never need an instance.
    */
   TerminalApplicationServices() {
   }

   public static void dumpSystemStorage() throws FlexosException {
      int subFun = 1;
      // An empty array is passed, so the call carries a length of 0 and no parameters.
      byte[] param = new byte[0];
      AdxServeUtilities.adxServe((short) subFun, param, param.length);
   }

   public static void setStorageRetention() throws FlexosException {
      int subFun = 2;
      byte[] param = new byte[0];
      AdxServeUtilities.adxServe((short) subFun, param, param.length);
   }

   public static void disableStorageRetention() throws FlexosException {
      int subFun = 3;
      byte[] param = new byte[0];
      AdxServeUtilities.adxServe((short) subFun, param, param.length);
   }

   public static TerminalStatusData getTerminalStatus() throws FlexosException {
      int subFun = 4;
      byte[] param = new byte[80];

      // On a non-terminal the method throws before calling adxServe, so no buffer is filled or
      // parsed.
      if (AdxServeUtilities.isTerminal() == false) {
         throw new FlexosException(-2147467255, "FlexosException");
      }

      AdxServeUtilities.adxServe((short) subFun, param, param.length);

      // The parser keeps its own copy of the 80 bytes filled by the call above.
      return new TerminalStatusData(param);
   }

   public static void powerOffLocalMachine(String errorMessage) throws FlexosException {
      int subFun = 5;

      // The message is encoded with the platform default charset, and its byte count is passed as
      // the length.
      byte[] param = errorMessage.getBytes();

      AdxServeUtilities.adxServe((short) 5, (short) subFun, param, param.length);
   }

   public static void setIPL() throws FlexosException {
      int subFun = 53;
      byte[] param = new byte[0];
      AdxServeUtilities.adxServe((short) subFun, param, param.length);
   }

   public static void disableIPL() throws FlexosException {
      int subFun = 54;
      byte[] param = new byte[0];
      AdxServeUtilities.adxServe((short) subFun, param, param.length);
   }

   public static void logError(char logType, int category, int length, int errorCode, byte[] buffer) throws FlexosException, InvalidParameterException {
      // Logging first needs a status query, so on a non-terminal this throws FlexosException and
      // nothing is logged.
      TerminalStatusData termData = TerminalApplicationServices.getTerminalStatus();

      AdxServeUtilities.logApplicationMessage(termData.getTerminalNumber(), logType, category, length, errorCode, buffer);
   }

   public static void logSystemMessage(int category, int subcategory, int messageId, char entryType, int length, int flags, byte[] buffer) throws FlexosException,
         InvalidParameterException {
      // The forwarded order differs from this method's parameters: entryType, length and flags
      // come before messageId.
      AdxServeUtilities.logSystemMessage(category, subcategory, entryType, length, flags, messageId, buffer);
   }

   public static boolean isTerminal() {
      boolean ret = true;
      ret = AdxServeUtilities.isTerminal();

      return ret;
   }

   /**
    * The three screen switches share sub-function 55 and differ only in the second code: 1, 2 or
    * 3.
    */
   public static void switchToJavaScreen() throws FlexosException {
      int subFun = 55;
      int subSubFun1 = 1;

      byte[] param = new byte[0];

      AdxServeUtilities.adxServe((short) subFun, (short) subSubFun1, param, param.length);
   }

   public static void switchToTerminalScreen() throws FlexosException {
      int subFun = 55;
      int subSubFun = 2;

      byte[] param = new byte[0];

      AdxServeUtilities.adxServe((short) subFun, (short) subSubFun, param, param.length);
   }

   public static void switchToSystemFunctionScreen() throws FlexosException {
      int subFun = 55;
      int subSubFun = 3;

      byte[] param = new byte[0];

      AdxServeUtilities.adxServe((short) subFun, (short) subSubFun, param, param.length);
   }

   public static void setTermJavaKeysToJavaPOS() throws FlexosException {
      // With multi-app enabled, the change is requested through MultiAppRequest instead of calling
      // adxServe here.
      if (com.ibm.OS4690.multiapp.ApplicationManager.isMultiAppEnabled()) {
         new com.ibm.OS4690.multiapp.MultiAppRequest().setTermJavaKeysToJavaPOS();
      } else {
         setTermJavaKeysToJavaPOS_action();
      }
   }

   public static void setTermJavaKeysToJavaPOS_action() throws FlexosException {
      int subFun = 59;
      int subSubFun = 4;

      byte[] param = new byte[0];

      AdxServeUtilities.adxServe((short) subFun, (short) subSubFun, param, param.length);
   }

   public static void setTermJavaKeysToAwt() throws FlexosException {
      if (com.ibm.OS4690.multiapp.ApplicationManager.isMultiAppEnabled()) {
         new com.ibm.OS4690.multiapp.MultiAppRequest().setTermJavaKeysToAwt();
      } else {
         setTermJavaKeysToAwt_action();
      }
   }

   public static void setTermJavaKeysToAwt_action() throws FlexosException {
      int subFun = 59;
      int subSubFun = 5;

      byte[] param = new byte[0];

      AdxServeUtilities.adxServe((short) subFun, (short) subSubFun, param, param.length);
   }

   public static int getTermJavaKeyDest() throws FlexosException {
      int subFun = 59;
      int subSubFun = 6;

      byte[] param = new byte[0];

      int ret = AdxServeUtilities.adxServe((short) subFun, (short) subSubFun, param, param.length);

      int type = -1;
      // Only a return of 0 maps to KEYBOARD_POS; any other value, including negative codes, maps
      // to KEYBOARD_AWT.
      if (ret == 0) {
         type = KEYBOARD_POS;
      } else {
         type = KEYBOARD_AWT;
      }

      return type;
   }

   public static int deleteRAMDiskX() throws FlexosException {
      int ret = -1;
      int subFun = 80;
      int subSubFun = 1;

      byte[] param = new byte[0];

      ret = AdxServeUtilities.adxServe((short) subFun, (short) subSubFun, param, param.length);

      // Any nonzero result raises FlexosException, so a normal return always yields 0.
      if (ret != 0) {
         throw new FlexosException(-2145370100, "FlexosException");
      }
      return ret;
   }

   public static int deleteRAMDiskY() throws FlexosException {
      int ret = -1;
      int subFun = 80;
      int subSubFun = 2;

      byte[] param = new byte[0];

      ret = AdxServeUtilities.adxServe((short) subFun, (short) subSubFun, param, param.length);

      // This shares the same rule as deleteRAMDiskX and differs only in second code 2.
      if (ret != 0) {
         throw new FlexosException(-2145370100, "FlexosException");
      }
      return ret;
   }
}
