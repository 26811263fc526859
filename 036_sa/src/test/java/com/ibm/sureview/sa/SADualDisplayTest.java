package com.ibm.sureview.sa;

import static org.junit.Assert.assertTrue;

import com.ibm.retail.AEF.session.SimulatedController;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The SA operator GUI with enableDualDisplay on an X server with two screens: the
 * operator's sales screen on screen 0 and the customer screen (sacustomerscreen.xml, included by
 * /sasv000.xml for the dual display) on screen 1, both following the sale keyed on the operator's
 * (signed on with its keys and keypad).
 */
public class SADualDisplayTest {
	private final SimulatedController controller = new SimulatedController();
	private Process xvfb;
	private Process gui;
	private File output;

	@After
	public void stop() throws Exception {
		if (gui != null)
			gui.destroy();
		if (xvfb != null)
			xvfb.destroy();
		controller.stop();
	}

	/** Sends a command to the GUI's ScreenProbe and waits (2.5 min at most) for the answer. */
	private String step(String command, String answer) throws Exception {
		// The probe reads commands from the child's standard input, which this stream writes.
		OutputStream in = gui.getOutputStream();
		in.write((command + "\n").getBytes("UTF-8"));
		in.flush();
		String out = "";
		for (long end = System.currentTimeMillis() + 150000; System.currentTimeMillis() < end; Thread.sleep(200)) {
			// The whole log is reread each time, so an earlier identical answer would also match.
			out = new String(Files.readAllBytes(output.toPath()), "UTF-8");
			if (out.contains(answer))
				return out;
		}
		throw new AssertionError(command + ":\n" + out);
	}

	@Test(timeout = 600000)
	public void customerScreenOnTheSecondScreen() throws Exception {
		// an X server of its own with two screens; it writes the display number it took
		xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-nolisten", "tcp",
			"-screen", "0", "1024x768x24", "-screen", "1", "800x600x24").redirectErrorStream(false).start();
		// readLine blocks until Xvfb writes its display number, so the GUI never starts before the
		// server is up.
		String display = new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();

		MainTest.startController(controller);
		List<String> cmd = new ArrayList<String>();
		// A plain process with the test's own Java and class path, so that DISPLAY can be set for
		// it alone.
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.addAll(MainTest.guiSettings(controller));
		cmd.add("-DenableDualDisplay=true");
		cmd.add(ScreenProbe.class.getName());
		cmd.add(Main.class.getName());
		File dir = Files.createTempDirectory("sadual").toFile();
		output = new File(dir, "gui.log");
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
			.redirectOutput(output);
		// DISPLAY is set only in the child's environment. The test JVM's own display is left as it
		// is.
		pb.environment().put("DISPLAY", ":" + display.trim());
		gui = pb.start();

		step("await text CLOSED", "seen text CLOSED");
		// ID and password keyed on the operator's screen: its keypad writes into its own input field
		for (String key : new String[] {"Sign on", "1", "1", "keypad Enter", "Password", "1", "1", "keypad Enter"})
			step("press " + key, "pressed " + key + " enabled=true");
		step("await button Item 1", "seen button Item 1");
		for (String key : new String[] {"Item 1", "Item 3", "Total"}) {
			step("press " + key, "pressed " + key + " enabled=true");
			Thread.sleep(1500);
		}
		step("await TOTAL 6.93", "seen TOTAL 6.93");
		String screens = step("show", "shown");
		// @0 is the operator's screen, @1 the customer's.
		assertTrue(screens, screens.contains("show: button Total @0"));
		assertTrue(screens, screens.contains("show: label Total $6.93 @0"));
		// Receipt lines are padded to a fixed width, so the spaces must match exactly.
		assertTrue(screens, screens.contains("show: line BREAD                    1.99 @1"));
		assertTrue(screens, screens.contains("show: line COFFEE 500G              4.49 @1"));
		assertTrue(screens, screens.contains("show: label Total $6.93 @1"));
	}
}
