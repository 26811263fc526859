package com.ibm.retail.AEF.io;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import jpos.BaseControl;
import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceLoader;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

import org.apache.commons.logging.Log;

/**
 * ServiceInstanceManager manages a single JavaPOS device service instance for use
 * by one or more device controls. A device control is a Java class instance
 * that provides support for a device category.
 * <p>
 * The constructor locates, connects and opens the JavaPOS device service
 * instance, claims and enables it where the device category allows it, and
 * installs any configured extensions. Events from the service are received
 * through a dynamic EventCallbacks proxy, offered to registered device hooks
 * and then forwarded to every device control that has opened a proxy.
 * <p>
 * Device controls access the JavaPOS service instance via proxies created
 * by the <code>newServiceInstanceProxy()</code> method. Calls on those proxies
 * are offered to registered device hooks first; open, close, claim, release
 * and device enable state are tracked per proxy, and all other calls are
 * forwarded to the JavaPOS service instance.
 */
class ServiceInstanceManager implements DeviceAccessor {
    //=========================================================================
    // CONSTANTS
    //-------------------------------------------------------------------------
    public static final String COPYRIGHT =
	"\n\nLicensed Materials - Property of Example Corp\n" +
	"5639-P49 \n" +
	"(C) Copyright Example Corp. 2004. All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n" +
	"\n";

    //=========================================================================
    // CONSTRUCTOR
    //-------------------------------------------------------------------------
    /**
     * Constructor connects, opens and prepares the JavaPOS device service
     * instance described by the supplied entry.
     *
     * @param jposEntry supplies the JposEntry of the device service
     *
     * @throws JposException if the entry is missing or incomplete, the
     *         service interface or service cannot be found, or the service
     *         instance cannot be opened, claimed or enabled
     */
    ServiceInstanceManager(JposEntry jposEntry)
        throws JposException {
        if (log.isTraceEnabled()) {
	    log.trace("invoked");
	}

        String deviceCategory = null;
        try {
            // A NullPointerException here means either the entry is null or "deviceCategory" is
            // absent, and the catch below tells the two apart.
            deviceCategory = jposEntry.getPropertyValue("deviceCategory").toString();
        }
        catch (NullPointerException npx) {
            if (jposEntry == null) {
                throw new JposException(JposConst.JPOS_E_NOEXIST);
            }
            else {
	        log.error
		    ("configuration error: \"deviceCategory\" not defined");
                throw new JposException
                    (JposConst.JPOS_E_FAILURE,
		     "configuration error: \"deviceCategory\" not defined");
            }
        }

	String jposVersion = null;
	try {
	    jposVersion = jposEntry.getPropertyValue("jposVersion").toString();
	}
	catch (NullPointerException npx) {
	    // A missing "jposVersion" falls back to 1.4.
	    jposVersion = "1.4";
	}

	StringBuffer sb = new StringBuffer("jpos.services.");
	sb.append(deviceCategory).append("Service");
	// Spaces and dots are dropped from the version. For example, category "POSPrinter" with
	// version "1.4" gives "jpos.services.POSPrinterService14", and "1.10" gives "...Service110".
	StringTokenizer st = new StringTokenizer(jposVersion, " .");
	while (st.hasMoreTokens()) {
	    sb.append(st.nextToken());
	}
        try {
	    serviceInterface = Class.forName(sb.toString());
        }
	catch (ClassNotFoundException cnfx) {
	    throw new JposException
		(JposConst.JPOS_E_NOHARDWARE,
		 new StringBuffer
		 ("can't find interface: ").append(sb.toString()).toString());
	}
	sb = null;

	String logicalDeviceName = jposEntry.getPropertyValue("logicalName").toString();
	try {
	    serviceConnection = JposServiceLoader.findService(logicalDeviceName);
	    if (log.isDebugEnabled()) {
		log.debug
		    (new StringBuffer
			 ("found service named \"").append(logicalDeviceName).append("\"")
			 .toString());
	    }
	}
	catch (JposException jx) {
	    log.error
		(new StringBuffer
		     ("can't find service named \"").append(logicalDeviceName)
		     .append("\": ").append(jx.toString())
		     .toString(),
		 jx);
	    // The loader's exception is rethrown unchanged after it is logged.
	    throw jx;
	}

	// getService() is called only after connect(), and the result is cast to BaseService before
	// the interface check.
	serviceConnection.connect();
	boolean opened = false;
	try {
	serviceInstance = (BaseService)serviceConnection.getService();

        // Check for interface compatibility
        if (!serviceInterface.isInstance(serviceInstance)) {
            log.error
	    	(new StringBuffer
	    	     ("\"").append(logicalDeviceName).append("\" is not a ")
                     .append(serviceInterface.getName())
	    	     .toString());
            throw new JposException
                (JposConst.JPOS_E_NOHARDWARE,
	    	 new StringBuffer
	    	     ("\"").append(logicalDeviceName).append("\" is not a ")
                     .append(serviceInterface.getName())
	    	     .toString());
        }

	if (log.isDebugEnabled()) {
	    log.debug("service connected");
	}

        // The manager must exist before open(), because the events proxy forwards to it from the
        // moment the service holds it.
        eventCallbacksManager =
            new EventCallbacksManager(serviceInstance);
	serviceInstanceInvocationHandler = new ServiceInstanceInvocationHandler();

	if (log.isTraceEnabled()) {
	    log.trace("creating eventCallbacksProxy");
	}
	try {
	    eventCallbacksProxy =
		(EventCallbacks)Proxy.newProxyInstance
		(getClass().getClassLoader(),
		 new Class[] { Class.forName("jpos.services.EventCallbacks") },
		 new EventCallbacksInvocationHandler());
	}
	catch (Exception x) {
            // Failure to build the proxy is reported as JPOS_E_NOHARDWARE, like a missing service.
            throw new JposException
                (JposConst.JPOS_E_NOHARDWARE,
	    	 new StringBuffer
		     ("can't create dynamic proxy: ").append(x.getMessage()).toString()
		 , x);
	}

	// The service gets the proxy, not the manager, so every event passes the hooks first.
	serviceInstance.open(logicalDeviceName, eventCallbacksProxy);
	opened = true;

	if (log.isTraceEnabled()) {
	    log.trace("service now open");
	}

        // For all devices except Keylock, claim the service instance
	if (!deviceCategory.equals("Keylock")) {
            // The Keylock is left unclaimed. Every other category is claimed once here with a 1000
            // ms timeout, and later claim() calls on proxies are only recorded.
            serviceInstance.claim(1000);

	    if (log.isTraceEnabled()) {
		log.trace("service now claimed");
	    }
        }
	else {
	    if (log.isTraceEnabled()) {
		log.trace("skipping claim for Keylock service");
	    }
	}

        // For all devices except Scanner and MSR, enable the service instance
	if (!(deviceCategory.equals("Scanner")
	      || deviceCategory.equals("MSR"))) {
	    // Scanner and MSR stay disabled until a device control enables them through its proxy.
	    serviceInstance.setDeviceEnabled(true);

	    if (log.isTraceEnabled()) {
		log.trace("service now enabled");
	    }
	}
	else {
	    if (log.isTraceEnabled()) {
		log.trace("skipping device enable for Scanner or MSR service");
	    }
	}
	}
	catch (JposException jx) {
	    if (opened) {
		try {
		    serviceInstance.close();
		}
		catch (Exception x) {
		    log.error("can't close service", x);
		}
	    }
	    try {
		serviceConnection.disconnect();
	    }
	    catch (Exception x) {
		log.error("can't disconnect service", x);
	    }
	    throw jx;
	}

	// Install the LineDisplayExtension for LineDisplay services
	if (deviceCategory.equals("LineDisplay")) {
	    try {
		// The extension is created only for its side effects. A failure is logged and does not
		// stop construction.
		new LineDisplayExtension(this);
		if (log.isDebugEnabled()) {
		    log.debug("installed LineDisplayExtension");
		}
	    }
	    catch (Exception x) {
		log.error("can't install LineDisplayExtension", x);
	    }
	}

	// Invoke property "extensionXX" handlers in order of
	// increasing XX
	ArrayList list = new ArrayList();
	String name = null;
	Enumeration e = jposEntry.getPropertyNames();
	while (e.hasMoreElements()) {
	    name = (String)e.nextElement();
	    if (name.startsWith("extension")) {
		list.add(name);
	    }
	}
	if (list.size() > 0) {
	    // The sort is by string, so "extension10" runs before "extension2". Increasing numeric
	    // order holds only when the suffixes have the same width, such as extension01 to
	    // extension10.
	    Collections.sort(list);
	    Iterator i = list.iterator();
	    Object[] args = new Object[] { this };
	    Class[] ctorParmTypes = null;
	    try {
		// Each extension class needs a public constructor that takes a DeviceAccessor, and it
		// receives this manager.
		ctorParmTypes = new Class[] { Class.forName("com.ibm.retail.AEF.io.DeviceAccessor") };
	    }
	    catch (ClassNotFoundException cnfx) {
		throw new JposException(JposConst.JPOS_E_FAILURE, cnfx.toString());
	    }
	    // This loop ends only when i.next() throws NoSuchElementException. A failing extension is
	    // printed to standard error and the next one is tried, so the constructor never fails
	    // because of an extension.
	    while (true) {
		try {
		    name = (String)jposEntry.getPropertyValue((String)i.next());
		    Class clazz = Class.forName(name);
		    Constructor ctor = clazz.getConstructor(ctorParmTypes);
		    ctor.newInstance(args);
		}
		catch (NoSuchElementException nsex) {
		    break;
		}
		catch (InvocationTargetException itx) {
		    System.err.println
			(new StringBuffer
			 ("can't load extension \"")
			 .append(name).append("\": ")
			 .append(itx.getTargetException().toString())
			 .toString());
		}
		catch (Exception x) {
		    System.err.println
			(new StringBuffer
			 ("can't load extension \"")
			 .append(name).append("\": ")
			 .append(x.toString())
			 .toString());
		}
	    }
	}
		
	if (log.isTraceEnabled()) {
	    log.trace("returning");
	}
    }

    // Returns this instance as its own DeviceAccessor
    DeviceAccessor newDeviceAccessor() {
	// Every caller shares this single manager as its accessor.
	return this;
    }

    /**
     * EventCallbacksInvocationHandler dynamically implements
     * EventCallbacks for the instance of ServiceInstanceManager responsible
     * for creating it. Calls are offered to the registered device hooks
     * before they reach the EventCallbacksManager.
     *
     * Exactly one instance of EventCallbacksInvocationHandler is needed
     * per instance of ServiceInstanceManager.
     */
    private class EventCallbacksInvocationHandler implements InvocationHandler
    {
	/**
	 * Process a call to a method exposed by the EventCallbacks interface.
	 * <p>
	 * EventCallbacksInvocationHandler processes calls to EventCallbacks
	 * methods by first invoking registered device hooks. The device hooks are
	 * offered the call in the order in which they were registered. If a
	 * device hook handles the call, it sets <code>consumed[0]</code> to
	 * true and no further hook or the EventCallbacksManager sees the call.
	 * If the device hook does not set <code>consumed[0]</code> to true, the
	 * next device hook in the hook list is given a chance to process
	 * the call.
	 * <p>
	 * If no device hook handles the call, EventCallbacksInvocationHandler
	 * forwards the call to its EventCallbacksManager. Exceptions thrown by
	 * hooks or by the EventCallbacksManager are ignored.
	 *
	 * @param proxy is the proxy instance for which the method is invoked
	 * @param m is the method to be invoked
	 * @param args is the method arguments; may be null
	 *
	 * @return the result of the invoked method
	 */
	public Object invoke(Object proxy, Method m, Object[] args)
            throws Throwable {

	    if (log.isTraceEnabled()) {
		log.trace("invoked");
	    }

	    // State is reset per call because these fields live in the handler, not on the stack.
	    result = null;
	    consumed[0] = false;

	    // If there are some hooks, offer them first crack at this
	    if (eventCallbacksHooks.size() > 0) {
		if (log.isTraceEnabled()) {
		    log.trace("calling hooks");
		}

		// Holding the list lock blocks addDeviceHook and removeDeviceHook while the hooks are
		// iterated.
		synchronized (eventCallbacksHooks) {
		    Iterator i = eventCallbacksHooks.iterator();
		    // Note that hooks can excise themselves by setting consumed[0] true
		    consumed[0] = false;
		    // The loop stops at the first hook that sets consumed[0]. That hook's result is then
		    // returned, and the manager is skipped.
		    while (true && !consumed[0]) {
			try {
			    hook = (DeviceHook)i.next();
			}
			// Throw if no more hooks
			catch (NoSuchElementException nslx) {
			    break;
			}
			try {
			    result = hook.invoke(consumed, m, args);
			}
			catch (InvocationTargetException itx) {
			    // Hook threw; the loop ends if it consumed the call,
			    // otherwise the next hook is tried
			}
		    }
		}
		if (log.isTraceEnabled()) {
		    log.trace("all hooks complete");
		}
	    }

	    if (!consumed[0]) {
		if (log.isTraceEnabled()) {
		    log.trace("calling device control");
		}
		try {
		    // Exceptions from the manager are dropped, and result stays null in that case.
		    result = m.invoke(eventCallbacksManager, args);
		}
		catch (InvocationTargetException itx) {
		}
	    }

	    if (log.isTraceEnabled()) {
		log.trace("returning");
	    }
	    return result;
	}

        // One element array used to caputure whether the invoked method has
        // been consumed by a device hook.
        private boolean[] consumed = { false };
	private Object result = null;
	private DeviceHook hook = null;
    }

    /**
     * EventCallbacksManager forwards events from the JavaPOS service instance
     * to the EventCallbacks of every device control that has opened a proxy,
     * re-creating each event with that device control's event source where needed.
     * Exactly one instance of EventCallbacksManager is needed
     * per instance of ServiceInstanceManager.
     */
    private class EventCallbacksManager extends EventCallbacksImpl {
        //=====================================================================
        // CONSTRUCTOR
        //---------------------------------------------------------------------
        EventCallbacksManager(BaseService serviceInstance) {
            super(serviceInstance);
        }

        //=====================================================================
        // EVENTCALLBACKS INTERFACE IMPLEMENTATION
        //---------------------------------------------------------------------
        public void fireDataEvent(DataEvent e) {
	    // This is the same lock that open() and close() hold, so the set of recipients cannot
	    // change during delivery. With no proxies open, the event goes nowhere.
	    synchronized (serviceInstanceProxyInfos) {
		Iterator i = serviceInstanceProxyInfos.entrySet().iterator();
		while (true) {
		    try {
			Map.Entry mapEntry = (Map.Entry)i.next();
			EventCallbacks eventCallbacks =
			    ((ServiceInstanceProxyInfo)mapEntry.getValue()).getEventCallbacks();
			DataEvent dataEvent = null;
			// The event is reused only when its source already is this control's source. Otherwise
			// it is rebuilt so that each device control sees its own event source.
			if (e.getSource() == eventCallbacks.getEventSource()) {
			    dataEvent = e;
			}
			else {
			    dataEvent =
				new DataEvent
				(eventCallbacks.getEventSource(), e.getStatus());
			}
			try {
			    // A recipient that throws does not stop delivery to the remaining controls.
			    eventCallbacks.fireDataEvent(dataEvent);
			}
			catch (Exception x) {
			    // Ignore exceptions thrown by ultimate recipient of event
			}
		    }
		    catch (NoSuchElementException nsex) {
			break;
		    }
		}
	    }
	}

        public void fireDirectIOEvent(DirectIOEvent e) {
	    synchronized (serviceInstanceProxyInfos) {
		Iterator i = serviceInstanceProxyInfos.entrySet().iterator();

		while (true) {
		    try {
			Map.Entry mapEntry = (Map.Entry)i.next();
			EventCallbacks eventCallbacks =
			    ((ServiceInstanceProxyInfo)mapEntry.getValue()).getEventCallbacks();
			DirectIOEvent directIOEvent = null;
			if (e.getSource() == eventCallbacks.getEventSource()) {
			    directIOEvent = e;
			}
			else {
			    // Event number, data and object are copied unchanged, and only the source differs.
			    directIOEvent =
				new DirectIOEvent
				(eventCallbacks.getEventSource(),
				 e.getEventNumber(), e.getData(),
				 e.getObject());
			}
			try {
			    eventCallbacks.fireDirectIOEvent(directIOEvent);
			}
			catch (Exception x) {
			    // Ignore them
			}
		    }
		    catch (NoSuchElementException nsex) {
			break;
		    }
		}
	    }
	}

        public void fireErrorEvent(ErrorEvent e) {
	    synchronized (serviceInstanceProxyInfos) {
		Iterator i = serviceInstanceProxyInfos.entrySet().iterator();
		while (true) {
		    try {
			Map.Entry mapEntry = (Map.Entry)i.next();
			EventCallbacks eventCallbacks =
			    ((ServiceInstanceProxyInfo)mapEntry.getValue()).getEventCallbacks();
			ErrorEvent errorEvent = null;
			if (e.getSource() == eventCallbacks.getEventSource()) {
			    errorEvent = e;
			}
			else {
			    // All four error fields are copied, and only the source differs.
			    errorEvent =
				new ErrorEvent
				(eventCallbacks.getEventSource(), e.getErrorCode(),
				 e.getErrorCodeExtended(),
				 e.getErrorLocus(), e.getErrorResponse());
			}
			try {
			    eventCallbacks.fireErrorEvent(errorEvent);
			    e.setErrorResponse(errorEvent.getErrorResponse());
			}
			catch (Exception x) {
			    // Ignore exceptions thrown by ultimate recipient of event
			}
		    }
		    catch (NoSuchElementException nsex) {
			break;
		    }
		}
	    }
	}

        public void fireOutputCompleteEvent(OutputCompleteEvent e) {
	    synchronized (serviceInstanceProxyInfos) {
		Iterator i = serviceInstanceProxyInfos.entrySet().iterator();
		while (true) {
		    try {
			Map.Entry mapEntry = (Map.Entry)i.next();
			EventCallbacks eventCallbacks =
			    ((ServiceInstanceProxyInfo)mapEntry.getValue()).getEventCallbacks();
			OutputCompleteEvent outputCompleteEvent = null;
			if (e.getSource() == eventCallbacks.getEventSource()) {
			    outputCompleteEvent = e;
			}
			else {
			    outputCompleteEvent =
				new OutputCompleteEvent
				(eventCallbacks.getEventSource(), e.getOutputID());
			}
			try {
			    eventCallbacks.fireOutputCompleteEvent(outputCompleteEvent);
			}
			catch (Exception x) {
			    // We ignore exceptions thrown by ultimate recipient of event
			}
		    }
		    catch (NoSuchElementException nsex) {
			break;
		    }
		}
	    }
	}

	/**
	 * Forward a StatusUpdateEvent to each device control that has opened a proxy.
	 */

        public void fireStatusUpdateEvent(StatusUpdateEvent e) {
	    synchronized (serviceInstanceProxyInfos) {
		Iterator i = serviceInstanceProxyInfos.entrySet().iterator();
		while (true) {
		    try {
			Map.Entry mapEntry = (Map.Entry)i.next();
			EventCallbacks eventCallbacks =
			    ((ServiceInstanceProxyInfo)mapEntry.getValue()).getEventCallbacks();
			StatusUpdateEvent statusUpdateEvent = null;
			if (e.getSource() == eventCallbacks.getEventSource()) {
			    statusUpdateEvent = e;
			}
			else {
			    statusUpdateEvent =
				new StatusUpdateEvent
				(eventCallbacks.getEventSource(),
				 e.getStatus());
			}
			try {
			    eventCallbacks.fireStatusUpdateEvent(statusUpdateEvent);
			}
			catch (Exception ex) {
			    // Ignore exceptions thrown by ultimate recipient of event
			}
		    }
		    catch (NoSuchElementException nsex) {
			break;
		    }
		}
	    }
	}

	/**
	 * Because EventCallbacksManager can in fact support more than one instance
	 * of EventCallbacks, we return the event source of the first EventCallbacks
	 * instance registered with this manager. If there is no event source
	 * registered with this manager, we return the manager instance itself.
	 */

        public BaseControl getEventSource() {
	    try {
		// With several callbacks registered, the first one added supplies the source. With none,
		// IndexOutOfBoundsException makes this manager the source.
		return ((EventCallbacks)eventCallbacksList.get(0)).getEventSource();
	    }
	    catch (IndexOutOfBoundsException ioobx) {
		// Nobody is registered, so return this object reference
		return this;
	    }
	    catch (Throwable t) {
		log.error("INTERNAL ERROR: can't get event source", t);
		return this;
	    }
	}


	/**
	 * Add an EventCallbacks instance.
	 */

	void addEventCallbacks(EventCallbacks eventCallbacks) {
	    synchronized (eventCallbacksList) {
		eventCallbacksList.add(eventCallbacks);
	    }
	}

	/**
	 * Remove an EventCallbacks instance.
	 */

	void removeEventCallbacks(EventCallbacks eventCallbacks) {
	    synchronized (eventCallbacksList) {
		eventCallbacksList.remove(eventCallbacks);
	    }
	}

        //=====================================================================
        // INSTANCE DATA
        //---------------------------------------------------------------------
	ArrayList eventCallbacksList = new ArrayList();
    }

    /**
     * ServiceInstanceInvocationHandler dynamically implements a combined
     * JposServiceInstance/device-class interface for the class corresponding
     * to this ServiceInstanceManager.
     * <p>
     * The ServiceInstanceInvocationHandler responds to the following
     * methods itself:
     * <ul>
     *   <li><code>deleteInstance()</code> does nothing.
     *   <li><code>open()</code> creates a ServiceInstanceProxyInfo instance using <code>args[1]</code> as the EventCallbacks.
     *   <li><code>close()</code> removes a ServiceInstanceProxyInfo instance.
     * </ul>
     * <br>
     * The ServiceInstanceInvocationHandler responds to the following device class
     * methods by maintaining state in a ServiceInstanceProxyInfo:
     * <ul>
     *   <li><code>claim()</code> calls <code>claim()</code> on the ServiceInstanceProxyInfo.
     *   <li><code>getDeviceEnabled()</code> calls <code>getDeviceEnabled()</code> on the ServiceInstanceProxyInfo.
     *   <li><code>release()</code> calls <code>release()</code> on the ServiceInstanceProxyInfo.
     *   <li><code>setDeviceEnabled()</code> calls <code>setDeviceEnabled()</code> on the ServiceInstanceProxyInfo,
     *       enables the JavaPOS service if needed, and disables it once no device control needs it.
     * </ul>
     * <p>
     * All other methods are forwarded to the JavaPOS service instance.
     * Exactly one instance of ServiceInstanceInvocationHandler is needed
     * per instance of ServiceInstanceManager.
     */

    private class ServiceInstanceInvocationHandler implements InvocationHandler
    {
        // One element array used to caputure whether the invoked method has
        // been consumed by a device hook.
        private boolean[] consumed = { false };
	private Object    result = null;
	private DeviceHook hook = null;

	/**
	 * Process a call to a method exposed by a JavaPOS device class or
	 * the JposServiceInstance interface.
	 * <p>
	 * The call is first offered to the registered device hooks. If no
	 * device hook handles the call, ServiceInstanceInvocationHandler
	 * handles it itself or forwards it to the JavaPOS device service instance.
	 *
	 * @param proxy is the proxy instance for which the method is invoked
	 * @param m is the method to be invoked
	 * @param args is the method arguments; may be null
	 *
	 * @throws JposException thrown by the invoked method, or wrapping
	 * any other exception raised while processing the call
	 *
	 * @return the result of the invoked method
	 */
	public synchronized Object invoke(Object proxy, Method m, Object[] args)
            throws Throwable {

	    if (log.isTraceEnabled()) {
		log.trace(new StringBuffer("invoked for ")
			  .append(m.getName())
			  .toString());
	    }

	    result = null;
	    consumed[0] = false;

	    // If there are some hooks, offer them first crack at this
	    if (deviceServiceHooks.size() > 0) {
		synchronized (deviceServiceHooks) {
		    Iterator i = deviceServiceHooks.iterator();
		    // Note that hooks can excise themselves by setting consumed[0] true
		    consumed[0] = false;
		    while (true && !consumed[0]) {
			try {
			    hook = (DeviceHook)i.next();
			}
			// Throw when no more hooks
			catch (NoSuchElementException nslx) {
			    break;
			}
			try {
			    result = hook.invoke(consumed, m, args);
			}
			catch (InvocationTargetException itx) {
			    // Hook threw; we're done here.
			    if (consumed[0]) {
				// Deliver the exception to the caller the
				// way it was thrown to us.
				if (itx.getTargetException() instanceof JposException) {
				    // A hook that consumed the call and threw passes its JposException through
				    // unchanged, and any other throwable becomes JPOS_E_FAILURE. A hook that threw
				    // without consuming lets the next hook run.
				    throw (JposException)itx.getTargetException();
				}
				else {
				    throw new JposException
					(JposConst.JPOS_E_FAILURE,
					 "unexpected InvocationTargetException",
					 itx);
				}
			    }
			    // Otherwise, hook threw but wants us to carry on
			}
		    }
		}
	    }

	    // Keep going unless a hook said no
	    if (!consumed[0]) {

		// Handle the call here or forward it to the JavaPOS service
		try {
		    // Watch for method calls that we handle
		    if (m.getName().equals("open")) {
			// open() is not forwarded, because the service was opened once in the constructor.
			// args[1] is the EventCallbacks of open(String, EventCallbacks). A repeated open from
			// the same proxy keeps the first EventCallbacks.
			synchronized (serviceInstanceProxyInfos) {
			    if (!serviceInstanceProxyInfos.containsKey(proxy)) {
				serviceInstanceProxyInfos.put
                                    (proxy, new ServiceInstanceProxyInfo
                                     ((EventCallbacks)args[1]));
			    }
			    // Ignore since we already have one for this proxy
			    else if (log.isWarnEnabled()) {
				log.warn
				    ("Ignoring multiple opens from same device control");
			    }
			}
		    }

		    else if (m.getName().equals("close")) {
			// serviceInstanceProxyInfos.remove() returns value if something was removed
			Object obj = null;
			// close() is not forwarded, so the service stays open for the other controls. Removing
			// the entry stops event delivery to this control.
			synchronized (serviceInstanceProxyInfos) {
			    obj = serviceInstanceProxyInfos.remove(proxy);
			}

			if (log.isDebugEnabled()) {
			    if (obj != null) {
				log.debug("proxy closed");
			    }
			    else {
				log.debug("attempt to close unknown proxy");
			    }
			}
		    }

		    else if (m.getName().equals("deleteInstance")) {
			// Ignore, since JavaPOS state does not change
		    }

		    else if (m.getName().equals("claim")) {
			((ServiceInstanceProxyInfo)serviceInstanceProxyInfos.get(proxy))
			    .claim();
		    }

		    else if (m.getName().equals("release")) {
			((ServiceInstanceProxyInfo)serviceInstanceProxyInfos.get(proxy))
			    .release();
		    }

		    else if (m.getName().equals("setDeviceEnabled")) {
			Boolean deviceEnabled = (Boolean)args[0];
			((ServiceInstanceProxyInfo)serviceInstanceProxyInfos.get(proxy))
			    .setDeviceEnabled(deviceEnabled);
			if (deviceEnabled.equals(Boolean.TRUE)) {
			    if (log.isDebugEnabled()) {
				log.debug("checking whether JavaPOS service is enabled");
			    }
			    // Enable JavaPOS service if required
			    if (!serviceInstance.getDeviceEnabled()) {
				if (log.isDebugEnabled()) {
				    log.debug
					(new StringBuffer
					 ("enabling JavaPOS service ")
					 .append(serviceInstance.toString())
					 .toString());
				}
				result = m.invoke(serviceInstance, args);
			    }

			}
			else {
			    synchronized (serviceInstanceProxyInfos) {
				try {
				    ServiceInstanceProxyInfo serviceInstanceProxyInfo = null;
				    Iterator i =
					serviceInstanceProxyInfos.entrySet().iterator();
				    // A disable only reaches the service when no opened proxy is still enabled.
				    // This loop breaks on the first enabled entry and leaves the service enabled;
				    // running off the end throws NoSuchElementException, which forwards the
				    // disable. For example, with controls A and B both enabled, A disabling keeps
				    // the service on, and B disabling then turns it off.
				    while (true) {
					serviceInstanceProxyInfo =
					    (ServiceInstanceProxyInfo)((Map.Entry)i.next()).getValue();
					if (serviceInstanceProxyInfo.isDeviceEnabled()) {
					    break;
					}
				    }
				}
				catch (NoSuchElementException nsex) {
				    // No device controls need this, so disable
				    if (log.isDebugEnabled()) {
					log.debug
					    (new StringBuffer("disabling JavaPOS service ")
					     .append(serviceInstance.toString())
					     .toString());
				    }
				    result = m.invoke(serviceInstance, args);
				}
			    }
			}
		    }

		    else if (m.getName().equals("getDeviceEnabled")) {
			// This returns the state recorded for this proxy, not the service's state, so each
			// device control sees only its own enable.
			result = ((ServiceInstanceProxyInfo)serviceInstanceProxyInfos.get(proxy))
			    .getDeviceEnabled();
		    }

		    // Propagate the rest to the JavaPOS service
		    else {
			if (log.isTraceEnabled()) {
			    log.trace
				(new StringBuffer("forwarding ")
				 .append(m.getName())
				 .append(" to ")
				 .append(serviceInstance.toString())
				 .toString());
			}
			result = m.invoke(serviceInstance, args);
		    }
		}
		catch (InvocationTargetException itx) {
		    if (itx.getTargetException() instanceof JposException) {
			if (log.isDebugEnabled()) {
			    log.debug("service threw JposException", itx.getTargetException());
			}
			throw (JposException)itx.getTargetException();
		    }
		    else {
			if (log.isDebugEnabled()) {
			    log.debug
				("service threw Throwable (not a JposException)",
				 itx.getTargetException());
			}
			throw new JposException
			    (JposConst.JPOS_E_FAILURE,
			     itx.getTargetException().toString());
		    }
		}
		catch (Exception x) {
		    if (log.isDebugEnabled()) {
			log.debug(new StringBuffer("unexpected exception during ")
				  .append(m.getName())
				  .toString(),
				  x);
		    }
		    throw new JposException(JposConst.JPOS_E_FAILURE,
					    x.toString());
		}
	    }

	    if (log.isTraceEnabled()) {
		log.trace("returning");
	    }
	    return result;
	}
    }


    /**
     * ServiceInstanceProxyInfo captures, for one device control proxy, its
     * EventCallbacks and whether it has claimed and enabled the JavaPOS
     * device service instance.
     * <p>
     * Instances are kept in serviceInstanceProxyInfos, keyed by proxy, from
     * the proxy's <code>open()</code> until its <code>close()</code>.
     * EventCallbacksManager iterates through them to forward events to each
     * device control.
     */

    private class ServiceInstanceProxyInfo {
        //=====================================================================
        //CONSTRUCTOR
        //---------------------------------------------------------------------
	public ServiceInstanceProxyInfo(EventCallbacks eventCallbacks) {
	    this.eventCallbacks = eventCallbacks;
	}

	/**
	 * Set the EventCallbacks instance.
	 */

	public void setEventCallbacks(EventCallbacks eventCallbacks) {
	    this.eventCallbacks = eventCallbacks;
	}

	/**
	 * Get the EventCallbacks instance.
	 */

	public EventCallbacks getEventCallbacks() {
	    return this.eventCallbacks;
	}

	/**
	 * Set device-enabled state.
	 */

	public void setDeviceEnabled(Boolean deviceEnabled) {
	    this.deviceEnabled = deviceEnabled;
	}

	/**
	 * Get device-enabled state.
	 */

	public Boolean getDeviceEnabled() {
	    return this.deviceEnabled;
	}

	/**
	 * Test whether device instance is enabled.
	 */

	public boolean isDeviceEnabled() {
	    return deviceEnabled;
	}

	/**
	 * Indicate that the device instance is claimed.
	 */

	public void claim() {
	    claimed = true;
	}

	/**
	 * Test whether device instance is claimed.
	 */

	public boolean isClaimed() {
	    return claimed;
	}

	/**
	 * Indicate that the device instance is released.
	 */

	public void release() {
	    claimed = false;
	}

	//=====================================================================
	// INSTANCE DATA
	//---------------------------------------------------------------------
	private boolean claimed = false;
	/**
	 * A newly opened proxy counts as disabled until it calls setDeviceEnabled(true).
	 */
	private Boolean deviceEnabled  =  new Boolean( false );
	private EventCallbacks eventCallbacks;
    }


    /**
     * Return a dynamically-created JposServiceInstance proxy that supports
     * the JavaPOS class for this instance.
     *
     * @throws JposException if the proxy cannot be created
     */
    JposServiceInstance newServiceInstanceProxy()
	throws JposException {
	try {
	    // Each call returns a new proxy implementing both the device interface and
	    // JposServiceInstance. All proxies share one handler, and the proxy's identity is its key
	    // in serviceInstanceProxyInfos.
	    return (JposServiceInstance)Proxy.newProxyInstance
		(getClass().getClassLoader(),
		 new Class[] {
		     serviceInterface,
		     Class.forName("jpos.loader.JposServiceInstance")
		 },
		 serviceInstanceInvocationHandler);
	}
	catch (Exception x) {
	    throw new JposException
		(JposConst.JPOS_E_NOHARDWARE,
		 new StringBuffer
		     ("can't create JposServiceInstance proxy: ").append(x.getMessage()).toString()
		 , x);
	}
    }

    /**
     * Register a device hook. Device hooks are called in the order in which
     * they were registered.
     */

    public void addDeviceHook (DeviceHook hook) {
	if (log.isTraceEnabled()) {
	    log.trace("invoked");
	}
	// Both lists are changed together under both locks, taken in this order, so every hook sees
	// both service calls and events. Any code that takes both locks must use the same order.
	synchronized (deviceServiceHooks) {
	    synchronized (eventCallbacksHooks) {
		deviceServiceHooks.add(hook);
		eventCallbacksHooks.add(hook);
	    }
	}
	if (log.isTraceEnabled()) {
	    log.trace("returning");
	}
    }

    /**
     * Remove a device hook.
     */

    public void removeDeviceHook (DeviceHook hook) {
	if (log.isTraceEnabled()) {
	    log.trace("invoked");
	}
	synchronized (deviceServiceHooks) {
	    synchronized (eventCallbacksHooks) {
		deviceServiceHooks.remove(hook);
		eventCallbacksHooks.remove(hook);
	    }
	}
	if (log.isTraceEnabled()) {
	    log.trace("returning");
	}
    }

    /**
     * Returns the EventCallbacks instance as required to install
     * device hooks for intercepting device input events.
     */

    public EventCallbacks getEventCallbacks() {
	// This returns the manager itself, not the events proxy, so events fired on it bypass the
	// hooks.
	return eventCallbacksManager;
    }

    /**
     * Returns the JavaPOS service controlled by this instance as required
     * to install device hooks for intercepting methods on this class.
     */

    public BaseService getDeviceService() {
	// This returns the real service, so calls made on it bypass the hooks and the per-proxy claim
	// and enable tracking.
	return serviceInstance;
    }

    /**
     * The Class implemented by the JavaPOS service.
     */

    private Class serviceInterface = null;
    /**
     * The JavaPOS device service instance this class controls
     */
    private BaseService serviceInstance = null;
    /**
     * EventCallbacksManager forwards service events to the device controls
     */
    private EventCallbacksManager eventCallbacksManager = null;
    /**
     * Proxy to EventCallbacksManager passed to JavaPOS service instance
     * when it is opened
     */
    private EventCallbacks eventCallbacksProxy = null;
    /**
     * The chain of hooks to intercept all JavaPOS service methods
     */
    private ArrayList deviceServiceHooks = new ArrayList();
    /**
     * The chain of hooks to intercept device input events
     */
    private ArrayList eventCallbacksHooks = new ArrayList();
    /**
     * JposServiceLoader.findService() returns this token
     */
    private JposServiceConnection serviceConnection = null;
    /**
     * The InvocationHandler for this instance
     */
    private ServiceInstanceInvocationHandler serviceInstanceInvocationHandler = null;
    /**
     * The map between a proxy object reference and ServiceInstanceProxyInfo instances
     */
    private HashMap serviceInstanceProxyInfos = new HashMap();

    //=========================================================================
    // STATIC CONSTANTS
    //-------------------------------------------------------------------------
    private static final Log log = LogManager.getLog();
}
