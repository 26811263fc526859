/*
 * Checked exception for TOF configuration failures carrying an optional message and an integer
 * error code, which stays 0 when a constructor takes no code.
 */
package com.ibm.OS4690.TOF;

import java.util.ResourceBundle;

public class TOFConfigException extends Exception implements TOFConfigConst
{
   private int TOFErrorCode;

   public TOFConfigException()
   {
   }

   public TOFConfigException(String message)
   {
      super(message);
   }

   public TOFConfigException(int errorCode)
   {
      TOFErrorCode = errorCode;
   }

   public TOFConfigException(String message, int errorCode)
   {
      super(message);
      TOFErrorCode = errorCode;
   }


   public int getErrorCode()
   {
      return(TOFErrorCode);
   }


   public String toString()
   {
      // Ignores the message, so code 5 yields TOF_EXMSG followed by "5".
      return(TOF_EXMSG+String.valueOf(TOFErrorCode));
   }

   static ResourceBundle tOFConfigExceptionBundle =
         ResourceBundle.getBundle("com.ibm.OS4690.TOF."+
         "TOFConfigExceptionBundle");
}
