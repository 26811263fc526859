package com.ibm.sureview.gsa.factory;

import com.ibm.sureview.action.ActionResourceManager;
import com.ibm.sureview.action.QuantityLatchAction;
import com.ibm.sureview.action.RetrieveAction;
import com.ibm.sureview.action.SimpleKeyLatchAction;
import com.ibm.sureview.action.TenderAction;
import com.ibm.sureview.factory.ActionFactory;
import com.ibm.sureview.gsa.action.GSAActionResourceManager;
import com.ibm.sureview.gsa.action.GSAExchangeTenderAction;
import com.ibm.sureview.gsa.action.GSAQuantityLatchAction;
import com.ibm.sureview.gsa.action.GSARetrieveAction;
import com.ibm.sureview.gsa.action.GSASetTransactionNumberAction;
import com.ibm.sureview.gsa.action.GSASimpleKeyLatchAction;
import com.ibm.sureview.gsa.action.GSATaxCodeAction;
import com.ibm.sureview.gsa.action.GSATenderAction;
import com.ibm.sureview.gsa.action.GSATenderListTenderAction;
import com.ibm.sureview.gsa.action.GSATotalsReadoutResetOnlyAction;
import com.ibm.sureview.gsa.action.GSAVoidNextAction;
import com.ibm.sureview.gsa.action.GSAVoidPreviousTenderAction;
import com.ibm.sureview.gsa.action.GSAVoidTransDiscountAction;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * Implements the abstract class ActionFactory as the Action
 * Factory for GSA
 */
public class GSAActionFactory extends ActionFactory
{
	/**
	 * Returns an ActionResourceManager instance. 
	 * @return a GSAActionResourceManager instance 
	 */
	public ActionResourceManager makeActionResourceManager()
	{
		// The GSA manager comes from its own getInstance rather than being constructed here, so
		// every call shares whatever instance that method hands back.
		return GSAActionResourceManager.getInstance();
	}

	/**
	 * Returns a TenderAction instance.
	 * @param actionID the Action identifier
	 * @return a GSATenderAction instance 
	 */
	public TenderAction makeTenderAction ( String actionID )
	{
		// Each tender call builds a new GSATenderAction; nothing is cached, so callers own the
		// returned action.
		return new GSATenderAction ( actionID );
	}

	/**
	 * Returns a TenderAction instance.
	 * @param actionData the SureviewActionData
	 * @return a GSATenderAction instance 
	 */
	public TenderAction makeTenderAction ( SureviewActionData actionData )
	{
		// Same GSA subclass as the identifier form, built from the action data a GUI component
		// carries.
		return new GSATenderAction( actionData) ;
	}

	/**
	 * Returns a TenderAction instance.
	 * @param actionID	the Action identifier.
	 * @param attributes the Action attributes.
	 * @return the GSATenderAction instance
	 */	
	public TenderAction makeTenderAction ( String actionID,
										  Hashtable attributes )
	{
		// Variant for actions defined by an identifier plus an attribute table; the table is
		// passed through unchanged.
		return new GSATenderAction( actionID, attributes);
	}
	
    /**
     * Creates an instance of the GSAExchangeTenderAction class.
     * @param actionID the action identifier.
     * @param attributes the action attributes table.
     * @return a GSAExchangeTenderAction instance.
     */
    public GSAExchangeTenderAction makeExchangeTenderAction ( String actionID,
                                                           Hashtable attributes )
    {
        // Returns the concrete GSA type, not TenderAction, so callers can use exchange-specific
        // members without a cast.
        return new GSAExchangeTenderAction(actionID, attributes);
    }
    /**
	 * Returns a TenderListTenderAction instance.
	 * @param actionID	the Action identifier.
	 * @param attributes the Action attributes.
	 * @return the GSATenderListTenderAction instance
	 */	
	public GSATenderListTenderAction makeTenderListTenderAction ( String actionID,
										  Hashtable attributes )
	{
		// Also typed as the GSA class; a new instance is made on every call.
		return new GSATenderListTenderAction( actionID, attributes);
	}



	/**
	 * Returns a GSATaxCodeAction instance.
     * @param actionID the action identifier
     * @param taxCodeType the tax code type
     * @return a GSATaxCodeAction instance 
	 */
	public GSATaxCodeAction makeTaxCodeAction (String actionID, int taxCodeType)
	{
		// The int tax code type is handed straight to the constructor with no range check here.
		return new GSATaxCodeAction( actionID, taxCodeType );
	}
	
	/**
	 * Returns a GSATaxCodeAction instance.
	 * @param actionData the SureviewActionData
	 * @return a GSATaxCodeAction instance 
	 */
	public GSATaxCodeAction makeGSATaxCodeAction ( SureviewActionData actionData )
	{
		// Named makeGSATaxCodeAction rather than makeTaxCodeAction, so it is a separate method and
		// not an overload of the int form above.
		return new GSATaxCodeAction( actionData) ;
	}
	
	/**
	 * Returns a GSATaxCodeAction instance.
	 * @param actionID	the Action identifier.
	 * @param attributes the Action attributes.
	 * @return the GSATaxCodeAction instance
	 */	
	public GSATaxCodeAction makeGSATaxCodeAction ( String actionID,
											 Hashtable attributes )
	{
		// Attribute-table form of the GSA tax code action; a new instance on each call.
		return new GSATaxCodeAction( actionID, attributes );
	}
	/**
	 * Builds a retrieve action for a terminal and transaction number, both kept as strings and
	 * passed through as given.
	 */
	public RetrieveAction makeRetrieveAction( String aID,
										  	  String termID,
										  	  String transNum )
	{
		// Declared as RetrieveAction so callers see only the base type, while the object is always
		// a GSARetrieveAction.
		return new GSARetrieveAction( aID,
								  termID,
								  transNum );
	}
	
	/**
	 * Returns a QuantityLatchAction instance.
	 * @param actionID the Action identifier.
	 * @return a QuantityLatchAction instance. 
	 */
	public QuantityLatchAction makeQuantityLatchAction( String actionID )
	{
		// Callers typed to QuantityLatchAction receive the GSA subclass from all three overloads.
		return new GSAQuantityLatchAction( actionID );
	}
	
	/**
	 * Returns a QuantityLatchAction instance.
	 * @param actionData the SureviewActionData.
	 * @return a QuantityLatchAction instance. 
	 */
	public QuantityLatchAction makeQuantityLatchAction( SureviewActionData actionData )
	{
		return new GSAQuantityLatchAction( actionData );
	}

	/**
	 * Returns a QuantityLatchAction instance.
	 * @param actionID	the action identifier.
	 * @param attributes the action attributes.
	 * @return the GSAQuantityLatchAction.
	 */
	public QuantityLatchAction makeQuantityLatchAction( String actionID,
										 Hashtable attributes )
	{
		// The attribute table is forwarded without copying or validation in this factory.
		return new GSAQuantityLatchAction( actionID, attributes );
	}

	/**
	 * Returns a SimpleKeyLatchAction instance.
	 * @param actionID the action identifier.
	 * @return a SimpleKeyLatchAction instance. 
	 */
	public SimpleKeyLatchAction makeSimpleKeyLatchAction( String actionID )
	{
		// All three overloads return the GSA subclass behind the SimpleKeyLatchAction type.
		return new GSASimpleKeyLatchAction( actionID );
	}
	
	/**
	 * Returns a SimpleKeyLatchAction instance.
	 * @param actionData the SureviewActionData.
	 * @return a SimpleKeyLatchAction instance. 
	 */
	public SimpleKeyLatchAction makeSimpleKeyLatchAction( SureviewActionData actionData )
	{
		return new GSASimpleKeyLatchAction( actionData );
	}

	/**
	 * Returns a SimpleKeyLatchAction instance.
	 * @param actionID	the action identifier.
	 * @param attributes the action attributes.
	 * @return the GSASimpleKeyLatchAction.
	 */
	public SimpleKeyLatchAction makeSimpleKeyLatchAction( String actionID,
										 Hashtable attributes )
	{
		return new GSASimpleKeyLatchAction( actionID,attributes );
	}
	
    /**
     * This method constructs a GSASetTransactionNumberAction instance.
     * @param aID
     *    The action identifier.
     * @return
     *    A new GSASetTransactionNumberAction instance.
     */
    public GSASetTransactionNumberAction makeGSASetTransactionNumberAction( String aID )
    {
        // Every GSASetTransactionNumberAction method here creates a fresh instance; none is
        // reused.
        return new GSASetTransactionNumberAction( aID );
    }
	
	/**
	 * This method constructs a GSASetTransactionNumberAction instance.
	 * @param actionData
	 *  The SureviewActionData.
	 * @return
	 *    A new GSASetTransactionNumberAction instance.
	 */
	public GSASetTransactionNumberAction makeGSASetTransactionNumberAction( SureviewActionData actionData )
	{
		return new GSASetTransactionNumberAction( actionData );
	}
	
    /**
     * This method constructs a GSASetTransactionNumberAction instance.
     *
     * @param actionID
     *    The action identifier.
     * @param attributes
     *    The action attributes.
     * @return
     *    A new GSASetTransactionNumberAction instance.
     */
	public GSASetTransactionNumberAction makeGSASetTransactionNumberAction( String actionID,
                                                                       Hashtable attributes )
	{
	    return new GSASetTransactionNumberAction( actionID, attributes );
	}

    /**
     * This method constructs a GSATotalsReadoutResetOnlyAction instance.
     * @return
     *    A new GSATotalsReadoutResetOnlyAction instance.
     */
    public GSATotalsReadoutResetOnlyAction makeGSATotalsReadoutResetOnlyAction()
    {
        // No-argument form, so the action is built without an identifier or attributes.
        return new GSATotalsReadoutResetOnlyAction();
    }
	
	/**
	 * This method constructs a GSATotalsReadoutResetOnlyAction instance.
	 * @param actionData
	 *   The SureviewActionData.
	 * @return
	 *   A new GSATotalsReadoutResetOnlyAction instance.
	 */
	public GSATotalsReadoutResetOnlyAction makeGSATotalsReadoutResetOnlyAction( SureviewActionData actionData )
	{
		return new GSATotalsReadoutResetOnlyAction(actionData);
	}
	
    /**
     * This method constructs a GSATotalsReadoutResetOnlyAction instance.
     *
     * @param actionID
     *    The action identifier.
     * @param attributes
     *    The action attributes.
     * @return
     *    A new GSATotalsReadoutResetOnlyAction instance.
     */
    public GSATotalsReadoutResetOnlyAction makeGSATotalsReadoutResetOnlyAction( String actionID,
                                                                       Hashtable attributes )
    {
        return new GSATotalsReadoutResetOnlyAction( actionID, attributes );
    }
	
    /**
     * Returns a GSAVoidTransDiscountAction instance.
     * @param actionID
     *     The Action Identifier
     * @return
     *     A GSAVoidTransDiscountAction instance
     */
    public GSAVoidTransDiscountAction makeGSAVoidTransDiscountAction( String actionID )
    {
        // Each void transaction discount method returns a new action typed as the GSA class.
        return new GSAVoidTransDiscountAction( actionID );
    }
	
	/**
	 * Returns a GSAVoidTransDiscountAction instance.
	 * @param actionData
	 *     the SureviewActionData
	 * @return
	 *     A GSAVoidTransDiscountAction instance
	 */
	public GSAVoidTransDiscountAction makeGSAVoidTransDiscountAction( SureviewActionData actionData )
	{
		return new GSAVoidTransDiscountAction( actionData );
	}
	
    /**
     * Creates a GSAVoidTransDiscountAction instance.
     * @param actionID
     *     the action identifier
     * @param attributes
     *     the attributes
     * @return
     *     A new GSAVoidTransDiscountAction instance
     */
    public GSAVoidTransDiscountAction makeGSAVoidTransDiscountAction( String actionID,
                                                                    Hashtable attributes )
    {
        return new GSAVoidTransDiscountAction( actionID, attributes );
    }
    
    
    /**
     * Returns a GSAVoidPreviousTenderAction instance.
     * @param actionID
     *     The Action Identifier
     * @return
     *     A GSAVoidPreviousTenderAction instance
     */
    public GSAVoidPreviousTenderAction makeGSAVoidPreviousTenderAction( String actionID )
    {
        // Each void previous tender method likewise returns a new GSA-typed action.
        return new GSAVoidPreviousTenderAction( actionID );
    }
	
	/**
	 * Returns a GSAVoidPreviousTenderAction instance.
	 * @param actionData
	 *     The SureviewActionData
	 * @return
	 *     A GSAVoidPreviousTenderAction instance
	 */
	public GSAVoidPreviousTenderAction makeGSAVoidPreviousTenderAction( SureviewActionData actionData )
	{
		return new GSAVoidPreviousTenderAction( actionData );
	}
	
    /**
     * Creates a GSAVoidPreviousTenderAction instance.
     * @param actionID
     *     the action identifier
     * @param attributes
     *     the attributes
     * @return
     *     A new GSAVoidPreviousTenderAction instance
     */
    public GSAVoidPreviousTenderAction makeGSAVoidPreviousTenderAction( String actionID,
                                                                    Hashtable attributes )
    {
        return new GSAVoidPreviousTenderAction( actionID, attributes );
    }
    
	   /**
	 * Returns a VoidNextAction instance.
	 * @param actionID	the action identifier.
	 * @param attributes the action attributes.
	 * @return the VoidNextAction.
	 */
	public SimpleKeyLatchAction makeVoidNextAction( String actionID,
											    Hashtable attributes )
	{
		// Declared as SimpleKeyLatchAction, so callers must reach GSAVoidNextAction through that
		// type or a cast.
		return new GSAVoidNextAction( actionID, attributes );
	}
}
