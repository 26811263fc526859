package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.event.ScaleEvent;
import com.ibm.retail.AEF.io.DeviceAccessor;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import jpos.JposException;
import jpos.events.DataEvent;
import jpos.events.ErrorEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;
import jpos.services.ScaleService14;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ScaleHook implementation of the DeviceHook interface.  This DeviceHook
 * notifies the POSDataProvider when scales are used.
 */
public class ScaleHook extends InputHookImpl {

	private static Log log = LogFactory.getLog(ScaleHook.class);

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
	
	/** Hooked Scale Service */
	protected ScaleService14  deviceService;

	/** EventCallbacks for this hook */	
	protected EventCallbacks  eventCallbacks;

	protected int weightUnit;
	protected int weightAmount;

	/**
	 * Constructor for ScaleHook.
	 * @param dataProvider
	 * @param logicalName
	 */
	public ScaleHook(POSDataProviderImpl dataProvider, String logicalName)
		throws AEFException
	{
		// Any failure while wiring the hook becomes an AEFException, so callers see only the -311
		// and -254 codes, never a raw JposException.
		try
		{
			this.dataProvider = dataProvider;
			this.logicalName = logicalName;
			this.session = dataProvider.getAEFSession();
			this.deviceRegistry = ((AEFSessionImpl)session).getDeviceRegistry();
	
			// The method table is built before the accessor exists, so it depends only on this
			// class's public methods and the JavaPOS interfaces, not on the device.
			buildMethodTable();
		
			deviceAccessor = deviceRegistry.newDeviceAccessor(logicalName);
			deviceService = (ScaleService14) deviceAccessor.getDeviceService();
			// baseService is kept alongside the typed deviceService so the inherited InputHookImpl
			// code can reach the same service instance.
			baseService = deviceService;
			// Data events are enabled here, at install time, so the device raises DataEvents that
			// reach fireDataEvent through the hook.
			deviceService.setDataEventEnabled(true);
			eventCallbacks = deviceAccessor.getEventCallbacks();
			
			// Registration is the last step, so the accessor never calls invoke on a hook whose
			// fields are still unset.
			deviceAccessor.addDeviceHook(this);
		}
		catch (JposException jpex)
		{
			// JavaPOS error code 109 is reported as "No device defined" (-311). Every other
			// JavaPOS error is logged and reported as -254.
			if (jpex.getErrorCode() == 109)
			{
				throw new AEFException(-311, "No device defined for "+logicalName);
			}
			else
			{
				log.warn("Error installing ScaleHook for " + logicalName + ":  Exception=" + jpex.getMessage());
				throw new AEFException(-254, "Error installing ScaleHook");
			}
		}			
		catch (Exception t)
		{
			log.warn("Error installing ScaleHook for " + logicalName + " :  Exception=" + t.getMessage());
			throw new AEFException(-254, "Error installing ScaleHook");
		}		
	}

	/**
	 * Creates a ScaleEvent for the given weight and passes it to the
	 * POSDataProvider, if one was created.
	 * @param amt weight amount
	 * @param units weight unit
	 */
	protected void notifyPOSDataProvider(int amt, int units)
	{
		// As written in this class, createScaleEvent returns null, so nothing reaches the data
		// provider unless a subclass overrides it.
		ScaleEvent evt = createScaleEvent(amt,  units);

		// A null event means there is nothing to report, and the data provider is not called.
		if (evt != null)
		{
			/* Tell data provider about the ScaleEvent */
			dataProvider.processEvent(evt);
		}
	}

	/**
	 * Creates the ScaleEvent for the given weight.  Returns null.
	 */
	protected ScaleEvent createScaleEvent(int amt, int units)
	{
		ScaleEvent evt = null;
		
		return evt;
	} 

	/**
	 * Builds the table of methods hooked for this DeviceHook.
	 * The scale hook is interested in the methods defined
	 * in the EventCallbacks and ScaleService14 classes.
	 */
	protected void buildMethodTable() throws ClassNotFoundException
	{
		// Keys are the interface Method objects, and values are this class's public methods with
		// the same name and parameter types. invoke looks up by the interface Method it receives.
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
			Class.forName("jpos.services.ScaleService14").getMethods()
		};
		// Both EventCallbacks and ScaleService14 are scanned. A method name and signature declared
		// in both maps to the same handler in this class.
		for (int i=0; i < hookableMethods.length; i++)
		{
			for (int j=0; j < hookableMethods[i].length; j++)
			{
				try
				{
					// getMethod finds only public methods, including inherited ones. A handler
					// must be public and match the parameter types exactly to be hooked.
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
			log.debug(new AEFMessage(terminalNumber, "* Scale invoke. method=" + m.getName()));
		
		// The consumed array is stored so the handler can flag the call as consumed. It is
		// overwritten on every invoke, which is why invoke is synchronized.
		this.consumed = consumed;

		Object  retValue = null;
		// A method with no handler returns null, and this hook does not mark it consumed.
		Method  hookedMethodHandler = (Method)hookedMethodHandlers.get(m);
		if (hookedMethodHandler != null)
		{
			try
			{
				retValue = hookedMethodHandler.invoke(this, args);
			}
			catch (InvocationTargetException itx)
			{
				// The handler's own exception is rethrown unwrapped, so callers see the
				// JposException or other exception that the handler raised.
				throw itx.getTargetException();
			}
			
		}
		
		return retValue;
	}
	
	/**
	 * Processes the DataEvent.
	 * @param evt DataEvent instance of interest.
	 */
	public void fireDataEvent(DataEvent evt)
	{
		try
		{
			// Only the weight unit is refreshed on a DataEvent. The event is not forwarded
			// anywhere.
			weightUnit = deviceService.getWeightUnit();
			if (log.isDebugEnabled())
			{
				log.debug(new AEFMessage(terminalNumber, "**** Scale DataEvent. weightUnit=" + weightUnit));
			}
		}
		catch (JposException j)
		{
			// JavaPOS errors are logged rather than thrown, so event delivery to the application
			// continues.
			log.error(new AEFMessage(terminalNumber, "JavaPOS exception in ScaleHook." + j));
		}
	}
	
	/**
	 * Processes the ErrorEvent.
	 * @param evt ErrorEvent instance of interest.
	 */
	public void fireErrorEvent(ErrorEvent evt)
	{
		try
		{
			weightUnit = deviceService.getWeightUnit();
			if (log.isDebugEnabled())
			{
				log.debug(new AEFMessage(terminalNumber, "**** Scale ErrorEvent. weightUnit=" + weightUnit));
			}
		}
		catch (JposException j)
		{
			log.error(new AEFMessage(terminalNumber, "JavaPOS exception in ScaleHook." + j));
		}
	}

	/**
	 * Processes the StatusUpdateEvent.
	 * @param evt StatusUpdateEvent instance of interest.
	 */
	public void fireStatusUpdateEvent(StatusUpdateEvent evt)
	{
		try
		{
			weightUnit = deviceService.getWeightUnit();
			if (log.isDebugEnabled())
			{
				// getAsyncMode is called only when debug logging is on. A JposException from it is
				// caught by the same handler below.
				log.debug(new AEFMessage(terminalNumber, "**** Scale StatusEvent. asyncMode=" + deviceService.getAsyncMode()));
				log.debug(new AEFMessage(terminalNumber, "**** Scale StatusEvent. status=" + evt.getStatus()));
				log.debug(new AEFMessage(terminalNumber, "**** Scale StatusEvent. weightUnit=" + weightUnit));
			}
		}
		catch (JposException j)
		{
			log.error(new AEFMessage(terminalNumber, "JavaPOS exception in ScaleHook." + j));
		}
	}

	/**
	 * Obtains scale data and notifies the POSDataProvider with the
	 * weight amount and weight unit.
	 * @param weightData
	 * @param timeout
	 * @exception JposException
	 */
	public void readWeight(int[] weightData, int timeout)
	throws JposException
	{
		try
		{
			// This loop only logs each element. It does not change weightData or the state of this
			// hook.
			for (int i=0; i<weightData.length; i++)
			{
				if (log.isDebugEnabled())
				{
					log.debug(new AEFMessage(terminalNumber, "**** Scale readWeight. weightUnit=" + weightUnit));
					log.debug(new AEFMessage(terminalNumber, "**** Scale readWeight. weightData[" + i +"]=" + weightData[i]));
				}

							
			}

			// The unit is read from the service after the call, and the weight is taken from
			// weightData[0]. For example, weightData {1250} with unit 2 notifies with amount 1250
			// and unit 2.
			weightUnit = deviceService.getWeightUnit();
			// An empty weightData array throws ArrayIndexOutOfBoundsException here, and the catch
			// below does not handle it.
			weightAmount = weightData[0];
			notifyPOSDataProvider(weightAmount, weightUnit);
		}
		catch (JposException j)
		{
			log.error(new AEFMessage(terminalNumber, "JavaPOS exception in ScaleHook." + j));
		}
	}

}
