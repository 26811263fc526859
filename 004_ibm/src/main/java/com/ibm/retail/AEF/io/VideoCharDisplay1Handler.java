package com.ibm.retail.AEF.io;

import com.ibm.OS4690.VideoCharDisplayHandler;
import com.ibm.OS4690.VideoCharDisplayHandlerException;

import org.apache.commons.logging.Log;

/**
 * VideoCharDisplay driver methods.
 * <p>
 * None of the functions are implemented; each throws a VideoCharDisplayHandlerException
 * carrying the "unimplemented-function" return code.
 */
public class VideoCharDisplay1Handler implements VideoCharDisplayHandler
{
  public final static String COPYRIGHT =
  "\n\nLicensed Materials - Property of Examplesoft\n" +
  "5639-P49 \n" +
  "(C) Copyright Examplesoft 2004. All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";
  /**
   * Constructor
   */

  public VideoCharDisplay1Handler(TerminalInterface terminalInterface)
  {
  	// log is a static field declared at the end of the class; static initialization runs before
  	// any constructor, so it is already set here.
  	if (log.isTraceEnabled()) { log.trace("invoked"); }

    this.terminalInterface = terminalInterface;
  	if (log.isTraceEnabled()) { log.trace("returning"); }
  }

  /** 
   * Opens the device. Not implemented; always throws VideoCharDisplayHandlerException.
   */
  public void open() throws VideoCharDisplayHandlerException
  {
    // Each call builds a fresh exception with the unimplemented-function return code, so callers
    // see that code rather than a device error. close, unlike the rest, does nothing and throws
    // nothing, so it can still be called after open has failed.
    VideoCharDisplayHandlerException videoCharDisplayHandlerException = new VideoCharDisplayHandlerException();
    videoCharDisplayHandlerException.setUnimplementedFunctionRC();
    throw videoCharDisplayHandlerException;
  }

  /** 
   * Closes the device. Does nothing.
   */
    public void close()
    { }

  /** 
   * Reads data from the device into the buffer.
   * Not implemented; always throws VideoCharDisplayHandlerException.
   */
  public int read(byte[] buffer) throws VideoCharDisplayHandlerException
  {
    // No byte count is ever returned and the buffer is left untouched.
    VideoCharDisplayHandlerException videoCharDisplayHandlerException = new VideoCharDisplayHandlerException();
    videoCharDisplayHandlerException.setUnimplementedFunctionRC();
    throw videoCharDisplayHandlerException;
  }
  
  /** 
   * Writes the buffer to the device.
   * Not implemented; always throws VideoCharDisplayHandlerException.
   */
  public int write(byte[] buffer) throws VideoCharDisplayHandlerException
  {
    // Nothing is written and no count is returned.
    VideoCharDisplayHandlerException videoCharDisplayHandlerException = new VideoCharDisplayHandlerException();
    videoCharDisplayHandlerException.setUnimplementedFunctionRC();
    throw videoCharDisplayHandlerException;
  }

  /** 
   * The get function of the device.
   * Not implemented; always throws VideoCharDisplayHandlerException.
   */   
     public int get() throws VideoCharDisplayHandlerException
     {
       // No value is ever returned.
       VideoCharDisplayHandlerException videoCharDisplayHandlerException = new VideoCharDisplayHandlerException();
       videoCharDisplayHandlerException.setUnimplementedFunctionRC();
       throw videoCharDisplayHandlerException;
     }

   /** 
    * The set function of the device.
    * Not implemented; always throws VideoCharDisplayHandlerException.
    */
    public void set(int arg) throws VideoCharDisplayHandlerException
    {
      // The argument is ignored.
      VideoCharDisplayHandlerException videoCharDisplayHandlerException = new VideoCharDisplayHandlerException();
      videoCharDisplayHandlerException.setUnimplementedFunctionRC();
      throw videoCharDisplayHandlerException;
    }
    
    /** 
    * Clears the device.
    * Not implemented; always throws VideoCharDisplayHandlerException.
    */
    public void clear() throws VideoCharDisplayHandlerException
    {
      VideoCharDisplayHandlerException videoCharDisplayHandlerException = new VideoCharDisplayHandlerException();
      videoCharDisplayHandlerException.setUnimplementedFunctionRC();
      throw videoCharDisplayHandlerException;
    }

    /** 
    * Moves the cursor to a certain location on the device.
    * Not implemented; always throws VideoCharDisplayHandlerException.
    * @param row The row to which the cursor is moved.  
    * @param column The column to which the cursor is moved.  
    */
    public void locate(short row, short column) throws VideoCharDisplayHandlerException
    {
      // row and column are neither checked nor used.
      VideoCharDisplayHandlerException videoCharDisplayHandlerException = new VideoCharDisplayHandlerException();
      videoCharDisplayHandlerException.setUnimplementedFunctionRC();
      throw videoCharDisplayHandlerException;
    }

    /** 
     * Sends the device a special request.
     * Not implemented; always throws VideoCharDisplayHandlerException.
     */
    public void special(int value) throws VideoCharDisplayHandlerException
    {
      // The request value is ignored.
      VideoCharDisplayHandlerException videoCharDisplayHandlerException = new VideoCharDisplayHandlerException();
      videoCharDisplayHandlerException.setUnimplementedFunctionRC();
      throw videoCharDisplayHandlerException;
    }

    private TerminalInterface terminalInterface = null;

    private static final Log log = LogManager.getLog();
}
