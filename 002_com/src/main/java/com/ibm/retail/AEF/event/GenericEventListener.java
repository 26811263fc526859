/*
 * Callback interface whose eventOccurred receives POSAppEvents of any kind from
 * GenericEventListenerSupport.
 */
package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

public interface GenericEventListener extends POSAppEventListener
{
    public void eventOccurred(POSAppEvent e) throws RemoteException;
}
