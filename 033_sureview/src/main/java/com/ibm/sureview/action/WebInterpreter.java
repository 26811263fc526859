package com.ibm.sureview.action;

import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Parses tag-delimited text from the web server and replays each completed Item or Customer block
 * as POS input actions.
 */
public class WebInterpreter
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Northwind "+
    "Restricted Materials of Northwind "+
    "5799-RQQ, 5639-N74 "+
    "(c) Copyright Northwind Ltd. 1998, 2003  All Rights Reserved."+
    " US Government Users Restricted Rights -"+
    " Use, duplication or"+
    " disclosure restricted by GSA ADP Schedule"+
    " Contract with Northwind Ltd.";
          
    
  //keys used to reference data; these get set when the Interpreter is created
  public static final String Customer = 
      SVProperties.getWebElementDescriptor("customer");
  public static final String Item = 
      SVProperties.getWebElementDescriptor("item");
  
  public static final String ItemVelocity = 
      SVProperties.getWebElementDescriptor("velocity");
  
  public static final String ItemUPC_EAN = 
      SVProperties.getWebElementDescriptor("upc_ean");
  
  public static final String ItemDiscountCode = 
      SVProperties.getWebElementDescriptor("itemDiscountCode");
  public static final String ItemDiscount = 
      SVProperties.getWebElementDescriptor("itemDiscount");
  public static final String ItemAllowanceCode = 
      SVProperties.getWebElementDescriptor("itemAllowanceCode");
  public static final String ItemAllowance = 
      SVProperties.getWebElementDescriptor("itemAllowance");
  public static final String ItemTaxCode = 
      SVProperties.getWebElementDescriptor("itemTaxCode");
  public static final String ItemTax = 
      SVProperties.getWebElementDescriptor("itemTax");
  public static final String Quantity = 
      SVProperties.getWebElementDescriptor("qty");
  public static final String Price = 
      SVProperties.getWebElementDescriptor("price");
  
  protected Hashtable webKeyToAction;
  protected Vector actionKeys;
  protected Stack activeTokens;
  protected Hashtable tokenTable = new Hashtable();
  protected String priceValue;
  
  public WebInterpreter()
  {
    webKeyToAction = new Hashtable();
    webKeyToAction.put(Customer, "DataEntry");
    webKeyToAction.put(ItemVelocity, "Velocity");
    webKeyToAction.put(ItemUPC_EAN, "UPC_EAN");
    webKeyToAction.put(ItemDiscount, "ItemDiscountOther");
    webKeyToAction.put(ItemDiscountCode, "DiscountReason");
    webKeyToAction.put(ItemAllowance, "AllowanceAmt");
    webKeyToAction.put(ItemAllowanceCode, "AllowanceCode");
    webKeyToAction.put(Quantity, "Quantity");
    webKeyToAction.put(Price, "Amt");
    loadActionKeys();
    activeTokens = new Stack();
  }

  /**
   * handleString gets strings that have been sent to us by the web server.
   * These should have the following tags:
   * <Customer> for customer information.  This includes <IdCode> and
   * <Pin> tags for OrderOnline.
   * <Item> indicates information about an item
   * <ItemCode> The item's UPC
   * <ItemQty> The item's quantity
   * <ItemPrice> A non-scanned item's price
   * <ItemDiscountCode> A discount code
   * <ItemDiscount> An amount to discount
   * <ItemAllowanceCode> An allowance code
   * <ItemAllowance> An amount of allowance
   * <ItemTaxCode> An alternate tax code
   * These commands can come in any order.  The sequence of a transaction adding
   * items to an order should always be otherwise the same as entering the data
   * would be on the POS. Thus, to order, for example, 3 widgets
   * and one item with an entered price, you would need a string that read:
   * <Item><Qty>3</Qty><Code>12345</Code>...</Item>
   * <Item><Qty>1</Qty><Code>54321</Code><Price>45</Price>..</Item>
   * Note that the Item tag message should always end with a </Item> tag
   * to indicate that the last item has been sent.
   * @param pString Possible string sent from the webserver.
   */
  public void handleString(String pString)
  {
    StringBuffer data = new StringBuffer();
    String keyValue = null;
    // Single-pass scanner: text between tags collects in data, and is stored under the most recent
    // opening tag when the next '<' is seen.
    int numChars = pString.length();
    for (int i = 0; i < numChars; i++)
    {
      char ch = pString.charAt(i);
      if (ch == '<')
      {
        //prepare for an incoming message
        //take what we have and push it on the table
        if (keyValue != null && data.length() > 0)
        {
          // Only non-empty text is stored, so an element with no content adds no key.
          tokenTable.put(keyValue, data.toString());
        }
        data = new StringBuffer();
      }      
      else
      {
        // A '/' anywhere outside a tag name is taken as a closing tag, so values containing '/'
        // are cut at that point and confuse parsing.
        if (ch == '/')
        {
          //we are completing an open token.
          activeTokens.pop();
          keyValue = null;
          StringBuffer endKey = new StringBuffer();
          ++i;
          while (i < numChars && pString.charAt(i) != '>')
          {
            endKey.append(pString.charAt(i));
            ++i;
          }
          // Only closing Item or Customer tags trigger processing; tokens collected since the last
          // trigger are then discarded.
          if (actionKeys.contains(endKey.toString()))
          {
            processWebTokens(tokenTable, endKey.toString());
            tokenTable = new Hashtable();
          }
        }
        else
        {
          if (ch == '>')
          {
            keyValue = data.toString();
            data = new StringBuffer();
            activeTokens.push(keyValue);
          }
          else
          {
            data.append(pString.charAt(i));
          }
        }
      }
    }
  }
  /**
   * This method does the work of taking a created hashtable and 
   * performing the appropriate pieces on the POS.
   * Since putting data into the hashtable as it comes in requires
   * keeping up with an activeToken and since the actions need
   * to be done in a pre-determined order, we'll create the actions
   * as we find the keys and enter the values as we know them.
   * @param tab The hashtable of keys and values
   */
  protected void processWebTokens(Hashtable tab, String keyToken)
  {
    // The vector holds alternating key and value entries, e.g. [qty, "3", upc_ean, "12345"].
    Vector orderedKeyValuePairs = prioritizeTokens(tab, keyToken);
    Enumeration e = orderedKeyValuePairs.elements();
    while (e.hasMoreElements())
    {
      Object key = e.nextElement();
      if (webKeyToAction.containsKey(key))
      {
        // The key is consumed first, then the value; the vector's pairing must never be broken.
        BasicInputAction act = createAction((String)(webKeyToAction.get(key)));
        String value = (String)e.nextElement();
        sendData((String)key, act, value);
        try
        {
          // The pause gives the POS time to handle each input before the next one is sent.
          Thread.sleep(300);
        }
        catch (InterruptedException iex)
        {}
        // check to see if we are in PRICEREQ state
        // if so,  we must create and action and send in the price also
        int currentStateID = SureviewApplication.getInstance().getPOSStateID();
        // When the POS asks for a price after an item entry, the price saved by prioritizeTokens
        // is sent; it is null if the item carried no price.
        if (currentStateID == StateID.PRICEREQ)
        {
          act = createAction((String)(webKeyToAction.get(Price)));
          sendData(Price, act, priceValue);
          try
          {
            Thread.sleep(300);
          }
          catch (InterruptedException iex)
          {}
        }
      }
    }
  }
  
  
  
  /**
   * This method pulls the discounts out of the data set so that the
   * POS sees them after entry (if any).  It also moves the quantity item
   * to an item to mimic the keying process.
   * @param tab The hashtable of key/value pairs
   * @returns Vector A vector of tokens, prioritized to give the POS the
   * data in the correct order.
   * @param keyToken the key token (<Item>...</Item>)
   * marking the end of tokens to process
   */
  protected Vector prioritizeTokens(Hashtable tab, String keyToken)
  {
    Vector orderedTokens = new Vector();
    Vector savedTokens = new Vector();
    priceValue = null;
    // Reordering applies only to Item blocks: quantity goes first as when keying, price is held
    // back for a price request, and discounts and allowances go last, each code before its amount.
    if (keyToken.equals(Item))
    {
      if (tab.containsKey(Quantity))
      {
        orderedTokens.addElement(Quantity);
        orderedTokens.addElement(tab.get(Quantity));
        tab.remove(Quantity);
      }
      
      if (tab.containsKey(Price))
      {
        priceValue = (String)tab.get(Price);
        tab.remove(Price);
      }
      
      // A discount code without a discount amount is not removed here and is sent with the
      // independent tokens instead.
      if (tab.containsKey(ItemDiscount))
      {
        if (tab.containsKey(ItemDiscountCode))
        {
          savedTokens.addElement(ItemDiscountCode);
          savedTokens.addElement(tab.get(ItemDiscountCode));
          tab.remove(ItemDiscountCode);
        }
        savedTokens.addElement(ItemDiscount);
        savedTokens.addElement(tab.get(ItemDiscount));
        tab.remove(ItemDiscount);
      }
      
      if (tab.containsKey(ItemAllowance))
      {
        if (tab.containsKey(ItemAllowanceCode))
        {
          savedTokens.addElement(ItemAllowanceCode);
          savedTokens.addElement(tab.get(ItemAllowanceCode));
          tab.remove(ItemAllowanceCode);
        }
        savedTokens.addElement(ItemAllowance);
        savedTokens.addElement(tab.get(ItemAllowance));
        tab.remove(ItemAllowance);
      }            
    }
    
    orderedTokens = addIndependentTokens(tab, orderedTokens);
    //Now we only have key/values that can be processed in any order
    //we must now add on any saved tokens.
    int numSavedTokens = savedTokens.size();
    for (int i = 0; i < numSavedTokens; i++)
    {
      orderedTokens.addElement(savedTokens.elementAt(i));
    }
    
    return orderedTokens;    
  }
  
  /**
   * This adds any tokens that can be processed in any order onto the
   * vector passed.
   * @param tab The hashtable of token/value pairs
   * @param v The Vector that the tokens are to be added to.
   * @return Vector The Vector with reminaing valid tokens...
   */
  protected Vector addIndependentTokens(Hashtable tab, Vector v)
  {
    Vector returnedVector = new Vector();
    //We'll create a copy of the vector we're given so we don't
    //Alter the content
    Enumeration e = v.elements();
    while (e.hasMoreElements())
    {
      returnedVector.addElement(e.nextElement());
    }
    //Now check each of the keys... if they appear then that
    //info should be entered
    Enumeration keysToCheck = tab.keys();
    while (keysToCheck.hasMoreElements())
    {
      Object key = keysToCheck.nextElement();
      if (webKeyToAction.containsKey(key))
      {
        returnedVector.addElement(key);
        returnedVector.addElement(tab.get(key));
      }
    }
    
    return returnedVector;
  }
  
  protected BasicInputAction createAction(String actionID)
  {
        return FactoryTable.
                getActionFactory().makeBasicInputAction(actionID);
    
  }

  protected void sendData(String key, SureviewAction act, String value)
  {
    act.processInput(value);
  }
    
  
  protected void loadActionKeys()
  {
    // These are the only closing tags that end a block and trigger processing.
    actionKeys = new Vector();
    actionKeys.addElement(Item);
    actionKeys.addElement(Customer);
  }
}
