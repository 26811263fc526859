/*
 * Stands in for a javax.comm serial port whose line settings, buffer sizes, DTR/RTS and
 * notification flags are plain fields that setters store unchecked. The modem status lines read
 * false, and receive threshold, timeout and framing are refused. Each nested stream keeps its own
 * closed flag in a BooleanMonitor. Writes are dropped until the output stream is closed and throw
 * IOException after that, while any read or skip that needs data waits for the input stream to
 * close and then throws IOException. close on the port closes both streams, which also lets a
 * waiting reader proceed.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import javax.comm.SerialPort;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

import org.apache.commons.logging.Log;

/**
 * Emulates a SerialPort without controlling any real device.
 * <p>
 * Output written to the port is discarded; reads block until the input stream is closed.
 */
public class SerialPortEmulator extends SerialPort
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5639-P49 \n(C) Copyright Examplesoft Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

	/**
	 * returns the baud rate set by setSerialPortParams.
	 */
	public int getBaudRate()
	{
		return baudRate;
	}

	/**
	 * returns the data bits set by setSerialPortParams.
	 */
	public int getDataBits()
	{
		return dataBits;
	}

	/**
	 * returns the stop bits set by setSerialPortParams.
	 */
	public int getStopBits()
	{
		return stopBits;
	}

	/**
	 * returns the parity set by setSerialPortParams.
	 */
	public int getParity()
	{
		return parity;
	}

	/**
	 * provides a dummy implementation of sendBreak, but no method for checking the contents of the break.
	 */
	public void sendBreak(int millis)
	{
	}

	/**
	 * this just does a minimal assignment of flowcontrol parameters
	 */
	public void setFlowControlMode(int flowcontrol) throws UnsupportedCommOperationException
	{
		// Any integer is kept and returned unchanged by getFlowControlMode; the declared exception
		// is never raised.
		this.flowControl=flowcontrol;
	}

	/**
	 * this just returns the flowcontrol parameters without checking for validity.
	 */
	public int getFlowControlMode()
	{
		return flowControl;
	}

	/**
	 * the emulated port has no receive FIFO, so the trigger level has no effect.
	 */
	public void setRcvFifoTrigger(int trigger)
	{
	}

	/**
	 * this just does a minimal assignment of serial port parameters
	 */
	public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
		throws UnsupportedCommOperationException
	{
		// No validation: setSerialPortParams(300, 5, 2, 1) leaves getBaudRate() at 300,
		// getDataBits() at 5 and so on, and the declared exception is never thrown.
		this.baudRate=baudrate;
		this.dataBits=dataBits;
		this.stopBits=stopBits;
		this.parity=parity;
	}

	public void setDTR(boolean dtr)
	{
		this.dtr=dtr;
	}

	public boolean isDTR()
	{
		return dtr;
	}

	public void setRTS(boolean rts)
	{
		this.rts=rts;
	}

	public boolean isRTS()
	{
		return rts;
	}

	/**
	 * The input lines CTS, DSR, RI and CD always read false, whatever DTR and RTS are set to.
	 */
	public boolean isCTS()
	{
		return false;
	}

	public boolean isDSR()
	{
		return false;
	}

	public boolean isRI()
	{
		return false;
	}

	public boolean isCD()
	{
		return false;
	}

	/**
	 * The listener is not kept and no TooManyListenersException is thrown, so a second call
	 * succeeds too and the notifyOn flags below never lead to an event.
	 */
	public void addEventListener(SerialPortEventListener lsnr) throws TooManyListenersException
	{
	}

	public void removeEventListener()
	{
	}

	public void notifyOnDataAvailable(boolean enable)
	{
		this.notifyOnDataAvailable=enable;
	}

	public void notifyOnOutputEmpty(boolean enable)
	{
		this.notifyOnOutputEmpty=enable;
	}

	public void notifyOnCTS(boolean enable)
	{
		this.notifyOnCTS=enable;
	}

	public void notifyOnDSR(boolean enable)
	{
		this.notifyOnDSR=enable;
	}

	public void notifyOnRingIndicator(boolean enable)
	{
		this.notifyOnRI=enable;
	}

	public void notifyOnCarrierDetect(boolean enable)
	{
		this.notifyOnCD=enable;
	}

	public void notifyOnOverrunError(boolean enable)
	{
		this.notifyOnOverrunError=enable;
	}

	public void notifyOnParityError(boolean enable)
	{
		this.notifyOnParityError=enable;
	}

	public void notifyOnFramingError(boolean enable)
	{
		this.notifyOnFramingError=enable;
	}

	public void notifyOnBreakInterrupt(boolean enable)
	{
		this.notifyOnBreakInterrupt=enable;
	}

	/**
	 *  just returns the name that was set at instantiation 
	 */
	public String getName()
	{
		return ourName;
	}

	/**
	 *  just returns the name that was set at instantiation 
	 */
	public String toString()
	{
		return getName();
	}

	/**
	 * returns the input stream set at instantiation.
	 */
	public InputStream getInputStream() throws IOException
	{
		return inputStream;
	}

	/**
	 * returns the output stream set at instantiation.
	 */
	public OutputStream getOutputStream() throws IOException
	{
		return outputStream;
	}

	public void close()
	{
		// Each close has its own try, so a failure closing the input stream still lets the output
		// stream close; exceptions are swallowed, and a second call only sets both closed flags
		// again.
		try
		{
			inputStream.close();
		}
		catch(Exception x)
		{
		}
		try
		{
			outputStream.close();
		}
		catch(Exception x)
		{
		}

	}

	public void enableReceiveThreshold(int thresh) throws UnsupportedCommOperationException
	{
		// Refused, so callers must handle UnsupportedCommOperationException; the matching disable
		// call does nothing and the getters report disabled with a value of 0. The timeout and
		// framing methods below follow the same pattern.
		throw new UnsupportedCommOperationException();
	}

	public void disableReceiveThreshold()
	{
	}

	public boolean isReceiveThresholdEnabled()
	{
		return false;
	}

	public int getReceiveThreshold()
	{
		return 0;
	}

	public void enableReceiveTimeout(int rcvTimeout) throws UnsupportedCommOperationException
	{
		throw new UnsupportedCommOperationException();
	}

	public void disableReceiveTimeout()
	{
	}

	public boolean isReceiveTimeoutEnabled()
	{
		return false;
	}

	public int getReceiveTimeout()
	{
		return 0;
	}

	public void enableReceiveFraming(int framingByte) throws UnsupportedCommOperationException
	{
		throw new UnsupportedCommOperationException();
	}

	public void disableReceiveFraming()
	{
	}

	public boolean isReceiveFramingEnabled()
	{
		return false;
	}

	public int getReceiveFramingByte()
	{
		return 0;
	}

	public void setInputBufferSize(int size)
	{
		// Stored as given, including 0 or negative sizes, and read back by getInputBufferSize;
		// nothing in the emulator buffers data.
		this.inputBufferSize=size;
	}

	public int getInputBufferSize()
	{
		return this.inputBufferSize;
	}

	public void setOutputBufferSize(int size)
	{
		this.outputBufferSize=size;
	}

	public int getOutputBufferSize()
	{
		return this.outputBufferSize;
	}

	/**
	 * Input side of the port that never yields data: each request that would need bytes waits for
	 * closedMonitor to become true and then fails.
	 */
	private static class EmulatorInputStream extends InputStream
	{

		private EmulatorInputStream(SerialPortEmulator serialPort)
		{
			this.serialPort=serialPort;
			this.closedMonitor=new BooleanMonitor(false);
		}

		public int read() throws IOException
		{
			// If the stream is already closed the wait is skipped; either way the method ends in
			// IOException, so it never returns a byte or -1.
			if(closedMonitor.is(false))
			{
				if(serialPort.log.isWarnEnabled())
				{
					serialPort.log.warn("unsatisfiable request; blocking until closed");
				}
				try
				{
					// Any exception from the wait is discarded and execution falls through to the
					// IOException.
					closedMonitor.waitFor(true);
				}
				catch(Exception x)
				{
				}
			}
			throw new IOException();
		}

		public int read(byte b[]) throws IOException
		{
			// Argument checks come first: null throws NullPointerException, and a zero-length
			// array returns 0 without waiting, even when closed.
			if(b==null)
			{
				throw new NullPointerException();
			}
			if(b.length==0)
			{
				return 0;
			}
			if(closedMonitor.is(false))
			{
				if(serialPort.log.isWarnEnabled())
				{
					serialPort.log.warn("unsatisfiable request; blocking until closed");
				}
				try
				{
					closedMonitor.waitFor(true);
				}
				catch(Exception x)
				{
				}
			}
			throw new IOException();
		}

		public int read(byte b[], int off, int len) throws IOException
		{
			// Here the length test precedes the null test, so read(null, 0, 0) returns 0 while
			// read(null, 0, 1) throws NullPointerException.
			if(len==0)
			{
				return len;
			}
			if(b==null)
			{
				throw new NullPointerException();
			}
			if(closedMonitor.is(false))
			{
				if(serialPort.log.isWarnEnabled())
				{
					serialPort.log.warn("unsatisfiable request; blocking until closed");
				}
				try
				{
					closedMonitor.waitFor(true);
				}
				catch(Exception x)
				{
				}
			}
			throw new IOException();
		}

		public long skip(long n) throws IOException
		{
			// skip(0) returns 0 at once; any other n, negative included, waits for close and then
			// throws IOException.
			if(n==0L)
			{
				return n;
			}
			if(closedMonitor.is(false))
			{
				if(serialPort.log.isWarnEnabled())
				{
					serialPort.log.warn("unsatisfiable request; blocking until closed");
				}
				try
				{
					closedMonitor.waitFor(true);
				}
				catch(Exception x)
				{
				}
			}
			throw new IOException();
		}

		public int available() throws IOException
		{
			return 0;
		}

		public void close() throws IOException
		{
			// Marks the stream closed; read and skip wait for this flag, so a waiting reader
			// proceeds to its IOException.
			closedMonitor.set(true);
		}

		BooleanMonitor closedMonitor;

		/**
		 * Does nothing. 
		 */
		public void mark(int readlimit)
		{
			//nothing to do
		}

		/**
		 * Does nothing. 
		 */
		public void reset() throws IOException
		{
		}

		/**
		 * Returns false. 
		 */
		public boolean markSupported()
		{
			return false;
		}

		private final SerialPortEmulator serialPort;
	}

	/**
	 * Output side of the port: bytes are discarded while it is open, and every write or flush
	 * after close throws IOException.
	 */
	static private class EmulatorOutputStream extends OutputStream
	{

		private EmulatorOutputStream(SerialPortEmulator serialPort)
		{
			this.serialPort=serialPort;
			closedMonitor=new BooleanMonitor(false);
		}

		public void write(int b) throws IOException
		{
			if(closedMonitor.is(true))
			{
				throw new IOException();
			}
		}

		public void write(byte[] b) throws IOException
		{
			if(closedMonitor.is(true))
			{
				throw new IOException();
			}
		}

		public void write(byte[] b, int off, int len) throws IOException
		{
			if(closedMonitor.is(true))
			{
				throw new IOException();
			}
		}

		public void flush() throws IOException
		{
			if(closedMonitor.is(true))
			{
				throw new IOException();
			}
		}

		public void close() throws IOException
		{
			// Once set, the flag stays true because no method here clears it, so the stream cannot
			// be reopened.
			closedMonitor.set(true);
		}

		BooleanMonitor closedMonitor;
		private final SerialPortEmulator serialPort;
	}

	/**
	 * Settings a fresh port reports before setSerialPortParams is called: 9600 baud, 8 data bits,
	 * 1 stop bit and parity 0.
	 */
	private int baudRate=9600;
	private int dataBits=8;
	private int stopBits=1;
	private int parity=0;
	private int flowControl=0;
	private boolean dtr=true;
	private boolean rts=true;
	private int inputBufferSize=0;
	private int outputBufferSize=0;
	private boolean notifyOnBreakInterrupt=false;
	private boolean notifyOnFramingError=false;
	private boolean notifyOnParityError=false;
	private boolean notifyOnOverrunError=false;
	private boolean notifyOnCD=false;
	private boolean notifyOnRI=false;
	private boolean notifyOnDSR=false;
	private boolean notifyOnCTS=false;
	private boolean notifyOnOutputEmpty=false;
	private boolean notifyOnDataAvailable=false;
	/**
	 * Each port owns one pair of streams created with it. The streams reach log only inside read
	 * and skip, so log being initialized after them causes no null access during construction.
	 */
	private InputStream inputStream=new EmulatorInputStream(this);
	private OutputStream outputStream=new EmulatorOutputStream(this);
	private String ourName="Serial Port Emulator";
	private final Log log=LogManager.getLog();
}
