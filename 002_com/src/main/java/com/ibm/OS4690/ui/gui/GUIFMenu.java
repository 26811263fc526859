/*
 * Button list whose button class is chosen at construction from style. The class is looked up by
 * name, and a failed lookup prints its trace and rethrows as RuntimeException, so the menu is
 * never created without a button class.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FMenu;

import java.awt.Dimension;

public class GUIFMenu extends GUIButtonList implements FMenu {
	public GUIFMenu (int style) {
		super();
		// Style 0 selects round buttons, anything else plain JButtons.
		if (style == 0) {
			try {
				setButtonClass (Class.forName ("com.ibm.OS4690.ui.util.RoundButton"));
			} catch (ClassNotFoundException E) {
				E.printStackTrace();
				throw new RuntimeException ("Failed to get class for " +
					"com.ibm.OS4690.ui.util.RoundButton");
			}
		} else {
			try {
				setButtonClass (Class.forName ("javax.swing.JButton"));
			} catch (ClassNotFoundException E) {
				E.printStackTrace();
				throw new RuntimeException ("Failed to get class for " +
					"javax.swing.JButton");
			}
		}
	}
	public Dimension getPreferredSizeGivenWidth(int width) {
  			return super.getPreferredSizeGivenWidth(width);
	}
}
