package com.ibm.beeplite;

/**
 * The state of a message being sent on a channel: what is sent (type, numbers, payload), who is
 * told of the reply, and how far it has got.
 */
public class MessageStatus {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    Channel _channel;
    int _type;
    int _msgno;
    int _ansno;
    OutputDataStream _ostream;
    /**
     * This is null for the RPY, ERR, ANS and NUL replies built by Message.
     */
    ReplyListener _listener;
    /** 0 unknown, 1 not sent, 2 sent, 3 reply received, 4 error received */
    int _status;
    /** the RPY, ERR or NUL received for a MSG, waiting for delivery */
    Message _msg;
    /** ANS messages received for a MSG, waiting for delivery */
    LinkedQueue _ans;
    /** set once the status is queued for delivery */
    boolean _notified;

    MessageStatus(Channel channel, int type, int msgno, OutputDataStream ostream, ReplyListener listener) {
        _channel = channel;
        _type = type;
        _msgno = msgno;
        _ostream = ostream;
        _listener = listener;
    }

    /**
     * Only this constructor sets _ansno; with the other constructor it stays 0.
     */
    MessageStatus(Channel channel, int type, int msgno, int ansno, OutputDataStream ostream) {
        this(channel, type, msgno, ostream, null);
        _ansno = ansno;
    }
}
