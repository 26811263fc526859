package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;

import java.beans.PropertyChangeEvent;

/**
 * An extension of prompt data that 
 * modifies the singleton reference to 
 * itself to support a second singleton
 * for the prompt data.
 */
public class CustomerPromptData extends PromptData {
    /** Copyright statement */
    private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
    Saved ref necessary for static getInstance() method.
    */
    private static CustomerPromptData instance = null;

    /**
    Initializes the data and listens for the customer prompt properties.
    */
    public void initData(int rows, int columns) {
        // The superclass sets up the rows and columns before the listeners below can deliver lines
        // into them.
        super.initData(rows, columns);

        // keep a reference for the static getInstance() method
        instance = this;

        // posDat and posData refer to the same application POSData, so the refresh calls below
        // reach the listeners just added.
        POSData posDat = SureviewApplication.getInstance().getPOSData();
        posData = SureviewApplication.getInstance().getPOSData();
        
        // Listeners must be added before the refresh so the current lines are delivered to this
        // display straight away.
        posData.addPropertyChangeListener(POSData.CUSTOMER_LINE1, this);
        posData.addPropertyChangeListener(POSData.CUSTOMER_LINE2, this);
        posData.addPropertyChangeListener(POSData.SIF_CUSTOMER_PROMPT, this);
        // SIF_CUSTOMER_PROMPT is not refreshed, so the display starts from the two customer lines
        // only.
        posDat.refresh(POSData.CUSTOMER_LINE1);
        posDat.refresh(POSData.CUSTOMER_LINE2);
    }

    /**
      * Listens for changes to POSData's customerLine1, customerLine2 and
      * SIF customer prompt properties and shows the new value on the
      * matching line, redrawing the other customer line as well.
      */
    public void propertyChange(PropertyChangeEvent evt) {
        if( evt.getPropertyName().equals(POSData.CUSTOMER_LINE1) ){
            String prompt = (String)evt.getNewValue();
            processLine( prompt, 1 );

            // get the existing line 2 and put it on the display to
            // avoid flackering where line 2 temporarily blanks out
            processLine( (String)posData.get(POSData.CUSTOMER_LINE2), 2 );

        } else if( evt.getPropertyName().equals(POSData.CUSTOMER_LINE2) ){
            String prompt = (String)evt.getNewValue();

            // get the existing line 1 and put it on the display to
            // avoid flackering where line 1 temporarily blanks out
            processLine( (String)posData.get(POSData.CUSTOMER_LINE1), 1 );

            processLine( prompt, 2 );
        } else if( evt.getPropertyName().equals(POSData.SIF_CUSTOMER_PROMPT) ){
            String prompt = (String)evt.getNewValue();
            // A SIF prompt overwrites line 1 only and leaves line 2 as it is.
            processLine( prompt, 1 );
        }
    }

    /**
    Impls public static getInstance().
    */
    public static PromptData getInstance() {
        // Returns null until initData has run, and after that the most recently initialised
        // instance.
        return instance;
    }

}
