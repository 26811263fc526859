package com.ibm.retail.ui.wizard;

import java.awt.Font;

import org.junit.Test;

/**
 * The finish dialog of SetTerminalName starts its message label empty and sets the text later.
 */
public class MultiLineLabelTest {

	@Test
	public void emptyTextThenText() {
		// The test passes if an empty first text and a later setText throw nothing.
		MultiLineLabel label = new MultiLineLabel("", new Font("SansSerif", Font.BOLD, 16));
		label.setText("Terminal 3 - Lane");
	}
}
