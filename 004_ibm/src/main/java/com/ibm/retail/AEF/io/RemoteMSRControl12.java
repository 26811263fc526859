/*
 * Remote interface listing the magnetic stripe reader properties and actions at the MSRService12
 * level. Each member declares both JposException and RemoteException, so a client sees device
 * errors and transport errors as separate types. RemoteMSRControl implements it through
 * RemoteMSRControl13 and RemoteMSRControl14 by forwarding every member to a cast MSRService12.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * Extends RemoteDeviceControl, so the members declared there are also part of every MSR control.
 */
interface RemoteMSRControl12 extends RemoteDeviceControl 
{
    boolean getCapISO() throws JposException, RemoteException;
    boolean getCapJISOne() throws JposException, RemoteException;
    boolean getCapJISTwo() throws JposException, RemoteException;
    String getAccountNumber() throws JposException, RemoteException;
    boolean getAutoDisable() throws JposException, RemoteException;
    void setAutoDisable (boolean autoDisable) throws JposException, RemoteException;
    int getDataCount() throws JposException, RemoteException;
    boolean getDataEventEnabled() throws JposException, RemoteException;
    void setDataEventEnabled (boolean enabled) throws JposException, RemoteException;
    boolean getDecodeData() throws JposException, RemoteException;
    void setDecodeData (boolean decodeData) throws JposException, RemoteException;
    int getErrorReportingType() throws JposException, RemoteException;
    void setErrorReportingType (int type) throws JposException, RemoteException;
    String getExpirationDate() throws JposException, RemoteException;
    String getFirstName() throws JposException, RemoteException;
    String getMiddleInitial() throws JposException, RemoteException;
    boolean getParseDecodeData() throws JposException, RemoteException;
    void setParseDecodeData (boolean parseDecodeData) throws JposException, RemoteException;
    String getServiceCode() throws JposException, RemoteException;
    String getSuffix() throws JposException, RemoteException;
    String getSurname() throws JposException, RemoteException;
    String getTitle() throws JposException, RemoteException;
    /**
     * Track contents are raw byte arrays rather than strings, so no character decoding is implied
     * at this interface.
     */
    byte[] getTrack1Data() throws JposException, RemoteException;
    byte[] getTrack1DiscretionaryData() throws JposException, RemoteException;
    byte[] getTrack2Data() throws JposException, RemoteException;
    byte[] getTrack2DiscretionaryData() throws JposException, RemoteException;
    byte[] getTrack3Data() throws JposException, RemoteException;
    int getTracksToRead() throws JposException, RemoteException;
    void setTracksToRead (int tracks) throws JposException, RemoteException;
    /**
     * clearInput is the only member here that is neither a property getter nor a setter.
     */
    void clearInput() throws JposException, RemoteException;
}
