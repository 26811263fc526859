package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.management.ObjectName;
import javax.management.monitor.MonitorNotification;

/**
 * A base class for monitor notifications created by components.
 * Knowledgeable componets can use this class ( or any of its subclasses )
 * instead of the JMX MonitorNotification class, to ensure that the 
 * notification is converted to the appropriate event type within RMM for 
 * filtering and aggregation.
 *
 */
public class RtlMonitorNotification extends RtlInformationNotification {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long 			serialVersionUID = 4320408410144132895L;

	// Contains the derived gauge of the notification.
	private Object				derivedGauge = null;

	// Contains the observed attribute of the notification.
	private String				observedAttribute = null;

	// Contains the observed object of the notification.
	private ObjectName			observedObject = null;

	// Contains the trigger of the notification.
	private Object				trigger = null;

	public static final String 	SOURCE_KEY = "rma.monitor.notif.source";
	public static final String 	MONITOR_ID_KEY = "rma.monitor.notif.monitor.id";
	public static final String 	MONITOR_MBEAN_KEY = "rma.monitor.notif.monitor.mbean";
	public static final String 	OBSERVED_OBJECT_KEY = "rma.monitor.notif.observed.object";
	public static final String 	OBSERVED_MBEAN_KEY = "rma.monitor.notif.observed.mbean";
	public static final String 	OBSERVED_ATTRIBUTE_KEY = "rma.monitor.notif.observed.attribute";
	public static final String 	DERIVED_GAUGE_KEY = "rma.monitor.notif.derived.gauge";
	public static final String 	TRIGGER_KEY = "rma.monitor.notif.trigger";



	/**
	 * Instantiates a <CODE>RtlMonitorNotification</CODE> object from the supplied
	 * JMX <CODE>MonitorNotification</CODE> and message.
	 * @param monitorNot The MonitorNotification to copy.
	 * @param message The message of the current notification.
	 */
	public RtlMonitorNotification( MonitorNotification monitorNot, String message ) {
		// The JMX type string is not stored as the type. It is split into event qualifiers
		// instead, and the message replaces the JMX one.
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
	 * Instantiates a <CODE>RtlMonitorNotification</CODE> object from the supplied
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
	public RtlMonitorNotification( String type, 
								   Object source, 
								   long timestamp, 
								   String message,
								   ObjectName observed,
								   String attr,
								   Object derGauge,
								   Object trig ) {
		// The two-argument super call fixes the type to the information type. The real monitor
		// type survives only through the qualifiers set on the next line.
		super( source, message );
		// Qualifiers must be set after super, because the base object is only usable after its
		// constructor has run.
		parseAndSetQualifiers( type );
		// This overrides the time assigned during construction with the time of the original
		// event.
		setTimeStamp( timestamp );
		setObservedObject( observed );
		setObservedAttribute( attr );
		setDerivedGauge( derGauge );
		setTrigger( trig );
	}
	
	/**
	 * Helper method to parse the type of a JMX MonitorNotification
	 * for the event qualifiers it contains.  
	 * @param notType The string representation of the notification type.
	 * @return An array containing the qualifiers of the notification, 
	 * or the default qualifiers if the specified type is null.
	 */
	public static String[] parseQualifiers( String notType ) {
		// Splits on dots, and the first token is upper-cased. For example, "procusage.high" gives
		// [PROCUSAGE, high].
		String[] qualifiers = null;
		if( notType != null ) {
			// With returnDelims set to false, empty segments are dropped, so "a..b" yields only
			// two qualifiers.
			StringTokenizer tokens = new StringTokenizer( notType, ".", false );
			// The array is sized from countTokens before reading, so every slot gets filled. An
			// empty string gives a zero-length array, not the defaults.
			qualifiers = new String[tokens.countTokens()];
			int i = 0;
			while( tokens.hasMoreTokens() ) {
				if( i == 0 ) {
					qualifiers[i] = tokens.nextToken().toUpperCase(); // ProcUsage -> PROCUSAGE 
				} else {
					qualifiers[i] = tokens.nextToken();
				}
				i++;
			}
		} else {
			// A null type returns the shared DEFAULT_QUALIFIERS array itself, not a copy.
			qualifiers = DEFAULT_QUALIFIERS;
		}
		return qualifiers;
	}
	
	/** Transfers the main details of the JMX notification to the 
	 * internal standard representation of the RtlMonitorNotification's user
	 * data Map.
	 * @param mn The JMX MonitorNotification to extract from.
	 * @return A HashMap containing the key monitor notification details
	 * that can be added to a RtlNotification User Data Map.
	 */
	public static Map createUserData( MonitorNotification mn ) {
	    return createUserData(mn.getSource(), mn.getObservedObject(), 
				mn.getObservedAttribute(), mn.getDerivedGauge(), mn.getTrigger());
	}
	
	/** Transfers the main details of the JMX notification to the 
	 * standard representation of the RtlMonitorNotification's user
	 * data Map.
	 * @param source The source object emitting the notification.
	 * @param observedObject The observed object referred to by the notification.
	 * @param observedAttribute The observed attribute referred to by the notification.
	 * @param derivedGauge The derived guage referred to by the notification.
	 * @param trigger The trigger referred to by the notification.
	 * @return A Map containing the key monitor notification details
	 * that can be added to a RtlNotification User Data Map.
	 */
	public static Map createUserData( Object source,
										 Object observedObject,
										 String observedAttribute,
										 Object derivedGauge,
										 Object trigger) {

		// Only non-ObjectName sources are stored as objects under SOURCE_KEY. A null source is
		// stored as the string "null".
		Map msg = new HashMap();
	    
	    // If the source is a JMX object, only its Id or name is referenced.
		if( source == null ) {
			msg.put( SOURCE_KEY, "null" );
		} else if( source instanceof ObjectName ) {
			// An ObjectName with an Id key property is reduced to that Id string; without one, the
			// whole ObjectName is stored. The two cases use different keys.
			String idProp = ((ObjectName)source).getKeyProperty("Id");
			if(idProp != null) {
				msg.put( MONITOR_ID_KEY, idProp );
			} else {
				msg.put( MONITOR_MBEAN_KEY, ((ObjectName)source) );
			}
		} else {
			msg.put( SOURCE_KEY, source );
		}
		if( observedObject == null ) {
			// A null observed object is stored as the string "null", so the key is always present.
			msg.put( OBSERVED_OBJECT_KEY, "null" );
		} else if( observedObject instanceof ObjectName ) {
		    // For observed objects, both the Id string and the full ObjectName go under
		    // OBSERVED_MBEAN_KEY, so readers must accept either type.
		    String idProp=((ObjectName)observedObject).getKeyProperty("Id");
		    if(idProp != null) {
			    msg.put( OBSERVED_MBEAN_KEY, idProp );
		    } else {
			    msg.put( OBSERVED_MBEAN_KEY, ((ObjectName)observedObject) );
		    }
		} else {
		    msg.put( OBSERVED_OBJECT_KEY, observedObject );
		}
		// This is put unconditionally, so a null attribute yields a present key with a null value.
		msg.put( OBSERVED_ATTRIBUTE_KEY, observedAttribute );
		// The derived gauge key is present only when the gauge is non-null.
		if( derivedGauge != null ) {
		    msg.put( DERIVED_GAUGE_KEY, derivedGauge );
		}
		if( trigger != null ) {
		    // The trigger is stored as a StringBuffer, not a String. An array is rendered as
		    // "[a,b]", with no spaces between elements.
		    StringBuffer mes = new StringBuffer();
			if( trigger instanceof Object[] ) {
			    Object[] array = (Object[])trigger;
				mes.append("[");
				for( int i=0; i<array.length; i++) {
				    mes.append( array[i].toString() );
					if( i+1 < array.length ) {
					    mes.append(",");
					} 
				}
				mes.append("]");
			} else {
			    mes.append( trigger );
			}
			msg.put( TRIGGER_KEY, mes );
		}
		
		return msg;
	}
	
	/**
	 * Derives a standard, human display message using the monitor
	 * notification attributes of the MonitorNotification.
	 * 
	 * @param mn The JMX MonitorNotification to extract from.
	 * @return The standard human display message as a String.
	 */	
	public static String createNotificationMessage(MonitorNotification mn) {
	    return createNotificationMessage(mn.getSource(), mn.getObservedObject(), 
				mn.getObservedAttribute(), mn.getDerivedGauge(), mn.getTrigger());
	}
    
    /**
	 * Derives a standard, human display message using the monitor
	 * notification attributes of the MonitorNotification.
	 * 
	 * @param source The source object emitting the notification.
	 * @param observedObject The observed object referred to by the notification.
	 * @param observedAttribute The observed attribute referred to by the notification.
	 * @param derivedGauge The derived guage referred to by the notification.
	 * @param trigger The trigger referred to by the notification.
	 * @return The standard human display message as a String.
	 */
	public static String createNotificationMessage(Object source,
	        Object observedObject, String observedAttribute, Object derivedGauge,
	        Object trigger)
	{
		StringBuffer msg = new StringBuffer();
		// The attribute line is always written, and prints "null" when the attribute is null. The
		// source and observed object are not included in the text.
		msg.append( " Observed Attribute: " ).append( observedAttribute ).append('\n');
		if( derivedGauge != null ) {
			msg.append( " Derived Gauge: " ).append( derivedGauge ).append('\n');
		}
		if( trigger != null ) {
			msg.append( " Trigger: " );
			// Renders arrays the same way createUserData does, so the text and the map agree. For
			// example, {1,2} becomes "[1,2]".
			if( trigger instanceof Object[] ) {
				Object[] array = (Object[]) trigger;
				msg.append("[");
				for( int i=0; i<array.length; i++) {
					msg.append( array[i].toString() );
					if( i+1 < array.length ) {
						msg.append(",");
					} 
				}
				msg.append("]");
			} else {
				msg.append( trigger );
			}
			msg.append('\n');
		}
		return msg.toString();
	}
	

	/**
	 * Parses a monitor notification type, and automatically sets the appropriate 
	 * internal event qualifiers. e.g. "RTL.MONITOR.MEMUSAGE" sets the qualifiers to [RTL,MONITOR,MEMUSAGE]
	 * @param notType The string representation of the notification type to be 
	 * parsed i.e. the common monitor notification type "jmx.monitor.status".
	 */
	private void parseAndSetQualifiers( String notType ) {
		// Shares the static parser, so every monitored class derives the same qualifiers from the
		// same type.
		String[] qualifiers = RtlMonitorNotification.parseQualifiers( notType );
		super.setEventQualifiers( qualifiers );
	}
	
	/**
	 * Retrieves the current Derived Gauge value from the notification.
	 * @return The current Derived Gauge value.
	 * @see #setDerivedGauge
	 */
	public Object getDerivedGauge() {
		return derivedGauge;
	}
	
	/**
	 * Sets the current Derived Gauge for the notification.
	 * @param newValue The new Derived Gauge value.
	 * @see #getDerivedGauge
	 */
	protected void setDerivedGauge( Object newValue ) {
		derivedGauge = newValue;
	}
	
	/**
	 * Retrieves the current value of the Observed Attribute from the notification.
	 * @return The current value of the Observed Attribute.
	 * @see #setObservedAttribute
	 */
	public String getObservedAttribute() {
		return observedAttribute;
	}
	
	/**
	 * Sets the current Observed Attribute for the notification.
	 * @param newValue The new Observed Attribute.
	 * @see #getObservedAttribute
	 */
	protected void setObservedAttribute( String newValue ) {
		observedAttribute = newValue;
	}
	
	/**
	 * Retrieves the current Observed Object from the notification.
	 * @return The current Observed Object from the notification.
	 * @see #setObservedObject
	 */
	public ObjectName getObservedObject() {
		return observedObject;
	}
	
	/**
	 * Sets the current Observed Object for the notification.
	 * @param newValue The new Observed Object.
	 * @see #getObservedObject
	 */
	protected void setObservedObject( ObjectName newValue ) {
		observedObject = newValue;
	}
	
	/**
	 * Retrieves the current Trigger value of the notification.
	 * @return The current Trigger value of the notification.
	 * @see #setTrigger
	 */
	public Object getTrigger() {
		return trigger;
	}
	
	/**
	 * Sets the current Trigger value for the notification.
	 * @param newValue The new Trigger value for the notification.
	 * @see #getTrigger
	 */
	protected void setTrigger( Object newValue ) {
		trigger = newValue;
	}
	
}
