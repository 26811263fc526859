/*
 * Action event that carries a key pad command and tells whether that command is numeric display
 * text.
 */
package com.ibm.sureview.guiComponent;

import java.awt.event.ActionEvent;

public class KeyPadEvent extends ActionEvent {
    private static final String copyrightNotice =
        "Licensed Materials - Property of Examplesoft"
            + " Restricted Materials of Examplesoft 5799-RQQ, 5639-N74"
            + " (c) Copyright Examplesoft Corp. 1998, 2003 "
            + " All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft "
            + "Corp.";

    public KeyPadEvent(Object source, String command) {
        super(source, ActionEvent.ACTION_PERFORMED, command);
    }

    /**
     * indexOf checks the command as a substring of the mask, so "5" or "89" count as displayable
     * while "00" or "Enter" do not.
     */
    public boolean isDisplayable() {
        String mask = "0123456789.-";
        String command = getActionCommand();
        boolean displayable = false;
        if (mask.indexOf(command) != -1)
            displayable = true;
        return displayable;
    }

}
