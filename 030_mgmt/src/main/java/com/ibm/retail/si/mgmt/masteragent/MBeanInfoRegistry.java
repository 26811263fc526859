/*
 * Contract for keeping MBeanInfo per agent and ObjectName: add, look up, remove, restore one
 * agent's entries, and close the whole registry; DefaultMBeanInfoRegistry implements it.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.svc.Version;

import javax.management.MBeanInfo;
import javax.management.ObjectName;

public interface MBeanInfoRegistry {

    /** IBM copyright string. */
    public static final String COPYRIGHT
            = Version.IBM_COPYRIGHT_SHORT;
    
    public void addMBeanInfo(String agentId, ObjectName objName, MBeanInfo info);
   
    public MBeanInfo getMBeanInfo(String agentId, ObjectName objName);
    
    public boolean removeMBeanInfo(String agentId, ObjectName objName);
    
    public void restoreMBeanInfo(String agentId);
    
    public void closeRegistry();
    
}
