/*
 * Callback that receives the old and new system state codes and a transaction ID for a state
 * change.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;

public interface SystemStateChangeListener {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public void systemStateChangeOccurred(int oldSystemState, int newSystemState, String txnID);

}
