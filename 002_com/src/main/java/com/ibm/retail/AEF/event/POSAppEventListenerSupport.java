/*
 * Keeps a list of event listeners for one terminal, with no duplicates, and hands each event to
 * every listener registered at the moment of delivery. Subclasses supply notifyListener, which
 * casts and calls the listener and sends any failure back through handleListenerException. That
 * method drops the listener on a RemoteException and only logs anything else. Adding and removing
 * listeners lock this object; eventOccurred copies the list under the same lock and notifies
 * outside it, so listeners can register or leave during delivery. terminalNumber only tags log
 * messages.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class to manage POSAppEventListeners and notifications
 * of event to listeners.
 */

public abstract class POSAppEventListenerSupport 
{
    private static Log log = LogFactory.getLog(POSAppEventListenerSupport.class);

	/**
	 * Listeners in registration order; add recreates it and remove returns early if a subclass has
	 * set it to null.
	 */
	protected Vector listenerVector;
	/**
	 * Null until setTerminalNumber is called; used only to label messages logged by
	 * handleListenerException.
	 */
	protected String terminalNumber;
	

	public POSAppEventListenerSupport()
	{
		listenerVector = new Vector();
	}

	public void setTerminalNumber(String termNum)
	{
		terminalNumber = termNum;
	}

	public String getTerminalNumber()
	{
		return terminalNumber;
	}

	public synchronized void addPOSAppEventListener(POSAppEventListener listener)
		throws AEFException
	{
		if (listenerVector==null) {
			listenerVector = new Vector();
		}
		// contains compares with equals, so registering the same listener twice keeps one entry,
		// and it is notified once per event.
		if (!listenerVector.contains(listener)) {
			listenerVector.addElement(listener);
		}
	}

	public synchronized void removePOSAppEventListener(POSAppEventListener listener)
	{
		if (listenerVector==null) {
			return;
		}
        if (listenerVector.contains(listener)) {
            listenerVector.removeElement(listener);
        }
	}

	public void eventOccurred(POSAppEvent evt) throws AEFException
	{
		// A null or empty list returns at once without calling notifyListener.
		if (listenerVector!=null && listenerVector.size()>0) {
			Object[] listenerArray;
			// The snapshot is fixed for this event: a listener added during delivery first hears
			// the next event, and one removed during delivery still receives this one.
			synchronized (this) {
				listenerArray = new Object[listenerVector.size()];
				listenerVector.copyInto(listenerArray);
			}

			for (int i=0; i<listenerArray.length; i++) {
				POSAppEventListener listener = (POSAppEventListener)listenerArray[i];
				// An AEFException from notifyListener, such as a wrong event type, leaves this
				// loop, and later listeners are not notified.
				notifyListener (listener, evt);
			}
		}
	}

	
	protected void handleListenerException(POSAppEventListener listener, Exception re) 
	{
		// Only RemoteException removes the listener; any other exception keeps it registered and
		// logs a warning with the stack trace.
		if (re instanceof RemoteException) {
		   //listener is no longer available-so remove it from list
		   // (If no longer exists, removeElement does nothing)
           listenerVector.removeElement(listener);
		   log.error(new AEFMessage(terminalNumber,
             "Could not notify listener -- Listener removed. Listener type=" +
             getListenerClassName() + "   Exception=" + re.toString()));
		}
        else {
           log.warn(new AEFMessage(terminalNumber,"Client exception occurred in event notification. Listener type=" + getListenerClassName()), re);
        }
	}

	public abstract void notifyListener(POSAppEventListener listener, 
							            POSAppEvent evt) 
		throws AEFException;

	
	public abstract String getListenerClassName();

	public abstract String getEventClassName();

}
