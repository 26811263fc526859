package com.ibm.sureview.sa.screen;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.application.SAPOSData;
import com.ibm.sureview.sa.application.SAStateID;
import com.ibm.sureview.screen.CustomerWindowImplementation;

import java.awt.Color;
import java.awt.GraphicsConfiguration;
import java.beans.PropertyChangeEvent;

/**
 * Customer-display window that adds scale-weight and sign-on-state rules to when the screen saver
 * starts and restarts.
 */
public class SACustomerWindowImplementation extends CustomerWindowImplementation {
    private final static String copyrightNotice = "Licensed Materials - Property of Example Vendor " +
            "Restricted Materials of Example Vendor " +
            "5799-RQQ, 5639-N74 " +
            "(c) Copyright Example Vendor 2002, 2003  All Rights Reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Default constructor. Creates the customer window without a specific
     * graphics configuration.
     */
    public SACustomerWindowImplementation() {
        this(null);
    }

    /**
     * Creates the customer window for the given graphics configuration.
     *
     * @param gc The graphics configuration for the customer display window, may be null.
     */
    public SACustomerWindowImplementation(GraphicsConfiguration gc) {
        super(gc);
    }

    /**
     * Displays the screen saver only if it is not already occurring
     */
    public void showScreenSaver() {
        // Remote sessions never run the screen saver, so every method here does nothing when
        // remote.
        if (!SVProperties.isRemote) {
            // Listeners are re-added each time the saver is shown, so a weight change or state
            // change can wake the display again.
            addCustomerScreenSaverListeners();
            localWindowComponent.setSize(screenSaverDimension);
            if (!screenSaverActive) {
                localWindowComponent.setBackground(Color.black);
                screenSaver.start();
                cardLayout.show(pane, "screenSaver");
                screenSaverActive = true;
            } else {
                // If the saver is already running, only its timer is reset; it is not started a
                // second time.
                setScreenSaverTimer(0);
            }
        }
    }

    /**
     * Displays the screen saver only if the terminal is signed off and no
     * weight is on the scale; otherwise the screen saver timer is restarted.
     */
    public void timerPopped() {
        if (!SVProperties.isRemote) {
            boolean zeroWeight = false;
            // "0.00", "NO SCALE" and "- - -" all count as an empty scale. Any other text,
            // including a different number of decimal places, is treated as weight present.
            if (((String) SureviewApplication.getInstance().getPOSData().get(SAPOSData.SCALE_WEIGHT_VALUE)).trim().equals("0.00")
                    || ((String) SureviewApplication.getInstance().getPOSData().get(SAPOSData.SCALE_WEIGHT_VALUE)).trim().equals("NO SCALE")
                    || ((String) SureviewApplication.getInstance().getPOSData().get(SAPOSData.SCALE_WEIGHT_VALUE)).trim().equals("- - -"))
                zeroWeight = true;

            boolean terminalSignedOff = false;
            int currentStateID = SureviewApplication.getInstance().getPOSStateID();
            if (currentStateID == StateID.SIGNON ||
                    currentStateID == SAStateID.SPEC_SO)
                terminalSignedOff = true;

            // The saver starts only when signed off with an empty scale. In every other case the
            // timer restarts, so a popped timer never blanks an active lane.
            if (terminalSignedOff) {
                if (zeroWeight) {
                    super.timerPopped();
                } else {
                    setScreenSaverTimer(0);
                }
            } else {
                setScreenSaverTimer(0);
            }
        }
    }

    /**
     * Adds the screen saver listeners for the customer locations
     */

    public void addCustomerScreenSaverListeners() {
        super.addCustomerScreenSaverListeners();

        // Tie scale weight change to resetting screen saver timer
        POSData posData = SureviewApplication.getInstance().getPOSData();
        // This scale-weight listener is removed again in removeCustomerScreenSaverListeners; keep
        // the two property names the same.
        posData.addPropertyChangeListener(SAPOSData.SCALE_WEIGHT_VALUE, this);
    }

    /**
     * Removes the screen saver listeners for the customer location
     */
    public void removeCustomerScreenSaverListeners() {
        super.removeCustomerScreenSaverListeners();

        // Stop listening for scale weight changes
        POSData posData = SureviewApplication.getInstance().getPOSData();
        posData.removePropertyChangeListener(SAPOSData.SCALE_WEIGHT_VALUE, this);
    }

    /**
     * Listener for changes in data
     *
     * @param evt Describes the event
     */
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        String propertyName = evt.getPropertyName();

        if (propertyName.equals("svState")) {
            int newStateId = ((Integer) evt.getNewValue()).intValue();

            // Going to EXPECTING_SIGNON or TERMINAL_SECURED leaves the saver alone, so it can
            // still come on in those states.
            if (newStateId != SAStateID.EXPECTING_SIGNON &&
                    newStateId != SAStateID.TERMINAL_SECURED) {
                resetScreenSaver();  // reset screen saver for a new tx
            }
        }

        // The value is read back from POSData rather than from the event. "- - -" is not excluded
        // here, so it also resets the saver.
        if (propertyName.equals(SAPOSData.SCALE_WEIGHT_VALUE) &&
                !((String) SureviewApplication.getInstance().getPOSData().get(SAPOSData.SCALE_WEIGHT_VALUE)).trim().equals("0.00") &&
                !((String) SureviewApplication.getInstance().getPOSData().get(SAPOSData.SCALE_WEIGHT_VALUE)).trim().equals("NO SCALE")) {
            resetScreenSaver();  // weight placed on the scale
        }
    }
}
