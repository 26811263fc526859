package com.ibm.OS4690.TOF;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// An InfoWindow is a small Window that contains a
// message (the info) and an OK button which can be
// used to close the window.
//
public class InfoWindow extends Frame implements ActionListener
{
	/**
	 * This is kept as a field so actionPerformed can tell the OK click apart by comparing the
	 * event source.
	 */
	Button okButton;

	/**
	 * The constructor builds and sizes the window but does not show it. The caller must call
	 * setVisible(true). The button text comes from the "ok" resource key.
	 */
	public InfoWindow(String title, String info)
	{
		super(title);
		okButton = new Button(TOFResourceUtil.getString("ok"));
		okButton.addActionListener(this);
		// BorderLayout with 15-pixel gaps puts the message in the centre and the button row below
		// it.
		setLayout(new BorderLayout(15, 15));
		add("Center", new Label(info));
		Panel p = new Panel();
		// FlowLayout centres the single button, with a 15-pixel gap on each side.
		p.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
		p.add(okButton);
		add("South", p);
		// pack() sizes the frame to the message label. A long info string gives a wide window,
		// because a Label does not wrap.
		pack();
	}

	// Just about the only event being handled in this class is
	// the ActionEvent that happens when the OK button gets clicked.
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();

		// This is a reference comparison against the OK button, so events from any other source
		// are ignored.
		if (source == okButton)
		{
			// This only hides the frame. The same instance stays intact and can be shown again
			// with setVisible(true).
			setVisible(false);
		}
	}
}
