/*
 * Receives remote calls aimed at a TenderListenerProxy and turns each into a local call on it.
 * dispatch works out which operation is meant, reads any argument from the call's input stream and
 * releases that stream. It then calls removeListener or tenderAccepted on the proxy and opens the
 * result stream to report a normal return. The operation order and hash values here must match
 * what TenderListenerProxy_Stub sends.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.TenderEvent;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class TenderListenerProxy_Skel implements Skeleton {

    /**
     * The position in this array is the operation number: 0 is removeListener and 1 is
     * tenderAccepted, the same indexes the stub passes to newCall.
     */
    private static final Operation[] operations =   {
        new Operation("void removeListener()"),
        new Operation("void tenderAccepted(com.ibm.retail.AEF.event.TenderEvent)")
    };

    private static final long interfaceHash = 8258393575231810252L;

    public void    dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
        // A negative opnum means the caller named the method by its own hash, so that hash is
        // mapped to the matching index; any other hash is refused.
        if (opnum < 0) {
            if (hash == 4898959557980095070L) {
                opnum = 0;
            }
            else
                if (hash == 4043183716084111751L) {
                    opnum = 1;
                }
                else {
                    throw new UnmarshalException("invalid method hash");
                }
        }
        else {
            // A non-negative opnum is an index, which is only meaningful if both sides agree on
            // interfaceHash.
            if (hash != interfaceHash) {
                throw new SkeletonMismatchException("interface hash mismatch");
            }
        }
        TenderListenerProxy server = (TenderListenerProxy) obj;
        switch (opnum) {
            case 0: {
                // removeListener takes no arguments, so the input stream is released without being
                // read.
                call.releaseInputStream();
                server.removeListener();
                try {
                    call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            case 1: {
                TenderEvent $param_TenderEvent_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_TenderEvent_1 = (TenderEvent) in.readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    // Done in finally so the stream is freed even when reading or casting the
                    // event fails.
                    call.releaseInputStream();
                }
                server.tenderAccepted($param_TenderEvent_1);
                try {
                    call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            default: {
                throw new UnmarshalException("invalid method number");
            }
        }
    }
	
    public Operation[]    getOperations() {
        try {
            // Returns a copy, so a caller changing the result does not change the shared static
            // array.
            return operations.clone();
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
