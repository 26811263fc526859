/*
 * Declares the cash changer operations a remote client can invoke at the 1.2 level: capability
 * queries, async mode and result codes, currency and exit selection, status readings, and the
 * dispense and count commands. Every method declares RemoteException alongside JposException, so
 * transport failures and device errors reach the caller separately.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * RemoteCashChangerControl13 extends this interface, and RemoteCashChangerControl implements all
 * of it.
 */
interface RemoteCashChangerControl12 extends RemoteDeviceControl {

public boolean getCapDiscrepancy() throws JposException, RemoteException;
public boolean getCapEmptySensor() throws JposException, RemoteException;
public boolean getCapFullSensor() throws JposException, RemoteException;
public boolean getCapNearEmptySensor() throws JposException, RemoteException;
public boolean getCapNearFullSensor() throws JposException, RemoteException;
public boolean getAsyncMode() throws JposException, RemoteException;
public void setAsyncMode(boolean asyncMode) throws JposException, RemoteException;
public int getAsyncResultCode() throws JposException, RemoteException;
public int getAsyncResultCodeExtended() throws JposException, RemoteException;
public String getCurrencyCashList() throws JposException, RemoteException;
public String getCurrencyCode() throws JposException, RemoteException;
public void setCurrencyCode(String currencyCode) throws JposException, RemoteException;
public String getCurrencyCodeList() throws JposException, RemoteException;
public int getCurrentExit() throws JposException, RemoteException;
public void setCurrentExit(int exit) throws JposException, RemoteException;
public int getDeviceExits() throws JposException, RemoteException;
public int getDeviceStatus() throws JposException, RemoteException;
public String getExitCashList() throws JposException, RemoteException;
public int getFullStatus() throws JposException, RemoteException;
public void dispenseCash(String cashList) throws JposException, RemoteException;
public void dispenseChange(int amount) throws JposException, RemoteException;
/**
 * The arrays are passed to the implementation for it to fill rather than being returned, since the
 * method returns void.
 */
public void readCashCounts(String[] cashCounts, boolean[] discrepancy) throws JposException, RemoteException;
}
