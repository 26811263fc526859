/*
 * Lists the void reason codes from POS data as actions sorted by their trimmed reason text. The
 * dialog registers for application state changes when built and closes itself once the state moves
 * away from ENT_DAT. Its cancel button posts a double clear through the current input sequences
 * before closing, whether it is clicked or any key is typed on it.
 */
package com.ibm.sureview.sa.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ListDialog;
import com.ibm.sureview.guiComponent.TouchButton;
import com.ibm.sureview.inputSequences.InputSequences;
import com.ibm.sureview.sa.application.SAPOSData;
import com.ibm.sureview.sa.application.SAStateID;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.DefaultListModel;

public class SAVoidReasonListDialog extends ListDialog implements StateChangeListener  {
    private static final String copyrightNotice
        = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public SAVoidReasonListDialog(Frame frame)
    {
        super(frame);
        setTitle(FactoryTable.getI18NFactory().makeLabelBundle().getString("SAVoidReasonTitle"));

	// Registering in the constructor means every dialog created receives each later state change
	// through stateChanged.
	SureviewApplication.getInstance().addStateChangeListener(this);
    }

    public TouchButton createCancelButton() {
        // The input sequences are fetched once when the button is built and captured as final, so
        // both listeners post to that same object.
        final InputSequences sequences = SureviewApplication.getInstance().getSureviewState().getInputSequences();
        TouchButton button = new TouchButton(buttonText.getString("Cancel"));
		button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sequences.mapDoubleClear();
		        dispose();
            }
        });

        // Any typed key on the focused cancel button behaves exactly like a click.
        button.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                sequences.mapDoubleClear();
		        dispose();
            }
        });

        return button;
    }

    public void addElements(DefaultListModel model)
    {
		POSData posData = SureviewApplication.getInstance().getPOSData();

        // The table maps each reason code to its display text, and a null table leaves the list
        // empty.
        Hashtable reasonTable = (Hashtable)posData.get(SAPOSData.VOID_REASON_CODES);
        //scenario when no items are loaded into the application
        if (reasonTable != null) {
            Enumeration opKeys = reasonTable.keys();
            while(opKeys.hasMoreElements()) {
            	// A fresh action is made for each code because each one carries its own name and
            	// data.
            	SureviewAction opr =
		    FactoryTable.getActionFactory().
		    makeDualStateSimpleKeyAction("SAVoidReasonAction",
						 "VoidReasonConfirm", 
						 11, 80, "", true); 
            	String reasonCode = (String) opKeys.nextElement();
		String thisString = ((String)reasonTable.get(reasonCode)).trim();

            	// The trimmed text becomes the visible name used for sorting, and the code is kept
            	// as the action's data.
            	opr.setName(thisString);
            	opr.setData(reasonCode);

		// keep the list sorted by reason text
		boolean inserted = false;

		// Insertion sort on each add. With "Damaged" and "Price" listed, "Mistake" compares
		// greater than "Damaged" and less than "Price", so it goes in at index 1. compareTo is
		// case-sensitive, so uppercase text sorts before lowercase.
		int size = model.size();
		for (int i = 0;
		     !inserted && i < size;
		     i++) {
		    String newString = ((SureviewAction)model.elementAt(i)).getName().trim();
		    if (thisString.compareTo(newString) < 0) {
			model.insertElementAt(opr, i);
			inserted = true;
		    }
		}
		
		// The entry goes at the end when the model is empty or the new text is not less than any
		// existing name, so equal texts keep their arrival order.
		if (!inserted) {
		    model.addElement(opr);
		}
            }
        }
    }


    /**
     * The starting index is fixed at 1 whatever the number of listed reasons.
     */
    public int getInitialIndex() {
        return 1;
    }

    /**
     * Closes the dialog when the state changes to anything other than ENT_DAT.
     */
    public void stateChanged(StateChangeEvent scevt) {
	// Any state other than ENT_DAT closes the dialog.
	if (scevt.getStateId() != SAStateID.ENT_DAT) {
	    dispose();
	}
    }
}
