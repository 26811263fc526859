package com.ibm.retail.si.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 encoding and decoding of byte arrays and strings (UTF-8), used for
 * the encrypted property values. Decoding ignores line breaks.
 */
public class Base64Coder {

    public static byte[] base64EncodeBytes(byte[] src) {
        return Base64.getEncoder().encode(src);
    }

    public static byte[] base64DecodeBytes(byte[] src) {
        // The MIME decoder skips line breaks and other non-alphabet characters, so wrapped input
        // decodes. The basic encoder writes a single line.
        return Base64.getMimeDecoder().decode(src);
    }

    /**
     * UTF-8 is used both ways, so non-ASCII text round-trips.
     */
    public static String base64Encode(String src) {
        return new String(base64EncodeBytes(src.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    public static String base64Decode(String src) {
        return new String(base64DecodeBytes(src.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }
}
