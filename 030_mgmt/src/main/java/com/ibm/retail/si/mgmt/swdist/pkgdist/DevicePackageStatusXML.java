package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Wrapper for the individual device status managed by the Software Package
 * Distributor for a single device.
 * 
 */
public class DevicePackageStatusXML implements XMLFormattable {

	public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private String deviceId = null;

	private String errMsgKey = null;

	private List errMsgData = null;

	/**
	 * Stays -1 until setPolicyId is called, and that value is written to the XML as is.
	 */
	private int policyId = -1;
	
	
	/**
	 * Create an instance of the status for a device.
	 * 
	 * @param deviceId
	 */
	public DevicePackageStatusXML(String deviceId) {

		this.deviceId = deviceId;
		// The list is created here so addErrMsgData and toXML never see null.
		errMsgData = new LinkedList();
	}

	/**
	 * Get the deviceId
	 * 
	 * @return String the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Get the error message key.
	 * 
	 * @return the error message key
	 */
	public String getErrMsgKey() {
		return errMsgKey;
	}

	/**
	 * Set the error message key.
	 * 
	 * @param errMsgKey
	 */
	public void setErrMsgKey(String errMsgKey) {
		this.errMsgKey = errMsgKey;
	}

	/**
	 * Add an error message data value.
	 * 
	 * @param data
	 */
	public void addErrMsgData(String data) {

		// Null values are dropped, so the data array holds only the values actually added.
		if (data != null) {
			errMsgData.add(data);
		}
	}

	/**
	 * Get an array of error message data that forms a complete error message.
	 * 
	 * @return String[] the error message data
	 */
	public String[] getErrMsgData() {

		return (String[])errMsgData.toArray(new String[0]);
	}
	
	/**
	 * Get the policy id.
	 * @return policyId
	 */
	public int getPolicyId(){
		return policyId;
	}
	
	/**
	 * Set the policy id.
	 * @param policyId
	 */
	public void setPolicyId(int policyId){
		this.policyId = policyId;
	}

	public String toXML(int numberOfTabs, String theUnused) {

		StringBuffer buf = new StringBuffer();

		StringUtils.appendChar(numberOfTabs, '\t', buf);

		buf.append("<StagedDevice deviceId=\"");
		buf.append(StringUtils.escapeXml(deviceId)).append("\"");
		
		buf.append(" policyId=\"");
		buf.append(policyId).append("\"");

		// With no error key the element is self-closing, and any collected error data is left out
		// of the XML.
		if (errMsgKey == null) {

			buf.append("/>");

		} else {

			buf.append(">\n");

			StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
			buf.append("<ErrMsg msgKey=\"").append(StringUtils.escapeXml(errMsgKey)).append("\">\n");

			Iterator iter = errMsgData.iterator();

			String dataStr = null;

			while (iter.hasNext()) {

				StringUtils.appendChar(numberOfTabs + 2, '\t', buf);

				buf.append("<ErrMsgData>");

				dataStr = (String) iter.next();

				buf.append(StringUtils.escapeXml(dataStr));

				buf.append("</ErrMsgData>\n");
			}

			StringUtils.appendChar(numberOfTabs + 1, '\t', buf);

			buf.append("</ErrMsg>\n");

			StringUtils.appendChar(numberOfTabs, '\t', buf);

			buf.append("</StagedDevice>");
		}

		return buf.toString();

	}
}
