/*
 * NVRAM handler whose direct reads and writes touch nothing and return 0; getHandlerException
 * supplies an NVRAMHandlerException carrying the message.
 */
package com.ibm.OS4690;

/**
 * Default NVRAM handler.
 */
public class DefaultNVRAMHandler extends DMDefaultHandler
                                     implements NVRAMHandler
{
  public HandlerException
  getHandlerException(String p_message)
  {
    return new NVRAMHandlerException (p_message);
  }

//  ----------------------------------------------------------------------
//  Methods required for NVRAMHandler interface
//  ----------------------------------------------------------------------
  
  public int
  readDirect(byte[] 	p_nvramID,
  		   int 		p_offset)
  {
    // Returns 0 regardless of the identifier or offset given.
    return 0;
  }
  
  public int
  writeDirect(byte[]	p_nvramID,  
  			  int	p_offset)
  {
	return 0;
  }
}
