// Stand-in for com.installshield.wizard.service.security.SecurityService of the installer runtime (not served).
package com.installshield.wizard.service.security;

import com.installshield.wizard.service.ServiceException;

/*
 * Stand-in for com.installshield.wizard.service.security.SecurityService of the installer runtime
 * (not served): whether the user running the wizard has root (uid 0) privileges on this machine.
 */
public class SecurityService {
    public boolean isCurrentUserAdmin() throws ServiceException {
        try {
            return new com.sun.security.auth.module.UnixSystem().getUid() == 0;
        } catch (Throwable t) {
            throw new ServiceException("cannot determine the current user", t);
        }
    }
}
