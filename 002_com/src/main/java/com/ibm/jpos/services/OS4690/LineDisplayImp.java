package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import jpos.JposException;

/**
 * This is the IBM implementation of the JPOS LineDisplay device.
 * 
 */
public class LineDisplayImp extends OS4690LineDisplayServiceImp {

    /**
     * Constructor
     * Just calls super
     */
    protected LineDisplayImp(DeviceServiceAbstraction service) throws JposException {
        // Adds no behaviour of its own, so every LineDisplay call is handled by
        // OS4690LineDisplayServiceImp.
        super(service);
    } // End LineDisplayImp

} // End class
