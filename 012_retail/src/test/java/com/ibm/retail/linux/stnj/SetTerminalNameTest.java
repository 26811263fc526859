package com.ibm.retail.linux.stnj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.retail.rpsvc.IRESDClient;

/**
 * SetTerminalName run as users run it (its own JVM, on the X display of the test run) against
 * the IRESD Remote Properties Server (-t: DB in the working directory, port 46910). The POS keys
 * come through the JavaPOS POSKeyboard1 stand-in (key data appended to POSKeyboard1.in) and the
 * 50-key table; the line displays are the AEF I/O emulators. stnj.properties is replaced by one
 * earlier on the class path that points at the test's posIBM_configuration and roles index.
 */
public class SetTerminalNameTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Process server;
	private Process stnj;
	private File dir;
	private File log;
	private IRESDClient client;

	@After
	public void stop() throws Exception {
		for (Process p : new Process[] { stnj, server }) {
			if (p != null) {
				p.destroy();
				p.waitFor(10, TimeUnit.SECONDS);
			}
		}
	}

	private Process java(File dir, String cp, String... args) throws Exception {
		List<String> cmd = new java.util.ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-cp", cp));
		cmd.addAll(Arrays.asList(args));
		String name = args[args.length - 1].startsWith("-") ? args[args.length - 2] : args[args.length - 1];
		return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, name.substring(name.lastIndexOf('.') + 1) + ".out")).start();
	}

	private void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private void waitForLog(File log, String text) throws Exception {
		for (int i = 0; i < 300; i++) {
			if (log.exists() && new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains(text))
				return;
			Thread.sleep(100);
		}
		throw new AssertionError("not in " + log + ": " + text);
	}

	private void key(File dir, int keyData) throws Exception {
		Files.write(new File(dir, "POSKeyboard1.in").toPath(), (keyData + "\n").getBytes(),
				StandardOpenOption.APPEND);
		Thread.sleep(1000);
	}

	/** Writes the terminal's files and the server DB (terminal 2 taken), starts the server. */
	private void startServer() throws Exception {
		dir = tmp.getRoot();
		write(new File(dir, "rps-test.properties"),
				"posClient.2.serial=4800-743-SN99999\nposClient.2.macs=00:11:22:33:44:02\nposClient.2.role=Lane\n");
		write(new File(dir, "posIBM_configuration"), "STN.ServerIPAddress=127.0.0.1\n"
				+ "STN.MAC.0.Address=00:11:22:33:44:55\nSTN.SerialNumber=4800-743.SN12345\n"
				+ "STN.SMBIOS_ID=4800-743-SN12345\nSTN.Product.ID=4800-743\n"
				+ "LowestTerminalNumber=1\nHighestTerminalNumber=5\n");
		write(new File(dir, "roles/Roles"), "lane.properties=Checkout lane\n"
				+ "lane.properties.description=Checkout lane\noffice.properties=Back office\n");
		write(new File(dir, "roles/lane.properties"), "TerminalRole.name=Lane\nTerminalRole.description=Checkout lane\n");
		write(new File(dir, "roles/office.properties"), "TerminalRole.name=Office\nTerminalRole.description=Back office\n");
		write(new File(dir, "cfg/com/ibm/retail/linux/stnj/stnj.properties"),
				"posIBM_configuration.path=" + new File(dir, "posIBM_configuration") + "\nroles.path="
						+ new File(dir, "roles/Roles") + "\nlowest.terminal.number.default=1\n"
						+ "highest.terminal.number.default=999\n");
		log = new File(dir, "stnj.log");
		write(new File(dir, "log4j.properties"), "log4j.rootLogger=WARN, F\n"
				+ "log4j.logger.com.ibm.retail.linux.stnj.jpos.JposSwingEventProcessor=TRACE\n"
				+ "log4j.appender.F=org.apache.log4j.FileAppender\nlog4j.appender.F.File=" + log + "\n"
				+ "log4j.appender.F.layout=org.apache.log4j.SimpleLayout\n");
		write(new File(dir, "POSKeyboard1.in"), "");

		server = java(dir, System.getProperty("java.class.path"), "com.ibm.retail.rpsvc.IRESDRemotePropertiesServer", "-t");
		client = new IRESDClient("localhost");
		assertTrue(client.pingServer(8));
		// another server on the port would answer the ping; this one must be the test's
		Thread.sleep(500);
		assertTrue("port 46910 is taken", server.isAlive());
	}

	private void startStnj(String... args) throws Exception {
		List<String> cmd = new java.util.ArrayList<String>();
		cmd.add("-Dlog4j.configuration=file:" + new File(dir, "log4j.properties"));
		cmd.add("com.ibm.retail.linux.stnj.SetTerminalName");
		cmd.addAll(Arrays.asList(args));
		stnj = java(dir, new File(dir, "cfg") + File.pathSeparator + System.getProperty("java.class.path"),
				cmd.toArray(new String[0]));
		waitForLog(log, "ComponentShown: Select the role");
		// keys reach the wizard once its frame is on screen and holds the focus
		Thread.sleep(3000);
	}

	private void assertExitedAndSet(String number, String role) throws Exception {
		assertTrue("SetTerminalName did not end", stnj.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, stnj.exitValue());
		assertEquals(number, client.getTerminalNumberForSerialNumber("4800-743-SN12345"));
		assertEquals(role, client.getRemoteProperty("posClient." + number + ".role"));
		assertEquals("00:11:22:33:44:55", client.getRemoteProperty("posClient." + number + ".macs"));
	}

	/** Starts the server and the wizard, takes the role Lane and moves to terminal number 3. */
	private void chooseLaneAndNumberThree() throws Exception {
		startServer();
		startStnj();
		// 50-key table: 54 = '6' next row (Lane), 53 = '5' next page / finish
		key(dir, 54);
		key(dir, 53);
		waitForLog(log, "ComponentShown: Select a terminal number");
		// the list offers 1, 3, 4, 5 (2 is taken): the first is selected, '6' moves to 3
		key(dir, 54);
	}

	@Test(timeout = 120000)
	public void finishSetsTheChosenNumberAndRoleOnTheServer() throws Exception {
		chooseLaneAndNumberThree();
		key(dir, 53);
		assertExitedAndSet("3", "Lane");
	}

	@Test(timeout = 120000)
	public void chosenNumberStaysSelectedWhenAnotherTerminalTakesOne() throws Exception {
		chooseLaneAndNumberThree();
		// another terminal takes 1; the next poll of the server (every 5 s) rebuilds the list as 3, 4, 5
		assertTrue(client.setTerminalName("1", "4800-743-SN77777", "00:11:22:33:44:01", "Office"));
		Thread.sleep(7000);
		key(dir, 53);
		assertExitedAndSet("3", "Lane");
	}

	@Test(timeout = 120000)
	public void takenNumberIsRefusedAndTheWizardGoesOnAfterContinue() throws Exception {
		startServer();
		// -f: the list is the whole range, taken numbers included
		startStnj("-f");
		key(dir, 53);
		waitForLog(log, "ComponentShown: Select a terminal number");
		key(dir, 54);
		key(dir, 53);
		waitForLog(log, "Attempted to set duplicate terminal: 2");
		assertTrue(stnj.isAlive());
		assertEquals("4800-743-SN99999", client.getRemoteProperty("posClient.2.serial"));
		assertEquals("Lane", client.getRemoteProperty("posClient.2.role"));
		assertEquals("2", client.getAllKnownTerminals());
		// Continue, then the keys work again: '6' moves to 3, '5' finishes (the role is the first row)
		key(dir, 53);
		key(dir, 54);
		key(dir, 53);
		assertExitedAndSet("3", "Office");
	}
}
