package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;

/**
 * This interface explicitly defines the behavior of
 * classes that notify the software distribution
 * server when the status of a managed resource
 * changes.
 */
public interface SWPolicyNotificationEmitter {

    static final String		COPYRIGHT =  Version.IBM_COPYRIGHT_SHORT;

	   
    /**
	 * Notifies the server of the 
	 * managed resource's state.
	 * @param progressMark - the managed resource's state.
     * @param filesReplaced True if files were replaced.
	 */
	void sendDeviceStateNotification(ProgressMark progressMark, boolean filesReplaced);

}
