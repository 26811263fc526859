package com.ibm.retail.AEF.session;

import java.net.InetAddress;
import java.util.HashMap;

/**
 * What a client passes with a session request: overrides of the session's
 * session.properties values (key to value), the time to wait for a session
 * and the client's identity. Sent over RMI.
 */
public class SessionParameters extends HashMap
{
    private static final long serialVersionUID = 1L;

    public static final String TIMEOUT = "timeout";
    public static final String CLIENT_ID = "client.id";

    /**
     * Parameters of this client; its identity is the host it runs on.
     */
    public SessionParameters()
    {
        try
        {
            put(CLIENT_ID, InetAddress.getLocalHost().toString());
        }
        catch (Exception e)
        {
        }
    }

    public String getClientID()
    {
        Object o = get(CLIENT_ID);
        return o == null ? null : o.toString();
    }

    /**
     * The time in milliseconds to wait for a session, -1 for not to wait, or
     * null if not given.
     */
    public String getTimeout()
    {
        Object o = get(TIMEOUT);
        return o == null ? null : o.toString();
    }

    public void setTimeout(int timeout)
    {
        put(TIMEOUT, Integer.toString(timeout));
    }
}
