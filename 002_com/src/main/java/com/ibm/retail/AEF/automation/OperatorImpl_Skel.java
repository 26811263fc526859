/*
 * Server-side RMI dispatcher for OperatorImpl: dispatch picks one of its two no-argument getters,
 * either from a method number checked against the interface hash or from a per-method hash, calls
 * it on the target and writes its return value to the call's result stream.
 */
package com.ibm.retail.AEF.automation;

/**
 * Skeleton class for com.ibm.retail.AEF.automation.OperatorImpl
 */
public final class OperatorImpl_Skel implements java.rmi.server.Skeleton {
    /** Method Operations definitions. */
    private static final java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("com.ibm.retail.AEF.automation.OperatorAuthorization getAuthorization()"),
        new java.rmi.server.Operation("com.ibm.retail.AEF.automation.OperatorInfo getInfo()")
    };
    
    /** Interface hash */
    private static final long interfaceHash = -78891557839253972L;
    
    public java.rmi.server.Operation[] getOperations() {
        // A clone is returned so callers cannot alter the shared operations array.
        return operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash) throws Exception {
        // A negative opnum means the caller named the method by its hash; each known hash maps to
        // that method's index in operations, and any other hash is rejected.
        if (opnum < 0) {
            if (hash == 3215776314616477871L) {
                opnum = 0;
            } else if (hash == -7421328270644792244L) {
                opnum = 1;
            } else {
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else {
            if (hash != interfaceHash) {
                throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
            }
        }
        
        com.ibm.retail.AEF.automation.OperatorImpl server = (com.ibm.retail.AEF.automation.OperatorImpl)obj;
        switch (opnum) {
            case 0: // getAuthorization()
                {
                    // Both getters take no arguments, so the input stream is released before the
                    // call.
                    call.releaseInputStream();
                    com.ibm.retail.AEF.automation.OperatorAuthorization $result = server.getAuthorization();
                    try {
                        // true marks a normal return; a failure writing the result is rethrown as
                        // MarshalException.
                        java.io.ObjectOutput out = call.getResultStream(true);
                        out.writeObject($result);
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                    break;
                }
            case 1: // getInfo()
                {
                    call.releaseInputStream();
                    com.ibm.retail.AEF.automation.OperatorInfo $result = server.getInfo();
                    try {
                        java.io.ObjectOutput out = call.getResultStream(true);
                        out.writeObject($result);
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                    break;
                }
            default:
                // Only indices 0 and 1 exist.
                throw new java.rmi.UnmarshalException("invalid method number");
        }
    }
}
