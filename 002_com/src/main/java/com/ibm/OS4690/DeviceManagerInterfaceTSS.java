/*
 * Extends the device manager interface with just one dispose method.
 */
package com.ibm.OS4690;

public interface DeviceManagerInterfaceTSS extends DeviceManagerInterface {
    
    public void dispose();

}
