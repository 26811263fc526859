package com.ibm.OS4690.javax.comm;

/**
 * Snapshot of serial line and error flags; the notify thread compares two snapshots to produce
 * events.
 */
public abstract class SerialPortState
  {
  /**
   Indicates that the hardware has detected a break condition on the received
   data.
  */
  protected boolean breakInterrupt;
  /**
   Indicates the state of the Carrier Detect hardware flag.  Defaults to true.
  */
  protected boolean CD = true;
  /**
   Indicates the state of the Clear To Send hardware flag.
  */
  protected boolean CTS;
  /**
   Indicates that data has been received by the hardware and can be read.
  */
  protected boolean dataAvailable;
  /**
   Indicates the state of the Data Set Ready hardware flag.
  */
  protected boolean DSR;
  /**
   Indicates the state of the Data Terminal Ready hardware flag.
  */
  protected boolean DTR;
  /**
   Indicates that the hardware has received data that doesn't fit the expected
   frame format; either it didn't end in a stop bit, or one or more stop bits were
   missing.
  */
  protected boolean framingError;
  /**
   Indicates that the hardware has received data, but was unable to place it in the
   input buffer carrying it to user level.
  */
  protected boolean overrun;
  /**
   Indicates that the hardware has detected that the parity bit is incorrect for
   the data it received.
  */
  protected boolean parityError;
  /**
   Indicates the state of the Ring Indicator hardware flag.  Defaults to true.
  */
  protected boolean RI = true;
  /**
   Indicates the state of the Request To Send hardware flag.
  */
  protected boolean RTS;
  /**
   Indicates that the hardware's output buffer is empty and ready to receive
   more data to send.
  */
  protected boolean transmitBufferEmpty;

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("BI:" + breakInterrupt + " CD:" + CD + " CTS:" + CTS +
              " DA:" + dataAvailable + " DSR:" + DSR + " DTR:" + DTR + "\nFE:" +
              framingError + " OE:" + overrun + " PE:" + parityError + " RI:" + RI +
              " RTS:" + RTS + " BE:" + transmitBufferEmpty);
    return sb.toString();
  }
}
