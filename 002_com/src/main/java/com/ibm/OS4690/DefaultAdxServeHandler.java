/*
 * AdxServe handler whose special request ignores both arguments; getHandlerException supplies an
 * AdxServeHandlerException carrying the message.
 */
package com.ibm.OS4690;

/**
 * Default AdxServe handler.
 *
 */
public class DefaultAdxServeHandler extends DMDefaultHandler
                                    implements AdxServeHandler
{
  public HandlerException
  getHandlerException(String p_message)
  {
    return new AdxServeHandlerException(p_message);
  }

   /**
    * Does nothing.
    */
   public void
   special(int stop_flag_sigdata,
	   AdxServeSpecialBuffer buf_sigData)
   {
       return;
   }
}
