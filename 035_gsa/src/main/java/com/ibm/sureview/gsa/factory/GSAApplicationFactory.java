package com.ibm.sureview.gsa.factory;

import com.ibm.retail.AEF.event.TenderDefinition;
import com.ibm.sureview.application.OperatorAuthorization;
import com.ibm.sureview.application.OperatorAuthorizationTrigger;
import com.ibm.sureview.application.OperatorAuthorizationTriggerHandler;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.POSTenderData;
import com.ibm.sureview.application.SIAdapter;
import com.ibm.sureview.application.SIPropertyMapper;
import com.ibm.sureview.application.StoreOptions;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.ApplicationFactory;
import com.ibm.sureview.gsa.application.GSAOperatorAuthorization;
import com.ibm.sureview.gsa.application.GSAOperatorAuthorizationTrigger;
import com.ibm.sureview.gsa.application.GSAOperatorAuthorizationTriggerHandler;
import com.ibm.sureview.gsa.application.GSAPOSMediator;
import com.ibm.sureview.gsa.application.GSAPOSTenderData;
import com.ibm.sureview.gsa.application.GSASIAdapter;
import com.ibm.sureview.gsa.application.GSASIPropertyMapper;
import com.ibm.sureview.gsa.application.GSAStateFlowBundle;
import com.ibm.sureview.gsa.application.GSAStoreOptions;
import com.ibm.sureview.gsa.application.GSASureviewState;
import com.ibm.sureview.gsa.application.GSATerminalOptions;
import com.ibm.sureview.gsa.application.GSAWorkstationStatus;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Implements the abstract class ApplicationFactory for the GSA solution. 
 */
public class GSAApplicationFactory extends ApplicationFactory
{

    /**
     * Returns a GSASureviewState instance.
     * @return A GSASureviewState instance.
     */    
    public SureviewState makeSureviewState()
	{
		// Each make method below without a null check returns a new object on every call.
		return new GSASureviewState();
	}

    /**
     * Returns a GSAPOSMediator instance.
     * @return A GSAPOSMediator instance.
     */    
    public POSMediator makePOSMediator()
	{
		return new GSAPOSMediator();
	}

    /**
     * Returns a GSAOperatorAuthorization instance.
     * @return A GSAOperatorAuthorization instance.
     */    
    public OperatorAuthorization makeOperatorAuthorization()
	{
		return new GSAOperatorAuthorization();
	}

    /**
     * Returns a GSAWorkstationStatus instance.
     * @return A GSAWorkstationStatus instance.
     */    
    public WorkstationStatus makeWorkstationStatus()
	{
		return new GSAWorkstationStatus();
	}

    /**
     * Returns a GSAStoreOptions instance.
     * @return A GSAStoreOptions instance.
     */    
    public StoreOptions makeStoreOptions()
	{
		return new GSAStoreOptions();
	}

    /**
     * Returns a GSATerminalOptions instance.
     * @return A GSATerminalOptions instance.
     */    
    public TerminalOptions makeTerminalOptions()
	{
		return new GSATerminalOptions();
	}
    /**
     * Returns the state flow ResourceBundle.
     * @return the GSAStateFlowBundle instance.
     */
    public ResourceBundle makeStateFlowBundle() 
  	{
  	    if (stateFlowBundle == null)  {
			// Built once on first request and then reused; the check is not synchronized, so two
			// first calls at the same moment could each build one.
			stateFlowBundle = new GSAStateFlowBundle(); 
  	    }
  	    // Later calls return the same bundle, so state kept in it is shared by all callers.
  	    return stateFlowBundle;
  	}
  	
    /**
     * Returns an OperatorAuthorizationTriggerHandler instance.
     * @return A GSAOperatorAuthorizationTriggerHandler instance.
     */
    public OperatorAuthorizationTriggerHandler makeOperatorAuthorizationTriggerHandler( )
    {
        // New handler on each call, unlike the cached mapper and adapter below.
        return new GSAOperatorAuthorizationTriggerHandler( );
    }
    
    /**
     * Returns an OperatorAuthorizationTrigger instance.
     * @param id The authorization identifier.
     * @param attributes The trigger attributes.
     * @return A GSAOperatorAuthorizationTrigger instance.
     */
    public OperatorAuthorizationTrigger makeOperatorAuthorizationTrigger(
							String id,
							Hashtable attributes )
    {
        // The identifier and attribute table go to the trigger unchanged.
        return new GSAOperatorAuthorizationTrigger( id, attributes );
    }
    
    /**
     * Returns a GSASIPropertyMapper instance.
     * @return A GSASIPropertyMapper instance.
     */    
    public SIPropertyMapper makeSIPropertyMapper()
	{
		if(siMapper == null)
		{
			// One mapper is created lazily and shared after that; the null check has no locking.
			siMapper = new GSASIPropertyMapper();
		}
		return siMapper;
	}
    
    
    /**
     * Returns a reference to an SIAdapter instance.
     * @return A reference to an SIAdapter instance.
     */
    public SIAdapter makeSIAdapter()
    {
    	if(aSIAdapter == null)
    	{
    		// The adapter is cached the same way, so every caller gets the same GSASIAdapter.
    		aSIAdapter = new GSASIAdapter();
    	}
    	
    	return aSIAdapter;
    }
    
    /**
	 * Retuns an instance of POSTenderData using a tokenized String.
	 * @param tokenizedString the tokenized String used to create the POSTenderData object.
	 * @return a GSAPOSTenderData instance.
	 */
	public POSTenderData makePOSTenderData(String tokenizedString)
	{
		// Parsing of the tokenized string happens in the GSAPOSTenderData constructor, not here.
		return new GSAPOSTenderData(tokenizedString);	
	}
	
	/**
	 * Retuns an instance of POSTenderData.
	 * @param functionCode the POSTenderData function code.
	 * @param tenderDesc the POSTenderData description.
	 * @param tenderAllowed the allowed flag.
	 * @return a GSAPOSTenderData instance.
	 */
	public POSTenderData makePOSTenderData(String functionCode, String tenderDesc, boolean tenderAllowed)
	{
		return new GSAPOSTenderData(functionCode, tenderDesc, tenderAllowed);	
	}

	/**
	 * Retuns an instance of POSTenderData using a TenderDefinition object.
	 * @param td the TenderDefinition object.
	 * @return a GSAPOSTenderData instance.
	 */
	public POSTenderData makePOSTenderData(TenderDefinition td)
	{
		// Third way to build tender data, from a TenderDefinition passed through as is.
		return new GSAPOSTenderData(td);	
	}

}
