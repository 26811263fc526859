package com.ibm.sureview.sa;

import static com.ibm.sureview.sa.MainTest.step;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.sureview.ProgramRun;

import org.junit.After;
import org.junit.Test;

/**
 * The JDBC customer and item lookup of the SA operator GUI on the terminal simulator,
 * against the seeded in-memory database of the default settings: the Customer and Find item keys
 * show the lookup screens, a search by name shows the two matching rows in the results dialog,
 * and the chosen row's number is keyed into the POS application; a name without match shows the
 * screens' no-match message.
 */
public class JDBCLookupTest {
	private final SimulatedController controller = new SimulatedController();
	private ProgramRun gui;

	/**
	 * Every key pressed here must be enabled. A disabled one answers enabled=false, and the step
	 * fails after its wait.
	 */
	private void press(String... keys) throws Exception {
		for (String key : keys)
			step(gui, "press " + key, "pressed " + key + " enabled=true");
	}

	/** The shown texts, as the probe's "show" lists them. */
	private String show() throws Exception {
		// Only output after this point is returned, so lines from an earlier show cannot satisfy
		// the checks.
		int from = gui.output().length();
		gui.send("show");
		// Polls at most 600 times at 100 ms, about a minute. On timeout, whatever arrived is
		// returned and the asserts fail on it.
		for (int i = 0; i < 600 && gui.output().indexOf("\nshown\n", from) < 0; i++)
			Thread.sleep(100);
		return gui.output().substring(from);
	}

	@After
	public void stop() throws Exception {
		if (gui != null)
			gui.stop();
		controller.stop();
	}

	@Test(timeout = 600000)
	public void customerAndItemLookupKeyTheChosenNumber() throws Exception {
		MainTest.startController(controller);
		gui = MainTest.startGUI(controller, Main.class.getName());
		step(gui, "await text CLOSED", "seen text CLOSED");
		MainTest.signOn(gui);
		// the sale keys are enabled when the state table enters item entry; the POS application
		// enters it again once it has taken the sign-on (its prompt first), and each entry shows
		// the sales screen, so a lookup screen shown before that would be replaced
		step(gui, "await text SELECT PROCEDURE", "seen text SELECT PROCEDURE");
		step(gui, "await button Customer", "seen button Customer");

		// customer by last name; the state field (the store's state, blank here) is cleared first
		press("Customer");
		step(gui, "await button Customer Search", "seen button Customer Search");
		press("Enter", "Enter", "Enter", "Enter", "Clear", "Enter", "Enter", "Letters", "S", "M", "I", "T", "H");
		press("Customer Search");
		// Waiting for a result row means the results table has filled before show reads it.
		step(gui, "await row 1002 | SMITH | MARY", "seen row 1002");
		String rows = show();
		assertTrue(rows, rows.contains("row 1001 | SMITH | JOHN | 12 MAIN ST | RALEIGH | NC | 27601"));
		assertTrue(rows, !rows.contains("JONES"));
		step(gui, "select 1002", "selected 1002");
		press("Add to transaction");
		// the SA application takes the keyed number as an item code
		step(gui, "await text ITEM NOT FOUND", "seen text ITEM NOT FOUND");
		String screen = show();
		// 1002 must follow the message, proving that the selected row's number, not the other
		// SMITH's, was keyed.
		assertTrue(screen, screen.matches("(?s).*show: text ITEM NOT FOUND\\s+1002.*"));
		press("Clear");

		// item by description: BREAD and BUTTER; BUTTER is sold
		step(gui, "await button Find item", "seen button Find item");
		press("Find item");
		step(gui, "await button Item Search", "seen button Item Search");
		press("Letters", "B", "Item Search");
		// BUTTER is selected by description, and its price 1.25 becomes the subtotal below.
		step(gui, "await row 5 | BUTTER | 1.25", "seen row 5");
		rows = show();
		assertTrue(rows, rows.contains("row 1 | BREAD | 1.99"));
		assertTrue(rows, !rows.contains("COFFEE"));
		step(gui, "select BUTTER", "selected BUTTER");
		press("Add to transaction");
		step(gui, "await line BUTTER", "seen line BUTTER");
		step(gui, "await label Subtotal $1.25", "seen label Subtotal $1.25");

		// no match
		press("Find item");
		step(gui, "await button Item Search", "seen button Item Search");
		press("Letters", "Z", "Z", "Item Search");
		// ZZ matches no description, so the lookup screen's own message is shown instead of a
		// results table.
		step(gui, "await label No match found.", "seen label No match found.");
	}
}
