package com.ibm.beeplite;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An <code>InputDataStream</code> represents data received on a channel that
 * has been sent in the BEEP Payload.
 * <p>
 * An <code>InputDataStream</code> provides different ways to access the data
 * that was received.  It is possible to use it like a normal
 * <code>InputStream</code> but non-blocking access and non-copy operations
 * are available as well.
 */
public final class InputDataStream
    extends InputStream {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    private static final BufferSegment ZERO_LENGTH_BUFFER = new BufferSegment(new byte[0]);
    Channel _channel;
    /**
     * Segments waiting to be read; the list is also the lock and monitor that readers block on.
     */
    LinkedList _buffers = new LinkedList();
    boolean _closed;
    boolean _complete;

    private BufferSegment _buffer = ZERO_LENGTH_BUFFER;
    private int _offset = 0;

    private MimeHeaders _headers = new MimeHeaders();
    private boolean _headersRead;

    // true while waiting for the next segment; cleared when a segment is added
    private boolean _interrupted;

    /**
     * Total bytes in queued segments, not counting the segment currently being read.
     */
    private int _bytesAvailable = 0;

    private static final Log log = LogFactory.getLog (InputDataStream.class);

    /**
     * Draining the queue through getNextSegment hands each segment's bytes back to the channel's
     * receive window.
     */
    public void close() {
        _closed = true;
        // disallow further use of buffers
        while (_buffers._first != null)
            getNextSegment();
    }

    public boolean isClosed() {
        return _closed;
    }

    /**
     * <code>isComplete</code> returns whether the <code>InputDataStream</code>
     * is completely received.
     * <p>
     * <font color=red>There is an inherent race condition when this method
     * is used, similar to <code>available</code>.</font>
     *
     * @return true if DataStream is complete.
     */
    public boolean isComplete() {
    return _complete;
    }

    /**
     * The first segment starts with MIME headers, which are parsed once and skipped by moving the
     * offset past them.
     */
    public int available() {
        while (_offset >= _buffer._length) {
            BufferSegment next = getNextSegment();
            if (next == null)
                return 0;
            _buffer = next;
            if (_headersRead) {
                _offset = 0;
            } else {
                _offset = _headers.readHeaders(_buffer);
                _headersRead = true; }
        }
        // Bytes left in the current segment plus all queued bytes; for example, 10 of 50 read with
        // 100 queued gives 140.
        return _buffer._length - _offset + _bytesAvailable;
    }

    public boolean segmentAvailable() {
        return (_buffers._first != null);
    }

    public BufferSegment getNextSegment() {
        BufferSegment tmp;
        synchronized (_buffers) {
            if (_buffers._first != null)
                _bytesAvailable -= (tmp = (BufferSegment)_buffers.popFront())._length;
            else
                return null;
        }
        // Bytes are returned to the receive window only after leaving the queue, outside the list
        // lock.
        if (_channel != null) _channel.freeReceiveBufferBytes(tmp._length);
        return tmp;
    }

    public BufferSegment waitForNextSegment()
    throws IOException {
        synchronized (_buffers) {
            // The loop guards against spurious wakeups; it ends when data arrives, the stream is
            // complete (returns null) or the stream is closed (throws).
            while (_buffers._first == null) {
                if (_complete) return null;
                if (_closed) throw new IOException("session aborted by remote peer");
                try {
                    if (log.isTraceEnabled())
                      log.trace("waitForNextSegment(), channel: " + _channel._channelno);

                    _interrupted = true;
                    _buffers.wait();
          // The flag is still set when the wait ended without addBufferSegment clearing it, which
          // is treated as a lost connection.
          if (_interrupted) {
                throw new InterruptedException("connection lost");
            }
                } catch (InterruptedException ie) {
                    if (log.isErrorEnabled ())
                      log.error("Waiting for segment interrupted", ie);
                    throw new IOException("Waiting for segment interrupted");
                }
            }
        }
        return getNextSegment();
    }

    public MimeHeaders getMimeHeaders() {
        return _headers;
    }

    public String getContentType() {
        return _headers.getHeaderValue("Content-Type");
    }

    public String getHeaderValue(String key) {
        return _headers.getHeaderValue(key);
    }

    public String getTransferEncoding() {
        return _headers.getHeaderValue("Content-Transfer-Encoding");
    }

    public String[] getHeaderNames() {
        return _headers.getHeaderNames();
    }

    public int read()
    throws IOException {
        // Returns -1 when closed or at the end of the data; a byte is masked to the range 0 to
        // 255.
        return (_closed ||
                (_offset >= _buffer._length && waitForNextBuffer() == -1)) ?
               -1 : (_buffer._data[_offset++] & 0xff);
    }

    public int read(byte[] b)
    throws IOException {
        return read(b, 0, b.length, false);
    }

    public int read(byte[] b, int off, int len)
    throws IOException {
        return read(b, off, len, false);
    }

    /**
     * Uses read in skip mode, which moves the offset without copying any bytes.
     */
    public int skip(int n)
    throws IOException {
        return read(null, 0, n, true);
    }

    InputDataStream() {
    }

    InputDataStream(Channel channel) {
    _channel = channel;
    }

    InputDataStream(BufferSegment buffer) {
        addBufferSegment(buffer);
    }

    InputDataStream(BufferSegment buffer, boolean complete) {
        _complete = complete;
        addBufferSegment(buffer);
    }

    /**
     * Marks the stream completely received under the list lock, waking a reader that found no
     * segment, so it sees the end instead of waiting on.
     */
    void setComplete() {
        synchronized (_buffers) {
            _complete = true;
            _interrupted = false;
            _buffers.notify();
        }
    }

    void addBufferSegment(BufferSegment buffer) {
    if (log.isTraceEnabled()) {
      log.trace("addBufferSegment, _closed: " + _closed + " channel == null: "+(_channel==null));
    }
        // Data arriving after close is dropped, but its bytes are still returned to the window so
        // the peer is not stalled.
        if (_closed) {
            if (_channel != null) _channel.freeReceiveBufferBytes(buffer._length);
            return;
        }
        synchronized (_buffers) {
            _bytesAvailable += buffer._length;
            _buffers.pushBack(buffer);
      _interrupted = false;
        // notify wakes only one waiting thread, which is enough for a single reader.
        _buffers.notify();  // Shouldn't be more than one
        }
    }

    private int read(byte[] b, int off, int len, boolean skipmode)
    throws IOException {
        int totalBytesRead = 0;
        int currentLen = off;

        if (_buffer == null) return -1;

        while (len - totalBytesRead > 0 &&
               !_closed &&
               (_offset < _buffer._length || waitForNextBuffer() != -1)) {
            // Copies the smaller of what is still wanted and what is left in the current segment.
            int bytesRead = len - totalBytesRead > _buffer._length - _offset ?
                            _buffer._length - _offset :
                            len - totalBytesRead;
            if (!skipmode)
            System.arraycopy(_buffer._data,
                             _offset,
                             b,
                             currentLen,
                             bytesRead);
            currentLen += bytesRead;
            totalBytesRead += bytesRead;
            _offset += bytesRead;
        }
        // Returns -1 when nothing is read because the data has ended or the stream is closed;
        // returns 0 when len is 0 or in skip mode.
        return (totalBytesRead == 0 && len > 0 && !skipmode) ? -1 : currentLen - off;
    }

    private int waitForNextBuffer()
    throws IOException {
        if ((_buffer = waitForNextSegment()) == null) return -1;
        if (_headersRead) {
            _offset = 0;
        } else {
            _offset = _headers.readHeaders(_buffer);
            _headersRead = true;
        }
        return _buffer._data.length - _offset;
    }
}
