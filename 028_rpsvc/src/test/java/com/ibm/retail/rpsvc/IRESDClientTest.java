/*
 * Starts the properties server as its own process in a temporary folder through RpsProcess, drives
 * IRESDClient against it on localhost, and stops the server after each test. The second test
 * starts no server and checks the values the client returns when the host cannot be reached.
 */
package com.ibm.retail.rpsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The IRESDClient API (as STNJ uses it) against the IRESD Remote Properties Server. */
public class IRESDClientTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Process server;

	@After
	public void stop() throws Exception {
		RpsProcess.stop(server);
	}

	@Test(timeout = 60000)
	public void registersLooksUpAndRemovesTerminals() throws Exception {
		server = RpsProcess.server(tmp.getRoot(), Collections.<String>emptyList(),
				"com.ibm.retail.rpsvc.IRESDRemotePropertiesServer", "-t", "-s");
		IRESDClient client = new IRESDClient("localhost");
		// Before any registration the list is null, not an empty string.
		assertNull(client.getAllKnownTerminals());
		assertTrue(client.setTerminalName("12", "MT.4900.SN.A12", "00:11:22:33:44:12 00:11:22:33:44:13", "Lane"));
		assertTrue(client.setTerminalName("3", "MT.4900.SN.A3", "00:11:22:33:44:03", "Kiosk"));
		// a terminal number already registered is kept as it is
		assertFalse(client.setTerminalName("3", "MT.4900.SN.OTHER", "00:11:22:33:44:99", "Lane"));
		// Registered as 12 then 3, the list reads "3,12": numeric order rather than string order.
		assertEquals("3,12", client.getAllKnownTerminals());
		assertEquals("12", client.getTerminalNumberForMac("00:11:22:33:44:13"));
		assertEquals("3", client.getTerminalNumberForSerialNumber("MT.4900.SN.A3"));
		// The MAC of the refused duplicate was never stored.
		assertEquals("error", client.getTerminalNumberForMac("00:11:22:33:44:99"));
		assertEquals("Kiosk", client.getRemoteProperty("posClient.3.role"));
		String regenerated = client.getRegenerationTimestamp();

		assertEquals("ok", client.removeTerminalNumber("3"));
		assertEquals("exist", client.removeTerminalNumber("3"));
		assertEquals("12", client.getAllKnownTerminals());
		assertEquals("error", client.getTerminalNumberForSerialNumber("MT.4900.SN.A3"));
		// The timestamp read before the removal is a lower bound for the one after it.
		assertTrue(Long.parseLong(client.getRegenerationTimestamp()) >= Long.parseLong(regenerated));
	}

	@Test(timeout = 30000)
	public void givesUpOnAnUnreachableServer() {
		// A name under the reserved .invalid domain never resolves.
		IRESDClient client = new IRESDClient("no-such-host.invalid");
		assertFalse(client.pingServer(2));
		assertEquals("error", client.getRegenerationTimestamp());
	}
}
