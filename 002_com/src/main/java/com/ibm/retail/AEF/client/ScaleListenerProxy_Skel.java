/*
 * Receives RMI calls for a ScaleListenerProxy and routes them to itemWeighed or removeListener. A
 * negative opnum means the caller identified the method by its per-method hash. Otherwise opnum
 * indexes the operations table and the interface hash must match. Each case reads its arguments,
 * releases the input stream, calls the proxy and then opens the result stream for a void return.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.ScaleEvent;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * RMI skeleton for ScaleListenerProxy.
 */
public final class ScaleListenerProxy_Skel implements Skeleton {
    private static final Operation[] operations = {
	new Operation("void itemWeighed(com.ibm.retail.AEF.event.ScaleEvent)"),
	new Operation("void removeListener()")
    };
    
    private static final long interfaceHash = 2468855002530505975L;

    
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash) throws Exception {
    	int methodNumber = -1;
    	if (opnum < 0) {
    	    // These are the per-method hashes ScaleListenerProxy_Stub passes for itemWeighed and
    	    // removeListener, so an itemWeighed call through that stub resolves to case 0 and
    	    // removeListener to case 1.
    	    if (hash == 7340212545406289364L) {
    		methodNumber = 0;
    	    } else if (hash == 4898959557980095070L) {
    		methodNumber = 1;
    	    } else {
    		throw new UnmarshalException("invalid method hash");
    		}
    	} else {
    	    if (hash != interfaceHash)
    		throw new SkeletonMismatchException("interface hash mismatch");
    	    methodNumber = opnum;
    	}
    	
    	
    	// begin dispatch methods
		ScaleListenerProxy server = (ScaleListenerProxy) obj;
		// The cast requires the exported object to be a ScaleListenerProxy; any other type fails
		// with ClassCastException before a method runs.
		switch (methodNumber) {
		case 0:
			ScaleEvent event;
			try {
				java.io.ObjectInput in = theCall.getInputStream();
				event = (ScaleEvent) in
						.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				// Released in finally so the input stream is freed even when unmarshalling fails,
				// and always before the proxy method runs.
				theCall.releaseInputStream();
			}
			server.itemWeighed(event);
			try {
				// Passing true signals a normal return; nothing is written afterwards because both
				// methods return void.
				theCall.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;

		case 1:
			theCall.releaseInputStream();
			server.removeListener();
			try {
				theCall.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;

		default:
			throw new UnmarshalException("invalid method number");
		}
		
		// end dispatch methods
	
    }

    @Override
    public Operation[] getOperations() {
       // A copy, so callers cannot alter the shared static table.
       return operations.clone();
    }

}
