/*
 * Declares the 1.2-level MICR calls a remote client can make: capability and property getters, the
 * AutoDisable and DataEventEnabled setters, and the check insertion and removal methods. Every
 * method declares JposException and java.rmi.RemoteException. RemoteMICRControl in this package
 * implements them by forwarding each call to a MICRService12.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemoteMICRControl12 extends RemoteDeviceControl
{
public boolean getCapValidationDevice() throws JposException,RemoteException;
	public boolean getAutoDisable() throws JposException,RemoteException;
	public void setAutoDisable(boolean autoDisable) throws JposException,RemoteException;
	public String getAccountNumber() throws JposException,RemoteException;
	public String getAmount() throws JposException,RemoteException;
	public String getBankNumber() throws JposException,RemoteException;
	public int getCheckType() throws JposException,RemoteException;
	public int getCountryCode() throws JposException,RemoteException;
	public int getDataCount() throws JposException,RemoteException;
	public boolean getDataEventEnabled() throws JposException,RemoteException;
	public void setDataEventEnabled(boolean dataEventEnabled) throws JposException,RemoteException;
	public String getEPC() throws JposException,RemoteException;
	public String getRawData() throws JposException,RemoteException;
	public String getSerialNumber() throws JposException,RemoteException;
	public String getTransitNumber() throws JposException,RemoteException;
	/**
	 * The begin methods take an int timeout and the end methods take none. The implementing class
	 * passes each one straight through without tracking which was called first.
	 */
	public void beginInsertion(int timeout) throws JposException,RemoteException;
	public void beginRemoval(int timeout) throws JposException,RemoteException;
	public void clearInput() throws JposException,RemoteException;
	public void endInsertion() throws JposException,RemoteException;
	public void endRemoval() throws JposException,RemoteException;
}
