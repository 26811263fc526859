package com.ibm.sureview.ace;

import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.sureview.ProgramRun;
import com.ibm.sureview.sa.MainTest;
import com.ibm.sureview.sa.SACustomerGUITest;

import org.junit.After;
import org.junit.Test;

/**
 * The ACE customer GUI started by its main on terminal 101 of the simulated controller
 * (ACE plug-in): its customer screen (/sacustomergui.xml) follows the sale keyed through the
 * session's AEF workstation (sign on, two items, total).
 */
public class ACECustomerGUITest {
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
		SessionServer server = MainTest.startController(controller, new String[0]); // the default plug-in, ACE
		// The customer GUI runs against terminal 101 of the simulated controller.
		customer = MainTest.startGUI(controller, ACECustomerGUI.class.getName());
		// The sequences are keyed through the workstation in this order, covering sign-on, two
		// items and the total the customer screen must follow.
		SACustomerGUITest.followSale(server, customer, "11<78>", "11<61>", "1<80>", "3<80>", "<81>");
	}
}
