/*
 * Carries a scale return code and an error text to the code that answers device manager requests.
 * A thrower creates the exception, optionally with a detail string, then calls one setter. That
 * setter replaces the code and appends a newline plus one sentence to the text. A second setter
 * call replaces the code again but keeps every appended line. The text always starts with the
 * constructor's detail string, or is empty if there was none.
 */
package com.ibm.OS4690;

public class ScaleHandlerException extends HandlerException
{
   private int m_nErrRetCode;      // return code to device manager/PCF parsers
   private String m_strExcMsg = "";// exception message string

   /* Construct a new ScaleHandlerException with an empty message */
   public ScaleHandlerException()
   {
      super();
   }

   /* Construct a new ScaleHandlerException with the given string as its detail message */
   public ScaleHandlerException(String args)
   {
      super(args);
      // Copied into the field because getMessage returns this field, which makes the detail string
      // the first line of the final text.
      m_strExcMsg = args;
   }

   public void setDefaultRC()
   {
      m_nErrRetCode = SCALE_RC_DEFAULT;
      // For example, new ScaleHandlerException("read") followed by setDefaultRC() gives the
      // message "read\nAn unknown exception occurred." and SCALE_RC_DEFAULT as the code.
      m_strExcMsg += "\nAn unknown exception occurred.";
   }

   public void setUnimplementedFunctionRC()
   {
      m_nErrRetCode = SCALE_RC_UNIMPLEMENTED_FUNCTION;
      m_strExcMsg += "\nAn unimplemented function was invoked.";
   }

   public void setDeviceOfflineRC()
   {
      m_nErrRetCode = SCALE_RC_OFFLINE;
      m_strExcMsg += "\nDevice is offline.";
   }

   public void setWeightIsZeroRC()
   {
      m_nErrRetCode = SCALE_RC_WEIGHT_IS_ZERO;
      m_strExcMsg += "\nRequested weight is zero.";
   }

   public void setNoSuchDeviceRC()
   {
      // This uses the shared RC_NO_SUCH_DEVICE constant, not a SCALE_ one, so its code matches the
      // printer exception's no-such-device code.
      m_nErrRetCode = RC_NO_SUCH_DEVICE;
      m_strExcMsg += "\nNo such device: Scale";
   }

   public void setScaleInMotionRC()
   {
      m_nErrRetCode = SCALE_RC_IN_MOTION;
      m_strExcMsg += "\nScale in motion.";
   }

   public void setUnderWeightRC()
   {
      m_nErrRetCode = SCALE_RC_UNDER_WEIGHT;
      m_strExcMsg += "\nScale under weight.";
   }

   public void setAdapterFailingRC()
   {
      m_nErrRetCode = SCALE_RC_ADAPTER_FAILING;
      m_strExcMsg += "\nScale adapter failing.";
   }
      
   public void setAdapterNotAttachedRC()
   {
      m_nErrRetCode = SCALE_RC_ADAPTER_NOT_ATTACHED;
      m_strExcMsg += "\nScale adapter not attached.";
   }
      
   public void setReadErrorRC()
   {
      m_nErrRetCode = SCALE_RC_READ_ERROR;
      m_strExcMsg += "\nScale read error.";
   }
      
   public void setBadDataRC()
   {
      m_nErrRetCode = SCALE_RC_BAD_DATA;
      m_strExcMsg += "\nScale bad data.";
   }
      
   public void setConfigFailedRC()
   {
      m_nErrRetCode = SCALE_RC_CONFIG_FAILED;
      m_strExcMsg += "\nScale config failed.";
   }
      
   public void setUndefinedCommandRC()
   {
      m_nErrRetCode = SCALE_RC_UNDEFINED_COMMAND;
      m_strExcMsg += "\nScale undefined command.";
   }
      
   public void setCommandsNotSupportedRC()
   {
      m_nErrRetCode = SCALE_RC_COMMANDS_NOT_SUPPORTED;
      m_strExcMsg += "\nScale commands not supported.";
   }
      
   public void setNoDisplayRC()
   {
      m_nErrRetCode = SCALE_RC_NO_DISPLAY;
      m_strExcMsg += "\nScale no display.";
   }
      
   public void setReportConfigOrZeroFailRC()
   {
      m_nErrRetCode = SCALE_RC_REPORT_CFG_OR_ZERO_FAIL;
      m_strExcMsg += "\nScale report config or zero failed.";
   }
      
   public void setSecondWeighRC()
   {
      m_nErrRetCode = SCALE_RC_SECOND_WEIGH;
      m_strExcMsg += "\nScale second weigh.";
   }
      
   public void setConfiguringRC()
   {
      m_nErrRetCode = SCALE_RC_CONFIGURING;
      m_strExcMsg += "\nScale configuring.";
   }
      
   public void setOverCapacityRC()
   {
      m_nErrRetCode = SCALE_RC_OVER_CAPACITY;
      m_strExcMsg += "\nScale over capacity.";
   }
      
   public void setZeroingRequiredRC()
   {
      m_nErrRetCode = SCALE_RC_ZEROING_REQUIRED;
      m_strExcMsg += "\nScale zeroing required.";
   }

   /* Get Return Code */
   public int getReturnCode()
   {
      // Stays zero if no setter was called.
      return m_nErrRetCode;
   }

   public String getMessage()
   {
      // Overrides Throwable's message. After the no-arg constructor with no setter call, it
      // returns "" rather than null.
      return m_strExcMsg;
   }
}
