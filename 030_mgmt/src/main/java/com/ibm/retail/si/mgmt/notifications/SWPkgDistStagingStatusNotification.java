package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * This notification is generated for the consumption of the Software
 * Deployment Server.
 *
 */
public class SWPkgDistStagingStatusNotification extends RtlInformationNotification {
	
	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = -505324227899032814L;
	
	private String jobId = null;

	/**
	 * @param source
	 * @param Message
	 * @param xmlStatusStr
	 * @param jobId
	 */
	public SWPkgDistStagingStatusNotification (Object source, String Message, String xmlStatusStr, String jobId) {		
		// The XML status string is carried as the notification's user data.
		super(source, Message, xmlStatusStr);
		this.jobId = jobId;
	}
	
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.notifications.RtlNotification#setDefaultMask()
     */
    protected void setDefaultMask( ){
    	// The base mask is applied first, and bit 1 is then added to it.
    	super.setDefaultMask( );
        super.applyEventMask( 1L );
    }


	public String getJobId( ) {
    	return jobId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.notifications.RtlNotification#getResourceBundle()
	 */
    public String getResourceBundle( ){return "com.ibm.retail.si.mgmt.resources.SWDResources";}
	
}
