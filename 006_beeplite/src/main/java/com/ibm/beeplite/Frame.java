/*
 * Represents one BEEP frame in either direction. createFrame builds incoming frames: it parses the
 * header line with HeaderParser, resolves the channel from the session and rejects payloads larger
 * than the channel's free receive window. Outgoing frames gather payload segments through
 * addPayload, and getBytes serialises them as header, payload and END trailer segments. Both
 * methods share the segment array under the frame's lock.
 */
package com.ibm.beeplite;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

final class Frame {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  private static final Log log = LogFactory.getLog(Frame.class);
    private static final int DEFAULT_MAX_SEGMENTS = 16;
    private static final BufferSegment TRAILER_SEGMENT = new BufferSegment(Constants.TRAILER);
    Channel _channel;
    int _type;
    int _msgno;
    int _ansno;
    int _size;
    long _seqno;
    boolean _last;

    // Only update payload size if it was set to zero at creation.
    boolean _updateSize;

    BufferSegment[] _payload = new BufferSegment[DEFAULT_MAX_SEGMENTS];
    int _nextSegment = 0;

    synchronized int addPayload(BufferSegment buffer) {
        // auto grow payload buffer array if necessary
        if (_nextSegment == _payload.length) {
          // The array grows by DEFAULT_MAX_SEGMENTS when it is full; for example, the seventeenth
          // segment enlarges it from 16 to 32 slots.
          BufferSegment[] newPayload =new BufferSegment[_nextSegment+DEFAULT_MAX_SEGMENTS];
            System.arraycopy(_payload, 0, newPayload, 0, _nextSegment);
            _payload = newPayload;
        }

        _payload[_nextSegment++] = buffer;
        
        if (_updateSize)
          _size += buffer._length;
        
        return buffer._length;
    }

    synchronized BufferSegment[] getBytes() {
      // One slot is reserved before the payload for the header and one after it for the trailer;
      // for example, three payload segments give five entries.
      BufferSegment [] _packet = new BufferSegment [_nextSegment + 2];
       System.arraycopy(_payload, 0, _packet, 1, _nextSegment);

      // The header is built before the header and trailer lengths are added, so the size written
      // into it counts only the payload. Afterwards _size holds the total bytes on the wire.
      _packet[0] = new BufferSegment(createHeaderSegment()); 
      _size +=  _packet[0]._length;
      _packet[_nextSegment + 1] = TRAILER_SEGMENT; 
      _size +=  _packet[_nextSegment + 1]._length;
      return _packet;
    }

    Frame(int type,
        Channel channel,
        int msgno,
        boolean last,
        long seqno,
        int size,
        int ansno) {
        _channel = channel;
        _type = type;
        _msgno = msgno;
        _last = last;
        _seqno = seqno;
        _size = size;
        // A size of zero means the size is not yet known and is accumulated from added payload,
        // while a nonzero size is kept as given.
        _updateSize = size == 0;
        _ansno = ansno;
    }

    static Frame createFrame(Session session, byte[] buffer, int length)
    throws BEEPException {
    if (log.isTraceEnabled())
        log.trace("Processing BEEP frame: " + new String(buffer, 0, length));
    HeaderParser tokenizer = new HeaderParser(buffer, length);

    // Arguments are evaluated left to right, matching the header order: type, channel, msgno, more
    // flag, seqno, size and an optional ansno, which is -1 when absent.
    Frame frame = new Frame(Message.getMessageType(tokenizer.readType()),
                           session.getChannel(tokenizer.readInt()),
                           tokenizer.readInt(),
                           tokenizer.readLast(),
                           tokenizer.readLong(),
                           tokenizer.readInt(),
                           tokenizer.hasMoreTokens() ? tokenizer.readInt() : -1);

        // check that peer does not exceed window size
        synchronized (frame._channel) {
            // For example, with a window of 4096 and 4000 bytes used, any size above 96 is
            // rejected.
            if (frame._size >
                (frame._channel._recvWSize - frame._channel._recvWUsed))
                throw new BEEPException("payload size exceeds available channel window size; "
                +(frame._channel._recvWSize - frame._channel._recvWUsed));
        }
        return frame;
    }

    private byte[] createHeaderSegment() {
    StringBuffer buf = new StringBuffer();
    buf.append(Message._types[_type]);
    buf.append(" ").append(Integer.toString(_channel._channelno));
    buf.append(" ").append(_msgno);
    buf.append(" ").append(_last ? '.' : '*');
    buf.append(" ").append(_seqno);
    buf.append(" ").append(_size);
    // check whether this is an ANS frame
    if (_type == Message.MESSAGE_TYPE_ANS) {
      buf.append(" ").append(_ansno).append(Constants.CRLF_STRING);
    } else {
      buf.append(Constants.CRLF_STRING);
    }
    if (log.isTraceEnabled())
      log.trace("Frame Header: " + buf.toString());
    return buf.toString().getBytes();
    }

    public String toString() {
    StringBuffer buf = new StringBuffer(Message._types[_type]);
    // A null channel is printed as -1, and ansno is left out.
    buf.append(' ').append(_channel == null ? -1 : _channel._channelno);
    buf.append(' ').append(_msgno);
    buf.append(' ').append(_last ? '.' : '*');
    buf.append(' ').append(_seqno);
    buf.append(' ').append(_size);
    return buf.toString();
    }
}
