/*
 * Tests that run the properties server in its own JVM, with a fresh temporary folder as its
 * working directory and database location. The tests use the high-level client calls and also send
 * raw request lines through send. They cover reads, writes, regexp lookups, the stop command with
 * and without -s, refusing del from a non-loopback address, and user exits that run shell scripts.
 */
package com.ibm.retail.rpsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Remote Properties Server started by its main (-t: DB rps-test.properties in the
 * working directory) on its port 46910, driven by the 028 client.
 */
public class RemotePropertiesServerTest {

	/**
	 * Each test gets a new empty folder, so no test sees another test's rps-test.properties.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Process server;
	private final RemotePropertiesClient client = new RemotePropertiesClient("localhost");

	@After
	public void stop() throws Exception {
		// Runs even when a test fails. RpsProcess.stop ignores a null server for a test that never
		// got to start one.
		RpsProcess.stop(server);
	}

	/** One raw request line to the given address, answer line or null. */
	private static String send(InetAddress addr, String line) throws Exception {
		// One connection for each request line.
		Socket s = new Socket(addr, RemotePropertiesServer.SERVER_PORT);
		try {
			// A server that stays silent then fails the test with a SocketTimeoutException instead
			// of hanging it.
			s.setSoTimeout(5000);
			// Autoflush makes println send the line right away. readLine below returns null if the
			// server closes the connection without answering.
			new PrintWriter(s.getOutputStream(), true).println(line);
			return new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
		} finally {
			s.close();
		}
	}

	@Test(timeout = 60000)
	public void servesThePropertyDbAndStopsOnBye() throws Exception {
		server = RpsProcess.server(tmp.getRoot(), Collections.<String>emptyList(),
				"com.ibm.retail.rpsvc.RemotePropertiesServer", "-t", "-s");
		assertTrue(client.setRemoteProperty("store.name", "Main"));
		assertTrue(client.setRemoteProperty("store.city", "Berlin"));
		assertEquals("Main", client.getRemoteProperty("store.name"));
		// The regexp is matched against the values, and the keys of the matching entries are
		// returned.
		assertEquals("store.city", client.getKeysMatchingValue("Ber.*"));
		assertEquals("Berlin", client.getValuesMatchingKey("store\\.c.*"));
		// An existing key answers "exist" and keeps its value; the file check below still finds
		// "Main".
		assertEquals("exist", client.setReturnErrorRemote("store.name", "Other"));
		assertEquals("ok", client.setReturnErrorRemote("store.zip", "10115"));
		assertEquals("ok", client.setRemoteTimestamp("store.stamp"));
		assertEquals("ok", client.delRemoteProperty("store.city"));

		// Reads the database file straight from disk, to show the changes were stored and not only
		// held in memory.
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(new File(tmp.getRoot(), "rps-test.properties"));
		p.load(in);
		in.close();
		assertEquals("Main", p.getProperty("store.name"));
		assertEquals("10115", p.getProperty("store.zip"));
		assertFalse(p.containsKey("store.city"));
		assertTrue(Long.parseLong(p.getProperty("store.stamp")) > 0);

		// -s lets the client's bare "bye" stop every server thread, so the program ends
		client.sendRequest("bye");
		// waitFor returns true only if the process ended within the ten seconds.
		assertTrue(server.waitFor(10, TimeUnit.SECONDS));
	}

	@Test(timeout = 60000)
	public void refusesBadRequestsDelFromOutsideAndStopWithoutS() throws Exception {
		server = RpsProcess.server(tmp.getRoot(), Collections.<String>emptyList(),
				"com.ibm.retail.rpsvc.RemotePropertiesServer", "-t");
		assertTrue(client.setRemoteProperty("k", "v"));
		// missing key, bad regexp and unknown commands answer "error"
		assertEquals("error", client.getRemoteProperty("no.such.key"));
		// An unclosed bracket cannot compile as a regexp, so the server has to answer "error"
		// rather than fail.
		assertEquals("error", client.getMatchingKeys("[unclosed"));
		assertEquals("error", client.sendRequest("xyz=1"));
		assertEquals("error", client.sendRequest("junk"));
		// without -s the stop command is refused and the server goes on
		client.sendRequest("bye");
		// Getting "pong" back shows the server is still running after "bye".
		assertEquals("pong", send(InetAddress.getLoopbackAddress(), "ping"));

		// del is taken only on the loopback address
		InetAddress outside = null;
		// Keeps the last IPv4 address that is not loopback; the request is sent to the server on
		// that address.
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			for (InetAddress a : Collections.list(ni.getInetAddresses()))
				if (!a.isLoopbackAddress() && a instanceof Inet4Address)
					outside = a;
		// Skips the rest of the test on a host that has no such address.
		Assume.assumeNotNull(outside);
		assertEquals("error", send(outside, "del=k"));
		// The refused del left the value in place.
		assertEquals("v", client.getRemoteProperty("k"));
		assertEquals("ok", send(InetAddress.getLoopbackAddress(), "del=k"));
	}

	@Test(timeout = 60000)
	public void userExitsRunOnSetModAndDel() throws Exception {
		File dir = tmp.getRoot();
		File log = new File(dir, "exits.log");
		File script = new File(dir, "exit.sh");
		// The script appends its arguments as one line to exits.log.
		Files.write(script.toPath(), ("echo \"$@\" >> " + log.getAbsolutePath() + "\n").getBytes());
		// rule files: key = command line, value = regexp of the property keys
		String cmd = "/bin/sh\\ " + script.getAbsolutePath() + "\\ ";
		write(new File(dir, "set.exit.properties"), cmd + "set=store\\\\..*");
		write(new File(dir, "mod.exit.properties"), cmd + "mod=store\\\\..*");
		write(new File(dir, "del.exit.properties"), cmd + "del=.*");

		// UserExitLauncher points the server to the rule files in this folder.
		server = RpsProcess.server(dir, Collections.<String>emptyList(),
				"com.ibm.retail.rpsvc.UserExitLauncher", "-t");
		assertTrue(client.setRemoteProperty("store.name", "Main Street"));
		assertTrue(client.setRemoteProperty("other.key", "x"));
		// Setting an existing key runs the mod exit, not the set exit.
		assertTrue(client.setRemoteProperty("store.name", "Corner"));
		assertEquals("ok", client.delRemoteProperty("store.name"));

		String expected = "set store.name Main Street\nmod store.name Corner\ndel store.name\n";
		String got = "";
		// Waits up to ten seconds for the last expected line to show up.
		for (int i = 0; i < 100 && !got.contains("del store.name"); i++) {
			Thread.sleep(100);
			got = log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
		}
		// the exits are started without waiting, so only their set is fixed, not their order
		for (String line : expected.split("\n"))
			assertTrue(got, got.contains(line + "\n"));
		// other.key does not match store\..*, so no set exit ran for it.
		assertFalse(got, got.contains("other.key"));
	}

	/**
	 * Writes one rule line followed by a newline.
	 */
	private static void write(File f, String line) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(line + "\n");
		w.close();
	}
}
