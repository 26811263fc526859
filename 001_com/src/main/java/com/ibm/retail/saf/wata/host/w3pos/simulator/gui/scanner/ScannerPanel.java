/*
 * Simulates a point-of-sale barcode scanner in a Swing panel. The user picks a data sample, which
 * fills the scan data, label data and symbology boxes. The user may then edit those values and
 * press Submit to send a ScanDataEvent to the host application simulator. The loader held by
 * ActiveDevicePanel supplies the symbology and sample lists through populateDataSamples, and the
 * item listener on the sample box drives populateScanData, populateScanLabel and
 * populateSymbology. The widgets are created lazily by the getters that initialize calls, so
 * initialize must run before any method that dereferences the widget fields directly.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner;

import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.ActiveDevicePanel;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.W3POSDeviceSimulator;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data.ScanData;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data.ScanLabel;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data.ScannerData;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data.Symbology;
import com.ibm.retail.saf.wata.host.w3pos.simulator.scanner.ScannerHostApplicationSimulator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import msg.s.ScanDataEvent;

/**
 * Registers itself as the ItemListener of its own sample box, so a new sample selection refreshes
 * the three dependent boxes; the buttons are wired separately in addListeners.
 */
public class ScannerPanel extends ActiveDevicePanel implements ItemListener{
    private JLabel jLabel = null;
    private JLabel jLabel1 = null;
    private JLabel jLabel2 = null;
    private JButton jButton = null;
    private JButton jButton1 = null;
    /**
     * Editable scan data box, holding the scan data of the chosen sample; text the user types
     * reaches submit as a String.
     */
    private JComboBox jComboBox = null;
    /**
     * Editable label data box; populateScanLabel leaves at most one entry in it.
     */
    private JComboBox jComboBox1 = null;
    /**
     * Non-editable symbology box, filled with Symbology objects by populateDataSamples;
     * populateSymbology only moves its selection and never changes its items.
     */
    private JComboBox jComboBox2 = null;
    private JLabel jLabel3 = null;
    /**
     * Data sample box whose ScannerData entries drive the other three boxes through
     * itemStateChanged.
     */
    private JComboBox jComboBox3 = null;
    /**
     * This is the default constructor
     */
    public ScannerPanel() {
        // No host simulator is given to the superclass here, which is the form main uses for the
        // standalone window.
        super();
        initialize();
    }

    /**
    * This method initializes this
    *
    * @return void
    */
    protected void initialize() {
        jLabel3 = new JLabel();
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jLabel = new JLabel();
        this.setLayout(new GridBagLayout());
        this.setSize(212, 123);
        jLabel.setText("Scan Data");
        jLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setText("Label Data");
        jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Symbology");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel3.setText("Data Sample");
        jLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // Column 0 uses a weightx of 1.0E-8 against 1.0 in column 1, so nearly all extra width
        // goes to the input boxes. The tiny weighty on rows 0 to 3 against 1.0 on row 4 sends
        // extra height to the button row, and the NORTHWEST anchors keep everything packed at the
        // top left.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 7;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.insets = new Insets(4, 9, 0, 11);
        gridBagConstraints.weightx = 1.0E-8D;
        gridBagConstraints.weighty = 1.0E-14D;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.ipadx = 6;
        gridBagConstraints12.ipady = 1;
        gridBagConstraints12.insets = new Insets(5, 9, 0, 11);
        gridBagConstraints12.weightx = 1.0E-8D;
        gridBagConstraints12.weighty = 1.0E-14D;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 3;
        gridBagConstraints22.ipadx = 3;
        gridBagConstraints22.ipady = 1;
        gridBagConstraints22.insets = new Insets(5, 9, 2, 11);
        gridBagConstraints22.weightx = 1.0E-8D;
        gridBagConstraints22.weighty = 1.0E-14D;
        gridBagConstraints22.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.ipadx = 4;
        // Negative internal padding makes each button 7 pixels shorter than its natural laid-out
        // height.
        gridBagConstraints3.ipady = -7;
        gridBagConstraints3.insets = new Insets(3, 9, 7, 2);
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weighty = 1.0D;
        gridBagConstraints3.weightx = 1.0E-8D;
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.ipadx = 4;
        gridBagConstraints2.ipady = -7;
        gridBagConstraints2.insets = new Insets(3, 3, 7, 44);
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = 1.0D;
        gridBagConstraints2.weightx = 1.0D;
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.weightx = 1.0D;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.ipadx = -10;
        gridBagConstraints11.ipady = -3;
        gridBagConstraints11.insets = new Insets(2, 2, 2, 11);
        gridBagConstraints11.weighty = 1.0E-14D;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.weightx = 1.0D;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.ipadx = -10;
        gridBagConstraints21.ipady = -3;
        gridBagConstraints21.insets = new Insets(1, 2, 4, 11);
        gridBagConstraints21.weighty = 1.0E-14D;
        gridBagConstraints21.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 3;
        gridBagConstraints31.weightx = 1.0D;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.ipadx = -10;
        gridBagConstraints31.ipady = -3;
        gridBagConstraints31.insets = new Insets(1, 2, 6, 11);
        gridBagConstraints31.weighty = 1.0E-14D;
        gridBagConstraints31.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.ipadx = 3;
        gridBagConstraints4.ipady = 2;
        gridBagConstraints4.insets = new Insets(5, 9, 1, 1);
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weighty = 1.0E-14D;
        gridBagConstraints4.weightx = 1.0E-8D;
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.weightx = 1.0D;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // An ipadx of 84 widens the Data Sample box beyond its natural width and so sets the width
        // of column 1; the other boxes fill horizontally and stretch to match. A weighty of 0
        // keeps row 0 from taking extra height.
        gridBagConstraints5.ipadx = 84;
        gridBagConstraints5.ipady = -3;
        gridBagConstraints5.insets = new Insets(5, 2, 2, 11);
        gridBagConstraints5.weighty = 0.0D;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Components are added in an order unrelated to their rows, because each one's position
        // comes only from the gridx and gridy of its constraints.
        this.add(jLabel, gridBagConstraints);
        this.add(jLabel1, gridBagConstraints12);
        this.add(jLabel2, gridBagConstraints22);
        this.add(getJButton(), gridBagConstraints3);
        this.add(getJButton1(), gridBagConstraints2);
        this.add(getJComboBox(), gridBagConstraints11);
        this.add(getJComboBox1(), gridBagConstraints21);
        this.add(getJComboBox2(), gridBagConstraints31);
        this.add(jLabel3, gridBagConstraints4);
        this.add(getJComboBox3(), gridBagConstraints5);
    }

    /**
     * This method shows a new ScannerPanel in its own window.
     *
     * @return void
     */
    private static void createAndShowGUI() {
        //Make sure we have nice window decorations.
        JFrame.setDefaultLookAndFeelDecorated(true);

        //Create and set up the window.
        JFrame frame = new JFrame("Scanner Panel");
        // Closing this window exits the whole JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        //Create and set up the content pane.
        JComponent newContentPane = new ScannerPanel();
        newContentPane.setOpaque(true); //content panes must be opaque
        frame.setContentPane(newContentPane);

        //Display the window.
        frame.pack();
        frame.setVisible(true);
    }

    /**
    * This method initializes jButton
    *
    * @return javax.swing.JButton
    */
    private JButton getJButton() {
        // Created on the first call only; later calls return the same instance, so initialize and
        // addListeners work on one button.
        if (jButton == null) {
            jButton = new JButton();
            jButton.setText("Submit");
            jButton.setPreferredSize(new Dimension(73, 25));
            jButton.setActionCommand("Submit");
            jButton.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            jButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        }
        return jButton;
    }

    /**
    * This method initializes jButton1
    *
    * @return javax.swing.JButton
    */
    private JButton getJButton1() {
        if (jButton1 == null) {
            jButton1 = new JButton();
            jButton1.setText("Clear");
            jButton1.setPreferredSize(new Dimension(73, 25));
            jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            jButton1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        }
        return jButton1;
    }

    /**
    * This method initializes jComboBox
    *
    * @return javax.swing.JComboBox
    */
    private JComboBox getJComboBox() {
        if (jComboBox == null) {
            jComboBox = new JComboBox();
            // Editable, so a value that is not in the list can be typed; getSelectedItem then
            // returns that text as a String.
            jComboBox.setEditable(true);
            jComboBox.setActionCommand("scanData");
        }
        return jComboBox;
    }

    /**
    * This method initializes jComboBox1
    *
    * @return javax.swing.JComboBox
    */
    private JComboBox getJComboBox1() {
        if (jComboBox1 == null) {
            jComboBox1 = new JComboBox();
            jComboBox1.setEditable(true);
            jComboBox1.setActionCommand("labelData");
        }
        return jComboBox1;
    }

    /**
    * This method sets up jComboBox2.
    *
    * @return javax.swing.JComboBox
    */
    private JComboBox getJComboBox2() {
        if (jComboBox2 == null) {
            jComboBox2 = new JComboBox();
            jComboBox2.setActionCommand("symbology");
            // Because the box is not editable, setSelectedItem takes effect only for an object
            // equal to an item already in the list.
            jComboBox2.setEditable(false);
        }
        return jComboBox2;
    }

    /**
     * This method initializes jComboBox3.
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getJComboBox3() {
        if (jComboBox3 == null) {
            jComboBox3 = new JComboBox();
            jComboBox3.setActionCommand("dataSample");
            // This is the only box with an item listener, so choosing a sample is the single
            // trigger for refilling the other boxes.
            jComboBox3.addItemListener(this);
        }

        return jComboBox3;
    }

    /**
     * Main entry into this class, creates the window and makes it visible.
     * @param args  command line arguments (ignored)
     * @return void
     */
    public static void main(String[] args) {
        //Schedule a job for the event-dispatching thread:
        //creating and showing this application's GUI.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
                // invokeLater returns at once, so main ends while the visible window keeps the
                // program running.
                public void run() {
                    createAndShowGUI();
                }
            });
    }

    /* (non-Javadoc)
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged(ItemEvent e) {
       // A change of selection fires DESELECTED for the old item and SELECTED for the new one.
       // Reacting only to SELECTED refills the boxes once per change, and the move to index -1 in
       // clear fires only DESELECTED, so it refills nothing.
       if (e.getStateChange() == ItemEvent.SELECTED) {
          
            // Skips the refresh when no sample is selected; each populate method repeats this
            // check because they are public and may be called on their own.
            if (this.jComboBox3.getSelectedIndex() != -1){
               populateScanData();
               populateScanLabel();
               populateSymbology();
            }
        }
    }

    /**
    * Create the Scan Data Event and pass it along as if it were
    * any other virtual device fired event.
    */
    public void submit() {

        // Any exception raised while reading the boxes or firing the event is printed with its
        // stack trace and not rethrown to the caller.
        try {
            ScanDataEvent scanEvent = new ScanDataEvent();
            String scanData = null;
            String scanLabel = null;
            // Stays 0 when the symbology box has no selection.
            int symbology = 0;

            if (jComboBox.getSelectedItem() != null) {
                // An item chosen from the list is read through ScanData, while typed text arrives
                // as a String. Any other type, or no selection, leaves scanData null.
                if (jComboBox.getSelectedItem() instanceof ScanData) {
                    scanData =
                        ((ScanData) jComboBox.getSelectedItem()).getScanData();
                } else if (jComboBox.getSelectedItem() instanceof String) {
                    scanData = (String) jComboBox.getSelectedItem();
                }
            }

            if (jComboBox1.getSelectedItem() != null) {
                if (jComboBox1.getSelectedItem() instanceof ScanLabel) {
                    scanLabel =
                        ((ScanLabel) jComboBox1
                        .getSelectedItem()).getScanLabel();
                } else if (jComboBox1.getSelectedItem() instanceof String) {
                    scanLabel = (String) jComboBox1.getSelectedItem();
                }
            }

            if (jComboBox2.getSelectedItem() != null) {
                if (jComboBox2.getSelectedItem() instanceof Symbology) {
                    symbology =
                        ((Symbology) jComboBox2.getSelectedItem()).getSymbology();
                } else if (jComboBox2.getSelectedItem() instanceof String) {
                    // A String symbology is parsed as a decimal integer, so "12" gives 12. Input
                    // such as "abc" or an empty string shows the error dialog and returns before
                    // anything is sent.
                    try {
                        symbology =
                            Integer
                                .parseInt((String) jComboBox2
                                    .getSelectedItem());
                    } catch (NumberFormatException e) {
                        JOptionPane dialog = new JOptionPane();
                        dialog
                            .showMessageDialog(
                                this,
                                "Invalid Symbology. Symbology must be an integer.",
                                "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;

                    }
                }
            }

            // Strings become bytes in the platform default charset. A null value is sent as null
            // rather than as an empty array, while an empty string gives an empty array.
            scanEvent.setData(
                scanData == null ? null : scanData.getBytes());
            scanEvent.setLabel(
                scanLabel == null ? null : scanLabel.getBytes());
            scanEvent.setSymbology(symbology);

            System.out.println(
                "ScannerSimulator:::Firing Scan Data Event" + scanData);
            System.out.println(
                "ScannerSimulator:::Scan Data =" + scanData);
            System.out.println(
                "ScannerSimulator:::Scan Data Label =" + scanLabel);
            System.out.println(
                "ScannerSimulator:::Symbology = " + symbology);

            // The event goes to the host application simulator held by the superclass, tagged with
            // the name "DataEvent::ScanDataEvent".
            this.hostApplicationSimulatorInterface.fireEvent(
                scanEvent,
                "DataEvent::ScanDataEvent");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * Clear out any input from the entire panel
    */
    protected void clear() {
        // Index -1 empties each selection, including the text shown in the editable boxes, but
        // keeps every list item. For the sample box it fires only DESELECTED, which
        // itemStateChanged ignores, so the other boxes are not refilled.
        jComboBox.setSelectedIndex(-1);
        jComboBox1.setSelectedIndex(-1);
        jComboBox2.setSelectedIndex(-1);
        jComboBox3.setSelectedIndex(-1);
    }

    protected void clearAndHide() {
        ;
    }

    /** Sets up the ScannerPanel with this device's properties.
     *   @param simulator  the simulator this activeDevice runs on
     *   @param deviceName  the name of the device being simulated.
     *   @param deviceClass  the name of the actual device class being simulated.
     */
    public ScannerPanel(W3POSDeviceSimulator simulator, String deviceName, String deviceClass) {
        // Gives the superclass a new ScannerHostApplicationSimulator built from the device name
        // and class, together with the simulator; constructPanel runs only after that setup.
        super(new ScannerHostApplicationSimulator(deviceName, deviceClass), simulator);
        constructPanel();
    }

    /** Sets up the ScannerPanel with this device's properties.
     *   @param simulator  the simulator this activeDevice runs on
     *   @param deviceName  the name of the device being simulated.
     */
    public ScannerPanel(W3POSDeviceSimulator simulator, String deviceName) {
        // Passes a null device class on to the three-argument constructor.
        this(simulator, deviceName,null);
    }

    /** Sets up the ScannerPanel with this device's properties.
     *   @param simulator  the simulator this activeDevice runs on
     */
    public ScannerPanel(W3POSDeviceSimulator simulator) {
        // Passes null for both the device name and the device class.
        this(simulator, null,null);
    }

    /** This populates the data samples in the simulator.
     *
     */
    protected void populateDataSamples () {
	    // Runs the superclass step first, then loads the symbologies before reading them; this
	    // method makes no load call for the scanner data it reads.
	    super.populateDataSamples();
	    this.simulatorDataLoader.loadSymbologies();

	    // A null or empty symbology array leaves the Symbology box empty, and entries that are not
	    // Symbology objects are skipped.
	    if (this.simulatorDataLoader.getSymbologies() != null &&
	    	this.simulatorDataLoader.getSymbologies().length > 0) {


		    Object allSymbologies [] = this.simulatorDataLoader.getSymbologies();
		    // The loop bound comes from a fresh getSymbologies call while the elements come from
		    // allSymbologies, so both calls must return arrays of the same length. Items are
		    // appended, so a second call lists each symbology twice.
		    for (int i = 0; i < this.simulatorDataLoader.getSymbologies().length; i++) {
		        if (allSymbologies[i] instanceof Symbology) {
		            Symbology symbolOption = (Symbology) allSymbologies[i];
		            jComboBox2.addItem(symbolOption);
		        }
		    }

        }

        if (this.simulatorDataLoader.getScannerData() != null &&
    	this.simulatorDataLoader.getScannerData().length > 0) {

		    Object allScannerData [] = this.simulatorDataLoader.getScannerData();
		    for (int i = 0; i < this.simulatorDataLoader.getScannerData().length; i++) {
		        if (allScannerData[i] instanceof ScannerData) {
		            ScannerData dataOption = (ScannerData) allScannerData[i];
		            // Samples without a data name stay out of the sample box, although the
		            // populate methods still look at them when matching.
		            if (dataOption.getDataName() != null) {
		                jComboBox3.addItem(dataOption);
		            }
		        }
		    }
      }

    }

    /** Used to populate "Scan Data".
     *
     */
    public void populateScanData () {

       // With no sample selected, this does nothing and leaves the current scan data items in
       // place.
       if (this.jComboBox3.getSelectedIndex() != -1){
           Object allScannerData [] = this.simulatorDataLoader.getScannerData();
           // Old items are removed first, so after a selection the box lists only values from the
           // new sample.
           this.jComboBox.removeAllItems();
    	   if (allScannerData != null && allScannerData.length > 0) {

    	       for (int i = 0; i < allScannerData.length; i++) {
    	           if (allScannerData[i] instanceof ScannerData) {
    	               ScannerData scannerData = (ScannerData) allScannerData[i];
    	               // Each ScannerData equal to the selected sample, as decided by
    	               // ScannerData.equals, adds its scan data, so several equal entries give
    	               // several choices. The first item added to the emptied box becomes its
    	               // selection.
    	               if (this.jComboBox3.getSelectedItem() instanceof ScannerData &&
    	               	scannerData.equals((ScannerData)this.jComboBox3.getSelectedItem()) &&
    	               	scannerData.getScanData() != null) {
    	                   this.jComboBox.addItem(scannerData.getScanData());
    	               }
    	           }
    	       }
    	   }

       }

    }

    /** Used to populate "Label Data".
     *
     */
    public void populateScanLabel () {

       if (this.jComboBox3.getSelectedIndex() != -1){
           Object allScannerData [] = this.simulatorDataLoader.getScannerData();
           this.jComboBox1.removeAllItems();
    	   if (allScannerData != null && allScannerData.length > 0) {

    	       for (int i = 0; i < allScannerData.length; i++) {
    	           if (allScannerData[i] instanceof ScannerData) {
    	               ScannerData scannerData = (ScannerData) allScannerData[i];
    	               // Unlike populateScanData, the loop returns at the first equal entry that
    	               // has a label, so the box holds at most one label, and that label is
    	               // selected.
    	               if (this.jComboBox3.getSelectedItem() instanceof ScannerData &&
    	               	scannerData.equals((ScannerData)this.jComboBox3.getSelectedItem()) &&
    	               	scannerData.getScanLabel() != null) {
    	                   this.jComboBox1.addItem(scannerData.getScanLabel());
    	                   return;
    	               }
    	           }
    	       }
    	   }

       }

    }

    /** Used to select the "Symbology".
     *
     */
    public void populateSymbology () {

       if (this.jComboBox3.getSelectedIndex() != -1){
           Object allScannerData [] = this.simulatorDataLoader.getScannerData();
    	   // No items are removed here: the box keeps the symbology list from populateDataSamples,
    	   // and only its selection moves.
    	   if (allScannerData != null && allScannerData.length > 0) {

    	       for (int i = 0; i < allScannerData.length; i++) {
    	           if (allScannerData[i] instanceof ScannerData) {
    	               ScannerData scannerData = (ScannerData) allScannerData[i];
    	               if (this.jComboBox3.getSelectedItem() instanceof ScannerData &&
    	               	scannerData.equals((ScannerData)this.jComboBox3.getSelectedItem()) &&
    	               	scannerData.getSymbology() != null) {
    	                   // The loop keeps going, so if several entries are equal to the sample,
    	                   // the last non-null symbology wins. If that value equals no item in the
    	                   // non-editable box, the previous selection stays.
    	                   this.jComboBox2.setSelectedItem(scannerData.getSymbology());
    	               }
    	           }
    	       }
    	   }

       }

    }

      /**
       * Must run after initialize, because it dereferences both buttons directly; it registers
       * this panel as the action listener of both buttons.
       */
      protected void addListeners () {
        jButton.addActionListener(this);
        jButton1.addActionListener(this);
		super.addDeviceEnabledListener();

      }


      /**
       * Enables or disables all six inputs together, so while the device is disabled no values can
       * be entered and Submit cannot be pressed; the labels are left as they are.
       */
      public void notifyDeviceEnabled(boolean enabled){
      		this.jComboBox.setEnabled(enabled);
      		this.jComboBox1.setEnabled(enabled);
      		this.jComboBox2.setEnabled(enabled);
      		this.jComboBox3.setEnabled(enabled);
    		this.jButton.setEnabled(enabled);
      		this.jButton1.setEnabled(enabled);
      }
}
