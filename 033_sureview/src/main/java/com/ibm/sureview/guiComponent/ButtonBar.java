/*
 * Narrows the generic button palette to a one-row, three-column grid by overriding the row and
 * column getters that the parent constructor calls when it builds its button panel.
 */
package com.ibm.sureview.guiComponent;

import java.awt.Color;

/**
 * A button palette with a single row of three buttons.
 */
public class ButtonBar extends ButtonPalette {
    private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final int NUMBER_OF_ROWS = 1;
    private static final int NUMBER_OF_COLUMNS = 3;

public ButtonBar() {
	super();
	setBackground(backgroundColor);
}
/**
 * @return int
 */
public int getNumberOfRows() {
	// These return static constants, so they already hold their values when the parent
	// constructor's init calls these getters, before this class's fields are set.
	return NUMBER_OF_ROWS;
}
/**
 * @return int
 */
public int getNumberOfColumns() {
	return NUMBER_OF_COLUMNS;
}

    protected Color getBackgroundColor()  {
        return backgroundColor; }
}
