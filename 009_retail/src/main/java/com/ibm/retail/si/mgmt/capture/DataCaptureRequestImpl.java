package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Default DataCaptureRequest implementation object, handles persistence through
 * XML.<br>
 * 
 */
public class DataCaptureRequestImpl implements DataCaptureRequest, Serializable, XMLFormattable {
	/** Copyright */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/** Serial version. */
	static final long serialVersionUID = -3654069018561504380L;

	/** Capture ID. Public requirement. */
	private String captureId = "";
	/** The type of capture. Public requirement. */
	private String captureType = "";
	/** Type of capture. Public requirement. */
	private String captureResult = "";
	/** The list of files in the capture. Public requirement. */
    // need SYNC list so can be called while other thread becomes active with incoming requests.
	private List captureFiles = Collections.synchronizedList(new LinkedList());
	/** The error message from any execution problems */
	private String errorMessage = "";
	/** capture parameters provided with the capture request */
	private String[] params = null;
	
	/** The number of milliseconds this capture request should execute before timing out.
	    Value <= 0 means do not time out. */
	private long timeout;

	/**
	 * Default constructor.
	 * 
	 */
	DataCaptureRequestImpl(String captureId, 
						String captureType, 
						long   timeout, 
						String[] params) {
		this.captureId = captureId;
		this.captureType = captureType;
		// The array is copied, so later changes to the caller's array do not reach this request; a
		// null array becomes an empty one.
		setParams(params);
		this.timeout = timeout;
	}
	

	/**
	 * @return A string reference for this capture request. If null, this is not
	 * a persistable request and will be lost in case of a system failure.
	 */
	public String getCaptureId() {
		return captureId;
	}
	

	/**
	 * Allows the parameters to be set.
	 * null values of parms are converted to a zero length array.
	 * 
	 * @param parms The parameter array to set.
	 */
	void setParams(String[] parms) {
		if (parms == null) {
			this.params = new String[0];
		}
		else {
			this.params = new String[parms.length];
			System.arraycopy(parms, 0, this.params, 0, parms.length);
		}
	}
	
	/**
	 * Returns a copy of the capture parameters. Default is an empty array.
	 * 
	 * @return The capture parameters.
	 */
	public String[] getParams() {
		String[] retVal;

		// params is never null after construction because setParams always assigns an array, so
		// callers get a fresh copy they may change freely.
		if (params == null) {
			retVal = null;
		}
		else {
			retVal = new String[params.length];
			System.arraycopy(params, 0, retVal, 0, params.length);
		}
		return retVal;
	}
	
	/**
	 * @return The specific type of data capture requested, e.g. Logs, Configuration, etc.
	 *         If null, defaults to all capture types supported by the DataCaptureMBean.
	 */
	public String getCaptureType() {
		return captureType;
	}
	
	/**
	 * @return An array of the file names associated with this data capture request.
	 */
	public String[] getCaptureFiles() {
        // order doesn't matter and array will need to be copied out anyway, so
        // this should be ok.
        return (String[])captureFiles.toArray(new String[0]);
  	}
	
	/** 
	 * Add a capture filename to the request.
	 * The file name should not contain any path, it is assumed
	 * that the files are created in a specific place. 
	 * 
	 * @param capFile The capture file name to add to the list of capture files.
	 */
	public void addCaptureFilename(String capFile) {
		// Duplicate names are ignored, so the same file is listed once. Check and add are two
		// separate calls on the synchronized list, so two threads adding the same name at once
		// could both pass the check.
		if (!captureFiles.contains(capFile)) {
			captureFiles.add(capFile);
		}
	}
	
	/**
	 * @return The capture result, e.g. SUCCESS, ABORTED, FAILED, INPROGRESS, TIMEDOUT.
	 */
	public String getCaptureResult() {
		return captureResult;
	}	
	
	/**
	 * Set the capture result.
	 * 
	 * @param result The result of the captureId. Valid values
	 * are: SUCCESS, ABORTED, FAILED, INPROGRESS, TIMEDOUT
	 * @throws IllegalArgumentException if caller trys to set an invalid capture request state.
	 */
	public void setCaptureResult(String result) {
		
		// Only the five fixed upper-case values are accepted; null, an empty string or "success"
		// throw, so the field keeps its initial empty string until a valid value is set.
		if (!isValidCaptureResult(result)) {
			throw new IllegalArgumentException("Illegal capture type: " + result);
		}
		this.captureResult = result;
	}

	
	/**
	 * Return any error message associated with the Capture Request
	 * 
	 * @return Any error messages associated with the captureId. May 
	 * be null.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Set the error message associated with the Capture Request
	 * 
	 * @param msg Any error messages associated with the captureId. May 
	 * be null.
	 */
	public void setErrorMessage(String msg) {
		errorMessage = msg;
	}
	

	/**
	 * @return The number of milliseconds after which an active capture for this request
	 * should be aborted. Value <= 0 means capture can take as long as it wants to.
	 */
	long getCaptureTimeout() {
		return timeout;
	}

	/**
	 * Check that the capture type is valid.
	 * 
	 * @param capType The capture type to validate.
	 * @return TRUE if valid, false otherwise.
	 */
	static boolean isValidCaptureResult(String capType) {
		// The literal is the receiver of equals, so a null capType yields false instead of
		// throwing.
		return ("ABORTED".equals(capType) ||
				"FAILED".equals(capType) ||
				"INPROGRESS".equals(capType) ||
				"SUCCESS".equals(capType) ||
				"TIMEDOUT".equals(capType));
	}

	
	/**
	 * Generate an XML document for this DataCaptureRequest instance.
	 */
	public String toString() {
		return toXML(0, null);
	}

	/**
	 * Equals method for this class. Equals if all 'public' attributes are equal.
	 */
	public boolean equals(Object obj) {
		boolean retVal;
		DataCaptureRequestImpl other;
		
		if (obj == null || !(obj instanceof DataCaptureRequestImpl)) {
			retVal = false;
		}
		else {
			other = (DataCaptureRequestImpl)obj;
			
			// The fields are compared null-safely because the parser may store null attributes.
			// The file arrays are compared in list order, so two requests holding the same files
			// added in a different order are not equal.
			retVal = (this.timeout == other.getCaptureTimeout()) 
				&&   (this.captureId == null ? other.getCaptureId() == null : captureId.equals(other.getCaptureId()))
				&&   (this.captureResult == null ? other.getCaptureResult() == null : captureResult.equals(other.getCaptureResult()))
				&&   (this.captureType == null ? other.getCaptureType() == null : captureType.equals(other.getCaptureType()))
				&&   (this.errorMessage == null ? other.getErrorMessage() == null : errorMessage.equals(other.getErrorMessage()))
				&&   (Arrays.equals(this.getParams(), other.getParams()))
				&&   (Arrays.equals(this.getCaptureFiles(), other.getCaptureFiles()));
		}
		return retVal;
	}
	
	/**
	 * Generate a hashcode, based on the 'public' attributes.
	 */
	public int hashCode() {
		int hash = 1;

		// This folds the 64-bit timeout into an int the same way Long.hashCode does. Every step
		// multiplies by 3, so order matters: for example, ids "a" and "b" combine differently than
		// "b" and "a".
		hash = 3 * hash + (int) (timeout ^ (timeout >>> 32));
		hash = 3 * hash + (captureId == null ? 0 : captureId.hashCode());
		hash = 3 * hash + (captureResult == null ? 0 : captureResult.hashCode());
		hash = 3 * hash + (captureType == null ? 0 : captureType.hashCode());
		hash = 3 * hash + (errorMessage == null ? 0 : errorMessage.hashCode());
		
		String[] strAry;
		
		strAry = getParams();
		for (int i = 0; i < strAry.length; i++) {
			// A null parameter or file name would throw here, unlike the null-checked fields
			// above.
			hash = 3 * hash + strAry[i].hashCode();
		}
		
		strAry = getCaptureFiles();
		for (int i = 0; i < strAry.length; i++) {
			hash = 3 * hash + strAry[i].hashCode();
		}
		
		return hash;
	}
	
	/**
	 * Get the XML representation of this bean.
	 * Example:<BR>
	 * <pre>
	 * &lt;DataCaptureRequest captureId="user:02:02:2004:12:20:10" captureResult="SUCCESS" errorMessage=""&gt;
	 *     &lt;CaptureFiles&gt;
	 *         &lt;CaptureFile name="SCMUCBasic.zip"/&gt;
	 *         &lt;CaptureFile name="SCMUCCore.zip"/&gt;
	 *         &lt;CaptureFile name="SCMCache.zip"/&gt;
	 *         &lt;CaptureFile name="SCMPlanning.zip"/&gt;
	 *     &lt;/CaptureFiles&gt;
	 *     &lt;CaptureParameters&gt;
	 *         &lt;CaptureParameter&gt;SCMUCCore.zip&lt;/CaptureParameter&gt;
	 *         &lt;CaptureParameter&gt;Default&lt;/CaptureParameter&gt;
	 *         &lt;CaptureParameter&gt;30&lt;/CaptureParameter&gt;
	 *     &lt;/CaptureParameters&gt;
	 * &lt;/DataCaptureRequest&gt;
	 * </pre>
	 * @return The XML representation of this data capture request.
	 */
	public String toXML(int numTabs, String tagName) {
		StringBuffer buf = new StringBuffer();
		String[] strAry = null;

		StringUtils.appendChar(numTabs, '\t', buf);
		buf.append("<DataCaptureRequest");
		// escapeXml returns null for a null id or result, and StringBuffer then appends the text
		// "null", which reads back as the id "null". Only errorMessage is guarded, and it becomes
		// an empty attribute.
		buf.append(" captureId=\"").append(escapeXml(captureId)).append('"');
		buf.append(" captureResult=\"").append(escapeXml(captureResult)).append('"');
		buf.append(" errorMessage=\"");
		if (errorMessage != null) {
			buf.append(escapeXml(errorMessage));
		}
		
		buf.append("\">");
		buf.append('\n');
		
		StringUtils.appendChar(numTabs+1, '\t', buf);
		buf.append("<CaptureFiles>");
		strAry = getCaptureFiles();
		for (int i = 0; i < strAry.length; i++) {
			buf.append('\n');
			StringUtils.appendChar(numTabs+2, '\t', buf);
			buf.append("<CaptureFile name=\"").append(escapeXml(strAry[i])).append("\"/>");
		}
		buf.append('\n');
		StringUtils.appendChar(numTabs+1, '\t', buf);
		// The open and close tags are always written, even when there are no files or parameters,
		// so the parser sees the wrapped form every time.
		buf.append("</CaptureFiles>");
		buf.append('\n');
			
		StringUtils.appendChar(numTabs+1, '\t', buf);
		buf.append("<CaptureParameters>");
		strAry = getParams();
		for (int i = 0; i < strAry.length; i++) {
			buf.append('\n');
			StringUtils.appendChar(numTabs+2, '\t', buf);
			buf.append("<CaptureParameter>").append(escapeXml(strAry[i])).append("</CaptureParameter>");
		}
		buf.append('\n');
		StringUtils.appendChar(numTabs+1, '\t', buf);
		buf.append("</CaptureParameters>");
		buf.append('\n');

		StringUtils.appendChar(numTabs, '\t', buf);
		buf.append("</DataCaptureRequest>");
		
		return buf.toString();
	}
	
	/**
	 * Escape the XML special characters of a text or attribute value.
	 * A null value is returned unchanged.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				// '&' is escaped together with the other characters in one pass, so an existing
				// "&lt;" becomes "&amp;lt;" and reads back as the original text. Apostrophes are
				// left as they are because every attribute here is in double quotes.
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
}
