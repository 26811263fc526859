package com.ibm.beeplite;

/**
 * The payload of a message to send: the MIME headers followed by data segments. The channel takes
 * the segments out frame by frame.
 */
public class OutputDataStream {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    Channel _channel;
    LinkedList _buffers = new LinkedList();
    boolean _complete;

    /**
     * An empty payload without headers, as sent with NUL.
     */
    OutputDataStream() {
    }

    public OutputDataStream(MimeHeaders headers) {
        // The header block is the first segment, so it goes out ahead of any data.
        _buffers.pushBack(new BufferSegment(headers.getBytes()));
    }

    public OutputDataStream(MimeHeaders headers, BufferSegment segment) {
        this(headers);
        addBufferSegment(segment);
    }

    public synchronized void addBufferSegment(BufferSegment segment) {
        _buffers.pushBack(segment);
    }

    /**
     * Marks the end of the data: nothing more is added.
     */
    public synchronized void setComplete() {
        _complete = true;
    }

    public void close() {
        setComplete();
    }

    /**
     * Takes up to maxLength bytes from the head of the stream; a longer segment is split and its
     * rest stays at the head. Returns null when no segment is left.
     */
    synchronized BufferSegment getNextSegment(int maxLength) {
        BufferSegment first = (BufferSegment)_buffers._first;
        // Null means no segment is queued right now; more may still be added until the stream is
        // complete.
        if (first == null)
            return null;
        // A segment that fits is handed over whole, without copying.
        if (first._length <= maxLength)
            return (BufferSegment)_buffers.popFront();
        // The part shares the segment's array, and only offset and length move. Given 10000 bytes
        // and maxLength 4096, this returns 4096 and leaves 5904 at the head.
        BufferSegment part = new BufferSegment(first._data, first._offset, maxLength);
        first._offset += maxLength;
        first._length -= maxLength;
        return part;
    }
}
