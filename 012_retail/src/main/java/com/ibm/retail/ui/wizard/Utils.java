/*
 * Static helpers that find the glass pane of the window holding a component and show or hide it,
 * optionally with a cursor. Show and hide apply the change directly on the event dispatch thread
 * and otherwise go through invokeAndWait, so callers on other threads return only after the change
 * is applied.
 */
package com.ibm.retail.ui.wizard;

import java.awt.Cursor;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class Utils {

	/**
	 * Returns null when the component is not inside a JFrame or JDialog, for example before it is
	 * added to a window.
	 */
	public static JComponent getGlassPane(JComponent c) {
		Window window = SwingUtilities.getWindowAncestor(c);
		if (window instanceof JFrame) {
			return (JComponent)((JFrame)window).getGlassPane();
		} else if (window instanceof JDialog) {
			return (JComponent)((JDialog)window).getGlassPane();
		}
		return null;
	}
	
	/**
	 * Precondition: the component's window must be a JFrame, since the ancestor is cast without a
	 * check.
	 */
	public static void setGlassPane(JComponent c, JComponent glasspane) {
		JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(c);
		frame.setGlassPane(glasspane);
	}
	
	public static Cursor getWaitCursor() {
		return Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	}
	
	/**
	 * Returns false when there is no visible frame, or when the hand-off to the event thread was
	 * interrupted or threw. A null cursor leaves the glass pane's cursor unchanged.
	 */
	public static boolean showGlassPane(JComponent c, Cursor cursor) {
		final JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(c);
		if (frame == null || !frame.isVisible()) {
			return false;
		}
		if (SwingUtilities.isEventDispatchThread()) {
			frame.getGlassPane().setVisible(true);
			if (cursor != null) {
				frame.getGlassPane().setCursor(cursor);
			}
			return true;
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						frame.getGlassPane().setVisible(true);
						if (cursor != null) {
							frame.getGlassPane().setCursor(cursor);
						}
					}
				});
				return true;
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			return false;
		}
	}
	
	/**
	 * Hiding also restores the default cursor. On the event thread it acts on any frame found,
	 * even a hidden one; off the thread it skips missing or hidden frames and silently ignores
	 * invokeAndWait failures.
	 */
	public static void hideGlassPane(JComponent c) {
		final JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(c);
		if (SwingUtilities.isEventDispatchThread()) {
			if (frame != null) {
				frame.getGlassPane().setVisible(false);
				frame.getGlassPane().setCursor(Cursor.getDefaultCursor());
			}
			return;
		}
		try {
			if (frame == null || !frame.isVisible()) {
				return;
			}
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					frame.getGlassPane().setVisible(false);
					frame.getGlassPane().setCursor(Cursor.getDefaultCursor());
				}
			});
		} catch (InterruptedException e) {
		} catch (InvocationTargetException e) {
		}
	}
	
	
}
