/*
 * Holds the numeric state IDs used by Sale Assist as public static ints that read as 0 until
 * init() runs; SASureviewApplication.initStateID is what calls it. init() also writes into fields
 * of the base StateID class, so it changes the IDs seen by every class that reads StateID, not
 * only users of this subclass. Several names share one number, so a state value alone cannot tell
 * them apart. The fields are not final, and any code can reassign them after init().
 */
package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.StateID;

public class SAStateID extends StateID
{
    public  static int  SIGNON_2                    ;
    public  static int  SO_PSWD                     ; // 000004
    public  static int  SPEC_SO                     ; // 000005
    public  static int  OVERRIDE                    ; // 000006
    public  static int  ACCT_NO                     ; // 000007
    public  static int  ACCT_OVR                    ; // 000008
    public  static int  ENT_CLR                     ; // 000009
    public  static int  MAIN                        ; // 000010
    public  static int  ENT_DAT                     ; // 000011
    public  static int  STANDALN                    ; // 000012
    public  static int  ENTER                       ; // 000013
    public  static int  TC_TE                       ; // 000020
    public  static int  CL_CP_TC                    ; // 000021
    public  static int  T_LIST                      ; // 000022
    public  static int  TT_TMON                     ; // 000023
    public  static int  PR_CHG                      ; // 000024
    public  static int  ALLKEYS                     ; // 000025
    public  static int  MGVAN                       ; // 000184
    public  static int  WGTREQ                      ; // 000011

    // Values are assigned by init()
    public static int EXPECTING_ITEM;
    public static int EXPECTING_TENDER;
    public static int EXPECTING_FOODSTAMP_TENDER;
    public static int EXPECTING_FOREIGN_TENDER;
    public static int EXPECTING_COUPON;
    public static int EXPECTING_MANAGER_OVERRIDE;
    public static int EXPECTING_OPERATOR_OVERRIDE;
    public static int EXPECTING_PROCEDURE;
    public static int PRICE_VERIFY_OCCURRED;
    public static int TOTAL_PRESSED;
    public static int EXPECTING_LOAN_AMOUNTS;
    public static int EXPECTING_PICKUP_AMOUNTS;
    public static int EXPECTING_TENDER_COUNT;
    public static int EXPECTING_DOC_INSERT;
    public static int TILL_EXCHANGE_REQUIRED;
    public static int EXPECTING_CHECK_PRINT;
    public static int EXPECTING_PRICE;
    public static int EXPECTING_QUANTITY;
    public static int EXPECTING_WEIGHT;

    public static int REPEAT_TENDER_KEY;
    public static int EXPECTING_TRANS_SELECTION;
    public static int EXPECTING_PASSWORD_RE_ENTRY;
    public static int EXPECTING_ENTER_STANDALONE;
    public static int ENTER_ITEM;
    public static int EXPECTING_SIGNON;
    public static int TERMINAL_SECURED;
    public static int END_OF_TRANSACTION_MSG;
    public static int TRAINING_MODE;
    public static int STANDALONE_MODE;
    public static int TRANSACTION_VOIDED;
    public static int EXPECTING_VERIFICATION_RETRY;
    public static int WAITING_ON_HOST_RESPONSE;
    public static int EXPECTING_ACCOUNT_NUMBER;
    public static int WAITING_ON_PINPAD_INPUT;
    public static int EXPECTING_OK_OR_CANCEL;
    public static int EXPECTING_TENDER_CASHING;
    public static int EXPECTING_TENDER_CORRECTION;
    public static int EXPECTING_ITEM_TRAINING;
    public static int EXPECTING_FAILED_TERMINAL;
    public static int EXPECTING_TERMINAL_NUMBER;
    public static int EXPECTING_NEW_TENDER_TYPE;
    public static int EXPECTING_VOID_TENDER_FEE;
    public static int EXPECTING_TENDER_LISTING;
    public static int EXPECTING_BATCH_NUMBER_FOR_PV;
    public static int EXPECTING_VALIDATE_TERMINAL;
    public static int EXPECTING_OPERATOR_ID;
    public static int RECOVERED_TRANSACTION;
    public static int EXPECTING_TENDER_LIST_SELECTION;
    public static int EXPECTING_TENDER_FEE;
    public static int EXPECTING_MONITOR;
    public static int OVERRIDE_SIGNATURE_CAPTURE;
    public static int REF_REASON_CODE;

    public static int SA_VOID_REASON_CODE;
    public static int EXPECTING_CHECK_ACCOUNT;
    public static int EXPECTING_TRANSIT_CODE;
    public static int EXPECTING_CHECK_NUMBER;
    public static int EXPECTING_BIRTH_DATE;
    public static int EXPECTING_DL_NUMBER;
    public static int EXPECTING_EXPIRATION_DATE;
    public static int EXPECTING_BALANCE_INQUIRY;
    public static int EXPECTING_WIC_ITEM_ENTRY;
    public static int EXPECTING_VOUCHER_NUMBER;
    public static int EXPECTING_VOUCHER_EXPIRATION;
    public static int EXPECTING_CUSTOMER_ID;
    public static int EXPECTING_AUTHORIZATION_CODE;
    public static int EXPECTING_VOUCHER_ISSUE;
    public static int EXPECTING_STATE_ID;

    ////////////////////////////////////////////////////////////////////
    //        Constructors                                            //
    ////////////////////////////////////////////////////////////////////
    protected SAStateID()
    {
    }

    ////////////////////////////////////////////////////////////////////
    //     Methods                                                    //
    ////////////////////////////////////////////////////////////////////
    public static void init()
    {
        // Base StateID fields are set first; they are plain statics, so the last write wins and a
        // repeated init() call simply writes the same numbers again.
        StateID.CLEAR                         = 1;
        StateID.SIGNON                        = 2;
        StateID.PASSWORD                      = 3;
        // ITEMENT and AMTEND get the numbers given to EXPECTING_ITEM (1001) and EXPECTING_TENDER
        // (1002) further down, so a comparison against either name matches the same state.
        StateID.ITEMENT                        = 1001;
        StateID.AMTEND                        = 1002;
        // AMT, PRICEREQ and QTYREQ all become 11, the same value ENT_DAT and WGTREQ receive below;
        // a current state of 11 therefore equals all five names at once.
        StateID.AMT                           = 11;
        // ACCTREQ is given 11057, the same number as EXPECTING_ACCOUNT_NUMBER below.
        StateID.ACCTREQ                       = 11057;
        StateID.PRICEREQ                      = 11;
        StateID.QTYREQ                        = 11;

        // The SA entry-level states take 4 to 13, 20 to 25 and 184; 1 to 3 are already used by the
        // base CLEAR, SIGNON and PASSWORD set above.
        SO_PSWD                         = 4;
        SPEC_SO                         = 5;
        OVERRIDE                        = 6;
        ACCT_NO                         = 7;
        ACCT_OVR                        = 8;
        ENT_CLR                         = 9;
        MAIN                            = 10;
        ENT_DAT                         = 11;
        WGTREQ                          = 11;
        STANDALN                        = 12;
        ENTER                           = 13;
        TC_TE                           = 20;
        CL_CP_TC                        = 21;
        T_LIST                          = 22;
        TT_TMON                         = 23;
        PR_CHG                          = 24;
        ALLKEYS                         = 25;
        MGVAN                           = 184;
        // The expecting and waiting states use 1001 to 1013 and then a second range from 10049 up.
        // The numbers there are not consecutive: for example, 11047 and 11049 to 11054 are not
        // assigned in this method. A new ID therefore has to be checked against this whole list to
        // avoid reusing a number unless sharing is intended.
        EXPECTING_ITEM                  = 1001;
        EXPECTING_TENDER                = 1002;
        EXPECTING_FOODSTAMP_TENDER      = 1003;
        EXPECTING_FOREIGN_TENDER        = 1004;
        EXPECTING_COUPON                = 1005;
        EXPECTING_MANAGER_OVERRIDE      = 1006;
        EXPECTING_OPERATOR_OVERRIDE     = 1007;
        EXPECTING_PROCEDURE             = 1008;
        PRICE_VERIFY_OCCURRED           = 1009;
        TOTAL_PRESSED                   = 1010;
        EXPECTING_LOAN_AMOUNTS          = 1011;
        EXPECTING_PICKUP_AMOUNTS        = 1012;
        EXPECTING_TENDER_COUNT          = 1013;
        // From here the numbers jump from the 1001–1013 block to the 10049-and-up range.
        EXPECTING_DOC_INSERT            = 10049;
        TILL_EXCHANGE_REQUIRED          = 10415;
        EXPECTING_CHECK_PRINT           = 10873;
        EXPECTING_PRICE                 = 11033;
        EXPECTING_QUANTITY              = 11034;
        EXPECTING_WEIGHT                = 11035;
        REPEAT_TENDER_KEY               = 11037;
        EXPECTING_TRANS_SELECTION       = 11038;
        EXPECTING_PASSWORD_RE_ENTRY     = 11039;
        EXPECTING_ENTER_STANDALONE      = 11040;
        ENTER_ITEM                      = 11041;
        EXPECTING_SIGNON                = 11042;
        TERMINAL_SECURED                = 11043;
        END_OF_TRANSACTION_MSG          = 11044;
        TRAINING_MODE                   = 11045;
        STANDALONE_MODE                 = 11046;
        TRANSACTION_VOIDED              = 11048;
        EXPECTING_VERIFICATION_RETRY    = 11055;
        // WAITING_ON_HOST_RESPONSE and WAITING_ON_PINPAD_INPUT sit around EXPECTING_ACCOUNT_NUMBER
        // (11057), at 11056 and 11058.
        WAITING_ON_HOST_RESPONSE            = 11056;
        EXPECTING_ACCOUNT_NUMBER        = 11057;
        WAITING_ON_PINPAD_INPUT        = 11058;
        EXPECTING_OK_OR_CANCEL          = 11060;
        EXPECTING_TENDER_CASHING        = 11195;
        EXPECTING_TENDER_CORRECTION     = 11196;
        EXPECTING_ITEM_TRAINING         = 11201;
        EXPECTING_FAILED_TERMINAL       = 11202;
        EXPECTING_TERMINAL_NUMBER       = 11203;
        EXPECTING_NEW_TENDER_TYPE       = 11206;
        EXPECTING_VOID_TENDER_FEE       = 11207;
        EXPECTING_TENDER_LISTING        = 11208;
        EXPECTING_BATCH_NUMBER_FOR_PV   = 11210;
        EXPECTING_VALIDATE_TERMINAL     = 11211;
        EXPECTING_OPERATOR_ID           = 11212;
        RECOVERED_TRANSACTION           = 11213;
        EXPECTING_TENDER_LIST_SELECTION = 11224;
        EXPECTING_TENDER_FEE            = 11225;
        EXPECTING_MONITOR               = 11227;
        // REF_REASON_CODE at 11505 is the highest number this method assigns.
        REF_REASON_CODE                 = 11505;
        // These three lines copy values assigned earlier in this method, so they must stay after
        // those assignments. If moved to the top, ENT_ONLY would copy EXPECTING_TERMINAL_NUMBER
        // while it is still 0 on the first call, instead of 11203. Likewise TERMONIT takes TT_TMON
        // (23) and TRANSSEL takes EXPECTING_TRANS_SELECTION (11038).
        StateID.ENT_ONLY                      = EXPECTING_TERMINAL_NUMBER;
        StateID.TERMONIT                      = TT_TMON;
        StateID.TRANSSEL                      = EXPECTING_TRANS_SELECTION;

    }

}
