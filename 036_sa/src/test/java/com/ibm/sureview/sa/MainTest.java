package com.ibm.sureview.sa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.sureview.ProgramRun;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The SA operator GUI started by its main, as a client of the AEF on the terminal
 * simulator (SA plug-in): its sales screen comes up from /sasv000.xml when the session's JIOP is
 * ready, and its touch keys alone sign on, sell items (item keys; item codes and a quantity keyed
 * on its keypad), have an unknown item refused, total and tender the sale by credit on the
 * simulator's POS application, whose prompt, receipt lines and totals the screen shows; Alt+F12
 * captures the window.
 */
public class MainTest {
	private final SimulatedController controller = new SimulatedController();
	private ProgramRun gui;

	/**
	 * Starts the simulated controller with the SA plug-in and returns its session server once the
	 * POS application of terminal 101 is up (the GUI replaces that session by its own).
	 */
	static SessionServer startController(SimulatedController controller) throws Exception {
		return startController(controller, "siterminalclasses.properties", "nextFile=saclasses\n",
			"siterminalsequence.properties", "nextFile=sasequence\n");
	}

	/** The same with another plug-in: its bundle files as pairs of name and text. */
	public static SessionServer startController(SimulatedController controller, String... files) throws Exception {
		// files must come in name/text pairs. An odd count indexes past the end and throws.
		for (int i = 0; i < files.length; i += 2)
			controller.files.put(files[i], files[i + 1]);
		// The files are put in before the session starts, so they are in place when it does.
		controller.session();
		return (SessionServer)controller.registry.lookup("SIM_SERVER_1");
	}

	/**
	 * Starts a GUI program of terminal 101 (by ScreenProbe), its AEF session server taking the
	 * simulated controller's session factory; its session leaves the start of the POS application
	 * to the GUI, which registers its session listeners first.
	 */
	public static ProgramRun startGUI(SimulatedController controller, String mainClass, String... settings) throws Exception {
		// A fresh temporary directory per run, so files the GUI writes there do not carry over
		// between tests.
		return startGUI(Files.createTempDirectory("sagui").toFile(), controller, mainClass, settings);
	}

	/** The same in the working directory dir. */
	static ProgramRun startGUI(File dir, SimulatedController controller, String mainClass, String... settings) throws Exception {
		List<String> jvm = guiSettings(controller);
		jvm.addAll(Arrays.asList(settings));
		return new ProgramRun(dir, null, jvm, ScreenProbe.class.getName(), mainClass);
	}

	/** The GUI's settings: remote, terminal 101, the simulated controller's factory. */
	static List<String> guiSettings(SimulatedController controller) throws Exception {
		int port;
		// Port 0 asks the system for a free port. The socket is closed again at once, leaving the
		// number for the GUI's RMI port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// The US English locale makes prompts and amounts such as $12.73 match the test strings.
		// start.pos.sales.application=false leaves starting the POS application to the GUI.
		return new ArrayList<String>(Arrays.asList("-Duser.language=en", "-Duser.country=US",
			"-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.Jdk14Logger",
			"-DisRemote=true", "-DRemoteTermNum=101", "-Daef.general.rmi.port=" + port, "-Daef.mgmt.enable=false",
			"-Daef.factory.url.0=//127.0.0.1:" + controller.port + "/AEF_SESSION_FACTORYCC",
			"-DaefSession.start.pos.sales.application=false"));
	}

	/**
	 * Signs on (once the POS application asks for the operator ID, prompt CLOSED) and sells with
	 * the operator GUI's keys (sell), then totals.
	 */
	public static void sale(ProgramRun gui) throws Exception {
		step(gui, "await text CLOSED", "seen text CLOSED");
		signOn(gui);
		// await skips disabled buttons, so this waits until the sale keys are enabled after
		// sign-on.
		step(gui, "await button Item 1", "seen button Item 1");
		sell(gui);
	}

	/** Keys operator ID 11 and password 11. */
	public static void signOn(ProgramRun gui) throws Exception {
		key(gui, "Sign on", "11");
		key(gui, "Password", "11");
	}

	/** Presses the key, which asks for keypad input, then the digits and the keypad's Enter. */
	static void key(ProgramRun gui, String key, String digits) throws Exception {
		step(gui, "press " + key, "pressed " + key + " enabled=true");
		for (char digit : digits.toCharArray())
			step(gui, "press " + digit, "pressed " + digit + " enabled=true");
		step(gui, "press keypad Enter", "pressed keypad Enter enabled=true");
	}

	/**
	 * Once the sale keys are enabled, sells items 1 and 3 by their keys, item 4 and 3 of item 5 keyed
	 * on the keypad (Enter, Quantity), has the unknown item 9 refused (cleared with Clear) and totals:
	 * subtotal 12.73, tax 0.89, total 13.62.
	 */
	public static void sell(ProgramRun gui) throws Exception {
		step(gui, "press Item 1", "pressed Item 1 enabled=true");
		step(gui, "await line BREAD", "seen line BREAD");
		step(gui, "press Item 3", "pressed Item 3 enabled=true");
		step(gui, "await line COFFEE 500G", "seen line COFFEE 500G");
		key(gui, "Enter", "4");
		step(gui, "await line APPLES 1KG", "seen line APPLES 1KG");
		// The quantity is keyed before the item it applies to, so item 5 is sold 3 times.
		key(gui, "Quantity", "3");
		key(gui, "Enter", "5");
		step(gui, "await line BUTTER", "seen line BUTTER");
		// Item 9 is unknown. Clear must dismiss the message before Total can be pressed.
		key(gui, "Enter", "9");
		step(gui, "await text ITEM NOT FOUND", "seen text ITEM NOT FOUND");
		step(gui, "press Clear", "pressed Clear enabled=true");
		step(gui, "await button Total", "seen button Total");
		step(gui, "press Total", "pressed Total enabled=true");
		// Subtotal 12.73 plus tax 0.89 gives 13.62.
		step(gui, "await TOTAL 13.62", "seen TOTAL 13.62");
	}

	/**
	 * Tenders the total 13.62 by credit: Credit with the amount in cents, then, as the POS
	 * application asks, Enter with the account and Enter with the expiry date (MMYY).
	 */
	public static void tender(ProgramRun gui) throws Exception {
		// 1362 is 13.62 in cents. It equals the total, so the balance drops to $0.00.
		key(gui, "Credit", "1362");
		step(gui, "await ENTER ACCOUNT", "seen ENTER ACCOUNT");
		key(gui, "Enter", "4111111111111111");
		step(gui, "await text ENTER EXPIRATION", "seen text ENTER EXPIRATION");
		key(gui, "Enter", "1239");
		step(gui, "await line CREDIT CARD 13.62", "seen line CREDIT CARD 13.62");
		step(gui, "await label Total $0.00", "seen label Total $0.00");
	}

	public static void step(ProgramRun gui, String command, String answer) throws Exception {
		gui.send(command);
		// 150 s exceeds ScreenProbe's 120 s await, so an answer arriving late in the probe's wait
		// is still caught.
		assertTrue(command + ":\n" + gui.output(), gui.waitFor(answer, 150000));
	}

	@After
	public void stop() throws Exception {
		if (gui != null)
			gui.stop();
		controller.stop();
	}

	@Test(timeout = 600000)
	public void salesScreenSignsOnSellsTotalsAndTendersByCredit() throws Exception {
		SessionServer server = startController(controller);
		File dir = Files.createTempDirectory("sagui").toFile();
		// a frame (the default borderless window takes no keyboard focus), so that Alt+F12 reaches it
		gui = startGUI(dir, controller, Main.class.getName(), "-DGUI.screenCapture=true", "-Dapplication.resizable=true");

		// the sales screen in the operator ID state (prompt CLOSED): the sale keys disabled
		step(gui, "await text CLOSED", "seen text CLOSED");
		// Total is disabled before sign-on. After the pause, POS_STATE must still read 2, showing
		// the click never reached the POS application.
		step(gui, "press Total", "pressed Total enabled=false");
		Thread.sleep(2000);
		assertEquals("2", String.valueOf(server.getSession("101", new SessionParameters())
			.getPOSDataProvider().getPropertyValue("POS_DEVICE", "POS_STATE")));

		sale(gui);

		step(gui, "show", "shown");
		String screen = gui.output();
		// The quantity line of BUTTER, 3 at 1.25 (3.75), on screen 0.
		assertTrue(screen, screen.contains("show: line 3 @   1.25 @0"));
		assertTrue(screen, screen.contains("label Subtotal $12.73"));
		assertTrue(screen, screen.contains("label Total $13.62"));
		assertTrue(screen, screen.matches("(?s).*show: text TAX 0.89\\s+TOTAL 13.62.*"));

		tender(gui);
		// ITEMS 6: items 1, 3 and 4 once each, plus 3 of item 5.
		step(gui, "await line ITEMS 6", "seen line ITEMS 6");

		step(gui, "alt F12", "typed alt F12");
		// Off Windows, the backslash is part of the file name, so the capture is looked for inside
		// dir.
		File capture = new File(dir, "C:\\SCRNO0.gif");
		// Up to 300 × 100 ms, 30 s, for the capture to be written.
		for (int i = 0; i < 300 && !capture.exists(); i++)
			Thread.sleep(100);
		assertTrue(gui.output(), capture.exists());
	}
}
