package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

/**
 * The ObjectDetector interface is used to monitor OPOS and OPOS like devices and
 * manually entered elements.
 */
public interface ObjectDetector {
    
    /**
     * will initialize the object
     * @param session - AEFSession object
     */
    public void initialize(AEFSession session) throws AEFException ;
    
    /**
     * will reset the object
     */
    public void reset();
    
    /**
     * will return the ObjectDetector id
     */
    public String toString();
    
    /**
     * will return the instance number of the ObjectDetector device
     */
    public int getInstanceNumber();
    
    /**
     * will set the detected object
     */
    public void setObject(Object obj);
    
    /**
     * will return the detected object
     */
    public Object getObject();
    
    /**
     * called when an exception is detected
     */
    public void exceptionDetected(AEFException ae);
    
    /**
     * will add listener
     */
    public void addObjectDetectorListener(ObjectDetectorListener l);
    
    /**
     * will remove listener
     */
    public void removeObjectDetectorListener(ObjectDetectorListener l);
    
    /**
     * get the terminal number for the object detector
     */
    public String getTerminalNumber();
    
  
}
