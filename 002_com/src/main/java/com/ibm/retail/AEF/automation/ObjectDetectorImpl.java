package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.ref.WeakReference;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base ObjectDetector class.  Keeps track of objects/conditions it's interested in
 * and notifies listeners.
 *
 */
public class ObjectDetectorImpl implements ObjectDetector {
    
    static String copyright() {
        return "\n\nLicensed Materials - Property of Sample Vendor\nxxxx-xxx \n(C) Copyright Sample Vendor 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
    }
    
    private static Log log = LogFactory.getLog(ObjectDetectorImpl.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * Weak reference to the detected object.
     */
    protected WeakReference objRef = new WeakReference(null);
    
    protected int instanceNumber = 0;
    
    /**
     * Reference to this terminals' session
     */
    protected AEFSession session;
    
    /**
     * Listener vector
     */
    protected Vector listeners;
    
    /**
     * Initialize class with session object.
     */
    public void initialize(AEFSession session) throws AEFException {
        this.session = session;
    }
    
    /**
     * Reset detector, releasing object.
     */
    public void reset() {
        // Leaves objRef null rather than an empty reference; getObject checks for null, and
        // setObject always replaces it.
        objRef = null;
    }
    
    public String toString() {
        return super.toString();
    }
    
    /**
     * Return true if objects managed by this ObjectDetector 
     * should be suspended.
     */
    public boolean evaluateConditions() {
        return false;
    }
    
    /**
     * Return auto-incrementing instance number of this detector (so
     * caller can tell if this is just a repetition of a previous object
     * passed to it.)
     */
    public synchronized int getInstanceNumber() {
        return instanceNumber;
    }
    
    /**
     * Set the object that this is detecting.  Will increment instance number
     * to reflect that a new object has been set.
     * @param obj
     */
    public synchronized void setObject(Object obj) {
        if (obj != null) {
            if (log.isTraceEnabled()) {
                log.trace(new AEFMessage(getTerminalNumber(),"ObjectDetectorImpl.setObject("+obj+"), instanceNumber: "+instanceNumber));
            }
            // The number wraps to 0 after 999998, so it stays within six digits; callers comparing
            // numbers should treat a wrap as a change.
            instanceNumber = (instanceNumber + 1) % 999999;
            // Held weakly, so the detector never keeps the object alive; getObject may return null
            // once it is collected.
            objRef = new WeakReference(obj);
            // Fired while this lock is held, so listeners run inside the synchronized block and
            // must not wait on another thread that needs this detector.
            fireObjectDetected();
        } else {
            objRef = new WeakReference(null);
        }
    }
    
    /**
     * Return the detected object.
     */
    public synchronized Object getObject() {
        Object retVal = null;
        // objRef is null after reset, so both null and a collected referent give null here.
        if (objRef != null) {
            retVal = objRef.get();
        }
        return retVal;
    }
    
    /**
     * Notify listeners of exception
     */
    public void exceptionDetected(AEFException ex) {
        fireExceptionDetected(ex);
    }
    
    /**
     * Add an ObjectDetectorListener to the listener vector
     */
    public synchronized void addObjectDetectorListener(ObjectDetectorListener listener) {
        if (listeners == null) {
            listeners = new Vector();
        }
        // Adding the same listener twice is ignored, so each listener is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }      
    }
    
    /**
     * Remove an ObjectDetectorListener from the listener vector
     */
    public synchronized void removeObjectDetectorListener(ObjectDetectorListener listener) {
        if (listeners != null) {
            if (listeners.contains(listener)){
                listeners.removeElement(listener);
            }      
        }
    }
    
    /**
     * Notifies the ObjectDetectorListeners that this object has detected what 
     * it's looking for (or that an ObjectEvent has been generated).
     */
    public synchronized void fireObjectDetected() {
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(getTerminalNumber(),"ObjectDetectorImpl.fireObjectDetected()"));
        }
        if (listeners != null) {
            Enumeration e = listeners.elements();
            while(e.hasMoreElements()){
                ObjectDetectorListener listener = (ObjectDetectorListener) e.nextElement();
                listener.objectDetected();
            }
        }
    }
    
    /**
     * Notifies the ObjectDetectorListeners that an exception has been detected.
     */
    public void fireExceptionDetected(AEFException ex) {
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(getTerminalNumber(),"ObjectDetectorImpl.fireExceptionDetected("+ex+")"));
        }
        // The trace message is built outside the lock; only the walk over listeners is
        // synchronized.
        synchronized(this) {
            if (listeners != null) {
                Enumeration e = listeners.elements();
                while(e.hasMoreElements()){
                    ObjectDetectorListener listener = (ObjectDetectorListener) e.nextElement();
                    listener.exceptionDetected(ex);
                }
            }
        }
    }

    /**
     * Return the terminal number for the session.
     */
    public String getTerminalNumber() {
        String retVal = null;
        try {
            if (session!=null) {
                retVal = session.getTerminalNumber();
            }
        }catch(RemoteException re){}
        return retVal;
    }
}
