package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

/**
 * The TenderImpl class that implements the RMI remote interface of the Tender.
 */
public class TenderImpl extends com.ibm.retail.AEF.automation.LineItemImpl
    implements Tender {
    static String copyright() { return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n"; }

	/**
	 * Creates a TenderImpl.
	 * @throws java.rmi.RemoteException when there is a communications failure
	 */
	public TenderImpl() throws RemoteException, AEFException {
		super();
	}
	
	public LineItemInfo createLineItemInfo()
			throws AEFException {
		
		LineItemInfo retVal = null;
		
		// The info class is resolved by the factory key "TenderInfo", so it can be changed in
		// configuration; the cast fails if that class does not implement LineItemInfo.
		retVal = (LineItemInfo)FactoryImpl.createObject("TenderInfo");
		
		return retVal;
	}
	
}
