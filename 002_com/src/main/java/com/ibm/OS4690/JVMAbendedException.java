package com.ibm.OS4690;

/**
 * This class defines the exception that gets thrown if 
 * the client JVM attached to this hosting JVM ended abnormally.
 */
class JVMAbendedException extends Exception
{
   /**
    * Message text is passed unchanged to Exception.
    */
   public JVMAbendedException(String message)
   {
      super(message);
   }
}
