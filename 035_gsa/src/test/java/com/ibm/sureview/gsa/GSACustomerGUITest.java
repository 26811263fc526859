package com.ibm.sureview.gsa;

import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.sureview.ProgramRun;
import com.ibm.sureview.sa.MainTest;
import com.ibm.sureview.sa.SACustomerGUITest;

import org.junit.After;
import org.junit.Test;

/**
 * The GSA customer GUI started by its main on terminal 101 of the simulated controller
 * (GSA plug-in): its customer screen from /GSACustomerGUI.xml follows the sale the operator keys
 * (sign on, start, two items, total; here keyed through the session's AEF workstation, with the
 * function codes the operator GUI's keys send).
 */
public class GSACustomerGUITest {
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
		// Started with the GSA bundle files rather than SA's, so the controller runs the GSA
		// sequence.
		SessionServer server = GSAMainTest.startController(controller);
		customer = MainTest.startGUI(controller, GSACustomerGUI.class.getName());
		// Unlike the SA sequences, "0<61>" follows the password: this is the Start step a GSA sale
		// needs before items. The total is still 6.93.
		SACustomerGUITest.followSale(server, customer, "11<78>", "11<61>", "0<61>", "1<80>", "3<80>", "<81>");
	}
}
