/*
 * Renders option panes on the notebook palette background with a left margin for the message, and
 * lets keypad keys answer them. installListeners registers this UI with KeyPad as its modal
 * listener, and enterPressed and cancelPressed then set the pane's value. createMessageArea
 * rebuilds the message panel, while createButtonArea only recolors the one the Basic UI builds.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/** The TouchOptionPaneUI generates usable OptionPane UI's.
*/
public class TouchOptionPaneUI extends BasicOptionPaneUI implements KeyPadListener
{

    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 1998, 2003  All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /* Construct an OptionPaneUI implementation for the given JComponent.
    */
    public static ComponentUI createUI( JComponent x )
    {
	return new TouchOptionPaneUI();
    }

    protected void installListeners()
    {
        // The Basic listeners are installed first, then this UI is registered through
        // KeyPad.setModalKeyPadListener.
        super.installListeners();

        // route keypad input to this option pane
            KeyPad.setModalKeyPadListener(this);
    }
  
    /* The enter key was pressed.
     */
     public void enterPressed(KeyPadEvent kpe)
     {
		
		if ( optionPane != null ) {
			// Enter answers only a pane with exactly one button, setting 0, the value JOptionPane
			// uses for OK and YES; with more buttons it does nothing, so the choice must come from
			// a button.
			if(getButtons().length == 1) {
				optionPane.setValue(new Integer(0));
			}
		}
     }

    public void cancelPressed()
    {
		if ( optionPane != null ) {
			// 2 is the value of JOptionPane.CANCEL_OPTION, and it is set whatever buttons the pane
			// shows.
			optionPane.setValue(new Integer(2));
		}	
    }

    public void functionKeyPressed(KeyPadEvent kpe)
    {
        return;
    }

     protected Container createMessageArea()
     {
    	 JPanel top = new JPanel();
         top.setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
         
        top.setBorder(UIManager.getBorder("OptionPane.messageAreaBorder"));
        top.setLayout(new BorderLayout());

        /* Fill the body.
         */
        Container body = new JPanel();
        body.setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
        Container realBody = new JPanel();
        realBody.setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
        // The separator's fixed 15x1 preferred size, placed WEST in a BorderLayout, leaves a
        // 15-pixel margin to the left of the message.
        Container sep = new JPanel(){
        	public Dimension getPreferredSize(){
        		return new Dimension(15,1);
        	}
        };
        sep.setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
        realBody.setLayout(new BorderLayout());
        realBody.add(sep, BorderLayout.WEST);
        realBody.add(body, BorderLayout.CENTER);

        body.setLayout(new GridBagLayout());

        GridBagConstraints cons = new GridBagConstraints();
        cons.gridy = 0;
        cons.gridx = 0;
        cons.gridwidth = GridBagConstraints.REMAINDER;     
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.WEST;
        // Each message component is anchored to the left with a 3-pixel gap below it.
        cons.insets = new Insets(0,0,3,0);
        addMessageComponents(body, cons, getMessage(),
                             getMaxCharactersPerLineCount(), false);
        top.add(realBody, BorderLayout.CENTER);

            addIcon(top);

        return top;
    }


    protected Container createButtonArea() {
    	// The Basic UI builds the buttons; only the container's background changes.
    	Container cont = super.createButtonArea();
    	cont.setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
    	
    	return cont;
    }
  
}
