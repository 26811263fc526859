/*
 * Tests SIClient against the irestd daemon running on a thread in this JVM, on a free loopback
 * port chosen for each test. startDaemon waits until the port accepts connections, and stopDaemon
 * sends an exit command and joins the thread. The tests cover command objects, text and binary
 * framing, and error answers. They also check failures without a daemon and malformed frames read
 * directly with DaemonMessage.readFrom.
 */
package com.ibm.retail.sidaemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** SIClient against the irestd stand-in (stubs/irestd) on a free loopback port. */
public class SIClientTest {

	private final InetAddress lo = InetAddress.getLoopbackAddress();
	private int port;
	private Thread daemon;

	@Before
	public void startDaemon() throws Exception {
		// Port 0 makes the system choose a free port. The socket is closed again so the daemon can
		// bind that port.
		ServerSocket s = new ServerSocket(0);
		port = s.getLocalPort();
		s.close();
		daemon = new Thread() {
			public void run() {
				try {
					// main blocks while the daemon serves, which is why it runs on its own thread.
					irestd.Irestd.main(new String[] { Integer.toString(port) });
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		daemon.start();
		// wait for the listener
		for (int i = 0; i < 50; i++) {
			try {
				new java.net.Socket(lo, port).close();
				break;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
	}

	@After
	public void stopDaemon() throws Exception {
		// The exit command ends the daemon's main, so the thread can be joined.
		new SIClient(port).sendCommand(lo, new ExitCommand(0));
		daemon.join(5000);
	}

	@Test(timeout = 30000)
	public void sendsCommandsInTextAndBinaryFraming() {
		SIClient client = new SIClient(port);
		PingCommand ping = new PingCommand();
		client.sendCommand(lo, ping);
		assertTrue(ping.wasSuccessful());

		// multi-line text, a leading dot is escaped on the wire
		assertEquals("OK\nline1\n.dot\nline3", client.sendCommand(lo, "echo", "line1\n.dot\nline3"));
		// The recho request answers with the payload reversed.
		assertEquals("OK\ncba", client.sendCommand(lo, "recho", "abc"));
		// control characters go in the binary framing
		DaemonMessage rsp = client.sendCommand(lo, new DaemonMessage("echo", new byte[] { 1, 0, 2 }));
		assertEquals("OK", rsp.getMsgId());
		// A binary-framed response reports a line count of -1.
		assertEquals(-1, rsp.getLineCount());
		assertEquals(3, rsp.getPayload().length);
		// A failing request comes back as an ERROR message id with the text, not as an exception.
		assertEquals("ERROR\nfail", client.sendCommand(lo, "echoe", "fail"));
		assertEquals("UNKNOWN\nUnknown request 'nosuch'", client.sendCommand(lo, "nosuch"));
	}

	@Test(timeout = 30000)
	public void echoCommandSendsItsPayload() {
		EchoCommand echo = new EchoCommand(true, false, "abc".getBytes());
		new SIClient(port).sendCommand(lo, echo);
		assertTrue(echo.wasSuccessful());
		// The reversed payload shows that the daemon received the bytes the command was given.
		assertEquals("cba", echo.getResponse().getPayloadAsString());
	}

	@Test(timeout = 30000)
	public void reportsUnreachableDaemonAndBadFrames() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int closedPort = s.getLocalPort();
		s.close();
		PingCommand ping = new PingCommand();
		// With no listener, sendCommand reports the failure in the response as UNKNOWN instead of
		// throwing.
		new SIClient(closedPort).sendCommand(lo, ping);
		assertFalse(ping.wasSuccessful());
		assertEquals("UNKNOWN", ping.getResponse().getMsgId());
		assertTrue(ping.getResponse().getPayloadAsString().startsWith("Exception dispatching command"));

		// Each bad frame must make readFrom throw an IOException.
		expectBad("OK*\n\0\0\0\1\0\0\0\0".getBytes("ISO-8859-1")); // binary flags set
		expectBad("OK*\n\0\0\0\0\0\u0020\0\0".getBytes("ISO-8859-1")); // over MAX_MSG_LEN
		expectBad("OK pong".getBytes("ISO-8859-1")); // no newline
		expectBad("OK\nline\n".getBytes("ISO-8859-1")); // multi-line without "."

		try {
			// 70000 is above 65535, the highest TCP port number.
			SIClient.parsePortNumber("70000");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	private static void expectBad(byte[] frame) {
		try {
			new DaemonMessage().readFrom(new ByteArrayInputStream(frame));
			fail(new String(frame));
		} catch (IOException expected) {
		}
	}
}
