package com.ibm.beeplite;

/**
 * A <code>CloseChannelException</code> signals that an error occurred on a
 * channel and that it should be closed.
 * <p>
 * An exception of this type can be thrown from a
 * <code>ReplyListener</code>.
 *
 * @see ReplyListener
 * @see BEEPError
 */
public class CloseChannelException extends BEEPError {
  /**
   * Carries a BEEP error code, with an optional diagnostic and language, that the peer receives
   * when the channel closes.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public CloseChannelException(int code, String diagnostic, String xmlLang) {
    super(code, diagnostic, xmlLang);
    }

    public CloseChannelException(int code, String diagnostic) {
    super(code, diagnostic);
    }

    public CloseChannelException(int code) {
    super(code);
    }
}
