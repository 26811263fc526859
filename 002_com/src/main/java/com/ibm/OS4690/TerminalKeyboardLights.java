package com.ibm.OS4690;

/**
 * All methods delegate unchanged to TerminalSystemMessages.
 */
public class TerminalKeyboardLights {

      /**
       * This method returns the wait message.
       * @return String containing the wait message.
       *
       * @throws com.ibm.OS4690.FlexosException - This exception is thrown if the method fails.
       *
       */
      public static String readWaitMessage() throws FlexosException {
          // Same result as TerminalSystemMessages.readWaitMessage.
          return TerminalSystemMessages.readWaitMessage();
      }

      /**
       * This method returns the offline message.
       * @return String containing the offline message.
       *
       * @throws com.ibm.OS4690.FlexosException - This exception is thrown if the method fails.
       */
      public static String readOfflineMessage() throws FlexosException {
          // Same result as TerminalSystemMessages.readOfflineMessage.
          return TerminalSystemMessages.readOfflineMessage();
      }

      /**
       * This method returns the messages pending message.
       * @return String containing the messages pending message.
       *
       * @throws com.ibm.OS4690.FlexosException - This exception is thrown if the method fails.
       */
      public static String readMsgPendMessage() throws FlexosException {
          // Same result as TerminalSystemMessages.readMsgPendMessage.
          return TerminalSystemMessages.readMsgPendMessage();
      }

      /**
       * This method returns a boolean to indicate if the msg pending
       * light is on or off.
       * @return boolean - 'true' if the light is on.
       *
       * @throws com.ibm.OS4690.FlexosException - This exception is thrown if the method fails.
       */
      public static boolean isMsgPendLightOn() throws FlexosException {
          // The light state comes entirely from TerminalSystemMessages.
          return TerminalSystemMessages.isMsgPendLightOn();
      }

      /**
       * This method returns a boolean to indicate if the offline
       * light is on or off.
       * @return boolean - 'true' if the light is on.
       *
       * @throws com.ibm.OS4690.FlexosException - This exception is thrown if the method fails.
       */
      public static boolean isOfflineLightOn() throws FlexosException {
          // The light state comes entirely from TerminalSystemMessages.
          return TerminalSystemMessages.isOfflineLightOn();
      }

      /**
       * This method returns a boolean to indicate if the wait
       * light is on or off.
       * @return boolean  - 'true' if the light is on.
       *
       * @throws com.ibm.OS4690.FlexosException - This exception is thrown if the method fails.
       */
      public static boolean isWaitLightOn() throws FlexosException {
          // The light state comes entirely from TerminalSystemMessages.
          return TerminalSystemMessages.isWaitLightOn();
      }
}
