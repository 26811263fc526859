// Stand-in for com.installshield.wizard.platform.win32.Win32RegistryService of the installer runtime (not served).
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;

/*
 * Stand-in for com.installshield.wizard.platform.win32.Win32RegistryService of the installer
 * runtime (not served): the Windows registry, which this (non-Windows) machine does not have,
 * so every call fails as on a non-Windows platform.
 */
public class Win32RegistryService {
    /**
     * Throws on every platform, Windows included, unlike the runtime's registry service, which
     * reads the registry on Windows.
     */
    public boolean keyExists(int root, String key) throws ServiceException {
        throw notAvailable();
    }

    public String getStringValue(int root, String key, String value, boolean expand) throws ServiceException {
        throw notAvailable();
    }

    static ServiceException notAvailable() {
        return new ServiceException("Windows services are not available on " + System.getProperty("os.name"));
    }
}
