/*
 * Dispatches incoming remote calls to a KeyConsumerProxy. It resolves one of two operations,
 * either from a method hash or from an index checked against interfaceHash. For keyPress it reads
 * a KeyCode, calls the proxy, and writes back the boolean result. For removeConsumer it just calls
 * through and acknowledges the return.
 */
package com.ibm.retail.AEF.client;

public final class KeyConsumerProxy_Skel implements java.rmi.server.Skeleton {
    /**
     * Position gives the operation number: 0 is keyPress and 1 is removeConsumer.
     */
    private static final java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("boolean keyPress(com.ibm.retail.AEF.workstation.KeyCode)"),
        new java.rmi.server.Operation("void removeConsumer()")
    };
    
    private static final long interfaceHash = -7311676477455962123L;
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
        throws java.lang.Exception
    {
        // A negative opnum means the method is named by hash; any other hash value is rejected.
        if (opnum < 0) {
            if (hash == 5699181827969463661L) {
                opnum = 0;
            } else if (hash == -399762274241954350L) {
                opnum = 1;
            } else {
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else {
            // An explicit operation number is accepted only with this interface's hash.
            if (hash != interfaceHash)
                throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
        }
        
        // obj must be a KeyConsumerProxy, otherwise the cast throws before any argument is read.
        KeyConsumerProxy server = (KeyConsumerProxy) obj;
        switch (opnum) {
            case 0:
            {
                com.ibm.retail.AEF.workstation.KeyCode $param_KeyCode_1;
                java.io.ObjectInput in = null;

                try {
                    in = theCall.getInputStream();
                    $param_KeyCode_1 = (com.ibm.retail.AEF.workstation.KeyCode) in.readObject();
                } catch (java.io.IOException ex) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    // A KeyCode class unknown on this side is reported as UnmarshalException.
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
                } finally {
                    // The stream is released in finally, before keyPress runs, even if reading
                    // failed.
                    theCall.releaseInputStream();
                }
                

                boolean $foo_boolean_2 = server.keyPress($param_KeyCode_1);
                try {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    // Unlike the void operations, the result is written as a primitive boolean
                    // after the normal-return marker.
                    out.writeBoolean($foo_boolean_2);
                } catch (java.io.IOException ex) {
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
                break;
            }
                

            case 1:
                // No arguments, but the input stream is still released before removeConsumer runs.
                theCall.releaseInputStream();
                server.removeConsumer();
                try {
                    theCall.getResultStream(true);
                } catch (java.io.IOException ex) {
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
                break;
            default:
                // Only an operation number of 2 or more from the interface-hash path reaches this.
                throw new java.rmi.UnmarshalException("invalid method number");
        }
    }

    public java.rmi.server.Operation[] getOperations() {
        // A copy keeps the shared table from being changed by callers.
        return operations.clone();
    }
}
