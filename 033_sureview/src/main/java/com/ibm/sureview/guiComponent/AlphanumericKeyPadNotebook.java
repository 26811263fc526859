package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 *<P>AlphaNumericKeyPadNotebook is a subclass of KeyPadNotebook.</P>
 */
public class AlphanumericKeyPadNotebook extends KeyPadNotebook
                                     implements InputComponent {
    /**
     * Only a copy of the shared notice.
     */
    private static final String copyrightNotice = Copyright1.notice;
    /**
     * The command for the letters page of the notebook.
     */
    public static final String LETTERS_COMMAND = "Letters";

    /**
     * The command for the numbers page of the notebook.
     */
    public static final String NUMBERS_COMMAND = "Numbers";

    /**
     * The identifier for this notebook.
     */
    public static final String ALPHANUMERICID  = "AlphaNumericActions";

    /**
     * The notebook page that contains the letters.
     */
    protected KeyPad alphaKeyPad;

    /**
     * The notebook page that contains the numbers.
     */
    protected KeyPad numericKeyPad;

    /**
     * The current page of the notebook.
     */
    protected String currentPage          = LETTERS_COMMAND;


    /**
     * Constructs a simple numeric and alpha keypad notebook.
     */
    public AlphanumericKeyPadNotebook() {
    }

    /**
     * Constructs the notebook with an id and attributes.
     */
    public AlphanumericKeyPadNotebook(String id, Hashtable attributes) {
        this();
        this.id = id;
        initializeAttributes(attributes);
    }

    /**
     * Gets the notebook identifier.
     * @return the notebook identifier
     */
    public String getNotebookID() {
        return ALPHANUMERICID;
    }

    /**
     * Closes the notebook and its keypads.
     */
    public void close() {
        super.close();
        // Assumes the pages were created; calling close before createNotebookPages throws
        // NullPointerException.
        alphaKeyPad.close();
        numericKeyPad.close();
    }

    /**
     * Initializes the pages on the notebook.
     */
    protected void createNotebookPages() {
        alphaKeyPad = FactoryTable.getGUIComponentFactory().makeAlphaKeyPad(6, 6);
        // The numeric page is a 5 by 4 keypad and the letters page a 6 by 6 alpha keypad.
        numericKeyPad = FactoryTable.getGUIComponentFactory().makeKeyPad(5, 4);
    }

    /**
     * Return the current keypad
     */
    public KeyPad getActiveKeyPad() {
      KeyPad pad = null;
      // Returns the last KeyPad found among the selected page's children, or null if that page
      // holds none; the selected component must be a JPanel or the cast fails.
      Component[] comps = ((JPanel)getSelectedComponent()).getComponents();
      for(int i=0; i<comps.length; i++) {
        if(comps[i] instanceof KeyPad) {
          pad = (KeyPad)comps[i];
        }
      }
      return pad;
    }

    /**
     * Handles changes in the notebook state.
     */
    protected void fireStateChanged() {
        /**
         * Update the current page
         */
        int tabIndex = getSelectedIndex();
        // Maps the selected tab index back to its command; currentPage becomes null if the index
        // has no entry.
        currentPage  = (String)tabIndexToCommand.get(new Integer(tabIndex));

        super.fireStateChanged();
    }

    /**
     * Displays the alpha page of the notebook.
     */
    public void showAlphaPage() {
        displayPage(LETTERS_COMMAND);
        currentPage = LETTERS_COMMAND;
    }

    /**
     * Displays the numbers page of the notebook.
     */
    public void showNumbersPage() {
        displayPage(NUMBERS_COMMAND);
        currentPage = NUMBERS_COMMAND;
    }


    /**
     * Adds the keypads in a particular order.
     */
    protected void initializeKeyPadNotebook() {
        // Adding order sets tab indices: numbers is tab 0 and letters is tab 1, which
        // setSelectedIndex relies on.
        addKeyPad(null, numericKeyPad, null, NUMBERS_COMMAND);    
        addKeyPad(null, alphaKeyPad, null, LETTERS_COMMAND);    

    }


    /**
     * Sets the front page of the notebook.
     */
    public void handlePostPageCreation() {
        // The notebook opens on the numbers page even though currentPage starts as
        // LETTERS_COMMAND.
        setFrontPage(NUMBERS_COMMAND);
        currentPage = NUMBERS_COMMAND;
    }

    /**
     * Sets the index of the selected tab.
     */
    public void setSelectedIndex(int index) {
        // Index 0 means numbers; any other index is treated as letters.
        if (index == 0) {
            currentPage = NUMBERS_COMMAND;
            alphaKeyPad.setEnabled( false);
        	alphaKeyPad.setEnabled( false);
            numericKeyPad.setEnabled(true);
            numericKeyPad.setVisible(true);
        } else {
            currentPage = LETTERS_COMMAND;
            numericKeyPad.setEnabled(false);
            numericKeyPad.setVisible(false);
            alphaKeyPad.setEnabled(true);       
            alphaKeyPad.setEnabled(true);
        }
        super.setSelectedIndex(index);
    }

    /**
     * Sets the input component.
     */
    public void setInputComponent(SureviewTextField ttf) {
       // Tab enabling depends on the field: alpha fields lock out numbers, numeric-only fields
       // lock out letters, others allow both. Non-TouchTextField inputs leave tab states
       // unchanged.
       if (ttf instanceof TouchTextField) {
           if ( ((TouchTextField) ttf).isAlpha()) {
              setEnabledAt(NUMBERS_COMMAND, false);
              setEnabledAt(LETTERS_COMMAND, true);
           }
           else if ( ((TouchTextField)ttf).isNumericOnly()) {
              setEnabledAt(LETTERS_COMMAND, false);
              setEnabledAt(NUMBERS_COMMAND, true);
           }
           else {
              setEnabledAt(LETTERS_COMMAND, true);
              setEnabledAt(NUMBERS_COMMAND, true);
           }
       }
       // Both keypads always get the same target so either page can edit it.
       alphaKeyPad.setInputComponent(ttf);
       numericKeyPad.setInputComponent(ttf);
            

    }

    /**
     * Selects a new combo box.
     * @param tcb the combo box to select
     */
    public void setInputComponent(TouchComboBox tcb) {
        alphaKeyPad.setInputComponent(tcb);
        numericKeyPad.setInputComponent(tcb);
    }

    /**
     * Adds a keypad listener.
     * @param kpl the keypad listener
     */
    public void addKeyPadListener(KeyPadListener kpl) {
        alphaKeyPad.addKeyPadListener(kpl);
        numericKeyPad.addKeyPadListener(kpl);
    }

    /**
     * Removes a keypad listener.
     * @param kpl the keypad listener
     */
    public void removeKeyPadListener(KeyPadListener kpl) {
        alphaKeyPad.removeKeyPadListener(kpl);
        numericKeyPad.removeKeyPadListener(kpl);
    }
}
