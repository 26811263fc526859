/*
 * Rejects an empty input field: validate returns false and, when a user interface is present,
 * shows a message and selects the field again.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.wizardx.panels.UserInputFieldValidator;

public class TextValidator extends UserInputFieldValidator {
    
    public boolean validate() {
        
        if(getField().getValue().equals("")) {         
            if(getUserInterface()!=null) {         
                getUserInterface().displayUserMessage("Validation", "The field cannot be empty.", 3);
                selectField();
            }
            return false;
        }
        else
            return true;
    }
}
