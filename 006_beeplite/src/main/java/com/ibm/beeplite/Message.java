/*
 * Represents a received BEEP message and lets a received MSG be answered. The constructors record
 * the channel, message number, input stream and type; the type defaults to MSG, and ANS messages
 * also carry an answer number. Each send method builds a MessageStatus of the reply type with this
 * message's number and hands it to the channel's sendMessages, then returns that status to the
 * caller. Two static methods map between frame header keywords and the type constants.
 */
package com.ibm.beeplite;

/**
 * A message received on a channel (MSG, RPY, ERR, ANS or NUL). A received MSG is answered through
 * it with sendRPY, sendERR, or a series of sendANS ended by sendNUL.
 */
public class Message extends ListItem {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public static final int MESSAGE_TYPE_UNK = 0;
    public static final int MESSAGE_TYPE_MSG = 1;
    public static final int MESSAGE_TYPE_RPY = 2;
    public static final int MESSAGE_TYPE_ERR = 3;
    public static final int MESSAGE_TYPE_ANS = 4;
    public static final int MESSAGE_TYPE_NUL = 5;

    /** frame header keywords, indexed by message type */
    static final String[] _types = {"UNK", "MSG", "RPY", "ERR", "ANS", "NUL"};

    Channel _channel;
    int _msgno;
    /**
     * Stays -1 unless the ANS constructor sets it.
     */
    int _ansno = -1;
    int _type;
    InputDataStream _istream;
    boolean _notified;

    /** number of the next ANS sent in reply to this MSG */
    private int _nextAnsno = 0;

    Message(Channel channel, int msgno, InputDataStream istream) {
        this(channel, msgno, istream, MESSAGE_TYPE_MSG);
    }

    Message(Channel channel, int msgno, InputDataStream istream, int type) {
        _channel = channel;
        _msgno = msgno;
        _istream = istream;
        _type = type;
    }

    /**
     * Delegates with type ANS, then stores the answer number.
     */
    Message(Channel channel, int msgno, int ansno, InputDataStream istream) {
        this(channel, msgno, istream, MESSAGE_TYPE_ANS);
        _ansno = ansno;
    }

    public Channel getChannel() {
        return _channel;
    }

    public InputDataStream getInputStream() {
        return _istream;
    }

    public int getMessageType() {
        return _type;
    }

    public MessageStatus sendRPY(OutputDataStream stream) throws BEEPException {
        return sendReply(new MessageStatus(_channel, MESSAGE_TYPE_RPY, _msgno, stream, null));
    }

    public MessageStatus sendERR(BEEPError error) throws BEEPException {
        // The payload is the error element as bytes in the platform default charset, sent as
        // application/beep+xml.
        return sendReply(new MessageStatus(_channel, MESSAGE_TYPE_ERR, _msgno,
                new ByteOutputDataStream("application/beep+xml", error.createErrorMessage().getBytes()), null));
    }

    public MessageStatus sendERR(int code, String diagnostic) throws BEEPException {
        return sendERR(new BEEPError(code, diagnostic));
    }

    public MessageStatus sendANS(OutputDataStream stream) throws BEEPException {
        int ansno;
        // The counter is read and advanced under the lock, so concurrent sendANS calls get
        // distinct numbers. It wraps to 0 at Constants.MAX_ANS_NUMBER; with a limit of 3, the
        // numbers would run 0, 1, 2, 0.
        synchronized (this) {
            ansno = _nextAnsno;
            _nextAnsno = (_nextAnsno + 1) % Constants.MAX_ANS_NUMBER;
        }
        // The constructor that takes an answer number leaves the reply listener null.
        return sendReply(new MessageStatus(_channel, MESSAGE_TYPE_ANS, _msgno, ansno, stream));
    }

    /**
     * Ends a series of ANS replies.
     */
    public MessageStatus sendNUL() throws BEEPException {
        // The empty stream is marked complete, so no data can follow the NUL.
        OutputDataStream empty = new OutputDataStream();
        empty.setComplete();
        return sendReply(new MessageStatus(_channel, MESSAGE_TYPE_NUL, _msgno, empty, null));
    }

    private MessageStatus sendReply(MessageStatus mstat) throws BEEPException {
        _channel.sendMessages(mstat);
        return mstat;
    }

    static int getMessageType(String type) throws BEEPException {
        // The loop starts at MSG, so "UNK" is never accepted; any other unmatched string,
        // including null, throws.
        for (int i = MESSAGE_TYPE_MSG; i < _types.length; i++) {
            if (_types[i].equals(type))
                return i;
        }
        throw new BEEPException("unknown message type " + type);
    }

    public static String getMessageTypeString(int type) {
        // Out-of-range values, including 0 and negative numbers, map to "UNK".
        return type > 0 && type < _types.length ? _types[type] : _types[MESSAGE_TYPE_UNK];
    }
}
