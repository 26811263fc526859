/*
 * Implements a capture policy with a generated or given id, a description, a context that starts
 * as "DRAFT" and must belong to a fixed set, a timeout of at least 1, and two non-null application
 * lists for triggers and captures. Every constructor funnels into the protected one, which applies
 * the validating setters, so an invalid list or timeout fails at construction. The add and remove
 * methods build a fresh application object from their arguments and pass it to the matching list.
 * toXML renders the policy and both lists as indented XML, and toString reuses it.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.policies.PolicyApplicationList;
import com.ibm.retail.si.mgmt.policies.PolicyGUID;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

public class DataCapturePolicyImpl implements DataCapturePolicy, XMLFormattable {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Fixed so that serialized policies stay readable; changing it makes existing serialized
     * instances fail to deserialize.
     */
    static final long serialVersionUID = -6070283853937691275L;
                
	private String policyId = null;
    private String description = null;
	/**
	 * Only setContext changes this value, and the new value must be one of
	 * DataCaptureConst.CONTEXT_VALS.
	 */
	private String context = "DRAFT";
    /**
     * Also the default used by the no-argument constructor; setCaptureTimeout rejects any value
     * below 1.
     */
    private int captureTimeout = 300000;
    
    /**
     * Never null after construction, because the setters reject null.
     */
    private PolicyApplicationList captureList = null;
    private PolicyApplicationList triggerList = null;
	
	/* **************************************************************
	 * Default Ctor
	 ****************************************************************/
	public DataCapturePolicyImpl() {
		this(null, 300000);
	}

	public DataCapturePolicyImpl(String description, int captureTimeout) {
		// Both lists start empty, and the id comes from PolicyGUID.getGUID().
		this(PolicyGUID.getGUID(), description, new PolicyApplicationList(), new PolicyApplicationList(), captureTimeout);
	}
	
	/* **************************************************************
	 * @param description
	 * @param triggerList
	 * @param captureList
	 * @param captureTimeout
	 ****************************************************************/
	public DataCapturePolicyImpl(String description, PolicyApplicationList triggerList, PolicyApplicationList captureList, int captureTimeout) {
		this(PolicyGUID.getGUID(), description, triggerList, captureList, captureTimeout);
	}
	
	/* **************************************************************
	 * @param policyId
	 * @param description
	 * @param triggerList
	 * @param captureList
	 * @param captureTimeout
	 ****************************************************************/
	protected DataCapturePolicyImpl(String policyId, String description, PolicyApplicationList triggerList, PolicyApplicationList captureList, int captureTimeout) {
		// The setters run before the id is assigned, so a null list or a timeout below 1 throws
		// IllegalArgumentException. The id is assigned directly and is not checked for null the
		// way setPolicyId checks it.
		setDescription(description);
		setTriggerApplications(triggerList);
		setCaptureApplications(captureList);
		setCaptureTimeout(captureTimeout);	
		this.policyId = policyId;		
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if(o != null && o instanceof DataCapturePolicyImpl) {
			DataCapturePolicyImpl other = (DataCapturePolicyImpl)o;
			// The description is not compared, so two policies that differ only in description are
			// equal; the context is compared here, though hashCode leaves it out.
			return (policyId == null ? other.getPolicyId() == null : policyId.equals(other.getPolicyId()))
				&& (context == null ? other.getContext() == null : context.equals(other.getContext()))
				&& captureTimeout == other.getCaptureTimeout()
				&& (triggerList == null ? other.getTriggerApplications() == null : triggerList.equals(other.getTriggerApplications()))
				&& (captureList == null ? other.getCaptureApplications() == null : captureList.equals(other.getCaptureApplications()));
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Uses a subset of the fields that equals compares, so equal policies always hash alike.
		// Example with a null id and a timeout of 300000: 1*19+0 = 19, then 19*19+300000 = 300361,
		// before the two list hashes are folded in.
		int hash = 1;
		hash = hash * 19 + (policyId == null ? 0 : policyId.hashCode());
		hash = hash * 19 + captureTimeout;
		hash = hash * 19 + (triggerList == null ? 0 : triggerList.hashCode());
		hash = hash * 19 + (captureList == null ? 0 : captureList.hashCode());
		return hash;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return toXML(0, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.util.XMLFormattable#toXML(int, java.lang.String)
	 */
	public String toXML(int numberOfTabs, String namespace) {
		StringBuffer buf = new StringBuffer();
		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("<DataCapturePolicy");
			// The id, timeout and context are written as raw attribute values without escaping,
			// while the description passes through StringUtils.formatXMLString.
			buf.append(" policyId=\"").append(policyId).append("\"");
			buf.append(" captureTimeout=\"").append(captureTimeout).append("\"");
			buf.append(" context=\"").append(context).append("\">\n");
			
			StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
			buf.append("<PolicyDescription>").append(StringUtils.formatXMLString(description)).append("</PolicyDescription>\n");		
			
			StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
			buf.append("<TriggerApplicationList>\n");
			// Each list is rendered two levels deeper than the policy element, inside a wrapper
			// element one level deeper; with numberOfTabs 0, the list is asked for depth 2.
			buf.append(triggerList.toXML(numberOfTabs + 2, null)).append('\n');
			StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
			buf.append("</TriggerApplicationList>\n");		

			StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
			buf.append("<CaptureApplicationList>\n");
			buf.append(captureList.toXML(numberOfTabs + 2, null)).append('\n');
			StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
			buf.append("</CaptureApplicationList>\n");		
		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("</DataCapturePolicy>");
		return buf.toString();
	}

	public void addDeviceTriggerApplication(String mbeanId, String deviceId)
	{
		// The application constructor takes the device id first and the mbean id second, the
		// reverse of this method's parameters.
		DeviceCapturePolicyApplication app = new DeviceCapturePolicyApplication(deviceId, mbeanId);
		triggerList.addPolicyApplication(app);
	}
    
    
	public void removeDeviceTriggerApplication(String mbeanId, String deviceId)
	{
		DeviceCapturePolicyApplication app = new DeviceCapturePolicyApplication(deviceId, mbeanId);
		// Removal passes a newly built application rather than one taken from the list.
		triggerList.remotePolicyApplication(app);
	}
    
    
	public void addDeviceTypeTriggerApplication(String mbeanId, int deviceType, String role, String modelNumber)
	{
		DeviceTypeCapturePolicyApplication app = new DeviceTypeCapturePolicyApplication(deviceType, role, modelNumber, mbeanId);
		triggerList.addPolicyApplication(app);
	}
    
    
	public void removeDeviceTypeTriggerApplication(String mbeanId, int deviceType, String role, String modelNumber)
	{
		DeviceTypeCapturePolicyApplication app = new DeviceTypeCapturePolicyApplication(deviceType, role, modelNumber, mbeanId);
		triggerList.remotePolicyApplication(app);
	}

    
	public void clearTriggerApplications()
	{
		triggerList.clear();
	}


	public PolicyApplicationList getTriggerApplications()
	{
		return triggerList;
	}


	/**
	 * Package-private; rejecting null lets toXML and the add and remove methods use the list
	 * without checks.
	 */
	void setTriggerApplications(PolicyApplicationList triggerApplications)
	{
		if(triggerApplications == null) {
			throw new IllegalArgumentException("List cannot be null");	
		}
		this.triggerList = triggerApplications;
	}


	public void addDeviceCaptureApplication(String mbeanId, String deviceId)
	{
		DeviceCapturePolicyApplication app = new DeviceCapturePolicyApplication(deviceId, mbeanId);
		captureList.addPolicyApplication(app);
	}
    
    
	public void removeDeviceCaptureApplication(String mbeanId, String deviceId)
	{
		DeviceCapturePolicyApplication app = new DeviceCapturePolicyApplication(deviceId, mbeanId);
		captureList.remotePolicyApplication(app);
	}
    
    
	public void addDeviceTypeCaptureApplication(String mbeanId, int deviceType, String role, String modelNumber)
	{
		DeviceTypeCapturePolicyApplication app = new DeviceTypeCapturePolicyApplication(deviceType, role, modelNumber, mbeanId);
		captureList.addPolicyApplication(app);
	}
    
    
	public void removeDeviceTypeCaptureApplication(String mbeanId, int deviceType, String role, String modelNumber)
	{
		DeviceTypeCapturePolicyApplication app = new DeviceTypeCapturePolicyApplication(deviceType, role, modelNumber, mbeanId);
		captureList.remotePolicyApplication(app);
	}
    
    
	public void clearCaptureApplications()
	{
		captureList.clear();
	}


	public PolicyApplicationList getCaptureApplications()
	{
		return captureList;
	}


	void setCaptureApplications(PolicyApplicationList captureApplications)
	{
		if(captureApplications == null) {
			throw new IllegalArgumentException("List cannot be null");	
		}
		this.captureList = captureApplications;
	}


	public String getPolicyId() {
		return policyId;
	}

	/**
	 * Package-private, so only code in this package can change an id; null is rejected.
	 */
	void setPolicyId(String policyId) {
		if(policyId == null) {
			throw new IllegalArgumentException("Id cannot be null");
		}
		this.policyId = policyId;
	}
	
	/**
	 * @return the captureTimeout
	 */
	public int getCaptureTimeout() {
		return captureTimeout;
	}

	public void setCaptureTimeout(int captureTimeout) {

		// Accepts any value of 1 or more; 0 and negative values throw.
		if (captureTimeout < 1)
		{
			throw new IllegalArgumentException("Capture timeout must be greater than 1, supplied value: " + captureTimeout);			
		}
		this.captureTimeout = captureTimeout;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		// Null is stored as an empty string, so getDescription never returns null and toXML always
		// has a string to format.
		if(description != null)
			this.description = description;
		else
			this.description = "";
	}

	/**
	 * @return the context
	 */
	public String getContext() {
		return context;
	}


	void setContext(String context) {
		// Null or any value outside DataCaptureConst.CONTEXT_VALS throws IllegalArgumentException
		// and leaves the current context unchanged.
		if(!validContext(context))
			throw new IllegalArgumentException("Unrecognized context: " + context);
		this.context = context;
	}
	
	private boolean validContext(String context) {
		if(context == null)
			return false;
		
		// Exact, case-sensitive comparison against each allowed value.
		for(int i = 0; i < DataCaptureConst.CONTEXT_VALS.length; i++)
			if(context.equals(DataCaptureConst.CONTEXT_VALS[i]))
				return true;
		
		return false;
	}

} // DataCapturePolicyImpl
