package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.ItemSalesEvent;

/**
 * Parses the Item Code from the Item Sales Event.
 *      Sku when the item code type is 1
 *      Department & class when the item code type is 2
 *      Nonmerchandise when the item code type is 3
 *      Other item code type otherwise
 *
 */

public class GSAItemCodeParserImpl implements ItemCodeParser {

  /**
   * Parses the ItemSales event.
   */
  public void parseItemCode(ItemIdentifier itemId, ItemSalesEvent itemEvt)
  {
    String itemType = null;
    
    // Set the item type
    if ( itemEvt.getItemID().length() == 22)  
    {
      itemType = itemEvt.getItemID().substring(0, 1);
    }
    else 
    {
      // Use the default item type when the length of the item ID is not 22
      itemType = "4";
    }
  
    //Sku when the item code type is 1    
    if(itemType.equals("1"))
    {
       itemId.setItemCodeType("sku");
       // The type digit is dropped, so for a 22-character ID the SKU is the remaining 21
       // characters.
       itemId.setItemCode(itemEvt.getItemID().substring(1));
    }
    //department & class when the item code type is 2  
    else if(itemType.equals("2"))
    {
      itemId.setItemCodeType("department");
      //Parse out the department, itemClass and itemCode
      String itemCode = itemEvt.getItemID().substring(1);
      // The department is the 6 characters just before ";" or, when there is no ";", just before
      // "=". For example, after the type digit "001234;05=ABC" gives department "001234", class
      // "05" and code "ABC". An "=" is required; if it is missing or the separator comes before
      // index 6, substring throws.
      int semicolon = itemCode.indexOf(";"); // semicolon separates department and class
      int equalSign = itemCode.indexOf("=");
      if (semicolon < 0)                    // semicolon missing
      {
        itemId.setDepartment(itemCode.substring(equalSign - 6, equalSign));
        itemId.setItemClass(""); 
      }
      else                                  // semicolon present  
      {
        itemId.setDepartment(itemCode.substring(semicolon - 6, semicolon));
        itemId.setItemClass(itemCode.substring(semicolon + 1, equalSign));
      }
      itemId.setItemCode(itemCode.substring(equalSign + 1));
    }
    else 
    {
       itemId.setItemCodeType(itemEvt.getItemIDQualifier());
       // substring(0) keeps the whole ID, including its first character.
       itemId.setItemCode(itemEvt.getItemID().substring(0));
    }
 
    // The non-merchandise flag is set separately from the code type, so type "3" is parsed by the
    // qualifier branch and also flagged.
    if ( itemType.equals("3")) 
    {
      itemId.setNonMerchandise(true);
    } 
    else 
    { 
      itemId.setNonMerchandise(false);
    }
  }

}
