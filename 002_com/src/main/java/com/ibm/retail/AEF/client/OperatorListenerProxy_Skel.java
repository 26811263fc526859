package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.OperatorEvent;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 *        This class is used to provide a proxy between the OperatorListener and 
 *        the DataProvider. 
 */
public final class OperatorListenerProxy_Skel
    implements Skeleton
{
    private static final Operation[] operations = {
	new Operation("void operatorEventOccurred(com.ibm.retail.AEF.event.OperatorEvent)"),
	new Operation("void removeListener()")
    };
    
    private static final long interfaceHash = 933988670727020655L;

    
    /**
     * Dispatch a method on the <code>OperatorListenerProxy</code>.  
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
	// A negative opNum means the caller used the reflective protocol and sent a per-method hash
	// instead of an operation number.
	if (opNum < 0) {
	    // These two hashes must equal the ones the stub passes for operatorEventOccurred and
	    // removeListener.
	    if (hash == -6403546275192470385L) {
		opNum = 0;
	    } else if (hash == 4898959557980095070L) {
		opNum = 1;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // With an operation number, only the interface hash is checked, and it must match the
	    // stub's interfaceHash.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	OperatorListenerProxy server = (OperatorListenerProxy) obj;
	OperatorEvent $param_OperatorEvent_1;
	switch (opNum) {
	    case 0:  // operatorEventOccurred(com.ibm.retail.AEF.event.OperatorEvent)
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_OperatorEvent_1 =
			(OperatorEvent) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // The input stream is released even when reading the event fails.
		    theCall.releaseInputStream();
		}
		// The event is read and the stream released before the server method runs.
		server.operatorEventOccurred($param_OperatorEvent_1);
		try {
		    // Opens a normal-result reply; with a void method nothing more is written.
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
     * Returns the operations for this <code>OperatorListenerProxy_Skel</code>.
     * @return the array of operations for this skeleton.
     */
    public Operation[] getOperations() {
	// Returns a copy so callers cannot reorder or replace the shared operation table.
	return operations.clone();
    }
}
