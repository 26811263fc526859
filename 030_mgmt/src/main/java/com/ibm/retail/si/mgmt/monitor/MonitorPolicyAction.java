package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.Serializable;

/**
 * Class that associates a policy with a particular agent.  Used to initialize
 * the Monitor in order to run a monitor
 *
 * The associated action is what determines the Devices the Monitor will be added to.
 * The following are currently supported actions:
 * <UL>
 * <LI>DeviceMonitorPolicyAction - The Monitor will be added to the the specified
 * device.  The devices are determined by the DeviceManager.
 * <LI>DeviceTypeMonitorPolicyAction - The Monitor will be added to the specified device
 * types.  The device types are determined from the supported devices by the Agent.
 * <LI>FilteredDeviceMonitorPolicyAction - The Monitor will be added to the all devices
 * that pass the constraints specified.   The devices are determined by the DeviceManager
 * <LI>AgentMonitorPolicyAction - The Monitor will be added to the Agent with the
 * specified system Id.
 * </ul>
 *
 */
public abstract class MonitorPolicyAction
implements Serializable, XMLFormattable
{
	/** Copyright notice string.*/
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Constructor
	 * @param policy the policy of the action; must not be null
	 */
	public MonitorPolicyAction(MonitorPolicy policy)
	{
		// Rejected here so that subclasses and toString()/toXML() can call getPolicy() without a
		// null check.
		if(policy == null)
			throw new IllegalArgumentException("MonitorAction MonitorPolicy instance cannot be null");
			
		this.policy = policy;
	}
	
	/**
	 * Used to initialize the Id.  This is used only by classes
	 * that are used as the targetIdentifier
	 */
	protected void init()
	{
		// Must run only after the subclass has set its target field, because hashCode() reads the
		// target identifier. The int hash is widened to long and XORed with the timestamp, so the
		// id changes per instance even for equal actions. Example: hash 5 and timestamp 12 give id
		// "9".
		id = Long.toString(this.hashCode() ^ MgmtUtils.createTimestamp());
	}
	
	/**
	 * Sets the MonitorPolicy used to initiate the action.  This allows the MonitorPolicy
	 * to be changed at run time without changing the ID of the association.
	 * @param policy the policy
	 */
	public void setPolicy(MonitorPolicy policy)
	{
		// Same non-null rule as the constructor. The action id is left unchanged, so a registered
		// action keeps its identity when its policy is swapped.
		if(policy == null)
			throw new IllegalArgumentException("MonitorAction MonitorPolicy instance cannot be null");
		
		this.policy = policy;
	}
	
	/**
	 * Gets the MonitorPolicy used to initiate the action.
	 * @return the policy that this action will run subject to target constraints
	 */
	public MonitorPolicy getPolicy()
	{
		return this.policy;
	}
	
	/** 
	 * Returns the id of the action.  This
	 * returned id is unique to the Agent.  It is possible
	 * that the targetIdentifier is a wildcard and encodes multiple ID
	 */
	public String getId()
	{
		return this.id;
	}
	
	/** 
	 * Set the id of the action.  It is possible
	 * that the targetIdentifier is a wildcard and encodes multiple ID
	 * @param id the actionId.
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * Return the targetIdentifier for this MonitorPolicyAction.  The
	 * targetIdentifier uniquely identifies the target of the action.  It is
	 * the most general component of the action. 
	 * <BR>Examples<BR>
	 * <UL>
	 * <LI>DeviceMonitorPolicyAction - the string id for the device</LI>
	 * <LI>DeviceTypeMonitorPolicyAction - the integer deviceType for the device</LI>
	 * <LI>FilteredDeviceMonitorPolicyAction - the policy id used as the basis for the filter</LI>
	 * </UL>
	 * @return the object identifying the target
	 */
	public abstract Object getTargetIdentifier();
	
	/**
	 * Get textual representation.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("Action Id: ").append(getId());
		buf.append("\nTarget Identifier: ").append(getTargetIdentifier());
		// policy is never null through the constructor or setPolicy, so no null guard is needed
		// here.
		buf.append("\nPolicy: \n").append(policy.toString());
		return buf.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.util.XMLFormattable#toXML(int, java.lang.String)
	 */
	public String toXML(int numberOfTabs, String namespace)
	{
		StringBuffer buffer = new StringBuffer();
		StringUtils.appendChar(numberOfTabs, '\t', buffer);
		buffer.append("<MonitorPolicyAction>\n");
		
		StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
		buffer.append("<Type>").append(this.getClass().getName()).append("</Type>\n");
		
		StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
		buffer.append("<Id>").append(getId()).append("</Id>\n");
	
		StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
		buffer.append("<PolicyId>").append(getPolicy().getId()).append("</PolicyId>\n");
		
		StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
		// The target is escaped because it can hold arbitrary device or system id text.
		// getTargetIdentifier() must not return null here.
		buffer.append("<TargetIdentifier>").append(
			StringUtils.formatXMLString(getTargetIdentifier().toString())).
			append("</TargetIdentifier>\n");
		
		StringUtils.appendChar(numberOfTabs, '\t', buffer);
		buffer.append("</MonitorPolicyAction>\n");
		
		return buffer.toString();
	}
	
	
	/**
	 * Stores the policy associated with this action.
	 */
	protected MonitorPolicy policy = null;
	
	/**
	 * Stores the temporal ID associated with the action.
	 */
	protected String id;
}
