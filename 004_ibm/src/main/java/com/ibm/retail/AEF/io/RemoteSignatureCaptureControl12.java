package com.ibm.retail.AEF.io;

import java.awt.Point;
import java.rmi.RemoteException;

import jpos.JposException;

/**
 * Remote view of the version 12 signature capture methods. Each one can throw RemoteException as
 * well as JposException, so callers must handle both.
 */
interface RemoteSignatureCaptureControl12 extends RemoteDeviceControl {

    /**
     * Get Display capabilities.
     */
    boolean getCapDisplay()
			throws JposException, RemoteException;

    /**
     * Get Realtime data capabilities.
     */
    boolean getCapRealTimeData()
			throws JposException, RemoteException;

    /**
     * Get User termination capabilities.
     */
    boolean getCapUserTerminated()
			throws JposException, RemoteException;

    /**
     * Get Device Auto disable behavior.
     */
    boolean getAutoDisable()
			throws JposException, RemoteException;

    /**
     * Set Device Auto disable behavior.
     */
    void setAutoDisable(boolean autoDisable)
			throws JposException, RemoteException;

    /**
     * Get Data count property.
     */
    int getDataCount()
			throws JposException, RemoteException;

    /**
     * Get  DataEvent enabled property.
     */
    boolean getDataEventEnabled()
			throws JposException, RemoteException;

    /**
     * Set  DataEvent enabled property.
     */
    void setDataEventEnabled(boolean enabled)
			throws JposException, RemoteException;

    /**
     * Get Maximum X-coordinate.
     */
    int getMaximumX()
			throws JposException, RemoteException;

    /**
     * Get Maximum Y-coordinate.
     */
    int getMaximumY()
			throws JposException, RemoteException;

    /**
     * Get Point array.
     */
    Point[] getPointArray()
			throws JposException, RemoteException;

    /**
     * Get Raw data.
     */
    byte []getRawData()
			throws JposException, RemoteException;

    /**
     * Get Realtime data enabled property.
     */
    boolean getRealTimeDataEnabled()
			throws JposException, RemoteException;

    /**
     * Set Realtime data enabled property.
     */
    void setRealTimeDataEnabled(boolean enabled)
			throws JposException, RemoteException;

    /**
     * Begin Capture of signature/name.
     */
    void beginCapture(String capture)
			throws JposException, RemoteException;

    /**
     * Clear Buffered Input.
     */
    void clearInput()
			throws JposException, RemoteException;

    /**
     * End Capture of signature/name.
     */
    void endCapture()
			throws JposException, RemoteException;

}
