package com.ibm.retail.scs.javadiags.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import com.ibm.retail.scs.javadiags.helper.SCSCashDevice;
import com.ibm.retail.scs.javadiags.helper.SCSCouponBox;
import com.ibm.retail.scs.javadiags.helper.SCSScannerScale;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;

/**
 * Plays the user in a JVM of its own (started by SCSDiagsMainLayoutTest with APPDIR and
 * LOG4J_FILE_DIR set): starts SCSDiagsMainLayout.main, presses OK in the configuration dialog,
 * presses buttons of the tabs (curtain, cash, EAS, security scale, lane) and prints what the GUI shows, one "KEY: value" line each.
 * Mode "all" is the whole run; mode "dialog" prints the first message dialog (start-up errors); mode "config"
 * stops after the configuration dialog has shown; mode "coupon" prints the coupon box lines of a reply
 * that comes with the top row flag set; mode "dispense" takes coins from the coin acceptor and
 * presses the cash device's dispense; mode "notes" does the same with a note from the note
 * acceptor, then answers the note dispenser's status request; mode "scan" prints the item code of
 * a scanned GS1-128 code; mode "lanetest" runs a metric lane test of two items and prints its
 * deviation lines, on the screen and in the printout.
 */
public class SCSDiagsUserDriver {

	public static void main(String[] args) throws Exception {
		String mode = args.length > 0 ? args[0] : "all";
		if ("coupon".equals(mode)) {
			new SCSDiagsConfigLoader().checkConfigFile();
			SCSCouponBox couponBox = new SCSCouponBox();
			couponBox.setTopRowFlag(true);
			// status reply with the row IDs 0105 and 0203
			System.out.println("COUPON: " + couponBox.formatCouponboxMsg(new byte[] { 6, 6, 7, 0x70, 0x30, 1, 5, 2, 3 }));
			System.exit(0);
		}
		if ("scan".equals(mode)) {
			new SCSDiagsConfigLoader().checkConfigFile();
			// the scanner's B3 prefix, AI 01 with a GTIN-14, then AI 10 with a lot number
			byte[] code = ("B30100012345678905" + "10LOT7").getBytes("US-ASCII");
			byte[] frame = new byte[64];
			frame[0] = 6;
			frame[1] = 6;
			frame[2] = (byte) code.length;
			System.arraycopy(code, 0, frame, 3, code.length);
			System.out.println("SCAN: " + new SCSScannerScale().formatItemID(frame));
			System.exit(0);
		}
		if ("dispense".equals(mode)) {
			new SCSDiagsConfigLoader().checkConfigFile();
			SCSCashDevice cash = SCSCashDevice.getInstance();
			// the coin dispenser reports idle, the coin acceptor takes 1.00, 1.00, 0.25, 0.25, 0.25
			cash.processCashDeviceMessages(new byte[] { 5, 6, 3, 1, 'a', '1', (byte) 0x80 });
			for (int coin : new int[] { 6, 6, 4, 4, 4 })
				cash.processCashDeviceMessages(new byte[] { 5, 6, 3, 1, 'c', '1', (byte) coin });
			try {
				cash.onButtonDispense();
				System.out.println("DISPENSE: requested");
			} catch (Exception e) {
				System.out.println("DISPENSE: " + e);
			}
			// the stand-in reads the frames before the connection drops
			Thread.sleep(1000);
			System.exit(0);
		}
		if ("notes".equals(mode)) {
			new SCSDiagsConfigLoader().checkConfigFile();
			SCSCashDevice cash = SCSCashDevice.getInstance();
			// the note dispenser reports ready, the note acceptor stacks a 50.00 note
			cash.processCashDeviceMessages(new byte[] { 5, 6, 3, 1, 'd', '2', 0 });
			cash.processCashDeviceMessages(java.util.Arrays.copyOf(new byte[] { 5, 6, 6, 1, 'b', '1', 0x10, 0, 48 }, 64));
			cash.onButtonDispense();
			// the diagnostic status: no fault, every cassette present
			byte[] status = new byte[64];
			status[2] = 61;
			status[4] = 'd';
			status[5] = '3';
			status[6] = 0x38;
			status[7] = '5';
			cash.processCashDeviceMessages(status);
			System.out.println("NOTES: requested");
			// the stand-in reads the frames before the connection drops
			Thread.sleep(1000);
			System.exit(0);
		}
		if ("lanetest".equals(mode)) {
			new SCSDiagsConfigLoader().checkConfigFile();
			SCSSecurityScale.setMetricFlag(true);
			SCSSecurityScale scale = new SCSSecurityScale();
			scale.initLaneTest();
			// a target of 1 kg, two items: the scale weighs 2.20 lb and 2.22 lb, each at the front arch
			scale.processLaneTestInput("1");
			scale.processLaneTestInput("2");
			List<String> screen = null;
			for (String weight : new String[] { "00220", "00222" }) {
				scale.formatData(("\6\6\14\1" + "000" + weight).getBytes("US-ASCII"), true);
				screen = scale.laneTestFrontArchBreak();
				scale.setRearArchBreak(false);
			}
			for (String l : screen)
				if (l.contains("deviation"))
					System.out.println("LANE TEST: " + l);
			for (String l : scale.getLaneTestResult())
				if (l.contains("deviation"))
					System.out.println("LANE PRINT: " + l);
			System.exit(0);
		}
		SCSDiagsMainLayout.main(new String[0]);
		if ("dialog".equals(mode)) {
			JOptionPane pane = waitFor(SCSDiagsUserDriver::messagePane, 60);
			System.out.println("DIALOG: " + (pane == null ? "none" : pane.getMessage()));
			System.exit(0);
		}
		Window config = waitFor(() -> window("configDialog"), 60);
		System.out.println("CONFIG: " + (config == null ? "none" : ((Dialog) config).getTitle()));
		if ("config".equals(mode))
			System.exit(0);
		if (config != null)
			click(config, "OK");
		SCSDiagsMainLayout frame = waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof SCSDiagsMainLayout && w.isShowing())
					return (SCSDiagsMainLayout) w;
			return null;
		}, 60);
		JTabbedPane tabs = find(frame, JTabbedPane.class).get(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++)
			titles.add(tabs.getTitleAt(i));
		System.out.println("TABS: " + String.join(", ", titles));

		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(titles.indexOf("Security Scale")));
		click(frame, "Gross");
		String reply = waitFor(() -> {
			for (JList<?> list : find(frame, JList.class)) {
				ListModel<?> m = list.getModel();
				for (int i = 0; i < m.getSize(); i++)
					if (String.valueOf(m.getElementAt(i)).contains("12.34"))
						return String.valueOf(m.getElementAt(i));
			}
			return null;
		}, 10);
		System.out.println("REPLY: " + reply);

		// the curtain table, filled from the controller's scans
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(titles.indexOf("Curtain")));
		String curtain = waitFor(() -> {
			int blocked = 0, clear = 0;
			for (JLabel l : find(frame, JLabel.class))
				if (l.isShowing() && "Blocked".equals(l.getText()))
					blocked++;
				else if (l.isShowing() && "Clear".equals(l.getText()))
					clear++;
			return blocked + clear == 30 ? "blocked " + blocked + ", clear " + clear : null;
		}, 10);
		System.out.println("CURTAIN: " + curtain);

		press(frame, tabs, titles.indexOf("Cash"), "Enable acceptors", "Coin handler:", "CASH");
		press(frame, tabs, titles.indexOf("EAS"), "EAS scan max", "EAS scanning EAS controller type", "EAS");

		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(titles.indexOf("Security Scale")));
		click(frame, "Print test");
		JOptionPane printPane = waitFor(SCSDiagsUserDriver::messagePane, 5);
		System.out.println("PRINT: " + (printPane == null ? "printed" : printPane.getMessage()));
		close(printPane);

		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(titles.indexOf("Lane Diagnostics")));
		click(frame, "Audio test");
		JOptionPane audioPane = waitFor(SCSDiagsUserDriver::messagePane, 5);
		System.out.println("AUDIO: " + (audioPane == null ? "played" : audioPane.getMessage()));
		close(audioPane);
		System.exit(0);
	}

	/** Opens the tab, presses the button, prints the list entry it brings and any message dialog. */
	private static void press(Container frame, JTabbedPane tabs, int tab, String button, String prefix, String key)
			throws Exception {
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tab));
		Thread.sleep(1000);
		click(frame, button);
		System.out.println(key + ": " + listEntry(frame, prefix));
		JOptionPane pane = waitFor(SCSDiagsUserDriver::messagePane, 2);
		System.out.println(key + " DIALOG: " + (pane == null ? "none" : pane.getMessage()));
		close(pane);
	}

	/** The first entry of a showing list that starts with the prefix, waiting up to 10 s for it. */
	private static String listEntry(Container frame, String prefix) throws Exception {
		return waitFor(() -> {
			for (JList<?> list : find(frame, JList.class))
				for (int i = 0; list.isShowing() && i < list.getModel().getSize(); i++)
					if (String.valueOf(list.getModel().getElementAt(i)).startsWith(prefix))
						return String.valueOf(list.getModel().getElementAt(i));
			return null;
		}, 10);
	}

	private static <T> T waitFor(Callable<T> probe, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			T t = probe.call();
			if (t != null)
				return t;
			Thread.sleep(200);
		}
		return null;
	}

	private static Window window(String name) {
		for (Window w : Window.getWindows())
			if (name.equals(w.getName()) && w.isShowing())
				return w;
		return null;
	}

	private static JOptionPane messagePane() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing()) {
				List<JOptionPane> panes = find((Container) w, JOptionPane.class);
				if (!panes.isEmpty())
					return panes.get(0);
			}
		return null;
	}

	private static void close(JOptionPane pane) throws Exception {
		if (pane != null)
			SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
	}

	/** Presses the showing button with this text; the action runs later on the event thread. */
	private static void click(Container root, String text) {
		for (AbstractButton b : find(root, AbstractButton.class))
			if (text.equals(b.getText()) && b.isShowing()) {
				SwingUtilities.invokeLater(b::doClick);
				return;
			}
		throw new IllegalStateException("no button " + text);
	}

	private static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}
}
