package com.ibm.sureview.guiComponent;

import javax.swing.JRadioButton;

/**
 * A TouchRadioButton has specific icons to represent the radio button state 
 * instead of the default javax.swing.JRadioButton GUI.
 * @see javax.swing.JRadioButton
 */
public class TouchRadioButton extends JRadioButton {

    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 2001, 2003  All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * TouchRadioButton constructor.
 */
public TouchRadioButton () {
    // The off icon is passed to super and set again. The on icon is the selected icon, which is
    // drawn instead of the off icon while the button is selected.
    super(IconManager.getIcon("largeRadioOff"));
    setIcon(IconManager.getIcon("largeRadioOff"));
    setSelectedIcon(IconManager.getIcon("largeRadioOn"));
}

/**
 * TouchRadioButton constructor.
 * @param text java.lang.String
 */
public TouchRadioButton ( String text ) {
    super(text,IconManager.getIcon("largeRadioOff"));
    setIcon(IconManager.getIcon("largeRadioOff"));
    setSelectedIcon(IconManager.getIcon("largeRadioOn"));
}
}
