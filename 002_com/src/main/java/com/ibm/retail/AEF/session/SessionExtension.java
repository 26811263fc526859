package com.ibm.retail.AEF.session;

/**
 * An object named in the session's extension list (session.properties) that is
 * handed its session once the session is up.
 */
public interface SessionExtension
{
    void setSession(AEFSessionImpl session);
}
