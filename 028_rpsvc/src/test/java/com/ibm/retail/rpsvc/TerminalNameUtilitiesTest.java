/*
 * Tests TerminalNameUtilities, which is run as a child JVM, against an IRESDRemotePropertiesServer
 * process. start launches the server, seeds three terminal records through IRESDClient and writes
 * a test.properties with the range 1 to 99. tnu runs the program once per call with the given
 * arguments and standard input, then returns the contents of its log file. Results are checked
 * either in that text or back on the server through the same client. stop ends the server after
 * every test.
 */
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
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * java TerminalNameUtilities against the IRESD server on localhost; -test keeps the global
 * properties in test.properties of the working directory.
 */
public class TerminalNameUtilitiesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Process server;
	private final IRESDClient client = new IRESDClient("localhost");

	@Before
	public void start() throws Exception {
		// The server runs with the temporary root as its working directory, no extra JVM options
		// and the -t argument.
		server = RpsProcess.server(tmp.getRoot(), Collections.<String>emptyList(),
				"com.ibm.retail.rpsvc.IRESDRemotePropertiesServer", "-t");
		// The records are added out of numeric order; the -list -all expectation shows them sorted
		// as 3, 7, 12.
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
		// Closing standard input gives the program end of file after the supplied answers, so a
		// prompt cannot wait forever.
		Process p = RpsProcess.java(tmp.getRoot(), Collections.<String>emptyList(),
				"com.ibm.retail.rpsvc.TerminalNameUtilities", args);
		OutputStream in = p.getOutputStream();
		in.write(input.getBytes());
		in.close();
		assertTrue(p.waitFor(30, TimeUnit.SECONDS));
		// The program's text is read from TerminalNameUtilities.log in the working directory, not
		// from its standard output.
		return new String(Files.readAllBytes(new File(tmp.getRoot(), "TerminalNameUtilities.log").toPath()));
	}

	@Test(timeout = 120000)
	public void listsDeletesAndRebuildsTerminals() throws Exception {
		// Each line shows the number, a tab, the model and the serial from the tag, the MAC and
		// the role; for example, MT.4900-785.SN.ABC123 becomes 4900-785 ABC123.
		assertEquals("3\t4900-785 ABC123   MAC 00:11:22:33:44:55   Lane\n"
				+ "7\t4900-745 QQ1   MAC 00:11:22:33:44:77   Lane\n"
				+ "12\t4800-743 XYZ9   MAC 00:11:22:33:44:66   Kiosk\n", tnu("", "-list", "-all"));
		// Answering y deletes terminal 7, which the server list then confirms.
		assertEquals("Delete this terminal record? (y/n)\nok\n", tnu("y\n", "-del", "7"));
		assertEquals("3,12", client.getAllKnownTerminals());
		tnu("", "-rebuild", "12");
		assertEquals("yes", client.getRemoteProperty("Terminal.12.RELOAD_IMAGE"));
	}

	@Test(timeout = 120000)
	public void checksTheTerminalRangeAndTheArguments() throws Exception {
		// -test -hi 50 rewrites HighestTerminalNumber in test.properties, so the later checks run
		// against the range 1 to 50.
		assertEquals("ok\n", tnu("", "-test", "-hi", "50"));
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(new File(tmp.getRoot(), "test.properties"));
		p.load(in);
		in.close();
		assertEquals("50", p.getProperty("HighestTerminalNumber"));
		// A lowest of 60 is refused because it is above the new highest of 50, and 1000 is refused
		// by the upper bound of 999.
		assertTrue(tnu("", "-test", "-lo", "60").contains("may not be higher than the highest"));
		assertTrue(tnu("", "-test", "-hi", "1000").contains("may not be above 999"));
		assertEquals("1 - 50\n", tnu("", "-test", "-range"));

		// -list together with -del, or -all on its own, is rejected.
		assertEquals("Invalid parameters.\n", tnu("", "-list", "-del", "3"));
		assertEquals("Invalid parameters.\n", tnu("", "-all"));
		assertEquals("Terminal does not exist : 5\n", tnu("", "-list", "5"));
		// Answering n keeps all three records.
		assertTrue(tnu("n\n", "-del", "3").contains("No records were erased."));
		assertEquals("3,7,12", client.getAllKnownTerminals());
	}

	/**
	 * -combo outside -test copies the chosen role file from the roles directory (and the global
	 * properties after it) to /etc/opt/ibm/retail/posIBM_configuration; /var/opt and /etc/opt are
	 * folders of the test in a private mount namespace.
	 */
	@Test(timeout = 120000)
	public void comboMakesTheConfigurationFromTheChosenRoleFile() throws Exception {
		// Skips the test when unshare cannot create a user namespace (-r) with its own mount
		// namespace (-m).
		Assume.assumeTrue("needs unshare -rm", new ProcessBuilder("unshare", "-rm", "true").start().waitFor() == 0);
		File roles = new File(tmp.getRoot(), "var/ibm/retail/config/repository/roles");
		File stn = new File(tmp.getRoot(), "var/ibm/retail/stn");
		File etc = new File(tmp.getRoot(), "etc/ibm/retail");
		assertTrue(roles.mkdirs() && stn.mkdirs() && etc.mkdirs());
		// The Roles entry names the role file by its path under /var/opt, which the bind mount
		// maps to this roles folder.
		Files.write(new File(roles, "Roles").toPath(), "/var/opt/ibm/retail/config/repository/roles/Lane=\n".getBytes());
		Files.write(new File(roles, "Lane").toPath(), "TerminalRole.name=Lane\nTerminalRole.description=Checkout lane\n".getBytes());
		Files.write(new File(stn, "posIBM_global").toPath(), "StoreNumber=42\n".getBytes());

		// $0 receives the temporary root and "$@" the java command; exec runs java inside the
		// namespace after both bind mounts.
		Process p = new ProcessBuilder("unshare", "-rm", "sh", "-c",
				"mount --bind \"$0/var\" /var/opt && mount --bind \"$0/etc\" /etc/opt && exec \"$@\"",
				tmp.getRoot().getPath(), System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "com.ibm.retail.rpsvc.TerminalNameUtilities", "-combo")
				.directory(tmp.getRoot()).redirectErrorStream(true).start();
		// Answers the role menu with 0; Lane is the only role offered.
		p.getOutputStream().write("0\n".getBytes());
		p.getOutputStream().close();
		// The output is read to the end before waitFor so that the child cannot block on a full
		// pipe.
		String out = new String(p.getInputStream().readAllBytes());
		assertTrue(p.waitFor(30, TimeUnit.SECONDS));
		assertTrue(out, out.contains("Role chosen : Lane"));
		assertTrue(out, new File(etc, "posIBM_configuration").exists());
		Properties conf = new Properties();
		FileInputStream in = new FileInputStream(new File(etc, "posIBM_configuration"));
		conf.load(in);
		in.close();
		assertEquals(out, "Checkout lane", conf.getProperty("TerminalRole.description"));
		assertEquals("42", conf.getProperty("StoreNumber"));
	}
}
