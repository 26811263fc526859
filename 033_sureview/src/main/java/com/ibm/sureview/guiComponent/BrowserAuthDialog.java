/*
 * Collects a user name and password in a modal dialog and writes them into the Authentication
 * object passed to the constructor, or marks that object as given up. The constructor builds a
 * two-by-two grid of labels and fields above an OK/Cancel row. It routes both buttons and an
 * Enter-key listener to the same two handlers. performAuthorization copies the fields into the
 * Authentication and closes the dialog, while cancelAuthorization sets only the give-up flag and
 * closes. Because the dialog is modal, code that shows it waits until one handler hides it, then
 * reads the outcome from the same Authentication.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import ice.net.Authentication;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 *
 *	Class that creates a modal dialog to ask user for authorization
 *	info.
 *	Fills the result into an instance of Authentication class.
 */

public class BrowserAuthDialog extends SureviewDialog implements ActionListener {

  private static final String copyrightNotice
	= "Licensed Materials - Property of Northwind "
	+ "Restricted Materials of Northwind "
	+ "5799-RQQ, 5639-N74 "
	+ "(c) Copyright Northwind Systems 2001, 2003 "
	+ " All Rights Reserved. "
	+ "US Government Users Restricted Rights - "
	+ "Use, duplication or disclosure restricted "
	+ "by GSA ADP Schedule Contract with Northwind Systems";

	// Returns data
	protected Authentication auth;

	// Controls area
	protected JPanel	dataPanel,
						commandPanel;

	protected JButton	okButton,
						cancelButton;

	// Text input area
	protected JTextField	userName;
	protected JPasswordField	password;

	// Creates the dialog for username/password input
	public BrowserAuthDialog (Frame frame, Authentication auth) {
		// The true argument makes the dialog modal. The title is left blank here and set from the
		// label bundle below.
		super (frame, "", true);

		this.auth	= auth;

		// Texts come from the localized bundles; a key missing from a bundle makes getString throw
		// MissingResourceException.
		ResourceBundle	labelText	= FactoryTable.getI18NFactory().makeLabelBundle();
		ResourceBundle	buttonText	= FactoryTable.getI18NFactory().makeButtonLabelBundle();

		setTitle (labelText.getString("browserAuthTitle"));
		setResizable (false);
		setLocation (300, 200);

		dataPanel	= new JPanel();
		dataPanel.setBorder (BorderFactory.createEmptyBorder (4, 4, 4, 4));
		commandPanel	= new JPanel();
		commandPanel.setBorder (BorderFactory.createEmptyBorder (4, 4, 4, 4));

		okButton		= new JButton (buttonText.getString("okLabel"));
		cancelButton	= new JButton (buttonText.getString("Cancel"));

		userName	= new JTextField	(10);
		password	= new JPasswordField(10);
		password.setEchoChar ('*');

		okButton.addActionListener (this);
		cancelButton.addActionListener (this);
		// Enter triggers whichever button holds focus; with neither focused, Enter does nothing.
		addKeyListener (
			new KeyAdapter () {
				public void keyPressed (KeyEvent e) {
					if (	e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (	okButton.hasFocus())
							performAuthorization();
						else if (	cancelButton.hasFocus())
								cancelAuthorization();
					}
				}
			}
		);

		getContentPane().setLayout (new BorderLayout());

		commandPanel.add (okButton);
		commandPanel.add (cancelButton);

		// The grid fills row by row, so the four adds below place the user label and field on row
		// one and the password label and field on row two.
		dataPanel.setLayout (new GridLayout (2, 2, 4, 4));
		dataPanel.add (new JLabel (labelText.getString("browserAuthUser")));
		dataPanel.add (userName);
		dataPanel.add (new JLabel (labelText.getString("browserAuthPassword")));
		dataPanel.add (password);

		getContentPane().add (dataPanel, "North");
		getContentPane().add (commandPanel, "South");
	}

	// Button pressed
	public void actionPerformed (ActionEvent e) {
		// Both buttons share this listener, so the event source decides which handler runs.
		if (	e.getSource() == okButton)
			performAuthorization();
		else if (	e.getSource() == cancelButton)
				cancelAuthorization();
	}

	// Fill authorization info
	protected void performAuthorization () {
		auth.setUserName	(userName.getText());
		char[] pwArray = password.getPassword();
		String pw = new String(pwArray);
		// Cancel never reaches here, so a given-up Authentication keeps whatever user name and
		// password it held before.
		auth.setPassword	(pw);
		// Hiding the dialog ends the modal wait of whoever showed it; dispose then releases its
		// native resources.
		setVisible(false);

		dispose();
	}

	// Give up
	protected void cancelAuthorization() {
		auth.setGiveUp (true);
		setVisible(false);

		dispose();
	}
}
