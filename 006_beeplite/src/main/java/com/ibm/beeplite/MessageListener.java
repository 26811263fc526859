package com.ibm.beeplite;

/**
 * Receives the MSG messages of a channel.
 */
public interface MessageListener {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Called for each MSG received on the channel. A BEEPError thrown here is sent back to the
     * peer as ERR; an AbortChannelException closes the channel.
     */
    void receiveMSG(Message msg) throws BEEPError, AbortChannelException;
}
