package com.ibm.retail.linux.pos.ui.user;

import java.io.Serializable;
import java.util.Locale;

/**
 * The user of a session: the name the container authenticated, the locale the pages are shown
 * in, and the browser (user agent), address and host the session was opened from.
 */
public class User implements Serializable
{
    /**
     * Only the name is set at construction; locale, user agent, address and host stay null until
     * their setters are called.
     */
    private String name;
    /**
     * Locale and String are both Serializable, so a User kept in a session can be serialized with
     * it.
     */
    private Locale locale;
    private String userAgent;
    private String address;
    private String host;

    public User(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public Locale getLocale()
    {
        return locale;
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    public String getUserAgent()
    {
        return userAgent;
    }

    public void setUserAgent(String userAgent)
    {
        this.userAgent = userAgent;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }
}
