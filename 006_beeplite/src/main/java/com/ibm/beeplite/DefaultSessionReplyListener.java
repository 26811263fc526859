/*
 * Handles the peer's reply to a start-channel request for one pending Channel. A RPY is parsed for
 * its profile element, whose URI and data are copied into the channel before the channel is
 * inserted into the session and marked active. An ERR is parsed into a BEEPError, the channel is
 * marked closed and the error is recorded. Both paths hold the session lock, reuse one scanner and
 * end with setInterrupted(false). A parse failure instead terminates the whole session.
 */
package com.ibm.beeplite;

public class DefaultSessionReplyListener
    extends SessionReplyListener {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private Channel _channel;

    // Use a ZeroScanner to parse RPY|ERR messages
    private ZeroScanner _scanner;

    DefaultSessionReplyListener(Session session, Channel channel) {
    super(session);

    _channel = channel;
    }

    /**
     * Creates the scanner on first use and resets it for later messages, so one instance serves
     * repeated replies.
     */
    private void initScanner(byte[] startSegment) {
        if (_scanner == null)
            _scanner = new ZeroScanner(startSegment);
        else
            _scanner.reset(startSegment);
    }

    public void receiveRPY(Message startChannelRPY) {
        try {
            synchronized (_session) {
                // Only the first segment of the message is scanned, and content in later segments
                // is not read.
                initScanner(startChannelRPY.getInputStream().getNextSegment()._data);

                if (!Util.arrayCompare(Session.PROFILE, 0,
                                       _scanner.readTopElement().getBytes(), 0,
                                       Session.PROFILE.length))
                    throw new BEEPException("unknown element in RPY");

                // read profile
                StartChannelProfile scp;
                scp = _scanner.readProfile(false);

                _channel._uri = scp._uri;
                _channel._data = scp._data;
                _channel._base64 = scp._base64;

                _session.insertChannel(_channel);
                // The channel is inserted into the session first, then given STATE_ACTIVE.
                _channel._state = Channel.STATE_ACTIVE;

        setInterrupted(false);
            }
        } catch (BEEPException be) {
            // Any parse failure ends the entire session, not just this channel.
            _session.terminate("start channel failed; " + be.getMessage());
        }
    }

    public void receiveERR(Message startChannelERR) {
        try {
            synchronized (_session) {
                initScanner(startChannelERR.getInputStream().getNextSegment()._data);

                if (!Util.arrayCompare(Session.ERROR, 0,
                                       _scanner.readTopElement().getBytes(), 0,
                                       Session.ERROR.length))
                    throw new BEEPException("unknown element in ERR");

                String[] tokens;
                BEEPError newError;

                // The tokens are the code, then xml:lang, then the diagnostic text. Missing text
                // selects the code-only constructor, and text without a language selects the
                // two-argument one.
                tokens = _scanner.readCodeLangContent(Session.ERROR);

                if (tokens[2] == null)
                    newError = new BEEPError(Integer.parseInt(tokens[0]));
                else if (tokens[1] == null)
                    newError = new BEEPError(Integer.parseInt(tokens[0]), tokens[2]);
                else
                    newError = new BEEPError(Integer.parseInt(tokens[0]), tokens[2], tokens[1]);

                // STATE_CLOSED marks the start as failed before the error is handed to the waiter.
                _channel._state = Channel.STATE_CLOSED;
                setError(newError);

        setInterrupted(false);
            }
        } catch (BEEPException be) {
            _session.terminate("start channel failed; " + be.getMessage());
        }
    }
}
