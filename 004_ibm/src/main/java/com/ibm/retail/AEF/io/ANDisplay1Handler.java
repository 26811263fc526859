package com.ibm.retail.AEF.io;

/**
 * Device handler for the alphanumeric display unit 1 of the terminal; the logic is in ANDisplayHandlerImpl.
 */
public class ANDisplay1Handler extends ANDisplayHandlerImpl
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  public ANDisplay1Handler(TerminalInterface terminalInterface)
  {
    super(terminalInterface);
  }

  /**
   * The only difference from ANDisplay2Handler.
   */
  protected int getUnitNumber()
  {
    return 1;
  }
}
