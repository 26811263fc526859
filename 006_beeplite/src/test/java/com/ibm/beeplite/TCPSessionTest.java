/*
 * Tests a BEEP session pair over a loopback socket. Before each test, connect creates the listener
 * on an executor thread by accepting the socket with a registry offering ECHO and REFUSE, while
 * the test thread initiates with an empty registry, then waits up to 20 s for the listener. Tests
 * open channels from the initiator and exchange MSG, RPY, ERR, ANS and NUL messages with the Echo
 * profile; cleanup terminates both sessions and closes the socket. Other tests post hand-built
 * frames into a channel, scan channel-zero XML, count channel listeners and watch the listener
 * abort when the initiator goes away.
 */
package com.ibm.beeplite;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Two BEEP peers over a loopback TCP connection, one accepting (TCPSession.createListener),
 * one connecting (TCPSessionCreator.initiate), with an echo profile on the listening side.
 */
public class TCPSessionTest {
    /**
     * Profile URIs registered on the listening side only; the initiator learns them from the
     * listener's greeting.
     */
    static final String ECHO = "http://iana.org/beep/transient/echo";
    static final String REFUSE = "http://iana.org/beep/transient/refuse";

    private ServerSocket serverSocket;
    /**
     * One worker thread, used only for the blocking accept and the listener setup in connect.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private TCPSession listener;
    private TCPSession initiator;

    /** Replies to "fail" with ERR 550, to "ans N" with N ANS and a NUL, else RPY "echo: " + length:text. */
    static class Echo implements StartChannelListener {
        /**
         * Returns true so the profile is advertised; with Refuse this gives the initiator two peer
         * profiles.
         */
        public boolean advertiseProfile(Session session) {
            return true;
        }

        public void startChannel(Channel channel, boolean base64, String data) throws StartChannelException {
            channel.setMessageListener(new MessageListener() {
                public void receiveMSG(Message msg) throws BEEPError {
                    String text;
                    try {
                        // Reads the whole message body as UTF-8 before choosing a reply.
                        text = new String(readAll(msg.getInputStream()), "UTF-8");
                        // "fail" gives ERR 550; the BEEPError catch below rethrows it unchanged so
                        // it is not turned into 451.
                        if (text.equals("fail"))
                            throw new BEEPError(550, "refused");
                        if (text.startsWith("ans ")) {
                            // Parses the count after "ans " on each pass: "ans 3" sends "answer 0"
                            // to "answer 2" and then NUL. A bad number throws
                            // NumberFormatException, which becomes ERR 451.
                            for (int i = 0; i < Integer.parseInt(text.substring(4)); i++)
                                msg.sendANS(new StringOutputDataStream("answer " + i));
                            msg.sendNUL();
                        } else {
                            // Echoes the length and at most the last 20 characters, e.g. "hello"
                            // gives "echo: 5:hello".
                            msg.sendRPY(new StringOutputDataStream("echo: " + text.length() + ":"
                                    + (text.length() > 20 ? text.substring(text.length() - 20) : text)));
                        }
                    } catch (BEEPError e) {
                        throw e;
                    } catch (Exception e) {
                        // Any other failure, such as a read error, becomes ERR 451 with the
                        // exception text as its diagnostic.
                        throw new BEEPError(451, e.toString());
                    }
                }
            });
        }

        public void closeChannel(Channel channel) {
        }

        public String getStartData() {
            return null;
        }

        public boolean getStartEncoding() {
            return false;
        }
    }

    /**
     * Advertised like Echo, but refuses every channel start with code 554 and "not now".
     */
    static class Refuse extends Echo {
        public void startChannel(Channel channel, boolean base64, String data) throws StartChannelException {
            throw new StartChannelException(554, "not now");
        }
    }

    /**
     * Reads one byte at a time until -1, so it returns only once the whole message has been read.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1)
            out.write(c);
        return out.toByteArray();
    }

    @Before
    public void connect() throws Exception {
        // Backlog of 5, bound to loopback only; port 0 picks a free port.
        serverSocket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        final ProfileRegistry registry = new ProfileRegistry();
        registry.addStartChannelListener(ECHO, new Echo(), null);
        registry.addStartChannelListener(REFUSE, new Refuse(), null);
        // Run on the executor so the accept and listener setup proceed while this thread initiates
        // the connection.
        Future<TCPSession> accepted = executor.submit(() ->
                TCPSession.createListener(serverSocket.accept(), registry, null, null));
        initiator = TCPSessionCreator.initiate(InetAddress.getLoopbackAddress().getHostAddress(),
                serverSocket.getLocalPort(), new ProfileRegistry(), null, null);
        // Waits at most 20 s for the listener; a failure on that side is rethrown here wrapped in
        // an ExecutionException.
        listener = accepted.get(20, TimeUnit.SECONDS);
    }

    @After
    public void cleanup() throws Exception {
        // Null checks cover a connect that failed before one side was set.
        if (initiator != null)
            initiator.terminate("test done");
        if (listener != null)
            listener.terminate("test done");
        serverSocket.close();
        // shutdownNow interrupts the worker if it is still blocked in accept.
        executor.shutdownNow();
    }

    private static String text(Message msg) throws IOException {
        return new String(readAll(msg.getInputStream()), "UTF-8");
    }

    /**
     * Polls up to 100 times at 100 ms, about 10 s, and returns either way; the caller's assertion
     * reports a session that never closed.
     */
    private static void waitClosed(TCPSession session) throws InterruptedException {
        for (int i = 0; i < 100 && !session.isClosed(); i++)
            Thread.sleep(100);
    }

    @Test(timeout = 30000)
    public void channelExchangesMessagesAndSessionCloses() throws Exception {
        assertTrue(initiator.isInitiator());
        assertFalse(listener.isInitiator());
        // The listener advertised ECHO and REFUSE, giving 2; the initiator's empty registry leaves
        // the listener 0.
        assertEquals(2, initiator.getPeerSupportedProfiles().length);
        assertEquals(0, listener.getPeerSupportedProfiles().length);

        Channel channel = initiator.startChannel(ECHO);
        assertEquals(1, channel.getNumber());
        assertEquals(ECHO, channel.getProfile());

        Reply reply = new Reply();
        channel.sendMSG(new StringOutputDataStream("hello"), reply);
        Message rpy = reply.getNextReply();
        // In these tests a reply is type 2, an error 3 and an answer 4.
        assertEquals(2, rpy.getMessageType());
        assertEquals("echo: 5:hello", text(rpy));
        assertEquals("text/plain; charset=UTF-8", rpy.getInputStream().getContentType());

        // The initiator's close is checked at once, but the listener learns of it asynchronously,
        // hence waitClosed before its check.
        initiator.close();
        assertEquals(Session.SESSION_STATE_CLOSED, initiator.getSessionState());
        waitClosed(listener);
        assertEquals(Session.SESSION_STATE_CLOSED, listener.getSessionState());
    }

    @Test(timeout = 30000)
    public void errorsReachTheSender() throws Exception {
        Channel channel = initiator.startChannel(ECHO);
        Reply reply = new Reply();
        channel.sendMSG(new StringOutputDataStream("fail"), reply);
        Message err = reply.getNextReply();
        assertEquals(3, err.getMessageType());
        // The ERR payload is the error element carrying Echo's code 550 and diagnostic.
        assertEquals("<error code='550'>refused</error>", text(err));

        try {
            // REFUSE is advertised, so the start request reaches the peer and its 554 comes back
            // as a BEEPError with code and diagnostic.
            initiator.startChannel(REFUSE);
            fail("channel refused by the peer's profile");
        } catch (BEEPError e) {
            assertEquals(554, e.getCode());
            assertEquals("not now", e.getDiagnostic());
        }
        try {
            // A URI the peer never advertised fails with a plain BEEPException instead of a peer
            // error code.
            initiator.startChannel("http://iana.org/beep/transient/unknown");
            fail("profile not offered by the peer");
        } catch (BEEPException e) {
            assertEquals("all profiles unsupported by peer", e.getMessage());
        }
        // the channel is still usable after the failures on channel zero
        channel.sendMSG(new StringOutputDataStream("again"), reply = new Reply());
        assertEquals("echo: 5:again", text(reply.getNextReply()));
    }

    @Test(timeout = 30000)
    public void largeMessagesAndAnswerSeries() throws Exception {
        Channel channel = initiator.startChannel(ECHO);
        // ten times the 32k receive window: sent in frames, paced by SEQ
        StringBuilder big = new StringBuilder();
        // Sixteen-character blocks up to exactly 327680 characters, then the 18-character tail,
        // 327698 in all; the expected reply is "echo: 327698:efend of big message".
        while (big.length() < 327680)
            big.append("0123456789abcdef");
        big.append("end of big message");
        Reply reply = new Reply();
        channel.sendMSG(new StringOutputDataStream(big.toString()), reply);
        assertEquals("echo: " + big.length() + ":" + big.substring(big.length() - 20), text(reply.getNextReply()));

        // Reply is replaced because each Reply collects the replies of one MSG.
        channel.sendMSG(new StringOutputDataStream("ans 3"), reply = new Reply());
        for (int i = 0; i < 3; i++) {
            Message ans = reply.getNextReply();
            assertEquals(4, ans.getMessageType());
            assertEquals("answer " + i, text(ans));
        }
        // After the NUL, getNextReply returns null to end the series.
        assertNull("NUL ends the series", reply.getNextReply());
    }

    @Test(timeout = 30000)
    public void interleavedAnswersStaySeparate() throws Exception {
        Channel channel = initiator.startChannel(ECHO);
        Reply reply = new Reply();
        // MSG 1 is only recorded as sent, so the frames posted below are its only answers
        Field sent = Channel.class.getDeclaredField("_sent");
        sent.setAccessible(true);
        ((java.util.LinkedList) sent.get(channel)).add(new MessageStatus(channel, Message.MESSAGE_TYPE_MSG, 1, null, reply));
        // Frames alternate answer numbers 0 and 1 (i % 2): answer 0 gets "\r\nfirst " then
        // "answer", answer 1 gets "\r\nsecond " then "answer"; only the last two frames are
        // complete (i >= 2).
        String[] payloads = {"\r\nfirst ", "\r\nsecond ", "answer", "answer"};
        long seq = 0;
        for (int i = 0; i < payloads.length; i++) {
            Frame frm = new Frame(Message.MESSAGE_TYPE_ANS, channel, 1, i >= 2, seq, 0, i % 2);
            // The sequence number grows by what addPayload returns; with payloads of 8, 9, 6 and 6
            // bytes the frames start at 0, 8, 17 and 23, and the NUL at 29.
            seq += frm.addPayload(new BufferSegment(payloads[i].getBytes("UTF-8")));
            channel.postFrame(frm);
        }
        channel.postFrame(new Frame(Message.MESSAGE_TYPE_NUL, channel, 1, true, seq, 0, -1));
        // Each answer is reassembled from its own frames only; the leading CRLF is not part of the
        // text read back.
        assertEquals("first answer", text(reply.getNextReply()));
        assertEquals("second answer", text(reply.getNextReply()));
        assertNull("NUL ends the series", reply.getNextReply());
    }

    @Test(timeout = 30000)
    public void bufferReadsEndWithMinusOne() throws Exception {
        Channel channel = initiator.startChannel(ECHO);
        Reply reply = new Reply();
        channel.sendMSG(new StringOutputDataStream("hello"), reply);
        InputStream in = reply.getNextReply().getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A one-byte buffer forces one read per byte, each returning 1 until -1 and never 0.
        byte[] buf = new byte[1];
        int n;
        while ((n = in.read(buf)) != -1) {
            assertTrue("a read of a buffer returns a byte or the end", n > 0);
            out.write(buf, 0, n);
        }
        assertEquals("echo: 5:hello", out.toString("UTF-8"));
    }

    @Test
    public void channelZeroElementsAreScanned() throws Exception {
        // The scanner walks a start element: number 3, then each profile's uri, encoding 'none'
        // giving _base64 false, and CDATA content as _data; the second profile has neither.
        ZeroScanner scanner = new ZeroScanner(("<start number='3' ><profile uri='http://x/a1' encoding='none' >"
                + "<![CDATA[data]]></profile><profile uri='http://x/b2' /></start>").getBytes("UTF-8"));
        scanner.readTopElement();
        assertEquals(3, scanner.readNumber());
        StartChannelProfile first = scanner.readProfile(true);
        assertEquals("http://x/a1", first._uri);
        assertFalse(first._base64);
        assertEquals("data", first._data);
        assertEquals("http://x/b2", scanner.readProfile(true)._uri);
        scanner = new ZeroScanner("<error code='550' xml:lang='en'>refused</error>".getBytes("UTF-8"));
        scanner.readTopElement();
        // readCodeLangContent returns the code, the xml:lang value and the element text, in that
        // order.
        assertArrayEquals(new String[] {"550", "en", "refused"}, scanner.readCodeLangContent(Session.ERROR));
    }

    @Test(timeout = 30000)
    public void fiveFilteredChannelListenersAreTold() throws Exception {
        final int[] started = new int[1];
        ChannelListener counter = new ChannelListener() {
            public void channelStarted(Channel channel) {
                started[0]++;
            }

            public void channelClosed(Channel channel) {
            }
        };
        // The same listener added five times for ECHO is called five times, so duplicate
        // registrations are kept.
        for (int i = 0; i < 5; i++)
            initiator.addChannelListener(counter, ECHO);
        initiator.startChannel(ECHO);
        assertEquals(5, started[0]);
    }

    @Test(timeout = 30000)
    public void lostConnectionAbortsTheSession() throws Exception {
        final CountDownLatch closed = new CountDownLatch(1);
        listener.addSessionListener(new SessionListener() {
            public void greetingReceived(Session session) {
            }

            public void tuningReset(Session old, Session tuned) {
            }

            public void sessionClosed(Session session) {
                closed.countDown();
            }

            public boolean confirmServerName(String name) {
                return true;
            }
        });
        Channel channel = initiator.startChannel(ECHO);
        // terminate drops the connection without a close exchange, so the listener is expected to
        // reach ABORTED rather than CLOSED.
        initiator.terminate("pulled the plug");
        assertTrue(closed.await(10, TimeUnit.SECONDS));
        assertEquals(Session.SESSION_STATE_ABORTED, listener.getSessionState());
        try {
            // A channel of the terminated initiator throws BEEPException on send.
            channel.sendMSG(new StringOutputDataStream("too late"), new Reply());
            fail("channel of an aborted session");
        } catch (BEEPException e) {
            // expected
        }
    }
}
