/*
 * Swing panel that lets a user pick a presence state (present, absent or none) and send it as a
 * status-update event through the host simulator held by the ActiveDevicePanel base. The three
 * radio buttons share one ButtonGroup, and each carries its state as its action command: "true",
 * "false" or "None". submit turns the selected command into a boolean and fires a
 * PresenceSensorStatusUpdateEvent, while a None choice sends nothing. Controls are created lazily
 * by getters, placed in initialize, registered with this panel as action listener in addListeners,
 * and switched on or off together by notifyDeviceEnabled.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.presence;

import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.ActiveDevicePanel;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.W3POSDeviceSimulatorInterface;
import com.ibm.retail.saf.wata.host.w3pos.simulator.presence.PresenceSensorHostApplicationSimulator;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import msg.p.PresenceSensorStatusUpdateEvent;

/**
 * Relies on the base for hostApplicationSimulatorInterface, constructPanel and
 * addDeviceEnabledListener, and passes this panel to the buttons as their ActionListener.
 */
public class PresencePanel extends ActiveDevicePanel {

    private javax.swing.JLabel jLabel = null;
    private javax.swing.JRadioButton jRadioButton = null;
    private javax.swing.JRadioButton jRadioButton1 = null;
    private javax.swing.JRadioButton jRadioButton2 = null;
    
    /**
     * Created with the field, not lazily, so it exists before initialize adds the buttons; submit
     * reads the choice from the group rather than from the buttons.
     */
    private javax.swing.ButtonGroup group = new ButtonGroup();
    
    private javax.swing.JButton jButton = null;
    private javax.swing.JButton jButton1 = null;
    
    /**
     * Each getter builds its control on first call and returns that same instance afterwards, so
     * initialize can call it twice (once to lay out, once to group) without making duplicates.
     */
    private JRadioButton getJRadioButton() {
        if (jRadioButton == null) {
            jRadioButton = new javax.swing.JRadioButton();
            jRadioButton.setText("Present");
            jRadioButton.setHorizontalAlignment(SwingConstants.LEFT);
            // submit parses this command with Boolean.valueOf, which is true only for a
            // case-insensitive "true".
            jRadioButton.setActionCommand("true");
        }
        return jRadioButton;
    }
    
    private JRadioButton getJRadioButton1() {
        if (jRadioButton1 == null) {
            jRadioButton1 = new javax.swing.JRadioButton();
            jRadioButton1.setText("Absent");
            jRadioButton1.setHorizontalAlignment(SwingConstants.LEFT);
            // Any command other than a case-insensitive "true" parses to false, which is how this
            // choice yields an absent presence.
            jRadioButton1.setActionCommand("false");
        }
        return jRadioButton1;
    }
    
    private JRadioButton getJRadioButton2() {
        if (jRadioButton2 == null) {
            jRadioButton2 = new javax.swing.JRadioButton();
            jRadioButton2.setText("None");
            // submit compares against this exact string to skip sending; if it were changed to
            // "none", the check would pass, Boolean.valueOf would give false, and an absent event
            // would be fired.
            jRadioButton2.setActionCommand("None");
            jRadioButton2.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return jRadioButton2;
    }
    
    /**
     * This is the default constructor
     */
    public PresencePanel() {
        super();
        initialize();
    }
    
    /**
     * This method initializes this
     */
    protected void initialize() {
        // Six of these constraints are applied below; gridBagConstraints6 is filled in but not
        // passed to add.
        java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
        java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        java.awt.GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        java.awt.GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        java.awt.GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        jLabel = new javax.swing.JLabel();
        
        // Layout: the label on row 0, the three radio buttons on rows 1 to 3 (each spanning all
        // columns), then Submit at column 0 and Clear at column 1 on row 4.
        this.setLayout(new GridBagLayout());
        this.setSize(299, 105);
        this.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        this.setToolTipText("Presence Panel");
        this.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
        jLabel.setText("Presence State");
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.gridwidth = 2;
        gridBagConstraints6.ipadx = 73;
        gridBagConstraints6.insets = new Insets(2, 3, 1, 9);
        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints5.insets = new Insets(2, 5, 1, 80);
        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints5.weightx = 0.01D;
        gridBagConstraints5.weighty = 0.0D;
        gridBagConstraints5.gridheight = 1;
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
        // A negative ipady trims each control below its preferred height so the rows pack tightly.
        gridBagConstraints4.ipady = -8;
        gridBagConstraints4.insets = new Insets(2, 5, 1, 97);
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weightx = 0.01D;
        gridBagConstraints4.weighty = 0.0D;
        gridBagConstraints4.ipadx = 47;
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints3.ipadx = 47;
        gridBagConstraints3.ipady = -8;
        gridBagConstraints3.insets = new Insets(2, 5, 1, 63);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weightx = 0.01D;
        gridBagConstraints3.weighty = 0.0D;
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.ipadx = 47;
        gridBagConstraints2.ipady = -8;
        gridBagConstraints2.insets = new Insets(2, 5, 1, 64);
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 0.01D;
        gridBagConstraints2.weighty = 0.0D;
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.ipadx = 5;
        gridBagConstraints1.ipady = -8;
        gridBagConstraints1.insets = new Insets(2, 7, 4, 2);
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 0.01D;
        // The only row weight above zero is the Submit row's, so spare vertical space goes to row
        // 4 and the NORTHWEST anchor keeps the buttons at its top.
        gridBagConstraints1.weighty = 1.0D;
        gridBagConstraints1.gridwidth = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = -7;
        gridBagConstraints.insets = new Insets(2, 2, 3, 30);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Clear's weightx of 1.0 against 0.01 elsewhere lets column 1 take almost all of the extra
        // width.
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.0D;
        this.add(jLabel, gridBagConstraints5);
        this.add(getJRadioButton(), gridBagConstraints4);
        this.add(getJRadioButton1(), gridBagConstraints3);
        this.add(getJRadioButton2(), gridBagConstraints2);
        this.add(getJButton(), gridBagConstraints1);
        this.add(getJButton1(), gridBagConstraints);
        
        // Joining the group makes selecting one button clear the others, which is what clear and
        // setDefaults depend on.
        this.group.add(getJRadioButton());
        this.group.add(getJRadioButton1());
        this.group.add(getJRadioButton2());
    }
    
    /**
     * Create the GUI and show it.  For thread safety,
     * this method should be invoked from the
     * event-dispatching thread.
     */
    private static void createAndShowGUI() {
        //Make sure we have nice window decorations.
        JFrame.setDefaultLookAndFeelDecorated(true);
        
        //Create and set up the window.
        JFrame frame = new JFrame("Presence Panel");
        // Closing this window ends the JVM, as this viewer is only run from main.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        //Create and set up the content pane.
        JComponent newContentPane = new PresencePanel();
        newContentPane.setOpaque(true); //content panes must be opaque
        frame.setContentPane(newContentPane);
        
        //Display the window.
        frame.pack();
        frame.setVisible(true);
    }
    
    
    private JButton getJButton() {
        if (jButton == null) {
            jButton = new JButton();
            jButton.setText("Submit");
            jButton.setActionCommand("Submit");
            // Both buttons get the same preferred size so Submit and Clear line up in row 4.
            jButton.setPreferredSize(new java.awt.Dimension(73,25));
        }
        return jButton;
    }
    
    private JButton getJButton1() {
        if (jButton1 == null) {
            jButton1 = new JButton();
            jButton1.setText("Clear");
            jButton1.setActionCommand("Clear");
            jButton1.setPreferredSize(new java.awt.Dimension(73,25));
        }
        return jButton1;
    }
    
    public static void main(String args[]) {
        //Schedule a job for the event-dispatching thread:
        //creating and showing this application's GUI.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }
    
    public void submit(){
        
        try{
            // With nothing selected, getSelection returns null and the resulting exception goes to
            // the catch below, showing the same dialog.
            if(!group.getSelection().getActionCommand().equals("None")){
                // Example: the "Present" button gives "true" and so true; the "Absent" button
                // gives "false" and so false.
                boolean b = Boolean.valueOf(group.getSelection().getActionCommand()).booleanValue();
                PresenceSensorStatusUpdateEvent evt = new PresenceSensorStatusUpdateEvent();
                evt.setPresence(b);
                // The event goes out with a fixed descriptive string naming its kind; each submit
                // creates a new event object.
                hostApplicationSimulatorInterface.fireEvent(evt, "StatusUpdateEvent::PresenceSensorStatusUpdateEvent");
                
            }
        }catch(Exception e){
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Unable to communicate with wata server", "Information", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            
        }
    }
    
    /**
     * Same effect as clear: selecting None deselects the other two through the group, so a
     * following submit sends nothing.
     */
    public void clearAndHide(){
        // Reads the field directly, so initialize must have run before this is called.
        this.jRadioButton2.setSelected(true);
    }
    
    public void clear(){
        this.jRadioButton2.setSelected(true);
    }
    
    
    /**
     * Builds a PresenceSensorHostApplicationSimulator from the address and port strings and hands
     * it, with the device simulator used for logging, to the base before building the panel.
     */
    public PresencePanel(W3POSDeviceSimulatorInterface deviceSimulator,
            String otpServiceAddress, String otpServicePort) {
        super(new PresenceSensorHostApplicationSimulator(otpServiceAddress,otpServicePort),deviceSimulator);
        constructPanel();
    }
    
    /**
     * Uses the fields rather than the getters, so the buttons must already exist through
     * initialize; calling this twice would register the panel twice and run each click twice.
     */
    protected void addListeners() {
        this.jButton.addActionListener(this);
        this.jButton1.addActionListener(this);
    }
    
    /**
     * Starts with None selected so an immediate Submit fires no event.
     */
    protected void setDefaults() {
        this.jRadioButton2.setSelected(true);
        super.addDeviceEnabledListener();
    }
    
    /**
     * Switches all five input controls together; the label stays as is and the current selection
     * is kept.
     */
    public void notifyDeviceEnabled(boolean enabled) {
       jRadioButton.setEnabled(enabled);
       jRadioButton1.setEnabled(enabled);
       jRadioButton2.setEnabled(enabled);
       jButton.setEnabled(enabled);
       jButton1.setEnabled(enabled);
    }
}
