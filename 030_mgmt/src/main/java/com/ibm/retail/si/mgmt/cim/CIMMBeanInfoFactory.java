package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMMethod;
import javax.wbem.cim.CIMParameter;
import javax.wbem.cim.CIMProperty;

/**
 * A factory class that constructs an appropriate MBeanInfo
 * instance for a specified CIMInstance instance.
 */
public class CIMMBeanInfoFactory {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  /**
   * Cached on first use by createMBeanInfo; stays null until then, and the unsynchronized check
   * may load it more than once under concurrent first calls, which only repeats the same lookup.
   */
  static Class proxyMBeanClass = null;

  /**
   * Create the MBeanInfo instance for a specific
   * CIMInstance instance.
   * 
   * @param instance CIMInstance instance to construct a MBeanInfo
   *                 instance for.
   * @return A populated MBeanInfo instance. 
   */
  public static MBeanInfo createMBeanInfo(
                            CIMInstance instance,
                            CIMClass clazz) {
    // Attributes come from the instance's own properties, while operations come from the class, so
    // two instances of one class can differ in attributes but always share the same operation set.
    MBeanAttributeInfo[] attributes = createMBeanAttributeInfo(instance);
    MBeanConstructorInfo[] constructors = createMBeanConstructorInfo();
    MBeanOperationInfo[] operations = createMBeanOperationInfo(clazz);
    MBeanNotificationInfo[] notifications = createMBeanNotificationInfo();

    // The reported MBean class name is always that of CIMProxyMBean, whatever CIM class the
    // instance belongs to.
    return new MBeanInfo(
       (proxyMBeanClass == null ? (proxyMBeanClass = loadClass("com.ibm.retail.si.mgmt.cim.CIMProxyMBean")) : proxyMBeanClass).getName(),
       "Proxy MBean for CIM Instance",
       attributes,
       constructors,
       operations,
       notifications);
  }
 
  /**
   * Create MBeanAttributeInfo instances for 
   * a specified CIMInstance instance.
   * 
   * @param instance CIMInstance instance to collect properties 
   *                 from and create the attribuet info structures
   *                 from
   * @return MBeanAttributeInfo array containing all attributes
   *          from the CIMInstance instance 
   */  
  static MBeanAttributeInfo[] createMBeanAttributeInfo(
                                                 CIMInstance instance) {
    /* Get all properties from the specified CIMInstance instance */
    Vector props = instance.getProperties();
    ArrayList attributes = new ArrayList();
    Iterator it = props.iterator();
    CIMProperty prop = null;
    CIMDataType dataType = null;
    MBeanAttributeInfo aInfo = null;
    
    while (it.hasNext()) {
      prop = (CIMProperty) it.next();
      /* Map the Data type to a valid java type */
      dataType = prop.getType();
      // The property name serves as both attribute name and description; isIs is always false, so
      // boolean properties are exposed through plain getters.
      aInfo = new MBeanAttributeInfo(
                    prop.getName(),
                    CIMUtil.mapCIMDataType(dataType),
                    prop.getName(),
                    prop.isReadable(),
                    prop.isWriteable(),
                    false);
      attributes.add(aInfo);
    }
    
    // An instance with no properties yields an empty array, not null.
    return (MBeanAttributeInfo[]) attributes.toArray(new MBeanAttributeInfo[0]);   
  }

  static MBeanOperationInfo[] createMBeanOperationInfo(
                                  CIMClass clazz) {
    CIMMethod cimMethod = null;
    MBeanOperationInfo jmxMethod = null;
    ArrayList retOps = new ArrayList();         

    // getAllMethods is used so inherited CIM methods are exposed as operations too.
    Vector methodList = clazz.getAllMethods();
    Iterator it = methodList.iterator();
    
    while (it.hasNext()) {
      cimMethod = (CIMMethod)it.next();
      Vector methodParams = cimMethod.getParameters();
      MBeanParameterInfo[] params = createMBeanParameterInfo(methodParams);
      // Every operation declares CIMMethodReturn as its return type and UNKNOWN impact, since
      // nothing in the CIM method is read to classify it as an action or a query.
      jmxMethod = new MBeanOperationInfo(
                        cimMethod.getName(), 
                        cimMethod.getName(),
                        params,
                        (cimMethodReturnClass == null ? (cimMethodReturnClass = loadClass("javax.wbem.client.CIMMethodReturn")) : cimMethodReturnClass).getName(),
                        MBeanOperationInfo.UNKNOWN);      
      retOps.add(jmxMethod);      
    }

    return (MBeanOperationInfo[]) retOps.toArray(new MBeanOperationInfo[0]); 
  }
  
  static MBeanParameterInfo[] createMBeanParameterInfo(
                                                 Vector paramList) {
    CIMParameter cimParam = null;
    ArrayList retParams = new ArrayList();
    MBeanParameterInfo jmxParam = null;
    Iterator it = paramList.iterator();
    
    while (it.hasNext()) {
      cimParam = (CIMParameter) it.next();
      jmxParam = new MBeanParameterInfo(
                          cimParam.getName(), 
                          CIMUtil.mapCIMDataType(cimParam.getType()),
                          cimParam.getName());
      retParams.add(jmxParam); 
    }

    // Parameter order follows the order of the CIM method's parameter vector, which sets the JMX
    // signature order.
    return (MBeanParameterInfo[]) retParams.toArray(new MBeanParameterInfo[0]); 
  }
  
  /**
   * Create the MBeanConstructorInfo instances for the proxy MBean.
   * 
   * @return An empty MBeanConstructorInfo array
   */
  static MBeanConstructorInfo[] createMBeanConstructorInfo() {
    return new MBeanConstructorInfo[0];
  }
 
  /**
   * Create the MBeanNotificationInfo instances for the proxy MBean.
   * 
   * @return An empty MBeanNotificationInfo array
   */
  static MBeanNotificationInfo[] createMBeanNotificationInfo() {
    return new MBeanNotificationInfo[0];
  }

  /**
   * Same lazy cache as proxyMBeanClass, filled the first time an operation is built.
   */
  static Class cimMethodReturnClass = null;
  
  /**
   * A missing class is rethrown as NoClassDefFoundError with the original cause, so callers need
   * not handle a checked exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException clazze) {
      /* Should never happen */
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(clazze);
    }
  }
  
  
}
