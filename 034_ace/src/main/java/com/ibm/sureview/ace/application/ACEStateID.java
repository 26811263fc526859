package com.ibm.sureview.ace.application;

import com.ibm.sureview.sa.application.SAStateID;

/**
 * This class represents the ID's for transition states.
 */
public class ACEStateID extends SAStateID
{
    private static final String copyrightNotice = "" +
    "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM " +
    "5799-RQQ, 5639-N74 " +
    "(c) Copyright IBM Corp. 1999, 2003 " +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * A signature is waiting to be verified.
     */

    public static int VERIFY_SIGNATURE;

    /**
     * The signoff has to be repeated.
     */
    public static int EXPECTING_REPEAT_SIGNOFF;

    /**
     * A signoff attempt has been made, but a suspended transaction is on the list.
     */
    public static int SUSPENDED_TRANSACTIONS_AT_SIGNOFF_WARNING;

    /**
     * Expecting Enter to accept or Clear to reject.
     */
    public static int ENTER_ACCEPT_CLEAR_REJECT;

    /**
     * The ACE toolbar is displayed, expecting the user to select a functionality.
     */
    public static int ACE_SELECT_PROCEDURE;

    /**
     * Training is being started.
     */
    public static int ACE_START_TRAINING;


    /**
     * Constructor for the ACEStateID class.
     */
     protected ACEStateID()
    {
        super();
    }


    /**
     * Initializes the state id's.
     */
    public static void init()
    {
        // These parent IDs are reset to 0 before the specific values are assigned. Any ID that
        // this method does not assign keeps whatever value SAStateID.init gave it.
        SAStateID.RECOVERED_TRANSACTION = 0;
        SAStateID.STANDALONE_MODE = 0;
        SAStateID.EXPECTING_LOAN_AMOUNTS = 0;
        SAStateID.EXPECTING_PICKUP_AMOUNTS = 0;

        // These values are numeric state codes from the retail system. Each one must stay
        // distinct, because a state is identified only by its ID.
        SUSPENDED_TRANSACTIONS_AT_SIGNOFF_WARNING = 10676;

        VERIFY_SIGNATURE = 10870;
        EXPECTING_REPEAT_SIGNOFF = 11036;
        ACE_SELECT_PROCEDURE = 11038;

        SAStateID.EXPECTING_WIC_ITEM_ENTRY = 11046;

        SAStateID.EXPECTING_BIRTH_DATE = 11076;

        SAStateID.EXPECTING_EXPIRATION_DATE = 11162;
        // The 0 set above is overwritten here, so the final value is 11197.
        SAStateID.EXPECTING_LOAN_AMOUNTS = 11197;
        SAStateID.EXPECTING_PICKUP_AMOUNTS = 11198;

        ACE_START_TRAINING = 11201;
        SAStateID.EXPECTING_VOUCHER_ISSUE = 11210;
        SAStateID.EXPECTING_CHECK_PRINT = 11214;
        SAStateID.EXPECTING_CUSTOMER_ID = 11217;
        SAStateID.EXPECTING_VOUCHER_EXPIRATION = 11223;
        SAStateID.EXPECTING_STATE_ID = 11228;
        SAStateID.EXPECTING_CHECK_NUMBER = 11229;
        SAStateID.EXPECTING_TRANSIT_CODE = 11261;
        SAStateID.EXPECTING_DL_NUMBER = 11264;
        SAStateID.EXPECTING_CHECK_ACCOUNT = 11266;

        ENTER_ACCEPT_CLEAR_REJECT = 11400;
        SAStateID.EXPECTING_AUTHORIZATION_CODE = 13013;
        SAStateID.EXPECTING_BALANCE_INQUIRY = 13020;
        SAStateID.EXPECTING_VOUCHER_NUMBER = 13031;
        SAStateID.OVERRIDE_SIGNATURE_CAPTURE = 13045;

        // SA_VOID_REASON_CODE does not follow the numeric order of the other codes, and it is
        // still assigned after them.
        SAStateID.SA_VOID_REASON_CODE = 11516;
    }
}
