/*
 * Passes the parent frame to the base retrieve-list dialog and adds nothing else.
 */
package com.ibm.sureview.gsa.guiComponent;

import com.ibm.sureview.guiComponent.RetrieveListDialog;

import java.awt.Frame;

public class GSARetrieveListDialog extends RetrieveListDialog {

    public GSARetrieveListDialog(Frame parent) {
        super(parent);
    }
}
