package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

/**
 *******************************************************************
 * AlphaKeyPad is an alphabetic version of the KeyPad class.
 *******************************************************************
 */
public class AlphaKeyPad extends KeyPad {
    private static final String copyrightNotice = Copyright1.notice;
    /**
     * The total alpha buttons.
     */
    public static final int TOTAL_ALPHA_BUTTONS = 26;
    public static final int TOTAL_SPECCHAR_BUTTONS = 4;

    public static final String ALPHATEXT_KEY = "alpha";
    public static final String BLANK         = " ";

    /**
     * The character labels for the alpha buttons.
     */
    protected String[] alphabetLabels;

    protected String[] labelKeys; // The list of labels

    /**
     * The commands for the alpha buttons.
     */
    protected String[] commands;

    /**
     * The panel that holds the alpha buttons.
     */
    protected JPanel wrapper;

    /**
     * A button to clear the target.
     */
    protected TouchButton clearButton;

    /**
     * A button to enter a period.
     */
    protected TouchButton periodButton;

    /**
     * A button to enter a blank.
     */
    protected TouchButton blankButton;

    /**
     * A button to cancel.
     */
    protected TouchButton cancelButton;

    /**
     * A button to backspace.
     */
    protected TouchButton backspaceButton;

    /**
     * A button to enter a space.
     */
    protected TouchButton spaceButton;

    /**
     * A button to enter.
     */
    protected TouchButton enterButton;

    /**
     * The text from a resource bundle.
     */
    protected ResourceBundle buttonText;

    /**
     * The alphabet buttons.
     */
    protected TouchButton[] alphabetButtons;

    /**
     * Layout constraints
     */
    protected GridBagConstraints gbc;

    protected String[]     specialCharacterLabels;
    protected TouchButton[] specialCharacterButtons;

    /**
     * Constructs an alpha keypad class.
     */
    public AlphaKeyPad(int rows, int columns) {
        super(rows, columns);

        // Sized by the grid, but only the first TOTAL_ALPHA_BUTTONS slots are ever filled; a grid
        // smaller than 26 cells throws during layout.
        alphabetButtons        = new TouchButton[rows * columns];
        alphabetLabels         = new String[TOTAL_ALPHA_BUTTONS];
        commands               = new String[TOTAL_ALPHA_BUTTONS];
        labelKeys              = new String[TOTAL_ALPHA_BUTTONS];
        buttonText             = FactoryTable.getI18NFactory().makeButtonLabelBundle();
        specialCharacterButtons = new TouchButton[TOTAL_SPECCHAR_BUTTONS];
        specialCharacterLabels  = new String[TOTAL_SPECCHAR_BUTTONS];
        wrapper                = new JPanel();

        wrapper.setLayout(new GridBagLayout());
        wrapper.setOpaque(false);

        // Order matters: labels and action buttons must exist before initializeAlphaKeyPad places
        // them, or the layout adds null components.
        initializeAlphabetLabels();
        initializeActionButtons();
        initializeAlphaKeyPad(rows, columns);
        setOpaque(false);
    }

    /**
     * Constructs a 6 by 6 alpha keypad.
     * @param id     the id for this object
     * @param attributes the hashtable containing the attributes for this object
     */
    public AlphaKeyPad(String id, Hashtable attributes) {
        this(6, 6);
        this.id = id;

        initializeAttributes(attributes);

        setOpaque(false);
    }
    
    /**
     * Initializes the alphabet labels.
     */
    protected void initializeAlphabetLabels() {
    	int i = 0;
        // Builds bundle keys "alpha1" through "alpha26"; each must exist in the button label
        // bundle or getString throws MissingResourceException.
        for (i = 0; i < TOTAL_ALPHA_BUTTONS; i++) {
            Integer myint = new Integer(i + 1);
            String  c = ALPHATEXT_KEY + myint.toString();
            labelKeys[i] = c; 
        }

        for (i = 0; i < TOTAL_ALPHA_BUTTONS; i++) {
            alphabetLabels[i] = buttonText.getString(labelKeys[i]);
            // The action command is the localized label itself, so listeners receive the
            // translated character, not a fixed key.
            commands[i]       = alphabetLabels[i];
        }

        // Reuses the first four labelKeys slots for "alphaspecialchar1" to "alphaspecialchar4",
        // overwriting "alpha1" to "alpha4" after they were consumed above.
        for (i = 0; i < TOTAL_SPECCHAR_BUTTONS; i++) {
            Integer myint = new Integer(i + 1);
            String  c = "alphaspecialchar" +  myint.toString();
            labelKeys[i] = c; 
        }

        for (i = 0; i < TOTAL_SPECCHAR_BUTTONS; i++) {
            specialCharacterLabels [i] = buttonText.getString(labelKeys[i]);
        }
    }

    /**
     * Initializes the alpha keypad.
     */
    protected void initializeAlphaKeyPad(int rows, int columns) {
        for (int i = 0; i < TOTAL_ALPHA_BUTTONS; i++) {
            alphabetButtons[i] = makeButton(alphabetLabels[i]);
            alphabetButtons[i].addActionListener(this);
            alphabetButtons[i].setActionCommand(commands[i]);
        }

        // Set the constraints
        gbc = new GridBagConstraints();
        // Overwritten below before any component is added, so these initial spans have no effect
        // on the layout.
        gbc.gridwidth = rows;
        gbc.gridheight = columns;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        // The letter index i runs across all rows; the rows place 5+5+5+5+5+1 = 26 letters,
        // matching TOTAL_ALPHA_BUTTONS.
        int x = 0;
        int i  = 0;

        // First row: five letters and the space button
        gbc.gridy      = 0;
        gbc.gridwidth  = 1;
        gbc.gridheight = 1;
        for (x = 0; x < 5; x++)
        {
          gbc.gridx = x;
          wrapper.add(alphabetButtons[i], gbc);
          i++;
        } 
        // After the loop x is 5, so each row's action button lands in column 5.
        gbc.gridx = x;
        wrapper.add(spaceButton, gbc);

        // Second row: five letters and the cancel button
        gbc.gridy = 1;
        for (x = 0; x < 5; x++) {
          gbc.gridx = x;
          wrapper.add(alphabetButtons[i], gbc);
          i++;
        }
        gbc.gridx = x;
        wrapper.add(cancelButton, gbc);

        // Third row: five letters and the clear button
        gbc.gridy = 2;
        for (x = 0; x < 5; x++) {
          gbc.gridx = x;
          wrapper.add(alphabetButtons[i], gbc);
          i++;
        }
        gbc.gridx = x;
        wrapper.add(clearButton, gbc);

        // Fourth row: five letters and the backspace button
        gbc.gridy = 3;
        for (x = 0; x < 5; x++) {
          gbc.gridx = x;
          wrapper.add(alphabetButtons[i], gbc);
          i++;
        }
        gbc.gridx = x;
        wrapper.add(backspaceButton, gbc);

        // Fifth row: five letters
        gbc.gridy = 4;
        for (x = 0; x < 5; x++) {
          gbc.gridx = x;
          wrapper.add(alphabetButtons[i], gbc);
          i++;
        }

        // Row 5 holds the last letter in column 0 and the four special characters in columns 1 to
        // 4.
        gbc.gridy = 5;

        // Sixth row: the last letter
        for (x = 0; x < 1; x++)
        {
          gbc.gridx = x;
          wrapper.add(alphabetButtons[i], gbc);
          i++;
        } 

        // Set the layout for the special character buttons
        for(x = 1; x <= TOTAL_SPECCHAR_BUTTONS; x++) 
        {
          gbc.gridx = x;
          String specLabel = specialCharacterLabels[x-1];
          // A blank or missing special label yields an inert placeholder with no listener, keeping
          // the grid cells filled.
          if (specLabel != null && specLabel.trim().length() > 0)
          {
            specialCharacterButtons[x-1] = makeButton(specialCharacterLabels[x-1]);
            specialCharacterButtons[x-1].addActionListener(this);
            specialCharacterButtons[x-1].setActionCommand(specialCharacterLabels[x-1]);
          }
          else
            specialCharacterButtons[x-1] = makeButton(BLANK);
          wrapper.add(specialCharacterButtons[x-1], gbc);
        } 

        // Set the layout for the enter button
        gbc.fill = GridBagConstraints.BOTH;
        // Overwritten two lines later; the enter button ends up one column wide and two rows tall.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = 5;
        // Occupies rows 4 and 5 of column 5, the cells left free beside the fifth and sixth rows.
        gbc.gridy = 4;
        gbc.gridwidth  = 1;
        gbc.gridheight = 2;
        wrapper.add(enterButton, gbc);

        add(wrapper);
    }

    /**
     * Initializes the action buttons.
     */
    protected void initializeActionButtons() {
        clearButton = makeButton(buttonText.getString("Clear"));
        clearButton.setActionCommand("Clear");
        clearButton.addActionListener(this);
        cancelButton = makeButton(buttonText.getString("Cancel"));
        cancelButton.setActionCommand("Cancel");
        cancelButton.addActionListener(this);
        spaceButton = makeButton(buttonText.getString("Space"));
        spaceButton.setActionCommand("Space");
        spaceButton.addActionListener(this);
        enterButton = makeButton(buttonText.getString("Enter"));
        enterButton.setActionCommand("Enter");
        enterButton.addActionListener(this);
        backspaceButton = makeButton(buttonText.getString("Back"));
        backspaceButton.setActionCommand("Back");
        backspaceButton.addActionListener(this);
        // The period and blank buttons are built but never added to the layout; the blank button
        // also has no listener.
        periodButton = makeButton(buttonText.getString("."));
        periodButton.setActionCommand(".");
        periodButton.addActionListener(this);
        blankButton = makeButton(BLANK);
        blankButton.setActionCommand(BLANK);
    }

    /**
     * Get our version of the UI
     */
    public TouchButton makeButton(String label) {
    	TouchButton button = super.makeButton(label);
        /**
         * Use the alpha UI when the standard minimum size exceeds the alpha minimum size
         */
        if(TouchButtonUI.MIN_HEIGHT > TouchAlphaButtonUI.ALPHA_MIN_HEIGHT ||TouchButtonUI.MIN_WIDTH > TouchAlphaButtonUI.ALPHA_MIN_WIDTH) {
        	ComponentUI ui = TouchAlphaButtonUI.createUI(button);        
        	button.setButtonUI(ui);
        }
        return button;
    }
}
