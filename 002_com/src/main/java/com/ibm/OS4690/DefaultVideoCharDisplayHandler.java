/*
 * Video character display handler whose locate, clear and special calls return at once without
 * error; getHandlerException supplies a VideoCharDisplayHandlerException carrying the message, and
 * the rest comes from DMDefaultHandler.
 */
package com.ibm.OS4690;

/**
 * Default video character display handler; all operations do nothing.
 */
public class DefaultVideoCharDisplayHandler extends DMDefaultHandler
                                            implements VideoCharDisplayHandler
{
  public HandlerException
  getHandlerException(String p_message)
  {
    return new VideoCharDisplayHandlerException(p_message);
  }

  public  void
  locate(short p_row, short p_column)
    	throws VideoCharDisplayHandlerException
  {
  }

  public  void
  clear()
    throws VideoCharDisplayHandlerException
  {
  }

  public void
  special(int  p_cmd)
    throws VideoCharDisplayHandlerException
  {
  }
}
