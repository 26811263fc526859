/*
 * A coupon line item that takes its setup from a CouponEvent and gets its info object from the
 * factory under the name "CouponInfo".
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.CouponEvent;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

public class CouponImpl extends LineItemImpl implements Coupon 
{
    static String copyright()
    {
          return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }
    
    public CouponImpl()
        throws RemoteException,
                AEFException
    {
    }
    
    public void initialize(Object obj) throws AEFException
    {
        // Any other argument is ignored and leaves the item uninitialized, with no error.
        if(obj instanceof CouponEvent)
        {
            CouponEvent evt=(CouponEvent)obj;
            super.initialize(evt);
        }
    }
    public LineItemInfo createLineItemInfo() throws AEFException
    {
      LineItemInfo retVal = null;
      // The cast throws ClassCastException if the factory returns something that is not a
      // LineItemInfo.
      retVal = (LineItemInfo)FactoryImpl.createObject("CouponInfo");
      return retVal;
    }
 
}
