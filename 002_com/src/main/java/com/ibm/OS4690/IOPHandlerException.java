/*
 * Carries a numeric return code and a readable message for a failed I/O processor operation, so a
 * request parser can copy the code into its response through getReturnCode. A thrower builds the
 * exception with or without a base text, then calls one of the set...RC methods. Each of those
 * stores a code constant and appends a newline and a fixed description to the message. Calling
 * several setters keeps only the last code but keeps every appended line, so the message grows in
 * call order. Until a setter runs, the code stays at Java's default of 0.
 */
package com.ibm.OS4690;

public class IOPHandlerException extends HandlerException implements DeviceManagerExceptions
{
  /**
   * Return code read by getReturnCode; it stays 0 until a set...RC method overwrites it.
   */
  private int m_nErrRetCode;
  /**
   * Message returned by getMessage; it starts as the constructor text or empty, and if the
   * constructor got null, the first setter yields text beginning with "null" because string
   * concatenation renders null that way.
   */
  private String m_strExcMsg;

  /**
   * Leaves the message empty, so after one setter the message begins with a newline, for example
   * "\nThe scanner is offline.".
   */
  public IOPHandlerException()
  {
    m_strExcMsg = "";
  }

  /**
   * Also passes the text to the superclass, but getMessage below reads only this local copy, which
   * the setters extend.
   */
  public IOPHandlerException(String str)
  {
    super(str);
    m_strExcMsg = "";
    m_strExcMsg = str;
  }

  public void setDefaultRC()
  {
    // Every setter follows this pattern: overwrite the code, then append to the message; nothing
    // ever resets the message.
    m_nErrRetCode = IOP_RC_DEFAULT;
    m_strExcMsg = m_strExcMsg + "\nSome unknown exception occurred.";
  }

  public void setTableNotFoundRC()
  {
    m_nErrRetCode = IOP_RC_TABLE_NOT_FOUND;
    m_strExcMsg = m_strExcMsg + "\nRequested state table was not found.";
  }

  public void setStateNotValidRC()
  {
    m_nErrRetCode = IOP_RC_INVALID_STATE;
    m_strExcMsg = m_strExcMsg + "\nInvalid state was specified in the unlock method.";
  }

  public void setInputStateTableNotLoadedRC()
  {
    m_nErrRetCode = IOP_RC_TABLE_NOT_LOADED;
    m_strExcMsg = m_strExcMsg + "\nThe requested state table couldn't be loaded.";
  }

  public void setIOPOpenErrorRC()
  {
    m_nErrRetCode = IOP_RC_IOP_ALREADY_OPENED;
    m_strExcMsg = m_strExcMsg + "\nThe IO Processor has already been opened.";
  }

  public void setDriverLockedRC()
  {
    m_nErrRetCode = IOP_RC_DRIVER_LOCKED;
    m_strExcMsg = m_strExcMsg + "\nThe driver is currently locked.";
  }

  public void setBufferOverFlowRC()
  {
    m_nErrRetCode = IOP_RC_BUFFER_OVERFLOW;
    m_strExcMsg = m_strExcMsg + "\nThe amount of data from the READ exceeds the buffer size.";
  }

  public void setNoResourcesRC()
  {
    m_nErrRetCode = IOP_RC_NO_RESOURCES;
    m_strExcMsg = m_strExcMsg + "\nThere is insufficient system storage for the input buffers.";
  }

  public void setKBOrDisplayOfflineRC()
  {
    m_nErrRetCode = IOP_RC_KB_OR_DIS_OFFLINE;
    m_strExcMsg = m_strExcMsg + "\nThe keyboard or display is offline.";
  }

  public void setKBBufferOverrunRC()
  {
    m_nErrRetCode = IOP_RC_KB_BUFFER_OVERRUN;
    m_strExcMsg = m_strExcMsg + "\nA keyboard buffer overrun occurred.";
  }

  public void setKBFailureRC()
  {
    m_nErrRetCode = IOP_RC_KB_FAILURE;
    m_strExcMsg = m_strExcMsg + "\nA keyboard failure occurred.";
  }

  public void setKBOfflineRC()
  {
    m_nErrRetCode = IOP_RC_KB_OFFLINE;
    m_strExcMsg = m_strExcMsg + "\nA keyboard is offline.";
  }

  public void setOCRFailureRC()
  {
    m_nErrRetCode = IOP_RC_OCR_FAILURE;
    m_strExcMsg = m_strExcMsg + "\nThe magnetic wand or the OCR device is failing.";
  }

  public void setOCROfflineRC()
  {
    m_nErrRetCode = IOP_RC_OCR_OFFLINE;
    m_strExcMsg = m_strExcMsg + "\nThe magnetic wand or the OCR device is offline.";
  }

  public void setOCRBufferOverrunRC()
  {
    m_nErrRetCode = IOP_RC_OCR_BUFFER_OVERRUN;
    m_strExcMsg = m_strExcMsg + "\nA magnetic wand or OCR device buffer overrun occuured.";
  }

  public void setScannerFailureRC()
  {
    m_nErrRetCode = IOP_RC_SCANNER_FAILURE;
    m_strExcMsg = m_strExcMsg + "\nThe scanner is failing.";
  }

  public void setScannerOfflineRC()
  {
    m_nErrRetCode = IOP_RC_SCANNER_OFFLINE;
    m_strExcMsg = m_strExcMsg + "\nThe scanner is offline.";
  }

  public void setScannerBufferOverrunRC()
  {
    m_nErrRetCode = IOP_RC_SCANNER_BUF_OVERRUN;
    m_strExcMsg = m_strExcMsg + "\nThe scanner buffer overrun occurred.";
  }

  public void setAnposKbBufferOverrunRC()
  {
    m_nErrRetCode = IOP_RC_AN_ANPOS_BUF_OVERRUN;
    m_strExcMsg = m_strExcMsg + "\nAn alphanumeric or ANPOS keyboard buffer overrun occurred.";
  }

  public void setAnposKbFailureRC()
  {
    m_nErrRetCode = IOP_RC_AN_ANPOS_FAILURE;
    m_strExcMsg = m_strExcMsg + "\nAn alphanumeric or ANPOS keyboard failure.";
  }

  public void setAnposKbOfflineRC()
  {
    m_nErrRetCode = IOP_RC_AN_ANPOS_OFFLINE;
    m_strExcMsg = m_strExcMsg + "\nAn alphanumeric or ANPOS keyboard is offline.";
  }

  public void setMatrixKbBufferOverrunRC()
  {
    m_nErrRetCode = IOP_RC_MATRIX_KB_BUF_OVERRUN;
    m_strExcMsg = m_strExcMsg + "\nA matrix keyboard buffer overrun occurred.";
  }

  public void setMatrixKbOfflineRC()
  {
    m_nErrRetCode = IOP_RC_MATRIX_KB_OFFLINE;
    m_strExcMsg = m_strExcMsg + "\nA matrix keyboard is offline.";
  }

  public void setMatrixKbFailureRC()
  {
    m_nErrRetCode = IOP_RC_MATRIX_KB_FAILURE;
    m_strExcMsg = m_strExcMsg + "\nA matrix keyboard is failure.";
  }

  public void setWriteBufferNotValidRC()
  {
    m_nErrRetCode = IOP_RC_INVALID_USER_BUFFER;
    m_strExcMsg = m_strExcMsg + "\nThe buffer provided by the user is invalid";
  }

  public void setDirectIOCommandNotValidRC()
  {
    // Uses a literal code rather than a named constant from the implemented interface.
    m_nErrRetCode = -12;
    m_strExcMsg = m_strExcMsg + "\nThe Direct IO command provided by the user is invalid";
  }

  public void setDirectIOUnitNumNotValidRC()
  {
    // The literal -9 matches the value that the parser's scanner direct IO path tests to report an
    // invalid scanner unit number.
    m_nErrRetCode = -9;
    m_strExcMsg = m_strExcMsg + "\nThe Scanner Unit Number provided by the user is invalid";
  }

  public void setDeviceOfflineRC()
  {
    m_nErrRetCode = IOP_RC_OFFLINE;
    m_strExcMsg = m_strExcMsg + "\nThe IOP is offline";
  }

  public void setUnimplementedFunctionRC()
  {
    m_nErrRetCode = IOP_RC_UNIMPLEMENTED_FUNCTION;
    m_strExcMsg = m_strExcMsg + "\nFunction not implemented";
  }

  public void setNoSuchDeviceRC()
  {
	// Uses RC_NO_SUCH_DEVICE, the only named constant here without the IOP_RC_ prefix.
	m_nErrRetCode = RC_NO_SUCH_DEVICE;
	m_strExcMsg = m_strExcMsg + "\nNo such device: IOP";
  }
  
  /**
   * Returns 0 if no setter was called on this instance.
   */
  public int getReturnCode()
  {
    return m_nErrRetCode;
  }

  /**
   * Overrides Throwable.getMessage so callers see the accumulated text, not only the constructor
   * argument.
   */
  public String getMessage()
  {
    return m_strExcMsg;
  }
}
