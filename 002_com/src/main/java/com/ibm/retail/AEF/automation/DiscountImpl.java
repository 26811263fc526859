package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.DiscountEvent;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

/**
 * Discount line item made by the LineItemDetector from a DiscountEvent
 * (factory key "Discount"); its info is a DiscountInfo.
 */
public class DiscountImpl extends LineItemImpl implements Discount
{
    public DiscountImpl()
        throws RemoteException,
                AEFException
    {
    }

    public void initialize(Object obj) throws AEFException
    {
        // Any object other than a DiscountEvent is ignored without an error, and the item stays
        // uninitialized.
        if (obj instanceof DiscountEvent)
        {
            super.initialize(obj);
        }
    }

    public LineItemInfo createLineItemInfo() throws AEFException
    {
        // The cast fails if whatever the factory builds for "DiscountInfo" is not a LineItemInfo.
        return (LineItemInfo)FactoryImpl.createObject(DiscountInfo.CLASS_KEY);
    }
}
