/*
 * Adds the 1.3 scale operations on top of the 1.2 set: more capability flags, settable properties
 * such as tare weight, unit price and event settings, power reporting, and actions such as
 * clearing input, showing text and zeroing the scale. RemoteScaleControl in this package
 * implements them by casting its service to ScaleService13.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * Extends the 1.2 interface, so any implementer must also provide readWeight and the other three
 * base calls.
 */
interface RemoteScaleControl13
extends RemoteScaleControl12 {
	boolean getCapDisplayText() throws JposException, RemoteException ;
	boolean getCapPriceCalculating() throws JposException, RemoteException ;
	int getCapPowerReporting() throws JposException, RemoteException ;
	boolean getCapTareWeight() throws JposException, RemoteException ;
	boolean getCapZeroScale() throws JposException, RemoteException ;
	boolean getAsyncMode() throws JposException, RemoteException ;
	/**
	 * Settable properties come as getter and setter pairs: async mode, auto disable, data events,
	 * tare weight, unit price and power notify.
	 */
	void setAsyncMode(boolean b) throws JposException, RemoteException ;
	boolean getAutoDisable() throws JposException, RemoteException ;
	void setAutoDisable(boolean enable) throws JposException, RemoteException ;
	int getDataCount() throws JposException, RemoteException ;
	boolean getDataEventEnabled() throws JposException, RemoteException ;
	void setDataEventEnabled(boolean b) throws JposException, RemoteException ;
	int getMaxDisplayTextChars() throws JposException, RemoteException ;
	long getSalesPrice() throws JposException, RemoteException ;
	int getTareWeight() throws JposException, RemoteException ;
	void setTareWeight(int weight) throws JposException, RemoteException ;
	long getUnitPrice() throws JposException,RemoteException ;
	void setUnitPrice(long unitPrice) throws JposException,RemoteException ;
	int getPowerNotify() throws JposException, JposException, RemoteException ;
	void setPowerNotify(int n) throws JposException,JposException, RemoteException ;
	int getPowerState() throws JposException, JposException, RemoteException ;
	/**
	 * The last three are actions rather than properties.
	 */
	void clearInput() throws JposException, RemoteException ;
	void displayText(String s) throws JposException, RemoteException ;
	void zeroScale() throws JposException, RemoteException ;
}
