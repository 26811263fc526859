package com.ibm.retail.AEF.io;

/**
 * Device handler for the terminal's cash drawers; the logic is in CashDrawerHandlerImpl.
 */
public class CashDrawer1Handler extends CashDrawerHandlerImpl
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  /**
   * Adds nothing to CashDrawerHandlerImpl but the class name.
   */
  public CashDrawer1Handler(TerminalInterface terminalInterface)
  {
    super(terminalInterface);
  }
}
