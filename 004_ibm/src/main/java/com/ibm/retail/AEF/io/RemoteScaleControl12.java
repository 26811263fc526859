/*
 * Declares the 1.2-level remote scale calls: display capability, maximum weight, weight unit and a
 * timed weight read, each of which can fail with JposException or RemoteException.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemoteScaleControl12
extends RemoteDeviceControl {
	boolean getCapDisplay() throws JposException, RemoteException ;
	int getMaximumWeight() throws JposException, RemoteException ;
	int getWeightUnit() throws JposException, RemoteException ;
	void readWeight(int[]weightData,int timeout) throws JposException, RemoteException ;
}
