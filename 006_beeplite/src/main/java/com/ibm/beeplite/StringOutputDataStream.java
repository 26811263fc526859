/*
 * Wraps a string as an output payload: its UTF-8 bytes in one buffer segment, labelled as plain
 * UTF-8 text with binary transfer encoding.
 */
package com.ibm.beeplite;

import java.nio.charset.StandardCharsets;

/**
 * A text payload, sent as UTF-8.
 */
public class StringOutputDataStream extends OutputDataStream {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public StringOutputDataStream(String data) {
        super(new MimeHeaders("text/plain; charset=UTF-8", "binary"),
              new BufferSegment(data.getBytes(StandardCharsets.UTF_8)));
    }
}
