package com.ibm.beeplite;

/**
 * Registered per profile uri in a ProfileRegistry; it accepts or refuses the channels the peer
 * starts with that profile.
 */
public interface StartChannelListener {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Whether the profile is named in the greeting sent on the session.
     */
    boolean advertiseProfile(Session session);

    /**
     * Called when the peer starts a channel with this profile; throwing refuses the channel.
     */
    void startChannel(Channel channel, boolean base64, String data) throws StartChannelException;

    /**
     * Called when a channel of this profile is closed.
     */
    void closeChannel(Channel channel) throws CloseChannelException;

    /**
     * The data returned to the peer in the start reply, or null.
     */
    String getStartData();

    /**
     * Whether the start reply data is base64 encoded.
     */
    boolean getStartEncoding();
}
