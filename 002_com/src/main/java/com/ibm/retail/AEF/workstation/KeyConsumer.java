package com.ibm.retail.AEF.workstation;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This is the interface that must be implemented by all objects that
 * will accept the KeyEvent from the workstation device.  If a key 
 * consumer objects keyPress method returns false, the key will not
 * be told to other key consumers.  If the method returns true then
 * the key consumer had no use for the key and it is passed on to the
 * next KeyConsumer to accept it.
 */

public interface KeyConsumer extends Remote
{
    /**
     * Used when the a key consumer wants to look at what key was hit.
     * If the key is used by the consumer, then it should return false
     * so that other keyconsumers do not receive the key.  Otherwise, it
     * should return true.
     * @param key The key that was pressed with attached data (or not)
     * @return boolean True will continue passing the key, false stops the key.
     */
    public boolean keyPress (KeyCode key) throws RemoteException;        
}
