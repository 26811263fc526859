package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.OptionsEvent;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 *        This class is used to provide a proxy between the OptionsListener and 
 *        the DataProvider. 
 */
public final class OptionsListenerProxy_Skel
    implements Skeleton
{
    private static final Operation[] operations = {
	new Operation("void optionsLoaded(com.ibm.retail.AEF.event.OptionsEvent)"),
	new Operation("void removeListener()")
    };
    
    private static final long interfaceHash = 5349134458788050178L;

    
    /**
     * Dispatch a method on the <code>OptionsListenerProxy</code>.  
     * The invoked method must be consistent with <code>interfaceHash</code>.
     * 
     * @param obj               the target object to dispatch the method to
     * @param theCall           the incoming call
     * @param opNum             the integer identifier of the method to dispatch
     * @param hash              a hash code for verifying the stub and skeleton
     *                          are compatible
     * @exception Exception     an exception occurred dispatching the remote operation
     */
    public void dispatch(Remote obj, RemoteCall theCall, int opNum, long hash)
	throws Exception
    {
	// A negative opNum means the caller sent a per-method hash instead of an operation number.
	if (opNum < 0) {
	    // These hashes must equal the ones the optionsLoaded and removeListener stub methods send.
	    if (hash == 6129210532817577954L) {
		opNum = 0;
	    } else if (hash == 4898959557980095070L) {
		opNum = 1;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // With an operation number, the interface hash must match the stub's, or the call is
	    // rejected.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	OptionsListenerProxy server = (OptionsListenerProxy) obj;
	OptionsEvent $param_OptionsEvent_1;
	switch (opNum) {
	    case 0:  // optionsLoaded(com.ibm.retail.AEF.event.OptionsEvent)
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_OptionsEvent_1 =
			(OptionsEvent) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // The input stream is released even when reading the event fails.
		    theCall.releaseInputStream();
		}
		// The event is read and the stream released before the server method runs.
		server.optionsLoaded($param_OptionsEvent_1);
		try {
		    theCall.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
		
	    case 1:  // removeListener()
		// removeListener takes no arguments, so the input is released without reading.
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
    }
    
    /**
     * Returns the operations for this <code>OptionsListenerProxy_Skel</code>.
     * @return the array of operations for this skeleton.
     */
    public Operation[] getOperations() {
	// Returns a copy so callers cannot change the shared operation table.
	return operations.clone();
    }
}
