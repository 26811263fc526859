package com.ibm.sureview.guiComponent;

import static com.ibm.sureview.sa.MainTest.step;
import static org.junit.Assert.assertTrue;

import com.ibm.sureview.ProgramRun;
import com.ibm.sureview.SAGui;
import com.ibm.sureview.factory.FactoryTable;

import org.junit.After;
import org.junit.Test;

/**
 * A receipt made resizable by the cashReceipt.resizable setting but given no expanded rectangle
 * (the receipt of /sasv000.xml) keeps its rectangle and shows the sale.
 */
public class CashReceiptStationTest {

	private final SAGui sa = new SAGui();

	@After
	public void tearDown() throws Exception {
		sa.stop();
	}

	@Test(timeout = 600000)
	public void resizableReceiptWithoutExpandedRectangleShowsTheSale() throws Exception {
		ProgramRun gui = sa.start("-DcashReceipt.resizable=true");
		step(gui, "await text CLOSED", "seen text CLOSED");
		for (String key : new String[] { "Sign on", "1", "1", "keypad Enter", "Password", "1", "1", "keypad Enter" })
			step(gui, "press " + key, "pressed " + key + " enabled=true");
		step(gui, "await button Item 1", "seen button Item 1");
		step(gui, "press Item 1", "pressed Item 1 enabled=true");
		step(gui, "await line BREAD", "seen line BREAD");
	}

	/** A store's extension class that asks for the layout's receipt, which has no class attribute, as a customer receipt. */
	public static class CustomerReceiptFeature {
		public static void appendConfigurableTree() {
			try {
				Object station = FactoryTable.getGUIComponentFactory().makeConfigurableCustomerCashReceiptStation("receipt");
				System.out.println("CustomerReceiptFeature " + station.getClass().getSimpleName());
			} catch (RuntimeException e) {
				System.out.println("CustomerReceiptFeature " + e);
			}
		}
	}

	@Test(timeout = 180000)
	public void customerReceiptStationWithoutClassAttribute() throws Exception {
		ProgramRun gui = sa.start("-DuserFeature.className=" + CustomerReceiptFeature.class.getName());
		assertTrue(gui.output(), gui.waitFor("CustomerReceiptFeature ", 120000));
		assertTrue(gui.output(), gui.output().contains("CustomerReceiptFeature CustomerCashReceiptStation"));
	}
}
