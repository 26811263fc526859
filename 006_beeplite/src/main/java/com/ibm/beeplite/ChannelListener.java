package com.ibm.beeplite;

/**
 * Callbacks for a channel's lifecycle, from start through close.
 */
public interface ChannelListener {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * <code>channelStarted</code> is invoked after a new channel has been
     * created.
     *
     * @param channel the channel
     */
    void channelStarted(Channel channel);

    /**
     * <code>channelClosed</code> is invoked when a channel has been closed.
     *
     * @param channel the channel
     */
    void channelClosed(Channel channel);
}
