package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.ItemSalesEvent;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: ItemCodeParser interface.
 *      Interface to define classes that parse an item code.
 * <p>
 * @see com.ibm.retail.AEF.automation.ItemIdentifier
 */

public interface ItemCodeParser
{   
    /** Parse code string. */
    void parseItemCode(ItemIdentifier itemId, ItemSalesEvent itemEvt);
    /** key used to create class's with the factory */
    public final static String CLASS_KEY = "ItemCodeParser";
}
