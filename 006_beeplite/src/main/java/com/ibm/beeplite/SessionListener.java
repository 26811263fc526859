package com.ibm.beeplite;

/**
 *  Session listener for BEEP session. Specifies events possible on a single
 *  session.
 *  
 */

public interface SessionListener
{
    /**
     * As an interface field it is implicitly public static final and is inherited by every
     * implementing class.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Invoked when the peer's greeting has been received
     */
    void greetingReceived(Session session);

    
    /**
     * Invoked when the session is reset by tuning.
     */
    void tuningReset(Session old, Session tuned);

    /**
     * Invoked when the session is closed - this can be normal closure
     * or after session abort
     */
    void sessionClosed(Session session);
    
    /**
     * Method called during session startup to confirm the server 
     * name
     */
    boolean confirmServerName(String name);
}
