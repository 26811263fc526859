package com.ibm.sureview.sa;

import com.ibm.sureview.guiComponent.KeyPad;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Runs a GUI program by its main (first argument: the main class, the others its arguments) and
 * takes commands on its standard input, one a line:
 * "await TEXT" waits (2 min at most) until a shown text holds TEXT (a button's only when it is
 * enabled) and prints "seen TEXT" (or "missing TEXT"); "press TEXT" clicks the button labelled
 * TEXT, a shown one first, else one not shown (without such a button it selects the tab titled
 * TEXT; "press keypad TEXT" a keypad's key only), and prints "pressed TEXT enabled=..." (a
 * disabled button ignores the click; the click is queued, so a modal dialog it opens does not hold
 * up the next command); "alt KEY" types Alt and the key (a KeyEvent.VK_ name) on the keyboard into
 * the shown frame and prints "typed alt KEY focused=..."; "show"
 * prints the shown texts (display lines, labels, receipt lines, table rows, buttons) each with "@"
 * and the index of its screen device, and "shown"; "select TEXT" selects the first shown table row
 * holding TEXT and prints "selected TEXT" (or "no row TEXT"); "shot FILE" writes the
 * screen of device 0 as PNG.
 */
public class ScreenProbe {

	public static void main(String[] args) throws Exception {
		// The Object cast passes the array as the single argument of main, not as varargs. main
		// must return before any command is read.
		Class.forName(args[0]).getMethod("main", String[].class)
			.invoke(null, (Object)Arrays.copyOfRange(args, 1, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("await "))
				await(line.substring(6));
			else if (line.startsWith("press "))
				press(line.substring(6));
			else if (line.startsWith("alt "))
				alt(line.substring(4));
			else if (line.startsWith("select "))
				select(line.substring(7));
			else if (line.equals("show")) {
				for (String t : texts(false))
					System.out.println("show: " + t);
				System.out.println("shown");
			} else if (line.startsWith("shot ")) {
				// Only screen device 0 is captured, even with several screens.
				Rectangle r = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0]
					.getDefaultConfiguration().getBounds();
				ImageIO.write(new Robot().createScreenCapture(r), "png", new File(line.substring(5)));
				System.out.println("shot " + line.substring(5));
			}
		}
	}

	private static void await(String text) throws Exception {
		long end = System.currentTimeMillis() + 120000;
		while (System.currentTimeMillis() < end) {
			// texts(true) leaves out disabled buttons, so awaiting a button waits until it is
			// enabled.
			for (String t : texts(true))
				if (t.contains(text)) {
					System.out.println("seen " + text);
					return;
				}
			Thread.sleep(200);
		}
		System.out.println("missing " + text);
	}

	private static void press(final String command) throws Exception {
		// "keypad TEXT": a key of a keypad only
		final boolean keypad = command.startsWith("keypad ");
		final String text = keypad ? command.substring(7) : command;
		// Gathered outside the event thread, because components() calls invokeAndWait, which
		// cannot be called from that thread.
		final List<Component> all = components();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Two passes: shown buttons first, then any. A visible button therefore wins over
				// a hidden one with the same label.
				for (int shown = 1; shown >= 0; shown--)
				for (Component c : all)
					if (c instanceof AbstractButton && text.equals(((AbstractButton)c).getText())
							&& (c.isShowing() || shown == 0)
							&& (!keypad || SwingUtilities.getAncestorOfClass(KeyPad.class, c) != null)) {
						final AbstractButton b = (AbstractButton)c;
						// Printed before the click, whatever the enabled state; doClick on a
						// disabled button does nothing.
						System.out.println("pressed " + command + " enabled=" + b.isEnabled());
						// queued, so that a modal dialog the key opens does not hold up the probe
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								b.doClick();
							}
						});
						return;
					}
				// Reached only when no button matched. A tab title serves as a fallback.
				for (Component c : all)
					if (c instanceof JTabbedPane && ((JTabbedPane)c).indexOfTab(text) >= 0) {
						((JTabbedPane)c).setSelectedIndex(((JTabbedPane)c).indexOfTab(text));
						System.out.println("pressed " + text + " enabled=true");
						return;
					}
				System.out.println("no button " + text);
			}
		});
	}

	private static void alt(String key) throws Exception {
		final Window[] frame = new Window[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Only the first showing Frame is taken; dialogs and other windows are skipped.
				for (Window w : Window.getWindows())
					if (w instanceof java.awt.Frame && w.isShowing() && frame[0] == null) {
						frame[0] = w;
						w.toFront();
						w.requestFocus();
					}
			}
		});
		// Up to 100 × 100 ms for focus. The keys are typed even without it, and focused= reports
		// which happened.
		for (int i = 0; i < 100 && !frame[0].isFocused(); i++)
			Thread.sleep(100);
		// key must name a KeyEvent constant without VK_, e.g. F12 for VK_F12. An unknown name
		// throws NoSuchFieldException.
		int code = KeyEvent.class.getField("VK_" + key).getInt(null);
		Robot robot = new Robot();
		// Alt is held around the key's press and release, so the program sees the key with the Alt
		// modifier.
		robot.keyPress(KeyEvent.VK_ALT);
		robot.keyPress(code);
		robot.keyRelease(code);
		robot.keyRelease(KeyEvent.VK_ALT);
		System.out.println("typed alt " + key + " focused=" + frame[0].isFocused());
	}

	private static void select(final String text) throws Exception {
		final List<Component> all = components();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Component c : all)
					if (c instanceof JTable && c.isShowing())
						for (int r = 0; r < ((JTable)c).getRowCount(); r++)
							if (row((JTable)c, r).contains(text)) {
								((JTable)c).setRowSelectionInterval(r, r);
								System.out.println("selected " + text);
								return;
							}
				System.out.println("no row " + text);
			}
		});
	}

	private static String row(JTable t, int r) {
		StringBuilder b = new StringBuilder();
		// Cells joined by " | ", e.g. "1001 | SMITH | JOHN".
		for (int i = 0; i < t.getColumnCount(); i++)
			b.append(i == 0 ? "" : " | ").append(t.getValueAt(r, i));
		return b.toString();
	}

	/**
	 * The texts of the shown components; with enabledOnly, a disabled button's text is left out,
	 * else each text ends with "@" and the index of the component's screen device.
	 */
	private static List<String> texts(final boolean enabledOnly) throws Exception {
		final List<String> texts = new ArrayList<String>();
		final List<Component> all = components();
		final List<java.awt.GraphicsDevice> screens = Arrays.asList(
			java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Component c : all) {
					if (!c.isShowing())
						continue;
					// Marks where this component's texts start, since a table or list adds
					// several.
					int size = texts.size();
					if (c instanceof AbstractButton) {
						if (c.isEnabled() || !enabledOnly)
							texts.add("button " + ((AbstractButton)c).getText() + (c.isEnabled() ? "" : " (disabled)"));
					} else if (c instanceof JLabel)
						texts.add("label " + ((JLabel)c).getText());
					else if (c instanceof JTextComponent)
						texts.add("text " + ((JTextComponent)c).getText());
					else if (c instanceof JTable) {
						for (int i = 0; i < ((JTable)c).getRowCount(); i++)
							texts.add("row " + row((JTable)c, i));
					} else if (c instanceof JList) {
						ListModel m = ((JList)c).getModel();
						for (int i = 0; i < m.getSize(); i++)
							texts.add("line " + m.getElementAt(i));
					}
					// indexOf gives -1 for a device not among the screen devices.
					if (!enabledOnly)
						for (int i = size; i < texts.size(); i++)
							texts.set(i, texts.get(i) + " @" + screens.indexOf(c.getGraphicsConfiguration().getDevice()));
				}
			}
		});
		return texts;
	}

	private static List<Component> components() throws Exception {
		final List<Component> all = new ArrayList<Component>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Breadth-first from every window, hidden ones included. Callers check isShowing.
				List<Component> open = new ArrayList<Component>(Arrays.asList(Window.getWindows()));
				while (!open.isEmpty()) {
					Component c = open.remove(0);
					all.add(c);
					if (c instanceof Container)
						open.addAll(Arrays.asList(((Container)c).getComponents()));
				}
			}
		});
		return all;
	}
}
