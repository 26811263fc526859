/*
 * Exposes one CIM instance as a JMX dynamic MBean, forwarding every attribute read, attribute
 * write and operation call through a CIM client to the instance path fixed at construction.
 * Attribute values are converted between CIM values and Java objects, with CIM arrays carried as
 * Vectors on the CIM side and as Object arrays on the JMX side. Operations run on a separate
 * thread through an inner callback object; the caller waits up to INVOKE_TIMEOUT for the result.
 * If the result is late, the caller gets a placeholder return, and a completion Notification is
 * broadcast through the MBean once the call finishes.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.notifications.CIMMethodCompletionNotification;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ReflectionException;
import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.CIMInstanceNotFoundException;
import javax.wbem.client.CIMMethodCallback;
import javax.wbem.client.CIMMethodReturn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Dynamic MBean provider that provides access to CIM instances via JMX by proxying requests to a
 * CIMOM.
 */
public class CIMProxyMBean extends NotificationBroadcasterSupport implements DynamicMBean {
    /** Copyright */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Shared by all instances and by the inner callback, which logs through the outer class.
     */
    private static Log log = LogFactory.getLog(CIMProxyMBean.class);
    
    /** The key for the CIM class name */
    public static final String OBJ_NAME_CIMCLASS_KEY = "CIMClass";
    
    /** The time in milliseconds to wait for a CIM method invocation to complete before
     * a Notification is published asynchronously about the completion. 
     */
    public static final int INVOKE_TIMEOUT = 3000;
    /**
     * The WBEM client 
     */
    private CIMClient client = null;
    /**
     * The CIM instance 
     */
    private CIMObjectPath instObjPath = null;
    /**
     * The MBeanInfo representing the CIM instance 
     */
    private MBeanInfo mbeanInfo = null;
    
    /**
     * The instance and class are used only to build the MBeanInfo; afterwards just the path and
     * client are kept, so every attribute value is fetched live from the CIMOM rather than from
     * the passed instance.
     */
    public CIMProxyMBean(CIMInstance cimInstance, CIMObjectPath instObjPath, CIMClass cimClass, CIMClient client) {
        this.instObjPath = instObjPath;
        this.client = client;
        // Built once here and never rebuilt, so operation lookup in findOperationInfo and
        // getMBeanInfo both see the metadata as of construction.
        mbeanInfo = CIMMBeanInfoFactory.createMBeanInfo(cimInstance, cimClass);
    }
    
    /* (non-Javadoc)
     * @see javax.management.DynamicMBean#getMBeanInfo()
     */
    public MBeanInfo getMBeanInfo() {
        return mbeanInfo;
    }

    /* (non-Javadoc)
     * @see javax.management.DynamicMBean#getAttribute(java.lang.String)
     */
    public Object getAttribute(String attrName) throws AttributeNotFoundException, MBeanException, ReflectionException {
        // Rejected up front so a null name never reaches the CIM client.
        if (attrName == null) {
            throw new AttributeNotFoundException("Attribute not found: null");
        }

        try {
            CIMValue attrValue = client.getProperty(instObjPath, attrName);
            // A null CIM value skips the array branch and falls to the plain getValue() path, so
            // an unallocated array is returned as whatever that value holds rather than as an
            // empty array.
            if ((! attrValue.isNull()) && attrValue.getType().isArrayType()) {
                // the cim value is an array. a value of null implies an unallocated array else convert it
                // to the internal Java boxed array representation
                Vector arrayValues = (Vector)attrValue.getValue();
                // Converts to Object[] to mirror setAttribute, which expects arrays as Object[]
                // and wraps them back into a Vector.
                return arrayValues.toArray();
            } else {
                return attrValue.getValue();
            }
        } catch (CIMInstanceNotFoundException cinfe) {
            if (log.isWarnEnabled()) {
                log.warn("CIMInstance not found: " + cinfe.getSourceInstance() + " while retrieving value for attribute: + " + attrName, cinfe);
            }
            // Both CIM failures are wrapped in MBeanException, one of the checked exceptions the
            // DynamicMBean contract lets this method throw.
            throw new MBeanException(cinfe);
        } catch (CIMException e) {
            if (log.isWarnEnabled()) {
                log.warn("CIMOM Communciation error: " + e.getID() + " while retrieving value for attribute: + " + attrName, e);
            }
            throw new MBeanException(e);
        }
    }

    /* (non-Javadoc)
     * @see javax.management.DynamicMBean#setAttribute(javax.management.Attribute)
     */
    public void setAttribute(Attribute attribute)
            throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {

        // The null check guards getClass(); a null value is still passed on to type mapping below.
        if (log.isDebugEnabled() && attribute.getValue() != null) {
            log.debug("Setting Attribute: " + attribute.getName() + " type: " + attribute.getValue().getClass().getName());
        }
        // The CIM type is derived from the Java value's runtime type, not from the property's
        // declared type in the CIM class.
        CIMDataType dataType = CIMUtil.getCIMDataType(attribute.getValue());
        // type 30 means the value could not be mapped
        if (dataType.getType() == 30) {
            throw new InvalidAttributeValueException("Cannot map value of attribute: " + attribute.getName() + " to a CIMDataType");
        }
        CIMValue newValue = null;
        if (dataType.isArrayType()) {
            // Create a CIM value that contains an array
            Object[] valueArray = (Object[]) attribute.getValue();
            // Array values are stored in a CIMValue as a Vector, the same form getAttribute
            // unwraps with toArray().
            Vector valueVector = new Vector(Arrays.asList(valueArray));
            newValue = new CIMValue(valueVector, dataType);            
        } else {
            // Create a CIM value that is a simple value
            newValue = new CIMValue(attribute.getValue(), dataType);
        }        
        try {
            // The write goes straight to the CIMOM; nothing is cached locally, so a following
            // getAttribute reads back whatever the CIMOM holds.
            client.setProperty(instObjPath, attribute.getName(), newValue);
        } catch (CIMInstanceNotFoundException cinfe) {
            if (log.isWarnEnabled()) {
                log.warn("CIMInstance not found: " + cinfe.getSourceInstance() + " while setting value for attribute: + " + attribute.getName(),
                         cinfe);
            }
            throw new MBeanException(cinfe);
        } catch (CIMException e) {
            if (log.isWarnEnabled()) {
                log.warn("Error setting attribute: " + attribute.getName(), e);
            }
            throw new MBeanException(e);
        }
    }

    /* (non-Javadoc)
     * @see javax.management.DynamicMBean#getAttributes(java.lang.String[])
     */
    public AttributeList getAttributes(String[] attributeNames) {
        // The result holds one Attribute per property the client returns, in the client's order,
        // so it may differ from the requested names if the CIMOM omits any.
        AttributeList result = new AttributeList();
        try {
            Vector vals = client.getProperties(instObjPath, attributeNames);
            CIMProperty prop = null;
            CIMValue value = null;
            Object propValue = null;
            // Both missing CIM values and CIM values holding null come out as an Attribute with a
            // null value, so a property is never dropped for being unset.
            int size = vals.size();
        
            for (int i = 0; i < size; i++) {
                prop = (CIMProperty) vals.get(i);
                value = prop.getValue();
                if (value == null) {
                    propValue = null;
                } else {
                    propValue = value.getValue();
                }
                if (propValue != null) {
                    result.add(new Attribute(prop.getName(), propValue));
                } else {
                    result.add(new Attribute(prop.getName(), null));
                }
            }
            return result;
        } 
        catch (CIMInstanceNotFoundException e1) {
            String msg = "CIM Instance Not Found: " + instObjPath;
            if (log.isInfoEnabled()) {
                log.info(msg);
            }
            if(log.isDebugEnabled()) {
                log.debug(e1);
            }
            // getAttributes declares no checked exceptions in DynamicMBean, so CIM failures
            // surface as unchecked RuntimeExceptions instead of an empty list.
            throw new RuntimeException(msg, e1);
        } catch (CIMException e1) {
            String msg = "CIMException obtaining attributes from instance: " + instObjPath;
            if (log.isWarnEnabled()) {
                log.warn(msg, e1);
            }
            throw new RuntimeException(msg, e1);
        }
    }

    /* (non-Javadoc)
     * @see javax.management.DynamicMBean#setAttributes(javax.management.AttributeList)
     */
    public AttributeList setAttributes(AttributeList attrList) {
        // Follows the JMX convention that the returned list holds only the attributes that were
        // actually set; a failing attribute is logged at debug level and skipped, and the loop
        // continues with the next one.
        AttributeList attrSet = new AttributeList();
        Attribute attr = null;
        for (Iterator li = attrList.iterator(); li.hasNext(); ) {
            try {
                attr = (Attribute)li.next();
                setAttribute(attr);
                attrSet.add(attr);                        
            } catch (Exception e) {
                if (log.isDebugEnabled()) {
                    log.debug("Error retrieving attribute: " + attr.getName(), e);
                }
            }
        }
        return attrSet;
    }

    /* (non-Javadoc)
     * @see javax.management.DynamicMBean#invoke(java.lang.String, java.lang.Object[], java.lang.String[])
     */
    public Object invoke(String methodName, Object[] args, String[] argTypes)
            throws MBeanException, ReflectionException {
        CIMArgument[] arguments = null;
        try {
            // Argument types are worked out from the runtime values, so the argTypes signature
            // passed by JMX is not consulted.
            arguments = createArguments(methodName, args);
        } catch (MgmtException me) {
            throw new MBeanException(me);
        }
        if (log.isDebugEnabled()) {
            log.debug("Calling method: " + methodName + " with " + arguments.length + " arguments:");
            if (log.isTraceEnabled()) {
                for (int i = 0; i < arguments.length; i++) {
                    log.trace("Argument: " + arguments[i].getName() + 
                        " value: " + (arguments[i].getValue() != null ? arguments[i].getValue().toString() : "null"));
                }
            }
        }
        // Each invocation gets its own callback object, which is both the thread's Runnable and
        // the monitor the caller waits on.
        WBEMMethodCallback callback = new WBEMMethodCallback(instObjPath, methodName, arguments);
        // The monitor is taken before the thread starts, and methodCallCompleted synchronizes on
        // the same object, so completion cannot run until wait() releases the monitor; the
        // notifyAll therefore cannot be missed. The monitor is taken again before wait() returns,
        // so the completed check and setNotify below are atomic with respect to completion.
        synchronized (callback) {

            // The underlying method is invoked in a new thread. The result of the method call is returned
            // to the client only if the method call completes before a configured timeout, otherwise a
            // JMX Notification is published.
            Thread t = new Thread(callback, "JNI Invoke " + methodName);
            t.start();
            try {
                // Example: a method finishing in 1000 ms wakes this wait early and its result is
                // returned; one taking 5000 ms leaves the wait after 3000 ms and the caller gets
                // the placeholder. An interrupt also just falls through to the check.
                callback.wait(INVOKE_TIMEOUT);
            } catch (InterruptedException ie) {
                //ignore
            }
            if (callback.isCallCompleted()) {
                // call completed in time, return it
                return callback.getReturnValue();
            } else {
                // call still running: return a placeholder and notify on completion
                CIMMethodReturn retVal = new CIMMethodReturn();
                retVal.setErrorMessage("The method call request has been made. A Notification will be sent when it has completed");
                // Set while still holding the monitor, so a completion arriving afterwards is
                // guaranteed to see doNotify and publish the Notification instead of losing the
                // result.
                callback.setNotify(true);
                return retVal;
            }
        }
    }

    /**
     * Find the operation information for the operation with the provided name
     */
    protected MBeanOperationInfo findOperationInfo(String methodName) {
        // Returns the first operation whose name matches; parameter signatures are not compared,
        // so overloaded names resolve to whichever appears first in the MBeanInfo.
        if (null == mbeanInfo || null == methodName) {
            return null;
        }
        MBeanOperationInfo[] ops = mbeanInfo.getOperations();
        for (int i = 0; i < ops.length; i++) {
            if (methodName.equals(ops[i].getName())) {
                return ops[i];
            }
        }
        return null;
    }

    /**
     * Create an array of CIMArguments for invoking a method
     */
    private CIMArgument[] createArguments(String methodName, Object[] values) throws MgmtException {
        MBeanOperationInfo opInfo = findOperationInfo(methodName);
        if (null == opInfo) {
            throw new MgmtException("No information for CIM method/JMX Operation: " + methodName);
        }
        // Parameter names come from the operation signature and are paired with values by
        // position, so the CIM argument names depend on the order the MBeanInfo lists them in.
        MBeanParameterInfo[] params = opInfo.getSignature();
        if (log.isDebugEnabled()) {
            log.debug("Creating CIMArguments for JMX Method: " + methodName + 
                " values.length=" + values.length + ", params.length=" + params.length);
        }
        // For example, an operation declaring two parameters called with three values is rejected
        // here before any CIM type mapping is attempted.
        if (params.length != values.length) {
            throw new MgmtException("Cannot create method arguments with differing number of parameters");
        }
        ArrayList argList = new ArrayList();
        CIMValue argValue = null;
        CIMDataType argType = null;
        CIMArgument argument = null;
        for (int i = 0; i < values.length; i++) {
            argType = CIMUtil.getCIMDataType(values[i]);
            // type 30 means the value could not be mapped
            if (argType.getType() == 30) {
                String msg = "Cannot map method argument of type: " + values[i].getClass().getName();
                if (log.isWarnEnabled()) {
                    log.warn(msg);
                }
                throw new MgmtException(msg);                
            }
            // Arrays are wrapped in a Vector, the same representation setAttribute uses for array
            // properties.
            if (argType.isArrayType()) {
                // Create a CIM value that contains an array
                argValue = new CIMValue(new Vector(Arrays.asList((Object[]) values[i])), argType);
            } else {
                argValue = new CIMValue(values[i], argType);
            }
            
            argument = new CIMArgument(params[i].getName(), argValue);
            argList.add(argument);
        }
        return (CIMArgument[]) argList.toArray(new CIMArgument[0]);
    }
    
    /**
     * The WBEMMethodCallback class handles processing the results of asynchronous method calls. 
     */
    class WBEMMethodCallback implements CIMMethodCallback, Runnable {
       
       /**
        * Written only in methodCallCompleted and read by the invoker after it wakes or times out.
        */
       private CIMMethodReturn returnValue = null;
       private boolean callCompleted = false;
       /**
        * Turned on by the invoker only after its wait timed out without a result; it decides
        * whether completion publishes a Notification.
        */
       private boolean doNotify = false;
       private CIMObjectPath objPath = null;
       private String methodName = null;
       private CIMArgument[] arguments = null;
       
       WBEMMethodCallback(CIMObjectPath objPath, String methodName, CIMArgument[] arguments) {
           this.objPath = objPath;
           this.methodName = methodName;          
           this.arguments = arguments;
       }

        /* (non-Javadoc)
         * @see javax.wbem.client.CIMMethodCallback#methodCallCompleted(int, javax.wbem.cim.CIMValue, javax.wbem.cim.CIMArgument[], java.lang.String)
         */
        public void methodCallCompleted(int rc, CIMValue retVal, CIMArgument[] outArgs, String errorMsg) {
            // Synchronizing on this both coordinates with the invoker's wait and makes the reads
            // of doNotify and the writes of the result atomic with respect to setNotify.
            synchronized (this) {
                returnValue = new CIMMethodReturn(rc, retVal, outArgs, errorMsg, true);
                callCompleted = true;
                if (doNotify) {
                    // the caller already got a placeholder after the timeout, so publish a Notification
                    // with the return value.
                    StringBuffer message = new StringBuffer();
                    message.append("CIM Method call completed to method: ");
                    message.append(methodName);
                    // sendNotification belongs to the enclosing MBean, so listeners registered on
                    // the proxy receive the completion along with the full return value and the
                    // object path.
                    sendNotification(new CIMMethodCompletionNotification(methodName, objPath.toString(), 
                        message.toString(), returnValue));
                }
                // Wakes the invoker if it is still inside its timed wait, letting it return the
                // result before the timeout.
                this.notifyAll();
            }
        }

        /* (non-Javadoc)
         * @see java.lang.Runnable#run()
         */
        public void run() {
            try {
                // This callback is passed to the client so that methodCallCompleted receives the
                // outcome.
                client.invokeMethod(instObjPath, methodName, arguments, this);
            } catch (CIMInstanceNotFoundException cinfe) {
                if (log.isWarnEnabled()) {
                    log.warn("CIMInstance not found: " + cinfe.getSourceInstance() + " while invoking method: + " + methodName, 
                             cinfe);
                }
                // The failure is reported as a completed call carrying the error message, so the
                // invoker gets it as the return value or as a Notification.
                methodCallCompleted(CIMMethodReturn.UNCOMPLETED, null, null,
                    "CIMInstance not found while invoking method: " + methodName);
                // The call has already been reported as completed, so the rethrow only ends this
                // worker thread and does not reach the invoker.
                throw new RuntimeException(cinfe);
            } catch (CIMException e) {
                if (log.isWarnEnabled()) {
                    log.warn("CIMException while invoking method: + " + methodName, e);
                }
                methodCallCompleted(CIMMethodReturn.UNCOMPLETED, null, null,
                    "CIMException while invoking method: " + methodName);
                // As above, the failure has already been delivered through methodCallCompleted
                // before the worker thread ends with this exception.
                throw new RuntimeException(e);
            }
        }
        
        /**
         * @return the returnValue
         */
        public CIMMethodReturn getReturnValue() {
            return returnValue;
        }

        /**
         * @return the callCompleted
         */
        public boolean isCallCompleted() {
            // Read by the invoker only while it holds this object's monitor after waiting, which
            // is what makes the unsynchronized getter consistent with methodCallCompleted.
            return callCompleted;
        }

        /**
         * @return the doNotify
         */
        public boolean isNotify() {
            return doNotify;
        }

        /**
         * @param doNotify the doNotify to set
         */
        public void setNotify(boolean doNotify) {
            // Must be called with this object's monitor held, as invoke does, so that a completion
            // running concurrently cannot miss the change.
            this.doNotify = doNotify;
        }
    }
}
