package com.ibm.sureview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * The operator's finger for the GUI tests: starts a GUI program by its main (first argument: the
 * main class, the others its arguments), then presses the buttons named on its standard input,
 * one a line ("press Sign on" presses the shown, enabled button whose text holds "Sign on") and
 * prints "pressed ..." when done; "list" prints the texts of the buttons shown.
 */
public class TouchDriver {

	public static void main(String[] args) throws Exception {
		Class.forName(args[0]).getMethod("main", String[].class)
			.invoke(null, (Object)Arrays.copyOfRange(args, 1, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("press "))
				press(line.substring(6));
			else if (line.equals("list"))
				list();
		}
	}

	private static void press(final String text) throws Exception {
		long end = System.currentTimeMillis() + 120000;
		while (System.currentTimeMillis() < end) {
			final AbstractButton[] found = new AbstractButton[1];
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					for (Window w : Window.getWindows())
						if (found[0] == null && w.isShowing())
							found[0] = find(w, text);
					if (found[0] != null)
						found[0].doClick();
				}
			});
			if (found[0] != null) {
				System.out.println("pressed " + text);
				return;
			}
			Thread.sleep(250);
		}
		System.out.println("no button " + text);
	}

	private static void list() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows())
					if (w.isShowing())
						list(w);
				System.out.println("listed");
			}
		});
	}

	private static void list(Component c) {
		if (c instanceof AbstractButton && c.isShowing())
			System.out.println("button " + ((AbstractButton)c).getText() + (c.isEnabled() ? "" : " (disabled)"));
		if (c instanceof Container)
			for (Component child : ((Container)c).getComponents())
				list(child);
	}

	private static AbstractButton find(Component c, String text) {
		if (c instanceof AbstractButton && c.isShowing() && c.isEnabled()) {
			String t = ((AbstractButton)c).getText();
			if (t != null && t.contains(text))
				return (AbstractButton)c;
		}
		if (c instanceof Container)
			for (Component child : ((Container)c).getComponents()) {
				AbstractButton b = find(child, text);
				if (b != null)
					return b;
			}
		return null;
	}
}
