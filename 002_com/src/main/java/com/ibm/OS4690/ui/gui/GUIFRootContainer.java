package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FRootContainer;
import com.ibm.OS4690.ui.FToolBar;
import com.ibm.OS4690.ui.util.ImageTitle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

/**
 * Full-screen frame with a banner title at the top, one swappable content component in the centre,
 * and a bottom panel holding the toolbar above a one-line info label. Nothing is built until init
 * runs, because the class declares no constructor that calls it. init has to finish before
 * setContent or setFToolBar are used, since both add into panes that init sets up. Messages go
 * either to the info label or to modal JOptionPane dialogs, and confirm translates between the
 * interface's codes and JOptionPane's.
 */
public class GUIFRootContainer extends JFrame implements FRootContainer {
	private ImageTitle title = new ImageTitle ();
	private FComponent content;
	private FToolBar toolbar;
	private JPanel pnlBottom = new JPanel();
	private JLabel lblInfo = new JLabel();

	/**
	 * Bottom panel and info label are installed before setContent and setFToolBar run, because
	 * setFToolBar adds into pnlBottom. If a class initializer fails during setup, the cause is
	 * printed and the process exits with status 1.
	 */
	protected void init () {
		try {
			setContentPane (new JPanel ());
			this.getContentPane().setLayout (new BorderLayout ());
			lblInfo.setForeground (Color.black);
			lblInfo.setFont (new Font ("dialog", 0, 14));
			lblInfo.setBorder (new BevelBorder (BevelBorder.LOWERED));
			// A single space, as in showInfoMessage, so the label keeps a line of height.
			lblInfo.setText (" ");
			pnlBottom.setLayout(new BorderLayout ());
			pnlBottom.add(lblInfo, BorderLayout.SOUTH);
			this.getContentPane().add (pnlBottom, BorderLayout.SOUTH);
			this.setContent (new GUIFContainer ());
			setFToolBar (new GUIFToolBar ());
			((JPanel)(getContentPane())).setBorder (new EtchedBorder ());
			title.setImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/banner.gif")));
			title.setText ("");
			title.setInsets (new Insets (0, 100, 0, 10));
			title.setForeground (Color.white);
			title.setFont (new Font ("Dialog", Font.PLAIN, 32));
			title.scaleImage(true);
			this.getContentPane().add (title, BorderLayout.NORTH);
			this.setLocation (0, 0);
			// Covers the whole screen from the top-left corner.
			this.setSize (Toolkit.getDefaultToolkit().getScreenSize());
			// The window's close button neither hides the frame nor exits.
			this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		} catch (ExceptionInInitializerError E) {
			E.getException().printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Opaque value held for getFValue and never displayed; it starts as "FRootContainer".
	 */
	private Object fval = new String ("FRootContainer");
	private GUIFRootContainer _this = this;

	public void setFValue (Object value) {
		fval = value;
	}

	public Object getFValue () {
		return fval;
	}

	/**
	 * The component must also be a Component or the cast throws. Passing null just removes the
	 * current content, and validate relays the pane after a change.
	 */
	public void setContent (FComponent comp) {
		if (content != null) {
			getContentPane().remove ((Component)content);
		}
		content = comp;
		if (comp != null) {
			((Component)comp).setSize (0, 0);
			getContentPane().add ((Component)comp, BorderLayout.CENTER);
			getContentPane().validate();
		}
	}

	public FComponent getContent () {
		return content;
	}

	/**
	 * The bar must be a GUIFToolBar. The old bar is removed even when the new one is null.
	 */
	public void setFToolBar (FToolBar bar) {
		FToolBar oldbar = toolbar;
		toolbar = bar;
		if (oldbar != null) {
			pnlBottom.remove((GUIFToolBar)oldbar);
		}
		if (bar != null) {
			((Component)bar).setSize (0, 0);
			pnlBottom.add ((GUIFToolBar) bar, BorderLayout.CENTER);
			getContentPane().validate();
		}
	}

	public FToolBar getFToolBar () {
		return toolbar;
	}

	/**
	 * Sets the banner text inside the frame rather than the window's title bar.
	 */
	public void setTitle (String text) {
		title.setText(text);
	}
	
    public void showErrorMessage(String message) {
        JOptionPane.showMessageDialog(this, message, "", JOptionPane.ERROR_MESSAGE);
    }

    public void showInfoMessage(String message) {
    	if (message == null || message.length() == 0) {
    		message = " ";
    	}
        lblInfo.setText (message);
    }
	
	// Maps prompt codes 6 and 14 to JOptionPane option types, and the chosen
	// option back to the result codes 2, 4 and 8.
	public int confirm (String question, int buttons) {
		// Values other than the two known constants are passed to JOptionPane unchanged.
		switch (buttons) {
			case YES_NO_OPTION:
				buttons = JOptionPane.YES_NO_OPTION;
				break;
			case YES_NO_CANCEL_OPTION:
				buttons = JOptionPane.YES_NO_CANCEL_OPTION;
				break;
		}
		int result = JOptionPane.showConfirmDialog(this, question, "",
		                                          buttons);
		// Closing the dialog without choosing counts as cancel.
		switch (result) {
			case JOptionPane.YES_OPTION:
				return YES_OPTION;
			case JOptionPane.NO_OPTION:
				return NO_OPTION;
			case JOptionPane.CANCEL_OPTION:
			case JOptionPane.CLOSED_OPTION:
				return CANCEL_OPTION;
			default:
				// Any other value is unexpected and throws.
				throw new RuntimeException ("Unexpected choice: " + result);
		}
	} 
}
