package com.ibm.retail.AEF.io;

/**
 * Device handler for the serial port unit 3 of the terminal; the logic is in SerialPortHandlerImpl.
 */
public class SerialPort3Handler extends SerialPortHandlerImpl
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  public SerialPort3Handler(TerminalInterface terminalInterface)
  {
    super(terminalInterface);
  }

  /**
   * The unit number is all that sets this handler apart from the other serial port handlers.
   */
  public int getUnitNumber()
  {
    return 3;
  }
}
