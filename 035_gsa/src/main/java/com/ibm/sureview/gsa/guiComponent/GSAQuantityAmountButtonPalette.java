/*
 * Builds a palette with one column of five slots, titled with the localized "actions" label from
 * the label bundle; addActions fills each slot with a null action.
 */
package com.ibm.sureview.gsa.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ButtonPalette;

public class GSAQuantityAmountButtonPalette extends ButtonPalette {

     private static final String copyrightNotice =
        "Licensed Materials - Property of Example Restricted Materials of Example 5799-RQQ (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public GSAQuantityAmountButtonPalette () {
        super (FactoryTable.getI18NFactory().makeLabelBundle().getString("actions"));
    }

    public int getNumberOfRows () { return NUMBER_OF_ROWS; }
    public int getNumberOfColumns () { return NUMBER_OF_COLUMNS; }

    protected void addActions() {
        // The cast selects the add overload that takes a SureviewAction. The five calls below
        // match the grid size, 5 rows x 1 column.
        add((SureviewAction)null);
        add((SureviewAction)null);
        add((SureviewAction)null);
        add((SureviewAction)null);
        add((SureviewAction)null);
    }

    /**
     * Rows times columns, 5 x 1 = 5, equals the number of add calls in addActions; change these
     * together.
     */
    private static final int NUMBER_OF_ROWS = 5;
    private static final int NUMBER_OF_COLUMNS = 1;
}
