package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.ItemSalesEvent;
import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: Item implementation class. This class extends LineItemImpl class.
 */
public class ItemImpl extends LineItemImpl implements Item
{
    /** Copyright method. */
    static String copyright()
    {
        // Returns a fixed notice string; nothing in this class reads it.
        return "\n\n(C) Copyright Sample Retail Company 2003. All Rights Reserved.\n\n";
    }

    /**
     * Cached Class used to name the log channel. It is filled on first use by loadClass.
     */
    static Class itemImplClass;
    /** log channel */
    private static Log log = LogFactory.getLog(itemImplClass == null ? (itemImplClass = 
        loadClass("com.ibm.retail.AEF.automation.ItemImpl")) : itemImplClass);

    /**
     * store the session ID so that we only have to look it up once.
     */
    protected String sessionID = null;

    /**
     * Default constructor.
     */
    public ItemImpl() throws java.rmi.RemoteException, AEFException
    {
        super();
    }

    /**
     * Initialize method. This method creates Info object associated with this item.
     * 
     * @param obj
     *        Object used to initialize the object
     */
    public void initialize(Object obj) throws AEFException
    {
        // only item sales events initialize the item
        if(obj instanceof ItemSalesEvent)
        {   
            // Any other object type leaves the item uninitialized, and no error is raised.
            super.initialize(obj);
        }
    }

    /**
     * Creates LineItemInfo object associated with this item.
     * 
     * @return ItemInfo
     *        A LineItemInfo object associated with this item
     */
    public LineItemInfo createLineItemInfo() throws AEFException
    {
        LineItemInfo retVal = null;
        // The factory key "ItemInfo" decides the concrete info class; the result must implement
        // LineItemInfo.
        retVal = (LineItemInfo) FactoryImpl.createObject("ItemInfo");
        return retVal;
    }
    
    /**
     * Creates Identifier object.
     * 
     * @return ItemIdentifier
     *        A ItemIdentifier object associated with this item
     */
    public Identifier createIdentifier() throws AEFException
    {
        // The created object must implement ItemIdentifier, or the cast fails.
        return (ItemIdentifier) FactoryImpl.createObject(ItemIdentifier.CLASS_KEY);
    }
    
    /**
     * Initialize the Identifier used for identifying this LineItem
     * 
     * @param id
     *          The identifier used for identifying this LineItem on a line item event 
     *          
     * @param evt
     *          An POSAppEvent to create the identifier from
     */
    public void initializeIdentifier(Identifier id, POSAppEvent evt)
    {
        // The base class fills the common fields first; the item-specific fields below are then
        // added or overwrite them.
        super.initializeIdentifier(id, evt);
        
        if((evt instanceof ItemSalesEvent))
        {
            ItemIdentifier itemId = (ItemIdentifier) id;
            ItemSalesEvent itemEvt = (ItemSalesEvent) evt;

            // parse item code
            parseItemCode(itemId, itemEvt);
             
            try
            {
                // The quantity is stored as its decimal text, for example 3 becomes "3". If
                // reading it fails, the quantity is left unset.
                itemId.setQuantity(java.lang.Integer.toString(itemEvt.getQuantity()));
            }                
            catch( AEFException ae )
            {
            }
            // The weight is set whether or not the quantity read succeeded.
            itemId.setWeight(itemEvt.getWeight());

            try
            {
                // Price fields are set only when an entered price was used. A non-empty deal price
                // takes precedence over the extended price.
                if( itemEvt.enteredPriceUsed() )
                {
                    if( itemEvt.getDealPrice() != null && itemEvt.getDealPrice().length() > 0 )
                    {
                        itemId.setDealPrice(itemEvt.getDealPrice());
                        // The deal quantity is stored together with the deal price, as decimal
                        // text.
                        itemId.setDealQuantity(java.lang.Integer.toString(itemEvt.getDealQuantity()));
                    }
                    else
                    {
                        // Without a deal price, the extended price is recorded as the item price.
                        itemId.setPrice(itemEvt.getExtendedPrice());
                    }
                }
            }
            catch( AEFException ae )
            {
                 
            }
        }
    }

    /**
     * Void line item.
     * Called to void this item line item from the list of items on the current transaction.
     */
    public ArrayList voidLineItem() throws AEFException, RemoteException
    {
        ArrayList retVal = null;
        
        // The trace text names LineItemImpl, although this method is in ItemImpl.
        if( session.isSessionTraceEnabled(1) )
            session.sessionTrace(1, "LineItemImpl.voidLineItem()");
        try
        {
            Transaction trans = getSession().getPOSAutomationProvider().getTransaction();
            // Voiding needs a current SalesTransaction. Without one, an AEFException with codes
            // -310 and -2237 is thrown.
            if( trans == null || !(trans instanceof SalesTransaction) ) 
            {
                throw new AEFException(-310, 
                   -2237,  "ItemImpl.voidLineItem(): Cannot void the item because the sales transaction is not in progress.");
            }
            // The item is identified to the transaction by its own identifier, so that identifier
            // must match how the item was sold.
            retVal = ((SalesTransaction)trans).voidItem((ItemIdentifier)getIdentifier());
        }
        catch( java.rmi.RemoteException re ) 
        {
            throw re;
        }
        // A RemoteException is passed on to the caller rather than returning null.
        return retVal;
    }
    
    /**
     * Parse item code.
     * Gets the item code type and parses out the item code value.
     * @param itemId
     *        Identifies the item.
     * @param itemEvt
     *        The POSAppEvent for the item. 
     */
    public void parseItemCode(ItemIdentifier itemId, ItemSalesEvent itemEvt)
    {
        // parse item code
        try
        {
            // The parser class comes from the factory under ItemCodeParser.CLASS_KEY, so a
            // different parser can be configured without changing this code.
            ItemCodeParser specificItemCodeParser =
                (ItemCodeParser)FactoryImpl.createObject(ItemCodeParser.CLASS_KEY);
            specificItemCodeParser.parseItemCode(itemId, itemEvt);
        }
        catch (AEFException e)
        {
           // Errors are swallowed here. They are logged only when error logging is enabled, and
           // the identifier keeps whatever the parser set before failing.
           if (log.isErrorEnabled())
           {
              // The terminal number is looked up once and cached in sessionID. If the lookup
              // fails, it stays null and is tried again on the next error.
              if (sessionID == null)
              {
                 // load SessionID from SessionContext only if we don't have
                 // it.
                 try
                 {
                     sessionID = SessionContext.getSession().getTerminalNumber();
                 }
                 catch ( java.rmi.RemoteException re )
                 {
                 }
              }
              AEFMessage tempAEFMessage = new AEFMessage();
              tempAEFMessage.setSessionID(sessionID);
              tempAEFMessage.setMessage("There was an AEF exception thrown in parseItemCode.");
              log.error(tempAEFMessage, e);
           }
        }
    }

    /**
     * Load in a class.  Utility method for logging compatibility.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is turned into an Error, so a failure here stops class
            // initialization.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
