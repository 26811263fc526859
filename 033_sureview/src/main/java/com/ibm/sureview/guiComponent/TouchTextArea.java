package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * Touch TextArea.<br>
 * This is a multi-line area that displays text. It can be set to allow
 * edititng or set to read-only. The Name of the class is TouchTextArea
 *
 * @see javax.swing.JTextArea
 *
 */
public class TouchTextArea extends JTextArea{

    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 1997, 2003  All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * TouchTextArea constructor
     */
    public TouchTextArea() {
        super();
        initialize();
    }

    /**
     * Allows you to set the number of rows and columns to be displayed
     * @param rows Number of rows to be displayed
     * @param columns Number of columns to be displayed
     * @exception IllegalArgumentException thrown if rows or columns are -ve.
     */
    public TouchTextArea(int rows, int columns) {
        // this() has already applied the font and colors before the rows and columns are set.
        this();
        setRows(rows);
        setColumns(columns);

    }

    /**
     * TouchTextArea constructor
     * @param label String to be displayed
     */
    public TouchTextArea(String label) {
        this();
        setText(label);
    }

    /**
     * TouchTextArea constructor
     * @param label String to be displayed
     * @param rows Number of rows to display
     * @param columns Number of columns to display
     */
    public TouchTextArea(String label, int rows, int columns) {
        // A null document lets JTextArea create its default document.
        this(null, label, rows, columns);
    }

    /**
     * @param doc  Document to be displayed
     * @param label String to be displayed
     * @param rows Number of rows to display
     * @param columns Number of columns to display
     */
    public TouchTextArea(Document doc, String label, int rows, int columns) {
        // This constructor doesn't chain to this(), so it calls initialize itself.
        super(doc, label, rows, columns);
        initialize();
    }

    /**
     * @param doc  Document to be displayed
     */
    public TouchTextArea(Document doc) {
        super(doc);
        initialize();
    }
    /**
     * Initialize the TextArea by setting the default font and color scheme.
     * This keeps the initializing code consistent across all constructors.
     *
     */
    protected void initialize() {
 
        // These are set after super, so they override the values the UI installed.
        setFont(SVProperties.defaultFont);
        setBackground(SVProperties.getTextFieldBackgroundColor());
        setForeground(SVProperties.getTextFieldForegroundColor());
    }
    
    public void setEditable(boolean newValue){
        super.setEditable(newValue);

        // A read-only area gets the disabled colors even while it is enabled.
        if (newValue) {
            setBackground(SVProperties.getTextFieldBackgroundColor());
            setForeground(SVProperties.getTextFieldForegroundColor());
        }
        else {
            setBackground(SVProperties.getTextFieldDisabledBackgroundColor());
            setForeground(SVProperties.getTextFieldDisabledForegroundColor());
                        
        }
        
        
    }

  public void setEnabled( boolean enabled )
  {
    super.setEnabled( enabled );

    // setEnabled and setEditable each set colors from their own flag only, and the last call wins.
    // For example, setEditable(false) followed by setEnabled(true) leaves a read-only area in the
    // normal colors.
    if (enabled) {
      setBackground(SVProperties.getTextFieldBackgroundColor());
      setForeground(SVProperties.getTextFieldForegroundColor());
    }
    else {
			setBackground(SVProperties.getTextFieldDisabledBackgroundColor());
			setForeground(SVProperties.getTextFieldDisabledForegroundColor());
    }
  }

}
