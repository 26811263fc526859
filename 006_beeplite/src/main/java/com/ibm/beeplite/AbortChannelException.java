package com.ibm.beeplite;

/**
 * An <code>AbortChannelException</code> signals that an unrecoverable error
 * occurred on a channel and that it should be closed immediately.
 * <p>
 * An exception of this type can be thrown from a
 * <code>ReplyListener</code> to enforce to close the channel with no
 * possibility to give the remote peer further information.
 *
 * @see CloseChannelException
 * @see ReplyListener
 */
public class AbortChannelException extends BEEPException {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The message is the only detail kept, since an aborted channel gives the remote peer no
     * explanation.
     */
    public AbortChannelException(String msg) {
        super(msg);
    }
}
