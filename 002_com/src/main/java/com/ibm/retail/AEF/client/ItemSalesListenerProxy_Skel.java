/*
 * Receives incoming remote calls for an ItemSalesListenerProxy and turns each into a local method
 * call on that object. dispatch first settles which of six operations is meant. When opnum is
 * negative it maps a per-method hash to an operation; otherwise it accepts the operation number
 * only with the matching interface hash. Each event case then reads one ItemSalesEvent from the
 * call's input stream, releases the stream, and calls the matching method. It finishes by opening
 * the result stream to report a normal, value-less return. The hashes and the operation order line
 * up with those used by ItemSalesListenerProxy_Stub.
 */
package com.ibm.retail.AEF.client;

public final class ItemSalesListenerProxy_Skel implements java.rmi.server.Skeleton {
    /**
     * Array position is the operation number used by dispatch and by the stub's newCall, so
     * entries must not be reordered on one side only.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void itemAdded(com.ibm.retail.AEF.event.ItemSalesEvent)"),
	new java.rmi.server.Operation("void itemDepositAdded(com.ibm.retail.AEF.event.ItemSalesEvent)"),
	new java.rmi.server.Operation("void itemDepositRemoved(com.ibm.retail.AEF.event.ItemSalesEvent)"),
	new java.rmi.server.Operation("void itemRefund(com.ibm.retail.AEF.event.ItemSalesEvent)"),
	new java.rmi.server.Operation("void itemRemoved(com.ibm.retail.AEF.event.ItemSalesEvent)"),
	new java.rmi.server.Operation("void removeListener()")
    };
    
    private static final long interfaceHash = 7198483346616092818L;
    
    /**
     * obj must be an ItemSalesListenerProxy, otherwise the cast below throws ClassCastException
     * before any argument is read.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller named the method by its own hash, as the stub does through
	// ref.invoke with a Method; for example the stub's itemAdded hash -2931081122933042926L
	// becomes operation 0 here.
	if (opnum < 0) {
	    if (hash == -2931081122933042926L) {
		opnum = 0;
	    } else if (hash == -6165048483209885818L) {
		opnum = 1;
	    } else if (hash == -4668151473383433518L) {
		opnum = 2;
	    } else if (hash == -7904011022409822378L) {
		opnum = 3;
	    } else if (hash == -5094717637763146296L) {
		opnum = 4;
	    } else if (hash == 4898959557980095070L) {
		opnum = 5;
	    } else {
		// An unrecognised method hash is rejected before the target object is touched.
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    // With an explicit operation number the interface hash must match, so a caller built
	    // against a different operation table is refused rather than dispatched to the wrong
	    // method.
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}

	ItemSalesListenerProxy server = (ItemSalesListenerProxy) obj;
	switch (opnum) {
	case 0:
	{
	    com.ibm.retail.AEF.event.ItemSalesEvent e;
	    // in starts as null so the finally block below can run even when getInputStream itself
	    // fails.
	    java.io.ObjectInput in = null;
	    try {
		in = theCall.getInputStream();
		// Both an unreadable stream and an event class missing on this side surface to the caller
		// as UnmarshalException.
		e = (com.ibm.retail.AEF.event.ItemSalesEvent) in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    } finally {
		// The input stream is released in finally, before the server method runs, whether or not
		// the argument was read.
		theCall.releaseInputStream();
	    }
	    // Exceptions thrown by itemAdded propagate out of dispatch unchanged.
	    server.itemAdded(e);
	    try {
		// Passing true marks a normal return; nothing is written because the method is void.
		theCall.getResultStream(true);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}

	case 1:
	{
	    com.ibm.retail.AEF.event.ItemSalesEvent e;
	    java.io.ObjectInput in = null;
	    try {
		in = theCall.getInputStream();
		e = (com.ibm.retail.AEF.event.ItemSalesEvent) in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    } finally {
		theCall.releaseInputStream();
	    }
	    // Same read, release, call, acknowledge sequence as operation 0, for itemDepositAdded.
	    server.itemDepositAdded(e);
	    try {
		theCall.getResultStream(true);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}

	case 2:
	{
	    com.ibm.retail.AEF.event.ItemSalesEvent e;
	    java.io.ObjectInput in = null;
	    try {
		in = theCall.getInputStream();
		e = (com.ibm.retail.AEF.event.ItemSalesEvent) in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    } finally {
		theCall.releaseInputStream();
	    }
	    // Operation 2 forwards to itemDepositRemoved after the same argument handling.
	    server.itemDepositRemoved(e);
	    try {
		theCall.getResultStream(true);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}

	case 3:
	{
	    com.ibm.retail.AEF.event.ItemSalesEvent e;
	    java.io.ObjectInput in = null;
	    try {
		in = theCall.getInputStream();
		e = (com.ibm.retail.AEF.event.ItemSalesEvent) in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    } finally {
		theCall.releaseInputStream();
	    }
	    // Operation 3 forwards to itemRefund.
	    server.itemRefund(e);
	    try {
		theCall.getResultStream(true);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}

	case 4:
	{
	    com.ibm.retail.AEF.event.ItemSalesEvent e;
	    java.io.ObjectInput in = null;
	    try {
		in = theCall.getInputStream();
		e = (com.ibm.retail.AEF.event.ItemSalesEvent) in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    } finally {
		theCall.releaseInputStream();
	    }
	    // Operation 4 forwards to itemRemoved.
	    server.itemRemoved(e);
	    try {
		theCall.getResultStream(true);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}

	case 5:
	{
	    // removeListener takes no arguments, but the input stream is still released before the
	    // call.
	    theCall.releaseInputStream();
	    server.removeListener();
	    try {
		theCall.getResultStream(true);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}

	default:
	    // Only reachable through the interface-hash path with an operation number of 6 or more,
	    // since the hash path always yields 0 to 5.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }

    public java.rmi.server.Operation[] getOperations() {
	// A copy is returned so callers cannot alter the shared static table.
	return operations.clone();
    }
}
