package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.ItemSalesEvent;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: ItemCodeParserImpl class.
 *              This class is a utility class
 *              for parsing item codes that are made up of multiple values.
 */

public class ItemCodeParserImpl implements ItemCodeParser
{   
    /**
     * Parses the code string set in the itemIdentifier and sets up the parsed 
     * value(s) in the itemIdentifier.
     * 
     * @param itemId
     *          Identifies the item.
     * @param itemEvt
     *          The POSAppEvent for the item. 
     */
    public void parseItemCode(ItemIdentifier itemId, ItemSalesEvent itemEvt)
    {
        // This default parser does no splitting: the whole item ID becomes the item code.
        itemId.setItemCode(itemEvt.getItemID()); //set a default value if no parsing
        // The ID qualifier becomes the item code type, which is stored under the "itemType" key.
        itemId.setItemCodeType(itemEvt.getItemIDQualifier());
    }
}
