/*
 * Exposes each UPOS event type known to the shared UPOSEventConfig as a read/write String
 * attribute of a JMX dynamic MBean, where the attribute value is the severity of that event. Every
 * attribute read and write is passed straight to the config object given to the constructor.
 * getMBeanInfo rebuilds the attribute list from the config's current event types on each call, so
 * event types registered later appear without registering the MBean again. invoke finds operations
 * by reflection among this class's public methods; the two advertised operations,
 * registerEventMapping and removeEventMapping, forward to the same config. The registration
 * callbacks only trace, and the supplied name is kept.
 */
package com.ibm.retail.si.mgmt.cim.upos;

import com.ibm.retail.si.mgmt.svc.Version;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ListIterator;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This MBean exposes the events and severity configuration of 
 * UPOS device events. The UPOS event severity can be adjusted 
 * via the attributes on this MBean.
 */

public class UPOSEventConfigMBean  implements MBeanRegistration,
                                              DynamicMBean {
    
    // module copyright
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    // reference to logger
    private static Log log = LogFactory.getLog(UPOSEventConfigMBean.class);
    
    // objectname id key
    public static final String OBJECT_NAME_ID = "UPOSEventConfig";
    /**
     * Key-property part of the object name; it starts with ':' so that a caller can prepend a
     * domain, as UPOSEventMapper does with the server's default domain.
     */
    public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,Id=" + OBJECT_NAME_ID;
    
    // reference to UPOSEventConfig
    private UPOSEventConfig eventConfig = null;
    
    /**
     * Constructor
     * Sets reference to actual event configuration.
     * @param cfg the event configuration exposed by this MBean
     */
    public UPOSEventConfigMBean(UPOSEventConfig cfg) {
        // The config is stored without a null check, and every attribute and operation call
        // dereferences it. With null, attributeInfo catches the failure and reports no attributes,
        // while getAttribute fails at its first lookup.
        this.eventConfig = cfg;
    }
    
    /*
     *  MBeanRegistration Interface
     */

    /*
     * (non-Javadoc)
     * @see javax.management.MBeanRegistration#postDeregister()
     */
    public void postDeregister() {
    }

    /*
     * (non-Javadoc)
     * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
     */
    public void postRegister(Boolean registrationDone) {
    }

    /*
     * (non-Javadoc)
     * @see javax.management.MBeanRegistration#preDeregister()
     */
    public void preDeregister() throws Exception  {
    }

    /*
     * (non-Javadoc)
     * @see javax.management.MBeanRegistration#preRegister(javax.management.MBeanServer,
     *      javax.management.ObjectName)
     */
    public ObjectName preRegister(MBeanServer server,
                    ObjectName name) throws Exception {
        // The supplied name is returned unchanged, so the MBean is registered under exactly the
        // name the caller chose.
        if (log.isTraceEnabled()) {
            log.trace("UPOSEventConfigMBean.preRegister()");
        }
        return name;
    }
  
     
    /*
     * (non-Javadoc)
     * @see javax.management.DynamicMBean#getAttribute(java.lang.String)
     */ 
    public Object getAttribute(String attribName)
                    throws AttributeNotFoundException, MBeanException,
                    ReflectionException {
        // A name counts as an attribute only when the config returns a non-null severity for it,
        // so the event type strings themselves are the attribute names.
        if (eventConfig.getEventSeverity(attribName) == null) {
            throw new AttributeNotFoundException("Attribute " + attribName +
                    " not found in " + this.getClass().getName());
        }
        return eventConfig.getEventSeverity(attribName); 
    }

    /*
     * (non-Javadoc)
     * @see javax.management.DynamicMBean#getAttributes(java.lang.String[])
     */
    public AttributeList getAttributes(String[] attrNames) {
        // Names that fail lookup are skipped without error, so the result can be shorter than the
        // request and its positions need not match attrNames. For example, ["a", "missing", "b"]
        // yields two Attributes.
        AttributeList result = new AttributeList();
        for (int i = 0; i < attrNames.length; i++) {
            try {
                result.add(new Attribute(attrNames[i], 
                                getAttribute(attrNames[i])));
            } catch (Exception e) {
                continue;
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see javax.management.DynamicMBean#invoke(java.lang.String,
     *      java.lang.Object[], java.lang.String[])
     */
    public Object invoke(String actionName, Object[] params, 
                    String[] signature) throws MBeanException,
                    ReflectionException {

        // Resolves actionName and the signature strings to a public method of this class, then
        // calls it on this instance with params.
        Method op = null;
        
        try {
            // Each signature entry becomes a Class. Primitive type names are matched
            // case-insensitively against names such as "int" or "boolean" because Class.forName
            // cannot load primitive types. For example,
            // {"java.lang.String","int","java.lang.String","java.lang.String"} becomes String,
            // int.class, String, String, which matches registerEventMapping.
            Class[] classes = new Class[signature.length];
            for (int i = 0; i < signature.length; i++) {
                if (byte.class.getName().equalsIgnoreCase(signature[i])) {
                    classes[i] = byte.class;
                } else if (short.class.getName().equalsIgnoreCase(signature[i])) {
                    classes[i] = short.class;
                } else if (int.class.getName().equalsIgnoreCase(signature[i])) {
                    classes[i] = int.class;
                } else if (long.class.getName().equalsIgnoreCase(signature[i])) {
                    classes[i] = long.class;
                } else if (double.class.getName().equalsIgnoreCase(signature[i])) {
                    classes[i] = double.class;
                } else if (float.class.getName().equalsIgnoreCase(signature[i])) {
                    classes[i] = float.class;
                } else if (boolean.class.getName().equalsIgnoreCase(signature[i])) {
                    classes[i] = boolean.class;
                } else if (void.class.getName().equalsIgnoreCase(signature[i])) {
                    classes[i] = void.class;
                } else {
                    // Any name other than a primitive type name is loaded by its fully qualified
                    // name; an unknown name raises ClassNotFoundException, which is rethrown as
                    // ReflectionException.
                    classes[i] = Class.forName(signature[i]);
                }
            }
            // getMethod searches only public methods of this class and its supertypes, so the
            // private opInfo builders cannot be reached. A wrong name or wrong parameter types
            // give NoSuchMethodException.
            op = this.getClass().getMethod(actionName, classes);
        } catch (SecurityException e) {
            if (log.isWarnEnabled()) {
                log.warn("Caught SecurityException invoking operation: " +
                        actionName, e);
            }
            throw new ReflectionException(e);
        } catch (ClassNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("Caught ClassNotFoundException invoking operation: " +
                        actionName, e);
            }
            throw new ReflectionException(e);
        } catch (NoSuchMethodException e) {
            if (log.isWarnEnabled()) {
                log.warn("Caught NoSuchMethodException invoking operation: " +
                        actionName, e);
            }
            throw new ReflectionException(e);
        }

        // Everything turned out OK. So invoke the method on the target operation
        try {
            // A primitive argument such as the int event code arrives boxed as an Integer, and
            // Method.invoke unboxes it. A wrong argument count or type raises
            // IllegalArgumentException, which the general catch below wraps in MBeanException.
            return op.invoke(this, params);
        } catch (InvocationTargetException ite) {
            StringBuffer msg = new StringBuffer("Error invoking operation: ");
            msg.append(actionName);
            if (ite.getMessage() != null) {
                msg.append(" message: ").append(ite.getMessage());
            }
            if (log.isWarnEnabled()) {
                log.warn(msg.toString(), ite);
            }
            // The cause is unwrapped so that the client sees the operation's own exception inside
            // MBeanException. An Error cause is not an Exception and cannot be passed to that
            // constructor, so in that case the InvocationTargetException itself is wrapped.
            Throwable cause = ite.getCause();
            if (cause instanceof Exception) {
                throw new MBeanException((Exception) cause);
            } else {
                throw new MBeanException(ite);
            }
        } catch (Exception e) {
            // This branch handles the remaining reflection failures, such as
            // IllegalAccessException or an argument mismatch.
            if (log.isWarnEnabled()) {
                log.warn("Error invoking operation: " + actionName + 
                                " message: " + e.getMessage(), e);
            }
            throw new MBeanException(e);
        }
    }

 
    /*
     * attribute implementation methods
     */
 
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.cim.upos.UPOSEventConfig#registerEventMapping(java.lang.String, int, java.lang.String, java.lang.String)
     */
    public boolean registerEventMapping(String deviceType, int eventCode, 
                    String eventKey, String defaultSeverity) {
        // The boolean from the config is returned unchanged, and its meaning is defined by the
        // config.
        return eventConfig.registerEventMapping(deviceType, eventCode, 
                eventKey, defaultSeverity);
    }

    /** MBean registerEventMapping() operation info*/
    private MBeanOperationInfo opInfoRegisterEventMapping() {
        
        // Parameter types and their order (String, int, String, String) must match the Java
        // method, because invoke resolves the method from the signature the client builds from
        // this info. The parameter names are labels for display only.
        MBeanParameterInfo[] paramInfo = new MBeanParameterInfo[4];
        
        paramInfo[0] = new MBeanParameterInfo("deviceType", String.class.getName(),
                "The type of UPOS device, i.e. (UPOS_POSPrinter)");
        paramInfo[1] = new MBeanParameterInfo("eventCode", int.class.getName(),
                "Numeric code for the event");
        paramInfo[2] = new MBeanParameterInfo("eventType", String.class.getName(),
                "The unique dotted event type String for the event (i.e. retail.upos.posprinter.cover.open)");
        StringBuffer severityMsg = new StringBuffer("The severity for the event, ")
                .append("can be one of the following: ");
        // Builds a comma-separated list of the allowed severities, with commas only between
        // entries. For example, three values A, B and C give "A,B,C" with no trailing comma.
        for (int i = 0; i < UPOSEventConfig.UPOS_EVENT_SEVERITIES.length; i++) {
            severityMsg.append(UPOSEventConfig.UPOS_EVENT_SEVERITIES[i]);
            if (i < UPOSEventConfig.UPOS_EVENT_SEVERITIES.length-1) {
                severityMsg.append(',');
            }
        }
        paramInfo[3] = new MBeanParameterInfo("eventSeverity", String.class.getName(),
                severityMsg.toString());
        
        // Boolean.TYPE.getName() yields "boolean", the primitive return type of the Java method.
        return new MBeanOperationInfo("registerEventMapping", 
                "Registers a new UPOS event type", 
                paramInfo, Boolean.TYPE.getName(), MBeanOperationInfo.ACTION);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.cim.upos.UPOSEventConfig#removeEventMapping(java.lang.String, int)
     */
    public boolean removeEventMapping(String deviceType, int eventCode) {
        return eventConfig.removeEventMapping(deviceType, eventCode);
    }
    
    /** MBean removeEventMapping() operation info*/
    private MBeanOperationInfo opInfoRemoveEventMapping() {
        
        // Types (String, int) match removeEventMapping, so a client signature built from this info
        // resolves in invoke.
        MBeanParameterInfo[] paramInfo = new MBeanParameterInfo[2];
        
        paramInfo[0] = new MBeanParameterInfo("deviceType", String.class.getName(),
                "The type of UPOS device, i.e. (UPOS_POSPrinter)");
        paramInfo[1] = new MBeanParameterInfo("eventCode", int.class.getName(),
                "Numeric code for the event");
        
        return new MBeanOperationInfo("removeEventMapping", 
                "Removes a UPOS event type", 
                paramInfo, Boolean.TYPE.getName(), MBeanOperationInfo.ACTION);
    }

    /*
     * (non-Javadoc)
     * @see javax.management.DynamicMBean#setAttribute(javax.management.Attribute)
     */
    public void setAttribute(Attribute attr) throws AttributeNotFoundException,
                    InvalidAttributeValueException, MBeanException,
                    ReflectionException {
        // Applies the same existence rule as getAttribute: only event types that already have a
        // severity can be set. This method never creates new attributes.
        String attrName = attr.getName();
        if (eventConfig.getEventSeverity(attrName) == null) {
            throw new AttributeNotFoundException("Attribute " + attrName +
                    " not found in " + this.getClass().getName());
        }
        // A null value is rejected here. A non-String value instead fails at the cast below with
        // ClassCastException, and whether the string is an accepted severity is left to the
        // config.
        if (attr.getValue() == null) {
            throw new InvalidAttributeValueException(
                    "Attribute value cannot be null");
        }
        eventConfig.setEventSeverity(attrName, (String)attr.getValue());
    }

    /*
     * (non-Javadoc)
     * @see javax.management.DynamicMBean#setAttributes(javax.management.AttributeList)
     */
    public AttributeList setAttributes(AttributeList attrList) {
        // Returns only the attributes that were set successfully, echoing the Attribute objects as
        // given rather than re-reading them. Unknown names, null or non-String values and
        // non-Attribute elements are dropped without error.
        AttributeList attrSet = new AttributeList();
        ListIterator i = attrList.listIterator();
        while (i.hasNext()) {
            try {
                Attribute attr = (Attribute)i.next();
                setAttribute(attr);
                attrSet.add(attr);
            } catch (Exception e) {
                continue;
            }
        }
        return attrSet;
    }

    /*
     * (non-Javadoc)
     * @see javax.management.DynamicMBean#getMBeanInfo()
     */
    public MBeanInfo getMBeanInfo() {
        // Built fresh on every call, so the attribute list follows the config's current event
        // types.
        MBeanAttributeInfo attrs[] = attributeInfo();
        MBeanConstructorInfo cons[] = constructorInfo();
        MBeanOperationInfo ops[] = operationInfo();
        MBeanNotificationInfo notif[] = 
            notificationInfo();
        return new MBeanInfo(getClass().getName(), "UPOS Event Configuration MBean", 
                        attrs, cons, ops, notif);
    }
    
    /** constructor info*/
    private MBeanConstructorInfo[] constructorInfo() {
        MBeanConstructorInfo rv[] = null;
        rv = new MBeanConstructorInfo[1];
        // The class declares one public constructor, so index 0 is that constructor. The order of
        // getConstructors is unspecified, which matters if another public constructor is added.
        Constructor[] mbeanConstructor = this.getClass().getConstructors();
        rv[0] = new MBeanConstructorInfo("UPOSEventConfigMBean(): Constructs a UPOS event config control", 
                        mbeanConstructor[0]);
        return rv;
    }
    /** notification info */
    private MBeanNotificationInfo[] notificationInfo() {
        // No notifications are advertised; the MBeanInfo constructor treats a null array as empty.
        return null;
    }

    /** operation info */
    private MBeanOperationInfo[] operationInfo() {
        MBeanOperationInfo rv[] = null;
        // The size and order here must cover every operation builder; an operation left out is
        // still reachable through invoke but is not advertised.
        rv = new MBeanOperationInfo[2];
        
        rv[0] = opInfoRegisterEventMapping();
        rv[1] = opInfoRemoveEventMapping();
        
        return rv;
    }

    /** attribute info */
    private MBeanAttributeInfo[] attributeInfo() {
        MBeanAttributeInfo rv[] = null;
        
        // Starts with an empty array so that an exception from getEventTypes yields zero
        // attributes instead of a failing getMBeanInfo.
        String[] eTypes = new String[0];
        try {
            eTypes = eventConfig.getEventTypes();
        } catch (Exception e) {
            // do nothing
        }
        rv = new MBeanAttributeInfo[eTypes.length];
        for (int i = 0; i < eTypes.length; i++) {
            // Each attribute is a readable and writable String and is not an "is" boolean getter.
            rv[i] = new MBeanAttributeInfo(eTypes[i], String.class.getName(),
                    "Event severity", true, true, false);
        }
        
        return rv;
    }

}
