/*
 * Builds the SA-specific objects behind the generic action types. Each make method except the
 * resource-manager getter and the three makeSADepartmentAction overloads constructs a fresh SA
 * action or interpreter with new and forwards its arguments unchanged to that constructor. Callers
 * therefore ask the factory instead of naming SA classes. Most action kinds come in up to three
 * overloads keyed on how the action is described: a bare action ID, a SureviewActionData record,
 * or an ID plus a Hashtable of attributes, with a few no-argument or multi-field variants. The
 * resource manager comes from SAActionResourceManager.getInstance instead of new, and
 * makeSADepartmentAction routes through makeDepartmentAction. No method checks its arguments, so
 * nulls reach the constructors exactly as given.
 */
package com.ibm.sureview.sa.factory;

import com.ibm.sureview.action.ActionResourceManager;
import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.action.DealQuantityAction;
import com.ibm.sureview.action.DepartmentAction;
import com.ibm.sureview.action.QuantityLatchAction;
import com.ibm.sureview.action.RetrieveAction;
import com.ibm.sureview.action.SimpleKeyLatchAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.action.TenderAction;
import com.ibm.sureview.action.WebInterpreter;
import com.ibm.sureview.action.WeightInputAction;
import com.ibm.sureview.factory.ActionFactory;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.action.ClearGUIReceiptAction;
import com.ibm.sureview.sa.action.SAActionResourceManager;
import com.ibm.sureview.sa.action.SAAlternateTenderAction;
import com.ibm.sureview.sa.action.SAAutoTillExchangeAction;
import com.ibm.sureview.sa.action.SACancelListenerAction;
import com.ibm.sureview.sa.action.SACashCountAction;
import com.ibm.sureview.sa.action.SAChartListAction;
import com.ibm.sureview.sa.action.SACustomTransactionDiscountAction;
import com.ibm.sureview.sa.action.SACustomerPromptAction;
import com.ibm.sureview.sa.action.SADataEntryAction;
import com.ibm.sureview.sa.action.SADealQuantityAction;
import com.ibm.sureview.sa.action.SADealQuantityPriceAction;
import com.ibm.sureview.sa.action.SADepartmentAction;
import com.ibm.sureview.sa.action.SADepartmentTotalsListAction;
import com.ibm.sureview.sa.action.SAEndMultiItemPriceVerifyAction;
import com.ibm.sureview.sa.action.SAExchangeTenderAction;
import com.ibm.sureview.sa.action.SAFoodStampAction;
import com.ibm.sureview.sa.action.SAForeignTenderVoidAction;
import com.ibm.sureview.sa.action.SAItemDiscountAction;
import com.ibm.sureview.sa.action.SAItemDiscountDetailAction;
import com.ibm.sureview.sa.action.SAItemEntryDealQuantityAction;
import com.ibm.sureview.sa.action.SALoanTenderAction;
import com.ibm.sureview.sa.action.SALookUpKeyAction;
import com.ibm.sureview.sa.action.SAMultiItemPriceVerifyAction;
import com.ibm.sureview.sa.action.SANewPasswordAction;
import com.ibm.sureview.sa.action.SANonSalesQuantityLatchAction;
import com.ibm.sureview.sa.action.SANonTaxAction;
import com.ibm.sureview.sa.action.SAOverrideAction;
import com.ibm.sureview.sa.action.SAPickupTenderAction;
import com.ibm.sureview.sa.action.SAPresetDealQuantityAction;
import com.ibm.sureview.sa.action.SAPriceOverrideLatchAction;
import com.ibm.sureview.sa.action.SAQuantityLatchAction;
import com.ibm.sureview.sa.action.SARefundReasonCodeAction;
import com.ibm.sureview.sa.action.SAReprintPreviousTransAction;
import com.ibm.sureview.sa.action.SAReserveTillAction;
import com.ibm.sureview.sa.action.SARetrieveAction;
import com.ibm.sureview.sa.action.SAScanOverrideAction;
import com.ibm.sureview.sa.action.SASignOffAction;
import com.ibm.sureview.sa.action.SASimpleKeyLatchAction;
import com.ibm.sureview.sa.action.SASingleTenderAction;
import com.ibm.sureview.sa.action.SATareAction;
import com.ibm.sureview.sa.action.SATaxExemptionAction;
import com.ibm.sureview.sa.action.SATenderAction;
import com.ibm.sureview.sa.action.SATenderCountAction;
import com.ibm.sureview.sa.action.SATenderInquiryAction;
import com.ibm.sureview.sa.action.SATillExchangeAction;
import com.ibm.sureview.sa.action.SATotalAction;
import com.ibm.sureview.sa.action.SATransactionDiscountAction;
import com.ibm.sureview.sa.action.SATransactionDiscountDetailAction;
import com.ibm.sureview.sa.action.SAVerifyTenderAction;
import com.ibm.sureview.sa.action.SAVoidItemDiscountAction;
import com.ibm.sureview.sa.action.SAVoidNextAction;
import com.ibm.sureview.sa.action.SAVoidPreviousAlternateTenderAction;
import com.ibm.sureview.sa.action.SAVoidReasonCodeAction;
import com.ibm.sureview.sa.action.SAVoidTenderAction;
import com.ibm.sureview.sa.action.SAVoidTransactionDiscountAction;
import com.ibm.sureview.sa.action.SAWebInterpreter;
import com.ibm.sureview.sa.action.SAWeightInputAction;
import com.ibm.sureview.sa.action.SAWeightLatchAction;

import java.util.Hashtable;

/**
 * Declares no instance fields, so what each call returns depends only on its arguments and not on
 * earlier calls. Several methods declare a base type such as TenderAction or QuantityLatchAction
 * while building the SA subclass, so code written against the base type receives SA behaviour
 * without naming SA classes.
 */
public class SAActionFactory extends ActionFactory {

        private static final String copyrightNotice =
        "Licensed Materials - All Rights Reserved.";

	/**
	 * The returned manager is whatever SAActionResourceManager.getInstance yields. If it is a
	 * singleton, every caller shares one manager and not a fresh one per call.
	 */
	public ActionResourceManager makeActionResourceManager() {
		return SAActionResourceManager.getInstance();
	}
	
	/**
	 * The result is typed only as SureviewAction, so a caller that needs SAOverrideAction members
	 * must cast it; the id is forwarded unchanged.
	 */
	public SureviewAction makeSAOverrideAction( String id ) {
		return new SAOverrideAction( id );
	}

	/**
	 * The Hashtable is handed over as is, with no copy and no null check here, so any checking of
	 * its keys or values happens inside SAOverrideAction.
	 */
	public SureviewAction makeSAOverrideAction( String actionID,
        Hashtable attributes ) {
				return new SAOverrideAction ( actionID, attributes );
	}

	/**
	 * Same two-overload pattern as the override builders above, applied to SAScanOverrideAction;
	 * both forms declare SureviewAction, so the scan variant cannot be told from the plain
	 * override by static type.
	 */
	public SureviewAction makeSAScanOverrideAction( String id ) {
		return new SAScanOverrideAction( id );
	}

    public SureviewAction makeSAScanOverrideAction( String actionID,
        Hashtable attributes ) {
			return new SAScanOverrideAction( actionID, attributes );
    }

    /**
     * A new SAWebInterpreter is created on every call, so two callers of this method never share
     * an interpreter object through it.
     */
    public WebInterpreter makeWebInterpreter() {
      return new SAWebInterpreter();
    }
	
	/**
	 * Declared as QuantityLatchAction, so code that only knows that type receives the SA subclass;
	 * the ID-only form leaves every other setting to the SAQuantityLatchAction constructor.
	 */
	public QuantityLatchAction makeQuantityLatchAction( String actionID ) {
		return new SAQuantityLatchAction( actionID );
	}

	/**
	 * The SureviewActionData record is passed whole, so which of its fields matter is decided by
	 * SAQuantityLatchAction, not here.
	 */
	public QuantityLatchAction makeQuantityLatchAction( SureviewActionData actionData ) {
		return new SAQuantityLatchAction( actionData );
	}

	/**
	 * ID-plus-attributes form of the same latch; the table reaches the constructor without being
	 * read here.
	 */
	public QuantityLatchAction makeQuantityLatchAction( String actionID, Hashtable attributes ) {
		return new SAQuantityLatchAction( actionID, attributes );
	}

	/**
	 * Unlike the quantity latch builders above, these three return the concrete
	 * SANonSalesQuantityLatchAction, so callers reach its own members without a cast.
	 */
	public SANonSalesQuantityLatchAction makeSANonSalesQuantityLatchAction( String actionID ) {
		return new SANonSalesQuantityLatchAction( actionID );
	}

	public SANonSalesQuantityLatchAction makeSANonSalesQuantityLatchAction( 
			SureviewActionData actionData ) {
		return new SANonSalesQuantityLatchAction( actionData );
	}

	public SANonSalesQuantityLatchAction makeSANonSalesQuantityLatchAction( 
			String actionID, Hashtable attributes ) {
		return new SANonSalesQuantityLatchAction( actionID, attributes );
	}

	/**
	 * Returns the concrete SAPriceOverrideLatchAction rather than a base type, so its declared
	 * type already exposes the SA class to callers.
	 */
	public SAPriceOverrideLatchAction makePriceOverrideLatchAction( 
		String actionID ) {
		return new SAPriceOverrideLatchAction( actionID );
	}

	public SAPriceOverrideLatchAction makePriceOverrideLatchAction( 
			SureviewActionData actionData ) {
		return new SAPriceOverrideLatchAction( actionData );
	}

	public SAPriceOverrideLatchAction makePriceOverrideLatchAction( 
			String actionID, Hashtable attributes ) {
		return new SAPriceOverrideLatchAction( actionID, attributes );
	}

	/**
	 * Three overloads for SATaxExemptionAction, one per way of describing an action; each returns
	 * the concrete class.
	 */
	public SATaxExemptionAction makeTaxExemptionAction( String actionID ) {
		return new SATaxExemptionAction( actionID );
	}

	public SATaxExemptionAction makeTaxExemptionAction(
			 SureviewActionData actionData ) {
		return new SATaxExemptionAction( actionData );
	}

	public SATaxExemptionAction makeTaxExemptionAction( String actionID, 
													 Hashtable attributes ) {
		return new SATaxExemptionAction( actionID, attributes );
	}

	/**
	 * Same three-way pattern for SAReprintPreviousTransAction; the ID is passed straight through
	 * with no lookup here.
	 */
	public SAReprintPreviousTransAction makeReprintPreviousTransAction( 
		String actionID ) {
		return new SAReprintPreviousTransAction( actionID );
	}

	public SAReprintPreviousTransAction makeReprintPreviousTransAction( 
		SureviewActionData actionData ) {
		return new SAReprintPreviousTransAction( actionData );
	}

	public SAReprintPreviousTransAction makeReprintPreviousTransAction( 
		String actionID, Hashtable attributes ) {
		return new SAReprintPreviousTransAction( actionID, attributes );
	}

	/**
	 * Built as SASimpleKeyLatchAction but declared as SimpleKeyLatchAction; makeVoidNextAction
	 * further down declares the same type for SAVoidNextAction, so the static type does not tell
	 * the two apart.
	 */
	public SimpleKeyLatchAction makeSimpleKeyLatchAction( String actionID ) {
		return new SASimpleKeyLatchAction( actionID );
	}

	public SimpleKeyLatchAction makeSimpleKeyLatchAction( 
		SureviewActionData actionData ) {
		return new SASimpleKeyLatchAction( actionData );
	}

	public SimpleKeyLatchAction makeSimpleKeyLatchAction( String actionID, 
												 Hashtable attributes ) {
		return new SASimpleKeyLatchAction( actionID, attributes );
	}

	/**
	 * All three SATenderAction builders declare TenderAction; makeSASingleTenderAction declares
	 * the same type, so callers holding a TenderAction cannot tell from its type which of the two
	 * classes they got.
	 */
	public TenderAction makeTenderAction( String actionID ) {
		return new SATenderAction( actionID );
	}

	public TenderAction makeTenderAction( String actionID, Hashtable attributes){
		return new SATenderAction( actionID, attributes );
	}

	public TenderAction makeTenderAction( SureviewActionData actionData ) {
		return new SATenderAction( actionData );
	}

	/**
	 * SATenderCountAction builders return the concrete class; each forwards its arguments in the
	 * order received.
	 */
	public SATenderCountAction makeTenderCountAction( String actionID ) {
		return new SATenderCountAction( actionID );
	}

	public SATenderCountAction makeTenderCountAction( String actionID, Hashtable attributes ) {
		return new SATenderCountAction( actionID, attributes );
	}

	public SATenderCountAction makeTenderCountAction( SureviewActionData actionData ) {
		return new SATenderCountAction( actionData );
	}

	/**
	 * Three overloads for SAVoidTenderAction; none inspects the ID or data before construction.
	 */
	public SAVoidTenderAction makeVoidTenderAction( String actionID ) {
		return new SAVoidTenderAction( actionID );
	}

    public SAVoidTenderAction makeVoidTenderAction( SureviewActionData actionData ) {
		return new SAVoidTenderAction( actionData );
	}

	public SAVoidTenderAction makeVoidTenderAction( String actionID, 
													Hashtable attributes ) {
		return new SAVoidTenderAction( actionID, attributes );
	}

	/**
	 * SAExchangeTenderAction builders mirror the void-tender trio above, returning the concrete
	 * class.
	 */
	public SAExchangeTenderAction makeExchangeTenderAction( String actionID ) {
		return new SAExchangeTenderAction( actionID );
	}

	public SAExchangeTenderAction makeExchangeTenderAction(
												SureviewActionData actionData ) {
		return new SAExchangeTenderAction( actionData );
	}

	public SAExchangeTenderAction makeExchangeTenderAction( String actionID, 
															Hashtable attributes ) {
		return new SAExchangeTenderAction( actionID, attributes );
	}

	/**
	 * Three overloads for SALoanTenderAction, each a direct constructor call with nothing added.
	 */
	public SALoanTenderAction makeSALoanTenderAction( String actionID ) {
		return new SALoanTenderAction( actionID );
	}

	public SALoanTenderAction makeSALoanTenderAction( SureviewActionData actionData ) {
		return new SALoanTenderAction( actionData );
	}

	public SALoanTenderAction makeSALoanTenderAction( String actionID, Hashtable attributes ) {
		return new SALoanTenderAction( actionID, attributes );
	}

	/**
	 * SAPickupTenderAction builders follow the same ID, data and ID-plus-attributes pattern.
	 */
	public SAPickupTenderAction makeSAPickupTenderAction( String actionID ) {
		return new SAPickupTenderAction( actionID );
	}

	public SAPickupTenderAction makeSAPickupTenderAction( SureviewActionData actionData ) {
		return new SAPickupTenderAction( actionData );
	}

	public SAPickupTenderAction makeSAPickupTenderAction( String actionID, Hashtable attributes ) {
		return new SAPickupTenderAction( actionID, attributes );
	}

	/**
	 * The only builder here that takes a terminal ID and a transaction number. All three Strings
	 * are passed positionally in the order received, so swapping termID and transNum at a call
	 * site still compiles. The cast fixes the declared result as RetrieveAction.
	 */
	public RetrieveAction makeRetrieveAction( String aID, String termID,
											  String transNum) {
		return (RetrieveAction) new SARetrieveAction(aID, termID, transNum);
	}

	/**
	 * This class defines only the SureviewActionData and ID-plus-attributes forms for
	 * SAAlternateTenderAction, with no ID-only overload, so a caller holding just an ID must
	 * supply an attribute table.
	 */
	public SAAlternateTenderAction makeSAAlternateTenderAction(
										  SureviewActionData actionData ) {
		return new SAAlternateTenderAction ( actionData );
	}

	public SAAlternateTenderAction makeSAAlternateTenderAction( String actionID,
											       Hashtable     attributes ) {
		return new SAAlternateTenderAction (actionID, attributes );
	}

	/**
	 * Two overloads only, data record or ID plus attributes, for
	 * SAVoidPreviousAlternateTenderAction.
	 */
	public SAVoidPreviousAlternateTenderAction makeSAVoidPreviousAlternateTenderAction(
		SureviewActionData actionData ) {
		return new SAVoidPreviousAlternateTenderAction ( actionData );
	}

	public SAVoidPreviousAlternateTenderAction makeSAVoidPreviousAlternateTenderAction( 
		String actionID, Hashtable attributes ) {
		return new SAVoidPreviousAlternateTenderAction ( actionID, attributes );
	}

	/**
	 * SACustomerPromptAction likewise has just the data-record and ID-plus-attributes forms in
	 * this class.
	 */
	public SACustomerPromptAction makeSACustomerPromptAction( 
		SureviewActionData actionData ) {
		return new SACustomerPromptAction( actionData );
	}

	public SACustomerPromptAction makeSACustomerPromptAction( String actionID,
												 Hashtable attributes ) {
		return new SACustomerPromptAction( actionID, attributes );
	}

	/**
	 * Two overloads for SAForeignTenderVoidAction; both return the concrete class.
	 */
	public SAForeignTenderVoidAction makeForeignTenderVoidAction( 
		SureviewActionData  actionData ) {
		return new SAForeignTenderVoidAction( actionData );
	}	

	public SAForeignTenderVoidAction makeForeignTenderVoidAction( 
		String actionID, Hashtable attributes ) {
		return new SAForeignTenderVoidAction( actionID, attributes );
	}

	/**
	 * SATillExchangeAction builders: data record or ID plus attributes, no ID-only form here.
	 */
	public SATillExchangeAction makeSATillExchangeAction( SureviewActionData actionData ) {
		return new SATillExchangeAction( actionData );
	}

	public SATillExchangeAction makeSATillExchangeAction( String actionID,
													Hashtable attributes ) {
		return new SATillExchangeAction( actionID, attributes );
	}

	/**
	 * The automatic till exchange has the same two forms as the manual SATillExchangeAction
	 * builders just above.
	 */
	public SAAutoTillExchangeAction makeSAAutoTillExchangeAction( SureviewActionData actionData ) {
		return new SAAutoTillExchangeAction( actionData );
	}

	public SAAutoTillExchangeAction makeSAAutoTillExchangeAction( String actionID,
													   Hashtable attributes ) {
		return new SAAutoTillExchangeAction( actionID, attributes );
	}

	/**
	 * ClearGUIReceiptAction is built from a data record or an ID plus attributes; nothing is
	 * cleared by this method itself, only the action object is created.
	 */
	public ClearGUIReceiptAction makeClearGUIReceiptAction(
											SureviewActionData actionData ) {
		return new ClearGUIReceiptAction( actionData );
	}

	public ClearGUIReceiptAction makeClearGUIReceiptAction( String  actionID,
												 Hashtable attributes ) {
		return new ClearGUIReceiptAction( actionID, attributes );
	}

	/**
	 * Declared as SimpleKeyLatchAction although the object is an SAVoidNextAction; a caller that
	 * must distinguish it from a plain simple key latch has to check the runtime class.
	 */
	public SimpleKeyLatchAction makeVoidNextAction( String actionID ) {		
		return new SAVoidNextAction( actionID );
	}

	public SimpleKeyLatchAction makeVoidNextAction( SureviewActionData actionData ) {
		return new SAVoidNextAction( actionData );
	}

	public SimpleKeyLatchAction makeVoidNextAction( String actionID,
												 Hashtable attributes ) {
		return new SAVoidNextAction( actionID, attributes );
	}

	/**
	 * Three overloads for SATenderInquiryAction, each returning the concrete class.
	 */
	public SATenderInquiryAction makeSATenderInquiryAction( String actionID ) {
		return new SATenderInquiryAction( actionID );
	}
	
	public SATenderInquiryAction makeSATenderInquiryAction( SureviewActionData actionData ) {
		return new SATenderInquiryAction( actionData );
	}

	public SATenderInquiryAction makeSATenderInquiryAction( String actionID, Hashtable attributes ) {
		return new SATenderInquiryAction( actionID, attributes );
	}

	/**
	 * Declared as TenderAction, the same type as makeTenderAction; only the data-record and
	 * ID-plus-attributes forms exist for SASingleTenderAction here.
	 */
	public TenderAction makeSASingleTenderAction( SureviewActionData actionData ) {
		return new SASingleTenderAction( actionData );
	}

	public TenderAction makeSASingleTenderAction( String actionID, 
												  Hashtable attributes ) {
		return new SASingleTenderAction( actionID, attributes );
	}

	/**
	 * SACancelListenerAction builders in all three forms; the order of declaration carries no
	 * meaning, since Java picks the overload by argument types.
	 */
	public SACancelListenerAction makeSACancelListenerAction( String actionID ) {
		return new SACancelListenerAction( actionID );
	}

	public SACancelListenerAction makeSACancelListenerAction( String actionID, 
							                                  Hashtable attributes ) {
		return new SACancelListenerAction( actionID, attributes );
	}

	public SACancelListenerAction makeSACancelListenerAction( 
		SureviewActionData actionData ) {
		return new SACancelListenerAction( actionData );
	}

	/**
	 * SAWeightLatchAction has only the data-record and ID-plus-attributes forms in this class.
	 */
	public SAWeightLatchAction makeSAWeightLatchAction( 
		SureviewActionData actionData ) {
		return new SAWeightLatchAction( actionData );
	}

	public SAWeightLatchAction makeSAWeightLatchAction( String actionID,
												 Hashtable attributes ) {
		return new SAWeightLatchAction( actionID, attributes );
	}

	/**
	 * SATareAction builders, two forms, each returning the concrete class.
	 */
	public SATareAction makeSATareAction( SureviewActionData actionData ) {
		return new SATareAction( actionData );
	}

	public SATareAction makeSATareAction( String actionID, Hashtable attributes ) {
		return new SATareAction( actionID, attributes );
	}

	/**
	 * SATotalAction is available in all three forms; overload choice depends only on the static
	 * types of the arguments.
	 */
	public SATotalAction makeSATotalAction( SureviewActionData actionData ) {
		return new SATotalAction( actionData );
	}

	public SATotalAction makeSATotalAction( String actionID ) {
		return new SATotalAction( actionID );
	}

	public SATotalAction makeSATotalAction( String actionID, Hashtable attributes ) {
		return new SATotalAction( actionID, attributes );
	}

	/**
	 * SAChartListAction builders: data record or ID plus attributes.
	 */
	public SAChartListAction makeSAChartListAction( 
		SureviewActionData actionData ) {
		return new SAChartListAction( actionData );
	}

	public SAChartListAction makeSAChartListAction( String actionID,
												 Hashtable attributes ) {
		return new SAChartListAction( actionID, attributes );
	}

	/**
	 * ID-only and ID-plus-attributes forms only; unlike SATransactionDiscountAction just below,
	 * there is no SureviewActionData overload for the custom discount.
	 */
	public SACustomTransactionDiscountAction makeSACustomTransactionDiscountAction( String actionID ) {
		return new SACustomTransactionDiscountAction ( actionID );
	}

	public SACustomTransactionDiscountAction makeSACustomTransactionDiscountAction( String actionID, Hashtable attributes ) {
		return new SACustomTransactionDiscountAction ( actionID, attributes );
	}
	/**
	 * SATransactionDiscountAction here has the data-record and ID-plus-attributes forms, the
	 * reverse gap of the custom discount builders above.
	 */
	public SATransactionDiscountAction makeSATransactionDiscountAction( 
		SureviewActionData actionData ) {
		return new SATransactionDiscountAction( actionData );
	}

	public SATransactionDiscountAction makeSATransactionDiscountAction( String actionID,
												 Hashtable attributes ) {
		return new SATransactionDiscountAction( actionID, attributes );
	}

	/**
	 * Voiding a transaction discount uses the same two forms as applying one.
	 */
	public SAVoidTransactionDiscountAction makeSAVoidTransactionDiscountAction( 
		SureviewActionData actionData ) {
		return new SAVoidTransactionDiscountAction( actionData );
	}

	public SAVoidTransactionDiscountAction makeSAVoidTransactionDiscountAction( String actionID,
												 Hashtable attributes ) {
		return new SAVoidTransactionDiscountAction( actionID, attributes );
	}

	/**
	 * Detail action for transaction discounts, in ID-only and ID-plus-attributes forms.
	 */
	public SATransactionDiscountDetailAction makeSATransactionDiscountDetailAction( String actionID ) {
		return new SATransactionDiscountDetailAction( actionID );
	}

	public SATransactionDiscountDetailAction makeSATransactionDiscountDetailAction( String actionID, Hashtable attributes ) {
		return new SATransactionDiscountDetailAction( actionID, attributes );
	}

	/**
	 * No-argument form: this method supplies no ID, so whatever identity the action has comes from
	 * SAItemDiscountDetailAction's own constructor.
	 */
	public SAItemDiscountDetailAction makeSAItemDiscountDetailAction() {
		return new SAItemDiscountDetailAction( );
	}

	public SAItemDiscountDetailAction makeSAItemDiscountDetailAction( String actionID, Hashtable attributes ) {
		return new SAItemDiscountDetailAction( actionID, attributes );
	}

	/**
	 * SAMultiItemPriceVerifyAction in all three forms; its end counterpart below offers the same
	 * three.
	 */
	public SAMultiItemPriceVerifyAction makeSAMultiItemPriceVerifyAction (
		SureviewActionData actionData ) {
		return new SAMultiItemPriceVerifyAction( actionData );
	}

    public SAMultiItemPriceVerifyAction makeSAMultiItemPriceVerifyAction ( 
		String actionID ) {
		return new SAMultiItemPriceVerifyAction( actionID );
	}

	public SAMultiItemPriceVerifyAction makeSAMultiItemPriceVerifyAction( 
		String actionID, Hashtable attributes ) {
		return new SAMultiItemPriceVerifyAction( actionID, attributes );
	}

	/**
	 * Builders for the end step of multi-item price verification, paired one-for-one with the
	 * start builders above.
	 */
	public SAEndMultiItemPriceVerifyAction makeSAEndMultiItemPriceVerifyAction (
		SureviewActionData actionData ) {
		return new SAEndMultiItemPriceVerifyAction( actionData );
	}

    public SAEndMultiItemPriceVerifyAction makeSAEndMultiItemPriceVerifyAction ( 
		String actionID ) {
		return new SAEndMultiItemPriceVerifyAction( actionID );
	}

	public SAEndMultiItemPriceVerifyAction makeSAEndMultiItemPriceVerifyAction( 
		String actionID, Hashtable attributes ) {
		return new SAEndMultiItemPriceVerifyAction( actionID, attributes );
	}

    /**
     * No-argument form; as with the other parameterless builders, any ID comes from the
     * constructor itself, not from this factory.
     */
    public SADealQuantityAction makeSADealQuantityAction() {
        return new SADealQuantityAction() ;
    }

	public SADealQuantityAction makeSADealQuantityAction (
		SureviewActionData actionData ) {
		return new SADealQuantityAction ( actionData );
	}


	public SADealQuantityAction makeSADealQuantityAction( 
		String actionID, Hashtable attributes ) {
		return new SADealQuantityAction( actionID, attributes );
	}

	/**
	 * Apart from compID, every parameter is prefixed second and passed positionally to
	 * SASignOffAction; because secondStateID and secondfCode are both int, transposing them at a
	 * call site still compiles.
	 */
	public SureviewAction makeSASignOffAction (  String compID,
												 String secondCompID,
												 int secondStateID,
												 int secondfCode,
												 String secondData ) {
		return new SASignOffAction( compID, secondCompID, 
			                        secondStateID, secondfCode, secondData );
	}

	/**
	 * Declares SureviewAction, while the ID-plus-attributes overload below declares
	 * SASignOffAction, so only that form exposes the concrete type to callers.
	 */
	public SureviewAction makeSASignOffAction (  SureviewActionData actionData ) {
		return new SASignOffAction  ( actionData );
	}


	public SASignOffAction makeSASignOffAction( String actionID, Hashtable attributes ) {
		return new SASignOffAction( actionID, attributes );
	}

	/**
	 * Returns the DealQuantityAction base type, unlike makeSADealQuantityAction above, which
	 * returns its concrete SA class.
	 */
	public DealQuantityAction makeItemEntryDealQuantityAction () {
		return new SAItemEntryDealQuantityAction ( );
	}

	public DealQuantityAction makeItemEntryDealQuantityAction (
		SureviewActionData actionData ) {
		return new SAItemEntryDealQuantityAction ( actionData );
	}


	public DealQuantityAction makeItemEntryDealQuantityAction ( 
		String actionID, Hashtable attributes ) {
		return new SAItemEntryDealQuantityAction ( actionID, attributes );
	}

	/**
	 * The three SADealQuantityPriceAction builders are declared as BasicInputAction, so callers
	 * see only that type's members.
	 */
	public BasicInputAction makeDealQuantityPriceAction (  String    actionID ) {
		return new SADealQuantityPriceAction( actionID );
	}

	public BasicInputAction makeDealQuantityPriceAction   (  SureviewActionData actionData ) {
		return new SADealQuantityPriceAction  ( actionData );
	}


	public BasicInputAction makeDealQuantityPriceAction   ( String actionID,
														    Hashtable attributes ) {
		return new SADealQuantityPriceAction( actionID, attributes );
	}

	/**
	 * Only the no-argument and ID-plus-attributes forms exist for SAPresetDealQuantityAction, and
	 * both declare SureviewAction.
	 */
	public SureviewAction makePresetDealQuantityAction () {
		return new SAPresetDealQuantityAction ( );
	}

	public SureviewAction makePresetDealQuantityAction   ( String actionID,
														   Hashtable attributes ) {
		return new SAPresetDealQuantityAction ( actionID, attributes );
	}

	/**
	 * SADataEntryAction in all three forms, each a direct constructor call.
	 */
	public SADataEntryAction makeSADataEntryAction(String actionID)	{
		return new SADataEntryAction(actionID);
	}

	public SADataEntryAction makeSADataEntryAction( SureviewActionData actionData ) {
		return new SADataEntryAction( actionData );
	}

	public SADataEntryAction makeSADataEntryAction( String actionID,
											        Hashtable attributes ) {
		return new SADataEntryAction( actionID, attributes );
		}
	/**
	 * Declared as DepartmentAction while constructing SADepartmentAction; the
	 * makeSADepartmentAction overloads below reach these same methods.
	 */
	public DepartmentAction makeDepartmentAction(String actionID) {
		return new SADepartmentAction (actionID);
	}

	public DepartmentAction makeDepartmentAction(
		SureviewActionData actionData ) {
		return new SADepartmentAction (actionData);
	}

	public DepartmentAction makeDepartmentAction( String actionID,
												  Hashtable attributes ) {
		return new SADepartmentAction (actionID, attributes);
	}

    /**
     * Delegates through this.makeDepartmentAction instead of constructing directly, so a subclass
     * that overrides makeDepartmentAction also changes what these SA-named methods return; as
     * shown, both names yield SADepartmentAction.
     */
    public DepartmentAction makeSADepartmentAction(String actionID) {
        return this.makeDepartmentAction(actionID);
    }

    public DepartmentAction makeSADepartmentAction(
        SureviewActionData actionData ) {
        return this.makeDepartmentAction(actionData);
    }

    public DepartmentAction makeSADepartmentAction( String actionID,
                                              Hashtable attributes ) {
        return this.makeDepartmentAction(actionID, attributes);
    }

	/**
	 * SALookUpKeyAction builders in all three forms, returning the concrete class.
	 */
	public SALookUpKeyAction makeSALookUpKeyAction(String actionID)	{
		return new SALookUpKeyAction(actionID);
	}

	public SALookUpKeyAction makeSALookUpKeyAction( SureviewActionData actionData )
	{
		return new SALookUpKeyAction( actionData );
	}

	public SALookUpKeyAction makeSALookUpKeyAction( String actionID,
											        Hashtable attributes )
	{
		return new SALookUpKeyAction( actionID, attributes );
	}

	/**
	 * Three overloads for SANonTaxAction; none alters the ID or data on the way through.
	 */
	public SANonTaxAction makeSANonTaxAction(String actionID)	{
		return new SANonTaxAction(actionID);
	}

	public SANonTaxAction makeSANonTaxAction( SureviewActionData actionData )
	{
		return new SANonTaxAction( actionData );
	}

	public SANonTaxAction makeSANonTaxAction( String actionID,
											        Hashtable attributes )
	{
		return new SANonTaxAction( actionID, attributes );
	}

	/**
	 * SAFoodStampAction has only the data-record and ID-plus-attributes forms here.
	 */
	public SAFoodStampAction makeSAFoodStampAction( SureviewActionData actionData )
	{
		return new SAFoodStampAction( actionData );
	}
	public SAFoodStampAction makeSAFoodStampAction( String actionID,
											        Hashtable attributes )
	{
		return new SAFoodStampAction( actionID, attributes );
	}


	/**
	 * No-argument form for the department totals list; the other two forms take a data record or
	 * an ID with attributes.
	 */
	public SADepartmentTotalsListAction makeSADepartmentTotalsListAction() {
		return new SADepartmentTotalsListAction();
	}

	public SADepartmentTotalsListAction makeSADepartmentTotalsListAction( SureviewActionData actionData ) {
		return new SADepartmentTotalsListAction( actionData );
	}

	public SADepartmentTotalsListAction makeSADepartmentTotalsListAction( String actionID,
											        Hashtable attributes )
	{
		return new SADepartmentTotalsListAction( actionID, attributes );
	}

	/**
	 * Item discount builders: data record or ID plus attributes, returning the concrete class.
	 */
	public SAItemDiscountAction makeSAItemDiscountAction(SureviewActionData actionData )
	{
		return new SAItemDiscountAction( actionData );
	}

	public SAItemDiscountAction makeSAItemDiscountAction(String actionID, Hashtable attributes ) {
		return new SAItemDiscountAction ( actionID, attributes );
	}

	/**
	 * Voiding an item discount uses the same two forms as applying one above.
	 */
	public SAVoidItemDiscountAction makeSAVoidItemDiscountAction(SureviewActionData actionData )
	{
		return new SAVoidItemDiscountAction( actionData );
	}

	public SAVoidItemDiscountAction makeSAVoidItemDiscountAction(String actionID, Hashtable attributes ) {
		return new SAVoidItemDiscountAction ( actionID, attributes );
	}

	//Cash count Action
	public SACashCountAction makeSACashCountAction( String actionID )	 {
		// Cash count in ID-only form; the data and attribute forms follow.
		return new SACashCountAction( actionID ) ;
	}
	
	public SACashCountAction makeSACashCountAction( SureviewActionData actionData) {
		return new SACashCountAction( actionData ) ;
	}
	
	public SACashCountAction makeSACashCountAction( String actionID, Hashtable attributes ) {
		return new SACashCountAction (actionID, attributes);
	}

	// Reserve Till Action
	public SAReserveTillAction makeSAReserveTillAction( String actionID, Hashtable attributes )	 {
		// Reserve till has no ID-only form in this class, only ID plus attributes or a data
		// record.
		return new SAReserveTillAction( actionID, attributes ) ;
	}
	
	public SAReserveTillAction makeSAReserveTillAction( SureviewActionData actionData) {
		return new SAReserveTillAction( actionData ) ;
	}
	
	/**
	 * Builds into an SAWeightInputAction local and returns it as SureviewAction; the
	 * String-plus-Hashtable overload below declares WeightInputAction instead, so the static type
	 * a caller gets depends on which overload it picks.
	 */
	public SureviewAction makeWeightInputAction(String actionID){
		SAWeightInputAction weightAction = new SAWeightInputAction(actionID);
		return (SureviewAction) weightAction;
	}

	/**
	 * The object returned is the one just constructed; only its declared type changes, from
	 * WeightInputAction on the local to SureviewAction on the result.
	 */
	public SureviewAction makeWeightInputAction(SureviewActionData actionData){
		WeightInputAction weightAction = new SAWeightInputAction(actionData);
		return ( SureviewAction) weightAction;
	}

	/**
	 * The method returns the same object that was constructed.
	 */
	public WeightInputAction makeWeightInputAction(String actionID,
		                                           Hashtable attributes)
	{
		return new SAWeightInputAction(actionID, attributes);
	}
	/**
	 * Create the action that represents the password sequence
	 *
	 * @param actionID the action ID
	 */
	public SureviewAction makeSANewPasswordAction( String actionID ) {
		// Returned as SureviewAction, so callers must cast to reach SANewPasswordAction members;
		// the ID goes to the constructor unchanged.
		return new SANewPasswordAction( actionID );
	}

	/**
	 * Create the action that represents the password sequence
	 *
	 * @param actionData data used to configure the action
	 */
	public SureviewAction makeSANewPasswordAction( SureviewActionData actionData ) {
		return new SANewPasswordAction( actionData );
	}

	/**
	 * Create the action that represents the password sequence
	 *
	 * @param actionID the action ID
	 *
	 * @param attributes a hashtable of attributes used to initialize the action
	 */
	public SureviewAction makeSANewPasswordAction( String actionID, Hashtable attributes ) {
		return new SANewPasswordAction( actionID, attributes );
	}
	/**
	 *
	 * @param actionID the action ID
	 * @return the newly created action
	 */
	public SARefundReasonCodeAction makeSARefundReasonCodeAction(String actionID) {
		// Returns the concrete SARefundReasonCodeAction, unlike the password builders above, so
		// callers can use its members directly.
		return new SARefundReasonCodeAction( actionID);
	}

	/**
	 *
	 * @param actionData the action data
	 * @return the newly created action
	 */
	public SARefundReasonCodeAction makeSARefundReasonCodeAction(SureviewActionData actionData) {
		return new SARefundReasonCodeAction( actionData );
	}

	/**
	 *
	 * @param actionID the action ID
	 * @param attributes the hashtable of attributes that used for initializing
	 * the attributes of the newly created action
	 * @return the newly created action
	 */
	public SARefundReasonCodeAction makeSARefundReasonCodeAction(String actionID, Hashtable attributes) {
		return new SARefundReasonCodeAction( actionID, attributes);
	}
	/**
	 * SAVerifyTenderAction in all three forms, each returning the concrete class.
	 */
	public SAVerifyTenderAction makeSAVerifyTenderAction(String actionID) {
		return new SAVerifyTenderAction(actionID);
	}
	public SAVerifyTenderAction makeSAVerifyTenderAction( SureviewActionData actionData){
		return new SAVerifyTenderAction(actionData);
	}
    public SAVerifyTenderAction makeSAVerifyTenderAction( String actionID, Hashtable attributes ) {
		return new SAVerifyTenderAction( actionID, attributes );
	}
	
			/**
		 *
		 * @param actionID the action ID
		 * @return the newly created action
		 */
		public SAVoidReasonCodeAction makeSAVoidReasonCodeAction(String actionID) {
			// Void reason code builders mirror the refund reason code trio above in argument forms
			// and return type.
			return new SAVoidReasonCodeAction( actionID);
		}

		/**
		 *
		 * @param actionData the action data
		 * @return the newly created action
		 */
		public SAVoidReasonCodeAction makeSAVoidReasonCodeAction(SureviewActionData actionData) {
			return new SAVoidReasonCodeAction( actionData );
		}

		/**
		 *
		 * @param actionID the action ID
		 * @param attributes the hashtable of attributes that used for initializing
		 * the attributes of the newly created action
		 * @return the newly created action
		 */
		public SAVoidReasonCodeAction makeSAVoidReasonCodeAction(String actionID, Hashtable attributes) {
			return new SAVoidReasonCodeAction( actionID, attributes);
		}
}
