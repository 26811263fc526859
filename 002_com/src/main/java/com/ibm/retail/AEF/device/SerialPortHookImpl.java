package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.io.SerialPortAccessor;
import com.ibm.retail.AEF.io.SerialPortHook;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.comm.SerialPort;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SerialPortHookImpl implementation of the SerialPortHook
 * interface.
 * 
 */
public class SerialPortHookImpl implements SerialPortHook 
{

	private static Log log = LogFactory.getLog(SerialPortHookImpl.class);

	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	/** The POSDataProvider used with this device hook. */
	protected POSDataProviderImpl  dataProvider;

	/** The terminal number for this session. Used in logging. */
	protected String  terminalNumber;
	
	/** The DeviceRegistry for obtaining device instances. */
	protected DeviceRegistry  deviceRegistry;

	/** Methods currently hooked by this class */
	protected HashMap  hookedMethodHandlers;
	
	/** Device accessor for this hook */
	protected SerialPortAccessor  serialPortAccessor;
	
	/** The serial port under question */
	protected SerialPort  serialPort;
	
	/** flag indicating serial port hook consumed this */
	protected boolean[] consumed;
	
	/** The logical name for this device hook */
	protected String  logicalName;

	/** The AEF session in use by this device hook */
	protected AEFSession session;	

	/**
	 * Constructor for SerialPortHookImpl.
	 * 
	 * @param dataProvider
	 * @param logicalName
	 * @exception AEFException Thrown if the hook cannot be installed.
	 */
	public SerialPortHookImpl(POSDataProviderImpl dataProvider, String logicalName)
		throws AEFException
	{
		try
		{
			this.dataProvider = dataProvider;
			this.logicalName = logicalName;
			this.session = dataProvider.getAEFSession();
			// The session must be an AEFSessionImpl. Any other type throws ClassCastException,
			// which becomes the -254 AEFException below.
			this.deviceRegistry = ((AEFSessionImpl)session).getDeviceRegistry();
	
			// The handler table is built before the accessor is created, so it reflects only this
			// class and the javax.comm interfaces.
			buildMethodTable();
		
			serialPortAccessor = deviceRegistry.newSerialPortAccessor(logicalName);
			serialPort = serialPortAccessor.getSerialPort();
			// The hook is registered last, after serialPort is set, because getOutputStream uses
			// serialPort as soon as calls are routed here.
			serialPortAccessor.addSerialPortHook(this);
		}			
		catch (Exception t)
		{
			log.warn("Error installing SerialPortHook for " + logicalName + " :  Exception=" + t.getMessage());
			// Unlike the device hooks, this constructor wraps the original exception as the cause
			// and has no separate "no device" code.
			throw new AEFException(-254, 0, "Error installing SerialPortHookImpl", t);
		}		
	}

	/**
	 * Builds the table of methods hooked for this DeviceHook.
	 * The serial port hook is interested in the methods defined
	 * in the SerialPortEventListener and SerialPort classes.
	 */
	protected void buildMethodTable() throws ClassNotFoundException
	{
		hookedMethodHandlers = new HashMap();
		Method  hookedMethodHandler;

		/* Methods implemented by this hook */
		Class  myClass = this.getClass();

		/*
		 * Compare all supported methods table with the hook interface.
		 * set the method handler for the matches.
		*/
		Method[][]  hookableMethods = {
			Class.forName("javax.comm.SerialPortEventListener").getMethods(),
			Class.forName("javax.comm.SerialPort").getMethods()
		};
		// SerialPortEventListener and SerialPort methods are both matched against this class's
		// public methods by name and parameter types.
		for (int i=0; i < hookableMethods.length; i++)
		{
			for (int j=0; j < hookableMethods[i].length; j++)
			{
				try
				{
					// getMethod sees only public methods. Non-matching interface methods are
					// skipped and never reach a handler.
					hookedMethodHandler = myClass.getMethod(hookableMethods[i][j].getName(), hookableMethods[i][j].getParameterTypes());
					hookedMethodHandlers.put(hookableMethods[i][j],  hookedMethodHandler);
				}
				catch (NoSuchMethodException nsmx)
				{
					/* skip silently - method wasn't found which means it isn't supported */
				}
				
			}
		}
	}

	
	/**
	 * This method is the heart of the SerialPortHook implementation
	 * and all invocations that have been hooked pass through
	 * this method.
	 * @param consumed true if serial port will perform functionality, rather than OS.
	 * @param m Method
	 * @param args Method arguments
	 * @return Object
	 * @exception Throwable Thrown from the actual method handler
	 */
	public synchronized Object invoke(boolean[] consumed, Method m, Object[] args)
		throws Throwable
	{
		if (log.isDebugEnabled())
			log.debug(new AEFMessage(terminalNumber, "* SerialPort invoke. method=" + m.getName()));
		
		// The consumed array is stored so handlers such as getOutputStream can set consumed[0].
		// Because it is a per-call field, invoke is synchronized.
		this.consumed = consumed;

		Object  retValue = null;
		// Methods with no handler return null and leave consumed untouched, so the caller's own
		// behavior applies.
		Method  hookedMethodHandler = (Method)hookedMethodHandlers.get(m);
		if (hookedMethodHandler != null)
		{
			try
			{
				retValue = hookedMethodHandler.invoke(this, args);
			}
			catch (InvocationTargetException itx)
			{
				// The target exception is rethrown, so an IOException from getOutputStream reaches
				// the caller as itself.
				throw itx.getTargetException();
			}
			
		}
		
		return retValue;
	}
	
	/**
	 * Returns output stream for the serial port and marks
	 * the call as consumed.
	 * 
	 * @return OutputStream
	 * @exception IOException Thrown if no DSR Data Set Ready
	 * signal is detected.
	 */
	public OutputStream getOutputStream()
	throws IOException
	{
		OutputStream  os = null;

		if (log.isDebugEnabled())
		{
			// serialPort.isDSR() is queried here only for logging, and again below for the actual
			// check.
			log.debug(new AEFMessage(terminalNumber, "**** SerialPort getOutputStream() check DSR status=" + serialPort.isDSR()));
		}

		// consumed is set before the DSR check, so even when the IOException is thrown the call
		// counts as handled here.
		consumed[0] = true; // tell calling hook that we will perform actual getOutputStream method.
		if (!serialPort.isDSR())
		{
			if (log.isDebugEnabled())
			{
				log.debug(new AEFMessage(terminalNumber, "**** SerialPort getOutputStream() throwing IOException."));
			}

			// When DSR is absent, the caller gets an IOException instead of a stream, even though
			// the port is open.
			throw new IOException("No DSR on serial port.  No serial port device detected.");
		}
		
		os = serialPort.getOutputStream();
		
		return os;
	}
}
