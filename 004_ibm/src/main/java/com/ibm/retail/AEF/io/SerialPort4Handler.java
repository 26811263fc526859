package com.ibm.retail.AEF.io;

/**
 * Device handler for the serial port unit 4 of the terminal; the logic is in SerialPortHandlerImpl.
 */
public class SerialPort4Handler extends SerialPortHandlerImpl
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  public SerialPort4Handler(TerminalInterface terminalInterface)
  {
    super(terminalInterface);
  }

  /**
   * Same handler logic as the other serial ports; only this unit number differs.
   */
  public int getUnitNumber()
  {
    return 4;
  }
}
