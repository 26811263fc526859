/*
 * A scale service variant that only passes its device abstraction to OS4690ScaleServiceImp.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import jpos.JposException;

public class Scale4687Imp extends OS4690ScaleServiceImp
{
    protected Scale4687Imp(DeviceServiceAbstraction da) throws JposException 
    {
        super(da);
    }
}
