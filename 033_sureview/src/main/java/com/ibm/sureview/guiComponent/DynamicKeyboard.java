/*
 * Builds a touch keyboard for the current POS state: a number pad on the left and, on the right, a
 * scrolling column of buttons for every global and state-specific function code, headed by the
 * state id. Both the pad and the buttons report to actionPerformed, which turns a numeric action
 * command into an entry on the InputSequences queue. initializeKeyboard runs once from the
 * constructor and reads the function codes and input sequences from the application singleton at
 * that moment.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.data.FunctionCodeDefinition;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.inputSequences.InputSequences;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public
class DynamicKeyboard extends JPanel implements ActionListener
{ // this instance of the dynamic keyboard assumes number pad is present
    private static final String copyrightNotice = 
            "Licensed Materials - Property of Acme " +
            "Restricted Materials of Acme " +
            "5799-RQQ, 5639-N74 " +
            "(c) Copyright Acme Corp. 1997, 2003  All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private NumberPad numberPad;
    private GridBagConstraints gbc;
    /**
     * Field initializers run before the constructor body, so the bundle is ready when
     * initializeKeyboard calls createButton.
     */
    private ResourceBundle buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
    private JScrollPane scrollPane;
    /**
     * Scratch reference reused while the buttons are built.
     */
    private TouchButton dynamicButton;
    private InputSequences inputSequences;
    private JPanel leftPanel;
    private JPanel rightPanel;
    private JPanel buttonPanel;
    private Vector buttonVector;

    public DynamicKeyboard(int currentState)
    {
        super();
        setLayout(new BorderLayout(10, 10));
        leftPanel = new JPanel();
        rightPanel = new JPanel();
        add(leftPanel, BorderLayout.WEST);
        add(rightPanel, BorderLayout.CENTER);
        leftPanel.setLayout(new GridBagLayout());
        rightPanel.setLayout(new BorderLayout());
        initializeKeyboard(currentState);
    }

    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        int intCommand = 0;
        // Every command must parse as an integer or a NumberFormatException is thrown;
        // createButton always sets a numeric command.
        intCommand = Integer.parseInt(command);
        // Commands below 10 are sent as data with Integer.MIN_VALUE as the code, those above 60 as
        // a function code with null data, and 10 to 60 are ignored: "7" sends "7", "65" sends code
        // 65, "25" sends nothing.
        if (intCommand < 10)
        {
            // must be from the number pad
            inputSequences.sendToQueue(command, Integer.MIN_VALUE);
        }
        if (intCommand > 60)
        {
            // must be an action command from a function code button
            inputSequences.sendToQueue(null, intCommand);
        }
    }


    protected void initializeKeyboard(int currentState)
    {
        gbc = new GridBagConstraints();
        // The pad takes a block 4 cells wide and 5 high at the top-left, stretched only
        // horizontally.
        gbc.gridwidth = 4;
        gbc.gridheight = 5;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        numberPad =
                FactoryTable.getGUIComponentFactory().makeNumberPad(5, 4);
        leftPanel.add(numberPad, gbc);
        numberPad.addActionListener(this);

        FunctionCodeDefinition testFC = null;
        FunctionCodeDefinition[] globalFunctionCodes =
                                            SureviewApplication.getInstance().getGlobalFunctionCodes();
        FunctionCodeDefinition[] stateFunctionCodes =
                                            SureviewApplication.getInstance().getValidFunctionCodes();
        inputSequences = SureviewApplication.getInstance().getInputSequences();
        buttonVector = new Vector();
        // Global codes come first, then the state's codes, so buttons appear in that order; a code
        // in both lists gets two buttons.
        FunctionCodeDefinition[] functionCodes =
                new FunctionCodeDefinition[globalFunctionCodes.length
                                           + stateFunctionCodes.length];
        for (int i = 0; i < globalFunctionCodes.length; i++)
        {
            functionCodes[i] = globalFunctionCodes[i];
        }
        int lastIdx = globalFunctionCodes.length;
        for (int i = 0; i < stateFunctionCodes.length; i++)
        {
            functionCodes[i + lastIdx] = stateFunctionCodes[i];
        }

        for (int i = 0; i < functionCodes.length; i++)
        {
            testFC = functionCodes[i];
            if (testFC.isKeyRange())
            {
                // A key range expands to one button per code, both ends inclusive: a low of 70 and
                // a high of 72 give buttons 70, 71 and 72.
                for (int j = testFC.getLowRange(); j < (testFC.getHighRange() + 1); j++)
                {
                    dynamicButton = createButton(j);
                    buttonVector.addElement(dynamicButton);
                }
            }
            else
            {
                dynamicButton = createButton(testFC.getId());
                buttonVector.addElement(dynamicButton);
            }
        }
        // At least six rows are used, so a short list keeps each button at one sixth of the panel
        // height and leaves the remaining cells empty; three buttons fill half the grid.
        if (buttonVector.size() < 6)
        {
            buttonPanel = new JPanel(new GridLayout(6, 1));
        }
        else
        {
            buttonPanel = new JPanel(new GridLayout(buttonVector.size(), 1));
        }
        for (int k = 0; k < buttonVector.size(); k++)
        {
            dynamicButton = (TouchButton) buttonVector.elementAt(k);
            dynamicButton.addActionListener(this);
            buttonPanel.add(dynamicButton);
        }
        scrollPane = new JScrollPane(buttonPanel);
        rightPanel.add(scrollPane, BorderLayout.CENTER);
        rightPanel.add(new JLabel("State ID " +
                                  String.valueOf(currentState)), BorderLayout.NORTH);
        rightPanel.validate();
        validate();
    }


    protected TouchButton createButton(int functCode)
    {
        String label;
        try
        {
            // A code missing from the button bundle makes getString throw, and the code number
            // itself becomes the label.
            label = buttonText.getString(String.valueOf(functCode));
        }
        catch (Exception e)
        {
            label = String.valueOf(functCode);
        }
        TouchButton dButton = new TouchButton(label);
        // The action command is the code as text, which actionPerformed parses back to an int.
        dButton.setActionCommand(String.valueOf(functCode));
        return (dButton);
    }
}
