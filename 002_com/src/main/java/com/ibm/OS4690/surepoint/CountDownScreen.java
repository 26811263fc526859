package com.ibm.OS4690.surepoint;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JLabel;

/**
    Full screen window that counts down and starts calibration if
    touched, or reloads everything if the count down runs out.
*/
public class CountDownScreen extends javax.swing.JWindow {
	/**
	 * Values of action; only the first nonzero value set ends the wait in the constructor.
	 */
	private static final int AWAITING_ACTION = 0;
	private static final int QUIT_CALIBRATION = 1;
	private static final int START_CALIBRATION = 2;

	/**
	 * Seconds shown before the screen gives up.
	 */
	public static final int COUNTDOWN_TIME = 20;

	private ResourceBundle bundle;

	private JLabel lblTouchMsg;
	private JLabel lblNoTouch;
	private JLabel lblCountDown;

	private CountDownThread countDownThread;

	// variables to synchronize between waiting thread and the TouchListener.

	private Object actionSync;
	private int action;

	/**
	 * The constructor blocks its caller until the screen is touched or the count down ends; it
	 * must not run on the event thread, or the touch event could never be delivered.
	 */
	public CountDownScreen(ResourceBundle res) {
		super();

		bundle = res;
		action = AWAITING_ACTION;

		actionSync = new Object();

		// Make a pure black panel.
		javax.swing.JPanel panel = new javax.swing.JPanel();
		panel.setBackground(java.awt.Color.black);
		// Null layout: the labels are positioned by hand in layoutLabels.
		panel.setLayout(null);

		// Make window full screen sized.
		this.setLocation(0, 0);
		this.setSize(Toolkit.getDefaultToolkit().getScreenSize());

		this.setContentPane(panel);

		initLabels(panel);

		// Use a TouchListener to listen for mouse pressed events.
		new TouchListener(this, panel);

		// show the window
		this.setVisible(true);

		// Start a thread to count down the time allotted for the operator to react.

		countDownThread = new CountDownThread(this, lblCountDown, COUNTDOWN_TIME);
		countDownThread.start();

		// Loop until some action is flagged then perform that action.

		synchronized(actionSync) {
			// Loops so spurious wakeups keep waiting until action is set.
			while(action == AWAITING_ACTION) {
				try {
					actionSync.wait();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			switch(action) {
			case START_CALIBRATION:
				dispose();
				return;
			case QUIT_CALIBRATION:
			default:
				// Timeout path: the window is not disposed here.
				Calibrate.reloadAll(false);
				return;
			}
		}
	}

	/**
	    Intializes lots of labels.
	*/
	private void initLabels(Container pnl) {
		// Touch to start...
		lblTouchMsg = new JLabel(bundle.getString("TOUCH_TO_START"));
		lblTouchMsg.setForeground(Color.white);
		lblTouchMsg.setFont(new Font("monospaced", Font.BOLD, 18));
		lblTouchMsg.setSize(lblTouchMsg.getPreferredSize());

		// Close window if nothing touched...
		lblNoTouch = new JLabel(bundle.getString("END_IF_NO_TOUCH"));
		lblNoTouch.setFont(new Font("dialog", Font.PLAIN, 14));
		lblNoTouch.setForeground(Color.white);
		lblNoTouch.setSize(lblNoTouch.getPreferredSize());

		// Count down...
		lblCountDown = new JLabel(Integer.toString(COUNTDOWN_TIME));
		lblCountDown.setFont(new Font("monospaced", Font.BOLD, 25));
		lblCountDown.setSize(lblCountDown.getPreferredSize());
		lblCountDown.setForeground(Color.red);

		layoutLabels(pnl);
	}

	/**
	    Position labels.
	*/
	private void layoutLabels(Container pnl) { // Do the layout and position of the labels.

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d_msg = null;

		// layout the "Touch to start" msg

		d_msg = lblTouchMsg.getSize();
		lblTouchMsg.setLocation((d.width - d_msg.width) / 2, d_msg.height);
		pnl.add(lblTouchMsg);

		// layout the "end if no touch" msg

		d_msg = lblNoTouch.getSize();
		// Placed at three times the first label's height, leaving a gap below it.
		lblNoTouch.setLocation((d.width - d_msg.width) / 2, lblTouchMsg.getSize().height * 3);
		pnl.add(lblNoTouch);

		// layout the 20 second count down...

		d_msg = lblCountDown.getSize();
		// Count down sits one of its own heights below the bottom of lblNoTouch.
		lblCountDown.setLocation((d.width - d_msg.width) / 2, lblNoTouch.getSize().height + lblNoTouch
				.getLocation().y + d_msg.height);
		pnl.add(lblCountDown);
	}

	/**
	    Listens for mouse pressed events...
	*/
	private static class TouchListener extends MouseAdapter {
		private final CountDownScreen countDownScreen;

		public TouchListener(CountDownScreen cds, Container pnl) {
			countDownScreen = cds;
			pnl.addMouseListener(this);
			// Labels receive their own mouse events, so each needs the listener for a touch
			// anywhere to count.
			cds.lblTouchMsg.addMouseListener(this);
			cds.lblNoTouch.addMouseListener(this);
			cds.lblCountDown.addMouseListener(this);
		}

		public void mousePressed(MouseEvent e) { // When we've been touched on the screen,...
			synchronized(countDownScreen.actionSync) {
				// Stop the count down first so its thread does not also report a quit.
				countDownScreen.countDownThread.setStopFlag();
				countDownScreen.action = START_CALIBRATION;
				countDownScreen.actionSync.notifyAll();
			}
		}
	}

	private static class CountDownThread extends Thread {
		JLabel lblTarget;
		boolean stopFlag;
		int timeLeft;
		private final CountDownScreen countDownScreen;

		public CountDownThread(CountDownScreen cds, JLabel jlbl, int time) {
			countDownScreen = cds;
			lblTarget = jlbl;
			timeLeft = time;
			stopFlag = false;
		}

		public void setStopFlag() {
			synchronized(this) {
				stopFlag = true;
				this.notifyAll();
			}
		}

		public void run() {
			// Loop, changing the display every 1000 milliseconds or
			// until the stopFlag is set.

			synchronized(this) {
				// Counts from the start value down to 0 inclusive, so 20 gives 21 ticks of one
				// second each.
				while(true) { // While we're not supposed to stop, just loop.
					if(stopFlag || (timeLeft < 0)) {
						break;
					}
					lblTarget.setText(Integer.toString(timeLeft));

					// show the number for 4/5 of a second

					try {
						lblTarget.setVisible(true);
						// wait rather than sleep, so setStopFlag's notifyAll cuts the tick short.
						this.wait(4 * (1000 / 5));
					} catch(Throwable t) {
						t.printStackTrace();
					}

					// make them invisible for 1/5 of a second, for a (hopefully)
					// flashing effect.

					try {
						lblTarget.setVisible(false);
						this.wait(1000 / 5);
					} catch(Throwable t) {
						t.printStackTrace();
					}

					// decrement the timer
					--timeLeft;
				}
			}

			// Only if we haven't been set to stop, then end the calibration.

			synchronized(countDownScreen.actionSync) {
				// Checked under actionSync, the same lock mousePressed holds while setting
				// stopFlag and START_CALIBRATION, so a touch and a timeout cannot both set action.
				if(!stopFlag) {
					countDownScreen.action = QUIT_CALIBRATION;
					countDownScreen.actionSync.notifyAll();
				}
			}
		}
	}
}
