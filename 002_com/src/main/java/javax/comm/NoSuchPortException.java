package javax.comm;

/**
  * The exception thrown when a specified CommPortIdentifier can't be found.
  */

public class NoSuchPortException extends Exception
{
     /**
      * Carries no message; callers learn only the exception type.
      */
     public NoSuchPortException()
     {
     }
}
