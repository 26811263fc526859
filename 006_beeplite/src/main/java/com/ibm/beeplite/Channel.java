package com.ibm.beeplite;

import com.ibm.retail.si.mgmt.util.RMARunnableQueue;

import java.util.Iterator;
import java.util.LinkedList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A communication channel for sending BEEP messages.  Each BEEP channel corresponds to a concrete instantiation
 * of a BEEP profile by a peer, on an already established Session.
 * @see Session
 */

public final class Channel
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Channel state initialised on creation.
     */

    public static final int STATE_INITIALIZED = 0;

    /**
     * Channel state starting up.
     */

    public static final int STATE_STARTING = 1;

    /**
     * Channel state active with sending messages enabled.
     */

    public static final int STATE_ACTIVE = 2;

    /**
     * Channel state active with sending messages enabled but a temporary tuning of the channel pending.
     */

    public static final int STATE_TUNING_PENDING = 3;

    /**
     * Channel state active with sending messages disabled due to temporary tuning of the channel.
     */

    public static final int STATE_TUNING = 4;

    /**
     * Close for this channel initiated, waiting for a reply.
     */

    public static final int STATE_CLOSE_PENDING = 5;

    /**
     * Close for this channel started but not finished.
     */

    public static final int STATE_CLOSING = 6;

    /**
     * Channel state closed.
     */

    public static final int STATE_CLOSED = 7;

    /**
     * Channel state aborted.
     */

    public static final int STATE_ABORTED = 8;

    /**
     * Default window size for received messages.
     */

    private static final int DEFAULT_WINDOW_SIZE = 32768;

    /**
     * Minimum window size for frame payloads to send.
     */

    private static final int MIN_SENDWSIZE = 32;
    private static final Log log = LogFactory.getLog(Channel.class);
	Session _session;
    int _state;
    int _channelno;
    int _recvWSize;
    int _recvWUsed;
    String _uri;
    String _data;
    boolean _base64;
    private int _sendCount;
    private int _sendWSize;
    private long _sendSeq;
    private long _recvSeq;
    private LinkedList _pending;
    private LinkedList _sent;
    private LinkedList _received;
    private LinkedList _reply;
    private Frame _prevFrame;
    private MessageListener _msgListener;
    private CallbackReplyListener _replyListener;

    /**
     * Close the channel.
     */

    public void close()
    {
        // Only an ACTIVE channel is closed. Setting CLOSE_PENDING under the lock makes concurrent
        // or repeated calls return.
        synchronized (this)
        {
            if (_state != STATE_ACTIVE)
                return;
            _state = STATE_CLOSE_PENDING;
        }
        // Called outside the lock with code 200. sendMSG is still permitted while CLOSE_PENDING.
        _session.closeChannel(this, 200, null, true);
        _state = STATE_CLOSED;
    }

    /**
     * Get the start data for this channel.
     *
     * @return start data
     */

    public String getStartData()
    {
        return _data;
    }

    /**
     * Determine if the start data is base64
     *
     * @return <CODE>true</CODE> if base64 encoded, otherwise <CODE>false</CODE>
     */

    public boolean getStartEncoding()
    {
        return _base64;
    }

    /**
     * Get the receive buffer window size.
     *
     * @return the buffer size
     */

    public synchronized int getBufferSize()
    {
        return _recvWSize;
    }

    /**
     * Get the receive buffer window used.
     *
     * @return the amount of buffer currently allocated
     */

    public synchronized int getBufferUsed()
    {
        return _recvWUsed;
    }

    /**
     * Get the channel number for this channel.
     *
     * @return the channel number
     */

    public int getNumber()
    {
        return _channelno;
    }

    /**
     * Get the profile URI identifying the type of channel.
     *
     * @return the profile URI
     */

    public String getProfile()
    {
        return _uri;
    }

    /**
     * Get the session which owns this channel.
     *
     * @return the owner session object
     */

    public Session getSession()
    {
        return _session;
    }

    /**
     * Get the current state of the channel.
     *
     * @return the channel state
     */

    public int getChannelState()
    {
        return _state;
    }

    /**
     * Determine whether this channel is closed.
     *
     * @return <CODE>true</CODE> if closed, otherwise <CODE>false</CODE>
     */

    public boolean isClosed()
    {
        return _state == STATE_CLOSED;
    }

    /**
     * Set the receive buffer window size.  The new size must be greater than or equal to the amount of receive
     * buffer space currently in use.  The new size is passed on to the session.
     *
     * @param size the requested new buffer window size
     * @exception BEEPException if the channel state or the new size is not allowed, or an error occurs
     */

    public void setReceiveBufferSize(int size)
            throws BEEPException
    {
        // Allowed only up to STATE_ACTIVE. The size may not drop below current usage, so used
        // 10000 rejects 8000.
        if (_state > STATE_ACTIVE || size < _recvWUsed)
            throw new BEEPException("illegal state or new size is less than what is currently in use");
        long l = _recvSeq;
        int i = _recvWUsed;
        _recvWSize = size;
        // Sequence number and usage are read before the call and sent with the new size.
        _session.updateLocalReceiveBufferSize(this, l, i, size);
    }

    /**
     * Set the listener for MSG messages.  This can be done when a listener has already been set, in which case the
     * old listener is stopped and replaced with the new one.  Received MSG messages are queued and delivered to
     * the listener on a separate thread.  Setting the listener to <code>null</code> has the effect of removing the
     * current listener.
     *
     * @param listener the listener to register or <code>null</code> to de-register the current listener
     * @return the old listener or <code>null</code> if no listener was currently registered
     */

    public MessageListener setMessageListener(MessageListener listener)
    {
        MessageListener ml = null;
        // The old listener is read before the lock is taken.
        if (_msgListener instanceof CallbackMessageListener)
            ml = ((CallbackMessageListener)_msgListener)._listener;
        else
            ml = _msgListener;
        synchronized (this)
        {
            if (_msgListener instanceof CallbackMessageListener)
                ((CallbackMessageListener)_msgListener).end();
            if (listener == null)
                _msgListener = null;
            else
                _msgListener = new CallbackMessageListener(this, _session, this, listener);
        }
        return ml;
    }

    /**
     * Get the listener for MSG messages registered on the channel.
     *
     * @return the current listener or <code>null</code> if no listener currently registered
     * @see MessageListener
     */

    public MessageListener getMessageListener()
    {
        if (_msgListener != null && _msgListener instanceof CallbackMessageListener)
            return ((CallbackMessageListener)_msgListener)._listener;
        else
            return null;
    }

    /**
     * Send a MSG message on the channel.  The channel must be active, tuning or have a close pending.
     *
     * @param ostream the entire contents of the message payload
     * @param listener an optional listener for all received RPY/ERR/ANS messages in reply to the MSG message sent
     * @return the MessageStatus object for the message sent
     * @exception BEEPException if an error occurs
     * @see ReplyListener
     * @see OutputDataStream
     * @see MessageStatus
     */

    public synchronized MessageStatus sendMSG(OutputDataStream ostream, ReplyListener listener)
            throws BEEPException
    {
        // STATE_TUNING_PENDING is not accepted here, even though it is described as
        // sending-enabled.
        if (_state != STATE_ACTIVE && _state != STATE_TUNING && _state != STATE_CLOSE_PENDING)
            throw new BEEPException("channel either not initialised or in unknown state: " + _state);
        // Message numbers wrap modulo 0x7fffffff, so the int never overflows. Since _sendCount
        // starts at 0, the first MSG gets 1. After 2147483646 the next value is 2147483647 %
        // 0x7fffffff = 0, the same number the server-side greeting uses.
        MessageStatus mstat = new MessageStatus(this, Message.MESSAGE_TYPE_MSG, _sendCount = (_sendCount + 1) % 0x7fffffff, ostream, listener);
        // _sent is kept in send order. Replies are matched against its head.
        _sent.add(mstat);
        if (log.isTraceEnabled())
            Channel.log.trace("_sent added: " + mstat._msgno + " " + _uri + " number " + _channelno + " size: " + _sent.size());
        sendMessages(mstat);
        return mstat;
    }

    /**
     * Construct a client-side channel prior to starting it.
     *
     * @param session the owning session
     * @param number the channel number
     * @param uri the profile URI identifying the type of channel
     * @param listener the listener for MSG messages
     */

    Channel(String uri, Session session, int number, MessageListener listener)
    {
        _uri = uri;
        _base64 = false;
        _session = session;
        _channelno = number;
        _pending = new LinkedList();
        _sent = new LinkedList();
        _received = new LinkedList();
        _reply = new LinkedList();
        _recvSeq = 0L;
        _sendSeq = 0L;
        _sendCount = _recvWUsed = 0;
        _recvWSize = DEFAULT_WINDOW_SIZE;
        _sendWSize = DEFAULT_WINDOW_SIZE;
        // Wrapping moves MSG delivery onto a queue thread named after the channel number.
        _msgListener = listener == null ? null : new CallbackMessageListener(this, _session, this, listener);
        // The reply queue thread exists for every channel and is ended by abort.
        _replyListener = new CallbackReplyListener(this, _session, this);
        _state = STATE_INITIALIZED;
    }

    /**
     * Construct a client-side channel prior to starting it.
     *
     * @param session the owning session
     * @param number the channel number
     * @param uri the profile URI identifying the type of channel
     */

    Channel(String uri, Session session, int number)
    {
        this(uri, session, number, null);
    }

    /**
     * Construct a server-side channel with a specified message handler.
     *
     * @param session the session which contains the channel
     * @param number the channel number
     * @param greetingListener the listener for the sending of the session greeting
     * @param msgListener the listener for all MSG messages on the channel
     */

    Channel(Session session, int number, ReplyListener greetingListener, MessageListener msgListener)
    {
        // The server-side channel has a null URI. Its listener is passed as null so no callback
        // thread is created here.
        this(null, session, number, null);
        // The greeting occupies msgno 0 at the head of _sent, so the peer's greeting RPY matches
        // it.
        MessageStatus mstat = new MessageStatus(this, Message.MESSAGE_TYPE_MSG, 0, null, greetingListener);
        _sent.add(mstat);
        if (log.isTraceEnabled())
            Channel.log.trace("!!!!_sent added: " + mstat._msgno + " " + _uri + " number " + _channelno + " size: " + _sent.size());
        // The listener is stored unwrapped and called on the receiving thread, so
        // getMessageListener returns null for it.
        _msgListener = msgListener;
        // Goes straight to ACTIVE without a start exchange.
        _state = STATE_ACTIVE;
    }

    /**
     * Abort the channel.  This locally marks the channel as closed, and fails any pending messages that were
     * sent by this side of the connection.  It is assumed that there is no communication with the session about
     * this happening.
     */

    synchronized void abort()
    {
        if (log.isTraceEnabled())
            Channel.log.trace("Aborting channel: " + _channelno + " uri: " + _uri);
        // Only waiters on Reply or SessionReplyListener statuses are told and woken. Other
        // statuses are dropped.
        while (_sent.size() > 0)
        {
            MessageStatus mstat = (MessageStatus)_sent.removeFirst();
            if (log.isTraceEnabled())
                Channel.log.trace("_sent removed: " + mstat._msgno + " " + _uri + " number " + _channelno + " size: " + _sent.size());
            if (mstat._listener instanceof Reply || mstat._listener instanceof SessionReplyListener)
                synchronized (mstat._listener)
                {
                    mstat._listener.channelClosed(_channelno);
                    mstat._listener.notifyAll();
                }
        }

        // Wakes threads waiting on partially received streams so they do not block forever.
        while (_received.size() > 0)
        {
            Message msg = (Message)_received.removeFirst();
            synchronized (msg._istream._buffers)
            {
                msg._istream._buffers.notifyAll();
            }
        }
        while (_reply.size() > 0)
        {
            Message msg = (Message)_reply.removeFirst();
            synchronized (msg._istream._buffers)
            {
                msg._istream._buffers.notifyAll();
            }
        }

        // Only callback wrappers are stopped. A direct listener is not ended.
        if (_msgListener != null && _msgListener instanceof CallbackMessageListener)
        {
            ((CallbackMessageListener)_msgListener).end();
            _msgListener = null;
        }
        if (_replyListener != null && _replyListener instanceof CallbackReplyListener)
        {
            _replyListener.end();
            _replyListener = null;
        }
        _state = STATE_CLOSED;
    }

    /**
     * Update the send buffer window size.  This is received by the session from the peer.  The window size is
     * reduced by what has been sent beyond the given sequence number, and pending messages are flushed if there
     * is space left.
     *
     * @param lastSeq the sequence number of the receive buffer
     * @param size the new buffer size
     */

    synchronized void updateRemoteReceiveBufferSize(long lastSeq, int size)
    {
        // Bytes already sent past the peer's acknowledged sequence number still count against the
        // window. For example, a size of 32768 acknowledged at 1000, with _sendSeq at 5000, leaves
        // 32768 - 4000 = 28768. The result can be zero or negative, and then nothing is flushed.
        _sendWSize = size - (int)(_sendSeq - lastSeq);
        if (log.isTraceEnabled())
            Channel.log.trace("updateRemoteReceieveBufferSize, lastSeqNo: " + lastSeq + " size: " + size + " new sendWSize: " + _sendWSize + " channel: " + _channelno);
        // Flush failures are only logged, because sendMessages has already terminated the session.
        if (_sendWSize > 0)
            try
            {
                sendMessages(null);
            }
            catch (BEEPException be)
            {
                if (log.isWarnEnabled())
                    Channel.log.warn("Flushing messages failed", be);
            }
    }

    /**
     * Release consumed bytes of the receive buffer window and pass the new usage on to the session, unless the
     * session is closed or closing.
     *
     * @param size the number of bytes to free
     */

    void freeReceiveBufferBytes(int size)
    {
        if (!_session.isClosedOrClosing())
            try
            {
                // Usage is reduced under the channel lock, as postFrame raises it, and never while
                // the session is closed or closing. For example, used 5000 and freed 2000 reports
                // 3000. Failures are only logged.
                long seq;
                int used;
                synchronized (this)
                {
                    seq = _recvSeq;
                    used = _recvWUsed -= size;
                }
                _session.updateLocalReceiveBufferSize(this, seq, used, _recvWSize);
            }
            catch (BEEPException be)
            {
            	if (log.isDebugEnabled()) 
            		Channel.log.debug("Cannot update local receive buffer size",be);
            }
    }

    /**
     * Send pending messages.  A new message is added to the pending queue.  Pending messages are then sent as
     * frames while the send window allows, and each is removed from the pending queue once completely sent.
     *
     * @param mstat the status object for an MSG message to send (may be <code>null</code>)
     * @exception BEEPException if an error occurs writing to the network
     */

    synchronized void sendMessages(MessageStatus mstat)
            throws BEEPException
    {
        if (mstat != null)
        {
            // Binds the stream to this channel before queueing.
            mstat._ostream._channel = this;
            _pending.add(mstat);
            if (log.isDebugEnabled())
                Channel.log.debug("!_pending added: " + mstat._msgno + " " + _uri + " number " + _channelno + " size: " + _pending.size());
        }

        MessageStatus nextMsg = null;
        int maxfrmsz = _session.getMaxFrameSize();
        // Pending messages go out strictly in order, and one is not started until the previous one
        // is fully sent.
        Iterator i = _pending.iterator();
        while (i.hasNext())
        {
            nextMsg = (MessageStatus)i.next();
            OutputDataStream ods = nextMsg._ostream;
            // Below MIN_SENDWSIZE nothing more is sent until
            // updateRemoteReceiveBufferSize reopens the window.
            if (_sendWSize < MIN_SENDWSIZE)
            {
                if (log.isTraceEnabled())
                    Channel.log.trace("_sendWSize = " + _sendWSize + ", returning");
                return;
            }
            boolean moreToSend = true;
            int amtSent = 0;
            while (moreToSend)
            {
                // Frame payload is capped by the smaller of the session frame size and the send
                // window. For example, a max frame of 4096 and a window of 1000 give 1000.
                int maxsz = maxfrmsz <= _sendWSize ? maxfrmsz : _sendWSize;
                if (maxsz < MIN_SENDWSIZE)
                    return;
                Frame frm = new Frame(nextMsg._type, nextMsg._channel, nextMsg._msgno, false, _sendSeq, 0, nextMsg._ansno);
                int chunkSize = 0;
                // Segments are added only while at least 32 bytes of room remain. With maxsz 1000,
                // filling stops once chunkSize passes 968.
                while (chunkSize <= maxsz - 32 && !ods._buffers.isEmpty())
                {
                    BufferSegment bs = ods.getNextSegment(maxsz - chunkSize);
                    int payload = frm.addPayload(bs);
                    amtSent += payload;
                    chunkSize += payload;
                }

                // A frame is marked last only when the stream has no buffered segments left.
                if (ods._buffers.isEmpty())
                {
                    frm._last = true;
                    moreToSend = false;
                }
                try
                {
                    if (log.isDebugEnabled())
                        Channel.log.debug("Sending frame: " + frm);
                    _session.sendFrame(frm);
                    // Sequence and window advance only after sendFrame returns. On failure the
                    // session is terminated, the listener gets receiveNUL and the exception
                    // propagates.
                    _sendSeq += chunkSize;
                    _sendWSize -= chunkSize;
                }
                catch (BEEPException be)
                {
                    if (log.isDebugEnabled())
                        Channel.log.debug("BEEP frame transmission failed", be);
                    else
                    if (log.isWarnEnabled())
                        Channel.log.warn("BEEP frame transmission failed");
                    nextMsg._status = 1;
                    _session.terminate(be.getMessage());
                    if (nextMsg._listener != null)
                        nextMsg._listener.receiveNUL(nextMsg._msg);
                    throw be;
                }
            }
            nextMsg._status = 2;
            // A message leaves _pending only after its last frame is sent. An early return leaves
            // it at the head, so the next call resumes the same stream first and send order is
            // kept.
            i.remove();
            if (log.isDebugEnabled())
                Channel.log.debug("_pending removed: " + nextMsg._msgno + " " + _uri + " number " + _channelno + " size: " + _pending.size());
        }
    }

    /**
     * Process a received frame.  The frame's contents are partitioned into a set of message contents, based on
     * sequence number etc.  For each message type we then process the received contents.
     *
     * @param frm the frame to process
     * @exception BEEPException if an error occurs
     */

    void postFrame(Frame frm)
            throws BEEPException
    {
        MessageStatus mstat = null;
        synchronized (this)
        {
            if (_state != STATE_ACTIVE && _state != STATE_TUNING)
                throw new BEEPException("illegal state");
            // _recvSeq counts payload bytes received on this channel, so every frame must start
            // exactly where the previous one ended.
            if (frm._seqno != _recvSeq)
                throw new BEEPException("incorrect seqno " + frm._seqno + "/" + _recvSeq);
            // While a message is still mid-stream, the next frame must continue it with the same
            // type, so messages are never interleaved.
            if (_prevFrame != null && frm._type != _prevFrame._type)
                throw new BEEPException("incorrect message type " + frm._type + "/" + _prevFrame._type);
            if (frm._type == Message.MESSAGE_TYPE_MSG)
            {
                if (_prevFrame != null)
                {
                    if (frm._msgno != _prevFrame._msgno)
                        throw new BEEPException("incorrect MSG number " + frm._msgno + "/" + _prevFrame._msgno);
                } else
                    if (_received.size() > 0)
                    {
                        Message msg = null;
                        for (Iterator i = _received.iterator(); i.hasNext();)
                        {
                            msg = (Message)i.next();
                            if (frm._msgno == msg._msgno)
                                throw new BEEPException("duplicate msgno " + frm._msgno);
                        }
                    }
            } else
                if (_sent.size() == 0)
                {
                    StringBuffer buf = new StringBuffer();
                    buf.append(" Channel number ").append(_channelno);
                    buf.append(" URI: ").append(_uri);
                    buf.append(" _sent size: ").append(_sent.size());
                    Channel.log.debug(buf.toString());
                    throw new BEEPException("Unsolicited or re-ordered RPY, " + buf.toString());
                } else
                {
                    MessageStatus firstMsg = (MessageStatus)_sent.getFirst();
                    if (firstMsg == null || frm._msgno != firstMsg._msgno)
                    {
                        if (log.isWarnEnabled())
                        {
                            StringBuffer buf = new StringBuffer();
                            buf.append("frm._msgno = ").append(frm._msgno);
                            if (firstMsg != null)
                                buf.append(" _sent._first._msgno = ").append(firstMsg._msgno);
                            else
                                buf.append("_sent._first == null");
                            buf.append(" ").append(_uri);
                            buf.append(" number ").append(_channelno);
                            buf.append(" size: ").append(_sent.size());
                            Channel.log.warn(buf.toString());
                        }
                        throw new BEEPException("Unsolicited or re-ordered RPY");
                    }
                }
            // Both counters advance before the overflow test, so they are already bumped when the
            // exception is thrown. For example, used 32000 plus a 1000-byte frame gives 33000,
            // which exceeds 32768.
            _recvSeq += frm._size;
            if ((_recvWUsed += frm._size) > _recvWSize)
                throw new BEEPException("channel window overflow");
            _prevFrame = frm._last ? null : frm;
            // mstat is captured under the lock before line 643 may remove it from _sent, so
            // delivery outside the lock still has it.
            if (frm._type != Message.MESSAGE_TYPE_MSG)
                mstat = (MessageStatus)_sent.getFirst();
        }
        try
        {
            try
            {
                if (frm._type == Message.MESSAGE_TYPE_MSG)
                {
                    postMSG(frm);
                    return;
                }
                synchronized (this)
                {
                    if (frm._last)
                    {
                        // ANS frames (type 4) never retire the MSG. It stays at the head of _sent
                        // until a final RPY, ERR or NUL frame.
                        if (frm._type != Message.MESSAGE_TYPE_ANS && _sent.size() > 0)
                        {
                            MessageStatus ms = (MessageStatus)_sent.removeFirst();
                            if (log.isTraceEnabled())
                                Channel.log.trace("_sent removed: " + ms._msgno + " number " + _channelno + " size: " + _sent.size());
                        }
                        // In STATE_TUNING, I/O is disabled once the last frame of a reply is
                        // processed.
                        if (_state == STATE_TUNING)
                            _session.disableIO();
                    }
                }
                if (frm._type != Message.MESSAGE_TYPE_NUL)
                {
                    Message msg = frm._type == Message.MESSAGE_TYPE_ANS ? postANS(frm) : postRPYERR(mstat, frm);
                    for (int i = 0; i < frm._nextSegment; i++)
                        msg._istream.addBufferSegment(frm._payload[i]);

                    if (frm._last)
                        msg._istream.setComplete();
                    // A message is notified at most once, on its first frame. Later frames only
                    // append to its stream.
                    if (!msg._notified)
                        if (mstat._listener != null)
                        {
                            // Reply and SessionReplyListener are called on this thread. Other
                            // listeners receive mstat through _replyListener's queue thread.
                            if (mstat._listener instanceof Reply || mstat._listener instanceof SessionReplyListener)
                            {
                                switch (msg._type)
                                {
                                default:
                                    mstat._listener.receiveANS(msg);
                                    break;

                                case Message.MESSAGE_TYPE_RPY:
                                    mstat._listener.receiveRPY(msg);
                                    break;

                                case Message.MESSAGE_TYPE_ERR:
                                    mstat._listener.receiveERR(msg);
                                    break;
                                }
                            } else
                            {
                                if (msg._type == Message.MESSAGE_TYPE_ANS)
                                {
                                    mstat._msg = null;
                                    if (mstat._ans == null)
                                        mstat._ans = new LinkedQueue();
                                    mstat._ans.pushBack(msg);
                                } else
                                {
                                    mstat._msg = msg;
                                }
                                // Each MessageStatus is enqueued at most once.
                                if (!mstat._notified)
                                {
                                    mstat._notified = true;
                                    _replyListener.receiveRPY(mstat);
                                }
                            }
                        } else
                        {
                            // With no listener, the reply's stream is closed.
                            msg._istream.close();
                        }
                    msg._notified = true;
                    return;
                }
                postNUL(mstat, frm);
                return;
            }
            catch (AbortChannelException ace)
            {
                if (log.isWarnEnabled())
                    Channel.log.warn("RPY/ERR/ANS delivery error, closing channel", ace);
                close();
            }
            return;
        }
        catch (BEEPException be)
        {
            _session.terminate("RPY/ERR/ANS delivery failed; " + be.getMessage());
        }
    }

    /**
     * Process the contents of a MSG frame.  MSG messages are queued and notified in sequence.  This does not
     * necessarily mean the messages arrive in sequence, but simply means that if frames for msgno3 arrive before
     * msgno2, then msgno3 cannot be notified to the MSG listener until msgno2 has been notified.
     *
     * @param frm the frame contents
     * @exception BEEPException if an error occurs processing the frame
     */

    private void postMSG(Frame frm)
            throws BEEPException
    {
        if (log.isDebugEnabled())
            Channel.log.debug("Received MSG (" + _channelno + ") " + _uri);
        Message msg = null;
        // notify is true only when no partial MSG is held. A MSG that arrives while another is
        // incomplete is not handed to the listener here.
        boolean notify = _received.size() == 0;
        if (notify || (msg = (Message)_received.getLast())._msgno != frm._msgno)
        {
            msg = new Message(this, frm._msgno, new InputDataStream(this));
            // Only multi-frame messages are kept in _received. A single-frame MSG is delivered and
            // dropped.
            if (!frm._last)
                _received.add(msg);
        }
        for (int i = 0; i < frm._nextSegment; i++)
            msg._istream.addBufferSegment(frm._payload[i]);

        if (frm._last)
        {
            msg._istream.setComplete();
            // When a message completes and others were held, the oldest held entry is removed.
            if (!notify)
                _received.removeFirst();
        }
        if (!msg._notified && notify)
        {
            msg._notified = true;
            try
            {
                try
                {
                    // A CallbackMessageListener only enqueues, so its listener runs on a separate
                    // thread. A direct listener, as on the server-side channel, runs here.
                    if (_msgListener != null)
                        _msgListener.receiveMSG(msg);
                }
                catch (BEEPError be)
                {
                    if (log.isWarnEnabled())
                        Channel.log.warn("MSG delivery error, sending ERR in reply", be);
                    msg.sendERR(be);
                }
                catch (AbortChannelException ace)
                {
                	if (log.isWarnEnabled())
                		Channel.log.warn("MSG delivery error, closing channel", ace);
                	close();
                }
            }
            catch (BEEPException bx)
            {
                _session.terminate("MSG delivery failed; " + bx.getMessage());
            }
        }
    }

    /**
     * Process a RPY/ERR message payload.  The payload is added to a partially received reply if there is one,
     * otherwise a new message is created.
     *
     * @param mstat the message status object corresponding to the MSG being replied to
     * @param frm the received frame
     * @return the message instance the payload belongs to
     */

    private Message postRPYERR(MessageStatus mstat, Frame frm)
    {
        if (log.isDebugEnabled())
            Channel.log.debug("Received " + Message.getMessageTypeString(frm._type) + " (" + _channelno + ") " + _uri);
        Message msg;
        // Only one partial RPY/ERR is tracked. Continuation frames go to the first entry in
        // _reply.
        if (_reply.size() == 0)
        {
            msg = new Message(this, frm._msgno, new InputDataStream(this), frm._type);
            if (!frm._last)
                _reply.add(msg);
        } else
        {
            msg = (Message)_reply.getFirst();
            if (frm._last)
                _reply.removeFirst();
        }
        // The final frame sets status 4 for ERR (type 3) and 3 for RPY.
        if (frm._last)
            mstat._status = frm._type == Message.MESSAGE_TYPE_ERR ? 4 : 3;
        return msg;
    }

    /**
     * Process an ANS message payload.
     *
     * @param frm the received frame
     * @return the message instance the payload belongs to
     */

    private Message postANS(Frame frm)
    {
        if (log.isDebugEnabled())
            Channel.log.debug("Received ANS (" + _channelno + ") " + _uri);
        Message msg = null;
        // Searches _reply for the partial answer with the frame's msgno and ansno.
        for (Iterator i = _reply.iterator(); msg == null && i.hasNext();)
        {
            msg = (Message)i.next();
            if (frm._msgno != msg._msgno || frm._ansno != msg._ansno)
                msg = null;
        }
        if (msg != null)
        {
            if (frm._last)
                _reply.remove(msg);
        } else
        {
            msg = new Message(this, frm._msgno, frm._ansno, new InputDataStream(this));
            if (!frm._last)
                _reply.add(msg);
        }
        return msg;
    }

    /**
     * Process the contents of a NUL frame and notify the listener registered for the MSG message.  The channel is
     * closed if a NUL arrives before the last ANS.
     *
     * @param mstat the status object for the MSG message
     * @param frm the frame to process
     */

    private void postNUL(MessageStatus mstat, Frame frm)
    {
        if (log.isDebugEnabled())
            Channel.log.debug("Received NUL (" + frm._msgno + ").");
        // A NUL that arrives while any reply is still partial closes the channel instead of
        // completing the MSG.
        if (_reply.size() > 0)
        {
            if (log.isErrorEnabled()) {
            	Channel.log.error("Received NUL before last ANS, closing channel.");
            }
            close();
            return;
        }
        mstat._status = 3;
        try
        {
            if (mstat._listener != null)
                if (mstat._listener instanceof Reply || mstat._listener instanceof SessionReplyListener)
                    mstat._listener.receiveNUL(new Message(this, frm._msgno, null, Message.MESSAGE_TYPE_NUL));
                else
                {
                    // When answers are queued, the NUL is appended after them, so it is delivered
                    // last.
                    if (mstat._ans == null)
                        mstat._msg = new Message(this, frm._msgno, null, Message.MESSAGE_TYPE_NUL);
                    else
                        mstat._ans.pushBack(new Message(this, frm._msgno, null, Message.MESSAGE_TYPE_NUL));
                    if (!mstat._notified)
                    {
                        mstat._notified = true;
                        _replyListener.receiveRPY(mstat);
                    }
                }
        }
        catch (AbortChannelException ace)
        {
            if (Channel.log.isErrorEnabled())
                Channel.log.error("NUL delivery error, closing channel", ace);
            close();
        }
    }

    private static final class CallbackReplyListener
    {
    	public void end()
        {
            if (messages == null)
                return;
            else
            {
                messages.cancel();
                return;
            }
        }
    	
        public void receiveRPY(MessageStatus mstat)
        {
            messages.enqueueObject(mstat);
            if (log.isTraceEnabled())
                Channel.log.trace((new StringBuilder()).append("Enqueued MessageStatus: ").append(mstat).toString());
        }

        CallbackReplyListener(Channel owner, Session session, Channel channel)
        {
            this.owner = owner;
            // Owner and channel are both the constructing Channel here, so this sets that
            // channel's session.
            owner._session = session;
            _channel = channel;
            messages = new CallbackReplyListenerQueue(this, (new StringBuilder()).append("CallbackReplyListener-").append(channel._channelno).toString());
        }

        private Channel _channel;
        private CallbackReplyListenerQueue messages;
        private final Channel owner;

        private static final class CallbackReplyListenerQueue extends RMARunnableQueue
        {

        	public void serviceObject(Object obj)
            {
                MessageStatus _mstat = (MessageStatus)obj;
                Message msg = _mstat._msg;
                // A status holding only answers has _msg null, so the first message comes from the
                // ANS queue.
                if (msg == null)
                    msg = (Message)_mstat._ans.popFront();
                // a plain RPY/ERR reply has no ANS queue
                for (; msg != null; msg = _mstat._ans == null ? null : (Message)_mstat._ans.popFront())
                    try
                    {
                        if (Channel.log.isDebugEnabled())
                            Channel.log.debug((new StringBuilder()).append("Delivering RPY/ERR/ANS/NUL to message listener: ").append(_mstat._type).toString());
                        // RPY and ERR are delivered from _mstat._msg. NUL ends the loop because it
                        // is the final delivery.
                        if (msg._type == Message.MESSAGE_TYPE_RPY)
                        {
                            _mstat._listener.receiveRPY(_mstat._msg);
                        } else
                        {
                            if (msg._type == Message.MESSAGE_TYPE_ERR)
                            {
                                _mstat._listener.receiveERR(_mstat._msg);
                                continue;
                            }
                            if (msg._type == Message.MESSAGE_TYPE_NUL)
                            {
                                _mstat._listener.receiveNUL(msg);
                                break;
                            }
                            _mstat._listener.receiveANS(msg);
                        }
                    }
                    catch (AbortChannelException ace)
                    {
                        if (Channel.log.isErrorEnabled())
                            Channel.log.error("RPY/ERR/ANS/NUL delivery error, closing channel", ace);
                        owner._channel.close();
                    }
            }

            private final CallbackReplyListener owner;

            CallbackReplyListenerQueue(CallbackReplyListener owner, String threadName)
            {
                super(threadName);
                this.owner = owner;
            }
        }

    }

    private static final class CallbackMessageListener
            implements MessageListener
    {
        public void end()
        {
            if (Channel.log.isTraceEnabled())
                Channel.log.trace("CallbackMessageListener.end, channel: " + _channel._channelno + " uri: " + _channel._uri);
            if (messages == null)
                return;
            else
            {
                messages.cancel();
                return;
            }
        }

        public void receiveMSG(Message msg)
                throws BEEPError, AbortChannelException
        {
            if (Channel.log.isTraceEnabled())
                Channel.log.trace("receiveMSG, channel: " + _channel._channelno + " uri: " + _channel._uri);
            // Only enqueues, so BEEPError and AbortChannelException come from the queue thread,
            // never from this call.
            messages.enqueueObject(msg);
        }

        CallbackMessageListener(Channel owner, Session session, Channel channel, MessageListener listener)
        {
            this.owner = owner;
            _session = session;
            _channel = channel;
            _listener = listener;
            messages = new CallbackMessageListenerQueue(this, (new StringBuilder()).append("CallbackMessageListener-").append(channel._channelno).toString());
        }

        private Session _session;
        private Channel _channel;
        private MessageListener _listener;
        private CallbackMessageListenerQueue messages;
        private final Channel owner;

        private static final class CallbackMessageListenerQueue extends RMARunnableQueue
        {

            public void serviceObject(Object obj)
            {
                try
                {
                    Message _msg = (Message)obj;
                    try
                    {
                        if (Channel.log.isDebugEnabled())
                            Channel.log.debug("Delivering MSG to message listener.");
                        owner._listener.receiveMSG(_msg);
                    }
                    catch (BEEPError be)
                    {
                        if (Channel.log.isErrorEnabled())
                            Channel.log.error("MSG delivery error, sending ERR in reply", be);
                        // The ERR reply is sent from the queue thread.
                        _msg.sendERR(be);
                    }
                    catch (AbortChannelException ace)
                    {
                        if (Channel.log.isErrorEnabled())
                            Channel.log.error("MSG delivery error, closing channel", ace);
                        owner._channel.close();
                    }
                }
                catch (BEEPException bx)
                {
                    // A send failure on the queue thread terminates the whole session.
                    owner._session.terminate("MSG delivery failed; " + bx.getMessage());
                }
            }

            private final CallbackMessageListener owner;

            CallbackMessageListenerQueue(CallbackMessageListener owner, String threadName)
            {
                super(threadName);
                this.owner = owner;
            }
        }

    }

}
