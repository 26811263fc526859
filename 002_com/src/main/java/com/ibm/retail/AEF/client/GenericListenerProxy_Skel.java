/*
 * Receives remote calls for a GenericListenerProxy and runs them on it. dispatch resolves an
 * operation number, reads the POSAppEvent argument for eventOccurred, calls the matching method on
 * the server object, and then opens the result stream to report a normal return. Any exception
 * from that method leaves dispatch unchanged.
 */
package com.ibm.retail.AEF.client;

public final class GenericListenerProxy_Skel implements java.rmi.server.Skeleton
{
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void eventOccurred(com.ibm.retail.AEF.event.POSAppEvent)"),
	new java.rmi.server.Operation("void removeListener()")
    };
    
    private static final long interfaceHash = -2803503912261993108L;
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
	throws java.lang.Exception
    {
	// With a negative opnum, the method hash selects the operation: 0 for eventOccurred and 1 for
	// removeListener, as ordered in operations. With an explicit opnum, the hash must match
	// interfaceHash instead.
	if (opnum < 0) {
	    if (hash == 1417051126896954649L) {
		opnum = 0;
	    } else if (hash == 4898959557980095070L) {
		opnum = 1;
	    } else 
		throw new java.rmi.UnmarshalException("invalid method hash");
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	GenericListenerProxy server = (GenericListenerProxy) obj;
	switch (opnum) {
	case 0: //eventOccurred
	    {
		// Read and unmarshal arguments
		com.ibm.retail.AEF.event.POSAppEvent $param_POSAppEvent_1;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_POSAppEvent_1 = (com.ibm.retail.AEF.event.POSAppEvent) in.readObject();
		} catch (java.io.IOException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} catch (java.lang.ClassNotFoundException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} finally {
		    // Runs on success and on both failure paths, so the input stream is released before
		    // the server call.
		    theCall.releaseInputStream();
		}
		
		server.eventOccurred($param_POSAppEvent_1);
		try {
		    theCall.getResultStream(true);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
	    }
	    break;
	    
	case 1: //removeListener
	    { 
		// removeListener has no arguments, so nothing is read before the stream is released.
		theCall.releaseInputStream();
		server.removeListener();
		try {
		    theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
	    }
	    break;
	    
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
    
    public java.rmi.server.Operation[] getOperations() {
	return operations.clone();
    }
}
