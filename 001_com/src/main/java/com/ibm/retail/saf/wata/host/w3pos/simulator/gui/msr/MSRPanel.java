/*
 * Lets a user enter card fields and raw track strings, typed or taken from a stored data sample,
 * and sends them as one data event through an MSRHostApplicationSimulator. Choosing a sample
 * reaches itemStateChanged, whose populate methods refill each field box from the matching MSRData
 * entry. submit reads every box, builds a parsed or plain data event from the simulator's
 * parse-decode flag, keeps only the tracks its tracks-to-read setting names, and fires it. The
 * checkbox pushes that flag to the simulator, notifyParseDecodeData and setDefaults pull it back,
 * and notifyDeviceEnabled enables the controls to match. initialize must create the components
 * before any other method touches them.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr;

import com.ibm.retail.saf.wata.host.w3pos.simulator.device.DeviceHostApplicationSimulator;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.ActiveDevicePanel;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.W3POSDeviceSimulator;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.AccountNumber;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.ExpirationDate;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.FirstName;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.MSRData;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.MiddleInitial;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.ServiceCode;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Suffix;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Surname;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Title;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track1Data;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track1DiscretionaryData;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track2Data;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track2DiscretionaryData;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track3Data;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track4Data;
import com.ibm.retail.saf.wata.host.w3pos.simulator.msr.MSRHostApplicationSimulator;
import com.ibm.retail.saf.wata.host.w3pos.simulator.msr.MSRHostApplicationSimulatorInterface;
import com.ibm.retail.saf.wata.host.w3pos.simulator.msr.listener.ParseDecodeDataListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import msg.m.MSRDataEvent;
import msg.m.MSRParsedDataEvent;

/**
 *  Panel for composing and submitting simulated MSR data. It implements
 *  ItemListener and ParseDecodeDataListener.
 */
public class MSRPanel
    extends ActiveDevicePanel
    implements ItemListener, ParseDecodeDataListener 

{
  /**
   * The sixteen labels are plain captions, each paired with its field only by sharing a grid row
   * in initialize; no method reads them after layout.
   */
  private JLabel jLabel = null;
  private JLabel jLabel1 = null;
  private JLabel jLabel2 = null;
  private JLabel jLabel3 = null;
  private JLabel jLabel4 = null;
  private JLabel jLabel5 = null;
  private JLabel jLabel6 = null;
  private JLabel jLabel7 = null;
  private JLabel jLabel8 = null;
  private JLabel jLabel9 = null;
  private JLabel jLabel10 = null;
  private JLabel jLabel11 = null;
  private JLabel jLabel12 = null;
  private JLabel jLabel13 = null;
  private JLabel jLabel14 = null;
  private JLabel jLabel15 = null;
  /**
   * Account number box; submit reads it only when parse-decode is on, and populateAccountNumber
   * replaces its items.
   */
  private JComboBox jComboBox = null;
  /**
   * First-name box; submit reads it only when parse-decode is on, and populateFirstName replaces
   * its items.
   */
  private JComboBox jComboBox1 = null;
  /**
   * Surname box; submit reads it only when parse-decode is on, and populateSurname replaces its
   * items.
   */
  private JComboBox jComboBox2 = null;
  /**
   * Track 1 data box; submit reads it every time, but its value reaches the event only when the
   * tracks-to-read setting includes track 1.
   */
  private JComboBox jComboBox3 = null;
  /**
   * Track 2 data box; submit reads it every time, but its value reaches the event only when the
   * tracks-to-read setting includes track 2.
   */
  private JComboBox jComboBox4 = null;
  /**
   * Track 3 data box; its value reaches the event only when the tracks-to-read setting includes
   * track 3.
   */
  private JComboBox jComboBox5 = null;
  /**
   * Expiration date box, one of the eight parsed-field boxes whose enabled state follows the
   * parse-decode flag.
   */
  private JComboBox jComboBox6 = null;
  /**
   * Middle initial box, one of the eight parsed-field boxes.
   */
  private JComboBox jComboBox7 = null;
  /**
   * Title box, one of the eight parsed-field boxes.
   */
  private JComboBox jComboBox8 = null;
  /**
   * Service code box, one of the eight parsed-field boxes.
   */
  private JComboBox jComboBox9 = null;
  /**
   * Suffix box, one of the eight parsed-field boxes.
   */
  private JComboBox jComboBox10 = null;
  /**
   * Track 1 discretionary data box; submit sets it into the event in exactly the cases that set
   * track 1.
   */
  private JComboBox jComboBox11 = null;
  /**
   * Track 2 discretionary data box; submit sets it into the event in exactly the cases that set
   * track 2.
   */
  private JComboBox jComboBox12 = null;
  /**
   * Track 4 data box; its value reaches the event only when the tracks-to-read setting includes
   * track 4.
   */
  private JComboBox jComboBox13 = null;
  /**
   * Data sample box; choosing an entry runs fourteen populate methods that refill the field boxes
   * from that sample.
   */
  private JComboBox jComboBox14 = null;
  /**
   * Submit button; its action command is "Submit".
   */
  private JButton jButton2 = null;
  /**
   * Clear button; its action command is "Clear".
   */
  private JButton jButton3 = null;
  /**
   * Parse-decode checkbox, kept in step with the simulator's flag; while the device is enabled it
   * also enables or disables the eight parsed-field boxes.
   */
  private JCheckBox jCheckBox = null;

      /**
       * Builds the components through initialize and hands no simulator to the superclass; main
       * uses this form to show the panel on its own.
       */
      public MSRPanel()

      {
        super();
        // Every other method dereferences the component fields directly, so those calls would
        // throw on null fields until this has run.
        initialize();
      }


	/**
	 * This method initializes this
	*/
protected  void initialize()
{

        // Builds a grid of rows 0 to 16: captions span columns 0 and 1 and their fields sit in
        // column 2, with the checkbox on row 0, the sample box on row 1, the fourteen data fields
        // on rows 2 to 15 and the two buttons on row 16.
        jLabel15 = new JLabel();
        jLabel14 = new JLabel();
        // Each added component gets its own constraints object, and the number in a name does not
        // match its grid row, so read gridx and gridy rather than the name when moving a
        // component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        jLabel13 = new JLabel();
        jLabel12 = new JLabel();
        jLabel11 = new JLabel();
        jLabel10 = new JLabel();
        jLabel9 = new JLabel();
        jLabel8 = new JLabel();
        jLabel7 = new JLabel();
        jLabel6 = new JLabel();
        jLabel5 = new JLabel();
        jLabel4 = new JLabel();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jLabel = new JLabel();
        // GridBagLayout places each child by the constraints passed to add, so the order of the
        // add calls below does not decide where a component appears.
        this.setLayout(new GridBagLayout());
        // A parent's layout, or frame.pack in createAndShowGUI, resizes the panel from preferred
        // sizes, so this size holds only until the panel is laid out.
        this.setSize(303, 384);
        // Captions are matched to fields only through equal gridy values; for example "Service
        // Code" and the service code box both sit on row 8.
        jLabel.setText("Account Number");
        jLabel1.setText("Expiration Date");
        jLabel2.setText("Service Code");
        jLabel3.setText("First Name");
        jLabel4.setText("Middle Initial");
        jLabel5.setText("Suffix");
        jLabel6.setText("Surname");
        jLabel7.setText("Title");
        jLabel8.setText("Track1Data");
        jLabel9.setText("Track1DiscretionaryData");
        jLabel10.setText("Track2Data");
        jLabel11.setText("Track2DiscretionaryData");
        jLabel12.setText("Track3Data");
        jLabel13.setText("Track4Data");
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.weightx = 0.0D;
        gridBagConstraints2.fill = GridBagConstraints.NONE;
        gridBagConstraints2.ipadx = -68;
        gridBagConstraints2.insets = new Insets(3, 1, 3, 2);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.weightx = 0.0D;
        gridBagConstraints1.fill = GridBagConstraints.NONE;
        gridBagConstraints1.ipadx = -68;
        gridBagConstraints1.insets = new Insets(1, 1, 3, 2);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0.0D;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.ipadx = -68;
        gridBagConstraints.insets = new Insets(1, 1, 2, 2);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The preferred size of 121 by 21 pixels is the same as the one getJComboBox gives the
        // account number box.
        jLabel14.setText(" Data Sample");
        jLabel14.setPreferredSize(new Dimension(121, 21));
        // Caption for the parse-decode checkbox, which is given no text of its own.
        jLabel15.setText("ParseDecodeData");
        // Most caption constraints share a pattern: gridwidth 2 across columns 0 and 1, ipady 1,
        // and a right inset of 47 pixels between caption and field, while the ipadx values differ
        // per caption.
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.gridwidth = 2;
        gridBagConstraints14.ipadx = 3;
        gridBagConstraints14.ipady = 1;
        gridBagConstraints14.insets = new Insets(1, 4, 3, 47);
        // Weight 1.0E-4 against the field column's 1.0 sends nearly all spare width to column 2:
        // with 100 spare pixels, the caption columns get about 0.01 of a pixel and the fields
        // about 99.99.
        gridBagConstraints14.weightx = 1.0E-4D;
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 3;
        gridBagConstraints15.gridwidth = 2;
        gridBagConstraints15.ipadx = 11;
        gridBagConstraints15.ipady = 1;
        gridBagConstraints15.insets = new Insets(1, 4, 2, 47);
        gridBagConstraints15.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints15.weightx = 1.0E-4D;
        // Field constraints share a pattern: weightx 1.0 with HORIZONTAL fill so the box stretches
        // with the panel, ipadx 25 making it 25 pixels wider and ipady -3 making it 3 pixels
        // shorter than the size the box reports.
        gridBagConstraints48.gridx = 2;
        gridBagConstraints48.gridy = 3;
        gridBagConstraints48.weightx = 1.0D;
        gridBagConstraints48.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints48.ipadx = 25;
        gridBagConstraints48.ipady = -3;
        gridBagConstraints48.insets = new Insets(1, 2, 2, 4);
        gridBagConstraints48.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints49.gridx = 2;
        gridBagConstraints49.gridy = 6;
        gridBagConstraints49.weightx = 1.0D;
        gridBagConstraints49.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints49.ipadx = 25;
        gridBagConstraints49.ipady = -3;
        gridBagConstraints49.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints49.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints50.gridx = 2;
        gridBagConstraints50.gridy = 7;
        gridBagConstraints50.weightx = 1.0D;
        gridBagConstraints50.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints50.ipadx = 25;
        gridBagConstraints50.ipady = -3;
        gridBagConstraints50.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints50.anchor = GridBagConstraints.NORTHWEST;
        // Caption rows run account number 2, expiration date 3, first name 4, surname 5, middle
        // initial 6, title 7, service code 8, suffix 9, tracks 1 to 3 on rows 10 to 12, then track
        // 1 and track 2 discretionary on 13 and 14 and track 4 on 15.
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 8;
        gridBagConstraints16.gridwidth = 2;
        gridBagConstraints16.ipadx = 24;
        gridBagConstraints16.ipady = 1;
        gridBagConstraints16.insets = new Insets(2, 4, 2, 47);
        gridBagConstraints16.weightx = 1.0E-4D;
        gridBagConstraints16.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.gridwidth = 2;
        gridBagConstraints17.ipadx = 36;
        gridBagConstraints17.ipady = 1;
        gridBagConstraints17.insets = new Insets(2, 4, 2, 47);
        gridBagConstraints17.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints17.weightx = 1.0E-4D;
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 6;
        gridBagConstraints18.gridwidth = 2;
        gridBagConstraints18.ipadx = 28;
        gridBagConstraints18.ipady = 1;
        gridBagConstraints18.insets = new Insets(2, 4, 2, 47);
        gridBagConstraints18.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints18.weightx = 1.0E-4D;
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 9;
        gridBagConstraints19.gridwidth = 2;
        gridBagConstraints19.ipadx = 68;
        gridBagConstraints19.ipady = 1;
        gridBagConstraints19.insets = new Insets(2, 4, 2, 47);
        gridBagConstraints19.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints19.weightx = 1.0E-4D;
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 5;
        gridBagConstraints29.gridwidth = 2;
        gridBagConstraints29.ipadx = 48;
        gridBagConstraints29.ipady = 1;
        gridBagConstraints29.insets = new Insets(2, 4, 2, 47);
        gridBagConstraints29.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints29.weightx = 1.0E-4D;
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 7;
        gridBagConstraints30.gridwidth = 2;
        gridBagConstraints30.ipadx = 76;
        gridBagConstraints30.ipady = 1;
        gridBagConstraints30.insets = new Insets(2, 4, 2, 47);
        gridBagConstraints30.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints30.weightx = 1.0E-4D;
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 10;
        gridBagConstraints31.gridwidth = 2;
        gridBagConstraints31.ipadx = 34;
        gridBagConstraints31.ipady = 1;
        gridBagConstraints31.insets = new Insets(2, 4, 2, 47);
        gridBagConstraints31.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints31.weightx = 1.0E-4D;
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 13;
        gridBagConstraints32.gridwidth = 2;
        gridBagConstraints32.ipadx = 4;
        gridBagConstraints32.ipady = 1;
        // The three longest captions, on rows 13 to 15, keep a right inset of only 1 pixel instead
        // of 47, so they stand closer to their fields than the other captions.
        gridBagConstraints32.insets = new Insets(2, 4, 2, 1);
        gridBagConstraints32.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints32.weightx = 1.0E-4D;
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 11;
        gridBagConstraints33.gridwidth = 2;
        gridBagConstraints33.ipadx = 34;
        gridBagConstraints33.ipady = 1;
        gridBagConstraints33.insets = new Insets(2, 4, 2, 47);
        gridBagConstraints33.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints33.weightx = 1.0E-4D;
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 14;
        gridBagConstraints34.gridwidth = 2;
        gridBagConstraints34.ipadx = 4;
        gridBagConstraints34.ipady = 1;
        gridBagConstraints34.insets = new Insets(2, 4, 2, 1);
        gridBagConstraints34.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints34.weightx = 1.0E-4D;
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 12;
        gridBagConstraints35.gridwidth = 2;
        gridBagConstraints35.ipadx = 34;
        gridBagConstraints35.ipady = 1;
        gridBagConstraints35.insets = new Insets(2, 4, 2, 47);
        gridBagConstraints35.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints35.weightx = 1.0E-4D;
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 15;
        gridBagConstraints36.gridwidth = 2;
        gridBagConstraints36.ipadx = 80;
        gridBagConstraints36.ipady = 1;
        gridBagConstraints36.insets = new Insets(2, 4, 2, 1);
        gridBagConstraints36.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints36.weightx = 1.0E-4D;
        // The account number box on row 2 has no negative ipady and a bottom inset of 0, unlike
        // the other field boxes, so it keeps the 21-pixel height set in getJComboBox.
        gridBagConstraints37.gridx = 2;
        gridBagConstraints37.gridy = 2;
        gridBagConstraints37.weightx = 1.0D;
        gridBagConstraints37.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints37.ipadx = 25;
        gridBagConstraints37.insets = new Insets(1, 2, 0, 4);
        gridBagConstraints37.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.weightx = 1.0D;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.ipadx = 25;
        gridBagConstraints5.ipady = -3;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 5;
        gridBagConstraints6.weightx = 1.0D;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.ipadx = 25;
        gridBagConstraints6.ipady = -3;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints38.gridx = 2;
        gridBagConstraints38.gridy = 10;
        gridBagConstraints38.weightx = 1.0D;
        gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints38.ipadx = 25;
        gridBagConstraints38.ipady = -3;
        gridBagConstraints38.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints38.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints39.gridx = 2;
        gridBagConstraints39.gridy = 11;
        gridBagConstraints39.weightx = 1.0D;
        gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints39.ipadx = 25;
        gridBagConstraints39.ipady = -3;
        gridBagConstraints39.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints39.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints40.gridx = 2;
        gridBagConstraints40.gridy = 12;
        gridBagConstraints40.weightx = 1.0D;
        gridBagConstraints40.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints40.ipadx = 25;
        gridBagConstraints40.ipady = -3;
        gridBagConstraints40.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints40.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints41.gridx = 2;
        gridBagConstraints41.gridy = 8;
        gridBagConstraints41.weightx = 1.0D;
        gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints41.ipadx = 25;
        gridBagConstraints41.ipady = -3;
        gridBagConstraints41.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints41.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints42.gridx = 2;
        gridBagConstraints42.gridy = 9;
        gridBagConstraints42.weightx = 1.0D;
        gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.ipadx = 25;
        gridBagConstraints42.ipady = -3;
        gridBagConstraints42.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints42.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints43.gridx = 2;
        gridBagConstraints43.gridy = 13;
        gridBagConstraints43.weightx = 1.0D;
        gridBagConstraints43.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints43.ipadx = 25;
        gridBagConstraints43.ipady = -3;
        gridBagConstraints43.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints43.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints44.gridx = 2;
        gridBagConstraints44.gridy = 14;
        gridBagConstraints44.weightx = 1.0D;
        gridBagConstraints44.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints44.ipadx = 25;
        gridBagConstraints44.ipady = -3;
        gridBagConstraints44.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints44.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints45.gridx = 2;
        gridBagConstraints45.gridy = 15;
        gridBagConstraints45.weightx = 1.0D;
        gridBagConstraints45.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints45.ipadx = 25;
        gridBagConstraints45.ipady = -3;
        gridBagConstraints45.insets = new Insets(2, 2, 2, 4);
        gridBagConstraints45.anchor = GridBagConstraints.NORTHWEST;
        // Submit sits alone in column 0; ipady -9 makes both buttons 9 pixels shorter than they
        // report, and the bottom inset of 10 leaves a margin under the last row.
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 16;
        gridBagConstraints7.ipadx = 1;
        gridBagConstraints7.ipady = -9;
        gridBagConstraints7.insets = new Insets(2, 4, 10, 3);
        gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints7.weightx = 0.0D;
        // Clear spans columns 1 and 2 without fill, and its right inset reserves 145 pixels to its
        // right within that span.
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 16;
        gridBagConstraints8.gridwidth = 2;
        gridBagConstraints8.ipadx = 11;
        gridBagConstraints8.ipady = -9;
        gridBagConstraints8.insets = new Insets(2, 3, 10, 145);
        gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints46.gridx = 0;
        gridBagConstraints46.gridy = 1;
        gridBagConstraints46.gridwidth = 2;
        gridBagConstraints46.ipadx = -21;
        gridBagConstraints46.ipady = -3;
        gridBagConstraints46.insets = new Insets(2, 4, 3, 47);
        gridBagConstraints46.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints46.weightx = 1.0E-4D;
        // The sample box's 118 pixels of padding raise the preferred width of column 2, and with
        // HORIZONTAL fill the other field boxes stretch to that same width.
        gridBagConstraints47.gridx = 2;
        gridBagConstraints47.gridy = 1;
        gridBagConstraints47.weightx = 1.0D;
        gridBagConstraints47.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints47.ipadx = 118;
        gridBagConstraints47.insets = new Insets(2, 2, 0, 5);
        gridBagConstraints47.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.gridwidth = 2;
        gridBagConstraints3.ipadx = 10;
        gridBagConstraints3.ipady = 3;
        gridBagConstraints3.insets = new Insets(4, 4, 2, 32);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weightx = 1.0E-4D;
        // The checkbox constraint has no fill and weight 0, so the box keeps its own size, padded
        // by 120 pixels of ipadx, instead of stretching across column 2.
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.ipadx = 120;
        gridBagConstraints4.ipady = -4;
        gridBagConstraints4.insets = new Insets(4, 2, 1, 5);
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        // Each getter called here creates its component on first use, so after this block every
        // component field is set and later getter calls return the same objects.
        this.add(jLabel, gridBagConstraints14);
        this.add(jLabel1, gridBagConstraints15);
        this.add(getJComboBox6(), gridBagConstraints48);
        this.add(getJComboBox7(), gridBagConstraints49);
        this.add(getJComboBox8(), gridBagConstraints50);
        this.add(jLabel2, gridBagConstraints16);
        this.add(jLabel3, gridBagConstraints17);
        this.add(jLabel4, gridBagConstraints18);
        this.add(jLabel5, gridBagConstraints19);
        this.add(jLabel6, gridBagConstraints29);
        this.add(jLabel7, gridBagConstraints30);
        this.add(jLabel8, gridBagConstraints31);
        this.add(jLabel9, gridBagConstraints32);
        this.add(jLabel10, gridBagConstraints33);
        this.add(jLabel11, gridBagConstraints34);
        this.add(jLabel12, gridBagConstraints35);
        this.add(jLabel13, gridBagConstraints36);
        this.add(getJComboBox(), gridBagConstraints37);
        this.add(getJComboBox1(), gridBagConstraints5);
        this.add(getJComboBox2(), gridBagConstraints6);
        this.add(getJComboBox3(), gridBagConstraints38);
        this.add(getJComboBox4(), gridBagConstraints39);
        this.add(getJComboBox5(), gridBagConstraints40);
        this.add(getJComboBox9(), gridBagConstraints41);
        this.add(getJComboBox10(), gridBagConstraints42);
        this.add(getJComboBox11(), gridBagConstraints43);
        this.add(getJComboBox12(), gridBagConstraints44);
        this.add(getJComboBox13(), gridBagConstraints45);
        this.add(getJButton2(), gridBagConstraints7);
        this.add(getJButton3(), gridBagConstraints8);
        this.add(jLabel14, gridBagConstraints46);
        this.add(getJComboBox14(), gridBagConstraints47);
        this.add(jLabel15, gridBagConstraints3);
        this.add(getJCheckBox(), gridBagConstraints4);
}


	/**
	 * This method initializes jComboBox
	 *
	 */
private JComboBox getJComboBox()
{
        // Created once, on the first call; later calls return the same box, which matters because
        // other methods read the field directly rather than through this getter.
        if (jComboBox == null)
        {
          jComboBox = new JComboBox();
          // Editable, so a value not in the list can be typed; submit accepts either an
          // AccountNumber or a String as the selected item, and any other type leaves the value
          // null.
          jComboBox.setEditable(true);
          // Only this field box gets an explicit preferred size, the same 121 by 21 pixels as the
          // sample caption; the others keep their default size.
          jComboBox.setPreferredSize(new Dimension(121, 21));
        }
        return jComboBox;
}


	/**
	 * This method initializes jComboBox1
	 *
	 */
private JComboBox getJComboBox1()
{
        // First-name box, editable so a typed name can be submitted; populateFirstName fills it
        // with at most one item.
        if (jComboBox1 == null)
        {
          jComboBox1 = new JComboBox();
          jComboBox1.setEditable(true);
        }
        return jComboBox1;
}


	/**
	 * This method initializes jComboBox2
	 *
	 */
private JComboBox getJComboBox2()
{
        // Surname box, editable like the other field boxes; populateSurname empties it before
        // adding a sample's value.
        if (jComboBox2 == null)
        {
          jComboBox2 = new JComboBox();
          jComboBox2.setEditable(true);
        }
        return jComboBox2;
}


	/**
	 * This method initializes jComboBox3
	 *
	 */
private JComboBox getJComboBox3()
{
        // Track 1 box, editable so raw track text can be typed; submit turns its value into bytes
        // only when track 1 is among the tracks to read.
        if (jComboBox3 == null)
        {
          jComboBox3 = new JComboBox();
          jComboBox3.setEditable(true);
        }
        return jComboBox3;
}


	/**
	 * This method initializes jComboBox4
	 *
	 */
private JComboBox getJComboBox4()
{
        // Track 2 box, editable; its value reaches the event only when track 2 is among the tracks
        // to read.
        if (jComboBox4 == null)
        {
          jComboBox4 = new JComboBox();
          jComboBox4.setEditable(true);
        }
        return jComboBox4;
}


	/**
	 * This method initializes jComboBox5
	 *
	 */
private JComboBox getJComboBox5()
{
        // Track 3 box, editable; its value reaches the event only when track 3 is among the tracks
        // to read.
        if (jComboBox5 == null)
        {
          jComboBox5 = new JComboBox();
          jComboBox5.setEditable(true);
        }
        return jComboBox5;
}


	/**
	 * This method initializes jComboBox6
	 *
	 */
private JComboBox getJComboBox6()
{
        // Expiration date box, editable; notifyDeviceEnabled and itemStateChanged enable it only
        // while the device is enabled and parse-decode is on.
        if (jComboBox6 == null)
        {
          jComboBox6 = new JComboBox();
          jComboBox6.setEditable(true);
        }
        return jComboBox6;
}


	/**
	 * This method initializes jComboBox7
	 *
	 */
private JComboBox getJComboBox7()
{
        // Middle initial box, editable; submit accepts a MiddleInitial or a String from it.
        if (jComboBox7 == null)
        {
          jComboBox7 = new JComboBox();
          jComboBox7.setEditable(true);
        }
        return jComboBox7;
}


	/**
	 * This method initializes jComboBox8
	 *
	 */
private JComboBox getJComboBox8()
{
        // Title box, editable; submit accepts a Title or a String from it.
        if (jComboBox8 == null)
        {
          jComboBox8 = new JComboBox();
          jComboBox8.setEditable(true);
        }
        return jComboBox8;
}


	/**
	 * This method initializes jComboBox9
	 *
	 */
private JComboBox getJComboBox9()
{
        // Service code box, editable; submit accepts a ServiceCode or a String from it.
        if (jComboBox9 == null)
        {
          jComboBox9 = new JComboBox();
          jComboBox9.setEditable(true);
        }
        return jComboBox9;
}


	/**
	 * This method initializes jComboBox10
	 *
	 */
private JComboBox getJComboBox10()
{
        // Suffix box, editable; submit accepts a Suffix or a String from it.
        if (jComboBox10 == null)
        {
          jComboBox10 = new JComboBox();
          jComboBox10.setEditable(true);
        }
        return jComboBox10;
}


	/**
	 * This method initializes jComboBox11
	 *
	 */
private JComboBox getJComboBox11()
{
        // Track 1 discretionary box, editable; submit sets it into the event together with track
        // 1.
        if (jComboBox11 == null)
        {
          jComboBox11 = new JComboBox();
          jComboBox11.setEditable(true);
        }
        return jComboBox11;
}


	/**
	 * This method initializes jComboBox12
	 *
	 */
private JComboBox getJComboBox12()
{
        // Track 2 discretionary box, editable; submit sets it into the event together with track
        // 2.
        if (jComboBox12 == null)
        {
          jComboBox12 = new JComboBox();
          jComboBox12.setEditable(true);
        }
        return jComboBox12;
}


	/**
	 * This method initializes jComboBox13
	 *
	 */
private JComboBox getJComboBox13()
{
        // Track 4 box, editable; its value reaches the event only when track 4 is among the tracks
        // to read.
        if (jComboBox13 == null)
        {
          jComboBox13 = new JComboBox();
          jComboBox13.setEditable(true);
        }
        return jComboBox13;
}


	/**
	 * This method initializes jButton2
	 *
	 */
private JButton getJButton2()
{
        // addListeners passes this panel as the button's ActionListener, so the panel must be one
        // through its superclass, and "Submit" is the command string that listener receives.
        if (jButton2 == null)
        {
          jButton2 = new JButton();
          jButton2.setText("Submit");
          jButton2.setActionCommand("Submit");
          jButton2.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return jButton2;
}


	/**
	 * This method initializes jButton3
	 *
	 */
private JButton getJButton3()
{
        if (jButton3 == null)
        {
          jButton3 = new JButton();
          // Same wiring as Submit; the listener receives "Clear" as the command string.
          jButton3.setActionCommand("Clear");
          jButton3.setText("Clear");
          jButton3.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return jButton3;
}


	/**
	 * This method initializes jComboBox14
	 *
	 */
private JComboBox getJComboBox14()
{
        // Unlike the field boxes this one is not editable, so only samples loaded by
        // populateDataSamples can be chosen.
        if (jComboBox14 == null)
        {
          jComboBox14 = new JComboBox();
        }
        return jComboBox14;
}


	/**
	 * This method initializes jCheckBox
	 *
	 */
private JCheckBox getJCheckBox()
{
        if (jCheckBox == null)
        {
          jCheckBox = new JCheckBox();
          // Starts selected, whatever the simulator holds, until setDefaults or
          // notifyParseDecodeData sets it from the simulator's flag.
          jCheckBox.setSelected(true);
          jCheckBox.setHorizontalTextPosition(SwingConstants.LEFT);
        }
        return jCheckBox;
}


	/**
	 * Runs the panel standalone in its own frame.
*/
      public static void main(String args[])

      {
        // invokeLater runs the build on the Swing event dispatch thread, where Swing components
        // must be created and shown.
        SwingUtilities.invokeLater(new Runnable()
          {

            public void run()

            {
              createAndShowGUI();
            }
          });
      }

      private static void createAndShowGUI()

      {
        // Must be set before the frame is created for the frame to get the look and feel's own
        // window decorations.
        JFrame.setDefaultLookAndFeelDecorated(true);
        JFrame frame = new JFrame("MSR Panel");
        // Closing the frame ends the whole program, which suits this standalone launch.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
       	//set the content panel
        JComponent newContentPane = new MSRPanel();
        // Swing content panes need to be opaque so the panel paints its whole area.
        newContentPane.setOpaque(true);
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(3, 2, 4, 3);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        frame.getContentPane().setLayout(new GridBagLayout());
        // The panel replaces the frame's content pane, so the GridBagLayout set in initialize
        // governs the window.
        frame.setContentPane(newContentPane);
       	//Display the window.
        frame.pack();
        frame.setVisible(true);
      }

	/**
	 * Handles selection of a data sample and changes of the
	 * ParseDecodeData checkbox.
	*/
      public void itemStateChanged(ItemEvent itemEvent)

      {
        // One listener serves both the sample box and the checkbox, so the event source picks the
        // branch; events from any other source do nothing.
        ItemSelectable is = itemEvent.getItemSelectable();
        if (is == jComboBox14)
        {
          int state = itemEvent.getStateChange();
          // Changing a combo box selection fires DESELECTED for the old item and SELECTED for the
          // new one; only SELECTED refills the fields, so each choice runs the populate methods
          // once.
          if (state == ItemEvent.SELECTED)
          {
            // Each populate method repeats this check, so without it the calls would still change
            // nothing.
            if (jComboBox14.getSelectedIndex() != -1)
            {
              // Each call empties one field box and adds the chosen sample's value for it, if any;
              // the calls touch different boxes, so their order does not matter.
              populateAccountNumber();
              populateExpirationDate();
              populateFirstName();
              populateSurname();
              populateMiddleInitial();
              populateTitle();
              populateSuffix();
              populateServiceCode();
              populateTrack1Data();
              populateTrack2Data();
              populateTrack3Data();
              populateTrack4Data();
              populateTrack1DiscretionaryData();
              populateTrack2DiscretionaryData();

            }
          }
        }
        else if (is == jCheckBox)
        {
          // Stays true when the simulator is missing, of another type or throws, so in those cases
          // the parsed-field boxes simply follow the checkbox.
          boolean enabled = true;
          try
          {
            // The checkbox value is pushed into the simulator first, so a later submit builds the
            // matching event type. If the simulator reports this back through
            // notifyParseDecodeData, setSelected with the same value fires no new item event, so
            // the exchange does not loop.
            if (hostApplicationSimulatorInterface != null &&
                hostApplicationSimulatorInterface instanceof
                MSRHostApplicationSimulator)

            {
              ((MSRHostApplicationSimulator)
               hostApplicationSimulatorInterface).
                  setParseDecodeData(jCheckBox.isSelected());
              // The device's enabled state decides whether the checkbox may change the
              // parsed-field boxes at all.
              enabled = ( (DeviceHostApplicationSimulator)
                         hostApplicationSimulatorInterface).getDeviceEnabled();

            }
          }
          catch (Exception e)
          {}
          boolean selected = jCheckBox.isSelected();
          // With the device disabled these boxes are left untouched; for example, with the device
          // enabled and the checkbox cleared, the eight name, date and code boxes are disabled
          // while the track boxes stay usable.
          if (enabled)
          {
            jComboBox.setEnabled(selected);
            jComboBox6.setEnabled(selected);
            jComboBox1.setEnabled(selected);
            jComboBox7.setEnabled(selected);
            jComboBox9.setEnabled(selected);
            jComboBox10.setEnabled(selected);
            jComboBox2.setEnabled(selected);
            jComboBox8.setEnabled(selected);
          }

        }
      }

	/**
	 * Builds an MSR data event from the entered values and fires it.
	*/
      public void submit()

      {
        // Any exception while reading the boxes, building the event or firing it is caught and
        // printed, and no step after the failing one runs.
        try
        {
          // Each value starts null and stays null when its box has no selection, when its field is
          // not read on this branch, or when the box holds an item of an unexpected type.
          String accountNumber = null;
          String expirationDate = null;
          String firstName = null;
          String surname = null;
          String middleInitial = null;
          String suffix = null;
          String title = null;
          String serviceCode = null;
          String track1Data = null;
          String track2Data = null;
          String track3Data = null;
          String track4Data = null;
          String track1DiscretionaryData = null;
          String track2DiscretionaryData = null;
          MSRDataEvent dataEvent = null;
          // With no simulator, or one of another type, nothing is built, printed or fired.
          if (hostApplicationSimulatorInterface != null &&
              hostApplicationSimulatorInterface instanceof
              MSRHostApplicationSimulator)

          {
            MSRHostApplicationSimulator msrSimulatorInterface = (
                MSRHostApplicationSimulator)
                hostApplicationSimulatorInterface;
            // The flag is read from the simulator, not from the checkbox, so the two agree only
            // after itemStateChanged, setDefaults or notifyParseDecodeData has synced them.
            if (msrSimulatorInterface.getParseDecodeData() == true)
            {
              // The parsed event carries the eight name, date and code fields on top of the
              // tracks; those boxes are read only on this branch.
              dataEvent = new MSRParsedDataEvent();
              // Every field follows this pattern: an item of the field's own data type is
              // unwrapped through its getter, a String is taken as is, and anything else leaves
              // the value null.
              if (jComboBox.getSelectedItem() != null)
              {
                if (jComboBox.getSelectedItem() instanceof AccountNumber)
                {
                  accountNumber = ( (AccountNumber) jComboBox.getSelectedItem()).
                      getAccountNumber();
                }
                else if (jComboBox.getSelectedItem() instanceof String)
                {
                  accountNumber = (String) jComboBox.getSelectedItem();
                }
              }
              if (jComboBox6.getSelectedItem() != null)
              {
                if (jComboBox6.getSelectedItem() instanceof ExpirationDate)
                {
                  expirationDate = ( (ExpirationDate) jComboBox6.
                                    getSelectedItem()).getExpirationDate();
                }
                else if (jComboBox6.getSelectedItem() instanceof
                         String)

                {
                  expirationDate = (String) jComboBox6.getSelectedItem();
                }
              }
              if (jComboBox1.getSelectedItem() != null)
              {
                if (jComboBox1.getSelectedItem() instanceof FirstName)
                {
                  firstName = ( (FirstName) jComboBox1.getSelectedItem()).
                      getFirstName();
                }
                else if (jComboBox1.getSelectedItem() instanceof String)
                {
                  firstName = (String) jComboBox1.getSelectedItem();
                }
              }
              if (jComboBox7.getSelectedItem() != null)
              {
                if (jComboBox7.getSelectedItem() instanceof MiddleInitial)
                {
                  middleInitial = ( (MiddleInitial) jComboBox7.getSelectedItem()).
                      getMiddleInitial();
                }
                else if (jComboBox7.getSelectedItem() instanceof
                         String)

                {
                  middleInitial = (String) jComboBox7.getSelectedItem();
                }
              }
              if (jComboBox9.getSelectedItem() != null)
              {
                if (jComboBox9.getSelectedItem() instanceof ServiceCode)
                {
                  serviceCode = ( (ServiceCode) jComboBox9.getSelectedItem()).
                      getServiceCode();
                }
                else if (jComboBox9.getSelectedItem() instanceof
                         String)

                {
                  serviceCode = (String) jComboBox9.getSelectedItem();
                }
              }
              if (jComboBox10.getSelectedItem() != null)
              {
                if (jComboBox10.getSelectedItem() instanceof Suffix)
                {
                  suffix = ( (Suffix) jComboBox10.getSelectedItem()).getSuffix();
                }
                else if (jComboBox10.getSelectedItem() instanceof
                         String)

                {
                  suffix = (String) jComboBox10.getSelectedItem();
                }
              }
              if (jComboBox2.getSelectedItem() != null)
              {
                if (jComboBox2.getSelectedItem() instanceof Surname)
                {
                  surname = ( (Surname) jComboBox2.getSelectedItem()).
                      getSurname();
                }
                else if (jComboBox2.getSelectedItem() instanceof
                         String)

                {
                  surname = (String) jComboBox2.getSelectedItem();
                }
              }
              if (jComboBox8.getSelectedItem() != null)
              {
                if (jComboBox8.getSelectedItem() instanceof Title)
                {
                  title = ( (Title) jComboBox8.getSelectedItem()).getTitle();
                }
                else if (jComboBox8.getSelectedItem() instanceof String)
                {
                  title = (String) jComboBox8.getSelectedItem();
                }
              }
              ( (MSRParsedDataEvent) dataEvent).setAccountNumber(accountNumber);
              ( (MSRParsedDataEvent) dataEvent).setExpirationDate(
                  expirationDate);
              ( (MSRParsedDataEvent) dataEvent).setFirstName(firstName);
              ( (MSRParsedDataEvent) dataEvent).setMiddleInitial(
                  middleInitial);
              ( (MSRParsedDataEvent) dataEvent).setServiceCode(serviceCode);
              ( (MSRParsedDataEvent) dataEvent).setSuffix(suffix);
              ( (MSRParsedDataEvent) dataEvent).setSurname(surname);
              ( (MSRParsedDataEvent) dataEvent).setTitle(title);

            }
            else
            {
              // Without parse-decode only raw track data is sent, and the name, date and code
              // boxes are not read at all.
              dataEvent = new MSRDataEvent();
            }
            // Track boxes are read on both branches and before the switch, so values for tracks
            // outside the setting are still read and printed, just not placed in the event.
            if (jComboBox3.getSelectedItem() != null)
            {
              if (jComboBox3.getSelectedItem() instanceof Track1Data)
              {
                track1Data = ( (Track1Data) jComboBox3.getSelectedItem()).
                    getTrack1Data();
              }
              else if (jComboBox3.getSelectedItem() instanceof
                       String)

              {
                track1Data = (String) jComboBox3.getSelectedItem();
              }
            }
            if (jComboBox11.getSelectedItem() != null)
            {
              if (jComboBox11.getSelectedItem() instanceof Track1DiscretionaryData)
              {
                track1DiscretionaryData = ( (Track1DiscretionaryData) jComboBox11.
                                           getSelectedItem()).
                    getTrack1DiscretionaryData();
              }
              else if (jComboBox11.getSelectedItem() instanceof
                       String)

              {
                track1DiscretionaryData = (String) jComboBox11.getSelectedItem();
              }
            }
            if (jComboBox4.getSelectedItem() != null)
            {
              if (jComboBox4.getSelectedItem() instanceof Track2Data)
              {
                track2Data = ( (Track2Data) jComboBox4.getSelectedItem()).
                    getTrack2Data();
              }
              else if (jComboBox4.getSelectedItem() instanceof
                       String)

              {
                track2Data = (String) jComboBox4.getSelectedItem();
              }
            }
            if (jComboBox12.getSelectedItem() != null)
            {
              if (jComboBox12.getSelectedItem() instanceof Track2DiscretionaryData)
              {
                track2DiscretionaryData = ( (Track2DiscretionaryData) jComboBox12.
                                           getSelectedItem()).
                    getTrack2DiscretionaryData();
              }
              else if (jComboBox12.getSelectedItem() instanceof
                       String)

              {
                track2DiscretionaryData = (String) jComboBox12.getSelectedItem();
              }
            }
            if (jComboBox5.getSelectedItem() != null)
            {
              if (jComboBox5.getSelectedItem() instanceof Track3Data)
              {
                track3Data = ( (Track3Data) jComboBox5.getSelectedItem()).
                    getTrack3Data();
              }
              else if (jComboBox5.getSelectedItem() instanceof
                       String)

              {
                track3Data = (String) jComboBox5.getSelectedItem();
              }
            }
            if (jComboBox13.getSelectedItem() != null)
            {
              if (jComboBox13.getSelectedItem() instanceof Track4Data)
              {
                track4Data = ( (Track4Data) jComboBox13.getSelectedItem()).
                    getTrack4Data();
              }
              else if (jComboBox13.getSelectedItem() instanceof
                       String)

              {
                track4Data = (String) jComboBox13.getSelectedItem();
              }
            }

            // The tracks-to-read setting picks which setters run. Example: with MSR_TR_1_3, track
            // 1 "ABC" and nothing else filled, the event gets a 3-byte track 1, an empty track 1
            // discretionary array and an empty track 3 array, while tracks 2 and 4 are never set.
            // A value matching no case sets no track at all.
            switch (msrSimulatorInterface.getTracksToRead())
            {
              case MSRHostApplicationSimulator.MSR_TR_1: //ONLY Track 1
                  // A null value becomes an empty byte array, so every track in the chosen case is
                  // set on the event; getBytes encodes with the platform default charset.
                  dataEvent.setTrack1Data(track1Data == null ? new byte[0] :
                                          track1Data.getBytes());
                  // Track 1 discretionary data is set in exactly the cases that include track 1,
                  // and track 2's in exactly those that include track 2.
                  dataEvent.setTrack1DiscretionaryData(track1DiscretionaryData ==
                      null ? new byte[0] : track1DiscretionaryData.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_2: //ONLY Track 2
                  dataEvent.setTrack2Data(track2Data == null ? new byte[0] :
                                          track2Data.getBytes());
                  dataEvent.setTrack2DiscretionaryData(track2DiscretionaryData ==
                      null ? new byte[0] : track2DiscretionaryData.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_1_2: //only Track 1 and Track 2
                  dataEvent.setTrack1Data(track1Data == null ? new byte[0] :
                                          track1Data.getBytes());
                  dataEvent.setTrack1DiscretionaryData(track1DiscretionaryData ==
                      null ? new byte[0] : track1DiscretionaryData.getBytes());
                  dataEvent.setTrack2Data(track2Data == null ? new byte[0] :
                                          track2Data.getBytes());
                  dataEvent.setTrack2DiscretionaryData(track2DiscretionaryData ==
                      null ? new byte[0] : track2DiscretionaryData.getBytes());
                  break;

              // Tracks 3 and 4 have no discretionary field in this panel, so their cases set the
              // track data alone.
              case MSRHostApplicationSimulator.MSR_TR_3: //Only Track3
                  dataEvent.setTrack3Data(track3Data == null ? new byte[0] :
                                          track3Data.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_1_3: //only Track 1 and Track 3
                  dataEvent.setTrack1Data(track1Data == null ? new byte[0] :
                                          track1Data.getBytes());
                  dataEvent.setTrack1DiscretionaryData(track1DiscretionaryData ==
                      null ? new byte[0] : track1DiscretionaryData.getBytes());
                  dataEvent.setTrack3Data(track3Data == null ? new byte[0] :
                                          track3Data.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_2_3: //only Track 2 and Track 3
                  dataEvent.setTrack2Data(track2Data == null ? new byte[0] :
                                          track2Data.getBytes());
                  dataEvent.setTrack2DiscretionaryData(track2DiscretionaryData ==
                      null ? new byte[0] : track2DiscretionaryData.getBytes());
                  dataEvent.setTrack3Data(track3Data == null ? new byte[0] :
                                          track3Data.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_1_2_3: //only Track 1,Track  2  and Track 3
                  dataEvent.setTrack1Data(track1Data == null ? new byte[0] :
                                          track1Data.getBytes());
                  dataEvent.setTrack1DiscretionaryData(track1DiscretionaryData ==
                      null ? new byte[0] : track1DiscretionaryData.getBytes());
                  dataEvent.setTrack2Data(track2Data == null ? new byte[0] :
                                          track2Data.getBytes());
                  dataEvent.setTrack2DiscretionaryData(track2DiscretionaryData ==
                      null ? new byte[0] : track2DiscretionaryData.getBytes());
                  dataEvent.setTrack3Data(track3Data == null ? new byte[0] :
                                          track3Data.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_4: //Only track 4
                  dataEvent.setTrack4Data(track4Data == null ? new byte[0] :
                                          track4Data.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_1_4: //only track 1 and track 4
                  dataEvent.setTrack1Data(track1Data == null ? new byte[0] :
                                          track1Data.getBytes());
                  dataEvent.setTrack1DiscretionaryData(track1DiscretionaryData ==
                      null ? new byte[0] : track1DiscretionaryData.getBytes());
                  dataEvent.setTrack4Data(track4Data == null ? new byte[0] :
                                          track4Data.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_2_4: //Track 2 and track 4
                  dataEvent.setTrack2Data(track2Data == null ? new byte[0] :
                                          track2Data.getBytes());
                  dataEvent.setTrack2DiscretionaryData(track2DiscretionaryData ==
                      null ? new byte[0] : track2DiscretionaryData.getBytes());
                  dataEvent.setTrack4Data(track4Data == null ? new byte[0] :
                                          track4Data.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_1_2_4: //Track1, Track2, and Track4
                  dataEvent.setTrack1Data(track1Data == null ? new byte[0] :
                                          track1Data.getBytes());
                  dataEvent.setTrack1DiscretionaryData(track1DiscretionaryData ==
                      null ? new byte[0] : track1DiscretionaryData.getBytes());
                  dataEvent.setTrack2Data(track2Data == null ? new byte[0] :
                                          track2Data.getBytes());
                  dataEvent.setTrack2DiscretionaryData(track2DiscretionaryData ==
                      null ? new byte[0] : track2DiscretionaryData.getBytes());
                  dataEvent.setTrack4Data(track4Data == null ? new byte[0] :
                                          track4Data.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_3_4: //only Track 3 and Track4
                  dataEvent.setTrack3Data(track3Data == null ? new byte[0] :
                                          track3Data.getBytes());
                  dataEvent.setTrack4Data(track4Data == null ? new byte[0] :
                                          track4Data.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_1_3_4: //Track1, Track3 , Track4
                  dataEvent.setTrack1Data(track1Data == null ? new byte[0] :
                                          track1Data.getBytes());
                  dataEvent.setTrack1DiscretionaryData(track1DiscretionaryData ==
                      null ? new byte[0] : track1DiscretionaryData.getBytes());
                  dataEvent.setTrack3Data(track3Data == null ? new byte[0] :
                                          track3Data.getBytes());
                  dataEvent.setTrack4Data(track4Data == null ? new byte[0] :
                                          track4Data.getBytes());
                  break;

              case MSRHostApplicationSimulator.MSR_TR_2_3_4: //only Track 2 Track 3 and Track4
                  dataEvent.setTrack2Data(track2Data == null ? new byte[0] :
                                          track2Data.getBytes());
                  dataEvent.setTrack2DiscretionaryData(track2DiscretionaryData ==
                      null ? new byte[0] : track2DiscretionaryData.getBytes());
                  dataEvent.setTrack3Data(track3Data == null ? new byte[0] :
                                          track3Data.getBytes());
                  dataEvent.setTrack4Data(track4Data == null ? new byte[0] :
                                          track4Data.getBytes());
                  break;

              // Last case, so control leaves the switch after these six setters without a break.
              case MSRHostApplicationSimulator.MSR_TR_1_2_3_4: //All four tracks
                  dataEvent.setTrack1Data(track1Data == null ? new byte[0] :
                                          track1Data.getBytes());
                  dataEvent.setTrack1DiscretionaryData(track1DiscretionaryData ==
                      null ? new byte[0] : track1DiscretionaryData.getBytes());
                  dataEvent.setTrack2Data(track2Data == null ? new byte[0] :
                                          track2Data.getBytes());
                  dataEvent.setTrack2DiscretionaryData(track2DiscretionaryData ==
                      null ? new byte[0] : track2DiscretionaryData.getBytes());
                  dataEvent.setTrack3Data(track3Data == null ? new byte[0] :
                                          track3Data.getBytes());
                  dataEvent.setTrack4Data(track4Data == null ? new byte[0] :
                                          track4Data.getBytes());
            }

            // Printing comes after the event is built and covers every value read, including those
            // the track setting left out of the event.
            System.out.println(" accountNumber = " + accountNumber);
            System.out.println(" expirationDate = " + expirationDate);
            System.out.println(" firstName = " + firstName);
            System.out.println(" surname = " + surname);
            System.out.println(" middleInitial = " + middleInitial);
            System.out.println(" suffix = " + suffix);
            System.out.println(" title = " + title);
            System.out.println(" serviceCode = " + serviceCode);
            System.out.println(" track1Data = " + track1Data);
            System.out.println(" track2Data = " + track2Data);
            System.out.println(" track3Data = " + track3Data);
            System.out.println(" track4Data = " + track4Data);
            System.out.println(" track1DiscretionaryData = " +
                               track1DiscretionaryData);
            System.out.println(" track2DiscretionaryData = " +
                               track2DiscretionaryData);
            // Both event types go out through the simulator under the same name,
            // "DataEvent::MSRDataEvent".
            hostApplicationSimulatorInterface.fireEvent(dataEvent,
            		"DataEvent::MSRDataEvent");
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }

      /**
       * Deselects every box but leaves each box's items in place. Clearing the sample box fires
       * only a DESELECTED event, so itemStateChanged does not refill the fields, and a following
       * submit reads null everywhere unless something is typed, sending listed tracks as empty
       * arrays.
       */
      protected void clear()

      {
        jComboBox.setSelectedIndex(-1);
        jComboBox1.setSelectedIndex(-1);
        jComboBox2.setSelectedIndex(-1);
        jComboBox3.setSelectedIndex(-1);
        jComboBox4.setSelectedIndex(-1);
        jComboBox5.setSelectedIndex(-1);
        jComboBox6.setSelectedIndex(-1);
        jComboBox7.setSelectedIndex(-1);
        jComboBox8.setSelectedIndex(-1);
        jComboBox9.setSelectedIndex(-1);
        jComboBox10.setSelectedIndex(-1);
        jComboBox11.setSelectedIndex(-1);
        jComboBox12.setSelectedIndex(-1);
        jComboBox13.setSelectedIndex(-1);
        jComboBox14.setSelectedIndex(-1);

      }

      protected void clearAndHide()

      {
      }

      /**
       * Creates this panel's own MSRHostApplicationSimulator from the host manager name and server
       * port and passes it, with the device simulator, to the superclass.
       */
      public MSRPanel(W3POSDeviceSimulator w3posSimulator, String
                      hostManagerName,
                      String serverPort)

      {
        super(new MSRHostApplicationSimulator(hostManagerName, serverPort),
              w3posSimulator);

        // Unlike the no-argument constructor, this one calls the inherited constructPanel rather
        // than initialize directly.
        constructPanel();
      }

	  /**
	   * Registers on the component fields directly, so initialize must have run first; each call
	   * adds the listeners again, and a second call would deliver every event twice.
	   */
	  protected void addListeners()
	  {
      jButton2.addActionListener(this);
      jButton3.addActionListener(this);
      // The sample box and checkbox report to itemStateChanged; the two buttons report to this
      // panel as an ActionListener.
      jComboBox14.addItemListener(this);
      jCheckBox.addItemListener(this);
      super.addDeviceEnabledListener();
      // Registers this panel as a ParseDecodeDataListener, so notifyParseDecodeData can keep the
      // checkbox in step with the simulator.
      addParseDecodeDataListener();
	  }

	  /**
	   * With the device enabled, the eight name, date and code boxes follow the simulator's
	   * parse-decode flag and every other control is enabled; with it disabled, every control is
	   * disabled. Example: enabled true and flag false leaves the track boxes, sample box, buttons
	   * and checkbox usable and the eight parsed-field boxes greyed out.
	   */
	  public void notifyDeviceEnabled(boolean enabled)
	  {
		  try
		  {
			  boolean parseDecodeData = false;
			  // With no simulator, or one of another type, no control changes state.
			  if (hostApplicationSimulatorInterface != null &&
					  hostApplicationSimulatorInterface instanceof MSRHostApplicationSimulator)
			  {
				  // The flag comes from the simulator rather than from the checkbox, so the boxes
				  // match what submit will build even if the two differ.
				  parseDecodeData = ((MSRHostApplicationSimulator)
					   hostApplicationSimulatorInterface).getParseDecodeData();

				   if (enabled)
				   {
					 jComboBox.setEnabled(parseDecodeData);
					 jComboBox6.setEnabled(parseDecodeData);
					 jComboBox1.setEnabled(parseDecodeData);
					 jComboBox7.setEnabled(parseDecodeData);
					 jComboBox9.setEnabled(parseDecodeData);
					 jComboBox10.setEnabled(parseDecodeData);
					 jComboBox2.setEnabled(parseDecodeData);
					 jComboBox8.setEnabled(parseDecodeData);
				   }
				   else
				   {
					 jComboBox.setEnabled(enabled);
					 jComboBox6.setEnabled(enabled);
					 jComboBox1.setEnabled(enabled);
					 jComboBox7.setEnabled(enabled);
					 jComboBox9.setEnabled(enabled);
					 jComboBox10.setEnabled(enabled);
					 jComboBox2.setEnabled(enabled);
					 jComboBox8.setEnabled(enabled);
				   }

				   // These ten controls follow the device state alone, whatever the parse-decode
				   // flag is.
				   jComboBox3.setEnabled(enabled);
				   jComboBox4.setEnabled(enabled);
				   jComboBox5.setEnabled(enabled);
				   jComboBox11.setEnabled(enabled);
				   jComboBox12.setEnabled(enabled);
				   jComboBox13.setEnabled(enabled);
				   jComboBox14.setEnabled(enabled);
				   jButton2.setEnabled(enabled);
				   jButton3.setEnabled(enabled);
				   jCheckBox.setEnabled(enabled);
			  }
		  }catch(Exception ex)
		  {
			  // showMessageDialog is static, so this JOptionPane instance only serves to call it;
			  // the dialog is modal over this panel, and the stack trace then goes to standard
			  // error.
			  JOptionPane error = new JOptionPane();
			  error.showMessageDialog(this,
					  "Error enabling MSR controls. Please check if W3POS stack is running.",
					   "Error",JOptionPane.ERROR_MESSAGE);
			  ex.printStackTrace();
		  }
	  }

	/**
	 * Called when the parseDecodeData property changes; sets jCheckBox
	 * to the new value.
	 *
	 * @param parseDecodeData boolean
	 */
	public void notifyParseDecodeData(boolean parseDecodeData)

	{
		// setSelected fires an item event only when the value changes; that event runs
		// itemStateChanged, which writes the same value back to the simulator and updates the
		// parsed-field boxes, while an unchanged value does nothing.
		jCheckBox.setSelected(parseDecodeData);
	}

		/**
		 * populate jComboBox14 with object array 'msrData' in SimulatorDataLoader.
		 *
		 */
	  protected void populateDataSamples()
	  {
		// The superclass step runs before the samples are added here.
		super.populateDataSamples();
		// A null or empty sample array leaves the sample box as it is; nothing is removed first,
		// so a second call appends the same samples again.
		if (simulatorDataLoader.getMSRData() != null
			   && simulatorDataLoader.getMSRData().length > 0)
		{
		  Object entry[] = simulatorDataLoader.getMSRData();
		  for (int i = 0; i < simulatorDataLoader.getMSRData().length; i++)
		  {
			// Entries of other types and samples without a data name are skipped, so a position in
			// the box need not match the position in the array.
			if (entry[i] instanceof MSRData){
				MSRData data = (MSRData) entry[i];
				if (data.getDataName() != null) {
					// addItem on an empty box selects the first sample, which fires a SELECTED
					// event and fills the fields if addListeners has already run.
					jComboBox14.addItem(data);
				}
			}
		  }
		}
	  }

      /**
       * Refills the account number box from the sample chosen in the sample box, leaving it with
       * at most one item.
       */
      public void populateAccountNumber()

      {
        // With no sample chosen the box keeps its items and any typed value.
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          // Emptied before the search, so a sample without an account number leaves the box empty
          // rather than still showing the previous sample's value.
          jComboBox.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              // Scans the loader's whole array, not the sample box, for the first entry equal to
              // the chosen item with a non-null account number; an equal entry with a null value
              // lets the scan go on to any later equal entry. Example: array [A, B, C] with B
              // chosen and B's number "111" adds "111" and stops at index 1.
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  // The chosen item is fetched again for each entry; a chosen item that is not an
                  // MSRData matches nothing, leaving the box empty.
                  Object combo_item = jComboBox14.getSelectedItem();
                  if (combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getAccountNumber() != null)
                      {
                        // The box was just emptied, so addItem also makes this value the selection
                        // that submit reads.
                        jComboBox.addItem(data.getAccountNumber());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to the expiration date and its box.
       */
      public void populateExpirationDate()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          // As in every populate method, the box is cleared even when no entry matches.
          jComboBox6.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getExpirationDate() != null)
                      {
                        // Added to an empty box, so it becomes the selected expiration date for
                        // submit.
                        jComboBox6.addItem(data.getExpirationDate());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to the first name and its box.
       */
      public void populateFirstName()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox1.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getFirstName() != null)
                      {
                        jComboBox1.addItem(data.getFirstName());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to the surname and its box.
       */
      public void populateSurname()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox2.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getSurname() != null)
                      {
                        jComboBox2.addItem(data.getSurname());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to the middle initial and its box.
       */
      public void populateMiddleInitial()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox7.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getMiddleInitial() != null)
                      {
                        jComboBox7.addItem(data.getMiddleInitial());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to the title and its box.
       */
      public void populateTitle()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox8.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getTitle() != null)
                      {
                        jComboBox8.addItem(data.getTitle());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to the suffix and its box.
       */
      public void populateSuffix()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox10.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getSuffix() != null)
                      {
                        jComboBox10.addItem(data.getSuffix());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to the service code and its box.
       */
      public void populateServiceCode()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox9.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getServiceCode() != null)
                      {
                        jComboBox9.addItem(data.getServiceCode());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to track 1 data; the value reaches an event
       * only when track 1 is among the tracks to read.
       */
      public void populateTrack1Data()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox3.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getTrack1Data() != null)
                      {
                        // The sample's value is added as returned; submit later unwraps a
                        // Track1Data or takes a String, and any other type submits as null.
                        jComboBox3.addItem(data.getTrack1Data());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to track 1 discretionary data.
       */
      public void populateTrack1DiscretionaryData()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox11.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getTrack1DiscretionaryData() != null)
                      {
                        jComboBox11.addItem(data.getTrack1DiscretionaryData());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to track 2 data and its box.
       */
      public void populateTrack2Data()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox4.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getTrack2Data() != null)
                      {
                        jComboBox4.addItem(data.getTrack2Data());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to track 2 discretionary data.
       */
      public void populateTrack2DiscretionaryData()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox12.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getTrack2DiscretionaryData() != null)
                      {
                        jComboBox12.addItem(data.getTrack2DiscretionaryData());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to track 3 data and its box.
       */
      public void populateTrack3Data()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox5.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getTrack3Data() != null)
                      {
                        jComboBox5.addItem(data.getTrack3Data());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      /**
       * Same search as populateAccountNumber, applied to track 4 data and its box.
       */
      public void populateTrack4Data()

      {
        if  (jComboBox14.getSelectedIndex() != -1)
        {
          Object entry[] = simulatorDataLoader.getMSRData();
          jComboBox13.removeAllItems();

          if (entry != null)
          {
            if(entry.length > 0)
            {
              for (int i = 0; i < entry.length; i++)
              {
                if (entry[i] instanceof MSRData)
                {
                  MSRData data = (MSRData) entry[i];
                  Object combo_item = jComboBox14.getSelectedItem();
                  if(combo_item != null)
                  {
                    if(combo_item instanceof MSRData)
                    {
                      if (data.equals( (MSRData) combo_item) &&
                          data.getTrack4Data() != null)
                      {
                        jComboBox13.addItem(data.getTrack4Data());
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

	 /**
	  * Sets the checkbox from the simulator's current parseDecodeData value.
	 */
	protected void setDefaults()
	{
		// Any exception is swallowed, leaving the checkbox as it was.
		try
		{
			if (hostApplicationSimulatorInterface != null &&
									   hostApplicationSimulatorInterface instanceof MSRHostApplicationSimulator)
			{
			// If this changes the checkbox and its item listener is already registered,
			// itemStateChanged pushes the same value back to the simulator and updates the
			// parsed-field boxes.
			jCheckBox.setSelected(((MSRHostApplicationSimulator) hostApplicationSimulatorInterface).getParseDecodeData());
			}
		}catch(Exception ex)
		{
		}
	}

	/**
	 * With no simulator, or one not implementing the interface, nothing is registered and the
	 * checkbox no longer follows outside changes to the flag.
	 */
	protected void addParseDecodeDataListener()
	{
	  // This checks the interface MSRHostApplicationSimulatorInterface, whereas the other methods
	  // check the concrete MSRHostApplicationSimulator class.
	  if (hostApplicationSimulatorInterface != null &&
		  hostApplicationSimulatorInterface instanceof MSRHostApplicationSimulatorInterface) {
		((MSRHostApplicationSimulatorInterface) hostApplicationSimulatorInterface).registerParseDecodeDataListener(this);
	  }
	}

}
