/*
 * Variant of the disable-input dialog that adds a cancel button bound to a double-cancel action
 * and stays open through more states. The base constructor already calls this class's
 * createMessagePanel and getInitialSize, so the dialog is built with a tighter message panel and a
 * larger size before the button is added here.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DisableInputDialogWithCancel extends DisableInputDialog
{
     private static final String copyrightNotice = 
             "Licensed Materials - Property of Acme " +
             "Restricted Materials of Acme " +
             "5799-RQQ, 5639-N74 " +
             "(c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. " +
             "US Government Users Restricted Rights - Use, duplication or disclosure " +
             "restricted by GSA ADP Schedule Contract with Acme Corp.";


     public DisableInputDialogWithCancel(Frame frame)
     {
         super(frame);
         ////// add cancel
        SureviewAction doubleClear = FactoryTable.getActionFactory().makeDoubleCancelAction("Cancel");
        TouchButton button = new TouchButton();
        button.setText(doubleClear.getName());
        button.setIcon(doubleClear.getIcon());
        button.addActionListener(doubleClear);
        doubleClear.addPropertyChangeListener(button);
        JPanel panel = new JPanel();
        
        panel.setLayout(new GraphPaperLayout(new Dimension(10, 11)));
        panel.add(button, new Rectangle(3, 2, 4, 8));
            
        // messagePanel uses a BoxLayout, which ignores the SOUTH constraint, so the button panel
        // is simply placed below the wait label.
        messagePanel.add(panel, BorderLayout.SOUTH);
     }

     public JPanel createMessagePanel()
     {
         // Unlike the base version, no blank spacer labels surround the wait message.
         JPanel returnPanel = new JPanel();
         returnPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
         returnPanel.setLayout(new BoxLayout(returnPanel, BoxLayout.Y_AXIS));

         JPanel wrapper = new JPanel();
         wrapper.add(new JLabel(FactoryTable.getI18NFactory().makeLabelBundle().getString("pleaseWait"), SwingConstants.CENTER));
         returnPanel.add(wrapper);
         return returnPanel;
     }

     public void stateChanged(StateChangeEvent sc)
     {
         int posStateID = sc.getStateId();
         
         // Stays open in display-dismiss states and in clear states; any other state closes it, so
         // a state that is neither closes the dialog even when it is a disable-input state.
         if(!SVProperties.isThisADisplayDismissDialogState(posStateID))
         {
             if(!isClearState(posStateID))
             {
                 dispose();
             }
         }
     }

     public Dimension getInitialSize()
     {
         int w, h;

         // Each size is 50 wider and 50 taller than the base dialog's, leaving room for the
         // button.
         if(SVProperties.screenSize == 1 )
         {
            w = 350;
            h = 220;
         }
         else if(SVProperties.screenSize == 2)
         {
            w = 430;
            h = 250;
         }
         else
         {
            w = 290;
            h = 210;
         }
         return new Dimension(w, h);
     }
}
