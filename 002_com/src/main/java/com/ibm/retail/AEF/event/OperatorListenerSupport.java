/*
 * Adds type checks for operator notifications on top of the generic listener support.
 * addPOSAppEventListener accepts only OperatorListener instances and throws AEFException -137 for
 * anything else. notifyListener accepts only OperatorEvent instances, throws -139 otherwise, and
 * calls operatorEventOccurred. Any exception from the listener goes to handleListenerException
 * instead of propagating.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperatorListenerSupport extends POSAppEventListenerSupport
{
    private static Log       log                                  = LogFactory.getLog( OperatorListenerSupport.class );

    public OperatorListenerSupport()
    {
        super();
    }


    public void addPOSAppEventListener( POSAppEventListener listener ) throws AEFException
    {
        if( listener instanceof OperatorListener ) {
            super.addPOSAppEventListener(listener);
            if( log.isTraceEnabled() )
                log.trace("Added listener");
        }
        else throw new AEFException( -137, listener.getClass().getName() ); // must implement OperatorListener

        return;
    }


    public void notifyListener( POSAppEventListener listener, POSAppEvent evt ) throws AEFException
    {
        if( evt instanceof OperatorEvent ) {
            // This cast relies on addPOSAppEventListener having registered only OperatorListener
            // instances.
            OperatorListener l = (OperatorListener)listener;
            try {
                if( log.isTraceEnabled() ) log.trace("Notify listener: " + evt.toString());
                l.operatorEventOccurred( (OperatorEvent)evt );

            } catch (Exception e) {
                handleListenerException( listener, e );
            }
        }
        else throw new AEFException( -139 , evt.getClass().getName() ); // This support requires OperatorEvents

        return;
    }


    public String getListenerClassName()
    {
        return OperatorListener.class.getName();
    }

    public String getEventClassName()
    {
        // Names the concrete implementation class, not the OperatorEvent interface.
        return OperatorEventImpl.class.getName();
    }

}
