/*
 * Converts a sensor alert CIM indication into a notification whose severity depends on its
 * CurrentState property. The indication must be non-null and carry a non-null String CurrentState.
 * A value of "Ok", ignoring case, gives an information notification, "Critical" gives an alert,
 * and any other value throws MgmtException. Both cases set the same resource bundle, their own
 * message key and qualifiers, the state string as the only message parameter, and all indication
 * properties as user data.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.notifications.RtlAlertNotification;
import com.ibm.retail.si.mgmt.notifications.RtlInformationNotification;
import com.ibm.retail.si.mgmt.notifications.RtlNotification;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.HashMap;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class RSSSensorDriverEventMapper implements CIMEventMapper {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.cim.CIMEventMapper#createCIMNotification(javax.wbem.cim.CIMInstance)
	 */
	public RtlNotification createCIMNotification(CIMInstance indicationInstance) throws MgmtException {
		
		if (indicationInstance==null)
		{
			throw new MgmtException("Null CIM Indication instance");
		}
		
		RtlNotification notification = null;

		// A missing property is rejected before its value is read.
		CIMProperty currentStateProp = indicationInstance.getProperty("CurrentState");
		if (currentStateProp == null)
		{
			throw new MgmtException("No CurrentState property from RSS_SpNumericSensorAlert event");
		}
		// A Java null value, a CIM null, or a value that is not a String all throw the same
		// exception below.
		CIMValue currentStateVal = currentStateProp.getValue();
		
		// MsgKeys
		// Retail.hw.serviceprocessor.sensor.numeric.state.critical
		// Retail.hw.serviceprocessor.sensor.numeric.state.ok		
	
		// Event Quals
		// Retail,hw,serviceprocessor,sensor,numeric,state,ok
		// Retail,hw,serviceprocessor,sensor,numeric,state,critical
		
		if (currentStateVal==null || currentStateVal.isNull() 
				|| !(currentStateVal.getValue() instanceof String)
				)
		{
			throw new MgmtException("Null CurrentState value from RSS_SpNumericSensorAlert event");
		}
		
		String msgKey = null;
		String[] qualifiers = null;
		String currentStateStr = (String)currentStateVal.getValue();
		// Matching ignores case: "OK" or "ok" take this branch, while a value such as "Warning"
		// reaches the final else and throws.
		if ("Ok".equalsIgnoreCase(currentStateStr))
		{
			msgKey = "Retail.hw.serviceprocessor.sensor.numeric.state.ok";
			qualifiers = new String[]{"Retail","hw","serviceprocessor","sensor","numeric","state","ok"};
			notification = new RtlInformationNotification(indicationInstance.getClassName(), msgKey);
		}
		else if ("Critical".equalsIgnoreCase(currentStateStr))
		{
			msgKey = "Retail.hw.serviceprocessor.sensor.numeric.state.critical";
			qualifiers = new String[]{"Retail","hw","serviceprocessor","sensor","numeric","state","critical"};
			notification = new RtlAlertNotification(indicationInstance.getClassName(), msgKey);			
		}
		else
		{
			throw new MgmtException("Unknown state for RSS_SpNumericSensorAlert event: "+currentStateStr);
		}
		
		// The notification is non-null here because every branch that does not assign it throws.
		notification.setEventQualifiers(qualifiers);
		notification.setResourceBundle("com.ibm.retail.si.mgmt.resources.CIMEventResources");
		notification.setMsgKey(msgKey);
		// The state is passed exactly as received, so "CRITICAL" keeps its original case in the
		// message.
		notification.setMsgParams(new String[]{currentStateStr});
		
		CIMProperty[] properties = (CIMProperty[])indicationInstance.getProperties().toArray(new CIMProperty[]{});
		
		notification.setUserData(createUserData(properties));
		return notification;
	}

	/**
	 * Keys are property names. If two properties share a name, the later one's value wins.
	 */
	private Map createUserData(CIMProperty[] eventProps)
	{
		Map propertyMap = new HashMap(eventProps.length);
		for (int i = 0; i < eventProps.length; i++) {
			propertyMap.put(eventProps[i].getName(), eventProps[i].getValue());			
		}
		return propertyMap;
	}
}
