package com.ibm.retail.AEF.io;

/**
 * Device handler for the serial port unit 2 of the terminal; the logic is in SerialPortHandlerImpl.
 */
public class SerialPort2Handler extends SerialPortHandlerImpl
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  public SerialPort2Handler(TerminalInterface terminalInterface)
  {
    super(terminalInterface);
  }

  /**
   * Unit 2; SerialPort1Handler is the same class with unit 1.
   */
  public int getUnitNumber()
  {
    return 2;
  }
}
