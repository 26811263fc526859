/*
 * Handles remote calls to the factory on the server side: dispatch maps an incoming call to
 * makePOSServer, reads its single ProviderRequest argument from the call, invokes the factory, and
 * writes the returned POSProvider back. The operations table holds that one method signature, and
 * getOperations returns a copy of it.
 */
package com.ibm.retail.saf.server.kiosk;

public final class KioskPOSServerFactory_Skel
    implements java.rmi.server.Skeleton
{
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.ibm.retail.saf.provider.POSProvider makePOSServer(com.ibm.retail.saf.provider.ProviderRequest)")
    };
    
    private static final long interfaceHash = -6264285031957088238L;
    
    public java.rmi.server.Operation[] getOperations() {
	return operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller named the method by its hash, which maps to operation 0;
	// otherwise the caller's interface hash must equal interfaceHash.
	if (opnum < 0) {
	    if (hash == 7538103564069590018L)
		opnum = 0;
	    else
		throw new java.rmi.UnmarshalException("invalid method hash");
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	com.ibm.retail.saf.server.kiosk.KioskPOSServerFactory server = (com.ibm.retail.saf.server.kiosk.KioskPOSServerFactory) obj;
	switch (opnum) {
	case 0:
	    {
		com.ibm.retail.saf.provider.ProviderRequest $param_ProviderRequest_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_ProviderRequest_1 = (com.ibm.retail.saf.provider.ProviderRequest) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // The input stream is released whether or not the argument was read.
		    call.releaseInputStream();
		}
		// Exceptions from makePOSServer propagate out of dispatch.
		com.ibm.retail.saf.provider.POSProvider $result = server.makePOSServer($param_ProviderRequest_1);
		try {
		    // The true argument marks a normal return, not an exception.
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
