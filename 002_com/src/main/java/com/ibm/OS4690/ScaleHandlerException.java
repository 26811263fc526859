package com.ibm.OS4690;

/**
 * Scale counterpart of the printer exception; set...RC overwrites the code and appends to the
 * message.
 */
public class ScaleHandlerException extends HandlerException
{
   private int m_nErrRetCode;      // return code to device manager/PCF parsers
   /**
    * Starts empty so the setters can append even after the no-argument constructor.
    */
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
      m_strExcMsg = args;
   }

   public void setDefaultRC()
   {
      // Equals ScaleParser.getDeviceDefaultRetCode.
      m_nErrRetCode = -2136770697;
      m_strExcMsg += "\nAn unknown exception occurred.";
   }

   public void setUnimplementedFunctionRC()
   {
      m_nErrRetCode = -2136784887;
      m_strExcMsg += "\nAn unimplemented function was invoked.";
   }

   public void setDeviceOfflineRC()
   {
      m_nErrRetCode = -2136801275;
      m_strExcMsg += "\nDevice is offline.";
   }

   public void setWeightIsZeroRC()
   {
      m_nErrRetCode = -2136799900;
      m_strExcMsg += "\nRequested weight is zero.";
   }

   public void setNoSuchDeviceRC()
   {
      // Shares its value with the printer no-such-device code.
      m_nErrRetCode = -2147467259;
      m_strExcMsg += "\nNo such device: Scale";
   }

   public void setScaleInMotionRC()
   {
      m_nErrRetCode = -2136799901;
      m_strExcMsg += "\nScale in motion.";
   }

   public void setUnderWeightRC()
   {
      m_nErrRetCode = -2136799891;
      m_strExcMsg += "\nScale under weight.";
   }

   public void setAdapterFailingRC()
   {
      m_nErrRetCode = -2136801273;
      m_strExcMsg += "\nScale adapter failing.";
   }
      
   public void setAdapterNotAttachedRC()
   {
      m_nErrRetCode = -2136801271;
      m_strExcMsg += "\nScale adapter not attached.";
   }
      
   public void setReadErrorRC()
   {
      m_nErrRetCode = -2136799903;
      m_strExcMsg += "\nScale read error.";
   }
      
   public void setBadDataRC()
   {
      m_nErrRetCode = -2136799902;
      m_strExcMsg += "\nScale bad data.";
   }
      
   public void setConfigFailedRC()
   {
      m_nErrRetCode = -2136799899;
      m_strExcMsg += "\nScale config failed.";
   }
      
   public void setUndefinedCommandRC()
   {
      m_nErrRetCode = -2136799898;
      m_strExcMsg += "\nScale undefined command.";
   }
      
   public void setCommandsNotSupportedRC()
   {
      m_nErrRetCode = -2136799897;
      m_strExcMsg += "\nScale commands not supported.";
   }
      
   public void setNoDisplayRC()
   {
      m_nErrRetCode = -2136799896;
      m_strExcMsg += "\nScale no display.";
   }
      
   public void setReportConfigOrZeroFailRC()
   {
      m_nErrRetCode = -2136799895;
      m_strExcMsg += "\nScale report config or zero failed.";
   }
      
   public void setSecondWeighRC()
   {
      m_nErrRetCode = -2136799894;
      m_strExcMsg += "\nScale second weigh.";
   }
      
   public void setConfiguringRC()
   {
      m_nErrRetCode = -2136799893;
      m_strExcMsg += "\nScale configuring.";
   }
      
   public void setOverCapacityRC()
   {
      m_nErrRetCode = -2136799892;
      m_strExcMsg += "\nScale over capacity.";
   }
      
   public void setZeroingRequiredRC()
   {
      m_nErrRetCode = -2136799890;
      m_strExcMsg += "\nScale zeroing required.";
   }

   /* Get Return Code */
   public int getReturnCode()
   {
      // Stays 0 if no setter was called.
      return m_nErrRetCode;
   }

   public String getMessage()
   {
      // Overrides Throwable.getMessage with the appended text.
      return m_strExcMsg;
   }
}
