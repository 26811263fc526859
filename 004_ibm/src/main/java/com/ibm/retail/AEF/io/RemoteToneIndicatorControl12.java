package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * RemoteToneIndicator interface.
 *
 */
interface RemoteToneIndicatorControl12 extends RemoteDeviceControl
{
    /**
     * @see jpos.services.ToneIndicatorService12#getCapPitch
     */
    boolean getCapPitch() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#getCapVolume
     */
    boolean getCapVolume() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#getAsyncMode
     */
    boolean getAsyncMode() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#setAsyncMode
     */
    void setAsyncMode(boolean mode) throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#getInterToneWait
     */
    int getInterToneWait() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#setInterToneWait
     */
    void setInterToneWait(int interToneWait) throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#getOutputID
     */
    int getOutputID() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#getTone1Duration
     */
    int getTone1Duration() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#setTone1Duration
     */
    void setTone1Duration(int duration) throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#getTone1Pitch
     */
    int getTone1Pitch() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#setTone1Pitch
     */
    void setTone1Pitch(int pitch) throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#getTone1Volume
     */
    int getTone1Volume() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#setTone1Volume
     */
    void setTone1Volume(int volume) throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#getTone2Duration
     */
    int getTone2Duration() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#setTone2Duration
     */
    void setTone2Duration(int duration) throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#getTone2Pitch
     */
    int getTone2Pitch() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#setTone2Pitch
     */
    void setTone2Pitch(int pitch) throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#getTone2Volume
     */
    int getTone2Volume() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#setTone2Volume
     */
    void setTone2Volume(int volume) throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#clearOutput
     */
    void clearOutput() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#sound
     */
    void sound(int frequency, int duration) throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService12#soundImmediate
     */
    void soundImmediate() throws JposException, RemoteException;
}
