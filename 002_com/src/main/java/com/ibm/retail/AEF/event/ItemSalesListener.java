package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

public interface ItemSalesListener extends POSAppEventListener
{
    /**
     * Method to handle item event.
     */
    public void itemAdded(ItemSalesEvent e) throws RemoteException;

    /** 
     * Method to handle item removed event.
     */
    public void itemRemoved(ItemSalesEvent e) throws RemoteException;

    /**
     * Method to handle item deposit. 
     */
    public void itemDepositAdded(ItemSalesEvent e) throws RemoteException;

    /** 
     * Method to handle item refund. 
     */
    public void itemRefund(ItemSalesEvent e) throws RemoteException;

    /** 
     * Method to handle item deposit removed. 
     */
    public void itemDepositRemoved(ItemSalesEvent e) throws RemoteException;
}
