package com.ibm.beeplite;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The MIME headers at the start of a message payload. A payload with no Content-Type or
 * Content-Transfer-Encoding header has the BEEP defaults, application/octet-stream and binary.
 */
public class MimeHeaders {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";
    public static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";
    public static final String DEFAULT_CONTENT_TRANSFER_ENCODING = "binary";

    /**
     * LinkedHashMap keeps headers in the order they are set or read, which is the order getBytes
     * writes them. Keys keep their case, but lookups ignore it.
     */
    private Map _headers = new LinkedHashMap();

    public MimeHeaders() {
    }

    public MimeHeaders(String contentType, String transferEncoding) {
        setHeader(CONTENT_TYPE, contentType);
        setHeader(CONTENT_TRANSFER_ENCODING, transferEncoding);
    }

    public synchronized String[] getHeaderNames() {
        return (String[])_headers.keySet().toArray(new String[_headers.size()]);
    }

    public synchronized String getHeaderValue(String name) {
        // This is a linear scan because names match ignoring case, which the map's own lookup does
        // not do.
        for (Iterator i = _headers.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry)i.next();
            if (((String)e.getKey()).equalsIgnoreCase(name))
                return (String)e.getValue();
        }
        // An absent header falls back to a BEEP default only for these two names; any other name
        // gives null.
        if (CONTENT_TYPE.equalsIgnoreCase(name))
            return DEFAULT_CONTENT_TYPE;
        if (CONTENT_TRANSFER_ENCODING.equalsIgnoreCase(name))
            return DEFAULT_CONTENT_TRANSFER_ENCODING;
        return null;
    }

    synchronized void setHeader(String name, String value) {
        // A null value is skipped, not stored, so either argument of the two-argument constructor
        // may be null.
        if (value != null)
            _headers.put(name, value);
    }

    /**
     * Reads the header lines at the start of the segment, up to and including the empty line.
     * Returns the offset in the segment's data where the body starts; a segment without a complete
     * header block is all body.
     */
    synchronized int readHeaders(BufferSegment segment) {
        byte[] data = segment._data;
        int end = segment._offset + segment._length;
        int pos = segment._offset;
        // Lines are gathered apart and merged only at the blank line. A segment with incomplete or
        // malformed headers therefore leaves _headers unchanged.
        Map headers = new LinkedHashMap();
        while (pos < end) {
            int eol = pos;
            while (eol < end && data[eol] != '\n')
                eol++;
            // If no LF comes before the end, the header block is incomplete and the whole segment
            // counts as body.
            if (eol == end)
                return segment._offset;
            int len = eol - pos;
            // Both CRLF and bare LF end a line, so a line holding only CR or nothing is the blank
            // line ending the headers.
            if (len > 0 && data[eol - 1] == '\r')
                len--;
            if (len == 0) {
                _headers.putAll(headers);
                // The body starts just after the blank line's LF. For "A: b\r\n\r\nxyz" at offset
                // 0 this returns 8.
                return eol + 1;
            }
            // ISO-8859-1 maps every byte to one char, so any header bytes decode without error.
            String line = new String(data, pos, len, java.nio.charset.StandardCharsets.ISO_8859_1);
            int colon = line.indexOf(':');
            // No colon, or a colon at the very start, means this is not a header line, so the
            // whole segment is body.
            if (colon <= 0)
                return segment._offset;
            // Names and values are trimmed, and a name repeated with the same case keeps its last
            // value.
            headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            pos = eol + 1;
        }
        return segment._offset;
    }

    /**
     * The header block as sent: the headers that differ from the defaults, then an empty line.
     */
    synchronized byte[] getBytes() {
        StringBuffer buf = new StringBuffer();
        for (Iterator i = _headers.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry)i.next();
            String name = (String)e.getKey();
            String value = (String)e.getValue();
            // Defaults are left out since the receiver assumes them, so a payload with only
            // default headers begins with a bare CRLF.
            if (CONTENT_TYPE.equalsIgnoreCase(name) && DEFAULT_CONTENT_TYPE.equalsIgnoreCase(value))
                continue;
            if (CONTENT_TRANSFER_ENCODING.equalsIgnoreCase(name) && DEFAULT_CONTENT_TRANSFER_ENCODING.equalsIgnoreCase(value))
                continue;
            buf.append(name).append(": ").append(value).append(Constants.CRLF_STRING);
        }
        buf.append(Constants.CRLF_STRING);
        return buf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
