/*
 * Provides the SA traction manager as a lazily made singleton that, on post-initialization, stores
 * the running food stamp total setting in the shared POSData.
 */
package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TractionManager;
import com.ibm.sureview.resource.SVProperties;

public class SATractionManager extends TractionManager
{
	private static final String copyrightNotice = 
	"Licensed Materials - Property of Sample Vendor Restricted Materials of "
	+ "Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 2002, "
	+ "2003  All Rights Reserved. US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.";
	
	protected SATractionManager()
	{
	}
   	
   	/**
   	 * Creates the instance on the first call only; if instance is already set, that object is
   	 * returned unchanged.
   	 */
   	public static TractionManager getInstance()
	{
    	if (instance == null)
    	{
			instance = new SATractionManager();
		}
    	return(instance);
	}
	
	public void postTractionManagerInitialization()
	{
		POSData posData = SureviewApplication.getInstance().getPOSData();
		// Removing the entry before storing a new Boolean makes it reflect the property value at
		// this call, and doing it before super means the inherited step already sees the flag.
		posData.remove(SAPOSData.SA_RUNNING_FOOD_STAMP_TOTAL_ENABLED);
		posData.put(SAPOSData.SA_RUNNING_FOOD_STAMP_TOTAL_ENABLED, new Boolean(SVProperties.getRunningFoodStampTotalEnabled()));
		super.postTractionManagerInitialization();
	}	
	
}
