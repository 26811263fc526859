package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

/**
 * The <code>DataCapture</code> interface specifies the management methods
 * related to the {@link com.ibm.retail.si.mgmt.capture} sub package.
 * <p>
 * Each application that uses the component functions of this package must
 * implement this interface.<br>
 * An instance of this class is registered with the RMA framework by
 * invoking:
 * <pre>
 * 		RMA.registerMBean(&lt;DataCaptureMBean&gt;);
 * </pre>
 * A valid MBean can be one of two types: <i>solicited, unsolicited</i>. <br>
 * Note: a single (group of) MBeans can serve both types of data capture requests.
 * It is up to the (group of) MBeans to interpret the request and act accordingly.
 * <br>
 * <i>e.g., An data capture bean delegating requests either to a BW7 or WAS agent and
 * then aggregating the results into a report.</i>
 */
public interface DataCaptureMBean {
	/** MBean Copyright */
	static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/** For use with {@link com.ibm.retail.si.mgmt.MgmtAgent#getMBeanServerConnection(String)} to retrieve particular mbeans of this type */
	static final String OBJ_NAME_MBEAN_TYPE_VAL = "DataCapture";
	
	/** Specifies solicited data capture. The capture request is initiated by the RMA server. */
	static final String SOLICITED_TYPE = "capture.solicited";
	/** Specifies unsolicited data capture. They happen on events and errors where there is no RMA Server interaction. */
	static final String UNSOLICITED_TYPE = "capture.unsolicited";
	
    /**
     * Default timeout in milliseconds for a data capture requests. 
     * Five minutes. <code>(5 * 60 * 1000 = 300000)</code>
     */
     public static final int DEFAULT_CAPTURE_TIMEOUT = 5 * 60 * 1000;
 
	
	/**
	 * Submit a data capture request with the given options resulting
	 * in the generation of a {@link DataCaptureRequest}.
	 * The returned identifier is used in subsequent calls to get the state 
	 * of the InProgress, Completed, or Aborting lists and is useful 
	 * when making calls like {@link #abortCapture(String)}. 
	 *
	 * @param captureType A <code>String</code> that represents the type of data capture.
	 * @param timeout A long integer denoting the number of milliseconds that the capture process
	 *                can execute before exiting with a Timed Out result. Value <= 0 means wait forever.
	 * @param parms A <code>String</code> array of data capture parameters to be passed to the 
	 *            API.
	 * @return A <code>String</code> presenting the capture identifier.
	 * @throws MgmtException if unable to initiate data capture process.
	 */
	public String capture(String captureType, long timeout, String[] parms) throws MgmtException;

	/**
	 * Submit a captureType data capture request resulting
	 * in the generation of a {@link DataCaptureRequest}.
	 * This method uses no parameters.<br>
	 * Callers wanting to provide extra control over the capture
	 * requests should use {@link #capture(String, long, String[])}
	 *
	 * @param captureType A <code>String</code> that represents the type of data capture.
	 * @param timeout The number of milliseconds that the capture process can execute.
	 * @return A <code>String</code> presenting the capture identifier.
	 * @throws MgmtException if unable to initiate data capture process.
	 */
	public String capture(String captureType, long timeout) throws MgmtException;

	/**
	 * This method is invoked when the instance of this class is registered
	 * with RMA as a <i>solicited</i> data capture MBean. This is the same as invoking:
	 * <blockquote><pre>
	 * 		return capture(SOLICITED_TYPE, DEFAULT_CAPTURE_TIMEOUT);
	 * </pre></blockquote><br>
	 *  It should do all of the work necessary to return useful capture
	 *  files to the invoking RMA server. The RMA server will process
	 *  them as requested by the user.
	 *
	 * @return A <code>String</code> presenting the capture identifier.
	 * @throws MgmtException if unable to initiate data capture process.
	 */
	public String invokeSolicitedCapture() throws MgmtException;
	
	/**
	 * Abort a data capture request. If the captureId is in the inprogress
	 * list, then the call is made to make it exit and the results moved
	 * to the Aborted list. If the captureId is NULL or not in the InProgress
	 * list, an MgmtException will be thrown.
	 *
	 * @param captureId The capture identifier for the capture request.
	 * @throws MgmtException if unable to abort the capture request.
	 */
	public void abortCapture(String captureId) throws MgmtException;
	
	/**
	 * Get the list of all capture IDs.
	 * 
	 * @return A list of all captureId Strings.
	 */
	public String[] getAllCaptures();
	
	/**
	 * Get the list of completed capture IDs.
	 * If there are no capture IDs available, an empty 
	 * array is returned.
	 * 
	 * @return A list of completed captureId Strings.
	 */
	public String[] getCompletedCaptures();
	
	/**
	 * Get the list of in progress capture IDs.
	 * If there are no capture IDs available, an empty 
	 * array is returned.
	 * 
	 * @return A list of in progress captureId Strings.
	 */
	public String[] getInProgressCaptures();

	/**
	 * Get the list of files for the captureId
	 * If there are no files available or
	 * the captureId is invalid, an empty array
	 * is returned. A valid capture ID represents
	 * a DataCaptureRequest that is either in the
	 * completed or in progress state.
	 * 
	 * @param captureId The capture identifier.
	 * @return A list of file names for the captureId.
	 * If none are available, an empty array is returned.
	 */
	public String[] getCaptureFiles(String captureId);
	
	/**
	 * Return any error message associated with the Capture Request
	 * 
	 * @param captureId The capture identifier.
	 * @return Any error messages associated with the captureId. May 
	 * be null.
	 */
	public String getCaptureErrorMessage(String captureId);
	
	/**
	 * Delete a capture request. If it is currently in one of
     * the 'out' lists, it will be deleted and all associated capture files
     * will also be deleted. If not found in an output list, an exception 
	 * is thrown with a message indicating the request was not found.
	 *
	 * @param captureId A captureId indicating what request to delete.
     * @throws MgmtException if the capture request is not found.
	 */
	public void deleteCapture(String captureId) throws MgmtException;
	
	/**
	 * @param captureId The capture identifier.
	 * @return true if the captureId represents a 
	 * DataCaptureRequest object either currently in 
	 * progress or completed. False otherwise.
	 */
	public boolean captureExists(String captureId);
	
	/**
	 * @param captureId The capture identifier for the 
	 * desired DataCaptureRequest.
	 * @return The result of the DataCaptureRequest. If 
	 * the DataCaptureRequest does not exist or the 
	 * captureId is invalid, return null
	 */
	public String getCaptureResult(String captureId);
	
	/**
	 * Get the long description of this bean. 
	 * 
	 * @return The MBean description.
	 */
	public String getDescription();

	/**
	 * Get the keys for the capture parameters supported by the 
	 * capture request call for this data capture bean.
	 * The order of the keys must correlate the parameters passed in by the 
	 * capture request invoker. If the bean does not support parameters then 
	 * it must return an empty array.<br> 
	 * It is up to the implementation of the bean to determine what can/should be 
	 * supplied as a parameter. It is then up to the invoker of the 
	 * {@link com.ibm.retail.si.mgmt.capture.DataCaptureMBean} to know what 
	 * parameters should be set and  in what order they need to be provided in 
	 * (e.g., On WBI Edge data capture, the second user specified parameter is used 
	 * as the name of the file that contains the list(s) of files to be captured. The string 
	 * must exactly match one of the filenames used in the implementation.<br>
	 * 
	 * @return A string array of parameter keys that are supported by the capture request call.
	 *         The array returned must not be <code>null</code> (if no keys are needed, then 
	 *         an empty array must be returned).
	 */
	public abstract String[] getCaptureParameterNames();
	
    /**
	 * Get the bundle name. 
     * Returning null indicates there are no resources.
	 * 
	 * @return The resource bundle name for this MBean.
	 */
	public String getResourceBundleName();
}
