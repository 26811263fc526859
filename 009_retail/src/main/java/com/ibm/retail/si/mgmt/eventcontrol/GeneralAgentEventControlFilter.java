package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.NotificationBroadcaster;
import javax.management.NotificationEmitter;
import javax.management.NotificationFilter;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to capture the details of what objects
 * the agent decided were relevant to it's general
 * agent role. 
 */

public class GeneralAgentEventControlFilter implements EventControlFilter {
	public static final String COPYRIGHT  = Version.IBM_COPYRIGHT_SHORT;
	
	private MBeanServerConnection server = null;
	private static Log log = LogFactory.getLog(GeneralAgentEventControlFilter.class);

	public GeneralAgentEventControlFilter(MBeanServerConnection server) {
		this.server = server;
	}

	/**
	 * Enabled are notification broadcasting MBeans in the generalagent
	 * domain that are neither connector servers nor EventControl MBeans.
	 */
	public boolean isMBeanEnabled(ObjectName oName)  {
		boolean result;
		
		if(oName == null) {
			result = false;
		} else {
			try {
				// The domain must be exactly "generalagent"; the comparison is case-sensitive.
				if(!oName.getDomain().equals("generalagent")) {
					/*
					 * Obvious, not a generalagent domain object
					 */
					result = false;
				} else if(server.isInstanceOf(oName, JMXConnectorServer.class.getName())) {
					/*
					 * Not interested in connectors
					 */
					result = false;
				} else if (server.isInstanceOf(oName, EventControlMBean.class.getName())) {
					/*
					 * Not interested in EventControl MBeans
					 */
					result = false;
				} else if (	server.isInstanceOf(oName, NotificationBroadcaster.class.getName()) || 
							server.isInstanceOf(oName, NotificationEmitter.class.getName())
							) {
					result = true;
				} else {
					result = false;
				}
			} catch (InstanceNotFoundException e) {
				if(log.isDebugEnabled()) {
					log.debug("Caught InstanceNotFoundException querying MBean: " + oName, e);
				}
				result = false;
			} catch (IOException ioe) {
				if(log.isDebugEnabled()) {
					log.debug("Caught IOException querying MBean: " + oName, ioe);
				}
				result = false;
			}
		}
		return result;
	}
	
	public NotificationFilter getNotificationFilterForMBean(	ObjectName oName) {
		// Returning null means no per-MBean notification filter is applied, so every notification
		// from an enabled MBean is accepted.
		return null;
	}
}
