package com.ibm.retail.si.mgmt.cim.upos;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This abstract class is used to map UPOS events to CIM event types
 * and to map these CIM event types to a CIM severity level.
 * When several POS devices are present, the event type yields
 * the most general category into which an event falls while
 * the qualifier is more device specific.
 *
 */
public abstract class UPOSEventConfig {

    // COPYRIGHT
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public final static String UPOS_EVENT_SEVERITY_TRACE     = "TRACE";
    public final static String UPOS_EVENT_SEVERITY_DEBUG     = "DEBUG";
    public final static String UPOS_EVENT_SEVERITY_INFO      = "INFO";
    public final static String UPOS_EVENT_SEVERITY_NOTICE    = "NOTICE";
    public final static String UPOS_EVENT_SEVERITY_WARN      = "WARN";
    public final static String UPOS_EVENT_SEVERITY_ERROR     = "ERROR";
    public final static String UPOS_EVENT_SEVERITY_ALERT     = "ALERT";
    public final static String UPOS_EVENT_SEVERITY_EMERGENCY = "EMERGENCY";
    public final static String UPOS_EVENT_SEVERITY_CRITICAL  = "CRITICAL";
    public final static String UPOS_EVENT_SEVERITY_OFF       = "OFF";

    final static String[] UPOS_EVENT_SEVERITIES = {
        UPOS_EVENT_SEVERITY_TRACE,
        UPOS_EVENT_SEVERITY_DEBUG,
        UPOS_EVENT_SEVERITY_INFO,
        UPOS_EVENT_SEVERITY_NOTICE,
        UPOS_EVENT_SEVERITY_WARN,
        UPOS_EVENT_SEVERITY_ERROR,
        UPOS_EVENT_SEVERITY_ALERT,
        UPOS_EVENT_SEVERITY_EMERGENCY,
        UPOS_EVENT_SEVERITY_CRITICAL,
        UPOS_EVENT_SEVERITY_OFF
    };

    private static Log log = LogFactory.getLog(UPOSEventConfig.class);

    // Event qualifier mappings
    private Properties eventQualifierMappings = null;

    // Event severity mappings
    private Properties eventSeverityMappings = null;

    /**
     * Constructor.
     * 
     * @throws MgmtException
     */
    public UPOSEventConfig() throws MgmtException {
        // These abstract loads run before any subclass constructor body or field initializer. An
        // override must not depend on subclass state set up in its constructor.
        eventQualifierMappings = loadEventQualifierConfig();
        eventSeverityMappings = loadEventSeverityConfig();

        // validate event severity mappings
        synchronized (eventSeverityMappings) {

            Map.Entry entry = null;
            String eventType = null;
            String severity = null;
            Iterator iter = eventSeverityMappings.entrySet().iterator();
            while (iter.hasNext()) {
                entry = (Map.Entry)iter.next();
                eventType = (String)entry.getKey();
                severity = (String)entry.getValue();

                // make sure the severity is valid
                if (!isValidEventSeverityConstant(severity)) {
                    // An invalid severity becomes OFF in memory only, so the file keeps the bad
                    // value until the next severity save. A null value also fails the check and
                    // becomes OFF.
                    entry.setValue(UPOS_EVENT_SEVERITY_OFF); // disable
                    if (log.isWarnEnabled()) {
                        StringBuffer buf = new StringBuffer("Invalid UPOS event severity: ");
                        buf.append(severity);
                        buf.append(", for event type: ");
                        buf.append(eventType);
                        buf.append(", setting severity to ");
                        buf.append(UPOS_EVENT_SEVERITY_OFF);
                        log.warn(buf.toString());
                    }
                }
            }
        }
    }

    /**
     * Implementations must override to load event qualifiers.
     * 
     * @return Properties object containing existing event qualifiers
     * @throws MgmtException
     */
    protected abstract Properties loadEventQualifierConfig()
    throws MgmtException;

    /**
     * Implementations must override to save event qualifiers.
     * 
     * @param eventQualifierConfig
     * @throws MgmtException
     */
    protected abstract void saveEventQualifierConfig(
            Properties eventQualifierConfig) throws MgmtException;

    /**
     * Implementations must override to load event severities.
     * 
     * @return Properties object containing existing event severity mappings
     * @throws MgmtException
     */
    protected abstract Properties loadEventSeverityConfig()
    throws MgmtException;

    /**
     * Implementations must override to save event severities.
     * 
     * @param eventSeverityConfig
     * @throws MgmtException
     */
    protected abstract void saveEventSeverityConfig(
            Properties eventSeverityConfig) throws MgmtException;

    /**
     * Returns the key to be used for event mappings within the internal
     * properties collection.
     * 
     * @param deviceType
     * @param eventCode
     * @return String containing the event mapping key
     */
    protected String createEventMappingKey(String deviceType, int eventCode) {
        // The key is deviceType, a dot, then the decimal code. For example, "Scanner" with 114
        // gives "Scanner.114", and a negative code gives "Scanner.-5". A deviceType that itself
        // contains ".<digits>" can collide with another pair.
        StringBuffer key = new StringBuffer(deviceType);
        key.append('.');
        key.append(eventCode);
        return key.toString();
    }

    /**
     * Determines whether or not the given constant is a valid UPOS event
     * severity constant.
     * 
     * @param constant
     * @return true if it is, else false
     */
    public static boolean isValidEventSeverityConstant(String constant) {
        // The match ignores case, so "warn" passes. setEventSeverity stores the upper-case form,
        // but values read from the file are kept in the case they were written.
        for (int i = 0; i < UPOS_EVENT_SEVERITIES.length; i++) {
            if (UPOS_EVENT_SEVERITIES[i].equalsIgnoreCase(constant)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the CIM event type mapped to the specified deviceType and
     * eventCode combination. If no such mapping exists, null is returned.
     * <p>
     * Note: DeviceType cannot be null
     * </p>
     * 
     * @param deviceType
     * @param eventCode
     * @return String eventType
     */
    public String getEventMapping(String deviceType, int eventCode) {

        if (deviceType == null) {
            throw new IllegalArgumentException(
            "UPOS Device type cannot be null");
        }

        String key = createEventMappingKey(deviceType, eventCode);
        String retVal = null;
        // A mapping whose key is present but whose value is not a String would return null, the
        // same as when no mapping exists.
        if (eventQualifierMappings.containsKey(key)) {
            retVal = eventQualifierMappings.getProperty(key);
        }

        return retVal;
    }

    /**
     * Returns a String[] containing all of the CIM event types for which a CIM
     * severity has been assigned.
     * 
     * @return String [] event types
     */
    public String[] getEventTypes() {
        // Each key is cast to String by toArray, so a non-String key raises ArrayStoreException.
        return eventSeverityMappings.keySet().toArray(new String[0]);
    }

    /**
     * Registers an event mapping to a CIM event type for the given device type
     * and event code. A <b>CIM event type</b> is a category the user chooses to
     * represent the event. In a case where several POS devices are installed on the
     * machine together, CIM event type is very general, where as the qualifier
     * key designates the event category for this particular POS device. The CIM
     * eventSeverity should be one of UPOS_EVENT_SEVERITY_TRACE,
     * UPOS_EVENT_SEVERITY_DEBUG, UPOS_EVENT_SEVERITY_INFO,
     * UPOS_EVENT_SEVERITY_NOTICE, UPOS_EVENT_SEVERITY_WARN,
     * UPOS_EVENT_SEVERITY_ERROR, UPOS_EVENT_SEVERITY_ALERT,
     * UPOS_EVENT_SEVERITY_EMERGENCY, UPOS_EVENT_SEVERITY_CRITICAL, or
     * UPOS_EVENT_SEVERITY_OFF
     * <p>
     * If the specified deviceType, eventCode combination was previously
     * registered, its old mapping is replaced.
     * </p>
     * 
     * @param deviceType
     * @param eventCode
     * @param eventType
     * @param eventSeverity
     * @return boolean success or failure
     */
    public boolean registerEventMapping(String deviceType, int eventCode,
            String eventType, String eventSeverity) {

        // validate inputs
        if ((deviceType == null) || "".equals(deviceType)) {
            throw new IllegalArgumentException(
            "UPOS Device type cannot be null or empty");
        }
        if ((eventType == null) || "".equals(eventType)) {
            throw new IllegalArgumentException(
            "UPOS Event type cannot be null or empty");
        }
        if (!isValidEventSeverityConstant(eventSeverity)) {
            throw new IllegalArgumentException(
                "Invalid UPOS event severity value: " + eventSeverity);
        }

        // Make sure the mapped CIM event type has not already
        // been used by another device.

        String key = createEventMappingKey(deviceType, eventCode);

        // An event type already known to the severity map is rejected for a new key, but a key
        // that is already registered may be remapped to any type. Remapping leaves the old type's
        // severity entry in place.
        if (!eventQualifierMappings.containsKey(key) &&
            eventSeverityMappings.containsKey(eventType))
        {
            if (log.isInfoEnabled()) {
                log.info("UPOS event type: " + eventType + " is already " +
                         "mapped to by a different device type and event code");
            }
            return false;
        }

        // The qualifier is stored in memory even when the save fails. Save errors are only logged,
        // so the return value reflects the in-memory state alone.
        eventQualifierMappings.put(key, eventType);

        try {
            saveEventQualifierConfig(eventQualifierMappings);
        } catch (MgmtException me) {
            if (log.isWarnEnabled()) {
                log.warn(
                    "Error persisting UPOS event qualifier configuration", me);
            }
        }

        // Returns true whenever the severity is valid, because setEventSeverity catches its own
        // save errors. The severity was already validated above, so this call cannot throw.
        return setEventSeverity(eventType, eventSeverity);
    }

    /**
     * Unregisters the CIM mapping for the deviceType, eventCode combination
     * and removes the severity assigned to the mapped CIM event type.
     * 
     * @param deviceType
     * @param eventCode
     * @return boolean success of failure
     */
    public boolean removeEventMapping(String deviceType, int eventCode) {

        if (deviceType == null) {
            throw new IllegalArgumentException(
            "UPOS Device type cannot be null");
        }

        String key = createEventMappingKey(deviceType, eventCode);

        boolean retVal = false;
        String qualifier = null;
        if (!eventQualifierMappings.containsKey(key)) {
            retVal = false;
        } else {
            // The severity tied to the removed event type is dropped too. If another key maps to
            // the same type, that key loses its severity as well.
            qualifier = (String)eventQualifierMappings.remove(key);
            retVal = true;

            try {
                saveEventQualifierConfig(eventQualifierMappings);
            } catch (MgmtException me) {
                if (log.isWarnEnabled()) {
                    log.warn("Error persisting UPOS event qualifier configuration", me);
                }
            }

            // Remove any severity associated with the mapped CIM event type
            if (eventSeverityMappings.containsKey(qualifier)) {
                eventSeverityMappings.remove(qualifier);

                try {
                    saveEventSeverityConfig(eventSeverityMappings);
                } catch (MgmtException me) {
                    if (log.isWarnEnabled()) {
                        log.warn("Error persisting UPOS event severity configuration", me);
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * Returns the eventSeverity associated with the given eventType.
     * 
     * @param eventType
     * @return the eventSeverity, or null if none is assigned
     */
    public String getEventSeverity(String eventType) {

        if (eventType == null) {
            throw new IllegalArgumentException("UPOS Event type cannot be null");
        }

        String retVal = null;
        if (eventSeverityMappings.containsKey(eventType)) {
            retVal = eventSeverityMappings.getProperty(eventType);
        }
        return retVal;
    }

    /**
     * Sets the eventSeverity for a CIM event type. If there is no eventType, it
     * creates one. The eventSeverity should be one of the UPOS_EVENT_SEVERITY
     * set, else an IllegalArgumentException is thrown.
     * 
     * @param eventType
     * @param eventSeverity
     * @return boolean success or failure
     */
    public boolean setEventSeverity(String eventType, String eventSeverity) {

        if (eventType == null) {
            throw new IllegalArgumentException(
            "UPOS Event type cannot be null");
        }
        if (!isValidEventSeverityConstant(eventSeverity)) {
            throw new IllegalArgumentException(
                "Invalid UPOS event severity value: " + eventSeverity);
        }

        boolean retVal = false;
        // Stored upper-case, so later reads of this type return upper-case. The put is made and
        // true is returned even when the save only logs a failure.
        eventSeverityMappings.put(eventType, eventSeverity.toUpperCase());
        retVal = true;

        try {
            saveEventSeverityConfig(eventSeverityMappings);
        } catch (MgmtException me) {
            if (log.isWarnEnabled()) {
                log.warn(
                    "Error persisting UPOS event severity configuration", me);
            }
        }

        return retVal;
    }
}
