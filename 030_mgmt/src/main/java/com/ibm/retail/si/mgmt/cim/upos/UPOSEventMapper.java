/*
 * Converts CIM indications sent by UPOS devices into retail notifications whose class follows a
 * configured severity. The constructor picks the UPOSEventConfig, either the default or a class
 * named in the agent configuration. It then registers a UPOSEventConfigMBean on the agent's MBean
 * server if none is present. When this mapper registers the MBean, the MBean wraps the same config
 * object, so severity changes made over JMX affect later mappings. createCIMNotification validates
 * the eventtype, codename and classname properties and maps classname plus code to an event type
 * string. It then looks up that type's severity and builds the notification with the indication's
 * properties as user data. It returns null for events it ignores or whose severity is OFF.
 */
package com.ibm.retail.si.mgmt.cim.upos;

import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.cim.CIMEventMapper;
import com.ibm.retail.si.mgmt.notifications.RtlAlertNotification;
import com.ibm.retail.si.mgmt.notifications.RtlCriticalNotification;
import com.ibm.retail.si.mgmt.notifications.RtlDebugNotification;
import com.ibm.retail.si.mgmt.notifications.RtlEmergencyNotification;
import com.ibm.retail.si.mgmt.notifications.RtlErrorNotification;
import com.ibm.retail.si.mgmt.notifications.RtlInformationNotification;
import com.ibm.retail.si.mgmt.notifications.RtlNoticeNotification;
import com.ibm.retail.si.mgmt.notifications.RtlNotification;
import com.ibm.retail.si.mgmt.notifications.RtlTracePointNotification;
import com.ibm.retail.si.mgmt.notifications.RtlWarningNotification;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.util.HashMap;
import java.util.Map;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mapping CIM indication instances broadcast
 * by UPOS devices to an equivalent Retail notification.
 * Retail notifications can then processed by a notification
 * manager and handlers.
 */

public class UPOSEventMapper 
                implements CIMEventMapper {

    // module copyright
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    // reference to logger
    private static Log log = LogFactory.getLog(UPOSEventMapper.class);
    
    // UPOSEventConfig for mapping events
    private UPOSEventConfig eventConfig = null;
    
    // agent configuration key for UPOSEventConfig instance class
    public static final String PROP_KEY_UPOS_EVENT_CONFIG_CLASS_NAME =
        "com.ibm.retail.si.mgmt.cim.upos.eventConfigClass";
    
    // notification message resource bundle
    public static final String EVENT_MSG_RESOURCE_BUNDLE = "com.ibm.retail.si.mgmt.resources.UPOSEventResources";
    
    /**
     * The config must be initialized before checkCreateConfigMBean runs, because the MBean is
     * built around eventConfig; reversing the two calls would register an MBean wrapping null.
     */
    public UPOSEventMapper() throws MgmtException {
        
        MgmtAgent agent = MgmtAgentFactory.getCurrentMgmtAgent();
        MgmtAgentConfiguration agentConfig = agent.getAgentConfiguration();
        
        // init configuration
        initEventConfig(agentConfig);
        
        // check create mbean
        checkCreateConfigMBean(agent);

    }
    
    /** 
     * initialize the event configuration object. 
     * Configuration based on this property setting:
     * com.ibm.retail.si.mgmt.cim.upos.eventConfigClass
     * Class must implement UPOSEventConfig interface and
     * be public and have a public default constructor.
     */
    private void initEventConfig(MgmtAgentConfiguration agentConfig) throws MgmtException {
        
        // Without the key, the default config is used. With it, the named class is loaded and
        // built through its no-arg constructor. Any failure becomes MgmtException and aborts
        // construction of the mapper, including a missing class, a class that is not a
        // UPOSEventConfig (ClassCastException), or a failing constructor.
        if (!agentConfig.containsKey(PROP_KEY_UPOS_EVENT_CONFIG_CLASS_NAME)) {
            
            this.eventConfig = new DefaultUPOSEventConfig();
            
        } else {
            String cfgClassName = agentConfig
                    .getProperty(PROP_KEY_UPOS_EVENT_CONFIG_CLASS_NAME);
            try {
                Class clazz = Class.forName(cfgClassName);
                this.eventConfig = (UPOSEventConfig) clazz.newInstance();
            } catch (Exception e) {
                throw new MgmtException("Unable to create instance of UPOSEventConfig class:"+
                                cfgClassName, e);
            }
        }
    }

    /**
     * Registers the UPOSEventConfigMBean unless one is already registered.
     */
    private void checkCreateConfigMBean(MgmtAgent agent) {
        
        MBeanServer mbs = agent.getMBeanServer();
        
        // Only one config MBean is kept per server, found by its Id key in the default domain. A
        // mapper that finds one already registered does not expose its own config object through
        // JMX.
        boolean alreadyRegistered =  MgmtUtils.isMBeanRegisteredById(mbs, mbs.getDefaultDomain(), UPOSEventConfigMBean.OBJECT_NAME_ID);
        
        if (!alreadyRegistered) {
            // create / register the config mbean
            try {
                // The server's default domain plus OBJECT_NAME_BASE forms the base name, which the
                // agent's object name factory may then adjust.
                ObjectName cfgName = 
                            new ObjectName(mbs.getDefaultDomain() + 
                                            UPOSEventConfigMBean.OBJECT_NAME_BASE);
                cfgName = agent.getObjectNameFactory().createObjectName(cfgName);
                UPOSEventConfigMBean cfgMBean = new UPOSEventConfigMBean(eventConfig);
                // Registration failures in the catches below are only logged, so the constructor
                // still succeeds and mapping works without the MBean.
                mbs.registerMBean(cfgMBean, cfgName);
            } catch (MalformedObjectNameException e) {
                if (log.isWarnEnabled()) {
                    log.warn("Malformed ObjectName for UPOSEventConfigMBean", e);
                }
            } catch (InstanceAlreadyExistsException e) {
                if (log.isWarnEnabled()) {
                    log.warn("UPOSEventConfigMBean already registered", e);
                }
            } catch (MBeanRegistrationException e) {
                if (log.isWarnEnabled()) {
                    log.warn("Error registering UPOSEventConfigMBean", e);
                }
            } catch (NotCompliantMBeanException e) {
                if (log.isWarnEnabled()) {
                    log.warn("UPOSEventConfigMBean not compliant", e);
                }
            } catch (RuntimeException e) {
                if (log.isWarnEnabled()) {
                    log.warn("Error registering UPOSEventConfigMBean\"", e);
                }
            }
        } else {
            //mbean already registered
            if (log.isDebugEnabled()) {
                log.debug("UPOSEventConfigMBean already registered");
            }
        }
        
    }


    /*
     * (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.cim.CIMEventMapper#createCIMNotification(javax.wbem.cim.CIMInstance)
     */
    public RtlNotification createCIMNotification(CIMInstance indicationInstance) 
                    throws MgmtException {
        
        // Property checks run in order (eventtype, codename, classname). Each check fails with
        // MgmtException if the property is missing or is not a non-null String.
        if (indicationInstance == null) {
            throw new MgmtException("Null CIM Indication instance");
        }
        
        // check that eventtype = modifyInstance
        CIMProperty eventtypeProp = indicationInstance.getProperty("eventtype");
        if (eventtypeProp == null) {
            throw new MgmtException("No eventtype property from UPOS event");
        }
        CIMValue eventtypeVal = eventtypeProp.getValue();
        if ((eventtypeVal == null) || (eventtypeVal.isNull()) || 
                        !(eventtypeVal.getValue() instanceof String)) {
            throw new MgmtException("Null eventtype value from UPOS event");
        }
        // Only "modifyInstance" events, compared case-insensitively, are mapped. Any other event
        // type returns null, so callers must treat null as "no notification".
        if (!"modifyInstance".equalsIgnoreCase((String)eventtypeVal.getValue())) {
            if (log.isDebugEnabled()) {
                log.debug("Ignoring indication with eventtype: " + eventtypeVal.getValue());
            }
            return null;
        }
        
        // get codename and convert to numeric value
        CIMProperty codenameProp = indicationInstance.getProperty("codename");
        if (codenameProp == null) {
            throw new MgmtException("No codename property from UPOS event");
        }
        CIMValue codenameVal = codenameProp.getValue();
        if ((codenameVal == null) || (codenameVal.isNull()) || 
                        !(codenameVal.getValue() instanceof String)) {
            throw new MgmtException("Null codename value from UPOS event");
        }
        // Codes strictly between 2100 and 2200 are folded onto one mapping at 2101, and the offset
        // is kept as progress. For example, "2145" gives eventCode 2101 and firmwareProgress 45.
        // Codes 2100 and 2200 are not folded, and a non-numeric codename raises MgmtException.
        int eventCode = 0;
        int firmwareProgress = 0;
        try {
            eventCode = Integer.parseInt((String)codenameVal.getValue());
            // codes between 2100 and 2200 carry firmware update progress
            if (eventCode < 2200 && 
                            eventCode > 2100) {
                firmwareProgress = eventCode - 2100;
                eventCode = 2101;
            }
        } catch (NumberFormatException e) {
            throw new MgmtException("Codename value: "+codenameVal.getValue()+
                            " from UPOS event is not a numeric value", e);
        }

        // get class name
        CIMProperty classnameProp = indicationInstance.getProperty("classname");
        if (classnameProp == null) {
            throw new MgmtException("No classname property from UPOS event");
        }
        CIMValue classnameVal = classnameProp.getValue();
        if ((classnameVal == null) || (classnameVal.isNull()) || 
                        !(classnameVal.getValue() instanceof String)) {
            throw new MgmtException("Null classname value from UPOS event");
        }
        String classname = (String)classnameVal.getValue();
        
        // get event type string
        String eventType = eventConfig.getEventMapping(classname, eventCode);
        // An unmapped classname and code pair is an error rather than a silent skip.
        if (eventType == null) {
            throw new MgmtException("Unknown UPOS event type, class name: " +
                            classname + " event code: " + eventCode);
        }
        
        // get severity for event
        String severity = eventConfig.getEventSeverity(eventType);
        if (severity == null) {
            throw new MgmtException("No severity for UPOS event type: "+ 
                            eventType);
        }
        // The comparison is case-sensitive, so only "OFF" exactly suppresses the event; a missing
        // severity was already rejected above.
        if ("OFF".equals(severity)) {
            if (log.isDebugEnabled()) {
                log.debug("Configured severity is OFF for event: " + eventType);
            }
            return null;
        }
        
        // The event type string is used as the notification type, as the source of the qualifiers,
        // and as the message key.
        String qualifierString = eventType;

        // convert CIMProperties to user data
        CIMProperty[] eventProps = 
                        (CIMProperty[])indicationInstance.getProperties().toArray(new CIMProperty[0]);
        // The notification source is the indication's object path in string form.
        String eventSrc = indicationInstance.getObjectPath().toString();
        RtlNotification notification = createUPOSNotification(severity, eventSrc, qualifierString, eventProps);
        // Progress is set only for folded codes, which gives values 1 to 99. It becomes the sole
        // message parameter for the resource-bundle text.
        if (firmwareProgress > 0) {
            notification.setMsgParams(new String[]{Integer.toString(firmwareProgress)});
        }
        return notification;
    }

    /**
     * Creates a notification of the class matching the given severity.
     */
    private RtlNotification createUPOSNotification(String severity, String eventSrc, 
                    String qualifierString,
                    CIMProperty[] eventProps) {
        
        // Splits on a literal dot, since the dot is escaped in the regex. For example,
        // "retail.upos.posprinter.cover.open" gives five qualifiers.
        String[] qualifiers = qualifierString.split("\\.");
        
        // convert eventProps[] to user data
        Map userData = createUserData(eventProps);
        
        RtlNotification notification = null;
        
        // create notification with proper severity
        if ("CRITICAL".equals(severity)) {
            // Severity names are matched exactly and case-sensitively. Any value not listed,
            // including a lowercase one, falls through to a trace-point notification.
            notification = new RtlCriticalNotification(eventSrc,
                    qualifierString, userData);
        } else if ("EMERGENCY".equals(severity)) {
            notification = new RtlEmergencyNotification(eventSrc,
                    qualifierString, userData);
        } else if ("ALERT".equals(severity)) {
            notification = new RtlAlertNotification(eventSrc,
                    qualifierString, userData);
        } else if ("ERROR".equals(severity)) {
            notification = new RtlErrorNotification(eventSrc,
                    qualifierString, userData);
        } else if ("WARN".equals(severity)) {
            notification = new RtlWarningNotification(eventSrc,
                    qualifierString, userData);
        } else if ("NOTICE".equals(severity)) {
            notification = new RtlNoticeNotification(eventSrc,
                    qualifierString, userData);
        } else if ("INFO".equals(severity)) {
            notification = new RtlInformationNotification(eventSrc,
                    qualifierString, userData);
        } else if ("DEBUG".equals(severity)) {
            notification = new RtlDebugNotification(eventSrc,
                    qualifierString, userData);
        } else {
            notification = new RtlTracePointNotification(eventSrc,
                    qualifierString, userData);
        }
        
        // set notification qualifiers and id
        notification.setEventQualifiers(qualifiers);
        // The message text is looked up in the UPOS resource bundle using the event type string as
        // the key.
        notification.setResourceBundle(UPOSEventMapper.EVENT_MSG_RESOURCE_BUNDLE);
        notification.setMsgKey(qualifierString);
        
        return notification;
    }

    /**
     * Maps each CIM property name to its value.
     */
    private Map createUserData(CIMProperty[] eventProps) {
        // Maps each property name to its CIMValue without unwrapping it; if a name appears twice,
        // the later value wins.
        Map propertyMap = new HashMap(eventProps.length);
        for (int i = 0; i < eventProps.length; i++) {
            propertyMap.put(eventProps[i].getName(), eventProps[i].getValue());
        }
        return propertyMap;
    }
    
    /**
     * Returns the same config instance this mapper uses for mapping and severity lookups.
     */
    protected UPOSEventConfig getUPOSEventConfig() {
        return eventConfig;
    }
}
