/*
 * Receiving-side RMI skeleton for PointsListenerProxy. dispatch decodes which operation a
 * RemoteCall targets, unmarshals any argument and calls the matching proxy method. It then opens
 * the result stream to report a normal return. A call names its operation either by method hash
 * with a negative opnum, or by an index into operations that is checked against the interface
 * hash.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.PointsEvent;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class PointsListenerProxy_Skel implements Skeleton {
    private static final Operation[] operations = {new Operation("void pointsOccurred(com.ibm.retail.AEF.event.PointsEvent)"), new Operation("void removeListener()")};
    private static final long interfaceHash = -6652590895355067368L;
    
    public void dispatch(final Remote remote, final RemoteCall call, int opnum, final long hash) throws Exception {
        // A negative opnum marks the hash-based form: the hash maps to index 0 (pointsOccurred) or
        // 1 (removeListener), and any other hash is rejected.
        if (opnum < 0) {
            if (hash == -6943211829751763135L) {
                opnum = 0;
            }
            else {
                if (hash != 4898959557980095070L) {
                    throw new UnmarshalException("invalid method hash");
                }
                opnum = 1;
            }
        }
        else if (hash != interfaceHash) {
            // Index-based calls must carry the same interface hash that PointsListenerProxy_Stub
            // sends in its fallback path.
            throw new SkeletonMismatchException("interface hash mismatch");
        }
        final PointsListenerProxy pointsListenerProxy = (PointsListenerProxy)remote;
        switch (opnum) {
            case 0: {
                PointsEvent pointsEvent = null;
                try {
                    final ObjectInput inputStream = call.getInputStream();
                    pointsEvent = (PointsEvent)inputStream.readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    // Released in finally so the input stream is freed even when reading the event
                    // fails.
                    call.releaseInputStream();
                }
                pointsListenerProxy.pointsOccurred(pointsEvent);
                try {
                    // Asking for the result stream with true signals a normal return; a void
                    // method has no value to write.
                    call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            case 1: {
                call.releaseInputStream();
                pointsListenerProxy.removeListener();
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
    
    public Operation[] getOperations() {
        // Returns a copy so callers cannot reorder the shared table that defines the operation
        // indices.
        return PointsListenerProxy_Skel.operations.clone();
    }
}
