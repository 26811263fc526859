/*
 * Wraps one listener notification as a Runnable. It stores the target object, the Method to call
 * and its argument array, and run invokes the method reflectively, so the request can be handed to
 * any queue or thread.
 */
package com.ibm.retail.AEF.client;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//=============================================================================
public class EventDispatchRequest
implements Runnable
{
	static String copyright()
	{
		return "\n\n(C) Copyright Example Vendor Inc. 2003. All Rights Reserved.\n\n";
	}

    //=========================================================================
    // Construction
    public EventDispatchRequest(final Object listener, final Method listenerMethod, final Object[] eventParms)
    {
        this.listener = listener;
        this.listenerMethod = listenerMethod;
        this.eventParms = eventParms;
    }

    //=========================================================================
    // Dispatch Processing
    @Override
	public void run()
    {
        try
        {
            // eventParms is passed as the whole argument array. Failures inside the listener
            // arrive as InvocationTargetException and are only logged, while unchecked exceptions
            // from invoke, such as a mismatched argument, are not caught here.
            this.listenerMethod.invoke(this.listener,this.eventParms);
        }
        catch(IllegalAccessException ae)
        {
            EventDispatchRequest.log.error("IllegalAccessException in client listener notification. Method="+this.listenerMethod.getName(), ae);
        }
        catch(InvocationTargetException te)
        {
            EventDispatchRequest.log.error("InvocationTargetException in client listener notification. Method="+this.listenerMethod.getName(), te);
        }

    }

    //=========================================================================
    // Instance Variables

    // Object
    protected Object listener;
    protected Method listenerMethod;
    protected Object[] eventParms;

    // Logging
    private static Log log = LogFactory.getLog(EventDispatchRequest.class);

}
//=============================================================================
