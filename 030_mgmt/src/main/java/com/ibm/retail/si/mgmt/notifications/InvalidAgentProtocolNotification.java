package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * This notification is issued when Discovery is notified that it has
 * been passed an invalid value for the agent.protocol property in
 * the DiscoveryHint.
 *
 */
public class InvalidAgentProtocolNotification extends RtlErrorNotification {
	
	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = 3332164838602966031L;

	public InvalidAgentProtocolNotification(Object source, String msg, Object badValue) {
		// The bad value becomes the user data, and getMsgParams reports it.
		super(source, msg, badValue);
	}
	
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.notifications.RtlNotification#setDefaultMask()
     */
    protected void setDefaultMask() {
    	super.setDefaultMask();
        // The base mask is applied first, and bit 1 is then added to it.
        super.applyEventMask(1L);
    }
	
    public String getMsgKey( ){return "agent.discovery.invalidProtocol";} 
    
    public String[] getMsgParams( ){
    	// Uses "null" as the parameter when no bad value was given, so toString is never called on
    	// null.
    	if( getUserData() == null ){
    		return new String[]{"null"};
    	}
    	return new String[]{getUserData().toString( )};
    }

    public String getResourceBundle( ){return "com.ibm.retail.si.mgmt.resources.RMAEventResources";}
}
