package com.ibm.beeplite;

import java.io.IOException;
import java.net.Socket;

/**
 * Opens BEEP sessions as initiator over TCP.
 */
public class TCPSessionCreator {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Starts a session on a connected socket. Returns once the greetings are exchanged.
     */
    public static TCPSession initiate(Socket socket, ProfileRegistry registry,
                                      SessionListener[] sessionListeners,
                                      ChannelListener[] channelListeners) throws BEEPException {
        // Delegates with this side as the initiator, so by BEEP numbering the channels it starts
        // get odd numbers.
        return TCPSession.createInitiator(socket, registry, sessionListeners, channelListeners);
    }

    /**
     * Connects to host:port and starts a session there.
     */
    public static TCPSession initiate(String host, int port, ProfileRegistry registry,
                                      SessionListener[] sessionListeners,
                                      ChannelListener[] channelListeners) throws BEEPException, IOException {
        // new Socket blocks until connected and throws IOException when the host cannot be
        // reached, before any greeting is tried.
        return initiate(new Socket(host, port), registry, sessionListeners, channelListeners);
    }
}
