package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.svc.Version;

public interface MasterAgentMBean {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

}
