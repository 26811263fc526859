package com.ibm.sureview.guiComponent;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * TouchAlphaButtonUI draws the TouchButtons in a pass through mode so that
 * they have the look and feel of TouchButtons. This
 * class has both horizontal or vertical maximum sizes. Use this class to get
 * a component that will display an alpha key (i.e. 'A', 'B', etc.).  
 */

public class TouchAlphaButtonUI extends TouchButtonUI {

    /** Holds the copyright */
    private static final String copyrightNotice = "Licensed Materials - Property of ExampleCo "
        + "Restricted Materials of ExampleCo 5799-RQQ, 5639-N74"
        + " (c) Copyright ExampleCo Corp. 1998, 2003  "
        + "All Rights Reserved. US Government Users "
        + "Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule "
        + "Contract with ExampleCo Corp.";

    /** The largest preferred height this button should have (the touch button's least height). */
    public static int ALPHA_MIN_HEIGHT = MIN_HEIGHT;

    /** The largest preferred width this button should have (the touch button's least width). */
    public static int ALPHA_MIN_WIDTH = MIN_WIDTH;

    /**
     * Creates the UI delegate for a component.
     * 
     * @param c - JComponent the Component whose UI delegate is to be created
     */
    public static ComponentUI createUI(JComponent c) {
        return new TouchAlphaButtonUI();
    }

    /**
     * Get the default size of the alpha button. The size of the superclass is
     * limited to ALPHA_MIN_WIDTH and ALPHA_MIN_HEIGHT.
     *
     * @return Dimension - the limited preferred size
     * @param c The JComponent for which to provide a preferred size.
     **/
    public Dimension getPreferredSize(JComponent c) {

        // The super size is capped so that alpha keys never grow larger than the configured
        // limits.
        Dimension d = super.getPreferredSize(c);
        if (d == null) {
            // With no super size, the width limit is used for both sides, giving a square button.
            d = new Dimension(ALPHA_MIN_WIDTH, ALPHA_MIN_WIDTH);
        }else {
            if (d.height > ALPHA_MIN_HEIGHT) {
                d.height = ALPHA_MIN_HEIGHT;
            }
            if (d.width > ALPHA_MIN_WIDTH) {
                d.width = ALPHA_MIN_WIDTH;
            }
        }
        return d;
    }

}
