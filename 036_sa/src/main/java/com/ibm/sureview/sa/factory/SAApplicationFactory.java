/*
 * Builds the SA versions of the application objects that the shared application factory hands out.
 * Most make methods return a new SA subclass instance on every call, so each caller gets its own
 * object. The state flow bundle, SI adapter and SI property mapper are instead created once and
 * then returned from a cache, so all callers share one object.
 */
package com.ibm.sureview.sa.factory;

import com.ibm.retail.AEF.event.TenderDefinition;
import com.ibm.sureview.application.OperatorAuthorization;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.POSTenderData;
import com.ibm.sureview.application.SIAdapter;
import com.ibm.sureview.application.SIPropertyMapper;
import com.ibm.sureview.application.StoreOptions;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.ApplicationFactory;
import com.ibm.sureview.sa.application.SAOperatorAuthorization;
import com.ibm.sureview.sa.application.SAPOSData;
import com.ibm.sureview.sa.application.SAPOSMediator;
import com.ibm.sureview.sa.application.SAPOSTenderData;
import com.ibm.sureview.sa.application.SASIAdapter;
import com.ibm.sureview.sa.application.SASIPropertyMapper;
import com.ibm.sureview.sa.application.SAStateFlowBundle;
import com.ibm.sureview.sa.application.SAStoreOptions;
import com.ibm.sureview.sa.application.SASureviewState;
import com.ibm.sureview.sa.application.SATerminalOptions;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.util.ResourceBundle;

public class SAApplicationFactory extends ApplicationFactory
{
	private static final String copyrightNotice = 
	"Licensed Materials - Property of Sample Vendor Restricted Materials of "
	+ "Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1999, "
	+ "2003  All Rights Reserved. US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.";

	public SAApplicationFactory()
	{
		super();
	}

	public SureviewState makeSureviewState()
	{
		return new SASureviewState();
	}	

	public POSMediator makePOSMediator()
	{
		return new SAPOSMediator();
	}	
	
	public OperatorAuthorization makeOperatorAuthorization()
	{
		return new SAOperatorAuthorization();
	}
	
	public WorkstationStatus makeWorkstationStatus()
	{
		return new SAWorkstationStatus();
	}
	
	public StoreOptions makeStoreOptions()
	{
		return new SAStoreOptions();
	}
		
	public TerminalOptions makeTerminalOptions()
	{
		return new SATerminalOptions();
	}
	
	public POSData makePOSData()
	{
		return new SAPOSData();
	}
	
	/**
	 * Builds tender data from a tokenized string; the overload below builds it from a
	 * TenderDefinition instead.
	 */
	public POSTenderData makePOSTenderData(String tokenizedString)
	{
		return new SAPOSTenderData(tokenizedString);
	}
	
	public POSTenderData makePOSTenderData(TenderDefinition td)
	{
		return new SAPOSTenderData(td);
	}
	
	/**
	 * The bundle lives in a static field of ApplicationFactory, so it is shared by every factory
	 * instance: whichever code fills it first decides the bundle, and this method returns that one
	 * even if it is not an SAStateFlowBundle.
	 */
	public ResourceBundle makeStateFlowBundle()
	{
		if ( ApplicationFactory.stateFlowBundle == null )
  			ApplicationFactory.stateFlowBundle = new SAStateFlowBundle();
  		return ApplicationFactory.stateFlowBundle;
    } 
    
    /**
     * Created on the first call and cached in aSIAdapter; later calls return the same adapter.
     */
    public SIAdapter makeSIAdapter()
    {
    	if(aSIAdapter == null)
			aSIAdapter = new SASIAdapter();
		return aSIAdapter;
    }   
    
    /**
     * Same lazy caching as makeSIAdapter, held in siMapper.
     */
    public SIPropertyMapper makeSIPropertyMapper()
    {
    	if(siMapper == null)
	    	siMapper = new SASIPropertyMapper();
		return siMapper;
	}

}
