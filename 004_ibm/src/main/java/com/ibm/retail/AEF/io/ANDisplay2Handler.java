package com.ibm.retail.AEF.io;

/**
 * Device handler for the alphanumeric display unit 2 of the terminal; the logic is in ANDisplayHandlerImpl.
 */
public class ANDisplay2Handler extends ANDisplayHandlerImpl
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  public ANDisplay2Handler(TerminalInterface terminalInterface)
  {
    super(terminalInterface);
  }

  /**
   * The only difference from ANDisplay1Handler.
   */
  protected int getUnitNumber()
  {
    return 2;
  }
}
