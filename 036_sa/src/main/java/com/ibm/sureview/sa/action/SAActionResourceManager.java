package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.ActionResourceManager;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.sa.application.SAFunctionCode;
import com.ibm.sureview.sa.application.SAStateID;

/*****************************************************************************
 * File Name: SAActionResourceManager.java
 * package:	  com.ibm.sureview.sa.action;
 *
 * Description: A Singleton class that adds the SA action definitions to the
 * action resources.
 *
 *****************************************************************************/

public class SAActionResourceManager extends ActionResourceManager {
   
	private static final String copyrightNotice =
	  "Licensed Materials - Property of Examplesoft " +
	  "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
	  "(c) Copyright Examplesoft Corp. 1999, 2003 " +
	  " All Rights Reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";


/** This key identifies a customer id entry
*/
public static final String CUSTOMERID = "CustomerID";

/** This key identifies an item id entry
*/
public static final String ITEMID = "ItemID";

/** This key identifies an override when a condition would require
* an operator override to perform an action
*/
public static final String OVERRIDE = "Override";

/** This key identifies to scan an operator override id at the scanner
*/
public static final String SCAN_OVERRIDE = "ScanOverride";

/** This key identifies an request to enter a weight via the scale or
* keyboard
*/
public static final String WEIGHTREQ = "Weight";

/** This key identifies an override when a condition would require 
* an operator override to perform an action
*/
public static final String OP_OVERRIDE = "OperatorOverride";

/** This key identifies an override when a condition would require 
* an operator override to perform an action
*/
public static final String NO_OVERRIDE = "NoOperatorOverride";

/** This key identifies multiple paid outs
*/
public static final String PAID_OUTS = "PaidOuts";

/** This key identifies multiple paid ins
*/
public static final String PAID_INS = "PaidIns";

/** This key identifies that this action should be sent to the void
* monitor
*/
public static final String VOID_MONITOR = "VoidMonitor";

/** This key identifies an enter action
*/
public static final String ENTER_ACTION = "EnterAction";

/** This key identifies a action used to change a logged in operator password
*/
public static final String CHANGE_PASSWORD = "ChangePassword";

/** This key identifies an old password to be changed (used with change password action)
*/
public static final String OLD_PASSWORD = "OldPassword";

/** This key identifies a new password (used with change password action)
*/
public static final String NEW_PASSWORD = "NewPassword";

/** This key identifies a confirmation password for (used with change password action)
*/
public static final String CONFIRM_PASSWORD = "ConfirmPassword";

/** This key identifies a void action
*/
public static final String VOID_ACTION = "VoidAction";

/** This key identifies an enter action used while tendering
*/
public static final String ENTER_FOR_TENDER = "EnterForTender";

/** This key identifies a clear action used while tendering
*/
public static final String CLEAR_FOR_TENDER = "ClearForTender";

/**
 * The SA-prefixed action names below share the key namespace with the base definitions. A name
 * that matches a base action would replace its attributes during loading.
 */
public static final String FAILED_TERMINAL = "SAFailedTerminal";

public static final String VALIDATE_TERMINAL = "SAValidateTerminal";

/**
 * Its SureviewStateID entry in saActions takes its value from SAStateID.EXPECTING_PROCEDURE.
 */
public static final String EXPECTING_PROCEDURE = "ExpectingProcedure";

public static final String REFUND_REASON_ACTION = "SARefundReasonAction";

public static final String SA_VOID_REASON_ACTION = "SAVoidReasonAction";

/**
 * In saActions its Data attribute holds a state ID, SAStateID.EXPECTING_FOREIGN_TENDER, stored as
 * a String like every other value.
 */
public static final String CHECKING_ACCOUNT = "SACheckAccount";

public static final String TARE_ACTION = "SATareAction";

public static final String  SA_TRANS_DISC = "SATransDisc";  

public static final String  SA_ITEM_DISC_DETAIL = "SAItemDiscDetail";  

public static final String END_MULTI_PRICE_VER = "SAEndMultiVerify";

public static final String REPRICE_PREV_ITEM = "SARepriceItem";

/**
 * NEW_PRICE and the "DealPrice" entries both map to SAStateID.PR_CHG with SAFunctionCode.PRICE.
 */
public static final String NEW_PRICE = "NewPrice";


/**
 * SPECIAL_SIGNOFF posts two function codes, NONSALES and then SIGNONOFF, through its FunctionCode
 * and FunctionCode2 entries.
 */
public static final String SPECIAL_SIGNOFF = "SpecialSignOff";

public static final String FORCE_SIGNOFF = "ForceSignOff";

public static final String TENDER_DATA_ENTRY = "TenderDataEntry";

/**
 * These reason-code keys are declared here but have no entries in saActions. The reason actions
 * above use REFUND_REASON_ACTION and SA_VOID_REASON_ACTION instead.
 */
public static final String SA_REFUND_REASON_CODE = "SARefundReasonCode";
public static final String SA_VOID_REASON_CODE = "SAVoidReasonCode";

// key/value pairs of the SA action definitions
protected static Object [] saActions = 
{
    "AcctReq.StateID",                  Integer.toString(SAStateID.ACCT_NO),
    "AcctReq.FunctionCode",             Integer.toString(CommonFunctionCode.ENTER),
    CUSTOMERID + ".StateID",            Integer.toString(SAStateID.ITEMENT),
    CUSTOMERID + ".FunctionCode",       Integer.toString(CommonFunctionCode.ENTER),
    "Clear.FunctionCode",               Integer.toString(CommonFunctionCode.CLEAR),
    "Clear.IconKey",                    "cancelGIF",
    "Clear.TextKey",                    "Clear",
    ITEMID + ".StateID",                Integer.toString(SAStateID.ITEMENT),
    ITEMID + ".FunctionCode",           Integer.toString(CommonFunctionCode.ENTER),
    "Password.StateID",                 Integer.toString(SAStateID.PASSWORD),
    "Password.FunctionCode",            Integer.toString(CommonFunctionCode.SIGNONOFF),
    "Password.MaskDisplay",             "true",
    OLD_PASSWORD + ".StateID",          Integer.toString(SAStateID.PASSWORD),
    OLD_PASSWORD + ".FunctionCode",     Integer.toString(SAFunctionCode.OVERRIDE),
    OLD_PASSWORD + ".MaskDisplay",      "true",
    OLD_PASSWORD + ".SureviewStateID",  Integer.toString(-505),    
    NEW_PASSWORD + ".StateID",          Integer.toString(SAStateID.PASSWORD),
    NEW_PASSWORD + ".FunctionCode",     Integer.toString(CommonFunctionCode.SIGNONOFF),
    NEW_PASSWORD + ".MaskDisplay",      "true",    
    CONFIRM_PASSWORD + ".StateID",      Integer.toString(SAStateID.SO_PSWD),
    CONFIRM_PASSWORD + ".FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    CONFIRM_PASSWORD + ".MaskDisplay",  "true",    
    OP_OVERRIDE + ".TextKey",           "acceptOverride",
    OP_OVERRIDE + ".FunctionCode",      Integer.toString(SAFunctionCode.OVERRIDE),
    OP_OVERRIDE + ".FunctionCode2",     Integer.toString(CommonFunctionCode.ENTER),
    SCAN_OVERRIDE + ".TextKey",         "scanOverride",
    SCAN_OVERRIDE + ".FunctionCode",    Integer.toString(CommonFunctionCode.ENTER),
    SCAN_OVERRIDE + ".PromptKey",       "scanOverridePrompt",
    SCAN_OVERRIDE + ".MaskDisplay",     "true",
    "SignOn.StateID",                   Integer.toString(StateID.SIGNON),
    "SignOn.FunctionCode",              Integer.toString(CommonFunctionCode.SLASH),    
    OVERRIDE + ".StateID",              Integer.toString(SAStateID.OVERRIDE),
    OVERRIDE + ".FunctionCode",         Integer.toString(CommonFunctionCode.ENTER),
    OVERRIDE + ".MaskDisplay",          "true",    
    CHANGE_PASSWORD+".TextKey",         "changePassword",
    CHANGE_PASSWORD+".IconKey",         "changePasswordGIF",
    CHANGE_PASSWORD+".SureviewStateID", Integer.toString(-503),
    CHANGE_PASSWORD+".MaskDisplay",     "true",
    EXPECTING_PROCEDURE+".SureviewStateID", Integer.toString(SAStateID.EXPECTING_PROCEDURE),
    NO_OVERRIDE + ".TextKey",           "noAcceptOverride",
    NO_OVERRIDE + ".FunctionCode",      Integer.toString(CommonFunctionCode.CLEAR),
    "PaidOutDone.TextKey",              "done",
    "PaidOutDone.FunctionCode",         Integer.toString(CommonFunctionCode.CLEAR),
    "PriceReq.StateID",                 Integer.toString(SAStateID.PRICEREQ),
    "PriceReq.InfoKey",                 "priceReqInfo",
    "PriceReq.FunctionCode",            Integer.toString(CommonFunctionCode.ENTER),
    "PrintCount.FunctionCode",          Integer.toString(CommonFunctionCode.SLASH),
    "PrintCount.FunctionCode2",         Integer.toString(CommonFunctionCode.TOTAL),
    "PrintCount.TextKey",               "PrintSummary",
    "Quantity.StateID",                 Integer.toString(SAStateID.QTYREQ),
    "Quantity.FunctionCode",            Integer.toString(CommonFunctionCode.ENTER),
    "ReturnToItems.SureviewStateID",    Integer.toString(StateID.ITEMENT),
    "ReturnToItems.PromptKey",          "returnToItemEnt",
    "Weight.StateID",                   Integer.toString(SAStateID.WGTREQ),
    "Weight.FunctionCode",              Integer.toString(CommonFunctionCode.ENTER),
    PAID_OUTS + ".IconKey",             "paidOutGIF",
    PAID_OUTS + ".TextKey",             "PaidOut",
    PAID_OUTS + ".FunctionCode",        Integer.toString(CommonFunctionCode.ENTER),
    PAID_INS  + ".IconKey",             "paidInGIF",
    PAID_INS  + ".TextKey",             "PaidIn",
    PAID_INS  + ".FunctionCode",        Integer.toString(CommonFunctionCode.ENTER),
    VOID_MONITOR + ".FunctionCode",     Integer.toString(CommonFunctionCode.TOTAL),
    VOID_MONITOR + ".IconKey",          "cancelGIF",
    VOID_MONITOR + ".TextKey",          "Cancel",
    ENTER_ACTION + ".FunctionCode",     Integer.toString(CommonFunctionCode.ENTER),
    ENTER_ACTION + ".StateID",          Integer.toString(SAStateID.MAIN),
    VOID_ACTION + ".FunctionCode",      Integer.toString(CommonFunctionCode.VOID),
    ENTER_FOR_TENDER + ".FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    ENTER_FOR_TENDER + ".TextKey",      "Enter",
    CLEAR_FOR_TENDER + ".FunctionCode", Integer.toString(CommonFunctionCode.CLEAR),
    CLEAR_FOR_TENDER + ".TextKey",      "Clear",
    FAILED_TERMINAL + ".StateID",       Integer.toString(SAStateID.EXPECTING_FAILED_TERMINAL),
    FAILED_TERMINAL + ".FunctionCode",  Integer.toString(CommonFunctionCode.ENTER),
    SA_ITEM_DISC_DETAIL + ".FunctionCode",      Integer.toString(SAFunctionCode.DISCOUNT),
    VALIDATE_TERMINAL + ".StateID",     Integer.toString(SAStateID.EXPECTING_VALIDATE_TERMINAL),
    VALIDATE_TERMINAL + ".FunctionCode",Integer.toString(CommonFunctionCode.ENTER),
    REFUND_REASON_ACTION + ".StateID",  Integer.toString(SAStateID.REF_REASON_CODE),
    REFUND_REASON_ACTION + ".FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    SA_VOID_REASON_ACTION + ".StateID", Integer.toString(SAStateID.SA_VOID_REASON_CODE),
    SA_VOID_REASON_ACTION + ".FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    TARE_ACTION + ".StateID",           Integer.toString(SAStateID.MAIN),
    TARE_ACTION + ".FunctionCode",      Integer.toString(SAFunctionCode.TARE),
    SA_TRANS_DISC + ".IconKey",         "transdiscGIF",
    SA_TRANS_DISC + ".FunctionCode",    Integer.toString(CommonFunctionCode.SLASH),
    SA_TRANS_DISC + ".StateID",         Integer.toString(SAStateID.MAIN),
    SA_TRANS_DISC + ".PromptKey",       "promptForDiscount",
    CHECKING_ACCOUNT + ".StateID",      Integer.toString(SAStateID.ACCT_NO),
    CHECKING_ACCOUNT + ".FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    CHECKING_ACCOUNT + ".Data",         Integer.toString(SAStateID.EXPECTING_FOREIGN_TENDER),
    END_MULTI_PRICE_VER + ".StateID",  Integer.toString(SAStateID.PR_CHG),
    END_MULTI_PRICE_VER + ".FunctionCode", Integer.toString(CommonFunctionCode.TOTAL),
    END_MULTI_PRICE_VER + ".TextKey", "endMultiItemPriceVerify",
    REPRICE_PREV_ITEM + ".StateID",   Integer.toString(SAStateID.PR_CHG),
    REPRICE_PREV_ITEM + ".TextKey", "repricePrevItem",
    REPRICE_PREV_ITEM + ".SureviewStateID", Integer.toString(-504),
    "DealPrice" + ".FunctionCode", Integer.toString(SAFunctionCode.PRICE),
    "DealPrice" + ".StateID", Integer.toString(SAStateID.PR_CHG),
    "DealPricing" + ".StateID", Integer.toString(SAStateID.PR_CHG),
    NEW_PRICE + ".StateID", Integer.toString(SAStateID.PR_CHG),
    NEW_PRICE + ".InfoKey", "priceReqInfo",
    NEW_PRICE + ".FunctionCode"   , Integer.toString(SAFunctionCode.PRICE),
    SPECIAL_SIGNOFF + ".FunctionCode", Integer.toString(SAFunctionCode.NONSALES), 
    SPECIAL_SIGNOFF + ".FunctionCode2", Integer.toString(CommonFunctionCode.SIGNONOFF), 
    SPECIAL_SIGNOFF + ".TextKey", "lockDrawer",
    SPECIAL_SIGNOFF + ".IconKey", "lockDrawerGIF",
    FORCE_SIGNOFF + ".StateID", Integer.toString(SAStateID.SPEC_SO),
    FORCE_SIGNOFF + ".FunctionCode", Integer.toString(CommonFunctionCode.SIGNONOFF),
    FORCE_SIGNOFF + ".TextKey", "forceSignOff",
    TENDER_DATA_ENTRY + ".StateID", Integer.toString(SAStateID.TC_TE),
    TENDER_DATA_ENTRY + ".FunctionCode", Integer.toString(SAFunctionCode.DATA_ENTRY),
    TENDER_DATA_ENTRY + ".PromptKey", "dataEntryPrompt",
    TENDER_DATA_ENTRY + ".TextKey", "dataEntry",
    "GeneralDepartment.StateID",        Integer.toString(SAStateID.MAIN),
    "GeneralDepartment.PromptKey",  "enterAmt",
};  

	/**
	* Use getInstance() to get the instance of this class.
    */
    protected SAActionResourceManager() {}

   /**
   * Get an instance of this customized class used to get the appropriate
   * information for an action.
   * @return ActionResourceManager instance
   */
   public static ActionResourceManager getInstance() {
      // The instance is created once and then reused. loadCustomerData runs only on that first
      // call, so later changes to the definitions are not picked up by later calls. There is no
      // synchronization, so two threads making the first call together could each build and load
      // an instance.
      if (instance == null) {
         instance = new SAActionResourceManager();
         // Loading happens after construction, not in the constructor, so the protected
         // constructor can stay empty. Subclasses then get their overridden loadActionDefinitions
         // called on a fully built object.
         instance.loadCustomerData();
      }
      // The return type is the base ActionResourceManager, so callers see the SA definitions only
      // through the base interface.
      return instance;
   }
    
   /**
    *  Load the basic action Definitons. 
    */
    protected void loadActionDefinitions() {  

       // The base definitions load first so that any SA pair with the same key replaces the
       // inherited value. Putting the SA pairs first would let the base class overwrite them.
       super.loadActionDefinitions();
       // The array is read as key/value pairs, so index i is a key and i+1 its value. Every entry
       // must be added or removed together with its partner. An odd-length array would make the
       // last step read past the end and throw ArrayIndexOutOfBoundsException. Each key is an
       // action name joined by a dot to an attribute, such as "ItemID.StateID", and each value is
       // a String.
       for(int i=0;i<saActions.length;i+=2)
          put(saActions[i],saActions[i+1]);

        // remove unused actions
       remove("SignOff.FunctionCode2");


    } 
}// end of class SAActionResourceManager
