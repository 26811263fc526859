/*
 * Decides which MBeans get event control and which notifications they may pass on. Only object
 * names whose Id key property is NotificationControl are enabled, and each such name gets a filter
 * that excludes the proxy listener-added and event-control listener added/removed notification
 * types. A null name or any other Id is disabled and gets a null filter.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.eventcontrol.EventControlFilter;
import com.ibm.retail.si.mgmt.notifications.TypeExclusionNotificationFilter;
import com.ibm.retail.si.mgmt.svc.Version;

import javax.management.NotificationFilter;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MasterAgentEventControlFilter implements  EventControlFilter {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	
	private static Log log = LogFactory.getLog( MasterAgentEventControlFilter.class );

    /**
     * Filter MBeans for the specified object name
     */
    public boolean isMBeanEnabled(ObjectName oName){
        // Only interested in NotificationControlMBeans
        if (oName==null) return false;
		// getKeyProperty returns null when the name has no Id key; putting the constant first
		// makes equals yield false instead of throwing.
		if ("NotificationControl".equals(oName.getKeyProperty("Id"))){
            if(log.isDebugEnabled()){
                log.debug("MBean Enabled for MasterAgentEventControl: "+oName);
            }
            return true;
        }
        return false;
    }

    /**
     * Get a notification filter for the specified object name
     */
    public NotificationFilter getNotificationFilterForMBean(ObjectName oName) {
        if (oName==null) return null;
        // Allow notifications for NotificationControlMBeans
		if ("NotificationControl".equals(oName.getKeyProperty("Id"))) {
            if(log.isTraceEnabled())
            	log.trace("Creating filter for Notification Control");
			// A new filter is built on each call, so callers never share or change one another's
			// excluded-type set.
			TypeExclusionNotificationFilter filter = new TypeExclusionNotificationFilter();
			filter.addExcludedType("proxy.listener.added");
			filter.addExcludedType("eventctrl.listener.added.type");
			filter.addExcludedType("eventctrl.listener.removed.type");
			return filter;
        }
		
        return null;
    }
	
}
