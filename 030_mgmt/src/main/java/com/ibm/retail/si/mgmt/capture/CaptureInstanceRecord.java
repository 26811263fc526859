package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Data capture record for a single MBean.
 */
public interface CaptureInstanceRecord {

   /*
    * Copyright string
    */
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;


   /**
    * Returns the ID associated with this instance
    * of the MBean being captured.
    *
    * @return The ID.
    */
   public int getId();


   /**
    * Returns the MBean ID associated with this 
    * capture instance.
    *
    * @return The ID.
    */
   public String getMBeanId();


   /**
    * Return the capture ID associated with this
    * instance.
    *
    * @return The capture ID.
    */
   public String getCaptureId();

   
   /** 
    * Returns the current capture state of this
    * instance capture.
    *
    * @return The capture state.
    */
   public String getCaptureState();


   /**
    * Returns the current transfer state of this
    * instance record.
    *
    * @return The transfer state.
    */
   public String getTransferState();


   /**
    * Returns all the files associated with this
    * instance record.
    *
    * @return The files.
    */
   public CaptureFile[] getCaptureFiles();


   /**
    * Returns the capture log messages.
    *
    * @return The capture log messages.
    */
   public CaptureLogMsg[] getCaptureLog();


   /**
    * Returns the transmittal log messages.
    *
    * @return The transmittal log messages.
    */
   public CaptureLogMsg[] getTransferLog();
}
