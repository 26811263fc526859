package com.ibm.jpos.services;

import jpos.JposException;

/**
 * A service implementation created for one open device service; deleteImp() is called when the
 * device is closed.
 */
public interface ServiceInstanceImp
{
   /**
    * Declared to throw, so code closing the device must handle a failed release.
    */
   void deleteImp() throws JposException;
}
