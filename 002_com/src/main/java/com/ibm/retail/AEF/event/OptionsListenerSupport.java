/*
 * Limits the generic listener support to options notifications. addPOSAppEventListener registers
 * only OptionsListener instances and throws AEFException -137 for anything else. notifyListener
 * delivers only OptionsEvent instances through optionsLoaded and throws -139 otherwise. A failure
 * inside the listener, including RemoteException, is caught and handed to handleListenerException
 * so it does not escape notifyListener.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OptionsListenerSupport extends POSAppEventListenerSupport
{
    private static Log       log                                  = LogFactory.getLog( OptionsListenerSupport.class );

    public OptionsListenerSupport()
    {
        super();
    }


    public void addPOSAppEventListener( POSAppEventListener listener ) throws AEFException
    {
        if( listener instanceof OptionsListener ) {
            super.addPOSAppEventListener(listener);
            if( log.isTraceEnabled() )
                log.trace("Added listener");
        }
        else throw new AEFException( -137, listener.getClass().getName() ); // must implement OptionsListener

        return;
    }


    public void notifyListener( POSAppEventListener listener, POSAppEvent evt ) throws AEFException
    {
        if( evt instanceof OptionsEvent ) {
            // The cast assumes the listener was registered through addPOSAppEventListener, which
            // admits only OptionsListener.
            OptionsListener l = (OptionsListener)listener;
            try {
                if( log.isTraceEnabled() ) log.trace("Notify listener: " + evt.toString());
                l.optionsLoaded( (OptionsEvent)evt );

            } catch (Exception e) {
                handleListenerException( listener, e );
            }
        }
        else throw new AEFException( -139 , evt.getClass().getName() ); // This support requires OptionsEvents

        return;
    }


    public String getListenerClassName()
    {
        return OptionsListener.class.getName();
    }

    public String getEventClassName()
    {
        // Reports the concrete event class rather than the OptionsEvent interface.
        return OptionsEventImpl.class.getName();
    }

}
