/*
 * Adds the component's absolute position to a component-relative cursor position, stores the
 * result statically, and moves the console cursor there; updateCursor reapplies the stored
 * position.
 */
package com.ibm.OS4690.ui.text;

import java.awt.Point;

public class TextInputCursorManager {
	private static int x;
	private static int y;
	public static void setCursorPosition(
		TextFComponent target,
		int x,
		int y) {
		final Point absolutePosition = target.getAbsolutePosition();
		x += absolutePosition.x;
		y += absolutePosition.y;
		TextInputCursorManager.x = x;
		TextInputCursorManager.y = y;
		updateCursor();
	}
	protected static void updateCursor() {
		Console.setCursorPosition(x, y);
	}
}
