package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.PointsEvent;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

/**
 * Points line item made by the LineItemDetector from a PointsEvent
 * (factory key "Points"); its info is a plain LineItemInfo.
 */
public class PointsImpl extends LineItemImpl implements Points
{
    public PointsImpl()
        throws RemoteException,
                AEFException
    {
    }

    public void initialize(Object obj) throws AEFException
    {
        // Any object other than a PointsEvent is ignored without an error; with no
        // createLineItemInfo override, the inherited info is used.
        if (obj instanceof PointsEvent)
        {
            super.initialize(obj);
        }
    }
}
