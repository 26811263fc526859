// Stand-in for com.installshield.wizard.service.security.SecurityService of the installer runtime (not served).
package com.installshield.wizard.service.security;

import com.installshield.wizard.service.ServiceException;

/*
 * Stand-in for com.installshield.wizard.service.security.SecurityService of the installer runtime
 * (not served): whether the user running the wizard has root (uid 0) privileges on this machine.
 * The uid comes from `id -u`, which also knows a user that has no passwd entry.
 */
public class SecurityService {
    public boolean isCurrentUserAdmin() throws ServiceException {
        try {
            Process id = new ProcessBuilder("id", "-u").redirectErrorStream(true).start();
            String uid = new String(id.getInputStream().readAllBytes()).trim();
            if (id.waitFor() != 0) throw new ServiceException("id -u: " + uid);
            return uid.equals("0");
        } catch (ServiceException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceException("cannot determine the current user", e);
        }
    }
}
