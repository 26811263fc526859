package javax.wbem.client;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.util.EventObject;

import javax.wbem.cim.CIMInstance;

/**
 * Object representing an event received from the CIM Server.
 */
public class CIMEvent extends EventObject implements Serializable {
    /** Copyright Notification */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * The instance of the indication being passed in the event.
     */
    private CIMInstance indication = null;

    /**
     * The type of event, used for indications. 0=InstanceCreationEvent 1=InstanceRemovalEvent
     * 2=InstanceModificationEvent 3=ExtrinsicEvent -1=non-lifecycle event (e.g. status)
     */
    private int eventType = -1;

    /**
     * Event type for an instance creation indication. The constants are 0 to 3, and -1 means a
     * non-lifecycle event.
     */
    public static final int EVENT_INST_CREATE = 0;

    public static final int EVENT_INST_REMOVE = 1;

    public static final int EVENT_INST_MODIFY = 2;

    /**
     * Event type for an extrinsic, non-lifecycle indication.
     */
    public static final int EVENT_INST_EXTRINSIC = 3;

    /**
     * Constructs an event object from the indication and event type info.
     * 
     * @param indication the indication instance
     * @param eventType the type of event
     */
    public CIMEvent(CIMInstance indication, int eventType) {
        // EventObject requires a non-null source, so a null indication throws
        // IllegalArgumentException here.
        super(indication); /* treat indication instance as source */
        // The same instance is stored as both the source and the indication, so getSource() and
        // getIndication() return the same object.
        this.indication = indication;
        this.eventType = eventType;
    }

    /**
     * Gets the received indication instance for the event.
     * 
     * @return the indication instance
     */
    public CIMInstance getIndication() {
        return indication;
    }

    /**
     * Gets the type of event (e.g. extrinsic, instance creation, modification, remove, etc.)
     * 
     * @return the type of event
     */
    public int getEventType() {
        return eventType;
    }
}
