package com.ibm.sureview.sa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.sureview.ProgramRun;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The SA operator GUI (job N1) started by its main, as a client of the AEF on the terminal
 * simulator (SA plug-in): its sales screen comes up from /sasv000.xml when the session's JIOP is
 * ready, and its touch keys sign on, sell two items and total the sale on the simulator's POS
 * application, whose prompt, receipt lines and totals the screen shows.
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
		for (int i = 0; i < files.length; i += 2)
			controller.files.put(files[i], files[i + 1]);
		controller.session();
		return (SessionServer)controller.registry.lookup("SIM_SERVER_1");
	}

	/**
	 * Starts a GUI program of terminal 101 (by ScreenProbe), its AEF session server taking the
	 * simulated controller's session factory; its session leaves the start of the POS application
	 * to the GUI, which registers its session listeners first.
	 */
	public static ProgramRun startGUI(SimulatedController controller, String mainClass, String... settings) throws Exception {
		List<String> jvm = guiSettings(controller);
		jvm.addAll(Arrays.asList(settings));
		return new ProgramRun(Files.createTempDirectory("sagui").toFile(), null, jvm,
			ScreenProbe.class.getName(), mainClass);
	}

	/** The GUI's settings: remote, terminal 101, the simulated controller's factory. */
	static List<String> guiSettings(SimulatedController controller) throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		return new ArrayList<String>(Arrays.asList("-Duser.language=en", "-Duser.country=US",
			"-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.Jdk14Logger",
			"-DisRemote=true", "-DRemoteTermNum=101", "-Daef.general.rmi.port=" + port, "-Daef.mgmt.enable=false",
			"-Daef.factory.url.0=//127.0.0.1:" + controller.port + "/AEF_SESSION_FACTORYCC",
			"-DaefSession.start.pos.sales.application=false"));
	}

	/**
	 * Signs on (once the POS application asks for the operator ID, prompt CLOSED) and sells items
	 * 1 and 3 with the operator GUI's keys, then totals.
	 */
	public static void sale(ProgramRun gui) throws Exception {
		step(gui, "await text CLOSED", "seen text CLOSED");
		signOn(gui);
		step(gui, "await button Item 1", "seen button Item 1");
		sell(gui);
	}

	/** Keys operator ID 11 and password 11: each key asks for keypad input, its Enter sends it. */
	public static void signOn(ProgramRun gui) throws Exception {
		for (String key : new String[] {"Sign on", "1", "1", "Enter", "Password", "1", "1", "Enter"})
			step(gui, "press " + key, "pressed " + key + " enabled=true");
	}

	/** Sells items 1 and 3 and totals, once the sale keys are enabled. */
	public static void sell(ProgramRun gui) throws Exception {
		step(gui, "press Item 1", "pressed Item 1 enabled=true");
		step(gui, "await line BREAD", "seen line BREAD");
		step(gui, "press Item 3", "pressed Item 3 enabled=true");
		step(gui, "await line COFFEE 500G", "seen line COFFEE 500G");
		step(gui, "press Total", "pressed Total enabled=true");
		step(gui, "await TOTAL 6.93", "seen TOTAL 6.93");
	}

	public static void step(ProgramRun gui, String command, String answer) throws Exception {
		gui.send(command);
		assertTrue(command + ":\n" + gui.output(), gui.waitFor(answer, 150000));
	}

	@After
	public void stop() throws Exception {
		if (gui != null)
			gui.stop();
		controller.stop();
	}

	@Test(timeout = 600000)
	public void salesScreenSignsOnSellsTwoItemsAndTotals() throws Exception {
		SessionServer server = startController(controller);
		gui = startGUI(controller, Main.class.getName());

		// the sales screen in the operator ID state (prompt CLOSED): the sale keys disabled
		step(gui, "await text CLOSED", "seen text CLOSED");
		step(gui, "press Total", "pressed Total enabled=false");
		Thread.sleep(2000);
		assertEquals("2", String.valueOf(server.getSession("101", new SessionParameters())
			.getPOSDataProvider().getPropertyValue("POS_DEVICE", "POS_STATE")));

		sale(gui);

		step(gui, "show", "shown");
		String screen = gui.output();
		assertTrue(screen, screen.contains("label Subtotal $6.48"));
		assertTrue(screen, screen.contains("label Total $6.93"));
		assertTrue(screen, screen.matches("(?s).*show: text TAX 0.45\\s+TOTAL 6.93.*"));
	}
}
