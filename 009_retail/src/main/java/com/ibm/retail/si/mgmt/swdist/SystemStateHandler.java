/*
 * Requests a system state change and passes a listener; STATE_CHANGE_YES, NO and DEFER name the
 * int replies 0, 1 and 2.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;

public interface SystemStateHandler {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public static final int STATE_CHANGE_YES = 0;
    public static final int STATE_CHANGE_NO = 1;
    public static final int STATE_CHANGE_DEFER = 2;

    public int requestStateChange(int stateRequested, SystemStateChangeListener listener);
    
}
