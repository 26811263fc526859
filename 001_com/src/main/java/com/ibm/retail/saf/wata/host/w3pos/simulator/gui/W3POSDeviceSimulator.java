/*
 * Builds and runs the main Swing window of a device simulator, with a tabbed area of device panels
 * (scanner, MSR, presence sensor) above a shared activity log and a strip of SENT/RECEIVED
 * indicator lights. addDeviceTab creates a panel for a category, rejects device IDs already kept
 * in deviceIDList, and selects the new tab. When the selected tab changes, that device's log file
 * is read into the shared text area, while appendLog writes further messages, trims the text,
 * raises dialogs for severities 3 and 4 and drives the lights. Clicking an already selected tab
 * opens a popup that fires status events, stops the device, or saves, clears or shows the
 * properties of its log. Widgets are built lazily by their getters, and initialize must build the
 * content pane before it wraps the two canvases in Lights.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui;

import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.MSRPanel;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.presence.PresencePanel;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.ScannerPanel;
import com.ibm.retail.saf.wata.host.w3pos.simulator.util.Lights;
import com.ibm.retail.saf.wata.host.w3pos.simulator.util.listener.ActivityLogListener;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Main frame; the menu and popup handlers below are inner classes that share its tabbed pane, text
 * area and device ID list.
 */
public class W3POSDeviceSimulator extends JFrame implements
		W3POSDeviceSimulatorInterface, ActivityLogListener{

	private JPanel jContentPane = null;

	/**
	 * Holds one tab per active device; each tab component is expected to implement
	 * ActiveDeviceInterface.
	 */
	private JTabbedPane jTabbedPane = null; // @jve:decl-index=0:visual-constraint="18,23"

	/**
	 * Shared activity log text; it shows the selected device's log file plus any messages appended
	 * since, capped near 50 * 1024 characters.
	 */
	private JTextArea jTextArea = null;

	/**
	 * Canvas for the SENT light; initialize wraps it in sentLight once getJPanel has created it.
	 */
	private Canvas canvasArea = null;

	/**
	 * Canvas for the RECEIVED light, wrapped in receivedLight the same way.
	 */
	private Canvas canvasArea1 = null;

	private JScrollPane jScrollPane = null;

	private JLabel jLabel1 = null;

	private JLabel jLabel2 = null;

	private JLabel jLabel3 = null;

	private JLabel jLabel4 = null;

	private JPanel jPanel1 = null;

	private JPanel jPanel2 = null;

	/**
	 * Drives canvasArea; it stays null until initialize has built the content pane.
	 */
	Lights sentLight = null;

	Lights receivedLight = null;

	private JMenu jMenu = null;

	private JMenuItem jMenuItem = null;

	private JMenuBar jJMenuBar = null;

	private JMenuItem jMenuItem1 = null;

	private JMenuItem jMenuItem0 = null;

	private JMenu jMenu1 = null;

	private JMenuItem jMenuItem2 = null;

	private JMenuItem jMenuItem3 = null;

	private JMenuItem jMenuItem5 = null;

	private JMenu jMenu2 = null;

	/**
	 * Recreated on each Activate menu action, so it refers only to the most recent wizard.
	 */
	private AddDeviceWizard addDeviceWizard = null;

	private JScrollPane jScrollPane1 = null;

	private JSplitPane jSplitPane = null;

	private JPanel jPanel = null;

	/**
	 * Set only by main; the dialog handlers use it as owner and parent, so they expect the frame
	 * to have been started through main.
	 */
	private static W3POSDeviceSimulator instance = null;

	/**
	 * Loopback address by default; setGlobalIPAddress replaces it only with non-null values.
	 */
	private String globalIPAddress = "127.0.0.1";

	/**
	 * Platform line separator, used to end each line of log and property text.
	 */
	public static String newline = System.getProperty("line.separator");

	// constant values
	public static final int DEVICE_LOG = 1;

	public static final int MASTER_LOG = 2;

	/**
	 * Counts clicks on the tab strip since the selection last changed; the popup is shown only
	 * when it is above zero, so the first click on a newly chosen tab just selects it and a later
	 * click on the same tab opens the menu.
	 */
	private int tabClickCount = 0; // Helps in close the active JPopupMenu
	                               // if
									// one found on tab
	private ArrayList deviceIDList = null; // @jve:decl-index=0:

	/**
	 * Returns the address last accepted by setGlobalIPAddress, or the loopback default.
	 */
	public String getGlobalIPAddres() {
		return globalIPAddress;
	}

	/**
	 * A null argument is ignored, so the field never becomes null.
	 */
	public void setGlobalIPAddress(String globalIP) {
		if (globalIP != null) {
			globalIPAddress = globalIP;
		}
	}

	/**
	 * Generic Implementation method for removing a tab from the GUI.
	 */
	private void removeTab(int tabIndex) {
		// The count check only covers an empty pane; tabIndex itself must be a valid index for
		// removeTabAt.
		if (jTabbedPane != null && jTabbedPane.getTabCount() > 0) {
			jTabbedPane.removeTabAt(tabIndex);
		}
	}

	/**
	 * Creates a new Text area filled with proper
	 * Device ID, Host Name Or IP address 
	 * for the Selected Tab. 
	 * @return JTextArea
	 */
	private JTextArea createPropertiesTextArea() {
		// Stays null unless the selected tab is a device panel, and callers receive that null.
		JTextArea textArea = null;

		if (jTabbedPane.getSelectedComponent() != null
				&& jTabbedPane.getSelectedComponent() instanceof ActiveDeviceInterface) {
			ActiveDeviceInterface device = (ActiveDeviceInterface) jTabbedPane
					.getSelectedComponent();

			textArea = new JTextArea();
			textArea.setEditable(false);
			// Builds three lines: device ID, host name or IP address and category, separated by
			// the platform newline.
			textArea.setText("Device ID = " + device.getDeviceID() + newline);
			textArea.append("Host Name or IP Address = "
					+ device.getIPAddress() + newline);
			textArea.append("Device Category = "
					+ device.getDeviceCategory());
		}
		return textArea;
	}

	/**
	 * This method initializes jTabbedPane
	 * @return JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		// Listeners are registered only on first creation, so repeated calls never attach a second
		// copy of any of them.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// The mouse listener shows the per-device popup; it reads and increments tabClickCount
			// on this frame.
			DragMouseAdapter adapter = new DragMouseAdapter(this);
			jTabbedPane.addMouseListener(adapter);
			// The change listener resets tabClickCount and reloads the activity log when the
			// selection changes.
			TabSelectionChangeListener stateList = new TabSelectionChangeListener();
			jTabbedPane.addChangeListener(stateList);

			TabFocusListener focusList = new TabFocusListener(this);
			jTabbedPane.addFocusListener(focusList);
		}
		return (jTabbedPane);
	}

	/**
	 * Lazily creates the 40 by 20 SENT canvas; getJPanel calls this before initialize hands the
	 * canvas to Lights.
	 */
	private Canvas getCanvasArea() {
		if (canvasArea == null) {
			canvasArea = new Canvas();
			canvasArea.setBackground(SystemColor.scrollbar);
			canvasArea.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			canvasArea.setSize(40, 20);
		}
		return canvasArea;
	}

	/**
	 * Lazily creates the 40 by 20 RECEIVED canvas, built the same way as the SENT one.
	 */
	private Canvas getCanvasArea1() {
		if (canvasArea1 == null) {
			canvasArea1 = new Canvas();
			canvasArea1.setBackground(SystemColor.scrollbar);
			canvasArea1.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			canvasArea1.setSize(40, 20);
		}
		return canvasArea1;
	}

	/*
	 * Function to populate the Global data like network address, port , etc. This need to be done
	 * after reading this information from some kind of configuration method. For the time
	 * being we assume default values.
	 */

	private void populateData() {

	}

	/**
	 * Codes 1 and 2 drive the SENT and RECEIVED lights; codes 3, 4 and any other value change no
	 * light but still revalidate and repaint the panel.
	 */
	public void showLight(int severityCode) {
		switch (severityCode) {
		case 1:
			sentLight.showLight(1);
			break;
		case 2:
			receivedLight.showLight(2);
			break;
		case 3:
			break;
		case 4:
			break;

		}
		// jPanel and the Lights objects must already exist, so this is only reached after
		// initialize has completed.
		jPanel.revalidate();
		jPanel.repaint();

	}

	public void stopLight() {

	}

	/**
	 * This method initializes jTextArea
	 * 
	 * @return JTextArea
	 */
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			// Three rows by twenty columns is only the preferred size; the scroll pane and split
			// pane decide the visible area.
			jTextArea = new JTextArea(3, 20);
			jTextArea.setEditable(false);
		}
		return jTextArea;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextArea());
			jScrollPane
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel1() {
		// Builds the bottom half of the split pane: the "Activity Log" title in row 0 and the log
		// scroll pane in row 1.
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			jPanel1 = new JPanel();
			jLabel2 = new JLabel();
			jPanel1.setLayout(new GridBagLayout());
			jLabel2.setText("Activity Log");
			jLabel2.setHorizontalAlignment(JLabel.CENTER);
			jPanel1.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.ipadx = 417;
			gridBagConstraints1.ipady = -2;
			gridBagConstraints1.insets = new Insets(1, 0, 1, 3);
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			// Row 1 carries all the weight and fills both ways, so the log takes any extra space
			// while the title keeps its height.
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.ipadx = 484;
			gridBagConstraints.ipady = 48;
			gridBagConstraints.insets = new Insets(1, 1, 1, 0);
			jPanel1.add(jLabel2, gridBagConstraints1);
			jPanel1.add(getJScrollPane(), gridBagConstraints);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel2() {
		// Builds the top half of the split pane: the "Active Devices" title in row 0 and the tab
		// scroll pane in row 1.
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.ipadx = 400;
			gridBagConstraints1.ipady = -3;
			gridBagConstraints1.insets = new Insets(1, 3, 1, 0);
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.ipadx = 460;
			gridBagConstraints.ipady = 81;
			gridBagConstraints.insets = new Insets(1, 3, 0, 0);
			// jLabel1 is created in getJContentPane before getJSplitPane calls here; if this ran
			// first it would still be null.
			jPanel2.add(jLabel1, gridBagConstraints1);
			jPanel2.add(getJScrollPane1(), gridBagConstraints);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jMenu
	 * 
	 * @return JMenu
	 */
	private JMenu getJMenu() {
		// File menu with Save Log, Properties and Exit, added in that order.
		if (jMenu == null) {
			jMenu = new JMenu();
			jMenu.setName("File");
			jMenu.setText("File");
			jMenu.setMnemonic(KeyEvent.VK_F);
			jMenu.add(getJMenuItem());
			jMenu.add(getJMenuItem0());
			jMenu.add(getJMenuItem1());
			// The property and menu listeners have empty bodies and change no state.
			jMenu.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
						public void propertyChange(java.beans.PropertyChangeEvent e) {
							if (e.getPropertyName().equals("enabled")) {
							}
						}
					});
			jMenu.addMenuListener(new javax.swing.event.MenuListener() {
						public void menuSelected(javax.swing.event.MenuEvent e) {

						}

						public void menuDeselected(javax.swing.event.MenuEvent e) {
						}

						public void menuCanceled(javax.swing.event.MenuEvent e) {
						}
					});
		}
		return jMenu;
	}

	/**
	 * This method initializes jMenuItem
	 * 
	 * @return JMenuItem
	 */
	private JMenuItem getJMenuItem() {
		// Save Log in the File menu always writes the master log, while the popup's Save Log
		// writes only the selected device's log.
		if (jMenuItem == null) {
			jMenuItem = new JMenuItem();
			jMenuItem.setName("File");
			jMenuItem.setSelected(true);
			jMenuItem.setText("Save Log...");
			jMenuItem.setMnemonic(KeyEvent.VK_S);
			jMenuItem.setActionCommand("save log");
			jMenuItem.setToolTipText("Save Master Log");
			SaveMasterLogHandler saveHdl = new SaveMasterLogHandler();
			jMenuItem.addActionListener(saveHdl);
		}
		return jMenuItem;
	}

	/**
	 * This method initializes jJMenuBar
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private javax.swing.JMenuBar getJJMenuBar() {
		// The menu bar holds File and Device; the Stop item built by getJMenuItem3 is not placed
		// on it.
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getJMenu());
			jJMenuBar.add(getJMenu1());
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes jMenuItem1
	 * 
	 * @return JMenuItem
	 */
	private JMenuItem getJMenuItem1() {
		// Exit ends the whole JVM with status 0 through ExitMenuHandler.
		if (jMenuItem1 == null) {
			jMenuItem1 = new JMenuItem();
			jMenuItem1.setText("Exit");
			jMenuItem1.setMnemonic(KeyEvent.VK_E);
			jMenuItem1.setToolTipText("Exit");
			ExitMenuHandler exitHdl = new ExitMenuHandler();
			jMenuItem1.addActionListener(exitHdl);
		}
		return jMenuItem1;
	}

	/**
	 * This method initializes jMenuItem0
	 * 
	 * @return JMenuItem
	 */
	private JMenuItem getJMenuItem0() {
		// Opens a new PropertiesWizard each time it is chosen.
		if (jMenuItem0 == null) {
			jMenuItem0 = new JMenuItem();
			jMenuItem0.setText("Properties...");
			jMenuItem0.setToolTipText("Properties");
			jMenuItem0.setMnemonic(KeyEvent.VK_P);
			PropertiesMenuHandler propertiesHdl = new PropertiesMenuHandler();
			jMenuItem0.addActionListener(propertiesHdl);
		}
		return jMenuItem0;
	}

	/**
	 * This method initializes jMenu1
	 * 
	 * @return JMenu
	 */
	private JMenu getJMenu1() {
		if (jMenu1 == null) {
			jMenu1 = new JMenu();
			jMenu1.setName("Device");
			jMenu1.setText("Device");
			jMenu1.setMnemonic(KeyEvent.VK_D);
			jMenu1.add(getJMenuItem2());
		}
		return jMenu1;
	}

	/**
	 * This method initializes jMenuItem2
	 * 
	 * @return JMenuItem
	 */
	private JMenuItem getJMenuItem2() {
		// Activate opens AddDeviceWizard, which receives the frame instance.
		if (jMenuItem2 == null) {
			jMenuItem2 = new JMenuItem();
			jMenuItem2.setName("Activate");
			jMenuItem2.setText("Activate...");
			jMenuItem2.setMnemonic(KeyEvent.VK_A);
			jMenuItem2.setToolTipText("Activate Device");
			ViewMenuHandler viewHdl = new ViewMenuHandler();
			jMenuItem2.addActionListener(viewHdl);
		}
		return jMenuItem2;
	}

	/**
	 * This method initializes jMenuItem3
	 * 
	 * @return JMenuItem
	 */
	private JMenuItem getJMenuItem3() {
		// The Stop handler asks for confirmation and then removes the selected tab and stops its
		// device.
		if (jMenuItem3 == null) {
			jMenuItem3 = new JMenuItem();
			jMenuItem3.setName("Stop");
			jMenuItem3.setText("Stop");
			jMenuItem3.setToolTipText("Stop Device");
			StopMenuHandler stopHdl = new StopMenuHandler();
			jMenuItem3.addActionListener(stopHdl);
		}
		return jMenuItem3;
	}

	/**
	 * This method initializes jScrollPane1 , it is the scroll pane for the
	 * various device panels.
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		// Puts the tabbed pane in a scroll view, so a large device panel can scroll instead of
		// being cut off.
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTabbedPane());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jSplitPane
	 * 
	 * @return JSplitPane
	 */
	private JSplitPane getJSplitPane() {
		// Device tabs go on top and the activity log below, with the divider requested at 70
		// percent of the height.
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setDividerSize(10);
			jSplitPane.setTopComponent(getJPanel2());
			jSplitPane.setBottomComponent(getJPanel1());
			jSplitPane.setOneTouchExpandable(true);
			// A resize weight of 0.5 shares any change in frame height equally between the two
			// halves.
			jSplitPane.setResizeWeight(0.5);
			jSplitPane.setDividerLocation(0.7);
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel() {
		// Status strip laid out in one row: SENT label, SENT canvas, RECEIVED label, RECEIVED
		// canvas in columns 0 to 3.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

			GridBagConstraints gridBagConstraints = new GridBagConstraints();

			jPanel = new JPanel();
			jPanel.setBackground(SystemColor.scrollbar);
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createLineBorder(Color.gray, 0));
			jPanel.setPreferredSize(new Dimension(480, 25));
			jLabel3 = new JLabel();
			jLabel3.setText("SENT");
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			// All four cells get the same near-zero weight with fill NONE, so the components keep
			// their natural size and sit at the north-west of their cells.
			gridBagConstraints.weightx = .00000000000001;
			gridBagConstraints.weighty = .00000000000001;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			jPanel.add(jLabel3, gridBagConstraints);
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = .00000000000001;
			gridBagConstraints1.weighty = .00000000000001;
			gridBagConstraints1.fill = GridBagConstraints.NONE;
			gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
			jPanel.add(getCanvasArea(), gridBagConstraints1);
			jLabel4 = new JLabel();
			jLabel4.setText("RECEIVED");
			gridBagConstraints2.gridx = 2;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = .00000000000001;
			gridBagConstraints2.weighty = .00000000000001;
			gridBagConstraints2.fill = GridBagConstraints.NONE;
			gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
			jPanel.add(jLabel4, gridBagConstraints2);
			gridBagConstraints4.gridx = 3;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = .00000000000001;
			gridBagConstraints4.weighty = .00000000000001;
			gridBagConstraints4.fill = GridBagConstraints.NONE;
			gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
			jPanel.add(getCanvasArea1(), gridBagConstraints4);
			
		}
		return jPanel;
	}

	/**
	 * This method initializes Test Device Simulator Frame
	 */
	public static void main(String[] args) {

		// Stores the frame in the static field that every dialog handler uses as its owner.
		instance = new W3POSDeviceSimulator();
		instance.setVisible(true);
	}

	/**
	 * This is the default constructor
	 */
	public W3POSDeviceSimulator() {

		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// The 503 by 353 size is the fallback for when the frame is not maximized, since
		// setExtendedState below requests the maximized state.
		this.setSize(503, 353);
		this.setLocation(0, 0);
		this.setJMenuBar(getJJMenuBar());
		this.setIconImage(java.awt.Toolkit.getDefaultToolkit().getImage(
				this.getClass().getResource("/images/ibm-logo.gif")));
		this.setName("deviceSimulatorFrame");
		this.setExtendedState(JFrame.MAXIMIZED_BOTH);
		this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		// This must run before the Lights are created, because it builds jPanel and both canvases
		// through getJPanel.
		this.setContentPane(getJContentPane());
		this.setTitle("AccessPOS Device Simulator ");
		this.setVisible(true);
		// Each Lights object draws on the canvas built by getJContentPane, so this order cannot be
		// swapped.
		sentLight = new Lights(canvasArea);
		receivedLight = new Lights(canvasArea1);
		populateData();
	}

	/**
	 * @return true if the device ID is already in use
	 */
	private boolean isDuplicateDeviceID(String deviceID) {
		// A null list means no device has been added yet, so nothing can be a duplicate.
		boolean isDuplicate = false;
		if (deviceIDList != null) {
			isDuplicate = deviceIDList.contains(deviceID);
		} else {
			isDuplicate = false;
		}
		return isDuplicate;
	}

	/**
	 * This method attaches the device panel views to the main GUI. Each panel
	 * defines a new device.
	 */
	public void addDeviceTab(String category, String deviceID, String hostIP) {

		// A duplicate ID raises an error dialog through severity 3 and no panel is created.
		if (isDuplicateDeviceID(deviceID)) {
			appendLog(
					"Device identifiers must be unique across all simulated and active physical devices."
							+ newline
							+ "Please enter a unique device identifier."
							+ newline, 3,
					true);
			return;
		}

		// A null category adds nothing; the accepted strings are "Scanner", "MSR" and "Presence
		// Sensor".
		if (category != null) {

			// The down-arrow image is the tab icon for every device category.
			java.awt.Image image = java.awt.Toolkit.getDefaultToolkit()
					.getImage(this.getClass().getResource("/images/downarrow.gif"));

			javax.swing.ImageIcon icon = new javax.swing.ImageIcon(image);

			try {
				if (category.equals("Scanner")) {
					ScannerPanel deviceView = new ScannerPanel(this, deviceID,
							hostIP);
					// A panel that reports itself not obtainable is dropped before a tab is added
					// or its ID is recorded.
					if (!deviceView.getObtainable()) {
						return;
					}
					jTabbedPane.addTab("Scanner:" + deviceID, icon, deviceView);
				} else if (category.equals("MSR")) {
					MSRPanel deviceView = new MSRPanel(this, deviceID, hostIP);
					if (!deviceView.getObtainable()) {
						return;
					}
					jTabbedPane.addTab("MSR:" + deviceID, icon, deviceView);
				} else if (category.equals("Presence Sensor")) {
					PresencePanel deviceView = new PresencePanel(this, deviceID, hostIP);
					if (!deviceView.getObtainable()) {
						return;
					}
					jTabbedPane.addTab("Presence:" + deviceID, icon, deviceView);
				}
				// Selecting the last tab shows the new device and fires the selection listener,
				// which loads its log.
				jTabbedPane.setSelectedIndex(jTabbedPane.getTabCount() - 1);
				// The ID is recorded only after the tab is added, so a failed or unobtainable
				// device leaves its ID free to use again.
				addDeviceIDToList(deviceID);
			} catch (Exception exp) {
				// An exception from a panel constructor is printed and the device is not
				// registered.
				exp.printStackTrace();
			}
		}

	}

	/**
	 * @param deviceID
	 */
	private void addDeviceIDToList(String deviceID) {
		// The list is created on the first add, which is why the lookup and remove methods accept
		// a null list.
		if (deviceIDList == null) {
			deviceIDList = new ArrayList();
		}
		deviceIDList.add(deviceID);
	}

	/**
	 * @param deviceID
	 */
	private void removeDeviceIDToList(String deviceID) {
		if (deviceIDList != null) {
			// Removes only the first matching entry, found by equals.
			deviceIDList.remove(deviceID);
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();

			// jLabel1 is created here, before getJSplitPane builds the panel that uses it.
			jLabel1 = new JLabel();
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.setBackground(SystemColor.activeCaptionBorder);
			jContentPane.setBorder(BorderFactory.createLineBorder(
					SystemColor.windowBorder, 1));
			jLabel1.setText("Active Devices");
			jLabel1.setHorizontalAlignment(JLabel.CENTER);
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.insets = new Insets(0, 2, 1, 5);
			gridBagConstraints7.weightx = 1.0;
			// The status strip in row 1 has near-zero vertical weight while the split pane in row
			// 0 has full weight, so nearly all extra height goes to the split pane.
			gridBagConstraints7.weighty = .0000001;
			gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.insets = new Insets(1, 1, 0, 0);
			jContentPane.add(getJPanel(), gridBagConstraints7);
			jContentPane.add(getJSplitPane(), gridBagConstraints6);
		}
		return jContentPane;
	}

	/**
	 * Displays the activity log in the text area.
	 */
	public void appendLog(String logMessage, int severityCode,
			boolean appendToArea) {

		// Before the text area exists, only showLight runs.
		if (jTextArea != null) {
			// open a dialog window for message of severity code 3 or 4
			if (severityCode == 3) {
				JOptionPane util = new JOptionPane();
				util.showMessageDialog(this, logMessage, "Error",
						util.ERROR_MESSAGE);
				showLight(severityCode);
				return;
			} else if (severityCode == 4) {
				JOptionPane util = new JOptionPane();
				util.showMessageDialog(this, logMessage, "Warning",
						util.WARNING_MESSAGE);
				showLight(severityCode);
				return;
			}

			// When appendToArea is false, only the light is updated.
			if (appendToArea) {
				// The trim runs before the append, so after this call the text can exceed the cap
				// by up to the length of the new message.
				limitJTextAreaTextSize();
				jTextArea.append(logMessage);
				if (jTextArea.getDocument() != null) {
					// Moving the caret to the end makes the text area scroll so the newest message
					// is visible.
					jTextArea.setCaretPosition(jTextArea.getText().length());

				}
				jScrollPane.revalidate();
				jScrollPane.repaint();
			}
		}
		// Severities 1 and 2 reach this point and drive the SENT or RECEIVED light.
		showLight(severityCode);
	}

	/**
	 * Helper method for getting the DeviceID of currently selected tab
	 */
	public String getSelectedDeviceID() {

		// Returns null when nothing is selected or the selected tab is not a device panel.
		if (jTabbedPane.getSelectedComponent() != null
				&& jTabbedPane.getSelectedComponent() instanceof ActiveDeviceInterface) {
			ActiveDeviceInterface device = (ActiveDeviceInterface) jTabbedPane
					.getSelectedComponent();
			return device.getDeviceID();
		}
		return null;
	}

	/**
	 * Helper method, when this method is called it makes to check the current
	 * size of JTextArea text and cut a few characters off the top of it. So,
	 * that the text area does not hold more than 50 * 1024 characters.
	 */
	private void limitJTextAreaTextSize() {
		if (jTextArea != null) {
			String jTextAreaText = jTextArea.getText();
			StringBuffer TempTextAreaText = new StringBuffer(jTextAreaText);

			int currentTextAreaTextLength = jTextAreaText.length();
			// The cap is 51200 characters; for example, text of 51300 characters loses its first
			// 100, keeping the newest part.
			int initialTextAreaTextLength = 50 * 1024;

			if (currentTextAreaTextLength > initialTextAreaTextLength) {

				int subLength = currentTextAreaTextLength
						- initialTextAreaTextLength;

				TempTextAreaText.delete(0, subLength);

				// Only the oldest characters are removed, so a line at the cut point can be left
				// partly shown.
				jTextArea.setText(TempTextAreaText.toString());
			}

		}
	}

	/**
	 * Add the content to the specified file name.
	 * 
	 * @param fileName
	 *            the name of the file.
	 */
	public void saveLog(String fileName, String directory, int logType) {

		try {
			// A null name, as FileDialog returns when the user cancels, skips the save.
			if (fileName != null) {
				File logFile = new File(directory, fileName);
				switch (logType) {
				case DEVICE_LOG:
					// DEVICE_LOG is silently ignored when the selected tab is not a device panel.
					if (jTabbedPane.getSelectedComponent() != null
							&& jTabbedPane.getSelectedComponent() instanceof ActiveDeviceInterface) {
						((ActiveDeviceInterface) jTabbedPane
								.getSelectedComponent()).saveLog(logFile);
					}
					break;
				case MASTER_LOG:
					// MASTER_LOG goes to the static method of ActiveDevicePanel, which does not
					// depend on the selected tab.
					ActiveDevicePanel.saveMasterLog(logFile);
					break;
				}
			}
		} catch (Exception fileExp) {
			fileExp.printStackTrace();
			System.out.println(" Error writing to file! " + fileName);
		}
	}

	/**
	 * This class handles the Mouse Events of the tabs. Shows a popup menu
	 * when the already selected tab is clicked again.
	 * 
	 */
	private static class DragMouseAdapter extends MouseAdapter {
		JPopupMenu popup;

		// required to inner class visibility
		private final W3POSDeviceSimulator outer;

		/**
		 * @param outer
		 */
		private DragMouseAdapter(W3POSDeviceSimulator outer) {
			this.outer = outer;
			popup = new JPopupMenu();
		}

		public void mouseClicked(MouseEvent mb) {

			// indexAtLocation gives -1 when the click misses every tab, and the bounds then stay
			// zero.
			int currentTabIndex = outer.jTabbedPane.indexAtLocation(mb.getX(),
					mb.getY());
			int tabX = 0;
			int tabY = 0;
			int tabHeight = 0;
			int tabWidth = 0;

			if (currentTabIndex >= 0) {
				tabX = (int) outer.jTabbedPane.getBoundsAt(currentTabIndex)
						.getX();
				tabY = (int) outer.jTabbedPane.getBoundsAt(currentTabIndex)
						.getY();
				tabHeight = (int) outer.jTabbedPane.getBoundsAt(
						currentTabIndex).getHeight();
				tabWidth = (int) outer.jTabbedPane.getBoundsAt(currentTabIndex)
						.getWidth();
			}

			// The popup is shown only for a click on a tab after an earlier click since the last
			// selection change; see tabClickCount.
			if (mb.getSource() == outer.jTabbedPane
					&& outer.jTabbedPane.indexAtLocation(mb.getX(), mb.getY()) >= 0
					&& outer.tabClickCount > 0) {

				// The popup is rebuilt on every qualifying click, so its items and properties
				// always match the current selection.
				popup = new JPopupMenu();

				JMenu fire_event = new JMenu("StatusUpdate");
				FireEventHandler eventHdl = outer.new FireEventHandler();

				JMenuItem item = new JMenuItem("DeviceOnLine");
				// Each item's action command is its event ID as a decimal string, which
				// FireEventHandler parses back into an int.
				int eventID = ActiveDeviceInterface.DEVICE_ONLINE;
				item.setActionCommand(String.valueOf(eventID));
				item.addActionListener(eventHdl);
				fire_event.add(item);

				item = new JMenuItem("DeviceOffLine");
				eventID = ActiveDeviceInterface.DEVICE_OFFLINE;
				item.setActionCommand(String.valueOf(eventID));
				item.addActionListener(eventHdl);
				fire_event.add(item);

				item = new JMenuItem("DevicePowerOff");
				eventID = ActiveDeviceInterface.DEVICE_POWER_OFF;
				item.setActionCommand(String.valueOf(eventID));
				item.addActionListener(eventHdl);
				fire_event.add(item);

				item = new JMenuItem("DeviceNotResponding");
				eventID = ActiveDeviceInterface.DEVICE_NOT_RESPONDING;
				item.setActionCommand(String.valueOf(eventID));
				item.addActionListener(eventHdl);
				fire_event.add(item);

				item = new JMenuItem("DevicePowerStateUnknown");
				eventID = ActiveDeviceInterface.DEVICE_POWER_STATE_UNKNOWN;
				item.setActionCommand(String.valueOf(eventID));
				item.addActionListener(eventHdl);
				fire_event.add(item);

				// The Error item is added directly to the FireEvent menu next to the StatusUpdate
				// submenu, not inside it.
				item = new JMenuItem("Error");
				eventID = ActiveDeviceInterface.ERROR_EVENT;
				item.setActionCommand(String.valueOf(eventID));
				item.addActionListener(eventHdl);
				
				JMenu stat = new JMenu("FireEvent");
				stat.add(fire_event);
				stat.add(item);
				
				popup.add(stat);

				JMenuItem stopDeviceItem = new JMenuItem("Stop");
				popup.add(stopDeviceItem);
				stopDeviceItem.addActionListener(outer.new StopMenuHandler());

				JMenuItem saveLogItem = new JMenuItem("Save Log...");
				saveLogItem.addActionListener(outer.new SaveLogHandler());
				popup.add(saveLogItem);

				JMenuItem clearLogItem = new JMenuItem("Clear Log...");
				clearLogItem.addActionListener(outer.new ClearLogHandler());
				popup.add(clearLogItem);
				popup.addSeparator();

				JMenu propertyItem = new JMenu("Properties");
				propertyItem.setBackground(Color.white);
				popup.addSeparator();

				// The properties text is taken from the selected tab when the popup is built.
				JTextArea textArea = outer.createPropertiesTextArea();
				propertyItem.add(textArea);
				popup.add(propertyItem);

				// Places the popup just below the clicked tab, at its left edge.
				popup.show((Component) mb.getSource(), tabX, tabY + tabHeight);
			} else if (mb.getSource() != outer.jTextArea) {
				popup.setVisible(false);
			}
			// Every click, on a tab or not, raises the count; only a selection change resets it.
			outer.tabClickCount++;

		}

		public void mouseExited(MouseEvent mb) {
		}

	}// DragMouseAdapter

	/**
	 * 
	 * This class handles the Tab selection Events of the tabs.
	 * 1. Resets the tab click count. 
	 * 2. Updates the ActivityLog area with contents from the Tab Selected event .
	 * 
	 */
	private class TabSelectionChangeListener implements ChangeListener {

		/**
		 * Clearing the count here means the next click on the newly selected tab selects it
		 * without opening the popup.
		 */
		public void stateChanged(ChangeEvent e) {

				tabClickCount = 0;
		        JTabbedPane pane = (JTabbedPane)e.getSource();
		        
				// Only device panels have a log to load; other components leave the text area
				// unchanged.
				if (jTabbedPane.getSelectedComponent() != null
						&& jTabbedPane.getSelectedComponent() instanceof ActiveDeviceInterface) {
					File deviceLogFile = ((ActiveDeviceInterface) jTabbedPane
							.getSelectedComponent()).readLog();
					if (deviceLogFile != null) {
						try {
							// read the file into the text area.
							jTextArea.read(new BufferedReader(new FileReader(
									deviceLogFile)), null);
							// The trim runs after loading, so a large log file is cut to its last
							// 51200 characters.
							limitJTextAreaTextSize();
							jScrollPane.revalidate();
							jScrollPane.repaint();
						} catch (Exception ex) {
							System.out.println("Error updating Activity Log");
							ex.printStackTrace();
						}
					} else {
						// A device with no log file gets an empty text area.
						jTextArea.setText(null);
					}
				}
		}

	}// TabSelectionChangeListener

	/**
	 * This class handles the focus events for a tab; it currently takes no
	 * action.
	 * 
	 */

	private static class TabFocusListener extends FocusAdapter {

		// required to inner class visibility
		private final W3POSDeviceSimulator outer;

		/**
		 * @param outer
		 */
		private TabFocusListener(W3POSDeviceSimulator outer) {
			this.outer = outer;
		}

		public void focusLost(FocusEvent fb) {
		}

	}// TabListener

	/****************************************************************************************************************************
	 * PropertiesMenuHandler
	 * 
	 */
	private class PropertiesMenuHandler implements ActionListener {

		/**
		 * Opens a modal-style properties dialog centered on the main frame; it relies on instance
		 * having been set by main.
		 */
		public void actionPerformed(ActionEvent ae) {
			PropertiesWizard propertiesWizard = new PropertiesWizard(instance);
			propertiesWizard.pack();
			propertiesWizard.setLocationRelativeTo(instance);
			propertiesWizard.setVisible(true);
		}
	}

	/****************************************************************************************************************************
	 * StopDeviceMenuHandler
	 *	This class is responsible for Stopping a selected device 
	 */
	private class StopMenuHandler implements ActionListener {

		public void actionPerformed(ActionEvent stopEvent) {
			JOptionPane util = new JOptionPane();

			// The selected component is cast to ActiveDeviceInterface, so the Stop action expects
			// every tab to be a device panel.
			if (jTabbedPane.getSelectedComponent() != null) {

				String deviceID = ((ActiveDeviceInterface) jTabbedPane
						.getSelectedComponent()).getDeviceID();
				int stopButton = JOptionPane
						.showConfirmDialog(instance,
								"Are you sure you want to stop \"" + deviceID
										+ "\" device?", "Question",
								javax.swing.JOptionPane.OK_CANCEL_OPTION);

				util.getValue();

				switch (stopButton) {
				case javax.swing.JOptionPane.OK_OPTION:
					// The device is captured before removeTab, because removing the tab changes
					// which component is selected.
					ActiveDeviceInterface device = (ActiveDeviceInterface) jTabbedPane
							.getSelectedComponent();
					removeTab(jTabbedPane.getSelectedIndex());
					// The device is stopped after its tab is gone, then the log area is cleared
					// and its ID is freed for reuse.
					device.stopDevice();
					jTextArea.setText(null);
					removeDeviceIDToList(deviceID);
					break;
				}
			}
		}
	}

	/****************************************************************************************************************************
	 * SaveMasterLogHandler
	 * SaveMasterLogHandler class is responsible for implement the actionPerformed()
	 * of the save Master Log passed as arguement.
	 */
	private class SaveMasterLogHandler implements ActionListener {

		/**
		 * The default file name is "DeviceSimulator" plus a 14-digit year-to-second timestamp and
		 * ".log".
		 */
		public void actionPerformed(ActionEvent ae) {
			FileDialog fd = new FileDialog(instance,
					"Please select a file to save your log to",
					FileDialog.SAVE);
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			java.util.Date date = new java.util.Date();
			String currentDate = df.format(date);
			String defaultFileName = "DeviceSimulator" + currentDate + ".log";
			fd.setFile(defaultFileName);
			// show blocks until the user closes the dialog; a cancel leaves getFile null, which
			// saveLog ignores.
			fd.show();
			saveLog(fd.getFile(), fd.getDirectory(), MASTER_LOG);
		}
	}

	/****************************************************************************************************************************
	 * ClearLogHandler
	 * ClearLogHandler class is responsible for implement the actionPerformed()
	 * of the Clear Log selected for the device 
	 */
	private class ClearLogHandler implements ActionListener {

		public void actionPerformed(ActionEvent ae) {
			// This null check only covers an empty pane; the selected tab is otherwise assumed to
			// be a device panel.
			if (((ActiveDeviceInterface) jTabbedPane.getSelectedComponent()) != null) {
				((ActiveDeviceInterface) jTabbedPane.getSelectedComponent())
						.clearDeviceLog();
			}
			// The shared text area is cleared even when no device was selected.
			jTextArea.setText(null);
			jScrollPane.revalidate();
			jScrollPane.repaint();

		}
	}

	/****************************************************************************************************************************
	 * SaveLogHandler
	 * SaveLogHandler class is responsible for implementing the actionPerformed()
	 * 
	 */
	private class SaveLogHandler implements ActionListener {

		public void actionPerformed(ActionEvent ae) {
			FileDialog fd = new FileDialog(instance,
					"Please select a file to save your log to",
					FileDialog.SAVE);
			// Default name pattern: category, underscore, device ID, underscore, timestamp and
			// ".log".
			String logName = ((ActiveDeviceInterface) jTabbedPane
					.getSelectedComponent()).getDeviceCategory()
					+ "_"
					+ ((ActiveDeviceInterface) jTabbedPane
							.getSelectedComponent()).getDeviceID();

			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			java.util.Date date = new java.util.Date();
			String currentDate = df.format(date);

			String defaultFileName = logName + "_" + currentDate + ".log";
			fd.setFile(defaultFileName);
			fd.show();
			// Uses DEVICE_LOG, so only the selected device's log is written.
			saveLog(fd.getFile(), fd.getDirectory(), DEVICE_LOG);

		}
	}

	/****************************************************************************************************************************
	 * ViewMenuHandler
	 *  Class responsible for adding the New Device. works on the 
	 *  Add Device wizard. 
	 */
	private class ViewMenuHandler implements ActionListener {

		public void actionPerformed(ActionEvent aeAdd) {

			// A new wizard replaces the stored one on each use; the wizard gets the frame
			// instance.
			addDeviceWizard = new AddDeviceWizard(instance);
			addDeviceWizard.pack();
			addDeviceWizard.setLocationRelativeTo(instance);
			addDeviceWizard.setVisible(true);
		}
	}

	/****************************************************************************************************************************
	 * FireEventHandler
	 *  Class responsible for Firing the event selected from the popup 
	 *  Menu .  
	 */
	private class FireEventHandler implements ActionListener {

		public void actionPerformed(ActionEvent ae) {

			if (((ActiveDeviceInterface) jTabbedPane.getSelectedComponent()) != null) {
				// Reverses the String.valueOf encoding set on each popup item to recover the event
				// ID.
				int eventID = Integer.parseInt(ae.getActionCommand());
				((ActiveDeviceInterface) jTabbedPane.getSelectedComponent())
						.submit(eventID);
			}
		}
	}

	/****************************************************************************************************************************
	 * ExitMenuHandler
	 * A private class to handle the Exit Event of the program.
	 */
	private class ExitMenuHandler implements ActionListener {

		public void actionPerformed(ActionEvent ae) {

			// Ends the JVM immediately, with no prompt and no device shutdown.
			System.exit(0);
		}
	} 

}// @jve:decl-index=0:visual-constraint="0,30"
