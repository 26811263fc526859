/*
 * Exposes one local serial port to a remote caller over Java RMI, with each remote call forwarded
 * to a javax.comm SerialPort or to its input and output streams. The constructor opens the port by
 * name and stores a callback to the client. pingClient probes that client, and if the probe fails
 * it releases the port and clears the field, after which every public method except pingClient
 * throws RemoteException. Listeners are wrapped in an inner adapter that forwards port events to a
 * remote listener. Block reads return arrays trimmed to the number of bytes actually read.
 */
package com.ibm.retail.AEF.io;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;

import org.apache.commons.logging.Log;

/**
 * Implementation of RemoteSerialPort.
 */
public class RemoteSerialPortImpl extends java.rmi.server.UnicastRemoteObject implements RemoteSerialPort {

	/**
	 * Reflects copyright of both this source file, and its compiled class(es).
	 */
	public static final String COPYRIGHT = "\n\n" +
        									"Licensed Materials - Property of IBM\n" +
        									"5639-P49 \n" +
        									"(C) Copyright IBM Corp. 2004. All Rights Reserved.\n" +
	        								"US Government Users Restricted Rights - Use, duplication or\n" +
        									"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Exports the object for RMI on port 0, which lets the runtime pick any free port, using this
     * package's client and server socket factories. The port is opened before the method returns,
     * so a caller never gets an instance without a port.
     */
    RemoteSerialPortImpl(String portName, RemoteClient remoteClient) throws java.rmi.RemoteException, NoSuchPortException, PortInUseException {
    	super(0, new RMIClientSocketFactoryImpl(), new RMIServerSocketFactoryImpl());
    	try {
    		// Opening with a zero-millisecond timeout means a port already owned elsewhere fails
    		// at once with PortInUseException instead of waiting. The cast fails with
    		// ClassCastException when the named port exists but is not a serial port.
    		serialPort = (SerialPort) CommPortIdentifier.getPortIdentifier(portName).open("aefio", 0);
    		// Stored only after the open succeeds; if any step throws, the constructor throws and
    		// no instance is returned.
    		this.remoteClient = remoteClient;
    	} catch (ClassCastException ccx) {
            if (log.isDebugEnabled()) log.debug(portName + " is not a SerialPort");
            // A port that is not serial is reported as NoSuchPortException, so the caller gets the
            // same exception as for an unknown name.
            throw new NoSuchPortException();
    	} catch (NoSuchPortException nspx) {
            if (log.isDebugEnabled()) log.debug("no such port: " + portName);
            throw nspx;
    	} catch (PortInUseException piux) {
			if (log.isDebugEnabled()) log.debug("port in use: " + portName);
			throw piux;
    	} catch (Exception x) {
            // Any other failure is wrapped in a RemoteException that keeps the cause. The specific
            // catches must stay above this one, or Java rejects them as unreachable.
            if (log.isDebugEnabled()) log.debug("can't create RemoteSerialPortImpl", x);
            throw new java.rmi.RemoteException("can't create RemoteSerialPortImpl", x);
    	}    	
    }
    
    /**
     * Lets the server notice a client that has gone away; the server keeps the port only while
     * this call succeeds.
     */
    public void pingClient() throws java.rmi.RemoteException {
		try {
	    	remoteClient.ping();
    	} catch (java.rmi.RemoteException rx) {
    		// client unreachable: release the port so it can be reopened
			try {
				// The listener is removed before the port is closed. Each step has its own empty
				// catch, so a failure in one still lets the next run. If the port was already
				// released, both calls fail, the failures are ignored, and the ping failure is
				// rethrown.
				serialPort.removeEventListener();
			} catch (Exception x) {
			}
			try {
				serialPort.close();
			} catch (Exception x) {
			}
    		// A null field marks the object as released. Each delegating method tests for it and
    		// throws RemoteException with no message.
    		serialPort = null;
    		// The original ping failure is passed back to the caller, so it learns that the client
    		// is unreachable.
    		throw rx;
    	}
    }

    public void addEventListener(RemoteSerialPortEventListener lsnr) throws java.rmi.RemoteException, java.util.TooManyListenersException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	// The remote listener is wrapped in a local adapter for javax.comm. The port takes one
    	// listener, so a second call without removeEventListener throws TooManyListenersException.
    	serialPort.addEventListener(new SerialPortEventListenerImpl(lsnr));
    }
    
    public int getBaudRate() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getBaudRate();
    }

    public int getDataBits() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getDataBits();
    }

    public int getFlowControlMode() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getFlowControlMode();
    }

    public int getParity() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getParity();
    }
   
    public int getStopBits() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getStopBits();
    }

    public boolean isCD() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.isCD();
    }

    public boolean isCTS() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.isCTS();
    }

    public boolean isDSR() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.isDSR();
    }

    public boolean isDTR() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.isDTR();
    }

    public boolean isRI() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.isRI();
    }

    public boolean isRTS() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.isRTS();
    }

    /**
     * The notifyOn methods choose which event types the port reports to the listener set through
     * addEventListener.
     */
    public void notifyOnBreakInterrupt(boolean enable) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.notifyOnBreakInterrupt(enable);
    }

    public void notifyOnCTS(boolean enable) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.notifyOnCTS(enable);
    }

    public void notifyOnCarrierDetect(boolean enable) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.notifyOnCarrierDetect(enable);
    }

    public void notifyOnDSR(boolean enable) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.notifyOnDSR(enable);
    }

    public void notifyOnDataAvailable(boolean enable) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.notifyOnDataAvailable(enable);
    }

    public void notifyOnFramingError(boolean enable) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.notifyOnFramingError(enable);
    }

    public void notifyOnOutputEmpty(boolean enable) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.notifyOnOutputEmpty(enable);
    }
    
    public void notifyOnOverrunError(boolean enable) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.notifyOnOverrunError(enable);
    }

	public void notifyOnParityError(boolean enable) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.notifyOnParityError(enable);
	}

	public void notifyOnRingIndicator(boolean enable) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.notifyOnRingIndicator(enable);
	}
	
	/**
	 * Clears the listener slot so addEventListener can be called again.
	 */
	public void removeEventListener() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.removeEventListener();
	}

	/**
	 * millis is the length of the break condition in milliseconds and is passed to the driver
	 * unchanged.
	 */
	public void sendBreak(int millis) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.sendBreak(millis);
	}

	public void setDTR(boolean dtr) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.setDTR(dtr);
	}

	/**
	 * The driver throws UnsupportedCommOperationException for modes it cannot apply.
	 */
	public void setFlowControlMode(int flowcontrol) throws java.rmi.RemoteException, javax.comm.UnsupportedCommOperationException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.setFlowControlMode(flowcontrol);
	}

	public void setRTS(boolean rts) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.setRTS(rts);
	}

	public void setRcvFifoTrigger(int trigger) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.setRcvFifoTrigger(trigger);
	}

	/**
	 * All four line settings are applied in one call; a combination the driver rejects throws
	 * UnsupportedCommOperationException.
	 */
	public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity) throws java.rmi.RemoteException, javax.comm.UnsupportedCommOperationException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.setSerialPortParams(baudrate, dataBits, stopBits, parity);
	}

	/**
	 * The field keeps its reference after close, so later calls pass the null check and go to the
	 * closed port.
	 */
	public void close() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.close();
	}

	public void disableReceiveFraming() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.disableReceiveFraming();
	}

	public void disableReceiveThreshold() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.disableReceiveThreshold();
	}

	public void disableReceiveTimeout() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.disableReceiveTimeout();
	}

	/**
	 * framingByte is handed to the driver as given; the driver may refuse the call with
	 * UnsupportedCommOperationException.
	 */
	public void enableReceiveFraming(int framingByte) throws java.rmi.RemoteException, javax.comm.UnsupportedCommOperationException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.enableReceiveFraming(framingByte);
	}

	public void enableReceiveThreshold(int thresh) throws java.rmi.RemoteException, javax.comm.UnsupportedCommOperationException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.enableReceiveThreshold(thresh);
	}

	/**
	 * rcvTimeout is in milliseconds and bounds how long the stream reads below wait for data.
	 */
	public void enableReceiveTimeout(int rcvTimeout) throws java.rmi.RemoteException, javax.comm.UnsupportedCommOperationException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.enableReceiveTimeout(rcvTimeout);
	}

	public int getInputBufferSize() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getInputBufferSize();
    }

	public String getName() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getName();
    }

	public int getOutputBufferSize() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getOutputBufferSize();
    }

	public int getReceiveFramingByte() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getReceiveFramingByte();
    }

	public int getReceiveThreshold() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getReceiveThreshold();
    }

	public int getReceiveTimeout() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getReceiveTimeout();
    }

	public boolean isReceiveFramingEnabled() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.isReceiveFramingEnabled();
    }

	public boolean isReceiveThresholdEnabled() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.isReceiveThresholdEnabled();
    }

	public boolean isReceiveTimeoutEnabled() throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.isReceiveTimeoutEnabled();
    }

	/**
	 * The value set here also caps the length that read(int) will allocate.
	 */
	public void setInputBufferSize(int size) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.setInputBufferSize(size);
    }

	public void setOutputBufferSize(int size) throws java.rmi.RemoteException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.setOutputBufferSize(size);
    }

	/**
	 * Each stream method fetches the stream from the port again, so no stream reference is kept in
	 * this object.
	 */
	public void closeOutputStream() throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.getOutputStream().close();
	}
	
	public void flushOutputStream() throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.getOutputStream().flush();
	}

   	/**
   	 * As with OutputStream, only the low eight bits of b are written.
   	 */
   	public void write(int b) throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.getOutputStream().write(b);
	}
   	
	/**
	 * Writes the whole array in one call to the port's output stream.
	 */
	public void write(byte[] b) throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.getOutputStream().write(b);
	}
	
	/**
	 * Reports how many bytes can be read now without blocking, which a caller can use to size
	 * read(int).
	 */
	public int available() throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getInputStream().available();
	}

	public void closeInputStream() throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.getInputStream().close();
	}

	/**
	 * mark and reset work only if markSupported returns true for the port's stream.
	 */
	public void markInputStream(int readlimit) throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.getInputStream().mark(readlimit);
	}

	public boolean markSupported() throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getInputStream().markSupported();
	}

   	/**
   	 * Returns one byte as 0 to 255, or -1 at end of stream.
   	 */
   	public int read() throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getInputStream().read();
	}

	public byte[] read(int len) throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
       	// A negative length fails with IllegalArgumentException rather than RemoteException.
       	if (len < 0) throw new IllegalArgumentException("negative length: " + len);
       	int bufferSize = serialPort.getInputBufferSize();
       	// Caps the request at the port's input buffer size when that size is positive. For
       	// example, len 4096 with a buffer of 1024 gives a 1024-byte array; a size of zero or less
       	// applies no cap.
       	if (bufferSize > 0 && len > bufferSize) len = bufferSize;
       	byte[] bytes = new byte[len];
       	// A single read may fill fewer bytes than asked, or return -1 at end of stream.
       	int count = serialPort.getInputStream().read(bytes);
       	// End of stream is turned into an empty result instead of a negative count.
       	if (count < 0) count = 0;
       	// Trims the array to the bytes actually read. For example, len 1024 with count 10 returns
       	// 10 bytes, and a count of 0 returns an empty array, never null.
       	if (count < len) {
       		byte[] trunc = new byte[count];
       		System.arraycopy(bytes, 0, trunc, 0, count);
       		bytes = trunc;
       	}
       	return bytes;
	}

	public void resetInputStream() throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	serialPort.getInputStream().reset();
	}

	/**
	 * Returns how many bytes were actually skipped, which may be fewer than n.
	 */
	public long skip(long n) throws java.rmi.RemoteException, java.io.IOException {
    	if (serialPort == null) throw new java.rmi.RemoteException();
    	return serialPort.getInputStream().skip(n);
	}
	
	/**
	 * Bridges local javax.comm event delivery to the remote listener given to addEventListener.
	 */
	private class SerialPortEventListenerImpl implements javax.comm.SerialPortEventListener {
		private RemoteSerialPortEventListener remoteSerialPortEventListener;
		SerialPortEventListenerImpl(RemoteSerialPortEventListener remoteSerialPortEventListener) {
			this.remoteSerialPortEventListener = remoteSerialPortEventListener;
		}
		public void serialEvent(javax.comm.SerialPortEvent serialPortEvent) {
			try {
				// The event is forwarded as is. Any exception from the remote call is dropped, so
				// a failing listener never reaches the driver's event delivery, and the listener
				// stays registered.
				remoteSerialPortEventListener.serialEvent(serialPortEvent);
			} catch (Exception x) {
			}
		}
	}

	/**
	 * Set once in the constructor and used only by pingClient.
	 */
	private RemoteClient remoteClient;
    /**
     * Holds the open port from construction until a failed ping; after that it is null.
     */
    private SerialPort serialPort;
    
    /**
     * Used only for the debug messages the constructor writes when opening the port fails.
     */
    private static final Log log = LogManager.getLog();    
}
