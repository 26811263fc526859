package com.ibm.beeplite;

/**
 * The AsynchronousReplyListener interface provides the possibility to listen for the reply
 * of a message without blocking the thread while waiting for it.
 * <p>
 * When the reply is received, the AsynchronousReply object is used internally
 * to call the messageReceived method on the AsynchronousReplyListener.
 * The messageReceived method will be called with null as message object,
 * if the channel is closed before the reply is received,
 * as no reply can be expected then.
 */
public interface AsynchronousReplyListener {
    /**
     * Every constant in an interface is implicitly public, static and final.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Called when a reply arrives or the channel is closed.
     *
     *@param message the reply, or null if the channel was closed
     */
    void  messageReceived(Message message);
}
