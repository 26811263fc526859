package com.ibm.retail.AEF.io;

/**
 * Device handler for the serial port unit 1 of the terminal; the logic is in SerialPortHandlerImpl.
 */
public class SerialPort1Handler extends SerialPortHandlerImpl
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  public SerialPort1Handler(TerminalInterface terminalInterface)
  {
    super(terminalInterface);
  }

  /**
   * Unit 1; SerialPort2Handler is the same class with unit 2.
   */
  public int getUnitNumber()
  {
    return 1;
  }
}
