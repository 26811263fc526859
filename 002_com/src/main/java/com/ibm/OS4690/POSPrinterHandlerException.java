/*
 * Carries a printer return code and an error text from a printer handler to the code that answers
 * device manager requests. The POSPrinterParser reads the code back through getReturnCode and
 * stores it as the response's return code. A thrower creates the exception, optionally with a
 * detail string, then calls one setter. That setter picks the code and appends a matching
 * explanation line. Nothing in the class enforces that only one setter is called: a second call
 * replaces the code but keeps both text lines.
 */
package com.ibm.OS4690;

public class POSPrinterHandlerException extends HandlerException
{
  private int    m_nErrRetCode;    // return code to device manager/PCF parsers
  private String m_strExcMsg = ""; // exception message string

  // constructors
  public POSPrinterHandlerException()
  {
  }

  public POSPrinterHandlerException(String strMsg)
  {
    super(strMsg);
    // The detail string is copied here as well because getMessage reads this field, not the
    // superclass message, so the detail becomes the first line that the setters append to.
    m_strExcMsg = strMsg;
  }

  // methods for POSPrinter exceptions
  public void setUnimplementedFunctionRC()
  {
    // Each setter follows the same pattern: it overwrites the code and appends a newline plus one
    // sentence. For example, a message of "Invalid data length: -1" followed by
    // setReceivedIllegalParamRC() becomes "Invalid data length: -1\nAn illegal parameter was
    // received.".
    m_nErrRetCode = PRN_RC_UNIMPLEMENTED_FUNCTION;
    m_strExcMsg += "\nAn unimplemented function was invoked.";
  }

  public void setDeviceOfflineRC()
  {
    m_nErrRetCode = PRN_RC_OFFLINE;
    m_strExcMsg += "\nDevice is off line or not responding.";
  }

  public void setReceivedIllegalDataRC()
  {
    m_nErrRetCode = PRN_RC_ILLEGAL_DATA;
    m_strExcMsg += "\nData send to the printer is invalid or illegal.";
  }

  public void setInvalidOperationRC()
  {
    m_nErrRetCode = PRN_RC_ILLEGAL_CMD_RECEIVED;
    m_strExcMsg += "\nRequested method or operation is not supported on this printer model.";
  }

  public void setBufferOverflowRC()
  {
    m_nErrRetCode = PRN_RC_INV_LEN_BUFF_OVERFLOW;
    // The maximum shown in the text is a fixed literal. Nothing in this class checks it against a
    // real buffer size.
    m_strExcMsg += "\nThe requested buffer size is larger than the maximum allowed [" + 244 + "].";
  }

  public void setDefaultRC()
  {
    m_nErrRetCode = PRN_RC_DEFAULT;
    // The POSPrinterParser does not use this code for non-printer exceptions. It sends its own
    // fixed code for those instead.
    m_strExcMsg += "\nSome unknown exception occurred.";
  }

  public void setNoMicrRC()
  {
    m_nErrRetCode = PRN_RC_NO_MICR;
    m_strExcMsg += "\nNo MICR present in this printer.";
  }

  public void setCmdRejectRC()
  {
    m_nErrRetCode = PRN_RC_COMMAND_REJECT;
    m_strExcMsg += "\nThe printer has returned a command reject.";
  }

  public void setDeviceNotAttachedRC()
  {
    m_nErrRetCode = PRN_RC_DEVICE_NOT_ATTACHED;
    m_strExcMsg += "\nThe selected device is not attached.";
  }

  public void setTimedOutOnReadRC()
  {
    m_nErrRetCode = PRN_RC_READ_TIMED_OUT;
    m_strExcMsg += "\nTimeout while trying to read.";
  }

  public void setDeviceFailureRC()
  {
    m_nErrRetCode = PRN_RC_DEV_FAILURE;
    m_strExcMsg += "\nDevice is failing. Generally this indicates a head movement error.";
  }

  public void setCoverOpenErrorRC()
  {
    m_nErrRetCode = PRN_RC_COVER_OPEN_LINE_ERR;
    m_strExcMsg += "\nCover open and print line in error.";
  }

  public void setWriteLogoNotSupportedRC()
  {
    m_nErrRetCode = PRN_RC_WRT_LOGO_NOTSUPPORTED;
    m_strExcMsg += "\nWRITE LOGO not supported on the journal station.";
  }

  public void setJrnPaperErrRC()
  {
    m_nErrRetCode = PRN_RC_JRN_PAPER_ERR;
    m_strExcMsg += "\nJournal paper error.";
  }

  public void setKeyPressedErrorRC()
  {
    m_nErrRetCode = PRN_RC_KEY_ERR;
    m_strExcMsg += "\nA printer key error occurred (Key pressed while printing).";
  }

  public void setDIStationErrorRC()
  {
    m_nErrRetCode = PRN_RC_DI_ERROR;
    m_strExcMsg += "\nThe document insert station open or closed position is incorrect.";
  }

  public void setDIDocMissingRC()
  {
    m_nErrRetCode = PRN_RC_DI_DOC_MISSING;
    m_strExcMsg += "\nThe document is missing in the document insert station.";
  }

  public void setDIDocNotAllowedRC()
  {
    m_nErrRetCode = PRN_RC_DI_DOC_NOT_ALLOWED;
    m_strExcMsg += "\nThe document is not allowed in the document insert station.";
  }

  public void setFontFileNotDownLoadedRC()
  {
    m_nErrRetCode = PRN_RC_FONT_FILE_ERROR;
    m_strExcMsg += "\nFont file did not download.";
  }

  public void setDocModeNotValidRC()
  {
    m_nErrRetCode = PRN_RC_DI_MODE_NOT_VALID;
    m_strExcMsg += "\nThe document insert station mode setting is not valid.";
  }

  public void setOverlayCharsNotValidRC()
  {
    m_nErrRetCode = PRN_RC_INVALID_OVRLAY_CHARS;
    m_strExcMsg += "\nOverlay data for reprint characters was invalid.";
  }

  public void setCoverOpenButPrintLineOkRC()
  {
    m_nErrRetCode = PRN_RC_COVER_OPEN_LINE_NOERR;
    m_strExcMsg += "\nCover open, but print line completed successfully.";
  }

  public void setJrnBufferOverflowRC()
  {
    m_nErrRetCode = PRN_RC_JRN_BUFF_OVERFLOW;
    m_strExcMsg += "\nThe journal buffer was exceeded.";
  }

  public void setFlashEpromRC()
  {
    m_nErrRetCode = PRN_RC_FLASH_EPROM_ERR;
    m_strExcMsg += "\nError writing to a flash  EPROM sector.";
  }

  public void setMicrReadErrorRC()
  {
    m_nErrRetCode = PRN_RC_MICR_ERR;
    m_strExcMsg += "\nError while flipping check or performing MICR read.";
  }

  public void setNoPowerErrorRC()
  {
    m_nErrRetCode = PRN_RC_NO_POWER;
    m_strExcMsg += "\nThe power management feature has removed power from the printer.";
  }

  public void set4698CRNoPaperRC()
  {
    m_nErrRetCode = PRN_RC_4689CR_OUT_OF_PAPER;
    m_strExcMsg += "\nThe receipt station on the IBM 4689 printer is out of paper.";
  }

  public void setCRCoverOpenOrNoPaperRC()
  {
    m_nErrRetCode = PRN_RC_CR_COV_OPEN_NO_PAPER;
    m_strExcMsg += "\nCR cover open OR the CR station is out of paper.";
  }

  public void set4698SJNoPaperRC()
  {
    m_nErrRetCode = PRN_RC_4689SJ_OUT_OF_PAPER;
    m_strExcMsg += "\nThe journal station on the IBM 4689 printer is out of paper.";
  }

  public void setPrinterOrDriverBufferFullRC()
  {
    m_nErrRetCode = PRN_RC_BUFF_FULL;
    m_strExcMsg += "\nPrinter buffer is full, or driver buffer is full.";
  }

  public void setPrinterNoStorageRC()
  {
    m_nErrRetCode = PRN_RC_STORAGE_NOT_AVAILABLE;
    m_strExcMsg += "\nPrinter station storage is unavailable.";
  }

  public void setInvalidOptionRC()
  {
    m_nErrRetCode = PRN_RC_INVALID_OPTION;
    m_strExcMsg += "\nAn invalid option was specified for a printer station.";
  }

  public void setNoResourcesRC()
  {
    m_nErrRetCode = PRN_RC_NO_SYSTEM_RESOURCES;
    m_strExcMsg += "\nThere are not enough system  resources to satisfy this request.";
  }

  public void setReceivedIllegalParamRC()
  {
    m_nErrRetCode = PRN_RC_ILLEGAL_PARAMETER;
    m_strExcMsg += "\nAn illegal parameter was  received.";
  }

  public void setResumeInvalidRC()
  {
    m_nErrRetCode = PRN_RC_RESUME_INVALID;
    m_strExcMsg += "\nA RESUME is invalid at this time.";
  }

  public void setNoSuchDeviceRC()
  {
    // This is the only code here without the PRN_ prefix, and ScaleHandlerException uses the same
    // constant.
    m_nErrRetCode = RC_NO_SUCH_DEVICE;
    m_strExcMsg += "\nNo such device: Printer";
  }

  // getters
  public int getReturnCode()
  {
    // If no setter was called, this is the int default of zero.
    return m_nErrRetCode;
  }

  public String getMessage()
  {
    // Overrides Throwable's message. After the no-arg constructor with no setter call, it returns
    // an empty string rather than null.
    return m_strExcMsg;
  }
}
