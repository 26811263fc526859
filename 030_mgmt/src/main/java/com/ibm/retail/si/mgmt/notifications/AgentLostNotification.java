package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * This notification is generated when it is determined that
 * a remote agent is no longer accessible by the Master Agent.
 *
 */
public class AgentLostNotification extends RtlInformationNotification {

	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	static final long serialVersionUID = 4671214852773037662L;
	
	/**
	 * Constructor.
	 * @param source
	 * @param devInfo
	 */
	public AgentLostNotification(Object source, MgmtDeviceInfo devInfo) {
		// devInfo must not be null here, since getSystemId and toString are called on it before
		// the field is stored.
		super(source, "Agent Lost: "+devInfo.getSystemId(), devInfo.toString());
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
    	return new String[]{"Retail", "base", "discovery", "agent", "lost"};
    }
    
    public String getMsgKey( ){return "agent.lost";} 
    
    /**
     * Returns "null" as the parameter when devInfo is null, so message formatting does not throw.
     */
    public String[] getMsgParams( ){return new String[]{(devInfo == null ? "null" : devInfo.getSystemId())};}

    public String getResourceBundle( ){return "com.ibm.retail.si.mgmt.resources.RMAEventResources";}
    
    /**
     * The field stays null while the super constructor runs.
     */
    private MgmtDeviceInfo devInfo = null;
}
