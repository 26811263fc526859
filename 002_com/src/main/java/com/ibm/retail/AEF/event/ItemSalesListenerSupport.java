/*
 * Registers only ItemSalesListener objects and turns each "itemEvent" ItemSalesEvent into one of
 * five callbacks chosen from its voided, refunded, return and deposit flags. ItemSalesEvents with
 * another event type are accepted but produce no callback, and events that are not ItemSalesEvents
 * raise an AEFException. Exceptions thrown by a callback go to handleListenerException. Class
 * names are loaded on first use and cached in static fields.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ItemSalesListenerSupport extends POSAppEventListenerSupport
{
    private static Log log = LogFactory.getLog((ItemSalesListenerSupport.itemSalesListenerSupportClass==null) ? (ItemSalesListenerSupport.itemSalesListenerSupportClass = loadClass("com.ibm.retail.AEF.event.ItemSalesListenerSupport")) : ItemSalesListenerSupport.itemSalesListenerSupportClass);
    static Class itemSalesListenerSupportClass;
    static Class itemSalesListenerClass;
    static Class itemSalesEventImplClass;

    public ItemSalesListenerSupport()
    {
    }

    public void addPOSAppEventListener(POSAppEventListener listener)
            throws AEFException
    {
        if(listener instanceof ItemSalesListener)
        {
            super.addPOSAppEventListener(listener);
            if(log.isTraceEnabled())
                log.trace("Added listener");
        } else
        {
            throw new AEFException(-137, listener.getClass().getName());
        }
    }

    public void notifyListener(POSAppEventListener listener, POSAppEvent evt)
            throws AEFException
    {
        if(evt instanceof ItemSalesEvent)
        {
            // This cast is outside the try and relies on addPOSAppEventListener having admitted
            // only ItemSalesListener objects.
            ItemSalesListener l = (ItemSalesListener)listener;
            try
            {
                if(log.isTraceEnabled())
                    log.trace("Notify listener: " + evt.toString());
                // A null event type makes equals throw NullPointerException, which the catch below
                // hands to handleListenerException.
                if(evt.getEventType().equals("itemEvent"))
                {
                    ItemSalesEvent itemEvent = (ItemSalesEvent)evt;
                    boolean isVoided = false;
                    boolean isRefunded = false;
                    boolean isReturn = false;
                    boolean isDeposit = false;
                    // Each flag is read in its own try, so one unreadable flag just stays false
                    // without hiding the others.
                    try
                    {
                        isVoided = itemEvent.isVoided();
                    }
                    catch(AEFException ae) {}
                    try
                    {
                        isRefunded = itemEvent.isRefunded();
                    }
                    catch(AEFException ae) {}
                    try
                    {
                        isReturn = itemEvent.isReturn();
                    }
                    catch(AEFException ae) {}
                    try
                    {
                        isDeposit = itemEvent.isDeposit();
                    }
                    catch(AEFException ae) {}
                    // A return counts as a refund, so isRefunded and isReturn lead to the same
                    // callback.
                    isRefunded = isRefunded || isReturn;
                    // At most one branch fires; voided refunds and refunded deposits match none
                    // and are dropped, e.g. isVoided true with isReturn true gives no call, while
                    // isVoided true with isDeposit true calls itemDepositRemoved.
                    if(!isVoided && !isRefunded && !isDeposit)
                        l.itemAdded(itemEvent);
                    else
                    if(isVoided && !isRefunded && !isDeposit)
                        l.itemRemoved(itemEvent);
                    else
                    if(!isVoided && !isRefunded && isDeposit)
                        l.itemDepositAdded(itemEvent);
                    else
                    if(isVoided && !isRefunded && isDeposit)
                        l.itemDepositRemoved(itemEvent);
                    else
                    if(!isVoided && isRefunded && !isDeposit)
                        l.itemRefund(itemEvent);
                }
            }
            catch(Exception e)
            {
                handleListenerException(listener, e);
            }
        } else
        {
            throw new AEFException(-139, evt.getClass().getName());
        }
    }

    public String getListenerClassName()
    {
        if(itemSalesListenerClass == null)
            itemSalesListenerClass = loadClass("com.ibm.retail.AEF.event.ItemSalesListener");
        return itemSalesListenerClass.getName();
    }

    public String getEventClassName()
    {
        if(itemSalesEventImplClass == null)
            itemSalesEventImplClass = loadClass("com.ibm.retail.AEF.event.ItemSalesEventImpl");
        return itemSalesEventImplClass.getName();
    }

    /**
     * Boolean.valueOf treats null and any text other than "true", ignoring case, as false, so a
     * missing property yields false; a non-String value throws ClassCastException.
     */
    public boolean getBooleanProperty(String theProperty, POSAppEvent evt)
    {
        String tmpVal = null;
        boolean retVal = false;
        tmpVal = (String)evt.getProperty(theProperty);
        retVal = Boolean.valueOf(tmpVal).booleanValue();
        return retVal;
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the static log initializer needs no
     * checked handling.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
