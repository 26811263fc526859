package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

/**

 * <P>This interface must be implemented and registered if you want to get notified when an OperatorEvent has occured.</P>
 *
 */

public interface OperatorListener extends POSAppEventListener
{

    /**
     * Declared with RemoteException because listeners extend Remote and may be called over RMI.
     */
    public void operatorEventOccurred( OperatorEvent evt ) throws RemoteException;

}
