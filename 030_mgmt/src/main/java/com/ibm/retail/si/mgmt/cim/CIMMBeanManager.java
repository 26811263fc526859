/*
 * Declares what a manager of CIM-backed MBeans must offer: adding a CIM instance with its path,
 * class and client, removing one by path or all from an origin class, mapping a path to its
 * ObjectName, forwarding CIM events with their class, and listing managed names.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.List;

import javax.management.ObjectName;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.CIMEvent;

/**
 * Defines the interface for a default implementation of a MBeanManager
 * that contains all of the CIMInstance instances as VirtualMBeans.
 */
public interface CIMMBeanManager {
  
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  public boolean addCimInstance(
          CIMInstance instance,
          CIMObjectPath objectPath,
          CIMClass cimClass,
          CIMClient client);

  public boolean removeCimInstance(CIMObjectPath objectPath);
  
  public ObjectName containsInstance(CIMObjectPath objectPath);
  
  public boolean removeCimInstancesByOriginClass(String originClass);
  
  public void forwardIndication(CIMEvent event, CIMClass eventCIMClass);

  public List getManagedObjectNames();
  
  public boolean isVirtualMBeanManager();
}
