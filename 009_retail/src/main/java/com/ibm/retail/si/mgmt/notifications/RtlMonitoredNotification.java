package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

import javax.management.ObjectName;

/**
 * An isolated interface that describes the set of methods that 
 * need to be exposed by a notification to expose the complete 
 * set of standard monitored notification details available on a 
 * standard JMX MonitorNotification. E.g. the derived gauge, 
 * observed attribute, observed object, and triggers.
 *
 */
public interface RtlMonitoredNotification
{

	/**
	 * Implementers hold the four monitor values alongside their severity base class. The setters
	 * are public, so the values stay mutable after construction.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * Retrieves the result of the derivation of the original data
	 * @return The result of the derivation of the original data
	 * @see #setDerivedGauge
	 */
	public Object getDerivedGauge();
	
	/**
	 * Sets the result of the derivation of the original data.
	 * @param derivedGauge The new result of the derivation of the original data.
	 * @see #getDerivedGauge
	 */
	public void setDerivedGauge( Object derivedGauge );
	
	/**
	 * Retrieves the JMX attribute being observed (a copy of monitor's getObservedAttribute) 
	 * @return The observed attribute of the notification.
	 * @see #setObservedAttribute
	 */
	public String getObservedAttribute();

	/**
	 * Sets the observed attribute of the notification
	 * @param observedAttribute The new observed attribute of the monitor notification.
	 * @see #getObservedAttribute
	 */
	public void setObservedAttribute( String observedAttribute );

	/**
	 * Retrieves the JMX object referenced by this notification.
	 * @return The JMX object being observed by the notification
	 * @see #setObservedObject
	 */
	public ObjectName getObservedObject();

	/**
	 * Sets the JMX object being observed by the notification
	 * @param observedObject The JMX object to observe in this notification
	 * @see #getObservedObject
	 */
	public void setObservedObject( ObjectName observedObject );

	/**
	 * Retrieves the value causing this notification to be emitted.
	 * @return The value causing the notification to be emitted .
	 * @see #setTrigger
	 */
	public Object getTrigger();

	/**
	 * Sets the value causing this notification to be emitted.
	 * @param trigger the new value causing the notification to be emitted
	 * @see #getTrigger
	 */
	public void setTrigger( Object trigger );
	
}
