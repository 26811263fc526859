package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.svc.Version;

import javax.wbem.client.CIMMethodReturn;

/**
 * This notification is generated when the results of a CIM class
 * method are processed. 
 *
 */
public class CIMMethodCompletionNotification extends RtlInformationNotification {

	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	static final long serialVersionUID = -1577948889419233586L;

	/**
	 * This holds the same object that is passed to super as the user data.
	 */
	protected CIMMethodReturn returnValue = null;
	
	/**
	 * Because this field is transient it is not serialized, so after deserialization it is null
	 * and getMsgParams returns {null}.
	 */
	private transient String methodName = null;
	
	/**
	 * Constructor.
	 * @param methodName - name of the invoked method, "Unknown" if null.
	 * @param msg - client supplied message data.
	 * @param retVal - method return value included in this notification. 
	 */
	public CIMMethodCompletionNotification(String methodName, Object source, String msg, CIMMethodReturn retVal) {
		// retVal becomes the notification's user data as well as being stored in returnValue.
		super(source, msg, retVal);
		this.returnValue = retVal;
		// A null method name is replaced with "Unknown", so the message parameter is never null on
		// a freshly built instance.
		this.methodName = ((methodName == null) ? "Unknown" : methodName);
	}

	/**
	 * Constructor. To include methodName, use the other constructor
	 * that includes the method name parameter.
	 * @param msg - client supplied message data.
	 * @param retVal - method return value included in this notification. 
	 */
	public CIMMethodCompletionNotification(Object source, String msg, CIMMethodReturn retVal) {
		// Passes a null name, so getMsgParams reports "Unknown".
		this( null, source, msg, retVal);
	}

	/**
	 * Get the CIMMethodReturn object. 
	 * @return The internal CIMMethodReturn object.
	 */
	public CIMMethodReturn getReturnValue( ){
		return returnValue;
	}
	
	public String[] getEventQualifiers( ){
		return new String[]{"Retail", "base", "cim", "proxy", "methodCallComplete"};
	}
	
	public String getMsgKey( ){return "cim.proxy.methodCallComplete";} 
	
	/**
	 * This is the single parameter for the "cim.proxy.methodCallComplete" message.
	 */
	public String[] getMsgParams( ){return new String[]{methodName};}

	public String getResourceBundle( ){return "com.ibm.retail.si.mgmt.resources.RMAEventResources";}
	
}
