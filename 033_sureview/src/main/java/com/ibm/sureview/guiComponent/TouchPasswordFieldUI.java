package com.ibm.sureview.guiComponent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * Touch implementation of a PasswordFieldUI. 
 * 
 */
public class TouchPasswordFieldUI extends BasicPasswordFieldUI
{

    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 1998, 2003  All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * touchPasswordFieldUI
     * a static instance of the ui class.
     */
    protected static TouchPasswordFieldUI touchPasswordFieldUI = new TouchPasswordFieldUI();

    /**
     * Returns a new UI for the given password field.
     * @param c the password field
     * @return the ui implementation
     */
    public static ComponentUI createUI(JComponent c) {
        return new TouchPasswordFieldUI();
    }

    /**
     * Overrides the parent method to use the default Text Field Properties
     * for the Password field.
     *
     * @return The PropertyPrefix "TextField"
     */
    protected String getPropertyPrefix() {
        // Defaults are read under the "TextField." keys, so password fields take the text field
        // font, colors and border from the table.
        return "TextField";
    }


	/**
	 * Creates a view (TouchPasswordView) for an element.
	 */
	public View create(Element elem) {
		// Every element is shown through a TouchPasswordView, in place of the default password
		// view.
		return new TouchPasswordView(elem);
	}
    
}
