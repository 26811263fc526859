/*
 * Wraps a caller-supplied byte range as a finished outgoing data stream. Every constructor
 * delegates to the five-argument one, which builds MIME headers from the content type and transfer
 * encoding and passes the range to OutputDataStream as a single BufferSegment.
 */
package com.ibm.beeplite;

public final class ByteOutputDataStream extends OutputDataStream {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public ByteOutputDataStream(byte[] data) {
    // An omitted content type becomes application/octet-stream, and an omitted transfer encoding
    // becomes binary.
    this("application/octet-stream", "binary", data, 0, data.length);
    }

    public ByteOutputDataStream(String contentType, byte[] data) {
    this(contentType, "binary", data, 0, data.length);
    }

    public ByteOutputDataStream(String contentType,
                              String transferEncoding,
                              byte[] data) {
    this(contentType, transferEncoding, data, 0, data.length);
    }

    public ByteOutputDataStream(byte[] data, int offset, int length) {
    this("application/octet-stream", "binary", data, offset, length);
    }

    public ByteOutputDataStream(String contentType,
                              byte[] data,
                              int offset,
                              int length) {
    this(contentType, "binary", data, offset, length);
    }

    public ByteOutputDataStream(String contentType,
                              String transferEncoding,
                              byte[] data,
                              int offset,
                              int length) {
    super(new MimeHeaders(contentType, transferEncoding),
          new BufferSegment(data, offset, length));
    // The whole payload exists at construction, so the stream is marked complete at once and no
    // further segments are expected.
    _complete = true;
    }
}
