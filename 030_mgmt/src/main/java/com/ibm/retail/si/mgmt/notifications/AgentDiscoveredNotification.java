package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * This notification is generated when an agent host and port have been discovered
 * via one of the discovery methods.
 *
 */
public class AgentDiscoveredNotification extends RtlInformationNotification {

	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	static final long serialVersionUID = 7253281468905354181L;

	public AgentDiscoveredNotification(Object source, MgmtDeviceInfo devInfo) {
		// devInfo must not be null, because it is dereferenced while the message and user data are
		// being built.
		super(source, "Agent Discovered: "+devInfo.getSystemId(), devInfo.toString());
    	this.devInfo = devInfo;	
	}
	
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.notifications.RtlNotification#setDefaultMask()
     */
    protected void setDefaultMask() {
    	super.setDefaultMask();
        // The base mask is applied first, and bit 1 is then added to it.
        super.applyEventMask(1L);
    }
    
    /**
     * Get the MgmtDeviceInfo. 
     * @return
     */
    public MgmtDeviceInfo getMgmtDeviceInfo( ){
    	return devInfo;
    }
    
    public String[] getEventQualifiers( ){
    	// Unlike the lost and failed events, this path does not include "discovery".
    	return new String[]{"Retail", "base", "agent", "discovered"};
    }
    
    public String getMsgKey( ){return "agent.discovered";} 
    
    /**
     * There is no null guard here, so a null devInfo field would throw at this point.
     */
    public String[] getMsgParams( ){return new String[]{devInfo.getSystemId()};}

    public String getResourceBundle( ){return "com.ibm.retail.si.mgmt.resources.RMAEventResources";}
    
    /**
     * The field is assigned only after the super constructor has returned.
     */
    private MgmtDeviceInfo devInfo = null;
}
