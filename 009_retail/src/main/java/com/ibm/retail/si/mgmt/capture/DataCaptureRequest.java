package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.Version;

/**
 * Storage bean for a MBean request to perform a data capture operation.
 * Persisted by process if the MBean capture process takes any real time
 * to complete.<br>
 * This URL should point to the root of the URLs from where clients may acquire each of the 
 * files in the capture by GET requests.<br>
 * There is no guaranteed method of bounding how long a data capture is valid for on the server.
 */
public interface DataCaptureRequest {
	/** MBean Copyright. */
	static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * @return A string reference for this capture request. If null, this is not
	 * a persistable request and will be lost in case of a system failure.
	 */
	public String getCaptureId();
	
	/**
	 * Returns the capture parameters. Default is an empty array.
	 * 
	 * @return The capture parameters.
	 */
	public String[] getParams();
	
	/**
	 * @return The specific type of data capture requested, e.g. Logs, Configuration, etc.
	 *         If null, defaults to all capture types supported by the DataCaptureMBean.
	 */
	public String getCaptureType();
	
	/**
	 * @return An array of the some URL strings that be requested by the user. 
	 * Each URL will be of the form: <url prefix>/<agent id>/<filename>
	 */
	public String[] getCaptureFiles();
	
	/**
	 * Add a capture filename to the request.
	 * The file name should not contain any path, it is assumed
	 * that the files are created in a specific place. 
	 * 
	 * @param capFile The capture file name to add to the list of capture files.
	 */
	public void addCaptureFilename(String capFile);
	
	/**
	 * The result from the capture.
	 * 
	 * @return SUCCESS, ABORTED, FAILED. If it is one of these values, there
	 * will be at least one capture file available for down load.
	 */
	public String getCaptureResult();
	
	/**
	 * Set the capture result.
	 * 
	 * @param result The result of the captureId. Valid values
	 * are: SUCCESS, ABORTED, FAILED, INPROGRESS, TIMEDOUT
	 */
	public void setCaptureResult(String result);
	
	/**
	 * Return any error message associated with the Capture Request
	 * 
	 * @return Any error messages associated with the captureId. May 
	 * be null.
	 */
	public String getErrorMessage();

	/**
	 * Set any error message associated with the Capture Request
	 * 
	 * @param errMsg The error message to associated with the 
	 * captureId. May 
	 * be null.
	 */
	public void setErrorMessage(String errMsg);
}
