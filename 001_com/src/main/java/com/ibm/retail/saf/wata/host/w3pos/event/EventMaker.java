/*
 * Holds one event as three strings fixed at construction: a device id, an event class and an
 * expression to evaluate. EventQueue's drainEvents(String) matches on the event class, and the
 * constants give the standard class names.
 */
package com.ibm.retail.saf.wata.host.w3pos.event;

public class EventMaker {
	private String deviceId;
	private String eventClass;
	private String eval;

    public static final String EVENT_CLASS_STATUS = "status";
    public static final String EVENT_CLASS_DATA = "data";
    public static final String EVENT_CLASS_ERROR = "error";
    public static final String EVENT_CLASS_VENDOR = "vendor";

    public EventMaker( String d, String c, String e ) {
        this.deviceId = d;
        this.eventClass = c;
        this.eval = e;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventClass() {
        return eventClass;
    }

    public String getEval() {
        return eval;
    }
	/**
	 * Builds a debug string such as [EventMaker (deviceId=d) (eventClass=c) (eval=e) ]; a null
	 * field prints as null.
	 */
	public String toString() {
    	StringBuffer sb = new StringBuffer( "[" );
        sb.append( "EventMaker " )
            .append( "(deviceId=" ).append( deviceId ).append( ") " )
            .append( "(eventClass=" ).append( eventClass ).append( ") " )
            .append( "(eval=" ).append( eval ).append( ") " )
			.append( "]" );
		return sb.toString();
	}
}
