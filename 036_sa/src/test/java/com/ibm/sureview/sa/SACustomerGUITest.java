package com.ibm.sureview.sa;

import static org.junit.Assert.assertTrue;

import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.sureview.ProgramRun;

import org.junit.After;
import org.junit.Test;

/**
 * The SA customer GUI started by its main on terminal 101 of the simulated controller
 * (SA plug-in): its session starts the POS application, and its customer screen from
 * /sacustomergui.xml, shown at the first state change, follows the sale the operator keys (sign on, two items, total; here keyed
 * through the session's AEF workstation, with the function codes the operator GUI's keys send).
 */
public class SACustomerGUITest {
	private final SimulatedController controller = new SimulatedController();
	private ProgramRun customer;

	@After
	public void stop() throws Exception {
		if (customer != null)
			customer.stop();
		controller.stop();
	}

	@Test(timeout = 600000)
	public void customerScreenFollowsTheSale() throws Exception {
		SessionServer server = MainTest.startController(controller);
		customer = MainTest.startGUI(controller, SACustomerGUI.class.getName());
		// Sign on, password, two items and total, in that order. BREAD 1.99 + COFFEE 500G 4.49 =
		// 6.93, the total followSale awaits.
		followSale(server, customer, "11<78>", "11<61>", "1<80>", "3<80>", "<81>");
	}

	/**
	 * Keys the sale (sequences of the session's workstation) once the customer GUI is registered
	 * with the session, and waits until its screen shows the receipt (every line, the sale's first item too) and totals.
	 */
	public static void followSale(SessionServer server, ProgramRun customer, String... sale) throws Exception {
		// registered with the session: the GUI then makes its management agent
		assertTrue(customer.output(), customer.waitFor("Creating General Agent", 150000));

		// The sale is keyed through the session's workstation, since the customer GUI only
		// displays it.
		Workstation keys = server.getSession("101", new SessionParameters()).getWorkstation();
		for (String key : sale) {
			keys.sendKeySequence(key);
			// 1.5 s between sequences, so each is taken before the next one arrives.
			Thread.sleep(1500);
		}

		// The last item and the total are awaited first. show then checks that BREAD, the first
		// item, is still listed.
		MainTest.step(customer, "await line COFFEE 500G", "seen line COFFEE 500G");
		MainTest.step(customer, "await label Total $6.93", "seen label Total $6.93");
		MainTest.step(customer, "show", "shown");
		assertTrue(customer.output(), customer.output().contains("show: line BREAD"));
		assertTrue(customer.output(), customer.output().contains("show: line BALANCE DUE 6.93"));
	}
}
