/*
 * Picks the policy object for a DMProxy and answers, for a proxy state, whether an operation may
 * proceed and which recovery action to take. There are three shared instances, each created on
 * first request under the class lock. getDevicePolicy tests isTSS before isPrimary, so a proxy
 * that is both gets the TSS policy.
 */
package com.ibm.OS4690;

import java.rmi.RemoteException;

/**
 * Represents the policy to be applied to a particular device, and
 * determines the course of action to be taken in various error
 * situations.
 *  
 */
abstract class DMDevicePolicy {

    private static DMDevicePolicy  tss;
    private static DMDevicePolicy  primary;
    private static DMDevicePolicy  secondary;

    public static DMDevicePolicy getDevicePolicy(DMProxy dmProxy) throws RemoteException {
        if (dmProxy.isTSS()) {
            return getTSS();
        } else if (dmProxy.isPrimary()) {
            return getPrimaryNonTSS();
        } else {
            return getSecondaryNonTSS();
        }
    }

    public synchronized static DMDevicePolicy getTSS() {
        if (tss == null) {
            tss = new TSS();
        }
        return tss;
    }
    
    public synchronized static DMDevicePolicy getPrimaryNonTSS() {
        if (primary == null) {
            primary = new PrimaryNonTSS();
        }
        return primary;
    }
    
    public synchronized static DMDevicePolicy getSecondaryNonTSS() {
        if (secondary == null) {
            secondary = new SecondaryNonTSS();
        }
        return secondary;
    }
    
    
    /**
     * Recovery action codes returned by getRecoveryAction; the policies here return only
     * WAIT_FOR_PRESENCE and RETURN_ERROR.
     */
    public static final int WAIT_FOR_PRESENCE = 256;
    public static final int RETURN_ERROR = 257;
    public static final int ROUTE_TO_DEFAULT = 258;
    
    public abstract boolean isAllowed(int proxyState);
    public abstract int getRecoveryAction(int proxyState, int action);

    private static class TSS extends DMDevicePolicy {
        public boolean isAllowed(int proxyState) {
            return true;
        }
        
        
        /**
         * Only states 1 and 3 have an action, and the action argument is not read. State 1 waits
         * for presence, state 3 returns an error, and any other state throws
         * IllegalArgumentException.
         */
        public int getRecoveryAction(int proxyState, int action) {
            switch (proxyState) {
            case 1:
                return WAIT_FOR_PRESENCE;
            case 3:
                return RETURN_ERROR;
            default:
                throw new IllegalArgumentException("Invalid proxyState: "+proxyState);
            }
        }

    }
    
    private static class PrimaryNonTSS extends DMDevicePolicy {

        public boolean isAllowed(int proxyState) {
            return true;
        }
        
        /**
         * Every call throws RuntimeException, so this policy gives no recovery action for any
         * state, while isAllowed always returns true.
         */
        public int getRecoveryAction(int proxyState, int action) {
            throw new RuntimeException("IMPOSSIBLE!!!");
        }
        
    }

    private static class SecondaryNonTSS extends DMDevicePolicy implements DMConstants {

        /**
         * Only proxy states 4 and 5 are allowed; every other state is refused.
         */
        public boolean isAllowed(int proxyState) {
            switch (proxyState) {
            case 4:
                return true;
            case 5:
                return true;
            default:
                return false;
            }
        }
        
        /**
         * Both handled states, 1 and 3, give RETURN_ERROR, so this policy never waits for
         * presence; other states throw.
         */
        public int getRecoveryAction(int proxyState, int action) {
            switch (proxyState) {
            case 1:
                return RETURN_ERROR;
            case 3:
                return RETURN_ERROR;
            default:
                throw new IllegalArgumentException("Invalid proxyState: "+proxyState);
            }
        }
        
    }

   
}
