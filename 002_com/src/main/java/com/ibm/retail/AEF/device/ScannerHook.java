package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.io.DeviceAccessor;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;

import jpos.JposException;
import jpos.events.DataEvent;
import jpos.services.EventCallbacks;
import jpos.services.ScannerService14;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ScannerHook implementation of the DeviceHook interface.  This DeviceHook
 * notifies the POSDataProvider when scanners are used.
 */
public class ScannerHook extends InputHookImpl {

	private static Log log = LogFactory.getLog(ScannerHook.class);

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
	protected DeviceAccessor  deviceAccessor;
	
	/** Hooked Scanner Service */
	protected ScannerService14  deviceService;

	/** EventCallbacks for this hook */	
	protected EventCallbacks  eventCallbacks;

	/**
	 * Constructor for ScannerHook.
	 * @param dataProvider
	 * @param logicalName
	 */
	public ScannerHook(POSDataProviderImpl dataProvider, String logicalName)
		throws AEFException
	{
		try
		{
			this.dataProvider = dataProvider;
			this.logicalName = logicalName;
			this.session = dataProvider.getAEFSession();
			this.deviceRegistry = ((AEFSessionImpl)session).getDeviceRegistry();
	
			buildMethodTable();
		
			// The accessor is obtained after the method table is built. If the table fails, no
			// accessor is created and no hook is registered.
			deviceAccessor = deviceRegistry.newDeviceAccessor(logicalName);
			deviceService = (ScannerService14) deviceAccessor.getDeviceService();
			// baseService shares the same service instance, so the inherited InputHookImpl code
			// and this class act on one device service.
			baseService = deviceService;
			eventCallbacks = deviceAccessor.getEventCallbacks();
			
			// Registration is last, so the accessor cannot call invoke on a partly built hook.
			deviceAccessor.addDeviceHook(this);
		}
		catch (JposException jpex)
		{
			// Code 109 maps to -311 "No device defined". Other JavaPOS errors are logged and
			// mapped to -254.
			if (jpex.getErrorCode() == 109)
			{
				throw new AEFException(-311, "No device defined for "+logicalName);
			}
			else
			{
				log.warn("Error installing ScannerHook for " + logicalName + ":  Exception=" + jpex.getMessage());
				throw new AEFException(-254, "Error installing ScannerHook");
			}
		}			
		catch (Exception t)
		{
			log.warn("Error installing ScannerHook for " + logicalName + ":  Exception=" + t.getMessage());
			throw new AEFException(-254, "Error installing ScannerHook");
		}		
	}

	/**
	 * Sets the given POS_DEVICE property on the POSDataProvider.
	 * @param propName property name
	 * @param data property value
	 */
	protected void notifyPOSDataProvider(String propName, Object data)
	{
		try
		{		
			// Every value is stored under the "POS_DEVICE" category, keyed by propName.
			dataProvider.setPropertyValue("POS_DEVICE",  propName,  data);
		}
		catch (RemoteException re)
		{
			// A RemoteException is logged without the cause, and the property update is dropped.
			log.error(new AEFMessage(terminalNumber, "Unexpected remote exception."));
		}
	}

	/**
	 * Builds the table of methods hooked for this DeviceHook.
	 * The scanner hook is interested in the methods defined
	 * in the EventCallbacks and ScannerService14 classes.
	 */
	protected void buildMethodTable() throws ClassNotFoundException
	{
		if (log.isDebugEnabled())
			log.debug(new AEFMessage(terminalNumber, "ScannerHook build method table started."));
		
		hookedMethodHandlers = new HashMap();
		Method  hookedMethodHandler;

		/* Methods implemented by this hook */
		Class  myClass = this.getClass();

		/*
		 * Compare all supported methods table with the hook interface.
		 * set the method handler for the matches.
		*/
		Method[][]  hookableMethods = {
			Class.forName("jpos.services.EventCallbacks").getMethods(),
			Class.forName("jpos.services.ScannerService14").getMethods()
		};
		for (int i=0; i < hookableMethods.length; i++)
		{
			for (int j=0; j < hookableMethods[i].length; j++)
			{
				try
				{
					// Only public methods of the runtime class that match an interface method's
					// name and parameter types become handlers. Subclasses can add handlers by
					// declaring such methods.
					hookedMethodHandler = myClass.getMethod(hookableMethods[i][j].getName(), hookableMethods[i][j].getParameterTypes());
					hookedMethodHandlers.put(hookableMethods[i][j],  hookedMethodHandler);
				}
				catch (NoSuchMethodException nsmx)
				{
					/* skip silently - method wasn't found which means it isn't supported */
				}
				
			}
		}

		if (log.isDebugEnabled())
			log.debug(new AEFMessage(terminalNumber, "ScannerHook build method table completed."));
	}

	
	/**
	 * This method is the heart of the DeviceHook implementation
	 * and all invocations that have been hooked pass through
	 * this method.
	 * @param consumed
	 * @param m
	 * @param args
	 * @return Object
	 * @exception Throwable Thrown from the actual method handler
	 */
	public synchronized Object invoke(boolean[] consumed, Method m, Object[] args)
		throws Throwable
	{
		if (log.isDebugEnabled())
			log.debug(new AEFMessage(terminalNumber, "ScannerHook.invoke() on method " + m));
			
		// The consumed array is replaced on each call, and synchronized keeps concurrent
		// invocations from sharing it.
		this.consumed = consumed;

		Object  retValue = null;
		// Unhooked methods fall through, returning null with consumed left unchanged.
		Method  hookedMethodHandler = (Method)hookedMethodHandlers.get(m);
		if (hookedMethodHandler != null)
		{
			try
			{
				retValue = hookedMethodHandler.invoke(this, args);
			}
			catch (InvocationTargetException itx)
			{
				// The handler's exception is unwrapped so the caller sees the original exception
				// type.
				throw itx.getTargetException();
			}
			
		}
		
		return retValue;
	}
	
	/**
	 * Passes the scanned label and its type to the POSDataProvider.
	 * @param evt DataEvent instance of interest.
	 */
	public void fireDataEvent(DataEvent evt)
	{
		try
		{
			// A null label is skipped, but the label type below is still sent.
			byte[] scanData = deviceService.getScanDataLabel();
			// The bytes are decoded with the platform default charset.
			if (scanData!= null) notifyPOSDataProvider("LAST_SCAN_LABEL",  new String(scanData));
			int scanType = deviceService.getScanDataType();
			// The type is stored as its decimal string, for example 101 becomes "101".
			notifyPOSDataProvider("LAST_SCAN_LABEL_TYPE",  String.valueOf(scanType));

		}
		catch (JposException j)
		{
			log.error(new AEFMessage(terminalNumber, "JavaPOS exception in ScannerHook." + j));
		}
	}
}
