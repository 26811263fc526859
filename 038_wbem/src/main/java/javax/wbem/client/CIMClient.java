package javax.wbem.client;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Enumeration;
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
 * A connection to the WBEM server, backed by the native CIM implementation.
 */
public class CIMClient {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private CIMImpl impl = null;

    /**
     * Polling interval used when addLifecycleIndicationClass is called without one.
     */
    public static final int DEFAULT_POLLING_INTERVAL = 30;
    private static Log log = LogFactory.getLog(CIMClient.class);

    /**
     * Constructor.
     * Instantiates a client to the WBEM server.
     */

    public CIMClient(CIMNameSpace ns, UserPrincipal user, PasswordCredential pw) throws javax.wbem.cim.CIMException {
       // The user name and password are passed on to CIMImpl; user and pw must be non-null, since
       // they are dereferenced here.
       impl = new CIMImpl(ns, user.getUserName(), pw.getUserPassword());
    }

    /**
     * The finalizer tears down the native connection if close was never called. It reads impl
     * without the lock, and logs the teardown return code, which stays 0 when impl is already
     * null.
     */
    protected void finalize() {
        int rc = 0;
        if (impl != null) {
            rc = impl.tearDown();
        }
        if (log.isDebugEnabled()) {
            log.debug("CIMImpl.tearDown() RC: " + rc);
        }
    }

    /**
     * Closes this connection to the object manager.
     */
    public synchronized void close() {
        // Setting impl to null after teardown is what marks the client closed for isClosed and
        // checkClosed; a second close is a no-op.
        if ( impl != null ){
           impl.tearDown();
           impl = null;
       }
    }

    /**
     * Returns true if this client connection to the object manager is closed.
     * @return true if this connection to the WBEM server is closed
     */
    public synchronized boolean isClosed() {
        return (impl == null);
    }

    /**
     * Returns true if the native library is loaded.
     * @return true if the native library is loaded
     */
    public synchronized boolean isActive() {
        // This reports only whether the native library is loaded, not whether this client is open;
        // a closed client can still return true.
        return CIMImpl.isLibLoaded();
    }

    /**
     * Returns the version string for the native library.
     * @return Version information as a String, or null if the library is not loaded.
     */
    public static String getNativeLibVersion() {
    	// The native version is only queried when the library is loaded, otherwise null is
    	// returned.
    	if (CIMImpl.isLibLoaded()) {
           return CIMImpl.getVersion();
    	} else {
    	   return null;
    	}
    }

    /**
     * Returns the version string for the implementation.
     * @return Version information as a String.
     */
    public static String getVersion() {
        // This is a fixed string for the Java side, independent of the native library version.
        return "2.4.6040";
    }
    /**
     * Returns the implementation name for the server
     * @return Implementation name as a String, or null if the library is not loaded.
     */
    public static String getImplementationName() {
    	// The implementation name comes from the native library and is only read when it is
    	// loaded.
    	if (CIMImpl.isLibLoaded()) {
           return CIMImpl.getImplName();
    	} else {
    	   return null;
    	}
    }


    // Listener management
    /**
     * Adds a <tt>CIMListener</tt> to start receiving indications.
     *
     * @param listener The <tt>CIMListener</tt> to start receiving indications.
     * @see CIMListener
     */
    public synchronized void addCIMListener(CIMListener listener) throws CIMException {
        checkClosed();

        // The native boolean result is only logged; a false return raises no exception.
        boolean retVal = impl.addCIMListener(listener);
        if (log.isDebugEnabled()) {
            log.debug("CIMImpl.addCIMListener() RC: " + retVal);
        }
    }

    /**
     * Removes a previously added <tt>CIMListener</tt> from receiving
     * indications.
     *
     * @param listener The <tt>CIMListener</tt> to remove from receiving
     *                 indications.
     * @see CIMListener
     */
    public synchronized void removeCIMListener(CIMListener listener) throws CIMException {
        checkClosed();

        // As with add, a false result from the native layer is only logged.
        boolean retVal = impl.removeCIMListener(listener);
        if (log.isDebugEnabled()) {
            log.debug("CIMImpl.removeCIMListener() RC: " + retVal);
        }
    }

    /**
     * Creates an instance of the CIM class.
     * @param path namespace of Instance object to add, can be null
     * @param instance CIMInstance to add
     * @throws CIMException
     *
     */
    public synchronized void createInstance(CIMObjectPath path, CIMInstance instance) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("createInstance(): path: "
                          + ( (path == null) ? "null" : path.toString()));
        }

        checkClosed();

        // The native call fills retVal with the created object's path, but this method discards it
        // and returns nothing.
        CIMObjectPath retVal = new CIMObjectPath();
        // A nonzero return code is the only failure signal from the native layer; 0 means success.
        int rc = impl.createInstance(retVal, path, instance);
        if (rc != 0) {
            throw new CIMException(getErrorText(rc), rc);
        }
    }

    /**
     * Deletes an instance of the CIM class.
     * @param objPath CIMObjectPath of Instance object to delete
     * @throws CIMException
     *
     */
    public synchronized void deleteInstance(CIMObjectPath objPath) throws CIMException, CIMInstanceNotFoundException {

        if (log.isTraceEnabled()) {
            log.trace("deleteInstance(): objPath: "
                          + ( (objPath == null) ? "null" : objPath.toString()));
        }
        checkClosed();

        int rc = impl.deleteInstance(objPath);
        if (rc != 0) {
            String errTxt = getErrorText(rc);
            // Both of these native return codes are surfaced as CIMInstanceNotFoundException
            // carrying the requested path, so callers can tell a missing instance from other
            // failures; every other nonzero code becomes a plain CIMException.
            if ( (rc == CIMErrorConst.CIM_E_COM_NOT_FOUND) || (rc == CIMErrorConst.CIM_E_PEG_NOT_FOUND)) {
                throw new CIMInstanceNotFoundException(errTxt, rc, objPath);
            }
            else {
                throw new CIMException(errTxt, rc);
            }
        }
    }
    /**
     * Gets an enumeration of CIM class names for the given object path.
     * Returns an empty enumeration if the client is closed.
     * @param objPath object path to enumerate
     * @param deep whether to include subclasses
     * @throws CIMException
     *
     * @return Enumeration
     */
    public synchronized Enumeration enumerateClassNames(CIMObjectPath objPath, boolean deep) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("enumerateClassNames(): objPath: "
                          + ( (objPath == null) ? "null" : objPath.toString()));
        }

        Vector retVal = new Vector();
        // Unlike most methods, a closed client yields an empty enumeration here instead of a
        // CIMException; callers cannot tell "closed" from "no classes".
        if ( impl == null ) {
           return retVal.elements();
        }

        int rc = impl.enumerateClassNames(retVal, objPath, deep);
        if (rc != 0) {
            throw new CIMException(getErrorText(rc), rc);
        }

        return retVal.elements();

    }

    /**
     * Gets an enumeration of CIM instance names for the given object path.
     * @param objPath object path to enumerate
     * @throws CIMException
     *
     * @return Enumeration
     */
    public synchronized Enumeration enumerateInstanceNames(CIMObjectPath objPath) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("enumerateInstanceNames(): objPath: "
                          + ( (objPath == null) ? "null" : objPath.toString()));
        }
        checkClosed();

        Vector retVal = new Vector();
        // The native layer appends the instance names into retVal; the enumeration is built only
        // after a zero return code.
        int rc = impl.enumerateInstanceNames(retVal, objPath);
        if (rc != 0) {
            throw new CIMException(getErrorText(rc), rc);
        }

        return retVal.elements();

    }
    /**
     * Gets an instance of the CIM class.
     * @param objPath CIMObjectPath of instance to get
     * @throws CIMException
     *
     * @return the instance
     */


    public synchronized CIMInstance getInstance(CIMObjectPath objPath) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("getInstance(): objPath: "
                          + ( (objPath == null) ? "null" : objPath.toString()));
        }
        checkClosed();

        CIMInstance retVal = new CIMInstance();
        // retVal is an empty instance that the native call fills in place; it is returned only
        // when rc is 0.
        int rc = impl.getInstance(retVal, objPath);
        if (rc != 0) {
            throw new CIMException(getErrorText(rc), rc);
        }
        return retVal;
    }
    /**
     * Gets an CIM class definition.
     * @param objPath
     * @throws CIMException
     *
     * @return class
     */
    public synchronized CIMClass getClass(CIMObjectPath objPath) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("getClass(): objPath: "
                          + ( (objPath == null) ? "null" : objPath.toString()));
        }
        checkClosed();

        CIMClass retVal = new CIMClass();
        // With no flags given, this overload asks for localOnly and includeQualifiers set to true,
        // includeClassOrigin set to false, and no property list.
        int rc = impl.getClass(retVal, objPath, true, true, false, null);
        if (rc != 0) {
            throw new CIMException(getErrorText(rc), rc);
        }
        return retVal;
    }
    /**
     * Gets an CIM class definition.
     * @param objPath
     * @param localOnly
     * @throws CIMException
     *
     * @return class
     */
    public synchronized CIMClass getClass(CIMObjectPath objPath, boolean localOnly) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("getClass(): objPath: "
                          + ( (objPath == null) ? "null" : objPath.toString())
                          + " localOnly = " + localOnly);
        }
        checkClosed();

        CIMClass retVal = new CIMClass();
        // includeQualifiers defaults to true and includeClassOrigin to false, with no property
        // list.
        int rc = impl.getClass(retVal, objPath, localOnly, true, false, null);
        if (rc != 0) {
            throw new CIMException(getErrorText(rc), rc);

        }
        return retVal;

    }
    /**
     * Gets an CIM class definition.
     * @param objPath
     * @param localOnly
     * @param includeQualifiers
     * @throws CIMException
     *
     * @return class
     */

    public synchronized CIMClass getClass(CIMObjectPath objPath,
                                                 boolean localOnly,
                                                 boolean includeQualifiers) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("getClass(): objPath: "
                          + ( (objPath == null) ? "null" : objPath.toString())
                          + " localOnly = " + localOnly
                          + " includeQualifiers = " + includeQualifiers);
        }
        checkClosed();

        CIMClass retVal = new CIMClass();
        // includeClassOrigin defaults to false and the property list to null.
        int rc = impl.getClass(retVal, objPath, localOnly, includeQualifiers, false, null);
        if (rc != 0) {
            throw new CIMException(getErrorText(rc), rc);
        }

        return retVal;
    }
    /**
     * Gets an CIM class definition.
     * @param objPath
     * @param localOnly
     * @param includeQualifiers
     * @param includeClassOrigin
     * @throws CIMException
     *
     * @return class
     */

    public synchronized CIMClass getClass(CIMObjectPath objPath,
                                                 boolean localOnly,
                                                 boolean includeQualifiers,
                                                 boolean includeClassOrigin) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("getClass(): objPath: "
                          + ( (objPath == null) ? "null" : objPath.toString())
                          + " localOnly = " + localOnly
                          + " includeQualifiers = " + includeQualifiers
                          + " includeClassOrigin = " + includeClassOrigin );
        }
        checkClosed();

        CIMClass retVal = new CIMClass();
        int rc = impl.getClass(retVal, objPath, localOnly, includeQualifiers, includeClassOrigin, null);
        if (rc != 0) {
            throw new CIMException(getErrorText(rc), rc);
        }
        return retVal;
    }
    /**
     * Gets an CIM class definition.
     * @param objPath
     * @param localOnly
     * @param includeQualifiers
     * @param includeClassOrigin
     * @param propertyList
     * @throws CIMException
     *
     * @return class
     */

    public synchronized CIMClass getClass(CIMObjectPath objPath,
                                                 boolean localOnly,
                                                 boolean includeQualifiers,
                                                 boolean includeClassOrigin,
                                                 String[] propertyList) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("getClass(): objPath: "
                          + ( (objPath == null) ? "null" : objPath.toString())
                          + " localOnly = " + localOnly
                          + " includeQualifiers = " + includeQualifiers
                          + " includeClassOrigin = " + includeClassOrigin);
        }
        checkClosed();

        CIMClass retVal = new CIMClass();
        // The property list is passed through unchanged; it is not written to the trace output.
        int rc = impl.getClass(retVal, objPath, localOnly, includeQualifiers, includeClassOrigin, propertyList);
        if (rc != 0) {
            throw new CIMException(getErrorText(rc), rc);
        }


        return retVal;
    }
    /**
     * Gets a property value.
     * @param path
     * @param name
     * @throws CIMException
     *
     * @return the property value
     */
    public synchronized CIMValue getProperty(CIMObjectPath path, String name) throws CIMException, CIMInstanceNotFoundException {

        if (log.isTraceEnabled()) {
            log.trace("getProperty(): path: " + ( (path == null) ? "null" : path.toString()));

        }
        checkClosed();

        // The native call fills this value holder; on success it is returned even when its wrapped
        // value is null.
        CIMValue retVal = new CIMValue(null);
        int rc = impl.getProperty(retVal, path, name);
        if (rc != 0) {
            String errTxt = getErrorText(rc);
            // The same two return codes as in deleteInstance are mapped to
            // CIMInstanceNotFoundException here; keep the pair in step across all methods that
            // test for them.
            if ( (rc == CIMErrorConst.CIM_E_COM_NOT_FOUND) || (rc == CIMErrorConst.CIM_E_PEG_NOT_FOUND)) {
                throw new CIMInstanceNotFoundException(errTxt, rc, path);
            }
            else {
                throw new CIMException(errTxt, rc);

            }
        }
        if (log.isDebugEnabled()) {
            // retVal is never null here; the log only tells a present value apart from a null one.
            if (retVal != null && retVal.getValue()!=null) {
                log.debug("Returning value: "
                  + retVal.getValue().toString() + " for property: " + name);
            }
            else {
                log.debug("Returning null for property: " + name);
            }
        }
        return retVal;
    }

    /**
     * Gets a 'vector' of CIMValues from a CIMObjectPath
     * @param path CIMObjectPath identifying the object
     * @param names String[] of the properties of interest
     * @return Vector of CIMValue's, empty if no names are given
     * @throws CIMException
     * @throws CIMInstanceNotFoundException
     *
     */
    public synchronized Vector getProperties(CIMObjectPath path, String[] names) throws CIMException, CIMInstanceNotFoundException {

        if (log.isTraceEnabled()) {
            log.trace("getProperties(): path: " + ( (path == null) ? "null" : path.toString())
            + " # props: " + ((names == null) ? 0 : names.length) );
        }

        // A null or empty name list returns an empty Vector before checkClosed, so this call
        // succeeds even on a closed client and never reaches the native layer.
        if (names == null || names.length == 0){
        	return new Vector();
        }

        checkClosed();

        Vector retVal = new Vector();
        // The native layer appends one CIMValue per requested name into retVal.
        int rc = impl.getProperties(retVal, path, names);
        if (rc != 0) {
            String errTxt = getErrorText(rc);
            // The same two return codes select CIMInstanceNotFoundException, which carries the
            // path that was queried.
            if ( (rc == CIMErrorConst.CIM_E_COM_NOT_FOUND) || (rc == CIMErrorConst.CIM_E_PEG_NOT_FOUND)) {
                throw new CIMInstanceNotFoundException(errTxt, rc, path);
            }
            else {
                throw new CIMException(errTxt, rc);

            }
        }
        if (log.isTraceEnabled()) {
            log.trace("getProperties(): path: " + ( (path == null) ? "null" : path.toString()) +
                " completed, # values: " + retVal.size());
        }

        return retVal;
    }
    /**
     * Sets a property value.
     * @param path
     * @param name
     * @param value
     * @throws CIMException
     */
    public synchronized void setProperty(CIMObjectPath path, String name, CIMValue value) throws CIMException, CIMInstanceNotFoundException {

        if (log.isTraceEnabled()) {
            log.trace("setProperty(): path: " + ( (path == null) ? "null" : path.toString())
                      + " name: " + name);
        }
        checkClosed();

        int rc = impl.setProperty(path, name, value);
        if (rc != 0) {
            String errTxt = getErrorText(rc);
            if ( (rc == CIMErrorConst.CIM_E_COM_NOT_FOUND) || (rc == CIMErrorConst.CIM_E_PEG_NOT_FOUND)) {
                throw new CIMInstanceNotFoundException(errTxt, rc, path);
            }
            else {
                throw new CIMException(errTxt, rc);

            }
        }
    }
    /**
     * Invokes a method on a CIMObjectPath.
     * @param path
     * @param name
     * @param inArgs
     * @param callback
     * @throws CIMException
     */
    public synchronized void invokeMethod(CIMObjectPath path,
                             String name,
                             CIMArgument[] inArgs,
                             CIMMethodCallback callback) throws CIMException, CIMInstanceNotFoundException {

        if (log.isDebugEnabled()) {
            log.debug("invokeMethod(): path: " + ( (path == null) ? "null" : path.toString())
                              + " name: " + name);
        }
        checkClosed();

        int rc = impl.invokeMethod(path, name, inArgs, callback);
        if (rc != 0) {
            String errTxt = getErrorText(rc);
            if ( (rc == CIMErrorConst.CIM_E_COM_NOT_FOUND) || (rc == CIMErrorConst.CIM_E_PEG_NOT_FOUND)) {
                throw new CIMInstanceNotFoundException(errTxt, rc, path);
            }
            else {
                throw new CIMException(errTxt, rc);

            }
        }
    }
    /**
     * Add a class name to be monitored for lifecycle indications, using the
     * default polling interval. Failures are reported as for the two-argument overload.
     * @param cimClassName      The name of the class
     *
     * @throws CIMException
     */

    public synchronized void addLifecycleIndicationClass(String cimClassName) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("addLifecycleIndicationClass(): class: " + ( (cimClassName == null) ? "null" : cimClassName));
        }
        checkClosed();

        // The default polling interval of 30 is used, and the native return code is checked by
        // the two-argument overload.
        addLifecycleIndicationClass(cimClassName, DEFAULT_POLLING_INTERVAL);
    }
    /**
     * Add a class name to be monitored for lifecycle indications.
     * @param cimClassName The name of the class to be monitored
     * @param pollingInterval The polling interval
     *
     * @throws CIMException
     */
    public synchronized void addLifecycleIndicationClass(String cimClassName, int pollingInterval) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("addLifecycleIndicationClass(): class: " + ( (cimClassName == null) ? "null" : cimClassName)
                      + " polling interval: " + pollingInterval);
        }
        checkClosed();

        // The polling interval is passed to the native layer unchecked.
        int rc = impl.addLifecycleIndicationClass(cimClassName, pollingInterval);
        if (rc != 0) {
            String errTxt = getErrorText(rc);
            if ( (rc == CIMErrorConst.CIM_E_COM_NOT_FOUND) || (rc == CIMErrorConst.CIM_E_PEG_NOT_FOUND)) {
                // There is no object path parameter here, so one is built from the class name for
                // the exception.
                throw new CIMInstanceNotFoundException(errTxt, rc, new CIMObjectPath(cimClassName));
            }
            else {
                throw new CIMException(errTxt, rc);

            }
        }

    }
    /**
     * Add a class name to be monitored as an indication.
     * Does nothing if the client is closed.
     * @param eventClass The name of the class to be monitored
     * @param pollingInterval  The polling interval
     * @throws CIMException
     */
    public synchronized void addExtrinsicIndicationClass(String eventClass, int pollingInterval) throws CIMException {
        if (log.isTraceEnabled()) {
            log.trace("addExtrinsicEventClass(): name: " + eventClass
                      + " polling interval: " + pollingInterval);
        }

        // A closed client is ignored silently here instead of raising through checkClosed.
        if (isClosed()) {return;}

        int rc = impl.addExtrinsicIndicationClass(eventClass, pollingInterval);
        if (rc != 0) {
            String errTxt = getErrorText(rc);
            if ( (rc == CIMErrorConst.CIM_E_COM_NOT_FOUND) || (rc == CIMErrorConst.CIM_E_PEG_NOT_FOUND)) {
                // The event class name is wrapped in a CIMObjectPath so the not-found exception
                // still names what was missing.
                throw new CIMInstanceNotFoundException(errTxt, rc, new CIMObjectPath(eventClass));
            }
            else {
                throw new CIMException(errTxt, rc);
            }
        }
    }
    /**
     * Remove a class name to be monitored.
     * Does nothing if the client is closed.
     * @param cimClassName The name of the class
     *
     * @throws CIMException
     */
    public synchronized void removeIndicationClass(String cimClassName) throws CIMException {

        if (log.isTraceEnabled()) {
            log.trace("removeIndicationClass(): name: " + cimClassName);
        }

        // A closed client is ignored silently here, so removal after close never throws.
        if (isClosed()) {return;}

        int rc = impl.removeIndicationClass(cimClassName);
        if (rc != 0) {
            String errTxt = getErrorText(rc);
            if ( (rc == CIMErrorConst.CIM_E_COM_NOT_FOUND) || (rc == CIMErrorConst.CIM_E_PEG_NOT_FOUND)) {
                // The class name is wrapped in a CIMObjectPath so the not-found exception names
                // the class that was not found.
                throw new CIMInstanceNotFoundException(errTxt, rc, new CIMObjectPath(cimClassName));
            }
            else {
                throw new CIMException(errTxt, rc);

            }
        }
    }
    /**
     * Produces the full error message text for the passed-in
     * 32-bit error code.
     * @param rc The 32-bit incoming error code
     */
    private String getErrorText(int rc) {
        StringBuffer buf = new StringBuffer("Native RC= ");

        // The code in hex, its mapped name, and the native library's last error
        buf.append(Long.toHexString(rc));
        buf.append(" (").append(CIMErrorConst.mapErrorCodeToStr(rc)).append(')');
        buf.append(" Reason: ");
        // getErrorText must not dereference impl after close, so a closed client reports the
        // reason as "null". The check runs under the caller's lock, since every caller is
        // synchronized.
        if (isClosed()) {
            buf.append("null");
        }
        else {
            String lastError = impl.getLastError();
            if (lastError != null) {
                buf.append(lastError);
            }
            else {
                buf.append("null");
            }
        }
        return buf.toString();
    }
    /**
     * Forwards the indication to the native implementation.
     * Does nothing if the client is closed.
     * @param e the CIM event to dispatch
     *
     */

    public synchronized void forwardIndication(CIMEvent e) {
        if (log.isTraceEnabled()) {
            log.trace("forwardIndication(): event type: " + ( (e == null) ? "null event" : Integer.toString(e.getEventType())));
        }

        // A closed client drops the event silently; impl is only touched when it is non-null.
        if (isClosed()) {return;}
        impl.forwardIndication(e);

    }
    /**
     * Check if client has been closed and raise exception if it has.
     */
    private void checkClosed() throws CIMException {
        // Every method that must not run on a closed client calls this first, while holding the
        // instance lock, so impl cannot become null between the check and its use.
        if (isClosed()) {
            throw new CIMException("CIM Client Connection is closed");
        }
    }

}
