/*
 * Holds a serial device return code and a message that grows as setters append fixed explanations.
 * A caller builds the exception, optionally with a base message, then calls one of the set…RC
 * methods. Each setter stores a supertype constant as the code and appends a newline-prefixed
 * reason. getReturnCode and getMessage then read both back.
 */
package com.ibm.OS4690;

public class SerialPortHandlerException extends com.ibm.OS4690.HandlerException {
   private int m_nErrRetCode;
   private String m_strExcMsg = "";

   /**
    * With this constructor the message starts empty, so getMessage returns only the text the
    * setters append, and the code stays 0 until a setter runs.
    */
   public SerialPortHandlerException() {
   }

   public SerialPortHandlerException(String strMsg) {
      super(strMsg);
      m_strExcMsg = strMsg;
   }

   public void setDefaultRC() {
      m_nErrRetCode = SERIAL_RC_DEFAULT;
      // Calling more than one setter keeps only the last code, but every reason stays in the
      // message.
      m_strExcMsg += "\nAn unknown exception occurred.";
   }

   public void setUnimplementedFunctionRC() {
      m_nErrRetCode = SERIAL_RC_UNIMPLEMENTED_FUNCTION;
      m_strExcMsg += "\nAn unimplemented function was invoked.";
   }

   public void setDeviceOfflineRC() {
      m_nErrRetCode = SERIAL_RC_OFFLINE;
      m_strExcMsg += "\nDevice is offline.";
   }

   public void setInvalidCommandOrDataRC() {
      m_nErrRetCode = SERIAL_RC_INVALID_COMMAND_OR_DATA;
      m_strExcMsg += "\nThe Base Application sent an invalid Command or invalid Data.";
   }

   public void setDeviceCommunicationErrorRC() {
      m_nErrRetCode = SERIAL_RC_DEV_COMMUNICATION_ERROR;
      m_strExcMsg += "\nA SerialPort Device Communication Error occurred.";
   }

   public void setNoSuchDeviceRC() {
      m_nErrRetCode = RC_NO_SUCH_DEVICE;
      m_strExcMsg += "\nNo such device: Serial";
   }

   public int getReturnCode() {
      return m_nErrRetCode;
   }

   /**
    * Returns the accumulated text instead of the Throwable message, so the appended reasons are
    * always included.
    */
   public String getMessage() {
      return m_strExcMsg;
   }

}
