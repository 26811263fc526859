/*
 * Declares no methods, so the RemoteConnector MBean exposes no operations.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.svc.Version;

public interface RemoteConnectorMBean 
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
}
