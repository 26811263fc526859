/*
 * Scale handler that only supplies ScaleHandlerException as its exception type, inheriting the
 * rest from DMDefaultHandler.
 */
package com.ibm.OS4690;

/**
 * Default scale handler.
 *
 */
public class DefaultScaleHandler extends DMDefaultHandler
                                 implements ScaleHandler
{
  public HandlerException
  getHandlerException(String p_message)
  {
    return new ScaleHandlerException(p_message);
  }
}
