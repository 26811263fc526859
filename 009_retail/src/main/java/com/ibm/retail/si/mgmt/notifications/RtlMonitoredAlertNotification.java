package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

import javax.management.ObjectName;
import javax.management.monitor.MonitorNotification;

/**
 * A subclass of RtlAlertNotification that also implements the
 * RtlMonitoredNotification interface to expose the complete set
 * of standard monitored notification details available on a JMX MonitorNotification.
 * E.g. the derived gauge, observed attribute, observed object, and triggers.
 *
 */
public class RtlMonitoredAlertNotification extends RtlAlertNotification implements RtlMonitoredNotification {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long 			serialVersionUID = 3421519329255243700L;
	
	// Contains the observed object of the notification.
	private ObjectName			observedObject = null;

	// Contains the observed attribute of the notification.
	private String				observedAttribute = null;

	// Contains the derived gauge of the notification.
	private Object				derivedGauge = null;

	// Contains the trigger of the notification.
	private Object				trigger = null;
	

	/**
	 * Instantiates a <CODE>RtlMonitoredAlertNotification</CODE> object from the supplied
	 * JMX <CODE>MonitorNotification</CODE> and message.
	 * @param monitorNot The MonitorNotification to copy.
	 * @param message The message of the current notification.
	 */
	public RtlMonitoredAlertNotification( MonitorNotification monitorNot, String message ) {
		// Copies the JMX fields by reference; the given message is used in place of the JMX
		// message.
		this( monitorNot.getType(), 
			  monitorNot.getSource(), 
			  monitorNot.getTimeStamp(), 
			  message,
			  monitorNot.getObservedObject(),
			  monitorNot.getObservedAttribute(),
			  monitorNot.getDerivedGauge(),
			  monitorNot.getTrigger() );
	}
	
	/**
	 * Instantiates a <CODE>RtlMonitoredAlertNotification</CODE> object from the supplied
	 * information.
 	 * @param type The type of the notification.
	 * @param source The source object emitting the notification.
	 * @param timestamp The time particular event occurs.
	 * @param message The message of the current notification.
	 * @param observed The ObjectName of the MBean that was observed.
	 * @param attr The name of the attribute being observed.
	 * @param derGauge The value of the attribute being observed.
	 * @param trig The value that caused the notification to be generated.
	 */
	public RtlMonitoredAlertNotification( String type, 
								   Object source, 
								   long timestamp, 
								   String message,
								   ObjectName observed,
								   String attr,
								   Object derGauge,
								   Object trig ) {
		// The severity comes from RtlAlertNotification; the JMX type only feeds the qualifiers.
		super( source, message );
		// Must follow super, and it replaces whatever qualifiers the base constructor set.
		parseAndSetQualifiers( type );
		// Uses the original event time instead of the time this object was built.
		setTimeStamp( timestamp );
		// The fields are plain assignments through the public setters, so a subclass override of a
		// setter runs during construction.
		setObservedObject( observed );
		setObservedAttribute( attr );
		setDerivedGauge( derGauge );
		setTrigger( trig );
	}
	

	/**
	 * Parses a monitor notification type, and automatically sets the 
	 * appropriate internal event qualifiers. 
	 * e.g. "RTL.MONITOR.MEMUSAGE" converts to [RTL,MONITOR,MEMUSAGE]
	 * @param notType The string representation of the notification type to be 
	 * parsed i.e. the common monitor notification type "jmx.monitor.status".
	 */
	private void parseAndSetQualifiers( String notType ) {
		// Delegates to RtlMonitorNotification, so a null type yields the default qualifiers.
		String[] qualifiers = RtlMonitorNotification.parseQualifiers( notType );
		super.setEventQualifiers( qualifiers );
	}
	
	/**
	 * Retrieves the result of the derivation of the original data
	 * @return The result of the derivation of the original data
	 * @see #setDerivedGauge
	 */
	public Object getDerivedGauge() {
		return this.derivedGauge;
	}
	
	/**
	 * Sets the result of the derivation of the original data.
	 * @param derivedGauge The new result of the derivation of the original data.
	 * @see #getDerivedGauge
	 */
	public void setDerivedGauge( Object derivedGauge ) {
		// Public here, unlike in RtlMonitorNotification, because the RtlMonitoredNotification
		// interface requires it.
		this.derivedGauge = derivedGauge;
	}
	
	/**
	 * Retrieves the JMX attribute being observed (a copy of monitor's getObservedAttribute) 
	 * @return The observed attribute of the notification.
	 * @see #setObservedAttribute
	 */
	public String getObservedAttribute() {
		return this.observedAttribute;
	}

	/**
	 * Sets the observed attribute of the notification
	 * @param observedAttribute The new observed attribute of the monitor notification.
	 * @see #getObservedAttribute
	 */
	public void setObservedAttribute( String observedAttribute ) {
		this.observedAttribute = observedAttribute;
	}

	/**
	 * Retrieves the JMX object referenced by this notification.
	 * @return The JMX object being observed by the notification
	 * @see #setObservedObject
	 */
	public ObjectName getObservedObject() {
		return this.observedObject;
	}

	/**
	 * Sets the JMX object being observed by the notification
	 * @param observedObject The JMX object to observe in this notification
	 * @see #getObservedObject
	 */
	public void setObservedObject( ObjectName observedObject ) {
		this.observedObject = observedObject;
	}

	/**
	 * Retrieves the value causing this notification to be emitted.
	 * @return The value causing the notification to be emitted .
	 * @see #setTrigger
	 */
	public Object getTrigger() {
		return this.trigger;
	}

	/**
	 * Sets the value causing this notification to be emitted.
	 * @param trigger the new value causing the notification to be emitted
	 * @see #getTrigger
	 */
	public void setTrigger( Object trigger ) {
		// Any value is accepted, including arrays and null; no copy is taken.
		this.trigger = trigger;
	}
	
}
