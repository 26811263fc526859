package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * This notification is generated for the consumption of the Software
 * Distribution Server.
 *
 */
public class SWPkgDistStagingProgressNotification extends RtlDebugNotification {
	
	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = 8776174345671877580L;

	private String jobId = null;
	
	/**
	 * Constructor.
	 * @param source
	 * @param Message
	 * @param jobId
	 * @param msgKey
	 * @param msgParms
	 */
	public SWPkgDistStagingProgressNotification (Object source, String Message, String jobId, String msgKey, String msgParms[]) {
		super(source, Message, msgKey);
		this.jobId = jobId;
		// The message key is stored explicitly through setMsgKey, although it is also passed to
		// super as the user data.
		super.setMsgKey(msgKey);
		super.setMsgParams(msgParms);
	}
	
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.notifications.RtlNotification#setDefaultMask()
     */
    protected void setDefaultMask( ){
    	super.setDefaultMask( );
        super.applyEventMask( 1L );
    }

	public String getJobId( ) {
    	return jobId;
	}
    
    public String[] getEventQualifiers( ){
    	// With no message key the path has five qualifiers, and with a key the key is added as a
    	// sixth.
    	if( getMsgKey( ) == null ){
    		return new String[]{"Retail", "mgmt", "pkgdist", "staging", "progress"};
    	}
    	return new String[]{"Retail", "mgmt", "pkgdist", "staging", "progress", getMsgKey( )};
    }
    
    public String getResourceBundle( ){return "com.ibm.retail.si.mgmt.resources.SWDResources";}
    
}
