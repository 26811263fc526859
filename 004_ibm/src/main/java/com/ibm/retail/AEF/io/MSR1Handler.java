package com.ibm.retail.AEF.io;

/**
 * Device handler for the magnetic stripe reader unit 1 of the terminal; the logic is in MSRHandlerImpl.
 */
public class MSR1Handler extends MSRHandlerImpl
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  public MSR1Handler(TerminalInterface terminalInterface)
  {
    super(terminalInterface);
  }

  /**
   * The only thing this class adds to MSRHandlerImpl is the unit number 1.
   */
  protected int getUnitNumber()
  {
    return 1;
  }
}
