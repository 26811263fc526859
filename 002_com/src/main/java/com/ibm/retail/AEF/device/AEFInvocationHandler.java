package com.ibm.retail.AEF.device;

import com.ibm.OS4690.JavaInvocationHandler;
import com.ibm.OS4690.JavaInvocationResult;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * InvocationHandler for 4690 Application Server device emulation.
 * Instances of this class contain a reference to the target object and method
 * registered for each class and method name being invoked remotely.
 * The 'invokeMethod' method delegates to method.invoke to 'call' into the target method.
 *
 */
                              
public class AEFInvocationHandler implements JavaInvocationHandler {
    private static Log     log      = LogFactory.getLog (AEFInvocationHandler.class);
    private static AEFPerfTrace perfTrace    = AEFPerfTrace.getInstance ();
    protected HashMap methodMap;
    protected String terminalNumber;

    static String copyright () {
        return "\n\n(C) Copyright Acme Retail Systems 2003. All Rights Reserved.\n\n";
    }

    public AEFInvocationHandler (String termnum)
    {
        terminalNumber = termnum;
        methodMap = new HashMap ();
    }
    
    /**
    * Dispatches a remote invocation to the target object registered for the
    * given class and method name.
    * Returns an error result if the target method throws.
    */
    public JavaInvocationResult invokeMethod (String className, String methodName, Object[] args)
    {
        if (log.isTraceEnabled ())
            log.trace (new AEFMessage (terminalNumber, "Handling invoke() class="+className+" method="+methodName));
        JavaInvocationResult result = null;
        // Keys are "className.methodName", matching createKey in registerTargetObject, so only one
        // target per class and method name can be registered and overloads with the same name
        // share one entry.
        String key = createKey (className, methodName);
        MapEntry entry = (MapEntry)methodMap.get (key);
        // An unregistered class or method name returns a result wrapping AEFException -261 rather
        // than throwing, so the remote caller gets an error result.
        if (entry != null) {
            try {
                Method   method = entry.getMethod ();
                Object   target = entry.getTarget ();
                Object   obj = method.invoke (target, args);
                result = new JavaInvocationResult (obj);
            }
            catch (Exception e) {
            	log.error("AEFInvocationHandler exception. " + e);
            	result = new JavaInvocationResult (e);
            }
        }
        else {
            Throwable t = new AEFException (-261);
            result = new JavaInvocationResult (t);
            log.error (new AEFMessage (terminalNumber, "No registered target for method. class="+className+" method="+methodName));
        }
        return result;
    }
    
    /**
    * Called by registered target objects to declare themselves as valid operations.
    *
    */
    public void registerTargetObject (Object target, Method method)
    {
        // Null targets or methods are silently ignored. Re-registering the same class and method
        // name replaces the earlier entry.
        if (target != null && method != null) {
            // The key uses the target's runtime class name, so callers must pass that same
            // concrete class name to invokeMethod.
            String classString  = target.getClass().getName();
            String methodString = method.getName();
        	String key = createKey (classString, methodString);
            methodMap.put (key, new MapEntry (target, method));
            if (log.isDebugEnabled ())
                log.debug (new AEFMessage (terminalNumber, "Registered target InvocationHandler="+classString+" method="+methodString));
        }
    }
    
    // Create a hash map key from a service class name and method name pair.
    protected String createKey (String className, String methodName)
    {
        StringBuffer key = new StringBuffer();
        key.append (className);
        key.append (".");
        key.append (methodName);
        return key.toString();
    }

    /**
     * Pairs a registered target with the Method to call on it.
     */
    class MapEntry {
        Object target;
        Method method;
        public MapEntry (Object t, Method m) {
            target = t;
            method = m;
        }
        public Object  getTarget() { return target; }
        public Method getMethod () { return method; }
    }
}
