package com.ibm.OS4690.surepoint;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
    Full screen window with instructions and a "Done" button that
    reloads everything when pressed.
*/
public class CursorScreen extends Window {
	public CursorScreen(ResourceBundle res) {
		// The fresh Frame serves only as the window's owner.
		super(new Frame());

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

		this.setSize(dim);

		Label lblInstr1 = new Label(res.getString("MOVE_POINTER"));
		Label lblInstr2 = new Label(res.getString("PRESS_DONE"));

		Font f = new Font("dialog", Font.BOLD, 14);
		Panel labels = new Panel();

		lblInstr1.setFont(f);
		lblInstr2.setFont(f);

		labels.setLayout(new GridLayout(2, 1));

		Panel labelPnl1 = new Panel();

		labelPnl1.add(lblInstr1);

		Panel labelPnl2 = new Panel();

		labelPnl2.add(lblInstr2);

		labels.add(labelPnl1);
		labels.add(labelPnl2);

		this.add(labels, "North");

		Button btnDone = new Button("Done");

		btnDone.setFont(f);
		btnDone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Pressing Done reloads everything.
				Calibrate.reloadAll(false);
			}
		});

		Panel btnPnl = new Panel(); // A panel to contain and center the button.

		// Null layout: the button's size and location are set by hand below.
		btnPnl.setLayout(null);
		btnPnl.add(btnDone); // Add the button, then set its size, then locate it.
		btnDone.setSize(200, 200);
		// Centered on the screen, then raised by the label panel's preferred height. Example:
		// 800x600 screen, 200x200 button, 60 high labels gives (300, 140).
		btnDone.setLocation((dim.width - btnDone.getSize().width) / 2, (dim.height - btnDone.getSize().height) / 2
				- labels.getPreferredSize().height);
		this.add(btnPnl, "Center");
	}
}
