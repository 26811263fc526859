package com.ibm.beeplite;

/**
 * Thrown from StartChannelListener.startChannel when starting the channel has reset the session
 * (tuning). The new session is in _session.
 */
public class TuningResetException extends StartChannelException {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    Session _session;

    public TuningResetException(Session session) {
        // Code 200 is BEEP's success code: the channel did start, and only the session was
        // replaced.
        super(200, "tuning reset");
        _session = session;
    }
}
