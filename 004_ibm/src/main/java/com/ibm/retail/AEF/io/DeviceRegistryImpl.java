package com.ibm.retail.AEF.io;

import static jpos.JposConst.JPOS_E_FAILURE;
import static jpos.JposConst.JPOS_E_ILLEGAL;
import static jpos.JposConst.JPOS_E_NOEXIST;
import static jpos.JposConst.JPOS_E_NOSERVICE;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;

import jpos.BaseControl;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.events.DataEvent;
import jpos.events.DataListener;
import jpos.events.DirectIOEvent;
import jpos.events.DirectIOListener;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;
import jpos.events.OutputCompleteEvent;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceLoader;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

import org.apache.commons.logging.Log;

/**
 * Registry of devices, providing access to device services, device controls
 * and serial ports.
 * 
 * @see DeviceRegistry
 * @see DeviceAccessor
 */
public class DeviceRegistryImpl implements DeviceRegistry
{
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n"
		+ "5639-P49 \n"
		+ "(C) Copyright Example Corp. 2004. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * This creates an instance for the "jpos.res.jpos" domain.
	 */
	public DeviceRegistryImpl() throws JposException
	{
		this("jpos.res.jpos");
	}

	/**
	 * This creates an instance for the "jpos.res.jpos" domain if isRealMode
	 * is true, or for the "com.ibm.retail.AEF.io.emujpos" domain otherwise.
	 * 
	 * @param isRealMode if true the real devices domain is used, otherwise
	 *            the emulated devices domain is used
	 */
	public DeviceRegistryImpl(boolean isRealMode) 
		throws JposException, IOException
	{
		this(isRealMode ? "jpos.res.jpos" : "com.ibm.retail.AEF.io.emujpos");
	}

    /**
     * Deprecated constructor; a warning is logged when it is invoked.
     * 
     * @param domain domain used for registry lookups
     */
    public DeviceRegistryImpl(String domain) throws JposException {
    	// "?" is the terminal ID used in log messages when none is given.
    	this("?", domain, new HashMap());
        log.warn("deprecated constructor invoked", new Throwable());
    }

    /**
     * Deprecated constructor; a warning is logged when it is invoked.
     * 
     * @param domain domain used for registry lookups
     * @param defaults map of name value pairs to be used if not defined in the 
	 *        registry
     */
    public DeviceRegistryImpl(String domain, HashMap defaults)
    	throws JposException 
    {
    	this("?", domain, defaults);
        log.warn("deprecated constructor invoked", new Throwable());
    }

    /**
	 * This public constructor creates an instance
	 * 
	 * @param terminalID textual name for this registry (e.g. device session
	 * 			  id); this is used in log messages to allow tracing logs for a
	 * 			  particular instantiation
	 * @param domain domain used for registry lookups
     */
    public DeviceRegistryImpl(String terminalID, String domain)
    	throws JposException
	{
    	this(terminalID, domain, new HashMap());
	}

    /**
	 * This public constructor creates an instance
	 * 
	 * @param terminalID textual name for this registry (e.g. device session
	 * 			  id); this is used in log messages to allow tracing logs for a
	 * 			  particular instantiation
	 * @param domain domain used for registry lookups
	 * @param defaults map of name value pairs to be used if not defined in the 
	 *        registry
     */
    public DeviceRegistryImpl(String terminalID, String domain, HashMap defaults)
    	throws JposException
    {
		if (log.isDebugEnabled()) {
			log.debug(terminalID + ": domain == " + domain);
		}
		this.terminalID = terminalID;
    	this.domain = domain;
		// The defaults are copied, so later changes to the caller's map have no effect on this
		// registry.
		this.defaultPropertiesMap = new HashMap(defaults);
    }

    /**
     * This returns true if "CashDrawer1" is emulated (serviceClass starting
     * "com.ibm.retail.AEF.io" and ending with "Emulator"), or false if running
     * as a "real" device.<br><br>
     * 
     * This method is deprecated and calls isEmulatedDevice("CashDrawer1").
     */
    public boolean isEmulatedIO() throws JposException
    {
    	log.warn(terminalID + ": deprecated method invoked");
		return isEmulatedDevice("CashDrawer1");
    }
    
	/**
	 * This returns true if the device corresponding to the passed logical 
	 * device name is emulated (serviceClass starting "com.ibm.retail.AEF.io"
	 * and ending with "Emulator"), or false otherwise, including when its
	 * entry cannot be obtained.
	 * 
	 * @param logicalDeviceName logical device name in this registry
	 */
	public boolean isEmulatedDevice(String logicalDeviceName)
		throws JposException
	{
		boolean emulatedDevice = false;
		try {
			String serviceClass = (String) getJposEntry(logicalDeviceName)
					.getPropertyValue("serviceClass");
			// A missing or non-String serviceClass, or an unknown device, lands in the catch
			// block, so the result is false.
			emulatedDevice = serviceClass.startsWith("com.ibm.retail.AEF.io")
							 && serviceClass.endsWith("Emulator");
		}
		catch (Exception x) {
		}
		return emulatedDevice;
	}

	/**
	 * This returns the textual id for this terminal. This is useful for
	 * filtering a set of log messages.
	 * 
	 * @return the textual id for this terminal.
	 */
	public String getTerminalID()
	{
		return terminalID;
	}

	/**
	 * This creates an access object for the device named by 
	 * logicalDeviceName, creating the ServiceInstanceManager for that device
	 * on first use.
	 * 
	 * @param logicalDeviceName logical device name in this registry
	 * 
	 * @throws JposException if there is no such device
	 */
	public DeviceAccessor newDeviceAccessor(String logicalDeviceName)
		throws JposException
	{
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": invoked");
		}
		ServiceInstanceManager serviceInstanceManager;
		// Holding the map lock makes the check and the insert atomic, so one manager is created
		// per logical name. getJposEntry is synchronized on this registry, so this path takes the
		// map lock and then the registry lock.
		synchronized (serviceInstanceManagerMap) {
			serviceInstanceManager = (ServiceInstanceManager) 
					serviceInstanceManagerMap.get(logicalDeviceName);
			if (serviceInstanceManager == null) {
				// getJposEntry throws JPOS_E_NOEXIST for an unknown device, and nothing is put in
				// the map in that case.
				serviceInstanceManager = new ServiceInstanceManager(
						getJposEntry(logicalDeviceName));
				serviceInstanceManagerMap.put(logicalDeviceName, 
						serviceInstanceManager);
			}
		}
		return serviceInstanceManager.newDeviceAccessor();
	}

	/**
	 * This returns a session-unique JposEntry for the named logical device. 
	 * If no entry exists under the session-unique name, the entry named 
	 * "logicalDeviceName@domain" (or else "logicalDeviceName") is copied, 
	 * the default properties not already defined are added to the copy, and
	 * the copy is added to the JavaPOS entry registry under the 
	 * session-unique name.
	 * 
	 * @param logicalDeviceName logical device name in this registry
	 * 
	 * @return JposEntry for this logical device name
	 * 
	 * @throws JposException if there is no such device
	 */
	public synchronized JposEntry getJposEntry(String logicalDeviceName) 
		throws JposException
	{
		/*
		 * Create a unique name, to allow multiple sessions to the same device,
		 * and register it with the "real" JPos Registry.
		 */
		String fullyQualifiedLogicalDeviceName = 
				logicalDeviceName + "@" + domain + ":" + toString();
		JposEntryRegistry jposEntryRegistry = 
				JposServiceLoader.getManager().getEntryRegistry();
		JposEntry jposEntry = 
				jposEntryRegistry.getJposEntry(fullyQualifiedLogicalDeviceName);
		// Lookup order is the session-unique name, then "name@domain", then the plain name. Only a
		// miss on the session-unique name causes a copy and a registration.
		if (jposEntry == null) {
			jposEntry = jposEntryRegistry.getJposEntry(
					logicalDeviceName + "@" + domain);
			if (jposEntry == null) {
				jposEntry = jposEntryRegistry.getJposEntry(logicalDeviceName);
			}
			if (jposEntry == null) {
				throw new JposException(JPOS_E_NOEXIST, 
						"no such device: " + logicalDeviceName);
			}
			/*
			 * Since the original exists, we make a copy.
			 */
			if (log.isDebugEnabled()) {
				log.debug(terminalID + ": creating new session-unique "
						+ "JposEntry named \"" + fullyQualifiedLogicalDeviceName 
						+ "\"");
			}
			// The registry's own entry is copied, so defaults added below never change the shared
			// entry.
			jposEntry = JposEntryFactory.copyJposEntry(jposEntry, 
					fullyQualifiedLogicalDeviceName);
			/*
			 * Inject default property values to the JposEntry
			 */
			Iterator i = defaultPropertiesMap.keySet().iterator();
			// The loop has no bound and ends on NoSuchElementException from the iterator. Any
			// other failure skips just that property.
			for (;;) {
				try {
					String propertyName = (String) i.next();
					// Values already in the entry take precedence over the defaults.
					if (!jposEntry.hasPropertyWithName(propertyName)) {
						if (log.isDebugEnabled()) {
							log.debug(terminalID + ": adding default property "
								+ "\"" + propertyName + "\"=\"" 
								+ defaultPropertiesMap.get(propertyName).
									toString() + "\"");
						}
						jposEntry.addProperty(propertyName,
									defaultPropertiesMap.get(propertyName));
					}
					else {
						if (log.isDebugEnabled()) {
							log.debug(terminalID + ": default property "
								+ "\"" + propertyName + "\" already defined");
						}
					}
				}
				catch (NoSuchElementException nsex) {
					break;
				}
				catch (Exception x) {}
			}
			/*
			 * Add the JposEntry to the JposEntryRegistry
			 */
			if (log.isDebugEnabled()) {
				log.debug(terminalID + ": adding new JposEntry to the "
					+ "JposEntryRegistry");
			}
			// Later calls on this registry find the copy under the session-unique name and return
			// it directly.
			jposEntryRegistry.addJposEntry(fullyQualifiedLogicalDeviceName, 
					jposEntry);
		}
		return jposEntry;
	}

	/**
	 * This returns a connection to the named logical device. The connection is
	 * in a "disconnected" state upon return. It should be moved into 
	 * a "connected" state with {@link JposServiceConnection#connect 
	 * connect()} before attempting to obtain service instance interface.
	 *  
	 * @param logicalDeviceName logical device name in this registry
	 * 
	 * @return the disconnected JposServiceConnection for the named device.
	 * 
	 * @throws JposException if there is no such device.
	 */
	public JposServiceConnection findService(String logicalDeviceName)
		throws JposException
	{
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": invoked");
		}
		synchronized (serviceInstanceManagerMap) {
			ServiceInstanceManager serviceInstanceManager = 
					(ServiceInstanceManager) serviceInstanceManagerMap.
					get(logicalDeviceName);
			if (serviceInstanceManager == null) {
				serviceInstanceManager = new ServiceInstanceManager(
						getJposEntry(logicalDeviceName));
				serviceInstanceManagerMap.put(logicalDeviceName, 
						serviceInstanceManager);
			}
		}
		// The connection is created disconnected. It finds its manager by name in
		// serviceInstanceManagerMap when connect() is called.
		JposServiceConnection serviceConnection = 
				new ServiceConnection(logicalDeviceName);
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": returning");
		}
		return serviceConnection;
	}

	/**
	 * This returns a dynamic proxy implementing the given device control
	 * interface. The proxy's invocation handler handles open(), close(), the
	 * device control description and version, and listener registration
	 * itself; once opened, the remaining control methods are passed to the
	 * methods of the same signature on the device service.
	 * 
	 * @param deviceControlInterface the device control interface (extending
	 *            the BaseControl interface)
	 * 
	 * @throws JposException if the control cannot be created
	 */
	public BaseControl newDeviceControl(Class deviceControlInterface) 
		throws JposException
	{
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": invoked");
		}
		try {
			InvocationHandlerImpl invocationHandler = 
					new InvocationHandlerImpl(deviceControlInterface);
			/*
			 * The "proxy" is what we return instead of the actual device
			 * control interface that the application uses to access the 
			 * device.
			 */
			BaseControl deviceControl = (BaseControl) Proxy.newProxyInstance(
					getClass().getClassLoader(), 
					new Class[] {deviceControlInterface}, invocationHandler);
			// The proxy exists only after the handler is built, so the event source has to be set
			// afterwards. Events fired before this line report a null source.
			invocationHandler.setEventSource(deviceControl);
			if (log.isTraceEnabled()) {
				log.trace(terminalID + ": returning");
			}
			return deviceControl;
		}
		catch (Exception x) {
			throw new JposException(JPOS_E_FAILURE, 
					"can't create control: " + x.toString(), x);
		}
	}

	/**
	 * This loads the named device control interface and returns a proxy
	 * implementing it, as {@link #newDeviceControl(Class)} does.
	 * 
	 * @param deviceControlInterfaceName name of the control interface
	 * 
	 * @throws JposException if the control interface is not found
	 */
    public BaseControl newDeviceControl(String deviceControlInterfaceName) 
    	throws JposException
    	{
		try {
			return newDeviceControl(Class.forName(deviceControlInterfaceName));
		}
		catch (ClassNotFoundException cnfx) {
			throw new JposException(JPOS_E_FAILURE, 
					"no such interface: " + deviceControlInterfaceName);
		}
    }

    /**
     * This class defines the InvocationHandler interface for DeviceControl 
     * proxy classes.
     */
    private class InvocationHandlerImpl
    	implements InvocationHandler, EventCallbacks
   	{

		/**
		 * This saves the Device Control interface and extracts methods defined 
		 * on this interface and caches them for later use.
		 * 
		 * @param deviceControlInterface interface for controlling the device
		 * 
		 * @throws JposException if the device control interface cannot be
		 *         obtained
		 */
		public InvocationHandlerImpl(Class deviceControlInterface)
			throws JposException
		{
			this.deviceControlInterface = deviceControlInterface;
			/*
			 * We extract the device control version and description from the
			 * interface name
			 */
			String deviceControlInterfaceName = deviceControlInterface.getName();
			try {
				// The version is taken from the last two characters of the interface name, so the
				// name must end in exactly two digits.
				deviceControlVersion = Integer.parseInt(
						deviceControlInterfaceName.substring(
								deviceControlInterfaceName.length() - 2));
				// Packs the two digits into the JavaPOS version layout (major times 1000000 plus
				// minor times 1000). For example, a name ending in "14" gives 1 * 1000000 + 4 *
				// 1000 = 1004000. A name whose last two characters are not digits makes parseInt
				// throw, and the constructor then fails with JPOS_E_FAILURE.
				deviceControlVersion = (deviceControlVersion / 10) * 1000000 
					+ (deviceControlVersion % 10) * 1000;
				deviceControlDescription = 
					"Example Corp Device Control implementing " 
					+ deviceControlInterfaceName;
				/*
				 * Add the required methods to the invocation map.
				 */
				Class[] noArgParamTypes = new Class[0];
				Class[] oneArgParamTypes = new Class[1];
				oneArgParamTypes[0] = Class.forName("java.lang.String");
				invocationMap.put(deviceControlInterface.getMethod(
						"open", oneArgParamTypes), 
						new InvocationElement(this, this.getClass().
								getDeclaredMethod("open", oneArgParamTypes)));
				invocationMap.put(deviceControlInterface.getMethod(
						"close", noArgParamTypes), 
						new InvocationElement(this, this.getClass().
								getDeclaredMethod("close", noArgParamTypes)));
				invocationMap.put(deviceControlInterface.getMethod(
						"getDeviceControlDescription", noArgParamTypes), 
						new InvocationElement(this, this.getClass().
								getDeclaredMethod(
										"getDeviceControlDescription", 
										noArgParamTypes)));
				invocationMap.put(deviceControlInterface.getMethod(
						"getDeviceControlVersion", noArgParamTypes), 
						new InvocationElement(this, this.getClass().
								getDeclaredMethod(
										"getDeviceControlVersion",
										noArgParamTypes)));
				/*
				 * We add listener methods to the map (and arrays for managing
				 * events) to the map based on what types of listeners the 
				 * device control interface allows
				 */
				try {
					// The same one-element array is reused for each listener type. Its element is
					// overwritten before each lookup.
					oneArgParamTypes[0] = Class.forName(
							"jpos.events.DataListener");
					invocationMap.put(deviceControlInterface.getMethod(
							"addDataListener", oneArgParamTypes), 
							new InvocationElement(this, this.getClass().
									getDeclaredMethod(
											"addDataListener", 
											oneArgParamTypes)));
					// A listener list is created only when the interface declares the matching add
					// method. Listener kinds the interface does not support leave their list null.
					dataListeners = new ArrayList();
					invocationMap.put(deviceControlInterface.getMethod(
							"removeDataListener", oneArgParamTypes), 
							new InvocationElement(this, this.getClass().
									getDeclaredMethod(
											"removeDataListener",
											oneArgParamTypes)));
				}
				catch (NoSuchMethodException nsmx) {}
				try {
					oneArgParamTypes[0] = Class.forName(
							"jpos.events.DirectIOListener");
					invocationMap.put(deviceControlInterface.getMethod(
							"addDirectIOListener", oneArgParamTypes), 
							new InvocationElement(this, this.getClass().
									getDeclaredMethod(
											"addDirectIOListener", 
											oneArgParamTypes)));
					directIOListeners = new ArrayList();
					invocationMap.put(deviceControlInterface.getMethod(
							"removeDirectIOListener", oneArgParamTypes), 
							new InvocationElement(this, this.getClass().
									getDeclaredMethod(
											"removeDirectIOListener",
											oneArgParamTypes)));
				}
				catch (NoSuchMethodException nsmx) {}
				try {
					oneArgParamTypes[0] = Class.forName(
							"jpos.events.ErrorListener");
					invocationMap.put(deviceControlInterface.getMethod(
							"addErrorListener", oneArgParamTypes), 
							new InvocationElement(this, this.getClass().
									getDeclaredMethod(
											"addErrorListener", 
											oneArgParamTypes)));
					errorListeners = new ArrayList();
					invocationMap.put(deviceControlInterface.getMethod(
							"removeErrorListener", oneArgParamTypes), 
							new InvocationElement(this, this.getClass().
									getDeclaredMethod(
											"removeErrorListener",
											oneArgParamTypes)));
				}
				catch (NoSuchMethodException nsmx) {}
				try {
					oneArgParamTypes[0] = Class.forName(
							"jpos.events.OutputCompleteListener");
					invocationMap.put(deviceControlInterface.getMethod(
							"addOutputCompleteListener", oneArgParamTypes), 
							new InvocationElement(this, this.getClass().
									getDeclaredMethod(
											"addOutputCompleteListener", 
											oneArgParamTypes)));
					outputCompleteListeners = new ArrayList();
					invocationMap.put(deviceControlInterface.getMethod(
							"removeOutputCompleteListener", oneArgParamTypes), 
							new InvocationElement(this, this.getClass().
									getDeclaredMethod(
										"removeOutputCompleteListener",
										oneArgParamTypes)));
				}
				catch (NoSuchMethodException nsmx) {}
				try {
					oneArgParamTypes[0] = Class.forName(
							"jpos.events.StatusUpdateListener");
					invocationMap.put(deviceControlInterface.getMethod(
							"addStatusUpdateListener", oneArgParamTypes), 
							new InvocationElement(this, this.getClass().
									getDeclaredMethod(
											"addStatusUpdateListener", 
											oneArgParamTypes)));
					statusUpdateListeners = new ArrayList();
					invocationMap.put(deviceControlInterface.getMethod(
							"removeStatusUpdateListener", oneArgParamTypes), 
							new InvocationElement(this, this.getClass().
									getDeclaredMethod(
										"removeStatusUpdateListener",
										oneArgParamTypes)));
				}
				catch (NoSuchMethodException nsmx) {}
			}
			catch (Exception x) {
				throw new JposException(JPOS_E_FAILURE, 
						x.toString(), x);	
			}
		}
		
		/**
		 * Saves the event source.
		 * 
		 * @param eventSource the device control proxy that is the source of
		 * 			  events
		 */
		void setEventSource(BaseControl eventSource)
		{
			this.eventSource = eventSource;			
		}
		
		// InvocationHandler implementation
		
		public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable
		{
			if (method.getDeclaringClass() == Object.class) {
				if (method.getName().equals("equals")) {
					return Boolean.valueOf(proxy == args[0]);
				}
				if (method.getName().equals("hashCode")) {
					return new Integer(System.identityHashCode(proxy));
				}
				return method.invoke(this, args);
			}
			try {
				// Before open() only the handler's own methods are in the map. An unmapped method
				// makes the cast value null, and calling it throws NullPointerException.
				return ((InvocationElement) invocationMap.get(method)).
						invoke(args);
			}
			catch (NullPointerException npx) {
				// The lookup is repeated to tell an unmapped method (JPOS_E_ILLEGAL) apart from a
				// NullPointerException raised inside the invoked method itself (JPOS_E_FAILURE).
				if (invocationMap.get(method) == null) {
					throw new JposException(JPOS_E_ILLEGAL, "JPOS_E_ILLEGAL");
				}
				throw new JposException(JPOS_E_FAILURE, 
						"JPOS_E_FAILURE: " + npx.toString(), npx);
			}
			catch (InvocationTargetException itx) {
				/*
				 * Rethrow the exception thrown by the invoked method itself.
				 */
				Throwable targetException = itx.getTargetException();
				if (targetException != null) {
					// Unwraps the exception so callers see the JposException thrown by the service
					// or handler, not the reflection wrapper.
					throw targetException;
				}
				throw new JposException(JPOS_E_FAILURE, "JPOS_E_FAILURE", itx);
			}
		}

		// Internal utility methods
		
		/**
		 * This is called in response to an open() invocation on the device
		 * control. It connects to the device service, maps the remaining 
		 * device control methods to the service and opens the service.
		 * 
		 * @param logicalDeviceName logical device name
		 * 
		 * @throws JposException if already open or the device service cannot
		 *         be obtained or opened
		 */
		void open(String logicalDeviceName) throws JposException
		{
			/*
			 * Can't reopen an open device
			 */
			if (serviceConnection != null) {
				throw new JposException(JPOS_E_ILLEGAL, 
						"already open");
			}
			try {
				try {
					// findService() creates the ServiceInstanceManager for the name if needed.
					// connect() below relies on that entry being in serviceInstanceManagerMap.
					serviceConnection = findService(logicalDeviceName);
					serviceConnection.connect();
				}
				catch (JposException jx) {
					throw jx;
				}
				catch (Exception x) {
					throw new JposException(JPOS_E_NOSERVICE, 
							"can't connect to service: " + x.toString(), x);
				}
				try {
					deviceService = (BaseService) serviceConnection.
							getService();
				}
				catch (Exception x) {
					throw new JposException(JPOS_E_NOSERVICE, 
							"can't obtain service instance: " + x.toString(), 
							x);
				}
				Method[] controlMethods = deviceControlInterface.getMethods();
				Class serviceClass = deviceService.getClass();
				try {
					// The loop has no bound. It ends when the index runs past the array and
					// IndexOutOfBoundsException is caught below.
					for (int ci = 0;; ++ci) {
						Method controlMethod = controlMethods[ci];
						// Methods already in the map stay bound to this handler. This keeps open,
						// close, description, version and listener methods from being routed to
						// the service.
						if (!invocationMap.containsKey(controlMethod)) {
							try {
								Method serviceMethod = serviceClass.getMethod(
										controlMethod.getName(), 
										controlMethod.getParameterTypes());
								invocationMap.put(controlMethod, 
										new InvocationElement(deviceService,
												serviceMethod));
							}
							/*
							 * Incomplete implementation; i.e. service
							 * might not fully implement the device control
							 */
							catch (NoSuchMethodException nsmx) {}
						}
					}
				}
				catch (IndexOutOfBoundsException ioobx) {}
				// Passes this handler as the EventCallbacks, so service events reach the listener
				// lists held here.
				deviceService.open(logicalDeviceName, this);
			}
			catch (JposException jx) {
				if (log.isErrorEnabled()) {
					log.error(terminalID + ": unexpected JposException",
							jx);
				}
				// Any failure after connecting undoes the partial open. close() swallows its own
				// errors so the original exception is the one rethrown.
				try {
					close();
				}
				catch (Exception x) {}
				throw jx;
			}
			catch (Exception x) {
				if (log.isErrorEnabled()) {
					log.error(terminalID + ": unexpected Exception",
							x);
				}
				try {
					close();
				}
				catch (Exception x2) {}
				throw new JposException(JPOS_E_FAILURE, 
						x.toString(), x);	
			}
		}
		
		/**
		 * This returns the description of the device control interface.
		 * 
		 * @return the description of the device control interface.
		 */
		String getDeviceControlDescription()
		{
			return deviceControlDescription;			
		}

		/**
		 * This returns the version of the device control interface.
		 * 
		 * @return the version of the device control interface.
		 */
		int getDeviceControlVersion()
		{
			return deviceControlVersion;
		}

		/**
		 * This adds a DataListener to the DataListener list in a 
		 * thread-safe manner.
		 * 
		 * @param listener the DataListener to add to the list
		 * 
		 * @see #removeDataListener
		 */
		void addDataListener(DataListener listener)
		{
			synchronized (dataListeners) {
				dataListeners.add(listener);
			}
		}

		/**
		 * This removes a DataListener from the DataListener list in a 
		 * thread-safe manner. No action is taken if the listener is not in the
		 * list.
		 * 
		 * @param listener the DataListener to remove from the list
		 * 
		 * @see #addDataListener
		 */
		void removeDataListener(DataListener listener)
		{
			synchronized (dataListeners) {
				dataListeners.remove(listener);
			}
		}

		/**
		 * This adds a DirectIOListener to the DirectIOListener list in
		 * a thread-safe manner.
		 * 
		 * @param listener the DirectIOListener to add to the list
		 * 
		 * @see #removeDirectIOListener
		 */
		void addDirectIOListener(DirectIOListener listener)
		{
			synchronized (directIOListeners) {
				directIOListeners.add(listener);
			}
		}

		/**
		 * This removes a DirectIOListener from the DirectIOListener 
		 * list in a thread-safe manner. No action is taken if the listener is 
		 * not in the list.
		 * 
		 * @param listener the DirectIOListener to remove from the list
		 * 
		 * @see #addDirectIOListener
		 */
		void removeDirectIOListener(DirectIOListener listener)
		{
			synchronized (directIOListeners) {
				directIOListeners.remove(listener);
			}
		}

		/**
		 * This adds a ErrorListener to the ErrorListener list in a 
		 * thread-safe manner.
		 * 
		 * @param listener the ErrorListener to add to the list
		 * 
		 * @see #removeErrorListener
		 */
		void addErrorListener(ErrorListener listener)
		{
			synchronized (errorListeners) {
				errorListeners.add(listener);
			}
		}

		/**
		 * This removes a ErrorListener from the ErrorListener list in
		 * a thread-safe manner. No action is taken if the listener is not in 
		 * the list.
		 * 
		 * @param listener the ErrorListener to remove from the list
		 * 
		 * @see #addErrorListener
		 */
		void removeErrorListener(ErrorListener listener)
		{
			synchronized (errorListeners) {
				errorListeners.remove(listener);
			}
		}

		/**
		 * This adds a OutputCompleteListener to the 
		 * OutputCompleteListener list in a thread-safe manner.
		 * 
		 * @param listener the OutputCompleteListener to add to the list
		 * 
		 * @see #removeOutputCompleteListener
		 */
		void addOutputCompleteListener(OutputCompleteListener listener)
		{
			synchronized (outputCompleteListeners) {
				outputCompleteListeners.add(listener);
			}
		}

		/**
		 * This removes a OutputCompleteListener from the 
		 * OutputCompleteListener list in a thread-safe manner. No action is 
		 * taken if the listener is not in the list.
		 * 
		 * @param listener the OutputCompleteListener to remove from the list
		 * 
		 * @see #addOutputCompleteListener
		 */
		void removeOutputCompleteListener(OutputCompleteListener listener)
		{
			synchronized (outputCompleteListeners) {
				outputCompleteListeners.remove(listener);
			}
		}

		/**
		 * This adds a StatusUpdateListener to the StatusUpdateListener
		 * list in a thread-safe manner.
		 * 
		 * @param listener the StatusUpdateListener to add to the list
		 * 
		 * @see #removeStatusUpdateListener
		 */
		void addStatusUpdateListener(StatusUpdateListener listener)
		{
			synchronized (statusUpdateListeners) {
				statusUpdateListeners.add(listener);
			}
		}

		/**
		 * This removes a StatusUpdateListener from the 
		 * StatusUpdateListener list in a thread-safe manner. No action is 
		 * taken if the listener is not in the list.
		 * 
		 * @param listener the StatusUpdateListener to remove from the list
		 * 
		 * @see #addStatusUpdateListener
		 */
		void removeStatusUpdateListener(StatusUpdateListener listener)
		{
			synchronized (statusUpdateListeners) {
				statusUpdateListeners.remove(listener);
			}
		}

		// EventCallbacks implementation
		
		/**
		 * @see jpos.events.DataListener#dataOccurred
		 * @see jpos.services.EventCallbacks#fireDataEvent
		 */
		public void fireDataEvent(DataEvent event)
		{
			// Holding the list lock while dispatching keeps add and remove calls from changing the
			// list during iteration. Those calls block until dispatch ends.
			synchronized (dataListeners) {
				// The loop has no bound and ends when next() throws NoSuchElementException. An
				// exception from one listener is swallowed so the remaining listeners are still
				// called.
				for (Iterator i = new ArrayList(dataListeners).iterator();;) {
					try {
						((DataListener) i.next()).dataOccurred(event);
					}
					catch (NoSuchElementException nsex) {
						break;
					}
					catch (Exception x) {}
				}
			}
		}

		/**
		 * @see jpos.events.DirectIOListener#directIOOccurred
		 * @see jpos.services.EventCallbacks#fireDirectIOEvent
		 */
		public void fireDirectIOEvent(DirectIOEvent event)
		{
			synchronized (directIOListeners) {
				for (Iterator i = new ArrayList(directIOListeners).iterator();;) {
					try {
						((DirectIOListener) i.next()).
								directIOOccurred(event);
					}
					catch (NoSuchElementException nsex) {
						break;
					}
					catch (Exception x) {}
				}
			}
		}

		/**
		 * @see jpos.events.ErrorListener#errorOccurred
		 * @see jpos.services.EventCallbacks#fireErrorEvent
		 */
		public void fireErrorEvent(ErrorEvent event)
		{
			synchronized (errorListeners) {
				for (Iterator i = new ArrayList(errorListeners).iterator();;) {
					try {
						((ErrorListener) i.next()).errorOccurred(event);
					}
					catch (NoSuchElementException nsex) {
						break;
					}
					catch (Exception x) {}
				}
			}
		}

		/**
		 * @see jpos.events.OutputCompleteListener#outputCompleteOccurred
		 * @see jpos.services.EventCallbacks#fireOutputCompleteEvent
		 */
		public void fireOutputCompleteEvent(OutputCompleteEvent event)
		{
			synchronized (outputCompleteListeners) {
				for (Iterator i = new ArrayList(outputCompleteListeners).iterator();;) {
					try {
						((OutputCompleteListener) i.next()).
								outputCompleteOccurred(event);
					}
					catch (NoSuchElementException nsex) {
						break;
					}
					catch (Exception x) {}
				}
			}
		}

		/**
		 * @see jpos.events.StatusUpdateListener#statusUpdateOccurred
		 * @see jpos.services.EventCallbacks#fireStatusUpdateEvent
		 */
		public void fireStatusUpdateEvent(StatusUpdateEvent event)
		{
			synchronized (statusUpdateListeners) {
				for (Iterator i = new ArrayList(statusUpdateListeners).iterator();;) {
					try {
						((StatusUpdateListener) i.next()).
								statusUpdateOccurred(event);
					}
					catch (NoSuchElementException nsex) {
						break;
					}
					catch (Exception x) {}
				}
			}
		}
		
		/**
		 * @see jpos.services.EventCallbacks#getEventSource
		 */		
		public BaseControl getEventSource()
		{
			return eventSource;
		}

		/**
		 * This removes the service methods from the invocation map, clears
		 * the listeners, closes the device service and disconnects from it.
		 */
		// This must not throw an exception
		public synchronized void close() throws JposException
		{
			/*
			 * Abandon outstanding listeners
			 */
			for (Iterator i = invocationMap.values().iterator(); i.hasNext();) {
				if (((InvocationElement) i.next()).target != this) {
					i.remove();
				}
			}
			// Each clear is guarded separately because lists for unsupported listener types are
			// null, and one failure must not stop the rest of the cleanup.
			try {
				dataListeners.clear();
			}
			catch (Exception x) {}
			try {
				directIOListeners.clear();
			}
			catch (Exception x) {}
			try {
				errorListeners.clear();
			}
			catch (Exception x) {}
			try {
				outputCompleteListeners.clear();
			}
			catch (Exception x) {}
			try {
				statusUpdateListeners.clear();
			}
			catch (Exception x) {}
			/*
			 * Close the BaseService
			 */
			try {
				// deviceService is null when open() failed before the service was obtained. The
				// exception is swallowed and the field is always reset.
				deviceService.close();
			}
			catch (Exception x) {
			}
			finally {
				deviceService = null;
			}
			/*
			 * Disconnect from the device
			 */
			try {
				// The connection is always reset to null, which allows a later open() to pass the
				// "already open" check.
				serviceConnection.disconnect();
			}
			catch (Exception x) {
			}
			finally {
				serviceConnection = null;
			}
		}

		/**
		 * Inner class for saving a method and the target it is invoked on.
		 */		
		private class InvocationElement {
			Object target;
			Method method;

			/**
			 * Constructor
			 */
			InvocationElement(Object target, Method method) {
				this.target = target;
				this.method = method;
			}

			/**
			 * Invokes the (pre-saved) method on (the pre-saved) target.
			 */
			Object invoke(Object[] args) throws Throwable {
				// Reflection wraps any exception from the target in InvocationTargetException,
				// which invoke() above unwraps.
				return method.invoke(target, args);
			}
		}

		/*
		 * Private utlility variables
		 */
		
		/**
		 * Private map containing the invocation lookup table.
		 */
		private HashMap invocationMap = new HashMap();
		private ArrayList dataListeners;
		private ArrayList directIOListeners;
		private ArrayList errorListeners;
		private ArrayList outputCompleteListeners;
		private ArrayList statusUpdateListeners;
		/**
		 * Class object for device control
		 */
		private Class deviceControlInterface;
		/**
		 * Connection to the device service.
		 */ 
		private JposServiceConnection serviceConnection;
		/**
		 * Reference to the (service instance) object that receives device 
		 * commands
		 */ 
		private BaseService deviceService;
		/**
		 * Version of device control
		 */
		private int deviceControlVersion;
		/**
		 * Description of device control
		 */
		private String deviceControlDescription;
		/**
		 * Control instance that is the source of events.
		 */ 
		private BaseControl eventSource;
    }
    
    /**
     * Inner class holding a connection to the service instance of a logical
     * device, obtained from its ServiceInstanceManager.
     */
    private class ServiceConnection implements JposServiceConnection 
    {
		/**
		 * This is invoked from findService().
		 * 
		 * @param logicalDeviceName logical device name in this registry
		 */ 
		public ServiceConnection(String logicalDeviceName)
		{
			this.logicalDeviceName = logicalDeviceName;
		}

		// Implementation of JposServiceConnection.

		/**
		 * This returns the JposServiceInstance obtained by 
		 * JposServiceConnection.connect().
		 * 
		 * @see JposServiceConnection#connect
		 */
		public JposServiceInstance getService()
		{
			return serviceInstance;
		}
		
		/**
		 * Return the logical device name of this connection.
		 * 
		 * @return logical device name of this connection
		 */
		public String getLogicalName()
		{
			return logicalDeviceName;
		}
		
		/**
		 * @see JposServiceConnection#connect
		 */
		public void connect() throws JposException
		{
			// Relies on findService() having stored the manager for this name beforehand.
			serviceInstance = ((ServiceInstanceManager) 
					serviceInstanceManagerMap.get(logicalDeviceName)).
						newServiceInstanceProxy();
		}
		
		/**
		 * @see JposServiceConnection#disconnect
		 */
		// This must not throw an exception
		public void disconnect() throws JposException
		{
			try {
				// Exceptions are swallowed here, including when connect() was never called and
				// serviceInstance is null.
				serviceInstance.deleteInstance();
			}
			catch (Exception x) { }
			serviceInstance = null;
		}
		
		// Internal utility variables
		
		/**
		 * Service instance obtained on connect.
		 */ 
		private JposServiceInstance serviceInstance;
		/**
		 * Logical device name of this connection.
		 */ 
		private String logicalDeviceName;
    }

	/**
	 * This returns a serial port for the named port. The port is configured
	 * from the systems management device entries of the domain (or else the
	 * "Default" domain); if no entry is found, a physical port of the same
	 * name (with "SerialPortN" mapped to "COMN") is used if present, or else
	 * an emulated port.
	 * 
	 * @param portName system-specific name of the serial port
	 * 
	 * @throws NoSuchPortException if the port was not found
	 * @throws PortInUseException if the port is in use
	 * @throws IOException on other IO errors
	 */
    public SerialPort newSerialPort(String portName) 
    	throws NoSuchPortException, PortInUseException, IOException
	{
		// Ports are cached by the requested name. A repeat request returns the same manager
		// without consulting systems management again.
		SerialPortManager serialPortManager = (SerialPortManager) 
				serialPortManagerMap.get(portName);
		if (serialPortManager == null) {
    		SerialPort serialPort = null;
			// The configured domain is searched first, and "Default" only if no match is found
			// there.
			String[] domains = new String[] {domain, "Default"};
			try { 
				// The loop has no bound. Indexing past the two domains throws
				// IndexOutOfBoundsException, which leads to auto-configuration below.
				for (int domainIndex = 0;; ++domainIndex) {
					String[] devices = sysman.getDevices(domains[domainIndex]);
			    	try { 
			    		// Running past the device list is caught just below, and the search then
			    		// moves on to the next domain.
			    		for (int deviceIndex = 0;; ++deviceIndex) {
			    			// A matching name whose category is not "SerialPort", or whose type is
			    			// not Emulated, Remote or Local, does not stop the search.
			    			if (devices[deviceIndex].equals(portName) 
			    					&& sysman.getDeviceCategory(
										domains[domainIndex],
										devices[deviceIndex]).
									equals("SerialPort")) 
			    			{
			    				String deviceType = sysman.getDeviceType(
										domains[domainIndex], 
										devices[deviceIndex]);
			    				if (deviceType.equals("Emulated")) {
		    						serialPort = new SerialPortEmulator();
		    						break;
			    				}
			    				else if (deviceType.equals("Remote")) {
		    						String host;
			    					try {
			    						host = sysman.getPropertyValue(
												domains[domainIndex], 
												devices[deviceIndex], 
												"deviceServerHost");
		    						}
			    					catch (IllegalArgumentException iax) {
			    						host = (String)	defaultPropertiesMap.
			    								get("deviceServerHost");
			    					}
			    					// A remote port cannot be built without a host, so it is
			    					// reported as a missing port.
			    					if (host == null) {
										log.error(terminalID + ": property "
								    			+ "\"deviceServerHost\" not defined "
								    			+ "for " + portName);
			    						throw new NoSuchPortException();
			    					}
			    					String port;
			    					try {
			    						port = sysman.getPropertyValue(
												domains[domainIndex], 
												devices[deviceIndex], 
												"port");
		    						}
			    					catch (IllegalArgumentException iax) {
			    						port = (String) defaultPropertiesMap.get(
												"port");
			    					}
			    					// With no "port" property the requested name is used as the
			    					// port.
			    					if (port == null) {
			    						port = portName;
			    					}
		    						serialPort = 
		    								new ProxySerialPort(host, port);
		    						break;
			    				}
			    				else if (deviceType.equals("Local")) {
			    					String port;
			    					try {
			    						port = sysman.getPropertyValue(
												domains[domainIndex], 
												devices[deviceIndex], 
												"port");
		    						}
			    					catch (IllegalArgumentException iax) {
			    						port = (String) defaultPropertiesMap.get(
												"port");
			    					}
			    					if (port == null) {
			    						port = portName;
			    					}
		    						// Waits up to 2000 ms for the port. If it is held,
		    						// PortInUseException propagates to the caller.
		    						serialPort = (SerialPort) CommPortIdentifier.
		    								getPortIdentifier(port).open(
													"DeviceRegistry", 2000);
		    						break;
			    				}
			    			}
			    		}
			    		// Reached only through a break from the device loop after a port has been
			    		// created. It stops the domain search.
			    		break;
					}
			    	catch (IndexOutOfBoundsException ioobx) {}
				}
			}
			catch (IndexOutOfBoundsException ioobx) {
				/*
				 * No such device was configured in any domain, so we attempt
				 * to match it to a "real" device.
				 */
				log.info(terminalID + ": auto-configuring " + portName);
				ArrayList serialPortNames = new ArrayList();
				try {
					/*
					 * Locate all published serial ports.
					 */
					for (Enumeration e = CommPortIdentifier.
							getPortIdentifiers();;) 
					{
						// Enumeration ends through NoSuchElementException from nextElement(); the
						// matching logic is in the catch block.
						CommPortIdentifier commPortIdentifier = 
								(CommPortIdentifier) e.nextElement();
						if (commPortIdentifier.getPortType() == 
								commPortIdentifier.PORT_SERIAL) 
						{
							serialPortNames.add(commPortIdentifier.getName());
						}
					}
				}
				/*
				 * A lone "COM0" port is removed.
				 */
				catch (NoSuchElementException nsex) {
					// A lone "COM0" is not counted as a usable physical port.
					if (serialPortNames.size() == 1
							&& ((String) serialPortNames.get(0)).equals("COM0")) 
					{
						serialPortNames.remove(0);
					}
					// Sorted only so the logged list is in a stable order.
					Collections.sort(serialPortNames);
					if (serialPortNames.size() == 0) {
						log.info(terminalID + ": no physical ports found");
					}
					else {
						StringBuffer sb = new StringBuffer("physical ports: ");
						try {
							for (Iterator i = serialPortNames.iterator();;) {
								sb.append(" " + (String) i.next());
							}
						}
						catch (NoSuchElementException nsex2) {}
						log.info(terminalID + ": " + sb);
					}
					String physicalPortName = portName;
					/*
					 * Map SerialPortN to COMN; other names are left as is.
					 */
					if (portName.startsWith("SerialPort")) {
						try {
							// For example, "SerialPort2" maps to "COM2". The suffix is used as is
							// without checking that it is a number.
							physicalPortName = "COM" + portName.
									substring("SerialPort".length());
							log.info(terminalID + ": mapped to " 
									+ physicalPortName);
						}
						catch (Exception x) {}
					}
					// When no physical port with that name exists, an emulated port is used, so
					// auto-configuration never fails for a missing device.
					if (serialPortNames.contains(physicalPortName)) {
						serialPort = (SerialPort) CommPortIdentifier.
								getPortIdentifier(physicalPortName).open(
										"DeviceRegistry", 2000);
						log.info(terminalID + ": using physical port " 
								+ physicalPortName);
					}
					else {
						serialPort = new SerialPortEmulator();
						log.info(terminalID + ": using virtual port");	
					}
				}
			}
	    	// serialPort stays null if a configured entry matched nothing, since the search ended
	    	// without a break.
	    	serialPortManager = new SerialPortManager(serialPort);
			serialPortManagerMap.put(portName, serialPortManager);
		}
		return serialPortManager;
	}
    
	/**
	 * This returns the serial port obtained by {@link #newSerialPort(String)}
	 * as a SerialPortAccessor.
	 * 
	 * @param portName system-specific name of the serial port
	 * 
	 * @throws NoSuchPortException if the port was not found
	 * @throws PortInUseException if the port is in use
	 * @throws IOException on other IO errors
	 */
    public SerialPortAccessor newSerialPortAccessor(String portName) 
			throws NoSuchPortException, PortInUseException, IOException
	{
		// The cast assumes the SerialPortManager returned by newSerialPort implements
		// SerialPortAccessor.
		return (SerialPortAccessor) newSerialPort(portName);
	}
    
	/*
	 * Private static variables
	 */
	private static final boolean UNITTEST_4960 = true;
	/** Systems management interface used to look up serial ports */
	private static SystemsManagementInterface sysman;
	/** Map containing SerialPortManager objects accessed by port name */
	private HashMap serialPortManagerMap = new HashMap();
	static {
		if (UNITTEST_4960) {
			try {
				// The systems management interface is shared by all registries. Failing to create
				// it makes class initialisation fail.
				sysman = new DeviceAccessorManager();
			}
			catch (IOException iox) {
				throw new RuntimeException("can't create DeviceAccessorManager", 
						iox);
			}
		}
	}
	/** Textual name for this registry used in log messages */
	private String terminalID = "?";
	/** Domain used for registry and systems management lookups */
	private String domain;
	/**
	 * This map contains default property name value pairs, used where they
	 * are not defined in the registry.
	 */
	private HashMap defaultPropertiesMap;
	/**
	 * A map containing the ServiceInstanceManager for a logical name
	 */	
	private HashMap serviceInstanceManagerMap = new HashMap();
	/** the Commons loggging log for this class  */
	private final Log log = LogManager.getLog();
}
