/*
 * Tokenises a BEEP frame header line by recording the start offset of each token separated by
 * space or CR. Callers then consume the tokens in order through readType, readInt, readLong and
 * readLast, and each method advances _nextToken only on success. Numbers are parsed digit by digit
 * with explicit length and overflow checks.
 */
package com.ibm.beeplite;

final class HeaderParser {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    static final long SIGNED_LONG_MAX_VALUE = 9223372036854775807L;
    static final int SIGNED_INT_MAX_VALUE = 2147483647;
    static final int MAX_INT_STRING_LENGTH = 10;
    static final int MAX_LONG_STRING_LENGTH = 19;

    private byte[] _buffer;
    private int[] _tokens;
    private int _nextToken = 0;
    private int _tokenCount = 0;

    HeaderParser(byte[] buf, int len)
    throws BEEPException {
        int i = 0;
        _buffer = buf;
        // Token starts are stored from _tokens[1] onward, and _tokens[0] is the start of the first
        // token, so at most seven tokens fit.
        _tokens = new int[8];
        _tokens[0] = 0;
        try {
            // stop at end of header
            while (i < len && _buffer[i] != '\n') {
                // find end of token
                while (_buffer[i] != ' ' && _buffer[i] != '\r') i++;
                // Each stored value points one past the separator, so the difference between
                // consecutive entries is the token length plus its separator; for example, "MSG "
                // gives 4.
                _tokens[++_tokenCount] = ++i;
                // A space directly after a separator, such as a double space, is rejected.
                if (((buf[i - 1] != ' ') && (buf[i - 1] != '\r')) || (buf[i] == ' '))
                    throw new BEEPException("(1) malformed BEEP header");
            }
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            // Scanning past the end of the array, or finding more than seven tokens, is reported
            // as a malformed header.
            throw new BEEPException("(2) malformed BEEP header");
        }
    }

    boolean hasMoreTokens() {
        return _nextToken < _tokenCount;
    }

    String readType()
    throws BEEPException {
        // A type token must be exactly three characters plus its separator.
        if (_nextToken < _tokenCount &&
            _tokens[_nextToken + 1] - _tokens[_nextToken] == 4)
            // XXX internalize BEEP commands; i.e., RPY, MSG, etc.
            return new String(_buffer, _tokens[_nextToken++], 3);
        throw new BEEPException("malformed BEEP header");
    }

    int readInt()
    throws BEEPException, NumberFormatException {
        long value = readLong();
        // Values above the int range are rejected; negative values cannot occur, because no sign
        // character is accepted.
        if (value > SIGNED_INT_MAX_VALUE)
            throw new NumberFormatException("integer overflow");
        return (int)value;
    }

    long readLong()
    throws BEEPException, NumberFormatException {
        if (_nextToken >= _tokenCount)
            throw new BEEPException("malformed BEEP header");
        // remove trailing space
        int end = _tokens[_nextToken + 1] - 1;
        // More than 19 digits is rejected before parsing, so the value can wrap at most once.
        if (end - _tokens[_nextToken] > MAX_LONG_STRING_LENGTH)
            throw new NumberFormatException("excessive length");

        long value = 0;
        for (int i = _tokens[_nextToken]; i < end; i++) {
            if (_buffer[i] < '0' || _buffer[i] > '9')
                throw new NumberFormatException("illegal number format");
            value = value * 10 + (_buffer[i] - '0');
        }
        // A wrapped value shows up as negative here; for example, nineteen nines wrap below zero.
        if (value < 0)
            throw new NumberFormatException("long overflow");
        _nextToken++;
        return value;
    }

    boolean readLast()
    throws BEEPException {
        // The more flag must be a single '*' or '.', and '.' marks the last frame.
        if (_nextToken < _tokenCount &&
            _tokens[_nextToken + 1] - _tokens[_nextToken] == 2 &&
            ((char)_buffer[_tokens[_nextToken]] == '*' ||
            (char)(_buffer[_tokens[_nextToken]]) == '.')) {
            _nextToken++;
            return (char)_buffer[_tokens[_nextToken - 1]] == '.';
        }
        throw new BEEPException("malformed BEEP header");
    }
}
