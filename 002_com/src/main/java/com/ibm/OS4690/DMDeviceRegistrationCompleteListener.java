/*
 * Callback run when device registration finishes, passed an errno value.
 */
package com.ibm.OS4690;

public interface DMDeviceRegistrationCompleteListener {
    public void handleDeviceRegistrationComplete(int errno);
}
