/*
 * Turns a storage failure-prediction CIM indication into an alert notification.
 * createCIMNotification rejects a null indication, then builds an RtlAlertNotification with a
 * fixed message key, resource bundle and qualifiers. It then attaches, as user data, a map built
 * by createUserData from every property of the indication.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.notifications.RtlAlertNotification;
import com.ibm.retail.si.mgmt.notifications.RtlNotification;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.HashMap;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;

public class MSStorage_FailurePredictEventMapper implements CIMEventMapper {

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

		// The notification's source is the indication's CIM class name, so it names the event type
		// that was actually received.
		RtlNotification notification = new RtlAlertNotification(indicationInstance.getClassName(), 
				"retail.hw.storage.failure.predict");
		notification.setResourceBundle("com.ibm.retail.si.mgmt.resources.CIMEventResources");
		notification.setMsgKey("Retail.hw.storage.failure.predict");
		notification.setEventQualifiers(new String[]{"Retail","hw","storage",
				"failure","predict"});
		
		// Passing an empty typed array makes toArray allocate a CIMProperty array sized to the
		// property collection.
		CIMProperty[] properties = (CIMProperty[])indicationInstance.getProperties().toArray(new CIMProperty[]{});
		
		notification.setUserData(createUserData(properties));
		return notification;
	}
	
	private Map createUserData(CIMProperty[] eventProps)
	{
		// The capacity hint is the property count. If two properties share a name, the later one's
		// value overwrites the earlier.
		Map propertyMap = new HashMap(eventProps.length);
		for (int i = 0; i < eventProps.length; i++) {
			propertyMap.put(eventProps[i].getName(), eventProps[i].getValue());			
		}
		return propertyMap;
	}
}
