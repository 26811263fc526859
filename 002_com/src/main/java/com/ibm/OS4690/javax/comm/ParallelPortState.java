package com.ibm.OS4690.javax.comm;

/**
 * Hardware flags for a parallel port, filled in by subclasses from the driver status.
 */
public abstract class ParallelPortState
{
  /**
   Indicates that the transmit buffer is empty.
  */
  protected boolean transmitBufferEmpty;
  /**
   If this flag is set to true, then the printer is selected.
  */
  protected boolean selected;
  /**
   If this flag is set to true, then the printer has timed out.
  */
  protected boolean timeout;
  /**
   If this flag is set to true, then an I/O error has been reported for the printer.
  */
  protected boolean ioError;
  /**
   If this flag is set to true, then the printer is out of paper.
  */
  protected boolean outOfPaper;
  /**
   If this flag is set to true, then the printer is busy.
  */
  protected boolean busy;

  public String toString()
    {
    StringBuffer sb = new StringBuffer();
    // Only two of the flags are printed.
    sb.append(" BE:" + transmitBufferEmpty + " ERR:" + ioError);
    return sb.toString();
    }
}
