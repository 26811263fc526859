/*
 * Shows a "please wait" dialog carrying a copy of the operator prompt while POS input is disabled,
 * and closes itself when the POS leaves a disable-input state. The constructor builds a line
 * display fed by the OperatorPromptData singleton, adds the panel from the overridable
 * createMessagePanel, sizes the dialog from the overridable getInitialSize and centres it on the
 * frame or main window. Prompt updates arrive through promptDataAvailable and state changes
 * through stateChanged; dispose unregisters both listeners. Subclasses change the panel, size and
 * closing rule by overriding those methods.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DisableInputDialog extends SureviewDialog implements StateChangeListener,
                                                                  PromptDataAvailableListener
{
    private static final String copyrightNotice = 
            "Licensed Materials - Property of Acme " +
            "Restricted Materials of Acme " +
            "5799-RQQ, 5639-N74 " +
            "(c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Corp.";

    protected Container pane;
    protected LineDisplay anPrompt;
    protected JPanel panelFor2x20;
    protected PromptData promptData;
    protected JPanel messagePanel;
    protected ResourceBundle labelText;

    public DisableInputDialog(Frame frame)
    {
        super(frame, true);
        setTitle();

        pane = getContentPane();
        pane.setBackground(SVProperties.getApplicationBackgroundColor());
        pane.setLayout(new BorderLayout(0, 5));

        // add the "please wait" message panel
        messagePanel = createMessagePanel();
        // createMessagePanel is called from this constructor, so a subclass override runs before
        // the subclass's own fields are initialized and must not rely on them.
        pane.add(messagePanel, BorderLayout.SOUTH);

        //==================================
        // -- Create line display --
        //==================================

        promptData = OperatorPromptData.getInstance();
        promptData.addPromptDataAvailableListener(this);

        // The display is built on the same PromptData instance this dialog listens to, so later
        // updates and the initial message reach one display.
        anPrompt = new LineDisplay(2, 20, SVProperties.getDisplayFontSize(),
                                  SVProperties.getDisplayBackgroundColor(),
                                  SVProperties.getDisplayForegroundColor(),
                                  promptData);
        panelFor2x20 = new JPanel();
        panelFor2x20.setBorder(BorderFactory.createRaisedBevelBorder());
        panelFor2x20.setLayout(new BoxLayout(panelFor2x20, BoxLayout.Y_AXIS));
        panelFor2x20.add(anPrompt);

        pane.add(panelFor2x20, BorderLayout.NORTH);

        // Initialize the prompt - an empty or missing message
        // is shown as a single space
        String aMsg = OperatorPromptData.getInstance().getDisplayableMessage();
        if(aMsg != null)
        {
           aMsg = aMsg.trim();
        }
        if(aMsg == null || aMsg.length() == 0)
        {
           // silently build a displayable prompt but dont send
           // another message
           aMsg = " ";
        }
        // setMessage writes straight to the display, bypassing the canDisplayData filter used for
        // later updates.
        setMessage(aMsg);

        //=====================================
        // Resize and position dialog
        //=====================================
        pack();
        Dimension screenSize;
        Point startingPoint;

        // Centres relative to the owner frame when there is one, otherwise relative to the main
        // window bounds from WindowImplementation.
        if  (frame != null)
        {
            screenSize = frame.getSize();
            startingPoint = frame.getLocation();
        }
        else
        {
            screenSize = WindowImplementation.getSize();
            startingPoint = WindowImplementation.getLocation();
        }

        Dimension dialogSize = getInitialSize();
        // Replaces the size chosen by pack with the fixed one from getInitialSize, which comes
        // from a subclass override when there is one.
        setSize(dialogSize);
        // Worked example: an 800x600 frame at (0,0) and a 300x170 dialog give x = 0 + 400 - 150 =
        // 250 and y = 0 + 300 - 85 = 215. Component.getLocation returns a new Point, so adjusting
        // it does not move the frame.
        startingPoint.x += (screenSize.width / 2) - (dialogSize.width / 2);
        startingPoint.y += (screenSize.height / 2) - (dialogSize.height / 2);
        setLocation(startingPoint);

        pane.validate();
        SureviewApplication.getInstance().addStateChangeListener(this);

        // Lay out the dialog again
        pane.validate();
    }

    public JPanel createMessagePanel()
    {
        JPanel returnPanel = new JPanel();
        returnPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
        returnPanel.setLayout(new BoxLayout(returnPanel, BoxLayout.Y_AXIS));
        returnPanel.add(new JLabel(" "));

        JPanel wrapper = new JPanel();
        wrapper.add(new JLabel(FactoryTable.getI18NFactory().makeLabelBundle().getString("pleaseWait"), SwingConstants.CENTER));
        returnPanel.add(wrapper);

        returnPanel.add(new JLabel(" "));
        return returnPanel;
    }

    public void setTitle()
    {
        labelText = FactoryTable.getI18NFactory().makeLabelBundle();
        super.setTitle(labelText.getString("disableInputDialog"));
    }

    public void stateChanged(StateChangeEvent sc)
    {
        int posStateID = sc.getStateId();
        // Closes on the first state that SVProperties does not list as a disable-input state;
        // moving between such states keeps it open.
        if(!SVProperties.isDisableInputState(posStateID))
        {
            dispose();
        }
    }

    public void promptDataAvailable(PromptDataAvailableEvent event)
    {
        // Updates whose first character is a control character are dropped; any other update
        // replaces the display text and the dialog is repainted.
        if(canDisplayData(event.getData()))
        {
            anPrompt.receiveNewData(event.getData());
            repaint();
        }
    }

    public boolean canDisplayData(String data)
    {
        boolean retVal = true;
        // data must be non-null and non-empty, since charAt(0) throws on an empty string and a
        // null reference throws as well.
        if (Character.getType(data.charAt(0)) == Character.CONTROL)
        {
            retVal = false;
        }
        return retVal;
    }

    public boolean isClearState(int stateID)
    {
        boolean isClear = false;
        // Delegates to the InputSequences made by the factory; DisableInputDialogWithCancel relies
        // on this in its stateChanged.
        isClear = FactoryTable.getInputSequencesFactory().makeInputSequences().isClearState(stateID);
        return isClear;
    }

    public Dimension getInitialSize()
    {
        int w, h;

        // Called from the constructor; any screenSize other than 1 or 2 falls back to the smallest
        // size.
        if(SVProperties.screenSize == 1 )
        {
            w = 300;
            h = 170;
        }
        else if(SVProperties.screenSize == 2)
        {
            w = 380;
            h = 200;
        }
        else
        {
            w = 240;
            h = 160;
        }
        return new Dimension(w, h);
    }

    // show the given message on the line display
    public void setMessage(String message)
    {
        anPrompt.receiveNewData(message);
    }

    public void dispose()
    {
        // Both listeners are removed before the window is disposed, so neither prompt updates nor
        // state changes reach a closed dialog.
        SureviewApplication.getInstance().removeStateChangeListener(this);
        promptData.removePromptDataAvailableListener(this);
        super.dispose();
    }
}
