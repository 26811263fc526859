/*
 * Supplies the action definitions for this point-of-sale variant as string keys and values layered
 * on top of the shared action resource table. Each key has the form ActionName.Property, for
 * instance Loan.FunctionCode, and the public constants give the ActionName parts so callers can
 * build those keys without retyping them. getInstance creates one manager in the base class's
 * static instance field and then loads customer data on it. loadActionDefinitions loads the base
 * definitions first and then walks gsaActions two slots at a time, putting each key with the value
 * that follows it.
 */
package com.ibm.sureview.gsa.action;

import com.ibm.sureview.action.ActionResourceManager;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.gsa.application.GSAFunctionCode;
import com.ibm.sureview.gsa.application.GSAStateID;
import com.ibm.sureview.gsa.application.GSAWorkstationStatus;

/**
 * Adds entries to the base manager and nothing else; put, loadCustomerData and the static instance
 * field all come from ActionResourceManager. The HIDE_WHEN_* and SHOW_WHEN_* names are used
 * unqualified in gsaActions, so they resolve through this type hierarchy. Renaming or removing
 * them there stops this table from compiling.
 */
public class GSAActionResourceManager extends ActionResourceManager
{
  private static final String copyrightNotice = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor. All Rights Reserved.";

  /**
   * Key prefix of the first address field. gsaActions maps this prefix plus .StateID to
   * GSAStateID.ADDRESS2, and this prefix plus .FunctionCode to GSAFunctionCode.ADDRESS2_NAME. The
   * six ADDRESS2 constants share the state part of the path and differ only in the fCode index,
   * 155 through 160. Each one is bound to the function code of the same name.
   */
  public static final String ADDRESS2_NAME = "FS.state[125].fCode[155]";
  /**
   * Index 156 follows the same pattern: its .FunctionCode entry is
   * GSAFunctionCode.ADDRESS2_ADDRESS and its .StateID entry is again ADDRESS2. All six address
   * fields therefore share one state and are told apart only by function code.
   */
  public static final String ADDRESS2_ADDRESS = "FS.state[125].fCode[156]";
  /**
   * Index 157 maps to GSAFunctionCode.ADDRESS2_CITY. A key built from this constant finds those
   * entries only while the string here and the prefix in gsaActions stay identical, character for
   * character.
   */
  public static final String ADDRESS2_CITY = "FS.state[125].fCode[157]";
  /**
   * Index 158 maps to GSAFunctionCode.ADDRESS2_STATE, with the shared ADDRESS2 state.
   */
  public static final String ADDRESS2_STATE = "FS.state[125].fCode[158]";
  /**
   * Index 159 maps to GSAFunctionCode.ADDRESS2_ZIP, with the shared ADDRESS2 state.
   */
  public static final String ADDRESS2_ZIP = "FS.state[125].fCode[159]";
  /**
   * Index 160, the last of the run, maps to GSAFunctionCode.ADDRESS2_PHONE. A seventh address
   * field would need a new constant here plus both a .StateID and a .FunctionCode pair in
   * gsaActions.
   */
  public static final String ADDRESS2_PHONE = "FS.state[125].fCode[160]";

	/**
	 * The TenderListAllLists entries send CommonFunctionCode.TOTAL in state GSAStateID.TDRLIST4,
	 * along with text, tip and icon keys. TenderListLatestList and TenderListScope share the same
	 * state but send ENTER. Within that state, then, the key is what decides between TOTAL and
	 * ENTER.
	 */
	public static final String ALLLISTS = "TenderListAllLists";

	/**
	 * ByOperator sends CommonFunctionCode.ENTER with Data "2" and has its own text, tip and icon
	 * keys. ByTerminal uses the same function code, so the Data string is the only thing in this
	 * table that separates the two choices.
	 */
	public static final String BYOPERATOR = "ByOperator";
	/**
	 * ByTerminal carries Data "1" and ENTER, the counterpart of ByOperator's "2". Changing either
	 * Data value changes what is sent with ENTER for that choice.
	 */
	public static final String BYTERMINAL = "ByTerminal";

	/**
	 * CashSpecial has a single entry in gsaActions: .Data set to
	 * GSAWorkstationStatus.CASH_SPEC_TRANSACTION. No state, function code or display keys are
	 * added for it here.
	 */
	public static final String CASHSPECIAL = "CashSpecial";
	/**
	 * CashCount sends GSAFunctionCode.NONSALES with Data
	 * GSAWorkstationStatus.CASH_COUNT_TRANSACTION. It also carries a PromptKey, an OldPromptKey, a
	 * tip and an icon. Loan, Withdrawal, TenderListing, Training and the other non-sales actions
	 * send the same NONSALES code, so the Data value is what names the transaction.
	 */
	public static final String CASH_COUNT = "CashCount";
  /**
   * ChargePlanA, like plans B to D, has only a .Data entry here, naming its own
   * GSAWorkstationStatus charge plan transaction. No function code or state is set for any of the
   * four.
   */
  public static final String CHARGE_PLAN_A = "ChargePlanA";
  /**
   * ChargePlanB maps only .Data, to GSAWorkstationStatus.CHARGE_PLAN_B_TRANSACTION.
   */
  public static final String CHARGE_PLAN_B = "ChargePlanB";
  /**
   * ChargePlanC maps only .Data, to GSAWorkstationStatus.CHARGE_PLAN_C_TRANSACTION.
   */
  public static final String CHARGE_PLAN_C = "ChargePlanC";
  /**
   * ChargePlanD maps only .Data, to GSAWorkstationStatus.CHARGE_PLAN_D_TRANSACTION.
   */
  public static final String CHARGE_PLAN_D = "ChargePlanD";
  /**
   * ChargePlanAcctA sends CommonFunctionCode.ENTER in state GSAStateID.ACCTA. Each of the account
   * actions A to D has its own state but the same ENTER code, so the state is what tells the four
   * apart.
   */
  public static final String CHARGEPLAN_ACCTA = "ChargePlanAcctA";
  /**
   * ChargePlanAcctB sends ENTER in state GSAStateID.ACCTB.
   */
  public static final String CHARGEPLAN_ACCTB = "ChargePlanAcctB";
  /**
   * ChargePlanAcctC sends ENTER in state GSAStateID.ACCTC.
   */
  public static final String CHARGEPLAN_ACCTC = "ChargePlanAcctC";
  /**
   * ChargePlanAcctD sends ENTER in state GSAStateID.ACCTD.
   */
  public static final String CHARGEPLAN_ACCTD = "ChargePlanAcctD";

	/**
	 * Class maps .StateID to GSAStateID.CLASTOCK and .FunctionCode to GSAFunctionCode.CLASS. It
	 * sets no display keys.
	 */
	public static final String CLASS = "Class";

	/**
	 * CreditAuthApprove sends CommonFunctionCode.ENTER in state GSAStateID.CREDAUTH and has the
	 * text key CredAuthApprove and an icon. CreditAuthVoid uses the same state, so the function
	 * code is what distinguishes approve from void.
	 */
	public static final String CREDIT_AUTH_APPROVE = "CreditAuthApprove";
	/**
	 * CreditAuthVoid sets .FunctionCode to CommonFunctionCode.VOID and a second code,
	 * .FunctionCode2, to ENTER, both in state CREDAUTH. It is one of the two entries in this table
	 * with a FunctionCode2; TransVoid, which pairs VOID with TOTAL, is the other.
	 */
	public static final String CREDIT_AUTH_VOID = "CreditAuthVoid";
	public static final String CUSTOMER_ENTRY = "CustomerEntry";

  /**
   * DCS sends GSAFunctionCode.DEPT, the same code as Department, but sets no .StateID. It adds the
   * prompt key promptDept, text and icon keys, and a SureviewStateID stored as the string "-700".
   */
  public static final String DCS = "DCS";
  /**
   * Deposits sends CommonFunctionCode.ENTER in state GSAStateID.DEPOSITS.
   */
  public static final String DEPOSITS = "Deposits";
  /**
   * The value is "Department", not "Dept". Its keys are Department.FunctionCode, mapped to
   * GSAFunctionCode.DEPT, and Department.StateID, mapped to StateID.ITEMENT. These are separate
   * from the Dept1 to Dept16 entries, which each send their own DEPTMTRKEY1 to DEPTMTRKEY16 code.
   */
  public static final String DEPT = "Department";
  /**
   * DecQty sends CommonFunctionCode.ENTER in StateID.ITEMENT. Its DecimalFunctionCode is
   * GSAFunctionCode.DECQUANTITY, the same decimal code that Quantity carries.
   */
  public static final String DECQTY = "DecQty";
  /**
   * DebitAmt maps .StateID to GSAStateID.DEBITAMT and .FunctionCode to
   * CommonFunctionCode.CASHTENDER.
   */
  public static final String DEBITAMT = "DebitAmt";

  public static final String ITEM_PRICE_VERIFY = "ItemPriceVerify";

  /**
   * TenderListLatestList sends CommonFunctionCode.ENTER in GSAStateID.TDRLIST4 and has text, tip
   * and icon keys. It is the ENTER counterpart of TenderListAllLists, which sends TOTAL in the
   * same state.
   */
  public static final String LATESTLIST = "TenderListLatestList";
  /**
   * LayawayAccount sends CommonFunctionCode.ENTER in state GSAStateID.LAYACCT.
   */
  public static final String LAYAWAY_ACCOUNT = "LayawayAccount";
  /**
   * LayawayPayment sends CommonFunctionCode.ENTER in state GSAStateID.LAYPAY.
   */
  public static final String LAYAWAY_PAYMENT = "LayawayPayment";
	/**
	 * Loan sends GSAFunctionCode.NONSALES with Data GSAWorkstationStatus.LOAN_TRANSACTION and has
	 * text and icon keys. Its amount step is a separate action, LoanAmount.
	 */
	public static final String LOAN = "Loan";
	/**
	 * LoanAmount sends CommonFunctionCode.ENTER in state GSAStateID.LOAN. Its NegativeFunctionCode
	 * is GSAFunctionCode.SLASH, the same setting WithdrawalAmount has.
	 */
	public static final String LOAN_AMOUNT = "LoanAmount";

  /**
   * OfflineTransVoidEnter sends CommonFunctionCode.ENTER in state GSAStateID.REENTVD, with text
   * key offTransVoidEnter. OfflineTransVoidTotal shares that state, so the two differ only by
   * function code and text.
   */
  public static final String OFFLINE_TRANS_VOID_ENTER = "OfflineTransVoidEnter";
  /**
   * OfflineTransVoidTotal sends CommonFunctionCode.TOTAL in state REENTVD, with text key
   * offTransVoidTotal.
   */
  public static final String OFFLINE_TRANS_VOID_TOTAL = "OfflineTransVoidTotal";
  /**
   * OriginalDate sends CommonFunctionCode.ENTER in state GSAStateID.REENTDAT and carries the info
   * key originalDateInfo.
   */
  public static final String ORIGINAL_DATE = "OriginalDate";
  /**
   * OriginalTermNum sends ENTER in state GSAStateID.REENTERM and carries the info key
   * originalTermNumInfo.
   */
  public static final String ORIGINAL_TERM_NUM = "OriginalTermNum";
  /**
   * OriginalTransNum sends ENTER in state GSAStateID.REENTRAN. Unlike OriginalDate and
   * OriginalTermNum, it has no InfoKey.
   */
  public static final String ORIGINAL_TRANS_NUM = "OriginalTransNum";
  /**
   * The value is "Payment". Payment.FunctionCode maps to GSAFunctionCode.PAYMENT and
   * Payment.StateID to StateID.ITEMENT, so lookups must use this string rather than the constant's
   * name.
   */
  public static final String SET_PAYMENT_ENTRY = "Payment";
  /**
   * The value is "PaymentAmount". Its .FunctionCode maps to GSAFunctionCode.ENTER and its .StateID
   * to GSAStateID.PAYMENT.
   */
  public static final String SET_PAYMENT_AMOUNT = "PaymentAmount";
  /**
   * QueryExchangeRate sends GSAFunctionCode.NONSALES with Data QUERY_EXCHANGE_RATE_TRANSACTION.
   * Its ReentryBehavior is written as Integer.toString(2), so it is stored as the string "2"
   * rather than through a named constant.
   */
  public static final String QUERY_EXCH_RATE = "QueryExchangeRate";
  /**
   * SaleTerms sends CommonFunctionCode.ENTER in state GSAStateID.TERMSALE.
   */
  public static final String SALE_TERMS = "SaleTerms";
  /**
   * SendFee sends CommonFunctionCode.ENTER in state GSAStateID.SENDFEE.
   */
  public static final String SENDFEE = "SendFee";
  /**
   * The value is "SetTransNum". It sends NONSALES with Data SET_TRANSACTION_NUMBER_TRANSACTION and
   * sets both ReentryBehavior to HIDE_WHEN_REENTRY and OfflineBehavior to HIDE_WHEN_OFFLINE. It
   * also carries prompt, old prompt, tip, icon and text keys.
   */
  public static final String SET_TRAN_NUMBER = "SetTransNum";
  /**
   * SetTransNumEntry sends CommonFunctionCode.ENTER in state GSAStateID.SETRANUM. Its PromptKey,
   * setTransNumEntryPrompt, is the same value SetTransNum uses.
   */
  public static final String SET_TRAN_NUMBER_ENTRY = "SetTransNumEntry";
  /**
   * SKU sends GSAFunctionCode.SKU in StateID.ITEMENT, with the prompt enterSKU and text and icon
   * keys.
   */
  public static final String SKU = "SKU";
  /**
   * Stock maps .StateID to GSAStateID.STOCK and .FunctionCode to GSAFunctionCode.STOCK.
   */
  public static final String STOCK = "Stock";

	public static final String TERMINAL_MONITOR = "TermMonitor";
  /**
   * TenderListing sends NONSALES with Data TENDER_LISTING_TRANSACTION. It sets all three hide
   * behaviors: training, reentry and offline. TenderRemoval and TransReentry also set all three.
   */
  public static final String TENDER_LISTING = "TenderListing";
  /**
   * TenderListAll sends CommonFunctionCode.ENTER in GSAStateID.TDRLIST3, the same state
   * TenderListTenderType prompts in.
   */
  public static final String TENDER_LIST_ALL = "TenderListAll";
  /**
   * TenderListType sends ENTER in GSAStateID.TDRLIST1, the only tender-list entry in that state.
   */
  public static final String TENDER_LIST_TYPE = "TenderListType";
  /**
   * TenderListOpNumber sends ENTER in GSAStateID.TDRLIST2 with the info key
   * useCurrentOperatorInfo. TenderListTermNumber shares that state and differs only in its info
   * key, useCurrentTerminalInfo.
   */
  public static final String TENDER_LIST_OPNUMBER = "TenderListOpNumber";
  /**
   * TenderListPause sends ENTER in GSAStateID.TDRPRINT, with the info key tenderListPrintingInfo
   * and text, tip and icon keys.
   */
  public static final String TENDER_LIST_PAUSE = "TenderListPause";
  /**
   * TenderListTermNumber sends ENTER in TDRLIST2 with the info key useCurrentTerminalInfo.
   */
  public static final String TENDER_LIST_TERMNUMBER = "TenderListTermNumber";
  /**
   * TenderListTenderType sends ENTER in TDRLIST3 with the prompt selectTenderPrompt.
   */
  public static final String TENDER_LIST_TENDERTYPE = "TenderListTenderType";
  /**
   * TenderListScope sends ENTER in TDRLIST4 with the prompt selectScopePrompt. TenderListAllLists
   * and TenderListLatestList share that state.
   */
  public static final String TENDER_LIST_SCOPE ="TenderListScope";
	/**
	 * TenderRemoval sends NONSALES with Data TENDER_REMOVAL_TRANSACTION and the prompt
	 * selectTenderRemovalType. It sets all three hide behaviors: training, reentry and offline.
	 */
	public static final String TENDER_REMOVAL = "TenderRemoval";
	/**
	 * TotalsReadoutReset sends NONSALES with Data TOTALS_READOUT_AND_RESET_TRANSACTION; its
	 * ReentryBehavior and OfflineBehavior are both stored as the string "2". Its follow-up entries
	 * TRRResetAndClose, TRRResetOnly and TRREnd all send ENTER and carry Data "1", "2" and "9"
	 * respectively.
	 */
	public static final String TOTALS_READOUT_RESET = "TotalsReadoutReset";
  /**
   * Training sends NONSALES with Data OPERATOR_TRAINING_TRANSACTION. It sets HIDE_WHEN_TRAINING
   * and HIDE_WHEN_REENTRY but no OfflineBehavior.
   */
  public static final String TRAINING = "Training";
	/**
	 * TransReentry sends NONSALES with Data REENTRY_OFFLINE_TRANSACTION, has text, tip and icon
	 * keys, and sets the training, reentry and offline hide behaviors.
	 */
	public static final String TRANS_REENTRY = "TransReentry";

  /**
   * VoidPrevTran sends NONSALES with Data VOID_PREVIOUS_TRANSACTION and sets HIDE_WHEN_REENTRY and
   * HIDE_WHEN_OFFLINE, but no training behavior.
   */
  public static final String VOID_PREV_TRAN = "VoidPrevTran";
  /**
   * VoidPrevAmt sends CommonFunctionCode.ENTER in state GSAStateID.VPAMNT.
   */
  public static final String VOID_PREV_AMT = "VoidPrevAmt";
  public static final String VOIDTAX = "VoidTax";

	/**
	 * Withdrawal sends NONSALES with Data WITHDRAWAL_TRANSACTION and has text, tip and icon keys.
	 * Its amount step is WithdrawalAmount.
	 */
	public static final String WITHDRAWAL = "Withdrawal";
	/**
	 * WithdrawalAmount sends ENTER in state GSAStateID.WITHDRAW. Its NegativeFunctionCode is
	 * GSAFunctionCode.SLASH, matching LoanAmount.
	 */
	public static final String WITHDRAWAL_AMOUNT = "WithdrawalAmount";

  public static final String ZEROTAX = "ZeroTax";

  /**
   * Protected, so code outside this package and its subclasses cannot call it and must go through
   * getInstance. super() runs the base setup before any work in this class.
   */
  protected GSAActionResourceManager()
  {
    super();
  }


  /**
   * Returns the manager held in the base class's static instance field, creating it on the first
   * call that finds the field empty.
   */
  public static ActionResourceManager getInstance()
  {
    // The null check is the only guard. If a manager has already been stored in the field, that
    // object is returned unchanged, whatever its class, and no GSA definitions are added to it
    // here.
    if(ActionResourceManager.instance == null )
            
    {
      // The new object is stored in the shared field before loading starts, so any getInstance
      // call made during loadCustomerData gets this same object instead of building another.
      ActionResourceManager.instance = new GSAActionResourceManager();
      // Runs once for each manager this method creates, on the new object, after it has been
      // stored in the field.
      ActionResourceManager.instance.loadCustomerData();
    }

    // The declared type is the base class, so callers that need members of this class must cast
    // the result.
    return ActionResourceManager.instance;
  }

  /**
   * Overrides the base hook that fills the definition table, adding every gsaActions pair on top
   * of the base definitions.
   */
  protected void loadActionDefinitions()
  {
    // The base definitions go in first, so any GSA pair whose key the base also defines is put
    // after it.
    super.loadActionDefinitions();
    // gsaActions holds alternating key and value entries
    for (int i = 0; i < gsaActions.length; i += 2)
    {
      // Steps by two: gsaActions[i] is the key and gsaActions[i + 1] is its value. At i = 0 this
      // puts FS.default.motorkey.fCode with the decimal string of CommonFunctionCode.TOTAL; at i =
      // 2 it puts FS.state[125].motorkey.fCode with the same value. An odd-length array would make
      // the last i + 1 run past the end and throw ArrayIndexOutOfBoundsException.
      put(gsaActions[i],gsaActions[i + 1]);
    }
  }

  /**
   * Flat list of key and value pairs: even slots hold ActionName.Property keys, and odd slots hold
   * values. Numeric values are turned into decimal strings with Integer.toString, so a stored
   * state or function code is text, not an Integer. Families repeat one shape: Dept1 to Dept16 use
   * ITEMENT with DEPTMTRKEY1 to DEPTMTRKEY16, TaxCode00 to TaxCode99 send TAXCODE with Data "00"
   * to "99", and Tend1 to Tend36 all use state AMTEND. Keeping the pairs whole matters, because
   * inserting a lone entry shifts every later key into a value slot.
   */
  static protected Object gsaActions[] = {
    "FS.default.motorkey.fCode", Integer.toString(CommonFunctionCode.TOTAL),
    "FS.state[125].motorkey.fCode", Integer.toString(CommonFunctionCode.TOTAL),
    "Account.StateID", Integer.toString(GSAStateID.AMTEND2),
    "Account.FunctionCode", Integer.toString(CommonFunctionCode.SLASH),
    "AcctReq.StateID", Integer.toString(GSAStateID.ACCTREQ),
    "AcctReq.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "FS.state[125].fCode[155].StateID", Integer.toString(GSAStateID.ADDRESS2),
    "FS.state[125].fCode[155].FunctionCode", Integer.toString(GSAFunctionCode.ADDRESS2_NAME),
    "FS.state[125].fCode[156].StateID", Integer.toString(GSAStateID.ADDRESS2),
    "FS.state[125].fCode[156].FunctionCode", Integer.toString(GSAFunctionCode.ADDRESS2_ADDRESS),
    "FS.state[125].fCode[157].StateID", Integer.toString(GSAStateID.ADDRESS2),
    "FS.state[125].fCode[157].FunctionCode", Integer.toString(GSAFunctionCode.ADDRESS2_CITY),
    "FS.state[125].fCode[158].StateID", Integer.toString(GSAStateID.ADDRESS2),
    "FS.state[125].fCode[158].FunctionCode", Integer.toString(GSAFunctionCode.ADDRESS2_STATE),
    "FS.state[125].fCode[159].StateID", Integer.toString(GSAStateID.ADDRESS2),
    "FS.state[125].fCode[159].FunctionCode", Integer.toString(GSAFunctionCode.ADDRESS2_ZIP),
    "FS.state[125].fCode[160].StateID", Integer.toString(GSAStateID.ADDRESS2),
    "FS.state[125].fCode[160].FunctionCode", Integer.toString(GSAFunctionCode.ADDRESS2_PHONE),
    "Allowance.TextKey", "Allowance",
    "Allowance.FunctionCode", Integer.toString(GSAFunctionCode.ALLOWANCE),
    "Allowance.IconKey", "allowanceGIF",
    "Allowance.PromptKey", "promptAllowanceCode",
    "Allowance.StateID", Integer.toString(StateID.ITEMENT),
    "Allowance.SureviewStateID", Integer.toString(-13),
    "Allowance.SalesTransactionBehavior", Integer.toString(SHOW_WHEN_TRANSACTION_HAS_ITEM),
    "AllowanceAmt.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "AllowanceAmt.StateID", Integer.toString(GSAStateID.ALLOWANCE),
    "AllowanceAmt.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),
    "AllowanceCode.FunctionCode", Integer.toString(GSAFunctionCode.ALLOWANCE),
    "AllowanceCode.StateID", Integer.toString(StateID.ITEMENT),
    "Amt.StateID", Integer.toString(GSAStateID.AMT),
    "ByOperator.TextKey", "ByOperator",
    "ByOperator.TipKey", "ByOperatorTip",
    "ByOperator.IconKey", "byOperatorGIF",
    "ByOperator.Data", "2",
    "ByOperator.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "ByTerminal.TextKey", "ByTerminal",
    "ByTerminal.TipKey", "ByTerminalTip",
    "ByTerminal.IconKey", "byTerminalGIF",
    "ByTerminal.Data", "1",
    "ByTerminal.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "Cash.StateID", Integer.toString(GSAStateID.AMTEND),
    "CashCount.TextKey", "CashCount",
    "CashCount.PromptKey", "cashCountTender",
    "CashCount.OldPromptKey", "oldCashCountPrompt",
    "CashCount.TipKey", "CashCountTip",
    "CashCount.IconKey", "cashCountGIF",
    "CashCount.Data", GSAWorkstationStatus.CASH_COUNT_TRANSACTION,
    "CashCount.FunctionCode", Integer.toString(GSAFunctionCode.NONSALES),
    "CashDoc.Data", GSAWorkstationStatus.CASH_DOC_TRANSACTION,
    "CashSpecial.Data", GSAWorkstationStatus.CASH_SPEC_TRANSACTION,
    "ChargePlanA.Data", GSAWorkstationStatus.CHARGE_PLAN_A_TRANSACTION,
    "ChargePlanB.Data", GSAWorkstationStatus.CHARGE_PLAN_B_TRANSACTION,
    "ChargePlanC.Data", GSAWorkstationStatus.CHARGE_PLAN_C_TRANSACTION,
    "ChargePlanD.Data", GSAWorkstationStatus.CHARGE_PLAN_D_TRANSACTION,
    "ChargePlanAcctA.StateID", Integer.toString(GSAStateID.ACCTA),
    "ChargePlanAcctA.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "ChargePlanAcctB.StateID", Integer.toString(GSAStateID.ACCTB),
    "ChargePlanAcctB.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "ChargePlanAcctC.StateID", Integer.toString(GSAStateID.ACCTC),
    "ChargePlanAcctC.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "ChargePlanAcctD.StateID", Integer.toString(GSAStateID.ACCTD),
    "ChargePlanAcctD.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "Class.StateID", Integer.toString(GSAStateID.CLASTOCK),
    "Class.FunctionCode", Integer.toString(GSAFunctionCode.CLASS),
    "CreditAuthApprove.TextKey", "CredAuthApprove",
    "CreditAuthApprove.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "CreditAuthApprove.IconKey", "creditAuthApproveGIF",
    "CreditAuthApprove.StateID", Integer.toString(GSAStateID.CREDAUTH),
    "CreditAuthVoid.TextKey", "CredAuthVoid",
    "CreditAuthVoid.FunctionCode", Integer.toString(CommonFunctionCode.VOID),
    "CreditAuthVoid.FunctionCode2", Integer.toString(CommonFunctionCode.ENTER),
    "CreditAuthVoid.IconKey", "creditAuthVoidGIF",
    "CreditAuthVoid.StateID", Integer.toString(GSAStateID.CREDAUTH),
    "DCS.FunctionCode", Integer.toString(GSAFunctionCode.DEPT),
    "DCS.IconKey", "dcsGIF",
    "DCS.PromptKey", "promptDept",
    "DCS.SureviewStateID", Integer.toString(-700),
    "DCS.TextKey", "DCS",
    "DataEntry.StateID", Integer.toString(StateID.ITEMENT),
    "DataEntry.FunctionCode", Integer.toString(CommonFunctionCode.DATAENTRY),
    "DealPricing.StateID", Integer.toString(GSAStateID.QTYAMT),
    "DealPrice.StateID", Integer.toString(GSAStateID.AMT),
    "DebitAmt.StateID", Integer.toString(GSAStateID.DEBITAMT),
    "DebitAmt.FunctionCode", Integer.toString(CommonFunctionCode.CASHTENDER),
    "DecQty.StateID", Integer.toString(StateID.ITEMENT),
    "DecQty.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "DecQty.DecimalFunctionCode", Integer.toString(GSAFunctionCode.DECQUANTITY),
    "Department.FunctionCode", Integer.toString(GSAFunctionCode.DEPT),
    "Department.StateID", Integer.toString(StateID.ITEMENT),
    "Dept1.IconKey", "dept1GIF",
    "Dept1.TextKey", "Dept1",
    "Dept1.PromptKey", "enterAmt",
    "Dept1.StateID", Integer.toString(StateID.ITEMENT),
    "Dept1.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY1),
    "Dept2.IconKey", "dept2GIF",
    "Dept2.TextKey", "Dept2",
    "Dept2.PromptKey", "enterAmt",
    "Dept2.StateID", Integer.toString(StateID.ITEMENT),
    "Dept2.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY2),
    "Dept3.IconKey", "dept3GIF",
    "Dept3.TextKey", "Dept3",
    "Dept3.PromptKey", "enterAmt",
    "Dept3.StateID", Integer.toString(StateID.ITEMENT),
    "Dept3.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY3),
    "Dept4.IconKey", "dept4GIF",
    "Dept4.TextKey", "Dept4",
    "Dept4.PromptKey", "enterAmt",
    "Dept4.StateID", Integer.toString(StateID.ITEMENT),
    "Dept4.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY4),
    "Dept5.IconKey", "dept5GIF",
    "Dept5.TextKey", "Dept5",
    "Dept5.PromptKey", "enterAmt",
    "Dept5.StateID", Integer.toString(StateID.ITEMENT),
    "Dept5.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY5),
    "Dept6.IconKey", "dept6GIF",
    "Dept6.TextKey", "Dept6",
    "Dept6.PromptKey", "enterAmt",
    "Dept6.StateID", Integer.toString(StateID.ITEMENT),
    "Dept6.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY6),
    "Dept7.IconKey", "dept7GIF",
    "Dept7.TextKey", "Dept7",
    "Dept7.PromptKey", "enterAmt",
    "Dept7.StateID", Integer.toString(StateID.ITEMENT),
    "Dept7.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY7),
    "Dept8.IconKey", "dept8GIF",
    "Dept8.TextKey", "Dept8",
    "Dept8.PromptKey", "enterAmt",
    "Dept8.StateID", Integer.toString(StateID.ITEMENT),
    "Dept8.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY8),
    "Dept9.IconKey", "dept9GIF",
    "Dept9.TextKey", "Dept9",
    "Dept9.PromptKey", "enterAmt",
    "Dept9.StateID", Integer.toString(StateID.ITEMENT),
    "Dept9.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY9),
    "Dept10.IconKey", "dept10GIF",
    "Dept10.TextKey", "Dept10",
    "Dept10.PromptKey", "enterAmt",
    "Dept10.StateID", Integer.toString(StateID.ITEMENT),
    "Dept10.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY10),
    "Dept11.IconKey", "dept11GIF",
    "Dept11.TextKey", "Dept11",
    "Dept11.PromptKey", "enterAmt",
    "Dept11.StateID", Integer.toString(StateID.ITEMENT),
    "Dept11.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY11),
    "Dept12.IconKey", "dept12GIF",
    "Dept12.TextKey", "Dept12",
    "Dept12.PromptKey", "enterAmt",
    "Dept12.StateID", Integer.toString(StateID.ITEMENT),
    "Dept12.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY12),
    "Dept13.IconKey", "dept13GIF",
    "Dept13.TextKey", "Dept13",
    "Dept13.PromptKey", "enterAmt",
    "Dept13.StateID", Integer.toString(StateID.ITEMENT),
    "Dept13.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY13),
    "Dept14.IconKey", "dept14GIF",
    "Dept14.TextKey", "Dept14",
    "Dept14.PromptKey", "enterAmt",
    "Dept14.StateID", Integer.toString(StateID.ITEMENT),
    "Dept14.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY14),
    "Dept15.IconKey", "dept15GIF",
    "Dept15.TextKey", "Dept15",
    "Dept15.PromptKey", "enterAmt",
    "Dept15.StateID", Integer.toString(StateID.ITEMENT),
    "Dept15.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY15),
    "Dept16.IconKey", "dept16GIF",
    "Dept16.TextKey", "Dept16",
    "Dept16.PromptKey", "enterAmt",
    "Dept16.StateID", Integer.toString(StateID.ITEMENT),
    "Dept16.FunctionCode", Integer.toString(GSAFunctionCode.DEPTMTRKEY16),
    "DiscountReason.StateID", Integer.toString(StateID.ITEMENT),
    "ExchangeAmt.StateID", Integer.toString(GSAStateID.EXCHAMT),
    "ItemDiscount.StateID", Integer.toString(StateID.ITEMENT),
    "ItemDiscount.SureviewStateID", Integer.toString(-15),
    "ItemTaxAmount.StateID", Integer.toString(GSAStateID.TAXCODE),
    "ItemTaxAmount.InfoKey", "itemTaxAmountInfo",
    "ItemTaxAmount.PromptKey", "itemTaxAmountPrompt",
    "ItemTaxAmount.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "ItemTaxes.TextKey", "Taxes",
    "ItemTaxes.PromptKey", "taxChangePrompt",
    "ItemTaxes.InfoKey", "changeItemTaxInfo",
    "ItemTaxes.StateID", Integer.toString(StateID.ITEMENT),
    "ItemTaxes.SureviewStateID", Integer.toString(-17),
    "ItemTaxes.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "LayawayAccount.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "LayawayAccount.StateID", Integer.toString(GSAStateID.LAYACCT),
    "LayawayPayment.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "LayawayPayment.StateID", Integer.toString(GSAStateID.LAYPAY),
    "Loan.TextKey", "Loan",
    "Loan.IconKey", "loanGIF",
    "Loan.Data", GSAWorkstationStatus.LOAN_TRANSACTION,
    "Loan.FunctionCode", Integer.toString(GSAFunctionCode.NONSALES),
    "LoanAmount.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "LoanAmount.StateID", Integer.toString(GSAStateID.LOAN),
    "LoanAmount.NegativeFunctionCode", Integer.toString(GSAFunctionCode.SLASH),
    "NoSale.Data", GSAWorkstationStatus.NOSALE_TRANSACTION,
    "NonMerch.StateID", Integer.toString(StateID.ITEMENT),
    "NonMerch.FunctionCode", Integer.toString(GSAFunctionCode.NON_MDSE),
    "NonMerch.IconKey", "nonmerchGIF",
    "NonMerch.PromptKey", "enterNonMerch",
    "NonMerch.TextKey", "NonMerch",
    "NormalSales.Data", GSAWorkstationStatus.CASH_TRANSACTION,
    "OtherDiscount.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "OtherDiscount.StateID", Integer.toString(GSAStateID.DISC),
    "OtherDiscount.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),
    "OfflineTransVoidEnter.StateID", Integer.toString(GSAStateID.REENTVD),
    "OfflineTransVoidEnter.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "OfflineTransVoidEnter.TextKey", "offTransVoidEnter",
    "OfflineTransVoidTotal.StateID", Integer.toString(GSAStateID.REENTVD),
    "OfflineTransVoidTotal.FunctionCode", Integer.toString(CommonFunctionCode.TOTAL),
    "OfflineTransVoidTotal.TextKey", "offTransVoidTotal",
    "OriginalTermNum.InfoKey", "originalTermNumInfo",
    "OriginalTermNum.StateID", Integer.toString(GSAStateID.REENTERM),
    "OriginalTermNum.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "OriginalTransNum.StateID", Integer.toString(GSAStateID.REENTRAN),
    "OriginalTransNum.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "OriginalDate.InfoKey", "originalDateInfo",
    "OriginalDate.StateID", Integer.toString(GSAStateID.REENTDAT),
    "OriginalDate.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "Password.StateID", Integer.toString(StateID.PASSWORD),
    "Payment.FunctionCode", Integer.toString(GSAFunctionCode.PAYMENT),
    "Payment.StateID", Integer.toString(StateID.ITEMENT),
    "PaymentAmount.FunctionCode", Integer.toString(GSAFunctionCode.ENTER),
    "PaymentAmount.StateID", Integer.toString(GSAStateID.PAYMENT),
    "PriceReq.StateID", Integer.toString(GSAStateID.PRICEREQ),
    "PriceReq.InfoKey", "priceReqInfo",
    "PriceReq.PromptKey", "enterAmt",
    "PriceReq.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "PrintCount.FunctionCode", Integer.toString(CommonFunctionCode.SUBTOTAL),
    "PrintCount.TextKey", "PrintSummary",
    "PrintCount.PromptKey", "cashCountTender",
    "PrintCount.OldPromptKey", "oldCashCountPrompt",
    "QtyAmt.StateID", Integer.toString(GSAStateID.QTYAMT),
    "QtyAmt.InfoKey", "enterAmtInfo",
    "QtyAmt.PromptKey", "enterAmt",
    "QtyAmt.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "Quantity.StateID", Integer.toString(GSAStateID.QTYREQ),
    "Quantity.DecimalFunctionCode", Integer.toString(GSAFunctionCode.DECQUANTITY),
    "QueryExchangeRate.TextKey", "QueryExchRate",
    "QueryExchangeRate.TipKey", "QueryExchRateTip",
    "QueryExchangeRate.IconKey", "queryExchRateGIF",
    "QueryExchangeRate.Data", GSAWorkstationStatus.QUERY_EXCHANGE_RATE_TRANSACTION,
    "QueryExchangeRate.FunctionCode", Integer.toString(GSAFunctionCode.NONSALES),
    "QueryExchangeRate.ReentryBehavior",
    Integer.toString(2),

    "ReturnToItems.SureviewStateID", Integer.toString(StateID.ITEMENT),
    "SalesPerson.StateID", Integer.toString(GSAStateID.ORIGSAL),
    "SaleTerms.StateID", Integer.toString(GSAStateID.TERMSALE),
    "SaleTerms.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "SetTransNum.TextKey", "SetTransNum",
    "SetTransNum.PromptKey", "setTransNumEntryPrompt",
    "SetTransNum.OldPromptKey", "oldSetTransNumEntryPrompt",
    "SetTransNum.TipKey", "SetTransNumTip",
    "SetTransNum.IconKey", "setTransNumGIF",
    "SetTransNum.Data", GSAWorkstationStatus.SET_TRANSACTION_NUMBER_TRANSACTION,
    "SetTransNum.FunctionCode", Integer.toString(GSAFunctionCode.NONSALES),
    "SetTransNum.ReentryBehavior", Integer.toString(HIDE_WHEN_REENTRY),
    "SetTransNum.OfflineBehavior", Integer.toString(HIDE_WHEN_OFFLINE),
    "SetTransNumEntry.PromptKey", "setTransNumEntryPrompt",
    "SetTransNumEntry.StateID", Integer.toString(GSAStateID.SETRANUM),
    "SetTransNumEntry.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "SignOn.StateID", Integer.toString(StateID.SIGNON),
    "SKU.StateID", Integer.toString(StateID.ITEMENT),
    "SKU.FunctionCode", Integer.toString(GSAFunctionCode.SKU),
    "SKU.IconKey", "skuGIF",
    "SKU.PromptKey", "enterSKU",
    "SKU.TextKey", "SKU",
    "Stock.StateID", Integer.toString(GSAStateID.STOCK),
    "Stock.FunctionCode", Integer.toString(GSAFunctionCode.STOCK),
    "Suspend.StateID", Integer.toString(StateID.AMTEND),
    "Suspend.FunctionCode", Integer.toString(CommonFunctionCode.SUSPEND),
    "TaxAmount.StateID", Integer.toString(GSAStateID.TAXCODE),
    "TaxAmount.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TaxCode.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode00.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode00.TextKey", "TaxCode00Text",
    "TaxCode00.Data", "00",
    "TaxCode01.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode01.IconKey", "taxCode01GIF",
    "TaxCode01.TextKey", "TaxCode01Text",
    "TaxCode01.Data", "01",
    "TaxCode02.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode02.IconKey", "taxCode02GIF",
    "TaxCode02.TextKey", "TaxCode02Text",
    "TaxCode02.Data", "02",
    "TaxCode03.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode03.IconKey", "taxCode03GIF",
    "TaxCode03.TextKey", "TaxCode03Text",
    "TaxCode03.Data", "03",
    "TaxCode04.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode04.IconKey", "taxCode04GIF",
    "TaxCode04.TextKey", "TaxCode04Text",
    "TaxCode04.Data", "04",
    "TaxCode05.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode05.IconKey", "taxCode05GIF",
    "TaxCode05.TextKey", "TaxCode05Text",
    "TaxCode05.Data", "05",
    "TaxCode06.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode06.IconKey", "taxCode06GIF",
    "TaxCode06.TextKey", "TaxCode06Text",
    "TaxCode06.Data", "06",
    "TaxCode07.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode07.IconKey", "taxCode07GIF",
    "TaxCode07.TextKey", "TaxCode07Text",
    "TaxCode07.Data", "07",
    "TaxCode08.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode08.IconKey", "taxCode08GIF",
    "TaxCode08.TextKey", "TaxCode08Text",
    "TaxCode08.Data", "08",
    "TaxCode09.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode09.IconKey", "taxCode09GIF",
    "TaxCode09.TextKey", "TaxCode09Text",
    "TaxCode09.Data", "09",
    "TaxCode10.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode10.IconKey", "taxCode10GIF",
    "TaxCode10.TextKey", "TaxCode10Text",
    "TaxCode10.Data", "10",
    "TaxCode11.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode11.IconKey", "taxCode11GIF",
    "TaxCode11.TextKey", "TaxCode11Text",
    "TaxCode11.Data", "11",
    "TaxCode12.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode12.IconKey", "taxCode12GIF",
    "TaxCode12.TextKey", "TaxCode12Text",
    "TaxCode12.Data", "12",
    "TaxCode13.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode13.IconKey", "taxCode13GIF",
    "TaxCode13.TextKey", "TaxCode13Text",
    "TaxCode13.Data", "13",
    "TaxCode14.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode14.IconKey", "taxCode14GIF",
    "TaxCode14.TextKey", "TaxCode14Text",
    "TaxCode14.Data", "14",
    "TaxCode15.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode15.IconKey", "taxCode15GIF",
    "TaxCode15.TextKey", "TaxCode15Text",
    "TaxCode15.Data", "15",
    "TaxCode16.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode16.IconKey", "taxCode16GIF",
    "TaxCode16.TextKey", "TaxCode16Text",
    "TaxCode16.Data", "16",
    "TaxCode17.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode17.IconKey", "taxCode17GIF",
    "TaxCode17.TextKey", "TaxCode17Text",
    "TaxCode17.Data", "17",
    "TaxCode18.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode18.IconKey", "taxCode18GIF",
    "TaxCode18.TextKey", "TaxCode18Text",
    "TaxCode18.Data", "18",
    "TaxCode19.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode19.IconKey", "taxCode19GIF",
    "TaxCode19.TextKey", "TaxCode19Text",
    "TaxCode19.Data", "19",
    "TaxCode20.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode20.IconKey", "taxCode20GIF",
    "TaxCode20.TextKey", "TaxCode20Text",
    "TaxCode20.Data", "20",
    "TaxCode21.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode21.IconKey", "taxCode21GIF",
    "TaxCode21.TextKey", "TaxCode21Text",
    "TaxCode21.Data", "21",
    "TaxCode22.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode22.IconKey", "taxCode22GIF",
    "TaxCode22.TextKey", "TaxCode22Text",
    "TaxCode22.Data", "22",
    "TaxCode23.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode23.IconKey", "taxCode23GIF",
    "TaxCode23.TextKey", "TaxCode23Text",
    "TaxCode23.Data", "23",
    "TaxCode24.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode24.IconKey", "taxCode24GIF",
    "TaxCode24.TextKey", "TaxCode24Text",
    "TaxCode24.Data", "24",
    "TaxCode25.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode25.IconKey", "taxCode25GIF",
    "TaxCode25.TextKey", "TaxCode25Text",
    "TaxCode25.Data", "25",
    "TaxCode26.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode26.IconKey", "taxCode26GIF",
    "TaxCode26.TextKey", "TaxCode26Text",
    "TaxCode26.Data", "26",
    "TaxCode27.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode27.IconKey", "taxCode27GIF",
    "TaxCode27.TextKey", "TaxCode27Text",
    "TaxCode27.Data", "27",
    "TaxCode28.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode28.IconKey", "taxCode28GIF",
    "TaxCode28.TextKey", "TaxCode28Text",
    "TaxCode28.Data", "28",
    "TaxCode29.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode29.IconKey", "taxCode29GIF",
    "TaxCode29.TextKey", "TaxCode29Text",
    "TaxCode29.Data", "29",
    "TaxCode30.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode30.IconKey", "taxCode30GIF",
    "TaxCode30.TextKey", "TaxCode30Text",
    "TaxCode30.Data", "30",
    "TaxCode31.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode31.IconKey", "taxCode31GIF",
    "TaxCode31.TextKey", "TaxCode31Text",
    "TaxCode31.Data", "31",
    "TaxCode32.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode32.IconKey", "taxCode32GIF",
    "TaxCode32.TextKey", "TaxCode32Text",
    "TaxCode32.Data", "32",
    "TaxCode33.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode33.IconKey", "taxCode33GIF",
    "TaxCode33.TextKey", "TaxCode33Text",
    "TaxCode33.Data", "33",
    "TaxCode34.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode34.IconKey", "taxCode34GIF",
    "TaxCode34.TextKey", "TaxCode34Text",
    "TaxCode34.Data", "34",
    "TaxCode35.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode35.IconKey", "taxCode35GIF",
    "TaxCode35.TextKey", "TaxCode35Text",
    "TaxCode35.Data", "35",
    "TaxCode36.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode36.IconKey", "taxCode36GIF",
    "TaxCode36.TextKey", "TaxCode36Text",
    "TaxCode36.Data", "36",
    "TaxCode37.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode37.IconKey", "taxCode37GIF",
    "TaxCode37.TextKey", "TaxCode37Text",
    "TaxCode37.Data", "37",
    "TaxCode38.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode38.IconKey", "taxCode38GIF",
    "TaxCode38.TextKey", "TaxCode38Text",
    "TaxCode38.Data", "38",
    "TaxCode39.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode39.IconKey", "taxCode39GIF",
    "TaxCode39.TextKey", "TaxCode39Text",
    "TaxCode39.Data", "39",
    "TaxCode40.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode40.IconKey", "taxCode40GIF",
    "TaxCode40.TextKey", "TaxCode40Text",
    "TaxCode40.Data", "40",
    "TaxCode41.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode41.IconKey", "taxCode41GIF",
    "TaxCode41.TextKey", "TaxCode41Text",
    "TaxCode41.Data", "41",
    "TaxCode42.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode42.IconKey", "taxCode42GIF",
    "TaxCode42.TextKey", "TaxCode42Text",
    "TaxCode42.Data", "42",
    "TaxCode43.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode43.IconKey", "taxCode43GIF",
    "TaxCode43.TextKey", "TaxCode43Text",
    "TaxCode43.Data", "43",
    "TaxCode44.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode44.IconKey", "taxCode44GIF",
    "TaxCode44.TextKey", "TaxCode44Text",
    "TaxCode44.Data", "44",
    "TaxCode45.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode45.IconKey", "taxCode45GIF",
    "TaxCode45.TextKey", "TaxCode45Text",
    "TaxCode45.Data", "45",
    "TaxCode46.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode46.IconKey", "taxCode46GIF",
    "TaxCode46.TextKey", "TaxCode46Text",
    "TaxCode46.Data", "46",
    "TaxCode47.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode47.IconKey", "taxCode47GIF",
    "TaxCode47.TextKey", "TaxCode47Text",
    "TaxCode47.Data", "47",
    "TaxCode48.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode48.IconKey", "taxCode48GIF",
    "TaxCode48.TextKey", "TaxCode48Text",
    "TaxCode48.Data", "48",
    "TaxCode49.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode49.IconKey", "taxCode49GIF",
    "TaxCode49.TextKey", "TaxCode49Text",
    "TaxCode49.Data", "49",
    "TaxCode50.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode50.IconKey", "taxCode50GIF",
    "TaxCode50.TextKey", "TaxCode50Text",
    "TaxCode50.Data", "50",
    "TaxCode51.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode51.IconKey", "taxCode51GIF",
    "TaxCode51.TextKey", "TaxCode51Text",
    "TaxCode51.Data", "51",
    "TaxCode52.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode52.IconKey", "taxCode52GIF",
    "TaxCode52.TextKey", "TaxCode52Text",
    "TaxCode52.Data", "52",
    "TaxCode53.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode53.IconKey", "taxCode53GIF",
    "TaxCode53.TextKey", "TaxCode53Text",
    "TaxCode53.Data", "53",
    "TaxCode54.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode54.IconKey", "taxCode54GIF",
    "TaxCode54.TextKey", "TaxCode54Text",
    "TaxCode54.Data", "54",
    "TaxCode55.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode55.IconKey", "taxCode55GIF",
    "TaxCode55.TextKey", "TaxCode55Text",
    "TaxCode55.Data", "55",
    "TaxCode56.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode56.IconKey", "taxCode56GIF",
    "TaxCode56.TextKey", "TaxCode56Text",
    "TaxCode56.Data", "56",
    "TaxCode57.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode57.IconKey", "taxCode57GIF",
    "TaxCode57.TextKey", "TaxCode57Text",
    "TaxCode57.Data", "57",
    "TaxCode58.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode58.IconKey", "taxCode58GIF",
    "TaxCode58.TextKey", "TaxCode58Text",
    "TaxCode58.Data", "58",
    "TaxCode59.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode59.IconKey", "taxCode59GIF",
    "TaxCode59.TextKey", "TaxCode59Text",
    "TaxCode59.Data", "59",
    "TaxCode60.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode60.IconKey", "taxCode60GIF",
    "TaxCode60.TextKey", "TaxCode60Text",
    "TaxCode60.Data", "60",
    "TaxCode61.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode61.IconKey", "taxCode61GIF",
    "TaxCode61.TextKey", "TaxCode61Text",
    "TaxCode61.Data", "61",
    "TaxCode62.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode62.IconKey", "taxCode62GIF",
    "TaxCode62.TextKey", "TaxCode62Text",
    "TaxCode62.Data", "62",
    "TaxCode63.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode63.IconKey", "taxCode63GIF",
    "TaxCode63.TextKey", "TaxCode63Text",
    "TaxCode63.Data", "63",
    "TaxCode64.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode64.IconKey", "taxCode64GIF",
    "TaxCode64.TextKey", "TaxCode64Text",
    "TaxCode64.Data", "64",
    "TaxCode65.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode65.IconKey", "taxCode65GIF",
    "TaxCode65.TextKey", "TaxCode65Text",
    "TaxCode65.Data", "65",
    "TaxCode66.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode66.IconKey", "taxCode66GIF",
    "TaxCode66.TextKey", "TaxCode66Text",
    "TaxCode66.Data", "66",
    "TaxCode67.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode67.IconKey", "taxCode67GIF",
    "TaxCode67.TextKey", "TaxCode67Text",
    "TaxCode67.Data", "67",
    "TaxCode68.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode68.IconKey", "taxCode68GIF",
    "TaxCode68.TextKey", "TaxCode68Text",
    "TaxCode68.Data", "68",
    "TaxCode69.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode69.IconKey", "taxCode69GIF",
    "TaxCode69.TextKey", "TaxCode69Text",
    "TaxCode69.Data", "69",
    "TaxCode70.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode70.IconKey", "taxCode70GIF",
    "TaxCode70.TextKey", "TaxCode70Text",
    "TaxCode70.Data", "70",
    "TaxCode71.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode71.IconKey", "taxCode71GIF",
    "TaxCode71.TextKey", "TaxCode71Text",
    "TaxCode71.Data", "71",
    "TaxCode72.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode72.IconKey", "taxCode72GIF",
    "TaxCode72.TextKey", "TaxCode72Text",
    "TaxCode72.Data", "72",
    "TaxCode73.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode73.IconKey", "taxCode73GIF",
    "TaxCode73.TextKey", "TaxCode73Text",
    "TaxCode73.Data", "73",
    "TaxCode74.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode74.IconKey", "taxCode74GIF",
    "TaxCode74.TextKey", "TaxCode74Text",
    "TaxCode74.Data", "74",
    "TaxCode75.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode75.IconKey", "taxCode75GIF",
    "TaxCode75.TextKey", "TaxCode75Text",
    "TaxCode75.Data", "75",
    "TaxCode76.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode76.IconKey", "taxCode76GIF",
    "TaxCode76.TextKey", "TaxCode76Text",
    "TaxCode76.Data", "76",
    "TaxCode77.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode77.IconKey", "taxCode77GIF",
    "TaxCode77.TextKey", "TaxCode77Text",
    "TaxCode77.Data", "77",
    "TaxCode78.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode78.IconKey", "taxCode78GIF",
    "TaxCode78.TextKey", "TaxCode78Text",
    "TaxCode78.Data", "78",
    "TaxCode79.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode79.IconKey", "taxCode79GIF",
    "TaxCode79.TextKey", "TaxCode79Text",
    "TaxCode79.Data", "79",
    "TaxCode80.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode80.IconKey", "taxCode80GIF",
    "TaxCode80.TextKey", "TaxCode80Text",
    "TaxCode80.Data", "80",
    "TaxCode81.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode81.IconKey", "taxCode81GIF",
    "TaxCode81.TextKey", "TaxCode81Text",
    "TaxCode81.Data", "81",
    "TaxCode82.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode82.IconKey", "taxCode82GIF",
    "TaxCode82.TextKey", "TaxCode82Text",
    "TaxCode82.Data", "82",
    "TaxCode83.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode83.IconKey", "taxCode83GIF",
    "TaxCode83.TextKey", "TaxCode83Text",
    "TaxCode83.Data", "83",
    "TaxCode84.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode84.IconKey", "taxCode84GIF",
    "TaxCode84.TextKey", "TaxCode84Text",
    "TaxCode84.Data", "84",
    "TaxCode85.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode85.IconKey", "taxCode85GIF",
    "TaxCode85.TextKey", "TaxCode85Text",
    "TaxCode85.Data", "85",
    "TaxCode86.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode86.IconKey", "taxCode86GIF",
    "TaxCode86.TextKey", "TaxCode86Text",
    "TaxCode86.Data", "86",
    "TaxCode87.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode87.IconKey", "taxCode87GIF",
    "TaxCode87.TextKey", "TaxCode87Text",
    "TaxCode87.Data", "87",
    "TaxCode88.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode88.IconKey", "taxCode88GIF",
    "TaxCode88.TextKey", "TaxCode88Text",
    "TaxCode88.Data", "88",
    "TaxCode89.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode89.IconKey", "taxCode89GIF",
    "TaxCode89.TextKey", "TaxCode89Text",
    "TaxCode89.Data", "89",
    "TaxCode90.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode90.IconKey", "taxCode90GIF",
    "TaxCode90.TextKey", "TaxCode90Text",
    "TaxCode90.Data", "90",
    "TaxCode91.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode91.IconKey", "taxCode91GIF",
    "TaxCode91.TextKey", "TaxCode91Text",
    "TaxCode91.Data", "91",
    "TaxCode92.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode92.IconKey", "taxCode92GIF",
    "TaxCode92.TextKey", "TaxCode92Text",
    "TaxCode92.Data", "92",
    "TaxCode93.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode93.IconKey", "taxCode93GIF",
    "TaxCode93.TextKey", "TaxCode93Text",
    "TaxCode93.Data", "93",
    "TaxCode94.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode94.IconKey", "taxCode94GIF",
    "TaxCode94.TextKey", "TaxCode94Text",
    "TaxCode94.Data", "94",
    "TaxCode95.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode95.IconKey", "taxCode95GIF",
    "TaxCode95.TextKey", "TaxCode95Text",
    "TaxCode95.Data", "95",
    "TaxCode96.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode96.IconKey", "taxCode96GIF",
    "TaxCode96.TextKey", "TaxCode96Text",
    "TaxCode96.Data", "96",
    "TaxCode97.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode97.IconKey", "taxCode97GIF",
    "TaxCode97.TextKey", "TaxCode97Text",
    "TaxCode97.Data", "97",
    "TaxCode98.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode98.IconKey", "taxCode98GIF",
    "TaxCode98.TextKey", "TaxCode98Text",
    "TaxCode98.Data", "98",
    "TaxCode99.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TaxCode99.IconKey", "taxCode99GIF",
    "TaxCode99.TextKey", "TaxCode99Text",
    "TaxCode99.Data", "99",
    "TenderListing.TextKey", "TenderListing",
    "TenderListing.TipKey", "TenderListingTip",
    "TenderListing.IconKey", "tenderListingGIF",
    "TenderListing.Data", GSAWorkstationStatus.TENDER_LISTING_TRANSACTION,
    "TenderListing.FunctionCode", Integer.toString(GSAFunctionCode.NONSALES),
    "TenderListing.TrainingBehavior", Integer.toString(HIDE_WHEN_TRAINING),
    "TenderListing.ReentryBehavior", Integer.toString(HIDE_WHEN_REENTRY),
    "TenderListing.OfflineBehavior", Integer.toString(HIDE_WHEN_OFFLINE),
    "TenderListAll.TextKey", "TenderListAll",
    "TenderListAll.TipKey", "TenderListAllTip",
    "TenderListAll.IconKey", "tenderListAllGIF",
    "TenderListAll.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TenderListAll.StateID", Integer.toString(GSAStateID.TDRLIST3),
    "TenderListAllLists.TextKey", "TenderListAllLists",
    "TenderListAllLists.TipKey", "TenderListAllListsTip",
    "TenderListAllLists.IconKey", "tenderListAllListGIF",
    "TenderListAllLists.FunctionCode", Integer.toString(CommonFunctionCode.TOTAL),
    "TenderListAllLists.StateID", Integer.toString(GSAStateID.TDRLIST4),
    "TenderListLatestList.TextKey", "TenderListLatestList",
    "TenderListLatestList.TipKey", "TenderListLatestListTip",
    "TenderListLatestList.IconKey", "tenderListLatestListGIF",
    "TenderListLatestList.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TenderListLatestList.StateID", Integer.toString(GSAStateID.TDRLIST4),
    "TenderListType.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TenderListType.StateID", Integer.toString(GSAStateID.TDRLIST1),
    "TenderListOpNumber.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TenderListOpNumber.StateID", Integer.toString(GSAStateID.TDRLIST2),
    "TenderListOpNumber.InfoKey", "useCurrentOperatorInfo",
    "TenderListPause.TextKey", "TenderListPause",
    "TenderListPause.TipKey", "TenderListPauseTip",
    "TenderListPause.IconKey", "tenderListPauseGIF",
    "TenderListPause.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TenderListPause.StateID", Integer.toString(GSAStateID.TDRPRINT),
    "TenderListPause.InfoKey", "tenderListPrintingInfo",
    "TenderListTermNumber.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TenderListTermNumber.StateID", Integer.toString(GSAStateID.TDRLIST2),
    "TenderListTermNumber.InfoKey", "useCurrentTerminalInfo",
    "TenderListTenderType.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TenderListTenderType.StateID", Integer.toString(GSAStateID.TDRLIST3),
    "TenderListTenderType.PromptKey", "selectTenderPrompt",
    "TenderListScope.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TenderListScope.StateID", Integer.toString(GSAStateID.TDRLIST4),
    "TenderListScope.PromptKey", "selectScopePrompt",
    "TenderRemoval.TextKey", "TenderRemoval",
    "TenderRemoval.TipKey", "TenderRemovalTip",
    "TenderRemoval.IconKey", "tenderRemovalGIF",
    "TenderRemoval.Data", GSAWorkstationStatus.TENDER_REMOVAL_TRANSACTION,
    "TenderRemoval.FunctionCode", Integer.toString(GSAFunctionCode.NONSALES),
    "TenderRemoval.PromptKey", "selectTenderRemovalType",
    "TenderRemoval.TrainingBehavior", Integer.toString(HIDE_WHEN_TRAINING),
    "TenderRemoval.ReentryBehavior", Integer.toString(HIDE_WHEN_REENTRY),
    "TenderRemoval.OfflineBehavior", Integer.toString(HIDE_WHEN_OFFLINE),
    "Tend1.TextKey", "Tend1",
    "Tend1.FunctionCode", Integer.toString(GSAFunctionCode.CASHTENDER),
    "Tend1.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend2.TextKey", "Tend2",
    "Tend2.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend3.TextKey", "Tend3",
    "Tend3.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend4.TextKey", "Tend4",
    "Tend4.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend5.TextKey", "Tend5",
    "Tend5.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend6.TextKey", "Tend6",
    "Tend6.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend7.TextKey", "Tend7",
    "Tend7.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend8.TextKey", "Tend8",
    "Tend8.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend9.TextKey", "Tend9",
    "Tend9.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend10.TextKey", "Tend10",
    "Tend10.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend10.IconKey", "tendertype12GIF",
    "Tend11.TextKey", "Tend11",
    "Tend11.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend11.IconKey", "tendertype13GIF",
    "Tend12.TextKey", "Tend12",
    "Tend12.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend12.IconKey", "tendertype14GIF",
    "Tend13.TextKey", "Tend13",
    "Tend13.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend13.IconKey", "tendertype15GIF",
    "Tend14.TextKey", "Tend14",
    "Tend14.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend14.IconKey", "tendertype17GIF",
    "Tend15.TextKey", "Tend15",
    "Tend15.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend15.IconKey", "tendertype16GIF",
    "Tend16.TextKey", "Tend16",
    "Tend16.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend16.IconKey", "tendertype10GIF",
    "Tend17.TextKey", "Tend17",
    "Tend17.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend17.IconKey", "tendertype11GIF",
    "Tend18.TextKey", "Tend18",
    "Tend18.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend19.TextKey", "Tend19",
    "Tend19.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend20.TextKey", "Tend20",
    "Tend20.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend21.TextKey", "Tend21",
    "Tend21.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend22.TextKey", "Tend22",
    "Tend22.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend23.TextKey", "Tend23",
    "Tend23.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend24.TextKey", "Tend24",
    "Tend24.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend25.TextKey", "Tend25",
    "Tend25.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend26.TextKey", "Tend26",
    "Tend26.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend27.TextKey", "Tend27",
    "Tend27.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend28.TextKey", "Tend28",
    "Tend28.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend29.TextKey", "Tend29",
    "Tend29.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend30.TextKey", "Tend30",
    "Tend30.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend31.TextKey", "Tend31",
    "Tend31.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend32.TextKey", "Tend32",
    "Tend32.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend33.TextKey", "Tend33",
    "Tend33.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend34.TextKey", "Tend34",
    "Tend34.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend35.TextKey", "Tend35",
    "Tend35.StateID", Integer.toString(GSAStateID.AMTEND),
    "Tend36.TextKey", "Tend36",
    "Tend36.StateID", Integer.toString(GSAStateID.AMTEND),
    "TotalsReadoutReset.TextKey", "TotalsReadoutReset",
    "TotalsReadoutReset.TipKey", "TotalsReadoutResetTip",
    "TotalsReadoutReset.IconKey", "totalsReadoutResetGIF",
    "TotalsReadoutReset.PromptKey", "totalReadoutReset",
    "TotalsReadoutReset.OldPromptKey", "oldTotalReadoutReset",
    "TotalsReadoutReset.Data", GSAWorkstationStatus.TOTALS_READOUT_AND_RESET_TRANSACTION,
    "TotalsReadoutReset.FunctionCode", Integer.toString(GSAFunctionCode.NONSALES),
    "TotalsReadoutReset.ReentryBehavior",
       Integer.toString(2),
    "TotalsReadoutReset.OfflineBehavior",
       Integer.toString(2),
    "TRRResetAndClose.TextKey", "TRRResetAndClose",
    "TRRResetAndClose.IconKey", "TRRResetAndCloseGIF",
    "TRRResetAndClose.Data", "1",
    "TRRResetAndClose.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TRRResetOnly.TextKey", "TRRResetOnly",
    "TRRResetOnly.IconKey", "TRRResetOnlyGIF",
    "TRRResetOnly.Data", "2",
    "TRRResetOnly.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TRREnd.TextKey", "TRREnd",
    "TRREnd.IconKey", "TRREndGIF",
    "TRREnd.Data", "9",
    "TRREnd.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "Training.TextKey", "Training",
    "Training.IconKey", "trainingGIF",
    "Training.Data", GSAWorkstationStatus.OPERATOR_TRAINING_TRANSACTION,
    "Training.FunctionCode", Integer.toString(GSAFunctionCode.NONSALES),
    "Training.TrainingBehavior", Integer.toString(HIDE_WHEN_TRAINING),
    "Training.ReentryBehavior", Integer.toString(HIDE_WHEN_REENTRY),
    "TransReentry.TextKey", "TransReentry",
    "TransReentry.TipKey", "TransReentryTip",
    "TransReentry.IconKey", "transReentryGIF",
    "TransReentry.Data", GSAWorkstationStatus.REENTRY_OFFLINE_TRANSACTION,
    "TransReentry.FunctionCode", Integer.toString(GSAFunctionCode.NONSALES),
    "TransReentry.TrainingBehavior", Integer.toString(HIDE_WHEN_TRAINING),
    "TransReentry.ReentryBehavior", Integer.toString(HIDE_WHEN_REENTRY),
    "TransReentry.OfflineBehavior", Integer.toString(HIDE_WHEN_OFFLINE),
    "TransTaxAmount.StateID", Integer.toString(GSAStateID.TAXCODE),
    "TransTaxAmount.InfoKey", "transTaxAmountInfo",
    "TransTaxAmount.PromptKey", "transTaxAmountPrompt",
    "TransTaxAmount.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "TransDisc.StateID", Integer.toString(StateID.ITEMENT),
    "TransDisc.SureviewStateID", Integer.toString(-15),
    "TransTaxes.TextKey", "Taxes",
    "TransTaxes.PromptKey", "taxChangePrompt",
    "TransTaxes.InfoKey", "changeTransTaxInfo",
    "TransTaxes.StateID", Integer.toString(StateID.ITEMENT),
    "TransTaxes.SureviewStateID", Integer.toString(-19),
    "TransTaxes.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "TransVoid.IconKey", "transvoidGIF",
    "TransVoid.TextKey", "TransVoid",
    "TransVoid.SalesTransactionBehavior", Integer.toString(SHOW_WHEN_TRANSACTION_ACTIVE),
    "TransVoid.FunctionCode", Integer.toString(CommonFunctionCode.VOID),
    "TransVoid.FunctionCode2", Integer.toString(CommonFunctionCode.TOTAL),
    "UPC_EAN.StateID", Integer.toString(StateID.ITEMENT),
    "VAT.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "VAT.IconKey", "vatGIF",
    "VAT.TextKey", "VAT",
    "VAT.LatchIndicatorTextKey", "latchVATTrans",
    "VAT.UnlatchType", "TRAN_UNLATCH",
    "VATPercent1.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "VATPercent1.TextKey", "VATPercent1Text",
    "VATPercent1.Data", "1",
    "VATPercent2.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "VATPercent2.TextKey", "VATPercent2Text",
    "VATPercent2.Data", "2",
    "VATPercent3.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "VATPercent3.TextKey", "VATPercent3Text",
    "VATPercent3.Data", "3",
    "VATPercent4.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "VATPercent4.TextKey", "VATPercent4Text",
    "VATPercent4.Data", "4",
    "VATPercent5.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "VATPercent5.TextKey", "VATPercent5Text",
    "VATPercent5.Data", "5",
    "VATPercent6.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "VATPercent6.TextKey", "VATPercent6Text",
    "VATPercent6.Data", "6",
    "VATPercent7.FunctionCode", Integer.toString(GSAFunctionCode.TAXCODE),
    "VATPercent7.TextKey", "VATPercent7Text",
    "VATPercent7.Data", "7",
    "Velocity.StateID", Integer.toString(StateID.ITEMENT),
    "VoidPrevTran.TextKey", "VoidPrevTran",
    "VoidPrevTran.TipKey", "VoidPrevTranTip",
    "VoidPrevTran.IconKey", "voidPrevTranGIF",
    "VoidPrevTran.Data", GSAWorkstationStatus.VOID_PREVIOUS_TRANSACTION,
    "VoidPrevTran.FunctionCode", Integer.toString(GSAFunctionCode.NONSALES),
    "VoidPrevTran.ReentryBehavior", Integer.toString(HIDE_WHEN_REENTRY),
    "VoidPrevTran.OfflineBehavior", Integer.toString(HIDE_WHEN_OFFLINE),
    "VoidPrevAmt.StateID", Integer.toString(GSAStateID.VPAMNT),
    "VoidPrevAmt.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "Withdrawal.TextKey", "Withdrawal",
    "Withdrawal.TipKey", "WithdrawalTip",
    "Withdrawal.IconKey", "withdrawalGIF",
    "Withdrawal.Data", GSAWorkstationStatus.WITHDRAWAL_TRANSACTION,
    "Withdrawal.FunctionCode", Integer.toString(GSAFunctionCode.NONSALES),
    "WithdrawalAmount.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "WithdrawalAmount.StateID", Integer.toString(GSAStateID.WITHDRAW),
    "WithdrawalAmount.NegativeFunctionCode", Integer.toString(GSAFunctionCode.SLASH),
    "Deposits.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "Deposits.StateID", Integer.toString(GSAStateID.DEPOSITS),
    "SendFee.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
    "SendFee.StateID", Integer.toString(GSAStateID.SENDFEE),
    "GeneralDepartment.StateID", Integer.toString(StateID.ITEMENT),
    "GeneralDepartment.PromptKey", "enterAmt"
  };
}
