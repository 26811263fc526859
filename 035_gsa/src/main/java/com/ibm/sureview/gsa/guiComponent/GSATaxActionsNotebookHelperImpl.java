package com.ibm.sureview.gsa.guiComponent;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.gsa.application.GSATerminalOptions;
import com.ibm.sureview.gsa.factory.GSAActionFactory;
import com.ibm.sureview.guiComponent.ActionsNotebook;
import com.ibm.sureview.guiComponent.DefaultNotebookHelperImpl;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Notebook helper that tracks the tax options and runs the manual tax code action when a manual
 * tax tab is chosen.
 */
public class GSATaxActionsNotebookHelperImpl extends DefaultNotebookHelperImpl implements PropertyChangeListener {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Restricted Materials of Example 5799-RQQ (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String NOTAX_COMMAND = "NoTax";
    public static final String ALTTAX_COMMAND = "AltTax";
    public static final String ITEM_MANUALTAX_COMMAND = "ItemManualTax";
    public static final String TRANS_MANUALTAX_COMMAND = "TransManualTax";
    public static final String VATTAX_COMMAND = "VATTax";
    
    protected boolean taxCodeRequired = false;
    protected int manualTaxCount = 0;
    protected boolean manualTaxPage = false;;
    protected String onlyManualTaxCode;

    public GSATaxActionsNotebookHelperImpl () {
    }

    /**
     * Registers for changes to both options so the cached values below stay current after
     * start-up.
     */
    public void notebookConstructor() {
        TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
        termOpts.addPropertyChangeListener(TerminalOptions.TAX_CODE_REQUIRED, this);
        termOpts.addPropertyChangeListener(TerminalOptions.MANUAL_TAX_CODES, this);
    }

    /**
     * Reads the current options when a notebook is attached, because change events only report
     * later updates.
     */
    public void setNotebook (ActionsNotebook nb) {
        this.nb = nb;

        GSATerminalOptions termOpts =
                    (GSATerminalOptions)SureviewApplication.getInstance().getTerminalOptions();
        taxCodeRequired = ((Boolean)termOpts.get(TerminalOptions.TAX_CODE_REQUIRED)).booleanValue();
        manualTaxCount = termOpts.manualTaxCodeCount();
        // onlyManualTaxCode is set only when exactly one code exists; otherwise it is cleared.
        if (manualTaxCount == 1) {
            String[] taxCodes = (String[])termOpts.get(TerminalOptions.MANUAL_TAX_CODES);
            onlyManualTaxCode = taxCodes[0];
        } else {
            onlyManualTaxCode = null;
        }
        // The manual tax page is enabled whenever at least one manual tax code is defined.
        manualTaxPage = true;
        if (manualTaxCount == 0) {
            manualTaxPage = false;
        }

    }

    public void helperAttached (ActionsNotebook nb) {

        setNotebook(nb);
    }

    /**
     * Tax-code-required comes from the event's new value, but the manual code count is read back
     * from the options object.
     */
    public void propertyChange(PropertyChangeEvent evt) {

        GSATerminalOptions termOpts =
                    (GSATerminalOptions)SureviewApplication.getInstance().getTerminalOptions();

        if (evt.getPropertyName().equals(TerminalOptions.TAX_CODE_REQUIRED)) {
            taxCodeRequired = ((Boolean)evt.getNewValue()).booleanValue();

        } else if (evt.getPropertyName().equals(TerminalOptions.MANUAL_TAX_CODES)) {
            manualTaxCount = termOpts.manualTaxCodeCount();
            // Same rule as in setNotebook: the single code is cached only when the count is
            // exactly one; otherwise it is cleared.
            if (manualTaxCount == 1) {
                String[] taxCodes = (String[])termOpts.get(TerminalOptions.MANUAL_TAX_CODES);
                onlyManualTaxCode = taxCodes[0];
            } else {
                onlyManualTaxCode = null;
            }
            manualTaxPage = true;
            if (manualTaxCount == 0) {
                manualTaxPage = false;
            }
        }

    }

    /**
     *  Runs the manual tax code action when a manual tax tab is selected
     *  and at most one manual tax code is defined
     *
     */
    public void fireStateChanged() {

        // Looks up the command bound to the selected tab; a tab with no command is ignored.
        int tabIndex = nb.getSelectedIndex();
        String command =
            (String)nb.tabIndexToCommand.get(new Integer(tabIndex));
        if (command != null) {
            if ((command.equals(ITEM_MANUALTAX_COMMAND) ||
                 command.equals(TRANS_MANUALTAX_COMMAND))) {

                // The action runs only for zero or one manual code; with more codes nothing is run
                // here.
                if (manualTaxCount <= 1) {

                    // Sets the tax modifier before the action runs so the action sees it.
                    SureviewApplication.getInstance().setTaxModifier(3);

                    // run the Manual Tax Code action
                    GSAActionFactory actFact =
                        (GSAActionFactory)FactoryTable.getActionFactory();
                    // Passing null as the event starts the action directly instead of from a key
                    // press.
                    SimpleKeyAction manualTaxAction = actFact.makeSimpleKeyAction("TaxCode");

                    // Use the first tax code in the list if only one manual tax code has been defined and
                    // Tax Code Required is set to Yes
                    if (taxCodeRequired && (onlyManualTaxCode != null)) {
                        // Set the data field for the action to the only manual tax code
                        manualTaxAction.setData(onlyManualTaxCode);
                    }
                    manualTaxAction.actionPerformed(null);
                }
            }
        }
    }
} // end class
