/*
 * Exposes a configuration object as a JMX DynamicMBean. Each property is a read/write String
 * attribute, and the single operation, persistConfiguration, writes the values to storage.
 * Attribute reads and writes go straight to the configuration and accept only keys that already
 * exist, so JMX cannot add properties. The bulk get and set calls skip any failure silently and
 * return only the entries that succeeded. MBeanInfo is rebuilt from the current property names on
 * every request. OBJECT_NAME_BASE starts with ':', so it needs a domain in front of it to form a
 * full ObjectName.
 */
package com.ibm.retail.si.mgmt;

import java.lang.reflect.Constructor;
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
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MgmtAgentConfigurationMBean 
 */
public class MgmtAgentConfigurationMBean implements DynamicMBean{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /** the agent's short name */
    public static final String OBJECT_NAME_ID = "MgmtAgentConfiguration";
    
    /** obj name for the agent */
    public static final String OBJECT_NAME_BASE = ":SIFMBean=true,"
    								+"SIFComponent=MGMT,"
    								+"Id="+OBJECT_NAME_ID;
    
    /**
     * The target of every attribute access and of the operation; nothing here checks it for null.
     */
    private MgmtAgentConfiguration config = null;

    private static Log log = LogFactory.getLog(MgmtAgentConfigurationMBean.class); 
    
    /**
     * MgmtAgentConfigurationMBean constructor comment.
     */
    public MgmtAgentConfigurationMBean(MgmtAgentConfiguration config) {
        super();
        this.config = config;
    }

    private void persistConfiguration() throws MgmtException {
        config.persist();
    }

    private String[] getPropertyNames() {
        return config.getPropertyNames();
    }

    public Object getAttribute(String attributeName) throws
                                                     AttributeNotFoundException,
                                                     MBeanException,
                                                     ReflectionException {
        // The key is checked first, so a missing property throws AttributeNotFoundException
        // instead of returning null.
        if (config.containsKey(attributeName) ) {
            return config.getProperty(attributeName);
      
        } else {
            throw new AttributeNotFoundException("Attribute "
                                                 + attributeName
                                                 + " not found in "
                                                 + this.getClass().getName());
        }
    }

    public AttributeList getAttributes(String[] attributeNames) {
        AttributeList result = new AttributeList();
        
        // A name that fails is dropped without logging, so the result can be shorter than
        // attributeNames.
        for(int i=0; i<attributeNames.length; i++) {
            try {
                Object value = getAttribute(attributeNames[i]);
                result.add(new Attribute(attributeNames[i], value));
            } catch(Exception e) {
            }
        }
        return result;
    }
    
    /**
     * Only "persistConfiguration" is recognised; any other name does nothing and returns null, and
     * errors are logged and then rethrown as unchecked exceptions.
     */
    public Object invoke(String operation, Object[] params, String[] signature) {
        try {            
            // params and signature are ignored, because the only operation takes no arguments.
            if ("persistConfiguration".equals(operation)) {
                persistConfiguration();
            }
        } catch (Exception e) {
        	if (log.isWarnEnabled()) {
        		log.warn("Error invoking operation: " + operation + " message: " + e.getMessage()); 
        	}
        	throw new RuntimeException("Error invoking operation: " + operation, e);
        }
        
        return null;    
    }

    public void setAttribute(Attribute newAttribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
        String attributeName = newAttribute.getName();
        
        // The value is cast to String, so a value of another type throws ClassCastException. A
        // change stays in memory until persistConfiguration is invoked.
        if (config.containsKey(attributeName)) {
        	config.setProperty(attributeName, (String)newAttribute.getValue());
        } else {
            throw new AttributeNotFoundException("Attribute "
                                                 + attributeName
                                                 + " not found in "
                                                 + this.getClass().getName());         
        }
    }

    public AttributeList setAttributes(AttributeList attrs){
        AttributeList attrSet = new  AttributeList();  
        
        // An unknown name or a non-String value is skipped, so the returned list holds only the
        // attributes that were applied.
        for (ListIterator li = attrs.listIterator(); li.hasNext();){
            try{
                Attribute attr = (Attribute) li.next();
                setAttribute(attr);
                attrSet.add(attr);
            }catch(Exception e){
            }
        } 
        
        return  attrSet;          
    }

    
    private MBeanConstructorInfo[] constructorInfo(){       
        MBeanConstructorInfo[] constructorsInfo = new MBeanConstructorInfo[1];
        // The class declares a single public constructor, so index 0 is that constructor.
        Constructor[] constructors = this.getClass().getConstructors();
        constructorsInfo[0]=new MBeanConstructorInfo("MgmtAgentConfiguration(): Constructs a Agent Config Control",
                                             constructors[0]);
        return    constructorsInfo;               
    }
    
    private MBeanNotificationInfo[] notificationInfo(){
        // no notifications
        return null;
    }
    
    private MBeanOperationInfo[] operationInfo(){
         MBeanOperationInfo[] ops = new MBeanOperationInfo[1];
         
         // The name must match the string that invoke compares against; the operation takes no
         // parameters, returns void and has ACTION impact.
         MBeanOperationInfo opInfo = 
             new MBeanOperationInfo("persistConfiguration",
                                    "Persists the agent configuration",
                                    new MBeanParameterInfo[0],
                                    void.class.getName(),
                                    MBeanOperationInfo.ACTION);
         
         ops[0] = opInfo;                              
        
         return ops;
         
    }

    private MBeanAttributeInfo[] attributeInfo(){
        // Every configuration property is exposed as a read/write string attribute
        String[] names = getPropertyNames();
        // Sized from a snapshot of the names; properties added later appear only in the next
        // getMBeanInfo.
        MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[names.length];
        for(int i=0; i<names.length; i++) {
            String attName = names[i];
            // The last three arguments mark the attribute as readable, writable and not a boolean
            // "is" getter.
            attributes[i] = new MBeanAttributeInfo(attName,
                                                   "java.lang.String",
                                                   "",
                                                   true,
                                                   true,
                                                   false);
        }
        return attributes;        
    }


    public MBeanInfo getMBeanInfo(){
        // Rebuilt on every call, so the reported attributes follow the configuration's current
        // keys.
        MBeanAttributeInfo[] attributes = attributeInfo();
        MBeanConstructorInfo[] constructors = constructorInfo();
        MBeanOperationInfo[] operations = operationInfo();
        MBeanNotificationInfo[] notifications = notificationInfo();
        MBeanInfo info = new MBeanInfo(MgmtAgentConfigurationMBean.class.getName(),
                                           "RMA Agent Configuration MBean",
                                           attributes,
                                           constructors,
                                           operations,
                                           notifications);
        return info;
    }

}
