package javax.wbem.client;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class containing the public methods to be implemented by the CIM implementation. Calls made to
 * the CIM implementation are made through the native interface for the implementation.
 */
public class CIMImpl {

    /** Copyright Notification */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /** Logging utility */
    private static Log log = LogFactory.getLog(CIMImpl.class);

    /** Version of the interface */
    static final String VERSION = "2.4.6040";

    /** Constant for the Pegasus IRES implementation */
    public static final String IMPL_PEGASUS_IRES = "Pegasus-IRES";

    /** Constant for the WMI implementation */
    public static final String IMPL_WMI = "WMI";
    /**
     * Set to true by the static initializer if the native library is loaded. If the library isn't
     * loaded, no native functions can be called.
     */
    private static boolean lib_loaded = false;

    /** If set to true, native tracing is enabled. */
    private static boolean native_trace_enabled = false;

    /** List of registered CIMListener instances */
    private List indicationListeners = null;

    /** Handle to the CIMImpl and it's internal data structures */
    private int handle = 0;

    /** Tries to load the library. */
    static {
        // Runs once when the class is loaded. A failure here leaves lib_loaded false instead of
        // stopping class initialization.
        try {
            if (log.isInfoEnabled()) {
                log.info("Loading shared library sicim");
            }

            // Looks up "sicim" in the platform's library path, for example libsicim.so or
            // sicim.dll.
            System.loadLibrary("sicim");
            // Set only after loadLibrary returns normally, so true means the native methods are
            // linked.
            lib_loaded = true;
            if (log.isInfoEnabled()) {
                log.info("Loaded shared library sicim");
            }
        } catch (Throwable t) {
            if (log.isWarnEnabled()) {
                log.warn("Unable to load native CIM library: sicim", t);
            }
        }
    }

    /**
     * Gets whether the native library was loaded. If it was not, no native functions can be
     * called. This allows calling code to fail gracefully.
     * 
     * @return the lib_loaded
     */
    public static boolean isLibLoaded() {
        // Callers should check this before building a CIMImpl, because any native call without the
        // library throws UnsatisfiedLinkError.
        return CIMImpl.lib_loaded;
    }

    /**
     * Returns true or false as to whether native code tracing is enabled or not.
     * 
     * @return true if native tracing is enabled, false otherwise
     */
    public static boolean isNativeTraceEnabled() {
        return native_trace_enabled;
    }

    /**
     * Toggles whether native JNI code tracing is enabled.
     * 
     * @param trace boolean to flag whether to enable tracing or not
     */
    public static void setNativeTraceEnabled(boolean trace) {
        // The flag is stored even without the library, so isNativeTraceEnabled reflects the
        // request either way.
        CIMImpl.native_trace_enabled = trace;
        // Without this check the native call would throw UnsatisfiedLinkError when the library did
        // not load.
        if (CIMImpl.isLibLoaded()) {
            CIMImpl.toggleNativeTrace(CIMImpl.native_trace_enabled);
        }
    }

    /**
     * Constructs a CIM server connection instance
     * 
     * @param ns The CIM namespace to connect to
     * @param user The username to connect with
     * @param pw The password to connect with
     * @throws CIMException if an error occurs setting up the connection
     */
    public CIMImpl(CIMNameSpace ns, String user, String pw) throws CIMException {
        CIMNameSpace nameSpace = null;
        // A null namespace is replaced by a default-constructed CIMNameSpace before it is passed
        // to native setup.
        if (ns == null) {
            nameSpace = new CIMNameSpace();
        } else {
            nameSpace = ns;
        }
        // The list is synchronized because forwardIndication may run on a thread other than the
        // callers of add and remove.
        indicationListeners = Collections.synchronizedList(new LinkedList());
        if (log.isTraceEnabled()) {
            log.trace("Calling CIMImpl.setup()");
        }
        // The native side returns 0 to signal failure. Any other value is an opaque handle that
        // every later native call needs.
        handle = setup(nameSpace, user, pw);
        if (log.isTraceEnabled()) {
            log.trace("Completed CIMImpl.setup()");
        }
        // getLastError is read right after setup, so the message describes this failed setup.
        if (handle == 0) {
            throw new CIMException("Error setting up CIMOM connection, handle==0, error:"
                    + getLastError());
        }
    }

    /**
     * Adds the specified listener to the list for indications to be forwarded from the native
     * implementation. If already in the list, the listener will not be added.
     * 
     * @param listener the listener to be added
     * @return <code>true</code> if successful; <code>false</code> if the listener is already in
     *         the list
     */
    public boolean addCIMListener(CIMListener listener) {
        // The contains-then-add pair is not atomic. Two concurrent adds of the same listener can
        // both pass this check. Equality follows the listener's equals method.
        if (!(indicationListeners.contains(listener))) {
            indicationListeners.add(listener);
            if (log.isDebugEnabled()) {
                log.debug("CIMListener added: " + listener.toString());
            }
            return true;
        }
        if (log.isDebugEnabled()) {
            log.debug("CIMListener already in list: " + listener.toString());
        }
        return false; /* already in list */
    }

    /**
     * Removes the specified listener from the list.
     * 
     * @param listener the listener to be removed
     * @return <code>true</code> if successful; <code>false</code> if the listener is not in the
     *         list
     */
    public boolean removeCIMListener(CIMListener listener) {
        // Only the first equal entry is removed.
        if (indicationListeners.contains(listener)) {
            indicationListeners.remove(listener);

            if (log.isDebugEnabled()) {
                log.debug("CIMListener removed: " + listener.toString());
            }
            return true;
        }
        if (log.isDebugEnabled()) {
            log.debug("CIMListener not in list: " + listener.toString());
        }
        return false; /* wasn't in the list */
    }

    /**
     * Forwards the event and indication instance to each of the listeners.
     * 
     * @param event The event object containing the received CIM indication.
     */
    public void forwardIndication(CIMEvent event) {
        if (log.isTraceEnabled()) {
            log.trace("Indication received from native implementation");
        }
        CIMListener listener = null;
        // Holding the list's lock is required when iterating a synchronizedList. It also blocks
        // add, remove and clear until every listener has returned. A listener that changes this
        // list from another thread will wait on this lock.
        synchronized (indicationListeners) {
            for (Iterator iter = indicationListeners.iterator(); iter.hasNext();) {
                listener = (CIMListener) iter.next();
                // A listener that throws stops delivery to the listeners after it, and the
                // exception reaches the caller.
                listener.indicationOccured(event);
            }
        }
    }

    /**
     * Enumerates classes matching the specified parameters.
     * 
     * Returns 0 if enumerate was successful. Non-Zero for error conditions
     * 
     * @param retVal A vector containing strings of the class names
     * @param path A call object path begin to enumerate from
     * @param deep whether to enumerate subclasses deeply
     * @return <ul>
     *         <li><code>CIMErrorConst.CIM_NO_ERROR</code></li>
     *         <li><code>CIMErrorConst.CIM_PEGASUS_ERROR</code></li>
     *         <li><code>CIMErrorConst.CIM_COM_ERROR</code></li>
     *         </ul>
     */
    public int enumerateClassNames(Vector retVal, CIMObjectPath path, boolean deep) {

        if (log.isTraceEnabled()) {
            log.trace("Enumerating class names in namespace: "
                    + (path != null ? path.toString() : "null"));
        }
        // Results are written into retVal by the native call. The return value is only a status
        // code, where 0 means success.
        return enumerateClassNames(handle, retVal, path, deep);
    }

    /**
     * Enumerates instances for a class matching the specified object path
     * 
     * @param retVal A vector of CIM object paths
     * @param path The object path to filter on
     * @return A status code for the enumerate operation
     */
    public int enumerateInstanceNames(Vector retVal, CIMObjectPath path) {
        if (log.isTraceEnabled()) {
            log.trace("Enumerating instance names for namespace: "
                    + (path != null ? path.toString() : "null"));
        }
        return enumerateInstanceNames(handle, retVal, path);
    }

    /**
     * Gets an instance of a managed object
     * 
     * @param retVal The CIM instance representation to return
     * @param path The CIM object path to the instance to get
     * @return A status code for the get operation
     */
    public int getInstance(CIMInstance retVal, CIMObjectPath path) {
        if (log.isTraceEnabled()) {
            log.trace("Getting instance: " + (path != null ? path.toString() : "null"));
        }
        return getInstance(handle, retVal, path);
    }

    /**
     * Gets the value for a single property on a CIM object
     * 
     * @param retVal The returned property value
     * @param name The name of the instance to get the property from
     * @param prop The name of the property to get
     * @return A status code for the get operation
     */
    public int getProperty(CIMValue retVal, CIMObjectPath name, String prop) {
        // name must not be null here, because getObjectName is called on it when tracing is on.
        // The same holds for the methods below that log name or path.
        if (log.isTraceEnabled()) {
            log.trace("Getting property: " + prop + " instance: "
                    + name.getObjectName());
        }
        return getProperty(handle, retVal, name, prop);
    }

    /**
     * Gets the values of the specified properties for an object
     * 
     * @param retVal The property values for return
     * @param name The name of the instance to get properties for
     * @param props An array of strings specifying properties to get
     * @return A status code for the get operation
     */
    public int getProperties(Vector retVal, CIMObjectPath name, String[] props) {
        if (log.isTraceEnabled()) {
            log.trace("getProperties() called, instance: " + name.getObjectName());
            // props must not be null when trace logging is on, because its length is read here.
            for (int i = 0; i < props.length; i++) {
                log.trace("Property: " + props[i]);
            }
        }
        return getProperties(handle, retVal, name, props);
    }

    /**
     * Sets a single property value
     * 
     * @param name The name of the instance to set the property on
     * @param prop The name of the property being set
     * @param value The value to set
     * @return A status code for the set operation
     */
    public int setProperty(CIMObjectPath name, String prop, CIMValue value) {
        if (log.isTraceEnabled()) {
            log.trace("Setting property: " + prop + " instance: "
                    + name.getObjectName());
        }
        return setProperty(handle, name, prop, value);
    }

    /**
     * Invokes a method on an instance of the CIM object
     * 
     * @param name The name of the instance on which to invoke the method
     * @param methodName The name of the method being called
     * @param inArgs An array of objects for the in arguments of the method
     * @param callback The callback to call when the method call is complete
     * @return A status code for the method invocation
     */
    public int invokeMethod(CIMObjectPath name, String methodName, CIMArgument[] inArgs,
            CIMMethodCallback callback) {
        if (log.isTraceEnabled()) {
            log.trace("Invoking method: " + methodName + " instance: "
                    + name.getObjectName());
        }
        return invokeMethod(handle, name, methodName, inArgs, callback);
    }

    /**
     * Creates an instance of a CIM object
     * 
     * @param retVal The CIM object path of the created instance
     * @param name The CIM object path of the instance to create
     * @param inst The CIM instance to create
     * @return A status code for the create operation
     */
    public int createInstance(CIMObjectPath retVal, CIMObjectPath name, CIMInstance inst) {
        if (log.isTraceEnabled()) {
            // inst must not be null when tracing is on.
            log.trace("Creating instance, name: " + name.getObjectName()
                    + " instance class name: " + inst.getClassName());
        }
        return createInstance(handle, retVal, name, inst);
    }

    /**
     * Gets a class
     * 
     * @param retVal the return cim class to populate on success
     * @param name full path to the class to retrieve
     * @param localOnly only get local properties
     * @param incQual include qualifiers
     * @param incClsOrig include class origin
     * @param props array of property names
     * @return A status code for the get class operation
     */
    public int getClass(CIMClass retVal, CIMObjectPath name, boolean localOnly,
            boolean incQual, boolean incClsOrig, String[] props) {
        if (log.isTraceEnabled()) {
            log.trace("Getting class: " + name.getObjectName());
        }

        return getClass(handle, retVal, name, localOnly, incQual, incClsOrig, props);
    }

    /**
     * Deletes an instance for the specified object path
     * 
     * @param path The CIM instance to delete
     * @return A status code for the delete operation
     */
    public int deleteInstance(CIMObjectPath path) {
        if (log.isTraceEnabled()) {
            log.trace("Deleting instance: " + path.getObjectName());
        }
        return deleteInstance(handle, path);
    }

    /**
     * Adds an indication class to be received by the native implementation. This will cause the
     * native implementation to start its internal generator runnable.
     * 
     * @param cimClassName the class name of the indication
     * @param pollingInterval the polling interval of the native implementation's indication
     *        generator. Values of 0 or less will use defaults.
     * @return A status code for the add operation
     */
    public int addLifecycleIndicationClass(String cimClassName, int pollingInterval) {
        if (log.isTraceEnabled()) {
            log.trace("Adding Indication class: " + cimClassName
                    + " polling interval: " + pollingInterval);
        }
        return addLifecycleIndicationClass(handle, cimClassName, pollingInterval);
    }

    /**
     * Adds an extrinsic indication class to be received by the native implementation. This will
     * cause the native implementation to start its internal generator runnable.
     * 
     * @param eventClass the class name of the indication
     * @param pollingInterval the polling interval of the native implementation's indication
     *        generator. Values of 0 or less will use defaults.
     * @return A status code for the add operation
     */
    public int addExtrinsicIndicationClass(String eventClass, int pollingInterval) {
        if (log.isTraceEnabled()) {
            log.trace("Adding Extrinsic Indication class: " + eventClass
                    + " polling interval: " + pollingInterval);
        }
        return addExtrinsicIndicationClass(handle, eventClass, pollingInterval);
    }

    /**
     * Removes an indication class from being received by the native implementation.
     * 
     * @param cimClassName the class name of the indication to stop receiving
     * @return A status code for the remove operation
     */
    public int removeIndicationClass(String cimClassName) {
        if (log.isTraceEnabled()) {
            log.trace("Removing Indication class: " + cimClassName);
        }
        return removeIndicationClass(handle, cimClassName);
    }

    /**
     * Unregisters the CIMImpl from receiving callbacks from the native implementation
     * 
     * @return A status code for the teardown operation
     */
    public int tearDown() {
        if (log.isTraceEnabled()) {
            log.trace("Tearing down CIMImpl");
        }

        // Listeners are cleared before the native teardown, so indications that arrive during
        // teardown reach no listener. The handle field is kept afterward.
        indicationListeners.clear(); /* remove listeners */
        return tearDown(handle);
    }

    /*************************************************
     * START native methods ========
     *************************************************/
    /**
     * Returns the version of the native implementation
     * 
     * @return The native version string
     */
    native static String getVersion();

    /**
     * Returns the name of the native implementation
     * 
     * @return The implementation name
     */
    native static String getImplName();

    /**
     * Tells the native classes to enable or disable tracing
     * 
     * @param turnOn Whether or not to turn tracing on. If true, turns on tracing, if false, turns
     *        off tracing.
     */
    native static void toggleNativeTrace(boolean turnOn);

    /**
     * The method returns details about the last error condition
     * 
     * @return The error details for the last error
     */
    native String getLastError();

    /**
     * Constructs a CIM server connection instance
     * 
     * @param ns The CIM namespace to connect to
     * @param user The username to connect with
     * @param password The password to connect with
     * @return A handle that represents the implementation connection
     */
    native int setup(CIMNameSpace ns, String user, String password);

    /**
     * Unregisters the CIMImpl from receiving callbacks from the native implementation
     * 
     * @param handle The handle to be unregistered
     * @return A status code for the teardown operation
     */
    native int tearDown(int handle);

    /**
     * This method enumerates classes matching the input parameters
     * 
     * @param handle the implementation handle to access the native code
     * @param retVal the object to return the information in
     * @param name The object path to filter on
     * @param deep whether to enumerate subclasses deeply
     * @return The status code for the operation
     */
    native int enumerateClassNames(int handle, Vector retVal, CIMObjectPath name, boolean deep);

    /**
     * Enumerates instances for a class matching the specified object path
     * 
     * @param handle the implementation handle to access the native code
     * @param retVal A vector of CIM object paths
     * @param name The object path name to filter on
     * @return A status code for the enumerate operation
     */
    native int enumerateInstanceNames(int handle, Vector retVal, CIMObjectPath name);

    /**
     * Gets an instance of a managed object
     * 
     * @param handle the implementation handle to access the native code
     * @param retVal The CIM instance representation to return
     * @param name The fully qualified CIM object path to the instance to get
     * @return A status code for the get operation
     */
    native int getInstance(int handle, CIMInstance retVal, CIMObjectPath name);

    /**
     * Gets the value for a single property on a CIM object
     * 
     * @param handle the implementation handle to access the native code
     * @param retVal The returned property value
     * @param name The name of the instance to get the property from
     * @param prop The name of the property to get
     * @return A status code for the get operation
     */
    native int getProperty(int handle, CIMValue retVal, CIMObjectPath name, String prop);

    /**
     * Gets the values of the specified properties for an object
     * 
     * @param handle the implementation handle to access the native code
     * @param retVal The property values for return
     * @param name The name of the instance to get properties for
     * @param props An array of strings specifying properties to get
     * @return A status code for the get operation
     */
    native int getProperties(int handle, Vector retVal, CIMObjectPath name, String[] props);

    /**
     * Sets a single property value
     * 
     * @param handle the implementation handle to access the native code
     * @param name The name of the instance to set the property on
     * @param prop The name of the property being set
     * @param value The value to set
     * @return A status code for the set operation
     */
    native int setProperty(int handle, CIMObjectPath name, String prop, CIMValue value);

    /**
     * Invokes a method on an instance of the CIM object
     * 
     * @param handle the implementation handle to access the native code
     * @param name The name of the instance on which to invoke the method
     * @param methodName The name of the method being called
     * @param args An array of objects for the in arguments of the method
     * @param callback The callback to call when the method call is complete
     * @return A status code for the method invocation
     */
    native int invokeMethod(int handle, CIMObjectPath name, String methodName,
            CIMArgument[] args, CIMMethodCallback callback);

    /**
     * Creates an instance of a CIM object
     * 
     * @param handle the implementation handle to access the native code
     * @param retVal The CIM object path of the created instance
     * @param name The CIM object path of the instance to create
     * @param inst The CIM instance to create
     * @return A status code for the create operation
     */
    native int createInstance(int handle, CIMObjectPath retVal, CIMObjectPath name,
            CIMInstance inst);

    /**
     * Gets a class
     * 
     * @param handle the implementation handle to access the native code
     * @param retVal the return cim class to populate on success
     * @param name full path to the class to retrieve
     * @param localOnly only get local properties
     * @param incQual include qualifiers
     * @param incClsOrig include class origin
     * @param props array of property names
     * @return A status code for the get class operation
     */
    native int getClass(int handle, CIMClass retVal, CIMObjectPath name,
            boolean localOnly, boolean incQual, boolean incClsOrig, String[] props);

    /**
     * Deletes an instance for the specified object path
     * 
     * @param handle the implementation handle to access the native code
     * @param path The CIM instance to delete
     * @return A status code for the delete operation
     */
    native int deleteInstance(int handle, CIMObjectPath path);

    /**
     * Adds an indication class to be received by the native implementation. This will cause the
     * native implementation to start its internal generator runnable.
     * 
     * @param handle the implementation handle to access the native code
     * @param cimClassName the class name of the indication
     * @param pollingInterval the polling interval of the native implementation's indication
     *        generator. Values of 0 or less will use defaults.
     * @return A status code for the add operation
     */
    native int addLifecycleIndicationClass(int handle, String cimClassName,
            int pollingInterval);

    /**
     * Adds an extrinsic indication class to be received by the native implementation. This will
     * cause the native implementation to start its internal generator runnable.
     * 
     * @param handle the implementation handle to access the native code
     * @param eventClass the class name of the indication
     * @param pollingInterval the polling interval of the native implementation's indication
     *        generator. Values of 0 or less will use defaults.
     * @return A status code for the add operation
     */
    native int addExtrinsicIndicationClass(int handle, String eventClass, int pollingInterval);

    /**
     * Removes an indication class from being received by the native implementation.
     * 
     * @param handle the implementation handle to access the native code
     * @param cimClassName the class name of the indication to stop receiving
     * @return A status code for the remove operation
     */
    native int removeIndicationClass(int handle, String cimClassName);

    /*************************************************
     * End native methods ========
     *************************************************/

}
