package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.notifications.DataCaptureNotification;
import com.ibm.retail.si.mgmt.util.RMARunnable;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.RMATimerTask;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *   This serves two purposes, one is to encapsulate the common functionality for
 *   a Data Capture MBean and two is to provide additional functionality for
 *   implementing classes to be able to leverage as well.  These are the
 *   common tasks:
 *
 *   <ul>
 *      <li>capture(): Invokes a data capture (for both solicited and unsolicited) and
 *                     calls the customized 'performCapture' method.  The capture
 *                     is also recorded and persisted for subsequent querying.</li>
 *      <li>abortCapture(): provided the capture exists, ends the capture and if the
 *                          capture was running, sends the notification to that effect.</li>
 *
 *      <li>deleteCapture(): removes the capture from the record collection, aborts the capture if it
 *                           is still running, and attempts to delete the files created for the capture.</li>
 *
 *      <li>getAllCaptures(), getCompletedCaptures(), getInProgressCaptures(): Return the set of
 *                           captures either in progress, completed or all captures currently saved</li>
 *
 *      <li>getCaptureResult(): Returns the successful or error result for the capture</li>
 *
 *      <li>performCapture(): User-provided logic to accumulate the data, which may throw an
 *                            InterruptedException when interrupted, and other Exceptions as appropriate</li>
 *   </ul>
 *
 * @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean for details on the various
 *      interface methods.
 */
public abstract class DataCaptureMBeanSupport extends NotificationBroadcasterSupport implements DataCaptureMBean,
        MBeanRegistration, DynamicMBean {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = LogFactory.getLog(DataCaptureMBeanSupport.class);

    private ObjectName thisObjName = null;
    private Map threadMap = null;
    private Map captureMap = null;
    private DataCaptureRequestStorage requestStorage = null;
    private Random numberGen = null;

    private static RMATaskScheduler timer = null;

    /**
     *  Property which defines the class name of the DataCaptureRequestStorage which should
     *  be used
     */
    public static final String PROP_CAPTURE_REQUEST_STORAGE_CLASS_NAME = "com.ibm.retail.si.mgmt.capture.captureRequestStorageClass";

    /**
     *  Basic constructor to be used; it will load existing capture logs and info
     */
    public DataCaptureMBeanSupport() {
        this.threadMap = Collections.synchronizedMap(new HashMap());
        this.captureMap = Collections.synchronizedMap(new HashMap());
        this.numberGen = new Random(System.currentTimeMillis());

        this.timer = RMATaskScheduler.getInstance();

        // Previously persisted requests are loaded during construction, so the capture query
        // methods see older captures as soon as the MBean exists.
        restoreFromPersistence();
    }

    /**
     *  Creates the DataCaptureRequestStorage implementation, deserializes existing
     *  persisted requests into memory and restores the capture maps with this info
     */
    private void restoreFromPersistence() {
        // create the request storage object and load any pre-existing requests
        // see if we can get the name of the storage impl class name from the
        // config or the system property
        String storageClassName = null;

        // A storage class named in the agent configuration takes precedence. The system property
        // is only consulted when no agent or agent configuration is available. If neither names a
        // class, the default implementation is used.
        if ((MgmtAgentFactory.getCurrentMgmtAgent() != null) && (MgmtAgentFactory.getCurrentMgmtAgent().getAgentConfiguration() != null)) {
            MgmtAgentConfiguration agentConfig = MgmtAgentFactory.getCurrentMgmtAgent().getAgentConfiguration();

            if (agentConfig.containsKey(PROP_CAPTURE_REQUEST_STORAGE_CLASS_NAME)) {
                storageClassName = agentConfig.getProperty(PROP_CAPTURE_REQUEST_STORAGE_CLASS_NAME);
            }
        } else if (System.getProperty(PROP_CAPTURE_REQUEST_STORAGE_CLASS_NAME) != null) {
            storageClassName = System.getProperty(PROP_CAPTURE_REQUEST_STORAGE_CLASS_NAME);
        }

        if (storageClassName == null) {
            storageClassName = DataCaptureRequestStorageImpl.class.getName();
        }

        try {
            Class clazz = Class.forName(storageClassName);
            // The storage class must have a public constructor that takes a single String.
            Constructor constructor = clazz.getConstructor(new Class[] { String.class });
            // The class name of the concrete subclass is passed to the storage, not the name of
            // this base class. This lets each kind of capture MBean keep its own set of persisted
            // requests.
            this.requestStorage = (DataCaptureRequestStorage)constructor.newInstance(new Object[] { this.getClass()
                    .getName() });

            // now scoop out any persisted capture requests and store them in the
            // captureMap
            DataCaptureRequest[] parsedRequests = requestStorage.loadRequests();

            // Requests are keyed by capture Id. If two loaded requests share an Id, the later one
            // replaces the earlier one.
            for (int i = 0; i < parsedRequests.length; i++) {
                captureMap.put(parsedRequests[i].getCaptureId(), parsedRequests[i]);
            }
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                log.warn("Error restoring capture request information", e);
            }
        }
    }

    /**
     *  Saves all the existing, in memory capture requests to persistent storage.
     *
     */
    synchronized void persistRequestList() {
        // The whole request set is written each time, not just the changed request. Synchronizing
        // this method keeps two concurrent saves from interleaving.
        requestStorage.saveRequests((DataCaptureRequest[])captureMap.values().toArray(new DataCaptureRequest[0]));

    }

    /**
     ** @see javax.management.MBeanRegistration#preRegister(javax.management.MBeanServer,
     *      javax.management.ObjectName) {@inheritDoc}
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        // The name is kept so that notifications sent later carry this MBean as their source.
        this.thisObjName = name;

        return name;
    }

    /**
     ** @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
     *      {@inheritDoc}
     */
    public void postRegister(Boolean registrationDone) {
        // nop
    }

    /**
     ** @see javax.management.MBeanRegistration#preDeregister() {@inheritDoc}
     */
    public void preDeregister() throws Exception {
        // nop
    }

    /**
     ** @see javax.management.MBeanRegistration#postDeregister() {@inheritDoc}
     */
    public void postDeregister() {
        // The records are saved before any running capture is ended. Any result the end path sets
        // afterwards is not part of this save.
        this.persistRequestList();

        // look for pending captures and abort them
        synchronized (threadMap) {
            DataCaptureExecutionThread execThread = null;

            // iterate over a copy, as end() removes the thread from threadMap
            for (Iterator iter = new ArrayList(threadMap.values()).iterator(); iter.hasNext();) {
                execThread = (DataCaptureExecutionThread)iter.next();
                execThread.end();
            }
        }
    }

    /**
     ** @see javax.management.DynamicMBean#getAttribute(java.lang.String)
     *      {@inheritDoc}
     */
    public Object getAttribute(String attribute) throws AttributeNotFoundException, MBeanException, ReflectionException {
        // should try to use reflection to return attributes
        try {
            // The attribute name maps directly to a public no-argument getter. For example,
            // "AllCaptures" resolves to getAllCaptures().
            Method getter = this.getClass().getMethod(new StringBuffer().append("get").append(attribute).toString());
            return getter.invoke(this, null);
        } catch (SecurityException e) {
            if (log.isWarnEnabled()) {
                log.warn(new StringBuffer().append("Caught SecurityException getting attribute: ").append(attribute)
                        .toString(), e);
            }
            throw new MBeanException(e);
        } catch (IllegalArgumentException e) {
            if (log.isWarnEnabled()) {
                log.warn(new StringBuffer().append("Caught IllegalArgumentException getting attribute: ").append(
                        attribute).toString(), e);
            }
            throw new ReflectionException(e);
        } catch (NoSuchMethodException e) {
            if (log.isWarnEnabled()) {
                log.warn(new StringBuffer().append("Caught NoSuchMethodException getting attribute: ").append(attribute)
                        .toString(), e);
            }
            // A missing getter is reported as an unknown attribute rather than as a reflection
            // failure.
            throw new AttributeNotFoundException(e.getMessage());
        } catch (IllegalAccessException e) {
            if (log.isWarnEnabled()) {
                log.warn(new StringBuffer().append("Caught IllegalAccessException getting attribute: ").append(attribute)
                        .toString(), e);
            }
            throw new AttributeNotFoundException(e.getMessage());
        } catch (InvocationTargetException e) {
            if (log.isWarnEnabled()) {
                log.warn(new StringBuffer().append("Caught InvocationTargetException getting attribute: ").append(
                        attribute).toString(), e);
            }
            // Exceptions thrown by the getter itself are wrapped in an MBeanException.
            throw new MBeanException(e);
        }
    }

    /**
     ** @see javax.management.DynamicMBean#getAttributes(java.lang.String[])
     *      {@inheritDoc}
     */
    public AttributeList getAttributes(String[] attributeNames) {
        AttributeList result = new AttributeList();

        // One unreadable attribute does not fail the whole request, so the result may hold fewer
        // entries than were asked for.
        for (int i = 0; i < attributeNames.length; i++) {
            try {
                result.add(new Attribute(attributeNames[i], getAttribute(attributeNames[i])));
            } catch (Exception e) {
                // attributes which cannot be read are left out of the result
                continue;
            }
        }

        return result;
    }

    /**
     ** @see javax.management.DynamicMBean#setAttribute(javax.management.Attribute)
     *      {@inheritDoc}
     */
    public void setAttribute(Attribute attribute) throws AttributeNotFoundException, InvalidAttributeValueException,
            MBeanException, ReflectionException {
        // nop
    }

    /**
     ** @see javax.management.DynamicMBean#setAttributes(javax.management.AttributeList)
     *      {@inheritDoc}
     */
    public AttributeList setAttributes(AttributeList attributes) {
        // Every attribute is read-only, so no attribute is ever reported as set.
        return new AttributeList();
    }

    /**
     ** @see javax.management.DynamicMBean#getMBeanInfo() {@inheritDoc}
     */
    protected MBeanConstructorInfo[] constructorInfo() {
        MBeanConstructorInfo[] constructorsInfo = new MBeanConstructorInfo[1];
        // Only the first public constructor of the concrete class is described, even if the class
        // has several.
        Constructor[] constructors = this.getClass().getConstructors();

        // The display name is fixed to this base class name, whatever the concrete class is.
        constructorsInfo[0] = new MBeanConstructorInfo("DataCaptureMBeanSupport", constructors[0]);

        return constructorsInfo;
    }

    /**
     ** @see javax.management.DynamicMBean#getMBeanInfo() {@inheritDoc}
     */
    protected MBeanNotificationInfo[] notificationInfo() {
        return new MBeanNotificationInfo[0];
    }

    /**
     ** @see javax.management.DynamicMBean#getMBeanInfo() {@inheritDoc}
     */
    protected MBeanOperationInfo[] operationInfo() {
        // The order here is the order in which clients see the operations. getAllCaptures and the
        // other query methods are exposed as attributes, not as operations.
        MBeanOperationInfo[] ops = new MBeanOperationInfo[] { this.opInfoAbortCapture(),
                this.opInfoGetCaptureErrorMessage(), this.opInfoCaptureExists(), this.opInfoCaptureType(),
                this.opInfoCaptureTypeArgs(), this.opInfoDeleteCapture(), this.opInfoGetCaptureFiles(),
                this.opInfoGetCaptureResult(), this.opInfoInvokeSolicitedCapture(),
                this.opInfoInvokeUnsolicitedCapture() };

        return ops;
    }

    /**
     ** @see javax.management.DynamicMBean#getMBeanInfo() {@inheritDoc}
     */
    protected MBeanAttributeInfo[] attributeInfo() {
        MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[] { this.attrInfoAllCaptures(),
                this.attrInfoCompletedCaptures(), this.attrInfoInProgressCaptures(), this.attrInfoDescription(),
                this.attrInfoParameterNames(), this.attrInfoResourceBundleName() };

        return attributes;
    }

    /**
     ** @see javax.management.DynamicMBean#getMBeanInfo() {@inheritDoc}
     */
    public MBeanInfo getMBeanInfo() {
        // need to construct the constructors, attributes, operations
        MBeanAttributeInfo[] attributes = this.attributeInfo();
        MBeanConstructorInfo[] constructors = this.constructorInfo();
        MBeanOperationInfo[] operations = this.operationInfo();
        MBeanNotificationInfo[] notifications = this.notificationInfo();

        return new MBeanInfo(this.getClass().getName(), "Diagnostic Data Capture MBean", attributes, constructors,
                operations, notifications);
    }

    /**
     ** @see javax.management.DynamicMBean#invoke(java.lang.String,
     *      java.lang.Object[], java.lang.String[]) {@inheritDoc}
     */
    public Object invoke(String operation, Object[] params, String[] signature) throws MBeanException,
            ReflectionException {
        Method op = null;

        try {
            // Each entry of the signature is resolved to a Class so that the matching overload can
            // be found. For example, "long" maps to long.class, while "java.lang.String" is loaded
            // through Class.forName.
            Class[] paramTypes = new Class[signature.length];

            for (int i = 0; i < signature.length; i++) {
                // Primitive type names cannot be loaded with Class.forName, so they are matched by
                // name here. The match ignores case.
                if (byte.class.getName().equalsIgnoreCase(signature[i])) {
                    paramTypes[i] = byte.class;
                } else if (short.class.getName().equalsIgnoreCase(signature[i])) {
                    paramTypes[i] = short.class;
                } else if (int.class.getName().equalsIgnoreCase(signature[i])) {
                    paramTypes[i] = int.class;
                } else if (long.class.getName().equalsIgnoreCase(signature[i])) {
                    paramTypes[i] = long.class;
                } else if (double.class.getName().equalsIgnoreCase(signature[i])) {
                    paramTypes[i] = double.class;
                } else if (float.class.getName().equalsIgnoreCase(signature[i])) {
                    paramTypes[i] = float.class;
                } else if (boolean.class.getName().equalsIgnoreCase(signature[i])) {
                    paramTypes[i] = boolean.class;
                } else if (void.class.getName().equalsIgnoreCase(signature[i])) {
                    paramTypes[i] = void.class;
                } else {
                    paramTypes[i] = Class.forName(signature[i]);
                }
            }
            // Only public methods of the concrete class can be invoked, looked up by their exact
            // parameter types.
            op = this.getClass().getMethod(operation, paramTypes);
        } catch (SecurityException e1) {
            if (log.isWarnEnabled()) {
                log.warn("Caught SecurityException", e1);
            }
            throw new ReflectionException(e1);
        } catch (ClassNotFoundException e1) {
            if (log.isWarnEnabled()) {
                log.warn("Caught ClassNotFoundException", e1);
            }
            throw new ReflectionException(e1);
        } catch (NoSuchMethodException e1) {
            if (log.isWarnEnabled()) {
                log.warn("Caught NoSuchMethodException", e1);
            }
            throw new ReflectionException(e1);
        }

        try {
            return op.invoke(this, params);
        } catch (InvocationTargetException ite) {
            StringBuffer msg = new StringBuffer("Error invoking operation: ");
            msg.append(operation);

            if (ite.getMessage() != null) {
                msg.append(" message: ").append(ite.getMessage());
            }

            if (log.isWarnEnabled()) {
                log.warn(msg.toString(), ite);
            }

            // The exception thrown by the operation is unwrapped, so the client sees it rather
            // than the reflection wrapper. A cause that is an Error, not an Exception, is wrapped
            // together with its InvocationTargetException.
            Throwable cause = ite.getCause();

            if (cause instanceof Exception) {
                throw new MBeanException((Exception)cause);
            } else {
                throw new MBeanException(ite);
            }
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                log.warn(new StringBuffer().append("Error invoking operation: ").append(operation)
                        .append(" message: ").append(e.getMessage()).toString(), e);
            }
            throw new MBeanException(e);
        }
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#capture(java.lang.String,
     *      long, java.lang.String[])
     */
    public String capture(String type, long timeout, String[] params) throws MgmtException {
        // Only these two capture types are accepted. Any other value, including null, is rejected
        // before an Id is created or anything is stored.
        if ((!"capture.solicited".equals(type)) && (!"capture.unsolicited".equals(type))) {
            throw new IllegalArgumentException(new StringBuffer().append("Invalid capture type: ").append(type)
                    .toString());
        }

        // generate a capture Id...
        String captureId = generateCaptureId();
        // The timeout is in milliseconds and is measured from the moment the execution thread
        // starts running, not from this call.
        DataCaptureRequest request = new DataCaptureRequestImpl(captureId, type, timeout, params);

        // record the 'in progress' nature of the capture
        captureMap.put(captureId, request);
        request.setCaptureResult("INPROGRESS");
        this.persistRequestList();

        // The thread is only scheduled here, so this method returns before performCapture runs.
        startCapture(request);

        return captureId;
    }

    private MBeanOperationInfo opInfoCaptureTypeArgs() {
        MBeanParameterInfo[] params = new MBeanParameterInfo[3];

        params[0] = new MBeanParameterInfo("captureType", String.class.getName(),
                "The type of capture, either capture.solicited or capture.unsolicited");
        params[1] = new MBeanParameterInfo("captureTimeout", long.class.getName(),
                "Capture timeout, in milliseconds");
        params[2] = new MBeanParameterInfo("captureArgs", "[Ljava.lang.String", "The capture arguments");

        MBeanOperationInfo opInfo = new MBeanOperationInfo("capture", "Performs a capture with arguments", params,
                String.class.getName(), MBeanOperationInfo.ACTION);

        return opInfo;
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#capture(java.lang.String,
     *      long) {@inheritDoc}
     */
    public String capture(String type, long timeout) throws MgmtException {
        // This is the same as the three-argument form with no capture arguments.
        return this.capture(type, timeout, new String[0]);
    }

    private MBeanOperationInfo opInfoCaptureType() {
        MBeanParameterInfo[] params = new MBeanParameterInfo[2];

        params[0] = new MBeanParameterInfo("captureType", String.class.getName(),
                "The type of capture, either capture.solicited or capture.unsolicited");
        params[1] = new MBeanParameterInfo("captureTimeout", long.class.getName(),
                "Capture timeout, in milliseconds");

        MBeanOperationInfo opInfo = new MBeanOperationInfo("capture", "Performs a default capture", params,
                String.class.getName(), MBeanOperationInfo.ACTION);

        return opInfo;
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#invokeSolicitedCapture()
     *      {@inheritDoc}
     */
    public String invokeSolicitedCapture() throws MgmtException {
        // defaults to a 5 minute timeout
        return this.capture("capture.solicited", (5L * 60L * 1000L));
    }

    private MBeanOperationInfo opInfoInvokeSolicitedCapture() {
        MBeanParameterInfo[] params = new MBeanParameterInfo[0];

        MBeanOperationInfo opInfo = new MBeanOperationInfo("invokeSolicitedCapture",
                "Invokes a solicited capture with default values", params, String.class.getName(),
                MBeanOperationInfo.ACTION);

        return opInfo;
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#invokeUnsolicitedCapture()
     *      {@inheritDoc}
     */
    public String invokeUnsolicitedCapture() throws MgmtException {
        // defaults to a 5 minute timeout
        return this.capture("capture.unsolicited", (5L * 60L * 1000L));
    }

    private MBeanOperationInfo opInfoInvokeUnsolicitedCapture() {
        MBeanParameterInfo[] params = new MBeanParameterInfo[0];

        MBeanOperationInfo opInfo = new MBeanOperationInfo("invokeUnsolicitedCapture",
                "Invokes an unsolicited capture with default values", params, String.class.getName(),
                MBeanOperationInfo.ACTION);

        return opInfo;
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#abortCapture(java.lang.String)
     *      {@inheritDoc}
     */
    public void abortCapture(String captureId) throws MgmtException {
        if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("Aborting capture: ").append(captureId).toString());
        }

        // Only captures that still have an execution thread can be aborted. A capture that has
        // finished or is unknown raises an exception here.
        if (!threadMap.containsKey(captureId)) {
            throw new MgmtException(new StringBuffer().append("No capture found matching capture Id: ").append(
                    captureId).toString());
        }

        DataCaptureExecutionThread thread = (DataCaptureExecutionThread)threadMap.get(captureId);
        boolean wasRunning = false;
        DataCaptureRequest request = null;

        // The thread's monitor is held so that the running check and the ABORTED result are set
        // together. The timeout path uses the same lock, so only one of the two can mark the
        // capture and send its notification.
        synchronized (thread) {
            // A thread that has been scheduled but has not yet started running is not marked. In
            // that case only the log entry below is written.
            if (thread.isRunning()) {
                request = thread.getRequest();
                request.setCaptureResult("ABORTED");
                request.setErrorMessage("Capture Aborted");

                // end() also removes the thread from threadMap, so the same Id cannot be aborted a
                // second time.
                thread.end();
                wasRunning = true;
            }
        }

        if (wasRunning) {
            // Completion, which persists the record and sends the notification, happens outside
            // the thread's lock.
            this.captureCompleted(request);
        } else {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("abortCapture: DataCaptureExecutionThread for capture: ").append(
                        captureId).append(" was not running").toString());
            }
        }
    }

    private MBeanOperationInfo opInfoAbortCapture() {
        MBeanParameterInfo[] params = new MBeanParameterInfo[1];

        params[0] = new MBeanParameterInfo("captureId", String.class.getName(), "Id of the capture to abort");

        MBeanOperationInfo opInfo = new MBeanOperationInfo("abortCapture", "Aborts a capture", params,
                void.class.getName(), MBeanOperationInfo.ACTION);

        return opInfo;
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#getAllCaptures()
     *      {@inheritDoc}
     */
    public String[] getAllCaptures() {
        // This lists persisted captures, including ones restored from earlier runs, not only
        // captures started by this instance.
        return (String[])captureMap.keySet().toArray(new String[0]);
    }

    private MBeanAttributeInfo attrInfoAllCaptures() {
        return new MBeanAttributeInfo("AllCaptures", "[Ljava.lang.String", "Array of capture Id's for all captures",
                true, false, false);
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#getCompletedCaptures()
     *      {@inheritDoc}
     */
    public String[] getCompletedCaptures() {
        ArrayList retList = new ArrayList();
        DataCaptureRequest request = null;

        // The map is locked by hand because iterating a synchronized map is not protected by the
        // map itself.
        synchronized (captureMap) {
            for (Iterator iter = captureMap.values().iterator(); iter.hasNext();) {
                request = (DataCaptureRequest)iter.next();

                // A record with no result yet is counted neither as completed nor as in progress.
                if ((request.getCaptureResult() != null) && (!"INPROGRESS".equals(request.getCaptureResult()))) {
                    retList.add(request.getCaptureId());
                }

            }
        }

        return (String[])retList.toArray(new String[0]);
    }

    private MBeanAttributeInfo attrInfoCompletedCaptures() {
        return new MBeanAttributeInfo("CompletedCaptures", "[Ljava.lang.String",
                "Array of capture Id's for all completed captures", true, false, false);
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#getInProgressCaptures()
     *      {@inheritDoc}
     */
    public String[] getInProgressCaptures() {
        ArrayList retList = new ArrayList();
        DataCaptureExecutionThread execThread = null;

        synchronized (threadMap) {
            for (Iterator iter = threadMap.values().iterator(); iter.hasNext();) {
                execThread = (DataCaptureExecutionThread)iter.next();

                // Captures are listed from their threads, not from the stored results. A thread
                // that is scheduled but has not started is not listed.
                if ((execThread.getRequest() != null) && (execThread.isRunning())) {
                    retList.add(execThread.getRequest().getCaptureId());
                }
            }
        }

        return (String[])retList.toArray(new String[0]);
    }

    private MBeanAttributeInfo attrInfoInProgressCaptures() {
        return new MBeanAttributeInfo("InProgressCaptures", "[Ljava.lang.String",
                "Array of capture Id's for all captures in progress", true, false, false);
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#getCaptureResult(java.lang.String)
     *      {@inheritDoc}
     */
    public String getCaptureResult(String captureId) {
        // An unknown Id and a record without a result both return null.
        if (!captureMap.containsKey(captureId)) {
            return null;
        }

        DataCaptureRequest request = (DataCaptureRequest)captureMap.get(captureId);

        if (request.getCaptureResult() == null) {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("No Capture matching ID: ").append(captureId).toString());
            }

            return null;
        }

        return request.getCaptureResult();
    }

    private MBeanOperationInfo opInfoGetCaptureResult() {
        MBeanParameterInfo[] params = new MBeanParameterInfo[1];

        params[0] = new MBeanParameterInfo("captureId", String.class.getName(), "Id of the capture to search");

        MBeanOperationInfo opInfo = new MBeanOperationInfo("getCaptureResult",
                "Returns the last recorded capture result for a capture", params, "java.lang.String",
                MBeanOperationInfo.INFO);

        return opInfo;
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#getCaptureErrorMessage(java.lang.String)
     *      {@inheritDoc}
     */
    public String getCaptureErrorMessage(String captureId) {
        if (!captureMap.containsKey(captureId)) {
            return null;
        }

        DataCaptureRequest request = (DataCaptureRequest)captureMap.get(captureId);

        return request.getErrorMessage();
    }

    private MBeanOperationInfo opInfoGetCaptureErrorMessage() {
        MBeanParameterInfo[] params = new MBeanParameterInfo[1];

        params[0] = new MBeanParameterInfo("captureId", String.class.getName(), "Id of the capture to search");

        MBeanOperationInfo opInfo = new MBeanOperationInfo("getCaptureErrorMessage",
                "Returns the error message for a capture", params, "java.lang.String", MBeanOperationInfo.INFO);

        return opInfo;
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#getCaptureFiles(java.lang.String)
     *      {@inheritDoc}
     */
    public String[] getCaptureFiles(String captureId) {
        // An unknown Id returns an empty array, not null.
        if (!captureMap.containsKey(captureId)) {
            return new String[0];
        }

        DataCaptureRequest request = (DataCaptureRequest)captureMap.get(captureId);

        return request.getCaptureFiles();
    }

    private MBeanOperationInfo opInfoGetCaptureFiles() {
        MBeanParameterInfo[] params = new MBeanParameterInfo[1];

        params[0] = new MBeanParameterInfo("captureId", String.class.getName(), "Id of the capture to search");

        MBeanOperationInfo opInfo = new MBeanOperationInfo("getCaptureFiles", "Returns the list of files for a capture",
                params, "[Ljava.lang.String", MBeanOperationInfo.INFO);

        return opInfo;
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#deleteCapture(java.lang.String)
     *      {@inheritDoc}
     */
    public void deleteCapture(String captureId) throws MgmtException {
        // A null Id is ignored quietly. It does not reach the lookups below, and the deletion hook
        // is not called.
        if (captureId == null) {
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append("deleteCapture: ").append(captureId).toString());
        }

        if (!threadMap.containsKey(captureId)) {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuffer().append("No execution thread for capture: ").append(captureId).toString());
            }
        } else {
            DataCaptureExecutionThread execThread = (DataCaptureExecutionThread)threadMap.get(captureId);

            // terminate the execution thread if it's running
            synchronized (execThread) {
                // This lock is the same thread monitor that abortCapture takes, so it is
                // re-entered here. Aborting first ensures that the ABORTED notification is sent
                // before the record is removed.
                if (execThread.isRunning()) {
                    abortCapture(captureId);
                }
            }

            // The entry may already be gone after end(). Removing it again has no further effect.
            threadMap.remove(captureId);
        }

        if (!captureMap.containsKey(captureId)) {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("No record for capture: ").append(captureId).toString());
            }
        } else {
            // The record is taken out of the map before the save, so the persisted list no longer
            // contains it.
            DataCaptureRequest request = (DataCaptureRequest)captureMap.remove(captureId);

            if (log.isDebugEnabled()) {
                log.debug(new StringBuffer().append("Removed record of capture: ").append(captureId).toString());
            }

            this.persistRequestList();

            if (log.isTraceEnabled()) {
                log.trace("Deleting capture files");
            }

            // delete the attached files for this
            String[] fileNames = request.getCaptureFiles();

            // Deleting files is best effort. A file that is missing or cannot be deleted is only
            // logged and does not stop the loop.
            for (int i = 0; i < fileNames.length; i++) {
                RMAFile captureFile = new RMAFile(fileNames[i]);

                if (captureFile.exists()) {
                    if (captureFile.delete()) {
                        if (log.isDebugEnabled()) {
                            log.debug(new StringBuffer().append("Deleted capture file: ").append(captureFile)
                                    .toString());
                        }
                    } else {
                        if (log.isDebugEnabled()) {
                            log
                                    .debug(new StringBuffer().append("Attempt failed to delete capture file: ").append(
                                            captureFile).toString());
                        }
                    }
                } else {
                    if (log.isDebugEnabled()) {
                        log.debug(new StringBuffer().append("Capture file to be deleted does not exist: ").append(
                                captureFile).toString());
                    }
                }
            }
        }

        // The hook runs for any non-null Id, even when no thread or record was found for it.
        this.postCaptureDeleted(captureId);
    }

    private MBeanOperationInfo opInfoDeleteCapture() {
        MBeanParameterInfo[] params = new MBeanParameterInfo[1];

        params[0] = new MBeanParameterInfo("captureId", String.class.getName(), "Id of the capture to delete");

        MBeanOperationInfo opInfo = new MBeanOperationInfo("deleteCapture",
                "Deletes the record of a capture as well as its files", params, void.class.getName(),
                MBeanOperationInfo.ACTION);

        return opInfo;
    }

    /**
     *  Provides a hook to allow subclasses to do any additional work once it's been determined that
     *  a capture has been deleted
     *
     * @param captureId The id of the capture which has been deleted
     */
    protected void postCaptureDeleted(String captureId) {
        // nop
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#captureExists(java.lang.String)
     *      {@inheritDoc}
     */
    public boolean captureExists(String captureId) {
        return captureMap.containsKey(captureId);
    }

    private MBeanOperationInfo opInfoCaptureExists() {
        MBeanParameterInfo[] params = new MBeanParameterInfo[1];

        params[0] = new MBeanParameterInfo("captureId", String.class.getName(), "Id of the capture to search for");

        MBeanOperationInfo opInfo = new MBeanOperationInfo("captureExists",
                "Returns whether or not a record exists for the supplied capture", params, boolean.class.getName(),
                MBeanOperationInfo.INFO);

        return opInfo;
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#getDescription()
     *      {@inheritDoc}
     */
    public String getDescription() {
        return null;
    }

    private MBeanAttributeInfo attrInfoDescription() {
        return new MBeanAttributeInfo("Description", java.lang.String.class.getName(),
                "Text description of the MBean, or resource bundle key of the description", true, false, false);
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#getCaptureParameterNames()
     *      {@inheritDoc}
     */
    public String[] getCaptureParameterNames() {
        // The base class declares no capture parameters.
        return new String[0];
    }

    private MBeanAttributeInfo attrInfoParameterNames() {
        return new MBeanAttributeInfo(
                "CaptureParameterNames",
                "[Ljava.lang.String",
                "Names of the capture parameters (resource bundle keys or text descriptions), in the order in which they should be supplied. Any parameter with a prepended * means that it can be supplied any number of times.",
                true, false, false);
    }

    /**
     ** @see com.ibm.retail.si.mgmt.capture.DataCaptureMBean#getResourceBundleName()
     *      {@inheritDoc}
     */
    public String getResourceBundleName() {
        return null;
    }

    private MBeanAttributeInfo attrInfoResourceBundleName() {
        return new MBeanAttributeInfo("ResourceBundleName", java.lang.String.class.getName(),
                "Optional resource bundle name for capture parameter names and/or capture MBean description", true,
                false, false);
    }

    /**
     *  Implementing classes should gather the necessary capture data and return
     *  the capture request, with the files which have been created added to it.
     *
     *  @return the DataCaptureRequest of the capture, including the files created for it.
     *  @throws InterruptedException occurs when the thread has been signaled to stop
     *  @throws Exception Any other type of Exception or error condition that might be
     *               noted when performing the capture.  The error message is retained in the {@link DataCaptureRequest}
     */
    protected abstract DataCaptureRequest performCapture(DataCaptureRequest request) throws InterruptedException,
            Exception;

    /**
     *  Aborts a capture which has timed out
     */
    private void timeoutCapture(String captureId) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append("Aborting timed out capture: ").append(captureId).toString());
        }

        if (!threadMap.containsKey(captureId)) {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("timeoutCapture: No capture found matching capture Id: ").append(
                        captureId).toString());
            }
            return;
        }

        DataCaptureExecutionThread thread = (DataCaptureExecutionThread)threadMap.get(captureId);
        boolean wasRunning = false;
        // The cast requires that the request was built as DataCaptureRequestImpl, which is what
        // capture() creates.
        DataCaptureRequestImpl request = null;

        // This uses the same lock as abortCapture, so an abort and a timeout that race each other
        // mark the capture only once.
        synchronized (thread) {
            if (thread.isRunning()) {
                request = (DataCaptureRequestImpl)thread.getRequest();
                request.setCaptureResult("TIMEDOUT");
                // For example, a 300000 ms timeout produces the message "Capture timed out after:
                // 300000ms".
                request.setErrorMessage(new StringBuffer().append("Capture timed out after: ").append(
                        request.getCaptureTimeout()).append("ms").toString());
                thread.end();
                wasRunning = true;
            }
        }

        if (wasRunning) {
            this.captureCompleted(request);
        } else {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("DataCaptureExecutionThread for capture: ")
                        .append(captureId).append(" is not running").toString());
            }
        }
    }

    /**
     *  Persists the requests and sends a DataCaptureNotification corresponding to the capture's result
     *
     *  @param request the DataCaptureRequest object of the request which was completed
     */
    protected void captureCompleted(DataCaptureRequest request) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append("Capture completed: ").append(request.getCaptureId()).append(" result: ").append(
                    request.getCaptureResult()).toString());
        }

        // The result is saved before the notification is sent, so a listener that queries the
        // MBean sees the final result.
        this.persistRequestList();

        if ("SUCCESS".equals(request.getCaptureResult())) {
            sendSuccessDataCaptureNotification(request);
        } else if ("FAILED".equals(request.getCaptureResult())) {
            sendFailureDataCaptureNotification(request);
        } else if ("ABORTED".equals(request.getCaptureResult())) {
            sendAbortedDataCaptureNotification(request);
        } else if ("TIMEDOUT".equals(request.getCaptureResult())) {
            sendTimeoutDataCaptureNotification(request);
        } else {
            // unknown result, treat the capture as failed
            request.setCaptureResult("FAILED");
            sendFailureDataCaptureNotification(request);
        }
    }

    /**
     *  Simple, but common, method to generate an Id as a String for the capture
     */
    protected String generateCaptureId() {
        // just use an absolute value to avoid having to deal w the negative sign
        return Long.toString(Math.abs(numberGen.nextLong()));
    }

    /**
     *  Creates and sends a success notification from this Data Capture MBean. This indicates the
     *  capture has successfully ended
     *
     *  @param request The capture request for which a success notify should be sent
     */
    protected void sendSuccessDataCaptureNotification(DataCaptureRequest request) {
        DataCaptureNotification notif = new DataCaptureNotification(this.thisObjName, request.getCaptureType(),
                request.getCaptureId(), "SUCCESS", request.getCaptureFiles(), null);

        sendNotification(notif);
    }

    /**
     *  Creates and sends a failure notification from this Data Capture MBean. This indicates the
     *  capture has ended in failure.  For capture requests timing out,
     *  sendTimeoutDataCaptureNotification will be called, and for capture requests being aborted,
     *  sendAbortedDataCaptureNotification will be called.
     *
     *  @param request The capture request for which a failure notify should be sent
     */
    protected void sendFailureDataCaptureNotification(DataCaptureRequest request) {
        DataCaptureNotification notif = new DataCaptureNotification(this.thisObjName, request.getCaptureType(),
                request.getCaptureId(), "FAILED", request.getCaptureFiles(), request.getErrorMessage());

        sendNotification(notif);
    }

    /**
     *  Creates and sends a abort notification from this Data Capture MBean. This indicates the
     *  capture has been aborted
     *
     *  @param request The capture request for which an abort notify should be sent
     */
    protected void sendAbortedDataCaptureNotification(DataCaptureRequest request) {
        DataCaptureNotification notif = new DataCaptureNotification(this.thisObjName, request.getCaptureType(),
                request.getCaptureId(), "ABORTED", request.getCaptureFiles(), request.getErrorMessage());

        sendNotification(notif);
    }

    /**
     *  Creates and sends a timeout notification from this Data Capture MBean. This indicates the
     *  capture request has timed out
     *
     *  @param request The capture request for which a timeout notify should be sent
     */
    protected void sendTimeoutDataCaptureNotification(DataCaptureRequest request) {
        DataCaptureNotification notif = new DataCaptureNotification(this.thisObjName, request.getCaptureType(),
                request.getCaptureId(), "TIMEDOUT", request.getCaptureFiles(), request.getErrorMessage());

        sendNotification(notif);
    }

    /**
     *  Direct means to add capture files as a successful unsolicited capture.
     *  A single capture record is created for all the given files, and a single
     *  notification is sent with all the files added in it.
     */
    protected void addUnsolicitedCapture(String[] captureFiles) {
        String captureId = this.generateCaptureId();

        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append("Creating unsolicited capture, capture Id: ").append(captureId)
                    .toString());
        }

        // No execution thread or timeout is involved. The record is created already successful and
        // is completed straight away.
        DataCaptureRequest request = new DataCaptureRequestImpl(captureId, "capture.unsolicited", 0, new String[0]);

        for (int i = 0; i < captureFiles.length; i++) {
            request.addCaptureFilename(captureFiles[i]);
        }

        request.setCaptureResult("SUCCESS");
        // The record is put in the map before captureCompleted so that it is included in the
        // persisted list.
        captureMap.put(captureId, request);
        this.captureCompleted(request);
    }

    /**
     *  Sets the request result unless the capture has already been aborted or timed out,
     *  so that such a result is not overwritten by a capture that was finishing up at
     *  the same time.
     */
    protected void setCaptureResult(DataCaptureRequest request, String newState) {
        // Subclasses should use this instead of setting the result directly inside performCapture.
        // Otherwise a capture that finishes late could replace an ABORTED or TIMEDOUT result.
        if ("ABORTED".equals(request.getCaptureResult()) || "TIMEDOUT".equals(request.getCaptureResult())) {
            if (log.isInfoEnabled()) {
                log.info("Not changing the state of capture that has already been aborted or timed out");
            }
        } else {
            request.setCaptureResult(newState);
        }
    }

    /**
     *  Starts a capture (or rather a capture executor thread) using this request,
     *  unless one is already recorded for its capture Id.
     *
     */
    private boolean startCapture(DataCaptureRequest req) {
        boolean retVal = false;

        // An Id that already has a thread is not started again, and the method returns false.
        if (!threadMap.containsKey(req.getCaptureId())) {
            DataCaptureExecutionThread execThread = new DataCaptureExecutionThread(req);
            // The thread is registered before it is scheduled, so an abort or a query that arrives
            // straight away can find it.
            threadMap.put(req.getCaptureId(), execThread);
            timer.schedule(execThread);
            retVal = true;
        }

        return retVal;
    }

    /**
     *  Thread used to executing the capture (performCapture). Mostly encapsulates behavior for determining what to do
     *  when capture is complete, or if the capture has timed out, or to forcibly abort a capture.
     */
    private class DataCaptureExecutionThread extends RMARunnable {
        private boolean started = false;
        private DataCaptureRequest request = null;

        /**
         *  Creates the thread to run the capture
         */
        DataCaptureExecutionThread(DataCaptureRequest request) {
            super(new StringBuffer().append("DataCaptureExecution-").append(request.getCaptureId()).toString());

            // A null request would already fail when the name is built above, so this check is
            // never what rejects it.
            if (request == null) {
                throw new IllegalArgumentException("Request cannot be null");
            }

            this.request = request;
        }

        /**
         *  Returns the associated CaptureRequest with this thread execution
         */
        private DataCaptureRequest getRequest() {
            return this.request;
        }

        /**
         *  Returns whether or not the thread is running
         */
        private synchronized boolean isRunning() {
            return this.started;
        }

        /**
         *  Ends this thread if it was started and removes it from the threadMap.
         *  Stop() is called first, then after waiting for the thread to end, stop().
         */
        protected synchronized void end() {
            // A thread that has not started is not stopped, but it is still removed from threadMap
            // below. Removing it is what keeps abort and timeout from acting on it again.
            if (started) {
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuffer().append("Ending DataCaptureExecutionThread for capture: ").append(
                            this.request.getCaptureId()).toString());
                }

                // The cooperative Stop() is asked for first, giving the capture a chance to end by
                // itself.
                this.Stop();

                try {
                    final long waitTime = 2000;

                    if (log.isDebugEnabled()) {
                        log
                                .debug(new StringBuffer().append("Waiting ").append(waitTime).append(
                                        "ms for thread to end").toString());
                    }

                    // wait() releases this monitor during the grace period of up to 2000 ms. Other
                    // callers that lock this thread can run while it waits.
                    this.wait(waitTime);
                } catch (InterruptedException ie) {
                    // ignore
                }

                if (log.isDebugEnabled()) {
                    log.debug(new StringBuffer().append("Making stop() call to DataCaptureExecutionThread for capture: ").append(
                            this.request.getCaptureId()).toString());
                }

                // If the capture is still running after the grace period, it is forced to stop.
                // Its run() sees ThreadDeath and does not send a second notification.
                this.stop();
            }
            threadMap.remove(this.request.getCaptureId());
        }

        /**
         ** @see java.lang.Runnable#run() {@inheritDoc}
         */
        public void run() {
            // started is set when run() begins, so isRunning() is false while the thread is only
            // scheduled.
            started = true;

            if (log.isTraceEnabled()) {
                log.trace(new StringBuffer().append("Calling performCapture() to begin capture: ").append(this.request.getCaptureId()).toString());
            }

            // don't really need a lock to hit this, since this shouldn't be changing
            // once the request has been set in the constructor
            long timeout = ((DataCaptureRequestImpl)request).getCaptureTimeout();
            if (log.isTraceEnabled()) {
                log.trace(new StringBuffer().append("Timeout = ").append(timeout)
                        .append(" for capture: ").append(this.request.getCaptureId()).toString());
            }

            // The deadline is the start time plus the timeout. For example, a 300000 ms timeout
            // fires 5 minutes after run() begins. The timeout task is not cancelled, so it still
            // fires after a normal finish. It then finds no thread for the Id and only logs.
            Date taskDate = new Date(System.currentTimeMillis() + timeout);
            RMATimerTask timeoutTask = new CaptureTimeoutTimerTask(request.getCaptureId());
            RMATaskScheduler captureTimeoutTimer = RMATaskScheduler.getInstance();
            captureTimeoutTimer.schedule(timeoutTask, taskDate);

            if (log.isTraceEnabled()) {
                log.trace("Started capture timeout Timer");
            }

            try {
                // The subclass may return a different request object. Later steps use whatever it
                // returns.
                this.request = performCapture(this.request);
                // An abort or a timeout has already set the result and sent the notification, so
                // sending another one here would duplicate it.
                if (("ABORTED".equals(request.getCaptureResult())) || ("TIMEDOUT".equals(request.getCaptureResult()))) {
                    if (log.isDebugEnabled()) {
                        log.debug(new StringBuffer().append("Capture: ").append(request.getCaptureId()).append(
                                " has been aborted or has timed out, not resending DataCaptureNotfication").toString());
                    }
                } else {
                    DataCaptureMBeanSupport.this.captureCompleted(request);
                }
                // This removal comes after completion, so while the capture is completing, the
                // thread still counts as in progress.
                DataCaptureMBeanSupport.this.threadMap.remove(request.getCaptureId());
            } catch (InterruptedException e) {
                if (log.isInfoEnabled()) {
                    log.info("InterruptedException caught by DataCaptureExecutionThread, exiting");
                }
            } catch (ThreadDeath td) {
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuffer().append("ThreadDeath Exception caught for capture: ")
                            .append(request.getCaptureId()).toString(), td);
                }

                // ThreadDeath is passed on so that the forced stop from end() really ends the
                // thread. It is not recorded as a failed capture.
                throw td;
            } catch (Throwable t) {
                // log and record the error as a failed capture
                StringBuffer msg = new StringBuffer("Exception caught from performCapture() for capture: ");
                msg.append(request.getCaptureId());
                msg.append(" msg: ").append(t.getMessage());

                if (log.isWarnEnabled()) {
                    log.warn(msg.toString(), t);
                }

                // The result is only set when no earlier ABORTED or TIMEDOUT result exists.
                // The thread entry is removed in the finally block.
                if ((!"ABORTED".equals(request.getCaptureResult())) && (!"TIMEDOUT".equals(request.getCaptureResult()))) {
                    request.setCaptureResult("FAILED");
                    request.setErrorMessage(msg.toString());

                    DataCaptureMBeanSupport.this.captureCompleted(request);
                }
            } finally {
                captureTimeoutTimer = null;
                DataCaptureMBeanSupport.this.threadMap.remove(request.getCaptureId());
            }
        }
    }

    /**
     *  Provides the basic implementation for aborting timed out capture requests.
     *
     */
    private class CaptureTimeoutTimerTask extends RMATimerTask {
        private String captureId = null;

        private CaptureTimeoutTimerTask(String captureId) {
            super();
            this.captureId = captureId;
        }

        /**
         * The run() method which will be hit at the effective time of the timer
         */
        public void run() {
            if (log.isTraceEnabled()) {
                log.trace(new StringBuffer().append("CaptureTimeoutTimerTask hit for capture: ").append(captureId).toString());
            }

            // This goes through the same locked running check as abortCapture, so a capture that
            // has already finished or been aborted is left as it is.
            DataCaptureMBeanSupport.this.timeoutCapture(captureId);
        }
    }
}
