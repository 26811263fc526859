/*
 * Each test builds an APPDIR in a temporary directory and fills it with the lane's
 * log4j.properties and a copy of SystemConfig.ini, adjusted for the locale, the controller port
 * and any keys the test changes. It then runs SCSDiagsUserDriver in a fresh JVM in one mode and
 * asserts on the "KEY: value" lines that run printed, or on the frames the LaneControllerStandIn
 * received. Tests that need no controller pass a port from freePort on which nothing listens.
 * tearDown closes the controller and deletes the whole directory tree.
 */
package com.ibm.retail.scs.javadiags.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import standin.scs.LaneControllerStandIn;

/**
 * The diagnostics GUI started the way the lane starts it (its own JVM, APPDIR and
 * LOG4J_FILE_DIR set), against the lane controller stand-in on loopback. Needs a display (Xvfb).
 */
public class SCSDiagsMainLayoutTest {

	private Path appDir;
	private LaneControllerStandIn controller;

	@Before
	public void setUp() throws IOException {
		// When DISPLAY is unset, every test is skipped here, before appDir is made, so tearDown
		// has nothing to delete.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		appDir = Files.createTempDirectory("scsdiags");
		Path config = appDir.resolve("IBMSelfCheckout/Config");
		Files.createDirectories(config);
		Files.createDirectories(appDir.resolve("IBMSelfCheckout/Recovery"));
		Files.createDirectories(appDir.resolve("log"));
		// The source paths are relative, so the tests must run with the repository root as working
		// directory.
		Files.write(appDir.resolve("log/log4j.properties"),
				Files.readAllLines(new File("029_javadiags/lane/log/log4j.properties").toPath()));
	}

	@After
	public void tearDown() throws IOException {
		if (controller != null)
			controller.close();
		if (appDir != null)
			try (Stream<Path> s = Files.walk(appDir)) {
				// Sorting in reverse puts each file before its directory, so each directory is
				// empty by the time it is deleted. A failed delete is ignored because File.delete
				// only returns false.
				s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
	}

	/** Writes the lane's SystemConfig.ini with the given locale and controller port. */
	private Path writeConfig(String locale, int port) throws IOException {
		List<String> lines = new ArrayList<String>();
		// Each line starting with PORT= or DefaultLocaleID= is rewritten and every other line is
		// copied as it is. An empty locale gives the line "DefaultLocaleID=".
		for (String l : Files.readAllLines(new File("029_javadiags/lane/IBMSelfCheckout/Config/SystemConfig.ini").toPath()))
			lines.add(l.startsWith("PORT=") ? "PORT=" + port : l.startsWith("DefaultLocaleID=") ? "DefaultLocaleID=" + locale : l);
		Path ini = appDir.resolve("IBMSelfCheckout/Config/SystemConfig.ini");
		Files.write(ini, lines);
		return ini;
	}

	/** Runs the driver in a JVM of its own and returns its output. */
	private String runDriver(String mode) throws Exception {
		return runDriver(mode, "en", "US");
	}

	private String runDriver(String mode, String language, String country) throws Exception {
		// The child uses the same java.home and class path as the test. Its default locale comes
		// from user.language and user.country, and its temporary files go under appDir, so
		// tearDown removes them too.
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Duser.language=" + language, "-Duser.country=" + country, "-Djava.io.tmpdir=" + appDir,
				"-cp", System.getProperty("java.class.path"), SCSDiagsUserDriver.class.getName(), mode);
		pb.environment().put("APPDIR", appDir.toString());
		pb.environment().put("LOG4J_FILE_DIR", appDir.resolve("log").toString());
		pb.redirectErrorStream(true);
		// Output goes to a file rather than a pipe, so the child never blocks on a pipe nobody
		// reads while the test waits for it.
		pb.redirectOutput(appDir.resolve("driver.out").toFile());
		Process p = pb.start();
		try {
			// The 150 s limit sits inside each test's 200 s timeout. The finally block ends the
			// child whether or not it finished.
			assertTrue("driver did not finish", p.waitFor(150, TimeUnit.SECONDS));
		} finally {
			p.destroyForcibly();
		}
		String out = new String(Files.readAllBytes(appDir.resolve("driver.out")), StandardCharsets.UTF_8);
		// The driver's output is echoed so that a failed run can be read in the test log.
		System.out.println(out);
		return out;
	}

	private static int freePort() throws IOException {
		// Tries up to 20 ephemeral ports and returns the first one below 65535. The port is
		// released before the caller uses it, which is why startController retries.
		for (int i = 0; i < 20; i++) {
			try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
				int port = s.getLocalPort();
				if (port < 65535)
					return port;
			}
		}
		throw new IOException("no free port");
	}

	private void startController() throws IOException {
		// A port taken between freePort and the bind makes the constructor throw. The loop then
		// retries with a new port and rethrows on the twelfth failure, when i reaches 11.
		for (int i = 0; controller == null; i++) {
			try {
				controller = new LaneControllerStandIn(freePort(), 'C');
			} catch (IOException e) {
				if (i > 10)
					throw e;
			}
		}
	}

	@Test(timeout = 200000)
	public void laneDiagnosticsOnEveryTab() throws Exception {
		startController();
		// an item in the curtain: the 3 lowest front detectors and the first rear sensor
		controller.setCurtainBlocked(3, 1);
		// An empty locale leaves DefaultLocaleID without a value for this run.
		Path ini = writeConfig("", controller.getPort());

		String out = runDriver("all");

		assertTrue(out, out.contains("CONFIG: Lane Configuration"));
		List<String> saved = Files.readAllLines(ini);
		// The ini is read back after the driver has pressed OK in the configuration dialog, so
		// these lines must be in the file as saved.
		assertTrue(saved.toString(), saved.contains("LocalCurrency=USD"));
		assertTrue(saved.toString(), saved.contains("CassetteDInstalled=true"));
		assertTrue(out, out.contains("TABS: Lane Diagnostics, Curtain, Security Scale, Coupon Box, Cash, EAS"));
		// Three front detectors plus one rear sensor are blocked, so 4 labels read Blocked and the
		// other 26 of the 30 the driver counts read Clear.
		assertTrue(out, out.contains("CURTAIN: blocked 4, clear 26"));
		assertTrue(out, out.contains("CASH: Coin handler: Acceptor: Inhibit enabled"));
		assertTrue(out, out.contains("CASH DIALOG: none"));
		assertTrue(out, out.contains("EAS: EAS scanning EAS controller type EAS scan max"));
		assertTrue(out, out.contains("EAS DIALOG: none"));
		assertTrue(out, out.contains("REPLY: 12.34 lb (stable)"));
		assertTrue(controller.getReceived().contains("06 06 02 S 3"));
		// the print test runs only from the lane's /IBMDIAG directory
		assertTrue(out, out.contains("PRINT: The receipt printer is not available."));
		// the tone goes to the JDK's sound device, or to the speaker stand-in where there is none
		assertTrue(out, out.contains("AUDIO: played"));
	}

	@Test(timeout = 200000)
	public void noLaneControllerListening() throws Exception {
		// Nothing listens on the port from freePort, so start-up must end in the connection error
		// dialog.
		writeConfig("en_US", freePort());

		String out = runDriver("dialog");

		// lastLine takes the last DIALOG line, so any earlier line with that prefix does not
		// decide the result.
		assertEquals(out, "DIALOG: No process is listening on the configured host and port.", lastLine(out, "DIALOG: "));
	}

	@Test(timeout = 200000)
	public void unsupportedConfigValuesFallBackToDefaults() throws Exception {
		Path ini = writeConfig("en_US", freePort());
		List<String> lines = new ArrayList<String>();
		for (String l : Files.readAllLines(ini))
			lines.add(l.startsWith("LocalCurrency=") ? "LocalCurrency=JPY" : l.startsWith("ScannerScaleType=") ? "ScannerScaleType=NCR_7879" : l);
		Files.write(ini, lines);

		String out = runDriver("dialog");

		assertEquals(out, "DIALOG: No process is listening on the configured host and port.", lastLine(out, "DIALOG: "));
	}

	@Test(timeout = 200000)
	public void fiveCassettesInstalled() throws Exception {
		startController();
		Path ini = writeConfig("en_US", controller.getPort());
		List<String> lines = new ArrayList<String>();
		for (String l : Files.readAllLines(ini))
			lines.add(l.matches("Cassette[CDE]Installed=false") ? l.replace("false", "true") : l);
		Files.write(ini, lines);

		String out = runDriver("dialog");

		// "none" means no message dialog appeared within the driver's 60 s wait.
		assertEquals(out, "DIALOG: none", lastLine(out, "DIALOG: "));
	}

	@Test(timeout = 200000)
	public void configDialogOpensInAGermanLocale() throws Exception {
		writeConfig("", freePort());

		// The driver's JVM runs with a German default locale while DefaultLocaleID is empty, and
		// the dialog must still open with the title seen in the English runs.
		String out = runDriver("config", "de", "DE");

		assertTrue(out, out.contains("CONFIG: Lane Configuration"));
	}

	@Test(timeout = 200000)
	public void couponRowIdsOfTheTopRowKeepTheirLeadingZero() throws Exception {
		startController();
		writeConfig("en_US", controller.getPort());

		String out = runDriver("coupon");

		// The driver's reply carries the row bytes 1, 5 and 2, 3, which must come out zero-padded
		// to four digits as 0105 and 0203.
		assertTrue(out, out.contains("TOP_ID_0105, BOTTOM_ID_0203]"));
	}

	@Test(timeout = 200000)
	public void coinsOfThreeDigitsAreDispensed() throws Exception {
		startController();
		Path ini = writeConfig("en_US", controller.getPort());
		// only the 5.00 cassette is installed, so 2.75 is all paid in coins
		List<String> lines = new ArrayList<String>();
		for (String l : Files.readAllLines(ini))
			lines.add(l.equals("CassetteAInstalled=true") ? "CassetteAInstalled=false" : l);
		Files.write(ini, lines);

		String out = runDriver("dispense");

		assertEquals(out, "DISPENSE: requested", lastLine(out, "DISPENSE: "));
		assertTrue(controller.getReceived().toString(), controller.getReceived().contains("05 06 05 A 2"));
	}

	@Test(timeout = 200000)
	public void tenNotesOfOneCassetteAreDispensed() throws Exception {
		startController();
		writeConfig("en_US", controller.getPort());

		String out = runDriver("notes");

		assertEquals(out, "NOTES: requested", lastLine(out, "NOTES: "));
		// a 50.00 note back as ten 5.00 notes of cassette B
		assertTrue(controller.getReceived().toString(), controller.getReceived().contains("Cash device: D38B|0|B010"));
	}

	@Test(timeout = 200000)
	public void scannedItemCodeKeepsItsLastDigit() throws Exception {
		startController();
		Path ini = writeConfig("en_US", controller.getPort());
		List<String> lines = new ArrayList<String>();
		for (String l : Files.readAllLines(ini))
			lines.add(l.startsWith("ScannerScaleType=") ? "ScannerScaleType=MAGELLAN_SCANNER_ONLY" : l);
		Files.write(ini, lines);

		String out = runDriver("scan");

		// The driver sent "B30100012345678905" followed by "10LOT7", so the AI 10 lot part is
		// dropped while the final check digit 5 of the GTIN is kept.
		assertEquals(out, "SCAN: B30100012345678905", lastLine(out, "SCAN: "));
	}

	@Test(timeout = 200000)
	public void configWithoutMeasurementSystemStarts() throws Exception {
		Path ini = writeConfig("en_US", freePort());
		List<String> lines = new ArrayList<String>();
		for (String l : Files.readAllLines(ini))
			if (!l.matches("(MeasurementSystem|LocalCurrency|ScannerScaleType|HandScannerType|HandScannerPort)=.*"))
				lines.add(l);
		Files.write(ini, lines);

		String out = runDriver("dialog");

		assertEquals(out, "DIALOG: No process is listening on the configured host and port.", lastLine(out, "DIALOG: "));
	}

	@Test(timeout = 200000)
	public void metricLaneTestShowsDeviationsInKilograms() throws Exception {
		startController();
		writeConfig("en_US", controller.getPort());

		String out = runDriver("lanetest");

		// 2.20 lb and 2.22 lb deviate by 0.014142 lb, which is 0.006415 kg
		for (String where : new String[] { "LANE TEST: ", "LANE PRINT: " }) {
			// The screen and the printout must give the same figures, written with no space
			// between the label and the value.
			assertTrue(out, out.contains(where + "Lane test std deviation0.006415"));
			// Six sigma is six times the unrounded deviation: 6 × 0.0064148 ≈ 0.038489.
			assertTrue(out, out.contains(where + "Lane test six sigma deviation0.038489"));
		}
	}

	private static String lastLine(String out, String prefix) {
		// Returns the last line with the prefix, trimmed of any trailing carriage return, or null.
		// A null fails the assertEquals with the whole output as its message.
		String found = null;
		for (String l : out.split("\n"))
			if (l.startsWith(prefix))
				found = l.trim();
		return found;
	}
}
