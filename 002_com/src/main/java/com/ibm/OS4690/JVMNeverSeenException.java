package com.ibm.OS4690;

/**
 * This class defines the exception that gets thrown if 
 * there is an attempt to kill a JVM that never attached
 * to this device manager.
 */
class JVMNeverSeenException extends Exception
{
   /**
    * Message text is passed unchanged to Exception.
    */
   public JVMNeverSeenException(String message)
   {
      super(message);
   }
}
