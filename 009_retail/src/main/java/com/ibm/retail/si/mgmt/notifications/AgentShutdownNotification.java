package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.Version;

/**
 * Indicates that the IBM Retail Agent running on the local device has shut down.    
 *
 */
public class AgentShutdownNotification extends RtlInformationNotification {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = 4140629408278667356L;
    
	/**
	 * CTOR
	 * 
	 * @param source the MBean that is issuing the notification
	 * @param devInfo the device info of the originating device
	 */
	public AgentShutdownNotification(Object source, MgmtDeviceInfo devInfo) {
		// The constructor dereferences devInfo, so a null device info throws NullPointerException
		// here even though getMsgParams tolerates null.
		super(source, "Agent Shutting Down: " + devInfo.getSystemId(), devInfo.toString());
		
		// Assigned after super returns; any override called from the superclass constructor still
		// sees devInfo as null.
		this.devInfo = devInfo;
	}
	
    /**
     * The event mask for this class of notification
     * 
     */
    protected void setDefaultMask() {
    	super.setDefaultMask();
        // Ors bit 0 into the mask inherited from the superclass default, rather than replacing it.
        super.applyEventMask(1L);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.notifications.ManagementNotification#getEventQualifiers()
     */
    public String[] getEventQualifiers(){
    	return new String[] {"Retail", "base", "discovery", "agent", "shutdown"};
    }
    
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.notifications.RtlInformationNotification#getMsgKey()
     */
    public String getMsgKey() {
    	return "agent.shutdown";
    }
    
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.notifications.RtlInformationNotification#getMsgParams()
     */
    public String[] getMsgParams() {    	
    	// Guards against a null devInfo and substitutes the literal text "null" as the single
    	// message parameter.
    	return new String[] {(devInfo == null)?"null":devInfo.getSystemId()};
    }
    
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.notifications.RtlInformationNotification#getResourceBundle()
     */
    public String getResourceBundle() {
    	return "com.ibm.retail.si.mgmt.resources.RMAEventResources";
    }
    
    public MgmtDeviceInfo getMgmtDeviceInfo(){
    	return devInfo;
    }
	
	/**
	 * The explicit null initializer runs after the superclass constructor, before the constructor
	 * body assigns the real value.
	 */
	private MgmtDeviceInfo devInfo = null;
}
