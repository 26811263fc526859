package com.ibm.beeplite;

/**
 * A BEEP profile. init gives the StartChannelListener that is registered for the profile's uri.
 */
public abstract class Profile {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public abstract StartChannelListener init(String uri, Properties config) throws BEEPException;
}
