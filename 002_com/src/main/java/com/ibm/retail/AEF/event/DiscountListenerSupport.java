/*
 * Registers only DiscountListener objects and delivers DiscountEvents to them through
 * discountApplied, rejecting other listener or event types with an AEFException. Exceptions from a
 * listener are passed to the inherited handleListenerException instead of propagating. The
 * listener and event class names are resolved once and cached in static fields.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DiscountListenerSupport extends POSAppEventListenerSupport
{
    /**
     * discountListenerSupportClass has no initializer of its own, so the Class stored here while
     * creating the log is not overwritten afterwards.
     */
    private static Log log = LogFactory.getLog((DiscountListenerSupport.discountListenerSupportClass==null) ? (DiscountListenerSupport.discountListenerSupportClass = loadClass("com.ibm.retail.AEF.event.DiscountListenerSupport")) : DiscountListenerSupport.discountListenerSupportClass);
    static Class discountListenerSupportClass;
    static Class discountListenerClass;
    static Class discountEventImplClass;

    public DiscountListenerSupport()
    {
    }

    public void addPOSAppEventListener(POSAppEventListener listener)
        throws AEFException
    {
        if(listener instanceof DiscountListener)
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
        if(evt instanceof DiscountEvent)
        {
            // This cast is outside the try, so it depends on addPOSAppEventListener having
            // admitted only DiscountListener objects.
            DiscountListener l = (DiscountListener)listener;
            try
            {
                if(log.isTraceEnabled())
                    log.trace("Notify listener: " + evt.toString());
                l.discountApplied((DiscountEvent)evt);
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
        if(discountListenerClass == null)
            discountListenerClass = loadClass("com.ibm.retail.AEF.event.DiscountListener");
        return discountListenerClass.getName();
    }

    public String getEventClassName()
    {
        if(discountEventImplClass == null)
            discountEventImplClass = loadClass("com.ibm.retail.AEF.event.DiscountEventImpl");
        return discountEventImplClass.getName();
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the static
     * log initializer and the getters need no throws clause.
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
