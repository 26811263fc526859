/*
 * Defines how the complete set of software distribution policies is loaded and saved, with
 * failures raised as MgmtException.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

public interface SWDistPolicyRegistryStorage
{
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   public SWPolicy[] loadPolicies() throws MgmtException;

   public void savePolicies(SWPolicy[] policies) throws MgmtException;
}
