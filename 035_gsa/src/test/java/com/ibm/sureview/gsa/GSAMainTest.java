package com.ibm.sureview.gsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.sureview.ProgramRun;
import com.ibm.sureview.sa.MainTest;

import org.junit.After;
import org.junit.Test;

/**
 * The GSA operator GUI started by its main, as a client of the AEF on the terminal
 * simulator (GSA plug-in): its sales screen comes up from /gsasv000.xml, and its touch keys sign
 * on, start the sale (0 and S1), sell (MainTest.sell: items keyed on the keypad, a quantity, an
 * unknown item refused), total and tender by credit on the simulator's POS application, whose
 * prompt, receipt lines and totals the screen shows.
 */
public class GSAMainTest {
	private final SimulatedController controller = new SimulatedController();
	private ProgramRun gui;

	/** Starts the simulated controller with the GSA plug-in's bundle files. */
	static SessionServer startController(SimulatedController controller) throws Exception {
		// Each pair is a bundle file name and its text, pointing by nextFile to the GSA file.
		// Unlike SA, a states file is given too.
		return MainTest.startController(controller, "siterminalclasses.properties", "nextFile=gsaclasses\n",
			"siterminalstates.properties", "nextFile=gsastates\n",
			"siterminalsequence.properties", "nextFile=gsasequence\n");
	}

	@After
	public void stop() throws Exception {
		if (gui != null)
			gui.stop();
		controller.stop();
	}

	@Test(timeout = 600000)
	public void salesScreenSignsOnStartsSellsTotalsAndTendersByCredit() throws Exception {
		SessionServer server = startController(controller);
		gui = MainTest.startGUI(controller, Main.class.getName());

		// operator ID state (prompt CLOSED): the sale keys, Start among them, are disabled
		MainTest.step(gui, "await text CLOSED", "seen text CLOSED");
		// Start is still disabled, so the press must answer enabled=false and leave the POS
		// application untouched.
		MainTest.step(gui, "press Start", "pressed Start enabled=false");
		// The pause gives an ignored click time to reach the POS application before POS_STATE is
		// read. It must still be 2.
		Thread.sleep(2000);
		assertEquals("2", String.valueOf(server.getSession("101", new SessionParameters())
			.getPOSDataProvider().getPropertyValue("POS_DEVICE", "POS_STATE")));

		MainTest.signOn(gui);
		MainTest.step(gui, "await button Start", "seen button Start");
		// Start is enabled only once signed on, and ENTER ITEM then shows that the sale has begun.
		MainTest.step(gui, "press Start", "pressed Start enabled=true");
		MainTest.step(gui, "await text ENTER ITEM", "seen text ENTER ITEM");
		MainTest.sell(gui);

		MainTest.step(gui, "show", "shown");
		String screen = gui.output();
		assertTrue(screen, screen.contains("line OPERATOR 11"));
		assertTrue(screen, screen.contains("label Subtotal $12.73"));
		assertTrue(screen, screen.contains("label Total $13.62"));
		assertTrue(screen, screen.matches("(?s).*show: text TAX 0.89\\s+TOTAL 13.62.*"));
		MainTest.tender(gui);
	}
}
