package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

/**
 * StateChangeListener specifies the listener interface for receiving
 * StateChangeEvents.
 */
public interface StateChangeListener extends POSAppEventListener {

    /**
     * Invoked when a State Change event occurs.
     * Use StateChangeEvent.getStateId() to determine the pos state the event is about.
     * <br>
     * Use StateChangeEvent.isChangeToCurrent to determine whether
     * the pos is going to the state or whether it is leaving the state.
     * @param stateEvent The state change event.
     * @exception RemoteException May be thrown if java.rmi.Remote is used.
     */
    public void stateChanged(StateChangeEvent stateEvent) throws RemoteException;

}
