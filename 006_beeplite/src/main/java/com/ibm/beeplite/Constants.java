/*
 * Package-wide numeric limits and the byte sequences used when framing BEEP messages.
 */
package com.ibm.beeplite;

final class Constants {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * This is the largest unsigned 32-bit value, so sequence numbers need a long to use the full
     * range.
     */
    static final long UNSIGNED_INT_MAX_VALUE = 4294967295L;
    static final int SIGNED_INT_MAX_VALUE = 2147483647;
    static final int MAX_CHANNEL_NUMBER = SIGNED_INT_MAX_VALUE;
    static final int MAX_MSG_NUMBER = SIGNED_INT_MAX_VALUE;
    static final int MAX_ANS_NUMBER = SIGNED_INT_MAX_VALUE;
    static final long MAX_SEQ_NUMBER = UNSIGNED_INT_MAX_VALUE;

    static final String CRLF_STRING = "\r\n";
    static final byte[] CRLF = {'\r', '\n'};
    /**
     * These bytes close every frame, and Frame appends them after the payload.
     */
    static final byte[] TRAILER = {'E', 'N', 'D', '\r', '\n'};
}
