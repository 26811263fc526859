package com.ibm.sureview.ace;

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
 * The ACE operator GUI started by its main, as a client of the AEF on the terminal
 * simulator (the default plug-in, ACE): its sales screen comes up from /acesv000.xml, a Total key
 * the layout disables in the operator ID state does nothing, and its keys alone sign on, sell
 * (MainTest.sell: items keyed on the keypad, a quantity, an unknown item refused), total and tender
 * the sale by credit, whose prompt, receipt lines and totals the screen shows.
 */
public class ACEMainTest {
	private final SimulatedController controller = new SimulatedController();
	private ProgramRun gui;

	@After
	public void stop() throws Exception {
		if (gui != null)
			gui.stop();
		controller.stop();
	}

	@Test(timeout = 600000)
	public void salesScreenSignsOnSellsTotalsAndTendersByCredit() throws Exception {
		SessionServer server = MainTest.startController(controller, new String[0]); // the default plug-in, ACE
		gui = MainTest.startGUI(controller, Main.class.getName());

		MainTest.step(gui, "await text CLOSED", "seen text CLOSED");
		// The layout disables Total in the operator ID state, so the press reports enabled=false.
		MainTest.step(gui, "press Total", "pressed Total enabled=false");
		// Gives any key event time to reach the controller before the state is read.
		Thread.sleep(2000);
		// POS_STATE is still 2, so the disabled Total key changed nothing.
		assertEquals("2", String.valueOf(server.getSession("101", new SessionParameters())
			.getPOSDataProvider().getPropertyValue("POS_DEVICE", "POS_STATE")));

		MainTest.sale(gui);

		MainTest.step(gui, "show", "shown");
		String screen = gui.output();
		assertTrue(screen, screen.contains("show: line COFFEE 500G              4.49"));
		assertTrue(screen, screen.contains("label Total $13.62"));
		// (?s) lets .* run across lines, and \s+ allows any spacing between the tax and the total.
		assertTrue(screen, screen.matches("(?s).*show: text TAX 0.89\\s+TOTAL 13.62.*"));
		MainTest.tender(gui);
		// the ACE adapter reads every transaction event without an error
		assertTrue(gui.output(), !gui.output().contains("System error"));
	}
}
