package com.ibm.beeplite;

/**
 * One profile offered in, or chosen by the reply to, a start message: its uri and optional start
 * data.
 */
public class StartChannelProfile {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    String _uri;
    /**
     * _base64 says whether _data is base64 encoded, and _data is null when no start data is given.
     */
    boolean _base64;
    String _data;

    public StartChannelProfile(String uri, boolean base64, String data) {
        _uri = uri;
        _base64 = base64;
        _data = data;
    }

    public StartChannelProfile(String uri) {
        this(uri, false, null);
    }
}
