package com.ibm.OS4690.surepoint;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;

/**
    A window of the given size showing a single "+" button.
*/
class CalibrationTarget extends Window {
	CalibrationTarget(Frame frame, Dimension screenSize) {
		super(frame);

		// The "+" button fills the window's center as the touch target.
		add(new Button("   +   "), "Center");
		// Sized to the given dimensions, normally the whole screen.
		this.setSize(screenSize.width, screenSize.height);
	}
}
