// Stand-in for com.installshield.wizard.platform.win32.Win32Service of the installer runtime (not served).
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.platform.win32.win32service.NTServiceStatus;
import com.installshield.wizard.service.ServiceException;

/*
 * Stand-in for com.installshield.wizard.platform.win32.Win32Service of the installer runtime (not
 * served): Windows NT services, which this (non-Windows) machine does not have, so every call
 * fails as on a non-Windows platform.
 */
public class Win32Service {
    /**
     * Every call here throws on every platform, Windows included, unlike the runtime's service,
     * which manages NT services on Windows.
     */
    public boolean serviceExists(String name) throws ServiceException {
        throw Win32RegistryService.notAvailable();
    }

    public void startNTService(String name, String[] args) throws ServiceException {
        throw Win32RegistryService.notAvailable();
    }

    public NTServiceStatus queryNTServiceStatus(String name) throws ServiceException {
        throw Win32RegistryService.notAvailable();
    }

    public void controlNTService(String name, int control) throws ServiceException {
        throw Win32RegistryService.notAvailable();
    }
}
