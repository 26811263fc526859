/*
 * Runs a two-screen modal dialog where the user picks a device type, then enters a device ID and a
 * host, and passes the result to the parent simulator frame through addDeviceTab. The constructor
 * installs the selection panel. Its OK button (command "DeviceConfig") swaps in the configuration
 * panel, whose OK button (command "Activate") checks the two text fields and calls the frame.
 * screenName records which screen is showing, and the Enter key binding reads it to decide what to
 * do. Cancel, Escape and the window close box all end in clearAndHide, which only hides the
 * dialog.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.text.MaskFormatter;

public class AddDeviceWizard extends JDialog implements ActionListener{
    private String btnString1 = "Activate";
    private JButton btnOK1 = new JButton("OK");
    private JButton btnOK2 = new JButton("OK");
    private JButton btnCancel = new JButton("Cancel");
    private JLabel label;
    private JTextField textField = null;
    private JComboBox comboBox;
    private String btnString2 = "Cancel";
    /**
     * Parent frame that receives the new device and supplies the default host; set once in the
     * constructor.
     */
    private W3POSDeviceSimulator w3POSDeviceSimulator = null;
    private JLabel jLabel = null;
    private JButton deviceConfigButton = null;
    private JButton cancelButton = null;
    private JComboBox jComboBox = null;
    private JLabel deviceConfigLabel = null;
    private JButton activateButton = null;
    private JTextField deviceIDTextField = null;
    private JLabel deviceIDLabel = null;
    private JLabel ipAddressLabel = null;
    private JTextField ipAddressTextField = null;
    private JButton cancelButton1 = null;
    /**
     * Replaced in the constructor by the frame's global address; getIPAddressTextField copies it
     * into the field only when it first creates the field.
     */
    private String ipAddress = "127.0.0.1";
    /**
     * Holds the panel most recently built by either panel getter; clearAndHide sets it to null
     * while the content pane still holds that panel.
     */
    private JPanel addWizardPanel = null;
    /**
     * Device type read from the combo box when moving to the second screen, and passed unchanged
     * to addDeviceTab.
     */
    private String selectedItem = null;
    /**
     * Either "selectdevice" or "deviceconfig", set by the panel getters; enterKeyListener compares
     * it ignoring case and does nothing while it is null.
     */
    private String screenName = null;

    public AddDeviceWizard(Frame frame){
       super(frame,true);
       // Throws ClassCastException unless the owner frame is a W3POSDeviceSimulator.
       w3POSDeviceSimulator = (W3POSDeviceSimulator)frame;
       ipAddress  = w3POSDeviceSimulator.getGlobalIPAddres();
       setTitle("Add Device Wizard");
       label = new JLabel("Welcome to Add Device Wizard");
       textField = new JTextField(10);
       String msgString1 = "Please choose a device to activate.\n";
       JLabel label = new JLabel("Please choose a device to activate.\n");
       label.setHorizontalAlignment(SwingConstants.CENTER);
       
       String[] possibilities = {"Scanner","MSR","PresenceSensor"};
      
       comboBox = new JComboBox(possibilities);
       
       String obj ="\n";
       Object[] array = {msgString1};
       Object[] options = {comboBox,btnOK2, btnString2};
       
       
       getContentPane().setLayout(new GridBagLayout()); 
       // Replaces the content pane, including the GridBagLayout set just above, with the selection
       // screen; building it also sets screenName to "selectdevice".
       this.setContentPane(getAddWizardPanel());

       // A dialog takes no EXIT_ON_CLOSE (IllegalArgumentException); closing only hides it.
       setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
       // Closing from the title bar goes through clearAndHide too, so every way out leaves
       // addWizardPanel null.
       addWindowListener(new WindowAdapter() {
    	   public void windowClosing(WindowEvent e) {
               clearAndHide();
           }
       });
       
    }
	/**
	 * Routes clicks by command string: "DeviceConfig" from the first OK button, "Activate" from
	 * the second, and "Cancel" from either Cancel button; any other command is ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("DeviceConfig")) {
			showDeviceConfigPanel();
		}else if (e.getActionCommand().equals("Activate")) {
			activateDevice();
		}else if (e.getActionCommand().equals("Cancel")) {
			clearAndHide();
		}
	}
	/**
	 * Shared by the Escape binding and by the Enter binding when a Cancel button has focus.
	 */
	final void cancelButtonListener(){
		clearAndHide();
	}
	/**
	 * Handles Enter anywhere in the dialog. On the selection screen it advances, and on the
	 * configuration screen it activates, unless that screen's Cancel button has focus, in which
	 * case the dialog closes. Each branch tests only its own screen's Cancel button, which exists
	 * by then because the matching panel getter created it.
	 */
	final void enterKeyListener() {
		if ((screenName != null) && (screenName.equalsIgnoreCase("selectdevice"))) {
			if (!cancelButton.isFocusOwner()) {
				showDeviceConfigPanel();
			}else{
				cancelButtonListener();
			}
		}else if ((screenName != null) && (screenName.equalsIgnoreCase("deviceconfig"))) {
			if (!cancelButton1.isFocusOwner()) {
				activateDevice();
			}else{
				cancelButtonListener();
			}
		}
		
	}
	
	/**
	 * Reads the combo selection before replacing the panel, because the combo box is not on the
	 * next screen. pack resizes the dialog to the new panel's preferred size, and focus goes to
	 * the Device ID field so typing and Enter act on the new screen.
	 */
	private void showDeviceConfigPanel(){
		selectedItem =  jComboBox.getSelectedItem().toString();
		this.setContentPane(getDeviceConfigPanel());		
		this.pack();
		this.setVisible(true);
		this.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		deviceIDTextField.requestFocus();
	}
	
	private void activateDevice(){
		if ((deviceIDTextField.getText() == null) || (deviceIDTextField.getText().length() == 0)){
			new JOptionPane();
    	  	JOptionPane.showMessageDialog(this,"Please Enter Device ID","Error",JOptionPane.ERROR_MESSAGE);
		}else if ((ipAddressTextField.getText() == null) || (ipAddressTextField.getText().length() == 0)){
			new JOptionPane();
    	  	JOptionPane.showMessageDialog(this,"Please Enter Host Name or IP Address","Error",JOptionPane.ERROR_MESSAGE);
		} else{
			w3POSDeviceSimulator.addDeviceTab(selectedItem, deviceIDTextField.getText(),ipAddressTextField.getText());
			clearAndHide();
		}
	}
	/**
	 * Builds the first screen's OK button once. With the layout's ipadx 4 and ipady -7, its
	 * preferred 51x25 is laid out as 55x18.
	 */
	private JButton getDeviceConfigButton() {
		if (deviceConfigButton == null) {
			deviceConfigButton = new JButton();
			deviceConfigButton.setText("OK");
			deviceConfigButton.setActionCommand("DeviceConfig");
			deviceConfigButton.setSize(new Dimension(55,18));
			deviceConfigButton.setPreferredSize(new Dimension(51,25));
			deviceConfigButton.addActionListener(this);
		}
		return deviceConfigButton;
	}
	
	/**
	 * This method initializes cancelButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCancelButton() {
		// Fires "Cancel", which actionPerformed maps to clearAndHide; enterKeyListener also checks
		// this button's focus on the selection screen.
		if(cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText("Cancel");
			cancelButton.setActionCommand("Cancel");
			cancelButton.addActionListener(this);
		}
		return cancelButton;
	}
	/**
	 * This method initializes jComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBox() {
		// Offers three labels, and the chosen one is later passed as plain text to addDeviceTab,
		// e.g. "Presence Sensor" with its space. Index 0, "Scanner", is selected at the start.
		if (jComboBox == null) {
			String[] possibilities = {"Scanner","MSR","Presence Sensor"};
			jComboBox = new JComboBox(possibilities);
			jComboBox.setMaximumRowCount(10);
			jComboBox.setSelectedIndex(0);
			jComboBox.setPreferredSize(new Dimension(27,25));
		}
		return jComboBox;
	}
	
	/**
	 * This method initializes addWizardPanel with the device selection screen	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getAddWizardPanel() {
			// Builds a fresh panel on every call but reuses the lazily made button and combo box.
			// The prompt spans columns 0-1 in row 0, and the combo box spans them in row 1,
			// stretching across the width through fill HORIZONTAL and weightx 1. OK and Cancel sit
			// in row 2, columns 0 and 1.
			addWizardPanel = new JPanel();
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			jLabel = new JLabel();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			addWizardPanel.setLayout(new GridBagLayout());
			addWizardPanel.setSize(224, 101);
			jLabel.setText("Please select a device to activate");
			jLabel.setHorizontalAlignment(SwingConstants.LEADING);
			jLabel.setHorizontalTextPosition(SwingConstants.LEADING);
			jLabel.setPreferredSize(new Dimension(100,17));
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.ipadx = 97;
			gridBagConstraints2.insets = new Insets(5, 4, 6, 6);
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.ipadx = 27;
			gridBagConstraints3.ipady = -7;
			gridBagConstraints3.insets = new Insets(7, 4, 11, 8);
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.gridy = 2;
			gridBagConstraints4.ipadx = 5;
			gridBagConstraints4.ipady = -7;
			gridBagConstraints4.insets = new Insets(7, 9, 11, 123);
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.ipadx = 102;
			gridBagConstraints1.insets = new Insets(8, 13, 7, 9);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.ipadx = 4;
			// A negative ipady shrinks the button 7 pixels below its preferred height.
			gridBagConstraints6.ipady = -7;
			gridBagConstraints6.insets = new Insets(7, 13, 9, 0);
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.gridy = 2;
			gridBagConstraints10.ipadx = 5;
			gridBagConstraints10.ipady = -7;
			gridBagConstraints10.insets = new Insets(7, 1, 9, 77);
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.ipadx = -3;
			gridBagConstraints12.insets = new Insets(7, 13, 7, 31);
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridwidth = 2;
			addWizardPanel.add(jLabel, gridBagConstraints1);
			addWizardPanel.add(getDeviceConfigButton(), gridBagConstraints6);
			
			addWizardPanel.add(getCancelButton(), gridBagConstraints10);
			addWizardPanel.add(getJComboBox(), gridBagConstraints12);
			// Marks the selection screen for enterKeyListener.
			screenName = "selectdevice";
			return addWizardPanel;
	}

	/**
	 * This method initializes activateButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getActivateButton() {
		// The position given by setBounds is replaced once GridBagLayout lays out the panel.
		if(activateButton == null) {
			activateButton = new JButton();
			activateButton.setText("OK");
			activateButton.setActionCommand("Activate");
			activateButton.setBounds(6, 82, 55, 18);
			activateButton.addActionListener(this);
		}
		return activateButton;
	}

	/**
	 * This method initializes cancelButton1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCancelButton1() {
		// Its command falls back to its label "Cancel", which actionPerformed maps to
		// clearAndHide.
		if(cancelButton1 == null) {
			cancelButton1 = new JButton();
			cancelButton1.setText("Cancel");
			cancelButton.setActionCommand("Cancel");
			cancelButton1.setBounds(68, 82, 78, 18);
			cancelButton1.addActionListener(this);
		}
		return cancelButton1;
	}

	/**
	 * This method initializes addWizardPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getDeviceConfigPanel() {
		// Replaces addWizardPanel with the configuration screen and reuses the text fields and
		// buttons, so text typed earlier in this dialog reappears. The instruction fills row 0
		// across three columns. The Device ID label and field take row 1 and the host label and
		// field take row 2, with both fields in column 2. OK and Cancel are in row 3.
		addWizardPanel = new JPanel();
		GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		ipAddressLabel = new JLabel();
		deviceIDLabel = new JLabel();
		deviceConfigLabel = new JLabel();
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints3d = new GridBagConstraints();
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		addWizardPanel.setLayout(new GridBagLayout());
		addWizardPanel.setSize(264, 110);
		deviceIDLabel.setText("Device ID");
		ipAddressLabel.setText("Host Name or IP Address");
		deviceConfigLabel.setText("Please enter the following information");
		deviceConfigLabel.setHorizontalAlignment(SwingConstants.LEADING);
		deviceConfigLabel.setHorizontalTextPosition(SwingConstants.LEADING);
		deviceConfigLabel.setPreferredSize(new Dimension(100,17));
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.gridwidth = 2;
		gridBagConstraints2.ipadx = 97;
		gridBagConstraints2.insets = new Insets(5, 4, 6, 6);
		gridBagConstraints3d.gridx = 0;
		gridBagConstraints3d.gridy = 2;
		gridBagConstraints3d.ipadx = 27;
		gridBagConstraints3d.ipady = -7;
		gridBagConstraints3d.insets = new Insets(7, 4, 11, 8);
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.ipadx = 5;
		gridBagConstraints4.ipady = -7;
		gridBagConstraints4.insets = new Insets(7, 9, 11, 123);
		gridBagConstraints28.gridx = 0;
		gridBagConstraints28.gridy = 0;
		gridBagConstraints28.gridwidth = 3;
		gridBagConstraints28.ipadx = 128;
		gridBagConstraints28.insets = new Insets(7, 6, 3, 30);
		gridBagConstraints28.anchor = GridBagConstraints.WEST;
		gridBagConstraints27.gridx = 0;
		gridBagConstraints27.gridy = 3;
		gridBagConstraints27.ipadx = 4;
		gridBagConstraints27.ipady = -7;
		gridBagConstraints27.insets = new Insets(4, 6, 10, 3);
		gridBagConstraints27.anchor = GridBagConstraints.WEST;
		gridBagConstraints25.gridx = 1;
		gridBagConstraints25.gridy = 3;
		gridBagConstraints25.gridwidth = 2;
		gridBagConstraints25.ipadx = 5;
		gridBagConstraints25.ipady = -7;
		gridBagConstraints25.insets = new Insets(4, 4, 10, 118);
		gridBagConstraints25.anchor = GridBagConstraints.WEST;
		gridBagConstraints18.gridx = 2;
		gridBagConstraints18.gridy = 1;
		gridBagConstraints18.fill = GridBagConstraints.NONE;
		// ipadx 47 widens each field beyond its 15-column preferred width, and ipady -4 trims its
		// height.
		gridBagConstraints18.ipadx = 47;
		gridBagConstraints18.ipady = -4;
		gridBagConstraints18.insets = new Insets(4, 10, 4, 30);
		gridBagConstraints18.anchor = GridBagConstraints.WEST;
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 1;
		gridBagConstraints14.gridwidth = 2;
		gridBagConstraints14.ipadx = 14;
		gridBagConstraints14.insets = new Insets(6, 6, 3, 38);
		gridBagConstraints14.anchor = GridBagConstraints.WEST;
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.gridy = 2;
		gridBagConstraints15.gridwidth = 2;
		gridBagConstraints15.ipadx = 33;
		gridBagConstraints15.ipady = -1;
		gridBagConstraints15.insets = new Insets(5, 6, 4, 9);
		gridBagConstraints15.anchor = GridBagConstraints.WEST;
		gridBagConstraints13.gridx = 2;
		gridBagConstraints13.gridy = 2;
		gridBagConstraints13.fill = GridBagConstraints.NONE;
		gridBagConstraints13.ipadx = 47;
		gridBagConstraints13.ipady = -4;
		gridBagConstraints13.insets = new Insets(3, 10, 4, 30);
		gridBagConstraints13.anchor = GridBagConstraints.WEST;
		addWizardPanel.add(deviceConfigLabel, gridBagConstraints28);
		addWizardPanel.add(getActivateButton(), gridBagConstraints27);
		addWizardPanel.add(getDeviceIDTextField(), gridBagConstraints18);
		addWizardPanel.add(getIPAddressTextField(), gridBagConstraints13);
		addWizardPanel.add(getCancelButton1(), gridBagConstraints25);
		addWizardPanel.add(deviceIDLabel, gridBagConstraints14);
		addWizardPanel.add(ipAddressLabel, gridBagConstraints15);
		// Marks the configuration screen so that Enter activates instead of advancing.
		screenName = "deviceconfig";
		deviceIDTextField.requestFocus();
		deviceIDTextField.setCaretPosition(0);
		return addWizardPanel;
	}
	
	  /**
     * This method initializes rootPane	
     * 	
     * @return javax.swing.JRootPane	
     */
	protected JRootPane createRootPane() {
    	// Swing calls this override while the JDialog constructor is still running, before this
    	// class's fields are set, so both actions read state only when a key is pressed.
    	// WHEN_IN_FOCUSED_WINDOW makes Enter and Escape work whichever component in the dialog has
    	// focus.
    	JRootPane rootPane = super.createRootPane();
    	final InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),"enterPressed");
		final ActionMap actionMap = rootPane.getActionMap();
		actionMap.put("enterPressed", new AbstractAction("enterPressed") {
			public void actionPerformed(ActionEvent e) {
				enterKeyListener();
			}
		});
		// Escape always hides the dialog, on either screen.
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),"escPressed");
		rootPane.getActionMap().put("escPressed",new AbstractAction("escPressed") {
			public void actionPerformed(ActionEvent e) {
				cancelButtonListener();
			}
		});
    	return rootPane;
    }
	/**
	 * This method initializes deviceIDTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getDeviceIDTextField() {
		// Starts empty, which activateDevice rejects until something is typed.
		if(deviceIDTextField == null) {
			deviceIDTextField = new JTextField();
			deviceIDTextField.setColumns(15);
		}
		return deviceIDTextField;
	}
	/**
	 * This method initializes ipAddressTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getIPAddressTextField() {
		// Pre-filled with the frame's global address read in the constructor, so leaving it
		// unchanged activates against that host.
		if(ipAddressTextField == null) {
			ipAddressTextField = new JTextField();
			ipAddressTextField.setColumns(15);
			ipAddressTextField.setText(ipAddress);
		}
		return ipAddressTextField;
	}
    /**
     * Creates a mask formatter for the given mask; exits if the mask is invalid.
     */
    protected MaskFormatter createFormatter(String s) {
        // On an invalid mask the parse message goes to standard error and the JVM ends with status
        // -1, instead of returning to the caller.
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter(s);
        } catch (ParseException exc) {
            System.err.println("formatter is bad: " + exc.getMessage());
            System.exit(-1);
        }
        return formatter;
    }
	
	/**
	 *  Hides the dialog and drops the current panel.
	 *
	 */
	public void clearAndHide() {
        // Hiding ends the modal wait of whoever called setVisible(true). Nulling addWizardPanel
        // leaves the last panel as the content pane, and screenName keeps its value.
        setVisible(false);
        addWizardPanel = null;
    }
}
