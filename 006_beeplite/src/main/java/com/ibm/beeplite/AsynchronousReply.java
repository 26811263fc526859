/*
 * Funnels each ReplyListener callback into one AsynchronousReplyListener.messageReceived call:
 * RPY, ERR, ANS and NUL messages are passed on unchanged, so the listener must inspect the message
 * to tell them apart.
 */
package com.ibm.beeplite;

public class AsynchronousReply
    implements ReplyListener {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    private AsynchronousReplyListener listener;

    public AsynchronousReply(AsynchronousReplyListener listener) {
        this.listener = listener;
    }

    /**
     * The channel number is dropped; a null message tells the listener that no reply will arrive.
     */
    public void channelClosed(int channelNo) {
        listener.messageReceived(null);
    }

    public void receiveANS(Message msg)
        throws AbortChannelException {
        listener.messageReceived(msg);
    }

    public void receiveERR(Message msg)
        throws AbortChannelException {
        listener.messageReceived(msg);
    }

    public void receiveNUL(Message msg)
        throws AbortChannelException {
        listener.messageReceived(msg);
    }

    public void receiveRPY(Message msg)
        throws AbortChannelException {
        listener.messageReceived(msg);
    }
}
