package com.ibm.retail.AEF.automation;

import com.ibm.retail.si.util.AEFException;

/**
 * Listener interface for objects implementing
 * the ObjectDetector interface.
 */
public interface ObjectDetectorListener {

    /**
     * An object watched by an ObjectDetectorListener has been detected.
     */
    public void objectDetected();
 
    /**
     * An object watched by an ObjectDetectorListener has caused an exception.
     * @param ex exception that occurred.
     */
    public void exceptionDetected(AEFException ex);
    
}
