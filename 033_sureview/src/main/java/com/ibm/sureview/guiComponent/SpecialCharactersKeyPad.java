/*
 * Builds a touch keypad of special-character keys plus Space, Clear, Cancel, Enter and Back keys,
 * all laid out in a GridBagLayout panel. The constructor sizes the arrays from rows*columns, reads
 * the character labels from the button-label bundle, creates the five action buttons and then
 * places everything in the grid. Every key reports to this keypad as its action listener.
 * Character keys carry their displayed text as their action command, and the action keys carry
 * fixed command names.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

public class SpecialCharactersKeyPad extends KeyPad
{	
	/**
	 * Thirteen bundle keys plus one for the Space label; the arrays are sized rows*columns, so
	 * that product must be at least 14 or filling them overflows.
	 */
	public static final int TOTAL_SPECIALCHAR_BUTTONS=14;

	protected String[] specialCharacterLabels;
   	protected String[] labelKeys; 
	protected String[] commands; 

	protected TouchButton backspaceButton, spaceButton;
        protected TouchButton enterButton, cancelButton, clearButton;
       	protected ResourceBundle buttonText;
       	protected JPanel wrapper;	//the keypad keys wrapper
       	protected TouchButton[] specialCharacterButtons;
       	protected GridBagConstraints gbc;
     
        public SpecialCharactersKeyPad(int rows, int columns)
	{
		super(rows,columns);
	
		specialCharacterButtons = new TouchButton[rows * columns];
		specialCharacterLabels = new String[rows * columns];
		commands = new String[rows * columns];
		labelKeys = new String[rows * columns];
             
              buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
                
		wrapper = new JPanel(); 
		wrapper.setLayout(new GridBagLayout());

		setLayout(new GridBagLayout());

          	// The order matters: the layout step reads the label and command arrays and places
          	// cancelButton, clearButton, backspaceButton, spaceButton and enterButton, so both
          	// must be filled first.
          	initializeSpecialCharacterLabels();
              	initializeActionButtons();   
                initializeSpecialCharactersKeyPad(rows, columns);
                
        }
         
                
         //The initialize commands map to the command bundle keys.  
         protected void initializeSpecialCharacterLabels()
         {  	 	
        	int i=0;	        	
        	//specialchar1 .. specialchar13, plus space char
        	for(i=0; i<(TOTAL_SPECIALCHAR_BUTTONS-1); i++) 
        	{
        		Integer myint = new Integer(i+1);
        		String c = "specialchar" + myint.toString();
        		labelKeys[i] = c;
        	}
	        // The loop leaves i at 13, so this last slot gets the Space bundle key.
	        labelKeys[i] = "Space";
	        
         	for(i=0; i<TOTAL_SPECIALCHAR_BUTTONS; i++)
         	{
			specialCharacterLabels[i] = buttonText.getString(labelKeys[i]);
			// A character key's action command is its translated label, so the listener receives
			// the character itself rather than a bundle key.
			commands[i] = specialCharacterLabels[i];
		}
	}

        protected void initializeSpecialCharactersKeyPad(int rows, int columns)
	{
       		for (int i = 0; i < TOTAL_SPECIALCHAR_BUTTONS; i++)
		{
			specialCharacterButtons[i] = makeButton(specialCharacterLabels[i]);
			specialCharacterButtons[i].addActionListener(this);
			specialCharacterButtons[i].setActionCommand(commands[i]);
		}
			
 		gbc = new GridBagConstraints();
                
                gbc.gridwidth = rows;
                gbc.gridheight = columns;
 		gbc.gridx = 0;
 		gbc.gridy = 0;
                gbc.anchor = GridBagConstraints.NORTHWEST;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                 		 		
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                // i runs on across all rows without resetting, so each row takes the next
                // character keys; with columns = 4 the rows use indices 0-2, 3-5, 6-8 and 9-11,
                // and the bottom row uses index 12.
                int i = 0; 
                int x = 0;
                
		/* 1st row of keys, the last one is the cancel key */
      		for(x = 0; x < columns-1; x++)	       
      		{
      			gbc.gridx = x;
      			gbc.gridy = 0;
      			wrapper.add(specialCharacterButtons[i], gbc);
      			i++;
        	}
		// The loop leaves x at columns-1, so each action key sits in the grid's last column.
		gbc.gridx = x;
 		wrapper.add(cancelButton, gbc);
                gbc.fill = GridBagConstraints.HORIZONTAL;
               
		/* 2nd row of keys and the clear key */
		gbc.gridx = 0;
		gbc.gridy = 1;	 
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		for(x = 0; x < columns-1; x++)
		{
                	gbc.gridx = x;
			wrapper.add(specialCharacterButtons[i], gbc);
			i++;
		}
	
		gbc.gridx = x;
		wrapper.add(clearButton, gbc);
                
		/* 3rd row of keys and the backspace key */
		gbc.gridx = 0;
		gbc.gridy = 2;
		for(x = 0; x < columns-1; x++)
		{
                	gbc.gridx = x;
			wrapper.add(specialCharacterButtons[i], gbc);
			i++;
		}
		
		gbc.gridx = x;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		wrapper.add(backspaceButton, gbc);
		
		/* 4th row of keys, the last cell is taken by the enter key */
		gbc.gridx = 0;
		gbc.gridy = 3;
		for(x = 0; x < columns-1; x++)
		{
                	gbc.gridx = x;
			wrapper.add(specialCharacterButtons[i], gbc);
			i++;
		}

		// The last column of the fourth row stays empty here; the enter key is added there at the
		// end.
		gbc.gridx = x;
                gbc.fill = GridBagConstraints.HORIZONTAL;
				
		/* last row with the last character key and the space key */
                gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		wrapper.add(specialCharacterButtons[i], gbc);
		i++;

		// The space key spans the next two columns of the bottom row and fills both ways.
		gbc.gridx = 1;
		gbc.gridwidth = 2;
                gbc.fill = GridBagConstraints.BOTH;

                wrapper.add(spaceButton, gbc);

		/* enter key in the last column, from the 4th row down */
		gbc.gridy = 3;               	
		gbc.gridx = columns-1;
		// A gridheight of 0 is GridBagConstraints.REMAINDER, so the enter key fills the last
		// column from row 3 to the bottom, covering rows 3 and 4.
		gbc.gridheight = 0;
                gbc.gridwidth = 1;
		wrapper.add(enterButton, gbc);

                // Only the wrapper is added to the keypad, so every key lives inside that one
                // panel.
                add(wrapper);
         }

         protected void initializeActionButtons()
         {
         	 // These buttons go through the overridden makeButton, so they get the same UI swap as
         	 // the character keys.
         	 spaceButton = makeButton(buttonText.getString("Space"));
                 spaceButton.setActionCommand("Space");
                 spaceButton.addActionListener(this);        
              
                 clearButton = makeButton(buttonText.getString("Clear"));
                 clearButton.setActionCommand("Clear");
                 clearButton.addActionListener(this);
              
                 cancelButton = makeButton(buttonText.getString("Cancel"));
                 cancelButton.setActionCommand("Cancel");
                 cancelButton.addActionListener(this);
              
                 enterButton = makeButton(buttonText.getString("Enter"));
                 enterButton.setActionCommand("Enter");
                 enterButton.addActionListener(this);
                                               
                 backspaceButton = makeButton(buttonText.getString("Back"));
                 backspaceButton.setActionCommand("Back");
                 backspaceButton.addActionListener(this);    
         }

	 // If the button UI minimum size exceeds the alpha button UI minimum size, assign the alpha UI
         public  TouchButton makeButton(String label) {
         		// The test compares only static minimum sizes, so it gives the same result for
         		// every key: either all keys keep the UI the superclass set or all are switched to
         		// the alpha UI.
         		TouchButton button = super.makeButton(label);
        		if( (TouchButtonUI.MIN_HEIGHT > TouchAlphaButtonUI.ALPHA_MIN_HEIGHT) || 
        			(TouchButtonUI.MIN_WIDTH > TouchAlphaButtonUI.ALPHA_MIN_WIDTH) ) 
        			{
        		         ComponentUI ui = TouchAlphaButtonUI.createUI( button );
        		         button.setButtonUI( ui );
        		       }   			 
			return button;
	}

        protected ActionListener actionListener = null;
}
