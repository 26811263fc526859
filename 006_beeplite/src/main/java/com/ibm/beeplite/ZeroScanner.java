package com.ibm.beeplite;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A simple (not validating) scanner for Channel Zero messages (greeting,
 * start, close, ok, error)
 */
class ZeroScanner {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  private byte[] _buffer;
  private int _offset;
  private static final int MAX_PCDATA_SIZE = 4096;
  private final static byte[] PROFILE = {'p', 'r', 'o', 'f', 'i', 'l', 'e'};
  private final static byte[] CODE = {'c', 'o', 'd', 'e'};
  private final static byte[] NUMBER = {'n', 'u', 'm', 'b', 'e', 'r'};
  private final static byte[] URI = {'u', 'r', 'i'};
  private final static byte[] XMLLANG = {'x', 'm', 'l', ':', 'l', 'a', 'n', 'g'};
  private final static byte[] BASE64 = {'b', 'a', 's', 'e', '6', '4'};
  private final static byte[] ENCODING = {'e', 'n', 'c', 'o', 'd', 'i', 'n', 'g'};
  private final static byte[] RESOURCE = {'r', 'e', 's', 'o', 'u', 'r', 'c', 'e'};
  private final static byte[] FEATURES = {'f', 'e', 'a', 't', 'u', 'r', 'e', 's'};
  private static final Log log = LogFactory.getLog(ZeroScanner.zeroScannerClass == null ? (ZeroScanner.zeroScannerClass = ZeroScanner.classForName("com.ibm.beeplite.ZeroScanner")) : ZeroScanner.zeroScannerClass);

  /**
   * Creates a ZeroScanner.
   * @param buffer the parsing source buffer.
   */
  ZeroScanner(byte[] buffer) {
    reset(buffer);
  }

  /**
   * Re-initialize the scanner with a new buffer.
   * @param buffer parsing source buffer.
   */
  void reset(byte[] buffer) {
    _buffer = buffer;
    _offset = 0;
  }

  /**
   * Reads the top level element from the parsing buffer.
   * @return the top level element.
   * @exception BEEPError if parse fails.
   */
  String readTopElement() throws BEEPError {
    try {
      int start = skipToDelimiter((byte) '<');
      return new String(_buffer, start, skipAlpha() - start);
    } catch (ArrayIndexOutOfBoundsException aioobe) {
      throw new BEEPError(501, "no top element in message");
    }
  }

  /**
   * Reads the supported profiles from the parsing buffer.
   * Used only in parsing greetings.
   * @return an array of supported profiles.
   * @exception BEEPException if parse fails.
   */
  String[] readGreetingProfiles() throws BEEPException {
    String[] profiles = null;
    // The array holds pairs of offset and length, one pair per profile URI, and grows 16 slots at
    // a time.
    int[] offsetsAndLengths = new int[16];
    int next = 0;
    try {
      // The loop ends only when scanning runs off the end of the buffer; that
      // ArrayIndexOutOfBoundsException is the normal way parsing stops.
      while (true) {
        if (Util.arrayCompare(PROFILE, 0, _buffer, skipToDelimiter((byte) '<'), PROFILE.length)) {
          if (Util.arrayCompare(URI, 0, _buffer, skipToToken(), URI.length)) {
            if (next == offsetsAndLengths.length) {
              int[] temp = new int[next + 16];
              System.arraycopy(offsetsAndLengths, 0, temp, 0, next);
              offsetsAndLengths = temp;
            }
            int offset = skipToValue();
            offsetsAndLengths[next++] = offset;
            offsetsAndLengths[next++] = skipURL() - offset;
          } else {
            throw new BEEPException("malformed <profile> element in greeting");
          }
        }
      }
    } catch (ArrayIndexOutOfBoundsException aioobe) {
      // With no profile found, the result is an empty array, never null.
      profiles = new String[next / 2];
      if (next > 0) {
        int profileIndex = 0;
        for (int i = 0; i < next; ) {
          profiles[profileIndex] = new String(_buffer, offsetsAndLengths[i], offsetsAndLengths[i + 1]);
          if (log.isTraceEnabled()) log.trace("Greeting profile: " + profiles[profileIndex]);
          i += 2;
          profileIndex++;
        }
      }
    }
    return profiles;
  }

  /**
   * Reads a profile element from the parsing buffer.
   * @param find force recursion to next <profile> tag.
   * @return the profile element.
   * @exception BEEPError if parse fails.
   */
  StartChannelProfile readProfile(boolean find) throws BEEPError {
    String data = null;
    boolean base64 = false;
    try {
      int offset;
      // With find set, elements are skipped until one whose name, scanned over its full length,
      // matches the profile name.
      while (find && ((offset = skipToDelimiter((byte) '<')) + PROFILE.length != skipAlpha() || !Util.arrayCompare(PROFILE, 0, _buffer, offset, PROFILE.length))) {
      }
      if (Util.arrayCompare(URI, 0, _buffer, skipWhitespace(), URI.length)) {
        String uri = new String(_buffer, offset = skipToValue(), skipURL() - offset);
        while (true) {
          switch (_buffer[offset = skipToToken()]) {
            case '>':
              data = new String(_buffer, offset = skipToCDATA(), skipCDATA() - offset);
              // CDATA longer than 4084 characters (4096 - 12) is not accepted; the loop goes on
              // scanning the following tokens instead.
              if (data.length() > MAX_PCDATA_SIZE - 12) {
                continue;
              }
              return new StartChannelProfile(uri, base64, data);
            case '/':
              return new StartChannelProfile(uri, base64, data);
            default:
              if (Util.arrayCompare(ENCODING, 0, _buffer, offset, ENCODING.length)) {
                offset = skipToValue();
                base64 = skipParameter() - offset == BASE64.length && Util.arrayCompare(BASE64, 0, _buffer, offset, BASE64.length);
              }
          }
        }
      }
    } catch (ArrayIndexOutOfBoundsException aioobe) {}
    // A missing uri attribute, or a buffer that runs out, ends here with error 501.
    throw new BEEPError(501, "error in start MSG");
  }

  /**
   * Reads the numeric parameter.
   * @return the next number.
   * @exception BEEPError if parse fails.
   */
  int readNumber() throws BEEPError {
    try {
      if (Util.arrayCompare(NUMBER, 0, _buffer, skipWhitespace(), NUMBER.length)) {
        int offset = skipToValue();
        // Only ASCII digits are taken, so a sign or a leading blank is not accepted.
        return Integer.parseInt(new String(_buffer, offset, skipNumeric() - offset));
      }
    } catch (ArrayIndexOutOfBoundsException aioobe) {}
    throw new BEEPError(501, "missing number argument in start/close MSG");
  }

  /**
   * Reads the URL parameter.
   * @return the next URL, or null if there is none.
   */
  String readURL(byte[] tag) {
    try {
      if (Util.arrayCompare(tag, 0, _buffer, skipWhitespace(), tag.length)) {
        int offset = skipToValue();
        return new String(_buffer, offset, skipURL() - offset);
      }
    } catch (ArrayIndexOutOfBoundsException aioobe) {}
    // A missing attribute, or running off the buffer, gives null and no error.
    return null;
  }

  /**
   * Reads the (optional) CDATA section from <error> and </close>.
   * @return the next CDATA section.
   * @exception BEEPError if parse fails.
   */
  String[] readCodeLangContent(byte[] tag) throws BEEPError {
    int offset;
    // The three slots are code, xml:lang and the text before the closing tag; any slot may stay
    // null.
    String[] tokens = {null, null, null}; // {code, xml:lang, cdata}
    try {
      if (Util.arrayCompare(CODE, 0, _buffer, skipWhitespace(), CODE.length)) {
        tokens[0] = new String(_buffer, offset = skipToValue(), skipNumeric() - offset);
        do {
          switch (_buffer[offset = skipToToken()]) {
            case '>':
              tokens[2] = new String(_buffer, offset + 1, skipToTag(tag) - offset - 2);
              return tokens;
            case '/':
              return tokens;
            default:
          }
          if (Util.arrayCompare(XMLLANG, 0, _buffer, offset, XMLLANG.length)) {
            // The name is passed first, as skipToValue stops at its ':'. The length is measured
            // from the value start, so the string taken here is just the attribute value.
            _offset += XMLLANG.length;
            tokens[1] = new String(_buffer, offset = skipToValue(), skipParameter() - offset);
          }
        } while (true);
      }
    } catch (ArrayIndexOutOfBoundsException aioobe) {}
    throw new BEEPError(501, "error in error/close MSG");
  }

  /**
   * Reads the (optional) features from <resource>.
   * @return the next features section.
   * @exception BEEPError if parse fails.
   */
  String[] readResourceFeatures() throws BEEPError {
    int offset;
    String[] tokens = {null, null}; // {resource, features}
    try {
      if (Util.arrayCompare(RESOURCE, 0, _buffer, skipWhitespace(), RESOURCE.length)) {
        tokens[0] = new String(_buffer, offset = skipToValue(), skipURL() - offset);
        do {
          if (_buffer[offset = skipToToken()] == '/') {
            return tokens;
          }
          if (Util.arrayCompare(FEATURES, 0, _buffer, offset, FEATURES.length)) {
            tokens[1] = new String(_buffer, offset = skipToValue(), skipParameter() - offset);
          } else {
            break;
          }
        } while (true);
      }
    } catch (ArrayIndexOutOfBoundsException aioobe) {}
    throw new BEEPError(501, "error in error/close MSG");
  }

  /**
   * Skips to the next delimiter.
   * @param delim the delimiter.
   */
  private int skipToDelimiter(byte delim) {
    // Returns the index just past the delimiter. Throws ArrayIndexOutOfBoundsException when no
    // delimiter is left, and the callers use that as their end-of-input signal.
    while (_buffer[_offset++] != delim) {
    }
    return _offset;
  }

  /**
   * Skips to the next tag.
   * @param tag the next tag.
   */
  private int skipToTag(byte[] tag) {
    int offset;
    do {
      offset = skipToDelimiter((byte) '<');
      // Matches only a closing tag, "</" followed by the tag name.
      if (_buffer[offset] == '/' && Util.arrayCompare(tag, 0, _buffer, offset + 1, tag.length)) {
        break;
      }
    } while (true);
    return offset;
  }

  /**
   * Skips to the start of CDATA
   */
  private int skipToCDATA() {
    skipToDelimiter((byte) '<');
    skipToDelimiter((byte) '[');
    return skipToDelimiter((byte) '[');
  }

  /**
   * Skips to the end of CDATA
   */
  private int skipCDATA() {
    // Stops at the first "]]" and returns the index of the first ']', so the CDATA text ends just
    // before it.
    while (_buffer[skipToDelimiter((byte) ']')] != ']') {
    }
    return _offset - 1;
  }

  /**
   * Skips whitespace
   */
  private int skipWhitespace() {
    byte b;
    while (((b = _buffer[_offset]) == ' ') || (b == '\n') || (b == '\r') || (b == '\t')) {
      ++_offset;
    }
    return _offset;
  }

  /**
   * Skips to end of word
   */
  private int skipAlpha() {
    byte b;
    while (((b = _buffer[_offset]) >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z')) {
      ++_offset;
    }
    return _offset;
  }

  /**
   * Skips numeric
   */
  private int skipNumeric() {
    byte b;
    while ((b = _buffer[_offset++]) >= '0' && b <= '9') {
    }
    // The returned end is the first non-digit; _offset has already moved one byte past it.
    return _offset - 1;
  }

  /**
   * Skips URL
   */
  private int skipURL() {
    byte b;
    while (((b = _buffer[_offset++]) >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || (b == ':') || (b == '/') || (b == '.') || (b == '-')) {
    }
    return _offset - 1;
  }

  /**
   * Skips to end of parameter
   */
  private int skipParameter() {
    byte b;
    while (((b = _buffer[_offset]) != '\'') && (b != ' ') && (b != '\n') && (b != '\r') && (b != '\t')) {
      ++_offset;
    }
    return _offset;
  }

  /**
   * Skips to start of parameter value
   */
  private int skipToValue() {
    // Every byte whose code is '=' or higher is skipped, which covers letters; the loop stops at a
    // lower byte such as the quote or a space.
    while (_buffer[_offset] >= '=') {
      ++_offset;
    }
    byte b;
    while (((b = _buffer[_offset]) == ' ') || (b == '\n') || (b == '\r') || (b == '\'')) {
      ++_offset;
    }
    return _offset;
  }

  /**
   * Skips to the next token.
   * @return the next offset.
   */
  private int skipToToken() {
    byte b;
    // Skips the rest of the current token, then any blanks, and returns where the next token
    // starts. A '>' stops the first loop so that callers can see it.
    while (((b = _buffer[_offset]) != ' ') && (b != '\n') && (b != '\r') && (b != '>')) {
      ++_offset;
    }
    while (((b = _buffer[_offset]) == ' ') || (b == '\n') || (b == '\r')) {
      ++_offset;
    }
    return _offset;
  }

  static Class zeroScannerClass;

  static Class classForName(String className) {
    // Lookup failure is rethrown as an Error, so the static logger set-up fails loudly.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
