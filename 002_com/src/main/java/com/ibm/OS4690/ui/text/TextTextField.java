package com.ibm.OS4690.ui.text;

import java.awt.Color;

/**
 * A single line text field.
 *
 */
public class TextTextField extends TextTextArea implements KeyDefs {
    /**
     * Constructs a text field.
     *
     * @param insert insert mode = TRUE
     */
    public TextTextField(boolean insert) {
        this(false, insert);
        // Only this constructor applies the focus-out colours; the two-argument one keeps the
        // inherited colours.
        setFocusOutColors();
    }
    /**
     * Instantiates a new text field.
     *
     * @param noScroll the no scroll
     * @param insert the insert
     */
    public TextTextField(boolean noScroll, boolean insert) {
        // Text fields are single-line: no word wrap and no vertical growth. Wrapping means
        // horizontal character wrap unless noScroll is false.
        super(!noScroll, false, false, insert);
    }
    /**
     * Sets whether this field can receive focus.
     *
     * @param traversable the traversable
     */
    public void setFocusTraversable(boolean traversable) {
        super.setFocusTraversable(traversable);
    }
    

    /**
     * Switches to the focus-in colours when the field gains focus.
     */
    protected void handleFocusIn() {
        // The colours are changed before the superclass handles focus, so any repaint it triggers
        // uses them.
        setFocusInColors();
        super.handleFocusIn();
    }
    /**
     * Sets the colours for focus in state.
     *
     */
    private void setFocusInColors() {
        this.setForeground(FG_DEFAULT_COLOR);
        this.setBackground(Color.blue);
    }   
    
    /**
     * Switches to the focus-out colours when the field loses focus.
     *
     */
    protected void handleFocusOut() {
        setFocusOutColors();
        super.handleFocusOut();
    }
    /**
     * Sets the colours for un-focus (cursor out).
     *
     */
    private void setFocusOutColors() {
        this.setForeground(BG_DEFAULT_COLOR);
        this.setBackground(FG_DEFAULT_COLOR);
    }
}
