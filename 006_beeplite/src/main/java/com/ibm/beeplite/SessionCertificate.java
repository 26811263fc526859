package com.ibm.beeplite;

/**
 * The credentials a session was set up with. Plain TCP sessions carry none.
 */
public class SessionCertificate {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public SessionCertificate() {
    }
}
