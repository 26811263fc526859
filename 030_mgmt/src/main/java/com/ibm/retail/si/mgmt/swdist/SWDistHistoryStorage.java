/*
 * Contract for loading all stored software policy histories and saving a full set, both reporting
 * failure as MgmtException.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

public interface SWDistHistoryStorage {
    
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    public SWPolicyHistory [] loadHistories() throws MgmtException;

    public void saveHistories(SWPolicyHistory [] histories) throws MgmtException;

}
