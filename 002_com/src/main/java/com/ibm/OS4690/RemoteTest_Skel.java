/*
 * Server-side RMI skeleton for RemoteTest. It first checks that the call's operation number and
 * interface hash are valid, then dispatches by operation number.
 */
package com.ibm.OS4690;

public final class RemoteTest_Skel implements java.rmi.server.Skeleton {

    private static final java.rmi.server.Operation[] operations = new java.rmi.server.Operation[]{};

    /**
     * This must equal the value in RemoteTest_Stub, or every call fails with
     * SkeletonMismatchException.
     */
    private static final long interfaceHash = 3103311997983563335L;

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
            throws java.lang.Exception {
        if (opnum < 0) {
            throw new java.rmi.UnmarshalException("invalid method hash");
        } else if (hash != interfaceHash) {
            throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
        }

        RemoteTest server = (RemoteTest)obj;
        // The operations table is empty, so even a call that passes both checks ends with "invalid
        // method number".
        switch (opnum) {
            default:
                throw new java.rmi.UnmarshalException("invalid method number");
        }
    }

    public java.rmi.server.Operation[] getOperations() {
        return operations.clone();
    }
}
