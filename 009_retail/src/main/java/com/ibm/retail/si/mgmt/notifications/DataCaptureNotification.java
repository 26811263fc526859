package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

import javax.management.ObjectName;

/**
 * Notification for mgmt data capture
 *
 */
public class DataCaptureNotification extends RtlInformationNotification
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
    static final long serialVersionUID = -427235743069016201L;

	public static final String CAPTURE_IN_PROGRESS = "INPROGRESS";
	public static final String CAPTURE_SUCCESS = "SUCCESS";
	public static final String CAPTURE_FAILED = "FAILED";
	public static final String CAPTURE_ABORTED = "ABORTED";
	public static final String CAPTURE_TIMED_OUT = "TIMEDOUT";
    
	protected String captureId = null;
	protected String captureType = null;
	protected ObjectName captureSource = null;
    protected String captureMBeanId = null;
	
    /* The result of the capture */
    protected String captureResult = null;
 
    /* Error message */
    protected String errorMessage = null;
    
    /* The local name of the capture files */
    protected String[] captureFiles = null;
    
	/**
	 * @param captureSource The MBean that is acting as the source of the notification
	 * @param captureType The type of capture
	 * @param captureId The internal id of the capture
	 * @param captureResult A string describing the result of the capture
	 * @param captureFiles An array of strings containing the file names of the captured files
	 * @param errorMessage A string describing the error
	 */
	public DataCaptureNotification(
            ObjectName captureSource, 
            String captureType, 
            String captureId, 
            String captureResult, 
            String[] captureFiles, 
            String errorMessage)
	{
		// The superclass message is built from the raw arguments before validation, so a null type
		// or id prints as "null" here. The setters below then reject it.
		super(captureSource, 
		      "Capture completed, Type: " + captureType +
		      " ID: " + captureId + " Result: " + captureResult +
		      " Error: " + (errorMessage == null ? "None":errorMessage),
		      captureFiles == null ? new String[0] : captureFiles);
		
		// The source setter must run before anything reads captureMBeanId, which it derives from
		// the source's "Id" key property.
		setCaptureSource(captureSource);
		setCaptureType(captureType);
		setCaptureId(captureId);
		setCaptureResult(captureResult);
		setCaptureFiles(captureFiles);
		setErrorMessage(errorMessage);

	}
	
	/**
	 * Data capture events are indicated by setting bit 0 of the filter mask
	 */
	protected void setDefaultMask()
	{
		super.setDefaultMask();
		super.applyEventMask(1L);
	}
	
	/**
	 * @return The internal id for this data capture
	 */
	public String getCaptureId()
	{
		return captureId;
	}

	/**
	 * Set the capture id
	 * @param captureId The capture id
	 */
	protected void setCaptureId(String captureId)
	{
		if (captureId == null)
		{
			throw new IllegalArgumentException("Capture ID cannot be null");
		}
		
		this.captureId = captureId;
	}
	
	/**
	 * @return A standard JMX ObjectName that globally identifies the source of the capture.
	 */
	public ObjectName getCaptureSource()
	{
		return captureSource;
	}
	
	/**
	 * Identifies the source of the capture
	 * @param captureSource
	 */
	protected void setCaptureSource(ObjectName captureSource)
	{
		if (captureSource == null)
		{
			throw new IllegalArgumentException("Capture source cannot be null");
		}
		
		this.captureSource = captureSource;
		// getKeyProperty returns null when the ObjectName has no "Id" key, so getCaptureMBeanId
		// may return null.
		captureMBeanId = captureSource.getKeyProperty("Id");
	}
	
	/**
	 * @return A locally unique identifier for ths capture
	 */
	public String getCaptureMBeanId()
	{
		return captureMBeanId;
	}
	
	/**
	 * @return The type of capture
	 */
	public String getCaptureType()
	{
		return captureType;
	}

	/**
	 * @param capType The type of capture to be set.
	 * @throws IllegalArgumentException
	 */
	protected void setCaptureType(String capType)
	{
		// Only the two literal types are accepted. Null or any other string throws, which aborts
		// construction.
		if ("capture.solicited".equals(capType) || 
			"capture.unsolicited".equals(capType) )
			{
			captureType = capType;
			}
		else
		{
			throw new IllegalArgumentException("Illegal capture type: " + capType);
		}
	}
	
	/**
	 * @return The result of this data capture
	 * @see com.ibm.retail.si.mgmt.notifications.DataCaptureNotification.CAPTURE_SUCCESS
	 * @see com.ibm.retail.si.mgmt.notifications.DataCaptureNotification.CAPTURE_FAILED
	 */
	public String getCaptureResult()
	{
		return captureResult;
	}

	protected void setCaptureResult(String result)
	{
		// CAPTURE_IN_PROGRESS is not in this list, so a notification can never carry that result.
		if ((DataCaptureNotification.CAPTURE_SUCCESS.equals(result)) ||
			(DataCaptureNotification.CAPTURE_FAILED.equals(result)) ||
            (DataCaptureNotification.CAPTURE_ABORTED.equals(result)) ||
            (DataCaptureNotification.CAPTURE_TIMED_OUT.equals(result)) )
		{
			captureResult = result;
		}
		else
		{
			throw new IllegalArgumentException("Unknown capture result: " + result);
		}
	}
	
	/**
	 * @return The error message for the capture, in case of a capture failure
	 */
	public String getErrorMessage()
	{
		return errorMessage;
	}
	
	/**
	 * Set the error message for a failed capture
	 * @param errorMessage The error message to set
	 */
	protected void setErrorMessage(String errorMessage)
	{
		// A null message is stored as an empty string, so getErrorMessage never returns null after
		// construction.
		if (errorMessage == null)
		{
			this.errorMessage = "";
		}
		else
		{
			this.errorMessage = errorMessage;
		}
		
	}
	
	/**
	 * @return A list of filenames for the captured data
	 */
	public String[] getCaptureFiles()
	{
        String[] retVal;
        // The array is copied so callers cannot change the stored file list. A null field yields
        // an empty array.
        if (captureFiles == null)
        {
        	retVal = new String[0];
        }
        else
        {
        	retVal = new String[captureFiles.length];
        	System.arraycopy(captureFiles, 0, retVal, 0, captureFiles.length);
        }
  
        return retVal;
	}
	
	/**
	 * @param captureFiles The file names to set
	 */
	protected void setCaptureFiles(String[] captureFiles)
	{
		if (captureFiles == null)
		{
			this.captureFiles = new String[0];
			
		}
		else
		{
			// The caller's array is kept by reference, so later changes to it are visible here;
			// the getter's copy only guards the outward direction.
			this.captureFiles = captureFiles;
	
		}
		
	}

	/**
	 * Qualifiers are reset on every call from the current capture type. With an unknown type,
	 * whatever the superclass already holds is returned.
	 */
	public String[] getEventQualifiers()
	{
		   // Construct our event qualifiers based on the type of capture.
	    if("capture.solicited".equals(captureType))
	    {
	        setEventQualifiers(new String[] { "Retail",
	                                    "mgmt",
	                                    "capture",
	                                    "solicited" });
	        
	    }
	    else if("capture.unsolicited".equals(captureType))
	    {	        
	        setEventQualifiers(new String[] { "Retail",
	                                    "mgmt",
	                                    "capture",
	                                    "unsolicited" });
	        
	    }
	    
		return super.getEventQualifiers();
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.notifications.RtlInformationNotification#getMsgKey()
	 */
	public String getMsgKey() {
		// Any type other than solicited, including null, maps to the unsolicited message key.
		if ("capture.solicited".equals(captureType))
		{
			return "capture.complete.solicited";
		}
		else
		{
			return "capture.complete.unsolicited";
		}		
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.notifications.RtlInformationNotification#getMsgParams()
	 */
	public String[] getMsgParams() {
		// Parameter order is result, id, error, and it must match the placeholders in the
		// CaptureResources bundle.
		String[] params = new String[3];
			params[0] = captureResult;
			params[1] = captureId;
			params[2] = (errorMessage == null)?"":errorMessage;
		
		return params;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.notifications.RtlInformationNotification#getResourceBundle()
	 */
	public String getResourceBundle() {
		return "com.ibm.retail.si.mgmt.resources.CaptureResources";
		
	}
	
	

}
