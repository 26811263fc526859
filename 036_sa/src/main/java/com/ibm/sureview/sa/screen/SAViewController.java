package com.ibm.sureview.sa.screen;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.screen.ViewController;

import java.awt.GraphicsConfiguration;

/**
 * View controller for this variant; it only changes the startup hook and the handling of
 * unprocessed states.
 */
public class SAViewController extends ViewController {
    private final static String copyrightNotice =
            "Licensed Materials - Property of Example Vendor " +
            "Restricted Materials of Example Vendor " +
            "5799-RQQ, 5639-N74 " +
            "(c) Copyright Example Vendor 1998, 2003  All Rights Reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Default constructor. Creates the controller without a specific
     * graphics configuration.
     */
    public SAViewController() {
        this(null);
    }

    /**
     * Creates the controller for the given graphics configuration.
     *
     * @param gc Graphics configuration on which we want this controller, may be null.
     */
    public SAViewController(GraphicsConfiguration gc) {
        super(gc);
    }

    /**
     * Called to allow subclass to process state transitions prior to the POS
     * app launching in stand-alone mode.
     */
    public void processPriorToPOSStartup() {
        // The return value is ignored; the call is made only for its effect before the POS app
        // starts.
        SureviewApplication.getInstance().getWorkstationStatus();
    }

    /**
     * Called for states not processed by the other screens; nothing is done here.
     *
     * @param stateID The ID of the current unprocessed state.
     */
    public void unprocessedState(int stateID) {
    }
}
