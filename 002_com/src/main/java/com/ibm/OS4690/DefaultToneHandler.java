/*
 * Tone handler that only supplies ToneHandlerException as its exception type, inheriting the rest
 * from DMDefaultHandler.
 */
package com.ibm.OS4690;

/**
 * Default tone handler.
 *
 */
public class DefaultToneHandler extends DMDefaultHandler
                                implements ToneHandler
{
  public HandlerException
  getHandlerException(String p_message)
  {
    return new ToneHandlerException(p_message);
  }
}
