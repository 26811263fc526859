/*
 * Alphanumeric display handler that accepts every call and does nothing, inheriting the rest from
 * DMDefaultHandler.
 */
package com.ibm.OS4690;

/**
 * Default handler for the alphanumeric display; all operations do nothing.
 */
public class DefaultANDisplay1Handler extends DMDefaultHandler
                                      implements ANDisplayHandler
{
  /**
   * Builds, without throwing, an exception of the display's own type carrying the given message.
   */
  public HandlerException
  getHandlerException(String p_message)
  {
    return new ANDisplayHandlerException(p_message);
  }


//------------------------------------------------------------------------
// Methods required for ANDisplayHandler interface
//------------------------------------------------------------------------
  public void
  clear()
    throws  ANDisplayHandlerException
  {
    return;
  }

  public void
  locate(short ps_row, short ps_col)
    throws  ANDisplayHandlerException
  {
    return;
  }

  /**
   * Since locate stores nothing, row and column always read 0.
   */
  public short
  getRow()
  {
    return 0;
  }

  public short
  getColumn()
  {
    return 0;
  }

  public short
  getDisplayType()
  {
    return 0;
  }

}
