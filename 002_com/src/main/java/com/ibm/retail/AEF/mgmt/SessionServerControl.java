package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements an extended control for the session server.
 *
 */
public class SessionServerControl implements SessionServerControlMBean {
    // Static initializers

    // Class name required for logging
    private static Log log = LogFactory.getLog(SessionServerControl.class);

    // Instance variables
    protected com.ibm.retail.AEF.server.SessionServer server = null;

    // Static methods --------------------------------------------------------
    /**
     * Returns the copyright notice.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of ExampleCo\nxxxx-xxx \n(C) Copyright ExampleCo 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n\n";
    }

    // Constructor(s) -----------------------------------------------------------
    public SessionServerControl(com.ibm.retail.AEF.server.SessionServer server) {
        this.server = server;
    }

    // Interfaces : SessionServerControlMBean -----------------------------
    /**
     * Destroys the indicated Session.
     */
    public void destroySession(String sessionID) throws AEFException {
        // Remote failures are logged and not rethrown, so the caller sees success even if the
        // session was not destroyed; only AEFException reaches the caller.
        try {
            this.server.destroySession(sessionID);
        } catch (RemoteException re) {
            log.error("Remote Exception destroying session", re);
        }
    }
}
