package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * This notification is generated when it is determined that
 * a remote JMX Connector to the Agent could not be 
 * connected.
 *
 */
public class AgentConnectionFailedNotification extends RtlInformationNotification {
	
	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = 7384744600416958736L;
	
	/**
	 * Constructor.
	 * @param source
	 * @param devInfo
	 */
	public AgentConnectionFailedNotification(Object source, MgmtDeviceInfo devInfo) {
		// devInfo must not be null here, since getSystemId and toString are called on it before
		// the field is set.
		super(source, "Remote JMX Connection Failed to Agent: "+devInfo.getSystemId(), devInfo.toString());
    	this.devInfo = devInfo;	
	}
	
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.notifications.RtlNotification#setDefaultMask()
     */
    protected void setDefaultMask() {
    	// The base mask is set up first, and bit 1 is then applied on top of it, so this event
    	// keeps the defaults plus that bit.
    	super.setDefaultMask();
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
    	// These qualifiers name the event's category path, from the most general term to the most
    	// specific one.
    	return new String[]{"Retail", "base", "discovery", "agent", "connection", "failed"};
    }
    
    public String getMsgKey( ){return "agent.connection.failed";} 
    
    /**
     * Returns "null" as the parameter when devInfo is null, although the constructor would already
     * have failed on a null devInfo.
     */
    public String[] getMsgParams( ){return new String[]{(devInfo == null ? "null" : devInfo.getSystemId())};}

    public String getResourceBundle( ){return "com.ibm.retail.si.mgmt.resources.RMAEventResources";}
    
    /**
     * This field is only assigned after super returns, so any code run during the super
     * constructor sees it as null.
     */
    private MgmtDeviceInfo devInfo = null;
}
