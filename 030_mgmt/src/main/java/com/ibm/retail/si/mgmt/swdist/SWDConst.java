package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Constants related to software distribution
 */
public final class SWDConst {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /*
     * Relative path to the swd server configuration directory.
     */
    public static final String REL_CONFIG_DIR = "config/swd/server";

    // policy state constants
    public static final int STATE_UNKNOWN = -1;

    public static final int STATE_UNCOMMITTED = 0;

    public static final int STATE_COMMITTED = 1;

    public static final int STATE_SCHEDULED = 2;

    public static final int STATE_EXEC_ERRS = 3;

    public static final int STATE_EXEC_CLEAN = 4;

    public static final int STATE_ESTAB_ERRS = 5;

    public static final int STATE_ESTAB_CLEAN = 6;

    /**
     * Membership for isValidPolicyState; STATE_UNKNOWN (-1) is in it, so "unknown" counts as a
     * valid state.
     */
    static final int[] POLICY_STATES = new int[] { STATE_UNCOMMITTED, STATE_COMMITTED, STATE_SCHEDULED, STATE_EXEC_ERRS,
            STATE_EXEC_CLEAN, STATE_ESTAB_ERRS, STATE_ESTAB_CLEAN, STATE_UNKNOWN };

    // string representations of policy state constants
    public static final String STATE_UNKNOWN_STR = "UNKNOWN";

    public static final String STATE_UNCOMMITTED_STR = "UNCOMMITTED";

    public static final String STATE_COMMITTED_STR = "COMMITTED";

    public static final String STATE_SCHEDULED_STR = "SCHEDULED";

    public static final String STATE_EXEC_ERRS_STR = "EXEC_ERRS";

    public static final String STATE_EXEC_CLEAN_STR = "EXEC_CLEAN";

    /**
     * The ESTAB states print as COMPLETED_* rather than ESTAB_*, and unmapPolicyState expects
     * these same strings.
     */
    public static final String STATE_ESTAB_ERRS_STR = "COMPLETED_ERRS";

    public static final String STATE_ESTAB_CLEAN_STR = "COMPLETED_CLEAN";

    // Policy context constants
    public static final int CONTEXT_DRAFT = 0;

    public static final int CONTEXT_ACTIVE = 1;

    public static final int CONTEXT_PAUSE = 2;

    public static final int CONTEXT_INACTIVE = 3;

    // String representation of policy context.
    public static final String CONTEXT_DRAFT_STR = "DRAFT";

    public static final String CONTEXT_ACTIVE_STR = "ACTIVE";

    public static final String CONTEXT_PAUSE_STR = "PAUSE";

    public static final String CONTEXT_INACTIVE_STR = "INACTIVE";

    // Constants for install/uninstall
    public static final int INSTALL = 0;

    public static final int UNINSTALL = 1;

    /**
     * Determines whether the state is valid or not
     * 
     * @param pState The policy state.
     * 
     * @return True if the state is in the range of valid policy states, else false.
     * 
     */
    public static boolean isValidPolicyState(int pState) {
        // A linear scan over eight entries; any new state constant must also be added to
        // POLICY_STATES or it will be reported as invalid.
        for (int i = 0; i < POLICY_STATES.length; i++) {
            if (pState == POLICY_STATES[i])
                return true;
        }
        return false;
    }

    /**
     * Returns the string equivalent of the policy state
     * 
     * @param pState The policy state to map
     * 
     * @return The mapped policy
     */
    public static String mapPolicyState(int pState) {
        switch (pState) {
        case STATE_UNKNOWN:
            return STATE_UNKNOWN_STR;

        case STATE_UNCOMMITTED:
            return STATE_UNCOMMITTED_STR;

        case STATE_COMMITTED:
            return STATE_COMMITTED_STR;

        case STATE_SCHEDULED:
            return STATE_SCHEDULED_STR;

        case STATE_EXEC_ERRS:
            return STATE_EXEC_ERRS_STR;

        case STATE_EXEC_CLEAN:
            return STATE_EXEC_CLEAN_STR;

        case STATE_ESTAB_ERRS:
            return STATE_ESTAB_ERRS_STR;

        case STATE_ESTAB_CLEAN:
            return STATE_ESTAB_CLEAN_STR;

        // Any value outside the known states, including ones that fail isValidPolicyState, maps to
        // UNKNOWN.
        default:
            return STATE_UNKNOWN_STR;
        }

    }

    /**
     * Returns the Integer version of the state.
     */
    public static int unmapPolicyState(String policyState) {
        // The comparisons are case-sensitive and null-safe: null or any unmatched text yields
        // STATE_UNKNOWN, so "UNKNOWN" and a bad value both come back as -1.
        if (STATE_UNCOMMITTED_STR.equals(policyState))
            return STATE_UNCOMMITTED;
        else if (STATE_COMMITTED_STR.equals(policyState))
            return STATE_COMMITTED;
        else if (STATE_SCHEDULED_STR.equals(policyState))
            return STATE_SCHEDULED;
        else if (STATE_EXEC_ERRS_STR.equals(policyState))
            return STATE_EXEC_ERRS;
        else if (STATE_EXEC_CLEAN_STR.equals(policyState))
            return STATE_EXEC_CLEAN;
        else if (STATE_ESTAB_ERRS_STR.equals(policyState))
            return STATE_ESTAB_ERRS;
        else if (STATE_ESTAB_CLEAN_STR.equals(policyState))
            return STATE_ESTAB_CLEAN;
        else
            return STATE_UNKNOWN;
    }

    /**
     * Returns if the context is a valid policy context or not.
     * 
     * @param testContext The context to check
     * 
     * @return True if one of the constant policy context else false.
     */
    public static boolean isValidContext(int testContext) {
        return (testContext == CONTEXT_DRAFT || testContext == CONTEXT_ACTIVE || testContext == CONTEXT_PAUSE || testContext == CONTEXT_INACTIVE);
    }

    /**
     * Returns the string equivalent of the context
     * 
     * @param pContext The policy context
     * 
     * @return The mapped context
     */
    public static String mapPolicyContext(int pContext) {
        // unknown contexts are mapped to a string rather than rejected
        switch (pContext) {
        case CONTEXT_DRAFT:
            return CONTEXT_DRAFT_STR;

        case CONTEXT_ACTIVE:
            return CONTEXT_ACTIVE_STR;

        case CONTEXT_PAUSE:
            return CONTEXT_PAUSE_STR;

        case CONTEXT_INACTIVE:
            return CONTEXT_INACTIVE_STR;

        default:
            // An out-of-range context such as 7 maps to "UNKNOWN-7", which keeps the raw value
            // visible.
            return "UNKNOWN-" + Integer.toString(pContext);
        }
    }

    /**
     * Check if the install flag is an int that is part of the install/uninstall flag constants above.
     * 
     * @param testFlag the flag to check
     * 
     * @return True if a member of the flag set, else false.
     */
    public static boolean isValidInstallFlag(int testFlag) {
        return (testFlag == INSTALL || testFlag == UNINSTALL);
    }

} // End of SWDConst
