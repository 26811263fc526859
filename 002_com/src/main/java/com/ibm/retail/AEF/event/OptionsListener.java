package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

/**

 * <P>This interface must be implemented and registered if you want to get notified when an OptionsEvent has occured.</P>
 *
 */

public interface OptionsListener extends POSAppEventListener
{
    /**
     * Called once for each OptionsEvent delivered to a registered listener; may fail with
     * RemoteException over RMI.
     */
    public void optionsLoaded( OptionsEvent evt ) throws RemoteException;

}
