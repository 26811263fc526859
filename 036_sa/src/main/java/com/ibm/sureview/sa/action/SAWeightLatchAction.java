package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAPOSData;
import com.ibm.sureview.sa.factory.SAGUIComponentFactory;
import com.ibm.sureview.util.ConfigurableFormat;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * Class to handle weight input
 * 
 * 
 * 
 */

public class SAWeightLatchAction extends SAQuantityLatchAction {
    private static final String copyrightNotice = "Licensed Materials - Property of IBM "
            + "Restricted Materials of IBM "
            + "5799-RQQ, 5639-N74 "
            + "(c) Copyright IBM Corp. 1999, 2003  All Rights "
            + "Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with IBM Corp.";

    // -----------------------------------------------------------
    // INSTANCE VARIABLES
    // -----------------------------------------------------------
    protected boolean weightFromScale;

    /**
     * Constructor passing identity of the function that invoked this class.
     * 
     */

    public SAWeightLatchAction(String aID) {
        super(aID);
        // Decimal entry is switched on after the parent constructor runs, and again in
        // makeInputValidation, so it holds whether or not the parent already built the validation
        // object.
        if (inputValidation != null)
            inputValidation.setDecimal(true);
    }

    /**
     * Constructor passing SureviewActionData.
     * 
     * @param sureviewActionData
     *            A
     *            {@link com.ibm.sureview.guiComponent.SureviewActionData SureviewActionData}.
     */

    public SAWeightLatchAction(SureviewActionData sureviewActionData) {
        super(sureviewActionData);
        if (inputValidation != null)
            inputValidation.setDecimal(true);
    }

    /**
     * Create instance with anID and add attributes to it.
     * 
     * 
     * @param anID
     *            Identity of the command that invoked this listener, ie, TOTAL.
     * @param attributeList
     *            Collection of attributes paired with their respective values.
     */

    public SAWeightLatchAction(String anID, Hashtable attributeList) {
        super(anID, attributeList);
        if (inputValidation != null)
            inputValidation.setDecimal(true);
    }

    /**
     * Set up the input validation and error switches for this entry object.
     */

    protected void makeInputValidation() {
        super.makeInputValidation();
        if (inputValidation != null)
            inputValidation.setDecimal(true);
    }

    /**
     * Clears the scale flag and also listens for scale weight changes.
     */
    protected void addToListeners() {
        // The flag is reset when listening starts so an earlier scale reading cannot make keyed
        // input skip the implied decimal point.
        weightFromScale = false;
        super.addToListeners();
        // Registering for scale weight changes here, and removing the same property in
        // removeFromListeners, keeps the two calls paired; leaving one out would leave this action
        // attached to the POS data.
        SureviewApplication.getInstance().getPOSData()
                .addPropertyChangeListener(SAPOSData.SCALE_WEIGHT_VALUE, this);
    }

    /**
     * Clears the scale flag and stops listening for scale weight changes.
     */
    protected void removeFromListeners() {
        weightFromScale = false;
        super.removeFromListeners();
        SureviewApplication.getInstance().getPOSData()
                .removePropertyChangeListener(SAPOSData.SCALE_WEIGHT_VALUE,
                        this);
    }

    /**
     * Takes a weight reported by the scale as the saved user data.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        // The parent sees every event first; only a scale weight change marks the data as coming
        // from the scale and replaces the saved user data with the new value, which is assumed to
        // be a String.
        if (evt.getPropertyName().equals(SAPOSData.SCALE_WEIGHT_VALUE)) {
            weightFromScale = true;
            savedUserData = (String) evt.getNewValue();
        }
    }

    /**
     * Processes the saved user data in place of the input when there is any.
     * 
     * @param input
     *            The entered data.
     */
    public boolean processInput(String input) {
        // Once a value is saved, it is processed instead of whatever was just entered, so a scale
        // reading wins over keyed input.
        if (savedUserData != null)
            input = savedUserData;
        return super.processInput(input);
    }

    /** Returns formatted latch text. */

    protected String getFormattedLatchText() {
        // prepend latch quantity indicator to user data
        StringBuffer newStr = new StringBuffer(savedUserData);

        // Scale weights are shown as received. Keyed weights are digits with two implied decimal
        // places, so a point is inserted before the last two digits. Worked examples: "" gives
        // ".00", "5" gives ".05", "25" gives ".25", "1234" gives "12.34". A null savedUserData
        // throws NullPointerException when the buffer is built.
        if (!weightFromScale) {

            if (newStr.length() == 0) {
                newStr.insert(0, ".00");
            } else if (newStr.length() == 1) {
                newStr.insert(0, ".0");
            } else if (newStr.length() == 2) {
                newStr.insert(0, ".");
            } else {
                newStr.insert(newStr.length() - 2, ".");
            }
        }

        // Result reads as the indicator text, a space, then the weight inside the latch
        // delimiters.
        return new StringBuffer().append(initialLatchIndicatorText).append(" ")
                .append(latchQuantityLeftDelimiter).append(newStr.toString())
                .append(latchQuantityRightDelimiter).toString();
    }

    /**
     * Makes the weight format if none is set yet, then processes the action.
     * 
     * @param actionEvent
     *            ActionEvent whose source is the parent that contains this
     *            listener.
     */

    public void actionPerformed(ActionEvent actionEvent) {
        if (cFormat == null)
            cFormat = (ConfigurableFormat) ((SAGUIComponentFactory) FactoryTable
                    .getGUIComponentFactory()).makeWeightFormat();

        super.actionPerformed(actionEvent);
    }
}
