/*
 * Builds a modal, always-on-top dialog that shows firmware version and release date values above a
 * scrolling list of status messages, with the newest message first. getInstance creates one
 * instance and calls initialize on every call; initialize resizes the dialog, reloads the
 * localized labels, resets the message count and marks the dialog as open. The list, its model and
 * the two value labels are static, so device-side code can push data through the static
 * addStatusMsg and updateVersionInfo methods without holding the dialog. Closing it, by button or
 * window, empties the list and sets the static flag that getThicknessDialogClosed reports.
 */
package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

/**
 * This class is used to display version information of thickness box firmware
 * version and thickness box setting details and status.
 * 
 */
public class SCSDiagsThickness extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel thicknessPanel = null;
	/**
	 * Static and created once, so it keeps showing the same shared model across every initialize.
	 */
	private static JList thicknessInfoList = null;
	private JScrollPane thicknessScrollPane = null;
	private JButton thicknessCloseBtn = null;
	private JLabel firmwareVersionLbl = null;
	private JLabel releaseDateLbl = null;
	/**
	 * Static value labels that stay null until the first dialog is built; closing does not clear
	 * their text.
	 */
	private static JLabel firmwareVersionValLbl = null;
	private static JLabel releaseDateValLbl = null;
	
	/**
	 * Shared by the list and the static updaters; closing empties it, but the object itself is
	 * kept.
	 */
	private static DefaultListModel listModel = null;

	private SCSDiagsLocaleInfo localeInfo;

	private float scaleFactor = 1;
	private String thicknessCloseStr = "";
	private String thicknessTitleStr = "";
	private String thicknessFirwareVerStr = "";
	private String thicknessReleaseDateStr = "";

	private Logger log = Logger.getLogger(this.getClass().getName());

	/**
	 * True until initialize runs, and set back to true by either close path.
	 */
	private static boolean thicknessDialogClosed = true;
	/**
	 * Cap on how many messages the list keeps.
	 */
	private static final int MaxMsg = 1000;
	/**
	 * Count of messages currently held, up to MaxMsg; initialize resets it to 0.
	 */
	private static int LIST_MSG;
	private static SCSDiagsThickness instance = null;

	/**
	 * Creates the dialog for the given owner
	 */
	public SCSDiagsThickness(Frame owner) {
		super(owner);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 * 
	 */
	private void initialize() {
		loadScaleFactor();

		// Created only once, because the static list built from it is also created only once.
		if (listModel == null) {
			listModel = new DefaultListModel<>();
		}
		// On a 1080-high screen (factor 1.40625) this gives x 1104, y 105, width 345 and height
		// 809.
		this.setBounds(Math.round(785 * scaleFactor),
				Math.round(75 * scaleFactor), Math.round(245 * scaleFactor),
				Math.round(575 * scaleFactor));
		this.setContentPane(getThicknessPanel());

		this.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
		this.setModal(true);
		this.setAlwaysOnTop(true);
		this.setResizable(false);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Must follow setContentPane(getThicknessPanel()), because UIStart writes text into the
		// button and labels that the panel builders create.
		UIStart();
		thicknessDialogClosed = false;
		LIST_MSG = 0;
		// Handles closing from the window frame the same way the Close button does: it flags the
		// dialog as closed, empties the list and disposes the dialog.
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				thicknessDialogClosed = true;
				listModel.removeAllElements();
				setVisible(false);
                dispose();
				log.info("getThicknessCloseBtn(): Adjust thickness sensor dialog is closed");
			}
		});
	}

	/**
	 * Inserts the new message at the top and, once MaxMsg messages are held, drops the oldest; for
	 * example, with 1000 held, the insert makes 1001 and index 1000 is removed. It then selects
	 * index 0 so that the newest entry is highlighted.
	 */
	private static void updateListMsg(DefaultListModel model, JList list,
			String data) {

		// Holds the model's monitor across the insert, trim and select so that they happen as one
		// step.
		synchronized (model) {
			model.add(0, data);
			if (LIST_MSG == MaxMsg) {
				model.removeElementAt(MaxMsg);
			} else {
				LIST_MSG++;
			}
			list.setSelectedIndex(0);
		}
	}

	private void UIStart() {
		// Each string is looked up by key from the shared locale instance and applied to its
		// component, so a new language takes effect on the next getInstance.
		localeInfo = SCSDiagsLocaleInfo.getInstance();
		thicknessCloseStr = localeInfo.loadLabel("thicknessClose");
		thicknessTitleStr = localeInfo.loadLabel("thicknessTitle");
		thicknessFirwareVerStr = localeInfo.loadLabel("thicknessFirmwareVer");
		thicknessReleaseDateStr = localeInfo.loadLabel("thicknessReleaseDate");

		thicknessCloseBtn.setText(thicknessCloseStr);
		this.setTitle(thicknessTitleStr);
		firmwareVersionLbl.setText(thicknessFirwareVerStr);
		releaseDateLbl.setText(thicknessReleaseDateStr);

		log.info("UIStart(): labels loaded successfull from language pack");
	}

	/**
	 * This method initializes thicknessPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getThicknessPanel() {
		if (thicknessPanel == null) {

			thicknessPanel = new JPanel();
			// Null layout: the two label columns (x 5 and x 145, rows y 5 and 30), the list area
			// and the button are each placed by their own bounds.
			thicknessPanel.setLayout(null);
			thicknessPanel.add(getFirmwareVersionLbl());
			thicknessPanel.add(getFirmwareVersionValLbl());
			thicknessPanel.add(getReleaseDateLbl());
			thicknessPanel.add(getReleaseDateValLbl());
			
			thicknessPanel.add(getThicknessScrollPane());
			thicknessPanel.add(getThicknessCloseBtn());
		}
		return thicknessPanel;
	}

	/**
	 * This method initializes thicknessInfoList
	 * 
	 * @return javax.swing.JList
	 */
	private JList getThicknessInfoList() {
		if (thicknessInfoList == null) {
			// Bound to the static model, so messages added through addStatusMsg appear here with
			// no further wiring.
			thicknessInfoList = new JList<>(listModel);
			thicknessInfoList.setFont(new Font("Dialog", Font.BOLD, Math
					.round(14 * scaleFactor)));
			thicknessInfoList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return thicknessInfoList;
	}

	/**
	 * This method initializes firmwareVersionLbl
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getFirmwareVersionLbl() {
		if (firmwareVersionLbl == null) {
			firmwareVersionLbl = new JLabel();
			firmwareVersionLbl.setBounds(new Rectangle(Math.round(5 * scaleFactor), Math.round(5 * scaleFactor),
					Math.round(130 * scaleFactor), Math.round(20 * scaleFactor)));
			firmwareVersionLbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			firmwareVersionLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		}
		return firmwareVersionLbl;
	}

	/**
	 * This method initializes ReleaseDateLbl
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getReleaseDateLbl() {
		if (releaseDateLbl == null) {
			releaseDateLbl = new JLabel();
			releaseDateLbl.setBounds(new Rectangle(Math.round(5 * scaleFactor), Math.round(30 * scaleFactor),
					Math.round(130 * scaleFactor), Math.round(20 * scaleFactor)));
			releaseDateLbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			releaseDateLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		}
		return releaseDateLbl;
	}

	/**
	 * This method initializes firmwareVersionValLbl
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getFirmwareVersionValLbl() {
		if (firmwareVersionValLbl == null) {
			firmwareVersionValLbl = new JLabel();
			firmwareVersionValLbl.setBounds(new Rectangle(Math.round(145 * scaleFactor), Math.round(5 * scaleFactor),
					Math.round(100 * scaleFactor), Math.round(20 * scaleFactor)));
			firmwareVersionValLbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			firmwareVersionValLbl.setFont(new Font("Dialog", Font.PLAIN, Math.round(14 * scaleFactor)));
		}
		return firmwareVersionValLbl;
	}

	/**
	 * This method initializes releaseDateValLbl
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getReleaseDateValLbl() {
		if (releaseDateValLbl == null) {
			releaseDateValLbl = new JLabel();
			releaseDateValLbl.setBounds(new Rectangle(Math.round(145 * scaleFactor), Math.round(30 * scaleFactor),
					Math.round(100 * scaleFactor), Math.round(20 * scaleFactor)));
			releaseDateValLbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			releaseDateValLbl.setFont(new Font("Dialog", Font.PLAIN, Math.round(14 * scaleFactor)));
		}
		return releaseDateValLbl;
	}
	
	/**
	 * This method initializes thicknessScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getThicknessScrollPane() {
		if (thicknessScrollPane == null) {
			thicknessScrollPane = new JScrollPane();
			thicknessScrollPane.setBounds(Math.round(0 * scaleFactor),
					Math.round(55 * scaleFactor), Math.round(240 * scaleFactor),
					Math.round(450 * scaleFactor));
			thicknessScrollPane.setViewportView(getThicknessInfoList()); 
			thicknessScrollPane.setFont(new Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			// The scroll bars are fixed at 40 pixels thick and are not scaled.
			thicknessScrollPane.getVerticalScrollBar().setPreferredSize(
					new Dimension(40, getHeight()));
			thicknessScrollPane.getHorizontalScrollBar().setPreferredSize(
					new Dimension(getWidth(), 40));
		}
		return thicknessScrollPane;
	}

	/**
	 * This method initializes thicknessCloseBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getThicknessCloseBtn() {
		if (thicknessCloseBtn == null) {
			thicknessCloseBtn = new JButton();
			thicknessCloseBtn.setBounds(Math.round(65 * scaleFactor),
					Math.round(507 * scaleFactor), Math.round(115 * scaleFactor),
					Math.round(40 * scaleFactor));
			thicknessCloseBtn.setFont(new Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			thicknessCloseBtn.addActionListener(new ActionListener() {
				/*
				 * (non-Javadoc)
				 * 
				 * @see
				 * java.awt.event.ActionListener#actionPerformed(java.awt.event
				 * .ActionEvent)
				 */
				public void actionPerformed(ActionEvent e) {
					// Mirrors the window-closing handler, so both ways of closing leave the same
					// state.
					thicknessDialogClosed = true;
					listModel.removeAllElements();
					setVisible(false);
                    dispose();
					log.info("getThicknessCloseBtn(): Adjust thickness sensor dialog is closed");

				}
			});

		}
		return thicknessCloseBtn;
	}

	/**
	 * This method updates current status. It is for sending the device status
	 * to the UI and to see status in the UI.
	 * 
	 */
	public static void addStatusMsg(final String newStatus) {
		// Deferred to the event thread, so it may be called from any thread; the message appears
		// after the currently queued events.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				updateListMsg(listModel, thicknessInfoList, newStatus);
			}
		});
	}

	/**
	 * Fills the labels only while either one is still empty, so the first values received stay in
	 * place. Each byte is decoded alone with the platform charset: offsets 55 to 60 give a
	 * six-character version, and offsets 49 to 54 become "20" + two + "-" + two + "-" + two. The
	 * array must therefore hold at least 61 bytes.
	 */
	public static void updateVersionInfo(byte[] data) {
		if ((firmwareVersionValLbl.getText().equals(""))
				|| (releaseDateValLbl.getText().equals(""))) {
			String versionNo = new String(data, 55, 1) + new String(data, 56, 1) + new String(data, 57, 1) + 
					new String(data, 58, 1) + new String(data, 59, 1) + new String(data, 60, 1);
			String date = "20" + new String(data, 49, 1) + new String(data, 50, 1) + 
					"-" + new String(data, 51, 1) + new String(data, 52, 1) + 
					"-" + new String(data, 53, 1) + new String(data, 54, 1);
			firmwareVersionValLbl.setText(versionNo);
			releaseDateValLbl.setText(date);
		}
	}
	
	public static void updateVersionInfo(String versionNo, String date) {
		// Returns quietly when no dialog has been built yet, since the labels do not exist then.
		if((firmwareVersionValLbl == null) || (releaseDateValLbl == null)) {
			return;
		}
		
		System.out.println("firmwareVersionValLbl.getText(): " + firmwareVersionValLbl.getText());
		System.out.println("releaseDateValLbl.getText(): " + releaseDateValLbl.getText());

		// As in the byte-array variant, the values are written only while at least one label is
		// empty.
		if ((firmwareVersionValLbl.getText().equals(""))
				|| (releaseDateValLbl.getText().equals(""))) {
			firmwareVersionValLbl.setText(versionNo);
			releaseDateValLbl.setText(date);
		}
	}
	
	/**
	 * This method loading the scale factor according to screen resolution.
	 * 
	 */
	private void loadScaleFactor() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension scrnsize = toolkit.getScreenSize();
		int height = scrnsize.height;
		// Same rule as the splash screen: screen height divided by 768, so 1080 gives 1.40625.
		scaleFactor = (float) height / 768.0F;
	}

	/**
	 * This method used for knowing adjust thickness sensor dialog is closed or
	 * not
	 * 
	 * @return boolean
	 */
	public static boolean getThicknessDialogClosed() {
		// Lets polling code tell whether the user has closed the dialog since it was last
		// initialized.
		return thicknessDialogClosed;
	}

	/**
	 * This method is singular factory method, to get reference of this class
	 * instance
	 * 
	 * @param owner
	 * @return SCSDiagsThickness
	 */
	public static SCSDiagsThickness getInstance(Frame owner) {
		// The first owner is kept; every call still re-runs initialize, which reloads the labels
		// and resets the message count.
		if (instance == null) {
			instance = new SCSDiagsThickness(owner);
		}
		instance.initialize();
		return instance;
	}
}
