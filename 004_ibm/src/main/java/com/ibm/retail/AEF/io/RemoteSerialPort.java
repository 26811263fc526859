/*
 * Declares the remote form of a serial port, reachable over RMI. It covers line settings, modem
 * signal lines, event notification switches, receive framing, threshold and timeout options,
 * buffer sizes, and byte-level input and output stream operations. Every method declares
 * RemoteException, so each call, even a single-byte read or write, is a separate network round
 * trip that can fail apart from the port itself. The listener given to addEventListener is itself
 * a Remote object, so events can travel back toward the caller's side.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.TooManyListenersException;

import javax.comm.UnsupportedCommOperationException;

/**
 * pingClient takes no arguments and returns nothing, so a normal return only shows that the remote
 * object answered.
 */
public abstract interface RemoteSerialPort extends Remote { void pingClient() throws RemoteException;
    
    /**
     * Registration declares the checked TooManyListenersException as well as RemoteException, so
     * callers must be ready for the port to refuse a listener. removeEventListener takes no
     * argument and so cannot pick out one listener.
     */
    public abstract void
	addEventListener(RemoteSerialPortEventListener
			     rserialporteventlistener)
	throws RemoteException, TooManyListenersException;
    public abstract int getBaudRate() throws RemoteException;
    public abstract int getDataBits() throws RemoteException;
    public abstract int getFlowControlMode() throws RemoteException;
    public abstract int getParity() throws RemoteException;
    public abstract int getStopBits() throws RemoteException;
    public abstract boolean isCD() throws RemoteException;
    public abstract boolean isCTS() throws RemoteException;
    public abstract boolean isDSR() throws RemoteException;
    public abstract boolean isDTR() throws RemoteException;
    public abstract boolean isRI() throws RemoteException;
    public abstract boolean isRTS() throws RemoteException;
    /**
     * Each notifyOn method takes one flag and returns nothing, so turning on several kinds of
     * event costs one remote call per kind.
     */
    public abstract void notifyOnBreakInterrupt(boolean enable)
	throws RemoteException;
    public abstract void notifyOnCTS(boolean enable) throws RemoteException;
    public abstract void notifyOnCarrierDetect(boolean enable)
	throws RemoteException;
    public abstract void notifyOnDSR(boolean enable) throws RemoteException;
    public abstract void notifyOnDataAvailable(boolean enable)
	throws RemoteException;
    public abstract void notifyOnFramingError(boolean enable)
	throws RemoteException;
    public abstract void notifyOnOutputEmpty(boolean enable)
	throws RemoteException;
    public abstract void notifyOnOverrunError(boolean enable)
	throws RemoteException;
    public abstract void notifyOnParityError(boolean enable)
	throws RemoteException;
    public abstract void notifyOnRingIndicator(boolean enable)
	throws RemoteException;
    public abstract void removeEventListener() throws RemoteException;
    public abstract void sendBreak(int duration) throws RemoteException;
    public abstract void setDTR(boolean dtr) throws RemoteException;
    public abstract void setFlowControlMode(int flowcontrol)
	throws RemoteException, UnsupportedCommOperationException;
    public abstract void setRcvFifoTrigger(int trigger) throws RemoteException;
    public abstract void setRTS(boolean rts) throws RemoteException;
    /**
     * The setter takes stopBits before parity, while getParity is declared before getStopBits.
     * Swapping the two ints still compiles but sets the wrong values.
     */
    public abstract void setSerialPortParams
	(int baudrate, int dataBits, int stopBits, int parity)
	throws RemoteException, UnsupportedCommOperationException;
    public abstract void close() throws RemoteException;
    public abstract void disableReceiveFraming() throws RemoteException;
    public abstract void disableReceiveThreshold() throws RemoteException;
    public abstract void disableReceiveTimeout() throws RemoteException;
    public abstract void enableReceiveFraming(int framingByte)
	throws RemoteException, UnsupportedCommOperationException;
    public abstract void enableReceiveThreshold(int threshold)
	throws RemoteException, UnsupportedCommOperationException;
    public abstract void enableReceiveTimeout(int rcvTimeout)
	throws RemoteException, UnsupportedCommOperationException;
    public abstract int getInputBufferSize() throws RemoteException;
    public abstract String getName() throws RemoteException;
    public abstract int getOutputBufferSize() throws RemoteException;
    public abstract int getReceiveFramingByte() throws RemoteException;
    public abstract int getReceiveThreshold() throws RemoteException;
    public abstract int getReceiveTimeout() throws RemoteException;
    public abstract boolean isReceiveFramingEnabled()
	throws RemoteException;
    public abstract boolean isReceiveThresholdEnabled()
	throws RemoteException;
    public abstract boolean isReceiveTimeoutEnabled()
	throws RemoteException;
    public abstract void setInputBufferSize(int size)
	throws RemoteException;
    public abstract void setOutputBufferSize(int size)
	throws RemoteException;
    public abstract void closeOutputStream()
	throws RemoteException, IOException;
    public abstract void flushOutputStream()
	throws RemoteException, IOException;
    /**
     * A single-byte write costs a full remote call; write(byte[]) sends a whole block in one call.
     */
    public abstract void write(int b)
	throws RemoteException, IOException;
    public abstract void write(byte[] data)
	throws RemoteException, IOException;
    public abstract int available()
	throws RemoteException, IOException;
    public abstract void closeInputStream()
	throws RemoteException, IOException;
    public abstract void markInputStream(int readlimit)
	throws RemoteException, IOException;
    /**
     * Unlike InputStream.markSupported, this query can fail with RemoteException or IOException,
     * since it is a remote call.
     */
    public abstract boolean markSupported()
	throws RemoteException, IOException;
    public abstract int read()
	throws RemoteException, IOException;
    /**
     * Returns an array instead of filling a caller-supplied buffer the way InputStream.read does.
     */
    public abstract byte[] read(int length)
	throws RemoteException, IOException;
    public abstract void resetInputStream()
	throws RemoteException, IOException;
    public abstract long skip(long n)
	throws RemoteException, IOException;
}
