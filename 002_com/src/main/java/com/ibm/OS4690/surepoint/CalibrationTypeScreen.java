package com.ibm.OS4690.surepoint;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
    Full screen window that lets the operator choose between moving
    the cursor and calibrating the touch screen.
*/
public class CalibrationTypeScreen extends Window {
	public static final int TYPE_UNKNOWN = -1;
	public static final int TYPE_CURSOR = 1;
	public static final int TYPE_CALIBRATE = 2;

	private int type = TYPE_UNKNOWN;
	/**
	 * Guards type; the button listeners set it and getType_2 waits on it.
	 */
	private Object lock = new Object();
	private JLabel lblCalibrate;
	private JLabel lblIPL;

	public CalibrationTypeScreen(ResourceBundle res) {
		super(new Frame());

		//Make a full screen window.
		this.setSize(Toolkit.getDefaultToolkit().getScreenSize());

		// Display two type options, i.e. calibrate versus move cursor,
		// in a vertical layout.

		this.setLayout(new GridLayout(2, 1));

		// Create the two buttons.

		JButton btnCursor = new JButton(res.getString("TYPE_CURSOR"));
		// No text of its own; the two labels below are placed inside it by BtnCalibrateLayout.
		JButton btnCalibrate = new JButton();

		// Create labels for the calibrate button.

		lblCalibrate = new JLabel(res.getString("TYPE_TOUCH"));
		lblIPL = new JLabel(res.getString("IPL"));

		Font font = new Font("dialog", Font.BOLD, 20);

		btnCursor.setFont(font);
		lblCalibrate.setFont(font);
		lblCalibrate.setForeground(Color.black);

		lblIPL.setFont(new Font("dialog", Font.PLAIN, 14));
		lblIPL.setForeground(Color.black);

		// Add labels to the calibrate button.

		btnCalibrate.setLayout(new BtnCalibrateLayout());
		btnCalibrate.add(lblCalibrate, "Center");
		btnCalibrate.add(lblIPL, "South");

		// Add the buttons as well.

		this.add(btnCursor);
		this.add(btnCalibrate);

		// Add listeners to the buttons and, upon selection of either,
		// record the type and wake the waiting caller.

		btnCursor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Runs on the event thread; notifyAll wakes the caller blocked in getType_2.
				synchronized(lock) {
					type = TYPE_CURSOR;
					lock.notifyAll();
				}
			}
		});

		btnCalibrate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				synchronized(lock) {
					type = TYPE_CALIBRATE;
					lock.notifyAll();
				}
			}
		});
	}

	/**
	    Returns the selected type, TYPE_CURSOR or TYPE_CALIBRATE.
	*/
	public int getType_2() {
		// Show this window and block until one of the two option buttons
		// is selected. Note that the selecting code above sets the type
		// to TYPE_CURSOR or TYPE_CALIBRATE and notifies this lock object.

		this.show();

		synchronized(lock) {
			// Loops until a button sets the type, so interrupts and spurious wakeups keep waiting.
			while(type == TYPE_UNKNOWN) {
				try {
					lock.wait();
				} catch(InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		this.hide();

		int value = type;

		// Reset so the next call blocks again until a fresh selection.
		type = TYPE_UNKNOWN;

		return value;
	}

	private class BtnCalibrateLayout implements LayoutManager {
		public Dimension minimumLayoutSize(Container c) {
			return new Dimension(1, 1);
		}

		public void addLayoutComponent(String s, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		public Dimension preferredLayoutSize(Container c) {
			return minimumLayoutSize(c);
		}

		/**
		 * Centers lblCalibrate in the button and puts lblIPL directly beneath it, also centered.
		 * Example: a 400x300 button with a 100x20 label puts it at (150, 140) and lblIPL at y 160.
		 */
		public void layoutContainer(Container c) {
			Dimension csize = c.getSize();
			Dimension size1 = lblCalibrate.getPreferredSize();
			Dimension size2 = lblIPL.getPreferredSize();

			lblCalibrate.setSize(size1);
			lblIPL.setSize(size2);
			lblCalibrate.setLocation((csize.width - size1.width) / 2, (csize.height - size1.height) / 2);
			lblIPL.setLocation((csize.width - size2.width) / 2, lblCalibrate.getY() + size1.height);
		}
	}
}
