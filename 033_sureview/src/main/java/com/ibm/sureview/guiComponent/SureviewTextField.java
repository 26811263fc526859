/*
 * Abstract JTextField base: every constructor except the (String, Hashtable) one runs initialize.
 * initialize takes a font and a color scheme from the GUI component factory under
 * "default-text-field" and falls back to the SVProperties default font. setEditable and setEnabled
 * switch between normal and disabled colors, using the scheme when there is one and SVProperties
 * colors otherwise. Subclasses must supply range and invalid-input listener handling, while the
 * mask, select-on-focus and validation hooks here do nothing or return fixed values.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.JTextField;

/*
 * This class defines a classic TextField
 */

public abstract class SureviewTextField extends JTextField {

    private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
                                                  "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
                                                  "(c) Copyright IBM Corp. 1997, 2003  All Rights Reserved. " +
                                                  "US Government Users Restricted Rights - " +
                                                  "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                                  "Contract with IBM Corp.";

    /**
     * Public, static and mutable, so one value is shared by every field, and getEchoChar returns
     * it.
     */
    public static char ECHO_CHAR = '*';

    public SureviewTextField() {
        super();
        initialize();
    } // SureviewTextField


    public SureviewTextField(int columns) {
        super(columns);

        initialize();
    } // SureviewTextField


    public SureviewTextField(String label) {
        super(label);

        initialize();
    } // SureviewTextField


    public SureviewTextField(String label, int columns) {
        super(label, columns);

        initialize();
    } // SureviewTextField


    /**
     * This constructor does not call initialize, so font and colorScheme stay null and the default
     * JTextField font is kept.
     */
    public SureviewTextField(String id, Hashtable attrs) {
    } // SureviewTextField


    /**
     * initialize sets no colors. Colors are applied only when setEditable or setEnabled is called.
     */
    protected void initialize() {

        // Configurable font
        font = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl("default-text-field");

        if (font != null && font.getFont() != null) {
            setFont(font.getFont());
        }
        else {
            setFont(SVProperties.defaultFont);
        }

        colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableTextFieldColorSchemeImpl("default-text-field");

    } // initialize


    /**
     * The colors follow the state most recently set by either setEditable or setEnabled, so
     * setEnabled(true) on a read-only field still shows normal colors.
     */
    public void setEditable(boolean newValue) {
        super.setEditable(newValue);

        if (newValue) {
            setNormalColors();
        }
        else {
            setDisabledColors();
        }
    }


    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled) {
            setNormalColors();
        }
        else {
            setDisabledColors();
        }
    }


    /**
     * With no scheme, SVProperties supplies the colors.
     */
    public void setNormalColors() {
        if (colorScheme != null) {
            setForeground(colorScheme.getEnabledForeground());
            setBackground(colorScheme.getEnabledBackground());
        }
        else {
            setBackground(SVProperties.getTextFieldBackgroundColor());
            setForeground(SVProperties.getTextFieldForegroundColor());
        }
        repaint();
    }


    /**
     * The disabled text color is also set so that text in a disabled field uses the same
     * foreground.
     */
    public void setDisabledColors() {
        if (colorScheme != null) {
            setBackground(colorScheme.getDisabledBackground());
            setForeground(colorScheme.getDisabledForeground());
            setDisabledTextColor(colorScheme.getDisabledForeground());
        }
        else {
            setBackground(SVProperties.getTextFieldDisabledBackgroundColor());
            setForeground(SVProperties.getTextFieldDisabledForegroundColor());
            setDisabledTextColor(SVProperties.getTextFieldDisabledForegroundColor());
        }
        repaint();
    }


    /**
     * The caret goes to position 0 before the text is cleared.
     */
    public void resetData() {
        setCaretPosition(0);
        setText("");
    } // resetData


    /**
     * Nothing is thrown here. Subclasses may throw the declared exception for input they reject.
     */
    public void setData(String data) throws TouchTextFieldInvalidInputException {
        setText(data);
    } // setData


    public String getData() {
        return getText();
    } // getData


    /**
     * JTextComponent throws IllegalArgumentException for a position outside zero to the text
     * length. Here that is swallowed, so the caret simply stays where it was.
     */
    public void setCaretPosition(int p) {
        try {
            super.setCaretPosition(p);
        }
        catch (IllegalArgumentException e) {
            // Caret position couldn't be set
        }
    }


    /**
     * Abstract methods
     */

    public abstract void addRangeListener(RangeListener listener);

    public abstract void removeRangeListener(RangeListener listener);

    public abstract void addInvalidInputListener(InvalidInputListener listener);

    public abstract void removeInvalidInputListener(InvalidInputListener listener);


    public void fillMask(char maskChar) {
    } // fillMask


    public void setSelectOnFocus(boolean status) {
    } // setSelectOnFocus


    public void setMask(String mask) {
    } // setMask


    public char getEchoChar() {
        return ECHO_CHAR;
    } // getEchoChar


    public boolean postValidate() {
        return true;
    } // postValidate


    /**
     * Takes focus, then feeds the event through the normal key handling as if it had been typed.
     */
    public void processKey(KeyEvent e) {
        requestFocus();
        processKeyEvent(e);
    } // processKey


    /**
     * The base class allows everything. Subclasses can override these to narrow what input is
     * accepted.
     */
    public boolean isNegativeDataAllowed() {
        return true;
    }


    public boolean isDecimalDataAllowed() {
        return true;
    }


    public boolean isKeyboardAllowed() {
        return true;
    }


    /**
     * Removing before adding leaves a listener registered at most once, even if it is added
     * repeatedly.
     */
    public synchronized void addActionListener(ActionListener l) {
        removeActionListener(l);
        super.addActionListener(l);
    }


    /**
     * Data
     */

    public ConfigurableTextFieldColorSchemeImpl colorScheme = null;
    public ConfigurableFontImpl font = null;

} // SureviewTextField
