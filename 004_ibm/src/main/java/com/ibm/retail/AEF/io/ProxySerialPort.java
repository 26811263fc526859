/*
 * Presents a serial port on another host as a local javax.comm SerialPort by forwarding calls over
 * RMI. The constructor finds a device server in the host's RMI registry, gets a remote port object
 * from it, and copies that port's settings into local fields. Setters store the value locally and
 * then send it to the remote port; when a remote call fails they set remoteSetupRequired instead
 * of throwing. The nested input and output streams check that flag before each operation and call
 * remoteSetup to replay the cached settings. Most getters refresh the cache from the remote port
 * and return the cached value if the call fails.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.TooManyListenersException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

import org.apache.commons.logging.Log;

/**
 * This class provides a proxying implementation of the
 * <class>javax.comm.SerialPort</>.  <p>
 *
 * Only one SerialPortEventListener at a time
 * can be added to the com port opened by a given object.
 */

public class ProxySerialPort extends SerialPort
{
	public static final String COPYRIGHT = "\n\n" +
                  "Licensed Materials - Property of IBM\n" +
                  "5639-P49 \n" +
                  "(C) Copyright IBM Corp. 2004. All Rights Reserved.\n" +
                  "US Government Users Restricted Rights - Use, duplication or\n" +
                  "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	/**
	 * Small command-line driver: opens the named port on the named host and writes the digits 0
	 * through 9, one per call, as their character bytes. It exits with 1 on a usage error, 2 on
	 * any exception, and 0 on success.
	 */
	public static void main(String[] args)
	{
		if(args.length != 2)
		{
			System.err.println("usage: java com.ibm.retail.AEF.io.ProxySerialPort <remoteHostName> <commPortName>");
			System.exit(1);
		}
		try
		{
			ProxySerialPort proxySerialPort = new ProxySerialPort(args[0], args[1]);
			System.err.println("Writing...");
			for(int i=0; i<10; ++i)
			{
				// Each call sends a separate remote write, so this loop makes ten RMI round trips,
				// the first sending "0" and the last "9".
				proxySerialPort.getOutputStream().write(Integer.toString(i).getBytes());
			}
		}
		catch(Exception x)
		{
			x.printStackTrace();
			System.exit(2);
		}
		System.exit(0);
	}

	/**
	 * Lookup and RMI failures both surface as NoSuchPortException, so a caller cannot tell an
	 * unreachable host from a missing device server except through the warning log.
	 */
	public ProxySerialPort(String remoteHostName, String commPortName)
	throws NoSuchPortException, PortInUseException
	{
		this.remoteHostName = remoteHostName;
		this.commPortName = commPortName;
		try
		{
			RemoteClient remoteClient = new RemoteClientImpl();
			// 1099 is the default RMI registry port. The registry stub returned here has not yet
			// contacted the host.
			Registry registry = LocateRegistry.getRegistry(remoteHostName, 1099, new RMIClientSocketFactoryImpl());
			// Forces a real round trip, so an unreachable host fails here with a RemoteException
			// rather than later during the lookup.
			registry.list(); // ensures that the registry reference is valid
			// The lookup runs with an InsecurityManager if no security manager is installed.
			RemoteDeviceServer remoteDeviceServer;
			// The current manager is captured first so the finally block below only removes a
			// manager that this constructor installed itself.
			SecurityManager securityManager = System.getSecurityManager();
			if(securityManager == null)
			{
				System.setSecurityManager(new InsecurityManager());
			}
			try
			{
				remoteDeviceServer = (RemoteDeviceServer)registry.lookup("com.ibm.retail.AEF.io.DeviceServer");
			}
			finally
			{
				if(securityManager == null)
				{
					System.setSecurityManager(null);
				}
			}
			// The remote port receives remoteClient, a local object created above, as its client
			// handle.
			remoteSerialPort = remoteDeviceServer.newRemoteSerialPort(commPortName, remoteClient);
		}
		catch(RemoteException rx)
		{
			rx.printStackTrace();
			if(log.isWarnEnabled())
			{
				log.warn("RemoteException getting RemoteSerialPort " + commPortName + " from host " + remoteHostName);
			}
			throw new NoSuchPortException();
		}
		catch(NotBoundException nbx)
		{
			if(log.isWarnEnabled())
			{
				log.warn("DeviceServer not running on host " + remoteHostName);
			}
			throw new NoSuchPortException();
		}
		// Seeds the local cache from the remote port's current settings, so a later remoteSetup
		// replays these values rather than zeros. The notify flags, DTR and RTS are not read here
		// and start out false.
		try
		{
			baudRate = remoteSerialPort.getBaudRate();
			dataBits = remoteSerialPort.getDataBits();
			flowControlMode = remoteSerialPort.getFlowControlMode();
			parity = remoteSerialPort.getParity();
			stopBits = remoteSerialPort.getStopBits();
			inputBufferSize = remoteSerialPort.getInputBufferSize();
			outputBufferSize = remoteSerialPort.getOutputBufferSize();
			receiveFramingByte = remoteSerialPort.getReceiveFramingByte();
			receiveThreshold = remoteSerialPort.getReceiveThreshold();
			receiveTimeout = remoteSerialPort.getReceiveTimeout();
			receiveFramingEnabled = remoteSerialPort.isReceiveFramingEnabled();
			receiveThresholdEnabled = remoteSerialPort.isReceiveThresholdEnabled();
			receiveTimeoutEnabled = remoteSerialPort.isReceiveTimeoutEnabled();
		}
		catch(RemoteException rx)
		{
			if(log.isWarnEnabled())
			{
				log.warn("RemoteException getting properties from " + commPortName + " on " + remoteHostName);
			}
			throw new NoSuchPortException();
		}
	}

	/**
	 * Holds at most one listener. A second add throws until removeEventListener or close clears
	 * the field. The listener is stored locally only; this method makes no remote call.
	 */
	public void addEventListener(SerialPortEventListener serialPortEventListener)
	throws TooManyListenersException
	{
		if(this.serialPortEventListener != null)
		{
			throw new TooManyListenersException();
		}
		this.serialPortEventListener = serialPortEventListener;
	}

	/**
	 * Same pattern as the other int getters that follow: refresh the cache from the remote port,
	 * and if the call throws RemoteException, return the last cached value.
	 */
	public int getBaudRate()
	{
		try
		{
			baudRate = remoteSerialPort.getBaudRate();
		}
		catch(RemoteException rx)
		{
		}
		return baudRate;
	}

	public int getDataBits()
	{
		try
		{
			dataBits = remoteSerialPort.getDataBits();
		}
		catch(RemoteException rx)
		{
		}
		return dataBits;
	}

	public int getFlowControlMode()
	{
		try
		{
			flowControlMode = remoteSerialPort.getFlowControlMode();
		}
		catch(RemoteException rx)
		{
		}
		return flowControlMode;
	}

	public int getParity()
	{
		try
		{
			parity = remoteSerialPort.getParity();
		}
		catch(RemoteException rx)
		{
		}
		return parity;
	}

	public int getStopBits()
	{
		try
		{
			stopBits = remoteSerialPort.getStopBits();
		}
		catch(RemoteException rx)
		{
		}
		return stopBits;
	}

	/**
	 * The modem status lines are not cached, so any RemoteException reads as false.
	 */
	public boolean isCD()
	{
		try
		{
			return remoteSerialPort.isCD();
		}
		catch(RemoteException rx)
		{
		}
		return false;
	}

	public boolean isCTS()
	{
		try
		{
			return remoteSerialPort.isCTS();
		}
		catch(RemoteException rx)
		{
		}
		return false;
	}

	public boolean isDSR()
	{
		try
		{
			return remoteSerialPort.isDSR();
		}
		catch(RemoteException rx)
		{
		}
		return false;
	}

	/**
	 * Answers from the value last passed to setDTR without asking the remote port. It starts
	 * false, because the constructor does not read DTR.
	 */
	public boolean isDTR()
	{
		return dtr;
	}

	public boolean isRI()
	{
		try
		{
			return remoteSerialPort.isRI();
		}
		catch(RemoteException rx)
		{
		}
		return false;
	}

	public boolean isRTS()
	{
		return rts;
	}

	/**
	 * Each notifyOn method stores the flag before the remote call. If that call fails, the stored
	 * flag is replayed by remoteSetup on the next stream operation.
	 */
	public void notifyOnBreakInterrupt(boolean enable)
	{
		try
		{
			notifyOnBreakInterrupt = enable;
			remoteSerialPort.notifyOnBreakInterrupt(enable);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	public void notifyOnCTS(boolean enable)
	{
		try
		{
			notifyOnCTS = enable;
			remoteSerialPort.notifyOnCTS(enable);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	public void notifyOnCarrierDetect(boolean enable)
	{
		try
		{
			notifyOnCarrierDetect = enable;
			remoteSerialPort.notifyOnCarrierDetect(enable);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	public void notifyOnDSR(boolean enable)
	{
		try
		{
			notifyOnDSR = enable;
			remoteSerialPort.notifyOnDSR(enable);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	public void notifyOnDataAvailable(boolean enable)
	{
		try
		{
			notifyOnDataAvailable = enable;
			remoteSerialPort.notifyOnDataAvailable(enable);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	public void notifyOnFramingError(boolean enable)
	{
		try
		{
			notifyOnFramingError = enable;
			remoteSerialPort.notifyOnFramingError(enable);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	public void notifyOnOutputEmpty(boolean enable)
	{
		try
		{
			notifyOnOutputEmpty = enable;
			remoteSerialPort.notifyOnOutputEmpty(enable);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	public void notifyOnOverrunError(boolean enable)
	{
		try
		{
			notifyOnOverrunError = enable;
			remoteSerialPort.notifyOnOverrunError(enable);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	public void notifyOnParityError(boolean enable)
	{
		try
		{
			notifyOnParityError = enable;
			remoteSerialPort.notifyOnParityError(enable);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	public void notifyOnRingIndicator(boolean enable)
	{
		try
		{
			notifyOnRingIndicator = enable;
			remoteSerialPort.notifyOnRingIndicator(enable);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	/**
	 * The local listener is cleared first, so it is gone even if the remote call fails. A remote
	 * failure is ignored and does not mark the port for setup.
	 */
	public void removeEventListener()
	{
		serialPortEventListener = null;
		try
		{
			remoteSerialPort.removeEventListener();
		}
		catch(RemoteException rx)
		{
		}
	}

	/**
	 * A failed break is dropped silently. It is not cached or replayed, because a break is a
	 * single action rather than a setting.
	 */
	public void sendBreak(int millis)
	{
		try
		{
			remoteSerialPort.sendBreak(millis);
		}
		catch(RemoteException rx)
		{
		}
	}

	public void setDTR(boolean dtr)
	{
		try
		{
			this.dtr = dtr;
			remoteSerialPort.setDTR(dtr);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	/**
	 * The mode is cached before the remote call. A RemoteException is absorbed and flags a replay,
	 * while UnsupportedCommOperationException from the remote port reaches the caller.
	 */
	public void setFlowControlMode(int flowControlMode)
	throws UnsupportedCommOperationException
	{
		try
		{
			this.flowControlMode = flowControlMode;
			remoteSerialPort.setFlowControlMode(flowControlMode);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	public void setRTS(boolean rts)
	{
		try
		{
			this.rts = rts;
			remoteSerialPort.setRTS(rts);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	public void setRcvFifoTrigger(int rcvFifoTrigger)
	{
	}

	/**
	 * Unlike the other setters, the cache is written only after the remote call. An
	 * UnsupportedCommOperationException therefore leaves the previous four values cached, while a
	 * RemoteException still caches them for replay.
	 */
	public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity)
	throws UnsupportedCommOperationException
	{
		try
		{
			remoteSerialPort.setSerialPortParams(baudRate, dataBits, stopBits, parity);
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
		this.baudRate = baudRate;
		this.dataBits = dataBits;
		this.stopBits = stopBits;
		this.parity = parity;
	}

	/**
	 * The remote reference is nulled after the remote close. Later stream operations then hit a
	 * NullPointerException, which the stream classes turn into IOException.
	 */
	public void close()
	{
		try
		{
			remoteSerialPort.close();
		}
		catch(RemoteException rx)
		{
		}
		serialPortEventListener = null;
		remoteSerialPort = null;
	}

	/**
	 * Catches any exception, including NullPointerException after close, and marks the port for
	 * setup. The local flag is cleared regardless, so remoteSetup will not re-enable framing.
	 */
	public void disableReceiveFraming()
	{
		try
		{
			remoteSerialPort.disableReceiveFraming();
		}
		catch(Exception x)
		{
			remoteSetupRequired = true;
		}
		receiveFramingEnabled = false;
	}

	public void disableReceiveThreshold()
	{
		try
		{
			remoteSerialPort.disableReceiveThreshold();
		}
		catch(Exception x)
		{
			remoteSetupRequired = true;
		}
		receiveThresholdEnabled = false;
	}

	public void disableReceiveTimeout()
	{
		try
		{
			remoteSerialPort.disableReceiveTimeout();
		}
		catch(Exception x)
		{
			remoteSetupRequired = true;
		}
		receiveTimeoutEnabled = false;
	}

	/**
	 * Only UnsupportedCommOperationException is rethrown, and in that case the cache keeps its
	 * previous values. Any other failure flags a replay and still records framing as enabled with
	 * this byte, so remoteSetup re-sends it.
	 */
	public void enableReceiveFraming(int receiveFramingByte)
	throws UnsupportedCommOperationException
	{
		try
		{
			remoteSerialPort.enableReceiveFraming(receiveFramingByte);
		}
		catch(UnsupportedCommOperationException ucox)
		{
			throw ucox;
		}
		catch(Exception x)
		{
			remoteSetupRequired = true;
		}
		receiveFramingEnabled = true;
		this.receiveFramingByte = receiveFramingByte;
	}

	public void enableReceiveThreshold(int receiveThreshold)
	throws UnsupportedCommOperationException
	{
		try
		{
			remoteSerialPort.enableReceiveThreshold(receiveThreshold);
		}
		catch(UnsupportedCommOperationException ucox)
		{
			throw ucox;
		}
		catch(Exception x)
		{
			remoteSetupRequired = true;
		}
		receiveThresholdEnabled = true;
		this.receiveThreshold = receiveThreshold;
	}

	public void enableReceiveTimeout(int receiveTimeout)
	throws UnsupportedCommOperationException
	{
		try
		{
			remoteSerialPort.enableReceiveTimeout(receiveTimeout);
		}
		catch(UnsupportedCommOperationException ucox)
		{
			throw ucox;
		}
		catch(Exception x)
		{
			remoteSetupRequired = true;
		}
		receiveTimeoutEnabled = true;
		this.receiveTimeout = receiveTimeout;
	}

	/**
	 * These later getters catch Exception rather than only RemoteException, so after close they
	 * return the cached value instead of throwing.
	 */
	public int getInputBufferSize()
	{
		try
		{
			inputBufferSize = remoteSerialPort.getInputBufferSize();
		}
		catch(Exception x)
		{
		}
		return inputBufferSize;
	}

	public InputStream getInputStream()
	throws IOException
	{
		if(inputStream == null)
		{
			throw new IOException();
		}
		return inputStream;
	}

	/**
	 * Returns the name field inherited from the javax.comm base class. Nothing here assigns it.
	 */
	public String getName()
	{
		return name;
	}

	public int getOutputBufferSize()
	{
		try
		{
			outputBufferSize = remoteSerialPort.getOutputBufferSize();
		}
		catch(Exception x)
		{
		}
		return outputBufferSize;
	}

	public OutputStream getOutputStream()
	throws IOException
	{
		if(outputStream == null)
		{
			throw new IOException();
		}
		return outputStream;
	}

	public int getReceiveFramingByte()
	{
		try
		{
			receiveFramingByte = remoteSerialPort.getReceiveFramingByte();
		}
		catch(Exception x)
		{
		}
		return receiveFramingByte;
	}

	public int getReceiveThreshold()
	{
		try
		{
			receiveThreshold = remoteSerialPort.getReceiveThreshold();
		}
		catch(Exception x)
		{
		}
		return receiveThreshold;
	}

	public int getReceiveTimeout()
	{
		try
		{
			receiveTimeout = remoteSerialPort.getReceiveTimeout();
		}
		catch(Exception x)
		{
		}
		return receiveTimeout;
	}

	public boolean isReceiveFramingEnabled()
	{
		try
		{
			receiveFramingEnabled = remoteSerialPort.isReceiveFramingEnabled();
		}
		catch(Exception x)
		{
		}
		return receiveFramingEnabled;
	}

	public boolean isReceiveThresholdEnabled()
	{
		try
		{
			receiveThresholdEnabled = remoteSerialPort.isReceiveThresholdEnabled();
		}
		catch(Exception x)
		{
		}
		return receiveThresholdEnabled;
	}

	public boolean isReceiveTimeoutEnabled()
	{
		try
		{
			receiveTimeoutEnabled = remoteSerialPort.isReceiveTimeoutEnabled();
		}
		catch(Exception x)
		{
		}
		return receiveTimeoutEnabled;
	}

	/**
	 * Cached before the remote call, so a failed call still leaves the requested size to be
	 * replayed by remoteSetup.
	 */
	public void setInputBufferSize(int size)
	{
		try
		{
			inputBufferSize = size;
			remoteSerialPort.setInputBufferSize(size);
		}
		catch(Exception x)
		{
			remoteSetupRequired = true;
		}
	}

	public void setOutputBufferSize(int size)
	{
		try
		{
			outputBufferSize = size;
			remoteSerialPort.setOutputBufferSize(size);
		}
		catch(Exception x)
		{
			remoteSetupRequired = true;
		}
	}

	/**
	 * For example, port "COM1" on host "pos1" prints as "COM1@pos1".
	 */
	public String toString()
	{
		return commPortName + '@' + remoteHostName;
	}

	/**
	 * Every method that touches the port follows the same guard. If a previous remote call failed,
	 * it replays the settings first and throws IOException if the replay also fails. It then makes
	 * the remote call and turns a RemoteException, or the NullPointerException seen after close,
	 * into IOException.
	 */
	private static class ProxyInputStream extends InputStream
	{
		/**
		 * The owning port is reached through this reference so the stream sees the current
		 * remoteSerialPort, including the null that close leaves behind.
		 */
		private final ProxySerialPort proxySerialPort;

		private ProxyInputStream(ProxySerialPort proxySerialPort)
		{
			this.proxySerialPort = proxySerialPort;
		}

		public int available()
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				return proxySerialPort.remoteSerialPort.available();
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}

		public void close()
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				proxySerialPort.remoteSerialPort.closeInputStream();
				return;
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}

		/**
		 * Does nothing, which matches markSupported returning false.
		 */
		public void mark(int readlimit)
		{
		}

		public boolean markSupported()
		{
			return false;
		}

		public int read()
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				// The remote value is returned unchanged.
				return proxySerialPort.remoteSerialPort.read();
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}

		public int read(byte[] b)
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				// Requests up to b.length bytes. The remote side may return fewer, and only that
				// many are copied and counted.
				byte[] bytes = proxySerialPort.remoteSerialPort.read(b.length);
				System.arraycopy(bytes, 0, b, 0, bytes.length);
				return bytes.length;
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}

		public int read(byte[] b, int off, int len)
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				// For example, with off 4 and len 8, if the remote port returns 3 bytes they land
				// in b[4] through b[6] and the method returns 3. The returned array must fit in b
				// from off onward.
				byte[] bytes = proxySerialPort.remoteSerialPort.read(len);
				System.arraycopy(bytes, 0, b, off, bytes.length);
				return bytes.length;
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}

		public void reset()
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				// Forwards to the remote resetInputStream; no mark position is kept locally.
				proxySerialPort.remoteSerialPort.resetInputStream();
				return;
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}

		public long skip(long n)
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				return proxySerialPort.remoteSerialPort.skip(n);
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}
	}

	/**
	 * Uses the same replay-then-call guard as ProxyInputStream, mapping RemoteException and the
	 * after-close NullPointerException to IOException.
	 */
	private static class ProxyOutputStream extends OutputStream
	{
		private final ProxySerialPort proxySerialPort;

		private ProxyOutputStream(ProxySerialPort proxySerialPort)
		{
			this.proxySerialPort = proxySerialPort;
		}

		public void close()
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				proxySerialPort.remoteSerialPort.closeOutputStream();
				return;
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}

		public void flush()
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				proxySerialPort.remoteSerialPort.flushOutputStream();
				return;
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}

		public void write(int b)
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				proxySerialPort.remoteSerialPort.write(b);
				return;
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}

		public void write(byte[] b)
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				proxySerialPort.remoteSerialPort.write(b);
				return;
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}

		public void write(byte[] b, int off, int len)
		throws IOException
		{
			if(proxySerialPort.remoteSetupRequired)
			{
				proxySerialPort.remoteSetup();
				if(proxySerialPort.remoteSetupRequired)
				{
					throw new IOException();
				}
			}
			try
			{
				// The remote write takes a whole array, so the slice is copied out first. For
				// example, off 2 and len 3 sends b[2], b[3] and b[4] as a three-byte array.
				byte[] b2 = new byte[len];
				System.arraycopy(b, off, b2, 0, len);
				proxySerialPort.remoteSerialPort.write(b2);
				return;
			}
			catch(RemoteException rx)
			{
			}
			catch(NullPointerException npx)
			{
			}
			throw new IOException();
		}
	}

	/**
	 * Calling super() exports this object through UnicastRemoteObject, so a remote port can call
	 * serialEvent on it over RMI. Events are passed on to the wrapped local listener.
	 */
	private static class RemoteSerialPortEventListenerImpl
	extends UnicastRemoteObject
	implements RemoteSerialPortEventListener
	{
		private SerialPortEventListener serialPortEventListener;
		private final ProxySerialPort proxySerialPort;

		RemoteSerialPortEventListenerImpl(ProxySerialPort proxySerialPort, SerialPortEventListener serialPortEventListener)
		throws RemoteException
		{
			super();
			this.proxySerialPort = proxySerialPort;
			this.serialPortEventListener = serialPortEventListener;
		}

		public void serialEvent(SerialPortEvent event)
		{
			try
			{
				// Any exception from the local listener is swallowed, so it does not travel back
				// to the remote caller.
				serialPortEventListener.serialEvent(event);
			}
			catch(Exception x)
			{
			}
		}
	}

	// Reapplies the locally cached port settings to the remote port.
	private void remoteSetup()
	{
		// Replays the cache in a fixed order: flow control, line parameters, buffer sizes, then
		// only the enabled receive options, the notify flags, and finally DTR and RTS. An
		// UnsupportedCommOperationException skips just that one setting. A RemoteException jumps
		// to the outer catch and leaves the flag set, so the next stream call tries the whole
		// replay again.
		try
		{
			try
			{
				remoteSerialPort.setFlowControlMode(flowControlMode);
			}
			catch(UnsupportedCommOperationException ucox)
			{
			}
			try
			{
				remoteSerialPort.setSerialPortParams(baudRate, dataBits, stopBits, parity);
			}
			catch(UnsupportedCommOperationException ucox)
			{
			}
			remoteSerialPort.setInputBufferSize(inputBufferSize);
			remoteSerialPort.setOutputBufferSize(outputBufferSize);
			if(receiveFramingEnabled)
			{
				try
				{
					remoteSerialPort.enableReceiveFraming(receiveFramingByte);
				}
				catch(UnsupportedCommOperationException ucox)
				{
				}
			}
			if(receiveThresholdEnabled)
			{
				try
				{
					remoteSerialPort.enableReceiveThreshold(receiveThreshold);
				}
				catch(UnsupportedCommOperationException ucox)
				{
				}
			}
			if(receiveTimeoutEnabled)
			{
				try
				{
					remoteSerialPort.enableReceiveTimeout(receiveTimeout);
				}
				catch(UnsupportedCommOperationException ucox)
				{
				}
			}
			remoteSerialPort.notifyOnBreakInterrupt(notifyOnBreakInterrupt);
			remoteSerialPort.notifyOnCTS(notifyOnCTS);
			remoteSerialPort.notifyOnCarrierDetect(notifyOnCarrierDetect);
			remoteSerialPort.notifyOnDSR(notifyOnDSR);
			remoteSerialPort.notifyOnDataAvailable(notifyOnDataAvailable);
			remoteSerialPort.notifyOnFramingError(notifyOnFramingError);
			remoteSerialPort.notifyOnOutputEmpty(notifyOnOutputEmpty);
			remoteSerialPort.notifyOnOverrunError(notifyOnOverrunError);
			remoteSerialPort.notifyOnParityError(notifyOnParityError);
			remoteSerialPort.notifyOnRingIndicator(notifyOnRingIndicator);
			remoteSerialPort.setDTR(dtr);
			remoteSerialPort.setRTS(rts);
			// Reached only after every remote call above returned, so the flag clears only when
			// the full replay went through.
			remoteSetupRequired = false;
		}
		catch(RemoteException rx)
		{
			remoteSetupRequired = true;
		}
	}

	private String commPortName;
	private RemoteSerialPort remoteSerialPort;
	private int baudRate;
	private int dataBits;
	private int flowControlMode;
	private int parity;
	private int stopBits;
	private int inputBufferSize;
	private int outputBufferSize;
	private int receiveFramingByte;
	private int receiveThreshold;
	private int receiveTimeout;
	private InputStream inputStream = new ProxyInputStream(this);
	private OutputStream outputStream = new ProxyOutputStream(this);
	private boolean notifyOnBreakInterrupt = false;
	private boolean notifyOnCTS = false;
	private boolean notifyOnCarrierDetect = false;
	private boolean notifyOnDSR = false;
	private boolean notifyOnDataAvailable = false;
	private boolean notifyOnFramingError = false;
	private boolean notifyOnOutputEmpty = false;
	private boolean notifyOnOverrunError = false;
	private boolean notifyOnParityError = false;
	private boolean notifyOnRingIndicator = false;
	private boolean receiveFramingEnabled;
	private boolean receiveThresholdEnabled;
	private boolean receiveTimeoutEnabled;
	/**
	 * Set by failed remote setters and cleared only by a complete remoteSetup. The streams read it
	 * before each operation.
	 */
	private boolean remoteSetupRequired = false;
	private boolean dtr = false;
	private boolean rts = false;
	/**
	 * The one listener allowed by addEventListener. It is cleared by removeEventListener and
	 * close.
	 */
	private SerialPortEventListener serialPortEventListener = null;
	private String remoteHostName;
	private static final Log log = LogManager.getLog();
}
