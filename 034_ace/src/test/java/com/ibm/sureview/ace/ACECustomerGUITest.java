package com.ibm.sureview.ace;

import static org.junit.Assert.assertTrue;

import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.sureview.ProgramRun;
import com.ibm.sureview.sa.MainTest;

import org.junit.After;
import org.junit.Test;

/**
 * The ACE customer GUI (job N4) started by its main on terminal 101 of the simulated controller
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
		customer = MainTest.startGUI(controller, ACECustomerGUI.class.getName());
		assertTrue(customer.output(), customer.waitFor("Creating General Agent", 150000));

		Workstation keys = server.getSession("101", new SessionParameters()).getWorkstation();
		for (String key : new String[] {"11<78>", "11<61>", "1<80>", "3<80>", "<81>"}) {
			keys.sendKeySequence(key);
			Thread.sleep(1500);
		}

		MainTest.step(customer, "await label Total $6.93", "seen label Total $6.93");
		MainTest.step(customer, "await line BALANCE DUE 6.93", "seen line BALANCE DUE 6.93");
		MainTest.step(customer, "show", "shown");
		assertTrue(customer.output(), customer.output().contains("show: line COFFEE 500G"));
	}
}
