package com.ibm.retail.rpsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * B3: java TerminalNameUtilities against the IRESD server on localhost; -test keeps the global
 * properties in test.properties of the working directory.
 */
public class TerminalNameUtilitiesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Process server;
	private final IRESDClient client = new IRESDClient("localhost");

	@Before
	public void start() throws Exception {
		server = RpsProcess.server(tmp.getRoot(), Collections.<String>emptyList(),
				"com.ibm.retail.rpsvc.IRESDRemotePropertiesServer", "-t");
		client.setTerminalName("12", "MT.4800-743.SN.XYZ9", "00:11:22:33:44:66", "Kiosk");
		client.setTerminalName("3", "MT.4900-785.SN.ABC123", "00:11:22:33:44:55", "Lane");
		client.setTerminalName("7", "MT.4900-745.SN.QQ1", "00:11:22:33:44:77", "Lane");
		Files.write(new File(tmp.getRoot(), "test.properties").toPath(),
				"LowestTerminalNumber=1\nHighestTerminalNumber=99\n".getBytes());
	}

	@After
	public void stop() throws Exception {
		RpsProcess.stop(server);
	}

	/** Runs the program with the given standard input, returns what it printed. */
	private String tnu(String input, String... args) throws Exception {
		Process p = RpsProcess.java(tmp.getRoot(), Collections.<String>emptyList(),
				"com.ibm.retail.rpsvc.TerminalNameUtilities", args);
		OutputStream in = p.getOutputStream();
		in.write(input.getBytes());
		in.close();
		assertTrue(p.waitFor(30, TimeUnit.SECONDS));
		return new String(Files.readAllBytes(new File(tmp.getRoot(), "TerminalNameUtilities.log").toPath()));
	}

	@Test(timeout = 120000)
	public void listsDeletesAndRebuildsTerminals() throws Exception {
		assertEquals("3\t4900-785 ABC123   MAC 00:11:22:33:44:55   Lane\n"
				+ "7\t4900-745 QQ1   MAC 00:11:22:33:44:77   Lane\n"
				+ "12\t4800-743 XYZ9   MAC 00:11:22:33:44:66   Kiosk\n", tnu("", "-list", "-all"));
		assertEquals("Delete this terminal record? (y/n)\nok\n", tnu("y\n", "-del", "7"));
		assertEquals("3,12", client.getAllKnownTerminals());
		tnu("", "-rebuild", "12");
		assertEquals("yes", client.getRemoteProperty("Terminal.12.RELOAD_IMAGE"));
	}

	@Test(timeout = 120000)
	public void checksTheTerminalRangeAndTheArguments() throws Exception {
		assertEquals("ok\n", tnu("", "-test", "-hi", "50"));
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(new File(tmp.getRoot(), "test.properties"));
		p.load(in);
		in.close();
		assertEquals("50", p.getProperty("HighestTerminalNumber"));
		assertTrue(tnu("", "-test", "-lo", "60").contains("may not be higher than the highest"));
		assertTrue(tnu("", "-test", "-hi", "1000").contains("may not be above 999"));
		assertEquals("1 - 50\n", tnu("", "-test", "-range"));

		assertEquals("Invalid parameters.\n", tnu("", "-list", "-del", "3"));
		assertEquals("Invalid parameters.\n", tnu("", "-all"));
		assertEquals("Terminal does not exist : 5\n", tnu("", "-list", "5"));
		assertTrue(tnu("n\n", "-del", "3").contains("No records were erased."));
		assertEquals("3,7,12", client.getAllKnownTerminals());
	}
}
