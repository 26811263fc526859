/*
 * Cash drawer handler that only supplies CashDrawerHandlerException as its exception type,
 * inheriting everything else from DMDefaultHandler.
 */
package com.ibm.OS4690;

/**
 * Default cash drawer handler.
 *
 */
public class DefaultCashDrawerHandler extends DMDefaultHandler
                                      implements CashDrawerHandler
{
  public HandlerException
  getHandlerException(String p_message)
  {
    return new CashDrawerHandlerException(p_message);
  }
}
