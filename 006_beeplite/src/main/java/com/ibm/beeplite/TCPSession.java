package com.ibm.beeplite;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A BEEP session over a TCP connection (RFC 3081). A reader thread takes the frames off the socket
 * and posts them to their channels; SEQ frames carry each channel's receive window to the peer.
 */
public class TCPSession extends Session {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /** the most payload bytes sent in one frame */
    private static final int MAX_FRAME_SIZE = 4096;
    /** the longest frame header accepted: "ANS" and six numbers fit well within it */
    private static final int MAX_HEADER_SIZE = 128;
    /**
     * SEQ frames have no payload or trailer, so they are told apart by their first three bytes and
     * handled on their own.
     */
    private static final byte[] SEQ = {'S', 'E', 'Q'};
    /** how often a waiting reader wakes up to see whether IO was disabled (ms) */
    private static final int READ_TIMEOUT = 500;
    /** how long a closed session waits for the peer to end the connection (ms) */
    private static final int CLOSE_TIMEOUT = 5000;

    private static final Log log = LogFactory.getLog(TCPSession.class);

    private Socket _socket;
    private InputStream _in;
    private OutputStream _out;
    /**
     * This stays null until enableIO starts the reader thread.
     */
    private Thread _reader;
    /**
     * _running and _closeDeadline are written by other threads and read by the reader thread,
     * hence volatile.
     */
    private volatile boolean _running;
    private volatile long _closeDeadline;

    private TCPSession(Socket socket, InputStream in, OutputStream out, ProfileRegistry registry,
                       int firstChannelNo, SessionCertificate local, SessionCertificate peer,
                       Properties tuning, SessionListener[] sessionListeners,
                       ChannelListener[] channelListeners) {
        super(registry, firstChannelNo, local, peer, tuning, sessionListeners, channelListeners);
        _socket = socket;
        _in = in;
        _out = out;
    }

    /**
     * Starts the session on the initiating (connecting) side of the socket; it uses odd channel
     * numbers. Returns once the greetings are exchanged.
     */
    static TCPSession createInitiator(Socket socket, ProfileRegistry registry,
                                      SessionListener[] sessionListeners,
                                      ChannelListener[] channelListeners) throws BEEPException {
        // The first channel number is 1 here and 2 on the listening side, so the two peers number
        // their channels apart, odd against even.
        return create(socket, registry, 1, sessionListeners, channelListeners);
    }

    /**
     * Starts the session on the listening (accepting) side of the socket; it uses even channel
     * numbers. Returns once the greetings are exchanged.
     */
    public static TCPSession createListener(Socket socket, ProfileRegistry registry,
                                            SessionListener[] sessionListeners,
                                            ChannelListener[] channelListeners) throws BEEPException {
        return create(socket, registry, 2, sessionListeners, channelListeners);
    }

    private static TCPSession create(Socket socket, ProfileRegistry registry, int firstChannelNo,
                                     SessionListener[] sessionListeners,
                                     ChannelListener[] channelListeners) throws BEEPException {
        TCPSession session;
        try {
            // Nagle's algorithm is turned off, since each frame is flushed on its own and small
            // SEQ frames should not be held back.
            socket.setTcpNoDelay(true);
            // The timeout is not an error: read and readFully retry on it and use it only to check
            // whether to stop.
            socket.setSoTimeout(READ_TIMEOUT);
            session = new TCPSession(socket, new BufferedInputStream(socket.getInputStream()),
                                     new BufferedOutputStream(socket.getOutputStream()), registry,
                                     firstChannelNo, null, null, null, sessionListeners, channelListeners);
        } catch (IOException ioe) {
            // No session owns the socket yet, so it is closed here.
            try {
                socket.close();
            } catch (IOException x) {
                // already broken
            }
            throw new BEEPException("cannot use socket; " + ioe.getMessage(), ioe);
        }
        session.start();
        return session;
    }

    private void start() throws BEEPException {
        try {
            setup();
        } catch (BEEPException be) {
            // The session is terminated before rethrowing, so a failed setup leaves nothing
            // running.
            terminate(be.getMessage());
            throw be;
        }
        // Listeners hear of the start only after setup succeeded.
        notifySessionListeners(Session.EVENT_SESSION_STARTED, null, null);
    }

    /**
     * Whether the session has ended, by close or by abort.
     */
    public boolean isClosed() {
        int state = getSessionState();
        return state == Session.SESSION_STATE_CLOSED || state == Session.SESSION_STATE_ABORTED;
    }

    public String toString() {
        return "TCPSession[" + _socket.getRemoteSocketAddress() + ", state " + getSessionState() + "]";
    }

    synchronized void enableIO() {
        // A second call starts no second reader thread.
        if (_running)
            return;
        _running = true;
        _reader = new Thread(new Runnable() {
            public void run() {
                processFrames();
            }
        }, "TCPSession-" + _socket.getRemoteSocketAddress());
        // As a daemon, the reader thread does not keep the JVM alive for an open session.
        _reader.setDaemon(true);
        _reader.start();
    }

    /**
     * Stops posting frames. Once the session is closing or has ended, the connection is shut down
     * for output and the reader thread closes it when the peer has done the same (or after
     * CLOSE_TIMEOUT); during tuning it stays open for the session that replaces this one.
     */
    void disableIO() {
        // The deadline is set before _running is cleared, so a reader that sees _running false
        // already finds a valid deadline.
        _closeDeadline = System.currentTimeMillis() + CLOSE_TIMEOUT;
        _running = false;
        // Below close pending, as during tuning, the socket stays open for the session that reset
        // creates.
        if (getSessionState() >= Session.SESSION_STATE_CLOSE_PENDING) {
            try {
                // Flushing under the write lock waits for a frame being written, so shutdownOutput
                // does not cut it short.
                synchronized (_out) {
                    _out.flush();
                }
                _socket.shutdownOutput();
            } catch (IOException ioe) {
                // the connection is gone already
            }
            // With no reader thread, nothing would close the socket later, so it is closed now.
            if (_reader == null)
                closeSocket();
        }
    }

    private void closeSocket() {
        try {
            _socket.close();
        } catch (IOException ioe) {
            if (log.isDebugEnabled())
                log.debug("Closing socket failed", ioe);
        }
    }

    /**
     * Tells the peer how much of the channel's receive window is free from ackno on, with a SEQ
     * frame.
     */
    boolean updateLocalReceiveBufferSize(Channel channel, long ackno, int bufferSize, int window)
            throws BEEPException {
        // If the buffer holds more than the window, or the session has ended, no SEQ is sent and
        // false is returned.
        int free = window - bufferSize;
        if (free < 0 || isClosed())
            return false;
        // The ackno wraps into the sequence number range, so an ackno of MAX_SEQ_NUMBER + 1 is
        // sent as 0.
        String seq = "SEQ " + channel._channelno + " " + (ackno % (Constants.MAX_SEQ_NUMBER + 1)) + " " + free
                + Constants.CRLF_STRING;
        if (log.isTraceEnabled())
            log.trace("Sending " + seq.trim());
        // This goes through write, so the SEQ never lands inside another frame's bytes.
        write(new BufferSegment[] {new BufferSegment(seq.getBytes())});
        return true;
    }

    Session reset(SessionCertificate local, SessionCertificate peer, Properties tuningProperties,
                  ProfileRegistry profileRegistry, Object userData) throws BEEPException {
        // The old session stops posting first. The new one reuses the socket and the same buffered
        // streams, so bytes already buffered are kept.
        disableIO();
        // The new session keeps this side's odd or even channel numbering. Session and channel
        // listeners are not carried over.
        TCPSession session = new TCPSession(_socket, _in, _out, profileRegistry, isInitiator() ? 1 : 2,
                                            local, peer, tuningProperties, null, null);
        session.start();
        return session;
    }

    int getMaxFrameSize() throws BEEPException {
        return MAX_FRAME_SIZE;
    }

    void sendFrame(Frame frame) throws BEEPException {
        write(frame.getBytes());
    }

    /**
     * All segments of a frame go out under one lock and one flush, so frames from different
     * threads never interleave.
     */
    private void write(BufferSegment[] segments) throws BEEPException {
        try {
            synchronized (_out) {
                for (int i = 0; i < segments.length; i++)
                    _out.write(segments[i]._data, segments[i]._offset, segments[i]._length);
                _out.flush();
            }
        } catch (IOException ioe) {
            throw new BEEPException("write failed; " + ioe.getMessage(), ioe);
        }
    }

    /**
     * The reader thread: reads header, payload and trailer of each frame and posts it, until the
     * connection ends or IO is disabled. When the session has ended it reads on to the peer's end
     * of the connection and closes it.
     */
    private void processFrames() {
        byte[] header = new byte[MAX_HEADER_SIZE];
        try {
            // _running is checked once per frame, so a frame under way is read to its end before
            // the loop stops.
            while (_running) {
                int len = readHeader(header);
                if (len == -1) {
                    // while this side closes the session, the peer's end of the connection is expected
                    if (_running && !isClosedOrClosing())
                        terminate("connection closed by peer");
                    break;
                }
                // A SEQ is handled before any size is parsed, since it has no payload or trailer.
                if (Util.arrayCompare(SEQ, 0, header, 0, SEQ.length)) {
                    processSEQ(header, len);
                    continue;
                }
                Frame frame = null;
                int size;
                // A frame for a closed channel is still read to its end, using the size from its
                // header, to keep the stream in step; then it is dropped.
                if (isOpenChannel(header, len)) {
                    frame = Frame.createFrame(this, header, len);
                    size = frame._size;
                } else {
                    size = payloadSize(header, len);
                }
                byte[] payload = new byte[size];
                readFully(payload);
                // An empty payload adds no segment.
                if (frame != null && size > 0)
                    frame.addPayload(new BufferSegment(payload));
                byte[] trailer = new byte[Constants.TRAILER.length];
                readFully(trailer);
                if (!Util.arrayCompare(Constants.TRAILER, 0, trailer, 0, trailer.length))
                    throw new BEEPException("malformed BEEP frame trailer");
                // Once the session is closing its channels are torn down and nothing takes frames.
                if (frame != null && _running && !isClosedOrClosing())
                    postFrame(frame);
            }
        } catch (IOException ioe) {
            // An IO error after IO was disabled is the expected end of reading, not a lost
            // connection.
            if (_running) {
                if (log.isDebugEnabled())
                    log.debug("Reading from the connection failed", ioe);
                terminate("connection lost; " + ioe.getMessage());
            }
        } catch (BEEPException be) {
            if (log.isWarnEnabled())
                log.warn("BEEP protocol error; " + be.getMessage());
            terminate(be.getMessage());
        } catch (NumberFormatException nfe) {
            // A badly formed number in a header ends the session like a protocol error.
            terminate("malformed BEEP header; " + nfe.getMessage());
        } catch (RuntimeException re) {
            if (log.isWarnEnabled())
                log.warn("Frame processing failed", re);
            terminate("frame processing failed; " + re);
        }
        // Only a closing or ended session closes the socket here; after tuning the socket belongs
        // to the new session.
        if (getSessionState() >= Session.SESSION_STATE_CLOSE_PENDING) {
            try {
                // Incoming data is read and dropped until the peer ends the connection or
                // CLOSE_TIMEOUT after disableIO has passed.
                while (System.currentTimeMillis() <= _closeDeadline && read() != -1) {
                    // what the peer still sends is dropped
                }
            } catch (IOException ioe) {
                // timed out or reset: closed below
            }
            closeSocket();
        }
    }

    /**
     * Whether the frame's channel is (still) open here. A frame that was under way when the
     * channel was closed on this side is read and dropped.
     */
    private boolean isOpenChannel(byte[] header, int len) throws BEEPException {
        // Only the type and channel number are parsed here; Frame.createFrame parses the full
        // header for an open channel.
        HeaderParser parser = new HeaderParser(header, len);
        parser.readType();
        int channelno = parser.readInt();
        try {
            // getChannel throws for a channel that is not open, and that is the test used here.
            getChannel(channelno);
            return true;
        } catch (BEEPException be) {
            if (log.isDebugEnabled())
                log.debug("Dropping frame for closed channel " + channelno);
            return false;
        }
    }

    /**
     * This skips type, channel, msgno, the more flag and seqno to reach the size. An ANS's ansno
     * comes after the size and is not needed.
     */
    private int payloadSize(byte[] header, int len) throws BEEPException {
        HeaderParser parser = new HeaderParser(header, len);
        parser.readType();
        parser.readInt();
        parser.readInt();
        parser.readLast();
        parser.readLong();
        return parser.readInt();
    }

    private void processSEQ(byte[] header, int len) throws BEEPException {
        HeaderParser parser = new HeaderParser(header, len);
        parser.readType();
        int channelno = parser.readInt();
        long ackno = parser.readLong();
        int window = parser.readInt();
        try {
            // The peer reports its free receive window for the channel from ackno on.
            updateRemoteReceiveBufferSize(channelno, ackno, window);
        } catch (BEEPException be) {
            // the channel has been closed meanwhile
            if (log.isDebugEnabled())
                log.debug("SEQ for unknown channel " + channelno);
        }
    }

    /**
     * Reads one header line, CRLF included, into the buffer and returns its length, or -1 at the
     * end of the stream before a header starts.
     */
    private int readHeader(byte[] header) throws IOException, BEEPException {
        int len = 0;
        while (true) {
            int b = read();
            if (b == -1) {
                // End of stream between frames is a normal end; inside a header it is an error.
                if (len == 0)
                    return -1;
                throw new IOException("connection closed within a frame header");
            }
            // The check comes before storing, so a header of up to MAX_HEADER_SIZE bytes, LF
            // included, is accepted, and a longer one throws.
            if (len == header.length)
                throw new BEEPException("BEEP frame header too long");
            header[len++] = (byte)b;
            // The line ends at LF, and a CR before it stays in the buffer and in the length.
            if (b == '\n')
                return len;
        }
    }

    /**
     * Reads one byte. The socket times out every READ_TIMEOUT so that a reader waiting for a peer
     * that never ends the connection gives up CLOSE_TIMEOUT after IO was disabled.
     */
    private int read() throws IOException {
        while (true) {
            try {
                return _in.read();
            } catch (SocketTimeoutException ste) {
                // A timed-out read is retried until IO is disabled and CLOSE_TIMEOUT has passed.
                checkTimeout(ste);
            }
        }
    }

    private void checkTimeout(SocketTimeoutException ste) throws SocketTimeoutException {
        // While the session is running, timeouts never end a read, so an idle open session waits
        // indefinitely.
        if (!_running && System.currentTimeMillis() > _closeDeadline)
            throw ste;
    }

    private void readFully(byte[] buffer) throws IOException {
        int off = 0;
        while (off < buffer.length) {
            int n;
            while (true) {
                try {
                    // Socket reads may return fewer bytes than asked for, so the loop continues
                    // until the buffer is full.
                    n = _in.read(buffer, off, buffer.length - off);
                    break;
                } catch (SocketTimeoutException ste) {
                    checkTimeout(ste);
                }
            }
            if (n == -1)
                throw new IOException("connection closed within a frame");
            off += n;
        }
    }
}
