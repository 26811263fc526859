/*
 * Management interface for looking up a management agent's MBeans by remote class name and
 * fetching their MBean info, registered under one fixed object name.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Set;

import javax.management.ObjectName;

public interface ProxyManagerMBean {
	final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	public static final String OBJECT_NAME_ID = "ProxyManager";
	/**
	 * OBJECT_NAME_ID repeats the Id key of this name, so the two must change together.
	 */
	public static final String OBJECT_NAME = "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=ProxyManager";

    public Set queryNamesForClass( ObjectName mgmtAgentObjectName, String remoteClassName );
    
    public Object[][] getMBeanInfos( 
    		ObjectName mgmtAgentObjectName, 
            boolean getAttributeInfos,
            boolean getOperationInfos,
            boolean getConstructorInfos,
            boolean getNotificationInfos ); 
}
