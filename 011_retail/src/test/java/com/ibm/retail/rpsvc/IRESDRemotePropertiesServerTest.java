package com.ibm.retail.rpsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.retail.sidaemon.GenericCommand;
import com.ibm.retail.sidaemon.SIClient;

/**
 * IRESD variant: at start the server pings each known POS client (host posClient&lt;n&gt;)
 * through SIClient on a WorkQueue; a client that answers gets its LastPingTime, one that has not
 * answered for longer than the stale threshold is removed. posClient&lt;n&gt; resolve through a
 * hosts file (-Djdk.net.hosts.file), the irestd stand-in answers on its port 46912.
 */
public class IRESDRemotePropertiesServerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Process server;
	private Thread daemon;
	private final IRESDClient client = new IRESDClient("localhost");

	@After
	public void stop() throws Exception {
		RpsProcess.stop(server);
		if (daemon != null) {
			new SIClient(SIClient.DEFAULT_SERVER_PORT).sendCommand(InetAddress.getLoopbackAddress(),
					new GenericCommand("exit"));
			daemon.join(5000);
		}
	}

	private void startServer(String db) throws Exception {
		File dir = tmp.getRoot();
		Files.write(new File(dir, "rps-test.properties").toPath(), db.getBytes());
		// Both client names resolve to loopback, so the server's pings go to the local port 46912,
		// or to nothing when no irestd runs.
		Files.write(new File(dir, "hosts").toPath(), "127.0.0.1 posClient1 posClient2\n".getBytes());
		// The hosts file must be given as a JVM option, because the server runs in a JVM of its
		// own.
		server = RpsProcess.server(dir,
				Arrays.asList("-Djdk.net.hosts.file=" + new File(dir, "hosts").getAbsolutePath()),
				"com.ibm.retail.rpsvc.IRESDRemotePropertiesServer", "-t");
	}

	@Test(timeout = 60000)
	public void pingsKnownClientsThroughIrestd() throws Exception {
		daemon = new Thread() {
			public void run() {
				try {
					irestd.Irestd.main(new String[] { "46912" });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		daemon.start();
		// the server pings once at its start: irestd has to listen by then
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			try (java.net.Socket s = new java.net.Socket(InetAddress.getLoopbackAddress(), 46912)) {
				break;
			} catch (java.io.IOException notYet) {
			}
		}
		startServer("posClient.1.serial=MT.4900.SN.A1\nposClient.1.macs=00:11:22:33:44:01\n"
				+ "posClient.1.role=Lane\n");
		String ping = "error";
		// The answer stays "error" until the first ping is recorded. The loop polls for up to 400
		// × 100 ms = 40 s, inside the 60 s timeout.
		for (int i = 0; i < 400 && ping.equals("error"); i++) {
			Thread.sleep(100);
			ping = client.getLastPingTimeForTerminalNumber("1");
		}
		// If the answer is still "error", parseLong throws; otherwise the message shows the
		// answer.
		assertTrue(ping, Long.parseLong(ping) > 0);
		assertEquals("1", client.getAllKnownTerminals());
	}

	@Test(timeout = 60000)
	public void removesClientsStaleLongerThanTheThreshold() throws Exception {
		// no irestd: the ping fails, and the last answer (1 ms after 1970) is older than 30 days
		startServer("posClient.2.serial=MT.4900.SN.A2\nposClient.2.macs=00:11:22:33:44:02\n"
				+ "posClient.2.role=Lane\nposClient.2.LastPingTime=1\n");
		String known = "2";
		// The answer becomes null once no terminal is known, which ends the loop early.
		for (int i = 0; i < 400 && known != null; i++) {
			Thread.sleep(100);
			known = client.getAllKnownTerminals();
		}
		assertNull(known);
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(new File(tmp.getRoot(), "rps-test.properties"));
		p.load(in);
		in.close();
		// Removing the stale client drops all of its keys from the DB file, so nothing is left in
		// it.
		assertTrue(p.toString(), p.isEmpty());
	}
}
