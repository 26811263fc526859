/*
 * Shows a modal dialog for editing the simulator frame's global host name or IP address. The
 * constructor reads the current value from the frame, builds the single panel with a text field
 * pre-filled with it, and binds Enter and Escape on the root pane. OK, or Enter unless Cancel has
 * focus, writes non-empty text back with setGlobalIPAddress and hides the dialog. Cancel, Escape
 * and the close box hide it without writing anything.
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
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.text.MaskFormatter;

public class PropertiesWizard extends JDialog implements ActionListener{
	private JOptionPane optionPane;
	private JTextField jTextField = null;
	private JButton jButton = new JButton("OK");
	
	/**
	 * Package-visible, and read by the Enter binding to tell whether Cancel has focus.
	 */
	JButton jButton1 = new JButton("Cancel");
	private JLabel jLabel;
	private JTree tree = null;
	private JPanel jPanel = null;
	private W3POSDeviceSimulator accessPOSDeviceSimulator = null;
	/**
	 * Replaced in the constructor by the frame's global address before getJTextField copies it
	 * into the field.
	 */
	private String ipAddress = "127.0.0.1"; 
	public PropertiesWizard(Frame frame){
		super(frame,true);
		// Throws ClassCastException unless the owner frame is a W3POSDeviceSimulator.
		accessPOSDeviceSimulator = (W3POSDeviceSimulator)frame;
		ipAddress  = accessPOSDeviceSimulator.getGlobalIPAddres();
		setTitle("Properties");
		getContentPane().setLayout(new GridBagLayout());
		this.setContentPane(getJPanel());
		  // A dialog takes no EXIT_ON_CLOSE (IllegalArgumentException); closing only hides it.
		  setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
	      // Closing from the title bar takes the same path as Cancel.
	      addWindowListener(new WindowAdapter() {
		    	   public void windowClosing(WindowEvent e) {
		               clearAndHide();
		           }
	      });
	}
	/**
	 * Matches the buttons' commands, which equal their labels "OK" and "Cancel"; any other command
	 * is ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("OK")) {
			okButtonListener();
	  }else if (e.getActionCommand().equals("Cancel"))	{
	  		cancelButtonListener();
	  }
  }
	final void okButtonListener(){
		// Rejects only empty text, keeping the dialog open with an error; any non-empty string,
		// even spaces, becomes the new global address.
		if ((jTextField.getText() == null) || (jTextField.getText().length() == 0)){
			new JOptionPane();
  	  		JOptionPane.showMessageDialog(this,"Please Enter Global Host Name or IP Address","Error",JOptionPane.ERROR_MESSAGE);
		}else{
			accessPOSDeviceSimulator.setGlobalIPAddress(jTextField.getText());
	  	  	clearAndHide();
		}
	}
	
	final void cancelButtonListener(){
  	  	clearAndHide();
	}
	
	/**
	 * Swing calls this while the JDialog constructor runs, so the actions touch jButton1 and the
	 * text field only when a key is pressed. Enter cancels when Cancel has focus and otherwise
	 * acts as OK; Escape always cancels.
	 */
	protected JRootPane createRootPane() {
    	JRootPane rootPane = super.createRootPane();
    	final InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),"enterPressed");
		final ActionMap actionMap = rootPane.getActionMap();
		actionMap.put("enterPressed", new AbstractAction("enterPressed") {
			public void actionPerformed(ActionEvent e) {			
				if (!jButton1.isFocusOwner()) {
					okButtonListener();
				}else{
					cancelButtonListener();
				}
			}
		});
		actionMap.put("escPressed", new AbstractAction("escPressed") {
			public void actionPerformed(ActionEvent e) {			
				cancelButtonListener();
			}
		});
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),"escPressed");
    	return rootPane;
    }
	
	/**
	 * Hides the dialog without discarding input: the panel stays the content pane, so the field
	 * keeps its text if this instance is shown again.
	 */
	public void clearAndHide() {
        setVisible(false);
        jPanel = null;
    }
	
	 /**
	  * getJPanel runs only from the constructor, so each button gets this dialog as its listener
	  * once.
	  */
	 private void addListeners(){
		jButton.addActionListener(this);
		jButton1.addActionListener(this);
	 }	
		/**
		 * Created once, with the address read from the frame as its starting text.
		 */
		private JTextField getJTextField() {
			if(jTextField == null) {
				jTextField = new JTextField();
				jTextField.setText(ipAddress);
			}
			return jTextField;
		}
		
	 /**
     * Creates a mask formatter for the given mask; exits if the mask is invalid.
     */
    protected MaskFormatter createFormatter(String s) {
        // On an invalid mask the parse message goes to standard error and the JVM ends with status
        // -1.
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
		 * This method initializes jButton	
		 * 	
		 * @return javax.swing.JButton	
		 */
		private JButton getJButton() {
			if(jButton == null) {
				jButton = new JButton();
				jButton.setText("OK");
				jButton.setPreferredSize(new Dimension(51,25));
				jButton.setPreferredSize(new Dimension(55,18));
				jButton.setActionCommand("OK");
			}
			return jButton;
		}

		/**
		 * This method initializes jButton1	
		 * 	
		 * @return javax.swing.JButton	
		 */
		private JButton getJButton1() {
			if(jButton1 == null) {
				jButton1 = new JButton();
				jButton1.setPreferredSize(new Dimension(73,25));
				jButton1.setPreferredSize(new Dimension(78,18));
				jButton1.setText("Cancel");
			}
			return jButton1;
		}
		
		/**
		 * This method initializes jPanel	
		 * 	
		 * @return javax.swing.JPanel	
		 */
		private JPanel getJPanel() {
			// The label sits in row 0, columns 0-1, with the text field in column 2. OK is in row
			// 1, column 0, and Cancel spans columns 1-2. weightx 1 gives spare width to column 2,
			// but the field keeps its own size because fill is NONE.
			jPanel = new JPanel();
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			jLabel = new JLabel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setSize(218, 65);
			jLabel.setText("Global Host Name or IP Address");
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.gridy = 0;
			gridBagConstraints10.gridwidth = 2;
			gridBagConstraints10.ipadx = 4;
			gridBagConstraints10.ipady = 5;
			gridBagConstraints10.insets = new Insets(6, 5, 5, 2);
			gridBagConstraints10.fill = GridBagConstraints.NONE;
			gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints12.gridx = 2;
			gridBagConstraints12.gridy = 0;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.fill = GridBagConstraints.NONE;
			gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
			// With no column count set, the field's preferred width follows its starting text, and
			// ipadx 25 adds 25 pixels to it.
			gridBagConstraints12.ipadx = 25;
			gridBagConstraints12.insets = new Insets(7, 2, 4, 10);
			gridBagConstraints22.gridx = 0;
			gridBagConstraints22.gridy = 1;
			gridBagConstraints22.ipadx = 4;
			gridBagConstraints22.ipady = -3;
			gridBagConstraints22.fill = GridBagConstraints.NONE;
			gridBagConstraints22.anchor = GridBagConstraints.NORTHWEST;
			
			gridBagConstraints22.insets = new Insets(4, 5, 6, 4);
			gridBagConstraints24.gridx = 1;
			gridBagConstraints24.gridy = 1;
			gridBagConstraints24.gridwidth = 2;
			gridBagConstraints24.ipadx = 5;
			gridBagConstraints24.ipady = -3;
			gridBagConstraints24.insets = new Insets(4, 4, 6, 72);
			gridBagConstraints24.fill = GridBagConstraints.NONE;
			gridBagConstraints24.anchor = GridBagConstraints.NORTHWEST;
			jPanel.add(jLabel, gridBagConstraints10);
			jPanel.add(getJTextField(), gridBagConstraints12);
			jPanel.add(getJButton(), gridBagConstraints22);
			jPanel.add(getJButton1(), gridBagConstraints24);
			// Listeners are attached after the buttons are placed, so no click reaches
			// actionPerformed before this point.
			addListeners();
			return jPanel;
		}
}
