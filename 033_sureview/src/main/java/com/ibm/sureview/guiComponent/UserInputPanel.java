/*
 * Builds a bordered input panel that puts a caller-supplied prompt display above a 20-column text
 * entry field, with an optional sign-off button on the east side. The constructor has to create
 * the button before it lays out the panel, because the layout step adds that button. Button
 * presses arrive at actionPerformed and are sent on to the panel's own listeners, with the panel
 * as the event source. The entry field starts neither editable nor focusable, and callers enable
 * it, hide it or replace it through the setters.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class UserInputPanel extends JPanel implements ActionListener
{

    private static final String copyrightNotice
            =     "Licensed Materials - Property of Northwind Systems "
            +     "Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 "
            +     "(c) Copyright Northwind Systems 1997, 2003  All Rights Reserved. "
            +     "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            +     "by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Read by initializeButtons and initializeUserInputPanel. Without it, signOffButton stays null
     * and nothing is added on the east side.
     */
    private boolean includeSignOff;

    private TouchButton signOffButton;
    private GUIDisplay promptArea;
    private TouchTextField dataEntryField;
    private JPanel subPanel;
    private ResourceBundle buttonText;

    public UserInputPanel(GUIDisplay display, boolean needSignOff)
    {
        includeSignOff = needSignOff;
        promptArea = display;

        buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
        setBorder(BorderFactory.createRaisedBevelBorder());

        // initializeUserInputPanel replaces this grid-bag layout with a border layout.
        setLayout(new GridBagLayout());

        // This order is required: initializeUserInputPanel adds signOffButton when includeSignOff
        // is true, so the button must already exist.
        initializeButtons();
        initializeUserInputPanel();
        getDefaultFocusComponent();
    }

    public UserInputPanel(GUIDisplay display)
    {
        this(display, false);
    }

    public void init()
    {
        promptArea.init();
        // Removing the prompt and adding it again puts it back in the north slot of the sub-panel
        // after its own init call.
        subPanel.remove(promptArea);
        subPanel.add(promptArea, BorderLayout.NORTH);
    }

    public void close()
    {
        promptArea.close();
    }


    public void addActionListener(ActionListener listener)
    {
        // AWTEventMulticaster chains the listeners. With one listener the field is that listener
        // itself, and it goes back to null once the last one is removed, which is why
        // actionPerformed checks for null.
        actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    public void removeActionListener(ActionListener listener)
    {
        actionListener = AWTEventMulticaster.remove(actionListener, listener);
    }

    public void actionPerformed(ActionEvent event)
    {
        String command = event.getActionCommand();
        if (actionListener != null)
        {
            // The event is rebuilt with this panel as its source, so listeners see the panel
            // instead of the inner button. The action command, such as SignOff, is kept.
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
        }
    }


    public void setDataEntryFieldDisplayable(boolean displayable)
    {
        // Focus follows visibility, so a hidden field cannot keep keyboard focus.
        dataEntryField.setFocusable(displayable);
        if (displayable)
            subPanel.add(dataEntryField, BorderLayout.CENTER);
        else
            subPanel.remove(dataEntryField);
    }

    public void setDataEntryFieldEditable(boolean editable)
    {
        dataEntryField.setFocusable(editable);
        dataEntryField.setEditable(editable);
    }

    public void resetDataEntryField()
    {
      dataEntryField.resetData();
    }

    public void setDataEntryField(TouchTextField newValue)
    {
        // The old field is removed first so the center slot holds only the new one. validate then
        // lays the sub-panel out again.
        subPanel.remove(dataEntryField);
        dataEntryField = newValue;
        subPanel.add(dataEntryField, BorderLayout.CENTER);
        subPanel.validate();
    }

    public TouchTextField getDataEntryField()
    {
        return dataEntryField;
    }

    protected void initializeButtons()
    {
        if (includeSignOff)
        {
            signOffButton = new TouchButton(buttonText.getString("SignOff"));
            signOffButton.setActionCommand("SignOff");
            signOffButton.addActionListener(this);
        }
    }

    protected void initializeUserInputPanel()
    {
        setLayout(new BorderLayout());

        subPanel = new JPanel();
        subPanel.setLayout(new BorderLayout());
        dataEntryField = new TouchTextField(20);
        dataEntryField.fillMask('&');

        subPanel.add(promptArea, BorderLayout.NORTH);
        subPanel.add(dataEntryField, BorderLayout.CENTER);

        add(subPanel, BorderLayout.CENTER);

        if (includeSignOff)
            add(signOffButton, BorderLayout.EAST);

        // The field starts neither editable nor focusable until a caller enables it.
        setDataEntryFieldEditable(false);
    }

    public Component getDefaultFocusComponent()
    {
        return dataEntryField;
    }

    public Insets getInsets()
    {
        return myInsets;
    }

    private ActionListener actionListener = null;
    /**
     * getInsets returns these five pixels on every side in place of the border's own insets.
     */
    private Insets myInsets = new Insets(5,5,5,5);
}
